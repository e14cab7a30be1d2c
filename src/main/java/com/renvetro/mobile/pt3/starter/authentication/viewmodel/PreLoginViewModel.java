/*
 * A pre-login view model that gets the device and session ready before sign-in and hands the
 * results to the UI as one-shot LiveEvent values. The constructor wires its dependencies and
 * subscribes to event-bus traffic for certificate pinning, certificate refresh and errors,
 * loaders, content and redirects. initialize then runs the startup path: it saves rule-driven tmx
 * data, sets request headers, sets up secure storage, gathers device attributes and a push token,
 * loads error content and calls authService.init. The init result fans out to initSuccessEvent,
 * initErrorEvent and initResponseEvent. Once rules have loaded, initRootAndCrashlytics runs the
 * root checks and the Crashlytics setup, and the remaining getters and rule checks serve the
 * pre-login screens.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import com.renvetro.mobile.pt3.R;
import javax.inject.Inject;
import common.SchedulerProvider;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import linkdialog.LinkViewModel;

import features.FeatureFlags;
import identity.IdentityService;

import app.content.ContentApi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import auth.api.AuthService;
import app.config4.ConfigStore;
import deeplink.DeepDropManager;
import deeplink.DeepLinkParserContract;
import glassbox.GlassboxManager;
import app.identity.IdentityServiceApi;
import app.screenlock.LockScreenController;
import app.context2.LoggerSink;
import logging.AppLog;
import app.accounts.summary.FeatureSupport;
import viewmodel2.PushStatusPresenter;
import rules.RulesManager;
import app.view.ContentScreen;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.analytics4.FeatureToggleChecker;
import app.content3.ContentViewModel;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.certs.models.CertServiceError;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.DeviceIdDBHelper;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LanguageSwitchFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PreLoginTermsFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.util.VersionTrackerUtil;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class PreLoginViewModel extends LoginBaseViewModel {

    /**
     * Static, so one whitelisting pass is shared by every instance in the process; once true,
     * later whitelist events do nothing.
     */
    private static boolean whitelistDone;
    /**
     * Stays null until initialize creates it, and storeDeviceAttributes skips its device-ID step
     * while it is null.
     */
    private DeviceIdDBHelper deviceIdHelper;
    /**
     * These three rule keys start with suffixed names, but the constructor's useProductionTmxKeys
     * call replaces them before saveTmxData reads them.
     */
    public String tmxFpServerKey = "TMXfpServer_UAT";
    public String tmxCertHashKey = "certHash256_UAT";
    public String tmxOrgIdKey = "tmxORGid_UAT";
    private LiveEvent<BaseException> initErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> retryEvent = new LiveEvent<>();
    private LiveEvent<Boolean> proceedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> initSuccessEvent = new LiveEvent<>();
    private LiveEvent<Bundle> partnerAuthBundleEvent = new LiveEvent<>();
    private LiveEvent<String> certRefreshEvent = new LiveEvent<>();
    private LiveEvent<InitResponse> initResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> rootedPopupEvent = new LiveEvent<>();
    private LiveEvent<Boolean> whitelistEvent = new LiveEvent<>();
    private LiveEvent<Bundle> navigationBundleEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pinningReadyEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pinningFailedEvent = new LiveEvent<>();
    private LiveEvent<CertServiceError> certServiceErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> certPinningErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> secureStorageResetEvent = new LiveEvent<>();
    private LiveEvent<Boolean> auxiliaryEvent = new LiveEvent<>();
    private LiveEvent<Boolean> rulesLoadedEvent = new LiveEvent<>();
    private LiveEvent<String> messageEvent = new LiveEvent<>();
    /**
     * Set by updateRootedPopup only when a popup value of "Y" is applied, and never reset anywhere
     * in this class.
     */
    private boolean rootedPopupShown = false;
    /**
     * Holds the last known loaded state of the rules manager, written by initRootAndCrashlytics
     * and onRulesLoaded, and read back through isRulesLoaded.
     */
    private boolean rulesLoaded = false;
    private LiveEvent<Map<String, Object>> loaderDataEvent = new LiveEvent<>();
    private LiveEvent<BusEvent> contentEvent = new LiveEvent<>();
    private LiveEvent<BusEvent> redirectEvent = new LiveEvent<>();
    /**
     * Filled in place by loadPreLoginContent through putAll, so later loads merge over earlier
     * keys and the same map instance is published each time.
     */
    private ObservableMap<String, ObservableMap<String, String>> preLoginContent = new ObservableArrayMap<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> preLoginContentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> readyEvent = new LiveEvent<>();
    private LiveEvent<HashMap<String, String>> attributesEvent = new LiveEvent<>();
    private DeviceManager deviceManager;
    private IKeyValueStore sessionStore;
    private IRoomKeyValueStore preferenceStore;
    private ServiceApi authService;
    private StorageSession storageSession;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private FileUtils fileUtils;
    private Context context;
    private ContentApi contentProvider;
    private RulesManager ruleManager;
    private ContentScreen analyticsService;
    private ErrorHandler errorHandler;
    private DeepLinkParserContract deepLinkParser;
    private final LinkViewModel linkViewModel = new LinkViewModel();
    private final LiveEvent<Boolean> fingerprintConsent = new LiveEvent<>();
    private final LiveEvent<Boolean> pushConsent = new LiveEvent<>();
    private SecureStorageManager secureStorageManager;
    private EventBus eventBus;
    private CertConfig certConfig;
    private DeepDropManager appStateManager;
    private AppFlowPerfLogger perfLogger;
    private AuthService authTask;
    private ConfigStore configStore;
    private FeatureFlags featureFlags;
    private final IdentityServiceApi identityService;
    private FirebaseCrashlytics crashlytics;
    private LoggerSink networkLogger;
    private LockScreenController modalityHelper;
    private PushStatusPresenter taskScheduler;
    private ContentViewModel analyticsHelper;
    private FeatureToggleChecker loadingState;
    private GlassboxManager chatbotHelper;

    /**
     * The order of calls in this constructor matters: the pinning subscription publishes FALSE
     * defaults before any bus event can arrive, and useProductionTmxKeys must run before
     * initialize calls saveTmxData. The device manager receives the same rules manager that backs
     * remote config.
     */
    @Inject
    public PreLoginViewModel(com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
            DeviceManager deviceManager, ServiceApi authService, StorageSession storageSession,
            IRoomKeyValueStore preferenceStore, FileUtils fileUtils, Context context, ContentApi contentApi,
            RulesManager ruleManager, ContentScreen contentScreen, ErrorHandler errorHandler,
            IKeyValueStore sessionStore, LoggerSink logger, DeepLinkParserContract eventRelay, Gson gson,
            EventBus eventBus, CertConfig certConfig, SecureStorageManager secureStorageManager,
            DeepDropManager appStateManager, AppFlowPerfLogger perfLogger, AuthService authServiceTask,
            ConfigStore configStore, FeatureFlags featureFlags, IdentityServiceApi identityService,
            FirebaseCrashlytics crashlytics, LockScreenController modalityHelper, PushStatusPresenter taskScheduler,
            ContentViewModel analyticsHelper, FeatureToggleChecker loadingState, GlassboxManager chatbotHelper) {
        this.deviceManager = deviceManager;
        this.authService = authService;
        this.storageSession = storageSession;
        this.securityManager = securityManager;
        this.fileUtils = fileUtils;
        this.context = context;
        this.contentProvider = contentApi;
        this.ruleManager = ruleManager;
        this.analyticsService = contentScreen;
        this.errorHandler = errorHandler;
        this.sessionStore = sessionStore;
        this.preferenceStore = preferenceStore;
        this.deepLinkParser = eventRelay;
        this.secureStorageManager = secureStorageManager;
        setGson(gson);
        setRemoteConfig(ruleManager);
        setLoginHandler(contentApi);
        this.eventBus = eventBus;
        this.certConfig = certConfig;
        this.appStateManager = appStateManager;
        this.perfLogger = perfLogger;
        this.authTask = authServiceTask;
        setOnboardingState(authServiceTask);
        subscribePinningEvents();
        subscribeCertServiceEvents();
        subscribeCertRefreshEvents();
        useProductionTmxKeys();
        subscribeUiEvents();
        this.configStore = configStore;
        this.featureFlags = featureFlags;
        this.identityService = identityService;

        this.deviceManager.setRulesManager(ruleManager);

        this.crashlytics = crashlytics;
        this.networkLogger = logger;
        this.modalityHelper = modalityHelper;
        this.taskScheduler = taskScheduler;
        this.analyticsHelper = analyticsHelper;
        this.loadingState = loadingState;
        this.chatbotHelper = chatbotHelper;
        this.setPerfLogger(perfLogger);
    }

    /**
     * Registered without a type filter, so it sees every bus event and reacts only to type 209.
     * When the payload carries a non-empty cert_service_error_code it is passed into
     * CertServiceError; a missing payload or an empty code produces the code-less variant, and
     * both variants carry true.
     */
    private void onCertServiceEvent(BusEvent event) throws Throwable {
        if (event.getType() == 209) {
            AppLog.error("cert service | listen to CERT_SERVICE_ERROR");
            if (event.getPayload() != null) {
                String errorCode = (String) event.getPayload().get("cert_service_error_code");
                AppLog.error("cert service | listen to CERT_SERVICE_ERROR errorCode " + errorCode);
                if (!TextUtils.isEmpty(errorCode)) {
                    certServiceErrorEvent.publish(new CertServiceError(errorCode, true));
                } else {
                    certServiceErrorEvent.publish(new CertServiceError(true));
                }
            } else {
                certServiceErrorEvent.publish(new CertServiceError(true));
            }
        }
    }

    /**
     * Runs only after rules have loaded, because the isCrashlyticsEnable rule decides whether
     * collection is turned on. It then reads the ucid from secure preference storage on the io
     * scheduler and attaches it as the Crashlytics user id on the main thread.
     */
    private void initCrashlytics(BaseActivity activity) {
        if (ruleManager.getBooleanRule("isCrashlyticsEnable")) {
            AppLog.debug("IS_CRASHLYTICS_ENABLED is true, enabling Crashlytics");
            crashlytics.setCrashlyticsCollectionEnabled(true);
            preferenceStore.secureRetrieveItem("ucid").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(ucid -> onUcidRetrieved(ucid), error -> onUcidError(error));
        } else {
            AppLog.debug("IS_CRASHLYTICS_ENABLED is false");
        }
    }

    /**
     * An empty error consumer, so a failing bus stream ends its subscription quietly instead of
     * reaching RxJava's global error handler.
     */
    private static void ignoreCertServiceError(Throwable error) throws Throwable {}

    /**
     * Type 203 publishes to pinningReadyEvent and type 204 to pinningFailedEvent; every other type
     * is ignored, because the subscription has no filter.
     */
    private void onPinningEvent(BusEvent event) throws Throwable {
        if (event.getType() == 203) {
            pinningReadyEvent.publish(Boolean.TRUE);
        } else if (event.getType() == 204) {
            pinningFailedEvent.publish(Boolean.TRUE);
        }
    }

    /**
     * Sets up five filtered bus subscriptions, each delivered on the main thread so LiveEvent
     * publishing and setIsLoading run on the UI thread: 810 for loader data, 1114 for loader
     * visibility, 2099 for content, 6900 for redirects and 202 for pinning details.
     */
    private void subscribeUiEvents() {
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isLoaderDataEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onLoaderDataEvent(event)));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isLoadingEvent(event))
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        // Only a non-empty data map changes the loader, and an isShow entry that
                        // is not a Boolean (missing, or a string such as "true") hides it.
                        if (event != null && event.getData() != null && !event.getData().isEmpty()) {
                            Map<String, Object> map = event.getData();
                            if (map != null) {
                                PreLoginViewModel.this.setIsLoading(map.get("isShow") instanceof Boolean
                                        ? ((Boolean) map.get("isShow")).booleanValue() : false);
                            }
                        }
                    }
                }));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isContentEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onContentEvent(event)));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isRedirectEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onRedirectEvent(event)));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isPinningDetailsEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onPinningDetailsFetched(event)));
    }

    private static void ignorePinningError(Throwable error) throws Throwable {}

    /**
     * Tries up to two fingerprints in turn. The ISSecureStorageSDK marker in the session store
     * skips the whole setup once it has succeeded, and obnezaEnrollmentFp records which
     * fingerprint worked ("New" for the first, "Old" for the platform one).
     */
    private void initSecureStorage() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("citi_store", 0);
        try {
            AppLog.debug("initSecureStorageSDK value is" + storageSession.getStore().getItem("initSecureStorageSDK"));
            String fingerprint = deviceManager.getFingerprint("FINGERPRINT_SALT_PLACEHOLDER", context);
            if (storageSession.getStore().getItem("ISSecureStorageSDK") == null) {
                AppLog.debug("initSecureStorageSDK started");
                secureStorageManager.initSecureStorage("vascoSecureStorage", fingerprint, 15000, context);
                storageSession.getStore().setItem("ISSecureStorageSDK", "true");
                logStep("Login_Screen", "SecureStorageSDK_Init");
                sharedPreferences.edit().putString("obnezaEnrollmentFp", "obnezaEnrollmentFpNew").apply();
            }
        } catch (DeviceBindingSDKException | SecureStorageSDKException e1) {
            AppLog.debug("Exception while initSecureStorageSDK with new fp");
            // Retry with the older platform fingerprint before giving up on the stored seed
            try {
                String platformFingerprint = deviceManager.getPlatformFingerprint("PLATFORM_FINGERPRINT_SALT_PLACEHOLDER",
                        context);
                secureStorageManager.initSecureStorage("vascoSecureStorage", platformFingerprint, 15000, context);
                storageSession.getStore().setItem("ISSecureStorageSDK", "true");
                logStep("Login_Screen", "SecureStorageSDK_Init");
                sharedPreferences.edit().putString("obnezaEnrollmentFp", "obnezaEnrollmentFpOld").apply();
            } catch (DeviceBindingSDKException | SecureStorageSDKException e2) {
                // Both fingerprints failed, so the stored seed is deleted and
                // secureStorageResetEvent tells the UI. The finally block always clears the
                // enrolment preferences and the marker, so the next initialize tries again from
                // scratch.
                try {
                    AppLog.error("Exception while initializing SecureStorageSDK with old sdk too, deleting seed..."
                            + e1.getMessage());
                    secureStorageManager.delete("vascoSecureStorage", context);
                    secureStorageResetEvent.publish(Boolean.TRUE);
                } catch (Exception e3) {
                    AppLog.error(e3.getMessage());
                } finally {
                    AppLog.debug("Removing  OBNEZA_ENROLLED & OBNEZA_ENROLLEMENT_FP");
                    sharedPreferences.edit().remove("isObnezaEnrolled").remove("obnezaEnrollmentFp").apply();
                    if (storageSession.getStore().getItem("ISSecureStorageSDK") != null) {
                        storageSession.getStore().deleteItem("ISSecureStorageSDK");
                    }
                    logSignonError("Login_Screen", "SecureStorageSDK_Error");
                }
            }
        }
    }

    /**
     * On success the regenerated map has its null values removed, because values().removeAll with
     * a singleton null deletes every entry whose value is null. It is stored raw and then passed
     * through storeDeviceAttributes without posting the device_details_fetched event.
     */
    private void onDeviceAttributesRegenerated(Map map) throws Throwable {
        if (map != null) {
            map.values().removeAll(Collections.singleton(null));
            storageSession.getStore().setItem("DeviceAttributes", map);
            storeDeviceAttributes(map, false);
            logStep("Login_Screen", "Cmamt_SDK_Init");
        }
    }

    /**
     * Drops the suffix from all three tmx rule keys, so saveTmxData reads, for example, the
     * TMXfpServer rule rather than TMXfpServer_UAT.
     */
    private void useProductionTmxKeys() {
        tmxFpServerKey = "TMXfpServer";
        tmxCertHashKey = "certHash256";
        tmxOrgIdKey = "tmxORGid";
    }

    /**
     * If fetching fails, the attributes the activity already holds are stored, so DeviceAttributes
     * keeps its last known value instead of staying empty.
     */
    private void onDeviceAttributesRegenerateError(BaseActivity activity, Throwable error) throws Throwable {
        AppLog.error("Error in fetching device attributes");
        if (activity.getDeviceAttributes() != null) {
            storageSession.getStore().setItem("DeviceAttributes", activity.getDeviceAttributes());
        }
        logSignonError("Login_Screen", "Cmamt_SDK_Error:" + error.getMessage());
    }

    /**
     * Callbacks for storePermissionAskedFirstTime that only log the result; the stored row value
     * passed in is not used.
     */
    private static void onPermissionFlagStored(Long result) throws Throwable {
        AppLog.debug("First Time Permission Asked flag stored");
    }

    private static void onPermissionFlagStoreError(Throwable error) throws Throwable {
        AppLog.error("First Time Permission Asked flag stoarge failed");
    }

    /**
     * Registered without a filter; onCertRefreshEvent reacts only to type 206 and publishes the
     * string "true".
     */
    private void subscribeCertRefreshEvents() {
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onCertRefreshEvent(event), error -> ignoreCertRefreshError(error)));
    }

    private void subscribeCertServiceEvents() {
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onCertServiceEvent(event), error -> ignoreCertServiceError(error)));
    }

    /**
     * Publishing FALSE to all three pinning events first gives observers a defined starting value
     * before the bus sends anything. pinningFailedEvent and certPinningErrorEvent share the same
     * initial Boolean.
     */
    private void subscribePinningEvents() {
        LiveEvent<Boolean> readyEvent = pinningReadyEvent;
        Boolean initial = Boolean.FALSE;
        readyEvent.publish(initial);
        pinningFailedEvent.publish(initial);
        certPinningErrorEvent.publish(initial);
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onPinningEvent(event), error -> ignorePinningError(error)));
    }

    /**
     * Pulls the whole prelogin content bundle and picks out one key. If building the request
     * throws a JSON or content exception at once, the caller gets a single empty JSONObject
     * instead of an error.
     */
    private Observable<JSONObject> getPreLoginContent(String key) {
        try {
            return contentProvider.getContent("prelogin").flatMap(object -> extractContent(key, object));
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (CitiContentException e1) {
            e1.printStackTrace();
        }
        return Observable.just(new JSONObject());
    }

    /**
     * Logs only ApplicationExceptions whose message is "init_error", case-insensitive. For
     * example, title "T" and content "C" produce "failed message: init_error | description: T |
     * stack: C". The loader is hidden for every error type.
     */
    private void onInitFailure(Throwable error) {
        if (error != null && error instanceof ApplicationException && error.getMessage().equalsIgnoreCase("init_error")) {
            BaseException exception = (ApplicationException) error;
            String status = "failed message: " + exception.getMessage();
            if (!TextUtils.isEmpty(exception.getTitle())) {
                status = status + " | description: " + exception.getTitle();
            }
            logInitFlow("InitFlow", "PreLogin",
                    !TextUtils.isEmpty(exception.getContent()) ? status + " | stack: " + exception.getContent() : status);
        }
        showLoading(false);
    }

    /**
     * Same shape as getPreLoginContent, but asks the content provider for one key with fetchByKey
     * instead of the whole bundle; it is used as the fallback source.
     */
    private Observable<JSONObject> getPreLoginContentItem(String key) {
        try {
            return contentProvider.fetchByKey("prelogin", key).flatMap(object -> extractContentItem(key, object));
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (CitiContentException e1) {
            e1.printStackTrace();
        }
        return Observable.just(new JSONObject());
    }

    private boolean isGlassBoxRemoteCertEnabled() {
        return RuleUtils.isFeatureRuleEnable("isGlassBoxRemoteCertEnabled", ruleManager);
    }

    /**
     * Called for every emitted init response, including ones that onInitResponse then treats as
     * failures, so the loader is hidden and "success" is logged before the status is checked.
     */
    private void onInitSuccess() {
        logInitFlow("InitFlow", "PreLogin", "success");
        showLoading(false);
    }

    /**
     * Runs through doOnSubscribe in initialize, so the loader appears as soon as init is
     * subscribed.
     */
    private void onInitSubscribed(Disposable disposable) {
        logInitFlow("InitFlow", "PreLogin", "initialised");
        showLoading(true);
    }

    /**
     * The initErrorEvent value for a non-success init response that carries no app-upgrade field.
     */
    private ModuleException createInitError() {
        return new ModuleException("101");
    }

    /**
     * Reads the comma-separated decrypt_whitelist field from the stored InitDataString JSON; for
     * example "a,b" splits into "a" and "b". Pattern.quote makes the comma a literal separator.
     * whitelistDone is set even when WhitelistPlugin.d is null, while a JSON failure leaves it
     * false so a later 25005 event tries again.
     */
    private void whitelistUrls() {
        if (!whitelistDone) {
            try {
                if (getStorageSession().getStore().getItem("InitDataString") != null) {
                    String initData = String.valueOf(getStorageSession().getStore().getItem("InitDataString"));
                    String[] urls = new JSONObject(initData).getString("decrypt_whitelist").split(Pattern.quote(","));
                    if (WhitelistPlugin.d != null) {
                        for (String url : urls) {
                            WhitelistPlugin.d.a(url, false);
                        }
                    }
                    whitelistDone = true;
                    AppLog.debug("Done with whitelisting urls");
                    whitelistEvent.publish(Boolean.TRUE);
                }
            } catch (JSONException e1) {
                AppLog.debug("Error while whitelisting urls " + e1.getMessage());
                whitelistEvent.publish(Boolean.FALSE);
            }
        }
    }

    /**
     * Builds a Perf record with the module, page and error text and sends it through the network
     * logger instead of the perf logger.
     */
    private void logCertPinningError(String moduleName, String pageName, String message) {
        Perf perf = new Perf();
        perf.setModuleName(moduleName);
        perf.setPagename(pageName);
        perf.setErromsg(message);
        AppLog.debug("Certificate pinning client side logger::" + moduleName + "pageName::" + pageName + "msg" + message);
        networkLogger.logPerf(perf);
    }

    /**
     * Removes timeZone from the same map instance that was already stored and handed to the
     * activity, then stores it again.
     */
    private void storeDeviceAttributesWithoutTimeZone(Map<String, String> map) {
        if (map != null && map.containsKey("timeZone")) {
            map.remove("timeZone");
        }
        storageSession.getStore().setItem("DeviceAttributes", map);
    }

    private boolean isTimeZoneExcluded() {
        return RuleUtils.isFeatureRuleEnable("isTimeZoneExcluded", ruleManager);
    }

    private boolean isGlassBoxEnabled() {
        return RuleUtils.isFeatureRuleEnable("isGlassBoxEnable", ruleManager);
    }

    /**
     * Base64-decodes every cached certificate string; an entry that fails to decode is logged and
     * skipped, so the list can be shorter than the cache or empty.
     */
    private ArrayList<byte[]> getGlassBoxCertificates() {
        ArrayList<byte[]> list = new ArrayList<>();
        if (certConfig.getGlassBoxCertConfig() != null
                && certConfig.getGlassBoxCertConfig().getGlassBoxCertFromCache() != null
                && certConfig.getGlassBoxCertConfig().getGlassBoxCertFromCache().size() > 0) {
            for (int i = 0; i < certConfig.getGlassBoxCertConfig().getGlassBoxCertFromCache().size(); i++) {
                try {
                    byte[] bytes = Base64.getDecoder()
                            .decode((String) certConfig.getGlassBoxCertConfig().getGlassBoxCertFromCache().get(i));
                    AppLog.debug("GlassBoxManagerImpl base64 certValue: "
                            + (String) certConfig.getGlassBoxCertConfig().getGlassBoxCertFromCache().get(i));
                    list.add(bytes);
                } catch (Exception e1) {
                    AppLog.debug("GlassBoxManagerImpl base64 certValue: throw an exception: " + e1.getMessage());
                }
            }
        }
        return list;
    }

    /**
     * A null ucid leaves the Crashlytics user id unchanged; any other value is converted with
     * String.valueOf.
     */
    private void onUcidRetrieved(Object ucid) throws Throwable {
        if (ucid != null) {
            AppLog.debug("Ucid is " + ucid);
            crashlytics.setUserId(String.valueOf(ucid));
        }
    }

    /**
     * Runs only when the isTMXapplicable rule is the string "true" in any letter case. It copies
     * six rule values, three of them through the tmx key fields, into a JSON object for
     * analyticsService.showContent. Any exception, including a null rule value reaching
     * equalsIgnoreCase, is logged as TMX_Error instead of stopping initialize.
     */
    private void saveTmxData() {
        try {
            if (ruleManager.getStringRule("isTMXapplicable").equalsIgnoreCase("true")) {
                JSONObject object = new JSONObject();
                AppLog.debug("TMX_CERT_HASH ==", ruleManager.getStringRule(tmxCertHashKey));
                AppLog.debug("IS_TMX_APPLICABLE ==", ruleManager.getStringRule("isTMXapplicable"));
                AppLog.debug("TMX_PROFILING_INTERVAL=", ruleManager.getStringRule("profilingIntervalTime"));
                AppLog.debug("TMX_PROFILING_TIMEOUT=", ruleManager.getStringRule("profilingTimeout"));
                AppLog.debug("TMX_ORG_ID ==", ruleManager.getStringRule(tmxOrgIdKey));
                object.put("TMXfpServer", ruleManager.getStringRule(tmxFpServerKey));
                object.put("certHash", ruleManager.getStringRule(tmxCertHashKey));
                object.put("isTMXapplicable", ruleManager.getStringRule("isTMXapplicable"));
                object.put("profilingIntervalTime", ruleManager.getStringRule("profilingIntervalTime"));
                object.put("profilingTimeout", ruleManager.getStringRule("profilingTimeout"));
                object.put("tmxORGid", ruleManager.getStringRule(tmxOrgIdKey));
                analyticsService.showContent(object);
                logStep("Login_Screen", "TMX_Data");
            }
        } catch (Exception e1) {
            AppLog.error("Exception while saving TMX data");
            logSignonError("Login_Screen", "TMX_Error");
        }
    }

    private static void onUcidError(Throwable error) throws Throwable {
        AppLog.error("Error while fetching ucid " + error.getMessage());
    }

    /**
     * Posted through doOnTerminate in initialize, so type 766 goes out whether init succeeds or
     * fails.
     */
    private void postAutoAuthInitFinished() {
        EventBus.getInstance().post(new BusEvent("auto_auth_enhance_init_finish", 766));
    }

    /**
     * An empty object means the bulk prelogin bundle had no AppMigration_Alert_100 entry, so a
     * per-key fetch is tried; a non-empty result is passed through unchanged.
     */
    private ObservableSource fallbackToMigrationItem(JSONObject object) throws Throwable {
        if (object.length() > 0) {
            return Observable.just(object);
        }
        return getPreLoginContentItem("AppMigration_Alert_100");
    }

    /**
     * Type 7002 announces on the shared bus that rules are ready; it is posted from both the
     * immediate and the deferred rules-loaded paths.
     */
    private void postRulesLoaded() {
        EventBus.getInstance().post(new BusEvent("rulesLoaded", 7002));
    }

    /**
     * If the response wraps its entries under "content", the inner object is unwrapped first. A
     * missing key or a null response gives an empty JSONObject, which is what the fallback methods
     * test with length() > 0.
     */
    private static ObservableSource extractContent(String key, JSONObject object) throws Throwable {
        if (object != null) {
            if (object.has("content")) {
                object = object.getJSONObject("content");
            }
            return Observable.just(object.has(key) ? object.getJSONObject(key) : new JSONObject());
        }
        return Observable.just(new JSONObject());
    }

    private static ObservableSource extractContentItem(String key, JSONObject object) throws Throwable {
        if (object != null) {
            if (object.has("content")) {
                object = object.getJSONObject("content");
            }
            return Observable.just(object.has(key) ? object.getJSONObject(key) : new JSONObject());
        }
        return Observable.just(new JSONObject());
    }

    /**
     * Same fallback as the migration alert, but for Signon_250.
     */
    private ObservableSource fallbackToSignonItem(JSONObject object) throws Throwable {
        if (object.length() > 0) {
            return Observable.just(object);
        }
        return getPreLoginContentItem("Signon_250");
    }

    /**
     * Success needs status "success" and error code "0000". Otherwise, a response with no
     * appUpgrade value also raises the "101" ModuleException, while one that has an upgrade value
     * only publishes FALSE so the upgrade path can take over. The response is published last in
     * every branch.
     */
    private void onInitResponse(InitResponse response) throws Throwable {
        AppLog.debug("OnSubscribe of init()");
        onInitSuccess();
        if (response.getStatus() != null && response.getStatus().equals("success") && response.getErrorCode() != null
                && response.getErrorCode().equals("0000")) {
            initSuccessEvent.publish(Boolean.TRUE);
            identityService.logEvent("init proxyNGA");
            if (isNgaEnabled()) {
                // With NGA enabled, the proxy NGA info is fetched on its own and its outcome is
                // only logged; the BAU success status is posted right away without waiting for it.
                authService.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                        .subscribe(result -> onNgaInitSuccess(result), error -> onNgaInitError(error));
                postBauInitStatus(true);
            }
            logStep("Login_Screen", "Pinning_Init");
        } else if (StringUtils.isNullOrEmpty(response.getAppUpgrade())) {
            initErrorEvent.publish(createInitError());
            initSuccessEvent.publish(Boolean.FALSE);
            if (isNgaEnabled()) {
                postBauInitStatus(false);
            }
        } else {
            initSuccessEvent.publish(Boolean.FALSE);
            if (isNgaEnabled()) {
                postBauInitStatus(false);
            }
        }
        initResponseEvent.publish(response);
    }

    /**
     * Handles stream errors. ApplicationExceptions other than init_error are logged as
     * certificate-pinning failures, and only the ERROR_008_CODE_CERT_PINNING_EXCEPTION code raises
     * certPinningErrorEvent. Publishing null to initResponseEvent tells observers that no response
     * arrived, as opposed to a failed one.
     */
    private void onInitError(Throwable error) throws Throwable {
        onInitFailure(error);
        if (error != null && error instanceof ApplicationException && !error.getMessage().equalsIgnoreCase("init_error")) {
            logCertPinningError("UpdatedCertCPVersion", "CERT_ERROR", "CERT PINNING" + error.getMessage());
            BaseException exception = (ApplicationException) error;
            if (exception.getCode() != null && exception.getCode().equalsIgnoreCase("ERROR_008_CODE_CERT_PINNING_EXCEPTION")) {
                certPinningErrorEvent.publish(Boolean.TRUE);
            }
        }
        initSuccessEvent.publish(Boolean.FALSE);
        if (isNgaEnabled()) {
            postBauInitStatus(false);
        }
        initResponseEvent.publish(null);
        AppLog.debug("onRequestPermissionsResult init error--- ");
        AppLog.error(error.getMessage());
    }

    private static boolean isDeviceIdEvent(BusEvent event) throws Throwable {
        return event.getType() == 127;
    }

    /**
     * Reads retrievedDeviceId from the payload of a type 127 event; a payload without that key
     * passes null to storeRetrievedDeviceId.
     */
    private void onDeviceIdEvent(BusEvent event) throws Throwable {
        if (event.getType() == 127) {
            AppLog.debug("Received deviceId token response, storing token.........");
            storeRetrievedDeviceId((String) event.getPayload().get("retrievedDeviceId"));
        }
    }

    /**
     * Only when insertDeviceID returns something other than -1 are the stored attributes run
     * through storeDeviceAttributes again, so the new ID overwrites deviceId and hardwareId there.
     */
    private void storeRetrievedDeviceId(String deviceId) {
        AppLog.debug("storeRetrievedDeviceId : " + deviceId);
        if (deviceIdHelper.insertDeviceID(deviceId) != -1L) {
            storeDeviceAttributes((Map) storageSession.getStore().getItem("DeviceAttributes"), false);
        }
    }

    private static void onDeviceIdError(Throwable error) throws Throwable {
        AppLog.error("Error in storeDeviceId :  " + error.getMessage());
    }

    private static boolean isFingerprintTokenEvent(BusEvent event) throws Throwable {
        return event.getType() == 142;
    }

    /**
     * Stores the touchIDtoken payload value through FingerprintDBHelper; an empty or missing token
     * is ignored.
     */
    private void onFingerprintTokenEvent(BusEvent event) throws Throwable {
        if (event.getType() == 142) {
            AppLog.debug("Received fp token response, storing token.........");
            String token = (String) event.getPayload().get("touchIDtoken");
            if (!TextUtils.isEmpty(token)) {
                new FingerprintDBHelper(context).insertAndroidFPToken(token, true);
            }
        }
    }

    private static boolean isWhitelistEvent(BusEvent event) throws Throwable {
        return event.getType() == 25005;
    }

    private void onWhitelistEvent(BusEvent event) throws Throwable {
        if (event.getType() == 25005) {
            whitelistUrls();
        }
    }

    /**
     * The tmxSessionId in the session store is copied into the attributes and then deleted, so
     * each session id goes into at most one attribute set. Null values are removed before the map
     * is stored with notify on, which posts device_details_fetched.
     */
    private void onDeviceAttributesFetched(Activity activity, Map map) throws Throwable {
        if (map != null) {
            Object tmxSessionId = storageSession.getStore().getItem("tmxSessionId");
            if (tmxSessionId != null && !String.valueOf(tmxSessionId).isEmpty()) {
                map.put("tmxSessionId", String.valueOf(tmxSessionId));
                storageSession.getStore().deleteItem("tmxSessionId");
            }
            map.values().removeAll(Collections.singleton(null));
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setDeviceAttributes(map);
            }
            storeDeviceAttributes(map, true);
            if (isTimeZoneExcluded()) {
                storeDeviceAttributesWithoutTimeZone(map);
            }
            logStep("Login_Screen", "Cmamt_SDK_Init");
        }
    }

    private void onDeviceAttributesError(Throwable error) throws Throwable {
        AppLog.error("Error in fetching device attributes");
        logSignonError("Login_Screen", "Cmamt_SDK_Error:" + error.getMessage());
    }

    /**
     * A null or empty token is treated like a failure and logged as Firebase_Error; a good token
     * is kept both in GlobalConstants and in the session store.
     */
    private void onDeviceTokenFetched(InstanceIdResult result) {
        if (result.getToken() != null && !result.getToken().equals("")) {
            AppLog.debug("Success get the device in Login flow--deviceToken--");
            GlobalConstants.device_token = result.getToken();
            storageSession.getStore().setItem("deviceToken", result.getToken());
            logStep("Login_Screen", "Firebase_deviceToken");
        } else {
            AppLog.error("Error in fetching device token");
            logSignonError("Login_Screen", "Firebase_Error");
        }
    }

    private void onDeviceTokenError(Exception error) {
        AppLog.error("Error in fetching device token");
        logSignonError("Login_Screen", "Firebase_Error");
    }

    private static void onNgaInitSuccess(ApiResponseWrapper result) throws Throwable {
        AppLog.debug(" NGA Init successful");
    }

    private static void onNgaInitError(Throwable error) throws Throwable {
        AppLog.debug("NGA Init failed " + error.getMessage());
    }

    /**
     * The assignment inside the condition stores the new state first. A FALSE value is written to
     * rulesLoaded but starts nothing, and a null value leaves the field unchanged. A TRUE value
     * runs the same startup steps as the immediate branch of initRootAndCrashlytics and also
     * publishes rulesLoadedEvent.
     */
    private void onRulesLoaded(BaseActivity activity, Boolean loaded) {
        if (loaded != null && (rulesLoaded = loaded)) {
            AppLog.debug("event received isRuleMangerLoaded is true, initializing deviceRootedCheck and Crashlytics");
            featureFlags.initialize();
            checkDeviceRooted(activity);
            initCrashlytics(activity);
            this.rulesLoadedEvent.publish(rulesLoaded);
            postRulesLoaded();
        }
    }

    private static boolean isLoaderDataEvent(BusEvent event) throws Throwable {
        return event.getType() == 810;
    }

    /**
     * The null check on event comes before getData(); an empty data map is not published.
     */
    private void onLoaderDataEvent(BusEvent event) throws Throwable {
        if (event != null && !event.getData().isEmpty()) {
            loaderDataEvent.publish(event.getData());
        }
    }

    private static boolean isLoadingEvent(BusEvent event) throws Throwable {
        return event.getType() == 1114;
    }

    private static boolean isContentEvent(BusEvent event) throws Throwable {
        return event.getType() == 2099;
    }

    private void onContentEvent(BusEvent event) throws Throwable {
        contentEvent.publish(event);
    }

    /**
     * When the device-ID table has at least one row, both deviceId and hardwareId are replaced
     * with the stored ID. When isTransmitManageAutoAuth is on, two Y/N flags are added: one for
     * whether an auto-auth token exists, and one for whether the autoAuthentication rule's
     * isAutoAuthEnabled is Boolean true. A null map is still stored as null.
     */
    private void storeDeviceAttributes(Map<String, String> map, boolean notify) {
        DeviceIdDBHelper helper = this.deviceIdHelper;
        if (helper != null) {
            if (helper.checkAndroidDeviceID() > 0 && map != null) {
                if (map.containsKey("deviceId")) {
                    map.remove("deviceId");
                }
                if (map.containsKey("hardwareId")) {
                    map.remove("hardwareId");
                }
                map.put("deviceId", this.deviceIdHelper.deviceID());
                map.put("hardwareId", this.deviceIdHelper.deviceID());
            }
            VersionTrackerUtil.INSTANCE.updateDeviceID(this.deviceIdHelper.deviceID());
        }
        if (map != null && RuleUtils.isFeatureRuleEnable("isTransmitManageAutoAuth", ruleManager)) {
            String autoAuthToken = new AutoAuthDBHelper(context).getAutoAuthToken();
            map.put("isAAEnrolledOnCurrentDevice",
                    autoAuthToken != null && !TextUtils.isEmpty(autoAuthToken) ? "Y" : "N");
            map.put("isAutoAuthNativeEnabled",
                    (ruleManager.getRuleValue("autoAuthentication", "isAutoAuthEnabled") instanceof Boolean
                    ? ((Boolean) ruleManager.getRuleValue("autoAuthentication", "isAutoAuthEnabled")).booleanValue()
                    : false) ? "Y" : "N");
        }
        storageSession.getStore().setItem("DeviceAttributes", map);
        if (notify) {
            eventBus.post(new BusEvent("device_details_fetched", 138));
        }
    }

    private static boolean isRedirectEvent(BusEvent event) throws Throwable {
        return event.getType() == 6900;
    }

    /**
     * Posts type 5555 for success or 5556 for failure on the shared bus, each with an empty data
     * map.
     */
    private void postBauInitStatus(boolean success) {
        EventBus bus = EventBus.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        if (success) {
            bus.post(new BusEvent("bau_init_status", 5555, map));
        } else {
            bus.post(new BusEvent("bau_init_status", 5556, map));
        }
    }

    private void onRedirectEvent(BusEvent event) throws Throwable {
        redirectEvent.publish(event);
    }

    private static boolean isPinningDetailsEvent(BusEvent event) throws Throwable {
        return event.getType() == 202;
    }

    /**
     * The certificate list is built twice, once for the size check and once for sending, and is
     * sent only when both chatbot-related rules are on.
     */
    private void onPinningDetailsFetched(BusEvent event) throws Throwable {
        AppLog.debug("GlassBoxManagerImpl PINNING_DETAILS_FETCHED RX called");
        if (isGlassBoxRemoteCertEnabled() && isGlassBoxEnabled() && getGlassBoxCertificates().size() > 0) {
            chatbotHelper.sendFrames(getGlassBoxCertificates());
        }
    }

    private void onCertRefreshEvent(BusEvent event) throws Throwable {
        if (event.getType() == 206) {
            certRefreshEvent.publish("true");
        }
    }

    /**
     * When next-gen login is enabled the loader state is left alone, so init progress does not
     * toggle it.
     */
    private void showLoading(boolean show) {
        if (!loadingState.isNextGenLoginEnabled()) {
            setIsLoading(show);
        }
    }

    private static void ignoreCertRefreshError(Throwable error) throws Throwable {}

    /**
     * Posts a type 998 auto-auth event whose payload marks the source as "wallet" and carries the
     * token reference.
     */
    public void postWalletAutoAuthEvent(String walletTokenRefId) {
        Map<String, String> map = new HashMap<>();
        map.put("WalletTokenRefID", walletTokenRefId);
        map.put("from", "wallet");
        BusEvent event = new BusEvent("auto_auth_flow_event", 998);
        event.setPayload(map);
        EventBus.getInstance().post(event);
    }

    /**
     * Builds a three-letter key: the stored IS_GM_ROOTED value (or N), a fixed N, then the stored
     * IS_RASP_ROOTED value (or N). For example GM "Y" and no RASP value give "YNN", which selects
     * the GMVascoRaspShowPopupYNN rule. Any key outside the listed cases, or a showPopup rule
     * other than "true", hides the popup.
     */
    public void evaluateRootedPopup() {
        String showPopup = ruleManager.getStringRule("isShowRootedJailbrokenPopup");
        String popupNYN = ruleManager.getStringRule("GMVascoRaspShowPopupNYN");
        String popupNYY = ruleManager.getStringRule("GMVascoRaspShowPopupNYY");
        String popupYNN = ruleManager.getStringRule("GMVascoRaspShowPopupYNN");
        String popupYNY = ruleManager.getStringRule("GMVascoRaspShowPopupYNY");
        String popupYYN = ruleManager.getStringRule("GMVascoRaspShowPopupYYN");
        String popupYYY = ruleManager.getStringRule("GMVascoRaspShowPopupYYY");
        String popupNNY = ruleManager.getStringRule("GMVascoRaspShowPopupNNY");
        // Flags in order: GM rooted, Vasco rooted (always N here), RASP rooted
        String gmFlags = (StringUtils.isNullOrEmpty((String) storageSession.getStore().getItem("IS_GM_ROOTED")) ? "N"
                : (String) storageSession.getStore().getItem("IS_GM_ROOTED")) + "N";
        String flags = new StringBuilder().append(gmFlags)
                .append(!StringUtils.isNullOrEmpty((String) storageSession.getStore().getItem("IS_RASP_ROOTED"))
                ? (String) storageSession.getStore().getItem("IS_RASP_ROOTED") : "N").toString();
        if (!StringUtils.isNullOrEmpty(showPopup) && showPopup.equalsIgnoreCase("true")) {
            switch (flags) {
                case "NNN":
                    updateRootedPopup("false");
                    break;
                case "NNY":
                    updateRootedPopup(popupNNY);
                    break;
                case "NYN":
                    updateRootedPopup(popupNYN);
                    break;
                case "NYY":
                    updateRootedPopup(popupNYY);
                    break;
                case "YNN":
                    updateRootedPopup(popupYNN);
                    break;
                case "YNY":
                    updateRootedPopup(popupYNY);
                    break;
                case "YYN":
                    updateRootedPopup(popupYYN);
                    break;
                case "YYY":
                    updateRootedPopup(popupYYY);
                    break;
                default:
                    updateRootedPopup("false");
                    break;
            }
        } else {
            updateRootedPopup("false");
        }
    }

    /**
     * The order of steps is needed: deviceIdHelper must exist before any attribute storing, and
     * the E2E headers must be set before authService.init is subscribed. Device attributes and the
     * push token are fetched only when the store has no DeviceAttributes yet. The device-ID,
     * fingerprint-token and whitelist subscriptions are added after init has started.
     */
    public void initialize(Activity activity) {
        deviceIdHelper = new DeviceIdDBHelper(context, sessionStore);
        saveTmxData();
        Map<String, String> e2EDetails = fileUtils.getE2EDetails();
        authService.setHeaders(e2EDetails);
        // Casts the rule value straight to Boolean when it is not null, so a non-Boolean value
        // there throws out of initialize.
        GlobalConstants.isAutoAuthEnabled = ruleManager.getRuleValue("autoAuthentication", "isAutoAuthEnabled") == null
                ? false
                : ((Boolean) ruleManager.getRuleValue("autoAuthentication", "isAutoAuthEnabled")).booleanValue();
        initSecureStorage();
        setAuthState(identityService);
        setStores(sessionStore, preferenceStore);
        if (storageSession.getStore() == null || storageSession.getStore().getItem("DeviceAttributes") == null) {
            getCompositeDisposable()
                    .add(deviceManager.getDeviceAttributes(activity, true, true, certConfig)
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(map -> onDeviceAttributesFetched(activity, map),
                            error -> onDeviceAttributesError(error)));
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> onDeviceTokenFetched(result))
                    .addOnFailureListener(error -> onDeviceTokenError(error));
        }
        try {
            // Takes the Error_100 entry of the error content and gives it to both the view model
            // and the shared errorHandler; the observer disposes itself after the first value or
            // on termination.
            contentProvider.getContent("error").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e1) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject object) {
                    try {
                        AppLog.debug("Error Contents : " + object.get("Error_100").toString());
                        PreLoginViewModel.this.setErrorContent(object.getJSONObject("Error_100"));
                        errorHandler.setContent(object.getJSONObject("Error_100"));
                    } catch (Exception e1) {
                        AppLog.error(e1.getMessage());
                    }
                    dispose();
                }
            });
        } catch (JSONException e1) {
            AppLog.error(e1.getMessage());
        } catch (CitiContentException e1) {
            AppLog.error(e1.getMessage());
        }
        // With NGA enabled, the auth service is reset before init so the call starts from a fresh
        // state.
        if (isNgaEnabled()) {
            authService.reset();
        }
        AppLog.debug("onRequestPermissionsResult init--- ");
        // The disposable is added to the composite so clearing the view model cancels a pending
        // init.
        Disposable disposable = authService.init().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(subscription -> onInitSubscribed(subscription))
                .doOnTerminate(() -> postAutoAuthInitFinished())
                .subscribe(response -> onInitResponse(response), error -> onInitError(error));
        getCompositeDisposable().add(disposable);
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class).filter(event -> isDeviceIdEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onDeviceIdEvent(event), error -> onDeviceIdError(error)));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isFingerprintTokenEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onFingerprintTokenEvent(event)));
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter(event -> isWhitelistEvent(event))
                .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onWhitelistEvent(event)));
    }

    /**
     * Posts the force-logout event before clearing the auth session and storage session, then
     * starts the wallet auto-auth flow with the same token reference.
     */
    public void forceLogoutFromWallet(String walletTokenRefId) {
        EventBus.getInstance().post(new BusEvent("WALLET_APP_TO_APP_FORCE_LOGOUT", 106));
        authService.clearSession();
        authService.clearSession();
        IdentityService service = this.identityService;
        if (service != null && service.isNgaEnabled()) {
            authService.reset();
        }
        storageSession.clear();
        postWalletAutoAuthEvent(walletTokenRefId);
    }

    /**
     * Reads the current rules-loaded state, and any failure while reading keeps the earlier field
     * value. If rules are not loaded yet, it observes the state with the activity as lifecycle
     * owner and defers to onRulesLoaded. Any later exception publishes FALSE to rootedPopupEvent
     * so observers still receive a value.
     */
    public void initRootAndCrashlytics(BaseActivity activity) {
        try {
            this.rulesLoaded = ruleManager.getRulesLoadedState() != null
                    && (Boolean) ruleManager.getRulesLoadedState().current();
        } catch (Exception e1) {}
        try {
            if (this.rulesLoaded) {
                AppLog.debug("isRuleMangerLoaded is true, initializing deviceRootedCheck and Crashlytics");
                featureFlags.initialize();
                checkDeviceRooted(activity);
                initCrashlytics(activity);
                postRulesLoaded();
            } else {
                ruleManager.getRulesLoadedState().observe(activity, loaded -> onRulesLoaded(activity, loaded));
            }
        } catch (Exception e1) {
            rootedPopupEvent.publish(Boolean.FALSE);
        }
    }

    /**
     * Copies the inherited isCertPinningEnabled result into certConfig, which is true or false.
     */
    public void updateCertPinningRule() {
        if (isCertPinningEnabled()) {
            certConfig.setEnabledInRule(true);
        } else {
            certConfig.setEnabledInRule(false);
        }
    }

    /**
     * Gives four digits from 1000 to 9999 (floor of 1000 plus a random value below 9000), followed
     * by four random uppercase letters, for example "4821QZBA".
     */
    public String generateReferenceCode() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(26)));
        }
        return String.valueOf((int) Math.floor(Math.random() * 9000.0 + 1000.0)) + builder;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    /**
     * Merges the prelogin content, unwrapped from "content" when present, into the shared
     * preLoginContent map and publishes that same map; failures are only logged.
     */
    public void loadPreLoginContent() {
        try {
            contentProvider.getContent("prelogin").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    AppLog.error("Error in fetching content.");
                    dispose();
                }

                @Override
                public void onError(Throwable e1) {
                    dispose();
                    AppLog.error("Error in fetching content.");
                }

                @Override
                public void onNext(JSONObject object) {
                    if (object != null) {
                        try {
                            preLoginContent.putAll(CommonBaseViewModel.toNestedMap(
                                    object.has("content") ? object.getJSONObject("content") : object));
                            preLoginContentEvent.publish(preLoginContent);
                        } catch (Exception e1) {
                            AppLog.error("Error in fetching content.");
                        }
                    }
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e1) {
            AppLog.error("Error in fetching content.");
        }
    }

    /**
     * Partner auth applies only when the partnerAuth rule's isPartnerAuthApplicable and the
     * top-level isPartnerAuthApplicable rule are both true, and the pending arguments name page
     * "PartnerAuth". Any exception, such as a non-Boolean rule value, gives false.
     */
    public boolean isPartnerAuthFlow() {
        boolean partnerAuthFlow = false;
        try {
            boolean featureApplicable = ruleManager.getRuleValue("partnerAuth", "isPartnerAuthApplicable") == null
                    ? false
                    : ((Boolean) ruleManager.getRuleValue("partnerAuth", "isPartnerAuthApplicable")).booleanValue();
            boolean ruleApplicable = ruleManager.getBooleanRule("isPartnerAuthApplicable") == null ? false
                    : ruleManager.getBooleanRule("isPartnerAuthApplicable").booleanValue();
            boolean applicable = featureApplicable && ruleApplicable;
            BaseBundle bundle = appStateManager.getIxteNex().arguments;
            if (bundle != null) {
                String page = bundle.getString("page");
                if (page != null && applicable && page.equals("PartnerAuth")) {
                    partnerAuthFlow = true;
                }
            }
        } catch (Exception e1) {}
        return partnerAuthFlow;
    }

    public LiveEvent<String> getCertRefreshEvent() {
        return certRefreshEvent;
    }

    /**
     * A restricted identity never shows Obneza, and neither does a profile rule that is not a
     * JSON object. Either enabling flag is enough, but isObnezaDisabled vetoes both.
     */
    public boolean shouldShowObneza() {
        boolean restricted = identityService.isRestricted();
        if (restricted) {
            return false;
        }
        boolean obnezaDisabled = isObnezaDisabled();
        Object profileRule = ruleManager.getRuleJson("profileAndSettings", null);
        if (!(profileRule instanceof JSONObject)) {
            return false;
        }
        // The profileAndSettings JSON is parsed into FeatureSupport through gson; a null result
        // hides the feature.
        FeatureSupport settings = gson.fromJson(((JSONObject) profileRule).toString(), FeatureSupport.class);
        return settings != null && (settings.isObnezaSupported() && !obnezaDisabled
                || ruleManager.getBooleanRule("isObnezaEnable_M1_2020").booleanValue() && !obnezaDisabled);
    }

    /**
     * The migration alert comes from the bulk bundle first and falls back to a per-key fetch when
     * that entry is missing.
     */
    public Observable<JSONObject> getAppMigrationContent() {
        return getPreLoginContent("AppMigration_Alert_100").flatMap(object -> fallbackToMigrationItem(object));
    }

    /**
     * Only a Boolean true under prelogin.isObnezaDisable counts; a missing value or a value of
     * another type means not disabled.
     */
    public boolean isObnezaDisabled() {
        Object value = ruleManager.getRuleValue("prelogin", "isObnezaDisable");
        return value instanceof Boolean && (Boolean) value;
    }

    public Observable<JSONObject> getAppUpgradeContent() {
        return getPreLoginContent("AppUpgrade_100");
    }

    public boolean isFraudChatbotDeeplinkEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFraudChatbotDeeplinkEnabled", ruleManager);
    }

    public LiveEvent<CertServiceError> getCertServiceErrorEvent() {
        return certServiceErrorEvent;
    }

    public boolean isFraudChatbotEnhanceEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFraudChatbotEnhanceEnabled", ruleManager);
    }

    /**
     * The Boolean rule is unboxed directly here, unlike isPartnerAuthFlow, which null-checks the
     * same kind of call.
     */
    public boolean isAutoFcoNavigation() {
        return ruleManager.getBooleanRule("isAutoFCONavigation");
    }

    public Observable<JSONObject> fetchPreLoginContent() throws JSONException, CitiContentException {
        return contentProvider.getContent("prelogin");
    }

    public boolean isNgaAvailable() {
        return isNgaEnabled() && identityService.isAvailable();
    }

    public Observable<JSONObject> getSignon220Content() {
        return getPreLoginContent("Signon_220");
    }

    /**
     * Takes the rules manager as a parameter instead of using the field, and gives false when it
     * is null.
     */
    public boolean isPnExternalDeeplinkFlow(RulesManager rulesManager) {
        if (rulesManager != null) {
            return RuleUtils.isFeatureRuleEnable("isPNExternalDeeplinkFlow", rulesManager);
        }
        return false;
    }

    /**
     * Returns true only when a visible PartnerAuthFragment with a view is found, in which case the
     * consent sheet is shown later on the view's message queue. Accepting closes the dialog,
     * resets consent and publishes the bundle; declining clears the app state manager.
     */
    public boolean handlePartnerAuth(FragmentManager manager, Bundle bundle) {
        if (manager != null) {
            final PartnerAuthFragment fragment = (PartnerAuthFragment) manager.findFragmentByTag(PartnerAuthFragment.class
                    .getSimpleName());
            if (fragment != null && fragment.isVisible() && fragment.getView() != null) {
                fragment.getView().post(new Runnable() {
                    private void onConsentAccepted(PartnerAuthFragment partnerAuthFragment, Bundle data, View view) {
                        if (partnerAuthFragment != null) {
                            partnerAuthFragment.dismissConsentDialog();
                            partnerAuthFragment.resetConsent();
                        }
                        partnerAuthBundleEvent.publish(data);
                    }

                    private void onConsentDeclined(View view) {
                        appStateManager.clear();
                    }

                    @Override
                    public void run() {
                        fragment.prepareConsent();
                        fragment.showConfirmSheet(view -> onConsentAccepted(fragment, bundle, view),
                                view -> onConsentDeclined(view), null);
                    }
                });
                return true;
            }
        }
        return false;
    }

    public boolean shouldShowOdysseyProfileToolTip() {
        RulesManager rules = ruleManager;
        return rules != null && rules.getRuleValue("cmv3", "showOdysseyProfileToolTipOnUpgrade") instanceof Boolean
                && (Boolean) ruleManager.getRuleValue("cmv3", "showOdysseyProfileToolTipOnUpgrade");
    }

    public LiveEvent<Boolean> getSecureStorageResetEvent() {
        return secureStorageResetEvent;
    }

    /**
     * All three must hold: the prelogin rule value is Boolean true, and the environment rule value
     * is "true" in any letter case.
     */
    public boolean isUsbDebugCheckEnabled() {
        RulesManager rules = ruleManager;
        return rules != null && rules.getRuleValue("prelogin", "isCheckDeviceUsbDebugEnabled") instanceof Boolean
                && (Boolean) ruleManager.getRuleValue("prelogin", "isCheckDeviceUsbDebugEnabled")
                && UIUtils.getEnviornmentRuleValue(ruleManager, "isCheckDeviceUsbDebugEnabled").equalsIgnoreCase("true");
    }

    /**
     * Unlike logSignonError, this also pushes the collected logs to the server right away; an
     * empty error text leaves the logger's error unset.
     */
    public void logError(String moduleName, String pageName, String error) {
        perfLogger.setErrorModuleName(moduleName);
        perfLogger.setErrorPageName(pageName);
        if (!TextUtils.isEmpty(error)) {
            perfLogger.setError(error);
        }
        perfLogger.recordTheErrorLog();
        perfLogger.pushLogsToServer(true);
    }

    public Observable<JSONObject> getAndroidQAlertContent() {
        return getPreLoginContent("AndroidQAlert_200");
    }

    public boolean isIdentityRegistered() {
        return identityService.isRegistered();
    }

    public LiveEvent<Boolean> getProceedEvent() {
        return proceedEvent;
    }

    public boolean isIdentityAvailable() {
        return identityService.isAvailable();
    }

    public Single<String> getHtml5StorageRetrieved() {
        return sessionStore.retrieveString("IS_HTML5_STORAGE_RETRIEVED", "false");
    }

    public LiveEvent<Boolean> getPinningFailedEvent() {
        return pinningFailedEvent;
    }

    public LiveEvent<BusEvent> getContentEvent() {
        return contentEvent;
    }

    public void setProceed(boolean proceed) {
        proceedEvent.publish(proceed);
    }

    public LiveEvent<Boolean> getInitSuccessEvent() {
        return initSuccessEvent;
    }

    public void setRetry(boolean retry) {
        retryEvent.publish(retry);
    }

    public LiveEvent<BaseException> getInitErrorEvent() {
        return initErrorEvent;
    }

    /**
     * Looks at the fragment in the R.id.llSkip container. An empty container counts as outside,
     * because null is neither fragment type, while a null manager gives false.
     */
    public boolean isOutsidePreLoginScreens(FragmentManager manager) {
        boolean outside = false;
        if (manager != null) {
            Fragment fragment = manager.findFragmentById(R.id.llSkip);
            if (!(fragment instanceof LanguageSwitchFragment) && !(fragment instanceof PreLoginTermsFragment)) {
                outside = true;
            }
        }
        return outside;
    }

    /**
     * Fetches device attributes again on demand; unlike the first fetch in initialize, it does not
     * skip when attributes already exist.
     */
    public void regenerateDeviceDetails(BaseActivity activity) {
        AppLog.debug("regenerating device details");
        getCompositeDisposable()
                .add(deviceManager.getDeviceAttributes(activity, true, true, certConfig)
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .subscribe(map -> onDeviceAttributesRegenerated(map),
                        error -> onDeviceAttributesRegenerateError(activity, error)));
    }

    public LiveEvent<InitResponse> getInitResponseEvent() {
        return initResponseEvent;
    }

    /**
     * Only a Boolean rule value counts; anything else gives false.
     */
    public boolean shouldUseLocaleForLanguage() {
        return ruleManager.getRuleValue("partnerAuth", "shouldUseLocaleForLanguage") instanceof Boolean
                ? ((Boolean) ruleManager.getRuleValue("partnerAuth", "shouldUseLocaleForLanguage")).booleanValue()
                : false;
    }

    public LiveEvent<Boolean> getAuxiliaryEvent() {
        return auxiliaryEvent;
    }

    /**
     * Only "Y" in any letter case shows the popup, so the literal "false" and null rule values
     * both publish FALSE.
     */
    public void updateRootedPopup(String showPopup) {
        if (!StringUtils.isNullOrEmpty(showPopup) && showPopup.equalsIgnoreCase("Y")) {
            rootedPopupShown = true;
            rootedPopupEvent.publish(Boolean.TRUE);
        } else {
            rootedPopupEvent.publish(Boolean.FALSE);
        }
    }

    /**
     * blockingGet blocks the calling thread until the store answers, giving an empty string when
     * nothing is saved.
     */
    @Override
    public String getPairedUserId() {
        return (String) sessionStore.retrieveString("PairedUserId", "").blockingGet();
    }

    public LiveEvent<Boolean> getRootedPopupEvent() {
        return rootedPopupEvent;
    }

    /**
     * Builds a three-letter flag key from the GM, middle and RASP check rules, for example "YNY"
     * when GM and RASP are "true" and the middle rule is not. When the combined switch is off, the
     * key is "NNN". The GM root check runs first so that evaluateRootedPopup can read the
     * IS_GM_ROOTED value it writes.
     */
    public void checkDeviceRooted(BaseActivity activity) {
        try {
            String combinedCheck = ruleManager.getStringRule("isEnableGMRaspVascoRootedCheck");
            String gmCheck = ruleManager.getStringRule("isCheckDeviceIsRooted");
            String raspCheck = ruleManager.getStringRule("isCheckDeviceRaspIsRooted");
            String vascoCheck = ruleManager.getStringRule("isCheckDeviceVascoIsRooted");
            String flags;
            // Flags in order: GM check, Vasco check, RASP check
            if (!StringUtils.isNullOrEmpty(combinedCheck) && combinedCheck.equalsIgnoreCase("true")) {
                String gmFlag;
                if (!StringUtils.isNullOrEmpty(gmCheck) && gmCheck.equalsIgnoreCase("true")) {
                    gmFlag = "Y";
                } else {
                    gmFlag = "N";
                }
                String gmVascoFlags;
                if (!StringUtils.isNullOrEmpty(vascoCheck) && vascoCheck.equalsIgnoreCase("true")) {
                    gmVascoFlags = gmFlag + "Y";
                } else {
                    gmVascoFlags = gmFlag + "N";
                }
                flags = !StringUtils.isNullOrEmpty(raspCheck) && raspCheck.equalsIgnoreCase("true")
                        ? gmVascoFlags + "Y" : gmVascoFlags + "N";
            } else {
                flags = "NNN";
            }
            checkRootedByFlags(activity, flags);
            evaluateRootedPopup();
        } catch (Exception e1) {
            rootedPopupEvent.publish(Boolean.FALSE);
        }
    }

    public boolean isRulesLoaded() {
        return rulesLoaded;
    }

    public boolean isNgaEnabled() {
        IdentityService service = this.identityService;
        if (service != null) {
            return service.isNgaEnabled();
        }
        return false;
    }

    public LiveEvent<Boolean> getRulesLoadedEvent() {
        return rulesLoadedEvent;
    }

    /**
     * Both values go into the shared storage session; clearFcoFlow resets only the flag and leaves
     * applicationID in place.
     */
    public void setFcoFlow(boolean fcoFlow, String applicationId) {
        getStorageSession().getStore().setItem("isFCOFlow", fcoFlow);
        getStorageSession().getStore().setItem("applicationID", applicationId);
    }

    public LiveEvent<Boolean> getWhitelistEvent() {
        return whitelistEvent;
    }

    /**
     * The store call is subscribed with no scheduler set, so it runs on whatever thread the
     * store's Single uses.
     */
    public void storePermissionAskedFirstTime(String value) {
        preferenceStore.storeItem("PERMISSION_ASKED_FIRST_TIME_KEY", value)
                .subscribe(result -> onPermissionFlagStored(result), error -> onPermissionFlagStoreError(error));
    }

    public LiveEvent<BusEvent> getRedirectEvent() {
        return redirectEvent;
    }

    public LiveEvent<Bundle> getPartnerAuthBundleEvent() {
        return partnerAuthBundleEvent;
    }

    public HashMap<String, Boolean> getModality() {
        return identityService.getModality();
    }

    public LiveEvent<Map<String, Object>> getLoaderDataEvent() {
        return loaderDataEvent;
    }

    public ContentViewModel getAnalyticsHelper() {
        return analyticsHelper;
    }

    public LiveEvent<Boolean> getReadyEvent() {
        return readyEvent;
    }

    public Single<String> getPermissionAskedFirstTime() {
        return preferenceStore.retrieveString("PERMISSION_ASKED_FIRST_TIME_KEY");
    }

    public LiveEvent<Boolean> getCertPinningErrorEvent() {
        return certPinningErrorEvent;
    }

    public Observable<JSONObject> getServerErrorContent() {
        return getPreLoginContent("Servererror_200");
    }

    public PushStatusPresenter getTaskScheduler() {
        return taskScheduler;
    }

    /**
     * Relies on the base class to dispose the composite, which ends every bus subscription and the
     * init call added here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Uses the same bulk-then-per-key fallback as the migration content, keyed by Signon_250.
     */
    public Observable<JSONObject> getSignon250Content() {
        return getPreLoginContent("Signon_250").flatMap(object -> fallbackToSignonItem(object));
    }

    public LiveEvent<Boolean> getRetryEvent() {
        return retryEvent;
    }

    /**
     * Records only when a page name is given, always under the Signon_Error module; a null error
     * leaves the logger's error unset.
     */
    public void logSignonError(String pageName, String error) {
        if (!StringUtils.isNullOrEmpty(pageName)) {
            perfLogger.setErrorModuleName("Signon_Error");
            perfLogger.setErrorPageName(pageName);
            if (error != null) {
                perfLogger.setError(error);
            }
            perfLogger.recordTheErrorLog();
        }
    }

    public LiveEvent<Bundle> getNavigationBundleEvent() {
        return navigationBundleEvent;
    }

    /**
     * Despite the parameter names, callers pass the page first, as in logStep("Login_Screen",
     * "SecureStorageSDK_Init"), so "Login_Screen" becomes the page name and nothing is recorded if
     * either part is empty.
     */
    public void logStep(String pageName, String moduleName) {
        if (!StringUtils.isNullOrEmpty(pageName) && !StringUtils.isNullOrEmpty(moduleName)) {
            perfLogger.setModuleName(moduleName);
            perfLogger.setPageName(pageName);
            perfLogger.recordTheLog();
        }
    }

    public Observable<JSONObject> getTimeoutContent() {
        return getPreLoginContent("timeout_100");
    }

    /**
     * Each non-empty part is set on the logger and empty ones are skipped, but a timed record is
     * written either way.
     */
    public void logInitFlow(String pageName, String moduleName, String status) {
        if (!StringUtils.isNullOrEmpty(pageName)) {
            perfLogger.setPageName(pageName);
        }
        if (!StringUtils.isNullOrEmpty(moduleName)) {
            perfLogger.setModuleName(moduleName);
        }
        if (!StringUtils.isNullOrEmpty(status)) {
            perfLogger.setStatus(status);
        }
        perfLogger.recordTheLogWithSetTime();
    }

    public StorageSession getStorageSession() {
        return storageSession;
    }

    public LiveEvent<Boolean> getPinningReadyEvent() {
        return pinningReadyEvent;
    }

    public Observable<JSONObject> getSignon200Content() {
        return getPreLoginContent("Signon_200");
    }

    /**
     * Removes backslashes before comparing, so "a\/b" matches an entry "a/b", ignoring letter
     * case. Array entries that cannot be read are skipped, and a null URL or a missing array gives
     * FALSE.
     */
    public Boolean isFxSupportedUrl(String url) {
        if (url != null) {
            String cleanUrl = url.replace("\\", "");
            if (ruleManager.getRuleJson("whitelistUrls", "fxSupportedUrls") instanceof JSONArray) {
                JSONArray array = (JSONArray) ruleManager.getRuleJson("whitelistUrls", "fxSupportedUrls");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        if (cleanUrl.equalsIgnoreCase(array.get(i).toString())) {
                            return Boolean.TRUE;
                        }
                    } catch (JSONException e1) {}
                }
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * The query starts with "&", so it is appended to a base URL that already has its own query
     * part, for example base + "&referenceId=R7&showAction=true&newFlowEnable=false&l=en". When no
     * base URL is found, the result is that null or empty value itself.
     */
    public String getFraudChatbotUrl(String referenceId, boolean showAction, String language) {
        String baseUrl;
        try {
            baseUrl = ruleManager.getServiceValue("services", "chatBotFraudUrlPROD");
        } catch (Exception e1) {
            AppLog.error(e1.getMessage());
            baseUrl = null;
        }
        String query = !TextUtils.isEmpty(baseUrl)
                ? "&referenceId=" + referenceId + "&showAction=" + showAction + "&newFlowEnable="
                        + isFraudChatbotEnhanceEnabled() + "&l=" + language
                : null;
        return !TextUtils.isEmpty(baseUrl) ? baseUrl + query : baseUrl;
    }

    public void clearFcoFlow() {
        getStorageSession().getStore().setItem("isFCOFlow", Boolean.FALSE);
    }

    public LiveEvent<HashMap<String, String>> getAttributesEvent() {
        return attributesEvent;
    }

    /**
     * UnsatisfiedLinkError comes from a native method that cannot be linked; in that case the
     * device is recorded as not rooted ("N") instead of failing.
     */
    public void checkGmRooted(BaseActivity activity) {
        try {
            storageSession.getStore().setItem("IS_GM_ROOTED", securityManager.isDeviceRooted(activity) ? "Y" : "N");
        } catch (UnsatisfiedLinkError e1) {
            storageSession.getStore().setItem("IS_GM_ROOTED", "N");
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getPreLoginContentEvent() {
        return preLoginContentEvent;
    }

    /**
     * Only keys whose first letter is Y (GM check on) run the GM root check; the other two letters
     * do not change anything here.
     */
    public void checkRootedByFlags(BaseActivity activity, String flags) {
        switch (flags) {
            case "YNN":
            case "YNY":
            case "YYN":
            case "YYY":
                checkGmRooted(activity);
                break;
            default:
                break;
        }
    }

    /** Keeps the user's answer to the fingerprint onboarding question for the rest of the session. */
    public void setFingerprintAllowed(boolean allowed) {
        storageSession.getStore().put("isFingerprintAllowed", allowed);
        fingerprintConsent.setValue(allowed);
    }

    public LiveEvent<Boolean> getFingerprintConsent() {
        return fingerprintConsent;
    }

    public LiveEvent<Boolean> getPushConsent() {
        return pushConsent;
    }

    public LinkViewModel getLinkViewModel() {
        return linkViewModel;
    }

    /**
     * Exposed only through its getter, with no publisher in this class.
     */
    private final LiveEvent<HashMap<String, String>> inboxResult = new LiveEvent<>();

    public LiveEvent<HashMap<String, String>> getInboxResult() {
        return inboxResult;
    }

    /**
     * Like inboxResult, this event is created here but is published only by code outside this
     * class.
     */
    private final LiveEvent<String> screenRecordingFlag = new LiveEvent<>();

    public LiveEvent<String> getScreenRecordingFlag() {
        return screenRecordingFlag;
    }
}
