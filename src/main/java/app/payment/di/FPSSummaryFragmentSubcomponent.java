/*
 * Declares a Dagger Android injector for PKFPSSummaryFragment; the abstract Builder binds the
 * fragment to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.summary.fps.PKFPSSummaryFragment;

import dagger.android.AndroidInjector;

public interface FPSSummaryFragmentSubcomponent extends AndroidInjector<PKFPSSummaryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKFPSSummaryFragment> {
  }
}
