/*
 * A Cordova plugin that links page scripts to the hosting BaseActivity and pushes TMX results from
 * the event bus into the web view. initialize gets a TmxDBHelper and subscribes to the event bus.
 * Events that pass the type filter have the "tmxData" entry of their data map parsed into a
 * JSONObject, which postResult hands to the page function publishTmxResult on the UI thread.
 * execute matches the action name ignoring case and sends most actions to the activity's analytics
 * tracker or its malware check.
 */
package com.renvetro.mobile.pt3;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import app.logging2.Logger2;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmxPlugin extends CordovaPlugin {

	public static final String TAG = "TmxSDK Plugin";
	public static final String NAME = "TmxPlugin";
	public static final String IS_TMX_ENABLED = "isTMXapplicable";
	public static final String ORG_ID = "tmxORGid";
	public static final String FP_SERVER = "TMXfpServer";
	public static final String CERT_HASH = "certHash";
	public static final String PROFILING_TIMEOUT = "profilingTimeout";
	public static final String TIMER_INTERVAL = "profilingIntervalTime";
	public static final int DEFAULT_TIME_OUT = 10;
	public static final int DEFAULT_TIMER = 180000;// 3 min
	private TmxDBHelper dbHelper;

	// Event type 108 carries the TMX profiling result
	private static boolean isReadyStatus(BusEvent event) throws Throwable {
		// Used as the event-bus filter, so only events of this type reach publishTmxData and all
		// others are dropped before any parsing.
		boolean isReady = event.getType() == 108;
		return isReady;
	}

	@Override
	public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// Cleared only in the last else, so any matched action returns true, even one that has
		// just reported an error through callbackContext.
		boolean pluginMethodCalled = true;
		// equalsIgnoreCase means "SAVEDATA" or "savedata" also take this branch.
		if (action.equalsIgnoreCase("saveData")) {
			if (args != null && args.length() > 0) {
				// TMX data is not stored locally
			}
		}
		else if (action.equalsIgnoreCase("resetTMXCycle")) {
			// The cast throws if the host activity is not a BaseActivity; the catch turns that, or
			// any tracker failure, into an error callback.
			try {
				((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker().hideProgress();
			} catch (Exception e) {
				callbackContext.error("Error occured");
			}
		} else if (action.equalsIgnoreCase("generateMasterSessionUUID")) {
			try {
				String masterguid = ((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker().getSubtitle();
				callbackContext.success(masterguid);
			} catch (Exception injectNullException) {
				callbackContext.error("Error occured");
			}
		} else if (action.equalsIgnoreCase("getSessionUUID")) {
			Logger2.debug("On-demand call received");
			try {
				// The cached JSON is sent as it is; when it is null the call is only logged, and
				// neither success nor error is sent.
				JSONObject cachedTMXResultJson = ((BaseActivity) this.cordova.getActivity()).getAnalyticsTracker().getContent();
				if (cachedTMXResultJson != null) {
					callbackContext.success(cachedTMXResultJson);
				} else {
					Logger2.debug("TMX cache is empty!");
				}
			} catch (Exception e) {
				callbackContext.error("Error occured");
			}
		}
		else if (action.equalsIgnoreCase("maliciousDetected")) {
			// This branch passes false to checkMalwareStatus and "malwareDetected" below passes
			// true; on success neither one calls back.
			try {
				((BaseActivity) this.cordova.getActivity()).checkMalwareStatus(false);
			} catch (Exception e) {
				callbackContext.error("Error occured");
			}
		}
		else if (action.equalsIgnoreCase("malwareDetected")) {
			try {
				((BaseActivity) this.cordova.getActivity()).checkMalwareStatus(true);
			} catch (Exception e) {
				callbackContext.error("Error occured");
			}
		}
		else {
			// An unrecognised action returns false to Cordova, which treats the action as not
			// found.
			pluginMethodCalled= false;
		}
		return pluginMethodCalled;
	}

	@Override
	public void initialize(CordovaInterface ca, CordovaWebView webViewAndroid) {
		// super.initialize must run first so the cordova and webView fields that postResult uses
		// are set.
		super.initialize(ca, webViewAndroid);
		dbHelper = TmxDBHelper.getInstance(ca.getActivity());
	    subscribeToEvents();// Subscribe to TMX results on the event bus
	}

	private void publishTmxData(BusEvent event) throws Throwable {
		Map busDataMap = event.getData();
		Logger2.debug("tmxData===" + busDataMap);
		// String.valueOf turns a missing entry into "null", and JSONObject then throws
		// JSONException because the text does not start with '{'.
		String tmxDataString = String.valueOf(busDataMap.get("tmxData"));
		final JSONObject tmxResult = new JSONObject(tmxDataString);
		postResult(tmxResult);
	}

	private void subscribeToEvents() {
		// The filter runs on every event. observeOn makes publishTmxData run on the scheduler from
		// SchedulerProvider.mainThread().
		EventBus.getInstance().listen(BusEvent.class).filter(event -> isReadyStatus(event)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(event -> publishTmxData(event));
	}
		
	public void postResult(final JSONObject result) {
		// A null result, or a call made before initialize has set cordova, posts nothing.
		if (result != null && cordova != null) {
			// WebView methods must be called on the UI thread, so loadUrl is posted there whatever
			// thread called postResult.
			cordova.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (webView != null) {
						LogUtil.debug(TAG, "TMX final result: " + String.valueOf(result));
						// The JSON text is placed as an object literal argument: {"a":1} becomes
						// javascript:publishTmxResult({"a":1});
						webView.loadUrl("javascript:publishTmxResult(" + String.valueOf(result) + ");");
					} else {
						LogUtil.debug(TAG, "Webview is empty!");
					}
				}
			});
		}
	}		
}
