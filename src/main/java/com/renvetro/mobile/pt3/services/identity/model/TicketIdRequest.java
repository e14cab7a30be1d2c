package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

import com.google.gson.annotations.SerializedName;

public class TicketIdRequest extends SessionRequest {
    /**
     * Serialized as "ticket_id" with an underscore, unlike "ticketId" in TokenRequest and
     * TransactionRequest.
     */
    @SerializedName("ticket_id")
    String ticketId;

    public TicketIdRequest(String requestId, boolean argReady) {
        super(requestId);
        ready = argReady;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.HBKHRT_MOBILE;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /** Marks the ticket as a QR login; left out of the request JSON unless set. */
    Boolean qrLogin;

    public void setQrLogin(boolean qrLogin) {
        this.qrLogin = qrLogin;
    }
}
