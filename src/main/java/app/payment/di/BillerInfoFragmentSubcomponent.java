/*
 * Declares a Dagger Android injector for PKBillerInfoFragment; the abstract Builder binds the
 * fragment instance.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.PKBillerInfoFragment;

import dagger.android.AndroidInjector;

public interface BillerInfoFragmentSubcomponent extends AndroidInjector<PKBillerInfoFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKBillerInfoFragment> {
  }
}
