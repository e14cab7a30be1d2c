/*
 * Declares the dagger.android injector for TransmitAuthSuccessFragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TransmitAuthSuccessFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent for [TransmitAuthSuccessFragment]
 */
public interface TransmitAuthSuccessFragmentSubcomponent extends AndroidInjector<TransmitAuthSuccessFragment> {
    /**
     * The Builder's type argument must match, and its inherited create(fragment) seeds the
     * fragment and then calls build.
     */
    public abstract class Builder extends AndroidInjector.Builder<TransmitAuthSuccessFragment> {
    }
}
