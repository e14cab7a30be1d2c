/*
 * Turns a channel's incoming data into player actions and listener callbacks. Construction
 * registers two channel callbacks. Control frames are decoded with dataSerializer and dispatched
 * by message type, and content samples are filtered by the configured processing switch before
 * they reach the player or monitor. Start, state-change and end-of-stream messages each update
 * streamState, drive the player and notify the matching listeners, then tell the optional
 * bandwidth monitor last. Listeners and the monitor are added after construction.
 */
package com.zennotor.vcc.shared.media

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.util.serializationstream.ReadableStream
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.rest.DisableProcessingOption
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO
import com.zennotor.vcc.android.rest.EndOfStreamDTO
import com.zennotor.vcc.android.rest.StartOfStreamDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.android.rest.StreamState.Paused
import com.zennotor.vcc.android.rest.StreamState.Stopped
import com.zennotor.vcc.android.rest.StreamState.Streaming
import com.zennotor.vcc.android.rest.StreamStateChangedDTO
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.configuration.IMediaConfiguration
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.media.controlframes.ControlFrame
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import timber.log.Timber
import java.util.LinkedList

internal open class IncomingMediaStreamHandler(
    private val channel: IChannel,
    private val player: IStreamPlayer,
    var dataSerializer: DataContractSerializer,
    private val mediaConfiguration: IMediaConfiguration,
) {

    /**
     * Listeners are kept in registration order and called in that order; adding the same listener
     * twice makes it fire twice.
     */
    private val startOfStreamListeners: MutableList<Action0> = LinkedList()
    private val endOfStreamListeners: MutableList<Action0> = LinkedList()
    private val streamStateChangeListeners: MutableList<Action1<StreamState>> = LinkedList()
    private val insufficientBandwidthAvailableListeners: MutableList<Action0> = LinkedList()
    /**
     * Every monitor notification uses a safe call, so with no monitor set the handler still drives
     * the player and listeners.
     */
    private var monitor: IncomingVideoBandwidthMonitor? = null

    /**
     * Starts as Stopped and is changed only by start, state-change and end-of-stream frames.
     */
    private var streamState: StreamState = Stopped
    /**
     * When true and a monitor is present, content samples go to the monitor instead of the player.
     */
    private var isProbing = false


    /**
     * Runs from the base constructor, so a subclass override executes before the subclass's own
     * property initializers. The listener lists above already exist because they are declared
     * before this block.
     */
    init {
        initializeMediaDataReadyHandler()
    }

    open fun startPublishing() {
        Timber.i("Start publishing")
        channel.startPublishing()
    }

    /**
     * The first lambda receives control frames and the trailing lambda receives content samples;
     * both route into this instance.
     */
    protected open fun initializeMediaDataReadyHandler() {
        channel.initializeMediaDataReadyHandler({ data -> onControlDataReady(data) }) { mediaSample ->
            TraceLog.trace("channel.initializeMediaDataReadyHandler.onContentDataReady, ticks: %s, type: %s", mediaSample.ticksSinceZeroHour, mediaSample.transmissionContentTypes)
            onContentDataReady(mediaSample)
        }
    }

    private fun onContentDataReady(mediaSample: MediaSample) {
        TraceLog.trace("New content on media: %s, TimeStamp: %s", channel.contentType, mediaSample.ticksSinceZeroHour)

        // We don't want to process media data if the corresponding part of the component (video/audio) has been disabled.
        when (mediaConfiguration.isAvProcessingDisabled) {
            DisableProcessingOption.Audio ->
                if (channel.contentType == TransmissionContentTypes.Audio)
                    return
            DisableProcessingOption.Video ->
                if (channel.contentType == TransmissionContentTypes.Video)
                    return
            DisableProcessingOption.Both ->
                if (channel.contentType == TransmissionContentTypes.Video
                    || channel.contentType == TransmissionContentTypes.Audio)
                    return
            else -> {}
        }

        // The null check keeps samples flowing to the player during probing if no monitor was set.
        if (isProbing && monitor != null) {
            monitor?.notifyProbingSampleReceived(mediaSample)
        } else {
            player.newSample(mediaSample)
        }
    }

    private fun onControlDataReady(data: ReadableStream) {
        Timber.i("Incoming control data on media: %s", channel.contentType)

        // The frame type decides which DTO class is requested below, and the result is cast to
        // that class.
        val controlFrame = ControlFrame(data, dataSerializer)
        Timber.i("Control data type: %s on media: %s", controlFrame.type, channel.contentType)

        when (controlFrame.type) {
            ControlFrame.MessageTypes.StartOfStream -> {
                val startOfStreamDTO = controlFrame.GetMessage(StartOfStreamDTO::class.java) as StartOfStreamDTO
                handleStartOfStream(startOfStreamDTO)
            }
            ControlFrame.MessageTypes.EncodingParamsChanged -> {
                val sdp = controlFrame.GetMessage(EncodingParamsChangedDTO::class.java) as EncodingParamsChangedDTO
                handleEncodingParamsChanged(sdp)
            }
            ControlFrame.MessageTypes.StreamStateChanged -> {
                val state = controlFrame.GetMessage(StreamStateChangedDTO::class.java) as StreamStateChangedDTO
                handleStreamStateChanged(state)
            }
            // Only logged; nothing in insufficientBandwidthAvailableListeners is called for this
            // message.
            ControlFrame.MessageTypes.InsufficientBandwidthAvailable -> {
                Timber.i("Not supported control message type %s", controlFrame.type)
            }
            ControlFrame.MessageTypes.EndOfStream -> {
                val endOfStreamDTO = controlFrame.GetMessage(EndOfStreamDTO::class.java) as EndOfStreamDTO
                handleEndOfStream(endOfStreamDTO)
            }
            else -> {
                // Unknown types are logged as errors and otherwise ignored.
                Timber.e("Not supported control message type %s", controlFrame.type)
            }
        }
    }

    private fun handleStartOfStream(streamDto: StartOfStreamDTO) {
        Timber.i("handleStartOfStream, %s", streamDto)
        streamState = Streaming
        // Configure runs before start so the player begins with the encoding parameters from the
        // start message. Listeners are then called with the player already running, and the
        // monitor is told last.
        player.configure(streamDto.encodingParams)
        player.start()
        notifyStartOfStreamListeners()
        monitor?.notifyStreamStarted(streamDto)
    }

    private fun handleEncodingParamsChanged(encodingParamsChangedDTO: EncodingParamsChangedDTO) {
        Timber.i("handleEncodingParamsChanged,  %s", encodingParamsChangedDTO.toString())
        // Reconfigures the player without starting or pausing it and without changing streamState.
        player.configure(encodingParamsChangedDTO.encodingParams)
        monitor?.notifyStreamEncodingParamsChanged(encodingParamsChangedDTO)
    }

    private fun handleStreamStateChanged(streamStateDTO: StreamStateChangedDTO) {
        Timber.i("Handle stream state changed. Channel:%s, player:%s, state:%s", channel, player, streamStateDTO.toString())

        // The state is stored before the player is driven, and listeners receive this same value.
        // States other than the three handled below leave the player untouched but are still
        // reported to listeners and the monitor.
        streamState = streamStateDTO.state

        when (streamState) {
            Streaming -> player.start()
            Paused -> player.pause()
            Stopped -> player.stop()
            else -> {}
        }

        notifyStreamStateChangeListeners(streamState)
        monitor?.notifyStreamStateChanged(streamStateDTO)
    }

    private fun handleEndOfStream(endOfStreamDTO: EndOfStreamDTO) {
        Timber.i("Handle end of stream %s", endOfStreamDTO.toString())
        // Same order as handleStartOfStream: the state and player are stopped before listeners
        // run, and the monitor is told last.
        streamState = Stopped
        player.stop()
        notifyEndOfStreamListeners()
        monitor?.notifyEndOfStream(endOfStreamDTO)
    }

    private fun notifyEndOfStreamListeners() {
        Timber.i("notify end of stream listeners")
        for (i in endOfStreamListeners.indices) {
            endOfStreamListeners[i].call()
        }
    }

    private fun notifyStartOfStreamListeners() {
        Timber.i("notifyStartOfStreamListeners")
        for (action in startOfStreamListeners) {
            action.call()
        }
    }

    private fun notifyStreamStateChangeListeners(streamState: StreamState) {
        Timber.i("notify stream state change listeners:%s", streamState.toString())
        for (action1 in streamStateChangeListeners) {
            action1.call(streamState)
        }
    }

    open fun addStartOfStreamListener(listener: Action0) {
        startOfStreamListeners.add(listener)
    }

    open fun addEndOfStreamListener(listener: Action0) {
        endOfStreamListeners.add(listener)
    }

    open fun addInsufficientBandwidthAvailableForStreamListener(listener: Action0) {
        insufficientBandwidthAvailableListeners.add(listener)
    }

    open fun addStreamStateChangedListener(listener: Action1<StreamState>) {
        streamStateChangeListeners.add(listener)
    }

    open fun setMonitor(monitor: IncomingVideoBandwidthMonitor?) {
        this.monitor = monitor
        // The argument is asserted non-null for the player, so passing null throws
        // NullPointerException after this.monitor has already been set to null.
        player.monitor = monitor!!
    }
}
