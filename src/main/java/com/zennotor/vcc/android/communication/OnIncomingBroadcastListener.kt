package com.zennotor.vcc.android.communication

/**
 * Listener to intercept Incoming broadcasts in Features layer.
 */
interface OnIncomingBroadcastListener {
    /**
     * Containing broadcasted [android.os.Bundle]
     */
    fun onIncomingBroadcast(message: android.os.Bundle)
}
