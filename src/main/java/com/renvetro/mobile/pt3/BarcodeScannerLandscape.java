/*
 * Runs a full-screen landscape barcode scanner. The scanner UI lives in a Dialog, camera frames
 * are decoded with ZXing, and outcomes go back through the Cordova web view or as an activity
 * result. onCreate reads the intent extras, starts the first timeout and sizes every panel as a
 * percentage of the screen. onResume opens the camera and hands it to CameraPreview2, which holds
 * this activity as its PreviewCallback. onPreviewFrame decodes each frame, and each hit is
 * followed by a delayed step that either finishes or moves to the next attempt. The flags
 * previewActive, resultFound, timedOut, paused and userCancelled are shared by the frame path, the
 * timeout dialogs and the buttons. Only onPause releases the camera; the finishing paths just stop
 * the preview.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.google.zxing.common.GlobalHistogramBinarizer;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;

public class BarcodeScannerLandscape extends Activity implements
		PreviewCallback {
	/**
	 * Set in onCreate, so it points at the most recently created scanner instance.
	 */
	static Context currentInstance;
	private Dialog scannerDialog;
	private Camera camera;
	/**
	 * Gates both the autofocus loop and the first timeout dialog. It is set false by onPause and
	 * the finishing paths, and true again by onResume.
	 */
	private boolean previewActive = true;
	/**
	 * Created in onCreate and used only to re-post autoFocusRunnable from the autofocus callback.
	 */
	private Handler handler;
	private CameraPreview2 scannerView;
	private RelativeLayout previewContainer;
	RelativeLayout topBar, leftPanel, bottomBar, rightPanel, confirmPanel,
			overlayPanel, helpPanel, hintPanel, messagePanel; // Panels
	RelativeLayout.LayoutParams topBarParams, leftPanelParams,
			bottomBarParams, rightPanelParams, closeParams;
	RelativeLayout frame, centerBox, resultOverlay, footerLayout; // Frame
	RelativeLayout.LayoutParams frameParams, titleParams,
			bottomTextParams, footerParams;
	RelativeLayout.LayoutParams subtitleParams, centerParams, statusParams,
			subtitleViewParams;
	RelativeLayout.LayoutParams leftButtonParams, rightButtonParams,hintTextParams, 
	overlayParams, imageParams;
	TextView titleView, hintLabel, cancelLink, productView, statusLabel,
			resultSubtitleView, footerLabel;
	Button retryButton, secondaryButton;
	ImageButton closeButton, hintCloseButton, closeScanButton;
	/**
	 * scannedResult starts from a string-table value and is replaced only by a hit on the first
	 * attempt.
	 */
	String dialogTitle, dialogMessage, positiveButtonText, negativeButtonText,
			scanMode, scannedResult = StringIndexer._getString("2058");
	private AlertDialog alertDialog;
	/**
	 * scanDelayMs is set to 1000 in onCreate. It is the wait between a successful decode and
	 * either finishing or starting the next attempt.
	 */
	private long scanDelayMs, retryDelayMs;
	/**
	 * Derived in onCreate from the screen size with truncating integer math, e.g. on 1920x1080
	 * sideWidth = 1920*10/100 = 192 and bottomHeight = 1080*13/100 = 140.
	 */
	int sideWidth, bottomHeight;
	/**
	 * True from onCreate until one of the finishing paths clears it; it is static, so it reflects
	 * the last scanner created.
	 */
	public static boolean isScannerActive;
	private Typeface regularTypeface, boldTypeface;
	final String scanFlowTag = StringIndexer._getString("2060");

	/**
	 * Both timeouts are the intent extras in seconds times 1000. A missing extra gives 0, which
	 * posts the timeout runnable with no delay.
	 */
	int secondTimeoutMs;
	int firstTimeoutMs;
	final Activity activity = this;
	private Dialog confirmDialog;
	/**
	 * While true, decodes are discarded and the close button does nothing; the hint close button
	 * clears it.
	 */
	private boolean paused = false;
	/**
	 * Set when the timeout dialog appears and cleared by sendJavascriptAndFinish. While set,
	 * decodes are ignored, and the second timeout finishes the activity if it is still set.
	 */
	private boolean timedOut = false;
	String productLabel, headlineText, hintText, cancelLabel, resultSubtitle,
			warningText, errorText, detailText,
			firstButtonText, suffixText = StringIndexer._getString("2059"), secondButtonText;
	/**
	 * Makes onPreviewFrame return at once while a hit is being handled. The retry button and the
	 * move to the next attempt clear it.
	 */
	boolean resultFound = false;

	/**
	 * Re-arms autofocus only while a camera is open and the preview is active. Together with
	 * autoFocusCallback this forms a loop with one autofocus request per second.
	 */
	private Runnable autoFocusRunnable = new Runnable() {
		public void run() {
			if (camera != null && previewActive) {
				camera.autoFocus(autoFocusCallback);
			}
		}
	};
	/**
	 * maxAttempts is 3 in one scan mode and 1 otherwise. currentAttempt counts from 1 and grows
	 * after each hit until it equals maxAttempts.
	 */
	int maxAttempts;
	int currentAttempt = 1;
	/**
	 * Built during construction on the main thread, so the timeout and post-decode runnables run
	 * there too.
	 */
	final Handler mainHandler = new Handler();
	/**
	 * While true, the close button ignores clicks; the retry and secondary buttons reset it to
	 * false.
	 */
	boolean userCancelled = false;
	boolean hasResult = false;

	@SuppressLint("NewApi")
	public static int getScreenHeight(Context c) {
		Display display = ((WindowManager) c
				.getSystemService(StringIndexer._getString("2061"))).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	@SuppressLint("NewApi")
	public static int getScreenWidth(Context c) {
		Display display = ((WindowManager) c
				.getSystemService(StringIndexer._getString("2062"))).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * Clears timedOut first, so a pending second timeout finds it false and does nothing. The
	 * dismiss is posted to the UI thread, and it needs confirmDialog to exist, which holds once
	 * showTimeoutDialog has built it. The camera is left for onPause to release when alsoFinish is
	 * true.
	 */
	public void sendJavascriptAndFinish(String js, boolean alsoFinish) {
		timedOut = false;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				confirmDialog.dismiss();
			}
		});

		BarcodeScannerPlugin.cordovaWebView.sendJavascript(js);
		if (alsoFinish) {
			releaseCameraAndFinish();
			
		}
	}

	
	/**
	 * Whether focusing succeeded or not, this schedules the next autofocus request 1000 ms later,
	 * which keeps the loop running until autoFocusRunnable sees the preview stopped.
	 */
	AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {

		@Override
		public void onAutoFocus(boolean success, Camera camera) {

			handler.postDelayed(autoFocusRunnable, 1000);
		}
	};

	/**
	 * Skips the camera calls once onPause has released the camera. It stops callbacks and preview
	 * but does not release the camera; onPause, which follows finish(), does that. previewActive =
	 * false also stops the autofocus loop and blocks the first timeout dialog.
	 */
	public void releaseCameraAndFinish() {
		if (camera != null) {
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}

		previewActive = false;
		finish();

		// finish() only requests teardown, so the flag is cleared here even though the activity is
		// still alive for a moment.
		isScannerActive = false;
	}

	@Override
	public void onBackPressed() {
		// The camera work is stopped before super, which finishes the activity as well.
		releaseCameraAndFinish();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		WindowManager manager = (WindowManager) getSystemService(StringIndexer._getString("2063"));

		Display display = manager.getDefaultDisplay();

	}

	
	@SuppressLint({ "NewApi", "InlinedApi", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHooks.onCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		// Static state is set before the intent is read, so any code checking isScannerActive sees
		// the scanner as running from creation onward.
		currentInstance = this;
		isScannerActive = true;
		productLabel = this.getIntent().getStringExtra(
				StringIndexer._getString("2064"));
		headlineText = this.getIntent().getStringExtra(
				StringIndexer._getString("2065"));
		hintText = this.getIntent().getStringExtra(
				StringIndexer._getString("2066"));
		cancelLabel = this.getIntent().getStringExtra(
				StringIndexer._getString("2067"));
		// An empty or missing mode extra falls back to a fixed string, so the later
		// equalsIgnoreCase calls never see null.
		scanMode = TextUtils.isEmpty(this.getIntent().getStringExtra(
				StringIndexer._getString("2068"))) ? StringIndexer._getString("2069")
				: this.getIntent().getStringExtra(StringIndexer._getString("2068"));
		resultSubtitle = this.getIntent().getStringExtra(
				StringIndexer._getString("2070"));
		dialogTitle = getIntent().getStringExtra(StringIndexer._getString("2071"));
		dialogMessage = getIntent().getStringExtra(StringIndexer._getString("2072"));
		positiveButtonText = getIntent()
				.getStringExtra(StringIndexer._getString("2073"));
		negativeButtonText = getIntent()
				.getStringExtra(StringIndexer._getString("2074"));
		// For example, an extra of 30 gives 30000 ms; the countdown starts here, before the camera
		// is opened.
		firstTimeoutMs = getIntent().getIntExtra(StringIndexer._getString("2075"), 0) * 1000;
		secondTimeoutMs = getIntent().getIntExtra(StringIndexer._getString("2076"), 0) * 1000;
		scheduleFirstTimeout();
		// Picks the number of hits required before the result is returned; every other mode
		// accepts the first hit.
		if (scanMode.equalsIgnoreCase(StringIndexer._getString("2077"))) {
			maxAttempts = 3;
		} else {
			maxAttempts = 1;
		}
		// Window features must be requested before any content is added to the activity window.
		// The visible UI is the dialog built below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		scanDelayMs = 1000;
		retryDelayMs = 2000;

		// A full-screen no-title dialog holds the whole scanner layout, so every findViewById
		// below goes through the dialog, not the activity.
		scannerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
		scannerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		scannerDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		scannerDialog.setCancelable(true);
		scannerDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

				// This can run after another path has already finished and onPause has nulled the
				// camera, which releaseCameraAndFinish then skips. Any exception is dropped.
				try {
					if (scannerDialog != null) {

						releaseCameraAndFinish();
						isScannerActive = false;

					}
				} catch (Exception e) {

				}

			}
		});

		scannerDialog.setContentView(R.layout.activity_camera_landscape);

		handler = new Handler();
		previewContainer = (RelativeLayout) scannerDialog
				.findViewById(R.id.camera_preview2);
		// The preview view gets this activity (as PreviewCallback) and the autofocus callback,
		// which connects frame decoding and the focus loop to the camera it will be given in
		// onResume.
		scannerView = new CameraPreview2(BarcodeScannerLandscape.this, this,autoFocusCallback);
		previewContainer.addView(scannerView);
		regularTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("2078"));
		boldTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("2079"));

		topBar = (RelativeLayout) scannerDialog.findViewById(R.id.top_bar);
		leftPanel = (RelativeLayout) scannerDialog.findViewById(R.id.left_panel);
		bottomBar = (RelativeLayout) scannerDialog
				.findViewById(R.id.bottom_bar);
		rightPanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.right_panel);

		titleView = (TextView) scannerDialog.findViewById(R.id.title_view);

		frame = (RelativeLayout) scannerDialog.findViewById(R.id.frame);
		resultOverlay = (RelativeLayout) scannerDialog
				.findViewById(R.id.result_overlay);
		confirmPanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.confirm_panel);
		hintLabel = (TextView) scannerDialog.findViewById(R.id.hint_label);
		cancelLink = (TextView) scannerDialog.findViewById(R.id.cancel_link);
		productView = (TextView) scannerDialog.findViewById(R.id.product_view);
		closeButton = (ImageButton) scannerDialog.findViewById(R.id.close_button);

		statusLabel = (TextView) scannerDialog.findViewById(R.id.status_label);
		centerBox = (RelativeLayout) scannerDialog.findViewById(R.id.center_box);
		retryButton = (Button) scannerDialog.findViewById(R.id.retry_button);
		secondaryButton = (Button) scannerDialog.findViewById(R.id.secondary_button);
	
		indicatorImage = (ImageView) scannerDialog
				.findViewById(R.id.indicator_image);
		footerLayout = (RelativeLayout) scannerDialog
				.findViewById(R.id.footer_layout);
		messagePanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.message_panel);

		overlayPanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.overlay_panel);
		logoImage = (ImageView) scannerDialog.findViewById(R.id.logo_image);

		resultSubtitleView = (TextView) scannerDialog
				.findViewById(R.id.result_subtitle_view);
		hintCloseButton = (ImageButton) scannerDialog
				.findViewById(R.id.hint_close_button);
		closeScanButton = (ImageButton) scannerDialog
				.findViewById(R.id.close_scan_button);
		footerLabel = (TextView) scannerDialog.findViewById(R.id.footer_label);

		hintPanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.hint_panel);
		helpPanel = (RelativeLayout) scannerDialog
				.findViewById(R.id.help_panel);

		// Every size below is a truncated percentage of the display, e.g. the top bar on a
		// 1080-pixel-high screen is 1080*30/100 = 324 pixels.
		sideWidth = (getScreenWidth(getApplicationContext()) * 10) / 100;
		bottomHeight = (getScreenHeight(getApplicationContext()) * 13) / 100;

		topBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(getScreenHeight(getApplicationContext()) * 30) / 100);
		topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		leftPanelParams = new RelativeLayout.LayoutParams(sideWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		leftPanelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftPanelParams.addRule(RelativeLayout.BELOW, R.id.top_bar);

		bottomBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(getScreenHeight(getApplicationContext()) * 13) / 100);
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBarParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_panel);

		rightPanelParams = new RelativeLayout.LayoutParams(sideWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightPanelParams.addRule(RelativeLayout.ABOVE, R.id.bottom_bar);
		rightPanelParams.addRule(RelativeLayout.BELOW, R.id.top_bar);

		// The same params go to both the preview container and the frame, so both fill the area
		// bounded by the top bar, bottom bar and side panels.
		frameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		frameParams.addRule(RelativeLayout.BELOW, R.id.top_bar);
		frameParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_panel);
		frameParams.addRule(RelativeLayout.ABOVE, R.id.bottom_bar);
		frameParams.addRule(RelativeLayout.LEFT_OF, R.id.right_panel);
		frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleParams.addRule(RelativeLayout.ABOVE, R.id.camera_preview2);
		titleParams.bottomMargin = (getScreenHeight(getApplicationContext()) * 5) / 100;

		bottomTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomTextParams.addRule(RelativeLayout.BELOW, R.id.camera_preview2);
		bottomTextParams.topMargin = (getScreenHeight(getApplicationContext()) * 2) / 100;
		
		footerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		footerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		footerParams.addRule(RelativeLayout.BELOW, R.id.camera_preview2);
		footerParams.topMargin = (getScreenHeight(getApplicationContext()) * 5) / 100;
		
		subtitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		subtitleParams.addRule(RelativeLayout.BELOW, R.id.camera_preview2);
		subtitleParams.topMargin = (getScreenHeight(getApplicationContext()) * 2) / 100;

		// The center box is 84% of the width by 40% of the height, e.g. 1612x432 on 1920x1080.
		centerParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 84) / 100,
				(getScreenHeight(getApplicationContext()) * 40) / 100);
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerParams.topMargin = (getScreenHeight(getApplicationContext()) * 10) / 100;

		statusParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 60) / 100,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		statusParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		statusParams.topMargin = (getScreenHeight(getApplicationContext()) * 15) / 100;

		leftButtonParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 42) / 100,
				(getScreenHeight(getApplicationContext()) * 8) / 100);
		leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		rightButtonParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 42) / 100,
				(getScreenHeight(getApplicationContext()) * 8) / 100);
		rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		hintTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hintTextParams.addRule(RelativeLayout.LEFT_OF, R.id.hint_label);
		hintTextParams.rightMargin = (getScreenWidth(getApplicationContext()) * 2) / 100;

		overlayParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 85) / 100,
				(getScreenHeight(getApplicationContext()) * 60) / 100);
		overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Both sides derive from the screen width (80% and 53%), e.g. 1536x1017 on a 1920-wide
		// screen.
		imageParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 80) / 100,
				(getScreenWidth(getApplicationContext()) * 53) / 100);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageParams.bottomMargin = (getScreenHeight(getApplicationContext()) * 6) / 100;

		subtitleViewParams = new RelativeLayout.LayoutParams(
				(getScreenWidth(getApplicationContext()) * 55) / 100,
				LayoutParams.WRAP_CONTENT);
		subtitleViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		subtitleViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		subtitleViewParams.topMargin = (getScreenHeight(getApplicationContext()) * 7) / 100;

		// The close-scan button is pinned to the top-right corner, then pushed in by 21% of the
		// height and 30% of the width.
		closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.topMargin = (getScreenHeight(getApplicationContext()) * 21) / 100;
		closeParams.rightMargin = (getScreenWidth(getApplicationContext()) * 30) / 100;

		topBar.setLayoutParams(topBarParams);
		leftPanel.setLayoutParams(leftPanelParams);
		bottomBar.setLayoutParams(bottomBarParams);
		rightPanel.setLayoutParams(rightPanelParams);
		previewContainer.setLayoutParams(frameParams);
		frame.setLayoutParams(frameParams);
		titleView.setLayoutParams(titleParams);
		footerLayout.setLayoutParams(bottomTextParams);
		messagePanel.setLayoutParams(footerParams);
		cancelLink.setLayoutParams(subtitleParams);
		centerBox.setLayoutParams(centerParams);
		statusLabel.setLayoutParams(statusParams);
		retryButton.setLayoutParams(leftButtonParams);
		secondaryButton.setLayoutParams(rightButtonParams);
		overlayPanel.setLayoutParams(overlayParams);
		logoImage.setLayoutParams(imageParams);
		resultSubtitleView.setLayoutParams(subtitleViewParams);
		closeScanButton.setLayoutParams(closeParams);

		productView.setTypeface(regularTypeface);
		titleView.setTypeface(boldTypeface);
		hintLabel.setTypeface(boldTypeface);
		cancelLink.setTypeface(regularTypeface);
		statusLabel.setTypeface(boldTypeface);
		retryButton.setTypeface(boldTypeface);
		secondaryButton.setTypeface(boldTypeface);
		resultSubtitleView.setTypeface(regularTypeface);
		footerLabel.setTypeface(boldTypeface);

		// Chooses the title and subtitle for the current mode; onPreviewFrame sets them again on
		// every frame it processes.
		if (scanMode.equalsIgnoreCase(StringIndexer._getString("2077"))
				|| scanMode
						.equalsIgnoreCase(StringIndexer._getString("2080"))) {
			titleView.setText(headlineText);
			resultSubtitleView.setText(resultSubtitle);
			if (!scanMode.equalsIgnoreCase(StringIndexer._getString("2077"))) {
				cancelLink.setText(cancelLabel + suffixText);
			}
		} else if (scanMode.equalsIgnoreCase(StringIndexer._getString("2081"))) {
			titleView.setText(warningText);
		} else {
			titleView.setText(errorText);
		}

		cancelLink.setText(cancelLabel);
		hintLabel.setText(hintText);
		productView.setText(productLabel);
		statusLabel.setText(detailText);
		retryButton.setText(firstButtonText);
		secondaryButton.setText(secondButtonText);

		// Shown before the listeners are attached. That is possible because clicks are only
		// delivered once this method has returned to the main thread.
		scannerDialog.show();
        
		// Sends the web view to a fixed URL, then stops the camera and finishes.
		cancelLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BarcodeScannerPlugin.cordovaWebView
						.loadUrl(StringIndexer._getString("2131"));
				releaseCameraAndFinish();
				isScannerActive = false;

			}
		});

		// Closing is ignored while userCancelled or paused is set.
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!userCancelled && !paused) {
					BarcodeScannerPlugin.cordovaWebView
							.loadUrl(StringIndexer._getString("1852"));
					releaseCameraAndFinish();
					isScannerActive = false;
				}

			}
		});

		// Hides the result panels and clears resultFound, so the next preview frame is decoded
		// again.
		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmPanel.setVisibility(View.INVISIBLE);
				messagePanel.setVisibility(View.INVISIBLE);
				helpPanel.setVisibility(View.INVISIBLE);
				resultFound = false;
				userCancelled = false;

			}
		});

		secondaryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				userCancelled = false;
				BarcodeScannerPlugin.cordovaWebView
						.loadUrl(StringIndexer._getString("1860"));

				releaseCameraAndFinish();
				isScannerActive = false;

			}
		});

		closeScanButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BarcodeScannerPlugin.cordovaWebView
						.loadUrl(StringIndexer._getString("1903"));
				releaseCameraAndFinish();
				isScannerActive = false;

			}
		});

		// Clearing paused lets decodes count again and re-enables the close button.
		hintCloseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hintPanel.setVisibility(View.INVISIBLE);
				paused = false;

			}
		});
	}

	@Override
	protected void onPause() {
		ActivityHooks.onPause(this);
		super.onPause();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (this.camera != null) {
			scannerView.setCamera(null);
			this.camera.cancelAutoFocus();
			this.camera.setPreviewCallback(null);
			this.camera.stopPreview();
			this.camera.release();
			scannerView.reset();
			previewActive = false;
			this.camera = null;
		}

	}

	ImageView logoImage, indicatorImage;

	/**
	 * Each frame first resets the result panels and title. It is then converted NV21 → JPEG →
	 * Bitmap → ARGB ints and decoded. When no code is found, the decode throws and the empty catch
	 * ends the frame, which is the usual outcome.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (resultFound) {
			return;
		}
		footerLayout.setVisibility(View.INVISIBLE);
		messagePanel.setVisibility(View.INVISIBLE);
		resultOverlay.setVisibility(View.INVISIBLE);
		confirmPanel.setVisibility(View.INVISIBLE);
		// In the multi-step mode the title follows the attempt: attempt 1 shows the headline and
		// subtitle, 2 the warning text, 3 the error text.
		if (scanMode.equalsIgnoreCase(StringIndexer._getString("2082"))) {
			switch (currentAttempt) {
			case 1:
				titleView.setText(headlineText);
				resultSubtitleView.setText(resultSubtitle);
				break;
			case 2:
				titleView.setText(warningText);
				break;
			case 3:
				titleView.setText(errorText);
				break;
			}
		} else if (scanMode.equalsIgnoreCase(StringIndexer._getString("2083"))) {
			titleView.setText(headlineText);
			resultSubtitleView.setText(resultSubtitle);
		} else if (scanMode.equalsIgnoreCase(StringIndexer._getString("2084"))) {
			titleView.setText(warningText);
		} else {
			titleView.setText(errorText);
		}
		// The frame is re-encoded because RGBLuminanceSource needs ARGB ints. A 1280x720 preview
		// gives 921600 ints per frame.
		final Camera.Size size = camera.getParameters().getPreviewSize();
		final YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width,
				size.height, null);

		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100,
				os);
		final byte[] jpegByteArray = os.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0,
				jpegByteArray.length);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		final RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		// GlobalHistogramBinarizer uses one threshold for the whole image.
		final BinaryBitmap bBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
		final Reader reader = new MultiFormatReader();
		try {
			final Result result = reader.decode(bBitmap);
			if (result != null) {
				// Hits while paused or during the timeout dialog are dropped without setting
				// resultFound, so later frames keep trying.
				if (paused || timedOut) {
					return;
				}
		
					resultFound = true;

					String finalResult = result.getText();
					hasResult = true;
					footerLayout.setVisibility(View.VISIBLE);
					resultOverlay.setVisibility(View.VISIBLE);
					indicatorImage.setVisibility(View.VISIBLE);
					cancelLink.setVisibility(View.INVISIBLE);
					// Only the first attempt's text is kept. Hits on later attempts advance the
					// count without changing the stored value.
					if (currentAttempt == 1) {
						scannedResult = finalResult;
					}
					// The decision is delayed by scanDelayMs (1000 ms). With maxAttempts 3, the
					// hits on attempts 1 and 2 each increment currentAttempt after the delay, and
					// the hit on attempt 3 finishes with the result stored on attempt 1.
					runOnUiThread(new Runnable() {
						public void run() {
							mainHandler.postDelayed(new Runnable() {

								public void run() {
									if (currentAttempt == maxAttempts) {

										// onPause may have released and nulled the camera during
										// the delay, so it is checked again here.
										if (BarcodeScannerLandscape.this.camera != null) {
											BarcodeScannerLandscape.this.camera.cancelAutoFocus();
											BarcodeScannerLandscape.this.camera.setPreviewCallback(null);
											BarcodeScannerLandscape.this.camera.stopPreview();
										}

										previewActive = false;
										// The result intent carries the stored text, the scan mode
										// and a fixed value, returned as RESULT_OK to the caller.
										Intent intent = new Intent();
										intent.putExtra(StringIndexer._getString("1906"),scannedResult);

										intent.putExtra(StringIndexer._getString("1907"), scanMode);
										intent.putExtra(StringIndexer._getString("1908"), StringIndexer._getString("1909"));
										setResult(Activity.RESULT_OK,
												intent);

										finish();
										isScannerActive = false;
									} else {
										// Clearing resultFound reopens frame processing for the
										// next attempt.
										resultFound = false;
										currentAttempt++;
									}

								}
							}, scanDelayMs);
						}
					});
				

			}
		} catch (final Exception re) {
		}

	}

	@Override
	protected void onResume() {
		ActivityHooks.onResume(this);
		super.onResume();
		// Camera.open() returns the first back-facing camera, or null when the device has none, in
		// which case the activity just finishes.
		this.camera = Camera.open();
		if (camera == null) {
			finish();
			return;
		}

		// The preview view needs the camera before startPreview. previewActive is then re-enabled
		// for the autofocus loop and the first timeout.
		scannerView.setCamera(camera);

		scannerView.startPreview();
		previewActive = true;

	}

	/**
	 * The dialog appears only if the preview is still active when the delay ends. The positive
	 * button restarts this timer.
	 */
	public void scheduleFirstTimeout() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if ((previewActive))
					showTimeoutDialog();
			}
		}, firstTimeoutMs);
	}

	/**
	 * This finishes the activity only if timedOut is still set when it fires, meaning no dialog
	 * button was pressed in the meantime.
	 */
	public void scheduleSecondTimeout() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (timedOut) {
					sendJavascriptAndFinish(StringIndexer._getString("1713"), true);
				}
			}
		}, secondTimeoutMs);
	}

	/**
	 * Notifies the web view, arms the second timeout and sets timedOut. The flag can follow the
	 * scheduling because the posted runnable runs on this same thread only after this method
	 * returns.
	 */
	public void showTimeoutDialog() {
		BarcodeScannerPlugin.cordovaWebView
				.sendJavascript(StringIndexer._getString("2085"));
		scheduleSecondTimeout();
		timedOut = true;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Builder builder = new Builder(activity);
				builder.setTitle(dialogTitle);
				builder.setMessage(dialogMessage);
				builder.setCancelable(true);
				builder.setPositiveButton(positiveButtonText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Reports the choice without finishing; sendJavascriptAndFinish
								// clears timedOut, so the pending second timeout has no effect.
								sendJavascriptAndFinish(
										StringIndexer._getString("2159"), false);
								// if camera preview is still showing
								scheduleFirstTimeout();
							}
						});
				builder.setNegativeButton(negativeButtonText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The negative button reports its choice and ends the scan.
								sendJavascriptAndFinish(
										StringIndexer._getString("1712"), true);
							}
						});
				// Back or an outside touch cancels the dialog, which reports a separate value and
				// ends the scan.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						sendJavascriptAndFinish(StringIndexer._getString("1706"), true);
					}
				});

				confirmDialog = builder.create();
				confirmDialog.show();
			}
		});

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = ActivityHooks.dispatchTouchEvent(ev);
		if (!result) {
			return super.dispatchTouchEvent(ev);
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = ActivityHooks.onTouchEvent(ev);
		if (!result) {
			return super.onTouchEvent(ev);
		}
		return result;
	}

}
