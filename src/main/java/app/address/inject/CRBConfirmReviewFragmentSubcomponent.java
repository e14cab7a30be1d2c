/*
 * Dagger-android subcomponent that injects the members of a CRBConfirmReviewScreen, created by the
 * parent component through its Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBConfirmReviewScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBConfirmReviewFragmentSubcomponent extends AndroidInjector<CRBConfirmReviewScreen> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBConfirmReviewScreen> {
    }

}
