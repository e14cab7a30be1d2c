/*
 * Supplies the SecureStorageManager from a SecurityModule through the Factory interface. get()
 * passes the stored module to the static proxy, which calls provideSecureStorageManager and
 * rejects a null result with the message shown. The module is called again on every get(), so any
 * caching is up to the module.
 */
package com.renvetro.mobile.framework.security.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;

public final class SecurityModule_ProvideSecureStorageManagerFactory implements Factory<SecureStorageManager> {
  private final SecurityModule module;

  public SecurityModule_ProvideSecureStorageManagerFactory(SecurityModule module) {
    this.module = module;
  }

  public static SecurityModule_ProvideSecureStorageManagerFactory create(SecurityModule module) {
    return new SecurityModule_ProvideSecureStorageManagerFactory(module);
  }

  public static SecureStorageManager proxyProvideSecureStorageManager(SecurityModule instance) {
    return Preconditions.checkNotNull(instance.provideSecureStorageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecureStorageManager get() {
    return proxyProvideSecureStorageManager(module);
  }
}
