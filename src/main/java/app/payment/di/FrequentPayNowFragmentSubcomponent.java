/*
 * Declares the Dagger Android injector for PKFrequentPayNowFragment; its abstract Builder receives
 * the fragment instance.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.paynow.frequent.PKFrequentPayNowFragment;

import dagger.android.AndroidInjector;

public interface FrequentPayNowFragmentSubcomponent extends AndroidInjector<PKFrequentPayNowFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKFrequentPayNowFragment> {
  }
}
