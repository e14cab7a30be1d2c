/*
 * Watches user state changes and, only when a logout starts, tells the push amp controller for
 * this SDK instance; every other state is ignored. Any throwable from logging or handling is
 * caught and logged at level 1, so it never reaches the notifier.
 */
package com.moengage.pushamp.internal.observers

import model.SdkInstance
import android.content.Context
import com.moengage.core.internal.notifier.state.AppComponentImpl
import com.moengage.core.internal.notifier.state.StateChangeData
import com.moengage.core.internal.notifier.state.UserState
import com.moengage.pushamp.internal.PushAmpController

internal class PushAmpUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : AppComponentImpl {
    private val logTag = "PushAmp_6.0.0_PushAmpUserStateObserver"

    override fun onStateChange(data: StateChangeData) {
        try {
            sdkInstance.logger.log {
                "$logTag onStateChange() : $data"
            }
            // More states can be handled by adding branches here; the else branch keeps the when
            // exhaustive over all other states.
            when (data.userState) {
                UserState.LOGOUT_STARTED -> PushAmpController.getController(sdkInstance).onLogoutStarted(context)
                else -> Unit
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$logTag onStateChange() : "
            }
        }
    }
}
