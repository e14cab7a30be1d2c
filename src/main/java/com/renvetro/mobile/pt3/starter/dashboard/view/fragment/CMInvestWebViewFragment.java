/*
 * Shows the bank's mobile web pages in a WebView and hands PDF documents off to a native viewer.
 * onCreateView builds the WebView, reads the "cbol" argument as a path suffix, then calls
 * setupWebView, which configures the view, registers the "nativePlugin" JavaScript interface,
 * injects scripts on the first page start, sets the session cookie and loads the page. The
 * JavaScript interface can ask for further loads through postLoadUrl, which runs them only while
 * the current page is on the app origin. PDF requests arrive as event-bus events and are turned
 * into an Intent for M63PDFViewActivity. onDestroyView disposes the subscription and destroys the
 * WebView, after which webView is null.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.cookie2.CookieSettings;
import app.dashboard.ui.VascoJsBridge;
import app.logging2.Logger2;
import kdkj.webview.TouchWebView;

import com.renvetro.mobile.pt3.GlobalPhoneActivity;
import com.renvetro.mobile.pt3.M63PDFViewActivity;
import com.renvetro.mobile.pt3.PDFDownloaderPlugin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CMInvestWebViewFragment extends BaseFragment {
    /**
     * Event id that marks a bus event as a PDF-view request; isPdfEvent keeps only events with
     * this id.
     */
    private static final int CBOL_PDF_VIEW = 2121;
    private static final String APP_URL = "https://mobile.bank.example";

    @Inject
    CookieSettings cookieProvider;
    private FrameLayout container;
    private WebView webView;
    /**
     * Starts false and is set true once scripts are injected, so later page loads in the same
     * WebView do not inject them again; nothing here resets it.
     */
    boolean bridgesInjected;
    /**
     * Path suffix appended to the base URL; it stays empty when the "cbol" argument is absent, so
     * the bare base URL loads.
     */
    private String cbolId = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_fragment, container, false);
        this.container = view.findViewById(R.id.container);
        // The WebView is built from the application context rather than the activity context.
        TouchWebView webView = new TouchWebView(getActivity().getApplicationContext(), 0);
        this.webView = webView;
        this.container.addView(this.webView);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("cbol")) {
            cbolId = bundle.getString("cbol");
        }

        // The WebView must exist before setupWebView runs, because it configures that instance and
        // starts loading.
        setupWebView();
        listenm63openNativePDFViewEvent();
        return view;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    private void setCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie is set before setupWebView calls loadUrl, so the first request already
        // carries it.
        cookieManager.setAcceptCookie(true);
        final String cookieDomain;
        try {
            URL url = new URL("https://mobile.bank.example");
            cookieDomain = url.getProtocol() + "://" + url.getHost();
            Logger2.debug("Setting Cookie: ", cookieDomain);
            cookieManager.setCookie(cookieDomain, cookieProvider.getCookieValue());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private String buildInjectionScript() {
        String script = "";
        try {
            // The asset is read again on every call, and any IOException yields an empty string,
            // which the caller treats as nothing to inject.
            InputStream input = getBaseActivity().getAssets().open("js/invest_script.js");
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            // The script is passed Base64-encoded and decoded in the page with atob
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            // Wraps the decoded asset in a script element appended to the page head, run as a
            // javascript: URL.
            script = "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + encoded + "');parent.appendChild(script)})()";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return script;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops queued PDF events from reaching onPdfEvent after the view is gone.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
        // The WebView is detached from its parent before destroy, and then nulled so postLoadUrl's
        // null check skips late loads.
        container.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start so the window resizes for the soft keyboard instead of panning
        // over the web content.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Subscribes to native PDF view events posted on the event bus.
     */
    public void listenm63openNativePDFViewEvent() {
        // The filter leaves only events with id 2121; delivery is switched to the UI scheduler
        // because onPdfEvent starts an activity.
        disposables.add(EventBus.getInstance()
                .ofType(BusEvent.class).filter(CMInvestWebViewFragment::isPdfEvent)
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(this::onPdfEvent));
    }

    private static boolean isPdfEvent(BusEvent event) {
        return event.getEventId() == CBOL_PDF_VIEW;
    }

    /**
     * Opens the native PDF viewer when the event carries both the PDF data and its JSON settings.
     */
    private void onPdfEvent(BusEvent event) {
        // Missing keys and non-String payload values fall through silently, so no viewer opens and
        // nothing is reported back.
        if (event != null && !event.getPayload().isEmpty()) {
            Object pdfBase64Obj = event.getPayload().get("pdfBase64");
            Object pdfJsonObj = event.getPayload().get("pdfJSON");
            if (pdfBase64Obj instanceof String && pdfJsonObj instanceof String) {
                String pdfBase64 = (String) pdfBase64Obj;
                if (!TextUtils.isEmpty(pdfBase64)) {
                    String pdfJson = (String) pdfJsonObj;
                    if(!TextUtils.isEmpty(pdfJson)) {
                        openNativePdfViewer(pdfBase64, pdfJson);
                    }
                }
            }
        }
    }

    private void setupWebView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge gets postLoadUrl as its callback, so page-side load requests go through the
        // origin check rather than straight to loadUrl.
        VascoJsBridge bridge = new VascoJsBridge(getContext(), this::postLoadUrl);
        webView.addJavascriptInterface(bridge, "nativePlugin");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Inject JS here...
                if (!bridgesInjected) {
                    String[] bridgeList = GMPAppUtils.getBridgeList(getActivity());
                    for (int i = 0; i < bridgeList.length; i++) {
                        String bridgeJs = GMPAppUtils.getBridgeContent(getActivity(), bridgeList[i]);
                        GMPAppUtils.loadScripts(webView, bridgeJs);
                    }
                    // Inject the invest script
                    if (!TextUtils.isEmpty(getBridgeScript(CMInvestWebViewFragment.this))) {
                        GMPAppUtils.loadScripts(webView, getBridgeScript(CMInvestWebViewFragment.this));
                    }
                    bridgesInjected = true;
                }
            }
        });

        setCookies();

        final String url;
        url = "https://mobile.bank.example"+cbolId;
        webView.loadUrl(url);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private void postLoadUrl(String url) {
        // Posting runs the load on the WebView's thread, since bridge callbacks may arrive on
        // another thread; the check happens at run time, when the view may already be destroyed.
        webView.post(() -> {
            if (webView != null && isAppOrigin(webView.getUrl())) {
                loadUrl(url);
            }
        });
    }

    private static boolean isAppOrigin(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        try {
            URL page = new URL(pageUrl);
            URL app = new URL(APP_URL);
            return app.getProtocol().equalsIgnoreCase(page.getProtocol())
                    && app.getHost().equalsIgnoreCase(page.getHost())
                    && app.getPort() == page.getPort();
        } catch (MalformedURLException e) {
            // An unparseable page URL counts as not the app origin, so the load is dropped.
            return false;
        }
    }

    public void openNativePdfViewer(String base64Data, String pdfJson) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String appCookie = cookieManager.getCookie(GMPAppUtils.URL_LAUNCH);
            // The PDF data travels through a static field on PDFDownloaderPlugin rather than as an
            // Intent extra.
            PDFDownloaderPlugin.base64 = base64Data;
            JSONObject jsonObject = new JSONObject(pdfJson);

            // Warning fires one minute before the session timer ends: with no "sessionTimer" the
            // default 360000 gives 300000, and 900000 gives 840000.
            long warningTime = jsonObject.optLong("sessionTimer", 360000) - 60000;
            String isMRC = jsonObject.optString("isMRC", "no");
            JSONObject sessionParameters = jsonObject.optJSONObject("sessionParameters");
            // The defaults are used only when "sessionParameters" is absent; a supplied object
            // missing any popup key makes getString throw, and the catch then skips starting the
            // viewer.
            if (sessionParameters == null) {
                sessionParameters = new JSONObject();
                sessionParameters.put("popupTimeout", 360000);
                sessionParameters.put("popupTitle", "Session");
                sessionParameters.put("popupMessage", "Session about to expire. Extend?");
                sessionParameters.put("popupOkMessage", "OK");
                sessionParameters.put("popupCancelMessage", "Cancel");
            }
            Intent intent = new Intent(getActivity(), M63PDFViewActivity.class);

            // Missing string keys come back from optString as empty strings, and a missing
            // "pdfSpeedbumpNeeded" as false.
            intent.putExtra("header", jsonObject.optString("pdfHeaderLabel"));
            intent.putExtra("pdfName", jsonObject.optString("pdfFileName"));
            intent.putExtra("pdfSpeedbumpNeeded", jsonObject.optBoolean("pdfSpeedbumpNeeded"));
            intent.putExtra("pdfSpeedbumpTitleText", jsonObject.optString("pdfSpeedbumpTitleText"));
            intent.putExtra("pdfSpeedbumpCancelText", jsonObject.optString("pdfSpeedbumpCancelText"));
            intent.putExtra("pdfSpeedbumpOKText", jsonObject.optString("pdfSpeedbumpOKText"));
            intent.putExtra("pdfSpeedbumpText", jsonObject.optString("pdfSpeedbumpText"));
            intent.putExtra("cookie", appCookie);
            intent.putExtra("warningTime", warningTime);
            intent.putExtra("isMRC", isMRC);
            intent.putExtra("popupTitle", sessionParameters.getString("popupTitle"));
            intent.putExtra("popupMessage", sessionParameters.getString("popupMessage"));
            intent.putExtra("popupOkMessage", sessionParameters.getString("popupOkMessage"));
            intent.putExtra("popupCancelMessage", sessionParameters.getString("popupCancelMessage"));

            // Set before startActivity so the flag is already in place when the new activity
            // starts.
            GlobalPhoneActivity.isOtherActivity = true;
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that reach the fragment's private state from outside the instance, as the
     * anonymous WebViewClient does for the injection script.
     */
    static WebView getWebView(CMInvestWebViewFragment host) {
        return host.webView;
    }

    static String getBridgeScript(CMInvestWebViewFragment host) {
        return host.buildInjectionScript();
    }
}
