/*
 * Plain reply bean of three strings. The opt-in answer is a string, not a boolean, so callers must
 * compare its text, and any field reads null when never set.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * WhatsApp opt-in status of the customer.
 */
public class WhatsAppOptStatusResponse {
    private String status;
    private String errorCode;
    private String isWhatsAppOptIn;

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

    public String getIsWhatsAppOptIn() {
        return isWhatsAppOptIn;
    }

    public void setIsWhatsAppOptIn(String isWhatsAppOptIn) {
        this.isWhatsAppOptIn = isWhatsAppOptIn;
    }
}
