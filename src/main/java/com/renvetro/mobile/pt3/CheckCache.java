/*
 * Cordova plugin that handles the "cache" action by recording, on a background thread, that the
 * app cache has finished updating. It sets flags shared through static fields of
 * GlobalPhoneActivity and saves the completion flag and the latest cache version to private shared
 * preferences. On the first such call after the page has finished loading, it also hides the
 * launch UI on the UI thread.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckCache extends CordovaPlugin {
    Activity activity;
    
    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
        try {
            activity = cordova.getActivity();
            final SharedPreferences launchPrefs = cordova.getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
            if (action.equalsIgnoreCase("cache")) {
                // The work is queued on Cordova's thread pool, so execute returns true before the
                // flags and preferences are written.
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        GlobalPhoneActivity.appCacheVersionUpdate = true;

                        // firstLaunch is cleared before the UI task is posted, so only one call
                        // can hide the launch UI.
                        if(GlobalPhoneActivity.pageFinished && GlobalPhoneActivity.firstLaunch) {
                            GlobalPhoneActivity.firstLaunch = false;

                           cordova.getActivity().runOnUiThread(new Runnable() {
                               public void run() {
                                   try {
                                       // Checked again on the UI thread because the shared static
                                       // flag may change before this task runs.
                                       if(GlobalPhoneActivity.appCacheVersionUpdate)
                                           ((DroidGapWithCustomSplashScreen) cordova.getActivity()).hideUI();
                                   } catch (Exception ex) {}
                               }
                           });
                        }

                        GlobalPhoneActivity.cacheUpdate = false;
                        GlobalPhoneActivity.appCacheCompleted = true;
                        SharedPreferences.Editor editor = launchPrefs.edit();
                        editor.putBoolean("appCacheCompleted", GlobalPhoneActivity.appCacheCompleted);
                        editor.putString("appCacheVersion", GlobalPhoneActivity.latestAppCacheVersion);
                        // commit writes synchronously, which is acceptable because this runs off
                        // the UI thread.
                        editor.commit();
                    }
                });
            } else {
                return false;
            }
            return true;
        } catch (Exception ex) {
            // Any exception is reported to the JavaScript caller as an error, and the action
            // counts as not handled.
            callbackContext.error("Error occured");
            return false;
        }
    }}
