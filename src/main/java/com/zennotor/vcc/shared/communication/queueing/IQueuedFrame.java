/*
 * Exposes a queued frame's chunk position as byte-sized values, its content type, id and flags. It
 * also holds a sending mark, which the queueing policy sets when it hands the frame out.
 */
package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * A frame waiting in a channel's queue.
 */
public interface IQueuedFrame<TContent> {
    byte getChunkCount();

    byte getChunkNo();

    MediaContent.MediaContentTypes getContentType();

    int getId();

    boolean isKeyFrame();

    boolean isLastChunk();

    boolean isMetaInfo();

    boolean sending();

    void setSending(boolean sending);

    TContent getContent();
}
