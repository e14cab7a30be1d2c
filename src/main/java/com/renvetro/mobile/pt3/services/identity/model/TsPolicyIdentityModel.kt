package com.renvetro.mobile.pt3.services.identity.model

import app.auth.ui.TransmitRequestType

class TsPolicyIdentityModel(ccsid: String, private val tsPolicy: TransmitRequestType) :
    ModalityRequest(ccsid) {
    override val requestType: TransmitRequestType
        get() = tsPolicy

    /**
     * This runs after ModalityRequest's initializer, so validateUserId ends up false whatever the
     * superclass set.
     */
    init {
        validateUserId = false
    }
}
