/*
 * Injector for NFXTertiaryResponseSelectionFragment: AndroidInjector gives it an inject method,
 * and its nested Builder takes the fragment before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.NFXTertiaryResponseSelectionFragment;

import dagger.android.AndroidInjector;

public interface TertiaryResponseSelectionFragmentSubcomponent extends AndroidInjector<NFXTertiaryResponseSelectionFragment> {

    public abstract class Builder extends AndroidInjector.Builder<NFXTertiaryResponseSelectionFragment> {
    }

}
