/*
 * Base for the login-style requests. It stores the request id, forces ready to false, and reports
 * LOGIN unless a subclass overrides getRequestType.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

public class ModalityRequest extends AuthRequest {

    /**
     * With no modality given, FINGERPRINT is used.
     */
    public ModalityRequest(String requestId) {
        this(requestId, Modality.FINGERPRINT);
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.LOGIN;
    }

    public ModalityRequest(String requestId, Modality modality) {
        super(modality);
        this.requestId = requestId;
        ready = false;
    }
}
