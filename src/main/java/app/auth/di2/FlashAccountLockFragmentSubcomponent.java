/*
 * Declares the dagger.android injector for FlashAccountLockFragment; the nested Builder's type
 * argument must match the injected fragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashAccountLockFragment;

import dagger.android.AndroidInjector;

public interface FlashAccountLockFragmentSubcomponent extends AndroidInjector<FlashAccountLockFragment> {
    public abstract class Builder extends AndroidInjector.Builder<FlashAccountLockFragment> {
    }
}
