/*
 * Builds BiometricReenrollmentViewModel from a storage session, content API, auth service, rules
 * manager and key-value store, and wraps a given instance in a SingleInstanceViewModelFactory
 * named "FRAGMENT".
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.onboarding2.BiometricReenrollmentViewModel;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Named;

public class ProfileModule {

	/**
	 * Creates a new view model per call, passing the five values in parameter order.
	 */
	BiometricReenrollmentViewModel provideProfileViewModel(StorageSession storageSession,
													  ContentApi contentApi,
													  AuthService authService,
													  RulesManager rulesManager,
													  IKeyValueStore keyValueStore) {
		return new BiometricReenrollmentViewModel(storageSession,contentApi,authService,rulesManager,keyValueStore);
	}

	/**
	 * Wraps the instance passed rather than building one, in a new factory object each call.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideProfileFactory(BiometricReenrollmentViewModel biometricReenrollmentViewModel) {
		return new SingleInstanceViewModelFactory<>(biometricReenrollmentViewModel);
	}

}
