package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Capture size of the legacy video path: the size the VP8 configuration asks for, read on each
 * call so it follows the server settings once they arrive.
 */
@Singleton
public class VideoStreamingConfig implements IVideoStreamingConfig {
    private final IVp8ConfigurationProvider vp8ConfigurationProvider;

    @Inject
    public VideoStreamingConfig(IVp8ConfigurationProvider vp8ConfigurationProvider) {
        this.vp8ConfigurationProvider = vp8ConfigurationProvider;
    }

    @Override
    public int getWidth() {
        return vp8ConfigurationProvider.getWidth();
    }

    @Override
    public int getHeight() {
        return vp8ConfigurationProvider.getHeight();
    }
}
