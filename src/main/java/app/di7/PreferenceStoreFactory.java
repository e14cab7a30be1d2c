/*
 * Supplies CustomerPrefs by resolving an IKeyValueStore from its provider on every get() call and
 * passing it to AppModule.provideDbPreferenceStore. The static providePreferenceStore holds the
 * delegation and the non-null check, so a caller with a store in hand can use it directly. Nothing
 * is cached between calls.
 */
package app.di7;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.prelogin.store.CustomerPrefs;

public final class PreferenceStoreFactory implements Factory<CustomerPrefs> {
  private final AppModule module;

  private final Provider<IKeyValueStore> storeProvider;

  public PreferenceStoreFactory(AppModule module, Provider<IKeyValueStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public CustomerPrefs get() {
    return providePreferenceStore(module, storeProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule module,
      Provider<IKeyValueStore> storeProvider) {
    return new PreferenceStoreFactory(module, storeProvider);
  }

  public static CustomerPrefs providePreferenceStore(AppModule instance, IKeyValueStore store) {
    return Preconditions.checkNotNull(instance.provideDbPreferenceStore(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
