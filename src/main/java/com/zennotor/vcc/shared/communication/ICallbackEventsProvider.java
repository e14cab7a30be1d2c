package com.zennotor.vcc.shared.communication;

/**
 * Receives the server's callbacks over the callback channel.
 */
public interface ICallbackEventsProvider {
    void close();

    void initializeCallback();
}
