/*
 * Static entry point that gets an MfaOtpViewModel from ContextViewModelModule.provideViewModel,
 * handing over content, login, Android Context, storage and rules dependencies in that order.
 */
package app.auth.di2;

import android.content.Context;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.MfaOtpViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import login.service.LoginService;
import kdkj.strings.StringIndexer;

public final class FxViewModelProvider implements bo.d_2<MfaOtpViewModel> {
  /**
   * A null view model from the module turns into a NullPointerException with the StringIndexer
   * message. Otherwise the instance is returned unchanged.
   */
  public static MfaOtpViewModel provideViewModel(ContextViewModelModule instance,
      ContentApi contentApi, LoginService loginService, Context context,
      StorageSession storageSession, RulesManager rulesManager) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModel(contentApi, loginService, context, storageSession, rulesManager), StringIndexer._getString("4251"));
  }
}
