package com.zennotor.vcc.shared.communication.queueing;

import java.util.List;

/**
 * Decides which queued frames are dropped when the queue grows.
 */
public interface IFrameDroppingPolicy<TContent> {
    List<IQueuedFrame<TContent>> dropFramesIfNecessary(List<IQueuedFrame<TContent>> frames);
}
