/*
 * Holds the JSON reply of the auto-auth update call: a status text, a transaction reference, a
 * challenge code, an error message and the fek pair, each mapped by Gson from the key in its
 * annotation and read back through plain getters and setters.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoAuthUpdateResponse {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Read from txnReferenceNo, not the txnRefNo key used by transaction entries in
     * AutoAuthSignOnResponse.
     */
    @SerializedName("txnReferenceNo")
    @Expose
    private String txnReferenceNo;

    @SerializedName("challengeCode")
    @Expose
    private String challengeCode;

    /**
     * There is no errorCode field here, unlike the sign-on and verify replies, so Gson drops an
     * errorCode key if the reply carries one.
     */
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;

    @SerializedName("fek")
    @Expose
    private String fek;

    @SerializedName("fekName")
    @Expose
    private String fekName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTxnReferenceNo() {
        return txnReferenceNo;
    }

    public void setTxnReferenceNo(String txnReferenceNo) {
        this.txnReferenceNo = txnReferenceNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFek() {
        return fek;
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

    public String getChallengeCode() {
        return challengeCode;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    /**
     * Lists all six fields in declaration order; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "AutoAuthUpdateResponse{" +
                "status='" + status + '\'' +
                ", txnReferenceNo='" + txnReferenceNo + '\'' +
                ", challengeCode='" + challengeCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", fek='" + fek + '\'' +
                ", fekName='" + fekName + '\'' +
                '}';
    }
}
