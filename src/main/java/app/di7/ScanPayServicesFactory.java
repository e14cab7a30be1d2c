/*
 * Supplies ScanPayServices by calling AppModule.provideScanPayService with a Retrofit fetched from
 * its Provider on every get(). The module's result goes through a not-null check before it is
 * returned.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.payment.scanpay.data.service.ScanPayServices;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScanPayServicesFactory implements d_2<ScanPayServices> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ScanPayServicesFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ScanPayServicesFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ScanPayServicesFactory(module, retrofitProvider);
  }

  /**
   * The module method name is singular, provideScanPayService, while the factory and the type use
   * the plural.
   */
  public static ScanPayServices provideScanPayServices(AppModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideScanPayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScanPayServices get() {
    return provideScanPayServices(module, retrofitProvider.get());
  }
}
