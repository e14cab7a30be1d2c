/*
 * De-enrollment request for a given modality. It has flow type FED_DEENROLL, request type
 * DEREGISTER, and ready left false by ModalityRequest.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

public class FederationDeenrollRequest extends ModalityRequest {

    private final String deenrollLabel = "FED_DEENROLL";

    public FederationDeenrollRequest(String requestId, Modality modality) {
        super(requestId, modality);
        flowType = deenrollLabel;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.DEREGISTER;
    }

}
