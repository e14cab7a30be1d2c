/*
 * Supplies BiometricReenrollmentViewModel by taking each of five dependencies from its Provider
 * and passing them to ProfileModule.provideProfileViewModel. The static method holds that call so
 * it can be used without a factory instance, and its result passes through
 * Preconditions.checkNotNull with a message that a non-@Nullable @Provides method must not return
 * null.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.onboarding2.BiometricReenrollmentViewModel;
import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements d_2<BiometricReenrollmentViewModel> {
    private final ProfileModule module;

    private final Provider<StorageSession> sessionProvider;

    private final Provider<ContentApi> contentProvider;

    private final Provider<AuthService> authProvider;

    private final Provider<RulesManager> featureFlagProvider;

    private final Provider<IKeyValueStore> storageProvider;

    /**
     * Only the providers are stored; no dependency is obtained until get() runs.
     */
    public OnboardingPresenterFactory(
            ProfileModule module,
            Provider<StorageSession> sessionProvider,
            Provider<ContentApi> contentProvider,
            Provider<AuthService> authProvider,
            Provider<RulesManager> featureFlagProvider,
            Provider<IKeyValueStore> storageProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.contentProvider = contentProvider;
        this.authProvider = authProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.storageProvider = storageProvider;
    }

    public static BiometricReenrollmentViewModel provideOnboardingPresenter(ProfileModule instance, StorageSession sessionManager2, ContentApi contentInterface, AuthService authInteractionService, RulesManager featureFlagHolder, IKeyValueStore storageService) {
        return Preconditions.checkNotNull(
            instance.provideProfileViewModel(
                sessionManager2,
                contentInterface,
                authInteractionService,
                featureFlagHolder,
                storageService),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call resolves all five providers again, so whether instances are shared between calls
     * depends on those providers.
     */
    @Override
    public BiometricReenrollmentViewModel get() {

        return provideOnboardingPresenter(
            module,
            sessionProvider.get(),
            contentProvider.get(),
            authProvider.get(),
            featureFlagProvider.get(),
            storageProvider.get());
    }
}
