/*
 * Reports device capability to the web layer. ACTION_CAMERA_CHECK returns a JSON object with
 * available memory in MiB and a "camera" flag, and ACTION_CAMERA_CHECK_MCD returns only the memory
 * figure as an integer. Any other action returns false.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraCheck extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        try {
            if (action.equals(PluginContants.ACTION_CAMERA_CHECK)) {
                PackageManager pm = this.cordova.getActivity().getPackageManager();
                final JSONObject checkObj = new JSONObject();
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) this.cordova.getActivity().getSystemService(Activity.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                // availMem is in bytes; dividing by 0x100000 (1,048,576) gives whole MiB,
                // truncated. For example, 1,572,864 bytes reports 1.
                checkObj.put("memory", (int) (mi.availMem / 0x100000L));
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    // The flag is stored as the string "true" or "false", not as a JSON boolean.
                    checkObj.put("camera", "true");
                } else {
                    checkObj.put("camera", "false");
                }
                callbackContext.success(checkObj);
                return true;
            }
            if (action.equals(PluginContants.ACTION_CAMERA_CHECK_MCD)) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) this.cordova.getActivity().getSystemService(Activity.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                callbackContext.success((int) (mi.availMem / 0x100000L));
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a missing activity service, sends the error and returns false
            // to Cordova.
            callbackContext.error("Error occured");
            return false;
        }
    }
}
