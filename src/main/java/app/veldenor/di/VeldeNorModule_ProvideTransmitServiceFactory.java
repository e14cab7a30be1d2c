/*
 * Static helper that builds a TransmitAuthViewModel by forwarding seventeen dependencies to
 * VeldeNorModule.provideTransmitService and rejecting a null result.
 */
package app.veldenor.di;

import app.bridge.StorageSession;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.profile.UserProfileManager;
import rules.RulesManager;
import app.session3.LoginSessionService;
import app.timer.CountdownTimer;
import app.view.ContentScreen;
import auth.api.AuthService;
import auth.api.SessionState;
import auth.content.TransmitAuthViewModel;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.util3.J0eS.DIct;

public final class VeldeNorModule_ProvideTransmitServiceFactory implements bo.d_2<TransmitAuthViewModel> {
  /**
   * The parameters mirror VeldeNorModule.provideTransmitService one-for-one and in the same order.
   * The call below passes them by position, so same-typed slots must stay aligned when either side
   * changes.
   */
  public static TransmitAuthViewModel provideTransmitService(VeldeNorModule instance,
      StorageSession session, IdentityCache cache, IdentityServiceApi identity,
      ContentApi content, IKeyValueStore keyValueStore, SecurityManager securityManager, Gson gson,
      AuthService authService, SessionState sessionState, ApiService2 api, CountdownTimer timer,
      RulesManager rulesManager, LoginSessionService loginSessionService, ContentScreen contentScreen,
      AuthSessionState authSessionState, MasAuthManager masAuthManager,
      UserProfileManager userProfileManager) {
    // Preconditions.checkNotNull either returns the view model unchanged or throws
    // NullPointerException with a message from DIct._getString. provideTransmitService returns a
    // newly constructed object, so with the module as shown the throw path never runs. The
    // seventeen declared parameter types are all distinct.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTransmitService(session, cache, identity, content, keyValueStore, securityManager, gson, authService, sessionState, api, timer, rulesManager, loginSessionService, contentScreen, authSessionState, masAuthManager, userProfileManager), DIct._getString("4266"));
  }
}
