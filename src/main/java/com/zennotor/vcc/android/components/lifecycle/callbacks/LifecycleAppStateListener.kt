package com.zennotor.vcc.android.components.lifecycle.callbacks

/**
 * App-level lifecycle of the LiveBank screens as LifecycleAppStateComponent counts them: started
 * when the first activity is created, foregrounded/backgrounded while exactly one is alive, and
 * finished when the last one is destroyed.
 */
interface LifecycleAppStateListener {
    fun onAppStarted() {}
    fun onAppForegrounded() {}
    fun onAppBackgrounded() {}
    fun onAppFinished() {}
}
