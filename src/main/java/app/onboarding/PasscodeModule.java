/*
 * Builds the passcode onboarding flow's ObnezaOnboardingViewModel from nine services, among them
 * Context, secure storage, login, key-value storage, performance logging and identity, and wraps a
 * given instance in a SingleInstanceViewModelFactory. PasscodeViewModelProvider calls the first
 * method and PasscodeFactoryProvider calls the second. The view model a factory wraps is therefore
 * whatever the caller resolved beforehand.
 */
package app.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.onboarding2.ObnezaOnboardingViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Named;

/**
 * Provides ObnezaOnboardingViewModel and its "FRAGMENT" factory.
 */
public class PasscodeModule {

	/**
	 * Returns a new view model per call; the constructor takes the nine values in parameter order,
	 * ending with the performance logger and then the identity service API.
	 */
	ObnezaOnboardingViewModel providePasscodeViewModel(Context context,
                                                         StorageSession storageSession,
				                                         ContentApi contentApi,
				                                         SecureStorageManager secureStorageManager,
				                                         LoginService loginService,
                                                         IKeyValueStore keyValueStore,
                                                         GmAndM63StorageUtils gmAndM63StorageUtils,
                                                         AppFlowPerfLogger appFlowPerfLogger,
                                                         IdentityServiceApi identityServiceApi) {
		return new ObnezaOnboardingViewModel(context,storageSession,contentApi,secureStorageManager,loginService,keyValueStore,gmAndM63StorageUtils,
				appFlowPerfLogger,identityServiceApi);
	}

	/**
	 * Binds under "FRAGMENT" so it does not clash with other ViewModelProvider.Factory factories.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory providePasscodeFactory(ObnezaOnboardingViewModel obnezaOnboardingViewModel) {
		// Wraps exactly the instance passed; no view model is created here.
		return new SingleInstanceViewModelFactory<>(obnezaOnboardingViewModel);
	}

}
