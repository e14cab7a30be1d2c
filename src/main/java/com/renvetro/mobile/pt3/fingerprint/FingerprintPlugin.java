/*
 * Cordova plugin that matches JavaScript action names, ignoring case, and sends each one to the
 * fingerprint database helpers, to EnhancedFPUtil, or to the static state that FingerprintHandler
 * reads. Every execute call stores the current webview in appWebview, which the handler's
 * callbacks use to reach the page. setTouchIDRule sets the static isEnhacedFPEnabled flag, which
 * decides how incoming tokens are stored and which success path the handler takes. Unknown actions
 * return false; an exception in a known action is reported through callbackContext.error with a
 * generic message, and otherwise true is returned. Several actions call neither success nor error
 * on their normal path, so the page gets no reply from them.
 */
package com.renvetro.mobile.pt3.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import app.device2.PreferenceUtils;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintPlugin extends CordovaPlugin {

        FingerprintManager.CryptoObject mCryptoObject;
        /**
         * Overwritten on every execute call, so the handler always talks to the webview of the
         * most recent call.
         */
        public static CordovaWebView appWebview;
        /**
         * Holds the last value returned for enrollForEnhancedTouchID; it is only echoed back to
         * the page.
         */
        String primKey;
        /**
         * Static, so the value lasts for the process and is shared with FingerprintHandler; it is
         * false until setTouchIDRule sets it.
         */
        public static boolean isEnhacedFPEnabled=false;

        @Override
        public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
                // The application context, not the activity, backs the database helpers and the
                // preferences opened below.
                Context appContext = cordova.getActivity().getApplicationContext();
                appWebview = this.webView;
                boolean status;
                try {
                        if(action.equalsIgnoreCase("identifyAndroidFP")) {
                                // Only a result of "yes" (any case) starts authentication; any
                                // other result does nothing and sends no callback.
                                boolean a = EnhancedFPUtil.deviceCompatibilty(appContext).equalsIgnoreCase("yes");
                                if(a){
                                        Activity activity = cordova.getActivity();
                                        // BiometricPrompt must be hosted by a FragmentActivity, so
                                        // any other activity type gets an error instead of a
                                        // prompt.
                                        if (activity instanceof androidx.fragment.app.FragmentActivity) {
                                                androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) activity;
                                                EnhancedFPUtil.startFPAuth(fragmentActivity);
                                        } else {
                                                callbackContext.error("Activity is not a FragmentActivity , cannot show BiometricPrompt:");
                                        }
                                }
                        }else if(action.equalsIgnoreCase("cancelFingerprint")) {
                                // Does nothing when no signal has been assigned, so cancelling
                                // with no scan running is harmless.
                                if (FingerprintHandler.cancellationSignal!=null) {
                                        FingerprintHandler.cancellationSignal.cancel();
                                }
                        }else if(action.equalsIgnoreCase("storeAndroidFPToken")) {
                                FingerprintDBHelper dbHelper = new FingerprintDBHelper(appContext);
                                String token = args.getString(0);
                                // In enhanced mode the token arrives AES-encrypted and is
                                // decrypted by RSAPlugin before it is stored; the flag is passed
                                // along to the helper too.
                                if(isEnhacedFPEnabled){
                                        dbHelper.insertAndroidFPToken(RSAPlugin.decryptAesData(token) , isEnhacedFPEnabled);
                                }else{
                                        dbHelper.insertAndroidFPToken(token , isEnhacedFPEnabled);
                                }
                        }else if(action.equalsIgnoreCase("retrieveAndroidFPToken")) {
                                FingerprintDBHelper dbHelper = new FingerprintDBHelper(appContext);
                                String token= dbHelper.getAndroidFPToken();
                                JSONObject result = new JSONObject();
                                result.put("token", token);
                                SharedPreferences citiLaunch = appContext.getSharedPreferences("citiLaunch",Context.MODE_PRIVATE);
                                // An empty value under this key marks the token as old. The answer
                                // is kept in the static GMPAppUtils.isOldToken as the text "true"
                                // or "false" and is also returned, e.g.
                                // {"token":"...","isOldToken":"true"}.
                                String oldToken = PreferenceUtils.getString(citiLaunch,"d034cac1253c4850843c7cbabbef169g","");
                                if(oldToken.isEmpty()){
                                        GMPAppUtils.isOldToken="true";
                                }else{
                                        GMPAppUtils.isOldToken="false";
                                }
                                result.put("isOldToken", GMPAppUtils.isOldToken);
                                callbackContext.success(result);
                        }else if(action.equalsIgnoreCase("deleteAndroidFPToken")) {
                                FingerprintDBHelper dbHelper = new FingerprintDBHelper(appContext);
                                dbHelper.deleteAndroidFPToken();
                        }else if(action.equalsIgnoreCase("storeAndroidFPUser")) {
                                FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(appContext);
                                dbHelper.insertAndroidFPUsersDetails(args.getString(0), args.getString(1));
                                // A new key is generated right after each user is stored.
                                EnhancedFPUtil.generateKey();
                        }
                        else if(action.equalsIgnoreCase("retrieveAndroidFPUser")) {
                                FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(appContext);
                                String userId= args.getString(0);
                                // An empty id answers with an empty string without touching the
                                // database; otherwise the stored flag column is returned, or ""
                                // when there is no row.
                                if(userId==null || userId.equalsIgnoreCase("")){
                                        userId="";
                                }else{
                                        userId= dbHelper.retriveAndroidFPUsersDetails(userId);
                                }
                                callbackContext.success(userId);
                        }else if(action.equalsIgnoreCase("deleteAndroidFPUser")) {
                                FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(appContext);
                                String userId= args.getString(0);
                                // An empty id deletes nothing and, like a non-empty one, sends no
                                // callback.
                                if(userId==null || userId.equalsIgnoreCase("")){

                                }else{
                                        dbHelper.deleteAndroidFPUsersDetails(userId);
                                }
                        }else if(action.equalsIgnoreCase("deviceFPStatus")) {
                                // Reports false outright on an incompatible device; otherwise it
                                // reports the result of checkForNewFPEnrollment, sent as the text
                                // "true" or "false" together with an empty id.
                                status = EnhancedFPUtil.deviceCompatibilty(appContext).equalsIgnoreCase("yes") ? EnhancedFPUtil.checkForNewFPEnrollment() : false;
                                try {
                                        JSONObject ret = new JSONObject();
                                        ret.put("status", String.valueOf(status));
                                        ret.put("id","");
                                        callbackContext.success(ret);
                                }catch(Exception e){}

                        }
                        else if(action.equalsIgnoreCase("resetFPStatus")) {
                                EnhancedFPUtil.generateKey();
                        }else if(action.equalsIgnoreCase("enrollForEnhancedTouchID")) {
                                // The value from EnhancedFPUtil.getPrimaryKey is kept in primKey
                                // and returned as the success payload.
                                primKey=EnhancedFPUtil.getPrimaryKey(appContext);
                                callbackContext.success(primKey);
                        }else if(action.equalsIgnoreCase("enhancedTouchIdLogin")) {
                                if (cordova.getActivity() instanceof androidx.fragment.app.FragmentActivity) {
                                        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) cordova.getActivity();
                                        EnhancedFPUtil.initLogin(activity);
                                } else {
                                        callbackContext.error("Activity is not FragmentActivity ,cannot show biometric");
                                }
                        }else if(action.equalsIgnoreCase("setTouchIDRule")) {
                                // With no arguments the flag stays unchanged. Any text other than
                                // "true" (any case) turns it off, and a non-string argument fails
                                // the cast and reaches the outer catch as an error.
                                if(args!=null && args.length()>0) {
                                        String enableTouch = (String) args.get(0);
                                        if(enableTouch.equalsIgnoreCase("true")){
                                                isEnhacedFPEnabled=true;
                                        }else{
                                                isEnhacedFPEnabled=false;
                                        }
                                }

                        } else {
                                // Returning false tells Cordova that this plugin did not handle
                                // the action.
                                return false;
                        }
                } catch (Exception e) {
                        // Any exception in a handled action ends here, and true is still returned
                        // because the action was recognised.
                        callbackContext.error("Error occured");
                }
                return true;
        }
}
