/*
 * Turns connectivity results from the base class into available and unavailable calls on
 * listeners. A loss starts a 3-second timer, and a connected result before it fires cancels the
 * timer. Cleanup drops all listeners and all pending timers.
 */
package com.zennotor.vcc.android.receivers

import com.zennotor.vcc.shared.events.collect
import android.net.NetworkInfo
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.receivers.listeners.ConnectivityAvailabilityListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class ConnectivityAvailabilityBroadcastReceiver @Inject constructor() :
    ConnectivityBroadcastReceiver<ConnectivityAvailabilityListener>() {

    /**
     * Holds the pending loss timers, and clearing it cancels them.
     */
    private val compositeDisposable = CompositeDisposable()

    // Listeners are told only if the connection is not back before the delay ends
    override fun notifyConnectionLost() {
        // Each loss adds a separate timer, so two losses within 3 seconds notify listeners twice
        // unless a connected result clears both timers.
        val connectionLostDisposable =
            Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithDefaults {
                    stateListeners.forEach { it.notifyConnectionUnavailable() }
                }

        collect(connectionLostDisposable)
    }

    override fun notifyConnectionTypeChanged(currentConnection: NetworkInfo) {
        // Cancelling first means that, for example, a loss at t=0 followed by a reconnect at t=2s
        // gives listeners only notifyConnectionAvailable.
        clearDisposables()

        stateListeners.forEach { it.notifyConnectionAvailable() }
    }

    override fun cleanup() {
        // clearAbortBroadcast resets the ordered-broadcast abort flag. After cleanup no listener
        // remains and no queued timer can fire.
        clearAbortBroadcast()
        clearListeners()
        clearDisposables()
    }

    private fun clearDisposables() {
        // clear, unlike dispose, leaves the container usable for later timers.
        compositeDisposable.clear()
    }

    private fun collect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
