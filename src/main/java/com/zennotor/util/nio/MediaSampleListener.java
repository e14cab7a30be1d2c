package com.zennotor.util.nio;

import com.zennotor.vcc.shared.media.MediaSample;

/**
 * Receives each media sample put together from a channel's content.
 */
public interface MediaSampleListener {
    void handle(MediaSample sample);
}
