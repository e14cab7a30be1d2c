/*
 * Cordova plugin that serves status bar and navigation bar requests from the web layer. execute()
 * picks its work by action name. It stores the requested background and text colours in fields,
 * posts the background colour on the event bus, and sets the status bar icon contrast on the UI
 * thread. It also hides, shows and queries the hide-navigation flag, and reports the stored
 * colours back. Unknown actions return false; any exception is sent through the callback as an
 * error and also returns false.
 */
package com.renvetro.mobile.pt3.statusbar;

import events.BusEvent;
import events.EventBus;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"deprecation"})
public class StatusBar extends CordovaPlugin {
    // Set again from cordova.getActivity() at the start of every execute() call; the UI-thread
    // runnables read this field when they run.
    Activity activity = null;
    // Last values passed to changeStatusBarBackgroundAndTextColor. They stay empty until that
    // action runs and are returned as they are by getStatusBarBackgroundAndTextColor.
    String backgroundColor = "";
    String textColor = "";

    // Posts a changeStatusBarColor event with '#' put in front of the colour, so a caller passing
    // "FF0000" puts "#FF0000" in the payload.
    private void emitStatusBarColor(String color) {
        BusEvent busEvent = new BusEvent("changeStatusBarColor", 201197);
        Map<String, String> dataObj = new HashMap();
        dataObj.put("statusBarColor", "#" + color);
        busEvent.setPayload(dataObj);
        EventBus.getInstance().post(busEvent);
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        try {
            activity = cordova.getActivity();
            if ("changeStatusBarBackgroundAndTextColor".equals(action)) {
                // args.getString throws JSONException if either index is missing; the catch below
                // turns that into an error callback.
                this.backgroundColor = args.getString(0);
                this.textColor = args.getString(1);
                if (this.backgroundColor != null && !this.backgroundColor.isEmpty())
                    emitStatusBarColor(this.backgroundColor);
                // Any text colour other than "light" (case ignored), such as "dark", gives true
                // and asks for a light status bar with dark icons; "Light" gives false and light
                // icons.
                final boolean lightStatusBars = !this.textColor.equalsIgnoreCase("light");
                // Window inset changes are posted to the UI thread, so execute() returns true
                // before this runnable runs.
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WindowInsetsControllerCompat flag = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
                        flag.setAppearanceLightStatusBars(lightStatusBars);
                    }
                });
            } else if ("hideNavigationBar".equals(action)) {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces all visibility flags with only the hide-navigation flag, which
                        // clears any other flags already set.
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
            } else if ("showNavigationBar".equals(action)) {
                cordova.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears only the hide-navigation bit and leaves every other flag bit as
                        // it was.
                        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
                        uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });
            } else if ("isNavigationBarHide".equals(action)) {
                // Read on the calling thread, not posted. The answer is the string "true" or
                // "false", not a boolean.
                if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    callbackContext.success("true");
                } else {
                    callbackContext.success("false");
                }
            } else if ("getStatusBarBackgroundAndTextColor".equals(action)) {
                callbackContext.success("{ 'statusbarColor': '" + backgroundColor + "', 'statusbarTextColor': '" + textColor + "'}");
            }else{
                return false;
            }
        } catch (Exception e) {
            // The error message is fixed; the exception's detail is not passed back.
            callbackContext.error("Error occured");
            return false;
        }
        return true;
    }
}
