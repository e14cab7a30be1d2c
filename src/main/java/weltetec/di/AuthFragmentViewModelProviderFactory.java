/*
 * Dependency-injection factory that turns an MfaOtpViewModel into a ViewModelProvider.Factory.
 * get() pulls the view model from its Provider and hands it, with the module, to the static
 * provide method. That method's module result goes through Preconditions.checkNotNull.
 */
package weltetec.di;

import app.mfa.otp.MfaOtpViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FRAGMENT-qualified ViewModelProvider.Factory from AuthModule around an MfaOtpViewModel.
 */
public final class AuthFragmentViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final AuthModule module;
    private final Provider<MfaOtpViewModel> mfaOtpViewModelProvider;

    private AuthFragmentViewModelProviderFactory(AuthModule module, Provider<MfaOtpViewModel> mfaOtpViewModelProvider) {
        this.module = module;
        this.mfaOtpViewModelProvider = mfaOtpViewModelProvider;
    }

    public static ViewModelProvider.Factory provideAuthFragmentViewModelFactory(AuthModule instance, MfaOtpViewModel mfaOtpViewModel) {
        return Preconditions.checkNotNull(instance.createAuthFragmentViewModelFactory(mfaOtpViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The provider is asked on every call, and the module wraps the result in a new
        // ViewModelFactory each time; nothing is cached here.
        return provideAuthFragmentViewModelFactory(module, mfaOtpViewModelProvider.get());
    }
}
