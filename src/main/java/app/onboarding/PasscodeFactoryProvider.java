package app.onboarding;

import androidx.lifecycle.N_2;

import app.onboarding2.ObnezaOnboardingViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the ObnezaOnboardingViewModel from its provider in PasscodeModule's "FRAGMENT" N_2.b_2.
 */
public final class PasscodeFactoryProvider implements Factory<N_2.b_2> {
    private final PasscodeModule module;

    private final Provider<ObnezaOnboardingViewModel> obnezaOnboardingViewModelProvider;

    public PasscodeFactoryProvider(PasscodeModule module, Provider<ObnezaOnboardingViewModel> obnezaOnboardingViewModelProvider) {
        this.module = module;
        this.obnezaOnboardingViewModelProvider = obnezaOnboardingViewModelProvider;
    }

    /**
     * Asks the provider on every call, so repeated calls may wrap different view models.
     */
    @Override
    public N_2.b_2 get() {
        return provideFactory(module, obnezaOnboardingViewModelProvider.get());
    }

    public static N_2.b_2 provideFactory(PasscodeModule module,
                                         ObnezaOnboardingViewModel obnezaOnboardingViewModel) {
        return Preconditions.checkNotNull(module.providePasscodeFactory(obnezaOnboardingViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
