package app.di7;

import android.content.Context;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.cookie2.CookieSettings;
import app.e2e.init.E2EInitializer;
import app.elvolor.ElvoLorStarter;
import app.glassbox.GlassboxConfigManagerImpl;
import app.glassbox.GlassboxManagerImpl;
import app.interdiction.ApiService2;
import app.service.ServiceFactory;
import clientlog.LogBuffer;
import com.renvetro.mobile.framework.e2e.service.InitService;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import events.EventBus;
import glassbox.GlassboxManager;
import locale.LocaleProvider;

import app.context2.LogSender;
import clientlog.OpenShiftLogSender;

import quavitro.QuaviTroTracker;

import app.apprating.AppRatingEligibilityChecker;
import features.FeatureFlags;
import app.cache.WebRequestService;
import app.profile.UserProfileRepository;
import app.remote.Readiness;
import app.remote.RemoteDataSource;
import app.apprating.AppRatingPresenter;
import app.content.ContentApi;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.ralvirio.mobile.domain_common.apprating.service.AppRatingService;
import com.google.gson.Gson;
import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.cache.network.service.ITemplateRetrofitService;
import ota.template.OtaDownloader;

import java.util.Optional;

import javax.inject.Named;

import retrofit2.Retrofit;

import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.analytics.EcidReporter;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.context2.LoggerSink;
import app.ecid.EcidRefresher;
import dagger.Module;
import dagger.Provides;
import rules.RulesManager;

import javax.inject.Singleton;

@Module
public class UtilsModule {
    @Singleton
    @Provides
    DateUtils provideDateUtils() {
        return new DateUtils();
    }

    @Singleton
    @Provides
    AppFlowPerfLogger provideAppFlowPerfLogger(LoggerSink analytics) {
        // Obtained through the static getAppElvoLorLogger rather than a constructor, tied to
        // the injected LoggerSink.
        return AppFlowPerfLogger.getAppElvoLorLogger(analytics);
    }

    @Singleton
    @Provides
    TextFieldMaskUtils provideTextFieldMaskUtils() {
        return new TextFieldMaskUtils();
    }

    @Singleton
    @Provides
    UIUtils provideUIUtils() {
        return new UIUtils();
    }

    @Singleton
    @Provides
    FileUtils provideFileUtils() {
        return new FileUtils();
    }

    @Singleton
    @Provides
    TextFieldValidationUtils provideTextFieldValidationUtils() {
        return new TextFieldValidationUtils();
    }

    @Singleton
    @Provides
    DeviceDetailsBuilder provideDeviceDetailsBuilder(Context context, LoggerSink analytics) {
        // The bound value is what build() returns on a new builder. With @Singleton, build() runs
        // once per component.
        return new DeviceDetailsBuilder(context, analytics).build();
    }

    /** The login screen's readiness check: whether the app-rating prompt may show. */
    Readiness provideReadiness(RulesManager rulesManager, FeatureFlags featureFlags) {
        return new AppRatingEligibilityChecker(rulesManager, featureFlags);
    }

    /** The app rating / NPS flow; appId is the app's package name (GUESS). */
    @Singleton
    RemoteDataSource provideAppRatingPresenter(RulesManager rulesManager, ContentApi contentApi, IRoomKeyValueStore roomKeyValueStore,
                                               ApiService2 apiService, AppRatingService appRatingService, EventBus eventBus,
                                               StorageSession storageSession, Readiness readiness, Gson gson, Context context) {
        return new AppRatingPresenter(rulesManager, contentApi, roomKeyValueStore, apiService, appRatingService, eventBus,
                context.getPackageName(), storageSession, readiness, gson, context.getPackageManager());
    }

    /** Web downloads (OTA templates) go through the OTA downloader. */
    @Singleton
    WebRequestService provideWebRequestService(ApiService2 apiService, EventBus eventBus, IKeyValueStore keyValueStore, LoggerSink loggerSink) {
        return new OtaDownloader(apiService, eventBus, keyValueStore, loggerSink);
    }

    /** File downloads by full URL, on the init Retrofit. */
    @Singleton
    DownloadRetrofitService provideDownloadRetrofitService(@Named("INIT_RETROFIT") Retrofit initRetrofit) {
        return initRetrofit.create(DownloadRetrofitService.class);
    }

    /** Web templates by full URL, on the init Retrofit. */
    @Singleton
    ITemplateRetrofitService provideTemplateRetrofitService(@Named("INIT_RETROFIT") Retrofit initRetrofit) {
        return initRetrofit.create(ITemplateRetrofitService.class);
    }

    /** No user-profile repository is bound in this app. */
    Optional<UserProfileRepository> provideUserProfileRepository() {
        return Optional.empty();
    }

    /** The app's analytics tracker: the QuaviTro tracker, configured by the rules. */
    @Singleton
    @Provides
    AnalyticsTracker provideAnalyticsTracker(Context context, RulesManager rulesManager) {
        return new QuaviTroTracker(context, rulesManager);
    }

    @Singleton
    @Provides
    EcidRefresher provideCacheStore(Context context, RulesManager cardConfig, AnalyticsTracker deviceInfo) {
        // deviceInfo is app.analytics2.AnalyticsTracker, a separate type from
        // paynow.AnalyticsTracker.
        return new EcidReporter(context, cardConfig, deviceInfo);
    }

    @Singleton
    @Provides
    PreLoginQuaviTroHelper provideSecurityHelper() {
        return new PreLoginQuaviTroHelper();
    }

    @Singleton
    @Provides
    GmAndM63StorageUtils provideStorageUtils() { return new GmAndM63StorageUtils(); }

    /** Times the app's launch and reports it to the log sink. */
    @Singleton
    @Provides
    ElvoLorStarter provideElvoLorStarter(LoggerSink loggerSink) {
        return new ElvoLorStarter(loggerSink);
    }

    /** The one app-wide event bus. */
    @Singleton
    @Provides
    EventBus provideEventBus() {
        return EventBus.getInstance();
    }

    /** The buffer's uploads go out through the OpenShift log sender. */
    @Singleton
    LogSender provideLogSender(OpenShiftLogSender logSender) {
        return logSender;
    }

    /** The log sink every perf and error record goes to: the buffer that uploads them in batches. */
    @Singleton
    @Provides
    LoggerSink provideLoggerSink(LogBuffer logBuffer) {
        return logBuffer;
    }

    /** The presignon init service, on the init Retrofit. */
    @Singleton
    @Provides
    InitService provideInitService(@Named("INIT_RETROFIT") Retrofit initRetrofit) {
        return initRetrofit.create(InitService.class);
    }

    /**
     * The E2E session (init, certificates, encryption) behind ServiceApi. A demo app skips E2E;
     * the bundled certificate names and key serial are the ones AppModule binds.
     */
    @Singleton
    @Provides
    ServiceApi provideServiceApi(SecurityManager securityManager, ApiService2 networkClient, StorageSession storage,
                                 Context context, CookieSettings cookieSettings, ServiceFactory serviceFactory,
                                 CertConfig certConfig, InitService initService, @Named("isDemoApp") boolean skipE2E,
                                 IKeyValueStore keyValueStore, LocaleProvider localeProvider, RulesManager rulesManager,
                                 LoggerSink loggerSink, @Named("BUNDLED_E2E_CERT_NAME") String e2eCertName,
                                 @Named("BUNDLED_API_CERT_NAME") String apiCertName,
                                 @Named("BUNDLED_PUBLIC_KEY_SERIAL") String publicKeySerial) {
        return new E2EInitializer(securityManager, networkClient, storage, EventBus.getInstance(), context, cookieSettings,
                serviceFactory, certConfig, initService, skipE2E, keyValueStore, AppConfigHelper.getCurrentCountryCode(),
                localeProvider, rulesManager, loggerSink, e2eCertName, apiCertName, publicKeySerial);
    }

    /** The session recording of the consumer bank's screens, set up from the bundled config. */
    @Singleton
    @Provides
    @Named("GcbGlassbox")
    GlassboxManager provideGcbGlassbox(RulesManager rulesManager, StorageSession storageSession) {
        return new GlassboxConfigManagerImpl(rulesManager, storageSession);
    }

    @Singleton
    @Provides
    GlassboxManager provideGlassbox(RulesManager rulesManager, StorageSession storageSession) {
        return new GlassboxManagerImpl(rulesManager, storageSession);
    }
}
