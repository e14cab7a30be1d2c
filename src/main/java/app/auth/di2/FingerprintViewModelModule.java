/*
 * Builds a LoginViewModel from twelve collaborators, among them fingerprint authentication,
 * storage and Gson, and wraps a given instance in a fragment-qualified
 * SingleInstanceViewModelFactory. The factory method takes the view model as input, so the view
 * model must be created first, even though it is declared second here.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.cookie2.CookieSettings;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import com.google.gson.Gson;

import javax.inject.Named;

public class FingerprintViewModelModule {
    /**
     * The FRAGMENT qualifier tells this Factory apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(LoginViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * Every call creates a new LoginViewModel, and the arguments reach the constructor in
     * declaration order. FingerprintViewModelProvider calls this with the same twelve, so a new
     * dependency touches the constructor, this method and that provider.
     */
    LoginViewModel provideFingerprintViewModel(ServiceApi serviceApi, CookieSettings cookieSettings, ContentApi contentApi, AuthService authService, IKeyValueStore keyValueStore, FingerprintAuthenticator fingerprintAuthenticator, StorageSession storageSession, FingerprintDBHelper fingerprintDBHelper, RulesManager rulesManager, Gson gson, IdentityServiceApi identityServiceApi, ServicingEventRepository servicingEventRepository) {
        return new LoginViewModel(serviceApi, cookieSettings, contentApi, authService, keyValueStore, fingerprintAuthenticator, storageSession, fingerprintDBHelper, rulesManager, gson, identityServiceApi, servicingEventRepository);
    }
}
