/*
 * Enrollment request whose constructors choose the modality and flow type. Every instance reports
 * REGISTER. The two-arg form uses FINGERPRINT with FED_ENROLL. The three-arg form uses the given
 * modality with BIND_ENROLL. The four-arg form takes the flow type and control flow id and leaves
 * ready false.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

public class EnrollRequest extends ModalityRequest {

    // the screen that started the enrolment
    private String source;

    public EnrollRequest(String requestId, boolean argReady) {
        super(requestId);
        // Set after super because ModalityRequest resets ready to false.
        ready = argReady;
        flowType = "FED_ENROLL";
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.REGISTER;
    }

    public EnrollRequest(String requestId, boolean argReady, Modality modality) {
        super(requestId, modality);
        ready = argReady;
        flowType = "BIND_ENROLL";
    }

    /**
     * ready is never assigned here, so it stays false from ModalityRequest.
     */
    public  EnrollRequest(String requestId, Modality modality,String flowType,String controFlowId) {
        super(requestId,modality);
        this.requestId = requestId;
        this.flowType = flowType;
        mControlFlowId = controFlowId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
