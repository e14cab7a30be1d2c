/*
 * Supplies the ISecuredPreference. Each get() reads a Context from the Provider and passes it to
 * StorageDIModule.provideIEncryptedPreference, which asks
 * CFEncryptedSharedPreferences.Companion.getInstance for the store named "citi_store_enc". Whether
 * repeated calls share one instance is decided by getInstance, not by this factory. The static
 * create and proxy methods let callers build the factory, or run the module method directly,
 * without holding a factory instance.
 */
package com.renvetro.mobile.framework.storage.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.ISecuredPreference;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageDIModule_ProvideIEncryptedPreferenceFactory implements d_2<ISecuredPreference> {
    private final StorageDIModule module;

    private final Provider<Context> contextProvider;

    public StorageDIModule_ProvideIEncryptedPreferenceFactory(StorageDIModule module,
                                                      Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ISecuredPreference get() {
        return proxyProvideIEncryptedPreference(module, contextProvider.get());
    }

    public static StorageDIModule_ProvideIEncryptedPreferenceFactory create(StorageDIModule module,
                                                                Provider<Context> contextProvider) {
        return new StorageDIModule_ProvideIEncryptedPreferenceFactory(module, contextProvider);
    }

    public static ISecuredPreference proxyProvideIEncryptedPreference(StorageDIModule instance,
                                                                      Context context) {
        // The module's result goes through Preconditions.checkNotNull, whose message states the
        // rule that this provider method, which is not marked @Nullable, must not return null.
        return Preconditions.checkNotNull(instance.provideIEncryptedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
