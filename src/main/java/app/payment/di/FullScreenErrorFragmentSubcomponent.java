/*
 * Declares the Dagger Android injector for PKFullScreenErrorFragment; its abstract Builder binds
 * the fragment to inject.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment;

import dagger.android.AndroidInjector;

public interface FullScreenErrorFragmentSubcomponent extends AndroidInjector<PKFullScreenErrorFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKFullScreenErrorFragment> {
  }
}
