/*
 * Token request built on SessionRequest. Its request type is given at construction rather than
 * fixed, and it adds ticket, hmac, token reference, trigger point and legal entity fields under
 * annotated JSON keys. Further private fields, such as the push flag, ticket reference and channel
 * type, are set only through setters.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

import com.google.gson.annotations.SerializedName;

public class TokenRequest extends SessionRequest {
    @SerializedName("ticketId")
    String ticketId;
    @SerializedName("hmac")
    String hmac;
    @SerializedName("tokenRefId")
    String tokenRefId;
    @SerializedName("triggerPoint")
    String triggerPoint;
    @SerializedName("userPreferedLegalEntity")
    String userPreferedLegalEntity;

    private TransmitRequestType requestType;

    /**
     * A null requestType is stored as given and later returned by getRequestType.
     */
    public TokenRequest(String requestId, TransmitRequestType requestType) {
        super(requestId);
        this.requestType = requestType;
        ready = false;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTokenRefId(String tokenRefId) {
        this.tokenRefId = tokenRefId;
    }

    public void setTriggerPoint(String triggerPoint) {
        this.triggerPoint = triggerPoint;
    }

    public void setUserPreferedLegalEntity(String userPreferedLegalEntity) {
        this.userPreferedLegalEntity = userPreferedLegalEntity;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return requestType;
    }


    /**
     * Returns null until setTicketId is called.
     */
    public String getTicketId() {
        return ticketId;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    private boolean pushRequest;

    public void setPushRequest(boolean pushRequest) {
        this.pushRequest = pushRequest;
    }

    private String ticketReference;

    public void setTicketReference(String ticketReference) {
        this.ticketReference = ticketReference;
    }

    private String channelType;

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
