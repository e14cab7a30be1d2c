/*
 * Dependency factory that builds a new EncryptedPreferenceStore from the current context and
 * cipher on every get call.
 */
package secureprefs;

import android.content.Context;

import app.di8.Factory;
import crypto3.CryptoService;

import javax.inject.Provider;

public final class EncryptedPreferenceStoreFactory
    implements Factory<EncryptedPreferenceStore> {

    /**
     * The providers are resolved at get time, not at construction.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CryptoService> cipherProvider;

    public EncryptedPreferenceStoreFactory(
        Provider<Context> contextProvider,
        Provider<CryptoService> cipherProvider) {
        this.contextProvider = contextProvider;
        this.cipherProvider = cipherProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static EncryptedPreferenceStoreFactory create(
        Provider<Context> contextProvider,
        Provider<CryptoService> cipherProvider) {
        return new EncryptedPreferenceStoreFactory(contextProvider, cipherProvider);
    }

    @Override
    public EncryptedPreferenceStore get() {
        // Not cached: each call reruns the store's migration and decryption.
        return new EncryptedPreferenceStore(contextProvider.get(), cipherProvider.get());
    }
}
