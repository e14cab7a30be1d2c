/*
 * Decodes incoming audio samples and plays them through a streaming AudioTrack. configure creates
 * the decoder, and startImpl builds the track from that decoder's PCM format, so configure must
 * come first. Because release drops the decoder, configure must also run again after a stop before
 * startImpl can build a new track. newSample decodes each sample into a pooled ShortArray. Samples
 * are held back until their total duration reaches the buffering length, then written together and
 * playback begins; later samples are written straight through. After every write, the
 * synchronization logic receives the start time of the audio currently audible, corrected for what
 * is still queued in the track.
 */
package com.zennotor.vcc.shared.media.audio

import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.ClientPhoneCallStatus
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import timber.log.Timber
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList

/**
 * Plays incoming audio, decode, handle buffering etc.
 */
class AudioPlayer(
    private val audioManager: AudioManager,
    private val audioDecoderFactory: IAudioDecoderFactory,
    private val mediaBufferingConfiguration: IMediaBufferingConfiguration,
    private val timeProvider: ITimeProvider,
    videoSynchronizationLogic: IVideoSynchronizationLogic
) : BaseAudioPlayer(videoSynchronizationLogic) {

    private var AndroidStreamType: Int = 0

    private var audioTrack: AudioTrack? = null
    private lateinit var settings: PcmAudioSettings
    private var audioDecoder: IAudioDecoder? = null

    /**
     * Holds decoded samples until enough duration has built up to start playback; it is created in
     * startImpl, so newSample relies on startImpl having run.
     */
    private var initialBuffer: MutableList<AudioSample>? = null
    /**
     * Pool of reusable PCM arrays: taken in getDecodedSampleBuffer and returned after
     * writePcmBytes has written them.
     */
    private var decodedSamplesBuffer: MutableList<ShortArray> =
        LinkedList()

    /**
     * Initial buffer length that was fed
     */
    private var initialBufferLengthTicks: Long = 0

    private var isInitialBufferFilled = false
    private var volumeInScale = 0
    private var decodedSamplesBufferCounter = 0
    private var totalShortsWrote = 0

    override fun configure(encodingParams: EncodingParamsDTO?) {
        Timber.i("configure, encodingParams: %s", encodingParams)
        audioDecoder = audioDecoderFactory.createDecoder(encodingParams)
    }

    override fun close() {
        release()
    }

    override fun startImpl() {
        Timber.d("startImpl")
        super.startImpl()

        // Nothing happens unless the phone call status is PhoneCallEnded.
        if (clientPhoneCallStatusValue == ClientPhoneCallStatus.PhoneCallEnded) {
            if (state == StreamState.Stopped) {
                Timber.d("Starting new audioplayer")
                audioDecoder?.let {
                    // If the state is stopped, it means that we need to allocate and configure an audio track
                    val pcmFormat = it.getOutputPcmFormat()
                    settings = pcmFormat
                    val sizeInBytes =
                        pcmFormat.getBufferLengthBytesFromSampleDuration(getBufferLengthMs())
                    audioTrack = AudioTrack(
                        AndroidStreamType,
                        settings.samplesPerSecond,
                        settings.channelsAudioFormat,
                        settings.bitsPerSampleAudioFormat,
                        sizeInBytes,
                        AudioTrack.MODE_STREAM
                    )
                    updateVolumeInScale()
                    initialBuffer = ArrayList()
                    setState(StreamState.Streaming)
                }
            } else {
                // Otherwise the existing audio track is resumed by calling play
                Timber.d("Resuming audioplayer")
                // On resume, isInitialBufferFilled keeps its value, so if it was already set, new
                // samples go straight to the track.
                initialBuffer!!.clear()
                audioTrack!!.play()
                setState(StreamState.Streaming)
            }
            // Restarts the written-shorts count that writePcmBytes compares with the track's
            // playback head.
            totalShortsWrote = 0
        }
    }

    override fun setState(state: StreamState) {
        super.setState(state)
        // We need to notify the synchronization logic on every audio player state change
        videoSynchronizationLogic?.setAudioStreamState(state)
    }

    override fun pauseImpl() {
        Timber.i("pauseImpl")
        try {
            audioTrack?.let {
                it.pause()
                // The flush is posted to the main looper to run 250 ms after the pause, and errors
                // are only logged so that a pause never throws.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { it.flush() }, 250)
            }
        } catch (ex: Exception) {
            Timber.e(ex, "pauseImpl.error")
        }
    }

    override fun stopImpl() {
        Timber.i("stopImpl")
        super.stopImpl()
        isInitialBufferFilled = false
        initialBufferLengthTicks = 0
        release()
    }

    override fun newSample(sample: MediaSample?) {

        if (state == StreamState.Stopped) {

            Timber.w(
                "newSample, state: %s, Ticks: %s, Now: %s",
                state,
                sample!!.ticksSinceZeroHour,
                timeProvider.ticksSinceZeroHour
            )
            return
        } else if (isSampleTooOld(sample)) {
            Timber.w(
                "newSample, Dropping old audio sample. Ticks: %s, Now: %s",
                sample!!.ticksSinceZeroHour,
                timeProvider.ticksSinceZeroHour
            )
            return
        }

        try {
            val frame =
                AudioFrame(sample!!.data)

            val byteArrayOffsetCount =
                frame.byteBuffer.internalArrayView

            val decodedSample = getDecodedSampleBuffer()

            audioDecoder!!.decode(
                byteArrayOffsetCount.array,
                byteArrayOffsetCount.offset,
                byteArrayOffsetCount.count,
                decodedSample
            )

            val audioSample = AudioSample(
                frame.startTime,
                sample.ticksSinceZeroHour,
                frame.duration,
                decodedSample
            )

            TraceLog.trace(
                "New audio sample. StartTime:%s, Ticks:%s, Duration:%s",
                frame.startTime,
                sample.ticksSinceZeroHour,
                frame.duration
            )

            if (!isInitialBufferFilled) {
                initialBuffer!!.add(audioSample)
                initialBufferLengthTicks += audioSample.duration

                // The buffering length is in ms and sample durations are in ticks, with 10,000
                // ticks per ms; for example, 200 + 100 ms of buffering needs 3,000,000 ticks of
                // audio before play starts.
                if (initialBufferLengthTicks >= getBufferLengthMs() * 10000) {
                    Timber.d("Initial buffer is ready. Audio will play now")
                    isInitialBufferFilled = true

                    feedInitialBuffer()
                    audioTrack!!.play()
                }
            } else {
                feedNewAudioSample(audioSample)
            }
        } catch (ex: Exception) {
            // Failures while stopped are only logged, because stopImpl may release the decoder or
            // track in the middle of a sample.
            if (state != StreamState.Stopped) {
                throw VccSystemException("Error occurred while trying to process an audio sample", ex)
            } else {
                Timber.w("Tried to decode audio frame but the stream is stopped. Probably a stopping state race conditions occurred")
            }
        }
    }

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor) {
        /* Not implemented for audio */
    }

    private fun recycleDecodedSampleBuffer(buffer: ShortArray) {
        decodedSamplesBuffer.add(buffer)
    }

    /**
     * When the pool is empty, a new 3200-short array is allocated and the running count of
     * allocations is logged, so the pool grows only to the peak number of arrays in use.
     */
    private fun getDecodedSampleBuffer(): ShortArray {
        if (decodedSamplesBuffer.size == 0) {
            decodedSamplesBuffer.add(ShortArray(3200))
            Timber.d("Resizing decoded audio samples buffer to %s", ++decodedSamplesBufferCounter)
        }

        return decodedSamplesBuffer.removeAt(0)
    }

    private fun writePcmBytes(audioSample: AudioSample) {

        val pcmSample = audioSample.data

        if (isAudioMuted()) {
            muteSample(pcmSample)
        }

        audioTrack!!.write(pcmSample, 0, pcmSample.size)
        totalShortsWrote += pcmSample.size

        // Shorts written minus the playback head gives the amount still queued; multiplying by
        // 10,000,000 and dividing by samplesPerSecond turns that into ticks. For example, 8000
        // written, head at 4800 and 16000 Hz give 3200 × 10,000,000 / 16000 = 2,000,000 ticks,
        // which are subtracted from the sample's start time.
        val bytesIntAudioBufferLengthNs =
            (totalShortsWrote - audioTrack!!.playbackHeadPosition).toLong() * 1000 * 10000
        val ticksInAudioBuffer = bytesIntAudioBufferLengthNs / settings.samplesPerSecond
        videoSynchronizationLogic.setCurrentAudioTicks(audioSample.startTime - ticksInAudioBuffer)
        // The array goes back to the pool only after AudioTrack.write has copied it.
        recycleDecodedSampleBuffer(pcmSample)
    }

    /**
     * Each resource is set to null after it is disposed, so calling this twice, from close and
     * from stopImpl, is harmless.
     */
    private fun release() {
        audioDecoder?.let {
            it.dispose()
            audioDecoder = null
        }

        audioTrack?.let {
            it.stop()
            it.release()
            audioTrack = null
        }
    }

    private fun getBufferLengthMs(): Int {
        return mediaBufferingConfiguration.getMediaBuffersLengthTcpMilliseconds() + mediaBufferingConfiguration.getAdditionalBufferingTimeMilliseconds()
    }

    private fun updateVolumeInScale() {
        val currentVolume = audioManager.getStreamVolume(AndroidStreamType).toFloat()
        val maximumVolume = audioManager.getStreamMaxVolume(AndroidStreamType).toFloat()

        // Maps the stream volume onto 1..10 with truncation; for example, 7 of 15 gives 1 + 4.2 =
        // 5.2, so 5.
        volumeInScale = (1 + currentVolume / maximumVolume * 9).toInt()
    }


    private fun isAudioMuted(): Boolean {
        return volumeInScale == 0
    }

    private fun isSampleTooOld(sample: MediaSample?): Boolean {
        // A sample is too old when now is more than the buffering length past its ticks; with 300
        // ms that is 3,000,000 ticks.
        return timeProvider.ticksSinceZeroHour > sample!!.ticksSinceZeroHour + getBufferLengthMs() * 10000
    }

    private fun feedInitialBuffer() {
        for (audioSample in initialBuffer!!) {
            writePcmBytes(audioSample)
        }

        // Clearing releases the references; the arrays themselves were already returned to the
        // pool by writePcmBytes.
        initialBuffer!!.clear()

        Timber.d("Finished feeding the initial buffer.")
    }

    private fun feedNewAudioSample(audioSample: AudioSample) {
        writePcmBytes(audioSample)
        TraceLog.trace("Written %d to the audio track", audioSample.data.size)
    }

    private fun muteSample(pcmSample: ShortArray) {
        Arrays.fill(pcmSample, 0.toShort())
    }

}
