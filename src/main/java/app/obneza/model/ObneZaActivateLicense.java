/*
 * Gson model of a license activation reply. It holds the status and error fields, the first
 * activation message, two server initial vectors, a client initial vector, a server key, a device
 * code, an encrypted server nonce, a server nonces string and the fek, fekName and eiName values,
 * all as strings. Each field is bound to its JSON key through @SerializedName and marked @Expose.
 * Any key absent from the reply leaves its field null. The client initial vector, device code and
 * encrypted server nonce also have setters, so a caller can fill or replace those three on an
 * object that Gson has already filled. The fek and fekName fields are set by Gson but have no
 * getter.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaActivateLicense {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("activationMessage1")
    private String activationMessage1;

    @Expose
    @SerializedName("serverInitialVector1")
    private String serverInitialVector1;

    @Expose
    @SerializedName("serverInitialVector2")
    private String serverInitialVector2;

    @Expose
    @SerializedName("clientInitialVector")
    private String clientInitialVector;

    @Expose
    @SerializedName("serverKey")
    private String serverKey;

    @Expose
    @SerializedName("deviceCode")
    private String deviceCode;

    @Expose
    @SerializedName("encryptedServerNonce")
    private String encryptedServerNonce;

    @Expose
    @SerializedName("serverNonces")
    private String serverNonces;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    public String getActivationMessage1() {
        return activationMessage1;
    }

    public String getClientInitialVector() {
        return clientInitialVector;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getEiName() {
        return eiName;
    }

    public String getEncryptedServerNonce() {
        return encryptedServerNonce;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getServerInitialVector1() {
        return serverInitialVector1;
    }

    public String getServerInitialVector2() {
        return serverInitialVector2;
    }

    public String getServerKey() {
        return serverKey;
    }

    public String getServerNonces() {
        return serverNonces;
    }

    public String getStatus() {
        return status;
    }

    public void setClientInitialVector(String clientInitialVector) {
        this.clientInitialVector = clientInitialVector;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setEncryptedServerNonce(String encryptedServerNonce) {
        this.encryptedServerNonce = encryptedServerNonce;
    }

    /**
     * Shows every key, vector, nonce and code value but not status, errors or fek names; a null
     * field prints as the word null.
     */
    @Override
    public String toString() {
        return "ObneZaActivateLicense{ " +
                " activationMessage1='" + activationMessage1 + '\'' +
                ", serverKey='" + serverKey + '\'' +
                ", serverNonces='" + serverNonces + '\'' +
                ", serverInitialVector1='" + serverInitialVector1 + '\'' +
                ", serverInitialVector2='" + serverInitialVector2 + '\'' +
                " " + " clientInitialVector='" + clientInitialVector + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", encryptedServerNonce=" + encryptedServerNonce +
                '}';
    }
}
