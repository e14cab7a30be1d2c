/*
 * Sends and receives one transmission content type over HTTP polling. initializeProvider must run
 * first: it marks the provider running, obtains the polling engine for the initial frame's content
 * type from the aggregator, configures it, queues the serialized initial frame and starts the
 * engine. send then frames each media content with a header and queues it on the engine. Incoming
 * bytes arrive through routeChunkToPicker and are published only after startPublishing. A polling
 * error or close stops the provider and notifies the failed handler.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.Action0;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.SerializationStreamPool;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;

import java.nio.ByteBuffer;

import timber.log.Timber;

public class HttpChannelProvider extends ChannelProviderBase {

    private HttpPollingEngine httpPollingEngine = null;
    /**
     * Set in initializeProvider to true for every type but Callback; while true, the first send of
     * Content type switches the engine to normal request pace.
     */
    private boolean isFirstSend = true;
    /**
     * contentType from the constructor names the pools and logs, while this value comes from the
     * initial frame and is what the engine is addressed with.
     */
    private TransmissionContentTypes transmissionContentType = null;

    private boolean publishingStarted = false;


    /**
     * One temporary stream is reused by every convert call and cleared after each, so convert
     * calls must not overlap.
     */
    private SerializationStream sendTempStream;
    private final SerializationStreamPool serializationStreamPool;
    private EmptyListener channelProviderFailedHandler;
    private EmptyListener channelProviderConnectedHandler;
    private boolean channelProviderRunning = false;

    /**
     * A polling error closes the provider without asking the engine to shut the channel down,
     * because closeImpl skips shutdownChannel when pollingError is true.
     */
    private Action0 onPollingError = new Action0() {
        @Override
        public void call() {
            closeImpl(true);
        }
    };

    private String interactionPartyId;
    private String serviceBaseAddress;
    private final ISafeThreadFactory threadFactory;
    private final TransmissionContentTypes contentType;

    public HttpChannelProvider(String serviceBaseAddress, TransmissionContentTypes contentType, String interactionPartyId, ISafeThreadFactory threadFactory) {
        super(contentType);
        this.contentType = contentType;
        this.serviceBaseAddress = serviceBaseAddress;
        this.interactionPartyId = interactionPartyId;
        this.threadFactory = threadFactory;
        serializationStreamPool = new SerializationStreamPool("HttpChannelProvider SerializationStreamPool" + contentType);
        sendTempStream = SerializationStream.allocateDefault("HttpChannelProvider SendTempStream-" + contentType);
    }

    private void closeImpl(boolean pollingError) {
        // The running flag stops a later close or polling error from notifying the failed handler
        // again until initializeProvider sets it once more.
        if (!channelProviderRunning)
            return;

        channelProviderRunning = false;
        Timber.d("Closing channel: %s, pollingError: %s", transmissionContentType, pollingError);

        if (!pollingError) {
            // Only a local close asks the engine to shut the channel; if initializeProvider never
            // ran, the running check above has already returned, so the null engine is not
            // touched.
            httpPollingEngine.shutdownChannel(transmissionContentType);
        }

        if (channelProviderFailedHandler != null)
            channelProviderFailedHandler.handle();
    }

    @Override
    public void close() {
        closeImpl(false);
    }

    private byte[] concat(byte[] headerBytes, byte[] contentBytes) {
        byte[] bytes = new byte[headerBytes.length + contentBytes.length];
        int offset = 0;
        offset = ByteHelper.appendBytes(offset, bytes, headerBytes);
        offset = ByteHelper.appendBytes(offset, bytes, contentBytes);
        return bytes;
    }

    private byte[] convert(final ByteSerializable mediaContent) {
        // It seems that for Http we do not split in small chunks...
        SerializationStream buffer = serializationStreamPool.get();
        // Header space is reserved at the start of the pooled buffer because the header needs the
        // payload length, known only after the content is written.
        WritableStream headerPlaceHolder = buffer.putPlaceHolder(TransmissionFrame.getHeaderLength());

        // serialize content to buffer
        mediaContent.serialize(sendTempStream);
        ByteArrayView contentView = sendTempStream.getInternalArrayView();
        TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s", contentType, contentView.getCount(), ByteHelper.convertByteArrayToString(contentView.getArray(), contentView.getOffset(), contentView.getCount()));
        // The base class step receives the serialized content and the pooled buffer; the temp
        // stream is cleared afterwards so the next call starts empty.
        prepareDataBeforeSend(sendTempStream, buffer);
        sendTempStream.clear();
        TraceLog.trace("Media content sent. Recycling buffer");

        // calc and update header
        TransmissionFrame.serializeToStream(headerPlaceHolder, buffer.remaining());

        ByteArrayView arraySegment = buffer.getInternalArrayView();
        byte[] resultBuffer = arraySegment.getArray(arraySegment.getOffset(), arraySegment.getCount());
        serializationStreamPool.recycle(buffer);
        return resultBuffer;
    }

    @Override
    public void initializeProvider(InitialFrameContent initialFrameContent) {
        TraceLog.trace("InitialFrameContent:%s", initialFrameContent.toString());
        channelProviderRunning = true;

        this.transmissionContentType = initialFrameContent.transmissionContentType;
        isFirstSend = (this.transmissionContentType != TransmissionContentTypes.Callback);
        httpPollingEngine = HttpPollingEnginesAggregator.getHttpPollingEngine(transmissionContentType);
        httpPollingEngine.setServicesBaseAddress(serviceBaseAddress);
        httpPollingEngine.setInteractionPartyId(interactionPartyId);
        httpPollingEngine.setPollingErrorHandler(onPollingError);
        httpPollingEngine.setThreadFactory(threadFactory);
        ByteSerializable content = prepareInitialFrameBytesBeforeSend(initialFrameContent);
        // The initial frame, with the channel HMAC bytes appended, is queued before ignite starts
        // the engine.
        httpPollingEngine.add(convert(content), transmissionContentType);
        httpPollingEngine.ignite();

        if (channelProviderConnectedHandler != null)
            channelProviderConnectedHandler.handle();
    }

    @Override
    protected ByteSerializable prepareInitialFrameBytesBeforeSend(final ByteSerializable content) {
        // Writes the content followed by SAFE_CHANNEL_HMAC_BYTES and returns the sum of both
        // lengths as the byte count written.
        return new ByteSerializable() {
            @Override
            public int serialize(WritableStream writableStream) {
                int bytesToWrite = 0;

                bytesToWrite += content.serialize(writableStream);

                byte[] sendBytes = CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES;

                writableStream.put(sendBytes, 0, sendBytes.length);

                bytesToWrite += sendBytes.length;

                return bytesToWrite;
            }
        };
    }

    public void routeChunkToPicker(byte[] data) {
        // Before publishing starts, data only accumulates in the picker; once started, each chunk
        // is appended, ready content is published and the picker's frame buffer is released.
        if (publishingStarted) {
            TraceLog.trace("Appending %s bytes on %s channel", data.length, contentType);
            transmissionFramePicker.appendData(SerializationStream.wrap(ByteBuffer.wrap(data)));
            publishMediaContent();
            transmissionFramePicker.releaseFrameBuffer();
        } else {
            TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.", contentType, data.length);
            transmissionFramePicker.appendData(SerializationStream.wrap(ByteBuffer.wrap(data)));
        }
    }

    @Override
    public void send(MediaContent mediaContent) {
        // Content sent before initialization or after close is dropped silently.
        if (channelProviderRunning) {
            if (isFirstSend) {
                if (mediaContent.type == MediaContent.MediaContentTypes.Content) {
                    isFirstSend = false;
                    httpPollingEngine.setRequestNormalPace();
                }
            }

            httpPollingEngine.add(convert(mediaContent), transmissionContentType);
        }
    }

    @Override
    public void setChannelProviderConnectedHandler(EmptyListener channelProviderConnectedHandler) {
        this.channelProviderConnectedHandler = channelProviderConnectedHandler;
    }

    @Override
    public void setChannelProviderFailedHandler(EmptyListener channelProviderFailedHandler) {
        this.channelProviderFailedHandler = channelProviderFailedHandler;
    }

    @Override
    public void startPublishing() {
        super.startPublishing();
        publishingStarted = true;
    }

    @Override
    public boolean supportsReconnecting() {
        return false;
    }
}
