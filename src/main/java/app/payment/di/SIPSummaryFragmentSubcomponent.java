/*
 * AndroidInjector for PKSIPSummaryFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.summary.sip.PKSIPSummaryFragment;

import dagger.android.AndroidInjector;

public interface SIPSummaryFragmentSubcomponent extends AndroidInjector<PKSIPSummaryFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPSummaryFragment> {
    }
}
