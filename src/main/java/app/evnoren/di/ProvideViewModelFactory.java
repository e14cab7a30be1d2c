/*
 * Holds twelve providers, one for each parameter of EvnoRenModule.provideEvnoRenViewModel, and
 * resolves all of them on every get(). The values go with the module to the static
 * provideViewModel, which makes the module call and checks the returned TemporaryPasswordViewModel
 * against null. The module method constructs a new object, so every get() returns a new view
 * model. Nothing is cached between calls.
 */
package app.evnoren.di;

import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import accessibility.AccessibilityManager2;
import auth.api.AuthService;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Supplies TemporaryPasswordViewModel by resolving every dependency from its provider and passing
 * them to EvnoRenModule.provideEvnoRenViewModel.
 */
public final class ProvideViewModelFactory implements Factory<TemporaryPasswordViewModel> {
  /**
   * Receiver of provideEvnoRenViewModel, the method that actually constructs the view model.
   */
  private final EvnoRenModule module;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Supplies the StorageSession argument, which is second in the module method's parameter list.
   */
  private final Provider<StorageSession> sessionProvider;

  private final Provider<ContentApi> contentApiProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<IKeyValueStore> keyValueStoreProvider;

  /**
   * Supplies the Gson instance passed on to the view model constructor.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<IdentityServiceApi> identityServiceProvider;

  private final Provider<AccessibilityManager2> accessibilityManagerProvider;

  private final Provider<BnplFeatureChecker> bnplFeatureCheckerProvider;

  private final Provider<MasAuthManager> masAuthManagerProvider;

  /**
   * Stores all thirteen arguments without calling any provider, so building this factory does not
   * create any dependency.
   */
  public ProvideViewModelFactory(EvnoRenModule module,
      Provider<AuthService> authServiceProvider, Provider<StorageSession> sessionProvider,
      Provider<ContentApi> contentApiProvider, Provider<RulesManager> rulesManagerProvider,
      Provider<ServiceApi> serviceApiProvider, Provider<IKeyValueStore> keyValueStoreProvider,
      Provider<Gson> gsonProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdentityServiceApi> identityServiceProvider,
      Provider<AccessibilityManager2> accessibilityManagerProvider,
      Provider<BnplFeatureChecker> bnplFeatureCheckerProvider,
      Provider<MasAuthManager> masAuthManagerProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.sessionProvider = sessionProvider;
    this.contentApiProvider = contentApiProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.serviceApiProvider = serviceApiProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.gsonProvider = gsonProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.identityServiceProvider = identityServiceProvider;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    this.bnplFeatureCheckerProvider = bnplFeatureCheckerProvider;
    this.masAuthManagerProvider = masAuthManagerProvider;
  }

  @Override
  public TemporaryPasswordViewModel get() {
    // Providers are resolved left to right, authService first and masAuthManager last; each get()
    // repeats all twelve lookups, so one view model costs twelve provider calls.
    return provideViewModel(module, authServiceProvider.get(), sessionProvider.get(), contentApiProvider.get(), rulesManagerProvider.get(), serviceApiProvider.get(), keyValueStoreProvider.get(), gsonProvider.get(), errorHandlerProvider.get(), identityServiceProvider.get(), accessibilityManagerProvider.get(), bnplFeatureCheckerProvider.get(), masAuthManagerProvider.get());
  }

  /**
   * This helper is named provideViewModel but calls the module's provideEvnoRenViewModel; search
   * for both names when tracing this binding.
   */
  public static TemporaryPasswordViewModel provideViewModel(EvnoRenModule instance,
      AuthService authService, StorageSession storageSession, ContentApi contentApi,
      RulesManager rulesManager, ServiceApi serviceApi, IKeyValueStore keyValueStore, Gson gson,
      ErrorHandler errorHandler, IdentityServiceApi identityService,
      AccessibilityManager2 accessibilityManager, BnplFeatureChecker bnplFeatureChecker,
      MasAuthManager masAuthManager) {
    // Arguments keep the module method's order, and Preconditions.checkNotNull carries a message
    // forbidding a null result.
    return Preconditions.checkNotNull(instance.provideEvnoRenViewModel(authService, storageSession, contentApi, rulesManager, serviceApi, keyValueStore, gson, errorHandler, identityService, accessibilityManager, bnplFeatureChecker, masAuthManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
