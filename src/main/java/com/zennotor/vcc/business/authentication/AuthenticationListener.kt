/*
 * Callback contract for an authentication attempt's outcome: failure with its request status, or
 * success.
 */
package com.zennotor.vcc.business.authentication

import com.zennotor.vcc.android.rest.IntegrationRequestStatus

internal interface AuthenticationListener {
    fun onAuthenticationFailed(status: IntegrationRequestStatus)
    fun onAuthenticationSucceeded()
}
