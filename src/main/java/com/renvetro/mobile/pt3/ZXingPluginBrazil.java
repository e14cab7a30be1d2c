/*
 * A Cordova plugin that accepts a "brazil" action. When an activity result with request code 0 and
 * RESULT_OK arrives, it sends the SCAN_RESULT extra to PNTBrazilBarCodeNativeScanSuccess in the
 * static scanWebView.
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

public class ZXingPluginBrazil extends CordovaPlugin {

	static CordovaWebView scanWebView;
	String scanResult;
	@Override
	public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
		// Only the action "brazil", in any letter case, returns true; every other action returns
		// false.
		boolean pluginMethodCalled = false;
		try {
			if (action.equalsIgnoreCase("brazil")) {
				pluginMethodCalled = true;
			} 
		} catch (Exception e) {
			callbackContext.error("Error occured");
		}
		return pluginMethodCalled;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		   if (requestCode == 0) {
		      if (resultCode == Activity.RESULT_OK) {	
		         // String.valueOf turns a missing extra into the text "null". JSONObject.quote
		         // escapes the text, so a scan of 12"3 is passed as "12\"3".
		         scanResult = intent.getStringExtra("SCAN_RESULT");	
		         // Quote the scanned text so it is passed as a plain JavaScript string
		         scanWebView.sendJavascript("javascript:{PNTBrazilBarCodeNativeScanSuccess(" + JSONObject.quote(String.valueOf(scanResult)) + ");}");
		      }
		   }
		}
}
