/*
 * AndroidInjector for PKPayNowSummaryFragment, paired with a nested abstract Builder extending
 * AndroidInjector.Builder for that fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.PKPayNowSummaryFragment;

import dagger.android.AndroidInjector;

public interface PayNowSummaryFragmentSubcomponent extends AndroidInjector<PKPayNowSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPayNowSummaryFragment> {}
}
