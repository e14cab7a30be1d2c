/*
 * A process-wide registry from content type to HTTP channel provider. Every instance writes into
 * the one static map, and the static router reads it without needing an instance.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Routes the bytes the HTTP polling engine receives to the HTTP channel provider registered for
 * their content type.
 */
public class ChannelProvidersAggregator {
    private static final ConcurrentHashMap<TransmissionContentTypes, HttpChannelProvider> providers = new ConcurrentHashMap<>();

    public void setChannelProvider(TransmissionContentTypes contentType, HttpChannelProvider channelProvider) {
        // A second registration for the same type replaces the first. ConcurrentHashMap throws
        // NullPointerException for a null type or provider.
        providers.put(contentType, channelProvider);
    }

    public static void routeToFramePicker(TransmissionContentTypes contentType, byte[] content) {
        HttpChannelProvider provider = providers.get(contentType);
        if (provider == null) {
            Timber.w("No http channel provider for %s; dropping %s bytes", contentType, content.length);
            return;
        }
        provider.routeChunkToPicker(content);
    }
}
