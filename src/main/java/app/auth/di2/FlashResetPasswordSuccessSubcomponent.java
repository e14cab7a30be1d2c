/*
 * Declares a dagger.android member injector for FlashResetPasswordSuccessFragment, plus an
 * abstract builder seeded with the fragment before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashResetPasswordSuccessFragment;

import dagger.android.AndroidInjector;

public interface FlashResetPasswordSuccessSubcomponent extends AndroidInjector<FlashResetPasswordSuccessFragment> {
    abstract class Builder extends AndroidInjector.Builder<FlashResetPasswordSuccessFragment> {}
}
