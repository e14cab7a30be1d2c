package com.zennotor.vcc.android.receivers.listeners

/** Told when the network comes back, or stays lost past the grace period. */
interface ConnectivityAvailabilityListener : BaseEventListener {
    fun notifyConnectionAvailable()

    fun notifyConnectionUnavailable()
}
