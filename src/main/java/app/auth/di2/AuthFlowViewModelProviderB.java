/*
 * Static entry point that builds a PasswordViewModel through
 * AuthFlowViewModelModule.provideAuthFlowViewModel, passing the five dependencies straight through
 * in the module's order.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class AuthFlowViewModelProviderB implements bo.d_2<PasswordViewModel> {
  /**
   * A non-null view model comes back as the same reference. A null one raises NullPointerException
   * with the StringIndexer message, which is looked up on every call.
   */
  public static PasswordViewModel provideViewModel(AuthFlowViewModelModule instance,
      ContentApi contentApi, IKeyValueStore keyValueStore, ServiceApi serviceApi,
      IdentityServiceApi identityServiceApi, RulesManager rulesManager) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull; that call's return value
    // is returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideAuthFlowViewModel(contentApi, keyValueStore, serviceApi, identityServiceApi, rulesManager), StringIndexer._getString("4149"));
  }
}
