/*
 * Hosts a Cordova web view inside a fragment and pushes named events into its page as JavaScript.
 * onCreate injects dependencies and subscribes both a PublishSubject of Notification objects and
 * the app event bus. onCreateView parses the Cordova config, obtains the web view from
 * AppLevelCordovaWebViewCreator, installs custom clients and places it in the layout, with a
 * screenshot overlay on top. Each notification goes through execute, which either builds JS
 * directly or first refreshes the token-change flag and the cookie, then loads the JS into the web
 * view. Bus events keep a cookie value in sync between the WebView CookieManager and the injected
 * cookie store, and show or hide the screenshot overlay.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import com.renvetro.mobile.pt3.R;

import app.cache.WebInterceptor;

import features.FeatureFlags;

import app.content.ContentApi;

import accessibility.AccessibilityManager2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils;
import com.renvetro.mobile.pt3.LogUtil;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cookie2.CookieSettings;

import analytics.perf.TransmitErrorUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.logging2.Logger2;

import app.bridge.StorageSession;

import app.api.ServiceApi;

import app.config4.ConfigStore;

import injection.FragmentInjector;

import rules.RulesManager;

import glassbox.GlassboxManager;

import features.FlashManager;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

/**
 * Fragment to host web view and bridge the communication between fragment and web view.
 *
 */
public class CordovaFragment extends Fragment {
    /**
     * Obtained from AppLevelCordovaWebViewCreator in onCreateView and null before then;
     * showWebView, onStart and onDestroy check for null before using it.
     */
    private CordovaWebView mCordovaWebView;

    /**
     * Created anew in every onCreateView; onActivityResult and onRequestPermissionsResult forward
     * to it, so they depend on the view having been created.
     */
    protected CitiCordovaInterfaceImpl cordovaInterface;
    /**
     * Filled by loadConfig from the parsed Cordova config; preferences and pluginEntries are
     * handed to the web view creator, so loadConfig must run before it.
     */
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;
    protected String launchUrl;

    /**
     * Plugin that onActivityResult notifies before cordovaInterface; set by
     * setActivityResultCallback or startActivityForResult.
     */
    protected CordovaPlugin activityResultCallback = null;
    /**
     * Copy of keepRunning taken by startActivityForResult just before keepRunning is cleared for a
     * launching plugin.
     */
    protected boolean activityResultKeepRunning;

    protected boolean keepRunning = true;

    /**
     * Holds a cookie value and an enabled flag; setCookie copies the value into CookieManager and
     * sets the flag, resetCookie copies back only while the flag is set and then clears it.
     */
    @Inject
    public CookieSettings mCookieStore;
    /**
     * Set by initCookieManager; setCookie and resetCookieForced call initCookieManager first when
     * it is still null.
     */
    CookieManager mCookieManager;
    @Inject
    AppFlowPerfLogger mAppFlowPerfLogger;
    @Inject
    WebInterceptor cacheInterceptManager;
    @Inject
    StorageSession mSessionManager;
    @Inject
    public EventBus mEventBus;
    @Inject
    FeatureFlags mIOdessyManager;
    @Inject
    public WebviewHelper mWebviewHelper;
    @Inject
    public ServiceApi mE2EManager;
    @Inject
    @Named("GcbGlassbox")
    GlassboxManager mGlassboxManager;
    @Inject
    public WebviewNativeInterface mWebviewNativeInterface;
    @Inject
    IKeyValueStore keyValueStore;

    @Inject IRoomKeyValueStore roomKeyValueStore;
    @Inject
    RulesManager mRulesManager;
    @Inject
    ContentApi mContentManager;
    @Inject
    ConfigStore mOTAManager;
    @Inject
    AccessibilityManager2 mAccessibilityManager;
    @Inject
    FlashManager mFlashManager;

    /**
     * Last token read from mE2EManager; executeUITransitionEvent compares the current token
     * against it to decide needSendQuery.
     */
    private String mCachedServerRandomNumber;

    /**
     * Events to push into the web view; the fragment subscribes to it in onCreate.
     */
    private NotificationSource mNotificationSource = new NotificationSource();

    /**
     * Collects every subscription made in onCreate and subscribeToUIInstanceLoaderEvents so
     * onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Cached pool created per fragment instance and exposed through getThreadPool.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private View mRoot;
    /**
     * Overlay added to the root after the web view container, so it draws above it; holds the
     * screenshot taken by saveOdysseyUIInstance.
     */
    private LinearLayout mUIInstanceLoaderBackground;
    private FrameLayout webViewContainer;

    /**
     * Stores isCardOnly in the arguments bundle, which onCreateView passes unchanged to the web
     * view creator.
     */
    public static CordovaFragment newInstance(boolean isCardOnly) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCardOnly", isCardOnly);
        CordovaFragment fragment = new CordovaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reverses saveOdysseyUIInstance: drops the screenshot drawable so its bitmap is no longer
     * referenced and hides the overlay; triggered by bus event 1120.
     */
    private void clearOdysseyUIInstance() {
        if (mUIInstanceLoaderBackground != null) {
            mUIInstanceLoaderBackground.setBackground(null);
            mUIInstanceLoaderBackground.setVisibility(View.GONE);
            Logger2.info("dismissScreenShotLoader is after"+ mUIInstanceLoaderBackground.getVisibility());
        }
    }

    /**
     * Builds a JS command for the event from the session state, feature state and accessibility
     * state, then loads it into the web view.
     */
    private void executeEventInWebview(Notification notification,
                                       boolean needSendQuery) {
        String jsInvokeCmd = null;
        boolean isCustomer = false;

        // User type is compared ignoring case, so "tid_customer" also counts as a customer.
        if (mSessionManager.getStore().getUserType()
                .equalsIgnoreCase("TID_CUSTOMER")) {
            isCustomer = true;
        }
        boolean isOTPValidated = false;
        // The flag is read only when present; the cast unboxes the stored value into a boolean.
        if (mSessionManager.getStore() != null
                && mSessionManager.getStore().get(
                "IS_SESSION_OTP_VALIDATED") != null) {
            isOTPValidated = (boolean) mSessionManager.getStore().get(
                    "IS_SESSION_OTP_VALIDATED");
        }

        // Only these two dashboard event names get instrumentation logging and the elderly-mode
        // payload additions.
        if (notification.getEventName()!=null && (notification.getEventName().equalsIgnoreCase("angular:m63Dashboard") || notification.getEventName().equalsIgnoreCase("angular:m63MRCDashboard"))) {
            if (LogUtil.isLoginIntrumentationEnabled(mRulesManager))
                TransmitErrorUtils.logTransmitError(mAppFlowPerfLogger,"Login_Instrumentation","Webview_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation",LogUtil.logMsg("Dashboard events executing")));

            // Elderly values are added only when the setting holds Boolean true and the payload
            // exists, because they are written into the notification's own JSONObject, which
            // generateJS then receives.
            if (mSessionManager.getSettings() != null
                    && mSessionManager.getSettings().get("ElderlyModeClicked") instanceof Boolean
                    && ((boolean) mSessionManager.getSettings().get("ElderlyModeClicked"))
                    && Notification.payloadOf(notification) != null) {
                try {
                    // Each factor falls back to 1.3 when its rule is absent; for example a missing
                    // text rule and an icon rule of 1.5 put textScalingFactor 1.3 and
                    // iconScalingFactor 1.5 into the payload.
                    double textScalingFactor = mRulesManager.getRuleValue("elderly_Mode", "textScalingFactor") == null ? 1.3 : ((double) mRulesManager.getRuleValue("elderly_Mode", "textScalingFactor"));
                    double iconScalingFactor = mRulesManager.getRuleValue("elderly_Mode", "iconScalingFactor") != null ? ((double) mRulesManager.getRuleValue("elderly_Mode", "iconScalingFactor")) : 1.3;
                    Notification.payloadOf(notification).put("isElderlyFlow", "true");
                    Notification.payloadOf(notification).put("textScalingFactor", textScalingFactor);
                    Notification.payloadOf(notification).put("iconScalingFactor", iconScalingFactor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A null payload selects the generateJS overload without a payload argument; otherwise the
        // payload is passed through.
        if (notification.getPayload() == null) {
            jsInvokeCmd = mWebviewHelper.generateJS(notification.getEventName(),
                    needSendQuery, isOTPValidated, isCustomer, mIOdessyManager.getState(), mAccessibilityManager.isEnabled());
        } else {
            jsInvokeCmd = mWebviewHelper.generateJS(notification.getEventName(),
                    needSendQuery, notification.getPayload(), isOTPValidated,
                    isCustomer, mIOdessyManager.getState(), mAccessibilityManager.isEnabled());
        }
        Logger2.debug("Triggering event in webview ====> "
                + notification.getEventName());
        Logger2.debug(jsInvokeCmd);
        // Any failure from loadUrl is logged here, so it does not propagate into the subscription
        // set up in onCreate, which has no error handler.
        try {
            mCordovaWebView.loadUrl(jsInvokeCmd);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends needSendQuery as false and skips the token check and cookie refresh done for
     * transition events.
     */
    private void executeNonUITransitionEvent(Notification notification) {
        executeEventInWebview(notification, false);
    }

    /**
     * needSendQuery is true on the first call, when no token is cached, or when the token differs
     * ignoring case; a cached "abc" against "ABC" gives false, against "abd" gives true.
     */
    private void executeUITransitionEvent(Notification notification) {
        boolean needSendQuery = false;
        if (mCachedServerRandomNumber == null) {
            needSendQuery = true;
            mCachedServerRandomNumber = mE2EManager.getToken();
        } else {
            if (!mCachedServerRandomNumber.equalsIgnoreCase(mE2EManager
                    .getToken())) {
                needSendQuery = true;
            }

            // The cache is refreshed on every call so the next event compares against the latest
            // token.
            mCachedServerRandomNumber = mE2EManager.getToken();
        }
        // The cookie is pushed into CookieManager before the JS runs, so the page sees it when
        // handling the event.
        setCookie();

        executeEventInWebview(notification, needSendQuery);
    }

    /**
     * Event name with an optional JSON payload; the one-argument constructor leaves the payload
     * null.
     */
    public static class Notification {
        private String eventName;
        private JSONObject payload;

        public Notification(String eventName) {
            this.eventName = eventName;
        }

        public Notification(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }

        /**
         * Static accessors returning the same fields as the instance getters; execute and
         * executeEventInWebview use them.
         */
        static String eventNameOf(Notification event) {
            return event.eventName;
        }

        static JSONObject payloadOf(Notification event) {
            return event.payload;
        }

        public String getEventName() {
            return this.eventName;
        }

        public JSONObject getPayload() {
            return this.payload;
        }

    }

    /**
     * PublishSubject does not replay, so notifications sent before onCreate subscribes are lost;
     * notify emits on the calling thread.
     */
    public static class NotificationSource {
        private PublishSubject<Notification> source = PublishSubject.create();

        public PublishSubject<Notification> getSource() {
            return source;
        }

        public void notify(Notification notification) {
            source.onNext(notification);
        }
    }

    /**
     * Callers push events with getNotificationSource().notify(...), which reaches execute.
     */
    public NotificationSource getNotificationSource() {
        return mNotificationSource;
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The registered plugin receives the result first, then cordovaInterface.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
        }
    }

    public void requestPermissions(CordovaPlugin plugin, int requestCode,
                                   String[] permissions) {

    }

    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    public boolean hasPermission(String permission) {
        return false;
    }

    public Object onMessage(String id, Object data) {
        return null;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must precede the subscriptions below, which use the injected mEventBus.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        // No scheduler is applied here, so execute runs on whatever thread calls notify.
        mCompositeDisposable.add(mNotificationSource.getSource()
                .subscribe(this::execute));
        // Handlers are observed on the main thread because they change views and cookies.
        mCompositeDisposable.add(mEventBus.observe(BusEvent.class)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
                    // 112 copies the WebView cookie back only when the store's flag is set; 113
                    // copies it unconditionally.
                    if (busEvent.getCode() == 112) {
                        Logger2.debug("Cookie changed, resetting cookie ++++++");
                        resetCookie();
                    }
                    else  if(busEvent.getCode()==113){
                        Logger2.debug("Cookie changed, Force resetting cookie ++++++");
                        resetCookieForced();
                    }
                    else if (busEvent.getCode() == 819) {
                        Logger2.debug("");
                        // For 819, a true "setWebViewAsFullScreen" extra keeps only the stored
                        // bottom inset as padding, while false pads both the stored top and bottom
                        // insets.
                        if(busEvent.getExtras() != null && webViewContainer != null) {
                            if((Boolean)busEvent.getExtras().get("setWebViewAsFullScreen")){
                                webViewContainer.setPadding(0,0,0, WindowInsetsUtils.getStoredInsetValues().getBottomInsetInPx());
                            }else{
                                webViewContainer.setPadding(0,WindowInsetsUtils.getStoredInsetValues().getTopInsetInPx(),0, WindowInsetsUtils.getStoredInsetValues().getBottomInsetInPx());
                            }
                        }
                    }
                    else if(busEvent.getCode() == 201197){
                        // For 201197, an empty or absent "statusBarColor" leaves the background
                        // unchanged; otherwise Color.parseColor must accept it, for example
                        // "#FF0000", or it throws IllegalArgumentException.
                        String color = (String) busEvent.getData().getOrDefault("statusBarColor", "");
                        if(webViewContainer != null && !color.isEmpty()){
                                webViewContainer.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                }));
    }

    /**
     * Records the plugin as result callback, even when it is null; keepRunning is saved and
     * cleared only when a plugin is given.
     */
    public void startActivityForResult(CordovaPlugin command, android.content.Intent intent,
                                       int requestCode) {
        this.activityResultCallback = command;

        this.activityResultKeepRunning = this.keepRunning;
        if (command != null) {
            keepRunning = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Create a new Cordova interface implementation object
        cordovaInterface = new CitiCordovaInterfaceImpl(getActivity());
        // Inflating through a cloned inflater gives the layout's views a ProxyCordovaContext that
        // wraps the activity and the Cordova interface.
        this.mRoot = inflater.cloneInContext(new ProxyCordovaContext(getActivity(), cordovaInterface)).inflate(R.layout.citi_cordova_fragment,
                container, false);
        webViewContainer = mRoot.findViewById(R.id.webview_container);

        // On recreation the Cordova interface restores its saved state before the web view is
        // built.
        if (savedInstanceState != null) {

            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        mGlassboxManager.init(getActivity());
        // initCookieManager clears all cookies, so the web view starts without cookies until
        // setCookie runs on the first transition event.
        initCookieManager();
        loadConfig();
        Bundle args = getArguments();

        // The creator may hand back a web view still attached to an earlier parent, which is why
        // it is detached below before being added again.
        mCordovaWebView = AppLevelCordovaWebViewCreator.getCordovaWebViewInstance(getActivity().getApplicationContext(), roomKeyValueStore,
                mWebviewNativeInterface, mWebviewHelper,
                preferences, args, pluginEntries, cordovaInterface, keyValueStore,
                mIOdessyManager, mAppFlowPerfLogger, mGlassboxManager, mRulesManager,cacheInterceptManager, mContentManager,
                mOTAManager, getActivity());

        if(mCordovaWebView != null) {
            // A View can have only one parent; adding it to the container while attached elsewhere
            // would throw IllegalStateException.
            if (mCordovaWebView.getView() != null &&
                    mCordovaWebView.getView().getParent() != null) {
                try {
                    ((ViewGroup) mCordovaWebView.getView().getParent()).removeView(mCordovaWebView.getView());
                }catch(Exception e){}
            }

            setCustomWebViewClient(mCordovaWebView);
        }
        if (webViewContainer != null && mCordovaWebView != null && mCordovaWebView.getView() != null) {

            try {
                // When Glassbox is active the web view is attached to its container, and that
                // container is added instead of the web view itself.
                if(mGlassboxManager.isActive()) {
                    mGlassboxManager.attachTo(mCordovaWebView.getView());
                    webViewContainer.addView(mGlassboxManager.getContainerView());
                }else {
                    webViewContainer.removeView(mCordovaWebView.getView());
                    webViewContainer.addView(mCordovaWebView.getView());
                }
            }catch(Exception e){
                Logger2.error(e.getMessage());
            }
        }
        // Overlay starts GONE and is added last to the root, which is cast to ViewGroup, so it
        // sits above the web view container.
        mUIInstanceLoaderBackground = new LinearLayout(getActivity());
        mUIInstanceLoaderBackground.setVisibility(View.GONE);
        ((ViewGroup) mRoot).addView(mUIInstanceLoaderBackground);
        if (mUIInstanceLoaderBackground != null) {
            mGlassboxManager.attachLoaderView(mUIInstanceLoaderBackground);
        }

        subscribeToUIInstanceLoaderEvents();
        // The web view starts INVISIBLE with ADJUST_RESIZE; showWebView(true) reveals it later.
        showWebView(false);

        return mRoot;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed first so no bus or notification handler runs while plugins
        // are being torn down.
        mCompositeDisposable.dispose();
        if (mCordovaWebView!=null && mCordovaWebView.getPluginManager() != null) {
            try {
                mCordovaWebView.getPluginManager().onDestroy();
            }catch(Exception e){}
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the whole subtree from accessibility services while the fragment is not shown.
     */
    public void onFragmentInvisible() {
        if (getView() != null) {
            getView().setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Makes the subtree accessible again and moves accessibility focus to the root view.
     */
    public void onFragmentVisible() {

        if (getView() != null) {
            getView().setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // ADJUST_NOTHING is restored only while the web view is visible, matching showWebView;
        // onStop always returns to ADJUST_RESIZE.
        if(mCordovaWebView != null && mCordovaWebView.getView() != null && mCordovaWebView.getView().getVisibility() == View.VISIBLE){
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Transparent background so whatever lies behind the fragment shows through areas the web
        // view does not cover.
        this.getView().setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Parses the app's Cordova config; the activity intent's extras are set as the preferences
     * bundle, so they take part in preference lookups.
     */
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    /**
     * Writes the stored cookie value into CookieManager for the fixed URL's scheme and host, then
     * sets the store's flag so a later bus event 112 copies it back.
     */
    public void setCookie() {
        URL domainUrl= null;
        try {
            domainUrl = new URL("https://mobile.app.example/GMP/JSO/presignon/launch.action");
            // Only protocol and host are kept; path and any port are dropped from the cookie
            // origin.
            String dynamicCookieStorePath = domainUrl.getProtocol() + "://" + domainUrl.getHost();
            if(mCookieManager==null){
                initCookieManager();
            }
            mCookieManager.setCookie(dynamicCookieStorePath,mCookieStore.getCookieValue());
            mCookieStore.setEnabled(true);
            Logger2.debug("Setting cookie in webview "+dynamicCookieStorePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current WebView cookie into the store once per setCookie, because the flag is
     * cleared after the copy.
     */
    private void resetCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            if (mCookieStore.isEnabled()) {
                URL domainUrl = new URL("https://mobile.app.example/GMP/JSO/presignon/launch.action");
                String dynamicCookieStorePath = domainUrl.getProtocol() + "://" + domainUrl.getHost();
                mCookieStore.setCookieValue(cookieManager.getCookie(dynamicCookieStorePath));
                Logger2.debug("Setting cookie in cookiestore " + dynamicCookieStorePath);
                mCookieStore.setEnabled(false);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as resetCookie but ignores and leaves the store's enabled flag unchanged.
     */
    private void resetCookieForced() {
        try {
            URL domainUrl = new URL("https://mobile.app.example/GMP/JSO/presignon/launch.action");
            String dynamicCookieStorePath = domainUrl.getProtocol() + "://" + domainUrl.getHost();
            if (mCookieManager == null) {
                initCookieManager();
            }
            mCookieStore.setCookieValue(mCookieManager.getCookie(dynamicCookieStorePath));
            Logger2.debug("Setting cookie in cookiestore forced" + dynamicCookieStorePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the engine to SystemWebViewEngine and replaces both clients on the underlying android
     * WebView; another engine type would throw ClassCastException.
     */
    public void setCustomWebViewClient(CordovaWebView webView) {
        if(webView != null && webView.getEngine() != null){
        SystemWebViewEngine sysEngine = (SystemWebViewEngine) webView
                .getEngine();
        ((WebView) sysEngine.getView()).setWebViewClient(new CitiCustomWebViewClient(
                sysEngine, getActivity(), cacheInterceptManager, mContentManager, mOTAManager,mIOdessyManager,mAppFlowPerfLogger, keyValueStore, mGlassboxManager,mRulesManager));
        ((WebView) sysEngine.getView()).setWebChromeClient(new CustomWebChromeClient(sysEngine));
    }
    }

    /**
     * Visibility and soft input mode change only when the state actually differs; hiding uses
     * INVISIBLE, which keeps the web view's layout space.
     */
    public void showWebView(boolean show) {
        if (mCordovaWebView != null) {
            if (show) {
                if (mCordovaWebView.getView().getVisibility() != View.VISIBLE) {
                    mCordovaWebView.getView().setVisibility(View.VISIBLE);
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            } else if (mCordovaWebView.getView().getVisibility() != View.INVISIBLE) {
                mCordovaWebView.getView().setVisibility(View.INVISIBLE);
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    /**
     * Push an event to the web portion of the app.
     *
     * @param notification
     *            notification to dispatch to the web portion of the app
     */

    public void execute(Notification notification) {

        // Routes the event: the weak-profile check posts bus event 1456 instead,
        // "fetchLocalStorage" (exact case) goes the non-transition path, and everything else goes
        // the transition path.
        try {
            if (!TextUtils.isEmpty(Notification.eventNameOf(notification))
                    && isWeakProfileRestrictedFor(Notification.eventNameOf(notification))) {
                BusEvent event = new BusEvent("weak_profile_event", 1456);
                EventBus.getInstance().post(event);
            } else if (notification.getEventName().equals(
                    "fetchLocalStorage")) {
                // execute UI non-transition events.
                executeNonUITransitionEvent(notification);
            } else {
                // execute UI transition events
                executeUITransitionEvent(notification);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    private boolean isWeakProfileRestrictedFor(String eventName)
            throws JSONException {
        return false;
    }

    /**
     * Returns the "weakProfileRestrictedList_Android" array from the "Flash" rule, or null when
     * the rule is absent or the key is missing, since getJSONArray throws and the exception is
     * caught.
     */
    private JSONArray getWeakProfileEventNameList() {
        JSONArray weakProfileEventNameList = null;
            JSONObject flashJsonObject = (JSONObject) mRulesManager.getRuleValue(
                    "Flash", null);
        try {
            if(flashJsonObject != null)
                weakProfileEventNameList = flashJsonObject.getJSONArray("weakProfileRestrictedList_Android");
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return weakProfileEventNameList;
    }

    /**
     * True only when the flash manager is enabled and active and the session's ProfileData is a
     * LoginResponse reporting a weak profile.
     */
    public boolean getFlashWeakProfileIndicator() {
        Object profileData = mSessionManager.getStore().get(
                "ProfileData");
        LoginResponse loginResponse = null;
        if (profileData instanceof LoginResponse)
            loginResponse = (LoginResponse) profileData;

        Object weakProfileRuleObject=mRulesManager.getRule("weakProfileInterdiction");
        if (weakProfileRuleObject instanceof JSONObject){
            JSONObject weakProfileRuleJSONObject=((JSONObject) weakProfileRuleObject).optJSONObject("payAll");
            if(weakProfileRuleJSONObject!= null)
                weakProfileRuleJSONObject.optBoolean("isWeakRestricted", false);
        }
        // isEnabled is checked first and short-circuits the remaining checks.
        return mFlashManager.isEnabled() &&
                (loginResponse != null && loginResponse.isWeakProfileIndicator()) && mFlashManager.isActive();
    }

    /**
     * Chrome client that suppresses web console messages.
     */
    public class CustomWebChromeClient
            extends org.apache.cordova.engine.SystemWebChromeClient {
        public CustomWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * Returning true marks every console message as handled, so none reaches the default
         * WebView logging.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return true; /* return true if the message is consumed */
        }
    }

    /**
     * Enables cookies and removes session and persistent cookies; any exception is swallowed and
     * logged only when its message mentions WebView.
     */
    private void initCookieManager() {
        try {
            mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            mCookieManager.removeSessionCookie();
            mCookieManager.removeAllCookie();
        } catch (Exception e) {

            if (e.getMessage() != null && e.getMessage().contains("WebView")) {
                Logger2.error("Failed to load WebView."+e.getMessage());

            }
        }
    }

    /**
     * Four bus subscriptions drive the overlay: 810 saves a screenshot into it, 1120 clears it,
     * 131 makes it invisible and 1119 shows it again after one second.
     */
    private void subscribeToUIInstanceLoaderEvents() {
        mCompositeDisposable
                .add(EventBus.getInstance()
                        .observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() ==
                                810)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
                            if (busEvent != null) {
                                saveOdysseyUIInstance();
                            }
                        }));

        mCompositeDisposable
                .add(EventBus.getInstance()
                        .observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() ==
                         1120)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
                            if (busEvent != null) {
                                clearOdysseyUIInstance();
                            }
                        }));

        mCompositeDisposable
                .add(EventBus.getInstance()
                        .observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() ==
                                131)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
                            if (busEvent != null) {
                                if (mUIInstanceLoaderBackground != null) {
                                    mUIInstanceLoaderBackground.setVisibility(View.INVISIBLE);
                                }
                            }
                        }));
        mCompositeDisposable
                .add(EventBus.getInstance()
                        .observe(BusEvent.class)
                        .filter(busEvent -> busEvent.getCode() ==
                                1119)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> {
            if (busEvent != null) {
                        if (mUIInstanceLoaderBackground != null) {
                            // The Handler binds to the current looper, which is the main thread
                            // because of observeOn; the overlay becomes visible after 1000 ms
                            // regardless of events arriving in between.
                            new Handler().postDelayed(() -> {
                                mUIInstanceLoaderBackground.setVisibility(View.VISIBLE);
                            },1000);
                        }
                    }
                }));
    }

    /**
     * Renders the root through its drawing cache and copies the bitmap, so disabling the cache
     * afterwards leaves the copy intact; any Throwable, including OutOfMemoryError, yields null.
     */
    private Drawable takeScreenshot() {
        Drawable bitmapDrawable=null;
        try {
            View v1 = mRoot;
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        } catch (Throwable e) {
            Logger2.error("Error in taking screen shot" + e.getMessage());
        }
        return bitmapDrawable;
    }

    /**
     * Shows the snapshot of the current root in the overlay above the web view; nothing changes
     * when the capture fails.
     */
    private void saveOdysseyUIInstance() {
        Drawable screeenShot= takeScreenshot();
        if (screeenShot != null && mUIInstanceLoaderBackground != null) {
            mUIInstanceLoaderBackground.setBackground(screeenShot);
            mUIInstanceLoaderBackground.setVisibility(View.VISIBLE);
        }
    }
}
