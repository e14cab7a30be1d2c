/*
 * Declares the Dagger Android injector for OnboardSuccessfulFragment, with a nested abstract
 * builder derived from AndroidInjector.Builder to create it.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSuccessfulFragment;

import dagger.android.AndroidInjector;

public interface OnboardSuccessfulFragmentSubcomponent extends AndroidInjector<OnboardSuccessfulFragment> {

    abstract class OnboardSuccessfulFragmentBuilder extends AndroidInjector.Builder<OnboardSuccessfulFragment> { }
}
