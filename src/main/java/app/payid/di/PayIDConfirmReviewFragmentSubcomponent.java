/*
 * Dagger-android subcomponent that injects the members of a PayIDConfirmReviewFragment, created
 * through its Builder.
 */
package app.payid.di;

import com.renvetro.mobile.payment.payid.view.fragment.PayIDConfirmReviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface PayIDConfirmReviewFragmentSubcomponent extends AndroidInjector<PayIDConfirmReviewFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PayIDConfirmReviewFragment> {
    }

}
