/*
 * Constructs the setup flow's OnboardingViewModel from nineteen collaborators and wraps an
 * instance in a SingleInstanceViewModelFactory. The view model method spans fingerprint, device,
 * storage, login, rules, identity, error handling, logging and servicing-event services, and hands
 * all of them unchanged to the constructor. SetupViewModelProvider calls it, and
 * SetupFactoryProvider calls the factory method with whatever view model it resolved.
 */
package app.onboarding;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.onboarding2.OnboardingViewModel;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;

public class SetupModule {

	/**
	 * Returns a new view model per call. Compared with FlashOnboardSetupModule's view model
	 * method, it also takes AuthService, ErrorHandler, IdentityCache and ServicingEventRepository.
	 * The constructor receives all nineteen values in parameter order, so signature changes must
	 * be copied to SetupViewModelProvider's constructor, get() and provideViewModel.
	 */
	OnboardingViewModel provideSetupViewModel(Context context,
                                              EnrollmentLoginApi enrollmentLoginApi,
                                              FingerprintAuthenticator fingerprintAuthenticator,
                                              DeviceManager deviceManager,
                                              StorageSession storageSession,
                                              PushNotificationRepository pushNotificationRepository,
                                              ContentApi contentApi,
                                              GmAndM63StorageUtils gmAndM63StorageUtils,
                                              Gson gson,
                                              AuthService authService,
                                              FingerprintDBHelper fingerprintDBHelper,
                                              LoginService loginService,
                                              IKeyValueStore keyValueStore,
                                              RulesManager rulesManager,
                                              IdentityServiceApi identityServiceApi,
                                              ErrorHandler errorHandler, IdentityCache identityCache, AppFlowPerfLogger performanceLogger, ServicingEventRepository servicingEventRepository) {
		return new OnboardingViewModel(context,enrollmentLoginApi,fingerprintAuthenticator,deviceManager,storageSession,pushNotificationRepository,
				contentApi,gmAndM63StorageUtils,gson,authService,fingerprintDBHelper,loginService,keyValueStore,rulesManager,
				identityServiceApi,errorHandler,identityCache,performanceLogger, servicingEventRepository);
	}

	/**
	 * The "FRAGMENT" name keeps this factory separate from other ViewModelProvider.Factory bindings.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideSetupFactory(OnboardingViewModel onboardingViewModel) {
		// A new factory object per call, around the caller's view model.
		return new SingleInstanceViewModelFactory<>(onboardingViewModel);
	}

}
