/*
 * AndroidInjector for PKPotSelectionFragment; its nested abstract Builder extends
 * AndroidInjector.Builder typed to that fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.potselection.PKPotSelectionFragment;

import dagger.android.AndroidInjector;

public interface PotSelectionFragmentSubcomponent extends AndroidInjector<PKPotSelectionFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPotSelectionFragment> {}
}
