/*
 * Connects a TermsViewModel Provider to OnboardTermsModule.provideTermsFactory. get() resolves one
 * view model per call and sends it, with the stored module, to provideFactory, which returns the
 * module's factory after Preconditions.checkNotNull.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.TermsViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the TermsViewModel from its provider in the module's "FRAGMENT" ViewModelProvider.Factory.
 */
public final class OnboardTermsFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final OnboardTermsModule module;

    private final Provider<TermsViewModel> termsViewModelProvider;

    public OnboardTermsFactoryProvider(OnboardTermsModule module, Provider<TermsViewModel> termsViewModelProvider) {
        this.module = module;
        this.termsViewModelProvider = termsViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call resolves the Provider again and gets a new factory object from the module.
        return provideFactory(module, termsViewModelProvider.get());
    }

    public static ViewModelProvider.Factory provideFactory(OnboardTermsModule module,
                                         TermsViewModel termsViewModel) {
        return Preconditions.checkNotNull(module.provideTermsFactory(termsViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
