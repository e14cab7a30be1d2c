package com.zennotor.vcc.android.components.initializing.callbacks

/** Told when the server becomes ready, or stops being ready, for chat messages. */
interface ServerReadyForMessagingListener {
    fun onServerReadyForMessaging()

    fun onServerNotReadyForMessaging()
}
