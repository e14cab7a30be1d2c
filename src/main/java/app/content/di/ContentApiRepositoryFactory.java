/*
 * Produces the ContentService used for content API calls: get() resolves an IContentAPIService and
 * an ApiService2 from their providers and hands both to the instance method
 * ContentModule.provideContentApiRepository, which wraps them in ContentApiServiceImpl.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.interdiction.ApiService2;
import app.server.ContentService;

import com.renvetro.mobile.framework.content.network.service.IContentAPIService;

import javax.inject.Provider;

public final class ContentApiRepositoryFactory
    implements d_2<ContentService> {
  private final ContentModule contentModule;
  private final Provider<IContentAPIService> serviceProvider;
  private final Provider<ApiService2> apiServiceProvider;

  public ContentApiRepositoryFactory(
      ContentModule contentModule, Provider<IContentAPIService> serviceProvider,
      Provider<ApiService2> apiServiceProvider) {
    this.contentModule = contentModule;
    this.serviceProvider = serviceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ContentService get() {
    // Java evaluates arguments left to right, so the IContentAPIService provider is queried before
    // the ApiService2 provider; nothing is kept between calls, and each call builds a new
    // ContentApiServiceImpl.
    return provideInstance(contentModule, serviceProvider.get(), apiServiceProvider.get());
  }

  public static ContentService provideInstance(
      ContentModule contentModule, IContentAPIService serviceProvider,
      ApiService2 apiServiceProvider) {
    // The argument order must stay interface first, ApiService2 second, matching the module
    // method's parameters.
    return Preconditions.checkNotNull(contentModule.provideContentApiRepository(serviceProvider, apiServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentApiRepositoryFactory create(
      ContentModule contentModule, Provider<IContentAPIService> serviceProvider,
      Provider<ApiService2> apiServiceProvider) {
    return new ContentApiRepositoryFactory(contentModule, serviceProvider, apiServiceProvider);
  }
}
