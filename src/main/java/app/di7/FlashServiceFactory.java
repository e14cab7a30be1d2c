/*
 * Builds a FlashService by passing a Retrofit, taken from its provider on each get() call, to
 * AppModule.provideFlashService, and rejects a null result with a NullPointerException.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FlashServiceFactory implements bo.d_2<FlashService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FlashServiceFactory(AppModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  public static FlashServiceFactory create(AppModule module, Provider<Retrofit> retrofit) {
    return new FlashServiceFactory(module, retrofit);
  }

  /**
   * Can be called without a factory instance when a Retrofit is already at hand; the same null
   * check applies.
   */
  public static FlashService provideFlashService(AppModule instance, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFlashService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FlashService get() {
    return provideFlashService(module, retrofitProvider.get());
  }
}
