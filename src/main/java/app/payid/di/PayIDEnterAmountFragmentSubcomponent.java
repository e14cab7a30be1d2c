/*
 * Dagger-android subcomponent that injects the members of a PayIDEnterAmountFragment, created
 * through its Builder.
 */
package app.payid.di;

import com.renvetro.mobile.payment.payid.view.fragment.PayIDEnterAmountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface PayIDEnterAmountFragmentSubcomponent extends AndroidInjector<PayIDEnterAmountFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PayIDEnterAmountFragment> {
    }

}
