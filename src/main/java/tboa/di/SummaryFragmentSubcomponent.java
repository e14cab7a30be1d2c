/*
 * Injector for CMTboaSummaryFragment: AndroidInjector gives it an inject method, and the nested
 * Builder takes the fragment first.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaSummaryFragment;

import dagger.android.AndroidInjector;

public interface SummaryFragmentSubcomponent extends AndroidInjector<CMTboaSummaryFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaSummaryFragment> {
    }

}
