/*
 * Produces a KeyboardPreferenceManager by passing an IKeyValueStore to
 * AppModule.provideKeyboardPreferenceManager. The store is fetched from its Provider on each
 * get(), and the module's result goes through a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyboardPreferenceManager;

import javax.inject.Provider;

public final class KeyboardPreferenceManagerFactory implements d_2<KeyboardPreferenceManager> {
  private final AppModule module;

  /**
   * Resolved only inside get(), so creating this factory does not create or open the key-value
   * store.
   */
  private final Provider<IKeyValueStore> keyValueStoreProvider;

  public KeyboardPreferenceManagerFactory(AppModule module,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    this.module = module;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static KeyboardPreferenceManagerFactory create(AppModule module,
      Provider<IKeyValueStore> keyValueStoreProvider) {
    return new KeyboardPreferenceManagerFactory(module, keyValueStoreProvider);
  }

  /**
   * Static entry point for callers that already hold a store; get() reaches the same not-null
   * check through here.
   */
  public static KeyboardPreferenceManager provideKeyboardPreferenceManager(AppModule module,
      IKeyValueStore iKeyValueStore) {
    return Preconditions.checkNotNull(module.provideKeyboardPreferenceManager(iKeyValueStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KeyboardPreferenceManager get() {
    return provideKeyboardPreferenceManager(module, keyValueStoreProvider.get());
  }
}
