package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mfa.MfaService;
import app.onboarding2.SecurityViewModel;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.N_2;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import javax.inject.Named;

/**
 * Provides SecurityViewModel and the "FRAGMENT" N_2.b_2 that wraps it.
 */
public class PushNotificationModule {

	/**
	 * Arguments go to the SecurityViewModel constructor in the same order, giving a new instance
	 * per call.
	 */
	SecurityViewModel providePushNotificationViewModel(StorageSession storageSession,
														 ContentApi contentApi,
														 MfaService mfaService,
														 RulesManager rulesManager,
														 GmAndM63StorageUtils gmAndM63StorageUtils) {
		return new SecurityViewModel(storageSession,contentApi,mfaService,rulesManager,gmAndM63StorageUtils);
	}

	@Named("FRAGMENT")
	N_2.b_2 providePushNotificationFactory(SecurityViewModel securityViewModel) {
		return new SingleInstanceViewModelFactory<>(securityViewModel);
	}

}
