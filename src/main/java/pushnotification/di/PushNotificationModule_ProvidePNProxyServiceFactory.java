/*
 * Supplies PNProxyService by taking a Retrofit from retrofitProvider when get() is called and
 * passing it to providePNProxyService. The provider field carries no name, so whoever builds this
 * factory decides which Retrofit it gets.
 */
package pushnotification.di;

import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PushNotificationModule_ProvidePNProxyServiceFactory implements d_2<PNProxyService> {
  private final PushNotificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PushNotificationModule_ProvidePNProxyServiceFactory(PushNotificationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PushNotificationModule_ProvidePNProxyServiceFactory create(
      PushNotificationModule module, Provider<Retrofit> retrofitProvider) {
    return new PushNotificationModule_ProvidePNProxyServiceFactory(module, retrofitProvider);
  }

  /**
   * Runs providePNProxyService, which calls retrofit.create, and passes the result to Preconditions.checkNotNull.
   */
  public static PNProxyService proxyProvidePNProxyService(PushNotificationModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePNProxyService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PNProxyService get() {
    // Each get() fetches the Retrofit and runs retrofit.create again, because this class keeps no
    // result.
    return proxyProvidePNProxyService(module, retrofitProvider.get());
  }
}
