/*
 * Declares a Dagger Android injector for PKAngbaoPayNowListFragment; the abstract Builder receives
 * the fragment to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao.PKAngbaoPayNowListFragment;

import dagger.android.AndroidInjector;

public interface AngbaoPayNowListFragmentSubcomponent extends AndroidInjector<PKAngbaoPayNowListFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKAngbaoPayNowListFragment> {
  }
}
