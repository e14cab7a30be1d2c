// Stand-in for ExoPlayer's MetadataDecoderException, which the served ExoPlayer 2.14.2 does not
// ship: the failure a metadata decoder throws for a buffer it cannot decode.
package com.google.android.exoplayer2.metadata;

public class MetadataDecoderException extends Exception {

    public MetadataDecoderException(String message) {
        super(message);
    }

    public MetadataDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
