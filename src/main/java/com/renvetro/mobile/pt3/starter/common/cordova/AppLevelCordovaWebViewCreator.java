/*
 * Creates and keeps one process-wide Cordova web view and decides which web page it opens first.
 * getCordovaWebViewInstance stores every dependency in a static singleton on the first call, then
 * createCordovaWebViewInstance builds the engine, applies settings and the user agent, initialises
 * plugins, attaches the custom client and loads a launch page. Later calls only point the existing
 * view at the new activity, so the view and its page survive activity changes. Each launch address
 * is first written to the shared static GMPAppUtils.URL_LAUNCH and then loaded. If the stored
 * migration flag is not "true", a migration page loads first, and the real page loads once
 * migrationListenerEvent fires.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.cache.WebInterceptor;

import glassbox.GlassboxManager;

import common.LiveEvent;

import features.FeatureFlags;

import app.content.ContentApi;

import app.config4.ConfigStore;

import rules.RulesManager;

import app.logging2.Logger2;

import useragent.UserAgentHelper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.CustomSystemWebViewEngine;
import org.apache.cordova.engine.SystemWebViewEngine;

public class AppLevelCordovaWebViewCreator {

    /**
     * Preferences handed to both engine creation and init. The "webview" entry is overwritten
     * before the engine is built.
     */
    private CordovaPreferences cordovaPreferences;
    private Context appContext;
    private CordovaWebViewImpl mCordovaWebView;
    private IRoomKeyValueStore roomKeyValueStore;
    private IKeyValueStore iKeyValueStore;
    /**
     * Wraps the current activity so the same web view can be moved to a later activity by swapping
     * its base context.
     */
    private MutableContextWrapper mMutableContext;
    private ArrayList<PluginEntry> pluginEntries;
    private WebviewNativeInterface mWebviewNativeInterface;
    private CitiCordovaInterfaceImpl cordovaInterface;
    private Bundle bundleArgs;
    private FeatureFlags mIOdessyManager;
    private AppFlowPerfLogger mAppFlowPerfLogger;
    private WebviewHelper mWebviewHelper;
    private GlassboxManager mGlassboxManager;
    private RulesManager mRulesManager;
    private WebInterceptor mCacheinterceptManager;
    private ContentApi mContentManager;
    private ConfigStore mOtaManager;

    /**
     * The single shared instance. It stays set until clearInstance, and the static helpers below
     * do nothing useful while it is null.
     */
    private static AppLevelCordovaWebViewCreator appLevelCordovaWebViewCreator;

    private AppLevelCordovaWebViewCreator(){

    }

    /**
     * Destroys the web view before dropping the instance, so the next getCordovaWebViewInstance
     * call builds a completely new one.
     */
    public static void clearInstance(){
        appLevelCordovaWebViewCreator.destroyWebview();
        appLevelCordovaWebViewCreator = null;
    }
    private void createCordovaWebViewInstance(Activity activity){
        // Makes createEngine instantiate CustomSystemWebViewEngine instead of the engine class
        // named in config.
        cordovaPreferences.set("webview", CustomSystemWebViewEngine.class.getCanonicalName());
        try {
            // The mutable wrapper is tried first so the view's context can be rebased later. If
            // that throws, the application context is tried. If both throw, mCordovaWebView stays
            // null, the setup block is skipped, and later loads fail inside
            // loadCordovaWebViewUrl's catch.
            this.mCordovaWebView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(mMutableContext, cordovaPreferences));
        } catch (Exception e) {
            try {
                this.mCordovaWebView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(appContext, cordovaPreferences));
            } catch (Exception  E) {
                Logger2.debug("Failed to create webview"+E.getMessage());
            }
        }
        FrameLayout.LayoutParams params;
        if (this.mCordovaWebView != null) {
            SystemWebViewEngine systemWebViewEngine = (SystemWebViewEngine) mCordovaWebView.getEngine();
            if (systemWebViewEngine.getView() instanceof WebView) {
                WebView webView = (WebView) systemWebViewEngine.getView();
               Logger2.error("before Custem agent ="+webView.getSettings().getUserAgentString());
                // Prepends an app-specific agent, built from a string resource and the hybrid
                // type, to the platform agent, separated by "/".
                String varUserAgent = UserAgentHelper.Companion.buildUserAgent(appContext.getString(2131951802), Constants.RequestHeaderConstants.hybridType);
                varUserAgent = varUserAgent+"/"+webView.getSettings().getUserAgentString();
                webView.getSettings().setUserAgentString(varUserAgent);
               Logger2.error("after Custem agent ="+webView.getSettings().getUserAgentString().toString());
            }
            setupWebView(systemWebViewEngine);
            // Gives the view a fixed id.
            this.mCordovaWebView.getView().setId(100);
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.mCordovaWebView.getView().setLayoutParams(params);

            // init is skipped for a view that is already initialised, so plugins are not
            // registered twice.
            if (!this.mCordovaWebView.isInitialized())
                this.mCordovaWebView.init(this.cordovaInterface, pluginEntries, cordovaPreferences);
            this.cordovaInterface.onCordovaInit(this.mCordovaWebView.getPluginManager());

            // Attaches mGlassboxManager to the view only after the view and its plugins are ready.
            mGlassboxManager.attachToView(this.mCordovaWebView.getView());
            // The client is set after init, so it replaces any client the engine installed during
            // initialisation.
            setCustomWebViewClient(this.mCordovaWebView, activity, systemWebViewEngine);
        }
        // When Odyssey is enabled, the migration check is bypassed and the Odyssey page loads
        // directly. A malformed URL falls back to the fixed launch action address.
        if( this.mIOdessyManager.isOdysseyEnabled()) {
            Logger2.debug("Is Odyssey gmcore index.html");
            try {
                generateOdysseyUrl();
                Logger2.debug("Odyssey Launching url in webview =====> " + GMPAppUtils.URL_LAUNCH);
                loadCordovaWebViewUrl(GMPAppUtils.URL_LAUNCH);
            } catch (MalformedURLException e) {
                loadCordovaWebViewUrl("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
               Logger2.error("Exception in core index html " + e.getMessage());
                pushWebViewClientLogToServer("WebView_Load", "AppLevelCordovaWebViewCreator", "Exception in core index html " + e.getMessage());
            }
        }
        else{
            // The stored flag decides the path. "true" loads the normal page, using isCardOnly
            // from the bundle or false when there is no bundle. Any other value, or a read error,
            // starts the migration page instead. The callbacks use the static instance, which is
            // already assigned before this method runs.
            iKeyValueStore.retrieveString("IS_HTML5_STORAGE_RETRIEVED", "false").subscribe(
                    flag -> {
                        if(flag.equals("true")){
                            Logger2.debug("IS_HTML5_STORAGE_RETRIEVED flag already Stored");
                            if(appLevelCordovaWebViewCreator.bundleArgs != null) {
                                boolean isCardOnly = appLevelCordovaWebViewCreator.bundleArgs.getBoolean("isCardOnly", false);
                                appLevelCordovaWebViewCreator.loadUrlFor(isCardOnly);
                            }
                            else{
                                appLevelCordovaWebViewCreator.loadUrlFor(false);
                            }
                        }
                        else
                        {
                            appLevelCordovaWebViewCreator.loadUrlForDataMigration();
                        }

                    },
                    error -> {
                        Logger2.debug("IS_HTML5_STORAGE_RETRIEVED flag not available Error "+error);
                        appLevelCordovaWebViewCreator.loadUrlForDataMigration();
                    }
            );

        }
        // Logged for every creation attempt, including one where the view could not be built.
        pushWebViewClientLogToServer("WebView_Load", "AppLevelCordovaWebViewCreator", "Web view initiated from native");
        setFocusToWebViewForApi28AndAbove();

    }

    /**
     * Lets Cordova release the plugins and the web view.
     */
    private void destroyWebview(){
        mCordovaWebView.handleDestroy();
    }

    private void generateGMUrl() throws MalformedURLException {
        URL linkActionUrl = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
        String URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/GMPWEB/gmindex.html";
        Logger2.debug("out::: ");

        if(isGMInterceptEnabled()) {
            Logger2.debug("XXXXXXXXXXX GM Intercept enabled XXXXXXXXXXXXXXXXXX, loading gmcoreindex");
            URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/GMPWEB/gmcoreindex.html";
        }
        GMPAppUtils.URL_LAUNCH = mWebviewHelper.createLaunchUrl(URL_LAUNCH, appContext);


    }

    private void generateM63Url() throws MalformedURLException {

        URL linkActionUrl = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
        String URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/m63/index.html";

        GMPAppUtils.URL_LAUNCH = mWebviewHelper.createLaunchUrl(URL_LAUNCH, appContext);
    }

    /**
     * Picks the Odyssey page from rule cmv3/isGMUISunsetEnabled. The rule counts only when it is a
     * Boolean; a missing rule or any other type means false. Sunset true, with intercept, gives
     * /m63/index.html. Sunset false gives /GMPWEB/gmcoreindex.html, or gmindex.html without
     * intercept. The flag's value is also recorded as a performance log entry.
     */
    private void generateOdysseyUrl() throws MalformedURLException {

        URL linkActionUrl = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");

        boolean isGMUISunsetEnabled = false;
        if(mRulesManager.getRuleValue("cmv3",
            "isGMUISunsetEnabled")instanceof Boolean){
            isGMUISunsetEnabled = (Boolean) mRulesManager.getRuleValue("cmv3",
                    "isGMUISunsetEnabled");
        }
        mAppFlowPerfLogger.setModuleName("PreLogin");
        mAppFlowPerfLogger.setPageName("WEB_VIEW_INITIALIZATION");
        mAppFlowPerfLogger.setStatus("isGMUISunsetEnabled:"+isGMUISunsetEnabled);
        mAppFlowPerfLogger.recordTheLog();
        String URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/GMPWEB/gmindex.html";
        Logger2.debug("out::: ");

        if(isGMUISunsetEnabled){
            if(isGMInterceptEnabled()) {
                Logger2.debug("XXXXXXXXXXX GM Intercept enabled XXXXXXXXXXXXXXXXXX, loading index");
                URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/m63/index.html";
                GMPAppUtils.URL_LAUNCH = mWebviewHelper.createLaunchUrl(URL_LAUNCH, appContext);
            }
        }
        else{
            if(isGMInterceptEnabled()) {
                Logger2.debug("XXXXXXXXXXX GM Intercept enabled XXXXXXXXXXXXXXXXXX, loading gmcoreindex");
                URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/GMPWEB/gmcoreindex.html";
            }
            GMPAppUtils.URL_LAUNCH = mWebviewHelper.createLaunchUrl(URL_LAUNCH, appContext);
        }

    }

    /**
     * Only the first call uses these arguments. On later calls, everything except
     * cordovaInterface's activity is ignored: the stored wrapper and the stored interface are
     * pointed at that activity, and the existing view is returned. The result can be null if the
     * engine could not be created.
     */
    public static CordovaWebView getCordovaWebViewInstance(Context appContext,IRoomKeyValueStore roomKeyValueStore, WebviewNativeInterface webviewNativeInterface, WebviewHelper webviewHelper, CordovaPreferences cordovaPreferences, Bundle bundleArgs,
                                                           ArrayList<PluginEntry> pluginEntries, CitiCordovaInterfaceImpl cordovaInterface, IKeyValueStore iKeyValueStore, FeatureFlags mIOdessyManager,
                                                           AppFlowPerfLogger mAppFlowPerfLogger, GlassboxManager mGlassboxManager, RulesManager mRulesManager, WebInterceptor mCacheinterceptManager, ContentApi mContentManager,ConfigStore mOtaManager,Activity context){
        if(appLevelCordovaWebViewCreator == null){
            appLevelCordovaWebViewCreator = new AppLevelCordovaWebViewCreator();
            appLevelCordovaWebViewCreator.appContext = appContext;
            appLevelCordovaWebViewCreator.mMutableContext = new MutableContextWrapper(cordovaInterface.getActivity());
            appLevelCordovaWebViewCreator.mWebviewNativeInterface = webviewNativeInterface;
            appLevelCordovaWebViewCreator.mWebviewHelper = webviewHelper;
            appLevelCordovaWebViewCreator.bundleArgs = bundleArgs;
            appLevelCordovaWebViewCreator.pluginEntries = pluginEntries;
            appLevelCordovaWebViewCreator.cordovaInterface = cordovaInterface;
            appLevelCordovaWebViewCreator.cordovaPreferences = cordovaPreferences;
            appLevelCordovaWebViewCreator.roomKeyValueStore = roomKeyValueStore;
            appLevelCordovaWebViewCreator.iKeyValueStore = iKeyValueStore;
            appLevelCordovaWebViewCreator.mIOdessyManager = mIOdessyManager;
            appLevelCordovaWebViewCreator.mAppFlowPerfLogger = mAppFlowPerfLogger;
            appLevelCordovaWebViewCreator.mGlassboxManager = mGlassboxManager;
            appLevelCordovaWebViewCreator.mRulesManager = mRulesManager;
            appLevelCordovaWebViewCreator.mCacheinterceptManager = mCacheinterceptManager;
            appLevelCordovaWebViewCreator.mContentManager = mContentManager;
            appLevelCordovaWebViewCreator.mOtaManager = mOtaManager;
            // Runs only after all fields are set, because creation and the subscribe callbacks
            // read them through the static instance.
            appLevelCordovaWebViewCreator.createCordovaWebViewInstance(context);
        }
        else{
            appLevelCordovaWebViewCreator.mMutableContext.setBaseContext(cordovaInterface.getActivity());
            appLevelCordovaWebViewCreator.cordovaInterface.setActivity(cordovaInterface.getActivity());
        }
        return appLevelCordovaWebViewCreator.getmCordovaWebView();
    }

    /**
     * Holds "MIGRATION_SUCCESS" once loadUrlFor has run. It is static, so the value survives
     * clearInstance.
     */
    private static LiveEvent<String> migrationDataCompleted = new LiveEvent<>();
    /**
     * Any value posted here triggers loadUrlFor through the observer from
     * registerMigrationCompletedlistener; the Boolean itself is ignored.
     */
    private static LiveEvent<Boolean> migrationListenerEvent = new LiveEvent<>();
    public static LiveEvent<String> getMigrationDataCompleted() {
        return migrationDataCompleted;
    }
    public static LiveEvent<Boolean> getMigrationListenerEvent(){
        return migrationListenerEvent;
    }


    /**
     * Like isTWMarket and isEMEAMarket, this returns false, so in loadUrlFor and
     * reloadWebViewPrivate the page choice comes down to the Odyssey flag and then isCardOnly.
     */
    private boolean isCNMarket(){
        return false;
    }
    private boolean isTWMarket(){
        return false;
    }

    /**
     * Both branches return true, whatever the country code is.
     */
    public static boolean isGMInterceptEnabled(){
        if(AppConfigHelper.getCurrentCountryCode().equalsIgnoreCase("SG") || AppConfigHelper.getCurrentCountryCode().equalsIgnoreCase("PB")){
            return true;
        }else{
            return true;
        }
    }

    private boolean isEMEAMarket(){
        return false;
    }


    /**
     * Any load failure, including a null view, is logged and swallowed, so callers never see it.
     */
    private void loadCordovaWebViewUrl(String URL_LAUNCH){
        try {
            mCordovaWebView.loadUrl(URL_LAUNCH);

        }catch (Exception e){
            Logger2.error("Exception in loading url "+e.getMessage());
        }
    }
    /**
     * Marks migration as complete before choosing a page. Example: Odyssey off and isCardOnly true
     * gives the m63 index page, and isCardOnly false gives the GMPWEB page. A malformed URL loads
     * the launch action address instead.
     */
    private void loadUrlFor(boolean isCardOnly){
        try {
            getMigrationDataCompleted().setValue("MIGRATION_SUCCESS");
            if( mIOdessyManager.isOdysseyEnabled()) {
                generateOdysseyUrl();
            }else if(isEMEAMarket()){
                generateGMUrl();
            }
            else if(isTWMarket()){
                generateGMUrl();
            }
            else if(isCNMarket()){
                generateGMUrl();
            }
            else if (isCardOnly){
                generateM63Url();
            }else {
                generateGMUrl();
            }
            Logger2.debug("Launching url in webview =====> " + GMPAppUtils.URL_LAUNCH);
            loadCordovaWebViewUrl(GMPAppUtils.URL_LAUNCH);

        } catch (MalformedURLException e) {
            loadCordovaWebViewUrl("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            e.printStackTrace();
        }
    }

    /**
     * An "A_User_Agent" entry is also recorded as an ordinary performance log. Every call records
     * an error-style entry with the module and page names, and pushes the logs at once. An empty
     * message leaves the logger's error text untouched.
     */
    private void pushWebViewClientLogToServer(String modulename, String pagename, String error){
        if("A_User_Agent".equals(pagename)) {
            mAppFlowPerfLogger.setModuleName(modulename);
            mAppFlowPerfLogger.setPageName(pagename);
            mAppFlowPerfLogger.recordTheLog();
        }

        mAppFlowPerfLogger.setErrorModuleName(modulename);
        mAppFlowPerfLogger.setErrorPageName(pagename);
        if(!TextUtils.isEmpty(error)){
            mAppFlowPerfLogger.setError(error);
        }
        mAppFlowPerfLogger.recordTheErrorLog();
        mAppFlowPerfLogger.pushLogsToServer(true);
    }


    public CordovaWebView getmCordovaWebView(){
        return mCordovaWebView;
    }

    /**
     * True only when the migration event holds "MIGRATION_SUCCESS", compared without regard to
     * case. It is false before the first loadUrlFor.
     */
    public static boolean isMigrationSuccess(){
        return !StringUtils.isNullOrEmpty(migrationDataCompleted.getValue()) && migrationDataCompleted.getValue().equalsIgnoreCase("MIGRATION_SUCCESS");
    }

    public void registerMigrationCompletedlistener(){
        // isCardOnly is read once, here, and captured for the observer.
        final boolean isCardOnly = bundleArgs != null && bundleArgs.getBoolean("isCardOnly", false);
        try {
            // The observer is tied to the activity's lifecycle. If the activity is not a
            // BaseActivity, or observing fails, the normal page loads immediately instead of
            // waiting.
            migrationListenerEvent.observe((BaseActivity) cordovaInterface.getActivity(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isAdded) {
                    loadUrlFor(isCardOnly);
                }
            });
        }catch (Exception e){
            loadUrlFor(isCardOnly);
        }

    }

    public void loadUrlForDataMigration(){
        try {
            registerMigrationCompletedlistener();
            URL linkActionUrl = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            String URL_LAUNCH = linkActionUrl.getProtocol() + "://" + linkActionUrl.getHost() + "/coremigration.html";

            GMPAppUtils.URL_LAUNCH = mWebviewHelper.createLaunchUrl(URL_LAUNCH, appContext);
            Logger2.debug("Launching url in webview =====> " + GMPAppUtils.URL_LAUNCH);
            loadCordovaWebViewUrl(GMPAppUtils.URL_LAUNCH);

        } catch (MalformedURLException e) {
            loadCordovaWebViewUrl("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no instance exists. Any exception is discarded.
     */
    public static void reloadWebView(boolean forceReload){
        try{
            if (appLevelCordovaWebViewCreator != null) {
                    appLevelCordovaWebViewCreator.reloadWebViewPrivate(forceReload);
            }
        }
        catch (Exception e){
        }
    }

    /**
     * Recomputes the launch address with the same priority as loadUrlFor, without the CN branch
     * and without setting the migration event.
     */
    private void reloadWebViewPrivate(boolean forceReload){
        try{
            if(appLevelCordovaWebViewCreator.mCordovaWebView == null)
                return;
            try {
                boolean isCardOnly = appLevelCordovaWebViewCreator.bundleArgs != null
                        && appLevelCordovaWebViewCreator.bundleArgs.getBoolean("isCardOnly", false);
                if (mIOdessyManager.isOdysseyEnabled()) {
                    generateOdysseyUrl();
                } else if (isEMEAMarket()) {
                    generateGMUrl();
                } else if (isTWMarket()) {
                    generateGMUrl();
                } else if (isCardOnly) {
                    generateM63Url();
                } else {
                    generateGMUrl();
                }
                Logger2.debug("Launching url in webview =====> " + GMPAppUtils.URL_LAUNCH);
                try {
                    if (!forceReload) {
                        // A soft reload runs JavaScript that sets window.location.href in the
                        // current page, and avoids a native load.
                        loadCordovaWebViewUrl("javascript:window.location.href='" + GMPAppUtils.URL_LAUNCH + "'");
                    } else {
                        // A forced reload loads the address natively, without recreating plugins.
                        mCordovaWebView.loadUrlIntoView(GMPAppUtils.URL_LAUNCH, false);
                    }
                }catch (Exception exec){
                    Logger2.error("Exception in loading url "+exec.getMessage());
                }
                // Reported as "Success" even when the load call above threw, because that
                // exception is caught inside.
                pushWebViewClientLogToServer("WebView_Reload","A_Angular","Success");
            } catch (MalformedURLException e) {
                Logger2.debug("Launching URL in webview ====> reloadWebViewPrivate " + e.getMessage());
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the engine's client with the custom one, passing the interceptor, content, config,
     * rules and logging dependencies. The activity argument is the one given on the first
     * creation.
     */
    private void setCustomWebViewClient(CordovaWebView cordovaWebView, Activity context, SystemWebViewEngine systemViewEngine){
        if(cordovaWebView !=null && cordovaWebView.getEngine() !=null){
            WebView systemWebView = (WebView) systemViewEngine.getView();
            systemWebView.setWebViewClient(new CitiCustomWebViewClient( systemViewEngine, context, mCacheinterceptManager, mContentManager, mOtaManager, mIOdessyManager, mAppFlowPerfLogger, iKeyValueStore, mGlassboxManager,mRulesManager));
          }

    }

    // Requests focus for the web view on touch down/up when it does not have it.
    private void setFocusToWebViewForApi28AndAbove() {
        // Skipped when creation failed, because there is no view to attach the listener to.
        if (mCordovaWebView != null && mCordovaWebView.getView()!=null) {
            mCordovaWebView.getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                    }
                    // Returning false leaves the event unconsumed, so the web view still handles
                    // the touch normally.
                    return false;
                }
            });
        }
    }
    private void setupJavaScriptInterface(WebView webView){
        // Exposes the native interface to page JavaScript as M63CoreNativeInterface. Android
        // injects it on the next page load, so this must run before the first URL is loaded.
        webView.addJavascriptInterface(mWebviewNativeInterface, "M63CoreNativeInterface");

    }

    private void setupWebView(SystemWebViewEngine systemViewEngine){
        WebView systemWebView = (WebView) systemViewEngine.getView();
        // Clears any history left on the view, so back navigation starts empty.
        systemWebView.clearHistory();
        systemWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        systemWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        systemWebView.getSettings().setAllowFileAccess(true);
        systemWebView.getSettings().setDomStorageEnabled(true);
        // Fixes text zoom at 100 percent, so the system font-size setting does not rescale the
        // page.
        systemWebView.getSettings().setTextZoom(100);
        // Debugging is a static, process-wide switch and affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        systemWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //enable browser security
        UIUtils.enableBrowserSecurity(systemWebView);
        setupJavaScriptInterface(systemWebView);

        // Logs the agent as it is at this point, before this method's own prefix is added.
        if(systemWebView.getSettings()!= null)
            pushWebViewClientLogToServer("WebView_Info","A_User_Agent",systemWebView.getSettings().getUserAgentString());

        String varUserAgent = UserAgentHelper.Companion.buildUserAgent(appContext.getResources().getString(2131951802), Constants.RequestHeaderConstants.hybridType);
        varUserAgent = varUserAgent+"/"+systemWebView.getSettings().getUserAgentString();
        systemWebView.getSettings().setUserAgentString(varUserAgent);
    }


}
