// Stand-in for the Glassbox session-recording SDK's URL helper (renamed d_2 in the app; not served by
// any registry): checks the configured collector URL and joins it with the customer id.
package com.soltefen.mobile.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

public final class d_2 {

    private d_2() {
    }

    /** True for a well-formed http(s) URL. */
    public static boolean b(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /** The collector URL for a customer: the base URL, followed by "/" and the CUID when one is set. */
    public static String a(String baseUrl, String cuid) {
        if (TextUtils.isEmpty(cuid) || baseUrl == null) {
            return baseUrl;
        }
        return baseUrl.endsWith("/") ? baseUrl + cuid : baseUrl + "/" + cuid;
    }
}
