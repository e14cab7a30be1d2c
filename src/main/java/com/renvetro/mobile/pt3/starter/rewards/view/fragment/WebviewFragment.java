/*
 * Shows a web page inside a fragment. The page, the header and how links behave all come from an
 * arguments bundle built by the static factory methods. onCreate turns the bundle into mode flags,
 * onCreateView inflates the binding, and onActivityCreated attaches the page and chrome clients
 * and the "activity" script bridge to either the push-notification web view or the main one. It
 * then either loads a URL at once or, when no mode flag is set, asks the view model for rewards
 * content and loads that page later with extra request headers. For each navigation the inner page
 * client chooses between an external app, a fraud-chat deep link into the login screen, a reload
 * with headers, or in-view loading, steered by the same flags, which also pick the status-bar
 * colours.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import app.context.SessionPrefs;
import app.deeplink.DeepLinkParser;
import deeplink.DeepLinkParserContract;
import managers.HandiCapManager;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class WebviewFragment extends BaseBindingFragment<RewardsContentViewModel, FragmentWebviewBinding> {
    @Inject
    RulesManager rulesManager;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only in getViewModel, and read by the observers, the whitelist check and the URL
     * override, so it is null until getViewModel has run.
     */
    private RewardsContentViewModel viewModel;
    /**
     * Holds the last content map delivered by the view model; written in onExclusiveOffersLoaded
     * and not read elsewhere in the class.
     */
    ObservableMap<String, ObservableMap<String, String>> exclusiveOffers;
    private FragmentWebviewBinding binding;
    private String lbTitle;
    private String lbUrl;
    private String propertyValuationTitle;
    private String propertyValuationUrl;
    private String mortgageCalculatorTitle;
    private String mortgageCalculatorUrl;
    private String marketInsightTitle;
    private String marketInsightUrl;
    private String travelInsuranceTitle;
    private String travelInsuranceUrl;
    private String currencyOrderTitle;
    private String currencyOrderUrl;
    /**
     * At most one of these six link flags becomes true, because onCreate checks the URL keys in an
     * else-if chain and stops at the first non-empty one.
     */
    private boolean showLbLink;
    private boolean showPropertyValuation = false;
    private boolean showMortgageCalculator = false;
    private boolean showMarketInsight = false;
    private boolean showTravelInsurance = false;
    private boolean showCurrencyOrder = false;
    /**
     * Read from the "COLOR_CHANGE" key and used only when the status bar is restored on exit.
     */
    private boolean colorChange = false;
    /**
     * Read from the "isFromPaymentRefreshFlow" key; it selects the dark help header, the default
     * payment status bar and a back press that leaves navigation enabled.
     */
    private boolean fromPaymentRefreshFlow;
    private boolean gmRefreshFlow = false;
    private String currentCity;
    /**
     * Looked up only when the pre-login offer flag or the feature toggle is on, so it stays null
     * otherwise, and the page callbacks check for null before showing or hiding it.
     */
    private CitiFullScreenLoader loader;
    private String title;
    private String url;
    /**
     * When true, both headers are hidden, the script call closeWebView is honoured, and links that
     * reach the close branch load inside the same web view instead of an external app.
     */
    private boolean closeWebView;
    private boolean fromPushNotification;
    private boolean needChangeBackButton;
    @Inject
    RulesManager sharedPrefs;
    @Inject
    HandiCapManager featureToggle;
    private boolean showOfferProLogin;
    @Inject
    DeepLinkParserContract deepLinkHandler;
    @Inject
    DeepLinkParser urlActionResolver;

    /**
     * Removes session and persistent cookies and then flushes the cookie store so the removal is
     * written out; a null context makes it do nothing.
     */
    public static void clearCookies(Context context) {
        if (context != null) {
            CookieSyncManager.createInstance(context.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();

            // Passing null as the callback means the removal runs without reporting back when it
            // finishes.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }
    }

    /**
     * Builds the map passed as extra HTTP request headers to WebView.loadUrl(String, Map). It
     * always holds seven keys. Cards, latitude and longitude are always empty. Origin and current
     * country are both the current country code. The city is whatever onExclusiveOffersLoaded last
     * stored, so it is null if that has not run yet.
     */
    private Map<String, String> buildJsParams() {
        SessionPrefs mySession = SessionPrefs.getInstance(getContext());
        String userCountry = AppConfigHelper.getCurrentCountryCode();
        String userLanguage = "en";

        // Language falls back to "en" only when the session has no saved value; with a saved value
        // of "zh", for example, preferredLanguage is "zh".
        if (mySession.getSavedValue() != null)
            userLanguage = mySession.getSavedValue();

        String userCards = "";
        String userOriginCountry = userCountry;            //Currently mapped to user current country
        String userCurrentCountry = userCountry;
        String userCurrentCity = currentCity;
        String userLocationLatitude = "";
        String userLocationLongitude = "";

        Map<String, String> jsParams = new HashMap<>();

        jsParams.put("preferredLanguage", userLanguage);
        jsParams.put("userCards", userCards);
        jsParams.put("userCurrentCity", userCurrentCity);
        jsParams.put("userCurrentCountry", userCurrentCountry);
        jsParams.put("userLocationLatitude", userLocationLatitude);
        jsParams.put("userLocationLongitude", userLocationLongitude);
        jsParams.put("userOriginCountry", userOriginCountry);

        return jsParams;
    }

    /**
     * Runs from onCreateView after the binding is inflated, and relies on onCreate having already
     * read showOfferProLogin, which the fragment lifecycle guarantees.
     */
    private void initLoader() {
        if (showOfferProLogin || featureToggle.isEnabled()) {
            loader = binding.getRoot().findViewById(R.id.fullScreenLoader);
        }
    }

    /**
     * Answers whether a URL appears in the comma-separated "decrypt_whitelist" value of the JSON
     * cached under "InitDataString". Entries are not trimmed, so a space after a comma becomes
     * part of the next entry. Any exception, such as a missing key, malformed JSON or a null URL,
     * is logged and the method returns false unless a match was found before it.
     */
    private boolean isDecryptWhitelisted(String url) {
        boolean exists = false;
        try {
            if (viewModel.getSessionManager().getSessionCache().get("InitDataString") != null) {
                String initString = String.valueOf(viewModel.getSessionManager().getSessionCache().get("InitDataString"));
                JSONObject jobj = new JSONObject(initString);
                String[] whitelist = jobj.getString("decrypt_whitelist").split(Pattern.quote(","));
                for (String tempUrl : whitelist) {
                    // A trailing wildcard matches any URL starting with the prefix; other entries match exactly
                    if (tempUrl.endsWith("*")) {
                        String prefix = tempUrl.substring(0, tempUrl.length() - 1);
                        if (!prefix.isEmpty() && url.startsWith(prefix)) {
                            exists = true;
                        }
                    } else if (!tempUrl.isEmpty() && url.equals(tempUrl)) {
                        exists = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug("Error while whitelisting urls " + e.getMessage());
        }
        return exists;
    }


    private void setRewardsHeaderTitle(String title) {
        if (!TextUtils.isEmpty(title))
            binding.webViewHeaderRewards.setHeaderLeftActionText(title);
    }

    /**
     * Observer for the view model's content. A missing "EXCLUSIVE_OFFERS" section makes get return
     * null and the first lookup throw.
     */
    private void onExclusiveOffersLoaded(ObservableMap<String, ObservableMap<String, String>> exclusiveOffers) {
        this.exclusiveOffers = exclusiveOffers;

        String up =
                exclusiveOffers.get("EXCLUSIVE_OFFERS").get("Txt_CWPDeals_URL");

        // currentCity must be stored before buildJsParams runs below, so that the request carries
        // the city from this same content.
        currentCity = exclusiveOffers.get("EXCLUSIVE_OFFERS").get("Txt_UserCurrentCity");
        binding.webViewHeaderRewards.setHeaderTitleText(exclusiveOffers.get("EXCLUSIVE_OFFERS").get("Hdr_CWPBanner"));
        // This is the only place the default rewards page is loaded, with the language, country
        // and city headers attached.
        binding.webview.loadUrl(up, buildJsParams());
    }

    /**
     * On the dashboard, navigation is disabled before the pop. In the login activity it only pops,
     * and under any other host the tap does nothing.
     */
    private void onRewardsBackClicked(View v) {
        if (getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
    }

    /**
     * For the link mode it clears the dashboard navigator's stack and then pops the activity's own
     * fragment back stack. Other modes pop through the host's navigator, and the payment refresh
     * flow keeps navigation enabled.
     */
    private void onHelpBackClicked(View v) {
        if (showLbLink) {

            if (getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            }
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            if (!fromPaymentRefreshFlow)
                ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
    }

    /**
     * Forwards a tap on the custom back image to the help header's left action, so it behaves like
     * the header back control even though that header is hidden.
     */
    private void onHelpIconClicked(View v) {
        binding.webViewHeaderHelp.getHeaderLeftActionIconLL().performClick();
    }

    /**
     * With an empty bundle, no mode flag is set, so the fragment falls into the default
     * rewards-content mode.
     */
    public static WebviewFragment newEmptyInstance() {
        WebviewFragment rewardsContentWebviewFragment = new WebviewFragment();

        Bundle args = new Bundle();

        rewardsContentWebviewFragment.setArguments(args);
        return rewardsContentWebviewFragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, and onCreate then keeps every flag at
     * its default, as in the empty-bundle case.
     */
    public static WebviewFragment newWithArguments(Bundle arguments) {
        WebviewFragment rewardsContentWebviewFragment = new WebviewFragment();
        if (arguments != null) {
            rewardsContentWebviewFragment.setArguments(arguments);
        }
        return rewardsContentWebviewFragment;
    }

    /**
     * Sets the push flag, so onActivityCreated shows and loads citiwebview instead of webview and
     * the loader stays untouched.
     */
    public static WebviewFragment newFromPushNotification(String title, String url) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle args = new Bundle();
        //Put args
        args.putString("TITLE", title);
        args.putString("URL", url);
        args.putBoolean("isFromPushNotification", true);
        webviewFragment.setArguments(args);
        return webviewFragment;
    }

    /**
     * Only the first non-empty URL in the order LB, property valuation, mortgage calculator,
     * market insight, travel insurance, currency order takes effect. With an empty LB URL and both
     * mortgage and travel URLs set, the mortgage page is shown.
     */
    public static WebviewFragment newWithAllLinks(String lbTitle, String lbUrl,
                                                  String propertyValuationTitle, String propertyValuationUrl,
                                                  String mortgageCalculatorTitle, String mortgageCalculatorUrl,
                                                  String marketInsightTitle, String marketInsightUrl,
                                                  String travelInsuranceTitle, String travelInsuranceUrl,
                                                  String currencyOrderTitle, String currencyOrderUrl) {
        WebviewFragment rewardsContentWebviewFragment = new WebviewFragment();
        Bundle args = new Bundle();
        //Put args
        args.putString("LBTITLE", lbTitle);
        args.putString("LBURL", lbUrl);
        args.putString("PROPERTY_VALUATION_TITLE", propertyValuationTitle);
        args.putString("PROPERTY_VALUATION_URL", propertyValuationUrl);
        args.putString("MORTGAGE_CALCULATOR_TITLE", mortgageCalculatorTitle);
        args.putString("MORTGAGE_CALCULATOR_URL", mortgageCalculatorUrl);
        args.putString("MARKET_INSIGHT_TITLE", marketInsightTitle);
        args.putString("MARKET_INSIGHT_URL", marketInsightUrl);
        args.putString("TRAVEL_INSURANCE_TITLE", travelInsuranceTitle);
        args.putString("TRAVEL_INSURANCE_URL", travelInsuranceUrl);
        args.putString("ORDER_FORGINE_CURRENCY_TITLE", currencyOrderTitle);
        args.putString("ORDER_FORGINE_CURRENCY_URL", currencyOrderUrl);
        rewardsContentWebviewFragment.setArguments(args);
        return rewardsContentWebviewFragment;
    }

    /**
     * Uses the LB keys, so the page opens in LB link mode, and the colour flag only changes the
     * status bar applied on exit.
     */
    public static WebviewFragment newWithColorChange(String title, String url, boolean isColorChange) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle args = new Bundle();
        //Put args
        args.putString("LBTITLE", title);
        args.putString("LBURL", url);
        args.putBoolean("COLOR_CHANGE", isColorChange);
        webviewFragment.setArguments(args);
        return webviewFragment;
    }

    /**
     * Uses the LB keys together with "closeWebView", so the page opens in LB link mode with both
     * headers hidden and links kept inside the web view.
     */
    public static WebviewFragment newWithCloseOption(String title, String url, boolean colorChange, boolean closeWebview) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle args = new Bundle();
        //Put args
        args.putString("LBTITLE", title);
        args.putString("LBURL", url);
        args.putBoolean("colorChange", colorChange);
        args.putBoolean("closeWebView", closeWebview);
        webviewFragment.setArguments(args);
        return webviewFragment;
    }

    /**
     * Styling used for the GM refresh flow; skipped entirely when the fragment has no context.
     */
    private void applyHelpHeaderLightStyle() {
        if (getContext() != null) {
            binding.webViewHeaderHelp.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.curved_grey_ff));
            binding.webViewHeaderHelp.setChangeIconColor(true);
            binding.webViewHeaderHelp.setHeaderTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            binding.webViewHeaderHelp.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.bs_grey_800));
            binding.webViewHeaderHelp.setHeaderLeftActionIconID(R.drawable.icon_back_14);
            // The back icon's height is reset to wrap its drawable, whereas the dark style below
            // fixes it to a dimension.
            ViewGroup.LayoutParams hi = binding.webViewHeaderHelp.getHeaderLeftActionIcon().getLayoutParams();
            hi.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.webViewHeaderHelp.getHeaderLeftActionIcon().setLayoutParams(hi);
            binding.webViewHeaderHelp.setPadding(0, 0, 0, 0);
            binding.webViewHeaderHelp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Styling used for the payment refresh flow; skipped entirely when the fragment has no
     * context.
     */
    private void applyHelpHeaderDarkStyle() {
        if (getContext() != null) {
            // getDimension returns pixels as a float; the cast drops the fraction before it
            // becomes the icon height.
            int iconheight = (int) getResources().getDimension(R.dimen.margin_16);
            binding.webViewHeaderHelp.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navy_header_2));
            binding.webViewHeaderHelp.setChangeIconColor(true);
            binding.webViewHeaderHelp.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.pure_white_ffffff));
            binding.webViewHeaderHelp.setHeaderLeftActionIconID(R.drawable.icon_big_back);
            ViewGroup.LayoutParams hi = binding.webViewHeaderHelp.getHeaderLeftActionIcon().getLayoutParams();
            hi.height = iconheight;
            binding.webViewHeaderHelp.getHeaderLeftActionIcon().setLayoutParams(hi);
            binding.webViewHeaderHelp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page script calls this as activity.closeWebView(), and the platform runs such calls on a
     * background thread rather than the UI thread. It acts only when the close flag is set and the
     * host is the login activity.
     */
    @JavascriptInterface
    public void closeWebView() {
        if (closeWebView && getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
    }

    /**
     * Depends on onCreate having set the mode flags and on onCreateView having created the
     * binding, and both run earlier in the fragment lifecycle.
     */
    @Override
    @SuppressLint({"JavascriptInterface"})
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Push content uses the separate citiwebview; all other modes load into webview.
        if (fromPushNotification) {
            binding.citiwebview.setVisibility(View.VISIBLE);
            binding.webview.setVisibility(View.GONE);
        }
        // Cookies are cleared before any load below. The focus request is delayed by 2000 ms, so
        // it runs after the first page has had time to start.
        if (featureToggle.isEnabled()) {
            clearCookies(getActivity());
            binding.webview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.webview.setFocusable(true);
                    binding.webview.setFocusableInTouchMode(true);
                    binding.webview.requestFocus();
                    binding.webview.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                }
            }, 2000);
        }

        // Holds the settings of whichever web view this mode uses; in the default rewards branch
        // that is always webview, since push mode is handled earlier.
        WebSettings webSettings;
        if (fromPushNotification) {
            binding.citiwebview.setWebViewClient(new WebviewFragment.WebViewPageClient());
            binding.citiwebview.setWebChromeClient(new WebviewFragment.WebChromeEventClient());
            webSettings = binding.citiwebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            binding.citiwebview.addJavascriptInterface(this, "activity");
        } else {
            binding.webview.setWebViewClient(new WebviewFragment.WebViewPageClient());
            binding.webview.setWebChromeClient(new WebviewFragment.WebChromeEventClient());
            webSettings = binding.webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            binding.webview.addJavascriptInterface(this, "activity");
        }

        // The help header serves every explicit mode; the rewards header appears only in the
        // default rewards-content mode.
        if (showLbLink || showPropertyValuation || showMortgageCalculator || showMarketInsight || showTravelInsurance || showCurrencyOrder || fromPaymentRefreshFlow || gmRefreshFlow || fromPushNotification) {
            binding.webViewHeaderHelp.setVisibility(View.VISIBLE);
            binding.webViewHeaderRewards.setVisibility(View.GONE);
        } else {
            binding.webViewHeaderRewards.setVisibility(View.VISIBLE);
            binding.webViewHeaderHelp.setVisibility(View.GONE);
        }
        // The close option overrides the choice above and hides both headers.
        if (closeWebView) {
            binding.webViewHeaderHelp.setVisibility(View.GONE);
            binding.webViewHeaderRewards.setVisibility(View.GONE);
        }
        // Push is checked first, then the GM and payment refresh flows, then the six links in the
        // same order onCreate used to pick them.
        if (fromPushNotification) {
            binding.webViewHeaderHelp.setHeaderTitleText(title);
            binding.citiwebview.loadUrl(url);
        } else if (gmRefreshFlow) {
            binding.webViewHeaderHelp.setHeaderTitleText(title);
            // In the GM flow, a URL that is not whitelisted is never loaded, though the header is
            // still titled and styled.
            if (isDecryptWhitelisted(url)) {
                binding.webview.loadUrl(url);
            }
            applyHelpHeaderLightStyle();
        } else if (fromPaymentRefreshFlow) {
            binding.webViewHeaderHelp.setHeaderTitleText(title);
            binding.webview.loadUrl(url);
            applyHelpHeaderDarkStyle();
        } else if (showLbLink) {
            binding.webViewHeaderHelp.setHeaderTitleText(lbTitle);
            binding.webview.loadUrl(lbUrl);
        } else if (showPropertyValuation) {
            binding.webViewHeaderHelp.setHeaderTitleText(propertyValuationTitle);
            binding.webview.loadUrl(propertyValuationUrl);
        } else if (showMortgageCalculator) {
            binding.webViewHeaderHelp.setHeaderTitleText(mortgageCalculatorTitle);
            binding.webview.loadUrl(mortgageCalculatorUrl);
        } else if (showMarketInsight) {
            binding.webViewHeaderHelp.setHeaderTitleText(marketInsightTitle);
            binding.webview.loadUrl(marketInsightUrl);
        } else if (showTravelInsurance) {
            binding.webViewHeaderHelp.setHeaderTitleText(travelInsuranceTitle);
            binding.webview.loadUrl(travelInsuranceUrl);
        } else if (showCurrencyOrder) {
            binding.webViewHeaderHelp.setHeaderTitleText(currencyOrderTitle);
            binding.webview.loadUrl(currencyOrderUrl);
        } else {
            // Default rewards mode: the view gets storage, zoom and geolocation settings, and the
            // page loads only after the view model delivers content.
            webSettings.setUserAgentString("");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                    .getPath());
            webSettings.setGeolocationDatabasePath(getActivity().getApplicationContext().getFilesDir().getPath());
            webSettings.setTextZoom(100);
            webSettings.setDefaultTextEncodingName("utf-8");
            binding.webview.setHorizontalScrollBarEnabled(false);
            binding.webview.getSettings().setPluginState(WebSettings.PluginState.OFF);
            // An initial scale of 0 leaves scaling to the web view, which, with overview mode and
            // a wide viewport, fits the page to the screen width.
            binding.webview.setInitialScale(0);
            binding.webview.getSettings().setLoadWithOverviewMode(true);
            binding.webview.getSettings().setUseWideViewPort(true);

            binding.webview.addJavascriptInterface(this, "activity");
            binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(true);

            // The fragment is the lifecycle owner, so these observers stop delivering once it is
            // destroyed.
            viewModel.getDoneButtonTextLiveData().observe(this, this::setRewardsHeaderTitle);
            viewModel.getContentLiveData().observe(this, this::onExclusiveOffersLoaded);

            // Both requests are started here, and their results arrive through the two observers
            // registered just above.
            viewModel.fetchRewardsContent();
            viewModel.loadContent();
        }

        // Both listeners are attached whichever header is visible, so a header shown later already
        // has its back action.
        binding.webViewHeaderRewards.setLeftTextOnClickListener(this::onRewardsBackClicked);

        binding.webViewHeaderHelp.setLeftIconOnClickListener(this::onHelpBackClicked);

        // Hides the help header and adds a 50-unit back image instead, whose click forwards to the
        // hidden header's back action.
        if (needChangeBackButton) {
            if (binding.webViewHeaderHelp.getVisibility() != View.GONE) {
                binding.webViewHeaderHelp.setVisibility(View.GONE);
            }
            if (getContext() != null) {
                ImageView backImage = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The margins are left, top, right and bottom, in pixels converted from the margin
                // dimensions.
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_13), getResources().getDimensionPixelSize(R.dimen.margin_13), getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20));
                backImage.setLayoutParams(params);
                binding.layout.addView(backImage);
                // Glide loads the drawable into the image resized to the margin_50 size in both
                // directions.
                Glide.with(getContext()).load(R.drawable.citi_back_button).override(getResources().getDimensionPixelSize(R.dimen.margin_50), getResources().getDimensionPixelSize(R.dimen.margin_50)).into(backImage);
                backImage.setOnClickListener(this::onHelpIconClicked);
            }
        }
    }

    /**
     * Reads the arguments into mode flags before any view exists, which both onCreateView and
     * onActivityCreated depend on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing value counts as false. A NullPointerException is logged and leaves the
            // flag false, but other exception types are not caught.
            showOfferProLogin = sharedPrefs.getValue("preLoginOffer", "isShowOfferProLogin") == null ? false : (boolean) sharedPrefs.getValue("preLoginOffer", "isShowOfferProLogin");
        } catch (NullPointerException e) {
            Logger2.error(e.getMessage());
        }

        // Each branch needs a non-empty URL; a title without its URL is ignored and the next key
        // is tried.
        Bundle bundle = getArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("LBURL"))) {
            lbTitle = bundle.getString("LBTITLE");
            lbUrl = bundle.getString("LBURL");
            showLbLink = true;
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("PROPERTY_VALUATION_URL"))) {
            propertyValuationTitle = bundle.getString("PROPERTY_VALUATION_TITLE");
            propertyValuationUrl = bundle.getString("PROPERTY_VALUATION_URL");
            showPropertyValuation = true;
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("MORTGAGE_CALCULATOR_URL"))) {
            mortgageCalculatorTitle = bundle.getString("MORTGAGE_CALCULATOR_TITLE");
            mortgageCalculatorUrl = bundle.getString("MORTGAGE_CALCULATOR_URL");
            showMortgageCalculator = true;
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("MARKET_INSIGHT_URL"))) {
            marketInsightTitle = bundle.getString("MARKET_INSIGHT_TITLE");
            marketInsightUrl = bundle.getString("MARKET_INSIGHT_URL");
            showMarketInsight = true;
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("TRAVEL_INSURANCE_URL"))) {
            travelInsuranceTitle = bundle.getString("TRAVEL_INSURANCE_TITLE");
            travelInsuranceUrl = bundle.getString("TRAVEL_INSURANCE_URL");
            showTravelInsurance = true;
        } else if (bundle != null && !TextUtils.isEmpty(bundle.getString("ORDER_FORGINE_CURRENCY_URL"))) {
            currencyOrderTitle = bundle.getString("ORDER_FORGINE_CURRENCY_TITLE");
            currencyOrderUrl = bundle.getString("ORDER_FORGINE_CURRENCY_URL");
            showCurrencyOrder = true;
        }

        // These flags are read whatever link was chosen above, so they combine with it; the colour
        // factory, for instance, yields LB mode plus colorChange.
        if (bundle != null) {
            colorChange = bundle.getBoolean("COLOR_CHANGE", false);
            fromPaymentRefreshFlow = bundle.getBoolean("isFromPaymentRefreshFlow", false);
            gmRefreshFlow = bundle.getBoolean("isFromGMRefreshFlow", false);
            title = bundle.getString("TITLE", "");
            url = bundle.getString("URL", "");
            closeWebView = bundle.getBoolean("closeWebView", false);
            fromPushNotification = bundle.getBoolean("isFromPushNotification", false);
            needChangeBackButton = bundle.getBoolean("isNeedChangeBackButton", false);
        }
    }

    /**
     * The binding is inflated without attaching it to the container, and the root is returned for
     * the framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);

        // Must follow the inflate, because it looks the loader up in the binding's root.
        initLoader();

        return binding.getRoot();
    }

    /**
     * The GM flow uses the primary colour, the payment flow uses the payment default, and every
     * other mode gets a translucent bar with the scaffold colour.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() != null) {
            if (gmRefreshFlow) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.colorPrimary), false);
            } else if (fromPaymentRefreshFlow) {
                PaymentUtils.setStatusBarColorDefault(getActivity());
            } else {
                CitiStatusBarUtil.setTranslucent(getActivity());
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.scaffold_bk_color), false);
            }
        }
    }

    /**
     * The bar is made translucent first for every mode, and then coloured by the same GM and
     * payment rules as on entry.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() != null) {
            CitiStatusBarUtil.setTranslucent(getActivity());
            if (gmRefreshFlow) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.colorPrimary), false);
            } else if (fromPaymentRefreshFlow) {
                PaymentUtils.setStatusBarColorDefault(getActivity());
            } else {
                // Without the colour flag the scaffold colour is restored; with it, the colour
                // comes from the theme's statusbar_color attribute.
                if (!this.colorChange) {
                    CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.scaffold_bk_color), false);
                } else {
                    CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.statusbar_color), true);
                }
            }
        }
    }

    /**
     * Each call asks the injected factory for a new view model and replaces the cached field.
     */
    @Override
    protected RewardsContentViewModel getViewModel() {
        viewModel = this.viewModelFactory.create(RewardsContentViewModel.class);
        return viewModel;
    }

    /**
     * Handles geolocation requests and script alerts for both web views.
     */
    public class WebChromeEventClient extends WebChromeClient {
        /**
         * A detached fragment denies the request without prompting. Otherwise a dialog that cannot
         * be dismissed makes one of its two buttons answer, and passing false as the last argument
         * stops the answer from being remembered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (getActivity() == null) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " wants to use your location.")
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
        }

        /**
         * Script alerts keep the platform's default handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Drives the loader around page loads and decides how each navigation inside the web views is
     * handled.
     */
    public class WebViewPageClient extends WebViewClient {
        /**
         * The push view never touches the loader; the isShown checks keep repeated callbacks from
         * hiding or showing it twice.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!fromPushNotification && loader != null && loader.isShown()) {
                loader.hideLoading();
            }
            // Runs a javascript: URL after every finished page, which moves focus to the element
            // with id 'first-element' if the page has one.
            if (featureToggle.isEnabled()) {
                view.loadUrl("javascript:document.getElementById('first-element').focus();");
            }
        }

        /**
         * The super call is not made here; only the loader is shown, and only when it is present
         * and hidden.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!fromPushNotification && loader != null && !loader.isShown()) {
                loader.showLoading();
            }
        }

        /**
         * Checks run in order: PDF, fraud-chat deep link, whitelist, GM flow, close option, then
         * external viewer. Returning true stops the web view from loading the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/pdf");
                if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    try {
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
            // A fraud-chat link is accepted only when the view model reports the feature enabled
            // and the deep-link parser maps the URL to "FRAUD_CHAT_POST".
            if (viewModel.isFraudChatbotDeeplinkEnabled(sharedPrefs) &&
                    android.text.TextUtils.equals(viewModel.getPageFromDeeplink(urlActionResolver, url), "FRAUD_CHAT_POST")) {

                // The saved language goes into the logged event next to the URL.
                String langCode = SessionPrefs.getInstance(requireContext()).getSavedValue();
                if (getBaseActivity() != null) {
                    getBaseActivity().sendServicingEventHistory(
                            ServicingEventHistoryRequest.createTriggerSplunkLogEventRequest("FRAUD_CHAT_POST",
                                    "SUCCESS",
                                    "Fraud chat deeplink handoff from WebviewFragment | url: " + url + " | langue: " + langCode
                            ));
                }

                // Starts the login activity with the same URL and a flag to open its bottom sheet,
                // then also passes the intent to the deep-link handler.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("isOpenLoginBottomSheet", true);
                startActivity(intent);
                // When the handler accepts the link and this fragment sits in the login activity,
                // the fragment is popped so it does not stay under the newly started screen.
                if (deepLinkHandler.handleDeepLink(intent, getActivity()) && getActivity() instanceof LoginActivity) {
                    ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
                }
                return true;
            } else if (isDecryptWhitelisted(url)) {
                // Whitelisted URLs are reloaded here so they carry the headers from buildJsParams.
                view.loadUrl(url, buildJsParams());
            } else if (gmRefreshFlow) {
                // In the GM flow, the default answer lets the web view load the URL itself without
                // the extra headers.
                return super.shouldOverrideUrlLoading(view, url);
            } else if (closeWebView) {
                // In the close option, links load in whichever web view is in use, so the page
                // stays inside the app.
                if (fromPushNotification) {
                    binding.citiwebview.loadUrl(url);
                } else {
                    binding.webview.loadUrl(url);
                }
            } else {
                // Every other link goes to an external app; if none can handle it, the tap is
                // dropped, and a failed launch is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.error("Exception in loading url " + e.getMessage());
                    }
                }
            }
            // True in every branch that reaches here, including the PDF fall-through and the
            // dropped external link.
            return true;
        }
    }
}
