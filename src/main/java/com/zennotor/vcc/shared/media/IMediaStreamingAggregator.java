package com.zennotor.vcc.shared.media;

import com.zennotor.util.Action0;

/**
 * Stops, holds and resumes all outgoing media streams together; the action runs once the streams
 * have done so.
 */
public interface IMediaStreamingAggregator {
    void stopAll(Action0 action);

    void hold(Action0 action);

    void unhold();
}
