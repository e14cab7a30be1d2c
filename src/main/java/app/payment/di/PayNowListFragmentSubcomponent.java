/*
 * AndroidInjector for PKPayNowListFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.paynow.PKPayNowListFragment;

import dagger.android.AndroidInjector;

public interface PayNowListFragmentSubcomponent extends AndroidInjector<PKPayNowListFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPayNowListFragment> {}
}
