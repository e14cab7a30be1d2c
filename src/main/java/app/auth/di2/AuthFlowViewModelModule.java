/*
 * Creates a PasswordViewModel from five services and wraps a finished instance in a
 * fragment-qualified SingleInstanceViewModelFactory, so the view model must exist before the
 * factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordViewModel;
import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import javax.inject.Named;

public class AuthFlowViewModelModule {
    /**
     * Each call constructs a new PasswordViewModel, because the module has no fields to cache one
     * in.
     */
    PasswordViewModel provideAuthFlowViewModel(ContentApi contentApi, IKeyValueStore keyValueStore, ServiceApi serviceApi, IdentityServiceApi identityServiceApi, RulesManager rulesManager) {
        return new PasswordViewModel(contentApi, keyValueStore, serviceApi, identityServiceApi, rulesManager);
    }

    /**
     * The FRAGMENT name marks this Factory apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(PasswordViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
