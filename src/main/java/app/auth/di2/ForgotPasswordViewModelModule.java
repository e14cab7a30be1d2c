/*
 * Builds a ForgotPasswordViewModel from eight services, including feature flags and a performance
 * logger. It wraps a ready instance in a fragment-qualified SingleInstanceViewModelFactory, so the
 * view model has to be created before the factory that takes it.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import rules.RulesManager;
import features.FeatureFlags;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class ForgotPasswordViewModelModule {

    /**
     * The module has no fields, so each call returns a new ForgotPasswordViewModel.
     */
    ForgotPasswordViewModel provideForgotPasswordViewModel(
                    AuthService authService,
                    ContentApi contentApi,
                    IKeyValueStore keyValueStore,
                    ServiceApi serviceApi,
                    RulesManager rulesManager,
                    FeatureFlags featureFlags,
                    IdentityServiceApi identityServiceApi,
                    AppFlowPerfLogger appFlowPerfLogger
    ) {
        // Arguments are forwarded in declaration order. ForgotPasswordViewModelProvider calls this
        // method with the same eight parameters, so the two change together.
        return new ForgotPasswordViewModel(
                authService,
                contentApi,
                keyValueStore,
                serviceApi,
                rulesManager,
                featureFlags,
                identityServiceApi,
                appFlowPerfLogger
        );
    }

    /**
     * Named FRAGMENT to set this Factory apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(ForgotPasswordViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
