/*
 * A Cordova plugin that shows and hides a full-screen translucent loading dialog with an animated
 * customLoader view. The dialog and its activity are kept in static fields, so every instance of
 * the plugin shares one loader. All dialog work is posted to the UI thread.
 */
package com.renvetro.mobile.pt3;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class UICustomLoader extends CordovaPlugin {

	private static Context loaderContext;
	private static Dialog loaderDialog;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Refreshed on each execute, before any runnable is posted, so a new dialog is built on
		// the current activity.
		loaderContext = this.cordova.getActivity();
		if (action.equalsIgnoreCase("showUILoader")) {
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// Any loader already showing is dismissed first, so repeated show calls
						// leave only one dialog on screen.
						if (getLoaderDialog() != null) {
							getLoaderDialog().dismiss();
						}
						setLoaderDialog(new Dialog(getLoaderContext(), android.R.style.Theme_Translucent_NoTitleBar));
						// requestWindowFeature has to be called before setContentView, or Android
						// throws.
						getLoaderDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
						getLoaderDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						getLoaderDialog().setContentView(R.layout.loader_view);
						// If the layout has no such view, or it is not a customLoader, the
						// exception is caught and sent as an error.
						customLoader cl = (customLoader) getLoaderDialog().findViewById(R.id.ImageView01);
						cl.start();
						getLoaderDialog().show();
					} catch (Exception e) {
						callbackContext.error("Error occured");
					}
				}
			};
			this.cordova.getActivity().runOnUiThread(runnable);

			return true;
		} else if (action.equalsIgnoreCase("hideUILoader")) {
			this.cordova.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// The null check makes hide safe to repeat, and clearing the field lets the
					// next show skip the dismiss.
					if (loaderDialog != null) {
						loaderDialog.dismiss();
						loaderDialog = null;
					}
				}
			});
			return true;
		}
		return false;
	}

	static Context getLoaderContext() {
		return loaderContext;
	}

	static Dialog getLoaderDialog() {
		return loaderDialog;
	}

	static void setLoaderDialog(Dialog loaderDialog) {
		UICustomLoader.loaderDialog = loaderDialog;
	}
}
