/*
 * Injector for CMTboaMultiTransTypeSummaryFragment: AndroidInjector gives it an inject method, and
 * its nested Builder takes the fragment before it builds.
 */
package tboa.di;

import com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeSummaryFragment;

import dagger.android.AndroidInjector;

public interface MultiTransTypeSummaryFragmentSubcomponent extends AndroidInjector<CMTboaMultiTransTypeSummaryFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CMTboaMultiTransTypeSummaryFragment> {
    }

}
