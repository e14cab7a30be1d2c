package com.zennotor.util.nio;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Receives each media content read off a channel.
 */
public interface MediaContentReadyListener {
    /** Drops every media content. */
    MediaContentReadyListener EMPTY = content -> { };

    void handleMediaContent(MediaContent content);
}
