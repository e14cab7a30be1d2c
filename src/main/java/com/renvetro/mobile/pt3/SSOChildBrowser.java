/*
 * Shows a single sign-on page in a full-screen dialog that holds a second Cordova web view, and
 * reports the page's outcome back to the app's main web view. execute dispatches the JavaScript
 * actions. The load action builds the dialog, the child view and its clients on the UI thread,
 * then loads the URL or posts to it. The other actions show, hide, re-show or close that same
 * dialog. The dialog, the child view, the main view and the view found by id 100 live in static
 * fields, so every instance and every static helper acts on one shared browser, and the show
 * actions do nothing until a load has created it. Results reach the main page as javascript: URLs
 * posted through the id-100 view.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.net.URLEncoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ClickableViewAccessibility", "JavascriptInterface", "NewApi"})
public class SSOChildBrowser extends CordovaPlugin {

    // Null until the load action builds it; closeDialog sets it back to null, and show, unhide and
    // reload then do nothing until the next load.
    @SuppressLint("NewApi") private static Dialog dialog;
    private static CordovaWebView mainWebView;
    private static SystemWebView childWebView;
    // Looked up in the activity by id 100 and used only to post delayed runnables; while it is
    // null, the close button, the back key and the error relay do not notify the main page.
    private static SystemWebView ssoWebView;
    public static boolean fromChildbrowser;
    // Set by the show action and reloadSSOLink, cleared by hideDialog and closeDialog;
    // extendGMOBSession loops only while it is true, and extendCBOLSession runs only while it is
    // false.
    public static boolean isChildVisible;
    public static boolean isMBOLRefreshRunning;
	public static boolean isCitiWallet;
    
    @SuppressLint("NewApi") public static CordovaWebView gWebView;
    
	public WebViewClient client;

	final String extendSessionScript = "javascript:{extendTimeOut();}";

	private int webViewId = 6;

	private SystemWebViewEngine engine;

	private Typeface typeface;
	WebView loaderView;

	RelativeLayout loaderLayout, childLayout;

	ImageView logoImage;

	FrameLayout webContainer;

	private CallbackContext callbackContext;

	public static Activity me;

	private SSOViewClient viewClient;

	private SSOChromeClient chromeClient;



	public class SSOViewClient extends SystemWebViewClient {

		public SSOViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@SuppressLint("NewApi")
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the progress overlay that onPageStarted showed, so the overlay covers the
			// child page only while a page is loading.
			childLayout.setVisibility(View.INVISIBLE);
			loaderView.setVisibility(View.INVISIBLE);

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

			// A request URL containing "?SSOErrorResponse=" carries an error code in the text
			// after that marker, e.g. ".../p?SSOErrorResponse=1234" gives "1234". When both the
			// id-100 view and the main view exist, the request is answered locally with an empty
			// text/plain response and never goes to the network. Otherwise it falls through to the
			// default handling.
			if (!url.isEmpty()) {
				if (url.contains("?SSOErrorResponse=")) {
					String[] tempArray = url.split("SSOErrorResponse=");
					if(tempArray!= null && tempArray.length > 1)
					{
						final String errorResponse = tempArray[1].trim();
						
						if(getSsoWebView() != null && getMainWebView() != null)
						{
							// WebView calls shouldInterceptRequest off the UI thread, so the
							// JavaScript call is posted instead of run here; the dialog hides 400
							// ms later, after the status has been set.
							getSsoWebView().postDelayed(new Runnable() {

								@Override
								public void run() {
									getMainWebView().loadUrl(
											"javascript:{GM.citiprocessSSO.setSSOstatusCode("
													+ toJsStringLiteral(errorResponse) + ");}");

								}
							}, 0);
							
							getSsoWebView().postDelayed(new Runnable() {

								@Override
								public void run() {
									hideDialog();

								}
							}, 400);
							
							return new WebResourceResponse("text/plain", "utf-8", null);
						}

					}
				}

			}

			return super.shouldInterceptRequest(view, url);

		}


		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

		}

		@Override
		public void onPageStarted(WebView view, String arg1, Bitmap arg2) {
			super.onPageStarted(view, arg1, arg2);

			childLayout.setVisibility(View.VISIBLE);
			loaderView.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	// Writes every character other than an ASCII letter or digit as a unicode escape,
	// so the value cannot end the quoted literal or be altered by URL decoding.
	private static String toJsStringLiteral(String value) {
		StringBuilder out = new StringBuilder("'");
		for (char ch : value.toCharArray()) {
			if (ch < 128 && Character.isLetterOrDigit(ch)) {
				out.append(ch);
			} else {
				String hex = Integer.toHexString(ch);
				out.append("\\u").append("0000".substring(hex.length())).append(hex);
			}
		}
		return out.append('\'').toString();
	}

	// Reloads the URL into the existing child view, starts the session-extension loop and shows
	// the dialog at full size; it needs an earlier load action to have built the dialog and child
	// view.
	public void showWebPage(final String Title, final String Url, String authToken, String postcall,
			final String logoVal, CallbackContext callbackContext) {

	      final String url = Url;

		final Runnable runnable = new Runnable() {
			public void run() {

				if (childWebView != null && getDialog() != null) {

					webContainer.setVisibility(View.VISIBLE);
					childWebView.setVisibility(View.VISIBLE);

					childWebView.loadUrl(url);

					// execute sets isChildVisible before calling this method, so the check inside
					// extendGMOBSession passes and the 30-second loop starts.
					extendGMOBSession();

					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(getDialog().getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.MATCH_PARENT;

					childLayout.setVisibility(View.VISIBLE);
					loaderView.setVisibility(View.VISIBLE);
					getDialog().show();

					getDialog().getWindow().setAttributes(lp);

				}
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);

	}


	@SuppressLint("NewApi")
	@Override
	public boolean execute(String action, JSONArray data,
			CallbackContext callbackContext) throws JSONException {

		// These reads sit outside the try block, so a missing key or a non-string value throws out
		// of execute instead of returning false.
		JSONObject URLData = data.getJSONObject(0);
		String title = (String) URLData.get("title");
		String url = (String) URLData.get("url");
		String tokenvalue = (String) URLData.get("tokenValue");
		String postcall = (String) URLData.get("postcall");
        String logoVal = (String) URLData.get("logo");

		String screenFlag = (String) URLData.get("flag");
		// Only ever set to true here; no shown code resets it.
		if (screenFlag.equalsIgnoreCase("citiWallet")) {
			isCitiWallet = true;
		}

		try {
			// Actions match case-insensitively, and an unknown action returns false.
			if (action.equalsIgnoreCase(PluginContants.ACTION_LOADWEBPAGE)) {
				fromChildbrowser = false;
				// These statics feed the static helpers and the runnables, so they must be set
				// before loadWebPage posts its runnable.
				me = this.cordova.getActivity();
				this.callbackContext = callbackContext;
				mainWebView = this.webView;

				loadWebPage(title, url, tokenvalue, postcall, logoVal,
						callbackContext);
				return true;

			} else if (action.equalsIgnoreCase(PluginContants.ACTION_SHOWWEBPAGE)) {
				// Set before showWebPage runs so that the session loop it starts sees the dialog
				// as visible.
				isChildVisible = true;
				showWebPage(title, url, tokenvalue, postcall, logoVal,
						callbackContext);
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_CBOLSESSIONEXT)) {
				extendCBOLSession();
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_CBOLSIGNOFF)) {
				signOffFromCBOL();
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_HIDECBOLVIEW)) {

				hideDialog();
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_RELOADSSO)) {
				reloadSSOLink();
				return true;
			} else if (action.equalsIgnoreCase(PluginContants.ACTION_UNHIDE_SSO_PAGE)) {
				unhideSSOPage();
				return true;
			}

		} catch (Exception ex) {
			return false;
		}
		return false;

	}
	// Runs only while the dialog is hidden; after 100 ms it loads extendSessionScript into the
	// child page.
	public void extendCBOLSession() {
		if (childWebView != null && getSsoWebView() != null && !isChildVisible) {

			getSsoWebView().postDelayed(new Runnable() {

				@Override
				public void run() {
					getChildWebView().loadUrl(extendSessionScript);

				}
			}, 100);

		}
	}

	// Full teardown: it drops the dialog and both views, so only a new load action can bring the
	// browser back. Dismissing also fires the dismiss listener set up in loadWebPage.
	public static void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
			isChildVisible = false;
			mainWebView = null;
			childWebView = null;
		}
		if (ssoWebView != null)
			ssoWebView = null;
	}

	// Hides the dialog but keeps the dialog and the child view, so reloadSSOLink and unhideSSOPage
	// can show the same page again without reloading it.
	public static void hideDialog() {
		if (dialog != null && isChildVisible) {
			dialog.hide();
			isChildVisible = false;
		}
	}

	// Each call builds a new dialog, child view, engine and clients, and replaces the shared
	// statics with them.
	@SuppressLint("SetJavaScriptEnabled")
	public void loadWebPage(final String title, final String Url, final String authToken,
			String postcall, final String logoVal, CallbackContext callbackContext)
			throws Exception {

		final String postData = postcall;

		final String url = Url;

		final Runnable runnable = new Runnable() {
			public void run() {

				dialog = new Dialog(cordova.getActivity(), android.R.style.Theme_Holo_Light_NoActionBar);
				dialog.getWindow().getAttributes().windowAnimations = R.style.LoadingDialogAnimation;
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setLayout(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);

				dialog.setCancelable(true);
				// Runs on any dismissal, including cancel by the back key, and marks that the user
				// came back from the child browser.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface arg0) {
						fromChildbrowser = true;
						try {
							if (getDialog() != null) {
								hideDialog();
							}

						} catch (Exception e) {
						}

					}
				});

				// Clears the selected-row highlight in the main page and hides the dialog.
				// Returning false leaves the key to the dialog's own handling, which cancels the
				// dialog because it is cancelable.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& getDialog() != null) {

							if(getSsoWebView() != null && getMainWebView() != null)
							{
								getSsoWebView().postDelayed(new Runnable() {

									@Override
									public void run() {

										getMainWebView()
												.loadUrl(
														"javascript:{$('.GM-SelectedRow').removeClass('GM-SelectedRow');}");

									}
								}, 0);
							}
							hideDialog();
						}
						return false;
					}
				});

				dialog.setContentView(R.layout.sso_child_browser);

			
				webContainer = (FrameLayout) dialog
						.findViewById(R.id.browserWebview);

				// Uses the activity that execute stored in me before calling loadWebPage.
				childWebView = new SystemWebView(me);

				engine = new SystemWebViewEngine(childWebView);
				ConfigXmlParser parser = new ConfigXmlParser();
				parser.parse(me);

				// If the activity has no view with id 100, this is null and the close button, the
				// back key and the error relay skip notifying the main page.
				ssoWebView = (SystemWebView) me
						.findViewById(100);

				// Initialising the engine through CordovaWebViewImpl with the parsed config gives
				// the child view its own plugin set; gWebView exposes that instance.
				CordovaWebViewImpl impl = new CordovaWebViewImpl(engine);
				gWebView = impl;
				impl.init(cordova, parser.getPluginEntries(),
						parser.getPreferences());
				viewClient = new SSOViewClient(engine);
				chromeClient = new SSOChromeClient(engine);

				webContainer.addView(childWebView);
				childWebView.setWebViewClient(viewClient);
				childWebView.setWebChromeClient(chromeClient);

				childLayout = (RelativeLayout) dialog
						.findViewById(R.id.progressLayout);
				loaderView = (WebView) dialog
						.findViewById(R.id.progressWebView);
				loaderView.loadUrl("file:///android_asset/www/loader/child_loader.html");

				typeface = Typeface
						.createFromAsset(
								cordova.getActivity().getAssets(),
								"www/fonts/InterstateLight.ttf");

				TextView titleview = (TextView) dialog
						.findViewById(R.id.pageTitle);

				titleview.setText(Html.fromHtml(title));
				titleview.setTypeface(typeface);
				titleview.getWidth();

				loaderLayout = (RelativeLayout) dialog
						.findViewById(R.id.loaderLayout);

				if (null != loaderLayout)
					loaderLayout.setVisibility(View.GONE);

				// The title gets 63 percent of the device width with integer division, e.g. 1080
				// px gives 1080*63/100 = 680 px.
				RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
						(GMPAppUtils.getDeviceWidth(me) * 63) / 100,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleview.setLayoutParams(textViewParams);

				logoImage = (ImageView) dialog.findViewById(R.id.citibanklogo);

				logoImage.setBackgroundResource(2131230961);

				// When logoVal is "yes" (in any case), the logo replaces the title; any other
				// value keeps the title.
				if (logoVal.equalsIgnoreCase("yes")) {
					titleview.setVisibility(View.INVISIBLE);
					logoImage.setVisibility(View.VISIBLE);
				}

				ImageView closeButton = (ImageView) dialog
						.findViewById(R.id.closeButton);

				// A state list uses the first state that matches, so the empty state set must come
				// last as the default.
				StateListDrawable closeImage = new StateListDrawable();
				closeImage
						.addState(
								new int[] { android.R.attr.state_pressed },
								cordova.getActivity().getResources()
										.getDrawable(R.drawable.sso_close_normal));
				closeImage
						.addState(
								new int[] { android.R.attr.state_focused },
								cordova.getActivity().getResources()
										.getDrawable(R.drawable.sso_close_pressed));
				closeImage.addState(
						new int[] {},
						cordova.getActivity().getResources()
								.getDrawable(R.drawable.sso_close_pressed));

				closeButton.setImageDrawable(closeImage);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Sends the fixed status '4990' to the main page and hides the dialog 400
						// ms later. If either view is missing, the click does nothing.
						if (getSsoWebView() != null && getMainWebView() != null) {

							getSsoWebView().postDelayed(new Runnable() {

								@Override
								public void run() {

									getMainWebView()
											.loadUrl(
													"javascript:{GM.citiprocessSSO.setSSOstatusCode('4990');}");

								}
							}, 0);

							getSsoWebView().postDelayed(new Runnable() {

								@Override
								public void run() {
									hideDialog();

								}
							}, 400);
						}
					}
				});

				WebSettings settings = getChildWebView().getSettings();
				settings.setUserAgentString("");
				settings.setJavaScriptEnabled(true);
				settings.setJavaScriptCanOpenWindowsAutomatically(true);

				settings.setBuiltInZoomControls(true);

				settings.setDomStorageEnabled(true);

				settings.setGeolocationEnabled(true);

				settings.setDatabaseEnabled(true);

				settings.setDatabasePath(me.getApplicationContext()
						.getDir("database", Context.MODE_PRIVATE).getPath());

				settings.setGeolocationDatabasePath(me.getApplicationContext()
						.getFilesDir().getPath());

				settings.setTextZoom(100);

				UIUtils.enableBrowserSecurity(getChildWebView());
				getChildWebView().setHorizontalScrollBarEnabled(false);
				getChildWebView().getSettings().setPluginState(
						WebSettings.PluginState.OFF);
				getChildWebView().setInitialScale(0);
				getChildWebView().setId(webViewId);

				getChildWebView().getSettings().setLoadWithOverviewMode(true);
				getChildWebView().getSettings().setUseWideViewPort(true);
				getChildWebView().getSettings()
						.setAllowUniversalAccessFromFileURLs(true);

				// When postcall is "yes", the token goes in a form body, e.g. token "a b+c" posts
				// "SSOToken=a+b%2Bc". Any other value does a plain GET of the URL.
				if (postData.equalsIgnoreCase("yes")) {

					String postParam = "SSOToken=" + URLEncoder.encode(authToken);
					getChildWebView().postUrl(url,
							EncodingUtils.getBytes(postParam, "UTF-8"));
				} else {
					getChildWebView().loadUrl(url);
				}

			}
		

		};
		this.cordova.getActivity().runOnUiThread(runnable);

	}

	// After 100 ms it runs TerminateTO() in the child page and then tears the browser down with
	// closeDialog.
	public void signOffFromCBOL() {

		if (childWebView != null && ssoWebView != null) {
			getSsoWebView().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (getChildWebView() != null) {
						getChildWebView().loadUrl("javascript:{TerminateTO();}");
						SSOChildBrowser.closeDialog();
					}

				}
			}, 100);
		}
	}
	
	// Shows the kept dialog again without reloading the page and marks it visible; it does not
	// restart the session loop.
	public void reloadSSOLink() {

		final Runnable runnable = new Runnable() {
			public void run() {

				if (getDialog() != null) {
					getDialog().show();
					isChildVisible = true;
				}

			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);

	}
	
	
	// Like showWebPage but without reloading the URL, the loader or the session loop, and it
	// leaves isChildVisible unchanged.
	public void unhideSSOPage() {

		final Runnable runnable = new Runnable() {
			public void run() {

				if (childWebView != null && getDialog() != null) {

					webContainer.setVisibility(View.VISIBLE);
					childWebView.setVisibility(View.VISIBLE);

					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(getDialog().getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.MATCH_PARENT;

					getDialog().show();

					getDialog().getWindow().setAttributes(lp);

				}
			}
		};
		this.cordova.getActivity().runOnUiThread(runnable);

	}

	// Instance fields are reached through static accessors that take the plugin instance.
	static SystemWebViewEngine getEngine(SSOChildBrowser sso) {
		return sso.engine;
	}

	public class SSOChromeClient extends SystemWebChromeClient {

		public SSOChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		/**
		 * A page calling window.close() tears down the whole browser, not just hides it.
		 */
		@Override
		public void onCloseWindow(WebView view) {
			super.onCloseWindow(view);
			closeDialog();
		}

		@Deprecated
		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// Asks for each request; OK grants access for this request only (retain is false), and
			// Cancel denies. The dialog cannot be cancelled, so the user must choose one.
			new AlertDialog.Builder(cordova.getActivity())
					.setMessage("Allow " + origin + " to access your location?")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							callback.invoke(origin, true, false);
							SSOChromeClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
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
	
	static Typeface getTypeface(SSOChildBrowser sso) {
		return sso.typeface;
	}


	static Dialog getDialog() {
		return dialog;
	}

	static int getWebViewId(SSOChildBrowser sso) {
		return sso.webViewId;
	}

	static SystemWebView getSsoWebView() {
		return ssoWebView;
	}


	static CordovaWebView getMainWebView() {
		return mainWebView;
	}

	// Every 30 s it loads the extension call into the main view and reschedules itself. Visibility
	// is checked only when scheduling, so after a hide one pending run still fires. Its recursive
	// call then sees isChildVisible false and the loop stops.
	public static void extendGMOBSession() {
		final int timeRefresh = 30;

		if (getSsoWebView() != null && isChildVisible) {
			getSsoWebView().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (null != getMainWebView()) {

						getMainWebView().loadUrl(
								GlobalConstants.extend_citiwallet_session_call);
						isMBOLRefreshRunning = true;
						extendGMOBSession();
					}

				}
			}, 1000 * timeRefresh);

		}
	}

	
	static SystemWebView getChildWebView() {
		return childWebView;
	}		
	

	static void setChromeClient(SSOChildBrowser sso, SSOChromeClient client) {
		sso.chromeClient = client;
	}

	static void setDialog(Dialog d) {
		dialog = d;
	}	
	
	static void setTypeface(SSOChildBrowser sso, Typeface tf) {
		sso.typeface = tf;
	}

	static SSOViewClient getViewClient(SSOChildBrowser sso) {
		return sso.viewClient;
	}

	static void setViewClient(SSOChildBrowser sso, SSOViewClient client) {
		sso.viewClient = client;
	}

	static SSOChromeClient getChromeClient(SSOChildBrowser sso) {
		return sso.chromeClient;
	}

	static void setEngine(SSOChildBrowser sso, SystemWebViewEngine engine) {
		sso.engine = engine;
	}

	static void setChildWebView(SystemWebView webView) {
		childWebView = webView;
	}

	static void setSsoWebView(SystemWebView webView) {
		ssoWebView = webView;
	}
}
