/*
 * Gson fills these fields from the JSON names given in @SerializedName, and the class exposes them
 * only through getters. With no setters, the values come only from deserialisation. Every field is
 * a String, so flags such as appUpgrade and isE2EEapplicable, and the expiry time, arrive as text
 * that callers must parse. A key missing from the JSON leaves its field null.
 */
package com.renvetro.mobile.framework.e2e.model;

import com.google.gson.annotations.SerializedName;

/**
 * The pre-sign-on init answer (presignon/init.jws): the status and error of the call, the
 * transaction id, whether an app upgrade is due, and the E2E handshake values (server random,
 * its expiry, screen-wise eligibility, white-listed URLs, ...) that the E2E initializer decrypts.
 */
public class InitResponse {

    /**
     * status and errorCode describe the call itself; the handshake fields are read only by whoever
     * checks these first.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("transID")
    private String transID;

    @SerializedName("bizCode")
    private String bizCode;

    @SerializedName("appUpgrade")
    private String appUpgrade;

    @SerializedName("serverRandomNo")
    private String serverRandomNo;

    /**
     * The key must match the server's spelling exactly; correcting it here would leave the field
     * null after parsing.
     */
    @SerializedName("screenwiseEligibilty")
    private String screenwiseEligibilty;

    /**
     * The JSON name starts with "is", but the value is a String, not a boolean, so a caller
     * compares text.
     */
    @SerializedName("isE2EEapplicable")
    private String isE2EEapplicable;

    @SerializedName("serverRandomExpiryTime")
    private String serverRandomExpiryTime;

    @SerializedName("whiteListUrls")
    private String whiteListUrls;

    @SerializedName("fedChallengeCode")
    private String fedChallengeCode;

    /**
     * Gson matches names case-sensitively, so the mixed case of this key has to stay as it is.
     */
    @SerializedName("skipUImfaModuleNames")
    private String skipUImfaModuleNames;

    @SerializedName("serverFeatureConfig")
    private String serverFeatureConfig;

    @SerializedName("eiName")
    private String eiName;

    @SerializedName("fekName")
    private String fekName;

    @SerializedName("fek")
    private String fek;

    /**
     * Like every getter here, it returns the parsed value as it came, or null when the key was
     * absent.
     */
    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTransID() {
        return transID;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getAppUpgrade() {
        return appUpgrade;
    }

    public String getServerRandomNo() {
        return serverRandomNo;
    }

    public String getScreenwiseEligibilty() {
        return screenwiseEligibilty;
    }

    public String getIsE2EEapplicable() {
        return isE2EEapplicable;
    }

    public String getServerRandomExpiryTime() {
        return serverRandomExpiryTime;
    }

    public String getWhiteListUrls() {
        return whiteListUrls;
    }

    public String getFedChallengeCode() {
        return fedChallengeCode;
    }

    public String getSkipUImfaModuleNames() {
        return skipUImfaModuleNames;
    }

    public String getServerFeatureConfig() {
        return serverFeatureConfig;
    }

    public String getEiName() {
        return eiName;
    }

    public String getFekName() {
        return fekName;
    }

    public String getFek() {
        return fek;
    }
}
