/*
 * Wraps a replaceable channel provider as one logical media channel for a single transmission
 * content type. It adds sequence numbering, keep-alives, reconnection and dispatch of received
 * data. Incoming data arrives through the listeners set in attachChannelProvider and passes
 * through onMediaContentReady. That method filters out keep-alives, close notices and receiver
 * reports, then hands content, control or callback buffers to the registered handlers, with
 * chunked video reassembled by the dechunk controller. Outgoing data goes through send, which
 * numbers each frame and asks ChannelReconnectLogic whether sending is allowed. setChannelFactory
 * builds the first provider and its initial frame from the stored IDs, then starts a timer that
 * sends keep-alives and starts reconnecting when the peer's keep-alives stop, so init should be
 * called before it.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.extensions.orZero
import com.zennotor.util.nio.DataListener
import com.zennotor.util.nio.EmptyListener
import com.zennotor.util.nio.MediaContentReadyListener
import com.zennotor.util.nio.MediaSampleListener
import com.zennotor.util.serializationstream.ByteSerializable
import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.TransportVideoFrame
import com.zennotor.vcc.shared.media.video.VideoPlayer
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import com.zennotor.vcc.shared.transmission.InitialFrameContent
import com.zennotor.vcc.shared.transmission.MediaContent
import com.zennotor.vcc.shared.transmission.MediaContent.MediaContentTypes
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

class NioChannel(
    private val timeProvider: ITimeProvider,
    private val vccStatisticsAggregator: IVccStatisticsAggregator,
    private val channelReconnectLogic: ChannelReconnectLogic,
    private val transmissionContentType: TransmissionContentTypes?,
    val _isEmptyChannel: Boolean
) : IChannel, IReconnectChannel {

    /**
     * Reassembles chunked Video and Screen frames; chunks go in from onMediaContentReady and
     * finished samples come out in processReadyMergedChunks.
     */
    private val dechunkController: IDechunkController = DechunkController()

    private var callbackDataReadyHandler: DataListener? = null

    private var channelClosedListener: EmptyListener? = null

    private var channelFactory: ChannelFactory? = null

    private var channelProvider: IChannelProvider? = null

    private var contentDataReadyHandler: MediaSampleListener? = null

    private var controlDataReadyHandler: DataListener? = null

    /**
     * Set only by close and cleared by connected; while it is set, failed, abort, close, reconnect
     * and sendContent return early.
     */
    private var isClosed = false

    /**
     * Set by startPublishing and read by setupNewChannelProvider, so a provider created on
     * reconnect starts publishing again if the channel had already started.
     */
    private var isStarted = false

    private var keepAliveTimer: Timer? = null

    /**
     * Ticks of the peer's last keep-alive. It is null until one arrives, and again after a
     * receiver report or a timeout, which turns off the timeout check until the next keep-alive.
     */
    private var lastReceivedKeepAlive: Long? = null

    /**
     * Starts at 0, so the first content frame is expected to carry sequence number 1.
     */
    private var lastSeqNo = 0

    private var monitoringChannelClosedListener: EmptyListener? = null

    private var monitoringChannelConnected: EmptyListener? = null

    private var monitoringChannelReconnectingFailedListener: EmptyListener? = null

    private var monitoringChannelReconnectingFailedTooManyTimesListener: EmptyListener? = null

    private var monitoringChannelReconnectingListener: EmptyListener? = null

    private var partyCommunicationId: String? = null

    private var sessionCommunicationId: String? = null

    private val channelProviderSyncObject = SyncObject("channelProviderSyncObject")


    /**
     * Ordinary outgoing frames are numbered upward from 1, and keep-alives are numbered downward
     * from -1, so the two ranges stay apart.
     */
    private val sequenceNo = AtomicInteger()
    private val metaSequenceNo = AtomicInteger()

    override val contentType: TransmissionContentTypes?
        get() = transmissionContentType

    init {
        // Registers this channel with the reconnect logic at construction, before any provider
        // exists.
        channelReconnectLogic.initialize(this)
    }

    private fun attachChannelProvider(cp: IChannelProvider?) {
        cp?.setMediaContentReadyListener {
            // The !! throws NullPointerException if the provider delivers a null content.
            onMediaContentReady(it!!)
        }
        cp?.setChannelProviderFailedHandler {
            failed()
        }
        cp?.setChannelProviderConnectedHandler {
            connected()
        }
    }

    /**
     * Clears the closed flag and tells the reconnect logic that the new provider is up.
     */
    private fun connected() {
        Timber.v("Channel connected for %s", contentType)
        isClosed = false
        channelReconnectLogic.channelConnected()
    }

    private fun detachChannelProvider(cp: IChannelProvider) {
        // Empty listeners replace this channel's callbacks, so a discarded provider can no longer
        // deliver content, failures or connects here.
        cp.setMediaContentReadyListener(MediaContentReadyListener.EMPTY)
        cp.setChannelProviderFailedHandler(EmptyListener.EMPTY)
        cp.setChannelProviderConnectedHandler(EmptyListener.EMPTY)
    }

    private fun failed() {
        // Failures reported after close are ignored, so a provider shut down by close does not
        // start a reconnect.
        if (isClosed) {
            return
        }
        Timber.w("Channel failed for %s", contentType)
        startReconnecting()
    }

    /**
     * Used only for logging; it prefers the session ID when set and otherwise labels the channel
     * as an interaction with the party ID.
     */
    private val communicationInfo: String
        get() = if (sessionCommunicationId != null) "$contentType/SESSION, communicationId: $sessionCommunicationId" else "$contentType/INTERACTION, communicationId: $partyCommunicationId"

    private fun handleKeepAlive() {
        Timber.v("Keep alive received on channel %s", contentType)
        // Stamping the time here restarts the 25 second countdown checked in
        // onKeepAliveTimerElapsed.
        lastReceivedKeepAlive = timeProvider.getTicksSinceZeroHour()
    }

    /**
     * Runs on the keep-alive timer's thread. Example: a gap of 300,000,000 ticks gives 300,000,000
     * / 10000 / 1000 = 30 seconds, which exceeds 25 and starts reconnecting. A null timestamp
     * gives -1 and never times out.
     */
    private fun onKeepAliveTimerElapsed() {
        // Elapsed time since the last keep-alive, converted from ticks to seconds
        val elapsedTime = if (lastReceivedKeepAlive == null) -1L else
            (timeProvider.getTicksSinceZeroHour() - this.lastReceivedKeepAlive.orZero()) / 10000 / 1000
        // Keep-alive timeout in seconds
        Timber.v(
            "Checking keep alive timer elapsed to do reconnect for:%s: Timeout%s/Elapsed:%s",
            contentType, 25L, elapsedTime
        )
        if (lastReceivedKeepAlive != null && elapsedTime > 25L) {
            Timber.v("KeepAlive timeout elapsed for channel %s", contentType)
            // Clearing the timestamp stops later timer runs from firing another reconnect before a
            // fresh keep-alive arrives.
            lastReceivedKeepAlive = null
            startReconnecting()
        } else {
            Timber.v("[Channel] Sending keep alive %s", communicationInfo)
            try {
                // Passing true as the last argument gives the frame a negative meta sequence
                // number and lets it bypass the reconnect logic's sending gate.
                send(MediaContentTypes.Control,
                    { stream ->
                        val bytes = CommunicationConstants.keepAliveBytes
                        stream.put(bytes, 0, bytes.size)
                        bytes.size
                    }, true
                )
            } catch (e: Exception) {
                // Send failures are only logged, so the timer keeps running.
                Timber.w(e, "onKeepAliveTimerElapsed send exception")
            }
        }
    }

    /**
     * Checks run in a fixed order: keep-alive, remote close, receiver report, the readiness gate,
     * and only then numbering and dispatch. Each check may read from the buffer, so the buffer is
     * marked once and reset to that mark before the next step.
     */
    private fun onMediaContentReady(mediaContent: MediaContent) {
        vccStatisticsAggregator.notifyPacketReceived(mediaContent.ticksSinceZeroHour, contentType)
        contentType?.let { TraceLog.trace(2, "Incoming frame on media: %s, SeqNo: %s", it, mediaContent.sequenceNo) }

        mediaContent.contentBuffer.mark()
        if (KeepAliveHelper.isKeepAlive(mediaContent)) {
            handleKeepAlive()
            return
        } else {
            mediaContent.contentBuffer.reset()
        }

        if (MediaContentChannelClosed.isChannelClosed(mediaContent)) {
            Timber.e("onMediaContentReady: reconnected, but channel is already closed. Closing connection")
            // The peer reported the channel closed, so this side closes too, which sends its own
            // terminate frame.
            close()
            return
        } else {
            mediaContent.contentBuffer.reset()
        }

        if (MediaContentReceiverReport.isReceiverReport(mediaContent, contentType)) {
            val receiverReport = MediaContentReceiverReport(mediaContent.contentBuffer.getRemaining(), contentType)
            Timber.v("Receiving receiver report: %s for channel %s", receiverReport, contentType)
            // Receiver reports never reach the data handlers. They go to the reconnect logic,
            // signal the monitoring connected listener and clear the keep-alive timestamp.
            channelReconnectLogic.handleReceiverReport(receiverReport)
            monitoringChannelConnected?.handle()
            lastReceivedKeepAlive = null
            return
        } else {
            mediaContent.contentBuffer.reset()
        }

        // Frames that arrive while the reconnect logic is not ready are dropped before the
        // sequence check, so they do not move lastSeqNo.
        if (!channelReconnectLogic.isReadyToReceive) {
            Timber.v(
                "Media channel content type: %s received packet but is not ready yet. Ignoring. Content details: SeqNo:%s, Time:%s",
                contentType,
                mediaContent.sequenceNo,
                mediaContent.ticksSinceZeroHour
            )
            return
        }

        verifySequenceNo(mediaContent)

        // Every accepted frame is reported to the reconnect logic before dispatch, whatever its
        // type.
        channelReconnectLogic.receivedContent(mediaContent)
        val type = mediaContent.type
        when (type) {
            MediaContentTypes.Content -> {

                // When no content handler is set, the elvis branch throws VccSystemException into
                // the provider's listener callback.
                this.contentDataReadyHandler?.let { handler ->
                    val sample = if (contentType === TransmissionContentTypes.Video || contentType === TransmissionContentTypes.Screen) {
                        // Video and Screen payloads carry a transport frame header. Other types
                        // pass the whole content buffer through as the sample data.
                        val videoFrame: TransportVideoFrame =
                            TransportVideoFrame.createVideoFrameFromByteBuffer(mediaContent.contentBuffer)
                        TraceLog.trace(
                            2,
                            "TransportVideoFrame: ChunkNo: %s ChunkCount: %s",
                            videoFrame.ChunkNo,
                            videoFrame.ChunkCount
                        )

                        if (videoFrame.isChunked) {
                            TraceLog.trace(
                                2,
                                "Chunked  TransportVideoFrame %s/%s",
                                videoFrame.ChunkNo + 1,
                                videoFrame.ChunkCount
                            )

                            // Each chunk is stored with its frame's sequence number and ticks. No
                            // sample is built from the chunk itself; only frames the controller
                            // reports as complete are delivered.
                            dechunkController.ProcessChunk(
                                videoFrame,
                                mediaContent.sequenceNo,
                                mediaContent.ticksSinceZeroHour
                            )

                            processReadyMergedChunks()
                            return
                        }

                        TraceLog.trace(
                            2,
                            "Frame is not chunked. Size: %s",
                            videoFrame.dataBuffer.remaining()
                        )

                        MediaSample(mediaContent.ticksSinceZeroHour, videoFrame.dataBuffer, contentType)
                    } else {
                        MediaSample(mediaContent.ticksSinceZeroHour, mediaContent.contentBuffer, contentType)
                    }

                    handler.handle(sample)
                } ?: throw VccSystemException("ContentDataReady handler not initialized yet!")
            }

            MediaContentTypes.Control -> {
                // Control and Callback buffers reach their handlers as they are after the reset. A
                // missing handler throws VccSystemException.
                controlDataReadyHandler?.handle(mediaContent.contentBuffer)
                    ?: throw VccSystemException("ControlDataReady handler not initialized yet!")
            }

            MediaContentTypes.Callback -> {
                callbackDataReadyHandler?.handle(mediaContent.contentBuffer)
                    ?: throw VccSystemException("CallbackDataReady handler not initialized yet!")
            }
            else -> {
                // Other content types are ignored
            }
        }
    }

    /**
     * Hands on every sample the controller has fully merged, then calls releaseMergedSamples once
     * all have been delivered.
     */
    private fun processReadyMergedChunks() {
        for (sample in dechunkController.PickAllReadyMediaSamples()) {
            contentDataReadyHandler?.handle(sample)
        }
        dechunkController.releaseMergedSamples()
    }

    /**
     * Goes through the ordinary send path, so the terminate frame uses a content sequence number
     * and waits on the reconnect gate. Failures are only logged, so close can carry on.
     */
    private fun sendTerminateFrame() {
        Timber.d("Sending terminate frame for channel:%s", contentType)
        try {
            send(MediaContentTypes.Control) { stream  ->
                val bytes = CommunicationConstants.terminateBytes
                stream.put(bytes, 0, bytes.size)
                bytes.size}
        } catch (e: Exception) {
            Timber.w(e, "sendTerminateFrame send exception")
        }
    }

    /**
     * Replaces the provider while holding channelProviderSyncObject. The old provider is detached
     * before it is closed, so its shutdown cannot call back into this channel. A null factory
     * leaves channelProvider null, and the later safe calls then do nothing.
     */
    private fun setupNewChannelProvider(isReconnect: Boolean) {
        Timber.d("Setting up new channel provider for channel %s", contentType)
        val section = CriticalSection(channelProviderSyncObject)
        try {
            section.lock()
            channelProvider?.let { removed ->
                Timber.v("Channel provider for %s already exists", contentType)
                detachChannelProvider(removed)
                removed.close()
                Timber.v("Existing channel provider for %s detached and closed", contentType)
            }

            channelProvider = channelFactory?.create(contentType)
            attachChannelProvider(channelProvider)
            Timber.v("New channel provider for %s created and attached. Initializing..", contentType)

            // Both the first frame and the reconnect frame carry sequence number 0 and the party
            // and session IDs stored by init.
            val content = if (isReconnect) InitialFrameContent.getReconnectFrame(
                0,
                timeProvider.getTicksSinceZeroHour(),
                contentType,
                partyCommunicationId,
                sessionCommunicationId
            ) else InitialFrameContent(
                0,
                timeProvider.getTicksSinceZeroHour(),
                contentType,
                partyCommunicationId,
                sessionCommunicationId
            )

            channelProvider?.initializeProvider(content)

            if (isStarted) {
                Timber.v("Channel %s already started. Starting publishing on the provider", contentType)
                channelProvider?.startPublishing()

            } else {
                Timber.i("Channel not started for: %s", contentType)
            }

        } catch (e: Exception) {
            // Errors are logged rather than rethrown, so reconnect and setChannelFactory never see
            // them; the lock is still released in finally.
            Timber.e(e, "setupNewChannelProvider.error")
        } finally {
            section.unlock()
        }
    }

    /**
     * A provider that exists but cannot reconnect leads to abort and close. With no provider, or
     * one that can reconnect, the monitoring listener is told and the reconnect logic handles the
     * failure.
     */
    private fun startReconnecting() {
        val channelProvider = this.channelProvider
        if (channelProvider != null && (channelProvider == null || !channelProvider.supportsReconnecting())) {
            Timber.w("Channel provider does not support reconnecting. Aborting")
            abort()
        } else {
            monitoringChannelReconnectingListener?.handle()
            channelReconnectLogic.handleChannelFailure()

        }
    }

    /**
     * The same number or the next one is accepted; anything else is only logged and is still
     * adopted. Example: after 5, receiving 7 warns "expected 6" and sets lastSeqNo to 7, so 8 is
     * expected next.
     */
    private fun verifySequenceNo(mediaContent: MediaContent) {
        if (mediaContent.sequenceNo != lastSeqNo + 1 && mediaContent.sequenceNo != lastSeqNo) {
            Timber.w(
                "Change in sequence no on %s  channel. Got %s, expected %s",
                contentType,
                mediaContent.sequenceNo,
                (lastSeqNo + 1)
            )
        }
        lastSeqNo = mediaContent.sequenceNo
    }

    override fun abort() {
        if (isClosed) {
            return
        }
        Timber.w("Channel abort for %s", contentType)
        close()
    }

    /**
     * The terminate frame goes out before the provider closes, so it can still be sent. isClosed
     * is set only after the close listener has run and the timer is cancelled.
     */
    override fun close() {
        if (isClosed) {
            return
        }

        Timber.v("Channel closed for %s channel", this.contentType)
        sendTerminateFrame()
        this.channelProvider?.close()
        this.channelClosedListener?.handle()
        this.keepAliveTimer?.let {
            Timber.v("Cancelling keep-alive timer for %s channel",this.contentType)
            it.cancel()
        }
        this.isClosed = true
        this.monitoringChannelClosedListener?.handle()
        this.monitoringChannelReconnectingFailedListener?.handle()
    }

    // Keep-alive frames use negative meta sequence numbers
    override fun getNextMetaSeqNo(): Int {
        return metaSequenceNo.decrementAndGet()
    }

    override fun isEmptyChannel(): Boolean{
        return _isEmptyChannel}
    /**
     * The IDs are read when a provider's initial frame is built, so they must be set before
     * setChannelFactory or reconnect to appear in that frame.
     */
    override fun init(partyCommunicationId: String?, sessionCommunicationId: String?) {
        Timber.v("NIO Channel init:partyCommunicationId:%s,sessionCommunicationId:%s,contentType:%s",partyCommunicationId,sessionCommunicationId,contentType)
        this.partyCommunicationId = partyCommunicationId
        this.sessionCommunicationId = sessionCommunicationId
    }

    override fun initializeCallbackDataReadyHandler(callbackDataReadyHandler: DataListener) {
        this.callbackDataReadyHandler = callbackDataReadyHandler
    }

    override fun initializeMediaDataReadyHandler(
        controlDataReadyHandler: DataListener,
        contentDataReadyHandler: MediaSampleListener
    ) {
        this.controlDataReadyHandler = controlDataReadyHandler
        this.contentDataReadyHandler = contentDataReadyHandler
    }

    override fun notifyAbortByTooManyReconnects() {
        monitoringChannelReconnectingFailedTooManyTimesListener?.handle()
    }

    override fun reconnect() {
        if (isClosed) {
            Timber.w("reconnect: called, but channel is closed")
            return
        }
        // Only Video sets the player's reconnectWaitForKefFrame flag; Screen reconnects without
        // it.
        if (this.contentType === TransmissionContentTypes.Video) {
            VideoPlayer.reconnectWaitForKefFrame = true
        }
        Timber.v("Attempting to reconnect channel for %s", contentType)
        setupNewChannelProvider(true)
    }

    override fun send(contentType: MediaContentTypes, dataObject: ByteSerializable) {
        send(contentType, dataObject, false)
    }

    /**
     * Sends a prebuilt content as it is, without numbering and without the reconnect gate.
     */
    override fun sendContent(content: MediaContent) {
        if (isClosed) {
            return
        }
        channelProvider?.send(content)
    }

    override fun setChannelClosedListener(channelClosedListener: EmptyListener) {
        this.channelClosedListener = channelClosedListener
    }

    override fun setChannelFactory(channelFactory: ChannelFactory) {
        // The factory must be stored first because setupNewChannelProvider creates the provider
        // from it. The timer's first run comes after 5000 ms and then repeats every 5000 ms.
        this.channelFactory = channelFactory
        setupNewChannelProvider(false)
        keepAliveTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    onKeepAliveTimerElapsed()
                }
            }, 5000L, 5000L)
        }
    }

    override fun setMonitoringChannelClosedListener(monitoringChannelClosedListener: EmptyListener) {
        this.monitoringChannelClosedListener = monitoringChannelClosedListener
    }

    override fun setMonitoringChannelConnected(monitoringChannelConnected: EmptyListener) {
        this.monitoringChannelConnected = monitoringChannelConnected
    }

    override fun setMonitoringChannelReconnectingFailedListener(monitoringChannelReconnectingFailedListener: EmptyListener) {
        this.monitoringChannelReconnectingFailedListener = monitoringChannelReconnectingFailedListener
    }

    override fun setMonitoringChannelReconnectingFailedTooManyTimesListener(
        monitoringChannelReconnectingFailedTooManyTimesListener: EmptyListener
    ) {
        this.monitoringChannelReconnectingFailedTooManyTimesListener = monitoringChannelReconnectingFailedTooManyTimesListener
    }

    override fun setMonitoringChannelReconnectingListener(monitoringChannelReconnectingListener: EmptyListener) {
        this.monitoringChannelReconnectingListener = monitoringChannelReconnectingListener
    }

    override fun startPublishing() {
        // Records the started state before calling the provider, so a provider created later in
        // setupNewChannelProvider also starts publishing.
        isStarted = true
        channelProvider?.startPublishing()
    }

    override fun send(
        contentType: MediaContentTypes,
        dataObject: ByteSerializable,
        isKeepAlive: Boolean
    ) {
        // Example: three ordinary sends get 1, 2 and 3, and keep-alives between them get -1 and -2
        // without touching the content counter. A content number is taken before the gate is
        // checked, so a frame that is held back still uses up its number.
        if (!isKeepAlive) {
            sequenceNo.incrementAndGet()
        }
        val useSequenceNo = if (isKeepAlive) getNextMetaSeqNo() else sequenceNo.get()
        val ticksSinceZeroHour = timeProvider.getTicksSinceZeroHour()
        this.contentType?.let { TraceLog.trace(2, "Sending new media content. Channel:%s, Type:%s, SeqNo:%s, Ticks:%s", it, contentType, useSequenceNo, ticksSinceZeroHour) }

        val content = MediaContent(contentType, useSequenceNo, ticksSinceZeroHour, dataObject)
        if (!isKeepAlive) {
            channelReconnectLogic.aboutToSendContent(content)
        }
        // When sending is not allowed and the frame is not a keep-alive, this method sends
        // nothing. What happens to the frame after aboutToSendContent is up to the reconnect
        // logic.
        if (isKeepAlive || channelReconnectLogic.isSendingAllowed) {
            channelProvider?.send(content)
            return
        }
        Timber.v(
            "Content to send on channel %s but sending not yet allowed due to reconnect logic. Media content type: %s",
            this.contentType,
            contentType
        )
    }
}
