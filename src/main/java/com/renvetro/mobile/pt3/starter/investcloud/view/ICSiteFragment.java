/*
 * Shows a web page inside a CitiWebView and turns events from that page into native navigation.
 * onCreateView picks the navigation controller from the host activity, loads the feature
 * configuration, sets up the web view with the ICLink bridge and certificate pinning, and loads
 * the URL given to newInstance; after every finished page a bundled script is injected. Bus events
 * are filtered by code: screen events are matched against the view model's configured SsoEvent
 * list and dispatched by "target:event", some routes only after completer.sendCode succeeds, while
 * refresh and exit events lead back to a dashboard or restart the flow. The bus subscriptions live
 * in the view model's composite disposable, which restartFlow disposes, and getViewModel must run
 * before onCreateView because siteViewModel is set only there.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import navigation.DashboardNavigator;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.login4.ConfigViewModel;
import app.cookie2.CookieSettings;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import logging.Logger;
import app.login3.LoginNavigationControllerImpl;
import app.mfa.MfaPresenter;
import app.webbridge.WebAppBridge;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentIcSiteBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseWebviewFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import login.service.LoginService;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import sso.SsoEvent;

/**
 * The CitiWebView.Listener callbacks below reach this fragment once onCreateView calls
 * setListener(this).
 */
public class ICSiteFragment extends BaseWebviewFragment<ConfigViewModel> implements CitiWebView.Listener {
    /**
     * The URL the web view loads, also used as the pinned host; set only by newInstance.
     */
    private String url;
    private Context context;
    /**
     * Becomes true on the first onPageFinished and is never reset, so the activity loading flag is
     * cleared once per fragment instance.
     */
    private boolean pageLoaded = false;
    /**
     * Taken from the host activity in onCreateView and left null for any other host; the
     * screen-event routes cast it to DashboardNavigator.
     */
    private BaseNavigationControllerImpl navigationController;
    private FragmentIcSiteBinding binding;
    private WebAppBridge linkBridge;
    private CitiFullScreenLoaderDialog loaderDialog;
    private ConfigViewModel siteViewModel;
    /**
     * The arguments bundle, null when the fragment has none; onExitEvent and navigateToDashboard
     * read it without a null check, so they assume it was set.
     */
    private Bundle fragmentArgs;
    /**
     * When empty or null, restartFlow and navigateAfterBack pop one level instead of opening this
     * route.
     */
    private String startRoute;
    private CitiWebView citiWebView;
    /**
     * Built by configureCertPinning during onCreateView and handed to the base class through
     * createCertPinningModel.
     */
    private WebCertPinningModel certPinningModel;

    /**
     * getViewModel calls create on this factory, so it has to be injected before getViewModel
     * runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    CookieSettings dataSource;
    @Inject
    LoginService enrollmentProvider;
    @Inject
    ErrorHandler errorHandler;
    /**
     * Its sendCode(key, onSuccess, onError, onComplete) gates the cka, risk profile, ke and mutual
     * fund routes: navigation happens only in the success callback.
     */
    @Inject
    MfaPresenter completer;

    /**
     * Creates and returns a new instance of the {@link ICSiteFragment}.
     *
     * @return A new instance of the fragment.
     */
    public static ICSiteFragment newInstance(Bundle bundle, String flowString, String startDestination) {
        // flowString becomes the URL the web view loads; url and startRoute are held in plain
        // fields, and only the bundle is stored through setArguments.
        ICSiteFragment fragment = new ICSiteFragment();
        fragment.setArguments(bundle);
        fragment.url = flowString;
        fragment.startRoute = startDestination;

        return fragment;
    }

    /**
     * Fills a fresh pinning model for the given host with the certificate asset path; any
     * exception is only logged, leaving the model partly filled, or leaving the previous value if
     * construction itself threw.
     */
    private void configureCertPinning(String url, String certPinKey) {
        try {
            certPinningModel = new WebCertPinningModel();
            certPinningModel.setCertPinKey(certPinKey);
            certPinningModel.setHostUrl(url);
            certPinningModel.setTimeInterval(String.valueOf(1));
            certPinningModel.setBundleCert("true");
            // Pinning is switched on only while the view model's secondary rule is enabled; the
            // boolean is passed as the string "true" or "false".
            certPinningModel.setEnableCertPinning(String.valueOf(viewModel.isSecondaryRuleEnabled()));
        } catch (Exception exception) {
            Logger.info("CitiWebview:: Exception in setWebCertPinningModel===" + exception.getMessage());

        }
    }

    @Override
    protected WebCertPinningModel createCertPinningModel() {
        // Returns null until configureCertPinning has run in onCreateView.
        return certPinningModel;
    }

    @Override
    protected CitiWebView createWebView() {
        // Returns null until onCreateView assigns the binding's web view.
        return citiWebView;
    }

    @Override
    protected ConfigViewModel getViewModel() {
        // siteViewModel is assigned only here, and onCreateView, initViews and every bus handler
        // use it, so this must run before the body of onCreateView.
        siteViewModel = viewModelFactory.create(ConfigViewModel.class);
        return siteViewModel;
    }

    private void animateEntrance(View root) {
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        root.startAnimation(slideUp);
    }

    /**
     * Plays the slide-down animation that onBackClicked waits 400 ms for before navigating.
     */
    private void animateClick(View view) {
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        view.startAnimation(slideDown);
    }

    //region Initialization

    private void initViews() {

        // Header back button
        binding.header.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);

        // Observe LiveData
        siteViewModel.getIsLoading().observe(this, this::onLoadingChanged);
        // When dataReady emits true, onBackTriggered clicks the header back icon, so this path
        // shares the back button's animation and delayed navigation.
        siteViewModel.getDataReady().observe(this, this::onBackTriggered);

        // Subscribe to Bus events reactively
        subscribeNavigationEvents();
        // Both subscriptions go into the view model's composite disposable, so restartFlow's
        // dispose ends them; exit events are subscribed separately, by navigateToDashboard.
        subscribeRefreshEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIcSiteBinding.inflate(inflater, container, false);
        animateEntrance(binding.getRoot());

        // The host activity decides the navigation controller; with any other host
        // navigationController stays null, and popToHome, navigateToRoute and
        // disableNavigationIfNeeded then do nothing.
        if (getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity) getActivity()).getNavigationController();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            navigationController = ((DashboardTabbarActivity) getActivity()).getNavigationController();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentArgs = bundle;
            // The flow name is lowercased before its configuration is loaded, so "IC" and "ic"
            // load the same one; a missing or empty "flow" falls back to "ic", and with no
            // arguments at all no configuration is loaded.
            if (bundle.containsKey("flow") && !TextUtils.isEmpty(bundle.getString("flow"))) {
                siteViewModel.loadFeatureConfig(bundle.getString("flow").toLowerCase());
            } else {
                siteViewModel.loadFeatureConfig("ic");
            }
        }

        this.context = getContext();
        // loaderDialog must exist before initViews, because the loading observer calls into it.
        loaderDialog = new CitiFullScreenLoaderDialog(context);

        citiWebView = binding.currencywebview;
        linkBridge = new WebAppBridge(this);
        // initViews uses binding and siteViewModel, so it comes after the inflate and after
        // getViewModel.
        initViews();

        citiWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        citiWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        citiWebView.getSettings().setDomStorageEnabled(true);
        citiWebView.getSettings().setTextZoom(100);
        // This static call applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());

        citiWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript must be on for the ICLink bridge and for the script that injectLmfScript adds
        // after each page load.
        citiWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the WebAppBridge through the global name ICLink.
        citiWebView.addJavascriptInterface(linkBridge, "ICLink");
        // Pinning is configured before loadUrl, for the same url the page is loaded from.
        configureCertPinning(url, "www/cert/ic.cer");
        citiWebView.setListener(this);

        siteViewModel.logScreenView("INVESTCLOUD", "Webview initiated");
        citiWebView.loadUrl(url);

        // super.onCreateView runs last, when createWebView and createCertPinningModel already
        // return non-null values; the view it returns is discarded and the binding root is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }
    //endregion

    @Override
    public void onExternalPageRequest(String url) {
        Logger.info("CitiWebview::onExternalPageRequest===" + url);
    }

    @Override
    public void onPageError(int errorCode, String message, String url) {
        // Page errors are only logged; no retry or error screen is shown from here.
        Logger.info("CitiWebview::onPageError===" + message);
    }

    @Override
    public void onPageFinished(String url) {
        Logger.info("CitiWebview::onPageFinished===" + url);
        // Only the first finished load clears the activity loading flag, while the script is
        // injected after every finish, since each newly loaded page starts without it.
        if (!pageLoaded) {
            pageLoaded = true;
            if (getBaseActivity() != null && getBaseActivity().getActivityViewModel() != null) {
                getBaseActivity().getActivityViewModel().setIsLoading(false);
            } else {
                Logger.info("CitiWebview::PageFinished===" + url);
            }
        }
        injectLmfScript(citiWebView);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        super.onPageStarted(url, favicon);
        siteViewModel.logScreenView("INVESTCLOUD", "Webview pagestarted called");
        Logger.info("CitiWebview::onPageStarted===" + url);
    }

    /**
     * Reads the bundled asset js/IC_LMF_Script.js, Base64-encodes it and loads a javascript: URL
     * that decodes it with atob and appends it to the page's head as a script element. Without a
     * base activity nothing happens; an IOException is printed and the page stays without the
     * script.
     */
    private void injectLmfScript(WebView webView) {
        try {
            if (getBaseActivity() != null) {
                InputStream inputStream = getBaseActivity().getAssets().open("js/IC_LMF_Script.js");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                // NO_WRAP gives one line of Base64 characters with no quotes or line breaks, so it
                // fits inside the single-quoted JavaScript string below without escaping.
                String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
                String text1 = "javascript:(function() {";
                String text2 = "var parent = document.getElementsByTagName('head').item(0);";
                String text3 = "var script = document.createElement('script');";
                String text4 = "script.type = 'text/javascript';";
                // Tell the browser to BASE64-decode the string into your script !!!
                String text5 = "script.innerHTML = window.atob('" + encoded + "');";
                String text6 = "parent.appendChild(script)";
                String text7 = "})()";
                // Loading a javascript: URL runs the snippet in the current page instead of
                // navigating away.
                webView.loadUrl(text1 + text2 + text3 + text4 + text5 + text6 + text7);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // After the base behaviour the bar is made translucent and tinted with the lmf background
        // colour; without a context or activity only the base behaviour applies.
        super.setStatusBarColorWhenEnter();
        if (getContext() != null && getActivity() != null) {
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.lmf_background_color), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Raises the activity loading flag, asks completer.sendCode for the key, and only on success
     * sends the event with fragmentArgs merged into the payload. With no base activity or activity
     * view model nothing is sent at all. Callers use it only inside the DashboardNavigator branch,
     * which the cast in the success callback relies on.
     */
    private void runDeferredNative(String key, String event, JSONObject payload) {
        if (getBaseActivity() != null && getBaseActivity().getActivityViewModel() != null) {
            getBaseActivity().getActivityViewModel().setIsLoading(true);
            completer.sendCode(key, new io.reactivex.rxjava3.functions.Action() {
                @Override
                public void run() throws Exception {
                    // Each of the three callbacks clears the loading flag raised above.
                    getBaseActivity().getActivityViewModel().setIsLoading(false);
                    ((DashboardNavigator) navigationController).sendCordovaEvent(event, siteViewModel.fillJsonFromBundle(fragmentArgs, payload));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    getBaseActivity().getActivityViewModel().setIsLoading(false);
                }
            }, new io.reactivex.rxjava3.functions.Action() {
                @Override
                public void run() throws Exception {
                    getBaseActivity().getActivityViewModel().setIsLoading(false);
                }
            });

        }
    }

    /**
     * True only when the enrollment provider's device id equals "NYYY", ignoring case; a null id
     * gives false.
     */
    private boolean isObneZaEnrolled() {
        return "NYYY".equalsIgnoreCase(enrollmentProvider.getDeviceId());
    }

    /**
     * Same as navigateAfterBack, but first disposes the view model's composite disposable, ending
     * the bus subscriptions made by the subscribe methods, so this fragment stops reacting to
     * later bus events.
     */
    private void restartFlow() {
        if (siteViewModel.getCompositeDisposable() != null)
            siteViewModel.getCompositeDisposable().dispose();
        // Navigation is disabled on a dashboard host before popping or opening the start route.
        disableNavigationIfNeeded();
        if (TextUtils.isEmpty(startRoute)) {
            popToHome();
        } else {
            navigateToRoute(startRoute);
        }
    }

    /**
     * Used by the back button; unlike restartFlow it keeps the bus subscriptions alive.
     */
    private void navigateAfterBack() {
        disableNavigationIfNeeded();
        if (TextUtils.isEmpty(startRoute)) {
            popToHome();
        } else {
            navigateToRoute(startRoute);
        }
    }

    /**
     * Looks up the configured event for screenId, merges its fixed params into the page's JSON
     * payload and dispatches on "target:event". An unknown screenId restarts the flow. Dispatch
     * happens only with a DashboardNavigator; under a login controller a known event does nothing.
     */
    private void handleScreenPayload(String screenId, String payload) throws JSONException {
        SsoEvent event = siteViewModel.findItemByName(screenId);
        if (event != null) {
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(payload)) {
                    jsonObject = new JSONObject(payload);
                } else {
                    jsonObject = new JSONObject();
                }

                // Configured params overwrite payload keys of the same name: payload {"a":1} with
                // param a=2 gives {"a":2}.
                for (SsoEvent.SsoEventParam param : event.getParams()) {
                    jsonObject.put(param.getParamKey(), param.getParamValue());
                }

            } catch (JSONException jsonException) {
                // If the payload parsed but a param put failed, jsonObject stays non-null and is
                // kept with whatever was merged so far.
                jsonException.printStackTrace();
                // A payload that is not JSON is handled like an empty one.
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                    // A JSONException thrown from these puts leaves the method, which declares it.
                    for (SsoEvent.SsoEventParam param : event.getParams()) {
                        jsonObject.put(param.getParamKey(), param.getParamValue());
                    }
                }
            }
            // Dispatch key: target "angular" and event "cka" give "angular:cka". All comparisons
            // below ignore case and are tried in order, so the eventKey checks apply only when no
            // earlier key matched.
            String whatToDo = event.getEventTarget() + ":" + event.getEvent();
            if (navigationController instanceof DashboardNavigator) {
                if (whatToDo.equalsIgnoreCase("angular:moneyPuller")) {
                    boolean flashWeakProfile = ((DashboardNavigator) navigationController).getFlashWeakProfileIndicator();
                    // With the weak-profile indicator set, a bus event with code 1456 is posted
                    // instead of sending the event.
                    if (flashWeakProfile) {
                        BusEvent busEvent = new BusEvent("weak_profile_event", 1456);
                        EventBus.getInstance().post(busEvent);
                    } else {
                        // Without enrollment the error handler reports a ModuleException and
                        // nothing is sent.
                        if (!isObneZaEnrolled()) {
                            errorHandler.handleError(context, new ModuleException("ObneZaNotEnrolled"), false);
                        } else
                            ((DashboardNavigator) navigationController).sendCordovaEvent(whatToDo, siteViewModel.fillJsonFromBundle(fragmentArgs, jsonObject));
                    }
                } else if (whatToDo.equalsIgnoreCase("angular:cka")) {
                    // Each of these three routes sends its event only after completer.sendCode
                    // succeeds for the matching key.
                    runDeferredNative("cka", whatToDo, jsonObject);
                } else if (whatToDo.equalsIgnoreCase("angular:riskprofile")) {
                    runDeferredNative("riskProfile", whatToDo, jsonObject);
                } else if (whatToDo.equalsIgnoreCase("angular:ke")) {
                    runDeferredNative("ke", whatToDo, jsonObject);
                } else if (whatToDo.equalsIgnoreCase("angular:ODYSSEY_MUTUAL_FUND_PORTFOLIO_NTI")) {
                    ((DashboardNavigator) navigationController).openCordovaPage("angular:m63Dashboard", viewModel.buildRequestJson(fragmentArgs));
                } else if (whatToDo.equalsIgnoreCase("angular:HYSAINTERESTPARAMETERS")) {
                    // A non-empty session id is added as clockedAccountNumber before sending; an
                    // empty one restarts the flow and opens the M63 dashboard instead.
                    String emf1ActiveAccount = siteViewModel.getSessionId();
                    if (!TextUtils.isEmpty(emf1ActiveAccount)) {
                        jsonObject.put("clockedAccountNumber", emf1ActiveAccount);
                        ((DashboardNavigator) navigationController).sendCordovaEvent(whatToDo, siteViewModel.fillJsonFromBundle(fragmentArgs, jsonObject));
                    } else {
                        restartFlow();
                        ((DashboardNavigator) navigationController).invokeM63Dashboard();
                    }
                } else if (whatToDo.equalsIgnoreCase("gm:liveBank")) {
                    ((DashboardNavigator) navigationController).openLiveBankHelp();
                } else if (whatToDo.equalsIgnoreCase("angular:ODYSSEYGETMORE")) {
                    // deepLinkKey is ODYSSEY_GETMORE with an active session and
                    // ODYSSEY_GETMORE_FROMCITI otherwise; both open the MRC dashboard page.
                    if (siteViewModel.isSessionActive()) {
                        jsonObject.put("deepLinkKey", "ODYSSEY_GETMORE");
                    } else {
                        jsonObject.put("deepLinkKey", "ODYSSEY_GETMORE_FROMCITI");
                    }
                    ((DashboardNavigator) navigationController).openCordovaPage("angular:m63MRCDashboard", siteViewModel.fillJsonFromBundle(fragmentArgs, jsonObject));
                } else if (!TextUtils.isEmpty(event.getEventKey()) && (event.getEventKey().equalsIgnoreCase("MF_DIY_ProductListing")
                        || event.getEventKey().equalsIgnoreCase("MF_Portfolio_or_DIY_Buy")
                        || event.getEventKey().equalsIgnoreCase("MF_Portfolio_DIY_Drawer")) && siteViewModel.isPrimaryRuleEnabled()) {
                    // These three event keys take this route only while the primary rule is
                    // enabled; otherwise they reach the final branch and are sent as a plain
                    // cordova event.
                    try {
                        jsonObject.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, true);
                        jsonObject.put("deepLinkKey", "ODY_EMF2_LANDING_100");
                        jsonObject.put("requestFrom", "native");
                     } catch (JSONException jsonException) {
                        Logger.debug("error while linkout to emf mutual fund , payload config issue: "+jsonException);
                    }
                    // jsonObject is reassigned earlier in this method, so it is not effectively
                    // final; this copy lets the lambda capture it.
                    JSONObject linkPayload = jsonObject;
                    // The dashboard opens only on success; errors and completion go to no-op
                    // callbacks, and unlike runDeferredNative no loading flag is shown.
                    completer.sendCode("emf2Landing100", () -> openMrcDashboard(linkPayload), ICSiteFragment::ignoreError, ICSiteFragment::ignoreCompletion);

                } else if (!TextUtils.isEmpty(event.getEventKey()) && event.getEventKey().equalsIgnoreCase("MF_DIY")) {
                    try {
                        jsonObject.put("deepLinkKey","ODY_MUTUALFUND_GET_OTP");
                        jsonObject.put("requestFrom", "native");
                    } catch (JSONException jsonException) {
                        Logger.debug("error while linkout to mutual fund get otp , payload config issue: "+jsonException);
                    }
                    JSONObject linkPayload = jsonObject;
                    // Same pattern with the key "mutualFund" and the OTP deep link key.
                    completer.sendCode("mutualFund", () -> openMrcDashboardFallback(linkPayload), ICSiteFragment::ignoreThrowable, ICSiteFragment::doNothing);

                } else {
                    ((DashboardNavigator) navigationController).sendCordovaEvent(whatToDo, siteViewModel.fillJsonFromBundle(fragmentArgs, jsonObject));
                }
            }
        } else {
            restartFlow();
        }
    }

    /**
     * Static read access to private state for code in the same package; the two accessors further
     * down do the same for navigationController and siteViewModel.
     */
    static Bundle getFragmentArgs(ICSiteFragment icSiteFragment) {
        return icSiteFragment.fragmentArgs;
    }

    /**
     * This and the next method both open the MRC dashboard page with fragmentArgs merged into the
     * payload; they serve as sendCode success callbacks.
     */
    private void openMrcDashboard(JSONObject payload) throws Throwable {
        ((DashboardNavigator) navigationController).openCordovaPage("angular:m63MRCDashboard", siteViewModel.fillJsonFromBundle(fragmentArgs, payload));
    }

    private void openMrcDashboardFallback(JSONObject payload) throws Throwable {
        ((DashboardNavigator) navigationController).openCordovaPage("angular:m63MRCDashboard", siteViewModel.fillJsonFromBundle(fragmentArgs, payload));
    }

    /**
     * Pops one level: the login controller's back stack or the dashboard's top entry at once; with
     * any other controller, or none, it does nothing.
     */
    private void popToHome() {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popTopImmediate();
        }
    }

    /**
     * Login hosts pop back to the named route, dashboard hosts open it.
     */
    private void navigateToRoute(String route) {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStackTo(route);
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).openRoute(route);
        }
    }

    private void disableNavigationIfNeeded() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    static BaseNavigationControllerImpl getNavigationController(ICSiteFragment icSiteFragment) {
        return icSiteFragment.navigationController;
    }

    static ConfigViewModel getViewModelOf(ICSiteFragment icSiteFragment) {
        return icSiteFragment.siteViewModel;
    }

    /**
     * No-op callbacks passed to completer.sendCode, so failures and completion of the mutual fund
     * routes are dropped.
     */
    private static void doNothing() throws Throwable {
    }

    private static void ignoreError(Throwable error) throws Throwable {
    }

    private static void ignoreCompletion() throws Throwable {
    }

    private static void ignoreThrowable(Throwable throwable) throws Throwable {
    }

    // ---------------------------------------------------------
// Subscribers (Reactive observation)
// ---------------------------------------------------------
    public void subscribeNavigationEvents() {
        // Only bus events with code 3131 reach onPayloadEvent, and observeOn delivers them on the
        // main thread, where the handler touches navigation.
        siteViewModel.getCompositeDisposable().add(
                EventBus.getInstance()
                        .ofType(BusEvent.class)
                        .filter(ICSiteFragment::isNavigationEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onPayloadEvent)
        );
    }

    public void subscribeRefreshEvents() {
        // Same pipeline for code 5151, delivered to onRefreshEvent.
        siteViewModel.getCompositeDisposable().add(
                EventBus.getInstance()
                        .ofType(BusEvent.class)
                        .filter(ICSiteFragment::isRefreshEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onRefreshEvent)
        );
    }

    /**
     * Code 6161 goes to onExitEvent. Unlike the other two, this subscription is made only from
     * navigateToDashboard after saveFlag(true), so the flag check in onExitEvent passes for the
     * next exit event.
     */
    public void subscribeExitEvents() {
        siteViewModel.getCompositeDisposable()
                .add(EventBus.getInstance()
                        .ofType(BusEvent.class)
                        .filter(ICSiteFragment::isExitEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onExitEvent));
    }

    // ---------------------------------------------------------
// UI update handlers
// ---------------------------------------------------------
    private void onBackClicked(View view) {
        // The slide-down animation plays first; navigateAfterBack runs 400 ms later through a
        // Handler.
        animateClick(binding.getRoot());
        new Handler().postDelayed(this::navigateAfterBack, 400L);
    }

    private void onLoadingChanged(Boolean isLoading) {
        // A null value counts as false and hides the loader.
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void onBackTriggered(Boolean triggered) {
        if (triggered != null && triggered) {
            // Reuses the back button's click listener instead of calling navigateAfterBack
            // directly, so the animation and delay apply here too.
            binding.header.getHeaderLeftActionIcon().performClick();
        }
    }

    // ---------------------------------------------------------
// Event handlers
// ---------------------------------------------------------
    private void onPayloadEvent(BusEvent event) throws Throwable {
        // The event must carry both "investcloudscreenid" and "investcloudpayload" as Strings;
        // anything else, or an empty screen id, is ignored, while an empty payload string is
        // passed on and treated as {}.
        if (event == null || event.getPayload().isEmpty()) return;

        Object payload = event.getPayload().get("investcloudpayload");
        Object screenId = event.getPayload().get("investcloudscreenid");

        if (screenId instanceof String && payload instanceof String) {
            String screenIdStr = (String) screenId;
            if (!TextUtils.isEmpty(screenIdStr)) {
                handleScreenPayload(screenIdStr, (String) payload);
            }
        }
    }

    private void onRefreshEvent(BusEvent event) throws Throwable {
        if (event == null || event.getPayload().isEmpty()) return;

        boolean exit = false;
        boolean refreshDashboard = false;

        // Both flags must be Booleans; if either is missing or of another type both stay false and
        // nothing happens. For example, exit true with refresh false calls
        // navigateToDashboard(false).
        if (event.getPayload().get("investcloudexit") instanceof Boolean &&
                event.getPayload().get("investcloudrefreshdashboard") instanceof Boolean) {

            exit = (boolean) event.getPayload().get("investcloudexit");
            refreshDashboard = (boolean) event.getPayload().get("investcloudrefreshdashboard");
        }

        if (exit) {
            navigateToDashboard(refreshDashboard);
        }
    }

    private void onExitEvent(BusEvent event) throws Throwable {
        // Acts only while the saved flag is true and clears it first, so a second exit event does
        // nothing until navigateToDashboard sets it again.
        if (event == null || !siteViewModel.readFlag()) return;

        siteViewModel.saveFlag(false);

        if (fragmentArgs.containsKey("requestFrom")
                && fragmentArgs.getString("requestFrom", "")
                .equalsIgnoreCase("WealthAnalysis")) {
            // A wealth-analysis origin is told to refresh before the flow restarts.
            navigationController.notifyCordovaWithoutSplash("angular:WEALTH-ANALYSIS-MAIN-REFRESH");
        }
        // restartFlow also disposes this exit subscription, since it lives in the same composite
        // disposable.
        restartFlow();
    }

    // ---------------------------------------------------------
// Predicate (filter logic)
// ---------------------------------------------------------
    private static boolean isNavigationEvent(BusEvent event) throws Throwable {
        int payloadEventCode = event.getCode();
        return payloadEventCode == 3131;
    }

    private static boolean isRefreshEvent(BusEvent event) throws Throwable {
        return event.getCode() == 5151;
    }

    private static boolean isExitEvent(BusEvent event) throws Throwable {
        return event.getCode() == 6161;
    }

    // ---------------------------------------------------------
// Navigation / UX flows
// ---------------------------------------------------------
    public void navigateToDashboard(boolean refresh) {
        // Branches are checked in order: refresh or isFromDashboard "true" restarts and, on a
        // dashboard host, opens the M63 dashboard; isFromGetMore "true" only restarts; requestFrom
        // WealthAnalysis opens that module; anything else opens the wealth dashboard. String
        // checks ignore case, so "TRUE" matches.
        boolean shouldGoDashboard = refresh ||
                (fragmentArgs.containsKey("isFromDashboard")
                        && fragmentArgs.getString("isFromDashboard", "")
                        .equalsIgnoreCase("true"));

        if (shouldGoDashboard) {
            restartFlow();
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).invokeM63Dashboard();
            }

        } else if (fragmentArgs.containsKey("isFromGetMore")
                && fragmentArgs.getString("isFromGetMore", "")
                .equalsIgnoreCase("true")) {
            restartFlow();

        } else if (fragmentArgs.containsKey("requestFrom")
                && fragmentArgs.getString("requestFrom", "")
                .equalsIgnoreCase("WealthAnalysis")) {
            // The flag is saved before subscribing so that the next exit event is acted on by
            // onExitEvent.
            siteViewModel.saveFlag(true);
            subscribeExitEvents();
            ((DashboardNavigator) navigationController).launchCordovaModule("angular:WEALTH-ANALYSIS-MAIN", null);

        } else {
            siteViewModel.saveFlag(true);
            subscribeExitEvents();
            // The module is launched with {"selectedTab":"Overview"}; a JSONException from put is
            // only printed.
            JSONObject json = new JSONObject();
            try {
                json.put("selectedTab", "Overview");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            ((DashboardNavigator) navigationController).launchCordovaModule("angular:WEALTHDASHBOARD", json);
        }
    }
}
