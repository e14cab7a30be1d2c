/*
 * Static entry point that builds CreateNewPasswordViewModel through
 * SecurityViewModelModule.provideSecurityViewModel, forwarding all eight services in the module's
 * order.
 */
package app.auth.di2;

import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CreateNewPasswordViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class SecurityViewModelProvider implements Factory<CreateNewPasswordViewModel> {
  public static CreateNewPasswordViewModel provideViewModel(SecurityViewModelModule module, AuthService authService, ServiceApi serviceApi, ContentApi contentApi, RulesManager rulesManager, StorageSession storageSession, IdentityServiceApi identityServiceApi, MasAuthManager masAuthManager, AppFlowPerfLogger appFlowPerfLogger) {
    // The caller supplies the module object, and the result goes to Preconditions.checkNotNull
    // with a StringIndexer key. A new dependency must be added here and in the module method
    // together.
    return Preconditions.checkNotNull(module.provideSecurityViewModel(authService, serviceApi, contentApi, rulesManager, storageSession, identityServiceApi, masAuthManager, appFlowPerfLogger), StringIndexer._getString("4301"));
  }
}
