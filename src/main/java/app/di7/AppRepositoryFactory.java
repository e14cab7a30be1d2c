/*
 * Builds an AuthService by collecting thirty-five dependencies from their providers and handing
 * them, with the stored AppModule, to AppModule.provideAuthRepository. The constructor and create
 * only store the providers, so nothing is resolved until get() runs. Each get() then queries every
 * provider once, in parameter order. The static provideAppRepository makes the module call and the
 * null check by itself, so it works with values that are already resolved. Go by each field's type
 * parameter and its argument position, not by its name, to see what it holds.
 */
package app.di7;

import android.content.Context;

import app.api.ServiceApi;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import auth.api.SessionState;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.common.model.ItemInfo;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

import auth.api.AuthService;
import auth.api.LoginListener;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import javax.inject.Provider;

import login.service.LoginService;

import rules.RulesManager;

import glassbox.GlassboxManager;

import ixtenex.IxteNexManager;

import flash.FlashManager;

public final class AppRepositoryFactory implements bo.d_2<AuthService> {
    /**
     * The AppModule whose provideAuthRepository builds the result; it is stored as given and never
     * replaced.
     */
    private final AppModule module;

    /**
     * Supplies the MfaPresenter, argument 1 of provideAuthRepository.
     */
    private final Provider<MfaPresenter> sessionManagerProvider;

    /**
     * Supplies the ServiceApi, argument 2 of provideAuthRepository.
     */
    private final Provider<ServiceApi> securityManagerProvider;

    /**
     * Supplies the SecurityManager, argument 3 of provideAuthRepository.
     */
    private final Provider<SecurityManager> authServiceProvider;

    /**
     * Supplies the AuthenticationService, argument 4 of provideAuthRepository.
     */
    private final Provider<AuthenticationService> randomNoServiceProvider;

    /**
     * Supplies the IRandomNoService, argument 5 of provideAuthRepository.
     */
    private final Provider<IRandomNoService> keyboardProvider;

    /**
     * Supplies the ApiService2, argument 6 of provideAuthRepository.
     */
    private final Provider<ApiService2> preferenceProvider;

    /**
     * Supplies the StorageSession, argument 7 of provideAuthRepository.
     */
    private final Provider<StorageSession> contextProvider;

    /**
     * Supplies the FingerprintAuthenticator, argument 8 of provideAuthRepository.
     */
    private final Provider<FingerprintAuthenticator> gsonProvider;

    /**
     * Supplies the Android Context, argument 9 of provideAuthRepository.
     */
    private final Provider<Context> maskUtilsProvider;

    /**
     * Supplies the Gson instance, argument 10 of provideAuthRepository.
     */
    private final Provider<Gson> secureStorageProvider;

    /**
     * Supplies the TextFieldMaskUtils, argument 11 of provideAuthRepository.
     */
    private final Provider<TextFieldMaskUtils> cryptoProvider;

    /**
     * Supplies the SecureStorageManager, argument 12 of provideAuthRepository.
     */
    private final Provider<SecureStorageManager> roomStoreProvider;

    /**
     * Supplies the LoginService, argument 13 of provideAuthRepository.
     */
    private final Provider<LoginService> keyValueProvider;

    /**
     * Supplies the IRoomKeyValueStore, argument 14 of provideAuthRepository.
     */
    private final Provider<IRoomKeyValueStore> mfaServiceProvider;

    /**
     * Supplies the RulesManager, argument 15 of provideAuthRepository.
     */
    private final Provider<RulesManager> announcementsProvider;

    /**
     * Supplies the IKeyValueStore, argument 16 of provideAuthRepository.
     */
    private final Provider<IKeyValueStore> flashProvider;

    /**
     * Supplies the IxteNexManager, argument 17 of provideAuthRepository.
     */
    private final Provider<IxteNexManager> loggerProvider;

    /**
     * Supplies the AppFlowPerfLogger, argument 18 of provideAuthRepository.
     */
    private final Provider<AppFlowPerfLogger> analyticsProvider;

    /**
     * Supplies the AnnouncementsService, argument 19 of provideAuthRepository.
     */
    private final Provider<AnnouncementsService> cardActiveProvider;

    /**
     * Supplies the FlashService, argument 20 of provideAuthRepository.
     */
    private final Provider<FlashService> ngaServiceProvider;

    /**
     * Supplies the FlashManager, argument 21 of provideAuthRepository.
     */
    private final Provider<FlashManager> crashlyticsProvider;

    /**
     * Supplies the OpenApiMFAService, argument 22 of provideAuthRepository.
     */
    private final Provider<OpenApiMFAService> perfLoggerProvider;

    /**
     * Supplies the NGAAuthenticationService, argument 23 of provideAuthRepository.
     */
    private final Provider<NGAAuthenticationService> maskProvider;

    /**
     * Supplies the OpenApiCardActiveService, argument 24 of provideAuthRepository.
     */
    private final Provider<OpenApiCardActiveService> tokenProvider;

    /**
     * Supplies the IdentityServiceApi, argument 25 of provideAuthRepository.
     */
    private final Provider<IdentityServiceApi> localeProvider;

    /**
     * Supplies the FirebaseCrashlytics, argument 26 of provideAuthRepository.
     */
    private final Provider<FirebaseCrashlytics> appConfigProvider;

    /**
     * Supplies the LoginListener, argument 27 of provideAuthRepository.
     */
    private final Provider<LoginListener> analyticsTrackerProvider;

    /**
     * Supplies the IdentityCache, argument 28 of provideAuthRepository.
     */
    private final Provider<IdentityCache> flowProvider;

    /**
     * Supplies the ContentApi, argument 29 of provideAuthRepository.
     */
    private final Provider<ContentApi> templateProvider;

    /**
     * Supplies the GlassboxManager, argument 30 of provideAuthRepository.
     */
    private final Provider<GlassboxManager> cacheProvider;

    /**
     * Supplies the ISecuredPreference, argument 31 of provideAuthRepository.
     */
    private final Provider<ISecuredPreference> preferenceProvider2;

    /**
     * Supplies the ItemInfo, argument 32 of provideAuthRepository.
     */
    private final Provider<ItemInfo> keyStoreProvider;

    /**
     * Supplies the AuthSessionState, argument 33 of provideAuthRepository.
     */
    private final Provider<AuthSessionState> eventProvider;

    /**
     * Supplies the MasAuthManager, argument 34 of provideAuthRepository.
     */
    private final Provider<MasAuthManager> listenerProvider;

    /**
     * Supplies the SessionState, the last argument of provideAuthRepository.
     */
    private final Provider<SessionState> sessionStateProvider;

    /**
     * Stores each provider in the field of the same type without calling it, so creating this
     * factory builds no dependency. A null provider is not rejected here; it only fails with a
     * NullPointerException once get() calls it.
     */
    public AppRepositoryFactory(AppModule module,
            Provider<MfaPresenter> sessionManager,
            Provider<ServiceApi> securityManager,
            Provider<SecurityManager> authService,
            Provider<AuthenticationService> randomNoService,
            Provider<IRandomNoService> keyboard,
            Provider<ApiService2> preference,
            Provider<StorageSession> context,
            Provider<FingerprintAuthenticator> gson,
            Provider<Context> maskUtils,
            Provider<Gson> secureStorage,
            Provider<TextFieldMaskUtils> crypto,
            Provider<SecureStorageManager> roomStore,
            Provider<LoginService> keyValue,
            Provider<IRoomKeyValueStore> mfaService,
            Provider<RulesManager> announcements,
            Provider<IKeyValueStore> flash,
            Provider<IxteNexManager> logger,
            Provider<AppFlowPerfLogger> analytics,
            Provider<AnnouncementsService> cardActive,
            Provider<FlashService> ngaService,
            Provider<FlashManager> crashlytics,
            Provider<OpenApiMFAService> perfLogger,
            Provider<NGAAuthenticationService> mask,
            Provider<OpenApiCardActiveService> token,
            Provider<IdentityServiceApi> locale,
            Provider<FirebaseCrashlytics> appConfig,
            Provider<LoginListener> analyticsTracker,
            Provider<IdentityCache> flow,
            Provider<ContentApi> template,
            Provider<GlassboxManager> cache,
            Provider<ISecuredPreference> preference2,
            Provider<ItemInfo> keyStore,
            Provider<AuthSessionState> event,
            Provider<MasAuthManager> listener,
            Provider<SessionState> sessionState) {
        this.module = module;
        this.sessionManagerProvider = sessionManager;
        this.securityManagerProvider = securityManager;
        this.authServiceProvider = authService;
        this.randomNoServiceProvider = randomNoService;
        this.keyboardProvider = keyboard;
        this.preferenceProvider = preference;
        this.contextProvider = context;
        this.gsonProvider = gson;
        this.maskUtilsProvider = maskUtils;
        this.secureStorageProvider = secureStorage;
        this.cryptoProvider = crypto;
        this.roomStoreProvider = roomStore;
        this.keyValueProvider = keyValue;
        this.mfaServiceProvider = mfaService;
        this.announcementsProvider = announcements;
        this.flashProvider = flash;
        this.loggerProvider = logger;
        this.analyticsProvider = analytics;
        this.cardActiveProvider = cardActive;
        this.ngaServiceProvider = ngaService;
        this.crashlyticsProvider = crashlytics;
        this.perfLoggerProvider = perfLogger;
        this.maskProvider = mask;
        this.tokenProvider = token;
        this.localeProvider = locale;
        this.appConfigProvider = appConfig;
        this.analyticsTrackerProvider = analyticsTracker;
        this.flowProvider = flow;
        this.templateProvider = template;
        this.cacheProvider = cache;
        this.preferenceProvider2 = preference2;
        this.keyStoreProvider = keyStore;
        this.eventProvider = event;
        this.listenerProvider = listener;
        this.sessionStateProvider = sessionState;
    }

    /**
     * Static twin of the constructor: it takes the same thirty-five providers in the same order,
     * adds no checks, and returns a new factory on every call.
     */
    public static AppRepositoryFactory create(AppModule module,
            Provider<MfaPresenter> sessionManager,
            Provider<ServiceApi> securityManager,
            Provider<SecurityManager> authService,
            Provider<AuthenticationService> randomNoService,
            Provider<IRandomNoService> keyboard,
            Provider<ApiService2> preference,
            Provider<StorageSession> context,
            Provider<FingerprintAuthenticator> gson,
            Provider<Context> maskUtils,
            Provider<Gson> secureStorage,
            Provider<TextFieldMaskUtils> crypto,
            Provider<SecureStorageManager> roomStore,
            Provider<LoginService> keyValue,
            Provider<IRoomKeyValueStore> mfaService,
            Provider<RulesManager> announcements,
            Provider<IKeyValueStore> flash,
            Provider<IxteNexManager> logger,
            Provider<AppFlowPerfLogger> analytics,
            Provider<AnnouncementsService> cardActive,
            Provider<FlashService> ngaService,
            Provider<FlashManager> crashlytics,
            Provider<OpenApiMFAService> perfLogger,
            Provider<NGAAuthenticationService> mask,
            Provider<OpenApiCardActiveService> token,
            Provider<IdentityServiceApi> locale,
            Provider<FirebaseCrashlytics> appConfig,
            Provider<LoginListener> analyticsTracker,
            Provider<IdentityCache> flowProvider,
            Provider<ContentApi> template,
            Provider<GlassboxManager> cache,
            Provider<ISecuredPreference> preference2,
            Provider<ItemInfo> keyStore,
            Provider<AuthSessionState> event,
            Provider<MasAuthManager> listener,
            Provider<SessionState> sessionState) {
        return new AppRepositoryFactory(module,
                sessionManager,
                securityManager,
                authService,
                randomNoService,
                keyboard,
                preference,
                context,
                gson,
                maskUtils,
                secureStorage,
                crypto,
                roomStore,
                keyValue,
                mfaService,
                announcements,
                flash,
                logger,
                analytics,
                cardActive,
                ngaService,
                crashlytics,
                perfLogger,
                mask,
                token,
                locale,
                appConfig,
                analyticsTracker,
                flowProvider,
                template,
                cache,
                preference2,
                keyStore,
                event,
                listener,
                sessionState);
    }

    /**
     * Forwards the already resolved values unchanged and in the order given, so each value must
     * sit in the slot that provideAuthRepository expects for its type. None of the arguments is
     * checked for null here.
     */
    public static AuthService provideAppRepository(AppModule instance,
            MfaPresenter sessionManager,
            ServiceApi securityManager,
            SecurityManager authService,
            AuthenticationService randomNoService,
            IRandomNoService keyboard,
            ApiService2 preference,
            StorageSession context,
            FingerprintAuthenticator gson,
            Context maskUtils,
            Gson secureStorage,
            TextFieldMaskUtils crypto,
            SecureStorageManager roomStore,
            LoginService keyValue,
            IRoomKeyValueStore mfaService,
            RulesManager announcements,
            IKeyValueStore flash,
            IxteNexManager logger,
            AppFlowPerfLogger analytics,
            AnnouncementsService cardActive,
            FlashService ngaService,
            FlashManager crashlytics,
            OpenApiMFAService perfLogger,
            NGAAuthenticationService mask,
            OpenApiCardActiveService token,
            IdentityServiceApi locale,
            FirebaseCrashlytics appConfig,
            LoginListener analyticsTracker,
            IdentityCache flow,
            ContentApi template,
            GlassboxManager cache,
            ISecuredPreference preference2,
            ItemInfo keyStore,
            AuthSessionState event,
            MasAuthManager listener,
            SessionState sessionState) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying the
        // message below, so this method never hands back null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideAuthRepository(sessionManager,
                securityManager,
                authService,
                randomNoService,
                keyboard,
                preference,
                context,
                gson,
                maskUtils,
                secureStorage,
                crypto,
                roomStore,
                keyValue,
                mfaService,
                announcements,
                flash,
                logger,
                analytics,
                cardActive,
                ngaService,
                crashlytics,
                perfLogger,
                mask,
                token,
                locale,
                appConfig,
                analyticsTracker,
                flow,
                template,
                cache,
                preference2,
                keyStore,
                event,
                listener,
                sessionState),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthService get() {
        // Java evaluates these arguments left to right, so the providers are queried in the order
        // listed, once per call. If one throws, the later ones are never asked and the module is
        // not called. This class caches nothing, so whether repeated calls share objects depends
        // on the providers alone.
        return provideAppRepository(module,
                sessionManagerProvider.get(),
                securityManagerProvider.get(),
                authServiceProvider.get(),
                randomNoServiceProvider.get(),
                keyboardProvider.get(),
                preferenceProvider.get(),
                contextProvider.get(),
                gsonProvider.get(),
                maskUtilsProvider.get(),
                secureStorageProvider.get(),
                cryptoProvider.get(),
                roomStoreProvider.get(),
                keyValueProvider.get(),
                mfaServiceProvider.get(),
                announcementsProvider.get(),
                flashProvider.get(),
                loggerProvider.get(),
                analyticsProvider.get(),
                cardActiveProvider.get(),
                ngaServiceProvider.get(),
                crashlyticsProvider.get(),
                perfLoggerProvider.get(),
                maskProvider.get(),
                tokenProvider.get(),
                localeProvider.get(),
                appConfigProvider.get(),
                analyticsTrackerProvider.get(),
                flowProvider.get(),
                templateProvider.get(),
                cacheProvider.get(),
                preferenceProvider2.get(),
                keyStoreProvider.get(),
                eventProvider.get(),
                listenerProvider.get(),
                sessionStateProvider.get());
    }
}
