/*
 * A WebView that adds stored HTTP headers to loadUrl calls and forwards page, main-frame error and
 * download events to one Listener. It also cancels navigation to hosts outside a permitted list.
 * setListener installs a plain client through the overridden setWebViewClient, which wraps
 * whatever client it is given so the listener keeps receiving events. A later setWebViewClient
 * call replaces that wrapper with one around the new client. The cookie and settings methods pass
 * straight through to WebSettings and the process-wide CookieManager.
 */
package com.renvetro.mobile.framework.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that sends extra HTTP headers with every page it loads, reports page events and
 * downloads to a {@link Listener}, and hands pages outside its permitted host names to the
 * listener instead of loading them (when any host name is permitted).
 */
public class CUWebView extends WebView {

    /** Page events of a CUWebView. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /** Opens URLs in the device's browser. */
    public static class Browsers {
        /**
         * Catches ActivityNotFoundException, so a device with no app for the URL leaves the call
         * doing nothing instead of crashing.
         */
        public static void openUrl(Activity context, String url) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no browser installed: nothing to open
            }
        }
    }

    /**
     * put with an existing name replaces its value. Nothing in this class removes a header.
     */
    private final Map<String, String> httpHeaders = new HashMap<>();
    /**
     * Empty means every host is allowed. Otherwise isPermittedUrl accepts a listed host or any
     * subdomain of it, and a duplicate entry only repeats a check.
     */
    private final List<String> permittedHostnames = new ArrayList<>();
    private Listener listener;

    public CUWebView(Context context) {
        super(context);
    }

    public CUWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
        // Goes through the override below, so the plain client is wrapped and the listener starts
        // receiving page events.
        setWebViewClient(new WebViewClient());
        // The lambda reads this.listener when the download fires, so a null listener drops the
        // download silently.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (this.listener != null) {
                // guessFileName derives a name from the Content-Disposition header, the URL and
                // the MIME type.
                this.listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** Wraps the given client so that the listener still receives the page events. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each callback runs the given client first and then the listener, which is read at call
        // time, not captured here.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
                // Only main-frame failures are reported, so a failed image or script inside a page
                // does not raise onPageError.
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                client.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning true cancels the navigation, and the listener gets the URL instead.
                // Permitted URLs are left to the wrapped client's decision.
                if (!isPermittedUrl(url)) {
                    if (listener != null) {
                        listener.onExternalPageRequest(url);
                    }
                    return true;
                }
                return client.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    public void addHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    @Override
    public void loadUrl(String url) {
        // Links the user follows go through shouldOverrideUrlLoading, not through this method, so
        // those pages load without these headers.
        if (httpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, httpHeaders);
        }
    }

    private boolean isPermittedUrl(String url) {
        if (permittedHostnames.isEmpty()) {
            return true;
        }
        // A URL with no host part, such as a data: URL, makes getHost return null and is refused.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String permitted : permittedHostnames) {
            // Matches on label boundaries. With example.com permitted, example.com and
            // a.example.com pass, but badexample.com fails because it does not end with
            // ".example.com". The comparison is case-sensitive.
            if (host.equals(permitted) || host.endsWith("." + permitted)) {
                return true;
            }
        }
        return false;
    }
}
