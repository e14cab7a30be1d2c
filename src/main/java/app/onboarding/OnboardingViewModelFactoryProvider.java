/*
 * Supplies a ViewModelProvider.Factory by taking a BiometricReenrollmentViewModel from its
 * provider and handing it to ProfileModule.provideProfileFactory, with the result passed through
 * Preconditions.checkNotNull.
 */
package app.onboarding;

import app.onboarding2.BiometricReenrollmentViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

public final class OnboardingViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {
    private final ProfileModule module;

    private final Provider<BiometricReenrollmentViewModel> viewModelProvider;

    public OnboardingViewModelFactoryProvider(ProfileModule module,
                                              Provider<BiometricReenrollmentViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ViewModelProvider.Factory provideViewModelFactory(ProfileModule instance, BiometricReenrollmentViewModel onboardingViewModel2) {
        return Preconditions.checkNotNull(instance.provideProfileFactory(onboardingViewModel2),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The view model is fetched from the provider on every call, not when the factory is
     * constructed.
     */
    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(module, viewModelProvider.get());
    }
}
