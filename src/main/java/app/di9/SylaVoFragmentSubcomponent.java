/*
 * Declares the Dagger Android injector for SylaVoFragment, created through the nested abstract
 * Builder that Dagger implements.
 */
package app.di9;

import com.renvetro.mobile.payment.sylaVo.view.SylaVoFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for SylaVoFragment.
 */
public interface SylaVoFragmentSubcomponent
    extends AndroidInjector<SylaVoFragment> {

    abstract class Builder extends AndroidInjector.Builder<SylaVoFragment> {
    }
}
