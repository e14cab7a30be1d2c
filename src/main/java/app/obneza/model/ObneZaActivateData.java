/*
 * Gson model of an activation reply: a status, an error code and message, the client key, the
 * client initial vector, an activation password, fek and fekName, eiName and a server time, all
 * kept as strings. Each field is marked @Expose and mapped to its JSON key by @SerializedName, and
 * a field missing from the JSON stays null. Only the client key and initial vector have setters,
 * so callers can replace those two after parsing. The fek and fekName fields have no getters.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaActivateData {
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
    @SerializedName("clientKey")
    private String clientKey;

    @Expose
    @SerializedName("clientInitialVector")
    private String clientInitialVector;

    @Expose
    @SerializedName("activationPassword")
    private String activationPassword;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("serverTime")
    private String serverTime;

    public String getActivationPassword() {
        return activationPassword;
    }

    public String getClientInitialVector() {
        return clientInitialVector;
    }

    public String getClientKey() {
        return clientKey;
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

    public String getServerTime() {
        return serverTime;
    }

    public String getStatus() {
        return status;
    }

    public void setClientInitialVector(String clientInitialVector) {
        this.clientInitialVector = clientInitialVector;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * Prints only the password, the key and the vector; status, error details and server time are
     * left out, and the vector value is not quoted.
     */
    @Override
    public String toString() {
        return "ObneZaActivateData{ " +
                " activationPassword='" + activationPassword + '\'' +
                ", clientKey='" + clientKey + '\'' +
                ", clientInitialVector=" + clientInitialVector +
                '}';
    }
}
