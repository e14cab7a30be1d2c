package lorvilin.di;

import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinSummaryFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LorviLinSummaryFragment, created through the nested builder.
 */
public interface SummaryFragmentSubcomponent extends AndroidInjector<LorviLinSummaryFragment> {
    abstract class SummaryFragmentSubcomponentBuilder extends AndroidInjector.Builder<LorviLinSummaryFragment> {
    }
}
