package com.zennotor.vcc.shared.media.video;

/**
 * The frame size the outgoing video is captured at.
 */
public interface IVideoStreamingConfig {
    int getWidth();

    int getHeight();
}
