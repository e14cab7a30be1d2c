/*
 * Prepares each web view once. It records the instance's hash code, then on the UI executor wraps
 * the view's current WebViewClient and registers a JavaScript interface whose onEvent passes page
 * events, together with the view, to the hybrid bridge. adapt reports success immediately because
 * this wiring runs later.
 */
package com.soltefen.mobile.view.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltefen.mobile.async.HandlerUiExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.adapters.internals.WebViewInternals;
import com.soltefen.mobile.view.hybrid.HybridBridge;
import com.soltefen.mobile.view.hybrid.HybridClientFactory;
import com.soltefen.mobile.view.hybrid.WebViewClientWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebViewAdapter extends AbstractViewAdapter {
    public final UiThreadExecutor asyncExecutor;
    public List<Integer> adaptedWebViews;
    public WebViewClientWrapper clientWrapper;
    public boolean bridgeInstalled;
    public final HybridBridge hybridBridge;
    public static final Logger2 logger = LoggerFactory.getLogger(WebViewAdapter.class);

    public WebViewAdapter(HybridBridge hybridBridge, UiThreadExecutor asyncExecutor) {
        super(WebView.class);
        this.asyncExecutor = asyncExecutor;
        this.hybridBridge = hybridBridge;
        this.adaptedWebViews = new ArrayList<>();
        this.bridgeInstalled = false;
        this.clientWrapper = HybridClientFactory.createWrapper();
    }

    public final WebViewClient getInternalClient(WebView webView) {
        WebViewClient client = null;
        try {
            client = WebViewInternals.getWebViewClient(webView);
        } catch (ContextException e) {
            // On failure the method returns null, which is then handed to the client wrapper.
            logger.log('e', "exception %s when trying to get internal webview client", e.getMessage());
        }
        return client;
    }

    public final class WebViewBridge {
        /**
         * Held weakly so the object exposed to page scripts does not keep the WebView alive.
         * viewRef.get() yields null once the view is collected, and that null is passed to
         * handleEvent.
         */
        public final WeakReference<WebView> viewRef;
        public final HybridBridge eventBridge;


        public WebViewBridge(WebView webView, HybridBridge eventBridge) {
            this.viewRef = new WeakReference<>(webView);
            this.eventBridge = eventBridge;
        }

        @JavascriptInterface
        public void onEvent(String eventDescAsJson) {
            if (eventDescAsJson != null) {
                eventBridge.handleEvent(eventDescAsJson, viewRef.get());
            }
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public boolean adapt(View view) {
        final WebView webView = (WebView) view;
        logger.log('d', "Adapting webView %s", ViewUtils.getEmptyLabel(webView));
        // Hash codes identify adapted instances, so a second adapt of the same web view returns
        // false and adds no second client wrapper or interface.
        if (adaptedWebViews.contains(webView.hashCode())) {
            // this web view instance was already adapted
            logger.log('d', "already adapted");
            return false;
        }

        if (this.bridgeInstalled && !WebViewInternals.isInitialized()) {
            WebViewInternals.initialize(webView);
        }

        // The hash is recorded before the UI action is queued, so a repeat call that arrives
        // before that action runs is also rejected.
        adaptedWebViews.add(webView.hashCode());
        asyncExecutor.execute(new HandlerUiExecutor.SimpleUiAction() {
            @Override
            public void execute() {
                // The current client is read first and passed to the wrapper, and the wrapper's
                // result becomes the view's client.
                WebViewClient client = getInternalClient(webView);
                client = clientWrapper.wrap(client);
                webView.setWebViewClient(client);
                logger.log('d', "added WebViewClient");

                // Page scripts reach onEvent through the global name eyeViewJsBridge.
                webView.addJavascriptInterface(new WebViewBridge(webView, hybridBridge), "eyeViewJsBridge");
                logger.log('d', "%s Bridge added to webview %d", "eyeViewJsBridge", webView.hashCode());
            }
        });
        //we always report a successful injection, because the actual injection is executed asynchronously.
        return true;
    }
}
