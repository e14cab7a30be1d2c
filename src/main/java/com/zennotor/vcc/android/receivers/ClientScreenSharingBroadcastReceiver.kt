/*
 * Turns three broadcast actions about the banking app being maximized, minimized or stopped into
 * the matching calls on the screen sharing component.
 */
package com.zennotor.vcc.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import javax.inject.Inject
import timber.log.Timber

class ClientScreenSharingBroadcastReceiver : BroadcastReceiver() {
    private val TAG = "[ClScShBrRe]"

    @Inject
    lateinit var screenSharingComponent: ScreenSharingComponent

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Timber.d("$TAG onReceive intent:$intent")
        // Any exception from injection or from the component is logged and swallowed, so onReceive
        // never throws.
        try {
            // Injection runs before the when block because screenSharingComponent is lateinit and
            // would throw if it were read first.
            InjectionCoreContext.getCoreComponent().inject(this)
            // A null intent or any other action matches no branch and is ignored without logging.
            when (intent?.action) {
                "com.ailleron.livebank.android.sss.app.maximized" -> {
                    screenSharingComponent.onBankingAppMaximized()
                }
                "com.ailleron.livebank.android.sss.app.minimized" -> {
                    screenSharingComponent.onBankingAppMinimized()
                }
                "com.ailleron.livebank.android.sss.app.stopped" -> {
                    screenSharingComponent.stopScreenSharingExternal()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "$TAG onReceive error")
        }
    }
}
