/*
 * Static entry point that gets a CardViewModel from CardViewModelModule.provideCardViewModel,
 * forwarding its five services in the same order.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.cookie2.CookieSettings;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class CardViewModelProvider implements bo.d_2<CardViewModel> {
  /**
   * A null view model from the module becomes a NullPointerException with the StringIndexer
   * message, looked up on every call. A non-null one is returned unchanged.
   */
  public static CardViewModel provideViewModel(CardViewModelModule instance,
      ServiceApi serviceApi, CookieSettings cookieSettings, ContentApi contentApi,
      RulesManager rulesManager, IdentityServiceApi identityServiceApi) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCardViewModel(serviceApi, cookieSettings, contentApi, rulesManager, identityServiceApi), StringIndexer._getString("4328"));
  }
}
