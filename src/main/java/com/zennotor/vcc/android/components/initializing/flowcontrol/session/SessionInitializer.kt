/*
 * Contract for creating a session from a supplied flow Completable, optionally forcing a new one,
 * for managing resource-download listeners, and for closing the initializer.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import io.reactivex.Completable

interface SessionInitializer {
    fun createSession(forceNewSession: Boolean, flowStream: Completable): Completable

    fun addResourcesDownloadedListener(listener: VccResourcesListener)

    fun removeResourcesDownloadedListener(listener: VccResourcesListener)

    fun close()
}
