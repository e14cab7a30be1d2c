/*
 * On each broadcast, queries ConnectivityManager for the active network. If that network is
 * available and connected, it passes the NetworkInfo to notifyConnectionTypeChanged; otherwise it
 * calls notifyConnectionLost. Subclasses decide what listeners are told and read the shared
 * stateListeners list, which is typed by T.
 */
package com.zennotor.vcc.android.receivers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zennotor.vcc.android.receivers.listeners.BaseEventListener
import timber.log.Timber

internal abstract class ConnectivityBroadcastReceiver<T : BaseEventListener> : BaseBroadcastReceiver() {

    /**
     * A plain ArrayList allows duplicates, so a listener added twice is notified twice.
     */
    internal var stateListeners = arrayListOf<T>()

    internal abstract fun notifyConnectionTypeChanged(currentConnection: NetworkInfo)

    internal abstract fun notifyConnectionLost()

    abstract fun cleanup()

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // The intent's contents are ignored, and every broadcast triggers a fresh check of the
        // current state.
        checkConnectivity(context)
    }

    /**
     * Callers must pass a listener of type T. The cast is erased at runtime, so it is not checked
     * here.
     */
    override fun addListener(listener: BaseEventListener) = stateListeners.add(listener as T)

    override fun removeListener(listener: BaseEventListener) = stateListeners.remove(listener as T)

    override fun clearListeners() = stateListeners.clear()

    private fun checkConnectivity(context: Context) {
        Timber.d("Checking connectivity")

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, for example in airplane
        // mode, and that counts as lost.
        val currentConnection = connectivityManager.activeNetworkInfo
        if (currentConnection == null) {
            Timber.d("Checking connectivity. currentConnection is null")
            notifyConnectionLost()
            return
        }
        Timber.d("Checking connectivity. currentConnection exists")
        // A network that exists but is not both available and connected, such as one still
        // connecting, is also reported as lost.
        val isConnecting = currentConnection.isAvailable && currentConnection.isConnected
        if (isConnecting) {
            Timber.d("Checking connectivity. currentConnection is available and isConnected. type:%s", currentConnection.type)
            notifyConnectionTypeChanged(currentConnection)
        } else {
            Timber.d("Checking connectivity. currentConnection is unavailable or not connected")
            notifyConnectionLost()
        }
    }
}
