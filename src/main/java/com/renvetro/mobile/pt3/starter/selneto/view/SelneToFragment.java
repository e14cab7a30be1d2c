/*
 * Hosts a WebView for the SelneTo page. When the feature is enabled, it asks the view model for a
 * JWT, builds the page URL from the fundCode argument and loads it. When the page finishes, it
 * injects a bundled script and passes the token to the page's sendToken function once. A missing
 * token or a request error clears loading and shows an error sheet, whose button pops back to the
 * "SelneTo" entry. It also listens on the event bus for code-4321 risk-profile events, which send
 * a code through lmfRepository, route to a profile or knowledge screen and return to
 * "dashboard_wealth".
 */
package com.renvetro.mobile.pt3.starter.selneto.view;

import navigation.DashboardNavigator;

import viewmodel.SelneToViewModel;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.cookie2.CookieSettings;
import app.mfa.MfaPresenter;
import app.webview.WebBridge;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.databinding.FragmentSelneToBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import selneto.RiskFlags;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * The inherited mViewModel holds the disposable that subscribeEvents adds its event subscription
 * to.
 */
public class SelneToFragment extends BaseBindingFragment<SelneToViewModel, FragmentSelneToBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    CookieSettings lmfService;

    /**
     * Sends the step codes in runWithLoader; when this field is null, those requests are skipped
     * without turning loading on.
     */
    @Inject
    MfaPresenter lmfRepository;

    /**
     * Read by isInvestmentProfileSupported to choose the route for an invalid risk profile.
     */
    @Inject
    RulesManager featureRuleSource;

    private SelneToViewModel viewModel;
    private FragmentSelneToBinding binding;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * These default to empty, so a missing bundle or key still leaves non-null strings for the URL
     * and the sendToken call.
     */
    private String fundCode = "";
    private String transactionType = "";
    /**
     * Set when a token arrives and reset to empty after it is handed to the page, so later page
     * loads in the WebView do not send it again.
     */
    private String jwt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fundCode = arguments.getString("fundCode","");
            transactionType = arguments.getString("transactionType","");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelneToBinding.inflate(inflater, container, false);
        // Both calls need binding, so they must run after inflation.
        initView();
        configureWebView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Runs before the base teardown; releaseWebView catches its own exceptions, so a WebView
        // that has already been detached does not break destruction.
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Clears the activity loading flag, then queues the script injection before the sendToken
     * call.
     */
    private class SelneToWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            getBaseActivity().getActivityViewModel().setIsLoading(false);
            super.onPageFinished(view, url);
            injectLmfScript(view);

            // Hands the token (and the transaction type, when set) to the page once
            if (!TextUtils.isEmpty(jwt)) {
                String script;
                if (!TextUtils.isEmpty(transactionType)) {
                    // JSONObject.quote escapes each value and wraps it in double quotes, so jwt
                    // abc and type BUY produce javascript:sendToken("abc","BUY");.
                    script = "javascript:sendToken(" + JSONObject.quote(jwt) + "," + JSONObject.quote(transactionType) + ");";
                } else {
                    script = "javascript:sendToken(" + JSONObject.quote(jwt) + ");";
                }
                view.evaluateJavascript(script, null);
                jwt = "";
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialize runs before isSelneToEnabled is read, and the observers are attached before
        // fetchJwt is started.
        viewModel.initialize();
        initListener();
        if(viewModel.isSelneToEnabled()){
            getBaseActivity().getActivityViewModel().setIsLoading(true);
            viewModel.fetchJwt();
        }else{
            // With the feature off, nothing is loaded and the screen pops back to "SelneTo".
            navigateToSelneTo();
        }
    }

    @Override
    protected SelneToViewModel getViewModel() {
        // Goes through ViewModelProviders, so repeated calls return the same instance scoped to
        // this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SelneToViewModel.class);
        return viewModel;
    }

    @SuppressLint("AddJavascriptInterface")
    @SuppressWarnings("deprecation")
    private void configureWebView() {
        WebView webView = binding.selneToWebView;
        webView.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings()
                .setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings()
                .setDomStorageEnabled(true);
        // A text zoom of 100 keeps the page text at its own size whatever the system font scale
        // is.
        webView.getSettings()
                .setTextZoom(100);
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript is required for the injected script, the sendToken call and the bridge
        // registered below.
        webView.getSettings()
                .setJavaScriptEnabled(true);
        webView.setWebViewClient(new SelneToWebViewClient());
        // Exposes a WebBridge bound to this fragment to page scripts under the name LMFLink.
        webView.addJavascriptInterface(new WebBridge(SelneToFragment.this), "LMFLink");
    }

    // Adds the bundled script to the page head, passed base64-encoded
    private void injectLmfScript(@NonNull WebView view) {
        // Reads the whole asset into one buffer sized by available(). NO_WRAP keeps the Base64
        // text on one line with no quotes, so it fits inside the single-quoted string that atob
        // decodes in the page.
        InputStream input = null;
        try {
            input = getBaseActivity().getAssets()
                    .open("js/lmf_script.js");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            view.loadUrl("javascript:(function() {"
                    + "var parent = document.getElementsByTagName('head').item(0);"
                    + "var script = document.createElement('script');"
                    + "script.type = 'text/javascript';"
                    + "script.innerHTML = window.atob('"
                    + encoded
                    + "');"
                    + "parent.appendChild(script)" + "})()");
        } catch (IOException e) {
            // An unreadable asset is only logged; the page keeps running without the script, and
            // onPageFinished still sends the token afterwards.
            e.printStackTrace();
        } finally {
            // Closes the stream again to cover a failure between open and the explicit close.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns loading on and sends the code. Success runs the given action, while both error and
     * completion turn loading off.
     */
    private void runWithLoader(String code, Runnable onSuccess) {
        if (lmfRepository == null) {
            return;
        }
        getBaseActivity().getActivityViewModel().setIsLoading(true);
        lmfRepository.sendCode(code, onSuccess::run,
                this::onRequestError,
                this::onRequestComplete);
    }

    /**
     * When this rule is on, an invalid risk profile uses code irpfna and the investment profile
     * screen instead of code riskProfile.
     */
    private boolean isInvestmentProfileSupported() {
        return RuleUtils.isFeatureRuleEnable("isInvestmentAndInsuranceProfileSupported", featureRuleSource);
    }
    private void onJwtReceived(SelneToJWTResponse response) {
        // A null response or an empty JWT clears loading and shows the generic error.
        if (response != null && !TextUtils.isEmpty(response.getJwt())) {
            jwt = response.getJwt();
            // The token is stored before the load starts, so onPageFinished can hand it over;
            // fundCode may be empty here.
            String url = viewModel.buildSelneToUrl(fundCode);
            loadSelneToPage(url);
        } else {
            getBaseActivity().getActivityViewModel().setIsLoading(false);
            showGenericError();
        }
    }

    /**
     * Any error from the token request ends the same way as an empty token.
     */
    private void onJwtError(ApplicationException error) {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
        showGenericError();
    }

    /**
     * A null value counts as not loading, so the dialog is hidden.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void onHeaderBackClicked(View v) {
        navigateToSelneTo();
    }

    /**
     * The error is dropped; only the loading flag is cleared.
     */
    private void onRequestError(Throwable error) throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onRequestComplete() throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    // Events with code 4321 carry the LMF screen id and payload
    private static boolean isLmfEvent(BusEvent event) throws Throwable {
        return event.getCode() == 4321;
    }

    /**
     * Returns on a null event or empty data. Both lmfscreenid and lmfpayload must be strings and
     * the screen id must be non-empty; anything else is ignored.
     */
    private void onLmfEvent(BusEvent event) throws Throwable {
        if (event == null || event.getData()
                .isEmpty()) {
            return;
        }
        Object payload = event.getData()
                .get("lmfpayload");
        Object screen = event.getData()
                .get("lmfscreenid");
        if (screen instanceof String && payload instanceof String) {
            String screenId = (String) screen;
            if (!TextUtils.isEmpty(screenId)) {
                handleRiskProfileEvent(screenId, (String) payload);
            }
        }
    }

    private void saveRiskProfile( JSONObject json) {
        navigator.openInvestmentProfile(json);
    }

    private void sendRiskProfileToAngular(JSONObject json) {
        navigator.openRiskProfileWithData(json);
    }

    private void handleKnowledgeCheck() {
        navigator.openKeScreen();
    }

    private void onErrorSheetButtonClicked(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
        navigateToSelneTo();
    }

    /**
     * Pops to the named "SelneTo" entry, then disables navigation, in the same way
     * navigateToDashboardWealth does for "dashboard_wealth".
     */
    private void navigateToSelneTo() {
        navigator.popBackStackTo("SelneTo");
        navigator.disableNavigation();
    }


    private void initListener() {
        // The observers are bound to the fragment's own lifecycle, not the view's.
        viewModel.getJwtResponse().observe(this, this::onJwtReceived);
        viewModel.getJwtError().observe(this, this::onJwtError);
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);
        subscribeEvents();
    }

    private void initView() {
        loaderDialog = new CitiFullScreenLoaderDialog(requireContext());
        binding.header.getHeaderLeftActionIcon().setOnClickListener(this::onHeaderBackClicked);
    }


    private void navigateToDashboardWealth() {
        navigator.popBackStackTo("dashboard_wealth");
        navigator.disableNavigation();
    }

    /**
     * Acts only on RISKPROFILEKNE requests that carry the CUPD flag. An invalid risk profile takes
     * priority over an invalid knowledge check, so at most one code is sent; when both are
     * invalid, only irpfna or riskProfile goes out. navigateToDashboardWealth runs for every CUPD
     * request right after sending, without waiting for the code's callbacks.
     */
    private void handleRiskProfileEvent(String screenId, String payload) {
        try {
            if (!TextUtils.isEmpty(screenId) && screenId.equals("RISKPROFILEKNE")) {
                RiskFlags riskFlags = viewModel.parseRiskFlags(payload);
                if (riskFlags != null && riskFlags.isRequestFromCUPD()) {
                    // Parsed before any code is sent, so a malformed payload throws into the catch
                    // and nothing is sent or navigated.
                    JSONObject json = new JSONObject(payload);
                    if (!riskFlags.isRiskProfileValid()) {
                        if (isInvestmentProfileSupported()) {
                            runWithLoader("irpfna", () -> saveRiskProfile(json));
                        } else {
                            runWithLoader("riskProfile", () -> sendRiskProfileToAngular(json));
                        }

                    } else if (!riskFlags.isKneValid()) {
                        runWithLoader("ke", this::handleKnowledgeCheck);
                    }
                    navigateToDashboardWealth();
                }
            }
        } catch (Exception e) {
            // Any failure, including a parse error, is only logged.
            e.printStackTrace();
        }
    }

    public void subscribeEvents() {
        // The subscription lives in the base view model's composite disposable. Events are
        // filtered to code 4321 and delivered on the UI scheduler because the handlers touch
        // navigation and views.
        mViewModel.getCompositeDisposable()
                .add(EventBus.getInstance()
                        .toObservable(BusEvent.class)
                        .filter(SelneToFragment::isLmfEvent)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(this::onLmfEvent));
    }

    public static SelneToFragment newInstance(Bundle bundle) {
        // A null bundle is replaced with an empty one, so onCreate always finds arguments and
        // keeps the empty-string defaults.
        if (bundle == null) {
            bundle = new Bundle();
        }
        SelneToFragment fragment = new SelneToFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showGenericError() {
        CitiBottomSheet bottomSheetFail = new CitiBottomSheet(requireContext());
        bottomSheetFail.createBottomSheet("ERROR", "Error", "Generic Error", 2131231529, GlobalConstants.closeButton, "");
        // The sheet can only be closed through its button, which dismisses it and pops back to
        // "SelneTo".
        bottomSheetFail.setCanceledOnTouchOutside(false);
        bottomSheetFail.show();
        bottomSheetFail.setPrimaryButtonClickListener(view -> onErrorSheetButtonClicked(bottomSheetFail, view));
        bottomSheetFail.show();
    }

    private void loadSelneToPage(String url){
        // The WebView is made visible only once a URL is ready.
        binding.selneToWebView.setVisibility(View.VISIBLE);
        binding.selneToWebView.loadUrl(url);
    }

    public void releaseWebView(){
        try {
            binding.selneToWebView.stopLoading();
            // Loading is stopped, history and cache are cleared, and the view is detached from its
            // parent before it is destroyed; a null parent lands in the catch.
            binding.selneToWebView.clearHistory();
            binding.selneToWebView.clearCache(true);
            binding.selneToWebView.removeAllViews();
            ((ViewGroup) binding.selneToWebView.getParent()).removeView(binding.selneToWebView);
            binding.selneToWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
