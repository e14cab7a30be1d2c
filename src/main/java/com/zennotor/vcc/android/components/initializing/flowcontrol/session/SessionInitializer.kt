package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import jo.a_2

interface SessionInitializer {
    fun createSession(forceNewSession: Boolean, flowStream: a_2): a_2

    /**
     * Match each add with a removeResourcesDownloadedListener call for the same listener.
     */
    fun addResourcesDownloadedListener(listener: VccResourcesListener)

    fun removeResourcesDownloadedListener(listener: VccResourcesListener)

    fun close()
}
