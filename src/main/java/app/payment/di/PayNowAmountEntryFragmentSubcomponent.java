/*
 * Declares an AndroidInjector for PKPayNowAmountEntryFragment, with a nested abstract Builder
 * extending AndroidInjector.Builder for that same fragment type.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryFragment;

import dagger.android.AndroidInjector;

public interface PayNowAmountEntryFragmentSubcomponent extends AndroidInjector<PKPayNowAmountEntryFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKPayNowAmountEntryFragment> {
    }
}
