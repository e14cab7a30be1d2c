/*
 * A Cordova plugin that reports every action as handled by returning true, but never invokes the
 * callback, so callers receive no result.
 */
package com.renvetro.mobile.pt3;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class M63CustomSplashScreenPlugin  extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext cbCtx) throws JSONException {
        return true;
    }
}
