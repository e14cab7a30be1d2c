/*
 * Supplies Analytics2 from AppModule.provideRewardsCardRepository, which takes six dependencies in
 * this order: StorageSession, RewardsCardDetailService, SecurityManager, ApiService2, an Android
 * Context and a RulesManager. Each is held as a provider and resolved only when get() runs, then
 * forwarded through the static provide method, whose result passes through checkNotNull. The
 * factory keeps no result, so each get() call rebuilds through the module.
 */
package app.di7;

import android.content.Context;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCardDetailService;

import rules.RulesManager;
import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import id.Analytics2;

import javax.inject.Provider;

public final class RewardsUseCaseFactory implements Factory<Analytics2> {
  private final AppModule module;

  private final Provider<StorageSession> configProvider;

  /**
   * Holds the RewardsCardDetailService type that RewardsCardDetailServiceFactory supplies from
   * Retrofit.
   */
  private final Provider<RewardsCardDetailService> rewardsCardDetailServiceProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<ApiService2> sessionStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds a RulesManager provider, whatever its name says; the module takes it as the final
   * argument.
   */
  private final Provider<RulesManager> environmentProvider;

  /**
   * Only stores the module and the six providers; none is queried here.
   */
  public RewardsUseCaseFactory(AppModule module, Provider<StorageSession> configProvider,
      Provider<RewardsCardDetailService> rewardsCardDetailServiceProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<Context> contextProvider,
      Provider<RulesManager> environmentProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.rewardsCardDetailServiceProvider = rewardsCardDetailServiceProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  public static RewardsUseCaseFactory create(AppModule module,
      Provider<StorageSession> configProvider,
      Provider<RewardsCardDetailService> rewardsCardDetailServiceProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<ApiService2> sessionStoreProvider, Provider<Context> contextProvider,
      Provider<RulesManager> environmentProvider) {
    return new RewardsUseCaseFactory(module, configProvider, rewardsCardDetailServiceProvider, securityManagerProvider, sessionStoreProvider, contextProvider, environmentProvider);
  }

  /**
   * Arguments pass to provideRewardsCardRepository unchanged and in the same order; the method
   * name speaks of a use case, while the supplied type is Analytics2.
   */
  public static Analytics2 provideRewardsUseCase(AppModule module, StorageSession config,
      RewardsCardDetailService rewardsCardDetailService, SecurityManager securityManager,
      ApiService2 sessionStore, Context context, RulesManager environment) {
    return checkNotNull(module.provideRewardsCardRepository(config, rewardsCardDetailService, securityManager, sessionStore, context, environment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Analytics2 get() {
    // Arguments evaluate left to right, so configProvider is asked first and environmentProvider
    // last; an exception from one provider leaves the later ones unasked.
    return provideRewardsUseCase(module, configProvider.get(), rewardsCardDetailServiceProvider.get(), securityManagerProvider.get(), sessionStoreProvider.get(), contextProvider.get(), environmentProvider.get());
  }
}
