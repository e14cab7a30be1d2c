/*
 * Creates a PreloginRegistrationViewModel by forwarding ten collaborators to
 * BiometricRegistrationModule.provideBiometricRegistrationViewModel. It returns that method's
 * result after a null check.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreloginRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;

public final class OdysseyViewModelFactoryProvider implements d_2<PreloginRegistrationViewModel> {
  /**
   * The module parameter is a BiometricRegistrationModule, not one of the Odyssey modules in this
   * package, so this view model's dependencies are defined in
   * provideBiometricRegistrationViewModel. The ten arguments are passed positionally in the order
   * listed.
   */
  public static PreloginRegistrationViewModel provideViewModel(BiometricRegistrationModule module,
      AuthService idpServer, StorageSession db, ContentApi commonActionsService,
      RulesManager rulesManger, ServiceApi tokenExchange, IKeyValueStore storage, Gson gson,
      ErrorHandler errorHandler, IdentityServiceApi globalAuthentication,
      AccessibilityManager2 accessibilityManager) {
    // The module's result goes through Preconditions.checkNotNull with a message stating that a non-@Nullable provider
    // may not return null.
    return Preconditions.checkNotNull(module.provideBiometricRegistrationViewModel(idpServer, db, commonActionsService, rulesManger, tokenExchange, storage, gson, errorHandler, globalAuthentication, accessibilityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
