/*
 * Maps a JSON response onto nested Gson classes: its top-level "rs" object splits into error data,
 * a header, a data section and a success flag. Reading goes through getResponse, then getRsData,
 * then getStatus. These three are the only accessors, so the other fields are filled by Gson but
 * cannot be read through this class. Every field carries @Expose, so parsing gives the same result
 * whether or not the Gson instance is restricted to exposed fields.
 */
package auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseWrapper {

    /**
     * Gson leaves this null when the JSON has no "rs" key, so getResponse can return null.
     */
    @SerializedName("rs")
    @Expose
    private ResponseBody2 response;

    public ResponseBody2 getResponse() {
        return response;
    }

    public class ResponseBody2 {

        /**
         * Typed as Object, so Gson keeps whatever shape arrives: a map for an object, a list for
         * an array, a Double for a number, or a String or Boolean.
         */
        @SerializedName("errorData")
        @Expose
        private Object errorData;

        @SerializedName("rsHeader")
        @Expose
        private ResponseHeader rsHeader;

        @SerializedName("rsData")
        @Expose
        private ResponseData rsData;

        /**
         * A Boolean wrapper, so a missing "success" key stays null instead of becoming false.
         */
        @SerializedName("success")
        @Expose
        private Boolean success;

        /**
         * Returns null when "rsData" is absent, so a caller chaining on to getStatus must check
         * each step.
         */
        public ResponseData getRsData() {
            return rsData;
        }
    }

    /**
     * The times and the server random number arrive as strings and are stored without parsing; no
     * getters are exposed.
     */
    public class ResponseHeader {

        @SerializedName("partnerAuthJWTToken")
        @Expose
        private String partnerAuthJWTToken;
        @SerializedName("currentTime")
        @Expose
        private String currentTime;
        @SerializedName("serverRandomExpiryTime")
        @Expose
        private String serverRandomExpiryTime;
        @SerializedName("serverRandomNo")
        @Expose
        private String serverRandomNo;

    }

    /**
     * Fields typed as String accept JSON strings, numbers or booleans as text, but an object or
     * array under one of them makes the parse fail. The Object-typed fields accept any shape.
     */
    public class ResponseData {

        @SerializedName("disclaimer")
        @Expose
        private String disclaimer;
        /**
         * As an Object, a numeric value arrives as a Double; for example, 12345 is read as
         * 12345.0.
         */
        @SerializedName("mobileNo")
        @Expose
        private Object mobileNo;
        @SerializedName("errorCode")
        @Expose
        private String errorCode;
        @SerializedName("errorMsg")
        @Expose
        private String errorMsg;
        @SerializedName("errorDispType")
        @Expose
        private Object errorDispType;
        @SerializedName("isQusIdReq")
        @Expose
        private Object isQusIdReq;
        @SerializedName("enableMIS")
        @Expose
        private Object enableMIS;
        @SerializedName("misFields")
        @Expose
        private Object misFields;
        @SerializedName("errorPage")
        @Expose
        private Object errorPage;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("isSuppressPage")
        @Expose
        private String isSuppressPage;
        @SerializedName("dpActiveReg")
        @Expose
        private String dpActiveReg;
        @SerializedName("isAccessPoint")
        @Expose
        private Object isAccessPoint;
        @SerializedName("defaultMfa")
        @Expose
        private String defaultMfa;
        @SerializedName("defaultMfaName")
        @Expose
        private Object defaultMfaName;
        @SerializedName("failedText")
        @Expose
        private Object failedText;
        @SerializedName("dpDeviceIDMatch")
        @Expose
        private String dpDeviceIDMatch;
        @SerializedName("ixteNex")
        @Expose
        private Object ixteNex;
        @SerializedName("cpSerialNo")
        @Expose
        private Object cpSerialNo;
        @SerializedName("dpEligible")
        @Expose
        private Object dpEligible;
        @SerializedName("dpModel")
        @Expose
        private Object dpModel;
        @SerializedName("dpOsType")
        @Expose
        private Object dpOsType;
        @SerializedName("transID")
        @Expose
        private String transID;
        @SerializedName("accIndex")
        @Expose
        private Object accIndex;
        @SerializedName("dpOsVersion")
        @Expose
        private Object dpOsVersion;
        @SerializedName("dpServerTime")
        @Expose
        private Object dpServerTime;
        @SerializedName("dpManufacturer")
        @Expose
        private Object dpManufacturer;
        @SerializedName("dpIsDeviceFresh")
        @Expose
        private String dpIsDeviceFresh;
        @SerializedName("dpTokenMatch")
        @Expose
        private Object dpTokenMatch;
        @SerializedName("isAlreadyHaveCode")
        @Expose
        private String isAlreadyHaveCode;
        @SerializedName("mfaInterdictedPage")
        @Expose
        private Object mfaInterdictedPage;
        @SerializedName("mfaInterdictedToPage")
        @Expose
        private Object mfaInterdictedToPage;
        @SerializedName("isM63SessionInterdictable")
        @Expose
        private String isM63SessionInterdictable;
        @SerializedName("dpUniqueIdMatch")
        @Expose
        private String dpUniqueIdMatch;
        @SerializedName("mfaAppendPage")
        @Expose
        private Object mfaAppendPage;
        @SerializedName("isGenerateNewCodeDisable")
        @Expose
        private String isGenerateNewCodeDisable;
        @SerializedName("cpRegistered")
        @Expose
        private Object cpRegistered;
        /**
         * Stays null when the key is absent and becomes an empty list for an empty array. Each
         * element follows the Object mapping described for errorData.
         */
        @SerializedName("mfaDetails")
        @Expose
        private List<Object> mfaDetails = null;

        /**
         * Returns the raw status text, or null when the key was missing.
         */
        public String getStatus() {
            return status;
        }
    }
}
