/*
 * Cordova plugin that opens a full-screen dialog holding a second Cordova web view and loads a URL
 * into it in one of three ways: a plain GET, a form POST carrying a token, or an OkHttp POST with
 * an Authorization header. execute reads the request and sets static mode flags for CWP, echat,
 * echatM63 and the PCL offer. It then hands off to showWebPage or openChildBrowser, which build
 * the dialog, its loader, close control and session-timeout popup on the UI thread. The view
 * client watches navigations for app-scheme and launch URLs; these send script to the host page
 * and call closeDialog, which notifies the host per mode and clears the shared state. Almost all
 * state is static, so the dialog, web views, popup views and flags are shared across instances and
 * only one child dialog is tracked at a time.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionState;

/**
 * Child browser plugin.
 */
@SuppressLint({ "ClickableViewAccessibility", "JavascriptInterface", "NewApi" })
public class ChildBrowser extends CordovaPlugin {
	
	// Handler used only to delay the session-timeout check in scheduleSessionTimeout; created when
	// the class loads, it runs its tasks on the looper of that thread.
	private static final Handler mainHandler = new Handler();
	// True from showSessionPopup until loadUrlAndClose runs; the delayed timeout task acts only
	// while it is still true.
	private static boolean sessionPopupShown = false;
	// Session-timeout popup views, looked up again every time a dialog is built; showSessionPopup
	// writes to them, so a dialog must have been built before it is called.
	static TextView messageView;
	static TextView leftButton;
	static TextView rightButton;
	static TextView titleView;
	// Host activity, refreshed on every execute call; the static helpers post their UI work
	// through it.
	public static Activity activity;
	// Cordova wrapper around the child view's engine, rebuilt for every dialog and initialised
	// with the plugin entries and preferences parsed from config.xml.
	public static CordovaWebView cordovaWebViewImpl;
	// Set true in execute and false in closeDialog's teardown; while false, the view client leaves
	// every navigation to Cordova's default handling.
	public static boolean browserOpen;
	private SystemWebViewEngine webViewEngine;
	// The host Cordova web view captured in execute; every script sent back to the calling page
	// goes through it, and closeDialog nulls it.
	private static CordovaWebView activeWebView;
	static RelativeLayout overlayLayout;
	static RelativeLayout popupLayout;
	// Static like the dialog so that closeDialog and the back-key listeners, which have no
	// instance at hand, can reach the current child view.
	private static SystemWebView systemWebView; 
	// The one child dialog; execute refuses a second showWebPage while it is showing, and
	// closeDialog clears it after dismissing.
	private static Dialog dialog;
	// Set true by every dismiss listener call and reset to false by execute.
	public static boolean dismissed = false;
	// True only for the openM63ChildPcl action; it enables bottom-bar switching in the view
	// client, header hiding after load and the refresh event on close.
	public static boolean pclOffer = false;
	private CallbackContext callbackContext;
	private ChildBrowserChromeClient chromeClient;
	private ChildBrowserViewClient viewClient;
	// Name of a host-page function to call once after the dialog closes; only the postcall path of
	// showWebPage sets it.
	private static String callbackName = "";
	WebView childWebView;
	// Guards the echat callback in onPageFinished; nothing in this class sets it back to false.
	public static boolean echatCallbackSent = false;
	RelativeLayout loadingLayout;
	private Typeface currentTypeface;
	// Assigned as the view id of each newly created child SystemWebView.
	private int webViewId = 6;
	private RelativeLayout pclHeader;
	private RelativeLayout bottomLayout;
	static Typeface regularTypeface;
	static Typeface lightTypeface;
	SessionState sessionState = new SessionState();
	// Static so the view client can show and hide it; each dialog build reassigns it.
	static customLoader loader = null;
	// Reset to false at the start of every execute call, unlike the two echat flags, which only
	// closeDialog resets.
	public static boolean cwpModule = false;
	public static boolean echatModule = false;
	public static boolean echatM63Module = false;
	private String fieldName = "";
	FrameLayout container;
	ImageView logoView;
	static RelativeLayout.LayoutParams popupLayoutParams;
	static RelativeLayout.LayoutParams leftButtonParams;
	static RelativeLayout.LayoutParams rightButtonParams;
	// Set true when the payload flag matches; nothing in this class sets it back to false.
	public static boolean citiWallet = false;


	// Handles three actions and returns true for each. Returns false for any other action and
	// whenever the dispatch inside the try throws. Failures in the payload reads before the try,
	// such as a missing key or a non-string value, propagate to Cordova instead.
	@Override
	@SuppressLint("NewApi")
	public boolean execute(String action, JSONArray data,
						   CallbackContext callbackContext) throws JSONException {
		// Reset per call so the view client treats navigations as child-browser ones and no PCL
		// state carries over from an earlier call.
		browserOpen = true;
		dismissed = false;
		pclOffer = false;
		activity = (Activity) this.cordova.getActivity();
		this.callbackContext = callbackContext;

		// get throws JSONException for an absent key, so every action needs all seven of these
		// keys, even the ones it ignores.
		JSONObject payload = data.getJSONObject(0);
		String title = (String) payload.get("title");
		String url = (String) payload.get("url");
		String tokenValue = (String) payload.get("tokenValue");
		String postcall = (String) payload.get("postcall");
		String logo = (String) payload.get("logo");
		String flag = (String) payload.get("flag");
		String module = (String) payload.get("module");

		if (flag.equalsIgnoreCase("citiWallet")) {
			citiWallet = true;
		}
		// Only cwpModule is cleared here; a previous echat flag stays set until closeDialog runs.
		cwpModule = false;
		if (module.equalsIgnoreCase("CWP")) {
			cwpModule = true;
		}
		if (module.equalsIgnoreCase("echat")) {
			echatModule = true;
			// fieldName becomes the form parameter name that carries tokenValue in showWebPage's
			// echat POST.
			fieldName = (String) payload.get("fieldName");
		}
		
		if (module.equalsIgnoreCase("echatM63")) {
			echatM63Module = true;
			fieldName = (String) payload.get("fieldName");
		}

		// webView is the inherited host view; keeping it lets the static callbacks script the
		// calling page while the child dialog is open.
		activeWebView = webView;

		try {
			// A second request while the dialog is showing gets an error result. Otherwise no
			// result is sent at all, since showWebPage never uses the callback.
			if (action.equalsIgnoreCase(PluginContants.ACTION_SHOWWEBPAGE)) {
				if (dialog != null
						&& dialog.isShowing()) {

					this.callbackContext
							.sendPluginResult(new PluginResult(
								PluginResult.Status.ERROR,
								"ChildBrowser is already open"));
				} else {
					showWebPage(title, url,tokenValue, postcall, logo, callbackContext); 
				}

				return true;
			}
			// optString makes absent keys yield empty header values instead of throwing; the
			// headers go with the GET in openChildBrowser, and no result is sent back.
			if (action.equalsIgnoreCase("openM63Child")){
				final Map<String, String> additionalHeaders = new HashMap<>();

				additionalHeaders.put("preferredLanguage", payload.optString("preferredLanguage"));
				additionalHeaders.put("userCards", payload.optString("userCards"));
				additionalHeaders.put("userLocationLongitude", payload.optString("userLocationLongitude"));
				additionalHeaders.put("userLocationLatitude", payload.optString("userLocationLatitude"));
				additionalHeaders.put("userCurrentCity", payload.optString("userCurrentCity"));
				additionalHeaders.put("userCurrentCountry", payload.optString("userCurrentCountry"));
				additionalHeaders.put("userOriginCountry", payload.optString("userOriginCountry"));
				openChildBrowser(url, title,additionalHeaders,false,"","","");
				return true;

			}
			if (action.equalsIgnoreCase("openM63ChildPcl")){

				// Set before opening so the view client and closeDialog already behave in PCL mode
				// for this dialog.
				pclOffer=true;
				final Map<String, String> additionalHeaders = new HashMap<>();
				// Empty message and headers; showLoader=true switches openChildBrowser to the PCL
				// header, the PCL close icon and the OkHttp POST carrying tokenValue, countryCode
				// and channelId. Success is reported right away, before the UI thread has even
				// built the dialog.
				openChildBrowser(url, "",additionalHeaders,true,tokenValue,payload.optString("countryCode"),payload.optString("channelId"));
				callbackContext.success();
				return true;

			}

		} catch (JSONException exception) {

		} catch (Exception exception){
		}

		// Reached for unknown actions and for any exception thrown in the dispatch above.
		return false;
	}


	/** Shows a web page in the child browser dialog. **/
	@SuppressLint("SetJavaScriptEnabled")
	public void showWebPage(final String title1, final String url, String tokenValue, String postcall, String logo,
			CallbackContext callbackContext) throws Exception {

		// All view work runs in this runnable on the UI thread, so the method returns before the
		// dialog exists.
		final Runnable runnable = new Runnable() {
			@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
			@Override
			public void run() {

				// Overwrites the static dialog; for this action, execute has already checked that
				// none is showing.
				dialog = new Dialog(cordova.getActivity(), android.R.style.Theme_Holo_Light_NoActionBar);

				dialog.getWindow().getAttributes().windowAnimations = R.style.GlobalMobileAnimation;
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// -1 is MATCH_PARENT for both width and height, so the window fills the screen.
				dialog.getWindow().setLayout(-1, -1);
				dialog.setCancelable(true);

				// Runs for every dismissal, including a cancel; the null check lets it skip the
				// work once closeDialog has already cleared the dialog field.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						dismissed = true;
						try {
							if (getDialog() != null) {
								closeDialog();
							}
						} catch (Exception exception){
						}
						
					}
				});

				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

						// Back first walks the child view's history. Only at the first page does
						// it close the dialog, and returning false then also lets the cancelable
						// dialog's default back handling run.
						if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
								&& (getDialog() != null)) {
							if (getSystemWebView().canGoBack()) {
								getSystemWebView().goBack();
								return true;
							} else {
								/** Close Dialog. */
								closeDialog();
							}
						}
						return false;
					}
				});

				// The same layout serves both open methods; every id lookup below depends on it.
				dialog.setContentView(R.layout.child_browser_plugin);
				overlayLayout = (RelativeLayout) dialog.findViewById(R.id.overlayLayout);
				popupLayout = (RelativeLayout) dialog.findViewById(R.id.popupLayout);
				titleView = (TextView) dialog.findViewById(R.id.titleView);
				messageView = (TextView) dialog.findViewById(R.id.messageView);
				leftButton = (TextView) dialog.findViewById(R.id.leftButton);
				rightButton = (TextView) dialog.findViewById(R.id.rightButton);
		// The popup is 86% of the device width and each button 43%, so the two buttons exactly
		// fill it. On a 1080 px width, 1080*86/100 = 928 and 1080*43/100 = 464, and twice 464 is
		// 928. Integer division truncates.
		popupLayoutParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*86/100,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		popupLayout.setLayoutParams(popupLayoutParams);
		// Button height is 10% of the device height, for example 200 px on a 2000 px screen.
		leftButtonParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*43/100, GMPAppUtils.getDeviceHeight(activity)*10/100);
		leftButtonParams.addRule(RelativeLayout.BELOW, R.id.popupDivider);
		leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftButton.setLayoutParams(leftButtonParams);
		rightButtonParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*43/100, GMPAppUtils.getDeviceHeight(activity)*10/100);
		rightButtonParams.addRule(RelativeLayout.BELOW, R.id.popupDivider);
		rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButton.setLayoutParams(rightButtonParams);

		// The faces are static so the popup texts share them; they are reloaded on every dialog
		// build.
		regularTypeface = Typeface.createFromAsset(activity.getAssets(), "www/fonts/InterstateRegular.ttf");
		lightTypeface = Typeface.createFromAsset(activity.getAssets(), "www/fonts/InterstateLight.ttf");
		titleView.setTypeface(lightTypeface);
		messageView.setTypeface(regularTypeface);
		leftButton.setTypeface(regularTypeface);
		rightButton.setTypeface(regularTypeface);
		titleView.setTextSize(21);
		messageView.setTextSize(18);
		leftButton.setTextSize(16);
		rightButton.setTextSize(16);


		// Left button cancels the session: it tells the host page and then closes the child
		// dialog, because close is true.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrlAndClose("javascript:{GM.sessionTimeout.nativeSessionCancel();}",true);
				overlayLayout.setVisibility(View.GONE);
				// Swapping in a listener that returns false undoes the touch blocking set by
				// showSessionPopup, so touches reach the web view again.
				overlayLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
			}
		});

		// Right button tells the host page to extend the session and keeps the dialog open.
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrlAndClose("javascript:{GM.sessionTimeout.nativeSessionExtend();}",false);
				overlayLayout.setVisibility(View.GONE);
				overlayLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});
			}
		});

				// A fresh SystemWebView and engine for every dialog, stored in fields so the
				// clients, listeners and closeDialog act on this instance.
				container = (FrameLayout) dialog.findViewById(R.id.container);
				setSystemWebView(new SystemWebView(activity));
				setWebViewEngine(new SystemWebViewEngine(getSystemWebView()));
				ConfigXmlParser parser = new ConfigXmlParser();
				parser.parse(activity);
				cordovaWebViewImpl = new CordovaWebViewImpl(getWebViewEngine());
				cordovaWebViewImpl.init(cordova, parser.getPluginEntries(), parser.getPreferences());

				// The clients are attached after the Cordova init; the URL hooks, loader toggling
				// and geolocation prompt all live in them.
				setViewClient(new ChildBrowserViewClient(getWebViewEngine()));
				setChromeClient(new ChildBrowserChromeClient(getWebViewEngine()));
				container.addView(getSystemWebView());
				getSystemWebView().setWebViewClient(getViewClient());
				getSystemWebView().setWebChromeClient(getChromeClient());

				// loader_1 is the loader the view client toggles in CWP mode.
				loader = (customLoader) dialog.findViewById(R.id.loader_1);

				// CWP uses the custom loader, sized 7% of the display height and lifted 40% from
				// the bottom. On a 2000 px display that gives 140 px and an 800 px margin. Other
				// modules instead load an HTML loader page into a second web view, which the view
				// client shows and hides.
				if (cwpModule) {
					loader.start();
					RelativeLayout.LayoutParams scannerloaderpop = new RelativeLayout.LayoutParams(
							(7 * getDisplayHeight((activity).getApplicationContext())) / 100,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					scannerloaderpop.addRule(RelativeLayout.CENTER_HORIZONTAL);
					scannerloaderpop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					scannerloaderpop.bottomMargin = (40 * getDisplayHeight((activity).getApplicationContext())) / 100;
					loader.setLayoutParams(scannerloaderpop);
				} else {
					loadingLayout = (RelativeLayout) dialog.findViewById(R.id.loadingLayout);
					childWebView = (WebView) dialog.findViewById(R.id.pclwebview);
					childWebView.loadUrl("file:///android_asset/www/loader/child_loader.html");
				}
				// title1 is parsed as HTML, so tags in the payload title are rendered rather than
				// shown literally.
				TextView messageText = (TextView) dialog.findViewById(R.id.messageText);
		messageText
				.setText(Html
						.fromHtml(title1));



		// The font is optional here; if loading fails, the message keeps its default face.
		try {
			setTypeface(Typeface.createFromAsset(cordova.getActivity().getAssets(),
					"www/fonts/InterstateLight.ttf"));
			messageText.setTypeface(getTypeface());
		}catch(Exception e){
		}

		int layoutWidth=messageText.getWidth();

		// The message text is 63% of the device width, e.g. 1080*63/100 = 680 px, and is centred
		// in its parent.
		RelativeLayout.LayoutParams messageTextParams = new RelativeLayout.LayoutParams(
                GMPAppUtils.getDeviceWidth(activity) * 63 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		messageTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageText.setLayoutParams(messageTextParams);

		logoView = (ImageView) dialog.findViewById(R.id.logoView);

		// Show the logo instead of the message text
		if (logo.equalsIgnoreCase("yes")) {
			messageText.setVisibility(View.INVISIBLE);
			logoView.setVisibility(View.VISIBLE);
		}

		TextView doneTextView = (TextView) dialog.findViewById(R.id.done);
		ImageView doneIconView = (ImageView) dialog.findViewById(R.id.btnChildBkTo);
		ImageView pclcheckclosebutton = (ImageView) dialog.findViewById(R.id.pclcheckclosebutton);

				   // The close control depends on the mode, tested in this order: echatM63 gets
				   // its own close icon, CWP the text button, and every other mode the back/close
				   // icon. Each one calls closeDialog only while a dialog is still set.
				   if (echatM63Module) {
					   doneIconView.setVisibility(View.GONE);
					   pclcheckclosebutton.setVisibility(View.VISIBLE);
					   pclcheckclosebutton.setOnClickListener(new View.OnClickListener() {
						   public void onClick(View v) {
							   if (getDialog() != null) {
								   /** Close Dialog. */
								   closeDialog();
							   }
						   }
					   });
				   } else if (cwpModule) {
					   doneTextView.setVisibility(View.VISIBLE);
					   doneIconView.setVisibility(View.GONE);

					   doneTextView.setOnClickListener(new View.OnClickListener() {
						   public void onClick(View v) {
							   if (getDialog() != null) {
								   /** Close Dialog. */
								   closeDialog();
							   }
						   }
					   });
				   } else {
					   doneIconView.setVisibility(View.VISIBLE);
					   doneTextView.setVisibility(View.GONE);

					   // StateListDrawable uses the first entry whose states match; the empty
					   // state set matches anything, so it must stay last.
					   StateListDrawable stateListDrawable = new StateListDrawable();
					   stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
							   cordova.getActivity().getResources().getDrawable(R.drawable.close_icon_click));
					   stateListDrawable.addState(new int[]{android.R.attr.state_focused},
							   cordova.getActivity().getResources().getDrawable(R.drawable.close_icon_click));
					   stateListDrawable.addState(new int[]{},
							   cordova.getActivity().getResources().getDrawable(R.drawable.back_icon_content_desc));

					   doneIconView.setImageDrawable(stateListDrawable);

					   doneIconView.setOnClickListener(new View.OnClickListener() {
						   public void onClick(View v) {
							   if (getDialog() != null) {
								   /** Close Dialog. */
								   closeDialog();
							   }
						   }
					   });
				   }

				WebSettings webSettings = getSystemWebView().getSettings();
				webSettings.setUserAgentString("");
				// Pages need JavaScript, DOM storage, web databases and geolocation, and are
				// allowed to open windows without a user gesture.
				webSettings.setJavaScriptEnabled(true);

				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setDomStorageEnabled(true);

				webSettings.setGeolocationEnabled(true);
				webSettings.setDatabaseEnabled(true);
				// Web databases go in the app-private "database" directory and geolocation data in
				// the files directory.
				webSettings.setDatabasePath(activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
				webSettings.setGeolocationDatabasePath(activity.getApplicationContext().getFilesDir().getPath());
				// Text zoom is fixed at 100% so the page is not scaled by the text size setting.
				webSettings.setTextZoom(100);
				webSettings.setDefaultTextEncodingName("utf-8");

				// Code changes for browser security

				UIUtils.enableBrowserSecurity(getSystemWebView());

				getSystemWebView().setHorizontalScrollBarEnabled(false);
				getSystemWebView().getSettings()
						.setPluginState(WebSettings.PluginState.OFF);
				// A scale of 0 leaves the initial scale to the WebView; together with overview
				// mode and a wide viewport, wide pages open fitted to the screen width.
				getSystemWebView().setInitialScale(0);
				getSystemWebView().setId(webViewId);
				getSystemWebView().getSettings().setLoadWithOverviewMode(true);
				getSystemWebView().getSettings().setUseWideViewPort(true);

				// Pages loaded from file URLs may not read content from other origins.
				getSystemWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

				// Logout call posts the SAML token, echat modules post the token under their field name
				if (postcall.equalsIgnoreCase("yes")) {
					// postcall takes priority over the echat modes. It registers the logout
					// callback for runJsCallback and posts the token, URL-encoded, as a form field
					// named saml.
					setCallbackName("sendCitiLogoutCall");
					String postData = "saml=" + URLEncoder.encode(tokenValue);
					getSystemWebView().postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
				} else if (!echatModule && !echatM63Module) {
					getSystemWebView().loadUrl(url);
				} else {
					// The echat modes post the token under the field name read from the payload in
					// execute.
					String postData = getFieldName() + "=" + URLEncoder.encode(tokenValue);
					getSystemWebView().postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
				}

				// The full-screen size is copied into the window attributes and applied after
				// show().
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(getDialog().getWindow().getAttributes());
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				getDialog().show();
				getDialog().getWindow().setAttributes(layoutParams);
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);
	}

	// Pixel height of the default display as reported by Display.getSize; used only to size and
	// place the CWP loader.
	@SuppressLint("NewApi")
	public int getDisplayHeight(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	// Turns child navigations into host-page commands and dialog closes, and shows or hides the
	// loaders around each page load.
	public class ChildBrowserViewClient extends SystemWebViewClient {

		public ChildBrowserViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		/**
		 * An empty override, so resource loads trigger nothing.
		 */
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// After closeDialog, browserOpen is false, so late navigations get Cordova's default
			// handling.
			if(!browserOpen) return super.shouldOverrideUrlLoading(view, url);
			// In PCL mode, the white bottom bar shows only on the step2, step4, step8 and error
			// pages under either path prefix, and hides on any other navigation. This check runs
			// before any of the exit URLs below.
			if (pclOffer) {
				if (bottomLayout != null && (url.contains("extfunc05/page/step2") || url.contains("extfunc05/page/step4") ||
						url.contains("extfunc05/page/step8") || url.contains("extfunc05/page/m63PageError") ||
						url.contains("mgrfunc05/page/step2") || url.contains("mgrfunc05/page/step4") ||
						url.contains("mgrfunc05/page/step8") || url.contains("mgrfunc05/page/m63PageError")))
					bottomLayout.setVisibility(View.VISIBLE);
				else
					bottomLayout.setVisibility(View.GONE);
			}
			// App-scheme URLs are commands and are matched anywhere in the URL. Both logoff
			// variants sign the host out, each with its own script, then reset its hash and close
			// the dialog. resetServertimer only extends the server session and keeps the dialog
			// open. Each of these returns true, so the child view never loads the URL.
			if (url.contains("citiglobal://com.renvetro?module=STOlogoff")) {
				getActiveWebView().loadUrl(
						GlobalConstants.gm_signout_call);
				invokeHashHandler();
				closeDialog();
				return true;
			} else if (url.contains("citiglobal://com.renvetro?module=logoff")) {
				getActiveWebView().loadUrl(
						GlobalConstants.gm_signout_accessBlocked);
				invokeHashHandler();
				closeDialog();

				return true;
			} else if (url.contains("citiglobal://com.renvetro?module=resetServertimer")) {
				getActiveWebView().loadUrl(
						GlobalConstants.gm_extendServersession);
				return true;
			} else if (url.contains("citiglobal://com.renvetro?module=dashboard")) {
				invokeHashHandler();
				closeDialog();
				return true;
			} else if(url.contains("/global_docs/mobile/mobile.htm")){
				invokeHashHandler();
				closeDialog();
				return true;
			} else if(url.contains("/closeopinionlab")){
				invokeHashHandler();
				closeDialog();
				return true;
			}else if (url.contains(GlobalConstants.keepAliveActionCall)) {
				getActiveWebView().loadUrl(
						GlobalConstants.keepAliveUrl);
			}

			// Any URL containing the launch URL closes the child dialog; if it also carries the
			// sign-out marker, the host page signs out first.
			if (url.contains(GlobalConstants.launchUrl)) {
				if (url.contains(GlobalConstants.gm_signout_call_url)) {
					getActiveWebView()
							.loadUrl(
									GlobalConstants.gm_signout_call);
				}
				invokeHashHandler();
				closeDialog();
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * To notify the host application that web page loading has started.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The loader is shown for every page start: the custom loader in CWP mode, otherwise
			// the loading layout and the HTML loader view. These fields come from whichever method
			// built the dialog.
			super.onPageStarted(view, url, favicon);
			if(cwpModule){
				loader.setVisibility(View.VISIBLE);
			}
			else {
				loadingLayout.setVisibility(View.VISIBLE);
				childWebView.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * To notify the host application that web page loading has finished.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(cwpModule){
				loader.setVisibility(View.INVISIBLE);
			}
			else {
				loadingLayout.setVisibility(View.INVISIBLE);
				childWebView.setVisibility(View.INVISIBLE);
			}
			// Hides the PCL header, shown by openChildBrowser while the POST was pending, once the
			// first page finishes.
			if(pclOffer && getHeaderLayout()!=null) getHeaderLayout().setVisibility(View.GONE);

			// The host is notified only after the first echat page to finish; the flag set here is
			// never cleared in this class.
			if((echatModule || echatM63Module) && !echatCallbackSent){
				getActiveWebView().loadUrl("javascript:{openEchatLinkCallback();}");
				echatCallbackSent = true;
			}

		}

		/**
		 * To notify the client of an error while loading a page.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		/**
		 * To notify the client of an SSL error while loading a resource.
		 */
		@Override
		public void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error) {
			// Passes the SSL error to Cordova's default handling unchanged.
			super.onReceivedSslError(view, handler, error);
		}
	}

	// Adds a geolocation prompt, closes the dialog when the page closes its window, and grows the
	// database quota.
	public class ChildBrowserChromeClient extends SystemWebChromeClient {

		public ChildBrowserChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		/**
		 * Asks the user before granting geolocation permission to the requesting origin, without retaining it.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,final GeolocationPermissions.Callback callback) {
			// The prompt cannot be cancelled, so the user must choose. The third invoke argument,
			// false, means the answer is not remembered, so the next request prompts again.
			new AlertDialog.Builder(activity)
					.setMessage("Allow " + origin + " to access your location?")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface promptDialog, int which) {
							callback.invoke(origin, true, false);
							// After a grant, the Cordova parent handler also runs for the same
							// origin and callback.
							ChildBrowserChromeClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface promptDialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

		@Override
		public void onCloseWindow(WebView window) {
			// A page calling window.close() closes the whole child dialog, with the same host
			// notifications as any other close.
			super.onCloseWindow(window);
			/** Close Dialog. */
			closeDialog();
		}

		/**
		 * Doubles the quota when a web database exceeds it.
		 */
		@Override
		@Deprecated
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long quota, long estimatedDatabaseSize, long totalQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// For example, an estimated 3 MB database gets a 6 MB quota; the current and total
			// quotas are ignored.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

	}


	/** use to close ChildBrowser dialog. */
	public static void closeDialog() {
		// Host notifications by mode, sent on the UI thread. Called on that thread, runOnUiThread
		// runs them at once, before activeWebView is cleared below. PCL raises a refresh event,
		// echat calls its close callback and echatM63 redirects back; if several flags are set,
		// several notifications fire.
		if (activeWebView != null && pclOffer) {
			try {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getActiveWebView().loadUrl("javascript:{document.dispatchEvent(new CustomEvent('m63:pclofferRefresh',{detail:{eventSource:'pcloffer'}}));}");
					}
				});
			} catch (Exception e) {
			}
		}
		if (activeWebView != null && echatModule) {
			try {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getActiveWebView().loadUrl("javascript:{closeGMChildWindowCallback('echat');}");
					}
				});
			} catch (Exception e) {

			}
		}
		if (activeWebView != null && echatM63Module) {

			try {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getActiveWebView().loadUrl("javascript:{GM.presignon.redirectBackToM63(GM.navigateDataUrl);}");

					}
				});
			} catch (Exception e) {

			}

		}

		// The echat flags are cleared even when no dialog is showing; pclOffer and cwpModule are
		// left for execute to reset.
		echatModule = false;
		echatM63Module = false;
		// The teardown runs only for a dialog that is showing, so later calls skip it.
		if (getDialog() != null
				&& getDialog().isShowing()) {
			getDialog().dismiss();
			setDialog(null);
			// Must run before activeWebView is nulled, because the callback script is loaded into
			// that view.
			runJsCallback();
			browserOpen = false;
			activeWebView = null;
			systemWebView = null;
		}
	}

	/** Runs the registered JavaScript callback after the dialog is closed. */
	public static void runJsCallback() {
		// The name is cleared after use, so a callback fires at most once per registration; if the
		// host view is already gone, the callback is dropped without running.
		if (!callbackName.equals("")) {
			if (activeWebView != null) {
				final String script = "javascript:{" + callbackName + "();}";
				activeWebView.loadUrl(script);
			}
			setCallbackName("");
		}
	}

	/** Set the hash for child browser window **/
	public static void invokeHashHandler() {
		// Posted to the UI thread so background callers can use it; the null check covers a host
		// view already cleared by closeDialog.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getActiveWebView() != null)
					getActiveWebView().loadUrl("javascript:{childHashHandler();}");
			}

		});
	}

	// Moves the session warning from the host page into the child dialog. It closes the page's own
	// popup, arms the timeout, and fills the native overlay with the given texts; the right button
	// extends the session, the left one cancels it.
	public static void showSessionPopup(final String title, final String message,final String right,final String left, int sessionTimeOutSeconds) {
		Runnable closeSessionCheckPopup = new Runnable()  {
			@Override
			public void run() {
				if (getActiveWebView() != null)
					getActiveWebView().loadUrl("javascript:{GM.sessionTimeout.sessionPopupClose();}");

			}
		};
		activity.runOnUiThread(closeSessionCheckPopup);

		// Seconds become milliseconds, e.g. 120 becomes 120000. The flag is set after scheduling
		// but is only read when the delay ends.
		scheduleSessionTimeout(sessionTimeOutSeconds*1000);
		sessionPopupShown = true;
		Runnable showSessionCheckPopup = new Runnable() {
			@Override
			public void run() {
				titleView.setText(title);
				messageView.setText(message);
				leftButton.setText(left);
				rightButton.setText(right);
				overlayLayout.setVisibility(View.VISIBLE);

				// Returning true consumes every touch, so the web view beneath cannot be used
				// while the warning is up.
				overlayLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
			}

		};
		activity.runOnUiThread(showSessionCheckPopup);
	}

	// True means the popup has been shown and no button has answered it yet.
	private static boolean isSessionExpired() {
		return sessionPopupShown;
	}

	// If the delay ends with the popup still unanswered, the session is cancelled and the dialog
	// closed, just as the left button would do.
	public static void scheduleSessionTimeout(int timeout) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isSessionExpired()) {
					loadUrlAndClose("javascript:{GM.sessionTimeout.nativeSessionCancel();}",true);
				}
			}
		}, timeout);
	}

	// Clearing the flag first disarms any pending timeout. The script, then for close the hash
	// reset and closeDialog, are all sent to the UI thread in that order.
	public static void loadUrlAndClose(String url,boolean close) {
		sessionPopupShown = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getActiveWebView() != null)
					getActiveWebView().loadUrl(url);

			}

		});
		if (close) {
			invokeHashHandler();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/** Close Dialog. */
					closeDialog();
				}

			});
		}

	}

	/** Use to open childbrowser. */

	void openChildBrowser(final String url,String connectorField,final Map<String, String> additionalHeaders,boolean showLoader,final String tokenHeader,final String territory,final String channelId) {

		// Builds the same dialog as showWebPage, plus the PCL header and bottom bar. showLoader
		// selects the PCL look and a POST with auth headers; otherwise the URL is loaded by GET
		// with additionalHeaders.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				dialog = new Dialog(cordova.getActivity(), android.R.style.Theme_Holo_Light_NoActionBar);
				dialog.getWindow().getAttributes().windowAnimations = R.style.GlobalMobileAnimation;

				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setLayout(-1, -1);
				dialog.setCancelable(true);
				// Same dismiss and back-key handling as in showWebPage.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						dismissed = true;
						try {
							if (getDialog() != null) {
								/** Close Dialog. */
								closeDialog();
							}
						} catch (Exception exception){
						}
						
					}
				});

				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

						if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
								&& (getDialog() != null)) {
							if (getSystemWebView().canGoBack()) {
								getSystemWebView().goBack();
								return true;
							} else {
								/** Close Dialog. */
								closeDialog();
							}
						}
						return false;
					}
				});
				
				dialog.setContentView(R.layout.child_browser_plugin);
				// The header loader starts at once. With showLoader the header shows and the
				// bottom bar stays hidden until the view client reveals it on the listed step
				// pages.
				setHeaderLayout((RelativeLayout) dialog.findViewById(R.id.gm_child_header_layout));
				loader = (customLoader) dialog.findViewById(R.id.loader);
				loader.start();
				setBottomLayout((RelativeLayout) dialog.findViewById(R.id.bottomLayout));
				getBottomLayout().setBackgroundColor(Color.parseColor("#FFFFFF"));
				if(showLoader) {
					getHeaderLayout().setVisibility(View.VISIBLE);
					getBottomLayout().setVisibility(View.GONE);
				}
				overlayLayout = (RelativeLayout) dialog.findViewById(R.id.overlayLayout);
				popupLayout = (RelativeLayout) dialog.findViewById(R.id.popupLayout);
				titleView = (TextView) dialog.findViewById(R.id.titleView);
				messageView = (TextView) dialog.findViewById(R.id.messageView);
				leftButton = (TextView) dialog.findViewById(R.id.leftButton);
				rightButton = (TextView) dialog.findViewById(R.id.rightButton);
				// This is the same view as getBottomLayout, so it is painted white twice.
				RelativeLayout bottomLayout = (RelativeLayout) dialog.findViewById(R.id.bottomLayout);
				bottomLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
				// Same percentages as in showWebPage, e.g. 928 px for the popup and 464 px per
				// button on a 1080 px width.
				popupLayoutParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*86/100,ViewGroup.LayoutParams.WRAP_CONTENT);
				popupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				popupLayout.setLayoutParams(popupLayoutParams);
				leftButtonParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*43/100, GMPAppUtils.getDeviceHeight(activity)*10/100);
				leftButtonParams.addRule(RelativeLayout.BELOW,R.id.popupDivider);
				leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				leftButton.setLayoutParams(leftButtonParams);
				rightButtonParams=new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(activity)*43/100, GMPAppUtils.getDeviceHeight(activity)*10/100);
				rightButtonParams.addRule(RelativeLayout.BELOW,R.id.popupDivider);
				rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightButton.setLayoutParams(rightButtonParams);

				// Font loading is wrapped here, so a missing asset leaves the default faces and
				// the build continues.
				try {
					regularTypeface = Typeface.createFromAsset(activity.getAssets(), "www/fonts/InterstateRegular.ttf");
					lightTypeface = Typeface.createFromAsset(activity.getAssets(), "www/fonts/InterstateLight.ttf");
					titleView.setTypeface(lightTypeface);
					messageView.setTypeface(regularTypeface);
					leftButton.setTypeface(regularTypeface);
					rightButton.setTypeface(regularTypeface);
				}catch(Exception e){

				}
				titleView.setTextSize(21);
				messageView.setTextSize(18);
				leftButton.setTextSize(16);
				rightButton.setTextSize(16);

				// Same session-popup buttons as in showWebPage: the left one cancels and closes,
				// the right one extends.
				leftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadUrlAndClose("javascript:{GM.sessionTimeout.nativeSessionCancel();}",true);
						overlayLayout.setVisibility(View.GONE);
						overlayLayout.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				});

				rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadUrlAndClose("javascript:{GM.sessionTimeout.nativeSessionExtend();}",false);
						overlayLayout.setVisibility(View.GONE);
						overlayLayout.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				});

				container = (FrameLayout) dialog.findViewById(R.id.container);
				setSystemWebView(new SystemWebView(activity));
				setWebViewEngine(new SystemWebViewEngine(getSystemWebView()));

				ConfigXmlParser parser = new ConfigXmlParser();
				parser.parse(activity);
				cordovaWebViewImpl = new CordovaWebViewImpl(getWebViewEngine());
				cordovaWebViewImpl.init(cordova, parser.getPluginEntries(), parser.getPreferences());
				setViewClient(new ChildBrowserViewClient(getWebViewEngine()));
				setChromeClient(new ChildBrowserChromeClient(getWebViewEngine()));
				container.addView(getSystemWebView());
				getSystemWebView().setWebViewClient(getViewClient());
				getSystemWebView().setWebChromeClient(getChromeClient());
				/**  Initiate the progress bar. = common loader. */
				loader = (customLoader) dialog.findViewById(R.id.loader_1);

				if(cwpModule){
					loader.start();
					RelativeLayout.LayoutParams scannerloaderpop = new RelativeLayout.LayoutParams(
							(7*getDisplayHeight((activity).getApplicationContext())) / 100,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					scannerloaderpop.addRule(RelativeLayout.CENTER_HORIZONTAL);
					scannerloaderpop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					scannerloaderpop.bottomMargin = (40*getDisplayHeight((activity).getApplicationContext())) / 100;
					loader.setLayoutParams(scannerloaderpop);
				}
				else {
					// Unlike showWebPage, no loader page is loaded into childWebView here.
					loadingLayout = (RelativeLayout) dialog.findViewById(R.id.loadingLayout);
					childWebView = (WebView) dialog.findViewById(R.id.pclwebview);
				}
				TextView messageText = (TextView) dialog.findViewById(R.id.messageText);
		messageText
				.setText(Html
						.fromHtml(connectorField));
		messageText.setTextColor(Color.rgb(51, 71, 108));


		try {
			setTypeface(Typeface.createFromAsset(cordova.getActivity().getAssets(),
					"www/fonts/InterstateLight.ttf"));
			messageText.setTypeface(getTypeface());
		}catch(Exception e){
		}

		int layoutWidth=messageText.getWidth();

		RelativeLayout.LayoutParams messageTextParams = new RelativeLayout.LayoutParams(
                GMPAppUtils.getDeviceWidth(activity) * 63 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		messageTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageText.setLayoutParams(messageTextParams);

				logoView = (ImageView) dialog.findViewById(R.id.logoView);
				TextView btnChildBackTO = (TextView) dialog.findViewById(R.id.done);
				ImageView doneIconView = (ImageView) dialog.findViewById(R.id.btnChildBkTo);

				// For CWP without showLoader, the else branch below hides this text button again
				// and shows the icon instead; the text button stays visible only when showLoader
				// is also set.
				if (cwpModule) {
					btnChildBackTO.setVisibility(View.VISIBLE);
					doneIconView.setVisibility(View.GONE);

					btnChildBackTO.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (getDialog() != null) {
								/** Close Dialog. */
								closeDialog();
							}
						}
					});
				}
				// PCL mode uses its own close icon drawables; as above, the empty state set must
				// stay last.
				if (showLoader) {
					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] { android.R.attr.state_pressed }, cordova.getActivity().getResources().getDrawable(R.drawable.pcl_close_icon_click));
					states.addState(new int[] { android.R.attr.state_focused }, cordova.getActivity().getResources().getDrawable(R.drawable.pcl_close_icon_click));
					states.addState(new int[] {}, cordova.getActivity().getResources().getDrawable(R.drawable.pcl_close_icon));

					doneIconView.setImageDrawable(states);
					doneIconView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (getDialog() != null) {
								/** Close Dialog. */
								closeDialog();
							}
						}
					});
					doneIconView.setVisibility(View.VISIBLE);
				} else {

					doneIconView.setVisibility(View.VISIBLE);
					btnChildBackTO.setVisibility(View.GONE);

					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] { android.R.attr.state_pressed }, cordova.getActivity().getResources().getDrawable(R.drawable.close_icon_click));
					states.addState(new int[] { android.R.attr.state_focused }, cordova.getActivity().getResources().getDrawable(R.drawable.close_icon_click));
					states.addState(new int[] {}, cordova.getActivity().getResources().getDrawable(R.drawable.back_icon_content_desc));

					doneIconView.setImageDrawable(states);
					doneIconView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (getDialog() != null) {
								/** Close Dialog. */
								closeDialog();
							}
						}
					});
				}

				/** Set the user agent of the web page. */
				WebSettings webSettings = getSystemWebView().getSettings();

				webSettings.setUserAgentString("");

				webSettings.setJavaScriptEnabled(true);

				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setDomStorageEnabled(true);
				webSettings.setGeolocationEnabled(true);
				webSettings.setDatabaseEnabled(true);
				// Same storage locations as in showWebPage, so both dialog types share web
				// database and geolocation data.
				webSettings.setDatabasePath(activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
				webSettings.setGeolocationDatabasePath(activity.getApplicationContext().getFilesDir().getPath());
				webSettings.setTextZoom(100);

				webSettings.setDefaultTextEncodingName("utf-8");

				getSystemWebView().setHorizontalScrollBarEnabled(false);
				getSystemWebView().getSettings().setPluginState(WebSettings.PluginState.OFF);
				getSystemWebView().setInitialScale(0);
				getSystemWebView().setId(webViewId);
				getSystemWebView().getSettings().setLoadWithOverviewMode(true);
				getSystemWebView().getSettings().setUseWideViewPort(true);
				getSystemWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

				// Code changes for browser security

				UIUtils.enableBrowserSecurity(getSystemWebView());
				// A PCL page is fetched through postWithHeaders instead of loaded directly; every
				// other page is a GET with the extra headers.
				if(showLoader) {
					postWithHeaders(url, tokenHeader, territory, channelId, getSystemWebView());
				}else {
					getSystemWebView().loadUrl(url, additionalHeaders);
				}
				/** Show the dialog. */
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				// The full-screen size is applied after show(), as in showWebPage.
				layoutParams.copyFrom(getDialog().getWindow().getAttributes());
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
				getDialog().show();
				getDialog().getWindow().setAttributes(layoutParams);

			}
		};
		cordova.getActivity().runOnUiThread(runnable);
	}

	/** Use to return Dialog. */
	private static Dialog getDialog() {
		return dialog;
	}

	/** Use to set Dialog. */
	private static void setDialog(Dialog dialog1) {
		dialog = dialog1;
	}

	/** Use to set callbackName. */
	private static void setCallbackName(String name) {
		callbackName = name;
	}

	private ChildBrowserViewClient getViewClient() {
		return viewClient;
	}
	// Static so the back-key listeners and closeDialog reach the current child view without an
	// instance.
	private static SystemWebView getSystemWebView() {
		return systemWebView;
	}

	private static void setSystemWebView(SystemWebView systemWebView1) {
		systemWebView = systemWebView1;

	}
	private void setChromeClient(ChildBrowserChromeClient chromeClient1) {
		chromeClient = chromeClient1;
	}

	private void setViewClient(ChildBrowserViewClient viewClient1) {
		viewClient = viewClient1;
	}

	private ChildBrowserChromeClient getChromeClient() {
		return chromeClient;
	}

	private SystemWebViewEngine getWebViewEngine() {
		return webViewEngine;
	}

	private void setWebViewEngine(SystemWebViewEngine webViewEngine1) {
		webViewEngine = webViewEngine1;

	}

	private void setTypeface(Typeface tf) {
		currentTypeface = tf;
	}

	private Typeface getTypeface() {
		return currentTypeface;
	}

	private void setHeaderLayout(RelativeLayout layout) {
		pclHeader = layout;
	}

	private RelativeLayout getHeaderLayout() {
		return pclHeader;
	}
	// Null after closeDialog's teardown, which is why the posted runnables check it before loading
	// script.
	private static CordovaWebView getActiveWebView() {
		return activeWebView;
	}

	private String getFieldName() {
		return fieldName;
	}	
	
	private void setBottomLayout(RelativeLayout layout) {
		bottomLayout = layout;
	}

	private RelativeLayout getBottomLayout() {
		return bottomLayout;
	}

	// Sends an asynchronous OkHttp POST with an empty body typed application/json. The token goes
	// in the Authorization header, and the country code and channel id go in their own headers. A
	// new client is built on every call.
	public void postWithHeaders(String url, String token, String countryCode,String channelId,SystemWebView webView) {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(url)
				.addHeader("Authorization", token)
				.addHeader("countryCode", countryCode)
				.addHeader("channelId", channelId)
				.post(RequestBody.create(MediaType.parse("application/json"), ""))
				.build();
		// enqueue returns at once. The outcome is delivered to SessionCallback on an OkHttp worker
		// thread, together with this plugin, the target view and the URL.
		client.newCall(request).enqueue(new SessionCallback(this,webView,url));
	}

}
