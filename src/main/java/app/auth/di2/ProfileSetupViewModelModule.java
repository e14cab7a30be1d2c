/*
 * Builds LoginViewModel2 from thirteen injected services and wraps a supplied LoginViewModel2 in a
 * SingleInstanceViewModelFactory under the FRAGMENT qualifier. ProfileSetupViewModelProvider calls
 * the builder method and ProfileSetupViewModelFactoryProvider calls the factory method. The view
 * model arrives at the factory method as an argument, so it is constructed first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class ProfileSetupViewModelModule {

	LoginViewModel2 provideProfileSetupViewModel(IKeyValueStore keyValueStore, StorageSession storageSession, AuthService authService, ContentApi contentApi,
													 FingerprintAuthenticator fingerprintAuthenticator, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper,
													 LoginService loginService, RulesManager rulesManager, Gson gson, IdentityServiceApi identityServiceApi,
													 IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
		// The order starts with keyValueStore, storageSession, authService, contentApi. This
		// differs from LoginViewModel3 in RegistrationViewModelModule, which starts with
		// authService, so lists copied between the two must be reordered. Any constructor change
		// also has to reach ProfileSetupViewModelProvider.
		return new LoginViewModel2(keyValueStore, storageSession, authService, contentApi, fingerprintAuthenticator, eventBus, fingerprintDBHelper, loginService, rulesManager, gson, identityServiceApi, identityCache, servicingEventRepository);
	}

	/**
	 * The factory wraps this existing instance rather than creating one, and the FRAGMENT
	 * qualifier keeps it apart from other factory bindings.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(LoginViewModel2 loginViewModel) {
		return new SingleInstanceViewModelFactory<>(loginViewModel);
	}

}
