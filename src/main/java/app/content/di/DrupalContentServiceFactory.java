/*
 * Creates the IContentDrupalService network interface: get() takes a Retrofit from its provider
 * and calls the held ContentModule's instance method provideDrupalContentService, which runs
 * Retrofit.create on it.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.content.network.service.IContentDrupalService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DrupalContentServiceFactory
    implements d_2<IContentDrupalService> {
  private final ContentModule contentModule;
  /**
   * The module method expects the DRUPAL_RETROFIT instance; the plain Provider of Retrofit type
   * cannot tell it apart from the other three qualified instances.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DrupalContentServiceFactory(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    this.contentModule = contentModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IContentDrupalService get() {
    return provideInstance(contentModule, retrofitProvider.get());
  }

  public static IContentDrupalService provideInstance(
      ContentModule contentModule, Retrofit retrofitProvider) {
    return Preconditions.checkNotNull(contentModule.provideDrupalContentService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DrupalContentServiceFactory create(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    return new DrupalContentServiceFactory(contentModule, retrofitProvider);
  }
}
