/*
 * Gson model of an OTP reply. Besides status, errors, fek, fekName and eiName, it holds a unique
 * ID, two OTP values, an authorization code, an auto-auth token and a transaction challenge, all
 * as strings that stay null when their key is absent. Every field except fek and fekName has a
 * getter. Only the two OTP fields have setters, so a caller can overwrite them after parsing.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaOtpResponse {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("uniqueID")
    private String uniqueID;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("vascoOtp")
    private String vascoOtp;

    @Expose
    @SerializedName("transactionSigningOTP")
    private String transactionSigningOTP;

    @Expose
    @SerializedName("authorizationCode")
    private String authorizationCode;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("autoAuthToken")
    private String autoAuthToken;

    @Expose
    @SerializedName("transactionChallenge")
    private String transactionChallenge;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getAutoAuthToken() {
        return autoAuthToken;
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

    public String getStatus() {
        return status;
    }

    public String getTransactionSigningOTP() {
        return transactionSigningOTP;
    }

    public String getTransactionChallenge() {
        return transactionChallenge;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getVascoOtp() {
        return vascoOtp;
    }

    public void setTransactionSigningOTP(String transactionSigningOTP) {
        this.transactionSigningOTP = transactionSigningOTP;
    }

    public void setVascoOtp(String vascoOtp) {
        this.vascoOtp = vascoOtp;
    }

    /**
     * The text begins with the ObneZaInit label, so log lines from both types look alike; the
     * uniqueID and authorizationCode entries appear only in this one.
     */
    @Override
    public String toString() {
        return "ObneZaInit{ " +
                " fek='" + fek + '\'' +
                ", status='" + status + '\'' +
                ", errorMsg=" + errorMsg +
                ", uniqueID=" + uniqueID +
                ", authorizationCode=" + authorizationCode +
                '}';
    }
}
