/*
 * Supplies a SecurityManager built by SecurityModule.provideSecurityManager from five
 * dependencies, each reached through its own Provider. The constructor and create() only store the
 * module and the providers, and nothing is resolved until get(). get() pulls one instance from
 * each provider and hands them to the static proxy. The proxy calls the module and rejects a null
 * result with the message shown, so a module method returning null fails here instead of later.
 * Every get() asks every provider again and calls the module again.
 */
package com.renvetro.mobile.framework.security.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager;
import com.renvetro.mobile.framework.security.encryption.EncryptionManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;

import javax.inject.Provider;

public final class SecurityModule_ProvideSecurityManagerFactory implements Factory<SecurityManager> {
  private final SecurityModule module;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<EncryptionManager> e2eManagerProvider;

  private final Provider<SecureStorageManager> secureStorageManagerProvider;

  private final Provider<CertsManager> certsManagerProvider;

  private final Provider<EncryptionAES256Manager> encryptionAES256ManagerProvider;

  public SecurityModule_ProvideSecurityManagerFactory(SecurityModule module,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<EncryptionManager> e2eManagerProvider,
      Provider<SecureStorageManager> secureStorageManagerProvider,
      Provider<CertsManager> certsManagerProvider,
      Provider<EncryptionAES256Manager> encryptionAES256ManagerProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.e2eManagerProvider = e2eManagerProvider;
    this.secureStorageManagerProvider = secureStorageManagerProvider;
    this.certsManagerProvider = certsManagerProvider;
    this.encryptionAES256ManagerProvider = encryptionAES256ManagerProvider;
  }

  public static SecurityModule_ProvideSecurityManagerFactory create(SecurityModule module,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<EncryptionManager> e2eManagerProvider,
      Provider<SecureStorageManager> secureStorageManagerProvider,
      Provider<CertsManager> certsManagerProvider,
      Provider<EncryptionAES256Manager> encryptionAES256ManagerProvider) {
    // Does nothing beyond the constructor, so either way of building gives the same factory.
    return new SecurityModule_ProvideSecurityManagerFactory(module, deviceManagerProvider, e2eManagerProvider, secureStorageManagerProvider, certsManagerProvider, encryptionAES256ManagerProvider);
  }

  /**
   * Takes ready instances instead of providers, so the module method can be called with
   * dependencies already in hand; the argument order matches provideSecurityManager.
   */
  public static SecurityManager proxyProvideSecurityManager(SecurityModule instance,
      DeviceManager deviceManager, EncryptionManager e2eManager,
      SecureStorageManager secureStorageManager, CertsManager certsManager,
      EncryptionAES256Manager encryptionAES256Manager) {
    return Preconditions.checkNotNull(instance.provideSecurityManager(deviceManager, e2eManager, secureStorageManager, certsManager, encryptionAES256Manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SecurityManager get() {
    // Providers are read left to right in parameter order; if one throws, the later ones are not
    // asked and no SecurityManager is built.
    return proxyProvideSecurityManager(module, deviceManagerProvider.get(), e2eManagerProvider.get(), secureStorageManagerProvider.get(), certsManagerProvider.get(), encryptionAES256ManagerProvider.get());
  }
}
