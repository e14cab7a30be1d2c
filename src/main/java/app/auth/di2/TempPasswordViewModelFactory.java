package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;

import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.biometric.api.EnrollmentLoginApi;
import auth.api.AuthService;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

/**
 * Produces PasswordGoodNewsViewModel via TempPasswordViewModelModule.provideTempPasswordViewModel.
 */
public final class TempPasswordViewModelFactory implements d_2<PasswordGoodNewsViewModel> {
    /**
     * Forwards the seven services in the module's parameter order, so both signatures must change
     * together. The built model and a keyed string go to Preconditions.checkNotNull.
     */
    public static PasswordGoodNewsViewModel proxyProvideTempPasswordFragmentViewModel(TempPasswordViewModelModule instance, ContentApi contentApi, IKeyValueStore keyValueStorage, EnrollmentLoginApi enrollmentLoginApi, ServiceApi serviceApi, RulesManager rulesManager, AuthService authService, IdentityServiceApi identityServiceApi) {
        return Preconditions.checkNotNull(instance.provideTempPasswordViewModel(contentApi, keyValueStorage, enrollmentLoginApi, serviceApi, rulesManager, authService, identityServiceApi), StringIndexer._getString("4287"));
    }
}
