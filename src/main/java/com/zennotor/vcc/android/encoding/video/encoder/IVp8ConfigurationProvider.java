package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.libvpx.LibVpxEncConfig;

/**
 * VP8 encoder settings for the legacy video path, filled from the server's mobile video encoding
 * configuration once the remote settings arrive (initialize). The getters throw
 * VccSystemException until then.
 */
public interface IVp8ConfigurationProvider {
    /** Subscribes to the remote settings; the values become readable when they arrive. */
    void initialize();

    int getWidth();

    int getHeight();

    int getBitRateKbps();

    /** An encoder configuration for the given frame size (width and height swapped for portrait). */
    LibVpxEncConfig getVpxEncConfig(int width, int height);
}
