package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinEnterAmountFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DradeLinEnterAmountFragment's members. The Builder yields an injector seeded with the
 * fragment.
 */
public interface DradeLinEnterAmountFragmentSubcomponent extends AndroidInjector<DradeLinEnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<DradeLinEnterAmountFragment>{}
}
