/*
 * Device group check request using the default FINGERPRINT modality with ready left false.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

public class DeviceGroupCheckRequest extends ModalityRequest {

    public DeviceGroupCheckRequest(String requestId) {
        super(requestId);
        this.requestId = requestId;
    }

    @Override
    public TransmitRequestType getRequestType() {
        // Builds a new TransmitRequestType with the label "DEVICE-GROUP-CHECK" on every call
        // rather than returning a shared constant.
        return new TransmitRequestType("DEVICE-GROUP-CHECK");
    }
}
