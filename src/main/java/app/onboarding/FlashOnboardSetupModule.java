/*
 * Creates the DeviceEnrollmentViewModel used in flash onboarding setup and wraps an instance in a
 * view model factory. provideFlashSetupViewModel takes fifteen collaborators, covering
 * fingerprint, device, storage, login, rules, identity and logging services, and passes them
 * unchanged to the constructor. provideFlashSetupFactory places whichever instance it receives
 * into a new SingleInstanceViewModelFactory. FlashOnboardSetupViewModelProvider and
 * FlashOnboardSetupFactoryProvider are the callers of these two methods.
 */
package app.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.onboarding2.DeviceEnrollmentViewModel;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;

public class FlashOnboardSetupModule {

	/**
	 * Builds a new view model on each call. The constructor takes the fifteen values in exactly
	 * this parameter order, so a change to the constructor's signature must be mirrored here and
	 * in FlashOnboardSetupViewModelProvider, whose constructor, get() and provideViewModel list
	 * them in the same order.
	 */
	DeviceEnrollmentViewModel provideFlashSetupViewModel(Context context,
                                                         EnrollmentLoginApi enrollmentLoginApi,
                                                         FingerprintAuthenticator fingerprintAuthenticator,
                                                         DeviceManager deviceManager,
                                                         StorageSession storageSession,
                                                         PushNotificationRepository pushNotificationRepository,
                                                         ContentApi contentApi,
                                                         GmAndM63StorageUtils gmAndM63StorageUtils,
                                                         Gson gson,
                                                         FingerprintDBHelper fingerprintDBHelper,
                                                         LoginService loginService,
                                                         IKeyValueStore keyValueStore,
                                                         RulesManager rulesManager,
                                                         IdentityServiceApi identityServiceApi, AppFlowPerfLogger performanceLogger) {
		return new DeviceEnrollmentViewModel(context,enrollmentLoginApi,fingerprintAuthenticator,deviceManager,storageSession,pushNotificationRepository,
				contentApi,gmAndM63StorageUtils,gson,fingerprintDBHelper,loginService,keyValueStore,rulesManager, identityServiceApi,performanceLogger);
	}

	/**
	 * The "FRAGMENT" name keeps this ViewModelProvider.Factory apart from other factories bound in the same graph.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideFlashSetupFactory(DeviceEnrollmentViewModel deviceEnrollmentViewModel) {
		// The instance passed here is the one handed to SingleInstanceViewModelFactory, and a new
		// factory object is made per call.
		return new SingleInstanceViewModelFactory<>(deviceEnrollmentViewModel);
	}

}
