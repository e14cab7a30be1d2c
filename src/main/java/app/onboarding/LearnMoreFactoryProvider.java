/*
 * Links a ContentViewModel Provider to LearnMoreModule.provideLearnMoreFactory. get() resolves one
 * view model per call and hands it, with the stored module, to provideFactory, which returns the
 * module's factory after Preconditions.checkNotNull.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding2.ContentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the ContentViewModel from its provider in the module's "FRAGMENT" ViewModelProvider.Factory.
 */
public final class LearnMoreFactoryProvider implements Factory<ViewModelProvider.Factory> {
    private final LearnMoreModule module;

    /**
     * Not read in the constructor, so building this provider does not build the view model.
     */
    private final Provider<ContentViewModel> contentViewModelProvider;

    public LearnMoreFactoryProvider(LearnMoreModule module, Provider<ContentViewModel> contentViewModelProvider) {
        this.module = module;
        this.contentViewModelProvider = contentViewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The Provider is consulted on every call, and the module creates a new factory object
        // each time.
        return provideFactory(module, contentViewModelProvider.get());
    }

    public static ViewModelProvider.Factory provideFactory(LearnMoreModule module,
                                         ContentViewModel contentViewModel) {
        return Preconditions.checkNotNull(module.provideLearnMoreFactory(contentViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
