/*
 * Gson model for the supported-MFA-types reply, which MfaApiService.getSupportedMFATypes returns
 * as a raw body for the caller to parse. Each field maps one-to-one onto a JSON key through
 * @SerializedName. Every field is private and the class declares no methods, so the values can
 * only be read through reflection.
 */
package com.ralvirio.mobile.domain_common.weltetec.model;

import com.renvetro.mobile.framework.network.base.BaseApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSupportedMFATypesResponse extends BaseApiResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;
    /**
     * Fields typed Object take whatever JSON shape arrives. With default Gson a string becomes
     * String, a number becomes Double, an object becomes LinkedTreeMap and an array becomes
     * ArrayList, so readers must check the type before casting.
     */
    @SerializedName("errorPage")
    @Expose
    private Object errorPage;
    @SerializedName("errorDispType")
    @Expose
    private Object errorDispType;
    @SerializedName("transID")
    @Expose
    private String transID;
    @SerializedName("failedText")
    @Expose
    private Object failedText;
    @SerializedName("defaultMfa")
    @Expose
    private String defaultMfa;
    @SerializedName("defaultMfaName")
    @Expose
    private Object defaultMfaName;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    /**
     * Flags like this one are kept as strings, so callers compare text instead of testing a
     * boolean, and a missing key leaves null.
     */
    @SerializedName("isSuppressPage")
    @Expose
    private String isSuppressPage;
    @SerializedName("mfaAppendPage")
    @Expose
    private Object mfaAppendPage;
    @SerializedName("isGenerateNewCodeDisable")
    @Expose
    private String isGenerateNewCodeDisable;
    @SerializedName("isAlreadyHaveCode")
    @Expose
    private String isAlreadyHaveCode;
    @SerializedName("isM63SessionInterdictable")
    @Expose
    private String isM63SessionInterdictable;
    /**
     * The null initializer stays when the key is absent, because Gson assigns only the keys
     * present in the JSON. Each element is typed Object, so it arrives as a map, list or primitive
     * wrapper.
     */
    @SerializedName("mfaDetails")
    @Expose
    private List<Object> mfaDetails = null;
    @SerializedName("accIndex")
    @Expose
    private Object accIndex;
    @SerializedName("mfaInterdictedPage")
    @Expose
    private Object mfaInterdictedPage;
    @SerializedName("mfaInterdictedToPage")
    @Expose
    private Object mfaInterdictedToPage;
    @SerializedName("enableMIS")
    @Expose
    private Object enableMIS;
    @SerializedName("misFields")
    @Expose
    private Object misFields;
    @SerializedName("ixteNex")
    @Expose
    private Object ixteNex;
    @SerializedName("isQusIdReq")
    @Expose
    private Object isQusIdReq;
    @SerializedName("cpRegistered")
    @Expose
    private Object cpRegistered;
    @SerializedName("cpSerialNo")
    @Expose
    private Object cpSerialNo;
    @SerializedName("dpEligible")
    @Expose
    private Object dpEligible;
    @SerializedName("isAccessPoint")
    @Expose
    private Object isAccessPoint;
    @SerializedName("dpActiveReg")
    @Expose
    private String dpActiveReg;
    @SerializedName("dpUniqueIdMatch")
    @Expose
    private String dpUniqueIdMatch;
    @SerializedName("dpDeviceIDMatch")
    @Expose
    private String dpDeviceIDMatch;
    @SerializedName("dpTokenMatch")
    @Expose
    private Object dpTokenMatch;
    @SerializedName("dpOsType")
    @Expose
    private Object dpOsType;
    @SerializedName("dpOsVersion")
    @Expose
    private Object dpOsVersion;
    @SerializedName("dpServerTime")
    @Expose
    private Object dpServerTime;
    @SerializedName("dpModel")
    @Expose
    private Object dpModel;
    @SerializedName("dpManufacturer")
    @Expose
    private Object dpManufacturer;
    @SerializedName("dpIsDeviceFresh")
    @Expose
    private String dpIsDeviceFresh;
}
