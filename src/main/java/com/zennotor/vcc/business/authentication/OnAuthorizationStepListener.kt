package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

/**
 * Follows the authorization of an operation: SMS code or terms, hold, success and errors.
 */
interface OnAuthorizationStepListener {
    fun onAuthorizationError(status: IntegrationRequestStatus)

    fun onAuthorizationHoldEvent(isOnHold: Boolean)

    fun onAuthorizationSms()

    fun onAuthorizationSuccess()

    fun onAuthorizationTermsAecb()

    fun onAuthorizationTermsApplication()
}
