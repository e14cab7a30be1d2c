/*
 * Declares the Dagger Android subcomponent and builder that inject the members of a
 * TransmitAuthFragment instance.
 */
package app.veldenor.di;

import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitAuthFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TransmitAuthFragmentSubcomponent extends AndroidInjector<TransmitAuthFragment> {

    @Subcomponent.Builder
    abstract class TransmitAuthFragmentSubcomponentBuilder extends AndroidInjector.Builder<TransmitAuthFragment> {
    }
}
