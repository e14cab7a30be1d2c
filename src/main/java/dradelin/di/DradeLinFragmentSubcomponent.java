package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DradeLinFragment's members. The Builder yields an injector seeded with the fragment.
 */
public interface DradeLinFragmentSubcomponent extends AndroidInjector<DradeLinFragment> {

    abstract class Builder  extends AndroidInjector.Builder<DradeLinFragment>{ }
}
