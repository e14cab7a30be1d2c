/*
 * Creates a PasswordEnrollmentViewModel by passing nine collaborators to
 * OdysseyPostLoginCreateUserViewModelModule.createPostLoginCreateUserViewModel. It returns the
 * module's result once it has passed the null check.
 */
package app.odyssey.di;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PasswordEnrollmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import rules.RulesManager;

public final class OdysseyPostLoginCreateUserViewModelFactoryProvider implements d_2<PasswordEnrollmentViewModel> {
  /**
   * This parameter order puts storage before rulesManger and takes no Gson, unlike the card
   * providers. Because arguments are positional, a new dependency must go at the same position in
   * this call, in the module method and in the PasswordEnrollmentViewModel constructor.
   */
  public static PasswordEnrollmentViewModel provideViewModel(
      OdysseyPostLoginCreateUserViewModelModule module, AuthService idpServer, StorageSession db,
      ContentApi analyticsEvents, IKeyValueStore storage, RulesManager rulesManger,
      ServiceApi tokenExchange, IdentityCache identityCache,
      IdentityServiceApi globalAuthentication, ErrorHandler errorHandler) {
    // The result goes through Preconditions.checkNotNull with a message stating that this provider may not return null.
    return Preconditions.checkNotNull(module.createPostLoginCreateUserViewModel(idpServer, db, analyticsEvents, storage, rulesManger, tokenExchange, identityCache, globalAuthentication, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
