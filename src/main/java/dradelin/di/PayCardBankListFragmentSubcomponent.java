/*
 * A member injector for PayCardBankListFragment. Its Builder yields an injector seeded with that
 * fragment.
 */
package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.PayCardBankListFragment;

import dagger.android.AndroidInjector;

public interface PayCardBankListFragmentSubcomponent extends AndroidInjector<PayCardBankListFragment> {
    abstract class Builder extends AndroidInjector.Builder<PayCardBankListFragment> {
    }
}
