/*
 * Dagger-android subcomponent that injects the members of a
 * CRBCrossBorderAdhocEnterAmountFragment; the parent component creates it through the nested
 * Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderAdhocEnterAmountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBCrossBorderAdhocEnterAmountFragmentSubcomponent extends AndroidInjector<CRBCrossBorderAdhocEnterAmountFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBCrossBorderAdhocEnterAmountFragment> {
    }

}
