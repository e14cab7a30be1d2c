/*
 * Declares the AndroidInjector for FlashOnboardSetupFragment, along with its abstract Builder
 * based on AndroidInjector.Builder.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.FlashOnboardSetupFragment;

import dagger.android.AndroidInjector;

public interface FlashOnboardSetupSubcomponent extends AndroidInjector<FlashOnboardSetupFragment> {

    abstract class Builder extends AndroidInjector.Builder<FlashOnboardSetupFragment> {

    }
}
