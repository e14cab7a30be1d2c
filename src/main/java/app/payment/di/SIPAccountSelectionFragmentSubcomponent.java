/*
 * AndroidInjector for PKSIPAccountSelectionFragment; the nested abstract Builder extends
 * AndroidInjector.Builder typed to that same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip.PKSIPAccountSelectionFragment;

import dagger.android.AndroidInjector;

public interface SIPAccountSelectionFragmentSubcomponent extends AndroidInjector<PKSIPAccountSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPAccountSelectionFragment> {
    }
}
