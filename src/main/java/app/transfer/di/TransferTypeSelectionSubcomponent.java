/*
 * Declares a dagger-android AndroidInjector for TransferTypeSelectionFragment, along with the
 * abstract Builder type used to create that injector.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.TransferTypeSelectionFragment;

import dagger.android.AndroidInjector;

public interface TransferTypeSelectionSubcomponent extends AndroidInjector<TransferTypeSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<TransferTypeSelectionFragment> {}
}
