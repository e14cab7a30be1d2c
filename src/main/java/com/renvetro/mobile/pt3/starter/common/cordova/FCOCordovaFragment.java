/*
 * Hosts a Cordova web view inside a fragment and opens a web acquisition flow whose start URL is
 * built from the fragment's arguments. onCreateView builds the Cordova interface, reads the config
 * preferences and plugins, configures the WebView engine, optionally refreshes the session cookie,
 * then builds the URL and loads it. After that, execute() turns Notifications into scripts from
 * the injected helper and runs them in the same web view, passing a refresh flag that is set when
 * the service API token changes. A bus subscription opened during web view setup starts a native
 * PDF screen. Activity and permission results are forwarded to the registered plugin and to the
 * Cordova interface.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.cache.WebInterceptor;

import navigation.DashboardNavigator;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import features.FeatureFlags;

import app.api.ServiceApi;

import app.context.SessionPrefs;

import app.cookie2.CookieSettings;

import app.login3.LoginNavigationControllerImpl;

import app.logging2.Logger2;

import accessibility.AccessibilityManager2;

import injection.FragmentInjector;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.cordova.ConfigXmlParser;
import androidx.appcompat.app.AppCompatActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

public class FCOCordovaFragment extends InsetHandledFragment {
    /**
     * Its state is passed into every script that executeEventInWebview generates.
     */
    @Inject
    FeatureFlags mIOdessyManager;

    @Inject
    AccessibilityManager2 mAccessibilityManager;

    /**
     * Supplies the token that executeUITransitionEvent compares with the cached one to decide the
     * refresh flag.
     */
    @Inject
    public ServiceApi mE2EManager;

    /**
     * Holds the cookie value that setCookie copies into the web view, plus an enabled flag that
     * setCookie sets and resetCookie checks and clears.
     */
    @Inject
    public CookieSettings mCookieStore;
    /**
     * Assigned in onCreateView; setCookie writes through it, so setCookie relies on onCreateView
     * having run first.
     */
    CookieManager mCookieManager;
    private CordovaWebView mCordovaWebView;
    /**
     * Plugin that receives the next onActivityResult; set by startActivityForResult or
     * setActivityResultCallback.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected boolean keepRunning = true;
    /**
     * Holds the value keepRunning had just before startActivityForResult cleared it.
     */
    protected boolean activityResultKeepRunning;

    /**
     * preferences, launchUrl and pluginEntries are filled by loadConfig; the engine creation and
     * init in onCreateView read them.
     */
    protected CordovaPreferences preferences;
    protected String launchUrl;
    protected ArrayList<PluginEntry> pluginEntries;

    /**
     * Recreated on every onCreateView, wrapping the current hosting activity.
     */
    protected CordovaInterfaceImpl cordovaInterface;

    /**
     * Collects the PDF event subscription; onDestroyView clears it so a later view can add a new
     * one, and onDestroy disposes it for good.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The arguments carry the keys read in onCreateView, such as needShowTitle,
     * isSessionCookieSet, offerId, segCode and urlCbolAcqFragment.
     */
    public static FCOCordovaFragment newInstance(Bundle args) {
        FCOCordovaFragment fragment = new FCOCordovaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    public WebviewHelper mWebviewHelper;

    @Inject
    public WebviewNativeInterface mWebviewNativeInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The @Inject fields are filled before the rest of creation, so they are already set when
        // onCreateView runs.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
    }
    /**
     * Passed to the custom web view client in setupWebView.
     */
    @Inject
    WebInterceptor cacheInterceptManager;


    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        cordovaInterface = new CordovaInterfaceImpl((AppCompatActivity) getActivity());
        // The layouts are inflated with a context built from the activity and the Cordova
        // interface, not with the plain activity context.
        inflater = inflater.cloneInContext(new ProxyCordovaContext(getActivity(), cordovaInterface));
        View rootView =null;
        // Show a header with back navigation when requested
        if (getArguments() != null && getArguments().getBoolean("needShowTitle", false)) {
            rootView = inflater.inflate(R.layout.fragment_fco_cordova_header, container, false);
            CitiHeaderView citiHeaderView = rootView.findViewById(R.id.citiHeaderView);
            citiHeaderView.setVisibility(View.VISIBLE);
            citiHeaderView.setLeftIconOnClickListener((view) -> navigateUp());
        } else {
            rootView = inflater.inflate(R.layout.fragment_fco_cordova, container, false);
        }
        // Saved Cordova state is restored into the new interface before the web view is
        // initialised.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        // A missing key counts as true, the same default used further down, so by default old
        // session cookies are removed here and setCookie runs later.
        if (getArguments() != null && getArguments().getBoolean("isSessionCookieSet", true)) {
          // Clear session cookies before the session cookie is set again
            mCookieManager.removeSessionCookie();
        }
        // Must come before createEngine, which reads the preferences that loadConfig fills.
        loadConfig();
        mCordovaWebView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(getActivity(), preferences));
        // setupWebView also subscribes to the PDF event, so each call of onCreateView adds one
        // subscription, which onDestroyView clears.
        setupWebView((SystemWebViewEngine) mCordovaWebView.getEngine());
        mCordovaWebView.getView().setId(100);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mCordovaWebView.getView().setLayoutParams(params);
        // init wires in the plugins and preferences; onCordovaInit then gives the plugin manager
        // to the interface, so it has to come after init.
        if (!mCordovaWebView.isInitialized()) {
            //Loading webView
            mCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(mCordovaWebView.getPluginManager());
        // Read the fragment arguments
        String applicationId = "";
        if (getArguments() != null && getArguments().get("applicationId") != null) {
            applicationId = getArguments().getString("applicationId");
        }
        String offerId = "";
        if (getArguments() != null && getArguments().get("offerId") != null) {
            offerId = getArguments().getString("offerId");
        }
        String pcode = "";
        if (getArguments() != null && getArguments().get("pcode") != null) {
            pcode = getArguments().getString("pcode");
        }

        String cpid = "";
        if (getArguments() != null && getArguments().get("cpid") != null) {
            cpid = getArguments().getString("cpid");
        }
        String wvid = "";
        if (getArguments() != null && getArguments().get("wvid") != null) {
            wvid = getArguments().getString("wvid");
        }
        String segCode = "";
        if (getArguments() != null && getArguments().get("segCode") != null) {
            segCode = getArguments().getString("segCode");
        }
        String countrySpecificLocaleId = "";
        if (getArguments() != null && getArguments().get("countrySpecificLocaleId") != null) {
            countrySpecificLocaleId = getArguments().getString("countrySpecificLocaleId");
        }
        String isDvpControlFlowId = "";
        if (getArguments() != null && getArguments().get("isDvpControlFlowId") != null) {
            isDvpControlFlowId = getArguments().getString("isDvpControlFlowId");
        }
        String offerExpiryDate = "";
        if (getArguments() != null && getArguments().get("offerExpiryDate") != null) {
            offerExpiryDate = getArguments().getString("offerExpiryDate");
        }

        String urlCbolAcqFragment = "";
        if (getArguments() != null && getArguments().get("urlCbolAcqFragment") != null) {
            urlCbolAcqFragment = getArguments().getString("urlCbolAcqFragment");
        }
        // The CNG flag is checked before the K flag; for example, with xsellTargetedFlowCNG true,
        // the URL ends in "#accope?segCode=" followed by the text from
        // loadTargetedXsellEndpointCG.
        String targetedXsellFlowUrl = isTargetedXsellFlowCG() ? "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#accope?segCode=" + loadTargetedXsellEndpointCG()
                : isTargetedXsellFlowK() ? "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=" + loadTargetedXsellEndpointK() : null;
        // Order of choice: the targeted URL if there is one; else, with an offerId, an accope URL;
        // else, with a segCode, an appret URL; else an appret URL with only the urn. When
        // countrySpecificLocaleId is empty, the locale comes from SessionPrefs; the last branch
        // then leaves out locale. Example: offerId "O1", pcode "P", no locale argument gives
        // "#accope?offerId=O1&locale=<saved>&flow=dvp&pcode=P&cpid=&wvid=".
        String url = targetedXsellFlowUrl != null ? targetedXsellFlowUrl : offerId != null && !TextUtils.isEmpty(offerId) ? !TextUtils.isEmpty(countrySpecificLocaleId) ? "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#accope?offerId=" + offerId + "&locale=" + countrySpecificLocaleId + "&flow=" + "dvp&pcode=" + pcode + "&cpid=" + cpid + "&wvid=" + wvid
                : "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#accope?offerId=" + offerId + "&locale=" + SessionPrefs.getInstance(getActivity().getApplicationContext()).getSavedValue() + "&flow=" + "dvp&pcode=" + pcode + "&cpid=" + cpid + "&wvid=" + wvid
                : !TextUtils.isEmpty(segCode) ? !TextUtils.isEmpty(countrySpecificLocaleId) ? "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=" + applicationId + "&locale=" + countrySpecificLocaleId + "&flow=" + "dvp&segCode=" + segCode + "&cpid=" + cpid + "&wvid=" + wvid
                : "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=" + applicationId + "&locale=" + SessionPrefs.getInstance(getActivity().getApplicationContext()).getSavedValue() + "&flow=" + "dvp&segCode=" + segCode
                : !TextUtils.isEmpty(countrySpecificLocaleId) ? "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=" + applicationId + "&locale=" + countrySpecificLocaleId
                : "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?urn=" + applicationId;
        // The cookie is set before loadUrl so that the first page request already carries it.
        if (getArguments() != null && getArguments().getBoolean("isSessionCookieSet", true)) {
            setCookie();
        }
        // A non-empty urlCbolAcqFragment replaces whatever URL was built above.
        if (!TextUtils.isEmpty(urlCbolAcqFragment)) {
            url = urlCbolAcqFragment;
        }
        mCordovaWebView.loadUrl(url);
        ((ViewGroup) rootView).addView(mCordovaWebView.getView());
        return rootView;
    }



    /**
     * True only when the key is present and its value is true; a missing key gives false.
     */
    private boolean isTargetedXsellFlowCG() {
        return getArguments() != null && getArguments().get("xsellTargetedFlowCNG") != null && getArguments().getBoolean("xsellTargetedFlowCNG");
    }

    private boolean isTargetedXsellFlowK() {
        return getArguments() != null && getArguments().get("xsellTargetedFlowK") != null && getArguments().getBoolean("xsellTargetedFlowK");
    }

    /**
     * Builds the text that follows "segCode=". Example: segCode "S", xSellLocale "L", pcode "P",
     * cpid "C", wvid "W" gives "S&locale=L&pcode=P&cpid=C&wvid=W".
     */
    private String loadTargetedXsellEndpointCG() {
        String pcode = getArguments() != null && getArguments().get("pcode") != null ? getArguments().getString("pcode") : "";
        String cpid = getArguments() != null && getArguments().get("cpid") != null ? getArguments().getString("cpid") : "";
        String wvid = getArguments() != null && getArguments().get("wvid") != null ? getArguments().getString("wvid") : "";
        String segCode = getArguments() != null && getArguments().get("segCode") != null ? getArguments().getString("segCode") : "";
        String locale = getArguments() != null && getArguments().get("xSellLocale") != null ? getArguments().getString("xSellLocale") : "";
        return segCode + "&locale=" + locale + "&pcode=" + pcode + "&cpid=" + cpid + "&wvid=" + wvid;
    }

    /**
     * Builds the text that follows "urn=". Example: applicationId "A1", segCode "S", xSellLocale
     * "L" gives "A1&segCode=S&locale=L".
     */
    private String loadTargetedXsellEndpointK() {
        String applicationId = getArguments() != null && getArguments().get("applicationId") != null ? getArguments().getString("applicationId") : "";
        String segCode = getArguments() != null && getArguments().get("segCode") != null ? getArguments().getString("segCode") : "";
        String locale = getArguments() != null && getArguments().get("xSellLocale") != null ? getArguments().getString("xSellLocale") : "";
        return applicationId + "&segCode=" + segCode + "&locale=" + locale;
    }

    /**
     * Back action for the header: a login host pops its navigation stack, a dashboard host hides
     * its loader and then pops, and any other host does nothing.
     */
    private void navigateUp() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity) {
            LoginNavigationControllerImpl loginNavigationController = ((LoginNavigationControllerImpl) ((LoginActivity) activity).getNavigationController());
            loginNavigationController.popBackStack();
        } else if (activity instanceof DashboardTabbarActivity) {
            DashboardTabbarActivity dashboardTabbarActivity = (DashboardTabbarActivity) activity;
            ((DashboardNavigator) dashboardTabbarActivity.getNavigator()).hideLoader();
            ((DashboardNavigator) dashboardTabbarActivity.getNavigator()).popBackStack();
        }
    }

    /**
     * The config's preferences are overlaid with the host activity's intent extras.
     */
    protected void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        // Exceptions thrown while plugins are destroyed are caught, so super.onDestroy still runs.
        if (mCordovaWebView != null && mCordovaWebView.getPluginManager() != null) {
            try {
                mCordovaWebView.getPluginManager().onDestroy();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear() is used instead of dispose() because the fragment may build a new view and add
        // subscriptions again.
        mCompositeDisposable.clear();
        // The engine is torn down with its view; the next onCreateView creates a new one.
        if (mCordovaWebView != null && mCordovaWebView.getEngine() != null) {
            mCordovaWebView.getEngine().destroy();
        }
        super.onDestroyView();
    }

    private void setupWebView(SystemWebViewEngine systemWebViewEngine) {
        WebView webView = (WebView) systemWebViewEngine.getView();
        webView.clearHistory();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A fixed 100% zoom keeps page text from following the system font size setting.
        webView.getSettings().setTextZoom(100);
        // This static call turns web content debugging on or off for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        UIUtils.enableBrowserSecurity(webView);
        // Each setup creates a fresh client bound to this engine, the current activity and the
        // cache interceptor.
        webView.setWebViewClient(new CitiFCOCustomWebViewClient(systemWebViewEngine, getActivity(), cacheInterceptManager));
        webView.setWebChromeClient(new CustomWebChromeClient(systemWebViewEngine));
        setupJavaScriptInterface(webView);
        listenm63openNativePDFViewEvent();
    }

    private void setupJavaScriptInterface(WebView webView) {
        // Page JavaScript reaches the injected object through the global name
        // M63CoreNativeInterface.
        webView.addJavascriptInterface(mWebviewNativeInterface, "M63CoreNativeInterface");
    }


    @SuppressLint("CheckResult")
    public void listenm63openNativePDFViewEvent() {
        // Events are delivered on the main thread, so starting the PDF activity from the handler
        // runs on the UI thread.
        mCompositeDisposable.add(EventBus.getInstance().listen(BusEvent.class)
                .filter((event) -> {
                    // 8181 identifies a request to open the native PDF viewer
                    return event.getEventId() == 8181;
                })
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((event) -> {
                    // The PDF screen opens only when the data holds a non-empty String uri and a
                    // non-empty String headerTitle; any other event is ignored.
                    if (event != null && !event.getData().isEmpty()) {
                        Object uri = event.getData().get("uri");
                        Object headerTitle = event.getData().get("headerTitle");
                        if (uri instanceof String && headerTitle instanceof String) {
                            if (!TextUtils.isEmpty((String) uri)) {
                                if (!TextUtils.isEmpty((String) headerTitle)) {
                                    String uriValue = (String) uri;
                                    String headerTitleValue = (String) headerTitle;
                                    openPDF(uriValue, headerTitleValue);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * The uri goes in as the intent data, the title as the "header" extra, and isDownloadHidden is
     * set to true; if the fragment is detached, nothing happens.
     */
    private void openPDF(String uri, String headerTitle) {
        if (!TextUtils.isEmpty(uri)) {
            if(getActivity() !=null) {
                Bundle bundle = new Bundle();
                bundle.putString("header", headerTitle);
                bundle.putBoolean("isDownloadHidden", true);
                Intent pdfDocumentViewActivityIntent = new Intent(getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
                pdfDocumentViewActivityIntent.setData(Uri.parse(uri));
                pdfDocumentViewActivityIntent.putExtras(bundle);
                getActivity().startActivity(pdfDocumentViewActivityIntent);
            }
        }
    }

    public class CustomWebChromeClient extends SystemWebChromeClient {
        public CustomWebChromeClient(SystemWebViewEngine systemWebViewEngine2) {
            super(systemWebViewEngine2);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so the default console
            // logging does not run.
            return true;
        }
    }

    public void setCookie() {
        try {
            URL url = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            String cookieDomain = url.getProtocol() + "://" + url.getHost();
            mCookieManager.setCookie(cookieDomain, mCookieStore.getCookieValue());
            mCookieStore.setEnabled(true);
            Logger2.debug("Setting cookie in webview " + cookieDomain);
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs only while the store is enabled: it reads the web view's current cookie for the same
     * origin back into the store, then disables it.
     */
    private void resetCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            if (mCookieStore.isEnabled()) {
                URL url = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
                String cookieDomain = url.getProtocol() + "://" + url.getHost();
                mCookieStore.setCookieValue(cookieManager.getCookie(cookieDomain));
                Logger2.debug("Setting cookie in cookiestore " + cookieDomain);
                mCookieStore.setEnabled(false);
            }
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only "fetchLocalStorage" takes the non-UI path, which sends no refresh flag and does not
     * refresh the cookie; every other event name takes the UI path.
     */
    public void execute(Notification notification) {
        if (notification.getEventName().equals("fetchLocalStorage")) {
            executeNonUITransitionEvent(notification);
        } else {
            executeUITransitionEvent(notification);
        }
    }

    private void executeNonUITransitionEvent(Notification notification) {
        executeEventInWebview(notification, false);
    }

    /**
     * Last token seen from mE2EManager; null until the first UI event.
     */
    private String mCachedServerRandomNumber;

    /**
     * The first UI event always sets the refresh flag. Later events set it only when the token
     * differs, ignoring case: cached "ab12" against "AB12" gives no refresh, while against "cd34"
     * it does.
     */
    private void executeUITransitionEvent(Notification notification) {
        boolean shouldRefreshPage = false;
        if (mCachedServerRandomNumber == null) {
           //getting e2eToken
            mCachedServerRandomNumber = mE2EManager.getToken();
            shouldRefreshPage = true;
        } else {
            //comparing the tokens:
            shouldRefreshPage = !mCachedServerRandomNumber.equalsIgnoreCase(mE2EManager.getToken());
            mCachedServerRandomNumber = mE2EManager.getToken();
        }
        // The cookie is written again before every UI event script runs.
        setCookie();
        executeEventInWebview(notification, shouldRefreshPage);
    }

    /**
     * b is the refresh flag; the helper's payload overload is chosen only when the notification
     * has a payload.
     */
    private void executeEventInWebview(Notification notification, boolean b) {
        String script = "";
        if (notification.getPayload() != null) {
            script = mWebviewHelper.generateJS(notification.getEventName(), b, notification.getPayload(),
                    true, true, mIOdessyManager.getState(), mAccessibilityManager.getAccessibilityState());
        } else {
            script = mWebviewHelper.generateJS(notification.getEventName(), b, true,
                    true, mIOdessyManager.getState(), mAccessibilityManager.getAccessibilityState());
        }
        Logger2.debug("Triggering event in webview ====> " + notification.getEventName());
        Logger2.debug(script);
        // Errors from loading the script are logged and not thrown, so the caller goes on.
        try {
            mCordovaWebView.loadUrl(script);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public NotificationSource getNotificationSource() {
        return mNotificationSource;
    }

    /**
     * A Notification built with only an event name has a null payload, which makes
     * executeEventInWebview use the overload without a payload.
     */
    public static class Notification {
        private String eventName;
        private JSONObject payload;

        public Notification(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }

        public JSONObject getPayload() {
            return payload;
        }

        public Notification(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }

    private NotificationSource mNotificationSource = new NotificationSource();

    public static class NotificationSource {
        /**
         * A PublishSubject gives each subscriber only the notifications sent after it subscribed.
         */
        private PublishSubject<Notification> source = PublishSubject.create();

        public PublishSubject<Notification> getSource() {
            return source;
        }

        public void notify(Notification notification) {
            source.onNext(notification);
        }
    }

    // Plugin to call when activity result is received
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The plugin registered for results gets the result first, then the Cordova interface.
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
            // Any exception from the Cordova interface is caught, so the permission callback never
            // throws.
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
        }
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     * The current keepRunning is saved first; a non-null plugin then sets keepRunning to false
     * before the activity starts.
     */
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }


    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * The cached pool creates threads as needed and reuses idle ones.
     */
    public ExecutorService getThreadPool() {
        return this.threadPool;
    }

    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        //No need to implement.
    }

    /**
     * Always reports the permission as not granted.
     */
    public boolean hasPermission(String permission) {
        return false;
    }

    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        //No need to implement.
    }

    @Override
    public boolean shouldApplyInsets() {
        return true;
    }
}
