/*
 * Decodes one filled input buffer into Metadata, signalling failures with
 * MetadataDecoderException.
 */
package app.media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

public interface MetadataDecoder {

    Metadata decode(MetadataInputBuffer inputBuffer) throws MetadataDecoderException;
}
