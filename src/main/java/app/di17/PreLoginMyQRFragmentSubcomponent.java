/*
 * Declares a Dagger Android injector for PreLoginMyQRFragment; the nested builder is empty because
 * AndroidInjector.Builder already supplies seedInstance and build.
 */
package app.di17;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.myqr.PreLoginMyQRFragment;

import dagger.android.AndroidInjector;

public interface PreLoginMyQRFragmentSubcomponent extends AndroidInjector<PreLoginMyQRFragment> {

    abstract class PreLoginMyQRFragmentBuilder extends AndroidInjector.Builder<PreLoginMyQRFragment> {

    }

}
