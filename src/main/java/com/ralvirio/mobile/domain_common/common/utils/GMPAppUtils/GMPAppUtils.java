/*
 * Static helpers for an Android app: device, SIM and network attributes read from system services,
 * bundled web assets listed, read and hash-checked, a permission explanation sheet, slide
 * animations, and values restored from a local storage database. Public static fields carry shared
 * state. assetManager must be assigned before getHashValue or checkHash run. isPopUpShown follows
 * the error sheet, and parseLuaTable writes tokens and user ids into LocalStorageConstant and
 * spTokenInNative. Many readers catch failures and return null, an empty string or a fallback
 * instead of throwing, while checkHash reports any mismatch by throwing Error.
 */
package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import app.content.ContentApi;

import rules.RulesManager;

import glassbox.GlassboxManager;

import digest.DigestHelper;

import streams.StreamHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import com.renvetro.mobile.framework.security.device.helpers.NetworkDetails;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.ralvirio.mobile.domain_common.AppResources;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.LocalStorageDatabaseHelper;
import com.google.android.gms.common.util.CollectionUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMPAppUtils {
	public static final String LAUNCH_PREFERENCES = "citiLaunch";
	public static final String BUNDLE_EXISTS = "bundleExists";
	public static final String APPCACHE_COMPLETED = "appCacheCompleted";
	public static final String HELP_OVERLAY = "helpoverlay";
	public static final String DP_FIRST_LAUNCH = "dpFirstLaunch";
	/**
	 * Shared mutable state: these statics are process-wide, so every caller sees and overwrites
	 * the same values.
	 */
	static String isRegistered = "";
	static Context ctx;
	static String registeredId = "";
	public static final String LAST_WEBAPP_DISPLAYED = "lastWebAppDisplayed";
	public static final String WEBAPP_GM = "GM";
	public static final String WEBAPP_M63 = "M63";
	public static String URL_LAUNCH = "";
	public static String M63_URL_LAUNCH = "";
	static boolean isConnected;
	/**
	 * Kept as the strings "true" or "false" rather than a boolean.
	 */
	public static String isCameFromBackground = "false";
	public static String fpChallengeCode = "";
	/**
	 * Overwritten by each getTimeStamp call, so it holds the most recent timestamp handed out.
	 */
	public static String timeStamp;
	public static byte[] ivNumber;
	/**
	 * Set by parseLuaTable when a restored table carries an spToken entry.
	 */
	public static String spTokenInNative = "";
	public static String oldSrvRandomNumber = "";
	public static String srvRandomNumber = "";
	public static String clientRandomNumber = "";
	public static String isOldToken = "true";

	public static String aesKeyNative;
	public static String encryptedText;
	/**
	 * Read by getHashValue, which opens files from this manager rather than from the Activity it
	 * is given, so it must be assigned before any hash check or the open throws
	 * NullPointerException.
	 */
	public static AssetManager assetManager;
	public static boolean isForeground = false;

	public static String defaultLocale = "defaultLocale";

	/**
	 * Upper-cases only the first character and leaves the rest, so "acme x1" becomes "Acme x1".
	 * Null or empty input gives "" rather than null.
	 */
	private static String capitalize(String str) {
		if (str == null || str.length() == 0) {
			return "";
		}
		char first = str.charAt(0);
		if (Character.isUpperCase(first)) {
			return str;
		} else {
			return Character.toUpperCase(first) + str.substring(1);
		}
	}

	/**
	 * Verifies that each listed asset under path hashes to the value stored for its name, and
	 * throws Error on the first difference. A name missing from fileHashes makes get return null,
	 * and the resulting NullPointerException is caught and rethrown as Error. An asset that cannot
	 * be opened gives a null hash, which equalsIgnoreCase rejects, so it also ends in Error.
	 */
	public static void checkHash(String[] jsFileList, Activity act,
			HashMap<String, String> fileHashes, String path) throws Error {
		// If hashList length and jsFileList length not equal throws Error
		if (jsFileList.length != fileHashes.size()) {
			throw new Error();
		}

		// The count check above together with a lookup per listed name means the map's key set
		// must match the list exactly. Extra names in the map would otherwise surface as a missing
		// lookup.
		for (int i = 0; i < jsFileList.length; i++) {
			String assetHash = getHashValue(jsFileList[i], act, path);
			try {
				if (!fileHashes.get(jsFileList[i])
						.equalsIgnoreCase(assetHash)) {
					throw new Error();
				}
			} catch (Exception e) {
				throw new Error();
			}
		}
	}

	public static String getTimeStamp() {
		// Stores the value in the static timeStamp field as well as returning it, so later readers
		// of the field see this call's value.
		timeStamp = String.valueOf(System.currentTimeMillis());
		return timeStamp;
	}

	public static String getUUID() {
		String randomUUIDString = UUID.randomUUID().toString();
		return randomUUIDString;
	}

	/**
	 * Joins all lines with no separators between them. A read failure is logged and whatever was
	 * read up to that point is returned.
	 */
	private String convertInputStreamToString(final BufferedReader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		try {

			String line = reader.readLine();
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}

		} catch (IOException exp) {
			Logger2.error("GlassBoxManagerImpl---", exp.getMessage());
		}
		return sb.toString();
	}

	/**
	 * Parses the mask config asset from the glassbox folder into JSON. Returns null when the file
	 * is missing or is not a JSON object.
	 */
	private JSONObject getCapabilitiesData(Context context) {
		try {
			String data = convertInputStreamToString(new BufferedReader(new InputStreamReader(context.getAssets()
					.open("glassbox/GBMaskUnmaskConfig.json"))));
			return new JSONObject(data);
		} catch (IOException | JSONException exp) {
			Logger2.error("GlassboxManagerImpl---", exp.getMessage());
			return null;
		}
	}

	/**
	 * True from the moment displayAlertMsg shows the sheet until its button is pressed.
	 */
	public static boolean isPopUpShown;

	public static boolean getIsPopUpShown() {
		return isPopUpShown;
	}

	/**
	 * Builds a non-cancelable error sheet whose only button dismisses it and clears isPopUpShown.
	 * When autoAuthFailures is true the sheet is built but never shown, and isPopUpShown keeps its
	 * previous value.
	 */
	public static void displayAlertMsg(Context ctx, String message, String btnName, boolean autoAuthFailures) {
		CitiBottomSheet citiBottomSheet = new CitiBottomSheet(ctx);
		citiBottomSheet.createBottomSheet("ERROR", "", message, AppResources.drawable.ic_error, null, btnName);
		citiBottomSheet.setSecondaryButtonClickListener(v -> {
			citiBottomSheet.dismiss();
			isPopUpShown = false;
		});
		citiBottomSheet.setCancelable(false);
		if (!autoAuthFailures) {
			citiBottomSheet.show();
			isPopUpShown = true;
		}
	}

	public static String getDeviceManuModel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * Avoids repeating the brand. Manufacturer "acme" with model "acme X1" gives "Acme X1", while
	 * model "X1" gives "Acme X1" by prefixing the capitalized manufacturer. The startsWith check
	 * is case-sensitive, so model "Acme X1" with manufacturer "acme" gives "Acme Acme X1".
	 */
	public static String getDeviceModel() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}

	/**
	 * Any failure while reading the secure setting gives null rather than throwing.
	 */
	public static String getAndroidId(Context context) {
		String android_id;
		try {

			android_id = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			android_id = null;
		}
		return android_id;
	}

	public static String getWapClientId(Context context) {
		return "" + 0;
	}

	/**
	 * Only a CommonBaseActivity can supply the id, read from the "DeviceAttributes" map in its
	 * binding's settings. Any other context, a missing map or a non-String value gives "".
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		if (context instanceof CommonBaseActivity) {
			try {
				Map<String, Object> deviceAttributes =
						(Map<String, Object>) ((CommonBaseActivity) context).getViewBinding().getSettings().getItem("DeviceAttributes");
				deviceId = (String) deviceAttributes.get("deviceId");
			} catch (Exception e) {
				deviceId = "";
			}
		}
		return deviceId;
	}

	/**
	 * Same lookup as getDeviceId but from a session that is passed in directly. A missing map or a
	 * bad cast gives "".
	 */
	public static String getDeviceIdFromSession(StorageSession session) {
		try {
			Map<String, Object> deviceAttributes =
					(Map<String, Object>) session.getSettings().getItem("DeviceAttributes");
			return (String) deviceAttributes.get("deviceId");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * On a device without Bluetooth getDefaultAdapter returns null, and the resulting exception
	 * turns into a null name.
	 */
	public static String getDeviceName() {
		String deviceName = "";
		try {
			deviceName = BluetoothAdapter.getDefaultAdapter().getName();

		} catch (Exception e) {
			deviceName = null;
		}
		return deviceName;
	}

	public static String getModelName() {
		return Build.MODEL;
	}

	public static String getManufacturerName() {
		return Build.MANUFACTURER;
	}

	public static String getOSName() {
		String android = null;
		try {
			android = Build.VERSION.RELEASE;
		} catch (Exception e) {
			android = null;
		}
		return android;
	}

	public static String getVersionCodeName() {
		return Build.VERSION.CODENAME;
	}

	public static String getVersionRelease() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Short standard-time name of the default zone, such as "GMT+05:30". The false argument means
	 * daylight time is never reflected.
	 */
	public static String getTimezone() {
		TimeZone timezone = TimeZone.getDefault();
		return timezone.getDisplayName(false, TimeZone.SHORT);
	}

	/**
	 * Strips every space and single quote, so "O' Neil" becomes "ONeil". Null and "" are returned
	 * unchanged.
	 */
	public static String doSanitize(String data) {
		String afterremovesp = "";
		String afterremovesq = "";
		try {

			if (TextUtils.isEmpty(data)) {
				return data;
			}
			afterremovesp = data.replace(" ", "");
			afterremovesq = afterremovesp.replace("'", "");
			return afterremovesq;
		} catch (Exception e) {
			return afterremovesq;
		}
	}

	/**
	 * Any failure, such as a missing Wi-Fi service, gives null instead of an exception.
	 */
	public static String getWIFIMACAddress(Context context) {
		String wlanMacAddress;
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			wlanMacAddress = wifiManager.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			wlanMacAddress = null;
		}
		return wlanMacAddress;
	}

	public static String getSignalStrength(Context context) {
		String signalStrength;
		try {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// RSSI of the current connection in dBm, turned into text such as "-55".
			signalStrength = String.valueOf(wifiManager.getConnectionInfo()
					.getRssi());
		} catch (Exception e) {
			signalStrength = null;
		}
		return signalStrength;
	}

	public static String getBBSID(Context context) {
		String bbssid;
		try {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// String.valueOf turns a null BSSID into the text "null" rather than a null result.
			bbssid = String.valueOf(wifiManager.getConnectionInfo().getBSSID());
		} catch (Exception e) {
			bbssid = null;
		}
		return bbssid;
	}

	public static String getSSID(Context context) {
		String ssid;
		try {

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// As with the BSSID, a null SSID becomes "null". The platform usually returns the name
			// wrapped in double quotes.
			ssid = String.valueOf(wifiManager.getConnectionInfo().getSSID());
		} catch (Exception e) {
			ssid = null;
		}
		return ssid;
	}

	public static String getPackageName(Context context) {
		String packageName;
		try {

			packageName = context.getPackageName();
		} catch (Exception e) {
			packageName = null;
		}
		return packageName;
	}

	/**
	 * getNetworkOperator gives MCC followed by MNC, so "310260" yields "260" here. An empty
	 * operator string makes substring throw, and the catch returns null.
	 */
	public static String getCarrierCode(Context context) {
		String carrier;
		try {

			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			carrier = manager.getNetworkOperator();
			carrier = carrier != null ? carrier.substring(3) : "";

		} catch (Exception e) {
			carrier = null;
		}
		return carrier;

	}

	/**
	 * Maps the current RSSI onto five buckets, 0 to 4. Unlike the readers above it does not catch,
	 * so a missing Wi-Fi service throws.
	 */
	public static String getChannel(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(android.content.Context.WIFI_SERVICE);
		int numberOfLevels = 5;

		int wifiInfo = wifiManager.getConnectionInfo().getRssi();
		int level = WifiManager
				.calculateSignalLevel(wifiInfo, numberOfLevels);

		return level + "";

	}

	/**
	 * First three digits of the network operator, so "310260" yields "310". Fewer than three
	 * characters throws inside the try and gives null.
	 */
	public static String getCountryCode(Context context) {
		String country;
		try {

			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			country = manager.getNetworkOperator();
			country = country != null ? country.substring(0, 3) : "";

		} catch (Exception e) {
			country = null;
		}
		return country;
	}

	/**
	 * Same value as getWIFIMACAddress but without a catch, so failures reach the caller.
	 */
	public static String getMacAddress(Context context) {
		String macAddress;
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		macAddress = wifiInfo.getMacAddress();
		return macAddress;
	}

	/**
	 * Height in pixels of the default display as reported by Display.getSize.
	 */
	@SuppressLint("NewApi")
	public static int getDeviceHeight(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);
		return p.y;
	}

	@SuppressLint("NewApi")
	public static int getDeviceWidth(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);
		return p.x;
	}

	public static boolean isM63() {
		return true;
	}

	public static String getBrandName() {
		return Build.BRAND;
	}

	/**
	 * Each available locale adds its display language followed by a comma. A language therefore
	 * repeats once per country variant, and the text always ends with a comma unless no locales
	 * exist.
	 */
	public static String getLanguages(Context context) {
		String lang = "";
		Locale[] locales = Locale.getAvailableLocales();
		for (Locale locale : locales) {
			lang += locale.getDisplayLanguage() + ",";
		}

		return lang;

	}

	public static String getSIMID(Context context) {
		return NetworkDetails.getSimSerialNumber(context);
	}

	public static String getMobileCallerID(Context context) {
		TelephonyManager tMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String mPhoneNumber = tMgr.getLine1Number();
		return mPhoneNumber;
	}

	/**
	 * Formatted as width, "X", height, for example "1080X2340".
	 */
	@SuppressLint("NewApi")
	public static String getScreenSize(Context context) {
		String screenSize;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);
		screenSize = p.x + "X" + p.y;
		return screenSize;
	}

	/**
	 * Buckets the display density: 3.0 or more gives "retina_3x", above 1.5 and below 3 gives
	 * "retina", anything else gives "nonretina". So 2.625 gives "retina" and exactly 1.5 gives
	 * "nonretina".
	 */
	public static String getDeviceDpi(Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();

		float density = displayMetrics.density;

		if (density >= 3.0f) {
			return "retina_3x";
		} else if (density > 1.5 && density < 3) {
			return "retina";
		} else {
			return "nonretina";
		}
	}

	public static String getTotalNumberOfContacts(Context context) {

		String str = "";
		return str;
	}

	/**
	 * A SecurityException from the telephony call, for instance without phone-state permission, is
	 * caught and gives null.
	 */
	public static String getIMEINumber(Context context) {
		String imeiNumber;
		try {

			TelephonyManager telephoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imeiNumber = telephoneManager.getDeviceId();
		} catch (Exception e) {
			imeiNumber = null;
		}
		return imeiNumber;
	}

	/**
	 * True only when the active network offers cellular or Wi-Fi transport. With no active network
	 * or no ConnectivityManager the result is false.
	 */
	public static boolean isNetworkAvaiable(Context ctx) {
		ConnectivityManager connMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkCapabilities actNw = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
			if (actNw != null) {
				return actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
			}
		}
		return false;
	}

	/**
	 * Returns the GSM cell id as text, "" on non-GSM phones or when no location is known, and null
	 * if the lookup throws.
	 */
	public static String getCellID(Context context) {
		String cellLocation;
		try {

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			cellLocation = "";
			if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				GsmCellLocation loc = (GsmCellLocation) tm.getCellLocation();

				if (loc != null) {
					cellLocation = String.valueOf(loc.getCid());
				}
			}
		} catch (Exception e) {
			cellLocation = null;
		}
		return cellLocation;

	}

	/**
	 * Same flow as getCellID but returns the location area code.
	 */
	public static String getLocationCode(Context context) {
		String location = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				GsmCellLocation loc = (GsmCellLocation) tm.getCellLocation();

				if (loc != null) {
					location = String.valueOf(loc.getLac());
				}
			}
		} catch (Exception e) {
			location = null;
		}
		return location;
	}

	/**
	 * Despite its name this returns versionName, or "" if the package lookup fails.
	 */
	public static String getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String version = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;

	}

	/**
	 * Returns the integer versionCode, or 0 if the package lookup fails.
	 */
	public static int getVersionCode2(Context context) {
		PackageManager packageManager = context.getPackageManager();
		int version = 0;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * Hashes the raw bytes of folderName/text and returns the result as text. An IOException
	 * leaves the hash null, which checkHash treats as a mismatch.
	 */
	public static String getHashValue(String text, Activity activity,
									  String folderName) {
		InputStream stream;
		String hash = null;
		try {
			stream = assetManager.open(folderName + "/" + text);

			hash = String.valueOf(DigestHelper.hash(StreamHelper.readBytes(stream)));
			stream.close();

		} catch (IOException e) {
		}
		return hash;
	}

	/**
	 * Returns null when listing fails, so callers must handle null as well as an empty array.
	 */
	public static String[] getScriptList(Activity act) {
		AssetManager assetManager = act.getAssets();

		String[] arr = null;
		try {
			arr = assetManager.list(GMPAppUtils.jsPath);
		} catch (IOException e) {
		}
		return arr;
	}

	/**
	 * Reads a file under bridgePath and concatenates its lines with the line breaks removed. On
	 * IOException the error is logged and the text read so far, possibly "", is returned.
	 */
	public static String getBridgeContent(Activity act, String pathName) {

		StringBuilder buf = new StringBuilder();

		AssetManager assetManager = act.getAssets();

		InputStream json = null;
		try {
			json = assetManager.open(GMPAppUtils.bridgePath + "/" + pathName);

			BufferedReader in = new BufferedReader(new InputStreamReader(json));

			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str);
			}

			json.close();

		} catch (IOException e) {
			Logger2.error("IOException", e.getMessage());
		}

		return buf.toString();

	}

	/**
	 * Same reading as getBridgeContent but under cordovaPath, and failures are not logged.
	 */
	public static String getCordovaContent(Activity act, String pathName) {

		StringBuilder buf = new StringBuilder();

		AssetManager assetManager = act.getAssets();

		InputStream json = null;
		try {
			json = assetManager
					.open(GMPAppUtils.cordovaPath + "/" + pathName);

			BufferedReader in = new BufferedReader(new InputStreamReader(json));

			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str);
			}

			json.close();

		} catch (IOException e) {
		}

		return buf.toString();

	}

	public static String getJSContent(Activity act, String pathName) {

		StringBuilder buf = new StringBuilder();

		AssetManager assetManager = act.getAssets();

		InputStream json = null;
		try {
			json = assetManager.open(GMPAppUtils.jsPath + "/" + pathName);

			BufferedReader in = new BufferedReader(new InputStreamReader(json));

			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str);
			}

			json.close();

		} catch (IOException e) {
		}

		return buf.toString();

	}

	public static String getE2EContent(Activity act, String pathName) {

		StringBuilder buf = new StringBuilder();

		AssetManager assetManager = act.getAssets();

		InputStream json = null;
		try {
			json = assetManager.open(GMPAppUtils.e2ePath + "/" + pathName);

			BufferedReader in = new BufferedReader(new InputStreamReader(json));

			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str);
			}

			json.close();

		} catch (IOException e) {
		}

		return buf.toString();
	}

	/**
	 * Lists bridgePath. A listing failure is logged and gives null.
	 */
	public static String[] getBridgeList(Activity act) {
		AssetManager assetManager = act.getAssets();
		String[] arr = null;
		try {
			arr = assetManager.list(GMPAppUtils.bridgePath);
		} catch (IOException e) {
			Logger2.error("IOException", e.getMessage());
		}
		return arr;
	}

	public static String[] getCordovaList(Activity act) {
		AssetManager assetManager = act.getAssets();

		String[] arr = null;
		try {
			arr = assetManager.list(GMPAppUtils.cordovaPath);
		} catch (IOException e) {
		}
		return arr;
	}

	public static String[] getE2EList(Activity act) {
		AssetManager assetManager = act.getAssets();
		String[] arr = null;
		try {
			arr = assetManager.list(GMPAppUtils.e2ePath);
		} catch (IOException e) {
		}
		return arr;
	}

	/**
	 * Calendar numbers Sunday as 1 through Saturday as 7. Subtracting one and mapping 0 to 7 gives
	 * Monday 1 through Sunday 7, so Wednesday (4) becomes 3 and Sunday (1) becomes 7.
	 */
	public static int getDay() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		return day != 0 ? day : 7;
	}

	/**
	 * Fields are not zero-padded, so 9:05 comes out as "9:5".
	 */
	public static String getHour() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
	}

	/**
	 * Chooses the "PROD" block when the ENV build field is "prod" or "pat", ignoring case, and
	 * "UAT" otherwise. For example, with ENV "pat" and a config of {"a":{"PROD":{"b":"x"}}},
	 * readGlassBoxConfig("a", ctx, "b") returns "x", while with ENV "dev" it returns "b".
	 */
	public static String readGlassBoxConfig(String configKey, Context context,
											String valueKey) {
		try {
			String envBuild = BuildConfigHelper.getCGWBuildConfigFields("ENV").toString();
			String envKey;
			if (envBuild.equalsIgnoreCase("prod") || envBuild.equalsIgnoreCase("pat"))
				envKey = "PROD";
			else
				envKey = "UAT";
			// read glassbox config.json and get the value of valueKey under configKey and envKey;
			// valueKey itself is returned when no such value exists
			String configJson = fetchGlassBoxConfigAssets(context);
			if (configJson == null) {
				return valueKey;
			}
			JSONObject configObj = new JSONObject(configJson);
			// Each level is checked with has first, so a missing key falls back instead of
			// throwing. A value at the leaf that is not a string can still throw JSONException,
			// which also falls back.
			if (configObj.has(configKey) && configObj.getJSONObject(configKey).has(envKey) && configObj.getJSONObject(configKey).getJSONObject(envKey).has(valueKey)) {
				valueKey = configObj.getJSONObject(configKey).getJSONObject(envKey).getString(valueKey);
			}
		} catch (JSONException e) {
			Logger2.error("readGlassBoxConfig ---", e.getMessage());
		}
		return valueKey;
	}

	// Add Screen Security Flag
	public static void setSecureFlag(Activity act) {
		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
	}

	public static void removeSecureFlag(Activity act) {
		act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * Divides by the display density, not the font scale, so 300 px at density 3.0 gives 100.
	 */
	public static float pixelsToSp(Context context, float px) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float scaledDensity = metrics.density;
		float dp_size = px / (scaledDensity);
		return dp_size;
	}

	/**
	 * Sizes the buffer from available() and does a single read. Any exception is logged and gives
	 * null, which makes readGlassBoxConfig return its key unchanged.
	 */
	private static String fetchGlassBoxConfigAssets(Context context) {
		String assetData = null;
		try {
			InputStream is = context.getAssets().open("glassbox/config.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			assetData = new String(buffer, StandardCharsets.UTF_8);

		} catch (Exception ex) {
			Logger2.error("readGlassBoxConfig ---", ex.getMessage());
		}
		return assetData;
	}

	/**
	 * Opens a chooser for apps that can send mail, with a fixed subject and body and no recipient.
	 */
	public static void sendEmail(Activity act) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_SUBJECT, "subject");
		email.putExtra(Intent.EXTRA_TEXT, "message");
		act.startActivity(Intent.createChooser(email, "Send mail..."));

	}

	/**
	 * Slides in from one full parent width to the right over 200 ms, speeding up as it moves. The
	 * other three animations use the same duration and interpolator and differ only in start and
	 * end offsets.
	 */
	public static Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

		inFromRight.setDuration(200);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(200);
		outtoRight.setInterpolator(new AccelerateInterpolator());

		return outtoRight;
	}

	public static Animation inFromLeftAnimation() {

		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(200);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(200);
		outtoLeft.setInterpolator(new AccelerateInterpolator());

		return outtoLeft;
	}

	/**
	 * Treats null the same as an empty collection.
	 */
	public static boolean isEmptyList(Collection<?> list) {
		if (list == null) {
			return true;
		}
		return list.isEmpty();
	}

	/**
	 * Does nothing unless the database file exists. Each row is matched by its key in column 0 and
	 * reads its value from column 2.
	 */
	public static void loadDataFromLocalStorageDB(Context context, String dbPath) {
		if (new File(dbPath).exists()) {
			Cursor cursor = new LocalStorageDatabaseHelper(context).getReadableDatabase()
					.rawQuery("SELECT * FROM localstorage", null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(0).equals(LocalStorageConstant.popEnrolledCheckedKey)) {
						LocalStorageConstant.popEnrolledCheckedValue = cursor.getString(2);
					} else if (cursor.getString(0).contains(LocalStorageConstant.opinionLabsKey)) {
						String key = cursor.getString(0);
						LocalStorageConstant.opinionLabsUserId = key.substring(11, key.length());
						LocalStorageConstant.opinionLabsNoOfdays = cursor.getInt(2);
					} else if (cursor.getString(0).equals(LocalStorageConstant.spEnabledKey)) {
						// Blob values are deserialized, and parseLuaTable then writes their
						// contents into LocalStorageConstant.
						byte[] blob = cursor.getBlob(2);
						try {
							deserialize(blob);
						} catch (ClassNotFoundException | IOException e) {
							// entries that cannot be read are skipped
						}
					} else if (cursor.getString(0).equals(LocalStorageConstant.uidDetailsKey)) {
						byte[] blob = cursor.getBlob(2);
						try {
							deserialize(blob);
						} catch (ClassNotFoundException | IOException e) {
							// entries that cannot be read are skipped
						}
					}
				} while (cursor.moveToNext());
			}
		}
	}

	/**
	 * A table with an empty list is read as a map, and only non-null spToken and spUserId entries
	 * overwrite the stored values. A table with list entries is read as a list of tables instead,
	 * and it replaces userIdarrayList_v2 completely.
	 */
	public static void parseLuaTable(LuaTable table) {
		Vector vtr = table.list;
		Hashtable hashMap;
		Iterator it = vtr.iterator();
		if (vtr.isEmpty()) {
			hashMap = table.map;
			String tempSpToken = (String) hashMap.get("spToken");
			if (tempSpToken != null) {
				LocalStorageConstant.spToken = (String) hashMap.get("spToken");
				spTokenInNative = LocalStorageConstant.spToken;
			}
			String tempUserId = (String) hashMap.get("spUserId");
			if (tempUserId != null) {
				LocalStorageConstant.spUserId = (String) hashMap.get("spUserId");
			}
		} else {
			ArrayList<String> list = new ArrayList<>();
			while (it.hasNext()) {
				LuaTable table2 = (LuaTable) it.next();
				hashMap = table2.map;
				String tempString = (String) hashMap.get("userID");
				// Each id is wrapped in double quotes, so abc becomes "abc". A missing userID
				// becomes the quoted text null.
				String temp = "\"" + tempString + "\"";
				list.add(temp);
			}
			LocalStorageConstant.userIdarrayList_v2 = list;
		}
	}

	/**
	 * Reads a single object from the byte array and casts it to LuaTable before parsing. Stream
	 * errors and unknown classes are passed to the caller.
	 */
	public static void deserialize(byte[] data) throws IOException,
			ClassNotFoundException {
		DecompressibleInputStream decompressibleInputStream = new DecompressibleInputStream(
				new ByteArrayInputStream(data));
		LuaTable table;
		table = (LuaTable) decompressibleInputStream.readObject();
		decompressibleInputStream.close();
		parseLuaTable(table);
	}

	public static final String PREF_SYM_KEY_SP = "47cdb07198374cdd83655fd85d7be29b";
	public static final String PREF_SYM_KEY_FP = "d034cac1253c4850843c7cbabbef169g";
	public static final String PREF_SYM_KEY = "47cdb07198374cdd83655fd85d7be29a";
	public static final String PREF_SYM_IV_SP = "d034cac1253c4850843c7cbabbef169e";
	public static final String PREF_SYM_IV_FP = "d034cac1253c4850843c7cbabbef169f";
	public static final String PREF_SYM_IV = "d034cac1253c4850843c7cbabbef169d";

	/**
	 * The list and content readers both build their asset paths from these fields, so changing one
	 * moves both the listing and the reading.
	 */
	public static String bridgePath = "www/bridge";
	public static String cordovaPath = "www/cordova";
	public static String e2ePath = "www/e2e";
	public static String jsPath = "www/js";

	/**
	 * With no content object the action runs at once. Otherwise granted permissions are dropped,
	 * and when none remain the action runs at once. When some are still missing, a sheet is shown
	 * and the action runs only after its primary button is pressed.
	 */
	public static void handlePermissionDescription(Activity context, JSONObject compObj, final String[] permissionCodes, final Runnable action) {
		try {
			if (compObj == null) {
				if (action != null) {
					action.run();
				}
			} else {
				List<String> permissionList = new ArrayList<>();
				for (int i = 0; i < permissionCodes.length; i++) {
					permissionList.add(permissionCodes[i]);
				}
				removedAcceptedPermission(context, permissionList);
				if(CollectionUtils.isEmpty(permissionList)) {
					if (action != null) {
						action.run();
					}
				} else {
					List<CitiRecyclerItem> list = new ArrayList<>();
					String sectionPermissionStr = compObj.optString("Permissions");
					JSONArray sectionPermissionArr = new JSONArray(sectionPermissionStr);
					for (int i = 0; i < permissionList.size(); i++) {
						for (int j = 0; j < sectionPermissionArr.length(); j++) {
							JSONObject permissionObj = sectionPermissionArr.getJSONObject(j);
							// Matches by substring, so an entry whose key is "CAMERA" matches
							// "android.permission.CAMERA". A pending permission that matches
							// several entries adds several rows.
							if (permissionList.get(i).contains(permissionObj.optString("key"))) {
								list.add(new CitiRecyclerDataItem(62, permissionObj.optString("title"), permissionObj.optString("desc")));
							}
						}
					}
					// If the activity is finishing or destroyed, no sheet is shown and the action
					// never runs. The same holds when a JSONException is caught below.
					if (!context.isFinishing() && !context.isDestroyed()) {
						CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
						citiBottomSheet.createBottomSheet("PERMISSIONS", compObj.optString("Hdr_Permissions_100_Title"), compObj.optString("Hdr_Permissions_100_Desc"),
								list, AppResources.drawable.downarrow, compObj.optString("Lbl_Permissions_100_Understood"));
						citiBottomSheet.show();
						citiBottomSheet.setCanceledOnTouchOutside(false);
						citiBottomSheet.setPrimaryButtonClickListener(v -> {
							citiBottomSheet.dismiss();
							if (action != null) {
								action.run();
							}
						});
					}
				}
			}
		} catch (JSONException e) {
			Logger2.error(e.getMessage());
		}
	}

	private static void removedAcceptedPermission(Activity context, List<String> permissionCodes) {
		// iterate backwards so removing an entry does not skip the next one
		for (int i = permissionCodes.size() - 1; i >= 0; i--) {
			if (androidx.core.content.ContextCompat.checkSelfPermission(context, permissionCodes.get(i)) == PackageManager.PERMISSION_GRANTED) {
				permissionCodes.remove(permissionCodes.get(i));
			}
		}
	}
	/**
	 * False when either argument is null, so callers need no null checks of their own.
	 */
	public static boolean isPermissionDescriptionEnabled(CommonBaseViewModel commonBaseViewModel, RulesManager rulesManager) {
		return commonBaseViewModel != null && rulesManager != null && commonBaseViewModel.isPermissionDescriptionEnabled(rulesManager);
	}
	/**
	 * Passes the first emitted object to the callback and then disposes, so at most one value
	 * reaches it. Errors and completion dispose without calling the callback, and null arguments
	 * skip the request entirely.
	 */
	public static void getPermissionPopupContent(ContentApi contentApi, CommonBaseViewModel commonBaseViewModel, final PermissionContent runnable) {
		if (commonBaseViewModel != null && contentApi != null) {
			try {
				commonBaseViewModel.fetchPreloginPermissions(contentApi).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
					@Override
					public void onNext(JSONObject jsonObject) {
						if (runnable != null) {
							runnable.run(jsonObject);
						}
						dispose();
					}

					@Override
					public void onError(Throwable e) {
						dispose();
					}

					@Override
					public void onComplete() {
						dispose();
					}
				});
			} catch (Exception exception) {
				Logger2.error(exception.getMessage());
			}
		}
	}

	/**
	 * Exceptions from the masking call are logged under the given tag instead of reaching the
	 * caller.
	 */
	public static void glassboxMaskUnmaskViews(GlassboxManager glassboxManager, View view, String tag) {
		try {
			glassboxManager.maskUnmaskView(view, tag);
		} catch (Exception e) {
			Logger2.error(tag, e.getMessage());
		}
	}

	/**
	 * The "javascript:" prefix makes loadUrl run the script in the page that is currently loaded
	 * rather than navigate away.
	 */
	public static void loadScripts(WebView webView, final String script) {
		webView.loadUrl("javascript:" + script);
	}

	/**
	 * Callback used by getPermissionPopupContent to receive the fetched content object.
	 */
	public interface PermissionContent {
		void run(JSONObject jsonObject);
	}
}
