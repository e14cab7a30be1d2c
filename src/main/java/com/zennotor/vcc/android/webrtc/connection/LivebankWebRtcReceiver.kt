/*
 * Receives one remote WebRTC media direction, named by directionId, and reports to the media
 * services when that direction's audio or video actually starts playing. Init registers ICE and
 * state-change handlers with WebRtcSignalling under the credential, then builds a peer connection.
 * If that succeeds, it installs a remote-stream handler, a connection observer with reconnect and
 * TURN-switch callbacks, and a stats provider whose ticks drive sendAudioVideoStatus.
 * offerReceived arms a start-playing timer and runs parse, set remote, create answer, set local
 * and send answer as nested success callbacks. The first audible audio or decoded video goes
 * through onRemoteAudioVideoPlaying, which cancels the timer and restarts the observer, and
 * dispose tears all of this down.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesType
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.WebRtcPresenter
import com.zennotor.vcc.android.webrtc.connectionDirectionAgentId
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebRtcSdpMediaConstraints
import com.zennotor.vcc.android.webrtc.dto.jsonObject
import com.zennotor.vcc.android.webrtc.dto.maybeAddLineBreakToEnd
import com.zennotor.vcc.android.webrtc.dto.sdpForDebug
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcReceiverMetrics

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

import timber.log.Timber

/**
 * The credential keys every signalling registration and send made by this receiver, while
 * directionId tags the presenter, controller and log calls.
 */
public class LivebankWebRtcReceiver(turnUrl : TurnUrl?,
                                    private val credential : String,
                                    private val webRtcSignalling : WebRtcSignalling,
                                    bundlePolicy : PeerConnection.BundlePolicy,
                                    private val waitForVideoDelayProvider : WebRtcWaitForVideoDelayProvider,
                                    private val webRtcReceiverMetrics: WebRtcReceiverMetrics,
                                    private val interactionEventAggregator: IInteractionEventAggregator,
                                    private val mediaServicesController: VccMediaServicesController,
                                    private val interactionObject: IInteractionObject,
                                    private val directionId: String,
                                    webRtcObject: WebRtcObject,
                                    private val webRtcPresenter: WebRtcPresenter,
                                    private val statsAggregator: InteractionStatsAggregator,
                                    webRtcProvider: IWebRtcProvider) : WebRtcReceiver, WebRtcConnectionObserver.ReceiverDelegate {

    /**
     * The shouldReceive flags start out false and parseOffer sets them from the offer's hasAudio,
     * hasVideo and hasScreen. changeStateReceived later overwrites the audio and video flags, and
     * sendAudioVideoStatus and the stream handler report playback only while the matching flag is
     * true.
     */
    private var shouldReceiveAudio: Boolean = false
    private var shouldReceiveVideo: Boolean = false
    private var shouldReceiveScreen: Boolean = false
    /**
     * The status latches are one-shot: once a RUNNING notice is sent for audio or video, it is not
     * sent again for the life of this instance, since nothing here resets them.
     */
    private var videoStatusSent: Boolean = false
    private var audioStatusSent: Boolean = false

    /**
     * Assigned once in init, before createPeerConnection is called on it.
     */
    private val webRtcConnection : LivebankWebRtcConnection

    // OBSERVERS
    private var webRtcConnectionObserver : WebRtcConnectionObserver? = null

    /**
     * This holds the timer for the current offer only; offerReceived cancels the previous one
     * before arming a new one.
     */
    private var startPlayingTimeoutTimer: Timer? = null

    private lateinit var webRtcConnectionStatsProvider : LivebankWebRtcConnectionStatsProvider

    private var webRtcTurnUrlManager: WebRtcTurnUrlManager? = null

    private var remoteVideoTrack: VideoTrack? = null
    private var remoteAudioTrack: AudioTrack? = null

    /**
     * offer is filled by parseOffer and read by setOfferSuccess, and answer is filled by
     * createAnswerSuccess and read by setAnswerSuccess and sendAnswerSuccess. The order of the
     * chain in offerReceived is what keeps answer non-null at the force-unwrap in
     * sendAnswerSuccess.
     */
    private var offer : SessionDescription? = null
    private var answer : SessionDescription? = null

    private var startedPlayback: Boolean = false
    /**
     * This flag is true from offer arrival until the first playback or the timeout, and
     * onRemoteAudioVideoPlaying acts only while it is true.
     */
    private var activeOnRemoteVideoPlaying: Boolean = false
    private var firstFrameReceived: Boolean = false

    // CALLBACKS
    override var  changeStateReceivedCallback: ((WebRtcSignallingDto) -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setChangeStateReceivedCb directionId:$directionId. Field is null:[${value == null}]")
        }

    override var iceToSendCallback: ((jsonObject: JSONObject) -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setIceToSendCb directionId:$directionId. Field is null:[${value == null}]")
        }

    /**
     * The getter logs as well, so every read logs, including the two reads in sendAnswerSuccess.
     */
    override var answerToSendCallback: ((sessionDescription: SessionDescription) -> Unit)? = null
        get() {
            Timber.d("WebRTC Receiver getAnswerToSendCb directionId:$directionId. Field is null:[${field == null}]")
            return field
        }
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setAnswerToSendCb directionId:$directionId. Field is null:[${value == null}]")
        }

    override var gotRemoteStreamCallback: (() -> Unit)? = null
        set(value) {
            field = value
            Timber.d("WebRTC Receiver setGotRemoteStreamCb directionId:$directionId. Field is null:[${value == null}]")
        }

    // OVERRIDED
    override fun dispose() {

        // Order of teardown: the outward callback is dropped first, so a later
        // onRemoteAudioVideoPlaying invokes nothing. The observer and stats polling stop before
        // the timer and presenter are cleared, and the connection itself is stopped last.
        Timber.d("WebRTC receiver dispose directionId:$directionId")

        gotRemoteStreamCallback = null

        webRtcConnectionObserver?.let { cObserver ->
            cObserver.dispose()
            webRtcConnectionObserver = null
        }

        Timber.d("WebRTC stopping gathering receiver metrics. directionId:$directionId")

        // The stats provider exists only if peer connection creation succeeded (see the lateinit note in init).
        if (::webRtcConnectionStatsProvider.isInitialized) {
            webRtcConnectionStatsProvider.cancel()
        }

        cancelTimer()

        webRtcPresenter.removeRemoteVideoTrack(remoteVideoTrack, directionId)

        activeOnRemoteVideoPlaying = false

        // This passes null in place of the ICE handler that init registered under this credential.
        webRtcSignalling.setIceReceivedCallback(credential, null)

        iceToSendCallback = null
        answerToSendCallback = null
        changeStateReceivedCallback = null

        webRtcConnection.stop()
    }

    /**
     * This disables the first remote audio track captured by the stream handler; before any stream
     * arrives, remoteAudioTrack is null and the call does nothing.
     */
    override fun muteAudio() {
        remoteAudioTrack?.setEnabled(false)
    }

    /**
     * Each offer restarts the start-playing watchdog and runs the SDP exchange. A failure at any
     * step only logs and ends the chain, with no retry, and a step that finds no peer connection
     * returns without calling either callback.
     */
    override fun offerReceived(offer: JSONObject) {

        val directionIdentifier = directionId
        // The offer must contain sdp.sdp. This read happens outside parseOffer's try, so a missing
        // key throws JSONException to the caller before the timer is armed.
        val sdpForDebugInput = offer.getJSONObject("sdp").getString("sdp")

        Timber.d("WebRTC onOfferReceived directionId:$directionIdentifier: ${sdpForDebugInput.sdpForDebug()}")

        activeOnRemoteVideoPlaying = true
        cancelTimer()
        // A fresh java.util.Timer is made per offer, and its background thread runs
        // startPlayingTimeouted after the provider's current delay unless playback cancels it
        // first.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                startPlayingTimeouted()
            }
        }, waitForVideoDelayProvider.delay)
        startPlayingTimeoutTimer = timer
        // The ICE sender is copied into the connection at offer time, so replacing
        // iceToSendCallback later reaches the connection only on the next offer.
        webRtcConnection.iceToSendCallback = iceToSendCallback

        parseOffer(offer,
            success = {
                setOfferSuccess(success = {
                    createAnswerSuccess(success =  {
                        setAnswerSuccess(success = {
                            sendAnswerSuccess(success =  {
                                Timber.d("WebRTC sendAnswerSuccess succeed directionId:${directionIdentifier}")
                            },
                                failed = {
                                    Timber.e("WebRTC sendAnswerSuccess failed directionId:${directionIdentifier}")
                                })
                        },
                            failed = {
                                Timber.e("WebRTC setAnswerSuccess failed directionId:${directionIdentifier}")
                            })
                    },
                        failed = {
                            Timber.e("WebRTC createAnswerSuccess failed directionId:${directionIdentifier}")
                        })

                },
                    failed = {
                        Timber.e("WebRTC setOfferSuccess failed directionId:${directionIdentifier}")
                    })
            },
            failed = {
                Timber.e("WebRTC parseOffer failed directionId:${directionIdentifier}")
            })
    }

    override fun shouldReceiveAudio(): Boolean {
        return shouldReceiveAudio
    }

    override fun shouldReceiveScreen(): Boolean {
        return shouldReceiveScreen
    }

    override fun shouldReceiveVideo(): Boolean {
        return shouldReceiveVideo
    }

    override fun unmuteAudio() {
        remoteAudioTrack?.setEnabled(true)
    }

    override fun webRtcConnectionStats(): WebRtcConnectionStats {
        return webRtcConnectionStatsProvider.stats
    }

    init {
        // Both handlers are registered under this receiver's credential, so signalling routes only
        // this credential's ICE and state messages here.
        webRtcSignalling.setIceReceivedCallback(credential, {this.iceReceived(it)} )
        webRtcSignalling.setChangeStateReceivedCallback(credential, { this.changeStateReceived(it) } )

        // The default senders wrap the signalling channel; the answer is serialized with
        // jsonObject() before sending.
        iceToSendCallback = { jsonObject -> webRtcSignalling.sendIce(credential, jsonObject) }

        answerToSendCallback = { sessionDescription ->  webRtcSignalling.sendAnswer(credential, sessionDescription.jsonObject() ) }

        // The connection is built before createPeerConnection so that the success callback can use
        // webRtcConnection and its peerConnection.
        webRtcConnection = LivebankWebRtcConnection(credential, turnUrl, bundlePolicy, webRtcProvider)

        // webRtcConnectionStatsProvider is assigned only inside this success callback. Until that
        // happens, webRtcConnectionStats() throws
        // UninitializedPropertyAccessException.
        webRtcConnection.createPeerConnection(
            webRtcObject.localEglBaseContext,
            {
                Timber.d("createPeerConnection success directionId:${directionId}:");

                // Only the first video track and the first audio track of each stream are used.
                // The track fields are updated on every stream, while the presenter and controller
                // are told about video only once and only if video is wanted at that moment.
                webRtcConnection.remoteStreamReceivedCallback = { mediaStream ->
                    Timber.d("WebRTC gotRemoteStream directionId:${directionId}: Received remote stream:$mediaStream")

                    val videoTrack = mediaStream.videoTracks?.firstOrNull()

                    if (videoTrack != null) {
                        if (!videoStatusSent && shouldReceiveVideo) {
                            webRtcPresenter.setRemoteVideoTrack(videoTrack, directionId)
                            mediaServicesController.startAgentVideoPlayer(directionId)

                            // For example, an offer with hasVideo true and hasScreen true reports
                            // SCREEN RUNNING, while hasScreen absent or false reports VIDEO
                            // RUNNING.
                            val serviceType = if (shouldReceiveScreen) { ServicesType.SCREEN } else { ServicesType.VIDEO }

                            mediaServicesController.notifyConsultantMediaChangedListeners(
                                serviceType,
                                ServicesState.RUNNING,
                                directionId
                            )

                            // The playing hook runs before the latch is set. It shares
                            // videoStatusSent with sendAudioVideoStatus, so whichever path sees
                            // video first is the only one to report it.
                            onRemoteAudioVideoPlaying()
                            videoStatusSent = true

                        }
                    } else {
                        // A stream without video removes the previously stored video track from
                        // the presenter before the field is overwritten with null.
                        webRtcPresenter.removeRemoteVideoTrack(remoteVideoTrack, directionId)
                    }

                    remoteVideoTrack = videoTrack
                    remoteAudioTrack = mediaStream.audioTracks?.firstOrNull()
                }

                // Any earlier observer is disposed before a new one is created for this receiver.
                webRtcConnectionObserver?.dispose()
                webRtcConnectionObserver = LivebankWebRtcConnectionObserver(this, directionId)
                webRtcConnectionObserver?.let { observer ->
                    observer.reconnectionCallback = {
                        Timber.d("reconnectionCallback call directionId:${directionId}:");
                        webRtcObject.isReconnect = true
                        webRtcSignalling.sendReconnectRequest(credential)
                    }
                    // A reconnect request is sent only when the TURN manager reports a non-null
                    // next URL; with no manager, nothing happens.
                    observer.changeTurnCallback = {
                        Timber.d("changeTurnCallback call directionId:${directionId}:");
                        webRtcTurnUrlManager?.switchToNextTurnUrl({ url ->
                            url?.let {
                                webRtcSignalling.sendReconnectRequest(credential)
                            }
                        })
                    }
                }

                // The receiver-type stats provider polls the peer connection with a period
                // argument of 100 and feeds each tick into sendAudioVideoStatus. Audio ticks pass
                // 0 decoded frames, so they can only trigger the audio notice. Only direction "a"
                // writes to statsAggregator.
                webRtcConnectionStatsProvider = LivebankWebRtcConnectionStatsProvider(
                    webRtcReceiverMetrics,
                    LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.RECEIVER,
                    webRtcConnection.peerConnection,
                    100,
                    tickAudioCallback = { values ->
                        sendAudioVideoStatus(directionId, values.remoteAudioOutputLevel, 0)
                        TraceLog.trace("webRtcConnectionStats stats tickAudioCallback LivebankWebrtcReceiver directionId:$directionId values:$values")
                        if(directionId == "a") {
                            // The frames-per-second log comes from exactly one source per
                            // interaction: the audio packet rate for non-Video interactions and
                            // the video frames-received rate for Video ones.
                            statsAggregator.putReceivedAudioLog(values.audioReceivedBytesRateBitrateKbps)
                            if(interactionObject.getInteractionType() != InteractionType.Video) {
                                statsAggregator.putReceivedFramesPerSecondLog(values.audioReceivedPacketRate)
                            }
                        }

                    },
                    tickVideoCallback = { values ->
                        TraceLog.trace("tickVideoCallback, directionId:$directionId, videoFrames:${values.videoReceivedFramesReceivedRate}")
                        if (values.videoReceivedFramesReceivedRate > 0 && !firstFrameReceived) {
                            // This latch is set on the first tick that reports a received-frame
                            // rate above zero and is never cleared.
                            firstFrameReceived = true
                        }
                        sendAudioVideoStatus(directionId, values.remoteAudioOutputLevel, values.videoReceivedFramesDecodedRate)
                        TraceLog.trace("webRtcConnectionStats stats tickVideoCallback directionId:$directionId LivebankWebrtcReceiver values:$values")

                        if(directionId == "a") {
                            statsAggregator.putReceivedVideoLog(values.videoReceivedBytesRateBitrateKbps)
                            if(interactionObject.getInteractionType() == InteractionType.Video) {
                                statsAggregator.putReceivedFramesPerSecondLog(values.videoReceivedFramesReceivedRate)
                            }
                        }
                    },
                    interactionEventAggregator = interactionEventAggregator,
                    directionId = directionId)
            },
            failed = {
                Timber.d("WebRTC sending reconnect request due to error creating peer connection directionId:$directionId")
                webRtcSignalling.sendReconnectRequest(credential)
            },
            isReconnect = webRtcObject.isReconnect)
        Timber.d("WebRTCReceiver initAfterPropertyInjection directionId:${directionId}. Using reconnects on timeout: ${useExperimentalReconnectsOnTimeout}, on muted: ${useExperimentalReconnectsOnMuted}");
    }

    /**
     * Timer.cancel followed by purge stops pending tasks. The field is not cleared, so a second
     * cancel on the same timer is a harmless repeat.
     */
    private fun cancelTimer() {
        startPlayingTimeoutTimer
            ?.let {
                it.cancel()
                it.purge()
            }
    }

    /**
     * dto.data is expected to be JSON with a string "type" and a boolean "state". On a parse
     * error, the defaults "" and false still go through ServicesType.parse and
     * ServicesState.parse. PAUSED and STOPPED both stop the player, and other states leave the
     * player alone.
     */
    private fun changeStateReceived(dto: WebRtcSignallingDto) {
        Timber.d("WebRtc changeStateReceived dto: $dto")
        var type: String = ""
        var state: Boolean = false

        try {
            val json = JSONObject(dto.data)
            type = json.getString("type")
            state = json.getBoolean("state")

        } catch (e: JSONException) {
            Timber.e("WebRtc error parsing json data.")
        }
        val servicesType = ServicesType.parse(type)
        val servicesState = ServicesState.parse(state)

        // Player start and stop use the id derived from the dto, while the listener notices below
        // use this receiver's own directionId.
        val directionIdentifier = dto.connectionDirectionAgentId()
        if (servicesType == ServicesType.VIDEO) {
            shouldReceiveVideo = servicesState == ServicesState.RUNNING
            when (servicesState) {
                ServicesState.RUNNING -> mediaServicesController.startAgentVideoPlayer(directionIdentifier)
                ServicesState.PAUSED -> mediaServicesController.stopAgentVideoPlayer(directionIdentifier)
                ServicesState.STOPPED -> mediaServicesController.stopAgentVideoPlayer(directionIdentifier)
                else -> {}
            }
            Timber.d("WebRtc shouldReceiveVideo new state: $shouldReceiveVideo")
        }
        if (servicesType == ServicesType.AUDIO) {
            shouldReceiveAudio = servicesState == ServicesState.RUNNING
            when (servicesState) {
                ServicesState.RUNNING -> mediaServicesController.startAgentAudioPlayer(directionIdentifier)
                ServicesState.PAUSED -> mediaServicesController.stopAgentAudioPlayer(directionIdentifier)
                ServicesState.STOPPED -> mediaServicesController.stopAgentAudioPlayer(directionIdentifier)
                else -> {}
            }
            Timber.d("WebRtc shouldReceiveAudio new state: $shouldReceiveAudio")
        }

        // The outward callback runs after the flags are updated, so shouldReceiveAudio and
        // shouldReceiveVideo already reflect this message.
        changeStateReceivedCallback?.invoke(dto)

        mediaServicesController.notifyConsultantMediaChangedListeners(
            servicesType,
            servicesState,
            directionId
        )

        // Screen sharing is announced as SCREEN RUNNING through the video path, so a video STOP
        // also sends SCREEN STOPPED to close it.
        if(servicesType == ServicesType.VIDEO && servicesState == ServicesState.STOPPED) {
            mediaServicesController.notifyConsultantMediaChangedListeners(
                ServicesType.SCREEN,
                servicesState,
                directionId
            )
        }
    }

    /**
     * The answer is created with the receiver's SDP constraints, and the generated description
     * gets a trailing line break if it lacks one before being stored as an ANSWER. Only the create
     * callbacks matter for createAnswer.
     */
    private fun createAnswerSuccess(success: () -> Unit,
                                    failed: () -> Unit) {

        val peerConnection = webRtcConnection.peerConnection ?: return

        peerConnection.createAnswer(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                val sdpResponse = sessionDescription.description!!.maybeAddLineBreakToEnd()
                answer = SessionDescription(SessionDescription.Type.ANSWER, sdpResponse)
                Timber.d("WebRTC createAnswerSuccess directionId:${directionId}")
                success()
            }
            override fun onSetFailure(error: String) {
            }
            override fun onSetSuccess() {
            }
            override fun onCreateFailure(error: String) {
                Timber.e("WebRTC createAnswer directionId:${directionId} error: $error")
                failed()
            }
        }, sdpConstraints())
    }

    /**
     * The dto data must be non-null, because the force-unwrap throws on null, and it is handed
     * unchanged to the connection.
     */
    private fun iceReceived(webRtcSignallingDto: WebRtcSignallingDto) {
        val data = webRtcSignallingDto.data
        Timber.d("WebRtc iceReceived directionId:${directionId}: $data")
        webRtcConnection.remoteIceReceived(data!!)
    }

    /**
     * Audio or video, whichever is reported first, stops the start-playing timer for the current
     * offer. It sets the next offer's wait to 5_000 and restarts the observer from a fresh start.
     * For example, if audio level rises first, the watchdog starts then; later video frames call
     * in again, find the flag false and return early.
     */
    private fun onRemoteAudioVideoPlaying() {

        if (!activeOnRemoteVideoPlaying)
        {
            return
        }

        cancelTimer()
        waitForVideoDelayProvider.delay = 5_000
        activeOnRemoteVideoPlaying = false

        Timber.d("WebRTC remote video started playing. Enabling watchdog. directionId:${directionId}")

        webRtcConnectionObserver?.let { observer ->
            observer.dispose()
            observer.start()
        }

        startedPlayback = true

        gotRemoteStreamCallback?.invoke()
    }

    /**
     * The offer needs sdp.type, sdp.sdp, hasAudio and hasVideo; hasScreen is optional and defaults
     * to false. The flags are set before the SessionDescription is built, so a later JSONException
     * can leave them updated even though failed() is called.
     */
    private fun parseOffer(offer: JSONObject,
                                   success: () -> Unit,
                                   failed: () -> Unit) {

        try {
            val sdpType = offer.getJSONObject("sdp").getString("type")
            val sdpData = offer.getJSONObject("sdp").getString("sdp")
            val hasAudio = offer.getBoolean("hasAudio")
            val hasVideo = offer.getBoolean("hasVideo")

            Timber.d("WebRTC getOffer: parsed offer: type: $sdpType sdp: ${sdpData.sdpForDebug()} hasAudio: $hasAudio hasVideo: $hasVideo")
            shouldReceiveAudio = offer.getBoolean("hasAudio")
            shouldReceiveVideo = offer.getBoolean("hasVideo")
            shouldReceiveScreen = offer.optBoolean("hasScreen", false)
            val fixedSdp = prepareFixedSdp(offer)
            offer!!.let {
                this.offer = SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(offer.getJSONObject("sdp")
                        .getString("type")),
                    fixedSdp
                )
                success?.let { it() }
            }
        } catch (e: JSONException) {
            Timber.e("WebRtc error parsing json data." + e)
            failed?.let { it() }
        }
    }

    private fun prepareFixedSdp(offer: JSONObject): String {
        // Replace a=extmap-allow-mixed
        val sdp = offer!!.getJSONObject("sdp").getString("sdp")
        // This removes every exact "a=extmap-allow-mixed\r\n" line; a copy of that attribute that
        // ends with a bare "\n" is left in place.
        return sdp.toString().replace("a=extmap-allow-mixed\r\n", "")
    }

    private fun sdpConstraints(): MediaConstraints {
        // A new constraints object is built on each call.
        return LivebankWebRtcSdpMediaConstraints()
    }

    /**
     * The answer is sent only if a sender is still set; after dispose clears it, the chain ends in
     * failed().
     */
    private fun sendAnswerSuccess(success: () -> Unit, failed: () -> Unit) {

        answerToSendCallback?.let {
            answerToSendCallback!!(answer!!)
            Timber.d("WebRTC sendAnswer directionId:${directionId } success")
            success()
        } ?: failed()
    }

    /**
     * Each kind of playback is reported once, and only when its level is above zero and the
     * matching flag is set. For example, audio ticks at 0.0 do nothing; the first tick at 0.02
     * with shouldReceiveAudio true starts the audio player, sends AUDIO RUNNING, runs the playing
     * hook and latches.
     */
    private fun sendAudioVideoStatus(directionId: String, audioOutputLevel: Double, videoFramesDecoded: Long) {

        TraceLog.trace("Sending audio video status in webrtc receiver directionId:$directionId, shouldReceiveAudio:$shouldReceiveAudio, shouldReceiveVideo:$shouldReceiveVideo, shouldReceiveScreen:$shouldReceiveScreen, audioOutputLevel:$audioOutputLevel, videoFramesDecoded:$videoFramesDecoded")

        if (!audioStatusSent && audioOutputLevel > 0 && shouldReceiveAudio) {
            mediaServicesController.startAgentAudioPlayer(directionId)
            mediaServicesController.notifyConsultantMediaChangedListeners(
                ServicesType.AUDIO,
                ServicesState.RUNNING,
                directionId
            )
            onRemoteAudioVideoPlaying()
            audioStatusSent = true
        }
        // Video counts as playing once the decoded-frame rate is above zero. This shares its latch
        // with the stream handler, so only the first of the two reports.
        if (!videoStatusSent && videoFramesDecoded > 0 && shouldReceiveVideo) {
            TraceLog.trace("videoStatusSent hashCode:${hashCode()}directionId:$directionId, videoStatusSent:$videoStatusSent")
            mediaServicesController.startAgentVideoPlayer(directionId)

            val serviceType = if (shouldReceiveScreen) { ServicesType.SCREEN } else { ServicesType.VIDEO }

            mediaServicesController.notifyConsultantMediaChangedListeners(
                serviceType,
                ServicesState.RUNNING,
                directionId
            )

            onRemoteAudioVideoPlaying()
            videoStatusSent = true

        }
    }

    /**
     * The answer from createAnswerSuccess becomes the local description. Only the set callbacks
     * matter for setLocalDescription, so the create callbacks do nothing.
     */
    private fun setAnswerSuccess(success: () -> Unit, failed: () -> Unit) {

        val peerConnection = webRtcConnection.peerConnection ?: return

        peerConnection.setLocalDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {}
            override fun onSetFailure(error: String) {
                Timber.e("WebRTC setAnswer directionId:${directionId} failed: $error")
                failed() }
            override fun onSetSuccess() {
                Timber.d("WebRTC setAnswer directionId:${directionId} success")
                success() }

            override fun onCreateFailure(error: String) {
                //do nothing
            }
        }, answer)
    }

    /**
     * On success, webRtcConnection.setRemoteDescriptionSet() is called before the chain continues.
     * onCreateFailure only logs and does not end the chain through failed().
     */
    private fun setOfferSuccess(success: () -> Unit, failed: () -> Unit) {

        val peerConnection = webRtcConnection.peerConnection ?: return

        peerConnection.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                Timber.d("WebRTC setOffer onCreateSuccess:$directionId, var1:${sessionDescription}")
            }
            override fun onSetSuccess() {
                webRtcConnection.setRemoteDescriptionSet()
                Timber.d("WebRTC setOffer directionId:${directionId} success")
                success()
            }
            override fun onCreateFailure(error: String) {
                Timber.e("WebRTC setOffer onCreateFailure:$directionId, var1:$error")
            }
            override fun onSetFailure(error: String) {
                Timber.d("WebRTC setOffer directionId:${directionId} error:  $error")
                failed()
            }
        }, offer)
    }

    /**
     * This runs on the Timer thread. Clearing the flag means playback that arrives later for this
     * offer no longer restarts the observer. No reconnect request is sent here; the log only
     * prints the flag.
     */
    private fun startPlayingTimeouted() {

        activeOnRemoteVideoPlaying = false

        val delayMs = waitForVideoDelayProvider.delay
        val delaySeconds = delayMs.toDouble() / 1_000

        Timber.d("WebRTC offer received but wasn't able to start video playback within ${delaySeconds}ms. directionId:${directionId} Sending reconnect request: $useExperimentalReconnectsOnTimeout")

        // The next wait is the current one plus 5, capped at 30. For example, 5000 becomes 5005
        // and is capped to 30, 20 becomes 25, and 30 becomes 35 and is capped back to 30.
        val waitDelay = delayMs + 5
        val trimmed = if (waitDelay > 30L) { 30L } else { waitDelay }

        waitForVideoDelayProvider.delay = trimmed
    }

    companion object {
        const val useExperimentalReconnectsOnTimeout = false
        const val useExperimentalReconnectsOnMuted = true
    }
}
