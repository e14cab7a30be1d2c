/*
 * Builds a NioClientProvider from a NioClient and a ThreadFactory. In get(), both come from
 * providers; newInstance takes them directly.
 */
package com.zennotor.util.nio;

import app.di8.d_2;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class NioClientProvider_Factory implements d_2<NioClientProvider> {
    private final Provider<NioClient> nioClientProvider;

    private final Provider<ThreadFactory> threadFactoryProvider;

    public NioClientProvider_Factory(
            Provider<NioClient> nioClientProvider,
            Provider<ThreadFactory> threadFactoryProvider) {
        this.nioClientProvider = nioClientProvider;
        this.threadFactoryProvider = threadFactoryProvider;
    }

    @Override
    public NioClientProvider get() {
        // Each call asks both providers and constructs a new NioClientProvider; nothing is cached
        // between calls.
        return newInstance(nioClientProvider.get(), threadFactoryProvider.get());
    }

    public static NioClientProvider_Factory create(
            Provider<NioClient> nioClientProvider,
            Provider<ThreadFactory> threadFactoryProvider) {
        // Only stores the providers; neither one is asked until get() runs.
        return new NioClientProvider_Factory(nioClientProvider, threadFactoryProvider);
    }

    public static NioClientProvider newInstance(NioClient nioClient,
            ThreadFactory threadFactory) {
        return new NioClientProvider(nioClient, threadFactory);
    }
}
