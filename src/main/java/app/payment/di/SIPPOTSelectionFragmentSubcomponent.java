/*
 * AndroidInjector for PKSIPPOTSelectionFragment; its nested abstract Builder extends
 * AndroidInjector.Builder typed to the same fragment class.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip.PKSIPPOTSelectionFragment;

import dagger.android.AndroidInjector;

public interface SIPPOTSelectionFragmentSubcomponent extends AndroidInjector<PKSIPPOTSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPPOTSelectionFragment> {
    }

}
