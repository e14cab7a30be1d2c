package com.zennotor.vcc.android.feature.connectivity

import android.content.Context

import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener

/**
 * Interface for providing connectivity events.
 * In the same time being responsible for closing and opening appropriate broadcasters.
 */
interface ConnectivityProvider {
    /**
     * Triggers broadcasters registration
     *
     * @param context instance of [Context]
     */
    fun registerConnectivityReceivers(context: Context)

    /**
     * Triggers broadcasters unregistration
     *
     * @param context instance of [Context]
     */
    fun unregisterConnectivityReceivers(context: Context)

    /**
     * Adds new [ConnectivityAvailabilityListener] to registered [ConnectivityAvailabilityBroadcastReceiver].
     * Note that method may not trigger any action if the broadcasters has not been registered earlier.
     *
     * @param listener to add as receiver
     */
    fun addConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener)

    /**
     * Removes previously registered listener of type [ConnectivityAvailabilityListener].
     * Note that method may not trigger any action if the broadcasters has not been registered earlier.
     *
     * @param listener to remove
     */
    fun removeConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener)

    /**
     * Adds new [ConnectivityTypeChangeListener] to registered [ConnectivityTypeChangedBroadcastReceiver].
     * Note that method may not trigger any action if the broadcasters has not been registered earlier.
     *
     * @param listener to add as receiver
     */
    fun addConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener)

    /**
     * Removes previously registered listener of type [ConnectivityTypeChangeListener].
     * Note that method may not trigger any action if the broadcasters has not been registered earlier.
     *
     * @param listener to remove
     */
    fun removeConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener)
}
