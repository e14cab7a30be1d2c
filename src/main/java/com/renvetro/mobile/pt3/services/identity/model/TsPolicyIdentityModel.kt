package com.renvetro.mobile.pt3.services.identity.model

import app.auth.ui.TransmitRequestType

class TsPolicyIdentityModel(ccsid: String, private val tsPolicy: TransmitRequestType) :
    ModalityRequest(ccsid) {
    override fun getRequestType(): TransmitRequestType = tsPolicy

    /**
     * This runs after ModalityRequest's initializer, so ready ends up false whatever the
     * superclass set.
     */
    init {
        ready = false
    }
}
