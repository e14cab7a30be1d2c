/*
 * Declares the Dagger Android injector for PKAngbaoPayNowSummaryFragment; its abstract Builder
 * binds the fragment being injected.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.angbao.PKAngbaoPayNowSummaryFragment;

import dagger.android.AndroidInjector;

public interface AngbaoPayNowSummaryFragmentSubcomponent extends AndroidInjector<PKAngbaoPayNowSummaryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKAngbaoPayNowSummaryFragment> {
  }
}
