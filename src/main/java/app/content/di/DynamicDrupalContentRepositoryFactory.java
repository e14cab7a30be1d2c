/*
 * Produces the DynamicDrupalContentService: get() resolves six dependencies and hands them, with
 * the held ContentModule, to the instance method provideDynamicDrupalContentRepository, which
 * returns an AlertUtils typed as DynamicDrupalContentService. The module reference is held because
 * that method is not static. The inputs match those of the non-dynamic repository factory except
 * for the service interface, the endpoint string and the ContentServiceClient.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.di15.ContentServiceClient;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.server.DynamicDrupalContentService;

import com.renvetro.mobile.framework.content.network.service.IContentDynamicDrupalService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import javax.inject.Provider;

public final class DynamicDrupalContentRepositoryFactory
    implements d_2<DynamicDrupalContentService> {
  private final ContentModule contentModule;
  private final Provider<IContentDynamicDrupalService> dynamicDrupalServiceProvider;
  private final Provider<ApiService2> apiServiceProvider;
  /**
   * Should carry the DYNAMIC_DRUPAL_URL string that the module uses as the endpoint; as a bare
   * String provider it would accept any string without complaint.
   */
  private final Provider<String> dynamicDrupalUrlProvider;
  /**
   * Typed ContentServiceClient, where the non-dynamic factory uses DrupalServiceClient.
   */
  private final Provider<ContentServiceClient> serverClientProvider;
  private final Provider<StorageSession> storageSessionProvider;
  private final Provider<CertConfig> certConfigProvider;

  public DynamicDrupalContentRepositoryFactory(
      ContentModule contentModule,
      Provider<IContentDynamicDrupalService> dynamicDrupalServiceProvider,
      Provider<ApiService2> apiServiceProvider,
      Provider<String> dynamicDrupalUrlProvider,
      Provider<ContentServiceClient> serverClientProvider,
      Provider<StorageSession> storageSessionProvider,
      Provider<CertConfig> certConfigProvider) {
    this.contentModule = contentModule;
    this.dynamicDrupalServiceProvider = dynamicDrupalServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.dynamicDrupalUrlProvider = dynamicDrupalUrlProvider;
    this.serverClientProvider = serverClientProvider;
    this.storageSessionProvider = storageSessionProvider;
    this.certConfigProvider = certConfigProvider;
  }

  @Override
  public DynamicDrupalContentService get() {
    // The six providers are queried left to right on every call; each call builds a new
    // AlertUtils, since the module method always constructs one.
    return provideInstance(contentModule, dynamicDrupalServiceProvider.get(), apiServiceProvider.get(), dynamicDrupalUrlProvider.get(), serverClientProvider.get(), storageSessionProvider.get(), certConfigProvider.get());
  }

  public static DynamicDrupalContentService provideInstance(
      ContentModule contentModule,
      IContentDynamicDrupalService dynamicDrupalServiceProvider,
      ApiService2 apiServiceProvider, String dynamicDrupalUrlProvider,
      ContentServiceClient serverClientProvider, StorageSession storageSessionProvider,
      CertConfig certConfigProvider) {
    // The endpoint is the only String, so its position is fixed by type, and all other arguments
    // also have distinct types.
    return Preconditions.checkNotNull(contentModule.provideDynamicDrupalContentRepository(dynamicDrupalServiceProvider, apiServiceProvider, dynamicDrupalUrlProvider, serverClientProvider, storageSessionProvider, certConfigProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicDrupalContentRepositoryFactory create(
      ContentModule contentModule,
      Provider<IContentDynamicDrupalService> dynamicDrupalServiceProvider,
      Provider<ApiService2> apiServiceProvider,
      Provider<String> dynamicDrupalUrlProvider,
      Provider<ContentServiceClient> serverClientProvider,
      Provider<StorageSession> storageSessionProvider,
      Provider<CertConfig> certConfigProvider) {
    return new DynamicDrupalContentRepositoryFactory(contentModule, dynamicDrupalServiceProvider, apiServiceProvider, dynamicDrupalUrlProvider, serverClientProvider, storageSessionProvider, certConfigProvider);
  }
}
