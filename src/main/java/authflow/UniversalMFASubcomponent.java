/*
 * Declares the AndroidInjector for UniversalMFADialogFragment, with an abstract Builder based on
 * AndroidInjector.Builder.
 */
package authflow;

import com.renvetro.mobile.pt3.starter.autoauthflow.view.UniversalMFADialogFragment;

import dagger.android.AndroidInjector;

public interface UniversalMFASubcomponent extends AndroidInjector<UniversalMFADialogFragment> {

	abstract class Builder extends AndroidInjector.Builder<UniversalMFADialogFragment> {

	}
}
