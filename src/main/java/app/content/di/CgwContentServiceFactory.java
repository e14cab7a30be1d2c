/*
 * Builds the CGWContentService network interface by passing a Retrofit taken from the injected
 * provider to ContentModule.provideCgwContentService. That module method is an instance method, so
 * the factory keeps the ContentModule it was created with.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.content.network.service.CGWContentService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CgwContentServiceFactory
    implements d_2<CGWContentService> {
  private final ContentModule contentModule;
  private final Provider<Retrofit> retrofitProvider;

  public CgwContentServiceFactory(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    this.contentModule = contentModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CGWContentService get() {
    // The Retrofit is fetched on every get(), so the module sees whatever instance the provider
    // yields at that moment.
    return provideInstance(contentModule, retrofitProvider.get());
  }

  public static CGWContentService provideInstance(
      ContentModule contentModule, Retrofit retrofitProvider) {
    return Preconditions.checkNotNull(contentModule.provideCgwContentService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CgwContentServiceFactory create(
      ContentModule contentModule, Provider<Retrofit> retrofitProvider) {
    return new CgwContentServiceFactory(contentModule, retrofitProvider);
  }
}
