/*
 * Holds the JSON reply of the auto-auth verify call, which Gson fills by the key named in each
 * annotation. Besides status, error and challenge text and the fek pair, it carries a numeric
 * authentication status and an enhanced TID token. Every value is exposed through a plain getter
 * and setter, and toString prints most of them for logging.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoAuthVerifyResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("challengeCode")
    @Expose
    private String challengeCode;

    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    /**
     * The same key and String type as in AutoAuthSignOnResponse, so both replies are read the same
     * way.
     */
    @SerializedName("isAutoAuthTokenRemoved")
    @Expose
    private String isAutoAuthTokenRemoved;

    /**
     * A primitive int, so a reply without this key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("authenticationStatus")
    @Expose
    private int authenticationStatus;

    @SerializedName("fek")
    @Expose
    private String fek;

    @SerializedName("fekName")
    @Expose
    private String fekName;

    /**
     * The field name carries an m prefix, but the annotation maps it to the JSON key
     * enhancedTIDtoken, so renaming the field does not change what Gson reads.
     */
    @SerializedName("enhancedTIDtoken")
    @Expose
    private String mEnhancedTIDtoken;

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getFek() {
        return fek;
    }

    /**
     * The accessor names drop the m prefix and match the JSON key instead.
     */
    public String getEnhancedTIDtoken() {
        return mEnhancedTIDtoken;
    }

    public void setEnhancedTIDtoken(String enhancedTIDtoken) {
        mEnhancedTIDtoken = enhancedTIDtoken;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getFekName() {

        return fekName;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public String getIsAutoAuthTokenRemoved() {
        return isAutoAuthTokenRemoved;
    }

    public void setIsAutoAuthTokenRemoved(String isAutoAuthTokenRemoved) {
        this.isAutoAuthTokenRemoved = isAutoAuthTokenRemoved;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChallengeCode() {
        return challengeCode;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Prints the other eight fields but leaves out the enhanced TID token.
     */
    @Override
    public String toString() {
        return "AutoAuthVerifyResponse{" +
                "status='" + status + '\'' +
                ", challengeCode='" + challengeCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", isAutoAuthTokenRemoved='" + isAutoAuthTokenRemoved + '\'' +
                ", authenticationStatus=" + authenticationStatus +
                ", fek='" + fek + '\'' +
                ", fekName='" + fekName + '\'' +
                '}';
    }
}
