/*
 * Dependency-injection factory for LivebankCryptoKeyProvider, built from providers of a
 * CryptoKeysRepository and an IInteractionObject. get asks each provider for a value on every call
 * and passes both to newInstance, so every get builds a new LivebankCryptoKeyProvider. create
 * wraps providers into a factory, while newInstance builds directly from ready values.
 */
package com.zennotor.vcc.shared.communication.cryptoKey;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.CryptoKeysRepository;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankCryptoKeyProvider_Factory implements Factory<LivebankCryptoKeyProvider> {
  private final Provider<CryptoKeysRepository> cryptoKeysRepositoryProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public LivebankCryptoKeyProvider_Factory(
      Provider<CryptoKeysRepository> cryptoKeysRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.cryptoKeysRepositoryProvider = cryptoKeysRepositoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  @Override
  public LivebankCryptoKeyProvider get() {
    // Dependencies are resolved when get runs, not when the factory is built, so each call uses
    // whatever the providers return at that moment.
    return newInstance(cryptoKeysRepositoryProvider.get(), interactionObjectProvider.get());
  }

  public static LivebankCryptoKeyProvider_Factory create(
      Provider<CryptoKeysRepository> cryptoKeysRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankCryptoKeyProvider_Factory(cryptoKeysRepositoryProvider, interactionObjectProvider);
  }

  /**
   * Argument order follows the constructor: repository first, then interaction object.
   */
  public static LivebankCryptoKeyProvider newInstance(
      CryptoKeysRepository cryptoKeysRepository, IInteractionObject interactionObject) {
    return new LivebankCryptoKeyProvider(cryptoKeysRepository, interactionObject);
  }
}
