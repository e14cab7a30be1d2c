/*
 * Wraps two connectivity broadcast receivers that both listen for CONNECTIVITY_ACTION. One feeds
 * availability listeners and the other feeds connection-type listeners.
 * registerConnectivityReceivers creates fresh receivers and registers them with the given context,
 * and the add and remove listener methods forward to whichever receiver currently exists.
 * unregisterConnectivityReceivers unregisters both, logging rather than throwing on failure, then
 * clears the references. Listeners must therefore be added after registration, because before it,
 * or after unregistration, those calls do nothing.
 */
package com.zennotor.vcc.android.feature.connectivity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

import app.device2.BroadcastPermissions

import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.vcc.android.receivers.ConnectivityAvailabilityBroadcastReceiver
import com.zennotor.vcc.android.receivers.ConnectivityTypeChangedBroadcastReceiver
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener

import timber.log.Timber

class LivebankConnectivityProvider : ConnectivityProvider {

    /**
     * Null until registerConnectivityReceivers runs and null again after unregistration; every
     * listener call reaches it through a safe call.
     */
    private var connectionTypeBroadcaster: ConnectivityTypeChangedBroadcastReceiver? = null
    private var availabilityBroadcaster: ConnectivityAvailabilityBroadcastReceiver? = null

    override fun registerConnectivityReceivers(context: Context) {
        // New instances are created on each registration, so listeners attached to earlier
        // receivers are not carried over.
        availabilityBroadcaster = ConnectivityAvailabilityBroadcastReceiver()
        connectionTypeBroadcaster = ConnectivityTypeChangedBroadcastReceiver()

        // From Android U the RECEIVER_NOT_EXPORTED flag is passed so these receivers accept no
        // broadcasts from other apps; older versions use the overload without flags.
        if (AndroidVersionChecker.isAndroidUOrAbove()) {
            BroadcastPermissions.registerReceiver(
                context,
                this.availabilityBroadcaster,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
            BroadcastPermissions.registerReceiver(
                context,
                this.connectionTypeBroadcaster,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            @Suppress("DEPRECATION") BroadcastPermissions.registerReceiver(
                context,
                this.availabilityBroadcaster,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            @Suppress("DEPRECATION") BroadcastPermissions.registerReceiver(
                context,
                this.connectionTypeBroadcaster,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    override fun unregisterConnectivityReceivers(context: Context) {
        // Each unregister step catches its own exceptions, so a failure on the first receiver
        // still lets the second be unregistered and both references be cleared.
        unregisterAvailabilityReceiver(context)
        unregisterConnectionTypeReceiver(context)
        availabilityBroadcaster = null
        connectionTypeBroadcaster = null
    }

    override fun addConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener) {
        this.availabilityBroadcaster?.addListener(listener)
    }

    override fun addConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener) {
        this.connectionTypeBroadcaster?.addListener(listener)
    }

    override fun removeConnectivityAvailabilityListener(listener: ConnectivityAvailabilityListener) {
        this.availabilityBroadcaster?.removeListener(listener)
    }

    override fun removeConnectivityTypeChangedListener(listener: ConnectivityTypeChangeListener) {
        this.connectionTypeBroadcaster?.removeListener(listener)
    }

    private fun unregisterAvailabilityReceiver(context: Context) {
        try {
            // Exceptions are logged as warnings and swallowed, so teardown never throws to the
            // caller.
            BroadcastPermissions.unregisterReceiver(context, this.availabilityBroadcaster)
        } catch (e: Exception) {
            Timber.w("unregisterAvailabilityReceiver error:$e")
        }
    }

    private fun unregisterConnectionTypeReceiver(context: Context) {
        try {
            BroadcastPermissions.unregisterReceiver(context, this.connectionTypeBroadcaster)
        } catch (e: Exception) {
            Timber.w("unregisterConnectionTypeReceiver error:$e")
        }
    }
}
