/*
 * Holds an authentication reply that Gson fills from the JSON keys named in each SerializedName
 * annotation, and that callers can also build or change through the setters. Only the control flow
 * ID and transaction ID have public getters; the other fields can be read from this package.
 */
package com.renvetro.mobile.framework.network.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("errorMsg")
    String errorMsg;

    @SerializedName("status")
    String status;

    @SerializedName("transID")
    String transID;

    /**
     * This is a primitive, so it reads false when the reply omits this key.
     */
    @SerializedName("pwdMigrationConsentRequired")
    boolean pwdMigrationConsentRequired;

    /**
     * This starts as an empty string, so when Gson builds the object through the implicit
     * no-argument constructor and the JSON has no defaultMfa key, the value stays empty rather
     * than null. An explicit JSON null still overwrites it.
     */
    @SerializedName("defaultMfa")
    String defaultMfa = "";

    @SerializedName("controlFlowId")
    String controlFlowId = "";


    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getTransID() {
        return transID;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setDefaultMfa(String mfa) {
        this.defaultMfa = mfa;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPwdMigrationConsentRequired(boolean pwdMigrationConsentRequired) {
        this.pwdMigrationConsentRequired = pwdMigrationConsentRequired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }
}
