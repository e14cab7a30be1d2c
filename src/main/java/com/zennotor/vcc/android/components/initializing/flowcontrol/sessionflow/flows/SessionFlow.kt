/*
 * Common contract for a session's loading step, given whether the session is new.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import io.reactivex.Completable

interface SessionFlow {

    fun executeSessionFlow(isNewSession: Boolean): Completable
}
