/*
 * Exposes fingerprint enrollment, token storage and user storage to the Cordova JavaScript layer
 * through string actions handled in execute. Each call stores its CallbackContext in a field. Most
 * actions answer at once, but the biometric prompt actions leave the callback open so that
 * onAuthSuccess, onAuthFailed or onAuthError can answer later through sendResult. Tokens go to
 * FingerprintDBHelper and user flags go to FingerprintUsersDBHelper, both created per action or
 * lazily. An enhanced-mode flag set by m63EnhancedBiometric changes how m63StoreTouchID saves its
 * token, so that action must come first for decryption to apply.
 */
package com.renvetro.mobile.pt3.fingerprint.m63;

import events.BusEvent;
import events.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import app.device2.PreferenceUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom Touch Id plugin for android.
 *
 * This class has the native android code and communicates with JS layer via plugin.action
 *
 * When enhanced fingerprint is enabled, the stored token is first decrypted with RSAPlugin.
 *
 */
public class M63FingerprintPlugin extends CordovaPlugin implements M63FingerprintHandler.FingerPrintHandlerInterface {
	/**
	 * Static and overwritten on every execute call, so it holds the web view of the most recent
	 * call.
	 */
	public static CordovaWebView appWebview;
	/**
	 * Application context refreshed on each execute call; the auth callbacks use it to build a DB
	 * helper, so execute must have run first.
	 */
	private static Context context;
	/**
	 * Pending JS callback for the async auth result; sendResult clears it, so at most one result
	 * is delivered per call.
	 */
	public CallbackContext callbackContext;
	IKeyValueStore mIKeyValueStore;
	private FingerprintDBHelper fingerprintDBHelper;
	private FingerprintUsersDBHelper fingerprintUsersDBHelper;

	/**
	 * Keeps the value from the last m63EnhancedBiometric call for the life of this plugin
	 * instance.
	 */
	public boolean isEnhacedFPEnabled = false;
	String primKey = "";

	/**
	 * Sends OK or ERROR once and then drops the callback; when nothing is pending, the result is
	 * discarded without notice.
	 */
	private void sendResult(String str, boolean success) {
		PluginResult pluginResult;
		if (success) {
			pluginResult = new PluginResult(PluginResult.Status.OK, str);
		} else {
			pluginResult = new PluginResult(PluginResult.Status.ERROR, str);
		}
		pluginResult.setKeepCallback(false);
		if (callbackContext != null) {
			callbackContext.sendPluginResult(pluginResult);
			callbackContext = null;
		}
	}

	@Override
	public boolean execute(String action, final JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		try {
			// Refreshed on every call so the static fields follow the current activity.
			context = cordova.getActivity().getApplicationContext();
			// The key-value store is only taken from a BaseActivity; otherwise it keeps its
			// earlier value, which may be null.
			if (cordova.getActivity() instanceof BaseActivity) {
				mIKeyValueStore = ((BaseActivity) cordova.getActivity()).getKeyValueStore();
			}
			this.callbackContext = callbackContext;
			appWebview = this.webView;
			if (action.equalsIgnoreCase("identifyAndroidFP")) {

				// When the device check returns anything other than "Yes", no result is sent for
				// this call.
				if (EnhancedFPUtil.deviceCompatibilty(context).equalsIgnoreCase("Yes")) {
					Activity activity = cordova.getActivity();
					if (activity instanceof FragmentActivity) {
						EnhancedFPUtil.startFPAuth((FragmentActivity)activity);
					} else {
						callbackContext.error("Activity is not a FragmentActivity , cannot show BiometricPrompt:");
					}
				}
			} else if (action.equalsIgnoreCase("cancelFingerprint")) {
				// code to Stop the Fingerprint Reading
				if (M63FingerprintHandler.cancellationSignal != null) {
					// Cancels the signal shared with the handler; when no scan was started the
					// signal is null. No result is sent either way.
					M63FingerprintHandler.cancellationSignal.cancel();
				}
			} else if (action.equalsIgnoreCase("storeAndroidFPToken")) {
				fingerprintDBHelper = new FingerprintDBHelper(context);
				String tokenValue = args.getString(0);
				// Stores the token with the enhanced flag false and returns no result to JS.
				fingerprintDBHelper.insertAndroidFPToken(tokenValue, false);
			} else if (action.equalsIgnoreCase("retrieveAndroidFPToken")) {
				fingerprintDBHelper = new FingerprintDBHelper(context);
				callbackContext.success(fingerprintDBHelper
						.getAndroidFPToken());
			} else if (action.equalsIgnoreCase("deleteAndroidFPToken")) {
				fingerprintDBHelper = new FingerprintDBHelper(context);
				// Posts a bus event and then removes the stored token; no result is returned.
				BusEvent mBusEvent = new BusEvent(
						"A_M63FingerPrintPlugin_DeleteAndroidFPToken", 1219);
				EventBus.getDefault().post(mBusEvent);
				fingerprintDBHelper.deleteAndroidFPToken();
			} else if (action.equalsIgnoreCase("storeAndroidFPUser")) {
				fingerprintUsersDBHelper = new FingerprintUsersDBHelper(
						context);
				String androidFPUser = args.getString(0);
				String androidFPStatus = args.getString(1);
				fingerprintUsersDBHelper.insertAndroidFPUsersDetails(
						androidFPUser, androidFPStatus);
			} else if (action.equalsIgnoreCase("retrieveAndroidFPUser")) {
				fingerprintUsersDBHelper = new FingerprintUsersDBHelper(
						context);
				String androidFPUser = args.getString(0);
				// An empty user ID short-circuits to an empty string without touching the
				// database.
				callbackContext
						.success(((androidFPUser == null || androidFPUser
								.equalsIgnoreCase("")) ? "" : fingerprintUsersDBHelper
								.retriveAndroidFPUsersDetails(androidFPUser)));
			} else if (action.equalsIgnoreCase("deleteAndroidFPUser")) {
				fingerprintUsersDBHelper = new FingerprintUsersDBHelper(
						context);
				String androidFPUser = args.getString(0);
				// Empty IDs are ignored; neither branch sends a result.
				if (androidFPUser == null || androidFPUser.equalsIgnoreCase("")) {
				} else {
					fingerprintUsersDBHelper
							.deleteAndroidFPUsersDetails(androidFPUser);
				}

			} else if(action.equalsIgnoreCase("m63StoreTouchID")){
				try {
					String userID = "";
					final String tokenValue ;
					userID = args.getString(0);
					tokenValue = args.getString(1);
					if(TextUtils.isEmpty(userID)){
						// Falls back to the paired user ID and blocks until the store answers. If
						// the activity was not a BaseActivity the store is null, and the thrown
						// exception becomes "error".
						userID = (String)mIKeyValueStore.retrieveString("PairedUserId","").blockingGet();
					}
					if (fingerprintUsersDBHelper == null)
					fingerprintUsersDBHelper = new FingerprintUsersDBHelper(context);
					// The user flag is written as the string "true" before the token is handled.
					fingerprintUsersDBHelper.insertAndroidFPUsersDetails(userID, "true");
					if( fingerprintDBHelper == null)
					fingerprintDBHelper = new FingerprintDBHelper(context);
					// below isEnhacedFPEnabled flag is set by the m63EnhancedBiometric action.
					if(isEnhacedFPEnabled) {
						// In enhanced mode the incoming token is decrypted with RSAPlugin before
						// it is saved. A decryption failure sends "error" after the user record
						// has already been written.
						fingerprintDBHelper.insertAndroidFPToken(RSAPlugin.decryptAesData(tokenValue), isEnhacedFPEnabled);
					}else{
						fingerprintDBHelper.insertAndroidFPToken(tokenValue, isEnhacedFPEnabled);
					}
					callbackContext.success("success");
				}catch (Exception e){
					callbackContext.error("error");
				}
			}
			else if(action.equalsIgnoreCase("m63DeleteTouchID")) {
				try {
					if (fingerprintUsersDBHelper == null)
						fingerprintUsersDBHelper = new FingerprintUsersDBHelper(context);
					if( fingerprintDBHelper == null)
						fingerprintDBHelper = new FingerprintDBHelper(context);
					// Deletes using the literal "DeleteM63User" argument rather than a user
					// supplied by the caller.
					fingerprintUsersDBHelper.deleteAndroidFPUsersDetails("DeleteM63User");
					BusEvent mBusEvent = new BusEvent("A_M63FingerPrintPlugin_M63DeleteTouchId", 1219);
					EventBus.getDefault().post(mBusEvent);
					fingerprintDBHelper.deleteAndroidFPToken();
					callbackContext.success("success");
				}catch (Exception e){
					callbackContext.error("error");
				}
			}

			else if(action.equalsIgnoreCase("m63IsDeviceSupportTouchID")){
				try {
					if( fingerprintDBHelper == null)
						fingerprintDBHelper = new FingerprintDBHelper(context);
					String touchIDStatus = EnhancedFPUtil.deviceCompatibilty(context);
					String enrolledStatus ;
					// Any count above zero means enrolled: 0 gives "false" and 1 gives "true".
					String tokenValue = fingerprintDBHelper.checkAndroidFPToken()<=0?"false" :"true";
					enrolledStatus = tokenValue;
					JSONObject responseObj = new JSONObject();
					responseObj.put("touchIDStatus",touchIDStatus);
					responseObj.put("enrolledStatus",enrolledStatus);

					//Plugin Result object : responseObj to json and convert to string.
					callbackContext.success(responseObj.toString());
				}catch (Exception e){
					callbackContext.error("error");
				}
			}

			else if(action.equalsIgnoreCase("m63EnableTouchID")) {
				try {
					String isDeviceSupported = EnhancedFPUtil.deviceCompatibilty(context);
					if(isDeviceSupported.equalsIgnoreCase("Yes")) {
						Activity activity = cordova.getActivity();
						if (activity instanceof FragmentActivity) {
							EnhancedFPUtil.startFPAuth((FragmentActivity) activity);
						} else {
							callbackContext.error("Activity is not a FragmentActivity , cannot show BiometricPrompt:");
						}
						// NO_RESULT with keepCallback leaves the JS callback open, so the answer
						// comes later from onAuthSuccess, onAuthFailed or onAuthError through
						// sendResult.
						PluginResult pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
						pluginResult.setKeepCallback(true); // Keep callback
						this.callbackContext.sendPluginResult(pluginResult);
						// Returns early to skip the shared return path, because the open callback
						// will be answered later.
						return true;
					}else{
						// An unsupported device gets "error" at once, and no prompt is shown.
						callbackContext.error("error");
					}

				}catch (Exception e){

					callbackContext.error(e.getMessage());
				}
			}
			else if(action.equalsIgnoreCase("m63EnrollForEnhancedTouchID")){
				// Sends the primary key from EnhancedFPUtil back to JS and also keeps it in
				// primKey.
				primKey = EnhancedFPUtil.getPrimaryKey(context);
				callbackContext.success(primKey);
			}
			else if (action.equalsIgnoreCase("m63EnhancedBiometric")) {
				try {
					// Boolean.parseBoolean makes any string other than "true" (case ignored) turn
					// enhanced mode off.
					isEnhacedFPEnabled = Boolean.parseBoolean(args.getString(0));
					JSONObject obj = new JSONObject();
					obj.put("enhancedSupported","true");
					obj.put("FaceIdSupported","false");
					SharedPreferences preferences = context.getSharedPreferences(
							"citiLaunch",
							Context.MODE_PRIVATE
					);
					// oldToken is "true" only when a token is stored and the preference under the
					// fixed key is empty. No token, or a token together with a stored value, gives
					// "false". The result is also kept in GMPAppUtils.isOldToken.
					String tolenValue = new FingerprintDBHelper(context).getAndroidFPToken();
					if (tolenValue == null || tolenValue.isEmpty()){
						GMPAppUtils.isOldToken = "false";
					}else {
						String storedValue = PreferenceUtils.getString(
								preferences,
								"d034cac1253c4850843c7cbabbef169g",
								""
						);
						if (storedValue.isEmpty()) {
							GMPAppUtils.isOldToken = "true";
						} else {
							GMPAppUtils.isOldToken = "false";
						}
					}
					obj.put("oldToken",GMPAppUtils.isOldToken);
					// Answers with a JSON object that holds enhancedSupported, FaceIdSupported and
					// oldToken.
					callbackContext.success(obj);

				} catch (Exception e) {
					callbackContext.error(e.getMessage());
				}
			} else {
				// Cordova treats a false return as an unrecognized action.
				return false;
			}
		} catch (Exception e) {
			// Any exception that no action handles reports "Error occured", and the method still
			// returns true.
			callbackContext.error("Error occured");
		}
		return true;
	}

/**
 * This methods are created to handle the callbacks for success and failure when the user enrolls/Authenticated
 * and sends the success/Failure to the JS callback
 */
	@Override
	public void onAuthSuccess(String message) {
		try {
			if(fingerprintDBHelper == null)
			fingerprintDBHelper = new FingerprintDBHelper(context);
			// Success answers the pending callback with the stored token, not with the message. A
			// lookup failure sends its exception message as an error.
			sendResult(fingerprintDBHelper.getAndroidFPToken(), true);
		} catch (Exception e) {
			sendResult(e.getMessage(), false);
		}
	}

	/**
	 * Help events are ignored so that the pending callback stays open for the final result.
	 */
	@Override
	public void onAuthHelp(String message) {
	}

	@Override
	public void onAuthError(String message) {
		// Messages such as "maxInvalidAttempt" or "cancelTapped" reach JS as ERROR results.
		sendResult(message, false);
	}

	@Override
	public void onAuthFailed(String message) {
		sendResult(message, false);
	}

}
