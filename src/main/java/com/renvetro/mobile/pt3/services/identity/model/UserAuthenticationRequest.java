package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

/**
 * Login authentication of a user id, with the session data of SessionRequest. argReady false keeps
 * the request waiting for the user's credential.
 */
public class UserAuthenticationRequest extends SessionRequest {

    public UserAuthenticationRequest(String requestId, boolean argReady) {
        super(requestId);
        ready = argReady;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.LOGIN;
    }
}
