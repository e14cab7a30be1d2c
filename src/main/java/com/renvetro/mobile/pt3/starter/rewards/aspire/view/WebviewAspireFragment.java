/*
 * Opens a rewards web page in a web view after fetching an authentication token for the account
 * and card passed in the arguments. onCreate reads those arguments, and onCreateView binds the
 * views, clears cookies and asks the view model for the token. onActivityCreated observes the
 * token result and installs a WebViewClient that keeps the back and forward icons in step with
 * history. A received token is added as an Authorization header before the home URL loads; a
 * missing token or a fetch error shows an error sheet that closes the screen. Sign-out loads the
 * site's sign-out page and closes the screen once, when that page finishes, fails, or a timer runs
 * out.
 */
package com.renvetro.mobile.pt3.starter.rewards.aspire.view;

import navigation.DashboardNavigator;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import aspire.AspireViewModel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseWebviewFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewAspireFragment extends BaseWebviewFragment<AspireViewModel> {

    private static final String WEBVIEW_URL = "https://citiapac.aspirelifestyles.com";
    /**
     * Fallback in milliseconds: if no sign-out callback fires, the screen closes 7 seconds after
     * signOut starts.
     */
    private static final long SIGN_OUT_TIMEOUT_DURATION = 7000L;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ErrorDialogUtil errorDialogUtil;
    @Inject
    DashboardNavigator navigator;
    private CitiWebView webView3;
    private AspireViewModel viewModel;
    private CitiHeaderView header;
    private LinearLayout contentLayout;
    private String accountName, cloakedCardId;
    private CitiButton backButton, forwardButton, reloadButton;

    /**
     * Static wrappers let the anonymous WebViewClient instances call private methods through an
     * explicit fragment reference.
     */
    static void onBackRequested(WebviewAspireFragment fragment) {
        fragment.closeFragment();
    }

    static void refreshNavButtons(WebviewAspireFragment fragment) {
        fragment.updateNavButtons();
    }

    private void closeFragment() {
        navigator.popBackStack();
    }

    private void requestAccessToken() {
        // Both values are null when the fragment was created without arguments; the result arrives
        // through getTokenResponse or getTokenError.
        viewModel.fetchAccessToken(cloakedCardId, accountName);
    }

    /**
     * Returns true when urls is a JSONObject whose "ExternalBrowserURLs" array holds an entry with
     * the same host. Each entry is parsed as a URI and only its host is compared, so scheme and
     * path do not matter; any other type, null included, returns false.
     */
    private boolean isExternalBrowserHost(Object urls, String componentToCompare) {
        try {
            if (urls instanceof JSONObject) {
                JSONObject urlsJsonObject = (JSONObject) urls;
                JSONArray urlArray = urlsJsonObject.getJSONArray("ExternalBrowserURLs");
                for (int i = 0; i < urlArray.length(); i++) {
                    Uri uri = Uri.parse((String) urlArray.get(i));
                    if (uri != null && TextUtils.equals(componentToCompare, uri.getHost()))
                        return true;
                }
            }
        } catch (JSONException e) {
            // A missing or non-array "ExternalBrowserURLs" entry ends up here and yields false.
            Logger2.error("Reward Aspire Webview error: error when parsing external url from rule");
        }
        return false;
    }

    private void onSignOutClicked(View v) {
        signOut();
    }

    private void onBackClicked(View v) {
        if (webView3.canGoBack())
            webView3.goBack();
    }

    private void onForwardClicked(View v) {
        if (webView3.canGoForward())
            webView3.goForward();
    }

    private void onReloadClicked(View v) {
        webView3.reload();
    }

    private void initView() {
        header.setRightIconOnClickListener(this::onSignOutClicked);
        backButton.setOnClickListener(this::onBackClicked);
        forwardButton.setOnClickListener(this::onForwardClicked);
        reloadButton.setOnClickListener(this::onReloadClicked);
        // Cookies are accepted, but all existing ones are wiped before the token request, so each
        // visit starts without an earlier session's cookies.
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(null);
    }

    private void onTokenReceived(RetrieveAuthenticationAccessTokenResponse response) {
        Logger2.error("Reward Aspire Webview success:  response" + response);
        // The header is attached before loadHomePage, so the first request to the site already
        // carries the token; the content layout is made visible only on this path.
        if (response != null && response.getAuthenticationToken() != null) {
            Logger2.error("Reward Aspire Webview success: get AuthenticationToken in response");
            webView3.addHttpHeader("Authorization", response.getAuthenticationToken());
            contentLayout.setVisibility(View.VISIBLE);
            loadHomePage();
        } else {
            Logger2.error("Reward Aspire Webview error: missing token in response");
            observeErrorMessages();
        }
    }

    /**
     * The flag's value is ignored; any emission leads to the error sheet.
     */
    private void onTokenError(Boolean errorState) {
        Logger2.error("Reward Aspire Webview error: unable to fetch token");
        observeErrorMessages();
    }

    private boolean shouldOpenExternally(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // The rule defaults to null, which isExternalBrowserHost treats as no match.
        Object domainRulesJSON = mRulesManager.getRuleValue("enableRewardsAspireDomainEnv", null);
        return isExternalBrowserHost(domainRulesJSON, host);
    }

    private void onErrorOkClicked(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
        closeFragment();
    }

    /**
     * Texts come from the "Error_100" group, with missingContent passed as the default; the button
     * dismisses the sheet and leaves the screen.
     */
    private void showErrorSheet(ObservableMap<String, ObservableMap<String, String>> contentMap){
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        bottomSheet.createBottomSheet("ERROR",
                PaymentUtils.getMapValueOrDefault("Error_100", "Title_Default", contentMap, Constants.UiStringConstants.missingContent),
                PaymentUtils.getMapValueOrDefault("Error_100", "Msg_Default", contentMap, Constants.UiStringConstants.missingContent),
                R.drawable.status_failed,
                "",
                PaymentUtils.getMapValueOrDefault("Error_100", "Txtok_Default", contentMap, Constants.UiStringConstants.missingContent)
        );
        bottomSheet.setSecondaryButtonClickListener(v -> onErrorOkClicked(bottomSheet, v));
        bottomSheet.show();
    }

    /**
     * extras must be non-null; only accountName and cloakedCardId are copied into the new
     * arguments, and a missing key stores null.
     */
    public static WebviewAspireFragment newInstance(Bundle extras) {
        final WebviewAspireFragment fragment = new WebviewAspireFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("accountName", extras.getString("accountName"));
        bundle.putString("cloakedCardId", extras.getString("cloakedCardId"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WebCertPinningModel createCertPinningModel() {
        final WebCertPinningModel certPinning = new WebCertPinningModel();
        certPinning.setEnableCertPinning("false");
        return certPinning;
    }

    @Override
    protected CitiWebView createWebView() {
        return webView3;
    }

    private void loadHomePage() {
        webView3.loadUrl(WEBVIEW_URL);
    }

    /**
     * Called on every history update and page start, so each icon shows whether the web view can
     * move in that direction.
     */
    private void updateNavButtons() {
        if (webView3.canGoBack())
            backButton.setBackgroundResource(R.drawable.back_icon_enable);
        else
            backButton.setBackgroundResource(R.drawable.back_icon_disable);

        if (webView3.canGoForward())
            forwardButton.setBackgroundResource(R.drawable.forward_icon_enable);
        else
            forwardButton.setBackgroundResource(R.drawable.forward_icon_disable);
    }

    private void observeErrorMessages() {
        // The observer is bound to the fragment's lifecycle, not the view's; the sheet appears
        // once the error content LiveData holds or gets a value.
        viewModel.getErrorContentLive().observe(this, this::showErrorSheet);
    }

    @Override
    protected AspireViewModel getViewModel() {
        // Bypasses ViewModelProvider, so the instance is not kept in a ViewModelStore.
        viewModel = viewModelFactory.create(AspireViewModel.class);
        return viewModel;
    }

    private void signOut() {
        webView3.loadUrl(WEBVIEW_URL + "/sign-out");
        final Handler timeoutHandler = new Handler(Looper.getMainLooper());
        // The screen is closed once; timers and callbacks that come later do nothing.
        final boolean[] closed = {false};
        // Clearing every pending timer first means the first of page finish, HTTP error, the
        // one-second timer or the seven-second timer wins. For example, a sign-out page that
        // starts at 100 ms and never finishes closes the screen at about 1100 ms.
        Runnable signOutRunnable = () -> {
            timeoutHandler.removeCallbacksAndMessages(null);
            if (!closed[0]) {
                closed[0] = true;
                onBackRequested(WebviewAspireFragment.this);
            }
        };
        timeoutHandler.postDelayed(signOutRunnable, SIGN_OUT_TIMEOUT_DURATION);
        // Replaces the client set in onActivityCreated, so the back and forward icons stop
        // updating from here on.
        webView3.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.equals(url, WEBVIEW_URL + "/sign-out")) {
                    signOutRunnable.run();
                }
            }

            // Fires for any page start while this client is set, not only the sign-out URL, and
            // each start queues another one-second close.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Leave one second after the sign-out page starts loading
                timeoutHandler.postDelayed(signOutRunnable, 1000);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only an HTTP error on the exact sign-out URL closes the screen; errors on other
                // requests are left to the timers.
                if (request != null && request.getUrl() != null) {
                    if (TextUtils.equals(request.getUrl().toString(), WEBVIEW_URL + "/sign-out")) {
                        signOutRunnable.run();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aspire_webview, container, false);
        webView3 = rootView.findViewById(R.id.webview);
        header = rootView.findViewById(R.id.citi_header);
        contentLayout = rootView.findViewById(R.id.ll_content);
        backButton = rootView.findViewById(R.id.back_button);
        forwardButton = rootView.findViewById(R.id.forward_button);
        reloadButton = rootView.findViewById(R.id.reload_button);
        initView();
        requestAccessToken();
        // Resizes the window for the soft keyboard rather than panning it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras =  getArguments();
        // Without arguments, both fields stay null and only an error is logged; the token request
        // still runs.
        if (extras != null) {
            accountName = extras.getString("accountName");
            cloakedCardId = extras.getString("cloakedCardId");
        } else
            Logger2.error("error while navigate to REWARD ASPIRE WEBVIEW, bundle is empty");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // webView3 is already bound here, because onCreateView runs before this callback.
        viewModel.getTokenResponse().observe(this, this::onTokenReceived);
        viewModel.getTokenError().observe(this, this::onTokenError);
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                refreshNavButtons(WebviewAspireFragment.this);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                refreshNavButtons(WebviewAspireFragment.this);
            }
        });
        // Each URL is checked against the rule's external host list through shouldOpenExternally.
        webView3.setExternalBrowserListner(this::shouldOpenExternally);
    }
}
