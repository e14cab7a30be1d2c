/*
 * Declares the dagger.android injector that fills the injected members of
 * FingerprintDialogFragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FingerprintDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent for [FingerprintDialogFragment]
 */
public interface FingerprintDialogFragmentSubcomponent extends AndroidInjector<FingerprintDialogFragment> {
    /**
     * The Builder's inherited create(fragment) seeds the instance and then calls build.
     */
    public abstract class Builder extends AndroidInjector.Builder<FingerprintDialogFragment> {
    }
}
