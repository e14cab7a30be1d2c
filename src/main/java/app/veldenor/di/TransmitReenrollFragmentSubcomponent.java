/*
 * Declares the Dagger Android subcomponent and builder that inject the members of a
 * TransmitReenrollFragment instance.
 */
package app.veldenor.di;

import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitReenrollFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TransmitReenrollFragmentSubcomponent extends AndroidInjector<TransmitReenrollFragment> {

    @Subcomponent.Builder
    abstract class TransmitReenrollFragmentSubcomponentBuilder extends AndroidInjector.Builder<TransmitReenrollFragment> {
    }
}
