/*
 * Reply to the form-posted onboarding calls in PNService, with every field kept as the string the
 * server sends. @Expose on each field lets it through when Gson is set to read only exposed
 * fields. Status, error, token and key-name fields have getters, while flags such as
 * autoSubscribeAllAlerts are parsed but have no getter.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingResponse
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("autoSubscribeAllAlerts")
    private String autoSubscribeAllAlerts;

    @Expose
    @SerializedName("deactivateSMSStatus")
    private String deactivateSMSStatus;

    @Expose
    @SerializedName("isAutoAuthTokenRemoved")
    private String isAutoAuthTokenRemoved;

    @Expose
    @SerializedName("overWriteCustomerFlagB")
    private String overWriteCustomerFlagB;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("pushBtnStatus")
    private String pushBtnStatus;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEiName() {
        return eiName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFek() {
        return fek;
    }

    public String getFekName() {
        return fekName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is the only setter, so a caller can replace the server's token with another before
     * passing the object on; the value is stored without any check.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
