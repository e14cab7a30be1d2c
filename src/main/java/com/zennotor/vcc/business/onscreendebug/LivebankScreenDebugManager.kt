/*
 * Relays on-screen debug info from an event stream to attached listeners on the main scheduler.
 * initialize subscribes and keeps the subscription in a CompositeDisposable. Each event's
 * GeneralScreenDebugInfo, when not null, goes to every listener, and dispose ends the subscription
 * and drops the listeners.
 */
package com.zennotor.vcc.business.onscreendebug

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager.ChangeListener
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.GeneralScreenDebugInfo
import io.reactivex.Observable
import app.mainthread.MainScheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankScreenDebugManager @Inject constructor(private val onScreenDebugEventStream: Observable<OnScreenDebugEvent>) : ScreenDebugManager {

    /**
     * A LinkedHashSet keeps attachment order and ignores a second attach of the same listener.
     */
    private val onScreenDebugListeners: MutableSet<ChangeListener> = LinkedHashSet()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Each call adds another subscription, so calling it twice delivers each event twice. After
     * dispose the CompositeDisposable disposes anything added to it, so a later initialize
     * receives nothing.
     */
    override fun initialize() {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        disposables.add(
            onScreenDebugEventStream.observeOn(MainScheduler.getScheduler()).subscribeWithDefaults { onScreenDebugEvent: OnScreenDebugEvent ->
                TraceLog.trace("OnScreenDebugEvent called:%s", onScreenDebugEvent.toString())
                update(onScreenDebugEvent.generalScreenDebugInfo)
            })
    }

    /**
     * A null info is passed to no listener.
     */
    private fun update(generalScreenDebugInfo: GeneralScreenDebugInfo?) {
        TraceLog.trace("OnScreenDebug onScreenDebugChange, listeners: $onScreenDebugListeners")
        for (listener in onScreenDebugListeners) {
            generalScreenDebugInfo?.let {
                listener.onScreenDebugChange(it)
            }
        }
    }

    override fun attachVideoQualityListener(listener: ChangeListener) {
        onScreenDebugListeners.add(listener)
    }

    override fun detachVideoQualityListener(listener: ChangeListener) {
        onScreenDebugListeners.remove(listener)
    }

    override fun dispose() {
        disposables.dispose()
        onScreenDebugListeners.clear()
    }

}
