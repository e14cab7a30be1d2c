/*
 * Cordova plugin that, for the scan action on a device with a camera, launches
 * ZXingScannerActivity and returns the scanned string to JavaScript through the stored callback in
 * onActivityResult. The activity gets its display texts, timeouts and popup messages as intent
 * extras taken from the first argument object. User context from the second argument is mapped to
 * labels and kept in static fields. A shared preference records the first run so that only the
 * first call sends "yes" for the help overlay.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScannerPlugin extends CordovaPlugin {
	/**
	 * Holds the callback of the latest scan request for onActivityResult to answer; a second scan
	 * started before the first returns replaces it.
	 */
	public CallbackContext callbackContext;
	private SharedPreferences preferences;
	private String scanResult = null;
	public static CordovaWebView sharedWebView;
	/**
	 * Sent to the scanner as the help overlay flag: "yes" until an execute call finds the
	 * helpoverlay preference already present, then "no" for the rest of this instance's life.
	 */
	private String helpOverlay ="yes";
	/**
	 * Static, so these values persist across calls and plugin instances; loginType and
	 * lineOfBusiness keep their previous value when the incoming code matches no branch.
	 */
	static String loginType="", cyotaId, custType, dashMode, entryMethod, userId, lineOfBusiness="";
	
	/**
	 * FEATURE_CAMERA reports a rear-facing camera; without it a scan request falls through to
	 * return false.
	 */
	public boolean hasCamera() {
		if (cordova.getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
			return true;
		return false;
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try{
			// These steps run for every action, before the action is checked: the flag is set, the
			// first call stores helpoverlay so that later calls send "no", and the web view is
			// published in the static sharedWebView.
			GlobalPhoneActivity.isOtherActivity=true;
			preferences = this.cordova.getActivity().getSharedPreferences("citiLaunch", 0);
			if(!preferences.contains("helpoverlay")){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("helpoverlay", "true");
				editor.commit();
			}else
				helpOverlay = "no";
			sharedWebView = webView;
			// Any other action, or a device without a camera, skips to return false.
			if (action.equalsIgnoreCase(PluginContants.ACTION_SCAN) && hasCamera()) {
				// Both argument objects are required. A missing one, or a missing context key such
				// as userId, loginStaus or dashMode, throws JSONException; the outer catch turns
				// that into an error and no scanner starts.
				JSONObject propsObject = args.getJSONObject(0);
				JSONObject contextData = args.getJSONObject(1);
				userId = contextData.getString("userId");
				  
				// loginStaus "1" maps to VISITOR and "3" to CUSTOMER, compared case-insensitively.
				if(contextData.getString("loginStaus").equalsIgnoreCase("1"))
					loginType="VISITOR";
				else if(contextData.getString("loginStaus").equalsIgnoreCase("3"))
					loginType="CUSTOMER";
				cyotaId = contextData.getString("cyotaId");
				custType = contextData.getString("custType");
				// Any dashMode other than sneakPeak becomes "standard"; entryMethod likewise falls
				// back to "Standard" for unknown values.
				if(contextData.getString("dashMode").equalsIgnoreCase("sneakPeak"))
					dashMode="snapshot";
				else
					dashMode="standard";
				if(contextData.getString("entryMethod").equalsIgnoreCase("ixteNex"))
					entryMethod = "Push Notification";
				else if(contextData.getString("entryMethod").equalsIgnoreCase("sneakPeak"))
					entryMethod = "Sneak Peak";
				else 
					entryMethod = "Standard"; 
				// lob codes 001, 002 and 003 map to the three relationship labels; other codes
				// leave the previous static value.
				if(contextData.getString("lob").equalsIgnoreCase("001"))
					lineOfBusiness="Bank Only";
				else if(contextData.getString("lob").equalsIgnoreCase("002"))
					lineOfBusiness="Cards Only";
				else if(contextData.getString("lob").equalsIgnoreCase("003"))
					lineOfBusiness="Multi Relationship Customer";
				Intent scanIntent = new Intent(cordova.getActivity(), ZXingScannerActivity.class);
				// The callback must be set before the activity starts. startActivityForResult makes
				// this plugin the result target, so that onActivityResult answers this request.
				this.callbackContext = callbackContext;
				// Each display text is optional: a missing key is sent as an empty string, so the
				// scanner screen receives every text extra either way.
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_headingText, propsObject.getString("heading"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_headingText, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_captionText, propsObject.getString("postionQRIns"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_captionText, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpText, propsObject.getString("QRQstTag"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpText, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody, propsObject.getString("QRCodeDes"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody2, propsObject.getString("QRCodeDes1"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody2, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody3, propsObject.getString("QRCodeDes2"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_helpBody3, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_tapText, propsObject.getString("tapToFocus"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_tapText, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_doneText, propsObject.getString("done"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_doneText, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_cancelText, propsObject.getString("btncancel"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_cancelText, "");
				}

				scanIntent.putExtra(GlobalConstants.fotokasa_isHelpOverlay, helpOverlay);
				
				// A missing or non-numeric sessionTimeout or popupTimeout is sent as 0.
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_sessionTimeout, propsObject.getLong("sessionTimeout"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_sessionTimeout, 0);
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupTimeout, propsObject.getLong("popupTimeout"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupTimeout, 0);
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupTitle, propsObject.getString("popupTitle"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupTitle, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupMessageOne, propsObject.getString("popupMessageOne"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupMessageOne, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupMessageTwo, propsObject.getString("popupMessageTwo"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupMessageTwo, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupOkMessage, propsObject.getString("popupOkMessage"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupOkMessage, "");
				}
				try {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupCancelMessage, propsObject.getString("popupCancelMessage"));
				}catch (Exception e) {
					scanIntent.putExtra(GlobalConstants.fotokasa_popupCancelMessage, "");
				}

				// Uses request code 0, and the result returns through onActivityResult; returning
				// true tells Cordova the action was handled while the callback stays open.
				this.cordova.startActivityForResult(this, scanIntent, 0);
				return true;
			}
		}catch (Exception e) {
			// Any exception during setup answers the callback with an error, and the method then
			// returns false.
			callbackContext.error("Error occured");
		}
		return false;
	}

	/**
	 * RESULT_OK sends the fotokasa_scanResult extra to the stored callback as success; any other
	 * result, such as a back press, answers it with an error.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			this.scanResult = intent.getStringExtra(GlobalConstants.fotokasa_scanResult);
			this.callbackContext.success(scanResult);
		} else {
			this.callbackContext.error("Scan cancelled");
		}
	}
}
