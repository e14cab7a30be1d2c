/*
 * Declares the Dagger Android injector for PKFPSAmountEntryFragment; its abstract Builder receives
 * the fragment to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps.PKFPSAmountEntryFragment;

import dagger.android.AndroidInjector;

public interface FPSAmountEntryFragmentSubcomponent extends AndroidInjector<PKFPSAmountEntryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKFPSAmountEntryFragment> {
  }
}
