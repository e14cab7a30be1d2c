/*
 * Sets sessionStarted once the policy check succeeds, so later failures are tracked as JWT errors.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel

import io.reactivex.rxjava3.functions.Consumer as Consumer2
import app.selection2.AuthResponse

internal class SessionStartObserver(private val model: ImprovedAuthFragmentViewModel) : Consumer2<AuthResponse> {
    override fun accept(it: AuthResponse) {
        model.sessionStarted = true
    }
}
