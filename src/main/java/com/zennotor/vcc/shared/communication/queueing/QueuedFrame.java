/*
 * Wraps one MediaContent as a queued frame that is never split. The chunk count is fixed at 1, the
 * chunk number at 0, and the last-chunk answer at true. The key frame and meta info flags are
 * fixed at construction. The sending flag is the only state that changes; it starts false.
 */
package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.MediaContent;

public class QueuedFrame implements IQueuedFrame<MediaContent> {
    private MediaContent mediaContent;
    private boolean keyFrame;
    private boolean metaInfo;
    private boolean sending = false;

    public QueuedFrame(MediaContent mediaContent, boolean keyFrame, boolean metaInfo) {
        this.mediaContent = mediaContent;
        this.keyFrame = keyFrame;
        this.metaInfo = metaInfo;
    }

    @Override
    public byte getChunkCount() {
        return 1;
    }

    @Override
    public byte getChunkNo() {
        return 0;
    }

    @Override
    public MediaContent.MediaContentTypes getContentType() {
        return mediaContent.type;
    }

    /**
     * Reads sequenceNo from the wrapped content on each call; with a null content this and
     * getContentType throw NullPointerException.
     */
    @Override
    public int getId() {
        return mediaContent.sequenceNo;
    }

    @Override
    public boolean isKeyFrame() {
        return keyFrame;
    }

    @Override
    public boolean isLastChunk() {
        return true;
    }

    @Override
    public boolean isMetaInfo() {
        return metaInfo;
    }


    @Override
    public boolean sending() {
        return sending;
    }

    /**
     * Plain setter with no check, so the latest call wins.
     */
    @Override
    public void setSending(boolean sending) {
        this.sending = sending;
    }

    @Override
    public MediaContent getContent() {
        return mediaContent;
    }
}
