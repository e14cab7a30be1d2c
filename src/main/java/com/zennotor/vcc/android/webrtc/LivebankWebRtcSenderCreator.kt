/*
 * Creates and installs the sending peer connection for direction "a" (host) or "aII" (guest),
 * either at once through createSender or after 500 ms through startTimer. Each direction keeps its
 * own Timer. Both startTimer and createSender cancel the pending timer for their direction, so
 * repeated startTimer calls within the delay collapse into one creation. createSender builds a
 * credential with a peer connection id from getNewRtcPeerConnectionId and starts sending media.
 * Only then does it dispose the previous sender in WebRtcObject and store the new one.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.webrtc.connection.LivebankWebRtcSender
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton
import org.webrtc.PeerConnection
import timber.log.Timber

@Singleton
class LivebankWebRtcSenderCreator @Inject constructor(
    private val webRtcTurnAuthenticationProvider: WebRtcTurnAuthenticationProvider,
    private val webRtcObject: WebRtcObject,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcProvider: IWebRtcProvider
) : WebRtcSenderCreator {

    companion object {
        private const val DEFAULT_THROTTLING_TIMER_DELAY = 500L //[ms]
    }

    /**
     * Only startTimer assigns these fields. After a cancel they keep pointing at the cancelled
     * Timer, which cannot schedule again, so startTimer always makes a new one.
     */
    private var throttlingTimerHost: Timer? = null
    private var throttlingTimerGuest: Timer? = null

    /**
     * cancel stops the scheduled task, and purge drops cancelled tasks from the queue. When this
     * is reached from the timer's own task via createSender, the running task still completes.
     */
    override fun cancelTimer(directionId: String) {
        Timber.d("ThrottlingTimer cancel")
        if (directionId == "a") {
            throttlingTimerHost?.run {
                cancel()
                purge()
            }
        } else if (directionId == "aII") {
            throttlingTimerGuest?.run {
                cancel()
                purge()
            }
        } else {
            Timber.e("cancelTimer wrong direction id:$directionId")
        }
    }

    override fun createSender(directionId: String, senderMode: SenderMode) {
        Timber.d("WebRTC createSender directionId:$directionId, senderMode:$senderMode")
        // Cancelling here stops a pending delayed creation from replacing this sender shortly
        // afterwards.
        cancelTimer(directionId)
        val clientToAgentCredentialsId = directionId.mapToClientToAgentCredentialsId()
        val credential = webRtcTurnAuthenticationProvider.buildCredential(
            clientToAgentCredentialsId,
            rtcPeerConnectionId = webRtcTurnAuthenticationProvider.getNewRtcPeerConnectionId(
                clientToAgentCredentialsId
            )
        )
        // The audio and video flags reflect whether the local services are RUNNING at this moment;
        // later state changes need a new sender.
        val sender = LivebankWebRtcSender(
            webRtcTurnUrlManager.currentTurnUrl(),
            credential,
            webRtcSignalling,
            PeerConnection.BundlePolicy.BALANCED,
            webRtcObject.localAudioState == ServicesState.RUNNING,
            webRtcObject.localVideoState == ServicesState.RUNNING,
            interactionEventAggregator,
            directionId,
            senderMode,
            webRtcObject, webRtcProvider
        )
        // The previous sender is disposed only after the new one has started sending. For an
        // unknown direction the new sender still starts, but it is stored nowhere.
        sender.sendMediaStream()
        if (directionId == "a") {
            webRtcObject.localWebRtcSenderHost?.dispose()
            webRtcObject.localWebRtcSenderHost = sender
        } else if (directionId == "aII") {
            webRtcObject.localWebRtcSenderGuest?.dispose()
            webRtcObject.localWebRtcSenderGuest = sender
        } else {
            Timber.e("createSender wrong direction id:$directionId")
        }
    }

    /**
     * Example: calls at 0 ms and 300 ms cancel the first timer, so one sender is created at about
     * 800 ms on the Timer's background thread.
     */
    override fun startTimer(directionId: String) {
        Timber.d("ThrottlingTimer start with delay:$DEFAULT_THROTTLING_TIMER_DELAY")
        cancelTimer(directionId)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                createSender(directionId)
            }
        }, DEFAULT_THROTTLING_TIMER_DELAY)
        // For an unknown direction the timer still fires, but it is not kept, so cancelTimer
        // cannot stop it.
        if (directionId == "a") {
            throttlingTimerHost = timer
        } else if (directionId == "aII") {
            throttlingTimerGuest = timer
        } else {
            Timber.e("startTimer wrong direction id:$directionId")
        }
    }
}
