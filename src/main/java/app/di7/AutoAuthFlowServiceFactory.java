/*
 * Supplies AutoAuthFlowService by handing a Retrofit instance to
 * AppModule.provideAutoAuthFlowService. get() resolves the Retrofit provider on each call and
 * delegates to the static provide method, which returns the module's result after checkNotNull.
 * The class keeps no built instance.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.autoauthflow.data.service.AutoAuthFlowService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AutoAuthFlowServiceFactory implements Factory<AutoAuthFlowService> {
  private final AppModule module;

  /**
   * Queried once per get() call, not at construction, so Retrofit is only resolved when a service
   * is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AutoAuthFlowServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AutoAuthFlowServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AutoAuthFlowServiceFactory(module, retrofitProvider);
  }

  public static AutoAuthFlowService provideAutoAuthFlowService(AppModule module, Retrofit retrofit) {
    return checkNotNull(module.provideAutoAuthFlowService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AutoAuthFlowService get() {
    return provideAutoAuthFlowService(module, retrofitProvider.get());
  }
}
