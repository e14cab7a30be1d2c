/*
 * Builds the CardRegistrationViewModel by forwarding fourteen collaborators to
 * OdysseyAuthViewModelModule.createAuthViewModel and returning the module's result after a null
 * check. The static method keeps no state between calls. In the module shown, every call therefore
 * yields a newly constructed view model.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.imageloader.FeatureFlags;
import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;

/**
 * Declares only the static provideViewModel, so it holds no fields and caches nothing between
 * calls.
 */
public final class OdysseyAuthViewModelFactoryProvider implements d_2<CardRegistrationViewModel> {
  /**
   * Arguments reach the module by position, not by name: the ContentApi called
   * commonActionsService here becomes the module's analyticsEvents, and cardActionsService arrives
   * as globalAuthentication. The module hands all fourteen to the CardRegistrationViewModel
   * constructor in this same order. Adding or reordering a dependency therefore means changing
   * this call, the module method and that constructor together.
   */
  public static CardRegistrationViewModel provideViewModel(OdysseyAuthViewModelModule module,
      AuthService idpServer, StorageSession db, ContentApi commonActionsService,
      RulesManager rulesManger, ServiceApi tokenExchange, IKeyValueStore storage, Gson gson,
      ErrorHandler errorHandler, NGAAuthenticationService ngaAuthenticationService,
      EventBus eventBus, FingerprintAuthenticator fingerprintAuthenticator,
      IdentityServiceApi cardActionsService, FeatureFlags featureFlags,
      AccessibilityManager2 accessibilityManager) {
    // The module's result goes through Preconditions.checkNotNull with a message stating that this provider may not
    // return null.
    return Preconditions.checkNotNull(module.createAuthViewModel(idpServer, db, commonActionsService, rulesManger, tokenExchange, storage, gson, errorHandler, ngaAuthenticationService, eventBus, fingerprintAuthenticator, cardActionsService, featureFlags, accessibilityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
