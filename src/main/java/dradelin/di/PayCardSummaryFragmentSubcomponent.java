/*
 * A member injector for PayCardSummaryFragment. Its Builder yields an injector seeded with that
 * fragment.
 */
package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.PayCardSummaryFragment;

import dagger.android.AndroidInjector;

public interface PayCardSummaryFragmentSubcomponent extends AndroidInjector<PayCardSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayCardSummaryFragment>{}
}
