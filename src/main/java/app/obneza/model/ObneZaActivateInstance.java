/*
 * Carries the second activation message, the third server initial vector, a client signature, a
 * sequence number and two eligibility flags. The signature and sequence number also have setters,
 * so a caller can overwrite them after Gson has filled the object.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the activation instance reply. It shares status, errorCode, errorMsg, eiName, fek
 * and fekName with the other ObneZa replies; absent String fields stay null.
 */
public class ObneZaActivateInstance {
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
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("activationMessage2")
    private String activationMessage2;

    @Expose
    @SerializedName("serverInitialVector3")
    private String serverInitialVector3;

    @Expose
    @SerializedName("clientSignature")
    private String clientSignature;

    /**
     * Held as a Java byte, so it can only hold -128 to 127; when the JSON has no such key it keeps
     * the default 0, not null.
     */
    @Expose
    @SerializedName("sequenceNumber")
    private byte sequenceNumber;

    /**
     * Both eligibility flags are strings rather than booleans, so callers must compare the text
     * they get back, and a missing flag is null.
     */
    @Expose
    @SerializedName("isAAEligible")
    private String isAAEligible;

    @Expose
    @SerializedName("isPNEligible")
    private String isPNEligible;

    public String getActivationMessage2() {
        return activationMessage2;
    }

    public String getClientSignature() {
        return clientSignature;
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

    public String getIsAAEligible() {
        return isAAEligible;
    }

    public String getIsPNEligible() {
        return isPNEligible;
    }

    public byte getSequenceNumber() {
        return sequenceNumber;
    }

    public String getServerInitialVector3() {
        return serverInitialVector3;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The signature and sequence number are the only writable fields, so this object can be
     * changed and reused after parsing.
     */
    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    public void setSequenceNumber(byte sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Lists the activation message, vector, signature and sequence number, and leaves out status
     * and error fields.
     */
    @Override
    public String toString() {
        return "ObneZaActivateInstance{ " +
                " activationMessage2='" + activationMessage2 + '\'' +
                ", serverInitialVector3='" + serverInitialVector3 + '\'' +
                ", clientSignature='" + clientSignature + '\'' +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
