/*
 * Polls a peer connection's statistics on a fixed-rate timer and fans the results out to audio and
 * video callbacks, an on-screen debug event and a remote-frame-size update. Construction injects
 * dependencies and starts polling at once. Each tick requests a fresh report into the stats object
 * shared for this direction id, then reads that object's getters. Stats objects live in a
 * companion map keyed by direction id, so a receiver provider and a sender provider for the same
 * id read and write one object. cancel stops the timer and clears only this provider's half.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.vcc.android.components.video.rvframe.RvFrameEventAggregator
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcGeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.WebRtcMetrics
import org.webrtc.PeerConnection
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * intervalMillis is both the timer period and the interval passed to getStats; with the defaults
 * the first tick runs about 200 ms after construction, then every 1000 ms.
 */
class LivebankWebRtcConnectionStatsProvider(
    val metrics: WebRtcMetrics?,
    val name: WebrtcConnectionStatsType,
    private val peerConnection: PeerConnection?,
    private var intervalMillis: Long = 1000,
    private var timerStartDelayMillis: Long = 200,
    private var tickAudioCallback: ((WebRtcConnectionStatsAudioValues) -> Unit)?,
    private var tickVideoCallback: ((WebRtcConnectionStatsVideoValues) -> Unit)?,
    private val interactionEventAggregator: IInteractionEventAggregator,
    private val directionId: String
) {

    enum class WebrtcConnectionStatsType {
        RECEIVER,
        SENDER
    }

    private var intervalTimer: Timer? = null
    /**
     * Last remote frame size sent to rvFrameEventAggregator; starting at 0 means the first nonzero
     * size seen triggers an update.
     */
    private var lastRVFrameHeight: Long = 0
    private var lastRVFrameWidth: Long = 0

    /**
     * Filled by the inject call in init, which runs before start, so tick never reaches this
     * property uninitialized.
     */
    @Inject
    internal lateinit var rvFrameEventAggregator: RvFrameEventAggregator

    /**
     * A cancelled Timer cannot be scheduled again, which is why start builds a new one after
     * calling this.
     */
    private fun cancelTimer() {
        intervalTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    /**
     * Creates the direction's stats object lazily on first use; later calls, from this or any
     * other provider with the same direction id, get that same object.
     */
    private fun findStats(): WebRtcConnectionStats {
        if (statsMap[directionId] == null) {
            statsMap[directionId] = LivebankWebRtcConnectionStats()
        }
        return statsMap[directionId]!!
    }


    /**
     * Publishes both receiver and sender figures whatever this provider's type, because the shared
     * object holds both halves.
     */
    private fun sendOnScreenDebugEvent() {
            val s = findStats()
               val webRtcGeneralScreenDebugInfo = WebRtcGeneralScreenDebugInfo(
                s.videoReceivedFramesReceivedRate,
                s.audioReceivedBytesRateBitrateKbps,
                s.videoReceivedBytesRateBitrateKbps,
                s.remoteVideoFrameWidth,
                s.remoteVideoFrameHeight,

                s.videoSentFramesRate,
                s.audioSentBytesRateBitrateKbps,
                s.videoSentBytesRateBitrateKbps,
                s.localVideoFrameWidth,
                s.localVideoFrameHeight,

                s.receiverTimerInterval,
                s.senderTimerInterval,
                s.lastDownlinkChangeType,
                directionId
            )
            interactionEventAggregator.publish(OnScreenDebugEvent(webRtcGeneralScreenDebugInfo))

    }

    private fun sendRVFrameChangedEvent() {
        rvFrameEventAggregator.updateLastRVFrame(directionId, lastRVFrameWidth, lastRVFrameHeight)
    }

    /**
     * Runs on the Timer's background thread, not on the thread that built the provider.
     */
    private fun tick() {
        val s = findStats()
        // The report requested here arrives later, so the getters below read values parsed from
        // earlier deliveries; on the first tick they are still the defaults.
        s.getStats(peerConnection, name, intervalMillis, metrics, directionId)
        TraceLog.trace("Parsed webrtc connection stats for directionId:$directionId:$s")
        val remoteVideoFrameHeight = s.remoteVideoFrameHeight
        val remoteVideoFrameWidth = s.remoteVideoFrameWidth

        // Example: starting from 0x0, a remote size of 640x360 sends one update; further ticks at
        // 640x360 send nothing, and a change to 1280x720 sends another.
        if (lastRVFrameWidth != remoteVideoFrameWidth || lastRVFrameHeight != remoteVideoFrameHeight) {
            lastRVFrameWidth = remoteVideoFrameWidth
            lastRVFrameHeight = remoteVideoFrameHeight
            sendRVFrameChangedEvent()
        }

        tickAudioCallback?.let {
            it.invoke(
                WebRtcConnectionStatsAudioValues(
                    localAudioOutputLevel = s.localAudioOutputLevel,
                    remoteAudioOutputLevel = s.remoteAudioOutputLevel,
                    audioReceivedBytesRateBitrateKbps = s.audioReceivedBytesRateBitrateKbps,
                    audioReceivedPacketRate = s.audioReceivedPacketsRate,
                    audioSentBytesRateBitrateKbps = s.audioSentBytesRateBitrateKbps,
                    audioSentPacketsRate = s.audioSentPacketsRate,
                    localAudioCodecName = s.localAudioCodecName,
                    remoteAudioCodecName = s.remoteAudioCodecName
                )
            )
        }

        // The video values also carry the audio levels, bitrates and codec names, so a video
        // listener needs no audio callback.
        tickVideoCallback?.let {
            it.invoke(
                WebRtcConnectionStatsVideoValues(
                    localAudioOutputLevel = s.localAudioOutputLevel,
                    remoteAudioOutputLevel = s.remoteAudioOutputLevel,
                    audioReceivedBytesRateBitrateKbps = s.audioReceivedBytesRateBitrateKbps,
                    audioSentBytesRateBitrateKbps = s.audioSentBytesRateBitrateKbps,
                    localAudioCodecName = s.localAudioCodecName,
                    remoteAudioCodecName = s.remoteAudioCodecName,
                    localVideoFrameWidth = s.localVideoFrameWidth,
                    localVideoFrameHeight = s.localVideoFrameHeight,
                    remoteVideoFrameWidth = s.remoteVideoFrameWidth,
                    remoteVideoFrameHeight = s.remoteVideoFrameHeight,
                    videoReceivedBytesRateBitrateKbps = s.videoReceivedBytesRateBitrateKbps,
                    videoSentBytesRateBitrateKbps = s.videoSentBytesRateBitrateKbps,
                    localVideoCodecName = s.localVideoCodecName,
                    remoteVideoCodecName = s.remoteVideoCodecName,
                    videoSentFramesRate = s.videoSentFramesRate,
                    videoReceivedFramesReceivedRate = s.videoReceivedFramesReceivedRate,
                    videoReceivedFramesDecodedRate = s.videoReceivedFramesDecodedRate,
                    videoReceivedFramesDroppedRate = s.videoReceivedFramesDroppedRate
                )
            )
        }
        sendOnScreenDebugEvent()
    }

    /**
     * Callbacks are cleared first so that a tick which reaches its callback checks after this
     * point skips them; the map entry and the other provider's half stay in place.
     */
    fun cancel() {
        tickAudioCallback = null
        tickVideoCallback = null
        cancelTimer()
        findStats().cleanStats(name)
        Timber.d("WebRTC stats provider ($name[$directionId])canceled.")
    }

    /**
     * Always the shared object for the direction id, so it stays readable after cancel and
     * reflects updates made by the other provider.
     */
    val stats get() = findStats()

    /**
     * Calling this again replaces the running timer, so repeated calls never leave two timers
     * polling.
     */
    fun start() {
        cancelTimer()
        intervalTimer = Timer().also { timer ->
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    tick()
                }
            }, timerStartDelayMillis, intervalMillis)
        }

        Timber.d("WebRTC stats provider ($name[$directionId])started")
    }

    /**
     * Runs after the property initializers above, so the timer starts only once injection has
     * filled rvFrameEventAggregator.
     */
    init {
        InjectionCoreContext.getCoreComponent().inject(this)
        start()
    }

    companion object {

        private const val USE_WEBRC_STATS_NEW_API = true

        // Stats are kept per direction id and shared by all provider instances.
        private var statsMap: MutableMap<String, WebRtcConnectionStats> = mutableMapOf()
    }
}
