/*
 * Supplies Vp8ConfigurationProvider instances for the dependency-injection container. get pulls an
 * application configuration provider and a Gson from the injected providers on each call and
 * passes them to newInstance, while create and newInstance give static ways to build the factory
 * and the object. get builds a new provider on every call.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import app.di8.Factory;

import com.google.gson.Gson;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

public final class Vp8ConfigurationProvider_Factory implements Factory<Vp8ConfigurationProvider> {
    private final Provider<IClientApplicationConfigurationProvider> configurationProvider;

    private final Provider<Gson> gsonProvider;

    public Vp8ConfigurationProvider_Factory(Provider<IClientApplicationConfigurationProvider> configurationProvider, Provider<Gson> gsonProvider) {
        this.configurationProvider = configurationProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Vp8ConfigurationProvider get() {
        // Providers are read at call time rather than in the constructor, so each instance gets
        // whatever the providers return at that moment.
        return newInstance(configurationProvider.get(), gsonProvider.get());
    }

    public static Vp8ConfigurationProvider_Factory create(Provider<IClientApplicationConfigurationProvider> configurationProvider, Provider<Gson> gsonProvider) {
        return new Vp8ConfigurationProvider_Factory(configurationProvider, gsonProvider);
    }

    public static Vp8ConfigurationProvider newInstance(IClientApplicationConfigurationProvider configurationProvider, Gson gson) {
        return new Vp8ConfigurationProvider(configurationProvider, gson);
    }
}
