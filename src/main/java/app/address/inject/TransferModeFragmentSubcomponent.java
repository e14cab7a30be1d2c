/*
 * Dagger-android subcomponent that injects the members of a TransferModeFragment, created through
 * its Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.TransferModeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface TransferModeFragmentSubcomponent extends AndroidInjector<TransferModeFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<TransferModeFragment> {
    }

}
