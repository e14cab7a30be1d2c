package app.media.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * Input buffer for {@link MetadataDecoder}.
 */
public final class MetadataInputBuffer extends DecoderInputBuffer {

    /** Offset taken from the current format. */
    public long subsampleOffsetUs;

    /**
     * One instance is reused, and the renderer clears it before every read.
     */
    public MetadataInputBuffer() {
        super(1);
    }
}
