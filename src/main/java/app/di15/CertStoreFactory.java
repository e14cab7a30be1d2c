/*
 * Supplies a CertPinnerBuilder from NetworkModule2.provideCertStore, feeding it an IKeyValueStore
 * and a CertConfig taken from providers. NetworkClientFactory in this package takes a
 * Provider<CertPinnerBuilder>, the type this class is a Factory for.
 */
package app.di15;

import dagger.internal.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import javax.inject.Provider;

public final class CertStoreFactory implements Factory<CertPinnerBuilder> {
  private final NetworkModule2 module;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  private final Provider<CertConfig> certConfigProvider;

  public CertStoreFactory(
      NetworkModule2 module,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CertConfig> certConfigProvider) {
    this.module = module;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.certConfigProvider = certConfigProvider;
  }

  @Override
  public CertPinnerBuilder get() {
    // The store provider is read before the config provider. Each call to get() goes back to the
    // module, so this class shares no builder instance between calls.
    CertPinnerBuilder out =
        provideChecked(
            module, keyValueStoreProvider.get(), certConfigProvider.get());

    return out;
  }

  public static CertStoreFactory create(
      NetworkModule2 module,
      Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<CertConfig> certConfigProvider) {
    return new CertStoreFactory(module, keyValueStoreProvider, certConfigProvider);
  }

  public static CertPinnerBuilder provideChecked(
      NetworkModule2 instance, IKeyValueStore generalStorage, CertConfig certConfig) {
    return Preconditions.checkNotNull(
        instance.provideCertStore(generalStorage, certConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
