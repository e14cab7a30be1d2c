/*
 * Decodes incoming VP8 video samples and renders them in step with the audio clock. Samples enter
 * through newSample, are decoded under the decoder lock, and are queued as DecodedFrame objects in
 * a bounded buffer guarded by a separate lock. startImpl starts a 15 ms timer whose ticks run
 * processNextVideoFrame on a one-thread executor; each run drops stale frames and draws the newest
 * frame the audio has reached. configure must create the decoder before samples can be decoded,
 * and start must create the buffer before frames can be queued. close stops the timer, shuts down
 * the executor, ends the orientation subscription and discards the buffer.
 */
package com.zennotor.vcc.shared.media.video

import com.zennotor.util.LimitedSizeQueue
import com.zennotor.util.serializationstream.SerializationStream
import com.zennotor.util.serializationstream.SerializationStreamPool
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.LivebankScheduledThreadPoolExecutor
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.OpenGlSurfaceRenderer
import com.zennotor.vcc.android.encoding.video.decoder.Vp8VideoDecoder
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.media.control.DTO.VideoInfoHeader
import com.zennotor.vcc.android.repository.MediaRepository
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class VideoPlayer(private val statisticsAggregator: IVccStatisticsAggregator,
                  videoSynchronizationLogic: IVideoSynchronizationLogic?,
                  threadFactory: ThreadFactory?,
                  screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
                  mediaRepository: MediaRepository,
                  interactionObject: IInteractionObject?,
                  agentDirectionId: String?)
    : BaseVideoPlayer(videoSynchronizationLogic!!, interactionObject!!, mediaRepository, agentDirectionId!!) {

    /**
     * Pool of reusable streams that hold each sample's encoded bytes; a stream is taken in
     * processNewSample and handed back through recycleVideoSample after decoding.
     */
    private val encodedSamplesDataPool = SerializationStreamPool("Encoded samples pool")
    private val decodedFramesBufferSyncObject = SyncObject("decodedFramesBufferSyncObject")
    /**
     * A separate instance from the buffer lock, so decoding and rendering ticks do not block each
     * other except while a decoded frame is added to the buffer.
     */
    private val videoDecoderSyncObject = SyncObject("decodedFramesBufferSyncObject")

    private var monitor: IncomingVideoBandwidthMonitor? = null

    /**
     * Null until start() creates it with capacity MAX_DECODED_FRAMES_LIST_SIZE, and set back to
     * null by close(); while it is null, frames produced by processNewSample are discarded.
     */
    private var decodedFramesBuffer: LimitedSizeQueue<DecodedFrame>? = null
    private var videoDecoder: Vp8VideoDecoder? = null
    /**
     * Reassigned to a new array for every sample, sized by the decoder's buffer size for that
     * frame's resolution.
     */
    private lateinit var decodedFrameBytes: ByteArray

    /**
     * Start time of the last frame drawn; dropTooOld compares it against the newest buffered frame
     * to decide whether that frame survives a flush.
     */
    private var lastDisplayedFrameTicks = 0L

    /**
     * These three flags are rewritten on every renderNextFrameNow call and are only read back
     * there and in its trace output.
     */
    private var bufferFilled = false
    private var audioPlayingVideoSync = false
    private var audioStopped = false

    /**
     * Audio position sampled on each tick; the orientation handler reuses the last sample when it
     * drops stale frames.
     */
    private var currentAudioTicks = 0L

    /**
     * Size of the last frame drawn; a frame with a different size triggers refreshVideoDimensions
     * before it is drawn.
     */
    private var frameDimenCacheWidthPx = 0
    private var frameDimenCacheHeightPx = 0
    private var openglVideoRender: OpenGlSurfaceRenderer? = null

    /**
     * One worker thread, so decoded frames are always rendered from the same thread and ticks
     * never run concurrently.
     */
    private val threadExecutor = LivebankScheduledThreadPoolExecutor(1, threadFactory!!)
    private var videoFrameProcessingTimer: Timer? = null
    /**
     * Future of the most recently scheduled tick; the timer skips a tick while this is still
     * running.
     */
    private var videoFrameProcessingScheduledFuture: ScheduledFuture<*>? = null

    private val disposable: Disposable

    /**
     * Builds a new VP8 decoder from the width and height in the codec private data header. If
     * parsing or construction throws, the error is only logged and the previous decoder is kept,
     * which is null on the first call, so later samples are dropped.
     */
    override fun configure(encodingParams: EncodingParamsDTO) {
        val syncState = CriticalSection(videoDecoderSyncObject)
        try {
            syncState.lock()
            val codecConfig = VideoInfoHeader.fromEncParams(encodingParams!!.codecPrivateData)
            videoDecoder = Vp8VideoDecoder(codecConfig.BmiHeader.Width, codecConfig.BmiHeader.Height)
            timber.log.Timber.d("configure, encodingParams: %s, config: %s", encodingParams, codecConfig)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "Error configuring VideoPlayer")
        } finally {
            syncState.unlock()
        }
    }

    init {
        // The subscription is kept so close() can dispose of it.
        this.disposable = screenOrientationChangedEventStream.subscribe { arg -> this.onScreenOrientationChanged(arg) }
    }

    /**
     * The Timer thread only dispatches work; decoding output is drawn on threadExecutor. Ticks
     * start after 1 ms and repeat every 15 ms, about 66 per second.
     */
    override fun startImpl() {
        timber.log.Timber.i("startImpl, fps: %s", PROCESSING_TIMER_REFRESH_RATE_IN_MS)

        videoFrameProcessingTimer = Timer().apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        // Once close() has shut the executor down and it has terminated, ticks do
                        // nothing until the timer is cancelled.
                        if (threadExecutor.isTerminated) return

                        try {
                            val prevTask = videoFrameProcessingScheduledFuture

                            if (prevTask != null && !prevTask.isDone) {
                                // if the previous task is in progress, we do not add a new one
                                // but wait until the current call finishes
                                return
                            }

                            // A zero delay makes the tick run as soon as the single worker is
                            // free.
                            videoFrameProcessingScheduledFuture = threadExecutor.schedule(Callable {
                                try {
                                    processNextVideoFrame()
                                } catch (e: Exception) {
                                    timber.log.Timber.e(e, "scheduleAtFixedRate callable exception")
                                    // Rethrowing completes the future exceptionally, so isDone
                                    // turns true and the next tick can schedule again.
                                    throw e
                                }
                            }, 0, TimeUnit.MICROSECONDS)

                        } catch (e: Exception) {
                            timber.log.Timber.e(e, "scheduleAtFixedRate exception")
                        }
                    }
                },
                PROCESSING_TIMER_DELAY_IN_MS, PROCESSING_TIMER_REFRESH_RATE_IN_MS
            )
        }

        // The state switches to Streaming as soon as the timer is scheduled, before any frame is
        // drawn.
        setState(StreamState.Streaming)
    }

    /**
     * Stopping only cancels the timer; the executor and the buffered frames are kept, so startImpl
     * can restart ticking.
     */
    override fun stopImpl() {
        timber.log.Timber.i("stopImpl")
        stopRefreshTick()
    }

    override fun pauseImpl() {
        timber.log.Timber.i("pauseImpl")
        stopRefreshTick()
    }

    /**
     * Order matters: ticks stop first, then the executor, then the event subscription, and only
     * then is the buffer released under its lock.
     */
    override fun close() {
        timber.log.Timber.i("close")
        stopRefreshTick()

        threadExecutor.shutdown()

        disposable.dispose()

        // Taking the buffer lock makes the clear wait for any tick still inside
        // processNextVideoFrame.
        val syncState = CriticalSection(decodedFramesBufferSyncObject)
        try {
            syncState.lock()
            decodedFramesBuffer?.clear()
            decodedFramesBuffer = null
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "Error on clearing decoded frame buffer")
        } finally {
            syncState.unlock()
        }
    }

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor) {
        this.monitor = monitor
    }

    /**
     * Exceptions from decoding are logged here and never reach the sample producer.
     */
    override fun newSample(sample: MediaSample) {
        if (sample == null) return
        try {
            processNewSample(sample)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "newSample exception")
        }
    }

    /**
     * An empty buffer is created under its lock before the base start runs, which replaces any
     * frames left from an earlier session.
     */
    override fun start() {
        val syncState = CriticalSection(decodedFramesBufferSyncObject)
        try {
            syncState.lock()
            decodedFramesBuffer = LimitedSizeQueue(MAX_DECODED_FRAMES_LIST_SIZE)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "Error on creating new decodedFramesBuffer")
        } finally {
            syncState.unlock()
        }
        super.start()
    }

    /**
     * True only when a monitor has been set and reports rapid adaptation; every monitor
     * notification in this class is gated on it.
     */
    private val isRapidAdaptationEnabled: Boolean
        get() {
            val mon = monitor
            return mon != null && mon.isRapidAdaptation()
        }


    /**
     * Scales the renderer view from the cached render size. In landscape, for example 1920x1080,
     * ratio is about 1.778 and the call receives 3413, 1920, -3413, -1920. In portrait, for
     * example 1080x1920, the same ratio divides both sides, giving 607 and 1080. Equal sides take
     * the second branch with ratio 1. Stale frames are then dropped against the last sampled audio
     * time, and the video dimensions are refreshed.
     */
    private fun onScreenOrientationChanged(arg: ScreenOrientationChangedEvent) {
        if (videoRenderer == null) {
            return
        }

        if (renderDimenCacheWidthPx > renderDimenCacheHeightPx) {
            val ratio = renderDimenCacheWidthPx.toFloat() / renderDimenCacheHeightPx.toFloat()
            videoRenderer!!.setRenderViewDimensions(
                    (renderDimenCacheWidthPx * ratio).toInt(), (renderDimenCacheHeightPx * ratio).toInt(),
                    -(renderDimenCacheWidthPx * ratio).toInt(), -(renderDimenCacheHeightPx * ratio).toInt()
            )
        } else {
            val ratio = renderDimenCacheHeightPx.toFloat() / renderDimenCacheWidthPx.toFloat()
            videoRenderer!!.setRenderViewDimensions(
                    (renderDimenCacheWidthPx / ratio).toInt(),
                    (renderDimenCacheHeightPx / ratio).toInt()
            )
        }

        val bufferSyncState = CriticalSection(decodedFramesBufferSyncObject)
        try {
            bufferSyncState.lock()
            dropTooOld(currentAudioTicks)
        } finally {
            bufferSyncState.unlock()
        }
        refreshVideoDimensions()
        timber.log.Timber.d("onScreenOrientationChanged, event: %s", arg)
    }

    /**
     * Per sample: check the decoder, wait for a key frame if required, copy the bytes into a
     * pooled stream, read the frame resolution, decode into a new YV12 array, recycle the stream,
     * and queue the result with the sample's start time.
     */
    private fun processNewSample(sample: MediaSample) {
        val syncState = CriticalSection(videoDecoderSyncObject)
        TraceLog.trace("newSample, sample: %s %s", sample.transmissionContentTypes, sample.ticksSinceZeroHour)

        // Samples that arrive before configure has created a decoder are discarded.
        if (videoDecoder == null) {
            timber.log.Timber.w(" Video decoder is null. Returning from newSample method until decoder will be created")
            return
        }

        if (isRapidAdaptationEnabled) {
            monitor!!.notifySampleReceived(sample)
        }
        val frame = VideoFrame(sample.data)
        // While the shared flag is set, delta frames are thrown away; the first key frame clears
        // it, and that key frame and everything after it are decoded.
        if (reconnectWaitForKefFrame) {
            if (frame.isKeyFrame) {
                reconnectWaitForKefFrame = false
            } else {
                timber.log.Timber.w("Video player new sample received but reconnecting process stopped decoding and wait for key frame")
                return
            }
        }

        val encodedSample = encodedSamplesDataPool.get()
        encodedSample.put(frame.dataBuffer)

        val encodedSampleView = encodedSample.internalArrayView
        val videoFrame: com.google.libvpx.Frame
        val frameSize: Resolution
        val frameDataSize: Long
        try {
            syncState.lock()
            // The array and count are passed without the offset, and the parsed frame supplies the
            // dimensions used to size the output.
            videoFrame = videoDecoder!!.getResolution(encodedSampleView.array, encodedSampleView.count)
            frameSize = Resolution(videoFrame.widthId().toInt(), videoFrame.heightId().toInt())
            frameDataSize = videoDecoder!!.getBufferSize(frameSize)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error on getting video decoder buffer size")
            // A sample whose header cannot be read is dropped here, before any output array is
            // allocated.
            return
        } finally {
            syncState.unlock()
        }

        decodedFrameBytes = ByteArray(frameDataSize.toInt())

        // A non-zero offset throws; newSample catches and logs the exception, so the sample is
        // lost.
        if (encodedSampleView.offset != 0) {
            throw RuntimeException("Unexpected offset on video sample")
        }

        try {
            syncState.lock()
            // A decode failure is only logged; the frame is still wrapped and queued below.
            videoDecoder!!.decodeYV12(videoFrame.widthId().toInt(), videoFrame.heightId().toInt(), videoFrame.yPlane, videoFrame.uPlane, videoFrame.vPlane, videoFrame.stride, decodedFrameBytes)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error on decoding YV12 frame")
        } finally {
            syncState.unlock()
        }

        recycleVideoSample(encodedSample)

        if (isRapidAdaptationEnabled) {
            monitor!!.notifySampleDecoded()
        }

        // The start time carried from the encoded frame is what processNextVideoFrame compares
        // with the audio ticks.
        val decodedFrame = DecodedFrame(decodedFrameBytes, frameSize, frame.startTime)

        // the buffer is shared with the rendering thread, so it is guarded by its own sync object
        val bufferSyncState = CriticalSection(decodedFramesBufferSyncObject)
        try {
            bufferSyncState.lock()
            if (decodedFramesBuffer != null) {
                decodedFramesBuffer!!.add(decodedFrame)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error on adding frame do decodedFramesBuffer")
        } finally {
            bufferSyncState.unlock()
        }

    }

    /**
     * Runs on the executor and holds the buffer lock for the whole pass, so processNewSample waits
     * to enqueue until rendering finishes.
     */
    private fun processNextVideoFrame() {
        val syncState = CriticalSection(decodedFramesBufferSyncObject)
        try {
            syncState.lock()
            if (isRapidAdaptationEnabled) {
                monitor!!.notifyTick()
            }

            // Ticks are shown in milliseconds in the logs below by dividing by 10000.
            currentAudioTicks = videoSynchronizationLogic.currentAudioTicks

            dropTooOld(currentAudioTicks)

            if (TraceLog.ENABLED) {
                if (decodedFramesBuffer!!.size > 0) {
                    val sb = StringBuilder()
                    sb.append("|")
                    for (i in 0 until decodedFramesBuffer!!.size) {
                        sb.append((decodedFramesBuffer!!.get(i).startTime / 10000).toString() + "|")
                    }
                    timber.log.Timber.v(" Next video frame: currentAudioTicks:%s, video data%s", currentAudioTicks / 10000, sb.toString())
                    timber.log.Timber.v(" Next video frame: framesInBuffer: %s, currentAudioMs: %s firstVideoFrameMs: %s",
                            decodedFramesBuffer!!.size,
                            currentAudioTicks / 10000,
                            decodedFramesBuffer!![0].startTime / 10000)
                }
            }

            // Removes every frame that is due and draws only the last one. Example with audio at
            // 1000 ms and frames at 960, 980 and 1020 ms: 960 is removed and skipped because 980
            // is also due, 980 is removed and drawn, and 1020 waits. The monitor counts each
            // removed frame as drawn, including skipped ones.
            while (renderNextFrameNow(currentAudioTicks)) {
                if (isRapidAdaptationEnabled) {
                    monitor!!.notifySampleDrawn()
                }
                val frame = decodedFramesBuffer!!.removeAt(0)
                if (renderNextFrameNow(currentAudioTicks)) {
                    continue
                }

                lastDisplayedFrameTicks = frame.startTime

                // Only an OpenGL surface renderer draws; with any other renderer, due frames are
                // still removed from the buffer.
                openglVideoRender = videoRenderer as? OpenGlSurfaceRenderer
                if (openglVideoRender != null) {
                    val currentFrameWidth = frame.resolution.width
                    val currentFrameHeight = frame.resolution.height
                    // The cached size is updated after drawing, so it always describes the frame
                    // last sent to the renderer.
                    if (currentFrameWidth != frameDimenCacheWidthPx || currentFrameHeight != frameDimenCacheHeightPx) {
                        refreshVideoDimensions()
                    }
                    openglVideoRender!!.renderFrame(frame.data, currentFrameWidth, currentFrameHeight)
                    frameDimenCacheWidthPx = currentFrameWidth
                    frameDimenCacheHeightPx = currentFrameHeight
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "processNextVideoFrame.error")
        } finally {
            syncState.unlock()
        }

    }

    /**
     * Must be called with the buffer lock held. If the oldest frame lags the audio by more than
     * 5,000,000 ticks, the whole buffer is flushed; the newest frame survives only when it is more
     * than 10,000,000 ticks after the last drawn frame. Example: audio at 100,000,000, frames
     * 92,000,000 to 99,000,000, last drawn 85,000,000: all are cleared, then 99,000,000 is
     * re-added because it is 14,000,000 ahead, and size minus one frames are reported as dropped.
     */
    private fun dropTooOld(currentAudioTicks: Long) {
        val buffer = decodedFramesBuffer
        if (buffer == null) {
            timber.log.Timber.d("dropTooOld buffer is NULL")
            return
        }
        TraceLog.trace(" dropTooOld buffer size:%s", buffer.size)
        var count: Long = 0

        val firstFrameDiff = if (buffer.size > 0) {
            // A null head entry is treated as a difference of zero, so it never triggers a flush.
            buffer.get(0)?.let { currentAudioTicks - it.startTime } ?: 0L
        } else {
            0L
        }
        if (buffer.size > 0 && firstFrameDiff > 5000000) {
            count = buffer.size.toLong()
            val lastFrame = buffer.get(buffer.size - 1)
            buffer.clear()
            // we still have only last frame to display
            if (lastFrame.startTime - lastDisplayedFrameTicks > 10000000) {
                buffer.add(lastFrame)
                count--
            }
        }
        if (count > 0) {
            val warning =
                " Dropped $count decoded frames because currentAudioTicks - bufferedFrames[0].ticksSinceZeroHour ( $firstFrameDiff) > 5000000"
            timber.log.Timber.w(warning)
            // Only frames actually discarded are reported to the statistics aggregator.
            statisticsAggregator.notifyVideoFrameDropped(count)
        }
    }

    private fun recycleVideoSample(sample: SerializationStream?) {
        encodedSamplesDataPool.recycle(sample)
    }

    /**
     * Requires a non-null buffer. A frame is due when the buffer is not empty and audio has passed
     * the head frame's start time, audio is not streaming, or audio focus is lost.
     */
    private fun renderNextFrameNow(currentAudioTicks: Long): Boolean {
        bufferFilled = decodedFramesBuffer!!.size > 0

        if (bufferFilled) {
            audioPlayingVideoSync = currentAudioTicks - decodedFramesBuffer!!.get(0).startTime > 0
        }

        // When audio is not streaming, every buffered frame counts as due, so each tick drains the
        // buffer and draws only its newest frame.
        audioStopped = videoSynchronizationLogic.audioStreamState != StreamState.Streaming
        val decodeFrame = bufferFilled && (audioPlayingVideoSync || audioStopped || audioFocusLost)

        TraceLog.trace(
            "decodeNextFrameNow?:%s, bufferFilled:%s, audioPlayingVideoSync:%s, audioStopped:%s, audioFocusLost:%s",
            decodeFrame,
            bufferFilled,
            audioPlayingVideoSync,
            audioStopped,
            audioFocusLost
        )
        return decodeFrame
    }

    /**
     * Cancels future ticks but does not cancel a tick already queued on the executor; the GL frame
     * is cleared only if a frame has been drawn before.
     */
    private fun stopRefreshTick() {
        timber.log.Timber.i("stopRefreshTick")

        videoFrameProcessingTimer?.let {
            it.cancel()
            videoFrameProcessingTimer = null
        }
        openglVideoRender?.clearFrame()
    }

    companion object {

        /**
         * Capacity of the decoded frame buffer.
         */
        private const val MAX_DECODED_FRAMES_LIST_SIZE = 32
        /**
         * Period between timer ticks, also printed as the fps value in startImpl's log line.
         */
        private const val PROCESSING_TIMER_REFRESH_RATE_IN_MS = 15L
        private const val PROCESSING_TIMER_DELAY_IN_MS = 1L

        /**
         * A static field shared by every VideoPlayer instance; in this class it is only cleared,
         * by the first key frame after it is set.
         */
        @JvmField
        var reconnectWaitForKefFrame: Boolean = false
    }
}
