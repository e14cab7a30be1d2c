/*
 * Whatever broadcast it receives, regardless of action, it injects its dependencies and asks the
 * exit actions navigator to run its client-forced exit.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import javax.inject.Inject
import timber.log.Timber

class TerminateBroadcastReceiver : BroadcastReceiver() {
    private val TAG = "[TeBrRe]"

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Timber.d("$TAG onReceive intent:$intent")
        try {
            // Injection must come before the navigator call, because the lateinit field stays
            // empty until then. Failures are logged and not rethrown.
            InjectionCoreContext.getCoreComponent().inject(this)
            exitActionsNavigator.clientForced()
        } catch (e: Exception) {
            Timber.e(e, "$TAG onReceive error")
        }
    }
}
