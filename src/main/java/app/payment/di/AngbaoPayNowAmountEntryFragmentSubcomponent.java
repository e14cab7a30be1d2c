/*
 * Declares the Dagger Android injector for PKAngbaoPayNowAmountEntryFragment, with an abstract
 * Builder that takes the fragment instance to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao.PKAngbaoPayNowAmountEntryFragment;

import dagger.android.AndroidInjector;

public interface AngbaoPayNowAmountEntryFragmentSubcomponent extends AndroidInjector<PKAngbaoPayNowAmountEntryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKAngbaoPayNowAmountEntryFragment> {
  }
}
