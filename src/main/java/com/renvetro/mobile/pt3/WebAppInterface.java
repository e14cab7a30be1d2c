/*
 * A bridge object for a WebView in which only callQuaviTro carries @JavascriptInterface, so it is
 * the only method page scripts can call.
 */
package com.renvetro.mobile.pt3;

import android.webkit.JavascriptInterface;

public class WebAppInterface {

	public void hideSplashScreen() {
		// Intentionally left empty
	}

    @JavascriptInterface
    public void callQuaviTro(String pageName) {
    	QuaviTro.handleState(null, pageName);
    }
}
