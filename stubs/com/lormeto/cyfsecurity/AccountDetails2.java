// Stand-in for the WebView-security SDK's shared state (the SDK is not served by any registry).
// CYFWebViewBroadCastReceiver hands it the settings it receives. This build has no protected WebView,
// so the controller keeps the settings and acts only on the app's cookie store.
package com.lormeto.cyfsecurity;

import android.webkit.CookieManager;

public final class AccountDetails2 {

    private static final AccountDetails2 instance = new AccountDetails2();

    private final WebViewController webViewController = new WebViewController();

    private AccountDetails2() {
    }

    public static AccountDetails2 getInstance() {
        return instance;
    }

    public WebViewController getWebViewController() {
        return webViewController;
    }

    public static final class WebViewController {
        private String text;
        private String[] urls;
        private boolean enabled = true;
        private int mode;
        private boolean flagApplied;
        private boolean finished;

        public void setText(String text) {
            this.text = text;
        }

        public void setUrls(String[] urls) {
            this.urls = urls;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void applyFlag() {
            flagApplied = true;
        }

        public void clearCookies() {
            CookieManager.getInstance().removeAllCookies(null);
        }

        /** No WebView of its own, so nothing is cached here. */
        public void clearCache() {
        }

        public void flush() {
            CookieManager.getInstance().flush();
        }

        public void finish() {
            finished = true;
        }
    }
}
