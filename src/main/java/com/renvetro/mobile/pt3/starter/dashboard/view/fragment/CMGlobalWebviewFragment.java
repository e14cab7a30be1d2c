/*
 * Hosts a web page inside a fragment and loads it only once camera permission is held. It then
 * watches each navigation to decide when the page flow has ended. Arguments arrive either as a
 * plain title and URL, or as a JSON string whose fields set the module, the host to intercept, the
 * back-button behaviour and whether URLs must pass a whitelist check. The nested WebViewClient
 * sends QR-login links to an external app or falls back to a QR login page. When a URL reaches the
 * expected host, it posts a callback event with success true and leaves the screen. The header's
 * left icon posts success false instead, and a denied camera request ends in a bottom sheet that
 * leads to app settings.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.InterceptUrlHelper;

import app.logging2.Logger2;

import navigation.DashboardNavigator;

import events.BusEvent;

import events.EventBus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares state between the outer fragment and its two client objects: the flags set in onCreate
 * steer URL handling, permission grants and the header's back icon.
 */
public class CMGlobalWebviewFragment extends BaseFragment<InterceptUrlHelper> {
    private InterceptUrlHelper viewModel;
    private String title;
    private String url;
    private FragmentWebviewBinding binding;
    /**
     * Stays empty unless JSON arguments supply it, so the OpenBanking switch cases match nothing
     * and host matching falls back to a substring check.
     */
    private String module = "";
    /**
     * Default host stem for the substring check in shouldOverrideUrlLoading, kept until onCreate
     * replaces it with viewModel.getInterceptHost.
     */
    private String expectedHost = "citibank";
    /**
     * One map is reused by the success and cancel paths, so earlier entries such as "url" or
     * "module" remain when a later event is posted.
     */
    private Map callbackData = new HashMap<>();
    private EventBus eventBus = EventBus.getInstance();

    /**
     * Set when the QR login page or a fallback URL is loaded; while true, every overridden URL is
     * remembered in lastUrl.
     */
    private boolean qrRedirected = false;
    private String lastUrl = "";

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    private CitiFullScreenLoader loader;
    /**
     * Both flags come only from the JSON arguments, where anything other than the exact string
     * "true" leaves them false.
     */
    private boolean backButtonEnabled = false;
    private boolean whiteListingRequired = false;

    @Override
    protected InterceptUrlHelper getViewModel() {
        // Also assigns the viewModel field; onCreate calls viewModel.getUrl for JSON arguments,
        // and that field is set nowhere else.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(InterceptUrlHelper.class);
        return viewModel;
    }

    /**
     * A null WebView leaves qrRedirected unchanged, so only an actual page load arms the lastUrl
     * tracking.
     */
    public void loadQrLoginPage(WebView webView) {
        if (webView != null) {
            webView.loadUrl("https://singpassmobile.sg/qrlogin");
            this.qrRedirected = true;
        }
    }

    public class OblavoWebViewClient extends WebViewClient {

        /**
         * Matches only intent or https schemes on one of the three listed hosts with "qrlogin" in
         * the path. Once matched it returns true whatever happens next, so the WebView never loads
         * that URL itself. Any other URL returns false.
         */
        private boolean shouldHandleIntentUrl(Uri url, WebView view) {
            if (!TextUtils.isEmpty(url.getScheme()) && (url.getScheme().equalsIgnoreCase("intent") || url.getScheme().equalsIgnoreCase("https")) &&
                    !TextUtils.isEmpty(url.getHost()) && (url.getHost().equalsIgnoreCase("singpassmobile.sg") || url.getHost().equalsIgnoreCase("app.oblavo.gov.sg") || url.getHost().equalsIgnoreCase("www.singpassmobile.sg")) &&
                    !TextUtils.isEmpty(url.getPath()) && url.getPath().contains("qrlogin")) {
                final Context context = view.getContext();
                PackageManager packageManager = context.getPackageManager();
                if (url.getScheme().equalsIgnoreCase("intent")) {
                    try {
                        // Turns the intent: URI into an Intent; a malformed URI throws
                        // URISyntaxException and falls back to the QR login page.
                        Intent intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector means the activity is resolved only
                        // from the intent's action, data and categories, not from a class named in
                        // the page.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // When no installed activity can handle the intent, it loads the
                        // browser_fallback_url extra carried inside the intent URI instead.
                        if (packageManager.resolveActivity(intent, 0) != null) {
                            context.startActivity(intent);
                        } else {
                            view.loadUrl(intent.getStringExtra("browser_fallback_url"));
                            qrRedirected = true;
                        }
                    } catch (URISyntaxException e) {
                        // Load QR Login Page
                        loadQrLoginPage(view);
                    }
                } else {
                    // Checks that some app can view the https link before pinning the intent to
                    // one package; if that package then fails to start, the QR page is loaded.
                    Intent oblavoIntent = new Intent(Intent.ACTION_VIEW, url);
                    if (packageManager.resolveActivity(oblavoIntent, 0) != null) {
                        try {
                             /**
                             * For Oblavo urls where oblavo is installed.
                              * url host is either - singpassmobile.sg or app.oblavo.gov.sg
                              * oblavo package name is: sg.ndi.sp
                              */
                            oblavoIntent.setPackage("sg.ndi.sp"); // Specifying the package name
                            context.startActivity(oblavoIntent); // Passing the intent to the package name specified in the intent
                        } catch (ActivityNotFoundException e) {
                            // If oblavo package is not found, Load QR Login Page
                            loadQrLoginPage(view);
                        }
                    } else {
                        // If oblavo is not installed , Load QR Login Page
                        loadQrLoginPage(view);
                    }
                }
                // Returning true here tells the WebView the navigation was handled, including when
                // only the fallback page was loaded.
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The loader is null until setupWebViewOrRequestCamera runs with permission, hence the
            // null checks in both page callbacks.
            if (loader != null) {
                loader.hideLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Checks isShown so that redirects starting several pages in a row do not show the
            // loader again.
            if (loader != null && !loader.isShown()) {
                loader.showLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The host stays null for URLs that URL cannot parse, which rules out the callback
            // branch but not the intent or QR handling.
            String host = null;
            try {
                host = new URL(url).getHost();
            } catch (Exception e) {
                Logger2.debug("Error getting url host " + e.getMessage());
            }

            // The whitelist check runs before any other handling, so a rejected URL is stopped
            // even if it is an intent or callback URL.
            if (whiteListingRequired && !mViewModel.isWhitelistedUrl(url)) {
                view.stopLoading();
                return true;
            }

            // Only URLs beginning with "intent" are routed to shouldHandleIntentUrl here.
            if (url != null && url.startsWith("intent")) {
                return shouldHandleIntentUrl(Uri.parse(url), view);
            } else if (TextUtils.equals(lastUrl, "https://app.oblavo.gov.sg/qrlogin")) {
                binding.webview.goBack();
                qrRedirected = false;
                lastUrl = "";
                return true;
            }

            if (qrRedirected) {
                lastUrl = url;
            }

            // An OpenBanking callback is on the exact host of its interceptIdentifier; other
            // modules give a name stem, which may appear anywhere in the host.
            if (url != null && host != null && ("OpenBanking".equals(module) ? host.equalsIgnoreCase(expectedHost) : host.contains(expectedHost))) {
                callbackData.put("success", true);
                callbackData.put("url", url);
                switch (module) {
                    case "OpenBanking":
                        callbackData.put("module", "OpenBanking");
                        break;
                }
                if (callbackData != null) {
                    Logger2.debug(callbackData.toString());
                    callbackData.get("success");
                    eventBus.post(new BusEvent("webview_callback_event", 1247, callbackData));
                }
                // Clearing and then popping the back stack leaves this screen once the callback
                // event has been posted.
                navigator.clearBackStack();
                navigator.popBackStack();
                return true;
            } else {
                // Any URL that is neither whitelisted-out, intent, QR-return nor callback gets the
                // default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The client is installed before setupWebViewOrRequestCamera can call loadUrl, so the
        // first load already gets the loader and URL handling.
        binding.webview.setWebViewClient(new OblavoWebViewClient());
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        binding.webViewHeaderHelp.setVisibility(View.VISIBLE);
        binding.webViewHeaderRewards.setVisibility(View.GONE);
        binding.webViewHeaderHelp.setHeaderTitleText(title);

        setupWebViewOrRequestCamera();
        // Steps back in page history only when backButtonEnabled is set and history exists;
        // otherwise it posts a failure callback and leaves the screen.
        binding.webViewHeaderHelp.setLeftIconOnClickListener(view -> {
            if (backButtonEnabled && binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                switch (module) {
                    case "OpenBanking":
                        callbackData.put("module", "OpenBanking");
                        break;
                }
                // success is overwritten to false even if an earlier success event left it true in
                // the shared map.
                callbackData.put("success", false);
                if (callbackData != null) {
                    Logger2.debug(callbackData.toString());
                    eventBus.post(new BusEvent("webview_callback_event", 1247, callbackData));
                }
                navigator.clearBackStack();
                navigator.popBackStack();
            }
        });
    }

    /**
     * Without camera permission nothing is loaded; the request uses code 701, and a grant in
     * onRequestPermissionsResult calls this method again.
     */
    private void setupWebViewOrRequestCamera() {
        if (hasCameraPermission()) {
            binding.webview.loadUrl(url);
            loader = (CitiFullScreenLoader) binding.loadingLayout;
            // Handles video posters, full-screen custom views, page permission requests, console
            // logging and title updates for the loaded page.
            binding.webview.setWebChromeClient(new WebChromeClient() {
                private View customView;
                private CustomViewCallback customViewCallback;
                private int originalOrientation;
                private int originalSystemUiVisibility;

                @Override
                public Bitmap getDefaultVideoPoster() {
                    // Returns null when the fragment is detached, so no poster is decoded without
                    // an activity.
                    if (getActivity() == null) {
                        return null;
                    }
                    return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), R.drawable.ic_citi_pinstripe);
                }

                // Removes the full-screen view and restores the UI visibility and orientation
                // saved in onShowCustomView, then notifies the page.
                public void onHideCustomView() {
                    ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(this.customView);
                    this.customView = null;
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
                    getActivity().setRequestedOrientation(this.originalOrientation);
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                }

                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    // Both runnables are posted to the UI thread in order: the grant or denial
                    // first, then the origin log.
                    getActivity().runOnUiThread(() -> grantPermission(request));
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Webchrome====", request.getOrigin().toString());
                        }
                    });
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks the console message as handled after logging it.
                    Log.d("Webchrome====", consoleMessage.message());
                    return true;
                }

                // Denies a request with a missing or non-https origin, or one that fails the
                // whitelist when required. Otherwise it grants only video capture: a request for
                // video and audio gets video alone, and an audio-only request is denied.
                private void grantPermission(PermissionRequest request) {
                    Uri origin = request.getOrigin();
                    if (origin == null || !"https".equalsIgnoreCase(origin.getScheme())
                            || (whiteListingRequired && !mViewModel.isWhitelistedUrl(origin.toString()))) {
                        request.deny();
                        return;
                    }
                    for (String resource : request.getResources()) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                            request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                            return;
                        }
                    }
                    request.deny();
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // isAdded guards against setting the window title after the fragment has been
                    // detached.
                    if (getActivity() != null && isAdded()) {
                        getActivity().getWindow().setTitle(title);
                    }
                }

                // A second show request while a view is already shown hides the current one and
                // ignores the new view.
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    if (this.customView != null) {
                        onHideCustomView();
                        return;
                    }
                    this.customView = view;
                    // Saves the current visibility and orientation before going full screen, so
                    // onHideCustomView can restore them.
                    this.originalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                    this.originalOrientation = getActivity().getRequestedOrientation();
                    this.customViewCallback = callback;
                    ((FrameLayout) getActivity().getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
                }
            });
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 701);
        }
    }


    private boolean hasCameraPermission() {
        // Returns false while detached, which sends setup down the permission-request path.
        return getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle data = getArguments();
        // A non-empty LBURL takes priority; the JSON branch is used only when LBURL is absent or
        // empty.
        if (data != null && !android.text.TextUtils.isEmpty(data.getString("LBURL"))) {
            title = data.getString("LBTITLE");
            url = data.getString("LBURL");
        } else if (data != null && !android.text.TextUtils.isEmpty(data.getString("webviewData"))) {
            try {
                JSONObject jsonObject = new JSONObject(data.getString("webviewData"));
                // optString returns an empty string for missing keys, so absent flags stay false
                // and an absent module keeps substring host matching.
                title = jsonObject.optString("title");
                url = viewModel.getUrl(jsonObject);
                module = jsonObject.optString("module");
                expectedHost = viewModel.getInterceptHost(jsonObject);
                backButtonEnabled = android.text.TextUtils.equals(jsonObject.optString("backButton"), "true");
                whiteListingRequired = android.text.TextUtils.equals(jsonObject.optString("isWhiteListingRequired"), "true");
            } catch (JSONException e) {
                // On malformed JSON the defaults set so far remain and url may stay null.
                Logger2.error(e.getMessage());
            }
        }
    }

    /**
     * Produces arguments for the LBURL branch of onCreate, so module, whitelist and back-button
     * settings keep their defaults.
     */
    public static CMGlobalWebviewFragment newInstance(String title, String url) {
        CMGlobalWebviewFragment fragment = new CMGlobalWebviewFragment();
        Bundle args = new Bundle();
        args.putString("LBTITLE", title);
        args.putString("LBURL", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Anything other than a JSONObject yields an empty bundle, leaving title and url null in
     * onCreate.
     */
    public static CMGlobalWebviewFragment newInstanceFromData(Object data) {

        CMGlobalWebviewFragment fragment = new CMGlobalWebviewFragment();

        Bundle bundle = new Bundle();
        if (data instanceof JSONObject) {
            bundle.putString("webviewData", data.toString());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // A grant retries setup. A denial where the rationale may still be shown asks again. Other
        // denials, including an empty result from a cancelled request, show the settings sheet.
        if (requestCode == 701) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupWebViewOrRequestCamera();
            } else if (permissions.length > 0 && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 701);
            } else {
                showErrorSheet("Permission Required!", "Need Camera Permission", "", "Go to Settings", "Cancel");
            }
            return;
        }
    }

    /**
     * Builds a non-cancellable sheet whose primary button opens app settings and whose secondary
     * button leaves the screen, so the user must choose one.
     */
    private void showErrorSheet(String errorType, String bsMessage, String reference, String primaryBtnText, String secondaryBtnText) {
        if (getActivity() != null) {
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());

            View bottomView = getActivity().getLayoutInflater().inflate(R.layout.layout_login_error_screen, null);
            TextView tvErrorType = bottomView.findViewById(R.id.tv_bs_title);
            TextView tvBsMessage = bottomView.findViewById(R.id.tv_message);
            TextView tvReference = bottomView.findViewById(R.id.tv_reference);

            tvErrorType.setText(errorType);
            tvBsMessage.setText(bsMessage);
            tvReference.setText(reference);

            citiBottomSheet.createBottomSheet("ERROR",
                    null,
                    bottomView,
                    -1,
                    primaryBtnText,
                    secondaryBtnText);

            citiBottomSheet.show();

            citiBottomSheet.setCanceledOnTouchOutside(false);
            citiBottomSheet.setCancelable(false);

            citiBottomSheet.setPrimaryButtonClickListener(view -> openAppSettings(citiBottomSheet, view));
            citiBottomSheet.setSecondaryButtonClickListener(view -> dismissAndPopBackStack(citiBottomSheet, view));
        }
    }

    private void openAppSettings(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name targets its own details screen in system
        // settings.
        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), "null");
        i.setData(uri);
        getActivity().startActivity(i);
    }

    /**
     * Pops a single back-stack entry, unlike the callback paths, which also clear the back stack
     * first.
     */
    private void dismissAndPopBackStack(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        navigator.popBackStack();
    }
}
