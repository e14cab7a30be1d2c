package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.LinkedList;

/**
 * No queueing decisions: every content added is handed out once, in the order added.
 */
public class NullChannelQueueingPolicy implements IChannelQueueingPolicy {
    private final LinkedList<MediaContent> pending = new LinkedList<>();

    @Override
    public void addToQueue(MediaContent mediaContent) {
        pending.addLast(mediaContent);
    }

    @Override
    public MediaContent getLast() {
        return pending.pollFirst();
    }

    @Override
    public void remove(int sequenceNo) {
    }
}
