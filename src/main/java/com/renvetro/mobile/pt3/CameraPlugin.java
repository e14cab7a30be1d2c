/*
 * Launches CameraActivity for the web layer's "openCamera" action and returns the captured result
 * through JavaScript. execute reads three JSON objects of session, UI-text and user data into
 * fields and maps several codes to readable labels. It then passes everything as intent extras and
 * starts the activity for a result. onActivityResult builds a JSON array of the returned action
 * and image and calls mcdSuccess in the web view through the static sharedWebView, which execute
 * must have set beforehand.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraPlugin extends CordovaPlugin {
    String title;
    String preview;
    String custType;
    String dashMode;
    String entryMethod;
    String lobText = "";
    public String nativeActionName = "nativeAction";
    /**
     * Static and overwritten on every execute, so onActivityResult writes to the web view of the
     * latest call.
     */
    public static CordovaWebView sharedWebView;
    /**
     * Static, holding the callback of the most recent openCamera call.
     */
    public static CallbackContext savedCallback;
    /**
     * Rebuilt on each RESULT_OK result.
     */
    private JSONArray resultArray;
    String imageConfirmText, retakeText, helpTitle, helpTitle2, helpContent1,
            helpContent2, helpContent3, helpContent4, instructions,
            errorText, useText, userId, cyotaId;
    String loginStatusText = "";

    /**
     * Each parameter is copied to an extra of matching name. The call site passes arguments by
     * position, so imageConfirmText goes into "retakeTextValue", retakeText into
     * "buttonRetakeValue" and instructions into "bankTextValue". "time" and "popupTime" are in
     * milliseconds.
     */
    public void openCameraActivity(String Action, long isTime, long popupTime,
                                   String cameraTextValue, String cameraPreviewTextValue, String retakeTextValue,
                                   String buttonRetakeValue, String helpHeaderText, String helpHeaderText2,
                                   String helpContent1Text, String helpContent2Text, String helpContent3Text,
                                   String helpContent4Text, String bankTextValue, String errorText, String alertTitle, String alertMessage,
                                   String alertOkMessage, String alertCancelMessage, String useTextValue, String userId,
                                   String loginStatus, String cyotaId, String custType, String dashMode, String entryMethod, String lob) {
        Intent intent = new Intent(this.cordova.getActivity(), CameraActivity.class);
        intent.putExtra("action", Action);
        intent.putExtra("cameraTextValue", cameraTextValue);
        intent.putExtra("cameraPreviewTextValue", cameraPreviewTextValue);
        intent.putExtra("retakeTextValue", retakeTextValue);
        intent.putExtra("buttonRetakeValue", buttonRetakeValue);
        intent.putExtra("helpHeaderText", helpHeaderText);
        intent.putExtra("helpHeaderText2", helpHeaderText2);
        intent.putExtra("helpContent1Text", helpContent1Text);
        intent.putExtra("helpContent2Text", helpContent2Text);
        intent.putExtra("helpContent3Text", helpContent3Text);
        intent.putExtra("helpContent4Text", helpContent4Text);
        intent.putExtra("bankTextValue", bankTextValue);
        intent.putExtra("time", isTime);
        intent.putExtra("popupTime", popupTime);
        intent.putExtra("alertTitle", alertTitle);
        intent.putExtra("alertMessage", alertMessage);
        intent.putExtra("alertOkMessage", alertOkMessage);
        intent.putExtra("alertCancelMessage", alertCancelMessage);
        intent.putExtra("useText", useTextValue);
        intent.putExtra("userId", userId);
        intent.putExtra("loginStatus", loginStatus);
        intent.putExtra("cyotaId", cyotaId);
        intent.putExtra("custType", custType);
        intent.putExtra("dashMode", dashMode);
        intent.putExtra("entryMethod", entryMethod);
        intent.putExtra("lob", lob);
        // Registers this plugin for the result and starts CameraActivity with request code 0x21
        // (33); onActivityResult does not check that code.
        if (cordova != null) {
            cordova.setActivityResultCallback(this);
            cordova.startActivityForResult(this, intent, 0x21);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Sets the static flag on GlobalPhoneActivity before the action is checked, so it is set
        // even for unrecognised actions.
        GlobalPhoneActivity.isOtherActivity = true;
        this.sharedWebView = webView;


        if (action.equals("openCamera")) {
            try {
                String Action = (String) args.get(0);
                // Seconds are converted to milliseconds with int arithmetic before widening to
                // long; for example, 30 becomes 30000. Values above 2,147,483 seconds overflow.
                long isTime = args.getInt(1) * 1000;
                long popupTime = args.getInt(2) * 1000;
                String alertTitle;
                String alertMessage;
                String alertOkMessage;
                String alertCancelMessage, useTextValue;
                // Index 3 holds the session-alert texts, index 4 the camera UI texts and index 5
                // the user and session details.
                JSONObject index3 = args.getJSONObject(3);
                JSONObject index4 = args.getJSONObject(4);
                JSONObject index5 = args.getJSONObject(5);
                alertTitle = index3.getString("sessionTitle");
                alertMessage = index3.getString("sessionMessage");
                alertOkMessage = index3.getString("sessionOkButton");
                alertCancelMessage = index3.getString("sessionCancelButton");
                userId = index5.getString("userId");
                // The key is read as "loginStaus". "1" maps to VISITOR and "3" to CUSTOMER; any
                // other value keeps the previous call's loginStatusText, which starts as "".
                if (index5.getString("loginStaus").equalsIgnoreCase("1")) {
                    loginStatusText = "VISITOR";
                } else if (index5.getString("loginStaus").equalsIgnoreCase("3")) {
                    loginStatusText = "CUSTOMER";
                }
                cyotaId = index5.getString("cyotaId");
                custType = index5.getString("custType");
                // "sneakPeak" (any case) maps to "snapshot"; every other value maps to "standard".
                if (index5.getString("dashMode").equalsIgnoreCase("sneakPeak")) {
                    dashMode = "snapshot";
                } else {
                    dashMode = "standard";
                }
                // "ixteNex" maps to "Push Notification" and "sneakPeak" to "Sneak Peak"; anything
                // else maps to "Standard".
                if (index5.getString("entryMethod").equalsIgnoreCase("ixteNex")) {
                    entryMethod = "Push Notification";
                } else if (index5.getString("entryMethod").equalsIgnoreCase("sneakPeak")) {
                    entryMethod = "Sneak Peak";
                } else {
                    entryMethod = "Standard";
                }
                // Codes "001", "002" and "003" pick a label; any other code keeps lobText from the
                // previous call.
                if (index5.getString("lob").equalsIgnoreCase("001")) {
                    lobText = "Bank Only";
                } else if (index5.getString("lob").equalsIgnoreCase("002")) {
                    lobText = "Cards Only";
                } else if (index5.getString("lob").equalsIgnoreCase("003")) {
                    lobText = "Multi Relationship Customer";
                }
                // Only "front" selects the front texts; every other value, including "back", uses
                // the back texts.
                if (Action.equals("front")) {
                    title = index4.getString("frontTitle");
                    preview = index4.getString("frontPreview");
                    instructions = index4.getString("frontInstructions");
                } else {
                    title = index4.getString("backTitle");
                    preview = index4.getString("backPreview");
                    instructions = index4.getString("backInstructions");
                }
                imageConfirmText = index4.getString("imageConfirm");
                retakeText = index4.getString("mcdRetake");
                helpTitle = index4.getString("mcdHelpTitle");
                // The second help title is optional; when the key is missing, a single space is
                // sent instead.
                try {
                    helpTitle2 = index4.getString("mcdHelpTitle2");
                } catch (Exception e) {
                    helpTitle2 = " ";
                }
                helpContent1 = index4.getString("mcdHelpContent1");
                helpContent2 = index4.getString("mcdHelpContent2");
                helpContent3 = index4.getString("mcdHelpContent3");
                helpContent4 = index4.getString("mcdHelpContent4");
                errorText = index4.getString("mcdError");
                useText = index4.getString("mcdUse");
                // Stored just before launching, so it refers to the request that started this
                // camera session.
                this.savedCallback = callbackContext;
                this.openCameraActivity(Action, isTime, popupTime, title, preview, imageConfirmText,
                        retakeText, helpTitle, helpTitle2, helpContent1, helpContent2,
                        helpContent3, helpContent4, instructions, errorText,
                        alertTitle, alertMessage, alertOkMessage,
                        alertCancelMessage, useText, userId, loginStatusText, cyotaId, custType, dashMode, entryMethod, lobText);
            } catch (Exception e) {
                // Any missing key or wrong argument type reports this error, and the camera is not
                // opened.
                callbackContext.error("Error occured");
            }
            // Returns true for "openCamera" even when an error was reported.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled or failed capture produces no JavaScript call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                resultArray = new JSONArray();
                JSONObject output = new JSONObject();
                JSONObject imageOutput = new JSONObject();

                // The action object is added only when it is "front" or "back", and it is always
                // placed first in the array.
                if (intent != null && (intent.getStringExtra("action") != null) &&
                        ((intent.getStringExtra("action").equals("front"))
                        || (intent.getStringExtra("action").equals("back")))) {
                    output.put("action", intent.getStringExtra("action"));
                    resultArray.put(output);
                }

                // The image string is added as a separate object, so a full result looks like
                // [{"action":"front"},{"image":"..."}].
                if (intent.getStringExtra("image") != null) {
                    imageOutput.put("image", intent.getStringExtra("image"));
                    resultArray.put(imageOutput);
                }
            } catch (JSONException e) {
                // ignore
            }
            // The array's JSON text is embedded as a JavaScript literal; when neither value was
            // returned, this calls mcdSuccess([]).
            sharedWebView.loadUrl("javascript:{mcdSuccess(" + resultArray + ");}");
        }
    }
}
