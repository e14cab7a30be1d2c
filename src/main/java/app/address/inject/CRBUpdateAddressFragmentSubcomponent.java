/*
 * Declares an AndroidInjector for CRBUpdateAddressFragment, with a nested abstract Builder typed
 * to that fragment.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBUpdateAddressFragment;

import dagger.android.AndroidInjector;

public interface CRBUpdateAddressFragmentSubcomponent extends AndroidInjector<CRBUpdateAddressFragment> {

    abstract class Builder extends AndroidInjector.Builder<CRBUpdateAddressFragment> {
    }
}
