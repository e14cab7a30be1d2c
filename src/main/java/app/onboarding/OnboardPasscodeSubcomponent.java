/*
 * Declares the AndroidInjector for OnboardPasscodeFragment, together with an abstract Builder
 * based on AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardPasscodeFragment;

import dagger.android.AndroidInjector;

public interface OnboardPasscodeSubcomponent extends AndroidInjector<OnboardPasscodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnboardPasscodeFragment> {

    }
}
