/*
 * Supplies a PreloginCache by resolving a StorageSession from its provider on every get() call and
 * passing it to AppModule.provideDbKeyStore. The static provideSecureStorage holds the delegation
 * and the non-null check, so it can be used without a factory instance. No cache object is kept
 * between calls.
 */
package app.di7;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.prelogin.store.PreloginCache;

public final class SecureStorageFactory implements Factory<PreloginCache> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  public SecureStorageFactory(AppModule module, Provider<StorageSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PreloginCache get() {
    return provideSecureStorage(module, sessionProvider.get());
  }

  public static SecureStorageFactory create(AppModule module,
      Provider<StorageSession> sessionProvider) {
    return new SecureStorageFactory(module, sessionProvider);
  }

  public static PreloginCache provideSecureStorage(AppModule instance, StorageSession session) {
    return Preconditions.checkNotNull(instance.provideDbKeyStore(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
