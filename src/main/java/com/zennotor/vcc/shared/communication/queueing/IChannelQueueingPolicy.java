package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Orders what a channel sends: content is added, the next to send is taken with getLast, and a
 * sent content is removed by its sequence number.
 */
public interface IChannelQueueingPolicy {
    void addToQueue(MediaContent mediaContent);

    /** The next content to send, or null when there is none (or one is still being sent). */
    MediaContent getLast();

    void remove(int sequenceNo);
}
