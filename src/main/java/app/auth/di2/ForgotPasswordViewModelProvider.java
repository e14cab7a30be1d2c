package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import rules.RulesManager;
import features.FeatureFlags;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import kdkj.strings.StringIndexer;

/**
 * Static entry point for ForgotPasswordViewModel. It forwards eight dependencies to
 * ForgotPasswordViewModelModule in the same order.
 */
public final class ForgotPasswordViewModelProvider implements bo.d_2<ForgotPasswordViewModel> {
  public static ForgotPasswordViewModel provideViewModel(ForgotPasswordViewModelModule instance,
      AuthService authService, ContentApi contentApi, IKeyValueStore keyValueStore,
      ServiceApi serviceApi, RulesManager rulesManager, FeatureFlags featureFlags,
      IdentityServiceApi identityServiceApi, AppFlowPerfLogger appFlowPerfLogger) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull, and that call's return
    // value is returned. Adding a dependency means updating this call, the parameters and the
    // module.
    return dagger.internal.Preconditions.checkNotNull(instance.provideForgotPasswordViewModel(authService, contentApi, keyValueStore, serviceApi, rulesManager, featureFlags, identityServiceApi, appFlowPerfLogger), StringIndexer._getString("4416"));
  }
}
