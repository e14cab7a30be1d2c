/*
 * A Cordova plugin that answers "doProfile" and "generateMasterSessionUUID" from the analytics
 * tracker of the hosting BaseActivity. When the host is another activity type it falls back to a
 * platform-only object or an empty string.
 */
package com.renvetro.mobile.pt3;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmxPluginEmea extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if (action.equalsIgnoreCase("doProfile")) {
			JSONObject tmxResult = new JSONObject();
			// When the host is not a BaseActivity, or the cache is null, the reply is just
			// {"platform":"android"}.
			if (this.cordova.getActivity() instanceof BaseActivity) {
				JSONObject cachedTMXResultJson = ((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker().getContent();
				if (cachedTMXResultJson != null) {
					// opt gives null for an absent key, and org.json put with a null value leaves
					// the key out, so missing fields are left out and not sent as null.
					tmxResult.put("statusCode", cachedTMXResultJson.opt("statusCode"));
					tmxResult.put("statusMessage", cachedTMXResultJson.opt("statusMessage"));
				}
			}
			tmxResult.put("platform", "android");// Set Platform Type
			callbackContext.success(tmxResult);
			return true;
		} else if (action.equalsIgnoreCase("generateMasterSessionUUID")) {
			String masterguid;
			if (this.cordova.getActivity() instanceof BaseActivity) {
				masterguid = ((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker().getSubtitle();
			} else {
				// A non-BaseActivity host still gets a success callback, with an empty string.
				masterguid = "";
			}
			callbackContext.success(masterguid);
			return true;
		}
		return false;
	}

}
