/*
 * Declares an AndroidInjector for CRBRefreshUpdateAddressFragment, with a nested abstract Builder
 * typed to that same fragment.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBRefreshUpdateAddressFragment;

import dagger.android.AndroidInjector;

public interface CRBRefreshUpdateAddressFragmentSubcomponent extends AndroidInjector<CRBRefreshUpdateAddressFragment> {

    abstract class Builder extends AndroidInjector.Builder<CRBRefreshUpdateAddressFragment> {
    }
}
