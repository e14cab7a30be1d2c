/*
 * Declares per-URL interception returning an Android WebResourceResponse, plus release().
 */
package app.web;

import android.webkit.WebResourceResponse;

public interface WebInterceptor {

    WebResourceResponse interceptRequest(String url);

    void release();
}
