/*
 * Builds a new JsonMapper on every get() call, taking its Gson from the injected provider each
 * time; create() is a static shorthand for the constructor.
 */
package analytics.perf;

import app.di8.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class JsonMapperFactory implements Factory<JsonMapper> {
    private final Provider<Gson> gsonProvider;

    public JsonMapperFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static JsonMapperFactory create(Provider<Gson> gsonProvider) {
        return new JsonMapperFactory(gsonProvider);
    }

    @Override
    public JsonMapper get() {
        // The provider is asked for Gson only here, at build time, not when the factory is
        // constructed.
        return new JsonMapper(this.gsonProvider.get());
    }
}
