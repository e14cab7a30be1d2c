/*
 * Declares the dagger.android injector for AccountUnlockSuccessFragment; its inject(fragment)
 * fills that fragment's injected members.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.AccountUnlockSuccessFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent for [AccountUnlockSuccessFragment]
 */
public interface AccountUnlockSuccessFragmentSubcomponent extends AndroidInjector<AccountUnlockSuccessFragment> {
    /**
     * Builder must name the same fragment type, and its inherited create(fragment) seeds the
     * instance and then builds.
     */
    public abstract class Builder extends AndroidInjector.Builder<AccountUnlockSuccessFragment> {
    }
}
