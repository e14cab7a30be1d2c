/*
 * Tracks the app's state by counting activity lifecycle events and notifies attached listeners
 * when a count crosses a threshold. The created/destroyed counter drives onAppStarted and
 * onAppFinished, and a separate foreground counter drives onAppForegrounded and onAppBackgrounded.
 * The counts only stay meaningful if each created call is paired with a destroyed call and each
 * foregrounded call with a backgrounded call.
 */
package com.zennotor.vcc.android.components.lifecycle

import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankLifecycleAppStateComponent @Inject constructor() : LifecycleAppStateComponent {

    private val lifecycleAppStateListeners: MutableList<LifecycleAppStateListener> = ArrayList()

    /**
     * Counts activities created but not yet destroyed. onAppStarted and onAppFinished are decided
     * by this count.
     */
    @Volatile
    var activitiesCounter: AtomicInteger = AtomicInteger()

    /**
     * Counts the activities that are currently in the foreground. It rises from 0 to 1 with the
     * first foregrounded activity and returns to 0 when the last one goes to the background.
     */
    private val foregroundActivitiesCounter: AtomicInteger = AtomicInteger()

    override fun attachLifecycleAppStateListener(listener: LifecycleAppStateListener) {
        // The contains check keeps a listener from being added twice, so it is notified only once
        // per event.
        if (!lifecycleAppStateListeners.contains(listener)) {
            Timber.d(" attachLifecycleAppStateListener, listener: $listener, listeners: $lifecycleAppStateListeners")

            lifecycleAppStateListeners.add(listener)
        }
    }

    override fun clear() {
        lifecycleAppStateListeners.clear()
    }

    override fun detachLifecycleAppStateListener(listener: LifecycleAppStateListener) {
        lifecycleAppStateListeners.remove(listener)
        Timber.d("detachLifecycleAppStateListener, listener: $listener, listeners: $lifecycleAppStateListeners")
    }

    override fun onActivityCreated() {
        Timber.d("onActivityCreated " + activitiesCounter.get())
        val value = activitiesCounter.incrementAndGet()
        // Only the step from 0 to 1 notifies, so a second activity created while one already
        // exists, taking the count from 1 to 2, stays silent.
        if (value == 1) {
            Timber.d("Calling onAppStarted")
            lifecycleAppStateListeners.forEach {
                it.onAppStarted()
            }
        }
    }

    override fun onActivityForegrounded() {
        Timber.d("onActivityForegrounded")
        // Fires only when the first activity comes to the foreground.
        if (foregroundActivitiesCounter.incrementAndGet() == 1) {
            Timber.d("Calling onAppForegrounded")
            lifecycleAppStateListeners.forEach { it.onAppForegrounded() }
        }
    }

    override fun onActivityBackgrounded() {
        Timber.d("onActivityBackgrounded")
        // Only an exact drop to 0 notifies; a count already at 0 goes to -1 and stays silent.
        if (foregroundActivitiesCounter.decrementAndGet() == 0) {
            Timber.d("Calling onAppBackgrounded")
            lifecycleAppStateListeners.forEach {
                it.onAppBackgrounded()
            }
        }
    }

    override fun onActivityDestroyed() {
        Timber.d("onActivityDestroyed " + activitiesCounter.get())
        val value = activitiesCounter.decrementAndGet()
        // Unlike the background check, this uses < 1, so onAppFinished fires at 0 and also at any
        // negative count, for example a destroy with no earlier create, which goes from 0 to -1.
        if (value < 1) {
            Timber.d("Calling onAppFinished")
            lifecycleAppStateListeners.forEach {
                it.onAppFinished()
            }
        }
    }
}
