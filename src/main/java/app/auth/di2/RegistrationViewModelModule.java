/*
 * Builds LoginViewModel3 from fourteen injected services and wraps a supplied LoginViewModel3 in a
 * SingleInstanceViewModelFactory under the FRAGMENT qualifier. RegistrationViewModelProvider calls
 * the builder method and RegistrationViewModelFactoryProvider calls the factory method. The
 * factory method receives an existing view model, so construction happens first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel3;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class RegistrationViewModelModule {

	/**
	 * The factory is built around the given instance, not a class, and the FRAGMENT qualifier
	 * keeps it apart from other ViewModelProvider.Factory bindings.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(LoginViewModel3 loginViewModel) {
		return new SingleInstanceViewModelFactory<>(loginViewModel);
	}

	LoginViewModel3 provideRegistrationViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson,
													 FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper,
													 LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus, IdentityServiceApi identityServiceApi,
													 IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
		// Arguments follow the parameter order, which begins authService, storageSession,
		// contentApi, keyValueStore. LoginViewModel2 in ProfileSetupViewModelModule uses a
		// different order, so lists copied between the two must be reordered. A constructor change
		// here must also reach RegistrationViewModelProvider.
		return new LoginViewModel3(authService, storageSession, contentApi, keyValueStore, gson, fingerprintAuthenticator, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, eventBus, identityServiceApi, identityCache, servicingEventRepository);
	}

}
