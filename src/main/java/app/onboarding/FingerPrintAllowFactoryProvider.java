/*
 * Turns a supplied OnboardingContentViewModel into the fingerprint-allow screen's view model
 * factory. get() pulls one view model from the stored Provider and passes it, with the stored
 * module, to provideFactory. provideFactory asks FingerPrintAllowModule for the factory and passes
 * the answer through Preconditions.checkNotNull.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.OnboardingContentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the OnboardingContentViewModel from its provider in the module's "FRAGMENT" ViewModelProvider.Factory.
 */
public final class FingerPrintAllowFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final FingerPrintAllowModule module;

    /**
     * The constructor only stores this Provider and does not read it, so building this class
     * builds no view model.
     */
    private final Provider<OnboardingContentViewModel> viewModelProvider;

    public FingerPrintAllowFactoryProvider(FingerPrintAllowModule module, Provider<OnboardingContentViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Asks the Provider again on every call, and the module then builds a new factory object
        // each time, even if the Provider hands back the same view model.
        return provideFactory(module, viewModelProvider.get());
    }

    /**
     * Static path that skips the Provider, for callers that already hold a module and a view
     * model.
     */
    public static ViewModelProvider.Factory provideFactory(FingerPrintAllowModule module,
                                         OnboardingContentViewModel onboardingContentViewModel) {
        return Preconditions.checkNotNull(module.provideFingerPrintAllowFactory(onboardingContentViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
