/*
 * AndroidInjector for PKSIPPayeeListFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for that fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.PKSIPPayeeListFragment;

import dagger.android.AndroidInjector;

public interface SIPPayeeListFragmentSubcomponent extends AndroidInjector<PKSIPPayeeListFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPPayeeListFragment> {
    }
}
