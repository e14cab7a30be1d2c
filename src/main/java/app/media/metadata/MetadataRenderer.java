/*
 * Reads metadata samples from the renderer's source, decodes each into a Metadata object and
 * queues up to five of them in a ring buffer together with their sample times. Each queued entry
 * goes to the output once the playback position reaches its timestamp. A render call reads and
 * decodes at most one sample and delivers at most one entry. Delivery either calls the output
 * directly on the rendering thread or posts a Handler message to the given looper. The decoder is
 * created in onStreamChanged, so that call must precede render; disabling drops the decoder and
 * the queue.
 */
package app.media.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.player.BaseRenderer;
import app.media.player.FormatHolder;
import app.media.util.Assertions;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

import java.util.Arrays;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * This is the only message type handleMessage accepts; any other what value makes it throw
     * IllegalStateException.
     */
    private static final int MSG_INVOKE_RENDERER = 0;
    /**
     * Capacity of the ring buffer. Reading pauses while five decoded entries are waiting for their
     * timestamps.
     */
    private static final int MAX_PENDING_METADATA_COUNT = 5;
    private final FormatHolder formatHolder;
    private final MetadataInputBuffer inputBuffer;
    /**
     * These are parallel ring arrays: slot i of each holds one decoded entry and that entry's
     * sample time in microseconds.
     */
    private final Metadata[] pendingMetadata;
    private final long[] pendingTimestamps;

    private final MetadataOutput output;
    private final Handler outputHandler;
    private final MetadataDecoderFactory decoderFactory;

    private boolean inputStreamEnded;
    private int pendingCount;
    /**
     * readIndex is the slot of the oldest pending entry. The next free slot is (readIndex +
     * pendingCount) mod 5.
     */
    private int readIndex;

    private MetadataDecoder decoder;

    /**
     * @param output An output for the renderer.
     * @param outputLooper A looper on which {@code output} will be invoked. If {@code null} then
     *     {@code output} is invoked directly on the rendering thread.
     */
    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
    }

    /**
     * @param output An output for the renderer.
     * @param outputLooper A looper on which {@code output} will be invoked. If {@code null} then
     *     {@code output} is invoked directly on the rendering thread.
     * @param decoderFactory A factory from which to obtain {@link MetadataDecoder} instances.
     */
    public MetadataRenderer(
            MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        super(4);
        this.output = Assertions.checkNotNull(output);
        this.outputHandler =
                outputLooper == null ? null : new Handler(outputLooper, this);
        this.decoderFactory = Assertions.checkNotNull(decoderFactory);
        formatHolder = new FormatHolder();
        inputBuffer = new MetadataInputBuffer();
        pendingMetadata = new Metadata[MAX_PENDING_METADATA_COUNT];
        pendingTimestamps = new long[MAX_PENDING_METADATA_COUNT];
    }

    @Override
    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        // Only the stream's first format selects the decoder, which replaces any earlier one.
        decoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // When the factory cannot decode the format, this returns 0; otherwise the result
            // depends on the DRM check.
            return supportsFormatDrm(null, format.i) ? 4 : 2;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnded() {
        return inputStreamEnded;
    }

    @Override
    public boolean isReady() {
        // Reports ready regardless of how many entries are queued.
        return true;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Reading stops once the stream has ended or all five slots are full. A position that lags
        // behind the queued timestamps therefore throttles decoding.
        if (!inputStreamEnded && pendingCount < MAX_PENDING_METADATA_COUNT) {
            inputBuffer.clear();
            int result = readSource(formatHolder, inputBuffer, false);
            // -4 means a buffer was read into inputBuffer
            if (result == -4) {
                if (inputBuffer.isEndOfStream()) {
                    inputStreamEnded = true;
                } else if (!inputBuffer.isDecodeOnly()) {
                    inputBuffer.subsampleOffsetUs = formatHolder.format.Q;
                    inputBuffer.flip();
                    try {
                        // Example: with readIndex 3 and pendingCount 4, the new entry goes to (3 +
                        // 4) % 5 = slot 2, wrapping past the end of the arrays.
                        int index = (readIndex + pendingCount) % MAX_PENDING_METADATA_COUNT;
                        pendingMetadata[index] = decoder.decode(inputBuffer);
                        pendingTimestamps[index] = inputBuffer.timeUs;
                        pendingCount++;
                    } catch (MetadataDecoderException e) {
                        throw ExoPlaybackException.a(e, getIndex());
                    }
                }
            }
        }
        // Only the oldest entry is delivered, and only once the playback position has reached its
        // timestamp. Later entries wait for subsequent render calls.
        if (pendingCount > 0 && pendingTimestamps[readIndex] <= positionUs) {
            handleMetadata(pendingMetadata[readIndex]);
            // Clearing the slot releases the delivered object instead of holding it until the slot
            // is overwritten.
            pendingMetadata[readIndex] = null;
            readIndex = (readIndex + 1) % MAX_PENDING_METADATA_COUNT;
            pendingCount--;
        }
    }

    @Override
    protected void onDisabled() {
        // With the decoder dropped, onStreamChanged must supply a new one before rendering
        // resumes.
        clearPendingMetadata();
        decoder = null;
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        // After a seek, queued entries belong to the old position and are discarded. Clearing the
        // end flag lets reading resume.
        clearPendingMetadata();
        inputStreamEnded = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_INVOKE_RENDERER) {
            dispatchMetadata((Metadata) msg.obj);
            return true;
        }
        throw new IllegalStateException();
    }

    private void clearPendingMetadata() {
        // Timestamps are left untouched. They are read only for slots counted in pendingCount, so
        // stale values are never used.
        Arrays.fill(pendingMetadata, null);
        readIndex = 0;
        pendingCount = 0;
    }


    private void handleMetadata(Metadata metadata) {
        if (outputHandler != null) {
            // The message carries the metadata as its obj. handleMessage unpacks it on the looper
            // thread and calls the output there.
            outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
        } else {
            dispatchMetadata(metadata);
        }
    }

    private void dispatchMetadata(Metadata metadata) {
        output.onMetadata(metadata);
    }
}
