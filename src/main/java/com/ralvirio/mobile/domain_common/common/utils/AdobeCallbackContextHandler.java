/*
 * Adapts an AdobeCallback so its result reaches AdobeUtils.handleLocationRetrieveResult, together
 * with the key, JSON array, list, int array and Cordova CallbackContext captured at construction.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public final class AdobeCallbackContextHandler implements AdobeCallback {

    public final String key;
    public final JSONArray data;
    public final List list;
    public final int[] ints;
    public final CallbackContext callbackContext;

    public AdobeCallbackContextHandler(String key, JSONArray data, List list, int[] ints, CallbackContext callbackContext) {
        this.key = key;
        this.data = data;
        this.list = list;
        this.ints = ints;
        this.callbackContext = callbackContext;
    }

    @Override
    public final void call(Object var) {
        // The callback value is cast to String, so a non-String result throws ClassCastException
        // here, while null is passed on as null.
        AdobeUtils.handleLocationRetrieveResult(this.key, this.data, this.list, this.ints, this.callbackContext, (String)var);
    }

}
