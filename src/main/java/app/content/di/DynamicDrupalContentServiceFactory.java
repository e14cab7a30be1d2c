/*
 * Creates the IContentDynamicDrupalService interface: get() takes a Retrofit from its provider and
 * passes it to the held ContentModule's instance method provideDynamicDrupalContentService, which
 * calls Retrofit.create.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.content.network.service.IContentDynamicDrupalService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DynamicDrupalContentServiceFactory
    implements d_2<IContentDynamicDrupalService> {
  private final ContentModule contentModule;
  /**
   * The module method expects the DYNAMIC_DRUPAL_RETROFIT instance; wiring in another Retrofit
   * would compile yet send calls through that Retrofit's configuration.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DynamicDrupalContentServiceFactory(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    this.contentModule = contentModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IContentDynamicDrupalService get() {
    // A new interface implementation is created on each get().
    return provideInstance(contentModule, retrofitProvider.get());
  }

  public static IContentDynamicDrupalService provideInstance(
      ContentModule contentModule, Retrofit retrofitProvider) {
    return Preconditions.checkNotNull(contentModule.provideDynamicDrupalContentService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicDrupalContentServiceFactory create(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    return new DynamicDrupalContentServiceFactory(contentModule, retrofitProvider);
  }
}
