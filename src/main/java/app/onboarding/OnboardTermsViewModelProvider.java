/*
 * Supplies TermsViewModel instances. get() resolves the content API and key-value store Providers
 * once per call and passes them to provideViewModel, which calls
 * OnboardTermsModule.provideTermsViewModel and returns the result after
 * Preconditions.checkNotNull.
 */
package app.onboarding;

import app.content.ContentApi;
import app.onboarding2.TermsViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class OnboardTermsViewModelProvider implements Factory<TermsViewModel> {
    private final OnboardTermsModule module;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    public OnboardTermsViewModelProvider(OnboardTermsModule module, Provider<ContentApi> contentApiProvider, Provider<IKeyValueStore> keyValueStoreProvider) {
        this.module = module;
        this.contentApiProvider = contentApiProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    @Override
    public TermsViewModel get() {
        // Content API comes first, then the key-value store, matching the module's parameter
        // order; the module creates a new view model each time.
        return provideViewModel(module, contentApiProvider.get(), keyValueStoreProvider.get());
    }

    /**
     * Static path for callers that already hold both values, with the same null check as get().
     */
    public static TermsViewModel provideViewModel(OnboardTermsModule module,
                                                  ContentApi contentApi,
                                                  IKeyValueStore keyValueStore) {
        return Preconditions.checkNotNull(module.provideTermsViewModel(contentApi, keyValueStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
