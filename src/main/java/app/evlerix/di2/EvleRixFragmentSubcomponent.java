package app.evlerix.di2;

import com.renvetro.mobile.pt3.odyssey4.qr_auth.ui.EvleRixFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger-android injector that supplies the dependencies of EvleRixFragment.
 */
public interface EvleRixFragmentSubcomponent extends AndroidInjector<EvleRixFragment> {

    abstract class Builder extends AndroidInjector.Builder<EvleRixFragment> {}

}
