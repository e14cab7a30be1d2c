/*
 * Produces the DrupalContentService by resolving five dependencies and passing them, with the held
 * ContentModule, to its instance method provideDrupalContentRepository, which constructs a
 * DrupalContentServiceImpl. The ContentModule reference is kept because that method is not static.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.di15.DrupalServiceClient;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.server.DrupalContentService;

import com.renvetro.mobile.framework.content.network.service.IContentDrupalService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import javax.inject.Provider;

public final class DrupalContentRepositoryFactory
    implements d_2<DrupalContentService> {
  private final ContentModule contentModule;
  private final Provider<IContentDrupalService> drupalServiceProvider;
  private final Provider<ApiService2> apiServiceProvider;
  /**
   * Typed DrupalServiceClient, not the ContentServiceClient used by the dynamic variant, so the
   * two factories cannot be given each other's client.
   */
  private final Provider<DrupalServiceClient> drupalClientProvider;
  private final Provider<StorageSession> storageSessionProvider;
  private final Provider<CertConfig> certConfigProvider;

  public DrupalContentRepositoryFactory(
      ContentModule contentModule, Provider<IContentDrupalService> drupalServiceProvider,
      Provider<ApiService2> apiServiceProvider, Provider<DrupalServiceClient> drupalClientProvider,
      Provider<StorageSession> storageSessionProvider, Provider<CertConfig> certConfigProvider) {
    this.contentModule = contentModule;
    this.drupalServiceProvider = drupalServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.drupalClientProvider = drupalClientProvider;
    this.storageSessionProvider = storageSessionProvider;
    this.certConfigProvider = certConfigProvider;
  }

  @Override
  public DrupalContentService get() {
    // The providers are called left to right in field order on every get(), and each call yields a
    // new DrupalContentServiceImpl.
    return provideInstance(contentModule, drupalServiceProvider.get(), apiServiceProvider.get(), drupalClientProvider.get(), storageSessionProvider.get(), certConfigProvider.get());
  }

  public static DrupalContentService provideInstance(
      ContentModule contentModule, IContentDrupalService drupalServiceProvider,
      ApiService2 apiServiceProvider, DrupalServiceClient drupalClientProvider,
      StorageSession storageSessionProvider, CertConfig certConfigProvider) {
    // All five values have distinct types, so a reordering fails to compile; the checkNotNull
    // message states that a non-nullable provider method must not return null.
    return Preconditions.checkNotNull(contentModule.provideDrupalContentRepository(drupalServiceProvider, apiServiceProvider, drupalClientProvider, storageSessionProvider, certConfigProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DrupalContentRepositoryFactory create(
      ContentModule contentModule, Provider<IContentDrupalService> drupalServiceProvider,
      Provider<ApiService2> apiServiceProvider, Provider<DrupalServiceClient> drupalClientProvider,
      Provider<StorageSession> storageSessionProvider,
      Provider<CertConfig> certConfigProvider) {
    return new DrupalContentRepositoryFactory(contentModule, drupalServiceProvider, apiServiceProvider, drupalClientProvider, storageSessionProvider, certConfigProvider);
  }
}
