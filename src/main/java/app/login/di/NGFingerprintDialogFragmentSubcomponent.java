/*
 * Declares an AndroidInjector for NGFingerprintDialogFragment; the nested abstract builder extends
 * AndroidInjector.Builder so an instance of it can be created and injected.
 */
package app.login.di;

import com.renvetro.mobile.pt3.odyssey4.login.ui.NGFingerprintDialogFragment;

import dagger.android.AndroidInjector;

public interface NGFingerprintDialogFragmentSubcomponent extends AndroidInjector<NGFingerprintDialogFragment> {

    abstract class NGFingerprintDialogFragmentSubcomponentBuilder
            extends AndroidInjector.Builder<NGFingerprintDialogFragment>{}
}
