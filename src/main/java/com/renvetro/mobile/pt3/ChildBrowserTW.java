/*
 * Opens a full-screen Android Dialog that hosts a second Cordova web view above the app's own web
 * view, loads a page into it, and reports back by loading JavaScript into the parent web view.
 * execute reads the JSON arguments, sets static mode flags (cwpMode, echatMode, echatM63Mode,
 * pclMode) and stores the parent web view. It then calls showWebPage or showM63Page, and each of
 * these builds the dialog on the UI thread. ChildViewClient toggles loaders as pages start and
 * finish, and it catches URLs that signal logoff, dashboard or close. Those URLs end in
 * closeDialog, which fires mode-specific events in the parent, dismisses the dialog, runs any
 * pending callback and clears the statics. Static fields hold the one dialog and web view pair, so
 * listeners, web clients and static methods all see the same objects.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.http.SslError;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint for touch listeners that do not call performClick, for the JavaScript interface
 * check, and for calls to newer APIs.
 */
@SuppressLint({"ClickableViewAccessibility", "JavascriptInterface", "NewApi"})
public class ChildBrowserTW extends CordovaPlugin {

	// Cordova wrapper around the child's engine, rebuilt by each show method; init hands it the
	// plugin entries and preferences that ConfigXmlParser read from the app's config.xml.
	public static CordovaWebView cordovaWebViewImpl ;

	private CallbackContext callbackContext;
	private ChildViewClient viewClient ;
	private ChildChromeClient chromeClient ;
	private SystemWebViewEngine webViewEngine ;

	// Assigned on every execute call; closeDialog, callChildHashHandler and runSessionScript post
	// work through it, so execute must have run at least once before any of them is called.
	public static CordovaActivity cordovaActivity;

	// browserOpen is set by execute and cleared by closeDialog, and URL interception in
	// ChildViewClient happens only while it is true; dismissed becomes true when the dialog's
	// dismiss listener fires and is reset by execute.
	public static boolean browserOpen = false;
	public static boolean citiWallet = false;
	public static boolean dismissed = false;

	private static final Handler handler = new Handler();
	support.PluginLock lock = new support.PluginLock();

	ImageView logoImage;
	RelativeLayout loaderLayout;
	WebView loaderWebView;

	FrameLayout webContainer;
	// Chooses the loader: when true, the session_loader spinner is sized and shown while pages
	// load; otherwise the top_bar layout and its loader web view are used; execute resets it on
	// each call.
	static boolean cwpMode = false;
	private static boolean navigating = false;

	// Holds the parent web view captured from the plugin's webView in execute, not the child;
	// every JavaScript callback is loaded into it, and closeDialog nulls it, so the static helpers
	// need an open child session.
	private static CordovaWebView cordovaWebView; 
	// Native web view of the current child dialog, created fresh by each show method; the back-key
	// handlers read its history and closeDialog nulls it.
	private static SystemWebView systemWebView;
	private Typeface currentFont;

	// White overlay from the child_window_new layout; in pcl mode shouldOverrideUrlLoading shows
	// it for the extfunc05 step2, step4, step8 and m63PageError pages and hides it for other URLs.
	static RelativeLayout pageOverlay;
	// Loading panel made visible when a pcl page is opened and set to GONE by onPageFinished in
	// pcl mode.
	static RelativeLayout loadingLayout;
	// Passed to setId on each child web view.
	private int webViewId = 6;
	// The current child dialog; non-null means a child session is open. execute's show action
	// refuses a new page while it is showing, and closeDialog dismisses it and sets it back to
	// null.
	private static Dialog dialog_m63;
	static boolean echatMode = false;
	// Set after the first openEchatLinkCallback call so later page finishes in echat modes do not
	// repeat it.
	static boolean echatLinkOpened = false;
	static boolean echatM63Mode = false;
	// Session timeout popup views and fonts are looked up again from the new dialog by each show
	// method, so they always refer to the latest dialog's layout.
	static Typeface regularFont;
	static Typeface lightFont;
	static TextView sessionTimeoutTitle;
	static TextView sessionTimeoutMessage;
	static RelativeLayout sessionTimeoutOverlay;
	static RelativeLayout sessionTimeoutPanel;
	static TextView cancelButton;
	static TextView extendButton;

	static RelativeLayout.LayoutParams cancelLayoutParams;
	static RelativeLayout.LayoutParams extendLayoutParams;
	static RelativeLayout.LayoutParams dialogLayoutParams;
	static customLoader loadingSpinner;
	static customLoader sessionLoader = null;

	// Form field name under which the token is posted in echat modes; execute takes it from the
	// fieldName argument.
	static String postFieldName = "";
	
	// Set only by the openM63ChildPcl action and cleared at the start of every execute; it drives
	// overlay toggling, hiding of the loading panel and the pclofferRefresh event on close.
	static boolean pclMode = false;

	static Dialog getDialog() {
		return dialog_m63;
	}

	static CordovaWebView getCordovaWebView() {
		return cordovaWebView;
	}

	static SystemWebView getSystemWebView() {
		return systemWebView;
	}

	static void setDialog(Dialog dialog) {
		dialog_m63 = dialog;
	}

	// JavaScript function run in the parent web view when the child dialog closes
	private static String callbackName = "";

	// showWebPage stores a name here when postcall is yes; invokeCallback calls that function once
	// in the parent and then clears the name.
	static void setCallbackName(final String callbackName) {
		ChildBrowserTW.callbackName = callbackName;
	}

	static void setSystemWebView(final SystemWebView systemWebView) {
		ChildBrowserTW.systemWebView = systemWebView;
	}

	// Single teardown path for the child. Each mode check posts its own script to the parent
	// independently, so more than one can fire. The echat flags are cleared even when no dialog is
	// open, while pclMode is left for execute to reset. The dismissal block runs only when a
	// dialog exists, which makes a repeated call harmless.
	public static void closeDialog() {

		// Posting through runOnUiThread lets this be called from any thread; a failure, such as
		// cordovaActivity still being null, is caught and ignored.
		if ((cordovaWebView != null) && ChildBrowserTW.pclMode) {
			try {
				cordovaActivity.runOnUiThread(new Runnable() {
					public void run() {
						ChildBrowserTW.getCordovaWebView().loadUrl(
								"javascript:{document.dispatchEvent(new CustomEvent('m63:pclofferRefresh',{detail:{eventSource:'pcloffer'}}));}");
					}
				});
			} catch (Exception e) {
			}
		}
		
		// Tells the parent page the echat child closed by calling its closeGMChildWindowCallback
		// with the argument 'echat'.
		if ((cordovaWebView != null) && ChildBrowserTW.echatMode) {
			try {
				cordovaActivity.runOnUiThread(new Runnable() {
					public void run() {
						ChildBrowserTW.getCordovaWebView().loadUrl(
							   "javascript:{closeGMChildWindowCallback('echat');}");
					}
				});
			} catch (Exception e) {
			}
		}
		if ((cordovaWebView != null) && ChildBrowserTW.echatM63Mode) {
			try {
				cordovaActivity.runOnUiThread(new Runnable() {
					public void run() {
						ChildBrowserTW.getCordovaWebView().loadUrl(
								"javascript:{GM.presignon.redirectBackToM63(GM.navigateDataUrl);}");
					}
				});
			} catch (Exception e) {
			}

		}
		ChildBrowserTW.echatMode = false;
		ChildBrowserTW.echatM63Mode = false;
		// A closed dialog leaves dialog_m63 null, so later dismiss-listener and click callbacks
		// skip their own closeDialog call.
		if (dialog_m63 != null) {

			dialog_m63.dismiss();
			dialog_m63 = null;
			// Must come before cordovaWebView is nulled, because invokeCallback loads its script
			// into the parent web view.
			invokeCallback();
			browserOpen = false;
			cordovaWebView = null;
			systemWebView = null; 


		}
	}

	// An empty name means nothing is pending. For example, a stored name doneHandler becomes the
	// URL javascript:{doneHandler();}, which is loaded into the parent; the name is then reset so
	// the function runs only once. The load happens on the caller's thread.
	public static void invokeCallback() {

		if (!callbackName.equals("")) {
			String url = "javascript:{" + callbackName + "();}";
			ChildBrowserTW.cordovaWebView.loadUrl(url);
			setCallbackName("");
		}
	}

	// Called from the UI thread, as in the URL handlers, runOnUiThread runs the script at once, so
	// it reaches the parent before the closeDialog call that follows nulls cordovaWebView.
	public static void callChildHashHandler() {
		cordovaActivity.runOnUiThread(new Runnable() {
			public void run() {
				String url = "javascript:{childHashHandler();}";
				ChildBrowserTW.getCordovaWebView().loadUrl(url);
			}
		});
	}

	SystemWebViewEngine getWebViewEngine() {
		return webViewEngine;
	}

	Typeface getCurrentFont() {
		return currentFont;
	}

	int getWebViewId() {
		return webViewId;
	}

	ChildViewClient getViewClient() {
		return viewClient;
	}

	ChildChromeClient getChromeClient() {
		return chromeClient;
	}

	void setChromeClient(ChildChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}
	void setViewClient(ChildViewClient viewClient) {
		this.viewClient = viewClient;
	}
	void setWebViewEngine(SystemWebViewEngine webViewEngine) {
		this.webViewEngine = webViewEngine;
	}
	void setCurrentFont(Typeface currentFont) {
		this.currentFont = currentFont;
	}

	/**
	 * Executes the request.
	 *
	 * @param action The action to execute.
	 * @param args The exec() arguments.
	 * @param callbackContext The callback context used when calling back into
	 *            JavaScript.
	 * @return Whether the action was valid.
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean execute(String action, JSONArray args,
						   CallbackContext callbackContext) throws JSONException {

		// Session flags are reset before the arguments are parsed, so each call starts outside pcl
		// mode with dismissed cleared.
		browserOpen = true;
		dismissed = false;
		ChildBrowserTW.pclMode = false;
		ChildBrowserTW.cordovaActivity = (CordovaActivity) this.cordova.getActivity();
		this.callbackContext = callbackContext;
		// Every key read with get must be present and hold a string; a missing key throws
		// JSONException, and because these reads sit before the try, the exception leaves execute.
		final JSONObject arg_object = args.getJSONObject(0);
		String title = (String) arg_object.get("title");
		String strUrl = (String) arg_object.get("url");
		String token_value = (String) arg_object.get("tokenValue");
		String postcall = (String) arg_object.get("postcall");
		final String logo = (String) arg_object.get("logo");
		String citiWalletFlag = (String) arg_object.get("flag");
		String mode = (String) arg_object.get("module");
		if (citiWalletFlag.equalsIgnoreCase("citiWallet")) {
			citiWallet = true;
		}
		ChildBrowserTW.cwpMode = false;
		// The module argument picks the mode ignoring case; both echat variants also require a
		// fieldName string, which becomes the POST field name.
		if (mode.equalsIgnoreCase("CWP")) {
			ChildBrowserTW.cwpMode = true;
		}
		if (mode.equalsIgnoreCase("echat")) {
			ChildBrowserTW.echatMode = true;
			ChildBrowserTW.postFieldName = (String) arg_object.get("fieldName");
		}
		if (mode.equalsIgnoreCase("echatM63")) {
			ChildBrowserTW.echatM63Mode = true;
			ChildBrowserTW.postFieldName = (String) arg_object.get("fieldName");
		}

		// The plugin's own web view becomes the parent target for all scripts run when the child
		// closes or navigates.
		cordovaWebView = webView;
		try
		{

			// The show action refuses to open while a dialog is already showing and sends an error
			// result instead; it returns true in both cases because the action itself was
			// recognised.
			if (action.equalsIgnoreCase(PluginContants.ACTION_SHOWWEBPAGE)) {

				if (ChildBrowserTW.dialog_m63 == null || !ChildBrowserTW.dialog_m63.isShowing()) {
					showWebPage(title, strUrl, token_value, postcall, logo, callbackContext);

				} else {
					callbackContext
							.sendPluginResult(new PluginResult(
									PluginResult.Status.ERROR,
									"ChildBrowser is already open"));
				}

				return true;
			}
			if (action.equalsIgnoreCase("openM63Child")) {
				// optString gives an empty string for missing keys, so all seven entries are
				// always present; showM63Page passes the map to loadUrl as extra HTTP request
				// headers, not as query parameters.
				Map<String, String> exchqueries = new HashMap<String, String>();

				exchqueries.put("preferredLanguage", arg_object.optString("preferredLanguage"));
				exchqueries.put("userCards",  arg_object.optString("userCards"));
				exchqueries.put("userLocationLongitude",  arg_object.optString("userLocationLongitude"));
				exchqueries.put("userLocationLatitude",  arg_object.optString("userLocationLatitude"));
				exchqueries.put("userCurrentCity",  arg_object.optString("userCurrentCity"));
				exchqueries.put("userCurrentCountry",  arg_object.optString("userCurrentCountry"));
				exchqueries.put("userOriginCountry",  arg_object.optString("userOriginCountry"));

				showM63Page(strUrl, title, exchqueries, false, "", "", "");
				return true;
			}
			if (action.equalsIgnoreCase("openM63ChildPcl")) {
				ChildBrowserTW.pclMode = true;
				// Success is sent right after the dialog build is posted to the UI thread, before
				// the authenticated request has been made or the page has loaded.
				showM63Page(strUrl, "", new HashMap<String, String>(), true, token_value,arg_object.optString("countryCode"),arg_object.optString("channelId"));
				callbackContext.success();
				return true;
			}
		} catch (JSONException e) {
		} catch(Exception e) {
		}

		return false;
	}

	// Web client of the child view: it keeps the loaders in step with page loads and turns certain
	// navigations into parent-side actions that end the child session.
	public class ChildViewClient extends org.apache.cordova.engine.SystemWebViewClient
	{

		public ChildViewClient(
				SystemWebViewEngine parentEngine) {
			super(parentEngine);

			LOG.d("userwebview", "TestViewClient()");


		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The cwp branch hides sessionLoader and the other branch hides the top-bar loader
			// views; both sets of fields are assigned only by the show method that used the same
			// cwpMode value.
			super.onPageFinished(view, url);
			if(cwpMode){
				sessionLoader.setVisibility(View.INVISIBLE);
			}
			else{
				loaderLayout.setVisibility(View.INVISIBLE);
				loaderWebView.setVisibility(View.INVISIBLE);	
			}	
			if(ChildBrowserTW.pclMode && ChildBrowserTW.loadingLayout!= null){
				ChildBrowserTW.loadingLayout.setVisibility(View.GONE);
			}
			// In either echat mode, the first finished page asks the parent to run
			// openEchatLinkCallback.
			if(ChildBrowserTW.echatMode || ChildBrowserTW.echatM63Mode){
				if(ChildBrowserTW.echatLinkOpened == false){
					ChildBrowserTW.getCordovaWebView().loadUrl("javascript:{openEchatLinkCallback();}");
					ChildBrowserTW.echatLinkOpened = true;
				}

			}
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			// Mirrors onPageFinished by showing the loader that matches cwpMode whenever a child
			// page starts loading.
			if(cwpMode){
				sessionLoader.setVisibility(View.VISIBLE);
			}
			else{
				loaderLayout.setVisibility(View.VISIBLE);
				loaderWebView.setVisibility(View.VISIBLE);	
			}
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			super.onReceivedSslError(view, handler, error);
		}
		/**
		 * Runs only while browserOpen is true, and the checks run in order using substring
		 * matches. Returning true cancels the child's own navigation. Every closing case first
		 * loads any parent script, then runs childHashHandler, then calls closeDialog. The
		 * keep-alive case does not return, so the child still follows that URL through super.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (ChildBrowserTW.browserOpen) {
			if(pclMode){
				// In pcl mode the white overlay covers the listed step and error pages and is
				// hidden for any other URL.
				if(pageOverlay != null && (url.contains("extfunc05/page/step2") || url.contains("extfunc05/page/step4") || url.contains("extfunc05/page/step8") || url.contains("extfunc05/page/m63PageError"))){
					pageOverlay.setVisibility(View.VISIBLE);
				}
				else{
					pageOverlay.setVisibility(View.GONE);
				}
			}
			// STOlogoff and logoff URLs load different sign-out scripts into the parent before the
			// child closes; resetServertimer only extends the server session in the parent and
			// keeps the child open.
			if (url.contains("citiglobal://com.renvetro?module=STOlogoff")){
				String sessionUrl = GlobalConstants.gm_signout_call;
				ChildBrowserTW.getCordovaWebView().loadUrl(sessionUrl);
				callChildHashHandler();
				closeDialog();
				return true;
			}
			if (url.contains("citiglobal://com.renvetro?module=logoff")){

				String sessionUrl = GlobalConstants.gm_signout_accessBlocked;;
				ChildBrowserTW.getCordovaWebView().loadUrl(sessionUrl);

				callChildHashHandler();
				closeDialog();
				return true;
			}
			if (url.contains("citiglobal://com.renvetro?module=resetServertimer")){ 

				String sessionUrl = GlobalConstants.gm_extendServersession;;
				ChildBrowserTW.getCordovaWebView().loadUrl(sessionUrl);
				return true;

			}
			if (url.contains("citiglobal://com.renvetro?module=dashboard")){ 
				callChildHashHandler();
				closeDialog();
				return true;

			}
			if (url.contains("/global_docs/mobile/mobile.htm")){ 
				callChildHashHandler();
				closeDialog();
				return true;
			}
			if (url.contains("/closeopinionlab")){ 
				callChildHashHandler();
				closeDialog();
				return true;
			}

			if (url.contains(GlobalConstants.keepAliveActionCall)) {
				String sessionUrl = GlobalConstants.keepAliveUrl;
				ChildBrowserTW.getCordovaWebView().loadUrl(sessionUrl);
			}

			// Any URL containing the app's launch URL closes the child, and a sign-out is run
			// first only when the URL also contains the sign-out path.
			if(url.contains(GlobalConstants.launchUrl)){

				if(url.contains(GlobalConstants.gm_signout_call_url)){
					String sessionUrl = GlobalConstants.gm_signout_call;
					ChildBrowserTW.getCordovaWebView().loadUrl(sessionUrl);
				}

				callChildHashHandler();
				closeDialog();
				return true;
			}

			}
			return super.shouldOverrideUrlLoading(view, url);

		}
	}

	// Chrome client of the child view: it closes the dialog when the page closes its window, grows
	// storage quota and asks the user about geolocation.
	public class ChildChromeClient extends org.apache.cordova.engine.SystemWebChromeClient
	{

		public ChildChromeClient(
				SystemWebViewEngine parentEngine) {
			super(parentEngine);

			LOG.d("userwebview", "TestChromeClient()");

		}

        @Override
        public void onCloseWindow(WebView window)
        {
            super.onCloseWindow(window);

            // A window.close() from the child page ends the session through the same closeDialog
            // path as the close button.
            ChildBrowserTW.closeDialog();
        }

        @Override
        @Deprecated
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {

            // Grants twice the estimated size; for an estimate of 5 MB the quota becomes 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// The prompt cannot be dismissed without choosing a button. OK grants access to this
			// origin and Cancel denies it, and in both cases the third argument false means the
			// choice is not retained.
			new AlertDialog.Builder(cordova.getActivity())
					.setMessage("Allow " + origin + " to access your location?")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							callback.invoke(origin, true, false);
							ChildChromeClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

	}
	// Builds and shows the child dialog with the session_timeout_popup layout. All work runs
	// inside a Runnable on the UI thread, so exceptions thrown there do not reach the try in
	// execute. The body is posted with runOnUiThread, so this method returns before the dialog
	// exists.
	public void showWebPage(final String title, final String url,
			final String token_value,final String postcall,final String logo, final CallbackContext cb)throws Exception{

		Runnable createDialog = new Runnable() {

			public void run() {
				int style = android.R.style.Theme_Holo_Light_NoActionBar;
				ChildBrowserTW.setDialog(new Dialog(
						ChildBrowserTW.this.cordova.getActivity(), style));

				ChildBrowserTW.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_kbc;
				ChildBrowserTW.getDialog().getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				// requestWindowFeature has to come before setContentView, which is called further
				// down.
				ChildBrowserTW.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
				ChildBrowserTW.getDialog().getWindow()
						.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
								WindowManager.LayoutParams.MATCH_PARENT);
				ChildBrowserTW.getDialog().setCancelable(true);
				// When the dialog is dismissed some other way, this routes through closeDialog so
				// the parent is notified and the statics are cleared; the null check skips the
				// call once closeDialog has already cleared the dialog.
				ChildBrowserTW.getDialog().setOnDismissListener(
						new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface arg0) {
								ChildBrowserTW.dismissed = true;

								try {
									if (ChildBrowserTW.getDialog() != null) {

										ChildBrowserTW.closeDialog();
									}
								} catch (Exception e) {
								}
							}
						});

				ChildBrowserTW.getDialog().setOnKeyListener(
						new DialogInterface.OnKeyListener() {
							public boolean onKey(DialogInterface dialog,
												 int keyCode, KeyEvent event) {
								// Key code 4 with action 0 is a Back key press (KEYCODE_BACK,
								// ACTION_DOWN). The child goes back in its own history when it can
								// and consumes the key; otherwise the dialog is closed and false
								// lets the default handling continue.
								if ((keyCode == 4)
										&& (event.getAction() == 0)) {
									if (ChildBrowserTW.getDialog() != null) {
										if (ChildBrowserTW.getSystemWebView()
												.canGoBack()) {
											ChildBrowserTW.getSystemWebView()
													.goBack();
											return true;
										}
										ChildBrowserTW.closeDialog();
									}
								}
								return false;
							}
						});

				ChildBrowserTW.getDialog().setContentView(R.layout.session_timeout_popup);

				sessionTimeoutOverlay = (RelativeLayout) dialog_m63.findViewById(R.id.session_dialog_overlay);
				sessionTimeoutPanel = (RelativeLayout) dialog_m63.findViewById(R.id.session_dialog_panel);

				sessionTimeoutTitle = (TextView) dialog_m63.findViewById(R.id.session_dialog_title);
				sessionTimeoutMessage = (TextView) dialog_m63.findViewById(R.id.session_dialog_message);

				cancelButton = (TextView) dialog_m63.findViewById(R.id.session_dialog_cancel_button);
				extendButton = (TextView) dialog_m63.findViewById(R.id.session_dialog_extend_button);

				// Sizes use integer percentages of the device size and truncate. On a 1080x1920
				// device the panel is 928 px wide, and each button is 464 px wide and 192 px high,
				// placed left and right below the buttons bar.
				ChildBrowserTW.dialogLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 86) / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
				ChildBrowserTW.dialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				sessionTimeoutPanel.setLayoutParams(dialogLayoutParams);

				cancelLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 43) / 100), ((GMPAppUtils.getDeviceHeight(cordovaActivity) * 10) / 100));
				cancelLayoutParams.addRule(RelativeLayout.BELOW, R.id.session_dialog_buttons_bar);
				cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				cancelButton.setLayoutParams(cancelLayoutParams);

				extendLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 43) / 100), ((GMPAppUtils.getDeviceHeight(cordovaActivity) * 10) / 100));
				extendLayoutParams.addRule(RelativeLayout.BELOW, R.id.session_dialog_buttons_bar);
				extendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				extendButton.setLayoutParams(extendLayoutParams);

				regularFont = Typeface.createFromAsset(cordovaActivity.getAssets(), "www/fonts/InterstateRegular.ttf");
				lightFont = Typeface.createFromAsset(cordovaActivity.getAssets(), "www/fonts/InterstateLight.ttf");

				sessionTimeoutTitle.setTypeface(lightFont);
				sessionTimeoutMessage.setTypeface(regularFont);
				cancelButton.setTypeface(regularFont);
				extendButton.setTypeface(regularFont);

				sessionTimeoutTitle.setTextSize(18);
				sessionTimeoutMessage.setTextSize(16);
				cancelButton.setTextSize(14);
				extendButton.setTextSize(14);

				// Cancel runs the cancel script in the parent and closes the child. The overlay is
				// hidden and given a touch listener that returns false, so touches pass through to
				// the views beneath.
				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ChildBrowserTW.runSessionScript(SESSION_CANCEL_SCRIPT, true);
						sessionTimeoutOverlay.setVisibility(View.GONE);
						sessionTimeoutOverlay.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				});
				// Extend runs the extend script in the parent and keeps the child open, with the
				// same overlay reset as Cancel.
				extendButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ChildBrowserTW.runSessionScript(SESSION_EXTEND_SCRIPT, false);
						sessionTimeoutOverlay.setVisibility(View.GONE);
						sessionTimeoutOverlay.setOnTouchListener(new OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				});

				webContainer = (FrameLayout) ChildBrowserTW.getDialog().findViewById(R.id.child_web_view);
				// create webviewengine
				ChildBrowserTW.setSystemWebView(new SystemWebView(ChildBrowserTW.cordovaActivity));

				ChildBrowserTW.this.setWebViewEngine(new SystemWebViewEngine(ChildBrowserTW
						.getSystemWebView()));

				final ConfigXmlParser parser = new ConfigXmlParser();
				parser.parse(ChildBrowserTW.cordovaActivity);

				// create cordovawebview
				cordovaWebViewImpl = new CordovaWebViewImpl(ChildBrowserTW.this
						.getWebViewEngine());
				cordovaWebViewImpl.init(ChildBrowserTW.this.cordova, parser.getPluginEntries(), parser.getPreferences());

				// setting Viewclient
				ChildBrowserTW.this.setViewClient(ChildBrowserTW.this.new ChildViewClient(
						ChildBrowserTW.this.getWebViewEngine()));

				// setting ChromeClient
				ChildBrowserTW.this.setChromeClient(ChildBrowserTW.this.new ChildChromeClient(
						ChildBrowserTW.this.getWebViewEngine()));

				ChildBrowserTW.this.webContainer.addView(ChildBrowserTW.getSystemWebView());

				// setting view client to the ViewEngine
				ChildBrowserTW.getSystemWebView().setWebViewClient(ChildBrowserTW.this.getViewClient());

				// setting Chrome client to the ViewEngine
				ChildBrowserTW.getSystemWebView().setWebChromeClient(ChildBrowserTW.this.getChromeClient());

                /**** Custom Loader Start *****/

				sessionLoader = (customLoader) dialog_m63.findViewById(
						R.id.session_loader);


				// In cwp mode the spinner's width is 7% of the screen height and it sits 40% of
				// the height above the bottom; on a 2000 px tall screen that is 140 px wide with
				// an 800 px margin.
				if(cwpMode){
					sessionLoader.start();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							getScreenHeight(cordovaActivity
									.getApplicationContext()) *7/100,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.bottomMargin = getScreenHeight(cordovaActivity
							.getApplicationContext()) *40/100;
					sessionLoader.setLayoutParams(params);
				}
				else{
					loaderLayout = (RelativeLayout) ChildBrowserTW.this.getDialog().findViewById(R.id.top_bar);
					loaderWebView = (WebView) ChildBrowserTW.this.getDialog()
							.findViewById(R.id.loader_image);
					// Outside cwp mode a bundled HTML loader page fills the top-bar loader web
					// view.
					loaderWebView.loadUrl("file:///android_asset/www/loader/child_loader.html");
				}

                setCurrentFont(Typeface.createFromAsset(ChildBrowserTW.this.cordova
                        .getActivity().getAssets(), "www/fonts/InterstateLight.ttf"));
                TextView titleView = (TextView) ChildBrowserTW.getDialog().findViewById(R.id.child_window_title);
                // The title argument is parsed as HTML, so markup in it is rendered rather than
                // shown as text.
                titleView.setText(Html.fromHtml(title));
                titleView.setTypeface(getCurrentFont());
                titleView.getWidth();
				
				// The title is 63% of the device width and centred; a 1080 px wide device gives
				// 680 px.
				RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams((63 * (GMPAppUtils.getDeviceWidth(cordovaActivity))) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleView.setLayoutParams(lParams);

                ChildBrowserTW.this.logoImage = (ImageView) ChildBrowserTW.this.getDialog().findViewById(R.id.child_logo_top);
                
				// A logo value of yes (ignoring case) replaces the title text with the logo image
				// in the same bar.
				if (logo.equalsIgnoreCase("yes")) {
					titleView.setVisibility(View.INVISIBLE);
					logoImage.setVisibility(View.VISIBLE);
				}

				final ImageView close = (ImageView) ChildBrowserTW.this.getDialog()
						.findViewById(R.id.child_close);
				final ImageView echatClose = (ImageView) ChildBrowserTW.this.getDialog()
						.findViewById(R.id.m63_child_close);
				// echatM63 mode swaps in the alternative close button; other modes keep the
				// standard button with pressed and focused artwork.
				if(ChildBrowserTW.echatM63Mode == true) {
					close.setVisibility(View.GONE);
					echatClose.setVisibility(View.VISIBLE);
				}
				else{
					// StateListDrawable uses the first state that matches, so the empty state set
					// is added last as the fallback image.
					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] { android.R.attr.state_pressed },
							ChildBrowserTW.this.cordova.getActivity().getResources()
									.getDrawable(R.drawable.kbc_close_selected));
					states.addState(new int[] { android.R.attr.state_focused },
							ChildBrowserTW.this.cordova.getActivity().getResources()
									.getDrawable(R.drawable.kbc_close_selected));
					states.addState(
							new int[] {},
							ChildBrowserTW.this.cordova.getActivity().getResources()
									.getDrawable(R.drawable.kbc_close));

					close.setImageDrawable(states);
				}
				
				close.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						if (ChildBrowserTW.getDialog() != null) {

							ChildBrowserTW.closeDialog();
						}
					}
				});
				echatClose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						if (ChildBrowserTW.getDialog() != null) {

							ChildBrowserTW.closeDialog();
						}
					}
				});

				// JavaScript, DOM storage, database and geolocation are enabled for the child,
				// with the database and geolocation stores kept under the app's private
				// directories.
				WebSettings settings = ChildBrowserTW.this.getSystemWebView()
						.getSettings();
				settings.setUserAgentString("");
				settings.setJavaScriptEnabled(true);
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				settings.setBuiltInZoomControls(true);
				settings.setDomStorageEnabled(true);
				settings.setGeolocationEnabled(true);
				settings.setDatabaseEnabled(true);
				settings.setDatabasePath(cordova.getActivity()
						.getApplicationContext()
						.getDir("database", Context.MODE_PRIVATE).getPath());
				settings.setGeolocationDatabasePath(cordova.getActivity()
						.getApplicationContext().getFilesDir().getPath());
				settings.setTextZoom(100);
				settings.setDefaultTextEncodingName("utf-8");
				settings.setSupportMultipleWindows(true);
				
				UIUtils.enableBrowserSecurity(ChildBrowserTW.this.getSystemWebView());
				
				ChildBrowserTW.this.getSystemWebView().setHorizontalScrollBarEnabled(false);
				ChildBrowserTW.this.getSystemWebView().getSettings()
						.setPluginState(WebSettings.PluginState.OFF);
				// A scale of 0 leaves the initial zoom to the web view, which together with
				// overview mode and wide viewport fits wide pages to the screen.
				ChildBrowserTW.this.getSystemWebView().setInitialScale(0);
				ChildBrowserTW.this.getSystemWebView().setId(getWebViewId());
				ChildBrowserTW.this.getSystemWebView().getSettings()
						.setLoadWithOverviewMode(true);
				ChildBrowserTW.this.getSystemWebView().getSettings().setUseWideViewPort(true);
				ChildBrowserTW.this.getSystemWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

				CookieManager.getInstance().setAcceptCookie(true);
				// Third-party cookies are accepted for this child web view only, through the
				// per-view CookieManager call.
				CookieManager.getInstance().setAcceptThirdPartyCookies(ChildBrowserTW.this.getSystemWebView(), true);

				// With postcall set to yes, a callback is registered for the close and the token
				// is posted URL-encoded as the saml field; a token "a b+c" is sent as
				// saml=a+b%2Bc.
				if (postcall.equalsIgnoreCase("yes")) {
					ChildBrowserTW.setCallbackName("sendCitiLogoutCall");

					String data = "saml="
							+ URLEncoder.encode(token_value);
					ChildBrowserTW.this.getSystemWebView().postUrl(url,
							EncodingUtils.getBytes(data, "UTF-8"
									));
				}else if(ChildBrowserTW.echatMode == true || ChildBrowserTW.echatM63Mode == true) {

					// Echat modes post the token under the field name taken from the arguments,
					// encoded the same way.
					String data = postFieldName +"="
							+ URLEncoder.encode(token_value);
					ChildBrowserTW.this.getSystemWebView().postUrl(url,
							EncodingUtils.getBytes(data, "UTF-8")
					);


				} else {

					getSystemWebView().loadUrl(url);
				}
				// The full-size window attributes are applied after show(), once the dialog's
				// window is active.
				WindowManager.LayoutParams layouts = new WindowManager.LayoutParams();
				layouts.copyFrom(ChildBrowserTW.getDialog().getWindow()
						.getAttributes());
				layouts.width = WindowManager.LayoutParams.MATCH_PARENT;
				layouts.height = WindowManager.LayoutParams.MATCH_PARENT;
				ChildBrowserTW.getDialog().show();

				ChildBrowserTW.getDialog().getWindow().setAttributes(layouts);

			}
		};

		this.cordova.getActivity().runOnUiThread(createDialog);

	}

	// Returns the default display's height in pixels, as reported by Display.getSize.
	@SuppressLint("NewApi")
	public int getScreenHeight(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	// Same dialog build as showWebPage, using the child_window_new layout with its own loading
	// panel and white overlay. It has no check for a dialog that is already open. Fonts are loaded
	// inside try blocks, text sizes are larger and the title gets a fixed colour. The pcl path
	// loads the page through an OkHttp POST; otherwise the map goes out as extra request headers
	// on a GET.
	void showM63Page(final String url, final String title, final Map<String, String> exchqueries, final boolean isPcl, final String tokenValue,final String countryCode,final String channelId) {

		Runnable createM63Dialog = new Runnable() {

			public void run() {
					int style = android.R.style.Theme_Holo_Light_NoActionBar;
					ChildBrowserTW.this.setDialog(new Dialog(
							ChildBrowserTW.this.cordova.getActivity(), style));

					ChildBrowserTW.this.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_kbc;
					ChildBrowserTW.this.getDialog().getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
							WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
					ChildBrowserTW.this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
					ChildBrowserTW.this
							.getDialog()
							.getWindow()
							.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
									WindowManager.LayoutParams.MATCH_PARENT);

					ChildBrowserTW.this.getDialog().setCancelable(true);
					ChildBrowserTW.this.getDialog().setOnDismissListener(
							new DialogInterface.OnDismissListener() {
								public void onDismiss(DialogInterface arg0) {
									ChildBrowserTW.dismissed = true;

									try {
										if (ChildBrowserTW.this.getDialog() != null) {

											ChildBrowserTW.closeDialog();
										}
									} catch (Exception e) {
									}
								}
							});

					ChildBrowserTW.this.getDialog().setOnKeyListener(
							new DialogInterface.OnKeyListener() {
								public boolean onKey(DialogInterface dialog,
										int keyCode, KeyEvent event) {
									if ((keyCode == 4)
											&& (event.getAction() == 0)) {
										if (ChildBrowserTW.this.getDialog() != null) {
											if (ChildBrowserTW.this
													.getSystemWebView()
													.canGoBack()) {
												ChildBrowserTW.this
														.getSystemWebView()
														.goBack();
												return true;
											}
											ChildBrowserTW.closeDialog();
										}
									}
									return false;
								}
							});

					ChildBrowserTW.this.getDialog().setContentView(R.layout.child_window_new);

					loadingLayout = (RelativeLayout) ChildBrowserTW.this.getDialog().findViewById(R.id.loading_layout);
					// The spinner is started every time, but its panel is made visible only for
					// pcl; in pcl mode onPageFinished hides the panel again.
					loadingSpinner = (customLoader) ChildBrowserTW.this.getDialog().findViewById(R.id.loader);
					loadingSpinner.start();
					
					
					pageOverlay = (RelativeLayout) ChildBrowserTW.this.getDialog().findViewById(R.id.page_overlay);
					pageOverlay.setBackgroundColor(Color.WHITE);
					if(isPcl){
						loadingLayout.setVisibility(View.VISIBLE);
						pageOverlay.setVisibility(View.GONE);
					}

					/***************************** Session Timeout popup start *********************/

					sessionTimeoutOverlay = (RelativeLayout) dialog_m63.findViewById(R.id.session_dialog_overlay);
					sessionTimeoutPanel = (RelativeLayout) dialog_m63.findViewById(R.id.session_dialog_panel);

					sessionTimeoutTitle = (TextView) dialog_m63.findViewById(R.id.session_dialog_title);
					sessionTimeoutMessage = (TextView) dialog_m63.findViewById(R.id.session_dialog_message);

					cancelButton = (TextView) dialog_m63.findViewById(R.id.session_dialog_cancel_button);
					extendButton = (TextView) dialog_m63.findViewById(R.id.session_dialog_extend_button);

					ChildBrowserTW.dialogLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 86) / 100), RelativeLayout.LayoutParams.WRAP_CONTENT);
					ChildBrowserTW.dialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					sessionTimeoutPanel.setLayoutParams(dialogLayoutParams);

					cancelLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 43) / 100), ((GMPAppUtils.getDeviceHeight(cordovaActivity) * 10) / 100));
					cancelLayoutParams.addRule(RelativeLayout.BELOW, R.id.session_dialog_buttons_bar);
					cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					cancelButton.setLayoutParams(cancelLayoutParams);

					extendLayoutParams = new RelativeLayout.LayoutParams(((GMPAppUtils.getDeviceWidth(cordovaActivity) * 43) / 100), ((GMPAppUtils.getDeviceHeight(cordovaActivity) * 10) / 100));
					extendLayoutParams.addRule(RelativeLayout.BELOW, R.id.session_dialog_buttons_bar);
					extendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					extendButton.setLayoutParams(extendLayoutParams);

					// Any font loading failure is ignored, leaving the default typeface on the
					// popup texts.
					try{
						regularFont = Typeface.createFromAsset(cordovaActivity.getAssets(), "www/fonts/InterstateRegular.ttf");
						lightFont = Typeface.createFromAsset(cordovaActivity.getAssets(), "www/fonts/InterstateLight.ttf");

						sessionTimeoutTitle.setTypeface(lightFont);
						sessionTimeoutMessage.setTypeface(regularFont);
						cancelButton.setTypeface(regularFont);
						extendButton.setTypeface(regularFont);
					}catch(Exception e){}

					sessionTimeoutTitle.setTextSize(21);
					sessionTimeoutMessage.setTextSize(18);
					cancelButton.setTextSize(16);
					extendButton.setTextSize(16);

					cancelButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ChildBrowserTW.runSessionScript(SESSION_CANCEL_SCRIPT, true);
							sessionTimeoutOverlay.setVisibility(View.GONE);
							sessionTimeoutOverlay.setOnTouchListener(new OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									return false;
								}
							});
						}
					});
					extendButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ChildBrowserTW.runSessionScript(SESSION_EXTEND_SCRIPT, false);
							sessionTimeoutOverlay.setVisibility(View.GONE);
							sessionTimeoutOverlay.setOnTouchListener(new OnTouchListener() {
								public boolean onTouch(View v, MotionEvent event) {
									return false;
								}
							});
						}
					});

					/***************************** Session Timeout popup end *********************/

					ChildBrowserTW.this.webContainer = (FrameLayout) ChildBrowserTW.this.getDialog()
							.findViewById(R.id.child_web_view);
					// create webviewengine
					ChildBrowserTW.this.setSystemWebView(new SystemWebView(
							ChildBrowserTW.cordovaActivity));

					ChildBrowserTW.this.setWebViewEngine(new SystemWebViewEngine(
							ChildBrowserTW.this.getSystemWebView()));

					final ConfigXmlParser parser = new ConfigXmlParser();
					parser.parse(ChildBrowserTW.cordovaActivity);

					// create cordovawebview
					cordovaWebViewImpl = new CordovaWebViewImpl(
							ChildBrowserTW.this.getWebViewEngine());
					cordovaWebViewImpl
							.init(ChildBrowserTW.this.cordova, parser
									.getPluginEntries(), parser.getPreferences());

					// setting Viewclient
					ChildBrowserTW.this
							.setViewClient(ChildBrowserTW.this.new ChildViewClient(
									ChildBrowserTW.this.getWebViewEngine()));

					// setting ChromeClient
					ChildBrowserTW.this
							.setChromeClient(ChildBrowserTW.this.new ChildChromeClient(
									ChildBrowserTW.this.getWebViewEngine()));

					ChildBrowserTW.this.webContainer.addView(ChildBrowserTW.this
							.getSystemWebView());
					ChildBrowserTW.this.getSystemWebView().setWebViewClient(
							ChildBrowserTW.this.getViewClient());
					ChildBrowserTW.this.getSystemWebView().setWebChromeClient(
							ChildBrowserTW.this.getChromeClient());

						                /**** Custom Loader Start *****/

					sessionLoader = (customLoader) dialog_m63.findViewById(
							R.id.session_loader);


					if(cwpMode){
						sessionLoader.start();

						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								getScreenHeight(cordovaActivity
										.getApplicationContext()) *7/100,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params.bottomMargin = getScreenHeight(cordovaActivity
								.getApplicationContext()) *40/100;
						sessionLoader.setLayoutParams(params);
					}
					else{
						loaderLayout = (RelativeLayout) ChildBrowserTW.this.getDialog().findViewById(R.id.top_bar);
						loaderWebView = (WebView) ChildBrowserTW.this.getDialog()
								.findViewById(R.id.loader_image);
						loaderWebView.loadUrl("file:///android_asset/www/loader/child_loader.html");
					}


					ChildBrowserTW.this.logoImage = (ImageView) ChildBrowserTW.this.getDialog().findViewById(R.id.child_logo_top);

					TextView titleView = (TextView) ChildBrowserTW.this.getDialog().findViewById(R.id.child_window_title);
					titleView.setText(Html.fromHtml(title));
					titleView.setTextColor(Color.rgb(0x33, 0x47, 0x6c));
					try{
					ChildBrowserTW.this.setCurrentFont(Typeface.createFromAsset(ChildBrowserTW.this.cordova
							.getActivity().getAssets(), "www/fonts/InterstateLight.ttf"));
					titleView.setTypeface(getCurrentFont());
					}catch(Exception e){}
					
					titleView.getWidth();
					
					
					RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams((63 * (GMPAppUtils.getDeviceWidth(cordovaActivity))) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					titleView.setLayoutParams(lParams);

						// Pcl uses the m63_child_close button with pcl artwork. The other branch
						// uses child_close, whose pressed and default images are the reverse of
						// those in showWebPage.
						if (isPcl) {

								final ImageView close = (ImageView) ChildBrowserTW.this.getDialog()
										.findViewById(R.id.m63_child_close);
								StateListDrawable states = new StateListDrawable();
								states.addState(new int[] { android.R.attr.state_pressed },
										ChildBrowserTW.this.cordova.getActivity().getResources()
												.getDrawable(R.drawable.pclclose_selected));
								states.addState(new int[] { android.R.attr.state_focused },
										ChildBrowserTW.this.cordova.getActivity().getResources()
												.getDrawable(R.drawable.pclclose_selected));
								states.addState(
										new int[] {},
										ChildBrowserTW.this.cordova.getActivity().getResources()
												.getDrawable(R.drawable.pclclose_close));
								close.setImageDrawable(states);
								close.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										if (ChildBrowserTW.this.getDialog() != null) {

											ChildBrowserTW.closeDialog();
										}
									}
								});
								close.setVisibility(View.VISIBLE);
						} else {

							final ImageView close = (ImageView) ChildBrowserTW.this.getDialog()
									.findViewById(R.id.child_close);
							StateListDrawable states = new StateListDrawable();
							states.addState(new int[] { android.R.attr.state_pressed },
									ChildBrowserTW.this.cordova.getActivity().getResources()
											.getDrawable(R.drawable.kbc_close));
							states.addState(new int[] { android.R.attr.state_focused },
									ChildBrowserTW.this.cordova.getActivity().getResources()
											.getDrawable(R.drawable.kbc_close));
							states.addState(
									new int[] {},
									ChildBrowserTW.this.cordova.getActivity().getResources()
											.getDrawable(R.drawable.kbc_close_selected));
							close.setImageDrawable(states);
                            close.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    if (ChildBrowserTW.this.getDialog() != null) {

                                        ChildBrowserTW.closeDialog();
                                    }
                                }
                            });
                        }

					WebSettings settings = ChildBrowserTW.this.getSystemWebView()
							.getSettings();
					settings.setUserAgentString("");
					settings.setJavaScriptEnabled(true);
					settings.setJavaScriptCanOpenWindowsAutomatically(true);
					settings.setBuiltInZoomControls(true);
					settings.setDomStorageEnabled(true);
					settings.setGeolocationEnabled(true);
					settings.setDatabaseEnabled(true);
					settings.setDatabasePath(cordova.getActivity()
							.getApplicationContext()
							.getDir("database", Context.MODE_PRIVATE).getPath());
					settings.setGeolocationDatabasePath(cordova.getActivity()
							.getApplicationContext().getFilesDir().getPath());
					settings.setTextZoom(100);
					settings.setDefaultTextEncodingName("utf-8");
					
					UIUtils.enableBrowserSecurity(ChildBrowserTW.this.getSystemWebView());
					
					ChildBrowserTW.this.getSystemWebView().setHorizontalScrollBarEnabled(false);
					ChildBrowserTW.this.getSystemWebView().getSettings()
							.setPluginState(WebSettings.PluginState.OFF);
					ChildBrowserTW.this.getSystemWebView().setInitialScale(0);
					ChildBrowserTW.this.getSystemWebView().setId(getWebViewId());
					ChildBrowserTW.this.getSystemWebView().getSettings()
							.setLoadWithOverviewMode(true);
					ChildBrowserTW.this.getSystemWebView().getSettings().setUseWideViewPort(true);
					ChildBrowserTW.this.getSystemWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

						// In pcl mode the URL is requested with the token in headers through
						// postAuthenticatedRequest; otherwise exchqueries is sent as extra HTTP
						// headers by the web view.
						if(isPcl == true){
							ChildBrowserTW.this.postAuthenticatedRequest(url,tokenValue, countryCode,channelId,getSystemWebView());
						}
						else {
							ChildBrowserTW.this.getSystemWebView().loadUrl(url,exchqueries);
						}

					WindowManager.LayoutParams layouts = new WindowManager.LayoutParams();
					layouts.copyFrom(ChildBrowserTW.this.getDialog().getWindow()
							.getAttributes());
					layouts.width = WindowManager.LayoutParams.MATCH_PARENT;
					layouts.height = WindowManager.LayoutParams.MATCH_PARENT;
					ChildBrowserTW.this.getDialog().show();

					ChildBrowserTW.this.getDialog().getWindow().setAttributes(layouts);

			}
		};

		this.cordova.getActivity().runOnUiThread(createM63Dialog);

	}

	// Loads the given script into the parent on the UI thread and clears navigating. When
	// closeWindow is true, it also runs childHashHandler and then closes the child, each posted in
	// turn. From a click listener on the UI thread these steps run immediately in this order.
	public static void runSessionScript(final String script, final boolean closeWindow) {
		navigating = false;
		cordovaActivity.runOnUiThread(new Runnable() {
			public void run() {
				ChildBrowserTW.getCordovaWebView().loadUrl(script);
			}
		});
		if (closeWindow) {
			ChildBrowserTW.callChildHashHandler();
			cordovaActivity.runOnUiThread(new Runnable() {
				public void run() {
					ChildBrowserTW.closeDialog();
				}
			});
		}
	}

	// Sends a POST with an empty application/json body, carrying the token as the Authorization
	// header plus countryCode and channelId headers. enqueue runs the call on OkHttp's own threads
	// and returns at once. PostResponseCallback receives this plugin, the child web view and the
	// URL to handle the response.
	void postAuthenticatedRequest(String url,String tokenValue ,String countryCode,String channelId,SystemWebView	systemWebViewobj){

		Request request =
				new Request.Builder()
						.url(url)
						.addHeader("Authorization", tokenValue)
						.addHeader("countryCode",countryCode)
						.addHeader("channelId",channelId)
						.post(RequestBody.create(MediaType.parse("application/json"), ""))
						.build();

		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new PostResponseCallback(this,systemWebViewobj,url));
	}

//Session timeout script names
	private static final String SESSION_EXTEND_SCRIPT = "javascript:{GM.sessionTimeout.nativeSessionExtend();}";
	// The cancel script is run with closeWindow true, so the child is closed after it runs; the
	// extend script leaves the child open.
	private static final String SESSION_CANCEL_SCRIPT = "javascript:{GM.sessionTimeout.nativeSessionCancel();}";

}
