/*
 * Bridges JavaScript calls to the token library. execute matches the action name
 * case-insensitively, reads positional arguments and calls static helpers that wrap TokenManager
 * and turn library exceptions into empty or default results. Results go back through the Cordova
 * callback, except for resync. Resync's two one-time passwords are pushed later into the page by
 * calling onresyncCallback on the web view held in staticWebView. Each execute call refreshes
 * staticWebView, so sendJavascript depends on execute having run at least once.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.ds3.library.InvalidTokenPINException;
import com.ds3.library.TokenInvalidException;
import com.ds3.library.TokenNotFinalisedException;
import com.ds3.library.device.DataStoreException;

import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import token.TokenManager;

@SuppressLint("SimpleDateFormat")
public class CitiPassPlugin extends CordovaPlugin {

    /**
     * Shared by all instances and written at the start of every execute call; only sendJavascript
     * reads it.
     */
    public static CordovaWebView staticWebView;


    /**
     * Returns the library OTP for the given serial at the current time, or "" when TokenManager
     * throws one of the four caught library exceptions; other exceptions reach the caller.
     */
    public static String getAuthOtp(Activity context, String serialNo) {
        String token = "";
        try {
            // An empty serial selects TokenManager.defaultSerialNo.
            if (serialNo.equalsIgnoreCase("")) {
                token = TokenManager.getOtp(context, TokenManager.defaultSerialNo, new Date().getTime());
            } else {
                token = TokenManager.getOtp(context, serialNo, new Date().getTime());
            }

        } catch (TokenNotFinalisedException e1) {
        } catch (DataStoreException e) {
        } catch (TokenInvalidException e) {
        } catch (InvalidTokenPINException e) {
        }
        return token;
    }

    public static String getSerialNo(Activity context) {
        // This initial value is returned unchanged if any exception other than
        // TokenNotFinalisedException occurs.
        String serNo = "101";
        try {
            serNo = TokenManager.getSerialNo(context);


        } catch (TokenNotFinalisedException e) {

            // A token that is not finalised reports an empty serial.
            serNo = "";
        } catch (Exception e) {
        }
        return serNo;
    }

    public static String getRsaToken(Activity activity, String pinType, String pin, String serialNumber, String challenge) {
        // parseInt runs outside the try, so a non-numeric pinType throws to the caller, and in
        // execute that becomes the generic error callback. A pinType of 0 maps to 6 and any other
        // value passes through, e.g. "4" gives 4.
        int tt = Integer.parseInt(pinType);
        int pinArgs = 0;
        if (tt == 0) {
            pinArgs = 6;
        } else {
            pinArgs = tt;
        }
        String token = "";
        try {
            // Any failure while generating yields an empty string rather than an error.
            token = TokenManager.generateToken(activity, pinArgs, pin, serialNumber, new Date().getTime(), challenge);
        } catch (Exception e) {
        }
        return token;
    }

    public static boolean hasToken(Activity activity) {
        boolean valTrue = false;
        try {
            // Any exception is treated as no token present.
            valTrue = TokenManager.hasToken(activity);
        } catch (Exception e) {
        }
        return valTrue;
    }

    public static void removeToken(Activity context) {
        try {
            TokenManager.removeToken(context);
        } catch (Exception e) {
        }
    }

    public static void setSerialNo(Activity activity, String serialNo, String nextTokenSerialNo) {
        try {
            // An empty next serial falls back to TokenManager.defaultSerialNo, as in getAuthOtp.
            if (nextTokenSerialNo.equalsIgnoreCase("")) {
                TokenManager.setSerialNo(activity, serialNo, TokenManager.defaultSerialNo);
            } else {
                TokenManager.setSerialNo(activity, serialNo, nextTokenSerialNo);
            }

        } catch (Exception e) {
        }

    }

    public static void sendJavascript(JSONObject jsonObject) {
        // The JSON object text is embedded directly as the argument of the page function
        // onresyncCallback.
        String javaScript = "javascript:onresyncCallback(" + jsonObject.toString() + ")";
        staticWebView.sendJavascript(javaScript);
    }


    public Activity getActivity() {
        return this.cordova.getActivity();
    }

    @Override
    public boolean execute(String actionName, JSONArray inputs, final CallbackContext callbackContext) throws JSONException {

        try {
            // Saved before dispatch so the delayed resync task can reach the web view.
            staticWebView = this.webView;
            if (actionName.equalsIgnoreCase(PluginContants.ACTION_GETRSATOKEN)) { //GetRSAToken
                // Argument index 1 is not read for this action.
                String challenge = inputs.getString(0); // Challenge
                String pin = inputs.getString(2);//pin
                String pinType = inputs.getString(3); //pinType
                if (!hasToken(getActivity())) {
                    callbackContext.success(getRsaToken(getActivity(), pinType, pin, "0", challenge));
                } else {
                    // An existing token is removed before generating, so generation starts from an
                    // empty store with serial "0". Only a DataStoreException from the removal is
                    // reported as an error here.
                    try {
                        TokenManager.removeToken(getActivity());
                        callbackContext.success(getRsaToken(getActivity(), pinType, pin, "0", challenge));
                    } catch (DataStoreException e) {
                        callbackContext.error("Error occured");
                    }
                }
            } else if (actionName.equalsIgnoreCase(PluginContants.ACTION_SETSERIALNO)) { //setSerial
                String serialNo = inputs.getString(0); // serial Number to be set
                String nextSerialNo = inputs.getString(1);// next serial Number
                // No callback is sent for this action; the call still returns true.
                setSerialNo(getActivity(), serialNo, nextSerialNo);

            } else if (actionName.equalsIgnoreCase(PluginContants.ACTION_GETSERIALNO)) { //getSerial
                callbackContext.success(getSerialNo(getActivity()));
            } else if (actionName.equalsIgnoreCase(PluginContants.ACTION_GETAUTHOTP)) { //get OTP
                String serialNo = inputs.getString(0); // serial Number
                callbackContext.success(getAuthOtp(getActivity(), serialNo));

            } else if (actionName.equalsIgnoreCase(PluginContants.ACTION_RESYNC)) { //getOTP for resync
                final String serialNo = inputs.getString(0); // serial Number
                // The first OTP is taken now and the second 30000 ms later on the Handler's
                // looper, giving two consecutive values. Both are delivered through
                // onresyncCallback, not through callbackContext.
                final String otp1 = getAuthOtp(getActivity(), serialNo);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String otp2 = getAuthOtp(getActivity(), serialNo);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("otp1", otp1);
                            jsonObject.put("otp2", otp2);
                            sendJavascript(jsonObject);
                        } catch (JSONException e) {
                        }

                    }
                }, 30000);


            } else if (actionName.equalsIgnoreCase("removeToken")) { // remove token
                // Matched by the literal "removeToken" rather than a PluginContants value; like
                // setSerial it sends no callback.
                removeToken(getActivity());
            }
            // Unknown action names fall through to here and also return true without any callback.
            return true;
        } catch (Exception e) {
            callbackContext.error("Error occured");
        }
        // false is returned only after an exception, which has already been reported through
        // callbackContext.error.
        return false;
    }

}
