package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.util.nio.SocketAsyncArgs;

/**
 * Adapts a TCP channel: its connect arguments and the queueing policy of what it sends.
 */
public interface ITcpChannelModifier {
    void modifyConnectEventArgs(SocketAsyncArgs socketAsyncArgs);

    IChannelQueueingPolicy createQueueingPolicy();
}
