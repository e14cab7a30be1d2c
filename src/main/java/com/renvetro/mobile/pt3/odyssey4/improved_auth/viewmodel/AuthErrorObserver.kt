/*
 * Reports a failed policy check as an ERROR metric with the error's description as detail. The
 * event is named AUTH_PLD when the stored last authenticator is "Password" and AUTH_TOUCH_ID
 * otherwise.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import util.asString
import analytics.perf.TransmitErrorUtils

internal class AuthErrorObserver(private val model: ImprovedAuthFragmentViewModel) : Consumer2<Throwable> {
    override fun accept(error: Throwable) {
        // Any other stored value, including an empty one, counts as touch ID here.
        val isPasswordAuth =
            "Password" == model.sessionManager.getSettings().get("TRANSMIT_LAST_AUTHENTICATOR").asString()
        val payload = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
            if (isPasswordAuth) "AUTH_PLD" else "AUTH_TOUCH_ID",
            "ERROR",
            TransmitErrorUtils.describeError(error)
        )
        model.trackRequest(payload)
    }
}
