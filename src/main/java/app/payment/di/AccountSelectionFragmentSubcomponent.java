/*
 * Declares the Dagger Android injector for PKAccountSelectionFragment; its abstract Builder binds
 * the fragment instance being injected.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment;

import dagger.android.AndroidInjector;

public interface AccountSelectionFragmentSubcomponent extends AndroidInjector<PKAccountSelectionFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKAccountSelectionFragment> {
  }
}
