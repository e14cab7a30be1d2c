/*
 * The view model is built from five services: storage session, content API, MfaService, rules
 * manager and GmAndM63StorageUtils. The factory method wraps whatever instance its caller resolved
 * rather than building one.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mfa.MfaService;
import app.onboarding2.SecurityViewModel;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import javax.inject.Named;

/**
 * Provides SecurityViewModel and the "FRAGMENT" ViewModelProvider.Factory that wraps it.
 */
public class PushNotificationModule {

	/**
	 * Creates a new view model per call, with the five values in parameter order.
	 */
	SecurityViewModel providePushNotificationViewModel(StorageSession storageSession,
														 ContentApi contentApi,
														 MfaService mfaService,
														 RulesManager rulesManager,
														 GmAndM63StorageUtils gmAndM63StorageUtils) {
		return new SecurityViewModel(storageSession,contentApi,mfaService,rulesManager,gmAndM63StorageUtils);
	}

	@Named("FRAGMENT")
	ViewModelProvider.Factory providePushNotificationFactory(SecurityViewModel securityViewModel) {
		return new SingleInstanceViewModelFactory<>(securityViewModel);
	}

}
