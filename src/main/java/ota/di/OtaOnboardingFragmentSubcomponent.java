/*
 * Declares a dagger.android injector for the onboarding fragment type, with a nested abstract
 * Builder bound to that same type.
 */
package ota.di;

import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAOnBoardingFragment;

import dagger.android.AndroidInjector;

public interface OtaOnboardingFragmentSubcomponent extends AndroidInjector<OdysseyOTAOnBoardingFragment> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyOTAOnBoardingFragment> {
    }

}
