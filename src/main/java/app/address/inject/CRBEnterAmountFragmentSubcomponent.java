/*
 * Dagger-android subcomponent that injects the members of a CRBEnterAmountFragment, created by the
 * parent component through its Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBEnterAmountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBEnterAmountFragmentSubcomponent extends AndroidInjector<CRBEnterAmountFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBEnterAmountFragment> {
    }
}
