/*
 * Runs the sending side of a WebRTC call. It builds a peer connection, attaches local audio and
 * video senders, and creates an offer. It sets that offer as the local description and sends it
 * over signalling, then applies the returned answer with bitrate caps written into its SDP. The
 * constructor injects dependencies, picks caps from the sender mode, creates the connection and
 * registers answer and ICE callbacks keyed by the credential. `sendMediaStream` starts the chain,
 * and each step runs only from the previous step's success callback. `hasAudio` and `hasVideo` are
 * shared state read by offer trimming, the offer payload, sender creation and the stats callbacks.
 * `dispose` stops stats, unregisters callbacks, stops the connection and strips the stream's
 * tracks.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsAggregator
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.WebRtcBandwidthHandler
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.android.webrtc.constraints.LivebankWebRtcOfferMediaConstraints
import com.zennotor.vcc.android.webrtc.dto.sdpForDebug
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcSenderMetrics
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpSender
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

/**
 * The credential keys every signalling call and callback registration. `clientAudioRunning` and
 * `clientVideoRunning` are the initial media states that `sendMediaStream` applies.
 */
class LivebankWebRtcSender(private val turnUrl: TurnUrl?, override val credential: String,
	private val webRtcSignalling: WebRtcSignalling,
	bundlePolicy: PeerConnection.BundlePolicy, private val clientAudioRunning: Boolean, private val clientVideoRunning: Boolean, private val interactionEventAggregator : IInteractionEventAggregator,
	private val directionId: String, private val senderMode: SenderMode, private val webRtcObject: WebRtcObject, webRtcProvider: IWebRtcProvider):
		WebRtcSender {

	/**
	 * Becomes true the first time a stats tick reports a sent audio or video bitrate above zero;
	 * nothing here resets it.
	 */
	private var firstDataSent = false
	/**
	 * Written by `sendMediaStream`, `setStatePrivate` and `disposeTrackPrivate`; read when
	 * creating senders, trimming the offer, building the offer payload and logging stats.
	 */
	override var hasAudio = false
	override var hasVideo = false
	private var webRtcConnectionStatsProvider: LivebankWebRtcConnectionStatsProvider? = null
	/**
	 * The connection's own ICE callback, set in `sendMediaStream`, reads this field for each
	 * candidate, so replacing it or nulling it in `dispose` takes effect at once.
	 */
	override var iceToSendCallback: ((JSONObject) -> Unit)? = null
		set(value) {
			field = value
			Timber.d("WebRTC Sender setIceToSendCb: ${if (value != null) "OK" else "null"}")
		}
	private var audioSender: RtpSender? = null
	private var webRtcConnection: LivebankWebRtcConnection? = null
	/**
	 * `answer` and `offer` carry session descriptions between the asynchronous steps:
	 * `createOfferSuccess` stores `offer`, which `setOfferSuccess` and `sendOfferSuccess` then
	 * read.
	 */
	private var answer: SessionDescription? = null
	private var offer: SessionDescription? = null
	private var videoSender: RtpSender? = null

	/**
	 * Stays 0 until `setMaxBandwidthKbps` runs in init; a video cap of 0 would skip the answer
	 * rewrite.
	 */
	private var maxAudioBandwidthKbps = 0
	private var maxVideoBandwidthKbps = 0

	@Inject
	lateinit var statsAggregator: InteractionStatsAggregator

	@Inject
	internal lateinit var webRtcSenderMetrics: WebRtcSenderMetrics
	private val webRtcBandwidthHandler = WebRtcBandwidthHandler()

	init {
		// Injection runs first so the lateinit fields are ready before any callback can use them.
		InjectionCoreContext.getCoreComponent().inject(this)
		setMaxBandwidthKbps()
		// The connection is created before the callbacks are registered, because `iceReceived`
		// forwards into it.
		this.webRtcConnection = LivebankWebRtcConnection(this.credential, this.turnUrl, bundlePolicy, webRtcProvider)
		webRtcSignalling.setAnswerReceivedCallback(credential) { answerReceived(it) }
		webRtcSignalling.setIceReceivedCallback(credential) { iceReceived(it) }
		// Default route for local ICE candidates: straight to signalling under this credential.
		this.iceToSendCallback = { iceJson -> this.webRtcSignalling.sendIce(this.credential, iceJson) }
	}

	/**
	 * Parses the answer JSON, rewrites its SDP with the caps when the video cap is positive, and
	 * applies it. In DEFAULT mode the map is audio 50 and video 300. SCREENSHARING still rewrites
	 * (audio 0, video 500). On a JSONException, parsing fails before `answer` is assigned, so the
	 * previous value stays and nothing is applied.
	 */
	private fun answerReceived(webRtcSignallingDto: WebRtcSignallingDto) {
		try {
			val data = webRtcSignallingDto.data
			answer = createSessionDescription(JSONObject(data))
			if (maxVideoBandwidthKbps > 0) {
				Timber.d("WebRTC answer received: modifying to send video bitrate: " + maxVideoBandwidthKbps + " audio bitrate: " + maxAudioBandwidthKbps)
				val map: Map<String, Int> = hashMapOf("audio" to maxAudioBandwidthKbps, "video" to maxVideoBandwidthKbps)
				val newType = answer?.type
				val newSdp = webRtcBandwidthHandler.setApplicationSpecificBandwidth(answer?.description!!, map)
				answer = SessionDescription(newType, newSdp)
				Timber.d("WebRTC modified answer sdp to be set: " + answer?.description?.sdpForDebug())
			}
			setAnswerSuccess(
				{
					Timber.d("WebRTC answer received and set correctly")
				},
				{
					Timber.e("WebRTC setAnswerSuccess failed")
				})
		} catch (e: JSONException) {
			Timber.e("WebRTC changeStateReceived cannot parse Data json: $e")
		}

	}

	/**
	 * Creates an audio sender tied to the local stream id and attaches the local audio track. The
	 * false flag means the sender does not take ownership of the track, which stays with
	 * `webRtcObject`.
	 */
	private fun createAudioSender() {
		Timber.d("WebRTC createAudioSender directionId:" + directionId)
		this.audioSender = this.webRtcConnection?.peerConnection?.createSender(MediaStreamTrackKindAudio, webRtcObject.localMediaStream?.id)
		if (webRtcObject.localAudioTrack != null) {
			this.audioSender?.setTrack(webRtcObject.localAudioTrack!!, false)
		} else {
			Timber.e("WebRTC could not create localAudioTrack")
		}
	}

	/**
	 * Creates an offer with the offer media constraints. When video is off, the BUNDLE group is
	 * trimmed to audio before the offer is stored. Exceptions thrown synchronously are logged and
	 * reported through `failed`.
	 */
	private fun createOfferSuccess(success: () -> Unit, failed: () -> Unit) {
		try {
			Timber.d("WebRTC about to create offer")
			webRtcConnection?.peerConnection?.createOffer(
				object : SdpObserver {
					override fun onCreateFailure(s: String) {

					}

					override fun onCreateSuccess(sessionDescription: SessionDescription) {
						var sdp = sessionDescription.description
						if (!hasVideo) {
							Timber.d("WebRTC about to remove video section from offer SDP")
							sdp = removeVideoFromSdp(sdp)
						}
						Timber.d("WebRTC created and changed offer: " + sdp.sdpForDebug())
						offer = SessionDescription(SessionDescription.Type.OFFER, sdp)
						if (offer != null) {
							success.invoke()
						} else {
							Timber.e("WebRTC failed to create offer session description!")
							failed.invoke()
						}
					}

					override fun onSetFailure(s: String) {

					}


					override fun onSetSuccess() {

					}
				}, LivebankWebRtcOfferMediaConstraints())
		} catch (e: Exception) {
			Timber.e(e, "WebRTC createOfferSuccess error")
			failed.invoke()
		}
	}

	private fun createSessionDescription(data: JSONObject): SessionDescription {
		// Upper-casing with `Locale.ROOT` maps "answer" to `ANSWER` on any device locale. A
		// missing "type" or "sdp" key throws JSONException to the caller.
		val type = SessionDescription.Type.valueOf(data.getString("type").uppercase(Locale.ROOT))
		val sdp = data.getString("sdp")
		return SessionDescription(type, sdp)
	}

	private fun createVideoSender() {
		Timber.d("WebRTC createVideoSender directionId:" + directionId)
		this.videoSender = this.webRtcConnection?.peerConnection?.createSender(MediaStreamTrackKindVideo, webRtcObject.localMediaStream?.id)
		if (webRtcObject.localVideoTrack != null) {
			this.videoSender?.setTrack(webRtcObject.localVideoTrack!!, false)
		} else {
			Timber.e("WebRTC could not create localVideoTrack")
		}
	}

	/**
	 * Disables only the first track of the given kind, detaches it from the sender and clears the
	 * flag. The track stays in the stream, and any type other than "audio" or "video" does
	 * nothing.
	 */
	private fun disposeTrackPrivate(type: String) {
		Timber.d("WebRTC disposeTrackPrivate: $type")
		if (type == MediaStreamTrackKindVideo) {
			webRtcObject.localMediaStream?.videoTracks?.firstOrNull()?.setEnabled(false)
			videoSender?.setTrack(null, false)
			hasVideo = false
		} else if (type == MediaStreamTrackKindAudio) {
			webRtcObject.localMediaStream?.audioTracks?.firstOrNull()?.setEnabled(false)
			audioSender?.setTrack(null, false)
			hasAudio = false
		}
	}

	/**
	 * The raw data string goes unparsed to the connection.
	 */
	private fun iceReceived(webRtcSignallingDto: WebRtcSignallingDto) {
		val data = webRtcSignallingDto.data
		Timber.d("WebRTC iceReceived: $data")
		webRtcConnection?.remoteIceReceived(data)
	}

	// Drops the video entry from the BUNDLE group so the offer advertises audio only
	private fun removeVideoFromSdp(sdp: String): String {
		var ret = sdp
		ret = ret.replace("a=group:BUNDLE audio video", "a=group:BUNDLE audio")
		return ret
	}

	/**
	 * Sends a payload shaped like
	 * {"sdp":{"type":"offer","sdp":"..."},"hasVideo":true,"hasAudio":true,"turnUrlIp":"..."}.
	 * `canonicalForm` yields the lower-case type, and `turnUrlIp` is an empty string when there is
	 * no TURN URL.
	 */
	private fun sendOfferSuccess(success: () -> Unit, failed: () -> Unit) {
		try {
			val expectedDesc = JSONObject()
			expectedDesc.put("type", offer?.type?.canonicalForm())
			expectedDesc.put("sdp", offer?.description)

			val dataToSend = JSONObject()
			dataToSend.put("sdp", expectedDesc)
			dataToSend.put("hasVideo", hasVideo)
			dataToSend.put("hasAudio", hasAudio)
			dataToSend.put("turnUrlIp", turnUrl?.ip ?: "")

			this.webRtcSignalling.sendOffer(credential, dataToSend)
			success.invoke()
		} catch (e: Exception) {
			Timber.e(e, "WebRTC sendOfferSuccess error")
			failed.invoke()
		}
	}

	/**
	 * Applies `answer` as the remote description. Only on success is the connection told via
	 * `setRemoteDescriptionSet`, before `success` runs.
	 */
	private fun setAnswerSuccess(success: () -> Unit, failed: () -> Unit) {
		webRtcConnection?.peerConnection?.setRemoteDescription(object : SdpObserver {
			override fun onCreateFailure(error: String) {

			}

			override fun onCreateSuccess(sessionDescription: SessionDescription) {

			}

			override fun onSetSuccess() {
				Timber.d("WebRTC setAnswer success")
				this@LivebankWebRtcSender.webRtcConnection?.setRemoteDescriptionSet()
				success()
			}

			override fun onSetFailure(error: String) {
				Timber.e("WebRTC setAnswer failed: " + error)
				failed()
			}

		}, answer)
	}

	// Sender bitrate limits in kbps, depending on the sender mode
	private fun setMaxBandwidthKbps() {
		when(senderMode) {
			SenderMode.DEFAULT -> {
				maxAudioBandwidthKbps = 50
				maxVideoBandwidthKbps = 300
			}
			// KYC and OLP share the same caps.
			SenderMode.KYC, SenderMode.OLP -> {
				maxAudioBandwidthKbps = 50
				maxVideoBandwidthKbps = 900
			}
			SenderMode.SCREENSHARING -> {
				maxAudioBandwidthKbps = 0
				maxVideoBandwidthKbps = 500
			}
		}
	}

	/**
	 * Sets the stored offer as the local description; the outcome arrives through `onSetSuccess`
	 * or `onSetFailure`.
	 */
	private fun setOfferSuccess(success: () -> Unit, failed: () -> Unit) {
		try {
			webRtcConnection?.peerConnection?.setLocalDescription(object : SdpObserver {
				override fun onCreateSuccess(sessionDescription: SessionDescription) {

				}

				override fun onSetSuccess() {
					Timber.d("WebRTC set offer succeeded")
					success.invoke()
				}

				override fun onCreateFailure(error: String) {

				}


				override fun onSetFailure(error: String) {
					Timber.e("WebRTC set offer error: $error")
					failed.invoke()
				}
			}, offer)
		} catch (e: Exception) {
			Timber.e(e, "WebRTC setOfferSuccess error")
			failed.invoke()
		}
	}

	/**
	 * Acts on the first track of the kind only. The flag changes only when such a track exists;
	 * otherwise it keeps its earlier value.
	 */
	private fun setStatePrivate(newState: Boolean, type: String) {
		Timber.d("WebRTC setState: $type newState: $newState")
		if (type == MediaStreamTrackKindVideo) {
			Timber.d("WebRTC setStatePrivate video setState: $type newState: $newState")
			webRtcObject.localMediaStream?.videoTracks?.firstOrNull()?.also { localTrack ->
				localTrack.setEnabled(newState)
				hasVideo = newState
			}
		} else if (type == MediaStreamTrackKindAudio) {
			Timber.d("WebRTC setStatePrivate audio setState: $type newState: $newState")
			webRtcObject.localMediaStream?.audioTracks?.firstOrNull()?.also { localTrack ->
				localTrack.setEnabled(newState)
				hasAudio = newState
			}
		}
	}

	/**
	 * Stops stats first, then unregisters the answer and ICE callbacks so late signalling no
	 * longer reaches this instance. It then removes the stream, stops the connection and drops it.
	 * Track cleanup happens only when a local stream exists.
	 */
	override fun dispose() {
		Timber.d("WebRTC dispose directionId:" + directionId)
		webRtcConnectionStatsProvider?.also {
			Timber.d("WebRTC stopping gathering sender metrics directionId:" + directionId)
			it.cancel()
		}
		webRtcSignalling.setAnswerReceivedCallback(this.credential, null)
		webRtcSignalling.setIceReceivedCallback(this.credential, null)
		this.iceToSendCallback = null
		this.webRtcConnection?.peerConnection?.removeStream(webRtcObject.localMediaStream)
		webRtcConnection?.stop()
		Timber.d("WebRTC dispose directionId:" + directionId + " after webRtcConnection stop ")
		this.webRtcConnection = null

		webRtcObject.localMediaStream?: return
		Timber.d("WebRTC dispose directionId:" + directionId + " stopping total stream tracks: "
				+ (webRtcObject.localMediaStream?.audioTracks!!.size + webRtcObject.localMediaStream?.videoTracks!!.size))
		webRtcObject.localMediaStream?.also {
			disposeStreamTracks(it)
		}
	}

	override fun disposeStreamTracks(mediaStream: MediaStream) {
		Timber.d("WebRTC disposeStreamTracks")
		// Each pass removes the current first track until the list is empty, so removing while
		// iterating never skips an entry.
		while (mediaStream.audioTracks.size > 0) {
			mediaStream.removeTrack(mediaStream.audioTracks?.firstOrNull())
		}

		while (mediaStream.videoTracks.size > 0) {
			mediaStream.removeTrack(mediaStream.videoTracks?.firstOrNull())
		}
	}


	/**
	 * Disables the track locally, then tells the remote side through a change-state message
	 * carrying the credential, false and the track type.
	 */
	override fun disposeTrack(type: String) {
		disposeTrackPrivate(type)
		val jSONObject = com.zennotor.vcc.android.webrtc.dto.JSONObject(this.credential, false, type)
		this.webRtcSignalling.sendChangeState(credential, jSONObject)
	}

	/**
	 * Reports the cached flag, not the track's enabled state; an unknown type is logged and
	 * returns false.
	 */
	fun getState(type: String): Boolean {
		val result: Boolean
		if (type == MediaStreamTrackKindVideo) {
			result = hasVideo
		} else if (type == MediaStreamTrackKindAudio) {
			result = hasAudio
		} else {
			Timber.e("WebRTC unknown type: " + type)
			result = false
		}
		return result
	}

	/**
	 * Does nothing when there is no local stream; otherwise it starts with the constructor's audio
	 * and video flags.
	 */
	override fun sendMediaStream() {
		Timber.d("WebRTC sendMediaStream directionId:" + directionId + ", localMediaStream:" + webRtcObject.localMediaStream)
		webRtcObject.localMediaStream?.also {
			sendMediaStream(it, clientVideoRunning, clientAudioRunning, directionId)
		}
	}

	private fun sendMediaStream(stream: MediaStream, video: Boolean, audio: Boolean, directionId:String) {
		Timber.d("WebRTC sendMediaStream video: " + video + ", audio: " + audio + ", directionId:" + directionId)
		// Flags are set before `setStatePrivate`, so a missing track leaves them as requested
		// rather than false.
		webRtcObject.localMediaStream = stream
		hasVideo = video
		hasAudio = audio
		setStatePrivate(video, MediaStreamTrackKindVideo)
		setStatePrivate(audio, MediaStreamTrackKindAudio)

		Timber.d("WebRTC sendMediaStream hasVideo: " + hasVideo + " , hasAudio: " + hasAudio)

		webRtcConnection?.also{
			// Bridges connection ICE to the replaceable `iceToSendCallback` field instead of
			// capturing its current value.
			it.iceToSendCallback = {
				iceJson ->
				iceToSendCallback?.also {
					it.invoke(iceJson)
				}
			}
		}

		webRtcConnection?.also {
			// Chain order: peer connection, then senders, addStream, create offer, set local, send
			// offer, start stats. A failure at any step only logs and stops the chain.
			it.createPeerConnection(success = {
				Timber.d("WebRTC createPeerConnection hasAudio:" + this.hasAudio + ", hasVideo:" + this.hasVideo + " directionId:" + directionId)
				if (this.hasAudio) {
					this.createAudioSender()
				}
				if (this.hasVideo) {
					this.createVideoSender()
				}

				this.webRtcConnection?.addStream(webRtcObject.localMediaStream!!)

				this.createOfferSuccess(
					{
						this.setOfferSuccess(
							{
								this.sendOfferSuccess({
									Timber.d("WebRTC ok so far: waiting for answer... directionId:" + directionId)
									Timber.d("WebRTC starting gathering sender metrics. directionId:" + directionId)
									val connectionProvider = this.webRtcConnection

									// Stats gathering starts only after the offer was sent, with
									// 100L as the polling argument. `dispose` cancels it.
									this.webRtcConnectionStatsProvider =
											LivebankWebRtcConnectionStatsProvider(webRtcSenderMetrics, LivebankWebRtcConnectionStatsProvider.WebrtcConnectionStatsType.SENDER,
													connectionProvider?.peerConnection, 100L, tickAudioCallback = {
												values ->
												if (!firstDataSent && values.audioSentBytesRateBitrateKbps > 0f) {
													firstDataSent = true
												}
												if (directionId == "a") {
													statsAggregator.putSentAudioLog(values.audioSentBytesRateBitrateKbps)
													// Without video, the frames-per-second log receives
													// the audio packet rate. With video, it receives the
													// video frame rate, in the video callback below.
													if (!hasVideo) {
														statsAggregator.putSentFramesPerSecondLog(values.audioSentPacketsRate)
													}
												}
												TraceLog.trace("WebRTC webRtcConnectionStats stats tickAudioCallback LivebankWebRtcSender values:" + values + " directionId:" + directionId)
											}, tickVideoCallback = {
												values ->
												if (!firstDataSent && values.videoSentBytesRateBitrateKbps > 0f) {
													firstDataSent = true
												}
												if (directionId == "a") {
													statsAggregator.putSentVideoLog(values.videoSentBytesRateBitrateKbps)
													if (hasVideo) {
														statsAggregator.putSentFramesPerSecondLog(values.videoSentFramesRate)
													}
												}
												TraceLog.trace("WebRTC webRtcConnectionStats stats tickVideoCallback LivebankWebRtcSender values:" + values  + " directionId:" + directionId)
											}, interactionEventAggregator = interactionEventAggregator, directionId = directionId)
								},
										{
											Timber.e("WebRTC sendOfferSuccess failed directionId:" + directionId)
										}
								)
							},
							{
								Timber.e("WebRTC setOfferSuccess failed directionId:" + directionId)
							}
						)
					}, {
						Timber.e("WebRTC createOfferSuccess failed directionId:" + directionId)
					}
				)
			}, failed = {
				Timber.e("WebRTC createPeerConnection failed directionId:" + directionId)
			}, senderMode = senderMode, isReconnect = webRtcObject.isReconnect)
		}
	}

	companion object {
		/**
		 * These strings serve both as sender track kinds and as the type values in signalling
		 * messages.
		 */
		const val MediaStreamTrackKindAudio = "audio"
		const val MediaStreamTrackKindVideo = "video"
	}

}
