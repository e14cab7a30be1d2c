/*
 * Declares the AndroidInjector for FingerAuthDialogFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package authflow;

import com.renvetro.mobile.pt3.starter.autoauthflow.view.FingerAuthDialogFragment;

import dagger.android.AndroidInjector;

public interface FingerAuthDialogSubcomponent extends AndroidInjector<FingerAuthDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<FingerAuthDialogFragment> {

    }
}
