/*
 * Supplies SecurityViewModel instances from five Providers and PushNotificationModule. The
 * constructor only stores the Providers. get() resolves each one once per call and passes the
 * values to the static provideViewModel. That method calls providePushNotificationViewModel and
 * returns its result after Preconditions.checkNotNull with a message about null returns.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mfa.MfaService;
import app.onboarding2.SecurityViewModel;
import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PushNotificationViewModelProvider implements Factory<SecurityViewModel> {
    /**
     * Module that performs the construction; the static method takes it explicitly.
     */
    private final PushNotificationModule module;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<ContentApi> contentApiProvider;

    /**
     * MfaService Provider, third in every argument list.
     */
    private final Provider<MfaService> mfaServiceProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    public PushNotificationViewModelProvider(PushNotificationModule module, Provider<StorageSession> storageSessionProvider, Provider<ContentApi> contentApiProvider, Provider<MfaService> mfaServiceProvider, Provider<RulesManager> rulesManagerProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider) {
        this.module = module;
        this.storageSessionProvider = storageSessionProvider;
        this.contentApiProvider = contentApiProvider;
        this.mfaServiceProvider = mfaServiceProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
    }

    @Override
    public SecurityViewModel get() {
        // The order is storage session, content API, MfaService, rules manager,
        // GmAndM63StorageUtils, matching the module method; the module builds a new view model on
        // each call.
        return provideViewModel(module, storageSessionProvider.get(), contentApiProvider.get(), mfaServiceProvider.get(), rulesManagerProvider.get(), gmAndM63StorageUtilsProvider.get());
    }

    /**
     * Static path for callers already holding the five values; the inputs reach the module
     * unchanged and only the return value is checked.
     */
    public static SecurityViewModel provideViewModel(PushNotificationModule module,
                                                     StorageSession storageSession,
                                                     ContentApi contentApi,
                                                     MfaService mfaService,
                                                     RulesManager rulesManager,
                                                     GmAndM63StorageUtils gmAndM63StorageUtils) {
        return Preconditions.checkNotNull(module.providePushNotificationViewModel(storageSession,
                contentApi,
                mfaService,
                rulesManager,
                gmAndM63StorageUtils),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
