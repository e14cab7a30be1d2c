/*
 * Declares the AndroidInjector for OnboardSummaryFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSummaryFragment;

import dagger.android.AndroidInjector;

public interface OnboardSummarySubcomponent extends AndroidInjector<OnboardSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnboardSummaryFragment> {

    }
}
