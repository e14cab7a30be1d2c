/*
 * Builds the AccessTokenService via AppModule.provideAspireJwtRepository from three dependencies:
 * a StorageSession, an AspireJWTService and an ApiService2. Each get() pulls a fresh value from
 * all three providers and calls the module again without caching. The static create and provide
 * methods let callers build the factory, or run the module call directly with ready-made
 * dependencies.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

import app.bridge.StorageSession;
import accesstoken.AccessTokenService;
import app.interdiction.ApiService2;

import com.renvetro.mobile.pt3.starter.rewards.aspire.data.service.AspireJWTService;

import javax.inject.Provider;

public final class AspireRewardsServiceFactory implements d_2<AccessTokenService> {
  private final AppModule module;

  private final Provider<StorageSession> sessionProvider;

  private final Provider<AspireJWTService> aspireJWTProvider;

  private final Provider<ApiService2> gatewayProvider;

  public AspireRewardsServiceFactory(AppModule module, Provider<StorageSession> sessionProvider,
      Provider<AspireJWTService> aspireJWTProvider, Provider<ApiService2> gatewayProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.aspireJWTProvider = aspireJWTProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public AccessTokenService get() {
    // Providers are read in argument order: session, then JWT service, then gateway, so any side
    // effects of those providers happen in that sequence and a throwing provider stops the later
    // ones.
    return provideAspireRewardsService(module, sessionProvider.get(), aspireJWTProvider.get(), gatewayProvider.get());
  }

  public static AspireRewardsServiceFactory create(AppModule module,
      Provider<StorageSession> sessionProvider, Provider<AspireJWTService> aspireJWTProvider,
      Provider<ApiService2> gatewayProvider) {
    return new AspireRewardsServiceFactory(module, sessionProvider, aspireJWTProvider, gatewayProvider);
  }

  public static AccessTokenService provideAspireRewardsService(AppModule instance,
      StorageSession session, AspireJWTService aspireJWTService, ApiService2 gateway) {
    return Preconditions.checkNotNull(instance.provideAspireJwtRepository(session, aspireJWTService, gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
