package com.renvetro.mobile.pt3;

import java.io.IOException;

import org.apache.cordova.engine.SystemWebView;

import app.logging2.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of ChildBrowser's authenticated POST (postWithHeaders): the page the server returns is
 * shown in the child browser's web view, with the posted URL as its base so its links resolve.
 * A failed call is only logged and the web view keeps what it shows.
 */
public class SessionCallback implements Callback {

    private final ChildBrowser childBrowser;
    private final SystemWebView webView;
    private final String url;

    public SessionCallback(ChildBrowser childBrowser, SystemWebView webView, String url) {
        this.childBrowser = childBrowser;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error("ChildBrowser post failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String page = response.body() != null ? response.body().string() : "";
        response.close();
        childBrowser.cordova.getActivity().runOnUiThread(
                () -> webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null));
    }
}
