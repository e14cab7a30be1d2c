/*
 * Builds a ForgotPasswordViewModel from eight services, including FeatureFlags and
 * AppFlowPerfLogger, by calling SignInViewModelModule2.provideSignInViewModel. It returns what
 * Preconditions.checkNotNull gives back for that model and a StringIndexer-keyed string.
 * ProfileViewModelFactory takes a model of this type to build its fragment factory.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import rules.RulesManager;
import features.FeatureFlags;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class SignInFragmentViewModelFactory implements d_2<ForgotPasswordViewModel> {
    /**
     * The eight services are forwarded in declaration order, and a null module instance throws
     * NullPointerException first. The result and a looked-up string go to Preconditions.checkNotNull.
     */
    public static ForgotPasswordViewModel proxyProvideSignInFragmentViewModel(SignInViewModelModule2 instance, AuthService authService, ContentApi contentApi, IKeyValueStore keyValueStorage, ServiceApi serviceApi, RulesManager rulesManager, FeatureFlags featureFlags, IdentityServiceApi identityServiceApi, AppFlowPerfLogger appFlowPerfLogger) {
        // The argument list matches provideSignInViewModel one to one, so a parameter added to the
        // module must be added here in the same slot.
        return Preconditions.checkNotNull(instance.provideSignInViewModel(authService, contentApi, keyValueStorage, serviceApi, rulesManager, featureFlags, identityServiceApi, appFlowPerfLogger), StringIndexer._getString("4300"));
    }
}
