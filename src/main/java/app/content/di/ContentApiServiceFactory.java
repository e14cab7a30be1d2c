/*
 * Creates the IContentAPIService implementation through ContentModule.provideContentApiService,
 * which calls Retrofit.create on the Retrofit it is given. The module qualifies that Retrofit as
 * CR_RETROFIT, and IContentAPIService is the type ContentApiRepositoryFactory asks for.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.content.network.service.IContentAPIService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContentApiServiceFactory
    implements d_2<IContentAPIService> {
  private final ContentModule contentModule;
  private final Provider<Retrofit> retrofitProvider;

  public ContentApiServiceFactory(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    this.contentModule = contentModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IContentAPIService get() {
    // Every get() pulls a Retrofit and calls Retrofit.create again, so each call yields a new
    // proxy object.
    return provideInstance(contentModule, retrofitProvider.get());
  }

  public static IContentAPIService provideInstance(
      ContentModule contentModule, Retrofit retrofitProvider) {
    return Preconditions.checkNotNull(contentModule.provideContentApiService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentApiServiceFactory create(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    return new ContentApiServiceFactory(contentModule, retrofitProvider);
  }
}
