/*
 * Declares the transport behind a channel. initializeProvider takes the initial frame content, and
 * received content comes back through the MediaContentReadyListener. Connection and failure are
 * reported through two separate EmptyListener handlers.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.nio.MediaContentReadyListener;
import com.zennotor.vcc.shared.transmission.InitialFrameContent;
import com.zennotor.vcc.shared.transmission.MediaContent;

/**
 * A transport (TCP, TLS, HTTP polling, web socket) that carries one channel's frames.
 */
public interface IChannelProvider {
    void close();

    void initializeProvider(InitialFrameContent initialFrameContent);

    void send(MediaContent mediaContent);

    void setChannelProviderConnectedHandler(EmptyListener channelProviderConnectedHandler);

    void setChannelProviderFailedHandler(EmptyListener channelProviderFailedHandler);

    void setMediaContentReadyListener(MediaContentReadyListener mediaContentReadyListener);

    void startPublishing();

    /**
     * Lets callers distinguish transports that can reconnect from those that cannot.
     */
    boolean supportsReconnecting();
}
