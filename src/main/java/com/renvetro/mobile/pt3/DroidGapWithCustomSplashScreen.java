/*
 * Overlays a splash view on the Cordova web view while the web app loads, and blocks touches on
 * that web view until the splash is hidden. The two show overloads read a stored preference and
 * pick one of two layouts; showGM and showM63 then choose a launch message from static flags on
 * GlobalPhoneActivity. The static hidden flag lets only one overlay be attached at a time.
 * splashView, messageView and targetWebView are set by a show call and later used by hide, hideUI
 * and the popups, so a show must come first. Each popup reuses views inside the inflated splash
 * layout.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import app.device2.PreferenceUtils;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public abstract class DroidGapWithCustomSplashScreen extends CordovaActivity {
	ViewGroup				parentContainer		= null;
	CordovaWebView			cordovaWebView		= null;
	View					splashView			= null;

	// Root container of the inflated splash; only its background drawable is set here, and it
	// differs between the two layouts.
	RelativeLayout			splashContainer;

	RelativeLayout.LayoutParams	loaderLayoutParams;
	// Static, so it is shared by every instance; true means no overlay is shown, and each show and
	// hide path checks or sets it.
	public static boolean			hidden				= true;
	// Built when the activity is constructed, so delayed message reveals run on the constructing
	// thread's looper, normally the main thread.
	final Handler mainHandler = new Handler();
	WebView					targetWebView;
	TextView				messageView;
	private SharedPreferences launchPrefs;

	// Needs a prior show, because every view it uses is looked up inside splashView. It hides the
	// launch message and shows only the R.id.btnPopup container, with text chosen by locale and by
	// the network and server flags.
	public void applaunchNoNetworkAlert() {
		messageView.setVisibility(View.GONE);

		RelativeLayout infoContainer = (RelativeLayout) splashView.findViewById(R.id.btnPopup);
		TextView positiveReplyBtn = (TextView) splashView.findViewById(R.id.alertPositiveBtn);
		TextView permInfoText = (TextView) splashView.findViewById(R.id.infoText);
		String permInfo;
		String positiveReply;
		// Any locale string containing "zh", such as "zh_CN", selects the Chinese resources; any
		// other selects the _eng variants.
		boolean isChinese = GlobalPhoneActivity.locale.contains("zh");
		if(isChinese){
			permInfo = getResources().getString(R.string.alertMessage);
			positiveReply = getResources().getString(R.string.positiveReply);
		} else{
			permInfo = getResources().getString(R.string.alertMessage_eng);
			positiveReply = getResources().getString(R.string.positiveReply_eng);
		}

		// The network flag wins over the server flag; if neither is set, the generic alertMessage
		// text set above stays.
		if(GlobalPhoneActivity.isNotNetworkAvailable){
            if(isChinese){
                permInfo = getResources().getString(R.string.alertMessage4);
                positiveReply = getResources().getString(R.string.positiveReply);
            }else {
                permInfo = getResources().getString(R.string.alertMessage4_eng);
                positiveReply = getResources().getString(R.string.positiveReply_eng);
            }
            // Each flag is cleared once used, so a later alert falls back to the next condition or
            // to the generic text.
            GlobalPhoneActivity.isNotNetworkAvailable = false;
        }else if (GlobalPhoneActivity.serverNotAvailable){
            if(isChinese){
                permInfo = getResources().getString(R.string.alertMessage1);
                positiveReply = getResources().getString(R.string.positiveReply);
            }else {
                permInfo = getResources().getString(R.string.alertMessage1_eng);
                positiveReply =  getResources().getString(R.string.positiveReply_eng);
            }
            GlobalPhoneActivity.serverNotAvailable = false;
        }
		permInfoText.setText(Html.fromHtml(permInfo));
		positiveReplyBtn.setText(positiveReply);
		// If a font asset fails to load, the exception is swallowed and the default typeface
		// remains.
		try {
			Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateLight.ttf");
			Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateRegular.ttf");
			permInfoText.setTypeface(regularTypeface);
			positiveReplyBtn.setTypeface(lightTypeface);
		} catch (Exception e) {
		}
		permInfoText.setTextSize(15);
		messageView.setLineSpacing(2, (float) 1.0);
		positiveReplyBtn.setTextSize(18);
		positiveReplyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends the activity held in GlobalPhoneActivity.cordovaActivity and sends the task
				// to the background; there is no retry path.
				GlobalPhoneActivity.cordovaActivity.finish();
				moveTaskToBack(false);
			}
		});
		infoContainer.setVisibility(View.VISIBLE);
	}

	// Replaces Cordova's error dialog: title, message, button and exit are ignored, and the only
	// effect is to make the web view visible again if it was INVISIBLE or GONE.
	@Override
	public void displayError(final String title, final String message, final String button, final boolean exit) {
		int visibility = appView.getView().getVisibility();
		if(visibility == View.INVISIBLE || visibility == View.GONE){
			appView.getView().setVisibility(View.VISIBLE);
		}
	}

	// Returns the display height in pixels from Display.getSize; showGM bases the loader's size
	// and position on it.
	@SuppressLint("NewApi")
	public int getDeviceHeight(final Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	// Same as hide(false): no slide-out animation.
	public void hide() {
		hide(false);
	}

	// Does the same cleanup as hide but skips the hidden check and never animates, so it runs even
	// when hidden is already true. splashView and targetWebView must already be set by a show
	// call.
	public void hideUI() {
		this.appView.getView().setVisibility(View.VISIBLE);

		splashView.setVisibility(View.GONE);

		// Let touches reach the web view again
		targetWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		GlobalPhoneActivity.pageFinished = true;
		hidden = true;
		// The countdown and update message are optional globals, and each is touched only when
		// present.
		if (GlobalPhoneActivity.applaunchcountDown != null) {
			GlobalPhoneActivity.applaunchcountDown.cancel();
		}
		if (GlobalPhoneActivity.appUpdateMessage != null) {
			GlobalPhoneActivity.appUpdateMessage.dismiss();
		}
	}

	@Override
	public void init() {
		super.init();
		final Handler handler = new Handler();
	}

	@Override
	public void onCreate(final Bundle b) {
		// A new instance has no splash attached yet
		hidden = true;
		super.onCreate(b);
		Handler handler = new Handler();
	}

	public void show(final WebView targetWebView, final boolean splashLoad, final boolean splashFirstLoad) {
		launchPrefs = this.getSharedPreferences("citiLaunch",MODE_PRIVATE);
		final String lastWebAppDisplayed = PreferenceUtils.getString(launchPrefs, "lastWebAppDisplayed", "GM");
		if("M63".equals(lastWebAppDisplayed)){
			showM63(targetWebView, splashLoad, splashFirstLoad,false);
		}else{
			showGM(targetWebView, splashLoad, splashFirstLoad,false);
		}
	}

	// The launch path for the GM layout. show passes its splashLoad as loaderOnly and its
	// splashFirstLoad as msgOnly. The first call while hidden builds and attaches the overlay;
	// later calls only change the message.
	public void showGM(final WebView targetWebView, final boolean loaderOnly, final boolean msgOnly, final boolean bAnimate) {
		if (hidden) {
			hidden = false;
			this.targetWebView = targetWebView;
			 // The splash is added to the same parent as the Cordova view. Being added last, it is
			 // drawn over the web view.
			 parentContainer = (ViewGroup) appView.getView().getParent();
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			launchPrefs = this.getSharedPreferences("citiLaunch",MODE_PRIVATE);
	        // Inflated with a null root; the parent sets its layout params when addView runs.
	        splashView  =  inflater.inflate(R.layout.webappsplash, null);
			splashContainer = (RelativeLayout) splashView.findViewById(R.id.container);
			messageView = (TextView) splashView.findViewById(R.id.chinese_text);
			messageView.setTextSize(15);
			messageView.setLineSpacing(2, (float) 1.0);
			boolean isChinese = GlobalPhoneActivity.locale.contains("zh");
			if (!isChinese) {
				try {
					Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateLight.ttf");
					messageView.setTypeface(lightTypeface);
				} catch (Exception e) {
				}
			}
			// Only the first true flag in the order firstLaunch, isFirstLaunch, cacheUpdate,
			// isSpLaunch is used and cleared. Any later flags stay set for a later show.
			if (GlobalPhoneActivity.firstLaunch) {
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));

				// The runnable reads the messageView field when it runs, after
				// GlobalConstants.firstLaunchTimer, so the text is set now and becomes visible
				// later.
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.firstLaunchTimer);
				GlobalPhoneActivity.firstLaunch = false;
			} else if(GlobalPhoneActivity.isFirstLaunch){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstUpdate)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstUpdate_eng)));

				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.firstLaunchTimer);
				GlobalPhoneActivity.isFirstLaunch = false;
			}else if (GlobalPhoneActivity.cacheUpdate){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));

				// Unlike the other cases, the cache-update message appears at once with no delay.
				messageView.setVisibility(View.VISIBLE);
				GlobalPhoneActivity.cacheUpdate = false;
			} else if(GlobalPhoneActivity.isSpLaunch){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback_eng)));

				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.spLaunchTimer);
				GlobalPhoneActivity.isSpLaunch = false;
			}else{
				// With no flag set, the message view holds empty text.
				messageView.setText("");
			}

			splashContainer.setBackgroundResource(R.drawable.app_default);
			customLoader loader = (customLoader) splashView.findViewById(R.id.loader);
			// The loader is started even when it is then made invisible below.
			loader.start();
			// Sizes use integer math, multiplying before dividing. For a 1920 px tall display, the
			// width is 1920*7/100 = 134 px and the bottom margin is 1920*40/100 = 768 px, which
			// sets the loader above the lower part of the screen.
			loaderLayoutParams = new RelativeLayout.LayoutParams(getDeviceHeight(getApplicationContext()) * 7 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
			loaderLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			loaderLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			loaderLayoutParams.bottomMargin = getDeviceHeight(getApplicationContext()) * 40 / 100;
			loader.setLayoutParams(loaderLayoutParams);
			// When loaderOnly is false, the loader keeps its space but is not shown.
			if (!loaderOnly) {
				loader.setVisibility(View.INVISIBLE); // Hiding loader
			}

			parentContainer.addView(splashView);
			
			if (bAnimate) {
				// The slide-in starts only after addView, because the view must be attached to
				// animate.
				splashView.startAnimation(GMPAppUtils.inFromRightAnimation());
			}

			// Block touches on the web view while the splash is shown
			targetWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;
				}
			});

		} else {
			// This update always uses the English resources whatever the locale, and it does not
			// clear firstLaunch.
			if (msgOnly) {
				if(GlobalPhoneActivity.firstLaunch)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback_eng)));

				messageView.setVisibility(View.VISIBLE);
			}
		}

	}

	// Same flow and message choice as showGM, but with the m63 layout and background. No loader is
	// started, sized or hidden here, so any loader in that layout keeps its XML settings.
	public void showM63(final WebView targetWebView, final boolean loaderOnly, final boolean msgOnly, final boolean bAnimate) {
		if (hidden) {
			hidden = false;
			this.targetWebView = targetWebView;
			 parentContainer = (ViewGroup) appView.getView().getParent();
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			launchPrefs = this.getSharedPreferences("citiLaunch",MODE_PRIVATE);
	        splashView  =  inflater.inflate(R.layout.webappsplash_m63, null);
			splashContainer = (RelativeLayout) splashView.findViewById(R.id.container);
			messageView = (TextView) splashView.findViewById(R.id.chinese_text);
			messageView.setTextSize(15);
			messageView.setLineSpacing(2, (float) 1.0);
			boolean isChinese = GlobalPhoneActivity.locale.contains("zh");
			if (!isChinese) {
				try {
					Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateLight.ttf");
					messageView.setTypeface(lightTypeface);
				} catch (Exception e) {
				}
			}
			// Same flag order and clearing as in showGM: only the first set flag is used.
			if (GlobalPhoneActivity.firstLaunch) {
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));
	
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.firstLaunchTimer);
				GlobalPhoneActivity.firstLaunch = false;
			} else if(GlobalPhoneActivity.isFirstLaunch){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstUpdate)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstUpdate_eng)));
	
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.firstLaunchTimer);
				GlobalPhoneActivity.isFirstLaunch = false;
			}else if (GlobalPhoneActivity.cacheUpdate){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));

				messageView.setVisibility(View.VISIBLE);
				GlobalPhoneActivity.cacheUpdate = false;
			} else if(GlobalPhoneActivity.isSpLaunch){
				if(isChinese)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback_eng)));
	
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						messageView.setVisibility(View.VISIBLE);
					}
				}, GlobalConstants.spLaunchTimer);
				GlobalPhoneActivity.isSpLaunch = false;
			}else{
				messageView.setText("");
			}
	
			// The background drawable is the only visual setting that differs from showGM apart
			// from the layout.
			splashContainer.setBackgroundResource(R.drawable.app_default_m63);
			
			parentContainer.addView(splashView);

			if (bAnimate) {
				splashView.startAnimation(GMPAppUtils.inFromRightAnimation());
			}

			// Block touches on the web view while the splash is shown
			targetWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;
				}
			});

		} else {
			if (msgOnly) {
				if(GlobalPhoneActivity.firstLaunch)
					messageView.setText(Html.fromHtml(getResources().getString(R.string.firstlaunch_eng)));
				else
					messageView.setText(Html.fromHtml(getResources().getString(R.string.feedback_eng)));

				messageView.setVisibility(View.VISIBLE);
			}
		}

	}

	// Needs a prior show, because it uses views inside splashView. It hides the launch message and
	// shows both the permission info container and the button container.
	public void showPermInfoPopup(final String bodyText, final String buttonText){
		messageView.setVisibility(View.GONE);
		 final RelativeLayout infoContainer = (RelativeLayout) splashView.findViewById(R.id.permissionInfoPopup);
		 final RelativeLayout buttonContainer = (RelativeLayout) splashView.findViewById(R.id.btnPopup);
		TextView positiveReplyBtn = (TextView) splashView.findViewById(R.id.alertPositiveBtn);
		TextView permInfoText = (TextView) splashView.findViewById(R.id.infoText);
		// bodyText is parsed as HTML, so markup such as line breaks in the caller's text is
		// rendered.
		permInfoText.setText(Html.fromHtml(bodyText));
		positiveReplyBtn.setText(buttonText);
		try {
			Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateLight.ttf");
			Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "www/fonts/InterstateRegular.ttf");
			permInfoText.setTypeface(lightTypeface);
			positiveReplyBtn.setTypeface(lightTypeface);
		} catch (Exception e) {
		}
		permInfoText.setTextSize(15);
		messageView.setLineSpacing(2, (float) 1.0);
		positiveReplyBtn.setTextSize(18);
		positiveReplyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for GlobalPhoneActivity.perms with request code 200, which comes back in
				// onRequestPermissionsResult. Both containers are hidden right after the request
				// is made, without waiting for the answer.
				requestPermissions(GlobalPhoneActivity.perms,200);	
				infoContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.GONE);
			}
		});
		infoContainer.setVisibility(View.VISIBLE);
		buttonContainer.setVisibility(View.VISIBLE);
	}
	

	// Does nothing when no overlay is shown. Otherwise it restores the web view, hides the splash,
	// re-enables touches and clears the launch timers. The splash stays attached to
	// parentContainer as a GONE child, and the next show inflates a new one.
	public void hide(final boolean bAnimates) {
		if (!hidden) {
			// The Cordova view is made visible first, so it is already showing when the splash is
			// set GONE and nothing blank shows between the two steps.
			appView.getView().setVisibility(View.VISIBLE);
			if(bAnimates)
				splashView.startAnimation(GMPAppUtils.outToRightAnimation());
			splashView.setVisibility(View.GONE);
			
			// Let touches reach the web view again
			targetWebView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return false;
				}
			});
			// Marks page loading as done for code that checks this global.
			GlobalPhoneActivity.pageFinished = true;	
			if (GlobalPhoneActivity.applaunchcountDown != null) {
				GlobalPhoneActivity.applaunchcountDown.cancel();
			}   
			if (GlobalPhoneActivity.appUpdateMessage != null) {
				GlobalPhoneActivity.appUpdateMessage.dismiss();
			}
			
			// hidden is set last, only after every step of the hide has run, and this lets the
			// next show attach a new overlay.
			hidden = true;
		}
	}

	// Uses the same preference routing as the three-argument show: "M63" goes to showM63, and any
	// other stored value, or none (default "GM"), goes to showGM. This overload also passes
	// bAnimate through.
	public void show(final WebView targetWebView, final boolean splashLoad, final boolean splashFirstLoad, final boolean bAnimate) {
		launchPrefs = this.getSharedPreferences("citiLaunch",MODE_PRIVATE);
		final String lastWebAppDisplayed = PreferenceUtils.getString(launchPrefs, "lastWebAppDisplayed", "GM");
		if("M63".equals(lastWebAppDisplayed)){
			showM63(targetWebView, splashLoad, splashFirstLoad, bAnimate);
		}else{
			showGM(targetWebView, splashLoad, splashFirstLoad, bAnimate);
		}
	}

}
