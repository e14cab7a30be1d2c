/*
 * Bridges JavaScript calls to native barcode scanning screens and sends their results back into
 * the web view. execute matches one of four action names case-insensitively and copies label and
 * session values from the first JSON argument into Intent extras. It then registers this plugin
 * for the activity result and launches the chosen scanner activity with request code 0.
 * onActivityResult reads the scanMode extra the scanner returns, builds a JSON payload from the
 * scanned strings, and calls a mode-specific JavaScript function through the static web view
 * reference that execute sets.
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

public class BarcodeScannerPlugin extends CordovaPlugin {
	/* callback context of the current scan request */
	public CallbackContext callbackContext;
	/* Instance to hold the cordovawebview object */
	public static CordovaWebView cordovaWebView = null;
	/* definning constant types for Intent */
	final String efiscMode = "efisc";
	final String obpMode = "obp";
	/** Mode that helps to identify when the user scans via Camera scan **/
	String scanMode;
	/** Card holder name that was fetched from EFISC Camera scan **/
	String cardName;
	/* indicates the type of the result returned */
	String scanType;

	/**
	 * Filled from the result intent's string-array extra; index 0 holds the first value, and
	 * higher indexes are read only for the default scan type.
	 */
	private String[] scanResults = null;

	/**
	 * This class only ever sets these flags to true, when the landscape/brazil or OBP scanner is
	 * launched.
	 */
	public static boolean landscapeStarted;
	public static boolean obpStarted;
	final String brazilMode = "brazil";
	/**
	 * Holds the fromPage value echoed back by the OBP scanner; execute uses a local variable of
	 * the same name instead.
	 */
	String fromPage = "";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try {
			 // Set before the action is matched, so it is set even when the action is unknown and
			 // false is returned.
			 GlobalPhoneActivity.isOtherActivity = true;
			// Refreshed on each call so the static reference follows the plugin's current web
			// view.
			cordovaWebView = webView;
			if (action.equalsIgnoreCase(efiscMode)) {
				Intent intentGd = new Intent(cordova.getActivity(), BarcodeScannerEFISC.class);
				this.callbackContext = callbackContext;

				cordova.setActivityResultCallback(this);
				// args[0] holds the label object and args[1] the scan index; a missing key makes
				// getString or getInt throw JSONException, which the outer catch turns into an
				// error callback.
				JSONObject json = args.getJSONObject(0);
				int scanIndex = args.getInt(1);

				intentGd.putExtra("header", json.getString("screenHeader"));
				intentGd.putExtra("scanText1", json.getString("scanBarCode1Label1"));
				intentGd.putExtra("scanText11", json.getString("scanBarCode1Label2"));
				intentGd.putExtra("scanText2", json.getString("scanBarCode2Label1"));
				intentGd.putExtra("scanText21", json.getString("scanBarCode2Label2"));
				intentGd.putExtra("scanSuccess", json.getString("successLabel"));
				intentGd.putExtra("scanError", json.getString("errorLabel"));
				intentGd.putExtra("scanFooter", json.getString("scanLabel"));
				intentGd.putExtra("popupHeader", json.getString("notRecognisedLabel"));
				intentGd.putExtra("popupTitle", json.getString("processingErrLabel"));
				intentGd.putExtra("tryAgain", json.getString("tryAgainLabel"));
				intentGd.putExtra("inputManually", json.getString("inputLabel"));
				intentGd.putExtra("helpTitle1", json.getString("helpHeader1"));
				intentGd.putExtra("helpTitle2", json.getString("helpHeader2"));

				// Index 0, 1 and 2 map to default, first and second; any other index leaves the
				// scanType extra unset.
				switch (scanIndex) {
				case 0:
					intentGd.putExtra("scanType", "default");
					break;

				case 1:
					intentGd.putExtra("scanType", "first");
					break;

				case 2:
					intentGd.putExtra("scanType", "second");
					break;
				}

				// Every action uses request code 0; onActivityResult does not read it and branches
				// on the returned scanMode instead.
				cordova.startActivityForResult(this, intentGd, 0);

				return true;
			}else if (action.equalsIgnoreCase(obpMode)) {
				Intent intentZjz = new Intent(cordova.getActivity(), BarcodeScannerOBP.class);
				this.callbackContext = callbackContext;
				cordova.setActivityResultCallback(this);
				JSONObject json = args.getJSONObject(0);



				int scanIndex = args.getInt(1);
				// fromPage and PayeeType are optional, so their lookups swallow any exception and
				// keep the empty-string default.
				String fromPage="";
				try {
					fromPage = json.getString("fromPage");
				} catch (Exception exception) {
				}

				String type ="";
				try {
					type = json.getString("PayeeType");
					// SCNG and TPC are turned into the type names the OBP scanner receives; any
					// other payee type passes through unchanged.
					if(type.equalsIgnoreCase("SCNG"))
					{
						type = "taipei_water";
					}else if(type.equalsIgnoreCase("TPC"))
					{
						type = "taipower";
					}
				} catch (Exception e) {

				}


				int sessionTime = json.getInt("sessionTime");
				int displayTime = json.getInt("sessionHold");
				// The scanner gets the time left after the hold period, e.g. sessionTime 300 and
				// sessionHold 60 give a sessionTime extra of 240 and a displayTime of 60.
				int remainingTime = sessionTime - displayTime;


				intentZjz.putExtra("header", json.getString("screenHeader"));
				intentZjz.putExtra("scanText1", json.getString("scanBarCode1Label1"));
				intentZjz.putExtra("scanText2", json.getString("scanBarCode2Label1"));
				intentZjz.putExtra("scanText3", json.getString("scanBarCode3Label1"));
				intentZjz.putExtra("scanSuccess", json.getString("successLabel"));
				intentZjz.putExtra("scanError", json.getString("errorLabel"));
				intentZjz.putExtra("scanFooter", json.getString("scanLabel"));
				intentZjz.putExtra("popupHeader", json.getString("notRecognisedLabel"));
				intentZjz.putExtra("popupTitle", json.getString("processingErrLabel"));
				intentZjz.putExtra("tryAgain", json.getString("tryAgainLabel"));
				intentZjz.putExtra("inputManually", json.getString("inputLabel"));
				intentZjz.putExtra("helpTitle1", json.getString("helpHeader1"));
				intentZjz.putExtra("helpTitle2", json.getString("helpHeader2"));
				intentZjz.putExtra("helpTitle3", json.getString("helpHeader3"));
				intentZjz.putExtra("type", type);
				intentZjz.putExtra("sessionTitle", json.getString("sessionTitle"));
				intentZjz.putExtra("sessionMessage", json.getString("sessionMsg"));
				intentZjz.putExtra("sessionYesButton", json.getString("sessionOkCTA"));
				intentZjz.putExtra("sessionNoButton", json.getString("sessionCancelCTA"));
				intentZjz.putExtra("sessionTime", remainingTime);
				intentZjz.putExtra("displayTime", displayTime);
				intentZjz.putExtra("fromPage", fromPage);
				switch (scanIndex) {
				case 0:
					intentZjz.putExtra("scanType", "default");
					break;
				case 1:
					intentZjz.putExtra("scanType", "first");
					break;
				case 2:
					intentZjz.putExtra("scanType", "second");
					break;
				// OBP supports a fourth index, 3, which maps to third.
				case 3:
					intentZjz.putExtra("scanType", "third");
					break;
				}
				cordova.startActivityForResult(this, intentZjz, 0);
				obpStarted = true;
				return true;
			} else if(action.equalsIgnoreCase(brazilMode)){
				 Intent intentZjz = new Intent(cordova.getActivity(), BarcodeScannerLandscape.class);
				 this.callbackContext = callbackContext;
				 cordova.setActivityResultCallback(this);
				 JSONObject json = args.getJSONObject(0);

				int sessionTime = json.getInt("sessionTime");
				int displayTime = json.getInt("sessionHold");

				intentZjz.putExtra("header", json.getString("screenHeader"));
				intentZjz.putExtra("scanText1", json.getString("scan_barCodeInstruction"));
				intentZjz.putExtra("scanSuccess", json.getString("scan_barCodeSuccess"));
				intentZjz.putExtra("scanFooter", json.getString("scan_barCodeManual"));
				intentZjz.putExtra("helpTitle1", json.getString("helpHeader1"));
				intentZjz.putExtra("sessionTitle", json.getString("sessionTitle"));
				intentZjz.putExtra("sessionMessage", json.getString("sessionMsg"));
				intentZjz.putExtra("sessionYesButton", json.getString("sessionOkCTA"));
				intentZjz.putExtra("sessionNoButton", json.getString("sessionCancelCTA"));
				intentZjz.putExtra("sessionTime", sessionTime - displayTime);
				intentZjz.putExtra("displayTime", displayTime);
				intentZjz.putExtra("scanType", "first");
				intentZjz.putExtra("scan_barCodeManual", json.getString("scan_barCodeManual"));
				cordova.startActivityForResult(this, intentZjz, 0);
				landscapeStarted = true;
				return true;
			}else if(action.equalsIgnoreCase("landscape")){
					Intent intentZjz = new Intent(cordova.getActivity(), BarcodeScannerLandscape.class);
					this.callbackContext = callbackContext;
					cordova.setActivityResultCallback(this);
					JSONObject json = args.getJSONObject(0);


					int sessionTime = json.getInt("sessionTime");
					int displayTime = json.getInt("sessionHold");

					intentZjz.putExtra("header", json.getString("screenHeader"));
					intentZjz.putExtra("scanText1", json.getString("scanBarCode1Label1"));
					intentZjz.putExtra("scanSuccess", json.getString("successLabel"));
					intentZjz.putExtra("scanFooter", json.getString("scanLabel"));
					intentZjz.putExtra("helpTitle1", json.getString("helpHeader1"));
					intentZjz.putExtra("sessionTitle", json.getString("sessionTitle"));
					intentZjz.putExtra("sessionMessage", json.getString("sessionMsg"));
					intentZjz.putExtra("sessionYesButton", json.getString("sessionOkCTA"));
					intentZjz.putExtra("sessionNoButton", json.getString("sessionCancelCTA"));
					intentZjz.putExtra("sessionTime", sessionTime - displayTime);
					intentZjz.putExtra("displayTime", displayTime);
					intentZjz.putExtra("scanType", "first");
					cordova.startActivityForResult(this, intentZjz, 0);
					landscapeStarted = true;
					return true;
			}
			// An unmatched action returns false, which Cordova reports to the caller as an invalid
			// action.
			return false;
		} catch (Exception e) {
			// Any exception, including a missing JSON key or a non-integer index, sends the same
			// generic error message.
			callbackContext.error("Error occured");
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed scans send nothing to the page; on RESULT_OK the data intent must
		// carry a scanMode extra.
		if (resultCode == Activity.RESULT_OK) {
	
			scanMode = data.getStringExtra("scanMode");
			
			if (scanMode.equalsIgnoreCase(efiscMode)) {
				// Get the card holder name for EFISC
				cardName = data.getStringExtra("cardName");
				scanResults = data.getStringArrayExtra(GlobalConstants.fotokasa_scanResult);
				scanType = data.getStringExtra("scanType");
				
				JSONObject mainObj = new JSONObject();
				// A JSONException here is swallowed, so the payload simply lacks that key.
				try {
					mainObj.put("scanType", scanType);
				} catch (JSONException e) {
	
				}
	
				// default and first put scanResults[0] as the account along with the card name,
				// and default also adds scanResults[1] as the amount; e.g. default with
				// ["123","50"] yields toAccountNumber 123 and amount 50.
				if(scanType.equalsIgnoreCase("default") || scanType.equalsIgnoreCase("first"))
				{
					try {
						mainObj.put("toAccountNumber", scanResults[0]);
						mainObj.put("toCardLabel", cardName);
	
						if(scanType.equalsIgnoreCase("default"))
							mainObj.put("amount", scanResults[1]);
					} catch (JSONException e) {
	
					}
				}
				else if(scanType.equalsIgnoreCase("second"))
				{
					// For the second scan, the single scanned value is the amount.
					try {
						mainObj.put("amount", scanResults[0]);
						
					} catch (JSONException e) {
	
					}
				}
	
				// The payload's JSON text is placed directly into the script as the argument of
				// scanSuccessEfisc.
				cordovaWebView.sendJavascript("javascript:{scanSuccessEfisc(" + mainObj.toString() + ");}");
	
			}else if (scanMode.equalsIgnoreCase(obpMode)) {
					scanResults = data.getStringArrayExtra(GlobalConstants.fotokasa_scanResult);
	
					scanType = data.getStringExtra("scanType");
					fromPage = data.getStringExtra("fromPage");
					JSONObject mainObj = new JSONObject();
					try {
						mainObj.put("scanType", scanType);
						mainObj.put("fromPage", fromPage);
					} catch (JSONException e) {
	
					}
					// default expects three values for ScanBC1 to ScanBC3; first and second put
					// scanResults[0] under ScanBC1 or ScanBC2, and every other type, such as
					// third, falls to the final else and uses ScanBC3.
					if(scanType.equalsIgnoreCase("default"))
					{
						try {
							mainObj.put("ScanBC1", scanResults[0]);
							mainObj.put("ScanBC2", scanResults[1]);
							mainObj.put("ScanBC3", scanResults[2]);
						} catch (JSONException e) {
	
						}
					}
					else if(scanType.equalsIgnoreCase("first"))
					{	try {
							mainObj.put("ScanBC1", scanResults[0]);
						} catch (JSONException e) {
	
						}
					}
					else if(scanType.equalsIgnoreCase("second"))
					{
						try {
							mainObj.put("ScanBC2", scanResults[0]);
						} catch (JSONException e) {
	
						}
					}
					else
					{
						try {
							mainObj.put("ScanBC3", scanResults[0]);
						} catch (JSONException e) {

						}
					}
					// OBPNativeScanSuccess receives the payload, with scanType and fromPage echoed
					// back.
					cordovaWebView.sendJavascript("javascript:{OBPNativeScanSuccess(" + mainObj.toString() + ");}");

			}
			else if (scanMode.equalsIgnoreCase(brazilMode)){

		        // Brazil results come back as a single scanRes string rather than an array.
		        String barCodeNumber = data.getStringExtra("scanRes");

				// Pass the scanned text as a quoted JavaScript string literal
				cordovaWebView.sendJavascript("javascript:{PNTBrazilBarCodeNativeScanSuccess(" + JSONObject.quote(barCodeNumber) + ");}");

			}
		}
	}
}
