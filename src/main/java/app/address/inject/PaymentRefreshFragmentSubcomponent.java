/*
 * Dagger-android subcomponent that injects the members of a
 * PaymentRefreshWorldLinkAddInfoSelection; the parent component creates it through the nested
 * Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.PaymentRefreshWorldLinkAddInfoSelection;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface PaymentRefreshFragmentSubcomponent extends AndroidInjector<PaymentRefreshWorldLinkAddInfoSelection> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PaymentRefreshWorldLinkAddInfoSelection> {
    }

}
