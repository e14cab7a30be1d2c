package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * Decides when a channel reconnects and which content it resends afterwards.
 */
public interface IChannelReconnectLogic {
    void aboutToSendContent(MediaContent mediaContent);

    void channelConnected();

    void handleChannelFailure();

    void handleReceiverReport(MediaContentReceiverReport receiverReport);

    void initialize(IReconnectChannel reconnectChannel);

    boolean isReadyToReceive();

    boolean isSendingAllowed();

    void receivedContent(MediaContent content);
}
