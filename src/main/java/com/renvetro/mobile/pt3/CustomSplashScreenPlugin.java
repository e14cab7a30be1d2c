/*
 * Acknowledges every action from JavaScript with an empty success string and returns true, doing
 * no other work.
 */
package com.renvetro.mobile.pt3;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CustomSplashScreenPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        callbackContext.success("");
        return true;
    }

}
