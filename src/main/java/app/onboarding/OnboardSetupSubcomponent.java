/*
 * Declares the AndroidInjector for OnboardSetupFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSetupFragment;

import dagger.android.AndroidInjector;

public interface OnboardSetupSubcomponent extends AndroidInjector<OnboardSetupFragment> {

	abstract class Builder extends AndroidInjector.Builder<OnboardSetupFragment> {

	}
}
