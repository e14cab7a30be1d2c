/*
 * Provides a PasswordGoodNewsViewModel built from seven services, and a FRAGMENT-named
 * ViewModelProvider.Factory that wraps such a model. TempPasswordViewModelFactory and
 * ProfileFragmentViewModelFactory delegate to these two methods.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;

import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.biometric.api.EnrollmentLoginApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import rules.RulesManager;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class TempPasswordViewModelModule {

    /**
     * FRAGMENT sets this ViewModelProvider.Factory binding apart from others. It wraps the passed
     * model in SingleInstanceViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideTempPasswordFragmentViewModel(
            PasswordGoodNewsViewModel tempPasswordViewModel) {
        return new SingleInstanceViewModelFactory<>(tempPasswordViewModel);
    }

    /**
     * Order matters here: enrollmentLoginApi sits third and authService sixth, matching both the
     * PasswordGoodNewsViewModel constructor and the forwarding in TempPasswordViewModelFactory.
     */
    PasswordGoodNewsViewModel provideTempPasswordViewModel(
            ContentApi contentApi,
            IKeyValueStore keyValueStorage,
            EnrollmentLoginApi enrollmentLoginApi,
            ServiceApi serviceApi,
            RulesManager rulesManager,
            AuthService authService,
            IdentityServiceApi identityServiceApi) {
        return new PasswordGoodNewsViewModel(contentApi, keyValueStorage, enrollmentLoginApi,serviceApi,rulesManager,authService,identityServiceApi);
    }
}
