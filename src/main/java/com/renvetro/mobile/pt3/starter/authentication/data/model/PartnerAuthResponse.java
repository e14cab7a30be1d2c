/*
 * Holds the Gson-mapped result of a partner authentication call: a status, an error code and a JWT
 * token string, each with a getter and setter, all printed by toString.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.SerializedName;

public class PartnerAuthResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("partnerAuthJWTToken")
    private String partnerAuthJWTToken;

    public String getErrorCode() {
        return errorCode;
    }

    public String getPartnerAuthJWTToken() {
        return partnerAuthJWTToken;
    }

    public String getStatus() {
        return status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPartnerAuthJWTToken(String partnerAuthJWTToken) {
        this.partnerAuthJWTToken = partnerAuthJWTToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PartnerAuthResponse{status='" + status + '\'' + ", errorCode='" + errorCode + '\'' + ", partnerAuthJWTToken='" + partnerAuthJWTToken + '\'' + '}';
    }
}
