/*
 * Injector for CMTboaFragment: AndroidInjector supplies inject, and the nested Builder takes the
 * fragment instance first.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaFragment;

import dagger.android.AndroidInjector;

public interface TboaFragmentSubcomponent extends AndroidInjector<CMTboaFragment> {

    abstract class Builder extends AndroidInjector.Builder<CMTboaFragment> {
    }

}
