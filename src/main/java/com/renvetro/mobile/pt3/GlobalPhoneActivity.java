/*
 * Hosts the hybrid web app in a Cordova WebView and runs its startup. onCreate sets up the
 * WebView, moves an old stored token if needed and requests permissions; the permission result
 * then calls setupAfterPermissions, which gathers device data, builds GMPAppUtils.URL_LAUNCH and
 * loads the start page. Most state sits in static fields shared with the nested clients, the
 * background tasks and other classes, so sadObject, the permission flags and deviceId must be set
 * before the code that reads them runs. CustomWebViewClient serves many requests from bundled
 * assets, injects payload and device data into started pages, and turns certificate errors into
 * dialogs that close the app. A countdown timer, a background reachability check and
 * appVersionCheck decide when the no-network alert or the launch timer appears.
 */
package com.renvetro.mobile.pt3;

import network.NetworkIdentifierResolver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvetro.mobile.framework.cmamt.MobileAPI;
import com.renvetro.mobile.framework.security.device.helpers.DeviceHelper;
import com.renvetro.mobile.pt3.crop.ImageCropPicker;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.LocalStorageConstant;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import device.fingerprint.DeviceBindingHelper;
import app.logging2.Logger2;
import protect.hooks.LifecycleHooks;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;
import security.SecurityHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.inject.Inject;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GlobalPhoneActivity extends DroidGapWithCustomSplashScreen {

	static boolean awaitingFirstPage;
	/**
	 * Read only in onResume, which resets it to false on every resume, so setting it elsewhere
	 * suppresses the app-update trigger for a single resume.
	 */
	static boolean skipAppUpdateTrigger;
	/**
	 * Created by MobileInfoTask on a worker thread; onDestroy destroys it together with
	 * mobileApiBackup and ignores any exception from either call.
	 */
	static MobileAPI mobileApi;
	static MobileAPI mobileApiBackup;
	/**
	 * Result of the connectivity check in setupAfterPermissions; together with appCacheCompleted
	 * it chooses between the no-network alert and loading the start page.
	 */
	static boolean networkAvailable;
	/**
	 * Captured in onCreate after super.init so the static restrictScreenshot can reach the window;
	 * while it is null, restrictScreenshot does nothing.
	 */
	static Window activityWindow;

	public static Activity act;
	public static boolean alertInKilledApp;
	public static boolean appCacheCompleted;
	/**
	 * Starts true; appVersionCheck sets it false when it starts the launch timer for a first fetch
	 * or a changed version, and back to true when versions match or the check throws.
	 */
	public static boolean appCacheVersionUpdate = true;
	public static AlertDialog appUpdateMessage;
	/**
	 * Shared launch timer. startLaunchTimer cancels the running one before replacing it, and the
	 * no-network, unreachable-server and certificate-error paths cancel it so its onFinish does
	 * not raise the alert again.
	 */
	public static CountDownTimer applaunchcountDown;
	public static boolean bundleExists;
	public static boolean cacheUpdate;
	/**
	 * Request code whose permission results are passed on to OpenContact.
	 */
	public static final int contactPermRequestCode = 300;
	/**
	 * Set to this activity in onCreate; getPlatformFingerprint, sendRASPDetails and the dialog
	 * handlers go through it, so they need onCreate to have reached that assignment.
	 */
	public static CordovaActivity cordovaActivity;
	public static boolean firstLaunch;
	public static boolean isFirstLaunch;
	public static boolean isNotNetworkAvailable;
	/**
	 * Set when shouldOverrideUrlLoading starts another activity; onPause then skips clearing the
	 * clipboard and fields, onResume skips the update trigger, and onResume resets it to false.
	 */
	public static boolean isOtherActivity;
	public static boolean isSpLaunch;
	/**
	 * Read by onPause, onResume and the appVersionCheck error path; onPageStarted clears it when a
	 * marked page restarts.
	 */
	public static boolean pageFinished;
	/**
	 * Request code used by onCreate; only results for this code call setupAfterPermissions, and so
	 * start the actual launch.
	 */
	public static final int permsRequestCode = 200;
	public static CordovaPreferences preferences;
	/**
	 * Device data as JSON from MobileInfoTask, or built from the fallback string when a permission
	 * is denied; setupAfterPermissions and DeviceInfoTask read fields from it by key.
	 */
	public static JSONObject sadObject;
	public static boolean serverNotAvailable;
	/**
	 * Set from the factory call in setupAfterPermissions; when that call throws
	 * SecureStorageSDKException the field keeps its earlier value.
	 */
	public static com.cyvevex.obneza.sdk.utils.securestorage.b_2 storageSDK;
	public static WebView webView;

	/**
	 * These initial values, and those in the static block, come from StringIndexer lookups by key;
	 * setupAfterPermissions and DeviceInfoTask overwrite most of them once device data is
	 * collected.
	 */
	public static String payloadA = StringIndexer._getString("2441");
	static String versionCode = null;
	/**
	 * Replaced in onCreate and setupAfterPermissions by getSpTokenFromDB, which also copies a
	 * token read from the database into GMPAppUtils.spTokenInNative.
	 */
	private static String spToken = StringIndexer._getString("2443");
	/**
	 * Rebuilt in setupAfterPermissions from five parts joined by one separator.
	 */
	public static String SADParams = StringIndexer._getString("2444");
	public static String alertURL = StringIndexer._getString("2445");
	public static String appInstallationId = StringIndexer._getString("2446");
	public static String bbsId = StringIndexer._getString("2447");
	public static String cellId = StringIndexer._getString("2448");
	public static String channelNo = StringIndexer._getString("2449");
	public static String countryCode = StringIndexer._getString("2450");
	/**
	 * Stored in every device field that needs both permissions when either permission is denied,
	 * so the web side gets this value in place of real data.
	 */
	public static String defaultParamValue;
	public static String deviceAddressBookCount;
	public static String deviceCarrierCode;
	public static String deviceCountryCode;
	public static String deviceDispName;
	public static String deviceIPAddress;
	public static String deviceId;
	public static String deviceModel;
	public static String deviceOS;
	public static String deviceOSId;
	public static String deviceScreenSize;
	public static String deviceSystemName;
	public static String geoLocation;
	public static String geoLocationgeoAltitude;
	public static String geoLocationgeoAltitudeAccuracy;
	public static String geoLocationgeoHorizontalAccuracy;
	public static String geoLocationgeoLattitude;
	public static String geoLocationgeoLongtitude;
	public static String geoLocationgeoSpeed;
	public static String geoLocationgeoStatus;
	public static String geoLocationgeoTimestamp;
	public static String hardwareId;
	public static String id;
	public static String imei;
	public static String languages;
	public static String latestAppCacheVersion;
	public static String launchFlag;
	public static String locale;
	public static String locationAreaCode;
	public static String m_enrolled;
	public static String m_spUserId;
	public static String mobileCallerID;
	public static String mobileInfoJs;
	public static String mobileInfoSdk;
	public static String multitaskingSupported;
	public static String networkIdentifier;
	public static String phoneNo;
	public static String signalStrength;
	public static String simID;
	public static String ssId;
	public static String timeZone;
	public static String type;
	public static String vendorClientId;
	public static String wapClientID;
	public static String wifiMacAddress;
	public static String wifiNetworksDatasignalStrength;
	public static String wifiNetworksDatastationName;
	/**
	 * Permissions requested in onCreate; in onRequestPermissionsResult index 0 of the results sets
	 * phonePermGranted and index 1, when present, sets locationPermGranted.
	 */
	public static String[] perms;
	public static boolean locationPermGranted;
	public static boolean phonePermGranted;

	/**
	 * Every use is guarded by a null check, so the activity still runs when injection has not
	 * filled this field.
	 */
	@Inject
	AppFlowPerfLogger flowPerfLogger;
	/**
	 * Filled by loadStrings from string resources during setupAfterPermissions.
	 */
	private String firstResString;
	private String secondResString;
	private String thirdResString;
	String deviceMakeModel;
	String osVersion;
	SecurityHelper securityHelper;
	/**
	 * Both clients are created in onCreate but attached to the WebView only in
	 * setupAfterPermissions, so until permission results arrive the WebView keeps the clients the
	 * engine installed.
	 */
	private CustomWebViewClient webClient;
	private CustomWebChromeClient chromeClient;
	/**
	 * First opened in onCreate under one name, then replaced in setupAfterPermissions by
	 * preferences under another key; onResume and appVersionCheck read whichever is current when
	 * they run.
	 */
	private SharedPreferences prefs;
	/**
	 * Set in setupAfterPermissions and changed by onPageStarted; onResume compares it with the
	 * foreground status value to decide on the update trigger.
	 */
	private String currentVersion;
	private String deviceDpi;
	/**
	 * Picks the asset folder in getWebResourceResponseFromAsset; shouldInterceptRequest sets it
	 * for the intercepted-script marker and clears it for the static-asset markers.
	 */
	private boolean interceptedJs;
	/**
	 * Counts finished pages that match a marker and are not URL_LAUNCH; onPageStarted resets it
	 * when a marked page restarts.
	 */
	private int pageLoadCount;
	/**
	 * Always true after construction in this class, so setupAfterPermissions always runs its
	 * launch block.
	 */
	private boolean launchEnabled;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that builds the
	 * activity.
	 */
	final Handler uiHandler;
	String citiPassDetails;
	/**
	 * Ensures the script injection in onPageStarted runs once, until onPageStarted clears it for a
	 * restarted marked page.
	 */
	boolean scriptsInjected;
	/**
	 * Holds the validated deep-link text with its prefix, built in setupAfterPermissions or
	 * onNewIntent.
	 */
	String deepLinkParam;
	/**
	 * Counts onLoadResource calls; onPageStarted resets it together with pageLoadCount.
	 */
	int resourceLoadCount;
	/**
	 * One-shot flag set by shouldInterceptRequest for the CSS-reload marker and cleared by
	 * getWebResourceResponseFromAsset when it serves the next file from the reload folder.
	 */
	private boolean pendingCssReload;
	/**
	 * One-shot flag like pendingCssReload, set for the script-reload marker; the CSS flag wins
	 * when both are set.
	 */
	private boolean pendingJsReload;
	/**
	 * Chosen by locale in onCreate between two sets of string resources.
	 */
	String alertTitle;
	String alertMessage;
	/**
	 * Built once in the constructor. An AsyncTask can execute only once, so a second call to
	 * setupAfterPermissions gets IllegalStateException from execute, which is caught there.
	 */
	AsyncTask<Void, Void, Boolean> serverCheckTask;

	static {
		// Defaults for the device fields until DeviceInfoTask replaces them from sadObject or
		// defaultParamValue.
		deviceAddressBookCount = StringIndexer._getString("2452");
		deviceCarrierCode = StringIndexer._getString("2453");
		deviceCountryCode = StringIndexer._getString("2454");
		deviceDispName = StringIndexer._getString("2455");
		deviceIPAddress = StringIndexer._getString("2456");
		deviceModel = StringIndexer._getString("2458");
		deviceOS = StringIndexer._getString("2459");
		deviceOSId = StringIndexer._getString("2460");
		deviceScreenSize = StringIndexer._getString("2461");
		deviceSystemName = StringIndexer._getString("2462");
		geoLocation = StringIndexer._getString("2463");
		geoLocationgeoAltitude = StringIndexer._getString("2464");
		geoLocationgeoAltitudeAccuracy = StringIndexer._getString("2465");
		geoLocationgeoHorizontalAccuracy = StringIndexer._getString("2466");
		geoLocationgeoLattitude = StringIndexer._getString("2467");
		geoLocationgeoLongtitude = StringIndexer._getString("2468");
		geoLocationgeoSpeed = StringIndexer._getString("2469");
		geoLocationgeoStatus = StringIndexer._getString("2470");
		geoLocationgeoTimestamp = StringIndexer._getString("2471");
		hardwareId = StringIndexer._getString("2472");
		id = StringIndexer._getString("2473");
		imei = StringIndexer._getString("2474");
		languages = StringIndexer._getString("2475");
		launchFlag = StringIndexer._getString("2477");
		locale = StringIndexer._getString("2478");
		locationAreaCode = StringIndexer._getString("2479");
		m_enrolled = StringIndexer._getString("2480");
		m_spUserId = StringIndexer._getString("2481");
		mobileCallerID = StringIndexer._getString("2482");
		mobileInfoJs = StringIndexer._getString("2483");
		mobileInfoSdk = StringIndexer._getString("2484");
		multitaskingSupported = StringIndexer._getString("2485");
		networkIdentifier = StringIndexer._getString("2486");
		phoneNo = StringIndexer._getString("2487");
		signalStrength = StringIndexer._getString("2488");
		simID = StringIndexer._getString("2489");
		ssId = StringIndexer._getString("2490");
		timeZone = StringIndexer._getString("2491");
		type = StringIndexer._getString("2492");
		vendorClientId = StringIndexer._getString("2493");
		wapClientID = StringIndexer._getString("2494");
		wifiMacAddress = StringIndexer._getString("2495");
		wifiNetworksDatasignalStrength = StringIndexer._getString("2496");
		wifiNetworksDatastationName = StringIndexer._getString("2497");
		// A single-element array, so the results normally hold only index 0 and
		// locationPermGranted keeps its start value.
		perms = new String[] { StringIndexer._getString("2498") };
		// Both flags start true and change only when permission results arrive; every sadObject
		// lookup needs both to be true.
		locationPermGranted = true;
		phonePermGranted = true;
		defaultParamValue = StringIndexer._getString("2499");
	}

	/**
	 * Sets instance defaults and builds serverCheckTask; nothing here touches views or resources,
	 * since the activity is not yet attached to a context.
	 */
	public GlobalPhoneActivity() {
		// Every string default below shares the single value looked up here.
		String empty = StringIndexer._getString("2500");
		deviceDpi = empty;
		interceptedJs = false;
		pageLoadCount = 0;
		launchEnabled = true;
		uiHandler = new Handler();
		citiPassDetails = empty;
		scriptsInjected = false;
		deepLinkParam = empty;
		resourceLoadCount = 0;
		pendingCssReload = false;
		pendingJsReload = false;
		alertTitle = empty;
		alertMessage = empty;
		// Checks that the launch URL answers before the app cache is complete
		serverCheckTask = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					BasicHttpParams httpParams = new BasicHttpParams();
					// Sends one GET to GMPAppUtils.URL_LAUNCH and counts only status 200 as
					// reachable. The request runs on a worker thread, so URL_LAUNCH must be built
					// before execute, which setupAfterPermissions does.
					if (new DefaultHttpClient(httpParams).execute(new HttpGet(GMPAppUtils.URL_LAUNCH)).getStatusLine()
							.getStatusCode() != 200) {
						return Boolean.FALSE;
					}
				} catch (ConnectTimeoutException e) {
					return Boolean.FALSE;
				} catch (UnknownHostException e) {
					return Boolean.FALSE;
				} catch (Exception e) {
					return Boolean.TRUE;
				}
				return Boolean.TRUE;
			}

			@Override
			protected void onPostExecute(Boolean reachable) {
				// onPostExecute runs on the UI thread, so the alert and the timer cancel happen
				// there; a reachable result changes nothing.
				if (!reachable) {
					serverNotAvailable = true;
					applaunchNoNetworkAlert();
					// Cancelled so the launch timer's onFinish does not show the same alert a
					// second time.
					if (applaunchcountDown != null) {
						applaunchcountDown.cancel();
					}
				}
			}
		};
	}

	/**
	 * showExitDialog.
	 *
	 * @param dialogContent
	 *            String
	 * @param buttonName
	 *            String
	 */
	private void showExitDialog(final String dialogTitle,
			final String dialogContent, final String buttonName) {
		// Builds a non-cancelable dialog whose one button finishes cordovaActivity and sends the
		// task to the back. With setCancelable(false) the back key and outside taps do not dismiss
		// it, so the cancel listener is reached only by a cancel call in code; both paths end the
		// same way.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(dialogTitle);
		builder.setMessage(dialogContent);
		builder.setCancelable(false);
		final String ok = buttonName;
		builder.setNegativeButton(ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface arg0,
							final int arg1) {
						arg0.dismiss();
						cordovaActivity.finish();
						moveTaskToBack(false);
					}
				});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				cordovaActivity.finish();
				moveTaskToBack(false);
			}
		});

		builder.create();
		builder.show();
	}

	/**
	 * Replaces any running launch timer with a 180-second one ticking each second, then calls show
	 * on the WebView. If nothing cancels it, LaunchCountDownTimer.onFinish raises the no-network
	 * alert; appVersionCheck posts this method with runOnUiThread because it also drives the view.
	 */
	private void startLaunchTimer() {
		if (applaunchcountDown != null) {
			applaunchcountDown.cancel();
		}
		// 180000 ms is 180 seconds; the 1000 ms ticks do nothing because onTick is empty.
		applaunchcountDown = new LaunchCountDownTimer(180000L, 1000L);
		applaunchcountDown.start();
		show(webView, true, true);
	}

	/**
	 * Marks the network as missing, shows the alert and cancels the launch timer so its onFinish
	 * cannot show the alert again.
	 */
	private void showNoNetworkAlert() {

		isNotNetworkAvailable = true;
		applaunchNoNetworkAlert();

		if (applaunchcountDown != null) {
			applaunchcountDown.cancel();
		}
	}

	/**
	 * Like showExitDialog, but cancelable and with a button that first starts an activity for the
	 * given URL with the looked-up action. Cancelling finishes the app without opening the URL.
	 */
	private void showRedirectDialog(final String dialogTitle,
			final String dialogContent, final String buttonName,
			final String url) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialogTitle);
		builder.setMessage(dialogContent);
		builder.setCancelable(true);
		final String ok = buttonName;
		builder.setNegativeButton(ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface arg0,
							final int arg1) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(StringIndexer._getString("2128"), uri);
						startActivity(intent);
						cordovaActivity.finish();
						moveTaskToBack(false);
					}
				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				cordovaActivity.finish();
				moveTaskToBack(false);
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * getPlatformFingerprint : Generates the fingerprint used by the secure storage
	 *
	 * @return String
	 */
	public static String getPlatformFingerprint() {
		// Needs cordovaActivity for the application context. When the binding helper throws
		// DeviceBindingSDKException, a fixed fallback string is returned, and
		// setupAfterPermissions then opens secure storage with that value.
		try {
			return DeviceBindingHelper.computeFingerprint(
					StringIndexer._getString("2501"), cordovaActivity.getApplicationContext());
		} catch (DeviceBindingSDKException e) {
			return StringIndexer._getString("2502");
		}
	}

	/**
	 * is Package Installed
	 *
	 * @param packageName
	 *            String
	 * @return boolean
	 */
	private boolean isPackageInstalled(final String packageName) {
		// Only whether getPackageInfo throws matters; the flag argument changes what detail is
		// returned, not whether the lookup succeeds, and NameNotFoundException gives false.
		final PackageManager pm = getApplicationContext()
				.getPackageManager();
		boolean installed = true;
		try {
			pm.getPackageInfo(packageName, 1);
		} catch (final PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Copies four values from GlobalConstants into the static fields that onPageStarted puts into
	 * the injected message; setupAfterPermissions calls it only when the stored bundle flag is
	 * true.
	 */
	private void loadPayloadFromConstants() {
		type = GlobalConstants.payload_type;
		id = GlobalConstants.payload_alert_id;
		payloadA = GlobalConstants.payload_A;
		alertURL = GlobalConstants.alert_URL;
	}

	/**
	 * Checks the build tags for a flagged marker
	 *
	 * @return boolean
	 */
	private boolean hasFlaggedBuildTags() {
		// Returns true when Build.TAGS contains the looked-up marker; null tags or any exception
		// give false. One of four checks in onCreate whose result turns on restrictScreenshot.
		try {
			final String tags = Build.TAGS;
			if (tags != null && tags.contains(StringIndexer._getString("2503"))) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * FLAG_SECURE keeps the window out of screenshots and non-secure displays; the static form
	 * lets other classes call it once onCreate has captured the window.
	 */
	public static void restrictScreenshot() {
		if (activityWindow != null) {
			activityWindow.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Runs the check command and reports whether it printed anything
	 *
	 * @return boolean
	 */
	private boolean commandReturnsOutput() {
		// Runs a two-element command and returns true when it prints at least one line to standard
		// output. If starting the process or reading fails, the process is destroyed and false is
		// returned.
		Process process = null;
		String line;
		try {
			process = Runtime.getRuntime().exec(new String[] { StringIndexer._getString("2504"),
					StringIndexer._getString("2505") });
			// Only the first output line is read; the process is destroyed right after without
			// waiting for it to exit.
			line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		} catch (Throwable t) {
			if (process != null) {
				process.destroy();
			}
			return false;
		}
		process.destroy();
		return line != null;
	}

	/**
	 * Static so plugins can call it. When the WebView exists and the plugin's details flag is set,
	 * it posts a loadUrl to the UI thread, since WebView methods must run there; other cases are
	 * only logged.
	 */
	public static void sendRASPDetails() {

		if (webView != null) {
			try {
				if (VascoPlugin.getVascoDetailsCalled) {
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							webView.loadUrl(StringIndexer._getString("2394"));
						}
					};
					cordovaActivity.runOnUiThread(runnable);
					LogUtil.debug(CordovaActivity.TAG, StringIndexer._getString("2506"));
				}
			} catch (Exception e) {
				LogUtil.debug(CordovaActivity.TAG, StringIndexer._getString("2507") + e.getMessage());
			}
		} else {
			LogUtil.debug(CordovaActivity.TAG, StringIndexer._getString("2508"));
		}
	}

	/**
	 * Checks whether any of the flagged packages is installed
	 *
	 * @return boolean
	 */
	private boolean hasFlaggedPackages() {
		// Stops at the first installed package because of the short-circuit or; an exception gives
		// false.
		try {
			return (isPackageInstalled(StringIndexer._getString("2509"))
					|| isPackageInstalled(StringIndexer._getString("2510"))
					|| isPackageInstalled(StringIndexer._getString("2511")));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks whether any of the flagged files exists
	 *
	 * @return boolean
	 */
	private boolean hasFlaggedFiles() {
		// Checks nine fixed paths in order and returns true at the first that exists; an exception
		// ends the check with false.
		try {
			String[] sFilenames = new String[] { StringIndexer._getString("2512"), StringIndexer._getString("2513"),
					StringIndexer._getString("2514"), StringIndexer._getString("2515"),
					StringIndexer._getString("2516"), StringIndexer._getString("2517"),
					StringIndexer._getString("2518"), StringIndexer._getString("2519"),
					StringIndexer._getString("2520") };
			File file;
			for (String filename : sFilenames) {
				file = new File(filename);
				if (file.exists()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * load Local Storage Db
	 *
	 * @param context
	 *            Context
	 */
	private void loadLocalStorageDb(final Context context) {
		// Resolves the database path by name and hands it to GMPAppUtils, which fills
		// LocalStorageConstant; setupAfterPermissions calls this only while the migration-done key
		// is absent.
		String dbPath = context.getDatabasePath(StringIndexer._getString("2521")).getAbsolutePath();
		GMPAppUtils.loadDataFromLocalStorageDB(context, dbPath);
	}

	/**
	 * load NetworkIdentifier
	 */
	private void loadNetworkIdentifier() {
		// Resolves the identifier from the application context and stores it in the static field
		// that onPageStarted puts into the injected message.
		NetworkIdentifierResolver resolver = new NetworkIdentifierResolver();
		networkIdentifier = resolver.resolve(getApplicationContext());
	}

	/**
	 * Checks every part of the deep link parameters against the filter pattern
	 * return true if all parts match, else false
	 */
	private boolean isValidParam(String params) {

		// Splits the input into tokens, each token into values, and needs every value to match the
		// pattern; one failing value rejects the whole string, and null or empty input is
		// rejected. Both split arguments are regular expressions, and two adjacent separators give
		// an empty value that passes only if the pattern matches empty text.
		if (TextUtils.isEmpty(params)) return false;

		String[] paramTokens = params.split(StringIndexer._getString("2522"));

		for (String param : paramTokens) {
			String[] rParams = param.split(StringIndexer._getString("2523"));

			for (String value : rParams) {
				Boolean ruleMatch = value.matches(StringIndexer._getString("2524"));

				if (!ruleMatch) return false;
			}
		}
		return true;
	}

	/**
	 * load Strings For OSAlertBanner
	 */
	private void loadStrings() {
		// Reads three strings from resources; runs during setupAfterPermissions before the launch
		// block.
		firstResString = this.getResources().getString(R.string.confirm);
		secondResString = this.getResources().getString(R.string.response_url);
		thirdResString = this.getResources().getString(R.string.Alert_Connecting);
	}

	/**
	 * Compares the app cache version published on the server with the last
	 * fetched one
	 */
	public void appVersionCheck() {

		// Each call starts a new thread, so repeated calls from onResume and setupAfterPermissions
		// can run at once. UI work is posted with runOnUiThread, while the static flags are
		// written straight from this worker thread.
		new Thread(new Runnable() {
			@Override
			public void run() {

				BufferedReader br = null;
				String sCurrentLine = null;

				String strLastFetchedAppCacheVersion = StringIndexer._getString("2142");
				try {

					// The early timer starts only for a first-ever check: no stored version yet,
					// cache not complete, Wi-Fi not connected, and the network class equal to the
					// looked-up value.
					if (!prefs.contains(strLastFetchedAppCacheVersion)
							&& !appCacheCompleted
							&& !((ConnectivityManager) getSystemService(StringIndexer._getString("2143")))
									.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()
							&& StringIndexer._getString("2144")
									.equalsIgnoreCase(NetworkDetails.getNetworkClass(getApplicationContext()))) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								startLaunchTimer();
							}
						});

						firstLaunch = true;
						appCacheVersionUpdate = false;
					}

					String latestVersionURL;

					// The version URL depends on screen density: two named density values each
					// have their own URL, and any other value uses the third.
					String density = GMPAppUtils.getDeviceDpi(getApplicationContext());
					if (density.equalsIgnoreCase(StringIndexer._getString("2145"))) {
						latestVersionURL = StringIndexer._getString("2146");
					} else if (density.equalsIgnoreCase(StringIndexer._getString("2147"))) {
						latestVersionURL = StringIndexer._getString("2148");
					} else {
						latestVersionURL = StringIndexer._getString("2149");
					}
					URL versionUrl = new URL(
							latestVersionURL);

					br = new BufferedReader(
							new InputStreamReader(versionUrl.openStream()));

					// Reads line by line until a line contains the version marker; that whole
					// trimmed line is taken as the server version.
					while ((sCurrentLine = br.readLine().trim()) != null) {
						if (sCurrentLine.contains(StringIndexer._getString("2150"))) {
							latestAppCacheVersion = sCurrentLine;

							// With no stored version, the server version is saved only when the
							// cache is already complete, and the loop stops either way.
							if (!prefs.contains(strLastFetchedAppCacheVersion)) {

								if (appCacheCompleted) {
									firstLaunch = false;
									appCacheVersionUpdate = true;

									SharedPreferences.Editor editor = prefs.edit();
									editor.putString(strLastFetchedAppCacheVersion, sCurrentLine);
									editor.commit();
								}

								break;
							} else {

								String sLastFetchedVersion = PreferenceUtils.getString(prefs,
										strLastFetchedAppCacheVersion, StringIndexer._getString("2151"));
								firstLaunch = false;

								// A stored version equal to the server line, ignoring case, means
								// no update. A different one, for example stored "V1" and server
								// "V2", marks cacheUpdate and starts the 180-second timer on the
								// UI thread.
								if (sLastFetchedVersion
										.equalsIgnoreCase(sCurrentLine)) {
									appCacheVersionUpdate = true;
									break;
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											cacheUpdate = true;
											startLaunchTimer();
											appCacheVersionUpdate = false;
										}
									});
									break;
								}

							}

						}
					}
				} catch (Exception e) {
					// Any exception while connecting or reading ends here; the UI thread calls
					// hide only when a page has already finished.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (pageFinished) {
								hide();
							}
						}
					});
					// Counts a failed check as no update, so the launch goes on without the timer.
					appCacheVersionUpdate = true;
				} finally {
					// Closing runs whether the loop ended normally or by exception; a close
					// failure is only logged.
					try {
						if (br != null)
							br.close();
					} catch (IOException ex) {
						Logger2.error(ex.getMessage());
					}
				}
			}
		}).start();
	}

	/**
	 * clear ClipBoard
	 * @param context Context
	 */
	@TargetApi(11)
	public void clearClipBoard(Context context) {
		// Replaces the primary clip with a plain-text clip whose label and text are the same
		// looked-up string, so text the user copied is overwritten. onPause calls it when the app
		// leaves the foreground.
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(StringIndexer._getString("2525"));
		String label = StringIndexer._getString("2526");
		ClipData clip = ClipData.newPlainText(label, label);
		clipboard.setPrimaryClip(clip);
	}

	public String getSpTokenFromDB(Context context) {
		// Only when the database file exists is the token read through DbHelperHandler and copied
		// into GMPAppUtils.spTokenInNative; otherwise the method returns whatever spTokenInNative
		// already holds.
		if (context.getDatabasePath(StringIndexer._getString("2527")).exists()) {
			DbHelperHandler dh = new DbHelperHandler(context);
			spToken = dh.getSptoken();
			GMPAppUtils.spTokenInNative = spToken;
		}

		return GMPAppUtils.spTokenInNative;
	}

	public String hideSp() {
		// Calls hide and returns a fixed looked-up string to the caller.
		hide();
		return StringIndexer._getString("2528");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 400 belongs to the image crop picker; the result still goes to super so Cordova
		// plugins receive it too.
		if (requestCode == 400) {
			ImageCropPicker imageCropPicker = ImageCropPicker.getInstance();
			imageCropPicker.onActivityResult(resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* handling for back press button */
	@Override
	public void onBackPressed() {
		// While the child browser is open, back closes it; otherwise the normal back handling runs
		// and the foreground flags are cleared.
		if (!ChildBrowser.browserOpen) {
			super.onBackPressed();
			GMPAppUtils.isForeground = false;
			GMPAppUtils.isCameFromBackground = StringIndexer._getString("2529");
		} else {
			ChildBrowser.closeDialog();
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// The lifecycle hooks run before the superclass, so they see the activity before Cordova
		// starts.
		LifecycleHooks.onCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		if (flowPerfLogger != null) {
			flowPerfLogger.setModuleName(StringIndexer._getString("2530"));
			flowPerfLogger.setPageName(StringIndexer._getString("2531"));
			flowPerfLogger.recordTheLog();
			flowPerfLogger.pushLogsToServer(true);
		}
		// super.init creates appView; the window is captured only after this point.
		super.init();
		activityWindow = getWindow();

		// The short-circuit stops at the first positive check, so the command is run only when the
		// build-tag check is negative.
		if (hasFlaggedBuildTags() || commandReturnsOutput()
				|| hasFlaggedPackages() || hasFlaggedFiles()) {
			restrictScreenshot();
		}

		boolean cordovaIsInit = (appView == null) ? false : true;

		// Without appView the rest is skipped, including the permission request, so
		// setupAfterPermissions never runs and no page is loaded.
		if (!cordovaIsInit)
			return;

		final SystemWebViewEngine engine = (SystemWebViewEngine) appView
				.getEngine();

		// Both clients wrap the same engine; they are attached to the WebView later in
		// setupAfterPermissions.
		webClient = new CustomWebViewClient(engine);
		chromeClient = new CustomWebChromeClient(engine);

		webView = (WebView) engine.getView();

		this.prefs = getSharedPreferences(
				StringIndexer._getString("2532"), Context.MODE_PRIVATE);
		String empty = StringIndexer._getString("2533");
		// A stored default locale wins; otherwise the system language code is used, and it later
		// becomes part of URL_LAUNCH.
		if (this.prefs.contains(GMPAppUtils.defaultLocale)) {
			locale = PreferenceUtils.getString(this.prefs,
					GMPAppUtils.defaultLocale, empty);
		} else {
			locale = Locale.getDefault().getLanguage();
		}

		// Check First launch
		if (!this.prefs.contains(GlobalConstants.launchedOnce)) {
			// The launched-once key is not written here, so this stays true until other code
			// stores that key.
			isFirstLaunch = true;
			launchFlag = StringIndexer._getString("2534");
		}

		// Check for un-migrated spToken
		if (PreferenceUtils.getString(this.prefs,
				StringIndexer._getString("2535"), empty).isEmpty()
				|| PreferenceUtils.getString(this.prefs,
						StringIndexer._getString("2536"), empty).isEmpty()) {
			// When either of the two stored values is empty and the database has an old token,
			// that old token is copied in through insertSptoken.
			DbHelperHandler dh = new DbHelperHandler(
					GlobalPhoneActivity.this);
			if (dh.checkToken() > 0) {
				final String finalOldSptok = dh.getOldSptoken();
				dh.insertSptoken(finalOldSptok);
			}
		}
		spToken = getSpTokenFromDB(getApplicationContext());
		// isSpLaunch is set only for a non-null token that differs, ignoring case, from the
		// looked-up empty value.
		if (spToken != null && !spToken.equalsIgnoreCase(empty)) {
			isSpLaunch = true;
		}
		// The string published in GMPAppUtils.isOldToken depends only on whether this preference
		// is empty.
		if (PreferenceUtils.getString(this.prefs,
				StringIndexer._getString("2537"), empty).isEmpty()) {
			GMPAppUtils.isOldToken = StringIndexer._getString("2538");
		} else {
			GMPAppUtils.isOldToken = StringIndexer._getString("2539");
		}

		show(webView, true, false);
		// Assigned after show; code that reads cordovaActivity before this line sees the value
		// from an earlier instance, if any.
		cordovaActivity = this;

		webView.clearHistory();
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// File access and DOM storage are turned on before UIUtils.enableBrowserSecurity, which
		// can change them further.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		UIUtils.enableBrowserSecurity(webView);

		webView.getSettings().setTextZoom(100);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// Restores any saved WebView history from the bundle passed to onCreate.
		webView.restoreState(savedInstanceState);

		// A locale containing the looked-up marker selects the _ZH resource strings for the
		// network dialog.
		if (locale.contains(StringIndexer._getString("2540"))) {
			alertTitle = this.getResources().getString(
					R.string.fatalerror_networkdialog_dialogTitle_ZH);
			alertMessage = this.getResources().getString(
					R.string.fatalerror_networkdialog_dialogTitle_offline_msg_ZH);
		} else {
			alertTitle = this.getResources().getString(
					R.string.fatalerror_networkdialog_dialogTitle);
			alertMessage = this.getResources().getString(
					R.string.fatalerror_networkdialog_dialogTitle_offline_msg);
		}

		// Request Permission
		requestPermissions(perms, permsRequestCode);

		Handler handler = new Handler();
		// Runs 100 ms later on this thread's looper and only fetches a plugin by name from
		// appView's plugin manager.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				TmxPlugin tmxplugin = (TmxPlugin) appView.getPluginManager()
						.getPlugin(StringIndexer._getString("1850"));
			}
		}, 100L);
	}

	@Override
	public void onDestroy() {
		// The two destroy calls share one try, so an exception from either, for example when
		// MobileInfoTask never ran, is ignored.
		super.onDestroy();

		try {
			mobileApi.destroy();
			mobileApiBackup.destroy();
		} catch (Exception e) {

		}

		GMPAppUtils.isForeground = false;
		GMPAppUtils.isCameFromBackground = StringIndexer._getString("2541");

		if (applaunchcountDown != null) {
			applaunchcountDown.cancel();
		}
		if (cordovaActivity != null) {
			cordovaActivity.finish();
		}

		// Ending the process means none of the static fields above keep their values into the next
		// launch.
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Uses the same deep-link parsing as setupAfterPermissions but loads a page built around
		// the parameter instead of changing URL_LAUNCH. For "A" + key + "B" the parameter is "B";
		// a missing part throws ArrayIndexOutOfBoundsException, which the empty catch swallows.
		Uri data = intent.getData();
		if (data != null) {
			String deepLinkKey = StringIndexer._getString("2542");
			if (data.toString().contains(deepLinkKey)) {
				String[] escapeEx = data.toString().split(deepLinkKey);
				try {
					String escapeParam = escapeEx[1];
					boolean isValidURlParam = isValidParam(escapeParam);
					if (isValidURlParam) {
						deepLinkParam = StringIndexer._getString("2543") + escapeParam;
						super.loadUrl(StringIndexer._getString("2544") + deepLinkParam
								+ StringIndexer._getString("2545"));
					}
					// The child browser is closed whenever the key is present, even if the
					// parameter failed validation.
					if (ChildBrowser.browserOpen) {
						ChildBrowser.closeDialog();
					}
				} catch (Exception e1) {

				}
			}
		}
	}

	@Override
	protected void onPause() {
		// When a page has finished and no external activity was launched, the clipboard is cleared
		// and two scripts run in the page before super.onPause.
		LifecycleHooks.onPause(this);
		GMPAppUtils.isForeground = false;
		GMPAppUtils.isCameFromBackground = StringIndexer._getString("2546");

		if (!isOtherActivity && pageFinished) {
			clearClipBoard(getApplicationContext());
			appView.loadUrl(StringIndexer._getString("2547"));
			appView.loadUrl(GlobalConstants.clearFields);
		}

		super.onPause();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The request code and the permission names are logged before handling.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (flowPerfLogger != null) {
			flowPerfLogger.setErrorModuleName(StringIndexer._getString("2548"));
			flowPerfLogger.setErrorPageName(StringIndexer._getString("2549"));
			flowPerfLogger.setError(requestCode + StringIndexer._getString("2550")
					+ String.join(StringIndexer._getString("2551"), permissions));
			flowPerfLogger.recordTheLog();
			flowPerfLogger.pushLogsToServer(true);
		}

		switch (requestCode) {
			case permsRequestCode:
				if (grantResults.length > 0) {
					// A missing entry leaves the flag at its earlier value, which starts as true.
					phonePermGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
				}
				if (grantResults.length > 1) {
					locationPermGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
				}

				// Runs whether or not the permissions were granted; a denial only makes
				// setupAfterPermissions and DeviceInfoTask use default values.
				setupAfterPermissions();
				break;
			case contactPermRequestCode:
				try {
					// A null OpenContact.openContact throws inside the try and the result is
					// dropped.
					OpenContact workerClass = OpenContact.openContact;
					workerClass.onRequestPermissionResult(requestCode, permissions, grantResults);
				} catch (Exception e) {}
				break;
			// Both request codes are passed to the image crop picker; exceptions are ignored.
			case 505:
			case 506:
				try {
					ImageCropPicker imageCropPicker = ImageCropPicker.getInstance();
					imageCropPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
				} catch (Exception e) {}
				break;
		}
	}

	@Override
	protected void onResume() {
		LifecycleHooks.onResume(this);
		GMPAppUtils.isForeground = true;
		String foregroundStatus = StringIndexer._getString("2552");
		GMPAppUtils.isCameFromBackground = foregroundStatus;
		// Network and update checks run only after a page has finished. A stored value different
		// from the looked-up constant starts appVersionCheck; an equal value runs the resume
		// script instead.
		if (pageFinished) {
			if (GMPAppUtils.isNetworkAvaiable(getApplicationContext())) {

				String localStorageFP = PreferenceUtils.getString(this.prefs,
						StringIndexer._getString("2553"), StringIndexer._getString("2554"));

				if (!StringIndexer._getString("2555").equals(localStorageFP)) {
					appVersionCheck();
				} else {
					if (appView != null)
						appView.loadUrl(GlobalConstants.M63_ONRESUME_CALL);
				}
			}

			// The update trigger needs a version different from the foreground status, no external
			// activity in progress and no skip request.
			if (!currentVersion.equalsIgnoreCase(foregroundStatus) && !isOtherActivity && !skipAppUpdateTrigger) {
				appView.loadUrl(GlobalConstants.triggerAppUpdateUrl);
			}
		}

		// These resets and the background-status script run on every resume, whether or not a page
		// has finished.
		skipAppUpdateTrigger = false;
		appView.loadUrl(GlobalConstants.setBackgroundStatusUrl);
		isOtherActivity = false;
		super.onResume();

	}

	@Override
	protected void onStop() {

		super.onStop();
		GMPAppUtils.isForeground = false;
		GMPAppUtils.isCameFromBackground = StringIndexer._getString("2556");
	}

	void setupAfterPermissions() {
		// The looked-up TAG string is also the fallback for sadObject and for m_spUserId and
		// m_enrolled.
		String TAG = StringIndexer._getString("2557");
		act = this;

		Properties props = new Properties();
		props.setProperty(StringIndexer._getString("2558"), String.valueOf(2));

		try {
			// execute(...).get() blocks the calling thread until MobileInfoTask finishes, so
			// sadObject is ready before DeviceInfoTask starts below.
			if (phonePermGranted && locationPermGranted) {
				MobileInfoTask mobileInfoTask = new MobileInfoTask();

				String sad = mobileInfoTask.execute(
						props).get();
				// If the text does not parse as JSON, the empty catch leaves sadObject and
				// mobileInfoSdk at their earlier values.
				sadObject = new JSONObject(sad);
				mobileInfoSdk = sad;
			} else {
				sadObject = new JSONObject(TAG);
			}
		} catch (Exception e) {
		}

		// Request interception, page injection and the certificate dialogs start from here.
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(chromeClient);

		setTheme(android.R.style.Theme_Holo_Light);

		securityHelper = new SecurityHelper();

		preferences = Config.getPreferences();

		try {

			String platformFingerprint = getPlatformFingerprint();
			// Storage is opened with the fingerprint, the storage file name and a value of 15000;
			// the result is kept in the static storageSDK.
			storageSDK = com.cyvevex.obneza.sdk.utils.securestorage.b_2.m(
					GlobalConstants.secureStorageFile,
					platformFingerprint,
					15000, getApplicationContext());

		} catch (SecureStorageSDKException e) {
			LogUtil.debug(StringIndexer._getString("2560"),
					StringIndexer._getString("2559")
							+ e.getMessage());
		}

		try {
			CookieManager cm = CookieManager.getInstance();
			// A null callback means the session cookies are removed without waiting for the
			// result.
			cm.removeSessionCookies(null);
		} catch (Exception e) {

		}

		hardwareId = GMPAppUtils.getDeviceId(getApplicationContext());
		// Runs on a worker thread and reads sadObject and the permission flags, so both must be
		// set before this call.
		DeviceInfoTask deviceinfotask = new DeviceInfoTask();
		deviceinfotask.execute(TAG);

		// From here on this.prefs points at the second preferences file, which the later launch
		// keys are read from.
		prefs = this.getSharedPreferences(StringIndexer._getString("2561"),
				Context.MODE_PRIVATE);

		citiPassDetails = CitiPassPlugin.getSerialNo(cordovaActivity);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		String enabledValue = StringIndexer._getString("2562");
		if (!this.prefs.contains(GlobalConstants.migrationDone)) {

			loadLocalStorageDb(getApplicationContext());

			// Both values set means the stored user id is used and enrollment is marked with
			// enabledValue; otherwise both fields get the TAG fallback.
			if (LocalStorageConstant.spToken != null && LocalStorageConstant.spUserId != null) {

				m_spUserId = LocalStorageConstant.spUserId;
				m_enrolled = enabledValue;
			} else {

				m_spUserId = TAG;
				m_enrolled = TAG;
			}
		} else {
			m_spUserId = TAG;
			m_enrolled = TAG;
		}

		loadStrings();
		if (launchEnabled) {
			versionCode = GMPAppUtils
					.getVersionCode(getApplicationContext());

			GMPAppUtils.isForeground = true;
			GMPAppUtils.isCameFromBackground = StringIndexer._getString("2563");
			// currentVersion gets the same value as m_enrolled above; onPageStarted and onResume
			// compare against it later.
			currentVersion = enabledValue;
			bundleExists = this.prefs.getBoolean(StringIndexer._getString("2564"), false);

			if (bundleExists) {
				loadPayloadFromConstants();
			}
			loadNetworkIdentifier();
			spToken = getSpTokenFromDB(getApplicationContext());
			deviceId = GMPAppUtils
					.getDeviceId(getApplicationContext());
			deviceDpi = GMPAppUtils
					.getDeviceDpi(getApplicationContext());

			// SADParams is manufacturer, brand, one sadObject value, version name and a second
			// sadObject value joined by the separator. For "M", "B", "x", "V", "y" with separator
			// S it reads "MSBSxSVSy"; a denied permission puts defaultParamValue in the third and
			// fifth slots.
			StringBuilder sb = new StringBuilder();
			String separator = StringIndexer._getString("2565");
			sb.append(GMPAppUtils.getManufacturerName()).append(separator)
					.append(GMPAppUtils.getBrandName()).append(separator);
			if (phonePermGranted && locationPermGranted) {
				try {
					sb.append(sadObject.getString(StringIndexer._getString("2566")));
				} catch (Exception e) {
					sb.append(TAG);
				}
			} else {
				sb.append(defaultParamValue);
			}
			sb.append(separator).append(GMPAppUtils.getVersionCodeName())
					.append(separator);
			if (phonePermGranted && locationPermGranted) {
				try {
					sb.append(sadObject.getString(StringIndexer._getString("2567")));
				} catch (Exception e) {
					sb.append(TAG);
				}
			} else {
				sb.append(defaultParamValue);
			}

			SADParams = sb.toString();

			if (phonePermGranted && locationPermGranted) {
				try {
					// A missing key gives the TAG fallback, a denied permission gives
					// defaultParamValue.
					simID = sadObject.getString(StringIndexer._getString("2568"));
				} catch (Exception e) {
					simID = TAG;
				}
			} else {
				simID = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					mobileCallerID = sadObject.getString(StringIndexer._getString("2569"));
				} catch (Exception e) {
					mobileCallerID = TAG;
				}
			} else {
				mobileCallerID = defaultParamValue;
			}

			deviceIPAddress = DeviceHelper.getDeviceIPAddress();
			timeZone = GMPAppUtils.getTimezone();
			String replacePattern = StringIndexer._getString("2570");
			String replacement = StringIndexer._getString("2571");
			// Each regex match in manufacturer and model is replaced, and the two are joined by
			// the same replacement string.
			deviceMakeModel = Build.MANUFACTURER.replaceAll(replacePattern,
					replacement) + replacement +
					Build.MODEL.replaceAll(replacePattern, replacement);
			osVersion = Build.VERSION.RELEASE;

			// Debugging of WebView contents follows the app-wide setting in WebViewDebugUtils.
			WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());

			appCacheCompleted = this.prefs.getBoolean(StringIndexer._getString("2572"), false);

			// A 75-second timer; startLaunchTimer can later replace it with the 180-second one.
			applaunchcountDown = new LaunchCountDownTimer(75000L, 1000L);
			applaunchcountDown.start();

			// deviceId, locale, deviceDpi and deviceMakeModel must already be set, since they are
			// copied into the URL here; serverCheckTask later requests this same URL.
			GMPAppUtils.URL_LAUNCH = StringIndexer._getString("2573")
					+ StringIndexer._getString("2574") + StringIndexer._getString("2575")
					+ deviceId + StringIndexer._getString("2576") + locale
					+ StringIndexer._getString("2577") + deviceDpi + StringIndexer._getString("2578")
					+ deviceMakeModel + StringIndexer._getString("2579")
					+ StringIndexer._getString("2580") + StringIndexer._getString("2581")
					+ StringIndexer._getString("2582");

			String APP = PreferenceUtils.getString(this.prefs,
					StringIndexer._getString("2583"), StringIndexer._getString("2584"));
			String prodEnv = StringIndexer._getString("2585");

			// In the production environment the launch base is reduced to protocol, separator,
			// host and a suffix; a malformed URL leaves M63_URL_LAUNCH at its earlier value.
			if (prodEnv.equals(APP)) {

				try {
					final URL url = new URL(GMPAppUtils.URL_LAUNCH);
					GMPAppUtils.M63_URL_LAUNCH = url.getProtocol() + StringIndexer._getString("2586")
							+ url.getHost() + StringIndexer._getString("2587");
				} catch (Exception e) {

				}
			}

			Uri data = getIntent().getData();

			if (data != null) {
				String deepLinkKey = StringIndexer._getString("2588");
				// A valid deep-link parameter is appended to URL_LAUNCH, so both the reachability
				// check and a non-production load include it.
				if (data.toString().contains(deepLinkKey)) {
					String[] escapeEx = data.toString().split(deepLinkKey);

					try {
						if (isValidParam(escapeEx[1])) {
							deepLinkParam = StringIndexer._getString("2589") + escapeEx[1];
							GMPAppUtils.URL_LAUNCH = GMPAppUtils.URL_LAUNCH
									+ deepLinkParam;
						}

					} catch (Exception e) {

					}
				}
			}
			networkAvailable = GMPAppUtils
					.isNetworkAvaiable(getApplicationContext());

			// No network and no complete cache shows the alert and loads nothing. Otherwise the
			// page is loaded, and when the cache is incomplete the reachability check runs
			// alongside the load.
			if (!networkAvailable && !appCacheCompleted) {
				showNoNetworkAlert();
			} else {
				if (!appCacheCompleted) {
					try {
						serverCheckTask.execute(new Void[] { null, null, null });
					} catch (Exception e) {

					}
				}
				String currentCountryCode = AppConfigHelper.getCurrentCountryCode();
				String getCPrams;

				// A country code equal to the looked-up value gets a fixed parameter; any other
				// code is followed by a suffix.
				if (currentCountryCode.equalsIgnoreCase(StringIndexer._getString("2590"))) {
					getCPrams = StringIndexer._getString("2591");
				} else {
					getCPrams = currentCountryCode + StringIndexer._getString("2592");
				}
				StringBuilder sb1 = new StringBuilder();

				// Production loads from M63_URL_LAUNCH; other environments run appVersionCheck and
				// load from the full URL_LAUNCH with an extra suffix.
				if (prodEnv.equals(APP)) {
					sb1.append(GMPAppUtils.M63_URL_LAUNCH)
							.append(StringIndexer._getString("2593")).append(getCPrams);
				} else {
					appVersionCheck();
					sb1.append(GMPAppUtils.URL_LAUNCH)
							.append(StringIndexer._getString("2594")).append(getCPrams)
							.append(StringIndexer._getString("2595"));
				}
				super.loadUrl(sb1.toString());
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the hooks consume the event, the superclass never sees it; the same pattern is used
		// for onTouchEvent.
		boolean handled = LifecycleHooks.dispatchTouchEvent(event);
		return !handled ? super.dispatchTouchEvent(event) : handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = LifecycleHooks.onTouchEvent(event);
		return !handled ? super.onTouchEvent(event) : handled;
	}

	public class CustomWebViewClient extends SystemWebViewClient {

		public CustomWebViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		/**
		 * M63 jsOptimise
		 *
		 * Get Asset file name from given URL
		 *
		 * @param uri
		 *            Uri
		 * @return String
		 */
		private String getM63PathWithFileName(final Uri uri) {

			// Drops the first path segment and joins the rest with the separator. Segments [a, b,
			// c.js] give "b" + separator + "c.js"; a single segment gives an empty string.
			StringBuilder fileNameStringBuilder = null;
			List<String> segments = uri.getPathSegments();
			fileNameStringBuilder = new StringBuilder();

			for (int i = 0; i < segments.size(); i++) {

				if (i != 0) {

					fileNameStringBuilder.append(segments.get(i));

					if (i < segments.size() - 1) {

						fileNameStringBuilder
								.append(StringIndexer._getString("2215"));
					}

				}
			}
			return fileNameStringBuilder.toString();
		}

		/**
		 * M63 jsOptimise
		 *
		 * get WebResponseWithStream from asset
		 *
		 * @param requestUrl
		 *            String
		 * @return WebResourceResponse
		 */
		private WebResourceResponse getM63WebResourceResponseFromAsset(
				final String requestUrl, final String resourceType) {

			// resourceType selects the MIME type and the asset folder prefix, which begin at their
			// defaults. The default type and the third type keep both defaults, and an unknown
			// type changes both.
			try {

				InputStream webResponse = null;
				WebResourceResponse pathWebResourceResponse = null;
				boolean isDefaultType = resourceType
						.equalsIgnoreCase(StringIndexer._getString("2216"));
				String mimeType = StringIndexer._getString("2217");
				String pathWithFileName = StringIndexer._getString("2218");

				if (isDefaultType) {
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2219"))) {
					pathWithFileName = StringIndexer._getString("2220");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2221"))) {
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2222"))) {
					mimeType = StringIndexer._getString("2223");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2224"))) {
					mimeType = StringIndexer._getString("2225");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2226"))) {
					mimeType = StringIndexer._getString("2227");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2228"))) {
					mimeType = StringIndexer._getString("2229");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2230"))) {
					mimeType = StringIndexer._getString("2231");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2232"))) {
					mimeType = StringIndexer._getString("2233");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2234"))) {
					mimeType = StringIndexer._getString("2235");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2236"))) {
					mimeType = StringIndexer._getString("2237");
				} else if (resourceType
						.equalsIgnoreCase(StringIndexer._getString("2238"))) {
					mimeType = StringIndexer._getString("2239");
				} else {
					mimeType = StringIndexer._getString("2240");
					pathWithFileName = StringIndexer._getString("2241");
				}

				pathWithFileName += getM63PathWithFileName(Uri
						.parse(requestUrl));
				// A missing asset throws IOException and the method returns null, which lets the
				// WebView fetch the resource over the network itself.
				webResponse = getAssets().open(pathWithFileName);
				pathWebResourceResponse = new WebResourceResponse(mimeType,
						StringIndexer._getString("2242"), webResponse);
				return pathWebResourceResponse;
			} catch (IOException exception) {
				exception.printStackTrace();
			}
			return null;
		}

		/**
		 * getUtf8EncodedCssWebResourceResponse
		 *
		 * @param responseStream
		 *            InputStream
		 * @return WebResourceResponse
		 */
		private WebResourceResponse getUtf8EncodedCssWebResourceResponse(
				final InputStream responseStream) {
			// The MIME type and encoding are fixed, and getWebResourceResponseFromAsset uses this
			// for every file it serves, whatever its type.
			return new WebResourceResponse(
					StringIndexer._getString("2243"), StringIndexer._getString("2244"), responseStream);
		}

		/**
		 * getWebResourceResponseFromAsset
		 *
		 * @param fileName
		 *            String
		 * @return WebResourceResponse
		 */
		private WebResourceResponse getWebResourceResponseFromAsset(
				final String fileName) {
			// Order of choice: pending CSS reload, pending script reload, then the interceptedJs
			// folder, then the default folder. Each reload flag is cleared before the asset is
			// opened, so a failed open still clears it.
			boolean cssReload = pendingCssReload;
			String reloadFolder = StringIndexer._getString("2245");
			try {

				InputStream input;

				if (cssReload) {

					pendingCssReload = false;
					input = getAssets()
							.open(reloadFolder + fileName);
					return getUtf8EncodedCssWebResourceResponse(input);

				} else if (pendingJsReload) {

					pendingJsReload = false;
					input = getAssets()
							.open(reloadFolder + fileName);
					return getUtf8EncodedCssWebResourceResponse(input);

				} else if (interceptedJs) {

					input = getAssets().open(
							StringIndexer._getString("2246") + fileName);
					return getUtf8EncodedCssWebResourceResponse(input);
				} else {

					input = getAssets().open(
							StringIndexer._getString("2247") + fileName);
					return getUtf8EncodedCssWebResourceResponse(input);
				}

			} catch (IOException exception) {
				// fatal error condition. Return undefined response
				return null;
			}
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
			// Every resource load runs every E2E script again, so the work grows with resources
			// times scripts.
			String[] asList = GMPAppUtils.getE2EList(cordovaActivity);
			for (int i = 0; i < asList.length; i++) {
				String script = GMPAppUtils.getE2EContent(cordovaActivity,
						asList[i]);
				GMPAppUtils.loadScripts(view, script);
			}

			resourceLoadCount++;

		}

		@Override
		public void onPageFinished(final WebView view, final String url) {

			// hide is called for any finished URL containing the marker.
			if (url.contains(StringIndexer._getString("2248"))) {
				hide();
			}

			if (!url.equals(GMPAppUtils.URL_LAUNCH)
					&& url.contains(StringIndexer._getString("2249"))) {
				pageLoadCount++;
			}
			// Scripts are loaded again when the first page has been counted
			if (pageLoadCount == 1) {

				// Runs on every onPageFinished while the counter equals 1, including finishes that
				// don't match the marker, until a second counted page moves it to 2.
				view.loadUrl(StringIndexer._getString("2250"));
				view.loadUrl(StringIndexer._getString("2251"));
				view.loadUrl(StringIndexer._getString("2252"));
			}

		}

		@Override
		public void onPageStarted(final WebView view, final String url,
				final Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (url.contains(StringIndexer._getString("2253"))) {

				// The first marked start after setupAfterPermissions takes this branch and
				// switches currentVersion, so later marked starts take the else branch, which also
				// sets awaitingFirstPage and clears pageFinished. Both resets happen only while
				// the superclass hidden flag is true.
				if (currentVersion == StringIndexer._getString("2254")) {
					if (DroidGapWithCustomSplashScreen.hidden) {
						scriptsInjected = false;
						show(view, true, false);
						pageLoadCount = 0;
						resourceLoadCount = 0;
					}
					currentVersion = StringIndexer._getString("2255");
				} else {
					if (DroidGapWithCustomSplashScreen.hidden) {
						scriptsInjected = false;
						awaitingFirstPage = true;
						pageFinished = false;
						show(view, true, false);
						pageLoadCount = 0;
						resourceLoadCount = 0;
					}
				}

			}

			// With org.json, putting a null value removes the key, so fields still null, such as
			// versionCode before setupAfterPermissions, are left out of the JSON.
			JSONObject pageLoadMessage = new JSONObject();
			try {
				pageLoadMessage
						.put(StringIndexer._getString("2256"), versionCode);
			} catch (JSONException e) {
			}

			String stringifiedMap = pageLoadMessage.toString();

			JSONObject msgoj = new JSONObject();

			try {

				// Packs the payload fields, token, network identifier, device id, elapsed time and
				// enrollment data into the object that is spliced into the first injected script.
				msgoj.put(StringIndexer._getString("2257"), type);
				msgoj.put(StringIndexer._getString("2258"), id);
				msgoj.put(StringIndexer._getString("2259"), payloadA);
				msgoj.put(StringIndexer._getString("2260"), GMPAppUtils.spTokenInNative);
				msgoj.put(StringIndexer._getString("2261"), networkIdentifier);
				msgoj.put(StringIndexer._getString("2262"), deviceId);
				msgoj.put(StringIndexer._getString("2263"), NetworkDetails.getElapsedTime());
				msgoj.put(StringIndexer._getString("2264"), m_spUserId);
				msgoj.put(StringIndexer._getString("2265"), m_enrolled);

			} catch (JSONException e) {
			}

			JSONObject data = new JSONObject();

			try {
				data.put(StringIndexer._getString("2266"), citiPassDetails);

			} catch (JSONException e) {
			}

			StringBuilder jsToInject = new StringBuilder()
					.append(StringIndexer._getString("2267"))
					.append(StringIndexer._getString("2268") + msgoj.toString() + StringIndexer._getString("2269"))
					.append(StringIndexer._getString("2270"))
					.append(StringIndexer._getString("2271"));

			StringBuilder jsToInject1 = new StringBuilder()
					.append(StringIndexer._getString("2272"))
					.append(StringIndexer._getString("2273"));

			// Order: E2E scripts, the payload script, the data and version-map scripts twice each
			// in alternation, then the closing script; scriptsInjected stops repeats until a
			// marked page restarts.
			if (!scriptsInjected) {
				String[] asList = GMPAppUtils
						.getE2EList(cordovaActivity);
				for (int i = 0; i < asList.length; i++) {
					String script = GMPAppUtils.getE2EContent(
							cordovaActivity, asList[i]);
					GMPAppUtils.loadScripts(view, script);
				}
				view.loadUrl(jsToInject.toString());
				view.loadUrl(StringIndexer._getString("2274") + data.toString() + StringIndexer._getString("2275"));
				view.loadUrl(StringIndexer._getString("2276") + stringifiedMap + StringIndexer._getString("2277"));
				view.loadUrl(StringIndexer._getString("2278") + data.toString() + StringIndexer._getString("2279"));
				view.loadUrl(StringIndexer._getString("2280") + stringifiedMap + StringIndexer._getString("2281"));
				view.loadUrl(jsToInject1.toString());
				scriptsInjected = true;
			}
		}

		/**
		 * Overrides without calling super, so the engine's own handling of load errors does not
		 * run.
		 */
		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
		}

		@Override
		public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {

			final String userAgent = view.getSettings().getUserAgentString();

			// A user agent containing either looked-up marker gets the WebView update dialog,
			// whatever the certificate error; otherwise the primary error picks the exit-dialog
			// message.
			if (userAgent != null && !userAgent.isEmpty() &&
					(userAgent.contains(StringIndexer._getString("2282"))
							|| userAgent.contains(StringIndexer._getString("2283")))) {
				String dialogTitle = getResources().getString(R.string.webview_update_title);
				String dialogContent = getResources().getString(R.string.webview_update_message);
				String buttonName = getResources().getString(R.string.webview_update_button);
				String url = GlobalConstants.AndroidWebviewPSUrl;
				showRedirectDialog(dialogTitle, dialogContent, buttonName, url);
			} else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Msg_Invalid_Date);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			} else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Msg_SSLCertificate_Expired);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			} else if (error.getPrimaryError() == SslError.SSL_IDMISMATCH) {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Msg_HostName_MisMatch);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			} else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Msg_Not_Yet_Valid);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			} else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Msg_UnTrusted);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			} else {
				String dialogTitle = getResources().getString(R.string.FatalError_Error);
				String dialogContent = getResources().getString(R.string.FatalError_Message_Invalid_Certificate);
				String buttonName = getResources().getString(R.string.OK_Button);
				showExitDialog(dialogTitle, dialogContent, buttonName);
			}

			// Every branch ends here: the timer is cancelled, loading stops and handler.cancel
			// refuses the certificate, so the page never loads.
			if (applaunchcountDown != null) {
				applaunchcountDown.cancel();
			}
			view.stopLoading();
			handler.cancel();

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view,
				final String url) {

			// WebView calls this off the UI thread. For M63 URLs the first matching rule wins: the
			// blocked and CSS-reload markers are checked before any suffix, one marker passes
			// through to super, and unmatched URLs also go to super.
			boolean isM63Request = url.contains(StringIndexer._getString("2284"));
			String interceptedJsMarker = StringIndexer._getString("2285");
			String staticAssetMarkerA = StringIndexer._getString("2286");
			String staticAssetMarkerB = StringIndexer._getString("2287");
			String staticAssetMarkerC = StringIndexer._getString("2288");
			String cssReloadMarker = StringIndexer._getString("2289");
			String blockedMarker = StringIndexer._getString("2290");

			if (isM63Request) {
				if (url.contains(blockedMarker)) {
					return getM63WebResourceResponseFromAsset(url, blockedMarker);
				}
				if (url.contains(cssReloadMarker)) {
					return getM63WebResourceResponseFromAsset(url, cssReloadMarker);
				}
				if (url.contains(StringIndexer._getString("2291"))) {
					return super.shouldInterceptRequest(view, url);
				}
				if (url.endsWith(StringIndexer._getString("2292"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2293"));
				}
				if (url.endsWith(StringIndexer._getString("2294"))
						&& url.contains(StringIndexer._getString("2295"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2296"));
				}
				if (url.endsWith(staticAssetMarkerC) || url.endsWith(StringIndexer._getString("2297"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2314"));
				}
				if (url.endsWith(staticAssetMarkerB) || url.endsWith(StringIndexer._getString("2298"))
						|| url.endsWith(StringIndexer._getString("2299"))
						|| url.endsWith(StringIndexer._getString("2300"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2313"));
				}
				if (url.endsWith(staticAssetMarkerA) || url.endsWith(StringIndexer._getString("2301"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2312"));
				}
				if (url.endsWith(interceptedJsMarker)) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2302"));
				}
				if (url.endsWith(StringIndexer._getString("2303"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2304"));
				}
				if (url.endsWith(StringIndexer._getString("2305"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2306"));
				}
				if (url.endsWith(StringIndexer._getString("2307"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2308"));
				}
				if (url.contains(StringIndexer._getString("2309")) || url.contains(StringIndexer._getString("2310"))) {
					return getM63WebResourceResponseFromAsset(url, StringIndexer._getString("2311"));
				}
				return super.shouldInterceptRequest(view, url);
			}

			// For other URLs the last path segment is served from assets, with interceptedJs or a
			// reload flag set just before, since getWebResourceResponseFromAsset reads them to
			// pick the folder.
			if (url.contains(interceptedJsMarker)) {
				interceptedJs = true;
				List<String> pathSegments = Uri.parse(url).getPathSegments();
				String file = pathSegments.get(pathSegments.size() - 1);
				return getWebResourceResponseFromAsset(file);

			} else if (url.contains(staticAssetMarkerC)
					|| url.contains(staticAssetMarkerA)
					|| url.contains(staticAssetMarkerB)) {
				interceptedJs = false;
				List<String> pathSegments = Uri.parse(url).getPathSegments();
				String file = pathSegments.get(pathSegments.size() - 1);
				return getWebResourceResponseFromAsset(file);

			} else if (url.contains(StringIndexer._getString("2315"))
					|| url.contains(StringIndexer._getString("2316"))
					|| url.contains(blockedMarker)) {
				// Blocked URLs get a response with no body stream, so nothing is fetched.
				String encoding = StringIndexer._getString("2318");
				String mimeType = StringIndexer._getString("2319");
				return new WebResourceResponse(mimeType, encoding, null);

			} else if (url.contains(cssReloadMarker)) {
				pendingCssReload = true;
				List<String> pathSegments = Uri.parse(url).getPathSegments();
				String file = pathSegments.get(pathSegments.size() - 1);
				return getWebResourceResponseFromAsset(file);
			} else if (url.contains(StringIndexer._getString("2317"))) {
				pendingJsReload = true;
				List<String> pathSegments = Uri.parse(url).getPathSegments();
				String file = pathSegments.get(pathSegments.size() - 1);
				return getWebResourceResponseFromAsset(file);
			} else {
				return super.shouldInterceptRequest(view, url);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view,
				final String url) {

			// The text after the first split marker becomes the intent data. If there is no such
			// text or starting that activity fails, the full URL is sent with the same action.
			// Either way isOtherActivity is set so the next pause and resume skip their clearing
			// and update steps.
			String action = StringIndexer._getString("2320");
			if (url.contains(StringIndexer._getString("2321"))) {

				// Both the contains test and the split use the marker, so the target is the text
				// between its first and second occurrences. For "A" + marker + "B" the target is
				// "B"; with no text after the marker, trim[1] throws and the catch sends the full
				// URL instead.
				String[] trim = url.split(StringIndexer._getString("2322"));
				Intent externalIntent = null;
				try {
					String target = trim[1];
					externalIntent = new Intent(action);
					externalIntent.setData(Uri.parse(StringIndexer._getString("2323") + target));
					externalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					GlobalPhoneActivity.this.startActivity(externalIntent);
					isOtherActivity = true;
				} catch (Exception e) {

					externalIntent = new Intent(action);

					externalIntent.setData(Uri.parse(url));
					externalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					isOtherActivity = true;
					GlobalPhoneActivity.this.startActivity(externalIntent);
				}
				// Returning true stops the WebView from loading the URL itself.
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	public class CustomWebChromeClient extends SystemWebChromeClient {
		public CustomWebChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true marks every console message as handled, so none reach the default
			// logging.
			return true;
		}
	}

	private class MobileInfoTask extends AsyncTask<Properties, Integer, String> {
		@Override
		protected String doInBackground(
				Properties... props) {
			try {
				// Initializes the SDK with the given properties and returns its collected data;
				// any exception returns a fixed fallback, which setupAfterPermissions then tries
				// to parse as JSON.
				Properties p = props[0];

				// Kept in the static mobileApi so onDestroy can destroy it.
				mobileApi = MobileAPI.getInstance(GlobalPhoneActivity.this);
				mobileApi.initSdk(p);

				return mobileApi.collectData();
			} catch (Exception e) {
				return StringIndexer._getString("2160");
			}
		}
	}

	private class DeviceInfoTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			// Each field follows one pattern: both permissions give the sadObject value, a missing
			// key gives fallbackValue, and a denied permission gives defaultParamValue. Results go
			// to static fields only; the task returns null and has no onPostExecute.
			String fallbackValue = StringIndexer._getString("2403");
			if (phonePermGranted && locationPermGranted)
				try {
					imei = sadObject
							.getString(StringIndexer._getString("2404"));
				} catch (Exception e) {
					imei = fallbackValue;
				}
			else {
				imei = defaultParamValue;
			}

			appInstallationId = GMPAppUtils
					.getPackageName(getApplicationContext());

			if (phonePermGranted && locationPermGranted) {
				try {
					phoneNo = sadObject.getString(StringIndexer._getString("2405"));
				} catch (Exception e) {
					phoneNo = fallbackValue;
				}
			} else {
				phoneNo = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceModel = sadObject.getString(StringIndexer._getString("2406"));
				} catch (Exception e) {
					deviceModel = fallbackValue;
				}
			} else {
				deviceModel = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceDispName = sadObject.getString(StringIndexer._getString("2407"));
				} catch (Exception e) {
					deviceDispName = fallbackValue;
				}
			} else {
				deviceDispName = defaultParamValue;
			}
			if (phonePermGranted && locationPermGranted) {
				try {
					deviceScreenSize = sadObject.getString(StringIndexer._getString("2408"));
				} catch (Exception e) {
					deviceScreenSize = fallbackValue;
				}
			} else {
				deviceScreenSize = defaultParamValue;
			}

			deviceAddressBookCount = GMPAppUtils
					.getTotalNumberOfContacts(getApplicationContext());

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceCarrierCode = sadObject.getString(StringIndexer._getString("2409"));
				} catch (Exception e) {
					deviceCarrierCode = fallbackValue;
				}
			} else {
				deviceCarrierCode = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceCountryCode = sadObject.getString(StringIndexer._getString("2410"));
				} catch (Exception e) {
					deviceCountryCode = fallbackValue;
				}
			} else {
				deviceCountryCode = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceOS = sadObject.getString(StringIndexer._getString("2411"));
				} catch (Exception e) {
					deviceOS = fallbackValue;
				}
			} else {
				deviceOS = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					deviceOSId = sadObject.getString(StringIndexer._getString("2412"));
				} catch (Exception e) {
					deviceOSId = fallbackValue;
				}
			} else {
				deviceOSId = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					wifiMacAddress = sadObject.getString(StringIndexer._getString("2413"));
				} catch (Exception e) {
					wifiMacAddress = fallbackValue;
				}
			} else {
				wifiMacAddress = defaultParamValue;
			}

			// Network fields are read from the nested object under this key.
			String networkDataKey = StringIndexer._getString("2414");
			if (phonePermGranted && locationPermGranted) {
				try {
					ssId = sadObject.getJSONObject(networkDataKey)
							.getString(StringIndexer._getString("2415"));
				} catch (Exception e) {
					ssId = fallbackValue;
				}
			} else {
				ssId = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					bbsId = sadObject.getJSONObject(networkDataKey)
							.getString(StringIndexer._getString("2416"));
				} catch (Exception e) {
					bbsId = fallbackValue;
				}
			} else {
				bbsId = defaultParamValue;
			}

			String signalStrengthKey = StringIndexer._getString("2417");
			if (phonePermGranted && locationPermGranted) {
				try {
					signalStrength = sadObject
							.getJSONObject(networkDataKey).getString(
									signalStrengthKey);
				} catch (Exception e) {
					signalStrength = fallbackValue;
				}
			} else {
				signalStrength = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					cellId = sadObject.getString(StringIndexer._getString("2418"));
				} catch (Exception e) {
					cellId = fallbackValue;
				}
			} else {
				cellId = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {
					locationAreaCode = sadObject.getString(StringIndexer._getString("2419"));
				} catch (Exception e) {
					locationAreaCode = fallbackValue;
				}
			} else {
				locationAreaCode = defaultParamValue;
			}

			wapClientID = GMPAppUtils
					.getWapClientId(getApplicationContext());

			if (phonePermGranted && locationPermGranted)
				try {
					channelNo = sadObject.getJSONObject(networkDataKey)
							.getString("Channel");
				} catch (Exception e) {
					channelNo = fallbackValue;
				}
			else {
				channelNo = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted)
				try {
					languages = sadObject.getString("Languages");
				} catch (Exception e) {
					languages = fallbackValue;
				}
			else {
				languages = defaultParamValue;
			}

			// Here and in the next three blocks a failed lookup is ignored, so the field keeps its
			// earlier value instead of fallbackValue.
			if (phonePermGranted && locationPermGranted) {
				try {
					wifiNetworksDatastationName = sadObject
							.getJSONObject(networkDataKey).getString(
									"StationName");
				} catch (Exception e) {
				}
			} else {
				wifiNetworksDatastationName = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted)
				try {
					wifiNetworksDatasignalStrength = sadObject
							.getJSONObject(networkDataKey).getString(
									signalStrengthKey);
				} catch (Exception e) {
				}
			else {
				wifiNetworksDatasignalStrength = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted)
				try {
					multitaskingSupported = sadObject.getString("MultitaskingSupported");
				} catch (Exception e) {
				}
			else {
				multitaskingSupported = defaultParamValue;
			}

			String geoLocationKey = StringIndexer._getString("2420");
			if (phonePermGranted && locationPermGranted)
				try {
					// The whole geolocation array is kept as JSON text, apart from the per-field
					// values below.
					geoLocation = sadObject.getJSONArray(geoLocationKey).toString();
				} catch (Exception e) {
				}
			else {
				geoLocation = defaultParamValue;
			}

			if (phonePermGranted && locationPermGranted) {
				try {

					JSONArray geoLocationarray = sadObject.getJSONArray(geoLocationKey);

					// Each element overwrites the same fields, so the last element that has a key
					// wins. If the first entry has altitude and latitude and the second only
					// latitude, latitude comes from the second and altitude from the first.
					for (int i = 0, count = geoLocationarray.length(); i < count; i++) {

						try {
							geoLocationgeoAltitude = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2421"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoHorizontalAccuracy = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2422"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoLattitude = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2423"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoAltitudeAccuracy = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2424"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoSpeed = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2425"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoTimestamp = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2426"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoStatus = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2427"));
						} catch (Exception e) {
						}

						try {
							geoLocationgeoLongtitude = geoLocationarray.getJSONObject(i)
									.getString(StringIndexer._getString("2428"));
						} catch (Exception e) {
						}
					}

				} catch (Exception e) {

				}
			}

			else {
				geoLocationgeoAltitude = defaultParamValue;
				geoLocationgeoHorizontalAccuracy = defaultParamValue;
				geoLocationgeoLattitude = defaultParamValue;
				geoLocationgeoAltitudeAccuracy = defaultParamValue;
				geoLocationgeoSpeed = defaultParamValue;
				geoLocationgeoTimestamp = defaultParamValue;
				geoLocationgeoStatus = defaultParamValue;
				geoLocationgeoLongtitude = defaultParamValue;
			}

			// Callers see only the static fields set above; the return value carries nothing.
			return null;
		}
	}

	/**
	 * Counts down the launch time; if nothing cancels it first, onFinish shows the no-network
	 * alert.
	 */
	public class LaunchCountDownTimer extends CountDownTimer {

		/**
		 * Both values are in milliseconds, as CountDownTimer expects.
		 */
		public LaunchCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			applaunchNoNetworkAlert();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
