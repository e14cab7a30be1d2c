/*
 * Supplies BiometricService by passing a Retrofit instance to AppModule.provideBiometricService.
 * get() resolves Retrofit on each call, and the static provide method returns the module's result
 * after checkNotNull. The same service type is one of the eleven dependencies
 * BiometricUseCaseFactory feeds to provideBiometricManager.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.biometric.data.service.BiometricService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class BiometricServiceFactory implements Factory<BiometricService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BiometricServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BiometricServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BiometricServiceFactory(module, retrofitProvider);
  }

  public static BiometricService provideBiometricService(AppModule module, Retrofit retrofit) {
    return checkNotNull(module.provideBiometricService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiometricService get() {
    // Each call goes back to the provider and the module; this class holds no built service.
    return provideBiometricService(module, retrofitProvider.get());
  }
}
