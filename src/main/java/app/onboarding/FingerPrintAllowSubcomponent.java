/*
 * Declares an AndroidInjector for FingerPrintAllowDialogFragment, with an abstract Builder based
 * on AndroidInjector.Builder for creating that injector.
 */
package app.onboarding;

import com.renvetro.mobile.pt3.starter.onboard.view.fragment.FingerPrintAllowDialogFragment;

import dagger.android.AndroidInjector;

public interface FingerPrintAllowSubcomponent extends AndroidInjector<FingerPrintAllowDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<FingerPrintAllowDialogFragment> {

    }
}
