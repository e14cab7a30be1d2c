/*
 * Runs a WebRTC connectivity test on an IO coroutine and reports on the main thread whether a TURN
 * URL was obtained. perform starts the controller's test; a successful result stores the manager's
 * current TURN URL, and the completion handler then calls sendResult. sendResult reports true
 * exactly when a TURN URL has been stored.
 */
package com.zennotor.vcc.android.helpers

import android.os.Message
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@DelicateCoroutinesApi
class WebrtcConnectivityTest(private val webRtcController: WebRtcController, internal val webRtcTurnUrlManager: WebRtcTurnUrlManager) {
    /**
     * Written only after a successful test. Whether it is null is the whole reported result.
     */
    internal var turnAddress: TurnUrl? = null

    fun perform(onWebrtcTestFinishedAction: Action1<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            webRtcController.performTest(
                onTestFinished = {
                    Timber.d("WebRtcConnectivityTest result:$it")
                    if(it) {
                        turnAddress = webRtcTurnUrlManager.currentTurnUrl()
                    }
                },
                onError = {
                    Timber.d("Error during WebRtcConnectivityTest: ${it.localizedMessage}")
                },
                completionHandler = {
                    Timber.d("WebRtcConnectivityTest  completionHandler")
                    sendResult(onWebrtcTestFinishedAction)
                }
            )
            // Polls every 100 ms until the controller reports that the test has run. Thread.sleep
            // blocks the IO thread instead of suspending.
            while(!webRtcController.didPerformWebRtcTest()){
                Thread.sleep(100)
            }
        }
    }

    fun sendResult(callback: Action1<Boolean>)
    {
        val webrtcTestResult = WebrtcConnectivityResult(turnAddress)
        val testResult = webrtcTestResult.hasTurnAddress()
        if(testResult) Timber.d("Webrtc connectivity test: completed") else Timber.d("Webrtc connectivity test: failed")

        val msg: Message = Message().apply {
            obj = testResult
        }
        // The callback always runs on the main dispatcher, whichever thread the completion handler
        // was called on.
        GlobalScope.launch(Dispatchers.Main) {
            callback.call(testResult)
        }
    }

    private class WebrtcConnectivityResult(private val turnAddress: TurnUrl?) {
        fun hasTurnAddress(): Boolean = turnAddress != null
    }
}
