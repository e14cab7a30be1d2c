package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

/**
 * Follows the customer's authentication: which credential the agent asks for, hold, success and
 * errors.
 */
interface OnAuthenticationStepListener {
    fun onAuthenticationError(status: IntegrationRequestStatus)

    fun onAuthenticationHoldEvent(isOnHold: Boolean)

    fun onAuthenticationLogin()

    fun onAuthenticationPassword(isMasked: Boolean, mask: String?)

    fun onAuthenticationSms()

    fun onAuthenticationSuccess()

    fun onAuthenticationToken()
}
