/*
 * Receives a user-registration reply that Gson fills by the JSON keys named in @SerializedName,
 * each matching its field name, with every field marked @Expose. A key missing from the JSON
 * leaves its field null, so callers reading status or errorCode must allow for null. toString
 * prints all six fields in declaration order.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRegistrationResponse {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("fek")
    private String fek;

    /**
     * The JSON key is exactly "transID", with that capitalisation; a reply using another spelling
     * would leave this field null.
     */
    @Expose
    @SerializedName("transID")
    private String transID;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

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

    public String getTransID() {
        return transID;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    /**
     * Null fields appear as null inside the quotes, as string concatenation renders null
     * references.
     */
    @Override
    public String toString() {
        return "UserRegistrationResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", fekName='" + fekName + '\'' +
                ", fek='" + fek + '\'' +
                ", transID='" + transID + '\'' +
                ", status='" + status + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
