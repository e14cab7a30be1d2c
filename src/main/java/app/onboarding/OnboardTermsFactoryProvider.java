package app.onboarding;

import androidx.lifecycle.N_2;

import app.onboarding2.TermsViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the TermsViewModel from its provider in the module's "FRAGMENT" N_2.b_2.
 */
public final class OnboardTermsFactoryProvider implements Factory<N_2.b_2> {
    private final OnboardTermsModule module;

    private final Provider<TermsViewModel> termsViewModelProvider;

    public OnboardTermsFactoryProvider(OnboardTermsModule module, Provider<TermsViewModel> termsViewModelProvider) {
        this.module = module;
        this.termsViewModelProvider = termsViewModelProvider;
    }

    /**
     * The provider is queried on every call. Any scoping belongs to whoever supplies it.
     */
    @Override
    public N_2.b_2 get() {
        return provideFactory(module, termsViewModelProvider.get());
    }

    public static N_2.b_2 provideFactory(OnboardTermsModule module,
                                         TermsViewModel termsViewModel) {
        return Preconditions.checkNotNull(module.provideTermsFactory(termsViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
