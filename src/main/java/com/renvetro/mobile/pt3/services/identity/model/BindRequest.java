package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

/**
 * Binds a modality to the user id in the given flow (for example "FED_ENROLL").
 */
public class BindRequest extends ModalityRequest {

    public BindRequest(String requestId, Modality modality, String flowType) {
        super(requestId, modality);
        this.flowType = flowType;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.REGISTER;
    }
}
