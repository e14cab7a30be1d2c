/*
 * Tracks whether a consultant shares their screen during a chat interaction and reports each start
 * or stop to registered PresentationChatStateListener instances. subscribeEvents must run first.
 * It registers an internal ConsultantVideoListener with the VideoComponent. On each client
 * screen-sharing start event it sends a WebRTC client-ready signal with the current TURN URL, on
 * an io thread. Screen callbacks are ignored unless the interaction type is Chat; otherwise they
 * set isPresentationRunning and then notify listeners. unsubscribeEvents detaches the video
 * listener.
 */
package com.zennotor.vcc.android.interaction.presentation

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@Singleton
class LivebankPresentationChatController @Inject constructor(
    private val clientScreenSharingStartEvent: Observable<ClientScreenSharingStartEvent>,
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val videoComponent: VideoComponent,
    private val interactionObject: IInteractionObject
) : PresentationChatController {

    /**
     * Only the video listener callbacks write this, so it stays false until a consultant screen
     * start arrives in a Chat interaction.
     */
    override var isPresentationRunning: Boolean = false
        private set

    /**
     * A concurrent queue lets listeners be attached or detached while a notification loop iterates
     * it, without a ConcurrentModificationException.
     */
    private val listeners = ConcurrentLinkedQueue<PresentationChatStateListener>()

    /**
     * Set once from isPresentationRunning, which is false at construction; nothing in this class
     * updates it later.
     */
    override var isPresentationVisible: Boolean = isPresentationRunning

    override val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachScreenSharingStateListener(listener: PresentationChatStateListener) {
        listeners.add(listener)
    }

    override fun detachScreenSharingStateListener(listener: PresentationChatStateListener) {
        listeners.remove(listener)
    }

    override fun subscribeEvents() {
        videoComponent.attachConsultantVideoListener(videoListener)

        clientScreenSharingStartEvent.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext {
                    Timber.d("Presentation request received, trying to send webrtc signalling client ready")
                    // The !! requires a TURN URL to be known by the time a sharing request
                    // arrives; a null throws here.
                    webRtcSignalling.sendClientReady(webRtcTurnUrlManager.currentTurnUrl()!!)
                }.subscribeWithDefaults()
                .collect()
    }

    override fun unsubscribeEvents() {
        super.unsubscribeEvents()
        videoComponent.detachConsultantVideoListener(videoListener)
    }

    /**
     * Returns true only for Chat interactions and logs a warning otherwise, so both screen
     * callbacks do nothing in other interaction types.
     */
    private fun assertChatInteractionType(): Boolean {
        val assertion = interactionObject.interactionType == InteractionType.Chat
        if (!assertion) {
            Timber.w("PresentationChatController: interaction type is: ${interactionObject.interactionType}, skipping")
        }
        return assertion
    }

    private val videoListener = object : ConsultantVideoListener {
        // Camera video start and stop do not affect the presentation state.
        override fun consultantVideoStarted(directionId: String) {}

        override fun consultantVideoStopped(directionId: String) {}

        override fun consultantScreenStarted(directionId: String) {
            if (!assertChatInteractionType()) {
                return
            }
            // The flag is set before listeners run, so a listener that reads isPresentationRunning
            // sees the new value.
            isPresentationRunning = true
            for (listener in listeners) {
                listener.onPresentationChatStateChanged(ServicesState.RUNNING)
            }
        }

        override fun consultantScreenStopped(directionId: String) {
            if (!assertChatInteractionType()) {
                return
            }
            isPresentationRunning = false
            for (listener in listeners) {
                listener.onPresentationChatStateChanged(ServicesState.STOPPED)
            }
        }
    }
}
