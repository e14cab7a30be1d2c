/*
 * Builds the fingerprint-allow screen's OnboardingContentViewModel from three services and wraps a
 * given instance in a SingleInstanceViewModelFactory named "FRAGMENT".
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.onboarding2.OnboardingContentViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import javax.inject.Named;

public class FingerPrintAllowModule {

	/**
	 * Creates a new view model on every call, and the three arguments reach the constructor in
	 * parameter order.
	 */
	OnboardingContentViewModel provideFingerPrintAllowViewModel(StorageSession storageSession,
											 ContentApi contentApi,
											 GmAndM63StorageUtils gmAndM63StorageUtils) {
		return new OnboardingContentViewModel(storageSession,contentApi,gmAndM63StorageUtils);
	}

	/**
	 * Wraps exactly the instance passed in, and a new factory object is made per call.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideFingerPrintAllowFactory(OnboardingContentViewModel onboardingContentViewModel) {
		return new SingleInstanceViewModelFactory<>(onboardingContentViewModel);
	}

}
