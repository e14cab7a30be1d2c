/*
 * Provides a ForgotPasswordViewModel built from eight services, and a FRAGMENT-named
 * ViewModelProvider.Factory that wraps such a model. SignInFragmentViewModelFactory and
 * ProfileViewModelFactory call these methods.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import rules.RulesManager;
import features.FeatureFlags;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class SignInViewModelModule2 {

    /**
     * FRAGMENT qualifies this factory binding, and the given model is wrapped in
     * SingleInstanceViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSignInFragmentViewModel(ForgotPasswordViewModel signInViewModel) {
        return new SingleInstanceViewModelFactory<>(signInViewModel);
    }

    /**
     * The parameters pass to the ForgotPasswordViewModel constructor in the same order, with
     * appFlowPerfLogger last. The module, its factory helper and the constructor must therefore
     * change together.
     */
    ForgotPasswordViewModel provideSignInViewModel(AuthService authService, ContentApi contentApi, IKeyValueStore keyValueStorage, ServiceApi serviceApi, RulesManager rulesManager, FeatureFlags featureFlags, IdentityServiceApi identityServiceApi, AppFlowPerfLogger appFlowPerfLogger) {
        return new ForgotPasswordViewModel(authService, contentApi, keyValueStorage, serviceApi, rulesManager, featureFlags, identityServiceApi,appFlowPerfLogger);
    }
}
