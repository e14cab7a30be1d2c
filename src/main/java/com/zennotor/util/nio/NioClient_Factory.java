/*
 * Builds a NioClient from an IInteractionEventAggregator and a ThreadFactory. Through get(), both
 * values are taken from providers at call time; newInstance takes values already in hand and calls
 * the constructor with the same argument order.
 */
package com.zennotor.util.nio;

import app.di8.d_2;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class NioClient_Factory implements d_2<NioClient> {
    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    private final Provider<ThreadFactory> threadFactoryProvider;

    public NioClient_Factory(
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<ThreadFactory> threadFactoryProvider) {
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
        this.threadFactoryProvider = threadFactoryProvider;
    }

    @Override
    public NioClient get() {
        // Both providers are asked on every call, so each get() returns a newly constructed
        // NioClient.
        return newInstance(
                interactionEventAggregatorProvider.get(),
                threadFactoryProvider.get());
    }

    public static NioClient_Factory create(
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
            Provider<ThreadFactory> threadFactoryProvider) {
        return new NioClient_Factory(
                interactionEventAggregatorProvider, threadFactoryProvider);
    }

    /**
     * Passes the aggregator first and the thread factory second, matching the NioClient
     * constructor; swapping them would not compile, since the types differ.
     */
    public static NioClient newInstance(IInteractionEventAggregator interactionEventAggregator,
            ThreadFactory threadFactory) {
        return new NioClient(interactionEventAggregator, threadFactory);
    }
}
