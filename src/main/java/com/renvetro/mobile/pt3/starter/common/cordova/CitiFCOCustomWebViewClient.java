/*
 * Serves the Cordova bridge script and a plugin script from the app's bundled assets instead of
 * loading them from where the page points. Any request URL containing cordova.js or plugin.js is
 * answered with a WebResourceResponse streamed from www/cordova.js or www/e2e/plugin.js. Every
 * other URL falls through to Cordova's default handling. The constructor also registers the
 * session preferences singleton as the supplied WebInterceptor's callback.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.cache.WebInterceptor;

import app.context.SessionPrefs;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CitiFCOCustomWebViewClient extends SystemWebViewClient {

    /**
     * Holds the activity so its AssetManager can be reached when a script request is answered
     * locally; it is package-private, so other classes in this package can read it.
     */
    Activity mActivity;
    private WebInterceptor cacheInterceptManager;

    /**
     * webInterceptor must be non-null, or the setCallback call throws a NullPointerException. The
     * session preferences are obtained through the application context, not the activity itself.
     */
    public CitiFCOCustomWebViewClient(SystemWebViewEngine webViewEngine, Activity activity, WebInterceptor webInterceptor) {
        super(webViewEngine);
        mActivity = activity;
        cacheInterceptManager = webInterceptor;
        cacheInterceptManager.setCallback(SessionPrefs.getInstance(activity.getApplicationContext()));
    }


    private String getM63PathWithFileName(Uri uri) {
        List<String> segments = uri.getPathSegments();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            if (i != 0) {
                stringBuilder.append(segments.get(i));
                if (i < segments.size() - 1) {
                    stringBuilder.append("/");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Maps a script name to its asset path and MIME type, then opens that asset as the response
     * body; the url argument is not consulted. For "cordova.js" the result is www/cordova.js as
     * text/javascript, and for "plugin.js" it is www/e2e/plugin.js as text/javascript.
     */
    private WebResourceResponse getM63WebResourceResponseFromAsset(String url, String fileName) {
        String mimeType = "text/plain";
        String assetPath = "";

        if( fileName.equalsIgnoreCase("cordova.js") ) {
            assetPath = "www/cordova.js";
            mimeType = "text/javascript";
        } else if( fileName.equalsIgnoreCase("plugin.js") ) {
            assetPath = "www/e2e/plugin.js";
            mimeType = "text/javascript";
        }

        InputStream inputStream = null;

        // If the asset cannot be opened, null is returned, which tells the WebView to load the
        // original URL itself.
        try {
            inputStream = mActivity.getAssets().open(assetPath);
        } catch(IOException ioe ) {
            return null;
        }

        // Set an encoding for the content.
        String enc = "utf-8";

        return new WebResourceResponse(mimeType, enc, inputStream);
    }


    /**
     * Matching is by substring anywhere in the URL, so folders and query strings don't matter: a
     * request for /app/cordova.js?v=3 is served from www/cordova.js. cordova.js is tested first,
     * so a URL containing both names gets the Cordova script.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //replace cordova.js and plugin.js with local copies from the assets
        if( url.contains( "cordova.js" ) ) {
            return getM63WebResourceResponseFromAsset( url, "cordova.js" );
        }

        if( url.contains( "plugin.js" ) ) {
            return getM63WebResourceResponseFromAsset( url, "plugin.js" );
        }

        // Every request that names neither script keeps Cordova's default interception behaviour.
        return super.shouldInterceptRequest(view, url);

    }
}
