/*
 * AndroidInjector for PKSIPAmountEntryFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for that fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip.PKSIPAmountEntryFragment;

import dagger.android.AndroidInjector;

public interface SIPAmountEntryFragmentSubcomponent extends AndroidInjector<PKSIPAmountEntryFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPAmountEntryFragment> {
    }
}
