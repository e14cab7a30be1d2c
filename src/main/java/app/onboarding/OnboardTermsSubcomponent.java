/*
 * Declares the AndroidInjector for OnboardTermsFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardTermsFragment;

import dagger.android.AndroidInjector;

public interface OnboardTermsSubcomponent extends AndroidInjector<OnboardTermsFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnboardTermsFragment> {

    }
}
