/*
 * Static entry point that gets a PartnerAuthViewModel from
 * PartnerAuthViewModelModule.providePartnerAuthViewModel, forwarding auth, rules, Gson, partner
 * service, storage and content dependencies unchanged.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import rules.RulesManager;
import com.google.gson.Gson;
import kdkj.strings.StringIndexer;

public final class PartnerAuthViewModelProvider implements bo.d_2<PartnerAuthViewModel> {
  /**
   * A non-null view model is returned as the same reference. A null one raises
   * NullPointerException with the StringIndexer message, which is evaluated on every call, even on
   * success.
   */
  public static PartnerAuthViewModel provideViewModel(PartnerAuthViewModelModule instance,
      AuthService authService, RulesManager rulesManager, Gson gson,
      PartnerAuthService partnerAuthService, StorageSession storageSession,
      ContentApi contentApi) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.providePartnerAuthViewModel(authService, rulesManager, gson, partnerAuthService, storageSession, contentApi), StringIndexer._getString("3630"));
  }
}
