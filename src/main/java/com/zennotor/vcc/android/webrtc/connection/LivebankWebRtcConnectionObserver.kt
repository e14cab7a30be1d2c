/*
 * Watches incoming media on a repeating timer and asks for recovery when it stops. start schedules
 * checkMutedTick every five seconds on a java.util.Timer thread, after cancelling any earlier
 * timer. Each tick reads the current stats and the shouldReceive flags through the receiver
 * delegate. A zero audio bitrate, video bitrate or received frame rate triggers the reconnection
 * callback, while two zero decoded frame rates within a minute trigger the TURN change callback.
 * Both callbacks are assigned from outside; when one is null the tick only logs an error, and stop
 * or dispose cancel the timer.
 */
package com.zennotor.vcc.android.webrtc.connection

import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * Periodically checks the received media stats and requests a reconnection or a TURN change
 * when incoming media stops.
 */
class LivebankWebRtcConnectionObserver(
    private val receiverDelegate: WebRtcConnectionObserver.ReceiverDelegate,
    private val directionId: String
) :
    WebRtcConnectionObserver {

    override var changeTurnCallback: (() -> Unit)? = null
    override var reconnectionCallback: (() -> Unit)? = null

    companion object {
        /**
         * Window in seconds, compared against timestamps taken as System.currentTimeMillis() /
         * 1000.
         */
        const val DECODED_FRAME_RATE_LOSS_TIME_CONSTRAINT = 60L
        /**
         * Used as both the initial delay and the period, so the first check runs five seconds
         * after start.
         */
        const val MUTED_WATCHER_TIMER_TICK_IN_MILLIS: Long = 5 * 1000
    }

    /**
     * Epoch seconds of the latest decoded frame rate loss. It stays 0 until the first loss, so the
     * first loss never triggers a TURN change.
     */
    private var lastDecodedFramerateLossTime: Long = 0L

    /**
     * A new Timer is created on each start, because a cancelled Timer cannot schedule tasks again.
     */
    private var mutedWatcherTimer: Timer? = null

    private fun checkMutedTick(): Unit {
        // Branches are tested in order and only the first match acts, so one tick sends at most
        // one request. Audio bitrate loss takes precedence, and the decoded frame rate check is
        // reached only when the video bitrate and received frame rate are nonzero.
        when {
            receiverDelegate.shouldReceiveAudio() && receiverDelegate.webRtcConnectionStats().audioReceivedBytesRateBitrateKbps == 0L -> {
                Timber.i("checkMutedTick shouldReceiveAudio directionId:$directionId: ${receiverDelegate.shouldReceiveAudio()}, getAudioReceivedBytesRateBitrateKbps: ${receiverDelegate.webRtcConnectionStats().audioReceivedBytesRateBitrateKbps}")

                Timber.i("WebRTC reconnect request about to be sent, due to audio bitrate loss.")
                // The elvis part runs only when the callback is null, because invoking a set
                // callback yields Unit, not null.
                reconnectionCallback?.invoke() ?: Timber.e("Webrtc reconnection callback not set")
            }

            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats().videoReceivedBytesRateBitrateKbps == 0L -> {
                Timber.i("WebRTC reconnect request about to be sent, due to video bitrate loss.")
                reconnectionCallback?.invoke() ?: Timber.e("Webrtc reconnection callback not set")
            }

            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats().videoReceivedFramesReceivedRate == 0L -> {
                Timber.i("WebRTC reconnect request about to be sent, due to video received framerate loss.")
                reconnectionCallback?.invoke() ?: Timber.e("Webrtc reconnection callback not set")
            }

            receiverDelegate.shouldReceiveVideo() && receiverDelegate.webRtcConnectionStats().videoReceivedFramesDecodedRate == 0L -> {
                Timber.i("WebRTC video decoded framerate loss detected.")
                val lastTime = lastDecodedFramerateLossTime
                lastDecodedFramerateLossTime = System.currentTimeMillis() / 1000
                // Example: a loss at 1000 s and then one at 1030 s gives 1000 + 60 > 1030, so the
                // TURN is changed. A loss at 1070 s after one at 1000 s gives no change, but the
                // timestamp still moves to 1070, so another loss before 1130 s will trigger a
                // change.
                if (lastTime + DECODED_FRAME_RATE_LOSS_TIME_CONSTRAINT > lastDecodedFramerateLossTime) {
                    Timber.i("WebRTC TurnUrl about to be changed, due to video decoded framerate loss (${lastDecodedFramerateLossTime - lastTime} [s]).")
                    changeTurnCallback?.invoke() ?: Timber.e("Webrtc change turn callback not set")
                }
            }
        }

        // This summary is logged on every tick whatever branch ran, and it reads the stats again
        // for each value.
        Timber.i(
            "WebRTC watchdog for muted tracks: " +
                    "shouldReceiveVideo: ${receiverDelegate.shouldReceiveVideo()}, " +
                    "shouldReceiveAudio: ${receiverDelegate.shouldReceiveAudio()}, " +
                    "Video bitrate [kbps]: ${receiverDelegate.webRtcConnectionStats().videoReceivedBytesRateBitrateKbps}, " +
                    "Video decoded frame rate [fps]: ${receiverDelegate.webRtcConnectionStats().videoReceivedFramesDecodedRate}, " +
                    "Video received frame rate [fps]: ${receiverDelegate.webRtcConnectionStats().videoReceivedFramesReceivedRate}, " +
                    "Audio bitrate [kbps]: ${receiverDelegate.webRtcConnectionStats().audioReceivedBytesRateBitrateKbps}"
        )
    }

    override fun dispose() {
        stop()
    }

    override fun start() {
        Timber.d("WebRTC check muted tick started.")

        // Cancels any running timer first, so calling start twice does not leave two timers
        // ticking.
        stop()

        mutedWatcherTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                // Runs on the Timer's own background thread, so the callbacks are invoked there
                // rather than on the thread that called start.
                override fun run() {
                    checkMutedTick()
                }
            }, MUTED_WATCHER_TIMER_TICK_IN_MILLIS, MUTED_WATCHER_TIMER_TICK_IN_MILLIS)
        }
    }

    override fun stop() {
        Timber.d("WebRTC check muted tick stopped.")

        // The field keeps the cancelled Timer. purge only drops cancelled tasks from its queue,
        // and the next start replaces the Timer.
        mutedWatcherTimer?.apply {
            cancel()
            purge()
        }
    }
}
