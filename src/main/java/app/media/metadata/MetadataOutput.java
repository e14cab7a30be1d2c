package app.media.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Called on the looper given to MetadataRenderer, or on the rendering thread when that looper is
 * null.
 */
public interface MetadataOutput {


    /**
     * Called when there is metadata associated with the current playback time.
     *
     * @param metadata The metadata.
     */
     void onMetadata(Metadata metadata);
}
