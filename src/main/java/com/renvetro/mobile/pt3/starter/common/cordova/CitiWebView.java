/*
 * All page traffic goes through a private ForwardingClient that each constructor installs, while
 * the public setWebViewClient only records the caller's client. Each callback goes to that
 * recorded client first and then to the Listener. A link decision runs in a fixed order: deep
 * link, then leaving the site, then an ordinary redirect. loadUrl adds a copy of the header map
 * whenever it holds any entries.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import deeplink.DeepLinkParserContract;

/**
 * The app's web view for partner sites: it tells its Listener when a page starts, finishes, fails
 * or redirects, sends the extra HTTP headers with every page it loads, and hands links that leave
 * the site (or that the external-browser check claims) to the Listener instead of loading them.
 * A WebViewClient set on it still gets every call.
 */
public class CitiWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onPageRedirected(String url);

        void onExternalPageRequest(String url);
    }

    /** Decides whether a link is opened outside the app. */
    public interface ExternalBrowserListener {
        boolean shouldOpenExternally(String url);
    }

    /**
     * Headers keyed by name; adding a name again replaces its value. Each load gets its own copy,
     * so later additions don't change a load already handed to the platform.
     */
    private final Map<String, String> httpHeaders = new HashMap<>();
    private Listener listener;
    private ExternalBrowserListener externalBrowserListener;
    private WebViewClient customClient;
    private DeepLinkParserContract deepLinkManager;
    private Runnable onDeepLinkEvent;
    private boolean fromPNFlow;

    public CitiWebView(Context context) {
        super(context);
        // This calls super directly, because this class's own setWebViewClient only stores the
        // client and would never install the forwarder.
        super.setWebViewClient(new ForwardingClient());
    }

    public CitiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(new ForwardingClient());
    }

    public CitiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setWebViewClient(new ForwardingClient());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setExternalBrowserListner(ExternalBrowserListener externalBrowserListener) {
        this.externalBrowserListener = externalBrowserListener;
    }

    /** Links the manager recognises as deep links are handed to it instead of being loaded. */
    public void setDeepLinkManager(DeepLinkParserContract deepLinkManager) {
        this.deepLinkManager = deepLinkManager;
    }

    /** Runs before a deep link is handed on (the screen closes itself). */
    public void setIOnDeepLinkEvent(Runnable onDeepLinkEvent) {
        this.onDeepLinkEvent = onDeepLinkEvent;
    }

    public void setFromPNFlow(boolean fromPNFlow) {
        this.fromPNFlow = fromPNFlow;
    }

    /**
     * Asks the system for an activity that views the parsed URL. Nothing in this class calls it,
     * so the Listener's owner decides when to use it.
     */
    public void openLinkInExternalBrowser(String url) {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns false when no manager is set or the manager doesn't recognise the URL. Otherwise it
     * runs onDeepLinkEvent, then handleUri, and returns true so the web view skips the load.
     */
    private boolean handleDeepLink(String url) {
        if (deepLinkManager == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        if (!deepLinkManager.isDeepLinkIntent(intent, getContext())) {
            return false;
        }
        if (onDeepLinkEvent != null) {
            onDeepLinkEvent.run();
        }
        deepLinkManager.handleUri(Uri.parse(url));
        return true;
    }

    public void addHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The platform client stays the ForwardingClient. A second call replaces the earlier
        // custom client, and null drops it.
        customClient = client;
    }

    @Override
    public void loadUrl(String url) {
        // With no headers the plain overload is used; otherwise a fresh copy of the map goes with
        // the URL.
        if (httpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, new HashMap<>(httpHeaders));
        }
    }

    /**
     * When an ExternalBrowserListener is set, its answer alone decides and hosts are not compared.
     * Otherwise a null current page counts as staying, and so does a link with no host, such as a
     * mail link. With the current page on host A and the link on host B the result is true. Host
     * "A" against "a" is false.
     */
    private boolean leavesSite(String url) {
        if (externalBrowserListener != null) {
            return externalBrowserListener.shouldOpenExternally(url);
        }
        String current = getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && !host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Calls the custom client before the Listener in every callback, so the Listener sees state
     * the custom client has already updated.
     */
    private final class ForwardingClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (customClient != null) {
                customClient.onPageStarted(view, url, favicon);
            }
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (customClient != null) {
                customClient.onPageFinished(view, url);
            }
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (customClient != null) {
                customClient.onReceivedError(view, request, error);
            }
            // Only main-frame failures reach the Listener. A failed image or script goes only to
            // the custom client.
            if (listener != null && request.isForMainFrame()) {
                // String.valueOf turns a null description into the text "null" rather than
                // throwing.
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Deep links are checked first, so a deep link on another host is handed to the
            // manager and not reported as external.
            if (handleDeepLink(url)) {
                return true;
            }
            // The load is cancelled even with no Listener set, and the custom client is not asked.
            if (leavesSite(url)) {
                if (listener != null) {
                    listener.onExternalPageRequest(url);
                }
                return true;
            }
            if (listener != null) {
                listener.onPageRedirected(url);
            }
            // For a same-site link without a custom client this returns false, so the web view
            // loads it itself.
            return customClient != null && customClient.shouldOverrideUrlLoading(view, request);
        }
    }
}
