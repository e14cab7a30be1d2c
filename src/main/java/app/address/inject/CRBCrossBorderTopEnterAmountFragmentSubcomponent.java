/*
 * Dagger-android subcomponent that injects the members of a CRBCrossBorderTopEnterAmountFragment;
 * the parent component creates it through the nested Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderTopEnterAmountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBCrossBorderTopEnterAmountFragmentSubcomponent extends AndroidInjector<CRBCrossBorderTopEnterAmountFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBCrossBorderTopEnterAmountFragment> {
    }

}
