/*
 * Hosts a web page inside a WebView as a fragment, and hands the page a JWT that is obtained
 * through the view model. In onCreateView the code picks one of three start paths from the
 * arguments. The Tmx path fetches the JWT before the page loads. The MFA path runs a code
 * challenge before initViews. The plain path calls initViews at once. When the page finishes
 * loading, SiteWebViewClient injects an asset script and delivers the JWT through a JavaScript
 * call. The page's file chooser is served by a native sheet that offers camera, gallery or PDF;
 * permission and activity results go back through filePathCallback. Every way out goes through
 * finishFlow, which pops the navigation stack either to navigationTarget or to the "STOLink" tag.
 */
package com.renvetro.mobile.pt3.starter.applink_sto.view;

import static android.Manifest.permission.CAMERA;

import navigation.DashboardNavigator;

import app.mfa.MfaPresenter;

import app.sto.bridge.StoJavascriptBridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentStoSiteBinding;
import com.renvetro.mobile.pt3.starter.applink_sto.data.model.JWTResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.ResetPasswordOptionsScreen;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import app.accounts.summary.FeatureSupport;
import events.BusEvent;
import events.EventBus;
import app.cookie2.CookieSettings;
import app.device2.PreferenceUtils;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.sto.StoViewModel;
import app.ui.bottomsheet.CfcaBottomSheetDialog;
import dialogs.DialogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment binds StoViewModel to the layout binding. Its fields form shared state that is set
 * once in onCreateView and onViewCreated, and is then read by the web client, the dialogs and the
 * callbacks below.
 */
public class STOSiteFragment extends BaseBindingFragment<StoViewModel, FragmentStoSiteBinding> {
    @Inject
    MfaPresenter flowLauncher;

    /**
     * Becomes true on the first onPageFinished and never goes back to false. onFlowClosed reads it
     * to tell whether the user left before the page ever loaded.
     */
    private boolean pageLoaded = false;
    /**
     * Holds the content URI that the camera was told to write to. When the camera's result Intent
     * carries no data URI, onActivityResult falls back to this value.
     */
    private Uri cameraImageUri = null;
    /**
     * Stays null unless the host activity is a BaseActivity, because it is set in onViewCreated.
     * While it is null, every instanceof check in this class fails, so each navigation call is
     * skipped.
     */
    private BaseNavigationControllerImpl navigationController;
    private FragmentStoSiteBinding binding;
    private StoViewModel viewModel;
    private CitiWebView webView;
    private CitiShimmerLayout shimmerLayout;
    private SiteWebViewClient webViewClient;
    private StoJavascriptBridge jsBridge;
    /**
     * When this is empty, finishFlow pops to the "STOLink" tag or pops the back stack. When it is
     * set, finishFlow pops back to this tag instead.
     */
    private String navigationTarget;
    private Context context;
    private ResetPasswordOptionsScreen photoPickerDialog;
    /**
     * Set in onCreateView before any JWT is requested. It is passed to generateJwt and selects the
     * "SESSION_MFA" label in loadJwtIntoWebView.
     */
    private boolean isMfa = false;
    /**
     * Read by finishFlow, which hides the dashboard loader when this is true. It comes from the
     * arguments and is forced to true when personal info returns to a Cordova screen.
     */
    public boolean skipDashboardRefresh = false;
    /**
     * When true, the JWT is fetched before initViews and is stored in jwt. When false, the JWT is
     * requested from initViews and observed after the page loads.
     */
    private boolean isTmx = false;
    private String jwt = null;
    /**
     * Makes sure the stored Tmx JWT is pushed into the page only once, even if onPageFinished
     * fires again for later navigations.
     */
    private boolean jwtInjected = false;
    private String url;
    private String flowPage;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Holds the pending WebView file-chooser request between onShowFileChooser and the matching
     * result. It is set back to null after each delivery or cancel, so that a result cannot be
     * delivered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Computed at the end of initViews. When true, routeByFlowType notifies the dashboard
     * navigator about the offer status before it routes.
     */
    public boolean isCampaign;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    CookieSettings cookieSettings;

    /**
     * Used by runWithLoading to run a code challenge before a step continues. sendCode receives a
     * success action, an error action and a cancel action.
     */
    @Inject
    MfaPresenter mfaPresenter;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    IdentityServiceApi featureFlags;

    /**
     * Handed to StoJavascriptBridge in onCreateView.
     */
    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Reads the whole asset into memory and Base64-encodes it without line breaks, so that it fits
     * in one single-quoted JavaScript literal. The page then decodes it with atob and appends it
     * to the head as a script element. It runs on every onPageFinished. If the read fails, the
     * stack trace is printed and the page continues without the script.
     */
    private void injectStoScript(WebView webView) {
        try {
            InputStream open = getBaseActivity().getAssets().open("js/sto_script.js");
            // The buffer is sized from available() and filled with a single read call, before the
            // stream is closed.
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            String str = "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + Base64.encodeToString(bytes, Base64.NO_WRAP) + "');" +
                    "parent.appendChild(script)" +
                    "})()";
            webView.loadUrl(str);
            Log.d("STO", "injectScriptFile: log url " );

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the activity has a view model. Otherwise it turns the activity loader on
     * and starts the code challenge named by operation. On success runAfterLoading clears the
     * loader and then runs runnable. On error or cancel the loader is cleared after the long
     * animation delay, and then the flow finishes.
     */
    private void runWithLoading(String operation, Runnable runnable) {
        if(getBaseActivity().getViewModel()!= null) {
            getBaseActivity().getViewModel().setIsLoading(true);
            mfaPresenter.sendCode(operation, () -> runAfterLoading(runnable), this::onLoadingError, this::onLoadingCancelled);
        }
    }

    /**
     * Reacts when the page finishes loading. It reveals the content, hides the shimmer after a
     * delay, injects the script and delivers the JWT in a way that depends on the start path.
     */
    private class SiteWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!pageLoaded) pageLoaded = true;
            // Clears the white background that initViews set, so that the transparent WebView
            // shows whatever is behind the fragment.
            binding.stoSiteLayout.getBackground().setAlpha(0);
            binding.parent.setVisibility(View.VISIBLE);
            // The delay equals the platform medium animation time, so the shimmer stays briefly
            // over the freshly shown page before it is removed.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    shimmerLayout.setVisibility(View.GONE);
                }
            }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            injectStoScript(view);
            // In the non-Tmx path, observeJwt is called on every page finish and onJwtResponse
            // pushes each JWT it receives into the page. In the Tmx path, the JWT that was stored
            // before loading is pushed once, guarded by jwtInjected.
            if (!isTmx) {
                observeJwt();
            } else {
                if (!jwtInjected) {
                    loadJwtIntoWebView(jwt);
                    jwtInjected = true;
                }
            }
        }
    }

    /**
     * Looks at the second-to-last entry in the fragment manager's list. For example, with
     * fragments [Dashboard, Cordova, this] it checks the Cordova one and returns true. With a
     * single fragment it returns false.
     */
    private boolean isPreviousScreenCordova() {
        return getFragmentManager().getFragments().size() > 1 && getFragmentManager().getFragments().get(getFragmentManager().getFragments().size() - 2) instanceof CordovaFragment;
    }

    /**
     * Copies each top-level key into the Bundle as a String through getString. A null json gives
     * an empty Bundle. If getString throws, the loop stops and is logged, and the keys copied so
     * far stay in the Bundle.
     */
    public static Bundle bundleFromJson(JSONObject json) {
        Bundle bundle = new Bundle();

        if(json != null) {
            Iterator<String> iterator = json.keys();
            try {
                while (iterator.hasNext()) {
                    String currentKey = iterator.next();
                    String currentVal = json.getString(currentKey);
                    bundle.putString(currentKey, currentVal);
                }
            } catch (JSONException e) {
                Logger2.error("Issue bundling params from Angular JSONObject: ", e);
            }
        }

        return bundle;

    }

    /**
     * Stores navigationTarget and flowPage as plain fields rather than in the arguments. flowPage
     * is derived from the same bundle by getFlowPage.
     */
    public static STOSiteFragment newInstance(Bundle bundle, String navigationTarget) {
        STOSiteFragment stoSiteFragment = new STOSiteFragment();
        stoSiteFragment.setArguments(bundle);
        stoSiteFragment.navigationTarget = navigationTarget;
        stoSiteFragment.flowPage =  getFlowPage(bundle);
        return stoSiteFragment;
    }

    /**
     * flowPage is not set here, so it stays null. The flowPage checks in onFlowClosed and
     * handleError treat null as no match.
     */
    public static STOSiteFragment newInstanceFromJson(final JSONObject params, String navigationTarget) {
        STOSiteFragment stoSiteFragment = new STOSiteFragment();
        stoSiteFragment.setArguments(bundleFromJson(params));
        stoSiteFragment.navigationTarget = navigationTarget;
        return stoSiteFragment;
    }

    /**
     * Passes the token to the page's setObneZaToken function, wrapped in single quotes inside a
     * javascript: URL.
     */
    private void setObneZaToken2(String digiToken) {
        webView.loadUrl("javascript: setObneZaToken('" + digiToken + "');");
    }

    private void onHeaderBack() {
        finishFlow();
    }


    /**
     * A null value counts as false. When the value is true, it simulates a tap on the header back
     * icon, which fades the view out and finishes the flow 400 ms later.
     */
    private void handleAutoBack(Boolean autoBack) {
        if (autoBack != null && autoBack) {
            binding.header.getHeaderLeftActionIcon().performClick();
        }
    }

    /**
     * Finishes the flow first. Then, only for a flowPage containing "transmitEnrollment" whose
     * page never loaded, it reports an upload-ID error and posts one of two bus events, chosen by
     * the new-upload-flow flag.
     */
    private void onFlowClosed() {
        finishFlow();

        if ((flowPage != null && flowPage.contains("transmitEnrollment")) && !pageLoaded) {
            ((BaseActivity) getActivity()).transmitLoginEnroll("UPLOAD_ID", "ERROR", "STO close from native", "");
            EventBus eventBus = EventBus.getInstance();
            if (featureFlags.isNewUploadIdFlowEnabled()) {
                eventBus.post(new BusEvent("upload_id_flow_new", 316));
            } else {
                eventBus.post(new BusEvent("upload_id_flow", 315));
            }
        }
    }

    /**
     * Fades the root view out, then closes after 400 ms so that the fade animation can run before
     * navigation.
     */
    private void onShimmerDownClicked(View view) {
        animateOut(binding.getRoot());
        new Handler().postDelayed(() -> onFlowClosed(), 400);
    }

    /**
     * A null JWT shows the error sheet. In the Tmx path the JWT is stored and initViews runs, and
     * the page load then delivers it. Otherwise the JWT is pushed straight into the page that has
     * already loaded.
     */
    private void onJwtResponse(JWTResponse response) {
        if (response.getJwt() != null) {
            Logger2.debug("Loaded jwt");
            if (isTmx) {
                jwt = response.getJwt();
                initViews();
            } else {
                loadJwtIntoWebView(response.getJwt());
            }
        } else {
            showErrorSheet(errorHandler.getErrorContent().optString("Title_Sto_Err"), errorHandler.getErrorContent().optString("Msg_Sto_Err"));
        }
    }

    /**
     * A denied transaction is recognised only when the proxy error JSON has a non-null "code"
     * equal to "transactionDenied". That case goes to the error handler with finishFlow as its
     * callback. Every other error shows the generic error sheet.
     */
    private void onJwtError(ApplicationException error) {
        Logger2.errorWithCause(error, "Generate JWT Error: ", error);
        if (error != null && error.getProxyErrorJson() != null && error.getProxyErrorJson().has("code") &&
                !error.getProxyErrorJson().get("code").isJsonNull() &&
                TextUtils.equals("transactionDenied", error.getProxyErrorJson().get("code").getAsString())) {
            errorHandler.handleError(getContext(), CMUtils.getModuleError("transactionDenied", () -> finishFlow()), false);
        } else {
            showErrorSheet(errorHandler.getErrorContent().optString("Title_Sto_Err"), errorHandler.getErrorContent().optString("Msg_Sto_Err"));
        }
    }

    /**
     * Clears the loader before running the action, so that the action can show its own UI without
     * the loader on top.
     */
    private void runAfterLoading(Runnable runnable) throws Throwable {
        getBaseActivity().getViewModel().setIsLoading(false);
        runnable.run();
    }

    /**
     * The delay equals the platform long animation time. After it, the loader is cleared and the
     * flow finishes. The throwable is not inspected.
     */
    private void onLoadingError(Throwable throwable) throws Throwable {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().getViewModel().setIsLoading(false);
                finishFlow();
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }


    private void onLoadingCancelled() throws Throwable {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().getViewModel().setIsLoading(false);
                finishFlow();
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }


    /**
     * Opens the dashboard page before finishFlow pops this fragment. Both calls are skipped or
     * reached depending only on the navigator type.
     */
    private void onIrpfCompleted() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).openM63Dashboard();
        }
        finishFlow();
    }

    private void onRiskProfileCompleted() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).openRiskProfile();
        }
        finishFlow();
    }


    /**
     * With the demographic flag set, the dashboard is told the "demographic" status is false;
     * without it, personal info opens. When the screen below is a Cordova fragment, finishing
     * waits for the long animation time and sets skipDashboardRefresh first, so that finishFlow
     * also hides the dashboard loader.
     */
    private void onPersonalInfoProceed() {
        if (viewModel.isGmDemographicEnabled()) {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).updateStatus("demographic", false);
            }
        } else {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).openPersonalInfo2();
            }
        }
        if (isPreviousScreenCordova()) {
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipDashboardRefresh = true;
                    finishFlow();
                }
            }, getResources().getInteger(android.R.integer.config_longAnimTime));
        } else {
            finishFlow();
        }
    }


    /**
     * Passed as the error callback of the Tmx generateJwt call in onCreateView.
     */
    private void onFlowErrorCallback() throws Throwable {
        handleError();
    }

    /**
     * Used as the success action of the MFA code challenge started in onCreateView.
     */
    private void retryInitViews() {
        initViews();
    }

    @Override
    public void onFragmentVisible() {

    }

    /**
     * Builds a new StoViewModel from the factory on each call and caches it in the field that the
     * rest of this class reads.
     */
    @Override
    protected StoViewModel getViewModel() {
        viewModel = viewModelFactory.create(StoViewModel.class);
        return viewModel;
    }


    /**
     * Reads four profile strings for the dialog text. Confirming opens e-signature enrollment with
     * params {"isDemo": true}. Both buttons dismiss the dialog.
     */
    private void showEsignatureEnrollDialog(Boolean isObnezaUpdate) {
        String title = viewModel.getProfileValue("Hdr_DemoUpdate_eSignature_Enroll");

        String body = viewModel.getProfileValue("Txt_DemoUpdate_eSignature_Enroll_Mes1");

        String yesTxt = viewModel.getProfileValue("Txt_DemoUpdate_eSignature_EnrollNow");

        String cancelTxt = viewModel.getProfileValue("Txt_DemoUpdate_eSignature_Remind_Later");

        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getActivity(), title, body, yesTxt, cancelTxt);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                JSONObject params =  new JSONObject();
                try {
                    params.put("isDemo", true);
                } catch (JSONException e) {
                    Logger2.error(e.getMessage());
                }
                if (navigationController instanceof DashboardNavigator) {
                    ((DashboardNavigator) navigationController).openEsignatureEnroll(params);
                }
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Subscribes both LiveData streams with this fragment as the lifecycle owner, routing success
     * to onJwtResponse and failure to onJwtError.
     */
    private void observeJwt() {
        viewModel.getJwtResponse().observe(this, this::onJwtResponse);

        viewModel.getJwtError().observe(this, this::onJwtError);
    }

    /**
     * The back icon fades out and finishes 400 ms later. The activity loading state drives the
     * full-screen loader. The loading-state stream can trigger an automatic back. The shimmer's
     * down arrow closes through onFlowClosed.
     */
    private void initListner() {
        binding.header.getHeaderLeftActionIcon().setOnClickListener((v -> {
            animateOut(binding.getRoot());
            new Handler().postDelayed(() -> onHeaderBack(), 400);
        }));

        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                loaderDialog.showLoading();
            } else {
                loaderDialog.hideLoading();
            }
        });
        viewModel.getLoadingState().observe(this, this::handleAutoBack);

        binding.shimmerImageDown.setOnClickListener(this::onShimmerDownClicked);
    }

    /**
     * Sizes and shows the shimmer, configures the WebView, builds the URL, and either shows the
     * error sheet or loads the page. In the non-Tmx path it also requests the JWT first, with tmx
     * set to false and no error callback.
     */
    private void initViews() {
        binding.stoSiteLayout.setBackgroundColor(getResources().getColor(R.color.white));
        ViewGroup.LayoutParams layoutParams = shimmerLayout.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.height = viewModel.getShimmerHeight(getArguments(), displayMetrics);

        // When the view model returns the full screen height, the shimmer's background is made
        // transparent instead of the white fill used for partial heights.
        if (layoutParams.height == displayMetrics.heightPixels) {
            shimmerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        shimmerLayout.setLayoutParams(layoutParams);
        shimmerLayout.setVisibility(View.VISIBLE);

        if (mAccessibilityManager.isEnabled()) {
            String txtBack = viewModel.getContentValue("docupload", "btn_back_desc");
            binding.shimmerImageDown.setContentDescription(txtBack);
        }
        initListner();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // Exposes jsBridge to page scripts under the name STOLink.
        webView.addJavascriptInterface(jsBridge, "STOLink");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        // Returning true tells the WebView that the app handles the chooser. The request stays
        // pending in filePathCallback until onActivityResult or cancelFilePicker answers it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                STOSiteFragment.this.filePathCallback = filePathCallback;
                showFileChooserSheet();
                return true;
            }
        });

        url = viewModel.buildStoUrl(getArguments());
        // An empty or null URL stops the load and shows the error sheet; no JWT request is made.
        if (TextUtils.isEmpty(url)) {
            showErrorSheet(errorHandler.getErrorContent().optString("Title_Sto_Err"), errorHandler.getErrorContent().optString("Msg_Sto_Err"));
        } else {

            if (!isTmx) {
                viewModel.generateJwt(getArguments(), isMfa, false, null);
            }
            webView.loadUrl(url);
        }

        this.isCampaign = isCampaignWaive(getArguments());
    }

    /**
     * Calls the page's m63TokenResponse function. With the OTP-type flag on, a second argument
     * names the mode, and isTmx wins over isMfa. For example, isTmx false and isMfa true sends
     * 'SESSION_MFA'. With the flag off, only the JWT is sent.
     */
    private void loadJwtIntoWebView(String jwt) {
        if(viewModel.isOtpTypeEnabled()){
            if (isTmx) {
                webView.loadUrl("javascript: m63TokenResponse('" + jwt + "','TMX');");
            }else if (isMfa) {
                webView.loadUrl("javascript: m63TokenResponse('" + jwt + "','SESSION_MFA');");
            } else {
                webView.loadUrl("javascript: m63TokenResponse('" + jwt + "','NONE');");
            }
        }else {
            webView.loadUrl("javascript: m63TokenResponse('" + jwt + "');");
        }
    }

    /**
     * Only when upload ID or identity verification is supported and flowPage contains
     * "transmitEnrollment" does it report the error, after finishFlow. It then either posts the
     * new-flow bus event or submits the value from getOblavoPassedBy to the activity. In every
     * other case it just finishes.
     */
    private void handleError() {
        if ((featureFlags.isUploadIdSupported() || featureFlags.isIdentityVerified()) && flowPage != null && flowPage.contains("transmitEnrollment")) {
            finishFlow();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).transmitLoginEnroll("UPLOAD_ID", "ERROR", "STO error", "");
                if (featureFlags.isNewUploadIdFlowEnabled()) {
                    EventBus.getInstance().post(new BusEvent("upload_id_flow_new", 316));
                } else {
                    ((BaseActivity) getActivity()).submitOblavoJwt(viewModel.getOblavoPassedBy(viewModel.getSessionManager()));
                }
            }

        } else
            finishFlow();
    }

    /**
     * Every exit path ends here. Navigation is disabled first, then the dashboard loader is hidden
     * when refresh is skipped, and finally the stack is popped. An empty navigationTarget pops to
     * "STOLink"; any other value pops to that target.
     */
    private void finishFlow() {
        onFlowFinished();

        if (skipDashboardRefresh) {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).hideLoader();
            }
        }

        if (TextUtils.isEmpty(navigationTarget)) {
            notifyStoLinkClosed();
        } else {
            navigateToTarget(navigationTarget);
        }
    }

    /**
     * The login controller pops one entry, and the dashboard navigator pops to the "STOLink" tag
     * and hides its loader. Any other controller, or a null one, does nothing.
     */
    private void notifyStoLinkClosed() {

        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popToTagAndHideLoader("STOLink");
        }
    }

    /**
     * Same dispatch as notifyStoLinkClosed, but it pops to the given tag instead of one entry or
     * the "STOLink" tag.
     */
    private void navigateToTarget(String target) {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStackTo(target);
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popToTagAndHideLoader(target);
        }
    }

    private void onFlowFinished() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    /**
     * Sets up the views and helpers before choosing a start path. Tmx goes first. Otherwise
     * isPageRequired chooses between the code challenge, which calls initViews on success, and
     * calling initViews at once. skipDashboardRefresh is read from the arguments last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoSiteBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        context = getContext();
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        webViewClient = new SiteWebViewClient();
        webView = binding.currencywebview;
        shimmerLayout = binding.shimmerLayout;
        jsBridge = new StoJavascriptBridge(this, keyValueStore);

        // In the Tmx path the observers are attached before the request, so the response reaches
        // onJwtResponse, which stores the JWT and calls initViews.
        if (viewModel.isTmxEnabled(getArguments())) {
            isTmx = true;
            observeJwt();
            viewModel.generateJwt(getArguments(), isMfa, true, () -> onFlowErrorCallback());
        } else {
            if (viewModel.isPageRequired(getArguments())) {
                isMfa = true;
                runWithLoading(Constants.MediaStoConstants.stoGenerateJwtName, () -> retryInitViews());
            } else {
                isMfa = false;
                initViews();
            }
        }
        skipDashboardRefresh = shouldSkipDashboardRefresh(getArguments());
        return binding.getRoot();

    }

    /**
     * Destroys the WebView and drops the reference when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private void animateIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    private void animateOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
    }

    /**
     * Falls back to loading nextAnim when the superclass returns no animation and nextAnim is a
     * real resource ID, meaning it is non-zero.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (anim != null) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(anim);
        }
        return anim;
    }


    /**
     * Names the file from the constant prefix, the formatted current time and an underscore.
     * createTempFile then appends its own unique part and the jpg extension. The file goes in the
     * app's external Pictures directory. It returns null when the fragment has no activity.
     */
    public File createImageFile() throws IOException {
        String imageFileName = Constants.MediaStoConstants.jpegFilePrefix + new SimpleDateFormat(
                Constants.MediaStoConstants.timestampFormat).format(new Date()) + '_';

        File storageDir = null;
        if (getActivity() != null) {
            storageDir = getActivity().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(
                    imageFileName,
                    Constants.MediaStoConstants.jpgExtension,
                    storageDir
            );
            return image;

        }
        return null;
    }

    /**
     * Shows a non-cancelable sheet, so the user can only leave through its four options. Labels
     * come from the "docupload" content, with English fallbacks when a value is null. Every option
     * dismisses the sheet after it acts.
     */
    private void showFileChooserSheet() {
        if (getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.sheet_folder, null);
            photoPickerDialog = new ResetPasswordOptionsScreen(getContext());
            photoPickerDialog.setContentView(view);

            photoPickerDialog.setCancelable(false);
            photoPickerDialog.show();

            String txtTakePhoto = viewModel.getContentValue("docupload", "Txt_take_photo");
            String txtOpenGallery = viewModel.getContentValue("docupload", "Txt_open_gallery");
            String txtOpenFiles = viewModel.getContentValue("docupload", "Txt_open_files");
            String txtCancel = viewModel.getContentValue("docupload", "btn_takephoto");
            ((TextView) photoPickerDialog.findViewById(R.id.take_photo)).setText((txtTakePhoto == null) ? "Take Photo" : txtTakePhoto);
            ((TextView) photoPickerDialog.findViewById(R.id.open_gallery)).setText((txtOpenGallery == null) ? "Upload From Your Album" : txtOpenGallery);
            ((TextView) photoPickerDialog.findViewById(R.id.open_files)).setText((txtOpenFiles == null) ? "Upload PDF" : txtOpenFiles);
            ((TextView) photoPickerDialog.findViewById(R.id.enable_cancel)).setText((txtCancel == null) ? "Cancels" : txtCancel);
            photoPickerDialog.findViewById(R.id.custom).setBackgroundResource(android.R.color.transparent);
            LinearLayout takePhoto = photoPickerDialog.findViewById(R.id.take_photo_layout);
            LinearLayout openAlbum = photoPickerDialog.findViewById(R.id.upload_album_layout);
            LinearLayout openFiles = photoPickerDialog.findViewById(R.id.upload_pdf_layout);
            LinearLayout cancel = photoPickerDialog.findViewById(R.id.cancel_media_layout);
            // With accessibility on, each option gets the button role description, and the sheet
            // gets a blank title.
            if (mAccessibilityManager.isEnabled()) {
                String roleDesc = viewModel.getContentValue("docupload", "Txt_button_role");
                AccessibilityManager.addAccessInfoRoleDesc(photoPickerDialog.findViewById(R.id.take_photo), roleDesc);
                AccessibilityManager.addAccessInfoRoleDesc(photoPickerDialog.findViewById(R.id.open_gallery), roleDesc);
                AccessibilityManager.addAccessInfoRoleDesc(photoPickerDialog.findViewById(R.id.open_files), roleDesc);
                AccessibilityManager.addAccessInfoRoleDesc(photoPickerDialog.findViewById(R.id.enable_cancel), roleDesc);
                photoPickerDialog.setTitle(" ");
            }
            takePhoto.setOnClickListener(this::onTakePhotoClicked);
            openAlbum.setOnClickListener(this::onGalleryClicked);
            openFiles.setOnClickListener(this::onFilesClicked);
            cancel.setOnClickListener(this::onCancelClicked);
        }

    }

    /**
     * The camera writes the full image to the FileProvider URI given as EXTRA_OUTPUT, and the
     * result comes back under request code 701. If the file cannot be created, the IOException is
     * printed and cameraImageUri keeps its previous value.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoFile = createImageFile();
            cameraImageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    "com.ralvirio.mobile.hk.uri.provider", photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, 701);
    }

    /**
     * Images are picked with ACTION_PICK, limited to PNG and JPEG, under request code 702. PDFs
     * are opened with ACTION_OPEN_DOCUMENT under code 703. Each Intent is started only when some
     * activity can handle it.
     */
    private void launchFilePicker(boolean isImage) {
        if (isImage) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{Constants.MediaStoConstants.pngMimeType,
                    Constants.MediaStoConstants.jpegMimeType});
            galleryIntent.setType(Constants.MediaStoConstants.imageMimeWildcard);
            if (galleryIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(galleryIntent, 702);
            }
        } else {
            Intent filesIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            filesIntent.addCategory(Intent.CATEGORY_OPENABLE);
            filesIntent.setType(Constants.MediaStoConstants.pdfMimeType);
            filesIntent.setFlags(4194304);
            if (filesIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(filesIntent, 703);
            }
        }
    }

    /**
     * Answering with null ends the WebView's pending chooser request. Clearing the field
     * afterwards keeps a later result from being delivered to it.
     */
    private void cancelFilePicker() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Codes 701, 702 and 703 share one path. A result that arrives with no pending callback is
     * ignored. Any result code other than RESULT_OK cancels. Otherwise the data URI is used, and
     * when it is missing the camera output URI is used instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 701:
            case 702:
            case 703:
                if (filePathCallback == null) {
                    return;
                }
                Activity activity = getActivity();
                if (resultCode != Activity.RESULT_OK) {
                    cancelFilePicker();
                    return;
                }
                Uri result;
                if (data != null && data.getData() != null) {
                    result = data.getData();
                } else {
                    result = cameraImageUri == null ? null : cameraImageUri;
                }

                if (filePathCallback != null) {
                    Uri[] resultArray = null;
                    // Delivers exactly one URI in the array and clears the pending callback.
                    resultArray=new Uri[]{result};//can pass single value here
                    filePathCallback.onReceiveValue(resultArray);
                    filePathCallback = null;

                }

                break;
        }
    }

    /**
     * Both the close icon and the OK button dismiss the sheet and finish the flow. An empty title
     * hides the title view. The OK label falls back to "Close" when the error content has none.
     */
    private void showErrorSheet(String title, String description) {
        CitiBottomSheet dialogSheet = new CitiBottomSheet(getContext());
        dialogSheet.setContentView(R.layout.sheet_bottom_close);
        dialogSheet.getWindow().findViewById(R.id.custom).setBackgroundResource(android.R.color.transparent);
        ImageView close = (ImageView) dialogSheet.findViewById(R.id.close_btn);
        close.setOnClickListener((v) -> onSheetCloseClicked(dialogSheet, v));
        TextView titleTxt = (TextView) dialogSheet.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        ((TextView) dialogSheet.findViewById(R.id.description)).setText(description);
        Button ok = (Button) dialogSheet.findViewById(R.id.closeBtn);
        ok.setText(TextUtils.isEmpty(errorHandler.getErrorContent().optString("Txtok_Sto_Err")) ? "Close" : errorHandler.getErrorContent().optString("Txtok_Sto_Err"));
        ok.setOnClickListener(v -> onSheetOkClicked(dialogSheet, v));


        dialogSheet.show();
        if (mAccessibilityManager.isEnabled()) {
            dialogSheet.setTitle(" ");
            close.setContentDescription(viewModel.getContentValue("docupload", "btn_back_desc"));
        }
    }

    /**
     * True only when both "campaignId" and "waiveId" are present and non-empty in the arguments.
     * Null args give false.
     */
    public boolean isCampaignWaive(Bundle args) {
        return args != null && !TextUtils.isEmpty(args.getString("campaignId"))
                && !TextUtils.isEmpty(args.getString("waiveId"));
    }

    /**
     * Requests profile content and shows the enrollment dialog when it arrives. routeByFlowType
     * calls finishFlow right after this, without waiting for the dialog.
     */
    private void triggerObneZaEnrollment() {
        viewModel.loadProfileContent();
        viewModel.profileLoaded.observe(this, this::showEsignatureEnrollDialog);
    }

    /**
     * Matching is exact and case-sensitive. For example, "true" gives true, while "True" or a
     * missing key gives false.
     */
    public boolean shouldSkipDashboardRefresh(Bundle args) {
        return args != null && TextUtils.equals("true", args.getString("skipOdyDshbrdRefresh"));
    }

    /**
     * Returns "" when args is null or has no "flowPage" key. A key that is present but holds null
     * gives null.
     */
    public static String getFlowPage(Bundle args){
        if(args != null && args.containsKey("flowPage")){
            return args.getString("flowPage");

        }
        return "";
    }

    /**
     * flowType must not be null, because a switch on a null String throws NullPointerException.
     * Campaign fragments first notify the dashboard navigator. "DemoUpdate" and "RiskProfile" pick
     * a follow-up screen, and any other value simply finishes the flow.
     */
    public void routeByFlowType(String flowType) {

        if(isCampaign) {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).notifyNboOfferStatusUpdate();
            }
        }
        FeatureSupport profileSettings = viewModel.getProfileSettings();
        DashboardRules dashboardRules = viewModel.getDashboardRules();

        switch (flowType) {
            case "DemoUpdate":
                boolean isDeviceSupported = viewModel.isDeviceSupported();
                // A missing preference defaults to "false", so a device with no stored value
                // counts as not enrolled.
                boolean isObnezaNotEnrolled = TextUtils.equals(PreferenceUtils.getString(
                        getContext().getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false"), "false");
                boolean isCfcaCheckRequired = viewModel.isCfcaCheckRequired();
                String cfcaEnrollmentStatus = PreferenceUtils.getString(getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE), "CFCA_REG_FLAG", "");
                // True unless the registration flag equals "yes" in any case and a certificate
                // serial is stored. For example, flag "YES" with serial "" gives true.
                boolean isCertNotAlreadyPresent = !cfcaEnrollmentStatus.equalsIgnoreCase("yes") || TextUtils.isEmpty(
                        PreferenceUtils.getString(getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE), "CFCA_CERT_SERIAL", ""));

                // The checks are tried in order. Not enrolled on a supported device shows an
                // error. Otherwise a required check with no certificate starts enrollment.
                // Otherwise the personal-info step runs behind the code challenge.
                if (isDeviceSupported && isObnezaNotEnrolled) {
                    errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), true);
                    finishFlow();
                } else if (isCfcaCheckRequired && isCertNotAlreadyPresent) {
                    triggerObneZaEnrollment();
                    finishFlow();
                } else {
                    runWithLoading("personalInfo", () -> onPersonalInfoProceed());
                }
                break;
            case "RiskProfile":
                boolean allIrpEnable = profileSettings.isInvestmentProfileSupported() ||
                        profileSettings.isInvestmentProfileOnSupported() ||
                        profileSettings.isInvestmentProfileTurnOnSupported();

                boolean isAllIrpEnabled = allIrpEnable && dashboardRules.isInvestmentProfileSupported();
                boolean isStandardFlow = profileSettings.isUpdateMyRiskProfiletSupported();
                boolean navigateAngular = dashboardRules.isNavigateToAngularIRP();

                // The view model's investment-profile flag wins first. Next comes the broad
                // profile check, or the standard flow paired with navigating to the Angular page.
                // Otherwise the standard flow alone opens the update widget before finishing, and
                // with nothing enabled the flow just finishes.
                if (viewModel.isInvestmentProfileSupported()) {
                    runWithLoading("irpfna", () -> onIrpfCompleted());
                } else if (isAllIrpEnabled || (isStandardFlow && navigateAngular)) {
                    runWithLoading("riskProfile", () -> onRiskProfileCompleted());
                } else {
                    if (isStandardFlow) {
                        if (navigationController instanceof DashboardNavigator) {
                            ((DashboardNavigator) navigationController).openRiskUpdateWidget();
                        }
                        finishFlow();
                    } else {
                        finishFlow();
                    }
                }
                break;

            default:
                finishFlow();
        }
    }

    private void onSheetCloseClicked(CitiBottomSheet dialogSheet, View v) {
        dialogSheet.dismiss();
        finishFlow();
    }

    private void onSheetOkClicked(CitiBottomSheet dialogSheet, View v) {
        dialogSheet.dismiss();
        finishFlow();
    }

    /**
     * When permission is granted, the camera opens. Otherwise a description popup is shown first
     * when enabled, or the permission is requested directly under 701. The sheet is dismissed in
     * every branch.
     */
    private void onTakePhotoClicked(View view) {
        if (ContextCompat.checkSelfPermission(getActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else if(getActivity() instanceof BaseActivity &&
                GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
            GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), this::showCameraPermissionDescription);
        } else {
                requestPermissions(new String[]{CAMERA}, 701);
        }
        photoPickerDialog.dismiss();
    }

    /**
     * After the user reads the popup content, the CAMERA permission is requested under the camera
     * request code.
     */
    private void showCameraPermissionDescription(JSONObject popupJOSN) {
        GMPAppUtils.handlePermissionDescription(getActivity(), popupJOSN, new String[]{CAMERA}, this::requestCameraPermission);
    }

    private void requestCameraPermission() {
        requestPermissions(new String[]{CAMERA}, 701);
    }

    /**
     * Same pattern as onTakePhotoClicked, using the storage permissions and request code 702 for
     * the image picker.
     */
    private void onGalleryClicked(View view) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getStoragePermissions())) {
            launchFilePicker(true);
        } else if(getActivity() instanceof BaseActivity &&
                GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
            GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), this::showStoragePermissionDescription);
        } else {
          requestPermissions(PermissionUtils.getStoragePermissions(), 702);
        }
        photoPickerDialog.dismiss();
    }

    private void showStoragePermissionDescription(JSONObject popupJOSN) {
        GMPAppUtils.handlePermissionDescription(getActivity(), popupJOSN, PermissionUtils.getStoragePermissions(), this::requestStoragePermission);
    }

    private void requestStoragePermission() {
        requestPermissions(PermissionUtils.getStoragePermissions(), 702);
    }

    /**
     * Same pattern for the PDF picker, using the storage permissions and request code 703.
     */
    private void onFilesClicked(View view) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getStoragePermissions())) {
            launchFilePicker(false);
        } else if(getActivity() instanceof BaseActivity &&
                GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
            GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), this::showFilePermissionDescription);
        } else {
                requestPermissions(PermissionUtils.getStoragePermissions(), 703);
        }
        photoPickerDialog.dismiss();
    }

    private void showFilePermissionDescription(JSONObject popupJOSN) {
        GMPAppUtils.handlePermissionDescription(getActivity(), popupJOSN, PermissionUtils.getStoragePermissions(), this::requestFilePermission);
    }

    private void requestFilePermission() {
        requestPermissions(PermissionUtils.getStoragePermissions(), 703);
    }

    /**
     * Dismissing through Cancel also answers the WebView chooser with null.
     */
    private void onCancelClicked(View view) {
        cancelFilePicker();
        photoPickerDialog.dismiss();
    }

    /**
     * Asks the view model for the OTP and forwards each emitted value into the page through
     * setObneZaToken2.
     */
    public void requestObneZaToken(String ObneZaId) {
        viewModel.generateVascoOtp(ObneZaId);
        viewModel.vascoOtp.observe(this, this::setObneZaToken2);
    }

    /**
     * The request codes match the picker options: 701 camera, 702 gallery, 703 files. A grant
     * launches the matching picker. A denial or an empty result array, which happens when the
     * request is interrupted, cancels the pending chooser request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 702) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchFilePicker(true);
            } else {
                cancelFilePicker();
            }
        } else if (requestCode == 703) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchFilePicker(false);
            } else {
                cancelFilePicker();
            }
        } else if (requestCode == 701) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                cancelFilePicker();
            }
        }
    }

    /**
     * The navigation controller is taken from a BaseActivity host here, after onCreateView has
     * already run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            navigationController = ((BaseActivity) getActivity()).getNavigationController();
        }
    }

}
