/*
 * Does the same forwarding as AdobeCallbackContextHandler, but the captured target is a
 * RulesManager and the result goes to AdobeUtils.handleABLocationRetrieveResult.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.List;

import org.json.JSONArray;

public final class AdobeCallbackHandler implements AdobeCallback {

    public final String key;
    public final JSONArray data;
    public final List list;
    public final int[] ints;
    public final RulesManager callbackContext;

    public AdobeCallbackHandler(String key, JSONArray data, List list, int[] ints, RulesManager callbackContext) {
        this.key = key;
        this.data = data;
        this.list = list;
        this.ints = ints;
        this.callbackContext = callbackContext;
    }

    @Override
    public final void call(Object var) {
        // A non-String callback value fails this cast with ClassCastException, and null is passed
        // on unchanged.
        AdobeUtils.handleABLocationRetrieveResult(this.key, this.data, this.list, this.ints, this.callbackContext, (String)var);
    }

}
