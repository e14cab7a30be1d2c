/*
 * A member injector for PayRefreshCardsAdhocFragment. Its Builder yields an injector seeded with
 * that fragment.
 */
package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.PayRefreshCardsAdhocFragment;

import dagger.android.AndroidInjector;

public interface PayRefreshCardsAdhocFragmentSubcomponent extends AndroidInjector<PayRefreshCardsAdhocFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayRefreshCardsAdhocFragment>{}
}
