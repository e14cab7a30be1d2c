/*
 * Opens the phone dialer prefilled with a number sent from the web page, without placing the call.
 */
package com.renvetro.mobile.pt3;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PhoneDialer extends CordovaPlugin {
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		try {
			// Unknown actions return false so Cordova reports them; dialNumber sends no success
			// reply.
			if (action.equals("dialNumber")) {
				String phoneNumber = args.getString(0);

				// Keep digits only
				phoneNumber = phoneNumber.replaceAll("\\D+", "");

				// ACTION_DIAL only prefills the dialer. Example: "+1 (555) 010-2" becomes
				// tel:15550102, losing the plus sign.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phoneNumber));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				cordova.getActivity().startActivity(intent);
				return true;
			} else
				return false;
		}
		catch (Exception e){
			// Any failure, such as no app able to handle the intent, gets a generic error reply.
			callbackContext.error("Error occured");
			return false;
		}
	}
}
