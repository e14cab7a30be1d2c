/*
 * Injector for NFXSecondaryResponseSelectionFragment: AndroidInjector gives it an inject method,
 * and its nested Builder takes the fragment before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.NFXSecondaryResponseSelectionFragment;

import dagger.android.AndroidInjector;

public interface SecondaryResponseSelectionFragmentSubcomponent extends AndroidInjector<NFXSecondaryResponseSelectionFragment> {

    public abstract class Builder extends AndroidInjector.Builder<NFXSecondaryResponseSelectionFragment> {
    }

}
