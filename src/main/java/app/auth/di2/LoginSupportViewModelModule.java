/*
 * Creates ContentViewModel from content, service, rules, storage, auth and identity collaborators,
 * and exposes a given instance to fragments through a wrapping ViewModelProvider.Factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;
import rules.RulesManager;

import javax.inject.Named;

/**
 * View Model Module
 */
public class LoginSupportViewModelModule {
    ContentViewModel provideViewModel(ContentApi contentApi, ServiceApi serviceApi, RulesManager rulesManager, IKeyValueStore storage, AuthService authService , IdentityServiceApi identityApi) {
        // Constructor arguments follow the method's parameter order exactly.
        return new ContentViewModel(contentApi,serviceApi,rulesManager,storage,authService,identityApi);
    }

    /**
     * The FRAGMENT qualifier keeps this binding apart from other ViewModelProvider.Factory
     * bindings of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(ContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
