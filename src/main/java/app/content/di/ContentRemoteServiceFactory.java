/*
 * Produces the ServerContentApi: get() takes an ApiService2 and a CGWContentService from its
 * providers and passes them to the instance method ContentModule.provideCgwContentRepository,
 * which returns a CgwContentRepository.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.interdiction.ApiService2;
import app.server.ServerContentApi;

import com.renvetro.mobile.framework.content.network.service.CGWContentService;

import javax.inject.Provider;

public final class ContentRemoteServiceFactory
    implements d_2<ServerContentApi> {
  private final ContentModule contentModule;
  /**
   * Supplies the ApiService2 that becomes the first CgwContentRepository argument.
   */
  private final Provider<ApiService2> contentProvider;
  private final Provider<CGWContentService> cgwServiceProvider;

  public ContentRemoteServiceFactory(
      ContentModule contentModule, Provider<ApiService2> contentProvider,
      Provider<CGWContentService> cgwServiceProvider) {
    this.contentModule = contentModule;
    this.contentProvider = contentProvider;
    this.cgwServiceProvider = cgwServiceProvider;
  }

  @Override
  public ServerContentApi get() {
    // Both providers are queried on every call, ApiService2 first; repeated calls build a new
    // CgwContentRepository each time, since the module method always constructs one.
    return provideInstance(contentModule, contentProvider.get(), cgwServiceProvider.get());
  }

  public static ServerContentApi provideInstance(
      ContentModule contentModule, ApiService2 contentProvider,
      CGWContentService cgwServiceProvider) {
    return Preconditions.checkNotNull(contentModule.provideCgwContentRepository(contentProvider, cgwServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentRemoteServiceFactory create(
      ContentModule contentModule, Provider<ApiService2> contentProvider,
      Provider<CGWContentService> cgwServiceProvider) {
    return new ContentRemoteServiceFactory(contentModule, contentProvider, cgwServiceProvider);
  }
}
