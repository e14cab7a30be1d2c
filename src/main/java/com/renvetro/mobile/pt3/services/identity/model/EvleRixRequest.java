package com.renvetro.mobile.pt3.services.identity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login authentication started from a scanned QR code: the ticket of the code travels with it.
 */
public class EvleRixRequest extends UserAuthenticationRequest {
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("qrLogin")
    private boolean qrLogin;

    public EvleRixRequest(String requestId, boolean argReady) {
        super(requestId, argReady);
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean isQrLogin() {
        return qrLogin;
    }

    public void setQrLogin(boolean qrLogin) {
        this.qrLogin = qrLogin;
    }
}
