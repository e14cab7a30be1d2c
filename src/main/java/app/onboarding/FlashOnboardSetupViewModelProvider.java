/*
 * Supplies DeviceEnrollmentViewModel instances for flash onboarding setup from fifteen Providers
 * plus FlashOnboardSetupModule. The constructor only stores the Providers; nothing is resolved
 * until get(). get() calls each Provider once, in a fixed order, and passes the values to the
 * static provideViewModel. That method forwards them to the module's provideFlashSetupViewModel
 * and returns the result after Preconditions.checkNotNull with a message about null returns.
 * FlashOnboardSetupFactoryProvider takes a Provider of this same view model type.
 */
package app.onboarding;

import android.content.Context;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.onboarding2.DeviceEnrollmentViewModel;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import login.service.LoginService;

import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class FlashOnboardSetupViewModelProvider implements Factory<DeviceEnrollmentViewModel> {
    /**
     * Module instance whose provideFlashSetupViewModel does the actual construction; static
     * provideViewModel takes it as a parameter so it can be used without this class.
     */
    private final FlashOnboardSetupModule module;

    /**
     * Android Context Provider; like every other Provider field, it is read only inside get().
     */
    private final Provider<Context> contextProvider;

    /**
     * EnrollmentLoginApi Provider, second in every argument list after Context.
     */
    private final Provider<EnrollmentLoginApi> enrollmentLoginApiProvider;

    private final Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<StorageSession> storageSessionProvider;

    private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    private final Provider<ContentApi> contentApiProvider;

    private final Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<FingerprintDBHelper> fingerprintDBHelperProvider;

    private final Provider<LoginService> loginServiceProvider;

    private final Provider<IKeyValueStore> keyValueStoreProvider;

    private final Provider<RulesManager> rulesManagerProvider;

    private final Provider<IdentityServiceApi> identityServiceApiProvider;

    /**
     * Provider for the AppFlowPerfLogger, which arrives as the last argument; provideViewModel
     * names that parameter appFlowPerfLogger while the module calls it performanceLogger.
     */
    private final Provider<AppFlowPerfLogger> performanceLoggerProvider;

    /**
     * The parameter order here matches get(), provideViewModel and the module method, so a new
     * dependency should be added at the same position in all four lists.
     */
    public FlashOnboardSetupViewModelProvider(FlashOnboardSetupModule module, Provider<Context> contextProvider, Provider<EnrollmentLoginApi> enrollmentLoginApiProvider, Provider<FingerprintAuthenticator> fingerprintAuthenticatorProvider, Provider<DeviceManager> deviceManagerProvider, Provider<StorageSession> storageSessionProvider, Provider<PushNotificationRepository> pushNotificationRepositoryProvider, Provider<ContentApi> contentApiProvider, Provider<GmAndM63StorageUtils> gmAndM63StorageUtilsProvider, Provider<Gson> gsonProvider, Provider<FingerprintDBHelper> fingerprintDBHelperProvider, Provider<LoginService> loginServiceProvider, Provider<IKeyValueStore> keyValueStoreProvider, Provider<RulesManager> rulesManagerProvider, Provider<IdentityServiceApi> identityServiceApiProvider, Provider<AppFlowPerfLogger> performanceLoggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.enrollmentLoginApiProvider = enrollmentLoginApiProvider;
        this.fingerprintAuthenticatorProvider = fingerprintAuthenticatorProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.storageSessionProvider = storageSessionProvider;
        this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
        this.contentApiProvider = contentApiProvider;
        this.gmAndM63StorageUtilsProvider = gmAndM63StorageUtilsProvider;
        this.gsonProvider = gsonProvider;
        this.fingerprintDBHelperProvider = fingerprintDBHelperProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.rulesManagerProvider = rulesManagerProvider;
        this.identityServiceApiProvider = identityServiceApiProvider;
        this.performanceLoggerProvider = performanceLoggerProvider;
    }

    @Override
    public DeviceEnrollmentViewModel get() {
        // Each call resolves all fifteen Providers again, in parameter order. Whether those values
        // are shared between calls depends on the Providers, but the module always constructs a
        // new view model. If a Provider throws, the later ones are not called and no view model is
        // built.
        return provideViewModel(module, contextProvider.get(), enrollmentLoginApiProvider.get(), fingerprintAuthenticatorProvider.get(), deviceManagerProvider.get(), storageSessionProvider.get(), pushNotificationRepositoryProvider.get(), contentApiProvider.get(), gmAndM63StorageUtilsProvider.get(), gsonProvider.get(), fingerprintDBHelperProvider.get(), loginServiceProvider.get(), keyValueStoreProvider.get(), rulesManagerProvider.get(), identityServiceApiProvider.get(), performanceLoggerProvider.get());
    }

    /**
     * Static so that a caller holding the module and all fifteen values can get a checked view
     * model without Providers; the arguments go straight through in the same order, with no
     * transformation.
     */
    public static DeviceEnrollmentViewModel provideViewModel(FlashOnboardSetupModule module,
                                                             Context context,
                                                             EnrollmentLoginApi enrollmentLoginApi,
                                                             FingerprintAuthenticator fingerprintAuthenticator,
                                                             DeviceManager deviceManager,
                                                             StorageSession storageSession,
                                                             PushNotificationRepository pushNotificationRepository,
                                                             ContentApi contentApi,
                                                             GmAndM63StorageUtils gmAndM63StorageUtils,
                                                             Gson gson,
                                                             FingerprintDBHelper fingerprintDBHelper,
                                                             LoginService loginService,
                                                             IKeyValueStore keyValueStore,
                                                             RulesManager rulesManager,
                                                             IdentityServiceApi identityServiceApi,
                                                             AppFlowPerfLogger appFlowPerfLogger) {
        // Only the module's return value passes through the check; the fifteen inputs reach the
        // module as given, including any null a Provider returned.
        return Preconditions.checkNotNull(module.provideFlashSetupViewModel(context,
                enrollmentLoginApi,
                fingerprintAuthenticator,
                deviceManager,
                storageSession,
                pushNotificationRepository,
                contentApi,
                gmAndM63StorageUtils,
                gson,
                fingerprintDBHelper,
                loginService,
                keyValueStore,
                rulesManager,
                identityServiceApi,appFlowPerfLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
