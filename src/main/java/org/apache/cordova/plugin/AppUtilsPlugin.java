/*
 * Bridges calls from the web page to native Android features. execute compares the action string,
 * mostly case-insensitively, against one long if-else chain and answers either through the
 * CallbackContext or by injecting JavaScript into the web view. Most device and session values
 * come from static fields on other classes. Instance fields tie the asynchronous flows together:
 * contactCallbackId links pickContact to the contact result, and pendingScreenshotCallback links
 * takeScreenshot to the storage-permission result. Contact picking runs requestContactsPermission,
 * then onRequestPermissionResult with code 300, then openContactPicker, then onActivityResult with
 * code 400 and finally handleContactPicked.
 */
package org.apache.cordova.plugin;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.security.device.helpers.DeviceHelper;
import com.renvetro.mobile.pt3.ChildBrowser;
import com.renvetro.mobile.pt3.DbHelperHandler;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.GlobalPhoneActivity;
import com.renvetro.mobile.pt3.NetworkDetails;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.PluginContants;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.QuaviTro;
import com.renvetro.mobile.pt3.SnapshotSlide;
import com.renvetro.mobile.pt3.crop.ImageCropActivity;
import com.renvetro.mobile.pt3.crop.ImageCropPicker;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.storage.StorageDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.LocalStorageConstant;
import com.ralvirio.mobile.domain_common.common.utils.LogUtil;

import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieHolder;
import app.device2.PreferenceUtils;
import app.logging2.Logger2;
import app.view.ContentScreen;
import security2.SecurityManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state beyond the fields below, so overlapping calls of the same action
 * overwrite each other's stored ids and callbacks.
 */
public class AppUtilsPlugin extends CordovaPlugin {

	/**
	 * Reset from webView at the start of every execute call; handleContactPicked uses it to send
	 * the picked contact back to the page.
	 */
	public CordovaWebView cordovaWebView;
	/**
	 * Static, so it holds whichever web view was assigned last by the migration, hide-keyboard or
	 * RASP branches, and the background and UI-thread runnables read it from there.
	 */
	public static CordovaWebView staticWebView;
	/**
	 * Id the page passed to pickContact; it goes back as the second argument of
	 * getContactDetailCallback on success, failure and cancel alike, so the page can match the
	 * reply to its request.
	 */
	private String contactCallbackId;
	/**
	 * Static and shared by the root checks: getRootDetectionJson clears it, and only the first
	 * check that returns true writes its reason here, so it stays empty when none of them match.
	 */
	private static String detectionReason;
	/**
	 * Assigned by the migration branch just before its background runnable reads it.
	 */
	private SharedPreferences launchPreferences;
	/**
	 * One array reused by both contact-permission request paths, which both use request code 300.
	 */
	private String []  readContactsPermission = {Manifest.permission.READ_CONTACTS};
	/**
	 * Recomputed on every isObnezaEnabled call; nothing else reads it.
	 */
	private boolean obnezaEnabled = false;

	/**
	 * Static cache for getDPMigrationDetails: the first call in a process reads the stored flag
	 * and then stores "false", so later calls in the same process repeat the first answer and the
	 * next process start reads "false".
	 */
	private static String dpFirstLaunchFlag;

	/**
	 * These four helpers are copied from the host activity at the top of each execute call when it
	 * is a BaseActivity; otherwise they keep their previous values, which start as null.
	 */
	private StorageSession sessionData;
	private RulesManager activityHelper;
	private CookieHolder cookieHelper;
	private AnalyticsTracker analyticsTracker;

	/**
	 * The four label strings feed showPermissionSettingsDialog, which shows them for both contacts
	 * and storage denials.
	 */
	private String permissionDeniedTitle = "Denied";
	private String storagePermissionMessage = "To save screenshot to galley, we need this perssion!";
	private String settingsButtonLabel = "Settings";
	private String cancelButtonLabel = "cancel";

	/**
	 * Holds the raw string from switchToMRC; when it equals "true" in any case,
	 * getRASPDetectStatus answers through a JavaScript call instead of the CallbackContext.
	 */
	public static String mrcEnabled = "false";
	/**
	 * Parked by takeScreenshot while the storage permission is pending and used by
	 * onRequestPermissionResult when code 450 comes back granted.
	 */
	private CallbackContext pendingScreenshotCallback;

	/**
	 * Returns true for every action, known or not, so Cordova never reports an unknown action. Any
	 * exception thrown directly inside a branch ends in the error "Error occured", but exceptions
	 * raised later in posted runnables are not caught by that handler.
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		cordovaWebView = this.webView;

		// Later branches depend on these helpers: the analytics branches use analyticsTracker,
		// getM63CommonAttributes uses cookieHelper, and the app identifier branch uses
		// sessionData.
		if (this.cordova.getActivity() instanceof BaseActivity) {
			this.sessionData = ((BaseActivity) this.cordova.getActivity()).getStorageSession();
			this.activityHelper = ((BaseActivity) this.cordova.getActivity()).getRulesManager();
			this.cookieHelper = ((BaseActivity) this.cordova.getActivity()).getPreferences();
			this.analyticsTracker = ((BaseActivity) this.cordova.getActivity()).getSessionManager2();
		}

		try {
			// Registers this plugin for activity results so that onActivityResult receives request
			// code 400; DashboardTabbarActivity uses its own registration method instead of
			// Cordova's.
			if (action.equalsIgnoreCase("pickContact")) {
				if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
					((DashboardTabbarActivity) this.cordova.getActivity()).setActivityResultCallback(this);
				} else {
					this.cordova.setActivityResultCallback(this);
				}
				// Stored before the permission request because the reply arrives later through
				// permission and activity callbacks, not through callbackContext.
				this.contactCallbackId = args.getString(0);
				requestContactsPermission();
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_GETAPPVERSION)) {
				callbackContext.success(GMPAppUtils.getVersionCode(this.cordova.getActivity()));
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_EXITAPP)) {
				// Finishing the activity and then calling System.exit ends the whole process, so
				// the return after them is not reached in practice.
				this.cordova.getActivity().finish();
				System.exit(0);
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_CAMEFROMBACKGROUND)) {
				// Read-and-reset: the current flag is reported once, and a second call returns
				// "false" until GMPAppUtils sets the flag again.
				String isCameFromBackground = GMPAppUtils.isCameFromBackground;
				GMPAppUtils.isCameFromBackground = "false";
				callbackContext.success(isCameFromBackground);
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_DEVICEATTRIBUTES)) {
				String hardwareId = GMPAppUtils.getDeviceId(getApplicationContext());
				String manufactureName = GMPAppUtils.getManufacturerName();
				String brandName = GMPAppUtils.getBrandName();
				String modelName = GMPAppUtils.getModelName();
				String versionCodeName = GMPAppUtils.getVersionCodeName();
				String versionRelease = GMPAppUtils.getVersionRelease();
				String simId = GMPAppUtils.getSIMID(getApplicationContext());
				String mobileCallerId = GMPAppUtils.getMobileCallerID(getApplicationContext());
				String deviceNetworkIPAddress = DeviceHelper.getDeviceIPAddress();
				String deviceTimezone = GMPAppUtils.getTimezone();

				JSONObject json = new JSONObject();
				json.put("hardwareId", hardwareId);
				// Joins five device strings with semicolons, for example
				// "Acme;AcmeBrand;X1;REL;13".
				json.put("SadParams", manufactureName + ";" + brandName + ";" + modelName + ";" + versionCodeName + ";" + versionRelease);
				json.put("simID", simId);
				json.put("mobileCallerID", mobileCallerId);
				json.put("deviceIPAddress", deviceNetworkIPAddress);
				json.put("timeZone", deviceTimezone);
				callbackContext.success(json);
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_EMAIL)) {
				String[] recipients = {args.getString(0)};
				String email_subject = args.getString(1);
				String email_body = args.getString(2);
				// Opens the system chooser with an empty title; the body is converted from HTML to
				// styled text, and the page gets no callback.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("plain/text");
				intent.putExtra(android.content.Intent.EXTRA_EMAIL,
						recipients);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						email_subject);
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						Html.fromHtml(email_body));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Intent chooserEmail = Intent.createChooser(intent, "");
				this.cordova.getActivity().startActivity(chooserEmail);
				return true;
			} else if (action.equals(PluginContants.ACTION_CHANGELANGUAGE)) {
				String localeStr = args.getString(0);
				// Spaces become underscores, so manufacturer "Acme Inc" and model "X 1" give
				// "Acme_Inc_X_1".
				String deviceName = Build.MANUFACTURER
						.replaceAll(" ", "_") + "_"
						+ Build.MODEL.replaceAll(" ", "_");
				String deviceOSVersion = Build.VERSION.RELEASE;
				// Marks the app cache as incomplete and stores the new locale in the launch
				// preferences; both writes are committed only after the reply has been sent.
				GlobalPhoneActivity.appCacheCompleted = false;
				SharedPreferences launchPreferences1 = this.cordova
						.getActivity().getSharedPreferences(
								"citiLaunch",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = launchPreferences1.edit();
				editor.putString(GMPAppUtils.defaultLocale, localeStr);
				editor.putBoolean("appCacheCompleted",
						GlobalPhoneActivity.appCacheCompleted);
				String country = AppConfigHelper.getCurrentCountryCode();
				// Country "pb" in any case keeps "SGIPK"; any other code gets "MBK" appended, so
				// "sg" becomes "sgMBK". A null country code throws here, and the outer catch
				// reports the error.
				String bizCode = "SGIPK";
				if (!country.equalsIgnoreCase("pb")) {
					bizCode = country + "MBK";
				}

				// The reply is a query string starting with "?" that carries the device id,
				// locale, dpi, device name, fixed flags and the bizCode; the values are joined as
				// they are.
				String queryParams = "?isThick=true" + "&deviceType="
						+ "android" + "&deviceId="
						+ GMPAppUtils.getDeviceId(getApplicationContext()) + "&locale="
						+ localeStr + "&device="
						+ GMPAppUtils.getDeviceDpi(getApplicationContext()) + "&deviceName="
						+ deviceName
						+ "&cordova=android510"
						+ "&appType=360C"
						+ "&isE2ENative=true" + "&binaryImageLoad=2"
						+ "&bizCode=" + bizCode + "&initang=y";
				callbackContext.success(queryParams);
				editor.commit();
				// Updating the shared locale lets getAppDetails report the new language
				// afterwards.
				GlobalPhoneActivity.locale = localeStr;
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_SITECATALYSTSTATE)) {
				// Sends analytics off the UI thread. An empty state returns without calling the
				// callback, so in that case the page gets no reply.
				cordova.getThreadPool().execute(new Runnable() {
					public void run() {
						try {
							String state = args.getString(0);
							if (state.equals("")) 
								return;
							QuaviTro.handleState(analyticsTracker, state);
							callbackContext.success();

						} catch (JSONException e) {
						}
					}
				});
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_SITECATALYSTACTION)) {
				cordova.getThreadPool().execute(new Runnable() {
					public void run() {
						try {
							String category = args.getString(0);
							// This local shadows the outer action parameter only inside the
							// runnable; both strings must be non-empty for the analytics call to
							// happen.
							String action = args.getString(1);
							if (category.equals("") || action.equals(""))
								return;
							QuaviTro.handleAction(analyticsTracker,category, action);
							callbackContext.success();
						} catch (JSONException e) {
						}
					}
				});
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_CHILDSESSION)) {
				// Forwards the session-timeout popup to whichever native screen is in front,
				// checking the browser, then the snapshot screen, then the PDF viewer, then the
				// crop screen; only the first active one shows it. When none is active, the
				// arguments are not read at all.
				if (ChildBrowser.browserOpen
						|| SnapshotSlide.activityActive
						|| PDFViewActivity.isActivityAlive
						|| ImageCropActivity.active) {
					JSONObject sessionObject = args.getJSONObject(0);
					String popupTitle = sessionObject.getString("popupTitle");
					String popupMessage = sessionObject.getString("popupMessage");
					String popupOk = sessionObject.getString("popupOkMessage");
					String popupCancel = sessionObject.getString("popupCancelMessage");
					// A missing key in the popup object throws a JSONException, which the outer
					// catch reports as an error.
					int timeout = sessionObject.getInt("popupTimeout");
					if (ChildBrowser.browserOpen) {
						ChildBrowser.showSessionPopup(popupTitle, popupMessage, popupOk, popupCancel, timeout);
					} else if (SnapshotSlide.activityActive) {
						SnapshotSlide.showSnapshotPopup(popupTitle, popupMessage, popupOk, popupCancel, timeout);
					} else if (PDFViewActivity.isActivityAlive) {
						PDFViewActivity.showTimedDialog(PDFViewActivity.currentActivity, popupTitle,popupMessage, popupOk, popupCancel, timeout);
					} else if (ImageCropActivity.active) {
						ImageCropActivity.showConfirmDialog(ImageCropActivity.currentActivity, popupTitle,popupMessage, popupOk, popupCancel, timeout);
					}
				}
				return true;
			} else if (action.equalsIgnoreCase(GlobalConstants.migration)) {
				// Runs only once per install: the migrationDone key is written before any value is
				// pushed, so later calls skip the whole block even if pushing fails partway.
				launchPreferences = this.cordova.getActivity().getSharedPreferences("citiLaunch",   Context.MODE_PRIVATE);
				staticWebView = this.webView;
				// The application context is captured on the calling thread so that the pool
				// thread can hand it to storeSpToken.
				final Context context = this.getApplicationContext();
				cordova.getThreadPool().execute(new Runnable() {
					public void run() {
						if (!launchPreferences
								.contains(GlobalConstants.migrationDone)) {
							SharedPreferences.Editor editor = launchPreferences
									.edit();
							editor.putString(GlobalConstants.migrationDone,
									"true");
							editor.commit();
							// Each legacy value is written into the page's localStorage only when
							// it is non-null.
							if (LocalStorageConstant.popEnrolledCheckedValue != null)
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.popEnrolledCheckedKey_v3
												+ "','"
												+ LocalStorageConstant.popEnrolledCheckedValue
												+ "');");
							if (LocalStorageConstant.opinionLabsUserId != null)
								staticWebView
										.sendJavascript("javascript:setOpinionLabDateInLocalStorage('"
												+ LocalStorageConstant.opinionLabsUserId
												+ "','"
												+ LocalStorageConstant.opinionLabsNoOfdays
												+ "')");
							// The same user list is stored under two different localStorage keys.
							if (LocalStorageConstant.userIdarrayList_v2 != null) {
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.userIdListArrayKey_v3
												+ "',JSON.stringify("
												+ LocalStorageConstant.userIdarrayList_v2
														.toString() + "));");
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.spkUserListKey_v3
												+ "',JSON.stringify("
												+ LocalStorageConstant.userIdarrayList_v2
														.toString() + "));");
							}
							// Needs both the token and the user id; the token is saved natively
							// first, and then the user id and two "true" flags are set in
							// localStorage.
							if (LocalStorageConstant.spToken != null
									&& LocalStorageConstant.spUserId != null) {
								storeSpToken(context,
										LocalStorageConstant.spToken);
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.spkUserIdKey_v3
												+ "','"
												+ LocalStorageConstant.spUserId
												+ "');");
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.sneekpeekEligibleKey_v3
												+ "','true');");
								staticWebView
										.sendJavascript("javascript:window.localStorage.setItem('"
												+ LocalStorageConstant.sneekpeekEnrolledKey_v3
												+ "','true');");
							}
						}
					}
				});
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.OPEN_STORE)) {
				// Takes the text after the first "id=", so ".../details?id=com.example.app" gives
				// "com.example.app". A URL without "id=" produces a one-element array, index 1
				// throws, and the outer catch sends an error.
				String[] urlSplited = (args.getString(0)).split("id=");
				String packagLlink = urlSplited[1] ;
				// Tries the market: URI first; if starting it throws, the original URL is opened
				// instead.
				try {
					Intent playStoreInternal = new Intent(
							Intent.ACTION_VIEW);
					playStoreInternal
							.setData(Uri
									.parse("market://details?id="
											+ packagLlink));
					playStoreInternal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.cordova.getActivity().startActivity(
							playStoreInternal);
				} catch (Exception e) {
					Intent playStoreExternal = new Intent(
							Intent.ACTION_VIEW);
					playStoreExternal.setData(Uri
							.parse(args.getString(0)));
					playStoreExternal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.cordova.getActivity().startActivity(
							playStoreExternal);
				}
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.GET_DEVICE_PARAMETERS)) {
				JSONObject object = new JSONObject();
				object.put("deviceId",GMPAppUtils.getDeviceId(getApplicationContext()));
				callbackContext.success(object);
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.HIDE_KEYBOARD)) {
				staticWebView = this.webView;
				try {
					InputMethodManager inputManager = (InputMethodManager) this.cordova.getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
				} catch (Exception ex) {
				}
				return true;
			} else if (action.equalsIgnoreCase("toast")) {
				Toast
						.makeText(getApplicationContext(),
								"Cordova Ready", Toast.LENGTH_LONG).show();
				return true;
			} else if (action.equalsIgnoreCase("getDeviceAttributes")) {
				// Returns values already cached in GlobalPhoneActivity statics rather than reading
				// the device again.
				JSONObject object = new JSONObject();
				object.put("hardwareId", GlobalPhoneActivity.hardwareId);
				object.put("SadParams",GlobalPhoneActivity.SADParams);
				object.put("timeZone", GlobalPhoneActivity.timeZone);
				object.put("simId", GlobalPhoneActivity.simID);
				object.put("mobileCallerId", GlobalPhoneActivity.mobileCallerID);
				object.put("deviceIpAddress",GlobalPhoneActivity.deviceIPAddress);
				callbackContext.success(object);
				return true;
			} else if (action.equalsIgnoreCase("startTime")) {
				JSONObject object = new JSONObject();
				object.put("startTime", NetworkDetails
						.getElapsedTime());
				callbackContext.success(object);
				return true;
			} else if (action.equalsIgnoreCase("speedbump")) {
				return true;
			} else if (action.equalsIgnoreCase("external")) {
				String url = args.getString(0);
				Intent extLinkIntent = new Intent(Intent.ACTION_VIEW);
				extLinkIntent.setData(Uri.parse(url));
				extLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.cordova.getActivity().startActivity(extLinkIntent);
				return true;
			} else if (action.equalsIgnoreCase("getCitiBeneficios")) {
				// Launches the app for this fixed package when it has a launch intent; otherwise
				// it opens that package's market details page.
				String facebookPackageName = "com.facebook.katana";
				Intent faceBookIntent = this.cordova.getActivity()
						.getPackageManager().getLaunchIntentForPackage(
								facebookPackageName);
				if (faceBookIntent == null) {
					faceBookIntent = new Intent(Intent.ACTION_VIEW,
							Uri
									.parse("market://details?id="
											+ facebookPackageName));
				}
				faceBookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.cordova.getActivity().startActivity(faceBookIntent);
				return true;
			} else if (action.equalsIgnoreCase("getSadParameters")) {
				// Copies cached statics. JSONObject.put with a null value removes the key, so any
				// field that is still null is missing from the reply.
				JSONObject object = new JSONObject();
				object.put("imei", GlobalPhoneActivity.imei);
				object.put("appInstallationId", GlobalPhoneActivity.appInstallationId);
				object.put("phoneNo", GlobalPhoneActivity.phoneNo);
				object.put("deviceModel",GlobalPhoneActivity.deviceModel );
				object.put("deviceDispName", GlobalPhoneActivity.deviceDispName);
				object.put("deviceScreenSize", GlobalPhoneActivity.deviceScreenSize);
				object.put("deviceAddressBookCount", GlobalPhoneActivity.deviceAddressBookCount);
				object.put("deviceCarrierCode", GlobalPhoneActivity.deviceCarrierCode);
				object.put("deviceCountryCode", GlobalPhoneActivity.deviceCountryCode);
				object.put("deviceOSId", GlobalPhoneActivity.deviceOSId);
				object.put("deviceOS", GlobalPhoneActivity.deviceOS);
				object.put("wifiMacAddress", GlobalPhoneActivity.wifiMacAddress);
				object.put("wifiNetworksDatastationName", GlobalPhoneActivity.wifiNetworksDatastationName);
				object.put("wifiNetworksDatabbsid", GlobalPhoneActivity.bbsId);
				object.put("wifiNetworksDatasignalStrength", GlobalPhoneActivity.wifiNetworksDatasignalStrength);
				object.put("wifiNetworksDatachannel", GlobalPhoneActivity.channelNo);
				object.put("wifiNetworksDatassid", GlobalPhoneActivity.ssId);
				object.put("cellTowerId", GlobalPhoneActivity.cellId);
				object.put("locationAreaCode", GlobalPhoneActivity.locationAreaCode);
				object.put("wapClientId", GlobalPhoneActivity.wapClientID);
				object.put("vendorClientId", GlobalPhoneActivity.vendorClientId);
				object.put("geoLocationgeoLongtitude", GlobalPhoneActivity.geoLocationgeoLongtitude);
				object.put("geoLocationgeoLattitude", GlobalPhoneActivity.geoLocationgeoLattitude);
				object.put("geoLocationgeoHorizontalAccuracy", GlobalPhoneActivity.geoLocationgeoHorizontalAccuracy);
				object.put("geoLocationgeoAltitudeAccuracy", GlobalPhoneActivity.geoLocationgeoAltitudeAccuracy);
				object.put("geoLocationgeoSpeed", GlobalPhoneActivity.geoLocationgeoSpeed);
				object.put("geoLocationgeoTimestamp", GlobalPhoneActivity.geoLocationgeoTimestamp);
				object.put("geoLocationgeoStatus", GlobalPhoneActivity.geoLocationgeoStatus);
				object.put("geoLocationgeoAltitude", GlobalPhoneActivity.geoLocationgeoAltitude);
				object.put("mobileInfoSdk", GlobalPhoneActivity.mobileInfoSdk);
				object.put("mobileInfoJs", GlobalPhoneActivity.mobileInfoJs);
				object.put("multitaskingSupported", GlobalPhoneActivity.multitaskingSupported);
				object.put("geoLocation", GlobalPhoneActivity.geoLocation);
				object.put("languages", GlobalPhoneActivity.languages);

				callbackContext.success(object);
				return true;
			} else if (action.equalsIgnoreCase("getSadParameterCat2")) {
				JSONObject object = new JSONObject();
				object.put("wifiMacAddress", GlobalPhoneActivity.wifiMacAddress);
				object.put("bbsId", GlobalPhoneActivity.bbsId);
				object.put("signalStrength", GlobalPhoneActivity.signalStrength);
				object.put("channelNo", GlobalPhoneActivity.channelNo);
				object.put("ssId", GlobalPhoneActivity.ssId);
				object.put("cellId", GlobalPhoneActivity.cellId);
				object.put("locationAreaCode", GlobalPhoneActivity.locationAreaCode);
				object.put("wapClientID", GlobalPhoneActivity.wapClientID);
				object.put("languages", GlobalPhoneActivity.languages);
				object.put("simID", GlobalPhoneActivity.simID);

				callbackContext.success(object);
				return true;
			} else if (action.equalsIgnoreCase("addwhitelist")) {
				args.getString(0);
				return true;
			} else if (action.equalsIgnoreCase("locationsettings")) {
				try {
					// Failures are swallowed, and no callback is sent in either case.
					this.cordova.getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					return true;
				} catch (Exception ex) {
					return true;
				}
			} else if (action.equalsIgnoreCase("check")) {
				callbackContext.success();
				return true;
			} else if (action.equalsIgnoreCase("setNativePopupContent")) {
				// Each of the four arguments overrides one global popup message. getString throws
				// on a missing index, and the catch then stops there, leaving earlier messages
				// already set. This branch has no return of its own and falls through to the final
				// return, without a reply.
				try {
					if (args.getString(0) != null) {
						GlobalConstants.launchUpdateMessage = args
								.getString(0);
					}
					if (args.getString(1) != null) {
						GlobalConstants.cacheUpdateMessage = args
								.getString(1);
					}
					if (args.getString(2) != null) {
						GlobalConstants.appcacheUpdateFailureMsg = args
								.getString(2);
					}
					if (args.getString(3) != null) {
						GlobalConstants.closeButton = args.getString(3);
					}
				} catch (Exception ex) {
				}

			} else if (action.equals(PluginContants.ACTION_UPDATECACHE)) {
				// Builds the same query string as the change-language branch but takes the locale
				// from storage; this branch also marks the cache as complete and saves the latest
				// cache version.
				String deviceName = Build.MANUFACTURER
						.replaceAll(" ", "_") + "_"
						+ Build.MODEL.replaceAll(" ", "_");
				String deviceOSVersion = Build.VERSION.RELEASE;
				String localeStr = "";
				SharedPreferences launchPreference = this.cordova
						.getActivity().getSharedPreferences(
								"citiLaunch",
								Context.MODE_PRIVATE);
				// A stored locale wins; otherwise the system language is used, for example "en".
				if (launchPreference.contains(GMPAppUtils.defaultLocale)) {
					localeStr = PreferenceUtils.getString(launchPreference,
							GMPAppUtils.defaultLocale, "");
				} else {
					localeStr = Locale.getDefault().getLanguage();
				}
				GlobalPhoneActivity.cacheUpdate = false;
				GlobalPhoneActivity.appCacheCompleted = true;
				SharedPreferences.Editor editor = launchPreference.edit();
				editor.putBoolean("appCacheCompleted",
						GlobalPhoneActivity.appCacheCompleted);
				editor.putString("appCacheVersion",
						GlobalPhoneActivity.latestAppCacheVersion);
				editor.commit();
				String country = AppConfigHelper.getCurrentCountryCode();
				String bizCode = "SGIPK";
				if (!country.equalsIgnoreCase("pb")) {
					bizCode = country + "MBK";
				}
				String queryParams = "?isThick=true" + "&deviceType="
						+ "android" + "&deviceId="
						+ GMPAppUtils.getDeviceId(getApplicationContext()) + "&locale="
						+ localeStr + "&device="
						+ GMPAppUtils.getDeviceDpi(getApplicationContext()) + "&deviceName="
						+ deviceName
						+ "&cordova=android510"
						+ "&appType=360C"
						+ "&isE2ENative=true" + "&binaryImageLoad=2"
						+ "&bizCode=" + bizCode + "&initang=y";
				callbackContext.success(queryParams);
				return true;
			} else if (action.equalsIgnoreCase("saveImage")) {
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_ISDEVICE_ROOTED)) {
				try {
					// Builds the report synchronously; an exception is swallowed here, and then no
					// reply is sent.
					callbackContext.success(getRootDetectionJson());
				} catch (Exception e) {
				}
				return true;
			} else if (action.equalsIgnoreCase("rootedPopup")) {
				// The three labels are read before switching to the UI thread, so a missing key
				// fails right away and goes to the outer catch.
				final Activity acti = this.cordova.getActivity();
				JSONObject obj = args.getJSONObject(0);
				final String rootedMsg = obj.getString("rootedMessage");
				final String yesBtn = obj.getString("continueMessage");
				final String noBtn = obj.getString("exitMessage");
				acti.runOnUiThread(new Runnable() {
					@SuppressLint("ResourceType")
					public void run() {
						// Full-screen, translucent and not cancelable, so only the two buttons
						// close it.
						final Dialog dialog = new Dialog(cordova.getActivity(), android.R.style.Theme_Translucent);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						dialog.setCancelable(false);

						dialog.setContentView(R.layout.citi_rooted_popup);

						RelativeLayout relativeLayout = (RelativeLayout) dialog
								.findViewById(R.id.dialog10);
						TextView txtTitle = (TextView) dialog
								.findViewById(R.id.dialog1_test1);
						TextView btnYes = (TextView) dialog
								.findViewById(R.id.dialog1_test2yes);
						TextView btnNo = (TextView) dialog
								.findViewById(R.id.dialog1_test3no);

						// Integer percentages of the screen width, multiplied before dividing: a
						// width of 1080 gives a panel of 86*1080/100 = 928 px, and each button
						// gets 43% = 464 px by 10% of the height, for example 240 px on a 2400 px
						// screen.
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((86*GMPAppUtils.getDeviceWidth(AppUtilsPlugin.this.getApplicationContext()))/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						relativeLayout.setLayoutParams(layoutParams);

						RelativeLayout.LayoutParams layoutParamsYes = new RelativeLayout.LayoutParams((43*GMPAppUtils.getDeviceWidth(AppUtilsPlugin.this.getApplicationContext()))/100, (10*GMPAppUtils.getDeviceHeight(AppUtilsPlugin.this.getApplicationContext()))/100);
						layoutParamsYes.addRule(RelativeLayout.BELOW, R.id.divider);
						layoutParamsYes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						btnYes.setLayoutParams(layoutParamsYes);

						RelativeLayout.LayoutParams layoutParamsNo = new RelativeLayout.LayoutParams((43*GMPAppUtils.getDeviceWidth(AppUtilsPlugin.this.getApplicationContext()))/100, (10*GMPAppUtils.getDeviceHeight(AppUtilsPlugin.this.getApplicationContext()))/100);
						layoutParamsNo.addRule(RelativeLayout.BELOW, R.id.divider);
						layoutParamsNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						btnNo.setLayoutParams(layoutParamsNo);

						txtTitle.setText(Html.fromHtml(rootedMsg));
						btnYes.setText(Html.fromHtml(yesBtn));
						btnNo.setText(Html.fromHtml(noBtn));

						try{
							// The fonts come from the web assets; if either one is missing, the
							// exception leaves the default typefaces in place.
							Typeface type = Typeface.createFromAsset(cordova.getActivity().getAssets(),"www/fonts/InterstateLight.ttf"); 
							Typeface type3 = Typeface.createFromAsset(cordova.getActivity().getAssets(),"www/fonts/InterstateRegular.ttf");
							txtTitle.setTypeface(type3);
							btnYes.setTypeface(type);
						}catch(Exception e){} 						
						
						txtTitle.setTextSize( 15 );
						btnYes.setTextSize( 16 );
						btnNo.setTextSize( 16 );

						btnYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Continue only dismisses the popup, while exit ends the process.
								dialog.dismiss();
							}
						});
						btnNo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								System.exit(0);
							}
						});
						dialog.show();
						// Cancels the launch countdown timer, if there is one, once the popup is
						// on screen.
						if (null != GlobalPhoneActivity.applaunchcountDown) {
							GlobalPhoneActivity.applaunchcountDown.cancel();
						}
					}
				});
				return true;
			} else if (action.equalsIgnoreCase("getLaunchFlag")) {
				// A launch flag of "first" gives "yes"; any other value gives "no". A null flag
				// throws and ends in the outer error.
				if (GlobalPhoneActivity.launchFlag
						.equalsIgnoreCase("first")) {
					callbackContext.success("yes");
					return true;
				} else {
					callbackContext.success("no");
					return true;
				}
			} else if (action.equalsIgnoreCase("getRASPDetectStatus")) {
				// Collects the statuses from global constants; the root reason here is always an
				// empty string.
				final JSONObject raspObj = new JSONObject();
				try {
					raspObj.put("raspSDKRootStatus",GlobalConstants.RASP_ROOT_STATUS);
					raspObj.put("keyboardStatus",GlobalConstants.RASP_KEYBOARD_STATUS);
					raspObj.put("screenreaderStatus",GlobalConstants.RASP_SCREEN_READER_STATUS);
					raspObj.put("nativeCodeHooksStatus",GlobalConstants.RASP_CODE_HOOK_STATUS);
					raspObj.put("hookingFrameworksStatus",GlobalConstants.RASP_HOOK_FRAMEWORK_STATUS);
					raspObj.put("raspSDKRootReason","");

				} catch (Exception e) {
					callbackContext.success("");
				}
				// On the M63 path or with MRC switched on, the result is delivered by calling a
				// page function on the UI thread instead of through the CallbackContext.
				if(GMPAppUtils.isM63() || mrcEnabled.equalsIgnoreCase("true")){
					staticWebView = AppUtilsPlugin.this.webView;
					cordova.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							staticWebView.loadUrl("javascript:{m63.namespace.getRASPDetectStatusCallback("+raspObj.toString()+");console.log("+raspObj.toString()+")}");
						}
					});
				}else{
					callbackContext.success(raspObj);
				}
				LogUtil.debug("RASP Detect", "JSON : " + raspObj);
				return true;
			} else if (action.equalsIgnoreCase("getDeviceDetailsNative")) {
				JSONObject json = new JSONObject();
				json.put("phoneMake", Build.MANUFACTURER);
				json.put("phoneModel", Build.MODEL);
				json.put("phoneOS", "Android");
				json.put("phoneOSVersion", Build.VERSION.RELEASE);
				callbackContext.success(json);
				return true;
			} else if (action.equalsIgnoreCase("fingerprintCompat")) {
				// Passes on whatever compatibility string EnhancedFPUtil reports.
				String fingerprintDeviceCompat = EnhancedFPUtil.deviceCompatibilty(getApplicationContext());
				callbackContext.success(fingerprintDeviceCompat);
				return true;
			} else if (action.equalsIgnoreCase("permFlag")) {
				if (GlobalPhoneActivity.phonePermGranted) {
					callbackContext.success("true");
					return true;
				} else {
					callbackContext.success("false");
					return true;
				}
			} else if (action.equalsIgnoreCase("appSettings")) {
				// Opens this app's system settings page and then ends the process, so the page
				// never gets a reply.
				Intent intent = new Intent(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri
								.fromParts(
										"package",
										getApplicationContext()
												.getPackageName(), null));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
				GlobalPhoneActivity.cordovaActivity.finish();
				System.exit(0);
				return true;
			} else if (action.equalsIgnoreCase("openSettings")) {
				try {
					// Opens the same settings page but keeps the app alive; the flags keep the
					// settings screen out of history and recents, and failures are swallowed.
					Intent settingsIntent = new Intent();
					settingsIntent
							.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					settingsIntent.addCategory("android.intent.category.DEFAULT");
					settingsIntent.setData(Uri.parse("package:"
							+ GlobalPhoneActivity.cordovaActivity
									.getPackageName()));
					settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					GlobalPhoneActivity.cordovaActivity
							.startActivity(settingsIntent);
					return true;
				} catch (Exception ex) {
					return true;
				}
			} else if (action.equalsIgnoreCase("openNativeSms")) {
				try {
					Intent dIntent = new Intent(
							android.content.Intent.ACTION_VIEW);
					// The recipient comes from the first argument and the message text from the
					// second.
					dIntent.setData(Uri.parse("sms:" + args.getString(0)));
					dIntent.putExtra("sms_body", args.getString(1));
					dIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.cordova.getActivity().startActivity(dIntent);
					return true;
				} catch (Exception ex) {
					return true;
				}
			} 
			else if (action.equalsIgnoreCase("getM63CommonAttributes")) {
				try {
					// Sensor data is added only when bot protection exists. A failure sends an
					// error to the page and, on a BaseActivity host, logs it through the perf
					// logger with a fixed error prefix.
					JSONObject json = getCommonDeviceAttributes();
					if (SecurityManager.INSTANCE.getBotProtection() != null)
						json.put("sensorData", SecurityManager.INSTANCE.getBotProtection().getSensorData());
					callbackContext.success(json);
				} catch (Exception e) {
					callbackContext.error("Error occured");
					if (this.cordova.getActivity() instanceof BaseActivity) {
						AppFlowPerfLogger perfLogger = ((BaseActivity) this.cordova.getActivity()).getPerfLogger();
						perfLogger.setErrorModuleName("AppUtilsPlugin");
						perfLogger.setErrorPageName("AppUtilsPlugin");
						perfLogger.setError("Cmamt_SDK_Error:"+e.getMessage());
						perfLogger.recordTheErrorLog();
					}
				}
				return true;
			}  else if (action.equalsIgnoreCase("getTwaProfileImage")) {
				final JSONObject jsonObject = args.getJSONObject(0);
				// Picker setup must run on the UI thread; the result comes back through
				// SessionTimeoutCallback.
				cordova.getActivity().runOnUiThread(()->fetchTwaProfileImage(jsonObject,callbackContext));
				return true;
			} else if (action.equalsIgnoreCase("getAppDetails")) {
				// An empty manufacturer or model is reported as "unknown"; a failure is swallowed
				// and then no reply is sent.
				try {
					JSONObject object = new JSONObject();
					object.put("appVersion", GMPAppUtils.getVersionCode(getApplicationContext()));
					object.put("deviceUniqueId",GMPAppUtils.getDeviceId(getApplicationContext()));
					object.put("deviceDisplayType", GMPAppUtils.getDeviceDpi(getApplicationContext()));
					object.put("language",GlobalPhoneActivity.locale);
					object.put("deviceOSVersion",Build.VERSION.RELEASE);

					String getManufacturer = Build.MANUFACTURER;

					object.put("deviceName",TextUtils.isEmpty(getManufacturer) ? "unknown" : getManufacturer);

					String getModel = Build.MODEL;

					object.put("deviceReadableName",TextUtils.isEmpty(getModel) ? "unknown" : getModel);
					object.put("platform", "Android");
					callbackContext.success(object);
				} catch (Exception e) {
				}
				return true;
			}else if (action.equalsIgnoreCase("disableScreenShot")) {
				if (args != null) {
					args.length();
				}
				return true;
			} else if (action.equalsIgnoreCase("takeScreenshot")) {
				// Below Android 13 the screenshot needs the storage permission first
				if (ContextCompat.checkSelfPermission(this.cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						&& Build.VERSION.SDK_INT < 33) {
					// Parked here because the answer comes later from onRequestPermissionResult
					// with code 450.
					pendingScreenshotCallback = callbackContext;
					if (ContextCompat.checkSelfPermission(this.cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// When permission descriptions are enabled, an explanation popup is shown
						// first, and its accept action requests the permission through
						// requestStoragePermission; otherwise the permission is requested
						// directly.
						if (this.cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) this.cordova.getActivity()).getViewModel(), ((BaseActivity) this.cordova.getActivity()).getRulesManager())) {
							GMPAppUtils.getPermissionPopupContent(((BaseActivity) this.cordova.getActivity()).getFeatureFlags(), ((BaseActivity) this.cordova.getActivity()).getViewModel(), object -> showStoragePermissionDescription(object));
							return true;
						}
						ActivityCompat.requestPermissions(this.cordova.getActivity(), new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 450);
					}
					// Nothing is sent yet; the screenshot result is sent only after the permission
					// is granted.
					return true;
				}
				// On Android 13 and above, or when the permission is already held, the capture
				// runs at once.
				captureScreenshot(callbackContext);
				return true;
			} else if (action.equalsIgnoreCase("openScreenshot")) {
				// Replies "true" only when a non-empty path is given and the viewer started; an
				// exception from the viewer goes to the outer catch.
				if (args != null && args.length() > 0) {
					String path = args.getString(0);
					if (!TextUtils.isEmpty(path)) {
						openImageViewer(path);
						callbackContext.success("true");
					} else {
						callbackContext.success("false");
					}
				} else {
					callbackContext.success("false");
				}
			}else if (action.equalsIgnoreCase("switchToMRC")) {
				// Stores the raw argument without any reply; getRASPDetectStatus checks it later.
				mrcEnabled = args.getString(0);
			} else if (action.equalsIgnoreCase("sendUserDataForMigration")) {
				try {
					// Inserts the first argument through StorageDBHelper; failures are swallowed
					// and no reply is sent.
					StorageDBHelper helper = new StorageDBHelper(this.getApplicationContext());
					helper.insertItem(args.getString(0));
				} catch (Exception e) {
				}
			}else if (action.equalsIgnoreCase("getDPMigrationDetails")) {
				// The serial number is always sent empty; only the flag carries information.
				String serialNumber = "";
				if(TextUtils.isEmpty(dpFirstLaunchFlag)){
					SharedPreferences preferences = cordova.getActivity().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
					dpFirstLaunchFlag = PreferenceUtils.getString(preferences, "dpFirstLaunch", "true");
					preferences.edit().putString("dpFirstLaunch", "false").apply();
				}
				JSONObject object = new JSONObject();
				object.put("serialNumber", serialNumber);
				object.put("flag", dpFirstLaunchFlag);
				callbackContext.success(object);
			}else if (action.equalsIgnoreCase("isObnezaEnabled")) {
				// Reports "false" when the host is not a BaseActivity.
				if (this.cordova.getActivity() instanceof BaseActivity) {
					obnezaEnabled = ((BaseActivity) this.cordova.getActivity()).getAnalytics().isObnezaEnabled();
				} else {
					obnezaEnabled = false;
				}
				callbackContext.success(obnezaEnabled ? "true" : "false");
			}
			else if(action.equalsIgnoreCase("isUSBDebugCheck")) {
				// Reads the ADB setting with a default of 0 when it is missing, and replies "true"
				// only when it equals the configured constant.
				if(Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Global.ADB_ENABLED,0) == GlobalConstants.USB_DEBUG_CHECK) {
					callbackContext.success("true");	
					return true;
				}
				callbackContext.success("false");
			}

			else if (action.equalsIgnoreCase(PluginContants.ACTION_GET_APP_IDENTIFIER_ID)) {
				// If sessionData was never set because the host is not a BaseActivity, this call
				// throws and the outer catch sends the error.
				callbackContext.success(String.valueOf(sessionData.getStore().get("appIdentifierID")));
			}
		}  catch (Exception e) {
			callbackContext.error("Error occured");
		}
		// Reached by unknown actions and by branches that have no return of their own, such as
		// setNativePopupContent, openScreenshot and switchToMRC.
		return true;
	}

	/**
	 * Hands the country, locale, page arguments and activity to the shared picker;
	 * SessionTimeoutCallback later answers the page's CallbackContext.
	 */
	private void fetchTwaProfileImage(final JSONObject jsonObject, final CallbackContext callbackContext){
			ImageCropPicker.getInstance().setup(AppConfigHelper.getCurrentCountryCode(),GlobalPhoneActivity.locale,jsonObject, cordova.getActivity(),
					new SessionTimeoutCallback(this, callbackContext));
	}
	
	/**
	 * The four root checks are joined with ||, so evaluation stops at the first match and only
	 * that reason is recorded; for example, a build tag match never runs the su command. The vasco
	 * fields are fixed at "N" and empty, and every call also creates a keystore key through
	 * isHardwareBackedKeystore.
	 */
	public JSONObject getRootDetectionJson() {
		String vascoSDKRootStatus = "N";
		String vascoSDKRootReason = "";
		String raspSDKRootReason = "";

		String hardWareModelName = Build.MANUFACTURER
				.replaceAll(" ", "_")
				+ "_"
				+ Build.MODEL.replaceAll(" ", "_");
		String hardWareOS = Build.VERSION.RELEASE;
		boolean isHardWareRooted = false;

		JSONObject json = new JSONObject();
		// Must be cleared first because the field is static and still holds the reason from the
		// previous call.
		detectionReason = "";
		if (isBuildTagTestKeys() || isSuCommandAvailable() || isSuperuserAppInstalled() || hasSuBinaryFile())
			 isHardWareRooted = true;
		String hardwareBacked = isHardwareBackedKeystore();

		// A JSONException is swallowed, so the object is returned with whatever keys were added
		// before the failure.
		try {
			json.put("clientDeviceId", GMPAppUtils.getDeviceId(getApplicationContext()));
			json.put("hardwareModelName", hardWareModelName);
			json.put("hardwareOSVersion", hardWareOS);
			json.put("isHardwareRooted", (isHardWareRooted) ? "Y" : "N");
			json.put("detectionReason", detectionReason);
			json.put("hardwareBacked", hardwareBacked);
			json.put("phoneMake", Build.MANUFACTURER);
			json.put("phoneModel", Build.MODEL);
			json.put("phoneOS", "Android");
			json.put("phoneOSVersion", Build.VERSION.RELEASE);
			if (GlobalPhoneActivity.phonePermGranted) {
				json.put("phoneGranted", "true");
			} else {
				json.put("phoneGranted", "false");
			}

			json.put("raspSDKRootStatus", GlobalConstants.RASP_ROOT_STATUS);
			json.put("vascoRootSDKStatus", vascoSDKRootStatus);
			json.put("raspSDKRootReason", raspSDKRootReason);
			json.put("vascoRootSDKReason", vascoSDKRootReason);

		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * Looks for "test-keys" in Build.TAGS; a null tag string or any exception counts as not
	 * rooted.
	 */
	private boolean isBuildTagTestKeys() {
		try {
			String TAGS = android.os.Build.TAGS;
			if (TAGS != null && TAGS.contains("test-keys")) {
				detectionReason = "Build tag contains test-keys";
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}

	}// isBuildTagTestKeys

	/**
	 * Runs "which su" from a fixed path and counts any first line of output as found. A missing
	 * binary throws, which is caught as false, and the process is always destroyed in finally.
	 */
	private boolean isSuCommandAvailable() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			if (in.readLine() != null) {
				detectionReason = "su command execution successfull";
				return true;
			}
			return false;
		} catch (Throwable e) {
			return false;
		} finally {
			if (process != null)
				process.destroy();
		}

	}

	/**
	 * Checks three fixed package names in order and records the same reason for each.
	 */
	private boolean isSuperuserAppInstalled() {
		try {
			if (isPackageInstalled("com.noshufou.android.su")) {
				detectionReason = "Superuser app exists";
				return true;
			}
			if (isPackageInstalled("eu.chainfire.supersu")) {
				detectionReason = "Superuser app exists";
				return true;
			}
			if (isPackageInstalled("com.koushikdutta.superuser")) {
				detectionReason = "Superuser app exists";
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}	
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, and that is mapped to
	 * false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = this.getApplicationContext().getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}	
	}

	/**
	 * Checks nine fixed paths, and the first one that exists decides the result; exceptions count
	 * as not found.
	 */
	private boolean hasSuBinaryFile() {
		try {
			String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
					"/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",  "/data/local/su" };
			for (String path : paths) {
				if (new File(path).exists()) {
					detectionReason = "Superuser/su path exist";
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * The query uses the URI returned by the phone-number picker and reads the number and display
	 * name from its first row. The reply has the shape {"name":..., "number":[{"type":...,
	 * "number":...}]}; on any failure the page gets an empty string with the same callback id.
	 */
	private void handleContactPicked(Intent data) {
		try {
			ContentResolver resolver = getApplicationContext().getContentResolver();
			Cursor contactCursor = resolver.query(data.getData(),
					null, null, null, null);
			contactCursor.moveToFirst();
			String number = contactCursor
					.getString(contactCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			
			String contactName = contactCursor
					.getString(contactCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			// Stays "Custom" whenever the inner try fails, for example when the type or label
			// columns are missing.
			CharSequence contactType = "Custom";
			try {
				int contactTypeInt = contactCursor
					.getInt(contactCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

				String labelValue = contactCursor
					.getString(contactCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
				// For a custom type the stored label is returned; for other types a localized name
				// such as "Mobile" is returned.
				contactType = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getApplicationContext().getResources(),
                                 contactTypeInt,labelValue);
			}catch(Exception e){}

			JSONObject nativeObj = new JSONObject();
			nativeObj.put("name", contactName);
			
			JSONObject numberObj = new JSONObject();
			numberObj.put("type", contactType);
			numberObj.put("number", number);
			
			JSONArray numberArray = new JSONArray();
			numberArray.put(numberObj);
			
			nativeObj.put("number", numberArray);
			cordovaWebView.loadUrl("javascript:{getContactDetailCallback(" + nativeObj + ",'"
					+ contactCallbackId + "');}");
		} catch (Exception exception) {
			exception.printStackTrace();
			cordovaWebView.loadUrl("javascript:{getContactDetailCallback('','" + contactCallbackId + "');}");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 400 matches openContactPicker; a cancelled or failed pick sends an empty reply with
		// the stored callback id.
		if (requestCode == 400) {
			if (resultCode == Activity.RESULT_OK) {
				handleContactPicked(data);
			} else {
				webView.loadUrl("javascript:{getContactDetailCallback('','" + contactCallbackId + "');}");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission status is read again instead of using grantResults: 0 opens the picker, 2
		// offers the settings dialog, and 1 calls the page's denial handler.
		if (requestCode == 300) {
			int status = getPermissionStatus(this.cordova.getActivity(), Manifest.permission.READ_CONTACTS);
			if (status == 0) {
				openContactPicker();
			} else if (status == 2) {
				showPermissionSettingsDialog();
			} else if (status == 1) {
				webView.loadUrl("javascript:{userDeniedCAS();}");
			}
		}else if (requestCode == 450) {
			// If granted, the screenshot is taken using the callback parked by takeScreenshot; if
			// permanently denied, the settings dialog is shown.
			int status = getPermissionStatus(this.cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (status == 0) {
				captureScreenshot(pendingScreenshotCallback);
			} else if (status == 2) {
				showPermissionSettingsDialog();
			}
		}

		// The parent handler is wrapped so that its exceptions do not escape.
		try{
			super.onRequestPermissionResult(requestCode, permissions, grantResults);
		}catch(Exception e){
		}
	}

	// 0 = granted, 1 = denied but a rationale can be shown, 2 = denied without rationale
	public static int getPermissionStatus(Activity activity, String androidPermissionName) {
		if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
			// shouldShowRequestPermissionRationale is false both for a permanent denial and before
			// the first request, so status 2 covers both of those cases.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
				return 1;
			}
			return 2;
		}
		// PERMISSION_GRANTED is 0, which matches the documented granted code.
		return PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Writes the token through DbHelperHandler, mirrors it in GMPAppUtils.spTokenInNative, and
	 * then closes the helper.
	 */
	public void storeSpToken(Context context, String spTokenInNative) {
		DbHelperHandler dbHelperHandler = new DbHelperHandler(context);
		dbHelperHandler.getWritableDatabase();
		dbHelperHandler.insertSptoken(spTokenInNative);
		dbHelperHandler.getSptoken();
		GMPAppUtils.spTokenInNative = spTokenInNative;
		dbHelperHandler.close();
	}

	/**
	 * Generates an AES-GCM key under a fixed alias in the Android Keystore and asks its KeyInfo
	 * whether it lives in secure hardware. Any failure returns "No". Each call creates the key
	 * under the same alias again, replacing the previous key.
	 */
	public static String isHardwareBackedKeystore() {
		String hardWareBacked = "No";
		try{
			KeyGenerator keyGenerator = KeyGenerator.getInstance(
					KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			keyGenerator.init(new KeyGenParameterSpec.Builder("hardware_backed_key",
					KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());

			SecretKey secretKey = keyGenerator.generateKey();
			SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKey.getAlgorithm(), "AndroidKeyStore");
			try {
				KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKey, KeyInfo.class);

				if (keyInfo.isInsideSecureHardware()) {
					hardWareBacked = "Yes";
				}
			} catch (InvalidKeySpecException e) {
			}
		}catch(Exception e){}
		return hardWareBacked;
	}

	private Context getApplicationContext() {
		// Uses the application context, which stays valid longer than the activity.
		return this.cordova.getActivity().getApplicationContext();
	}

	private JSONObject getCommonDeviceAttributes() throws Exception{
		// The cast is not checked, so a host that is not a BaseActivity throws to the caller's
		// catch.
		StorageSession storageSess = ((BaseActivity) this.cordova.getActivity()).getStorageSession();
		ContentScreen contentScreen = ((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker();
		// Changes the session's own map in place, so the added cookie and session ids remain for
		// later calls; when the map is missing, an empty object is returned.
		Map deviceAttributes = (Map) storageSess.getSessionStore().get("DeviceAttributes");
		if(deviceAttributes != null && cookieHelper.getAkamaiCookie() != null){
			Logger2.debug("CookieCheck::: getM63CommonAttributes value set"+cookieHelper.getAkamaiCookie());
			((Map) deviceAttributes).put("citiapacsite", cookieHelper.getAkamaiCookie());
		}else{
			Logger2.debug("CookieCheck::: getM63CommonAttributes value is null");
		}
		if(deviceAttributes != null) {
			// The two session ids are filled from contentScreen only when they are empty, so
			// values already stored are kept.
			if(TextUtils.isEmpty(((String) deviceAttributes.get("tmxMasterSessionId"))))
				((Map) deviceAttributes).put("tmxMasterSessionId", contentScreen.getScreenTitle());
			if(TextUtils.isEmpty(((String) deviceAttributes.get("tmxSessionId"))))
				((Map) deviceAttributes).put("tmxSessionId", contentScreen.getSource());
		}

		return deviceAttributes != null ? new JSONObject(deviceAttributes) : new JSONObject();
	}

	private void captureScreenshot(CallbackContext callback) {
		String path = null;
		try {
			// Captures the root view into a JPEG at full quality in the app's external files
			// folder, copies it into the gallery and opens it in a viewer. path stays null after
			// any failure, so the reply then has status "false" and a null path.
			View view = cordova.getActivity().getWindow().getDecorView().getRootView();
			view.setDrawingCacheEnabled(true);
			// The bitmap is copied before the drawing cache is turned off, because turning it off
			// releases the cached bitmap.
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);
			// The file name is the current time in the pattern yyyy-MM-dd_hh:mm:ss with ".jpg"
			// added.
			File imageFile = new File(cordova.getActivity().getExternalFilesDir(null),DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()).toString() + ".jpg");
			try (FileOutputStream out = new FileOutputStream(imageFile)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			// A null MediaStore insert makes requireNonNull throw an exception that is not an
			// IOException; it escapes here and lands in the outer catch, so path stays null.
			saveBitmapToGallery(view.getContext(), imageFile, bitmap);
			path = imageFile.getPath();
			LogUtil.debug("Path : "+path);
			openImageViewer(path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try{
			JSONObject jsObj = new JSONObject();
			jsObj.put("path", path);
			jsObj.put("status", TextUtils.isEmpty(path) ? "false" : "true");
			callback.success(jsObj);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Creates a Pictures entry in MediaStore with the file's name and a JPEG type, then compresses
	 * the bitmap a second time into that entry's stream; the finally block flushes and closes the
	 * stream.
	 */
	private void saveBitmapToGallery(Context context, File imageFile, Bitmap bitmap){
		FileOutputStream fos = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			ContentValues contentValues = new ContentValues();
			contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFile.getName());
			contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
			contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
			Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
			fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (IOException e) {
			Logger2.error("AppUtilsPlugin", "saveImageToExternalStorage" + e.getMessage());
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				Logger2.error("AppUtilsPlugin", "saveImageToExternalStorage" + e.getMessage());
			}
		}
	}

	/**
	 * The positive button opens this app's settings page without adding it to history; the
	 * negative button only closes the dialog.
	 */
	private void showPermissionSettingsDialog() {
		new AlertDialog.Builder(this.cordova.getActivity())
				.setTitle(this.permissionDeniedTitle)
				.setMessage(this.storagePermissionMessage)
				.setPositiveButton(this.settingsButtonLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent settingsIntent = new Intent();
						settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
						settingsIntent.setData(Uri.parse("package:" + AppUtilsPlugin.this.cordova.getActivity().getPackageName()));
						settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						AppUtilsPlugin.this.cordova.getActivity().startActivity(settingsIntent);
					}
				})
				.setNegativeButton(this.cancelButtonLabel, null)
				.create()
				.show();
	}

	/**
	 * Builds a file Uri from the path and asks any image viewer to show it.
	 */
	private void openImageViewer(String path){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri pathUri = Uri.fromFile(new File(path));
		LogUtil.debug("URI : "+pathUri);
		intent.setDataAndType(pathUri, "image/*");
		this.cordova.getActivity().startActivity(intent);
	}

	private void openContactPicker(){
		// Picking from the phone-number table makes the returned row carry number, type and label
		// columns for handleContactPicked.
		Intent contactPicker = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		this.cordova.getActivity().startActivityForResult(contactPicker, 400);
	}

	private void requestContactsPermission(){
		// If the permission is already granted, the picker opens straight away; otherwise the
		// optional explanation popup comes first, and then the request is made with code 300.
		if (ContextCompat.checkSelfPermission(this.cordova.getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			if (this.cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) this.cordova.getActivity()).getViewModel(), ((BaseActivity) this.cordova.getActivity()).getRulesManager())) {
				GMPAppUtils.getPermissionPopupContent(((BaseActivity) this.cordova.getActivity()).getFeatureFlags(), ((BaseActivity) this.cordova.getActivity()).getViewModel(), object -> showContactsPermissionDescription(object));
				return;
			}
			this.cordova.getActivity().requestPermissions(this.readContactsPermission,300);
		} else {
			openContactPicker();
		}
	}

	private void showContactsPermissionDescription(JSONObject object) {
		// The popup's accept action calls requestReadContactsPermission, so the request still uses
		// code 300.
		GMPAppUtils.handlePermissionDescription(this.cordova.getActivity(), object, this.readContactsPermission, () -> requestReadContactsPermission());
	}

	private void requestReadContactsPermission() {
		this.cordova.getActivity().requestPermissions(this.readContactsPermission,300);
	}

	private void requestStoragePermission() {
		// Code 450 routes the answer to the screenshot branch of onRequestPermissionResult.
		ActivityCompat.requestPermissions(this.cordova.getActivity(), new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 450);
	}

	private void showStoragePermissionDescription(JSONObject object) {
		// Same explanation flow as for contacts, but for the storage permission and code 450.
		GMPAppUtils.handlePermissionDescription(this.cordova.getActivity(), object, new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> requestStoragePermission());
	}
}
