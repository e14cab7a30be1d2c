/*
 * Injector for CMTboaEnterAmountFragment: AndroidInjector gives it an inject method, and the
 * nested Builder takes the fragment instance before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface EnterAmountFragmentSubcomponent extends AndroidInjector<CMTboaEnterAmountFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaEnterAmountFragment> {
    }

}
