/*
 * Cordova plugin that records which web app was last shown, writing "GM" or "M63" under
 * "lastWebAppDisplayed" in the private "citiLaunch" preferences according to the action name. It
 * never reports success to JavaScript through the callback.
 */
package com.renvetro.mobile.pt3.coexist;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Coexist extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callBackContext) throws JSONException {
        SharedPreferences shPref =
                cordova.getActivity().getSharedPreferences(
                        "citiLaunch", Context.MODE_PRIVATE);
        if ("switch2GM".equals(action)) {
            try {
                SharedPreferences.Editor e = shPref.edit();
                e.putString("lastWebAppDisplayed", "GM");
                // commit writes synchronously, so the value is stored before execute returns true.
                e.commit();
                return true;
            }
            catch (Exception e) {
                callBackContext.error("Error occured");
                return false;
            }
        }else if ("switch2M63".equals(action)) {
            try {
                SharedPreferences.Editor e = shPref.edit();
                e.putString("lastWebAppDisplayed", "M63");
                e.commit();
                return true;
            }
            catch (Exception e) {
                callBackContext.error("Error occured");
                return false;
            }
        }
        // Any other action returns false, which Cordova reports as an invalid action.
        return false;
    }

}
