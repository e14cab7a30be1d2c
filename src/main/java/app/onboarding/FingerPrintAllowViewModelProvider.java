/*
 * Supplies OnboardingContentViewModel instances for the fingerprint-allow screen. It stores one
 * Provider per dependency and resolves them only inside get(). It then hands the three values to
 * FingerPrintAllowModule and passes the result through Preconditions.checkNotNull with a message
 * about null returns. The static provideViewModel does the same module call and check for callers
 * that hold plain values instead of Providers.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.onboarding2.OnboardingContentViewModel;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class FingerPrintAllowViewModelProvider implements Factory<OnboardingContentViewModel> {
    /**
     * Module whose provideFingerPrintAllowViewModel does the construction; the static path takes
     * it as an explicit argument instead.
     */
    private final FingerPrintAllowModule module;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    public FingerPrintAllowViewModelProvider(FingerPrintAllowModule module, Provider<StorageSession> storageSessionProvider, Provider<ContentApi> contentApiProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider) {
        this.module = module;
        this.storageSessionProvider = storageSessionProvider;
        this.contentApiProvider = contentApiProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
    }

    @Override
    public OnboardingContentViewModel get() {
        // Resolves storage session, content API and GmAndM63StorageUtils in that order on each
        // call, and the module uses new, so each call returns a separate view model.
        return provideViewModel(module, storageSessionProvider.get(), contentApiProvider.get(), gmAndM63StorageUtilsProvider.get());
    }

    public static OnboardingContentViewModel provideViewModel(FingerPrintAllowModule module,
                                                    StorageSession storageSession,
                                                    ContentApi contentApi,
                                                    GmAndM63StorageUtils gmAndM63StorageUtils) {
        return Preconditions.checkNotNull(module.provideFingerPrintAllowViewModel(storageSession,
                contentApi,
                gmAndM63StorageUtils),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
