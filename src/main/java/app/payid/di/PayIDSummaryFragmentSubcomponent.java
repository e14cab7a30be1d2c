/*
 * Dagger-android subcomponent that injects the members of a PayIDSummaryFragment through its
 * Builder.
 */
package app.payid.di;

import com.renvetro.mobile.payment.payid.view.fragment.PayIDSummaryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface PayIDSummaryFragmentSubcomponent extends AndroidInjector<PayIDSummaryFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PayIDSummaryFragment> {
    }

}
