/*
 * Adds a Boolean auth-state event, exposed by getAuthState, to the auth content view model and
 * calls loadAuthentication during construction; authState is declared above init, so it already
 * exists then.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel

import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import app2app.auth.App2AppTokenSource
import common.LiveEvent
import javax.inject.Inject

class ImprovedAuthViewModel @Inject constructor(
    private val iSessionManager: StorageSession,
    private val app2AppManager: App2AppTokenSource,
    contentManager: ContentApi
) : AuthContentViewModel(contentManager) {

    private val authState = LiveEvent<Boolean>()

    fun getAuthState(): LiveEvent<Boolean> = authState

    init {
        loadAuthentication()
    }
}
