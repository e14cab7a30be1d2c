/*
 * Declares the dagger.android injector for FlashRegisterSuccessFragment; its nested Builder seeds
 * that fragment through the inherited create method.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashRegisterSuccessFragment;

import dagger.android.AndroidInjector;

public interface FlashRegisterSuccessFragmentSubcomponent extends AndroidInjector<FlashRegisterSuccessFragment> {
    public abstract class Builder extends AndroidInjector.Builder<FlashRegisterSuccessFragment> {
    }
}
