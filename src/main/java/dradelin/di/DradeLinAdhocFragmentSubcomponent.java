package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinAdhocFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DradeLinAdhocFragment's members. The Builder yields an injector seeded with the
 * fragment.
 */
public interface DradeLinAdhocFragmentSubcomponent extends AndroidInjector<DradeLinAdhocFragment> {

    abstract class Builder extends AndroidInjector.Builder<DradeLinAdhocFragment>{}
}
