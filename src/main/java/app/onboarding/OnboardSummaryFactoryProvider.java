/*
 * Resolves one OnboardingViewModel2 per get() call from the stored Provider and passes it, with
 * OnboardingModule, to provideFactory. provideFactory returns the module's factory after
 * Preconditions.checkNotNull with a message about null returns.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.OnboardingViewModel2;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Builds the "FRAGMENT" ViewModelProvider.Factory for the summary screen through
 * OnboardingModule.provideFragmentViewModelFactory.
 */
public final class OnboardSummaryFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final OnboardingModule module;

    /**
     * Read only inside get(), so building this provider does not resolve the view model.
     */
    private final Provider<OnboardingViewModel2> onboardingViewModel2Provider;

    public OnboardSummaryFactoryProvider(OnboardingModule module, Provider<OnboardingViewModel2> onboardingViewModel2Provider) {
        this.module = module;
        this.onboardingViewModel2Provider = onboardingViewModel2Provider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideFactory(module, onboardingViewModel2Provider.get());
    }

    /**
     * The parameter is named onboardingViewModel although its type is OnboardingViewModel2; this
     * static form serves callers that already hold the view model.
     */
    public static ViewModelProvider.Factory provideFactory(OnboardingModule module,
                                         OnboardingViewModel2 onboardingViewModel) {
        return Preconditions.checkNotNull(module.provideFragmentViewModelFactory(onboardingViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
