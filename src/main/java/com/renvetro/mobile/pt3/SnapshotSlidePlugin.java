/*
 * Cordova plugin that opens the SnapshotSlide screen for "startSlide" and closes it for
 * "closeSlide" through SnapshotSlide.dismissDialog. The slide, button and popup texts come from
 * the first argument object and go into intent extras under the same names. Any other action
 * returns false.
 */
package com.renvetro.mobile.pt3;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotSlidePlugin extends CordovaPlugin {

    /**
     * Set to the calling web view on every execute call, before the action is checked; being
     * static, it keeps the most recent one.
     */
    static CordovaWebView pluginWebView;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        pluginWebView = webView;

        try{
            if (action.equalsIgnoreCase("startSlide")) {
                GlobalPhoneActivity.isOtherActivity=true;
                // All fifteen keys are required: getString throws JSONException for a missing key,
                // the outer catch sends an error, and the activity is not started because
                // startActivity comes after every extra.
                final JSONObject props = args.getJSONObject(0);

                final Intent i = new Intent(cordova.getActivity(), SnapshotSlide.class);

                i.putExtra("page1Content", props.getString("page1Content"));
                i.putExtra("page2Content", props.getString("page2Content"));
                i.putExtra("page3Content", props.getString("page3Content"));
                i.putExtra("page4Content", props.getString("page4Content"));
                i.putExtra("skipButtonContent", props.getString("skipButtonContent"));
                i.putExtra("activateButtonContent", props.getString("activateButtonContent"));
                i.putExtra("noThanksButtonContent", props.getString("noThanksButtonContent"));
                i.putExtra("reminderPopupTitle", props.getString("reminderPopupTitle"));
                i.putExtra("reminderPopupMessage", props.getString("reminderPopupMessage"));
                i.putExtra("reminderPopupYesContent", props.getString("reminderPopupYesContent"));
                i.putExtra("reminderPopupNoContent", props.getString("reminderPopupNoContent"));
                i.putExtra("cancelPopupMessage", props.getString("cancelPopupMessage"));
                i.putExtra("cancelPopupYesContent", props.getString("cancelPopupYesContent"));
                i.putExtra("cancelPopupNoContent", props.getString("cancelPopupNoContent"));
                i.putExtra("reminder", props.getString("reminder"));

                cordova.getActivity().startActivity(i);

                // Returns true as soon as the activity is started.
                return true;
            }else if(action.equalsIgnoreCase("closeSlide")){
                SnapshotSlide.dismissDialog();

                return true;
            }
        } catch (Exception e) {
            callbackContext.error("Error occured");
        }
        return false;
    }

}
