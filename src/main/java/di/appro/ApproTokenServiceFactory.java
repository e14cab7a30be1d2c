/*
 * Supplies the ApproTokenService by handing the Retrofit instance from retrofitProvider to
 * ApproModule.provideApproTokenService. get() resolves the provider again on every call, and the
 * module's result passes through Preconditions.checkNotNull before it is returned.
 */
package di.appro;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.appro.network.ApproTokenService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApproTokenServiceFactory implements Factory<ApproTokenService> {
  private final ApproModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApproTokenServiceFactory(ApproModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApproTokenServiceFactory create(ApproModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApproTokenServiceFactory(module, retrofitProvider);
  }

  /**
   * get() calls this static entry point, which takes an already resolved Retrofit, so callers
   * outside the graph can use it directly.
   */
  public static ApproTokenService provideInstance(ApproModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideApproTokenService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApproTokenService get() {
    return provideInstance(module, retrofitProvider.get());
  }
}
