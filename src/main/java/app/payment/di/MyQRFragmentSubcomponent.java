/*
 * Declares a Dagger Android injector for PKMyQRFragment; the abstract Builder binds the fragment
 * instance.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.PKMyQRFragment;

import dagger.android.AndroidInjector;

public interface MyQRFragmentSubcomponent extends AndroidInjector<PKMyQRFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKMyQRFragment> {
  }
}
