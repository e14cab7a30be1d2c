/*
 * Bind verification request that uses the NONE modality ("pld") and flow type BIND_VERIFY, and
 * keeps the LOGIN request type from ModalityRequest.
 */
package com.renvetro.mobile.pt3.services.identity.model;

public class BindVerifyRequest extends ModalityRequest{

    private final String verifyLabel = "BIND_VERIFY";

    public BindVerifyRequest(String requestId, boolean argReady) {
        super(requestId, Modality.NONE);
        // Must run after super, which forces ready to false.
        this.ready = argReady;
        flowType = verifyLabel;
    }
}
