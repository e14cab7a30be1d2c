/*
 * Builds IdentityCache instances from three providers, one for each constructor argument. The
 * static create method and the constructor only hold the providers. Each get call asks every
 * provider for a value at that moment and constructs a new cache, so the factory itself keeps no
 * instance.
 */
package app.identity2;

import android.content.Context;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import analytics.perf.JsonMapper;

import app.di8.Factory;

public final class IdentityCacheFactory implements Factory<IdentityCache> {
    private final Provider<IKeyValueStore> store;
    private final Provider<JsonMapper> mapper;
    private final Provider<Context> context;

    public IdentityCacheFactory(Provider<IKeyValueStore> store,
                                 Provider<JsonMapper> mapper,
                                 Provider<Context> context) {
        this.store = store;
        this.mapper = mapper;
        this.context = context;
    }

    public static IdentityCacheFactory create(Provider<IKeyValueStore> store,
                                               Provider<JsonMapper> mapper,
                                               Provider<Context> context) {
        return new IdentityCacheFactory(store, mapper, context);
    }

    @Override
    public IdentityCache get() {
        // Providers are resolved in constructor order: store, mapper, then context.
        return new IdentityCache(store.get(), mapper.get(), context.get());
    }
}
