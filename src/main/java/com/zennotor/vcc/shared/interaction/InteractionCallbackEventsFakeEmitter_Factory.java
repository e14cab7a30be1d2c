/*
 * Builds InteractionCallbackEventsFakeEmitter instances for the dependency-injection framework
 * from a provider of ICallbackEventsProvider. create wraps that provider, and get asks it for a
 * value on every call and passes the value to newInstance. Code that already holds an
 * ICallbackEventsProvider can call newInstance directly and skip the factory.
 */
package com.zennotor.vcc.shared.interaction;

import app.di8.Factory;

import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;

import javax.inject.Provider;

public final class InteractionCallbackEventsFakeEmitter_Factory
        implements Factory<InteractionCallbackEventsFakeEmitter> {
    private final Provider<ICallbackEventsProvider> callbackEventsProvider;

    public InteractionCallbackEventsFakeEmitter_Factory(
            Provider<ICallbackEventsProvider> callbackEventsProvider) {
        this.callbackEventsProvider = callbackEventsProvider;
    }

    @Override
    public InteractionCallbackEventsFakeEmitter get() {
        return newInstance(callbackEventsProvider.get());
    }

    public static InteractionCallbackEventsFakeEmitter_Factory create(
            Provider<ICallbackEventsProvider> callbackEventsProvider) {
        return new InteractionCallbackEventsFakeEmitter_Factory(callbackEventsProvider);
    }

    public static InteractionCallbackEventsFakeEmitter newInstance(ICallbackEventsProvider provider) {
        return new InteractionCallbackEventsFakeEmitter(provider);
    }
}
