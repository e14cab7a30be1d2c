/*
 * Injector for CMTboaMultiTransTypeFragment: AndroidInjector gives it an inject method, and its
 * nested Builder takes the fragment before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeFragment;

import dagger.android.AndroidInjector;

public interface MultiTransTypeFragmentSubcomponent extends AndroidInjector<CMTboaMultiTransTypeFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaMultiTransTypeFragment> {
    }

}
