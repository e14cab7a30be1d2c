/*
 * Passes the choice made on the new-device embargo sheet back to OnboardSetupFragment. A
 * "FALLBACK" action stores the embargo-education flag, and continuing sets DEVICE_CHANGE_FLOW.
 * Both paths then restart enrollment through onDismiss2, and other actions are ignored.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import callback.NavigationListener;

class EmbargoCallback implements NavigationListener {
	final OnboardSetupFragment onboardingFragment;

	EmbargoCallback(OnboardSetupFragment onboardingFragment) {
		this.onboardingFragment = onboardingFragment;
	}

	@Override
	public void onNavigate(String action) {
		if ("FALLBACK".equals(action)) {
			onboardingFragment.sessionStore.getStore().setValue("embargoEduShow", onboardingFragment.appSettings.isEmbargoEduShown());
			onboardingFragment.onDismiss2();
		}
	}

	@Override
	public void onContinue() {
		onboardingFragment.sessionStore.getStore().setValue("DEVICE_CHANGE_FLOW", Boolean.TRUE);
		onboardingFragment.onDismiss2();
	}
}
