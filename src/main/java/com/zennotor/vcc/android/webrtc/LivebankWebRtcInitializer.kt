/*
 * Sets up the WebRTC side of a call from injected collaborators. startWebRtc builds the local
 * audio and video holders on the shared WebRtcObject, registers offer callbacks keyed "a" and
 * "aII" and reconnect callbacks on the signalling object, creates the local media stream,
 * subscribes to active-party changes, and attaches itself as an interaction listener last.
 * initialize must run before any party change or interaction update arrives, because it sets the
 * lateinit controller those paths use. closeWebRtc undoes the subscription, both sender timers and
 * the listener registration.
 */
package com.zennotor.vcc.android.webrtc

import android.content.Context
import app.mainthread.MainScheduler
import com.zennotor.util.device.MemoryUtils
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangeType
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnectionFactory
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class for handling connection operations.
 */
@Singleton
class LivebankWebRtcInitializer @Inject constructor(
    private val webRtcProvider: IWebRtcProvider,
    private val webRtcSignalling: WebRtcSignalling,
    private val videoStateHelper: WebRtcVideoStateHelper,
    private val webRtcStreamReadinessHandler: WebRtcStreamReadinessHandler,
    private val webRtcObject: WebRtcObject,
    private val context: Context,
    private val videoStreamingConfig: VideoStreamingConfig,
    private val webRtcSenderCreator: WebRtcSenderCreator,
    private val webRtcReceiverCreator: WebRtcReceiverCreator,
    private val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent>,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val upgradeController: UpgradeController,
    private val screenSharingCapturer: ScreenSharingCapturer,
    private val memoryUtils: MemoryUtils
) : WebRtcInitializer, InteractionChangedListener {

    /**
     * Read from the provider only on first access, which happens when startWebRtc builds the local
     * video holder.
     */
    private val peerConnectionFactory: PeerConnectionFactory by lazy {
        webRtcProvider.peerConnectionFactory
    }

    /**
     * Holds the party-change subscription; clear() disposes it but leaves the container usable, so
     * a later startWebRtc can add a new one.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Assigned in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vccMediaServicesController: VccMediaServicesController
    /**
     * Copied from the provider in initialize alongside the controller.
     */
    private var webRtcReceiverMetrics: WebRtcReceiverMetrics? = null
    private var webRtcSenderMetrics: WebRtcSenderMetrics? = null

    /**
     * Highest numeric suffix accepted so far for each direction; starting at 0 means the first
     * offer needs a suffix of at least 1, and a later offer is ignored unless its suffix is
     * larger.
     */
    private var lastRtcHostPeerConnectionId = 0L
    private var lastRtcGuestPeerConnectionId = 0L

    /**
     * Only AgentGuest changes cause work here; the other listed roles are ignored, and any other
     * role throws IllegalArgumentException inside the subscription's onNext.
     */
    private fun onActivePartiesChanged(event: RoomActivePartiesCollectionChangedEvent) {
        Timber.d("onActivePartiesChanged dto:${event.dto}")

        when (val partyRole = event.dto.changedParty.role) {
            PartyRole.Unknown -> Unit
            PartyRole.Customer -> Unit
            PartyRole.Agent -> Unit
            PartyRole.AgentGuest -> onAgentGuestPartChanged(event.dto.changeType)
            PartyRole.Inquirer -> Unit
            else -> throw IllegalArgumentException("Unsupported party role: $partyRole")
        }
    }

    /**
     * Joined and Left mirror each other on the "aII" tag, which is the guest key also used for
     * offer callbacks and sender timers; any other change type is ignored.
     */
    private fun onAgentGuestPartChanged(changeType: RoomActivePartiesCollectionChangeType) {
        when (changeType) {
            RoomActivePartiesCollectionChangeType.Joined -> {
                webRtcObject.agentGuestJoined = true

                // Players are created before the sender and before the ready signal is sent.
                vccMediaServicesController.createAgentGuestPlayers()

                webRtcSenderCreator.createSender("aII")

                // Throws NullPointerException if no current TURN URL is available.
                webRtcSignalling.sendClientReady(webRtcTurnUrlManager.currentTurnUrl()!!)
            }

            RoomActivePartiesCollectionChangeType.Left -> {
                webRtcObject.agentGuestJoined = false

                // Tear-down runs in this order: stop both players, reset the requested resolution,
                // notify listeners that audio and video stopped, then remove the players.
                vccMediaServicesController.stopAgentAudioPlayer("aII")
                vccMediaServicesController.stopAgentVideoPlayer("aII")
                vccMediaServicesController.resetAgentVideoPlayerLastRequestedResolution(
                    "aII"
                )

                vccMediaServicesController.notifyConsultantMediaChangedListeners(
                    ServicesType.AUDIO,
                    ServicesState.STOPPED,
                    "aII"
                )

                vccMediaServicesController.notifyConsultantMediaChangedListeners(
                    ServicesType.VIDEO,
                    ServicesState.STOPPED,
                    "aII"
                )

                vccMediaServicesController.removeAgentGuestPlayers()

                // Disposing and nulling the guest sender means a later Joined starts from no
                // sender.
                webRtcObject.localWebRtcSenderGuest?.dispose()
                webRtcObject.localWebRtcSenderGuest = null
            }

            else -> Unit
        }
    }

    /**
     * Required by the listener interface; no action taken.
     */
    override fun askUserForInteractionTypeChange(interactionType: InteractionType) {
    }

    override fun clearAllNewChatMessageNotifications() {
    }

    /**
     * Stops party-change handling and both sender timers before detaching from the upgrade
     * controller.
     */
    override fun closeWebRtc() {
        subscriptions.clear()
        webRtcSenderCreator.cancelTimer("a")
        webRtcSenderCreator.cancelTimer("aII")

        upgradeController.detachInteractionChangedListener(this)
    }

    /**
     * Must precede startWebRtc, whose callbacks and party handler use the controller.
     */
    override fun initialize() {
        vccMediaServicesController = webRtcProvider.vccMediaServicesController
        webRtcReceiverMetrics = webRtcProvider.webRtcReceiverMetrics
        webRtcSenderMetrics = webRtcProvider.webRtcSenderMetrics
    }

    /**
     * Required by the listener interface; no action taken.
     */
    override fun onInteractionChanged() {
    }

    /**
     * Callbacks are registered and the media stream created before the listener is attached, so
     * interaction updates only arrive once setup is done.
     */
    override fun startWebRtc() {

        webRtcObject.localAudio = LivebankWebRtcLocalAudio(
                webRtcObject,
                webRtcStreamReadinessHandler,
                webRtcSignalling,
                webRtcProvider,
                webRtcSenderCreator
            )

        webRtcObject.localVideo = LivebankWebRtcLocalVideo(
                webRtcObject,
                webRtcStreamReadinessHandler,
                webRtcSignalling,
                context,
                videoStreamingConfig,
                peerConnectionFactory,
                webRtcSenderCreator,
                screenSharingCapturer,
                memoryUtils,
            )

        // The suffix after the last underscore is the ordering key, e.g. "x_12" gives 12 and is
        // accepted only if 12 exceeds the last host id; a non-numeric suffix throws
        // NumberFormatException.
        val offerReceivedCallbackAgentHost: (WebRtcSignallingDto) -> Unit = {
            Timber.d("WebRtc offerReceivedCallback agentHostToClientIdOfferReceived")

            val peerConnectionId: Long = it.rtcPeerConnectionId.split("_").last().toLong()
            if(peerConnectionId > lastRtcHostPeerConnectionId) {
                // Receving from: agent
                lastRtcHostPeerConnectionId = peerConnectionId

                // The receiver is replaced before the data is parsed, so a parse failure still
                // leaves the new receiver in place; local audio and video are then enabled from
                // the shouldEnable flags.
                webRtcObject.localWebRtcReceiverHost = webRtcReceiverCreator.createReceiver(it, "a")

                (webRtcObject.localAudio as? LivebankWebRtcLocalAudio)?.enable(webRtcObject.shouldEnableAudio, "audio")
                (webRtcObject.localVideo as? LivebankWebRtcLocalVideo)?.enable(webRtcObject.shouldEnableVideo, "video")

                // getBoolean throws JSONException when "hasVideo" is missing, in which case
                // offerReceived is not called; the video status is set before the offer is passed
                // on.
                try {
                    val offer = JSONObject(it.data)
                    videoStateHelper.status = offer.getBoolean("hasVideo")
                    webRtcObject.localWebRtcReceiverHost?.offerReceived(offer)
                } catch (ex: JSONException) {
                    Timber.e("WebRTC cannot parse offer Data to JSON: $ex")
                }
            }
        }

        // Same acceptance rule as the host callback but against the guest counter, and it does not
        // enable local audio or video.
        val offerReceivedCallbackAgentGuest: (WebRtcSignallingDto) -> Unit = { // FIXME duplicated code before
            Timber.d(" WebRtc offerReceivedCallback agentGuestToClientIdOfferReceived")

            val peerConnectionId: Long = it.rtcPeerConnectionId.split("_").last().toLong()
            if(peerConnectionId > lastRtcGuestPeerConnectionId) {
                lastRtcGuestPeerConnectionId = peerConnectionId

                // Receving from: agentGuest
                webRtcObject.localWebRtcReceiverGuest = webRtcReceiverCreator.createReceiver(it, "aII")

                try {
                    val offer = JSONObject(it.data)
                    videoStateHelper.status = offer.getBoolean("hasVideo")
                    webRtcObject.localWebRtcReceiverGuest?.offerReceived(offer)
                } catch (ex: JSONException) {
                    Timber.e("WebRTC cannot parse offer Data to JSON: $ex")
                }
            }
        }

        // Signalling looks up the callback by direction key, so these keys must match the tags
        // used by the sender and receiver creators.
        webRtcSignalling.offerReceivedCallbackMap["a"] = offerReceivedCallbackAgentHost
        webRtcSignalling.offerReceivedCallbackMap["aII"] = offerReceivedCallbackAgentGuest

        // A single-direction reconnect marks the object as reconnecting and restarts the sender
        // timer for the id mapped from the dto's direction.
        webRtcSignalling.reconnectReceivedCallback = { dto ->
            Timber.d("WebRTC reconnecting as requested by remote side. Dto:$dto")
            webRtcObject.isReconnect = true

            webRtcSenderCreator.startTimer(
                dto.connectionDirectionId.mapToReconnectId()
            )
        }

        // A full reconnect restarts the sender timers for both the host and the guest direction.
        webRtcSignalling.reconnectAllReceivedCallback = { dto ->
            Timber.d("WebRTC reconnecting_all as requested by remote side. Dto:$dto")
            webRtcObject.isReconnect = true
            webRtcSenderCreator.startTimer("a")
            webRtcSenderCreator.startTimer("aII")
        }

        val streamId = LOCAL_MEDIA_STREAM_ID
        // Creates the stream from the provider's factory directly rather than through the lazy
        // property.
        webRtcObject.localMediaStream = webRtcProvider.peerConnectionFactory.createLocalMediaStream(streamId)

        // Events are observed on MainScheduler's scheduler before reaching onActivePartiesChanged.
        subscriptions.add(
            roomActivePartiesCollectionChangedEventStream
                .observeOn(MainScheduler.getScheduler())
                .subscribeWithDefaults(
                    onNext = { onActivePartiesChanged(it) }
                )
        )

        // last step
        upgradeController.attachInteractionChangedListener(this)

    }

    /**
     * Only an Audio to Video upgrade while client audio is running restarts the host sender timer;
     * every other transition is just logged.
     */
    override fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType) {
        Timber.d("webrtc initializer upgrade logic: updateInteractionType interactionType:%s, previousInteractionType:%s",
            interactionType,
            previousInteractionType
        )

        if (interactionType == InteractionType.Video && previousInteractionType == InteractionType.Audio) {
            if (vccMediaServicesController.isClientAudioRunning) {
                webRtcSenderCreator.startTimer(
                    "a"
                )
            }
        }
    }

    companion object {
        /**
         * Fixed id given to createLocalMediaStream for the local stream.
         */
        private const val LOCAL_MEDIA_STREAM_ID = "WebRtcLocalMediaStreamId"
    }
}
