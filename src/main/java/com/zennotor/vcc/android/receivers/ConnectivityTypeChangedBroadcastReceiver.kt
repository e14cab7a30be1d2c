/*
 * Reports the current connection kind to listeners on each connectivity check, without delay: NONE
 * when lost, otherwise WIFI, MOBILE or OTHER taken from the NetworkInfo type.
 */
package com.zennotor.vcc.android.receivers

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zennotor.vcc.android.receivers.listeners.ConnectivityTypeChangeListener
import javax.inject.Inject

internal class ConnectivityTypeChangedBroadcastReceiver @Inject constructor() :
    ConnectivityBroadcastReceiver<ConnectivityTypeChangeListener>() {

    override fun notifyConnectionLost() {
        // Unlike the availability receiver, a loss is reported at once with no timer.
        stateListeners.forEach { it.notifyCurrentConnectionType(ConnectivityTypeChangeListener.ConnectionType.NONE) }
    }

    override fun notifyConnectionTypeChanged(currentConnection: NetworkInfo) = notifyCurrentConnectionType(currentConnection)

    override fun cleanup() {
        // Nothing is pending here, so cleanup only resets the abort flag and drops the listeners.
        clearAbortBroadcast()
        clearListeners()
    }

    private fun notifyCurrentConnectionType(currentConnection: NetworkInfo) {
        stateListeners.forEach {
            // TYPE_WIFI maps to WIFI and TYPE_MOBILE to MOBILE, and any other type, such as
            // ethernet, maps to OTHER. The value is recomputed for each listener but is the same
            // for all of them.
            val connectionType =
                when {
                    currentConnection.type == ConnectivityManager.TYPE_WIFI -> ConnectivityTypeChangeListener.ConnectionType.WIFI
                    currentConnection.type == ConnectivityManager.TYPE_MOBILE -> ConnectivityTypeChangeListener.ConnectionType.MOBILE
                    else -> ConnectivityTypeChangeListener.ConnectionType.OTHER
                }
            it.notifyCurrentConnectionType(connectionType)
        }
    }
}
