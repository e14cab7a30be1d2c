/*
 * Declares WebView request interception by string, plus a LocaleProvider callback setter.
 */
package app.cache;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import locale.LocaleProvider;

public interface WebInterceptor {
    WebResourceResponse shouldInterceptRequest(WebView webView, String str);

    void setCallback(LocaleProvider callback) ;
}
