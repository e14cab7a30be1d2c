/*
 * Pulls seven dependencies from their providers on each get() and hands them, with the module, to
 * a static helper that calls EvnoRenModule.provideEvnoRenPresenter and checks the result for null.
 * Nothing is cached, and the module method constructs a new view model, so two get() calls give
 * two distinct EvnoRenViewModel objects. Callers that already hold the dependencies can use the
 * static helper directly.
 */
package app.evnoren.di;

import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.security.api.EvnoRenService;
import app.identity2.IdentityCache;
import app.content.ContentApi;
import accessibility.AccessibilityManager2;
import auth.api.AuthService;
import rules.RulesManager;

import evnoren.EvnoRenViewModel;

import javax.inject.Provider;

/**
 * Supplies EvnoRenViewModel through EvnoRenModule.provideEvnoRenPresenter.
 * ProvideFragmentPresenterFactory does the same through EvnoRenFragmentModule.
 */
public final class ProvideEvnoRenPresenterFactory implements Factory<EvnoRenViewModel> {
  /**
   * Receiver of the provideEvnoRenPresenter call; no other member of the module is used.
   */
  private final EvnoRenModule module;

  /**
   * Each provider here is read only inside get(), never in the constructor, so dependencies are
   * resolved at the time of each request.
   */
  private final Provider<EvnoRenService> evnoRenServiceProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  private final Provider<ContentApi> contentApiProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<AccessibilityManager2> accessibilityManagerProvider;

  private final Provider<IdentityCache> identityCacheProvider;

  private final Provider<AuthService> authServiceProvider;

  public ProvideEvnoRenPresenterFactory(EvnoRenModule module,
      Provider<EvnoRenService> evnoRenServiceProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<ContentApi> contentApiProvider, Provider<RulesManager> rulesManagerProvider,
      Provider<AccessibilityManager2> accessibilityManagerProvider,
      Provider<IdentityCache> identityCacheProvider, Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.evnoRenServiceProvider = evnoRenServiceProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.contentApiProvider = contentApiProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    this.identityCacheProvider = identityCacheProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public EvnoRenViewModel get() {
    // Providers are queried left to right in the module method's parameter order; if any get()
    // throws, no view model is built.
    return provideEvnoRenPresenter(module, evnoRenServiceProvider.get(), identityServiceProvider.get(), contentApiProvider.get(), rulesManagerProvider.get(), accessibilityManagerProvider.get(), identityCacheProvider.get(), authServiceProvider.get());
  }

  public static EvnoRenViewModel provideEvnoRenPresenter(EvnoRenModule instance,
      EvnoRenService evnoRenService, IdentityServiceApi identityService,
      ContentApi contentApi, RulesManager rulesManager, AccessibilityManager2 accessibilityManager,
      IdentityCache identityCache, AuthService authService) {
    // Preconditions.checkNotNull is given a message forbidding null, so a null from the module
    // method stops here instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideEvnoRenPresenter(evnoRenService, identityService, contentApi, rulesManager, accessibilityManager, identityCache, authService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
