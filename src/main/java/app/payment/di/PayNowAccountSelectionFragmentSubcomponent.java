/*
 * Declares the Dagger Android injector for PKPayNowAccountSelectionFragment, whose abstract
 * Builder binds the fragment instance to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment;

import dagger.android.AndroidInjector;

public interface PayNowAccountSelectionFragmentSubcomponent extends AndroidInjector<PKPayNowAccountSelectionFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKPayNowAccountSelectionFragment> {
  }
}
