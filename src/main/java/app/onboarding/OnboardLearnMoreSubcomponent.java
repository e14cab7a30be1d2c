/*
 * Declares the AndroidInjector for OnboardLearnMoreFragment, together with an abstract Builder
 * based on AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardLearnMoreFragment;

import dagger.android.AndroidInjector;

public interface OnboardLearnMoreSubcomponent extends AndroidInjector<OnboardLearnMoreFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnboardLearnMoreFragment> {

    }
}
