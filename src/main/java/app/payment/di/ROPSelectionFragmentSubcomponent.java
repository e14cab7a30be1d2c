/*
 * AndroidInjector for PKROPSelectionFragment, with a nested abstract Builder extending
 * AndroidInjector.Builder for the same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment;

import dagger.android.AndroidInjector;

public interface ROPSelectionFragmentSubcomponent extends AndroidInjector<PKROPSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKROPSelectionFragment> {
    }
}
