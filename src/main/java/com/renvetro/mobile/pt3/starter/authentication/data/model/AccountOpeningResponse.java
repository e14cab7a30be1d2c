package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Reply of the account-opening status check.
 */
public class AccountOpeningResponse {
    private String status;
    private String errorCode;
    private String errorMsg;
    private String transID;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }
}
