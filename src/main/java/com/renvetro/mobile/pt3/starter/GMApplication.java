/*
 * Bootstraps the app process: a static block loads native libraries, and onCreate runs the
 * remaining startup work once per main process, in a fixed order. Non-main processes return right
 * after super.onCreate, so their injected fields stay null. Before component.inject(this),
 * onCreate only calls static helpers. After it, the injected fields drive the rule-based
 * encryption flags, certificate setup, the Adobe Mobile Core extensions, Rx error handling, async
 * identity initialization, activity callbacks, settings resets and MoEngage setup. The memory,
 * configuration and terminate callbacks each build an AppFlowPerfLogger from perfReporter and send
 * one TransmitErrorUtils record.
 */
package com.renvetro.mobile.pt3.starter;

import rules.RulesManager;

import pushconfig.ChannelConfig;
import pushconfig.CredentialConfig;
import pushconfig.DebugConfig;
import pushconfig.EnvironmentConfig;
import pushconfig.InAppConfig;
import pushconfig.LogConfig;
import pushconfig.NetworkConfig;
import pushconfig.NotificationConfig;
import pushconfig.PushPermissionConfig;
import pushconfig.SmallIconConfig;

import rx.RxErrorHandler;

import app.ecid.EcidRefresher;

import glassbox.GlassboxManager;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.inject.ActivityInjectorProvider;
import app.inject.ServiceInjectorProvider;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.res.Configuration;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.welteren.AccountRepository;
import app.analytics.EcidReporter;
import app.api.ServiceApi;
import app.bootstrap.AppInitializer;
import runtime.bootstrap.NativeLibraryLoader;
import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.tallevik.AppSetupTask;
import app.di6.AppComponent;
import di.AppComponentImpl;
import di.ViewComponent;
import app.identity.IdentityServiceApi;
import app.elvolor.ElvoLorStarter;
import app.logging2.Logger2;
import app.screenlock.LockScreenController;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.AndroidNetworkServiceOverrider;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.data.SecurityDataManager;
import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.storage.TransientDataStore;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.pt3.DeviceIdDBHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mpe.capability.safeguard.implementation.SafeguardManager;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.model.environment.MoEngageEnvironment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import analytics.perf.TransmitErrorUtils;

import dismiss.Dismissable;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import interception.InterceptionConnectionPerformer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import kdkj.strings.StringIndexer;

import kotlin.Unit;

import network.interceptor.InterceptorRegistry;

import org.json.JSONException;
import org.json.JSONObject;

import security2.SecurityManager;

import app.security2.DelegatingSecurityDataProvider;

import resources.ResourceInterceptor;

/**
 * Acts as the Dagger Android injector provider for activities and services by returning the
 * dispatching injectors filled in during onCreate.
 */
public class GMApplication extends Application implements ActivityInjectorProvider, ServiceInjectorProvider {

    static {
        // Runs once when the class is loaded, which is before any lifecycle method, including the
        // work in onCreate.
        NativeLibraryLoader.load();
    }

    /**
     * Feeds every flow and perf log in this class, and receives the tag filters set in
     * setupFeatureFlags.
     */
    @Inject
    LoggerSink perfReporter;

    @Inject
    Dismissable startupHelper;

    @Inject
    protected LockScreenController bootstrapper;

    @Inject
    StorageSession preferenceProvider;
    @Inject
    ElvoLorStarter startupTracker;

    @Inject
    AccountRepository lifecycleHandler;
    @Inject
    RulesManager configStore;
    @Inject
    IdentityServiceApi initializer;

    @Inject
    ServiceApi certificateManager;

    /**
     * May be injected as null; onCreate replaces a null value with EcidReporter.instance before
     * registering the resume callback that calls refreshEcid.
     */
    @Inject
    EcidRefresher sessionTracker;

    @Inject
    CertConfig certConfig;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    FileUtils fileUtils;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    @Inject
    @Named("GcbGlassbox")
    GlassboxManager glassboxTracker;

    /**
     * Stays null until onCreate assigns component.viewComponent(), and is never assigned in
     * non-main processes.
     */
    private ViewComponent appComponent;

    //region DispatchingAndroidInjectors : ActivityInjector ...

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Returns null if asked before component.inject(this) has run in onCreate.
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
    //endregion

    public ViewComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration from getResources() is diffed against newConfig, giving a bitmask of
        // changed fields that describeConfigChanges turns into the message text.
        Configuration configuration = getResources().getConfiguration();
        AppFlowPerfLogger appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        String message = StringIndexer._getString("2359") + TransmitErrorUtils.describeConfigChanges(newConfig.diff(configuration));
        TransmitErrorUtils.logTransmitError(appFlowLogger, StringIndexer._getString("2360"), StringIndexer._getString("2361"), message);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before the main-process check, so it runs in every
        // process of the app.
        AppInitializer.initialize(this);
        String action = StringIndexer._getString("2362");
        String pagename = StringIndexer._getString("2363");
        super.onCreate();
        // Taken after super.onCreate and passed to startupTracker.start once injection has
        // happened.
        long startTime = SystemClock.uptimeMillis();

        // The process name differs from the package name in any secondary process; for example,
        // package "a.b" and process "a.b:sync" do not match, so that process stops here.
        if (!isMainProcess()) return;

        final SafeguardManager safeguardManager = SafeguardManager.Factory.create();
        // The security data delegate is installed before any later step in onCreate can read
        // security data.
        SecurityDataManager.setDelegate(new DelegatingSecurityDataProvider(safeguardManager.getProvider()));

        InterceptorRegistry.getInstance().addInterceptor(new ResourceInterceptor(getResources().getString(R.string.yes_contentProvider_resource)));

        // The three setup calls run in sequence; an exception in one skips the calls after it, is
        // printed, and onCreate carries on.
        try {
            AppSetupTask setupTask = new ContextBridge(this);
            setupTask.upgradeNativeContentDb();
            setupTask.applyAppConfig();
            setupTask.resetSetup();
        } catch (Exception ex) {
            // log exception
            ex.printStackTrace();
        }


        // Safe to call before injection because the subscriber is a static method that touches no
        // injected field.
        subscribeToAdobeEvents();
        AppComponent component = AppComponentImpl.newComponentBuilder().application(this).build();
        // Populates every @Inject field; none of them may be used above this line.
        component.inject(this);

        startupTracker.start(this, startTime);
        DisplayUtils.setCurrentDensity(getApplicationContext());

        String encryptionFeature = StringIndexer._getString("2364");
        String encryptionRuleGroup = StringIndexer._getString("2365");
        // Each of the three rules in this group changes a provider flag only when its value is a
        // Boolean, so a missing rule or a value of another type keeps the provider's current
        // setting.
        Object webHttpsEncConfig = configStore.getRule(encryptionRuleGroup, encryptionFeature);
        if (webHttpsEncConfig instanceof Boolean) {
            EncryptionAlgorithmProvider.setGCMEncryptionEnabled((Boolean) webHttpsEncConfig);
        }

        Object webHttpsEnhancedKeySizeConfig = configStore.getRule(encryptionRuleGroup, StringIndexer._getString("2366"));
        if (webHttpsEnhancedKeySizeConfig instanceof Boolean) {
            EncryptionAlgorithmProvider.setIsEnhancedKeySizeEnabled((Boolean) webHttpsEnhancedKeySizeConfig);
        }

        Object apiHttpsEncConfig = configStore.getRule(encryptionRuleGroup, StringIndexer._getString("2367"));
        if (apiHttpsEncConfig instanceof Boolean) {
            EncryptionAlgorithmProvider.setApiProxyEncEnabled((Boolean) apiHttpsEncConfig);
        }

        AdobeUtils.getAdvertisingID(getApplicationContext());

        // The bundled certificate identifiers are set on certConfig before the E2E headers are
        // passed to certificateManager.
        certConfig.setBundledE2ECertIdentifier(StringIndexer._getString("2368"));
        certConfig.setBundledApiCertIdentifier(StringIndexer._getString("2369"));
        certificateManager.setHeaders(fileUtils.getE2EDetails());

        CommonRuleHelper.init(configStore);
        // CommonRuleHelper.init must come first so that later rule updates for this feature can
        // reach applyInitApiProxyCert.
        CommonRuleHelper.addFeatureRuleOnUpdateCallback(StringIndexer._getString("2370"), GMApplication::applyInitApiProxyCert);
        AndroidNetworkServiceOverrider.b(new InterceptionConnectionPerformer());

        MobileCore.l(this);

        SecurityManager.INSTANCE.initRiskProfile(this, configStore);

        // An InvalidInitException or JSONException at any step skips the rest of this block,
        // including the dismiss, lifecycleHandler.onInit and ECID steps; it is printed and
        // onCreate continues.
        try {
            Analytics.d();
            UserProfile.b();
            Identity.c();
            Lifecycle.b();
            Signal.b();

            if (startupHelper.canDismiss()) {
                startupHelper.dismiss();
            }

            if (lifecycleHandler != null) {
                lifecycleHandler.onInit();
            }

            // Parses the JSON read from assets and registers the forwarder only when it has a
            // pagename entry; the id is captured by the lambda.
            JSONObject configPathJson = new JSONObject(AdobeUtils.fetchIdFromAssets(getApplicationContext()));
            if (configPathJson.has(pagename)) {
                String id = configPathJson.getString(pagename);
                MobileCore.m(m -> forwardAdobeMessage(id, m));
            }

            AdobeUtils.getExperienceCloudID();

        } catch (InvalidInitException | JSONException ignore) {
            ignore.printStackTrace();
        }

        // Assigned late, so getAppComponent returns null to anything that calls it earlier in this
        // method.
        appComponent = component.viewComponent();

        // Needed because the resume callback calls sessionTracker.refreshEcid() without a null
        // check.
        if (sessionTracker == null) {
            sessionTracker = EcidReporter.instance;
        }

        registerRxErrorHandler();


        initializeAsync();
        // The callbacks fire for every activity in this process; only resume and pause do work.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
                MobileCore.l(MobileCore.e());
                Map<String, String> contextData = new HashMap<>();


                String ecid = AdobeUtils.getEcid();
                // With an empty ECID, null is passed instead of a map. Otherwise the ECID goes
                // into the map under Constants.OdysseyConstants.ecidKey, the session tracker
                // refreshes it, and the stored value is cleared through AdobeUtils.setEcid(null).
                if (TextUtils.isEmpty(ecid)) {
                    MobileCore.h(null);
                } else {
                    contextData.put(Constants.OdysseyConstants.ecidKey, ecid);
                    MobileCore.h(contextData);
                    sessionTracker.refreshEcid();
                    AdobeUtils.setEcid(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobileCore.g();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        glassboxTracker.start(this, null);

        // Writes these ten settings keys back to FALSE on every main-process start, whatever
        // values they held before.
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2371"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2372"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2373"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2374"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2375"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2376"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2377"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2378"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2379"), Boolean.FALSE);
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2380"), Boolean.FALSE);

        MoEngageEnvironment moEngageEnvironment = MoEngageEnvironment.LIVE;

        // Uses perfReporter, configStore and preferenceProvider, so it must run after injection.
        setupFeatureFlags();

        try {
            // The action string fills both credential fields. Any exception during MoEngage setup
            // is logged with its message, and startup continues.
            MoEngage.c(new MoEngage.Builder(this, StringIndexer._getString("2381"), DataCenter.DATA_CENTER_5).b(new PushPermissionConfig(false)).f(new SmallIconConfig(R.drawable.ic_notification_push, R.drawable.ic_notification_push)).c(new ChannelConfig(NotificationManager.IMPORTANCE_HIGH)).d(new EnvironmentConfig(moEngageEnvironment)).g(new NotificationConfig(new InAppConfig(true))).e(new NetworkConfig(new CredentialConfig(true, action, action), new LogConfig(true))).h(new DebugConfig(true)).a());
        } catch (Exception exception) {
            Logger2.error(StringIndexer._getString("2382") + exception.getMessage());
        }

        // Device-id registration and bootstrapper.reset() follow the cursor-window change, in that
        // order.
        raiseCursorWindowSize();
        registerDeviceId();
        bootstrapper.reset();

        if (AppConfigProvider.isActive()) {
            // The country code is added as a Crashlytics custom key only while AppConfigProvider
            // reports active.
            FirebaseCrashlytics.getInstance().setCustomKey(StringIndexer._getString("2383"), AppConfigProvider.getCountryCode());
        }

        WebViewDebugUtils.setWebViewDebugCallback(this::applyWebViewDebugging);
        // Runs last, once perfReporter and its tag filters are in place.
        reportPendingPerf();

    }

    //region Rx Error Handler

    private void registerRxErrorHandler() {
        // Installs handleRxError as the process-wide Rx error handler; it is only installed in the
        // main process.
        RxErrorHandler.setErrorHandler(GMApplication::handleRxError);
    }

    /**
     * An UndeliverableException is logged with a fixed message and dropped. Any other throwable is
     * logged, then passed to the current thread's uncaught exception handler.
     */
    private static void handleRxError(Throwable throwable) throws Throwable {
        if (throwable instanceof UndeliverableException) {
            Logger2.error(StringIndexer._getString("2347"));
        } else {
            Logger2.errorWithCause(throwable, throwable.getMessage());
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
    //endregion

    //region Adobe Init & Config...

    private static Unit applyInitApiProxyCert(Boolean isInitApiProxyCertEnabled) {
        // Returns Unit.INSTANCE because CommonRuleHelper takes this as a Kotlin function; the flag
        // is updated on each rule change.
        EncryptionAlgorithmProvider.setInitApiProxyCertEnabled(isInitApiProxyCertEnabled);
        return Unit.INSTANCE;
    }

    /**
     * Passes on only the messageId captured in onCreate to MobileCore.c.
     */
    private static void forwardAdobeMessage(String messageId, Object message) {
        MobileCore.c(messageId);
    }

    //endregion

    //region Adobe Cookie..

    private void subscribeToAdobeEvents() {
        // Events are observed on the main thread, so the CookieManager work in onBusEvent happens
        // there.
        EventBus.getInstance().listen(BusEvent.class).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(GMApplication::onBusEvent);
    }

    private static void onBusEvent(BusEvent busEvent) throws Throwable {
        // Only event id 25006 is handled; it writes a cookie built from the event data under
        // cookieKey for a fixed URL, and every other id is ignored.
        if (busEvent.getEventId() == 25006) {
            String cookieKey = StringIndexer._getString("2349");
            Logger2.debug(StringIndexer._getString("2348") + busEvent.getData().get(cookieKey));
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = StringIndexer._getString("2350") + busEvent.getData().get(cookieKey);
            cookieManager.setCookie(StringIndexer._getString("2351"), cookie);
        }
    }
    //endregion

    //region WebView Debugging....

    private void applyWebViewDebugging(WebViewDebugUtils.DebugStates debugStates) {
        WebView.setWebContentsDebuggingEnabled(isWebViewDebuggable(debugStates));
    }

    public boolean isWebViewDebuggable(WebViewDebugUtils.DebugStates debugStates) {
        // UN_DEFINED follows isDebugBuild, DEBUGGABLE allows debug or staging builds, and every
        // other state returns false. With both checks returning false here, the result is false
        // for all states unless a subclass overrides them.
        switch (debugStates) {
            case UN_DEFINED:
                return isDebugBuild();
            case DEBUGGABLE:
                return isDebugBuild() || isStagingBuild();
            default:
                return false;
        }
    }

    /**
     * Returns false here; this public non-final method can be overridden to change
     * isWebViewDebuggable.
     */
    public boolean isStagingBuild() {
        return false;
    }

    public boolean isDebugBuild() {
        return false;
    }

    //endregion

    //region AppFlowPerfLogger

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        AppFlowPerfLogger appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        // The trim level is appended to the note, so level 15 adds "15" to the end of the fixed
        // prefix.
        String notes = StringIndexer._getString("2390") + level;
        TransmitErrorUtils.logTransmitError(appFlowLogger, StringIndexer._getString("2391"), StringIndexer._getString("2392"), notes);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppFlowPerfLogger appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        String event = StringIndexer._getString("2384");
        String notes = StringIndexer._getString("2385");
        TransmitErrorUtils.logTransmitError(appFlowLogger, StringIndexer._getString("2386"), event, notes);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppFlowPerfLogger appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        String event = StringIndexer._getString("2387");
        String notes = StringIndexer._getString("2388");
        TransmitErrorUtils.logTransmitError(appFlowLogger, StringIndexer._getString("2389"), event, notes);
    }
    //endregion

    //region Device Identifier...

    private void reportPendingPerf() {
        String key = StringIndexer._getString("2354");
        String pageKey = StringIndexer._getString("2355");
        // A pending perf status saved under pageKey and key is reported once. It goes out with
        // pagename pageKey and its stored text as the status, then the pageKey entry is removed. A
        // null or empty value reports nothing.
        String perfString = TransientDataStore.get(pageKey, key);
        if (!TextUtils.isEmpty(perfString)) {
            Perf perf = new Perf();
            perf.setModuleName(StringIndexer._getString("2356"));
            perf.setPagename(pageKey);
            perf.setStatus(perfString);
            perfReporter.logPerf(perf);
            TransientDataStore.remove(pageKey);
        }
    }

    public void registerDeviceId() {
        DeviceIdDBHelper deviceIdhelper = new DeviceIdDBHelper(getApplicationContext(), keyValueStore);
        // A device id is saved in settings only when checkAndroidDeviceID returns a positive
        // count; otherwise settings are left untouched.
        if (deviceIdhelper.checkAndroidDeviceID() > 0)
            preferenceProvider.getSettings().putValue(StringIndexer._getString("2357"), deviceIdhelper.deviceID());
    }
    //endregion

    //region Initialise...
    private void setupFeatureFlags() {
        // Set.of throws on duplicate or null elements, so the twelve exclude strings and two
        // include strings must be distinct and non-null, or startup fails here.
        Set<String> setExcludeTags = Set.of(StringIndexer._getString("2326"), StringIndexer._getString("2327"), StringIndexer._getString("2328"), StringIndexer._getString("2329"), StringIndexer._getString("2330"), StringIndexer._getString("2331"), StringIndexer._getString("2332"), StringIndexer._getString("2333"), StringIndexer._getString("2334"), StringIndexer._getString("2335"), StringIndexer._getString("2324"), StringIndexer._getString("2325"));
        Set<String> setIncludeTags = Set.of(StringIndexer._getString("2336"), StringIndexer._getString("2337"));
        perfReporter.setExcludedTags(setExcludeTags);
        perfReporter.setIncludedTags(setIncludeTags);

        Object isNewWebviewHttpEnabled = configStore.getRule(StringIndexer._getString("2338"), StringIndexer._getString("2339"));
        // True only for a Boolean true rule value; null or any other type stores false.
        boolean enabled = isNewWebviewHttpEnabled != null && isNewWebviewHttpEnabled instanceof Boolean && (boolean) isNewWebviewHttpEnabled;
        preferenceProvider.getSettings().putValue(StringIndexer._getString("2340"), enabled);
    }

    /**
     * Writes one flow record before subscribing to identity initialization and one after. The
     * second record marks the return of subscribe, not completion; the outcome is reported by
     * onInitSuccess or onInitError.
     */
    private void initializeAsync() {
        AppFlowPerfLogger appFlowLogger;
        String action = StringIndexer._getString("2341");
        String step = StringIndexer._getString("2342");
        String extra = StringIndexer._getString("2343");
        appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        String message = TransmitErrorUtils.buildLogLineWithExtras(action, step, extra, extra);
        TransmitErrorUtils.logTransmitError(appFlowLogger, action, StringIndexer._getString("2344"), message);
        initializer.initialize().subscribe(GMApplication::onInitSuccess, GMApplication::onInitError);
        appFlowLogger = AppFlowPerfLogger.getAppElvoLorLogger(perfReporter);
        message = TransmitErrorUtils.buildLogLineWithExtras(action, StringIndexer._getString("2345"), extra, extra);
        TransmitErrorUtils.logTransmitError(appFlowLogger, action, StringIndexer._getString("2346"), message);
    }

    private static void onInitSuccess(Boolean result) throws Throwable {
        Logger2.info(StringIndexer._getString("2352"));
    }

    private static void onInitError(Throwable throwable) throws Throwable {
        Logger2.error(StringIndexer._getString("2353") + throwable.getMessage());
    }

    public void raiseCursorWindowSize() {
        try {
            // The static CursorWindow field named by the indexed string is made accessible and set
            // on a null receiver. Any exception, such as a missing or inaccessible field, is
            // caught and the size is left unchanged.
            Field field = CursorWindow.class.getDeclaredField(StringIndexer._getString("2358"));
            field.setAccessible(true);
            // 10 * 1024 * 1024 equals 10,485,760 bytes.
            field.set(null, 10 * 1024 * 1024); //the 10MB is the new size
        } catch (Exception e) {
        }
    }

    private boolean isMainProcess() {
        // Compares against Application.getProcessName(); a process name carrying a suffix after
        // the package name makes this false.
        return getPackageName().equals(getProcessName());
    }
    //endregion
}
