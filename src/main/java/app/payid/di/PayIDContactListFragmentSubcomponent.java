/*
 * Dagger-android subcomponent that injects the members of a PayIDContactListFragment, created
 * through its Builder.
 */
package app.payid.di;

import com.renvetro.mobile.payment.payid.view.fragment.PayIDContactListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface PayIDContactListFragmentSubcomponent extends AndroidInjector<PayIDContactListFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PayIDContactListFragment> {
    }

}
