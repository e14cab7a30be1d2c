/*
 * Builds AccountViewModel from eleven injected services and wraps a supplied AccountViewModel in a
 * SingleInstanceViewModelFactory under the FRAGMENT qualifier. AccountViewModelProvider calls the
 * first method and AccountViewModelFactoryProvider calls the second. The view model reaches the
 * factory method only as an argument, so it has to be built first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AccountViewModel;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class AccountViewModelModule {

	/**
	 * The javax.inject FRAGMENT qualifier keeps this binding apart from other
	 * ViewModelProvider.Factory bindings. The factory is built around the existing instance, not a
	 * class.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(AccountViewModel accountViewModel) {
		return new SingleInstanceViewModelFactory<>(accountViewModel);
	}

	AccountViewModel provideAccountViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson,
											 FingerprintAuthenticator authenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper, LoginService loginService,
											 AnalyticsTracker analyticsTracker, ServiceApi serviceApi) {
		// Arguments go to the constructor in parameter order. A change to the AccountViewModel
		// constructor means changing this list and AccountViewModelProvider together.
		return new AccountViewModel(authService, storageSession, contentApi, keyValueStore, gson, authenticator, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, serviceApi);
	}

}
