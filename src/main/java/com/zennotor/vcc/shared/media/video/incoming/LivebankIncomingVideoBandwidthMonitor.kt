/*
 * Adjusts a requested incoming video bandwidth, in kbps, from once-a-second measurements of
 * received, decoded and drawn frame rates and of received bytes. Playback callbacks only increment
 * per-window counters. A java.util.Timer started with the stream calls tick() every second. tick()
 * turns the counters into rates, steps currentBwKbps down or up against configured thresholds and
 * clamps it between lowerLimit and upperLimit. Changes go out to registered downlink listeners.
 * Stream-state, end-of-stream and forced-stop calls stop the timer and push a statistics snapshot,
 * while app backgrounding and channel reconnects only pause measurement; initialize() wires up
 * those pause signals, and start() does nothing unless rapid adaptation is enabled.
 */
package com.zennotor.vcc.shared.media.video.incoming

import android.util.Log
import com.zennotor.util.Action2
import com.zennotor.util.extensions.maxCORE
import com.zennotor.util.extensions.minCORE
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO
import com.zennotor.vcc.android.rest.EndOfStreamDTO
import com.zennotor.vcc.android.rest.InsufficientBandwidthAvailableDTO
import com.zennotor.vcc.android.rest.StartOfStreamDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.rest.StreamStateChangedDTO
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.AudioQualityMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.DefaultGeneralScreenDebugInfo
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.Histogram
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.PerformanceMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.TransportQualityMetrics
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.VideoQualityMetrics
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One instance serves the whole app, so counters, limits and listeners persist across streams;
 * start() reseeds the limits and window counters but not the listener list or the all-time frame
 * totals.
 */
@Singleton
internal class LivebankIncomingVideoBandwidthMonitor @Inject constructor(
        private val lifecycleAppStateComponent: LifecycleAppStateComponent,
        private val rapidAdaptationStatistics: IRapidAdaptationStatistics,
        private val timeProvider: ITimeProvider,
        private val interactionEventAggregator: IInteractionEventAggregator,
        private val channelsReconnectEventsProvider: ChannelsReconnectEventsProvider,
        private val webRtcController: WebRtcController
) : IncomingVideoBandwidthMonitor {
    /**
     * Either of these two flags makes isPaused() true, which makes each timer tick return without
     * measuring.
     */
    private var appInBackground: Boolean = false
    private var reconnectInProgress: Boolean = false
    /**
     * Kept until the end of each measuring tick, so listeners and the debug box see whether that
     * tick stepped DOWN or UP; null before the first step.
     */
    private var lastDownlinkChangeType: LastDownlinkChangeType? = null
    private val downlinkChangeListeners = LinkedList<Action2<Int, LastDownlinkChangeType>>()
    private var timer: Timer? = null
    private var started: Boolean = false
    /**
     * Last bandwidth reported through notifyVideoBitRateChange; changeAsync() skips notifying when
     * the clamped request equals it.
     */
    private var prevSuccessful: Long = 0
    /**
     * currentBwKbps is the requested target; bwKbps is the throughput measured from bytesReceived
     * in the last window.
     */
    private var currentBwKbps: Long = 0
    private var bwKbps: Long = 0
    /**
     * Time of the previous unpaused tick; 0 means no window has been opened yet, so the next tick
     * only records the time.
     */
    private var then: Long = 0
    private var ticks: Long = 0
    private var fpsReceived: Long = 0
    private var fpsDrawn: Long = 0
    private var fpsDecoded: Long = 0
    private var fpsTicks: Long = 0
    private var nowReceived: Long = 0
    private var lastReceived: Long = 0
    private var diffReceived: Long = 0
    private var nowDrawn: Long = 0
    private var lastDrawn: Long = 0
    private var diffDrawn: Long = 0
    private var nowDecoded: Long = 0
    private var lastDecoded: Long = 0
    private var diffDecoded: Long = 0
    /**
     * Per-window counters that tick() turns into rates and then zeroes; the all* totals are never
     * reset here and feed calculateStatistics().
     */
    private var framesReceivedCount: Long = 0
    private var allFramesReceivedCount: Long = 0
    private var framesDrawnCount: Long = 0
    private var allFramesDrawnCount: Long = 0
    private var framesDecodedCount: Long = 0
    private var bytesReceived: Long = 0
    private var minBw: Long = 0
    private var maxBw: Long = 0
    private var lowerLimit: Long = 0
    private var upperLimit: Long = 0
    /**
     * Counts ticks that met both up thresholds; since up() fires when it reaches 1, each such tick
     * steps up at once.
     */
    private var maybeUp: Long = 0
    private var speedTestBw: Long = 0
    /**
     * Read once at construction, so a later change to the configuration flag does not affect this
     * singleton.
     */
    private val rapidAdaptationEnabled: Boolean = ApplicationConfiguration.enableBandwidthRapidAdaptation

    /**
     * Listeners are kept in insertion order and are never removed, so adding the same listener
     * twice makes it receive each change twice.
     */
    override fun addDownlinkChangeListener(downlinkChangedListener: Action2<Int, LastDownlinkChangeType>) {
        downlinkChangeListeners.add(downlinkChangedListener)
    }

    override fun forceStop() {
        TraceLog.trace(Log.VERBOSE, "Forced stop of incomingVideoBandwidthMonitor")
        stop()
    }

    /**
     * Must run before streaming for pausing to work, since the background and reconnect flags are
     * only updated through these subscriptions.
     */
    override fun initialize() {
        Timber.d("Attaching to application lifecycle")
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)

        channelsReconnectEventsProvider.channelsReconnectingEventStream
                .subscribeWithDefaults{
                    Timber.d("ChannelsReconnectingEvent called / Video Bandwith monitor pausing...")
                    this.reconnectInProgress = true
                }
        channelsReconnectEventsProvider.channelsReconnectFinishedEventStream
                .subscribeWithDefaults{
                    Timber.d("ChannelsReconnectFinishedEvent called / Video Bandwith monitor resuming...")
                    this.reconnectInProgress = false
                }
    }

    override fun isRapidAdaptation(): Boolean {
        return rapidAdaptationEnabled
    }

    /**
     * Only the all-time received and displayed frame totals are real values; the other fields are
     * fixed placeholders.
     */
    private fun calculateStatistics() {
        // Metrics that are not collected are reported as -1
        val videoQualityMetrics = VideoQualityMetrics().apply {
            framesReceived = allFramesReceivedCount
            framesReceivedTooLate = -1

            framesDecodedTooLate = -1

            framesDisplayedOutOfSync = -1
            framesDisplayed = allFramesDrawnCount

            avgBufferFillRateNumerator = -1
            avgBufferFillRateDenominator = -1
            avgBufferFillRateFrames = -1.0
        }

        val audioQualityMetrics = AudioQualityMetrics().apply {
            chunksReceived = -1
            chunksPlayed = -1
            chunksPlayedSilence = -1
            chunksDroppedDueToOverflow = -1

            avgBufferFillRateNumerator = -1
            avgBufferFillRateDenominator = -1
            avgBufferFillRateChunks = -1.0
        }

        val transportQualityMetrics = TransportQualityMetrics().apply {
            measuredBandwidthKbps = -1
            roundTripDelayOnServiceChannelMs = -1.0
            roundTripDelayOnMediaChannelMs = -1
            isUsingWebSockets = false
        }

        val performanceMetrics = PerformanceMetrics().apply {
            machineDecodingSpeed = -1
            isUsingWebGl = false
        }

        rapidAdaptationStatistics.apply {
            pushVideoQualityMetrics(videoQualityMetrics)
            pushAudioQualityMetrics(audioQualityMetrics)
            pushTransportQualityMetrics(transportQualityMetrics)
            pushPerformanceMetrics(performanceMetrics)
        }
    }

    /**
     * Clamps to [lowerLimit, upperLimit] and announces only while started; on a fresh start, set()
     * runs before started is true, so the initial value is stored without notifying listeners.
     */
    private fun change() {
        TraceLog.trace(Log.INFO, "change, currentBwKbps:$currentBwKbps")
        if (started) {
            if (currentBwKbps > upperLimit) {
                currentBwKbps = upperLimit
            } else if (currentBwKbps < lowerLimit) {
                currentBwKbps = lowerLimit
            }
            TraceLog.trace(Log.VERBOSE, "Change currentBwKbps after calculating:$currentBwKbps")
            changeAsync(currentBwKbps)
        }
    }

    /**
     * Requests equal to the last bitrate confirmed through notifyVideoBitRateChange are dropped,
     * so an unchanged clamped value is not re-sent.
     */
    private fun changeAsync(requestedBandwidth: Long) {
        TraceLog.trace(Log.INFO, "changeAsync currentBwKbps: $currentBwKbps, requested: $requestedBandwidth")
        if (requestedBandwidth == prevSuccessful) {
            return
        }
        notifyDownlinkChange(requestedBandwidth)
    }

    /**
     * The step is subtracted before clamping, so for example current 300, step 200 and lowerLimit
     * 150 give 100, which change() raises to 150.
     */
    private fun down(step: Long) {
        Timber.w("tick step down. Current:$currentBwKbps, Down:$step")
        lastDownlinkChangeType = LastDownlinkChangeType.DOWN
        currentBwKbps -= step
        change()
    }

    /**
     * Records the gap since the previous decoded frame; the window count is what tick() turns into
     * fpsDecoded.
     */
    private fun indicateFrameDecoded() {
        lastDecoded = nowDecoded
        nowDecoded = timeProvider.msSinceZeroHour
        diffDecoded = nowDecoded - lastDecoded

        TraceLog.trace("indicateFrameDecoded:$framesDecodedCount")
        framesDecodedCount++
    }

    private fun indicateFrameDrawn() {
        TraceLog.trace("indicateFrameDrawn:$framesDrawnCount")
        framesDrawnCount++
        allFramesDrawnCount++
    }

    /**
     * length is the sample's remaining byte count; bytesReceived feeds bwKbps, for example 125000
     * bytes over a 1000 ms period gives 8*125000/1000 = 1000 kbps.
     */
    private fun indicateFrameReceived(length: Long) {
        lastReceived = nowReceived
        nowReceived = timeProvider.msSinceZeroHour
        diffReceived = nowReceived - lastReceived

        framesReceivedCount++
        allFramesReceivedCount++
        bytesReceived += length.toInt()
    }

    private fun indicateProcessNextVideoFrame() {
        TraceLog.trace("indicateProcessNextVideoFrame, ticks:$ticks")
        ticks++
    }

    /**
     * A pause suspends measurement only; the timer keeps firing and the bandwidth target stays
     * where it was.
     */
    private fun isPaused(): Boolean {
        return reconnectInProgress || appInBackground
    }

    /**
     * Called only from changeAsync(), so listeners receive the clamped value converted to Int,
     * together with the direction of the step that caused it.
     */
    private fun notifyDownlinkChange(requestedBandwidthKbpsHint: Long) {
        Timber.w("notifyDownlinkChange , kbps: $requestedBandwidthKbpsHint")
        for (listener in downlinkChangeListeners) {
            listener.call(requestedBandwidthKbpsHint.toInt(), lastDownlinkChangeType)
        }
    }

    private fun set(value: Long) {
        TraceLog.trace(Log.VERBOSE, "tick set to value. Current:$currentBwKbps, Set:$value")
        currentBwKbps = value
        change()
    }

    /**
     * Returns without publishing anything when WebRTC is available; otherwise allNull publishes an
     * event with null info, and false publishes the current limits, rates and counts.
     */
    private fun showStatisticsBox(allNull: Boolean) {
        if (webRtcController.isWebRtcAvailable())
            return

        if (allNull) {
            interactionEventAggregator.publish(OnScreenDebugEvent(null))
        } else {
            val generalInfo = DefaultGeneralScreenDebugInfo(
                    upperLimit, speedTestBw, currentBwKbps, framesReceivedCount, framesDrawnCount,
                    bwKbps, lastDownlinkChangeType ?: LastDownlinkChangeType.NONE, "a")
            interactionEventAggregator.publish(OnScreenDebugEvent(generalInfo))
        }
    }

    /**
     * Called for Streaming state, stream start and restart. It recomputes the limits from
     * configuration each time and replaces any running timer, so repeated calls leave one timer.
     */
    private fun start() {
        if (!isRapidAdaptation()) {
            return
        }
        val config = ApplicationConfiguration.run {
            maxBw = rapidAdaptationMaxBwKbps
            minBw = rapidAdaptationMinBwKbps
            speedTestBw = rapidAdaptationNetworkSpeedTestResult
            lowerLimit = minBw
            // A positive speed-test result caps the upper limit using 90% of that result, held
            // against lowerLimit and maxBw; without one, the full maxBw is the cap and 600 kbps is
            // the starting point.
            if (speedTestBw > 0) {
                upperLimit = minCORE(maxBw, maxCORE((speedTestBw * 0.9).toLong(), lowerLimit))
                currentBwKbps = upperLimit
            } else {
                upperLimit = maxBw
                currentBwKbps = 600
            }
            this
        }
        Timber.d("Starting timer upperLimit: " + upperLimit + " [kbps]; lowerLimit: " + lowerLimit +
                " [kbps]; " +
                "Config: rapidAdaptationUpDrawnFpsThreshold: " + config.rapidAdaptationUpDrawnFpsThreshold +
                " " +
                "Config: rapidAdaptationUpReceivedFpsThreshold: " + config.rapidAdaptationUpReceivedFpsThreshold +
                " " +
                "Config: rapidAdaptationDownDrawnFpsThreshold: " + config.rapidAdaptationDownDrawnFpsThreshold +
                " " +
                "Config: rapidAdaptationDownReceivedFpsThreshold: " + config.rapidAdaptationDownReceivedFpsThreshold +
                " " +
                "Config: rapidAdaptationUpStepKbps: " + config.rapidAdaptationUpStepKbps + " " +
                "Config: rapidAdaptationDrawnDownStepKbps: " + config.rapidAdaptationDrawnDownStepKbps + " " +
                "Config: rapidAdaptationReceivedDownStepKbps: " + config.rapidAdaptationReceivedDownStepKbps + " " +
                "Config: rapidAdaptationMaxBwKbps: " + config.rapidAdaptationMaxBwKbps + " " +
                "Config: rapidAdaptationMinBwKbps: " + config.rapidAdaptationMinBwKbps + " " +
                "Config calculated: maxBw: " + maxBw + " " +
                "Config calculated: minBw: " + minBw + " " +
                "Config calculated: speedTestBw: " + speedTestBw + " " +
                "Config calculated: lowerLimit: " + lowerLimit + " " +
                "Config calculated: upperLimit: " + upperLimit + " " +
                "Config calculated: currentBwKbps: " + currentBwKbps + " ")
        // Only the no-speed-test branch can reach this, for example maxBw 500 with the 600 default
        // gives set(500).
        if (currentBwKbps > upperLimit) {
            set(upperLimit)
        } else {
            set(currentBwKbps)
        }
        // then = 0 makes the first tick just record the time. The counters seeded with 60 are
        // added to the frames counted until the second tick, which computes the first rates.
        then = 0
        framesDrawnCount = 60
        framesReceivedCount = 60
        framesDecodedCount = 60
        ticks = 60
        bytesReceived = 60
        timer?.cancel()
        val timerNew = Timer(false)
        // Fixed-rate scheduling with zero delay runs tick() immediately and then every 1000 ms on
        // the timer's own thread.
        timerNew.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                tick()
            }
        }, 0, 1000)
        timer = timerNew
        started = true
        showStatisticsBox(true)
    }

    /**
     * The started check makes repeated stops from end-of-stream, pause/stop states or forceStop()
     * push statistics only once per start.
     */
    private fun stop() {
        if (!started) {
            return
        }
        started = false
        Timber.d("Stopping timer")
        timer?.cancel()
        calculateStatistics()
        showStatisticsBox(true)

    }

    /**
     * Returning before then is updated means the first tick after a pause measures over the whole
     * paused span, including frames counted during it.
     */
    private fun tick() {
        if (isPaused()) {
            TraceLog.trace(Log.VERBOSE, "Video Bandwidth monitor paused...")
            return
        }
        val ms = timeProvider.msSinceZeroHour
        TraceLog.trace(Log.VERBOSE, "tick ms:$ms")
        // The real elapsed time, not the nominal second, divides the counts, for example 27 drawn
        // frames over 900 ms give 27*1000/900 = 30 fps.
        val period = ms - then
        if (then != 0L && period > 0) {
            fpsDrawn = framesDrawnCount * 1000 / period
            TraceLog.trace("tick framesDrawnCount:$framesDrawnCount, period:$period, fpsDrawn:$fpsDrawn")
            bwKbps = 8 * bytesReceived / period
            TraceLog.trace(Log.VERBOSE, "tick bytesReceived:$bytesReceived, period:$period, bwKbps:$bwKbps")

            fpsReceived = framesReceivedCount * 1000 / period
            TraceLog.trace("tick framesReceivedCount:$framesReceivedCount, period:$period, fpsReceived:$fpsReceived")

            fpsDecoded = framesDecodedCount * 1000 / period
            TraceLog.trace("tick framesDecodedCount:$framesDecodedCount, period:$period, fpsDecoded:$fpsDecoded")

            fpsTicks = 1000 * ticks / period
            TraceLog.trace("tick ticks:$ticks, period:$period, fpsTicks:$fpsTicks")

            TraceLog.trace("tick Count:$framesReceivedCount/$framesDecodedCount/$framesDrawnCount/$ticks" +
                    " \ntick framesReceivedCount:$framesReceivedCount" +
                    " \ntick bytesReceived:$bytesReceived" +
                    " \ntick framesDrawnCount:$framesDrawnCount" +
                    " \ntick framesDecodedCount:$framesDecodedCount" +
                    " \ntick period:$period" +
                    " \ntick fpsReceived:$fpsReceived" +
                    " \ntick fpsDrawn:$fpsDrawn" +
                    " \ntick fpsDecoded:$fpsDecoded" +
                    " \ntick bwKbps:$bwKbps" +
                    " \ntick ticks:$ticks" +
                    " \n")

            Timber.v("tick, period: $period, bwKbps: $bwKbps, fpsDrawn: $fpsDrawn, fpsReceived: $fpsReceived, fpsDecoded: $fpsDecoded")
            // The received-rate check wins over the drawn-rate check, so at most one down step
            // happens per tick. fpsDrawn > 0 keeps a window with nothing drawn from stepping down
            // on that rule.
            if (fpsReceived < ApplicationConfiguration.rapidAdaptationDownReceivedFpsThreshold) {
                Timber.w("tick down by rapidAdaptationDownReceivedFpsThreshold")
                down(ApplicationConfiguration.rapidAdaptationReceivedDownStepKbps)
            } else if (fpsDrawn < ApplicationConfiguration.rapidAdaptationDownDrawnFpsThreshold && fpsDrawn > 0) {
                Timber.w("tick down by rapidAdaptationReceivedDownStepKbps")
                down(ApplicationConfiguration.rapidAdaptationDrawnDownStepKbps)
            }

            // The up check is independent of the down checks, so one tick can step down and then
            // up; each step calls change() and may notify listeners separately.
            if (fpsDrawn > ApplicationConfiguration.rapidAdaptationUpDrawnFpsThreshold && fpsReceived > ApplicationConfiguration.rapidAdaptationUpReceivedFpsThreshold) {
                TraceLog.trace(Log.VERBOSE, "tick up maybe")
                maybeUp++
            }

            if (maybeUp >= 1) {
                Timber.w("tick up")
                up(ApplicationConfiguration.rapidAdaptationUpStepKbps)
                maybeUp = 0
            }
            // The histogram is pushed after any steps, so it holds the target bandwidth that
            // results from this tick.
            val histo = Histogram(ms, fpsReceived, fpsDrawn, currentBwKbps, bwKbps, fpsTicks)
            rapidAdaptationStatistics.pushHistogram(histo)
            showStatisticsBox(false)
            // Resetting the direction and counters here starts a fresh window; they are not reset
            // on ticks that skip measuring.
            lastDownlinkChangeType = LastDownlinkChangeType.NONE
            framesDrawnCount = 0
            framesReceivedCount = 0
            framesDecodedCount = 0
            ticks = 0
            bytesReceived = 0
        }
        then = ms
    }

    private fun up(step: Long) {
        Timber.v("tick step up. Current:$currentBwKbps, Up:$step")
        lastDownlinkChangeType = LastDownlinkChangeType.UP
        currentBwKbps += step
        change()
    }

    override fun notifyEndOfStream(endOfStreamDto: EndOfStreamDTO) {
        Timber.w("NotifyEndOfStream, dto: $endOfStreamDto")
        stop()
    }


    /**
     * Only the byte count of the sample's remaining data is used; the payload itself is not kept.
     */
    override fun notifySampleReceived(sample: MediaSample) {
        TraceLog.trace("NotifySampleReceived")
        indicateFrameReceived(sample.data.remaining.size.toLong())

    }

    /**
     * Records the gap between draws before counting the frame toward fpsDrawn.
     */
    override fun notifySampleDrawn() {
        lastDrawn = nowDrawn
        nowDrawn = timeProvider.msSinceZeroHour
        diffDrawn = nowDrawn - lastDrawn
        TraceLog.trace("NotifySampleDrawn")
        indicateFrameDrawn()
    }


    override fun notifySampleDecoded() {
        TraceLog.trace("NotifySampleDecoded")
        indicateFrameDecoded()
    }


    /**
     * Streaming starts or restarts measurement, Paused and Stopped stop it and push statistics,
     * and other states are ignored.
     */
    override fun notifyStreamStateChanged(streamStateChangedDto: StreamStateChangedDTO) {
        Timber.v("NotifyStreamStateChanged, dto: $streamStateChangedDto")

        when (streamStateChangedDto.state) {
            StreamState.Streaming -> {
                start()
            }
            StreamState.Paused, StreamState.Stopped -> {
                stop()
            }
            else -> {
            }
        }
    }

    /**
     * Each call counts one processing pass, which tick() reports as fpsTicks, for example 60
     * passes over 1000 ms give 60.
     */
    override fun notifyTick() {
        TraceLog.trace("NotifyProcessNextVideoFrame")
        indicateProcessNextVideoFrame()
    }

    /**
     * Sets the value changeAsync() compares against, so a listener that applies a requested
     * bitrate and reports it back suppresses repeats of that value.
     */
    override fun notifyVideoBitRateChange(requestedBandwidthKbps: Long) {
        prevSuccessful = requestedBandwidthKbps
    }

    override fun notifyStreamStarted(startOfStreamDto: StartOfStreamDTO) {
        Timber.d("NotifyStreamStarted, dto: $startOfStreamDto")
        start()
    }

    /**
     * The notifications from here to notifyProbingFinished only log and do not affect the
     * bandwidth target.
     */
    override fun notifyStreamEncodingParamsChanged(encodingParamsChangedDto: EncodingParamsChangedDTO) {
        Timber.v("NotifyStreamEncodingParamsChanged, dto: $encodingParamsChangedDto")
    }

    override fun notifyInsufficientBandwidthAvailable(insufficientBandwidthAvailableDto: InsufficientBandwidthAvailableDTO) {
        TraceLog.trace("NotifyInsufficientBandwidthAvailable")
    }

    override fun notifyProbingStarted(bandwidthKbps: Int, probingLengthMs: Int) {
        TraceLog.trace("NotifyProbingStarted")
    }

    override fun notifyProbingSampleReceived(sample: MediaSample) {
        TraceLog.trace("NotifyProbingSampleReceived")
    }

    override fun notifyProbingFinished(lastPid: Int) {
        TraceLog.trace(Log.VERBOSE, "NotifyProbingFinished")
    }

    /**
     * Sets only the flag read by isPaused(); the timer and counters keep their state while
     * backgrounded.
     */
    override fun onAppBackgrounded() {
        Timber.d("onAppBackgrounded")
        appInBackground = true
    }

    override fun onAppForegrounded() {
        Timber.d("onAppForegrounded")
        appInBackground = false
    }

    override fun onAppStarted() {
    }

    override fun onAppFinished() {
    }

    /**
     * Same as a new start: limits and current bandwidth are recomputed from configuration, so an
     * adapted value from before is not kept.
     */
    override fun restart() {
        TraceLog.trace(Log.VERBOSE, "Resuming video bw monitor")
        start()
    }
}
