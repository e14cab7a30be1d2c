/*
 * Single-method contract whose Completable ends the current session.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import io.reactivex.Completable

interface SessionTerminator {
    fun terminateSession(): Completable
}
