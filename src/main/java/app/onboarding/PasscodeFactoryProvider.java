/*
 * Resolves one ObnezaOnboardingViewModel per get() call from the stored Provider and gives it,
 * with PasscodeModule, to provideFactory. provideFactory returns providePasscodeFactory's result
 * after Preconditions.checkNotNull with a message about null returns.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.ObnezaOnboardingViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the ObnezaOnboardingViewModel from its provider in PasscodeModule's "FRAGMENT" ViewModelProvider.Factory.
 */
public final class PasscodeFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final PasscodeModule module;

    /**
     * Not read in the constructor, so building this provider does not construct the view model.
     */
    private final Provider<ObnezaOnboardingViewModel> obnezaOnboardingViewModelProvider;

    public PasscodeFactoryProvider(PasscodeModule module, Provider<ObnezaOnboardingViewModel> obnezaOnboardingViewModelProvider) {
        this.module = module;
        this.obnezaOnboardingViewModelProvider = obnezaOnboardingViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, obnezaOnboardingViewModelProvider.get());
    }

    /**
     * Serves callers that already hold the view model; the module returns a new factory object
     * each time.
     */
    public static ViewModelProvider.Factory provideFactory(PasscodeModule module,
                                         ObnezaOnboardingViewModel obnezaOnboardingViewModel) {
        return Preconditions.checkNotNull(module.providePasscodeFactory(obnezaOnboardingViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
