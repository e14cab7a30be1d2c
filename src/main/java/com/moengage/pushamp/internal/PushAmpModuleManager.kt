/*
 * Registers this object once as an app-background listener through LifecycleManager, and on each
 * background event asks BackgroundSyncManager to schedule the next push-amp sync.
 */
package com.moengage.pushamp.internal

import com.moengage.core.internal.listeners.AppBackgroundListenerInternal as BaseAmountEntryUseCase
import android.content.Context
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.logger.Logger

internal object PushAmpModuleManager : BaseAmountEntryUseCase {

    private var isSetup: Boolean = false
    private val lock = Any()

    override fun onAppBackground(context: Context) {
        Logger.print { "PushAmp_6.0.0_PushAmpModuleManager onAppBackground() : " }
        BackgroundSyncManager.scheduleBackgroundSync(context)
    }

    fun setupOnAppForeground() {
        // Checked without the lock for a fast return, then rechecked inside it so that concurrent
        // callers add the listener only once.
        if (isSetup) {
            return
        }
        synchronized(lock) {
            if (!isSetup) {
                Logger.print { "PushAmp_6.0.0_PushAmpModuleManager setupOnAppForeground() : Starting setup for Push Amp module" }
                LifecycleManager.addBackgroundListener(this)
                isSetup = true
            }
        }
    }
}
