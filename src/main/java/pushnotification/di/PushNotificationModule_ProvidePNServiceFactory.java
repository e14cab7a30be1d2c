/*
 * Supplies PNService. get() takes a Retrofit from retrofitProvider and hands it to
 * providePNService, which turns the interface into a working implementation. Which named Retrofit
 * arrives depends on the provider passed to create, because the field itself carries no qualifier.
 */
package pushnotification.di;

import com.renvetro.mobile.pt3.starter.pushnotification.service.PNService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PushNotificationModule_ProvidePNServiceFactory implements d_2<PNService> {
  private final PushNotificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PushNotificationModule_ProvidePNServiceFactory(PushNotificationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PushNotificationModule_ProvidePNServiceFactory create(PushNotificationModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PushNotificationModule_ProvidePNServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls providePNService, which runs retrofit.create, and passes the result through Preconditions.checkNotNull.
   */
  public static PNService proxyProvidePNService(PushNotificationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePNService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PNService get() {
    // No caching here: every call asks the provider again and creates a fresh service
    // implementation.
    return proxyProvidePNService(module, retrofitProvider.get());
  }
}
