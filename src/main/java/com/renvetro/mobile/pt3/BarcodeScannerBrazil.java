/*
 * Runs a full-screen camera scan inside a dialog, decodes preview frames with ZXing and returns
 * the first decoded text to the caller through setResult once enough successful reads are counted.
 * onCreate reads the intent extras, builds the dialog and sizes its panels as percentages of the
 * screen. onResume opens the camera and onPause releases it, while onPreviewFrame rotates each
 * frame, turns it into ARGB pixels and tries to decode it. A separate timeout chain
 * (scheduleTimeout, showTimeoutDialog, scheduleFallback, sendResult) reports to
 * BarcodeScannerPlugin.cordovaWebView and can end the scan. The flags decoding, scanning,
 * timedOut, helpShown and ignoreClicks decide which frames and clicks take effect.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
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

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;

/**
 * The activity is itself the Camera.PreviewCallback, and it is handed to CameraPreview in
 * onCreate, so frames arrive in onPreviewFrame below.
 */
public class BarcodeScannerBrazil extends Activity implements Camera.PreviewCallback {
	/**
	 * Returns the default display's height in pixels from Display.getSize; onCreate uses it to
	 * turn percentages into layout heights and margins. The cast requires the service returned for
	 * the looked-up key to be a WindowManager.
	 */
	@SuppressLint("NewApi")
	public static int getScreenHeight(Context c) {
		Display disp = ((WindowManager) c.getSystemService(StringIndexer._getString("1939"))).getDefaultDisplay();
		Point mDisplaySize = new Point();
		disp.getSize(mDisplaySize);
		return mDisplaySize.y;
	}

	/**
	 * Same as getScreenHeight but returns the display width, used for the percentage widths of the
	 * side panels, buttons and text blocks.
	 */
	@SuppressLint("NewApi")
	public static int getScreenWidth(Context c) {
		Display disp = ((WindowManager) c.getSystemService(StringIndexer._getString("1940"))).getDefaultDisplay();
		Point mDisplaySize = new Point();
		disp.getSize(mDisplaySize);
		return mDisplaySize.x;
	}

	/**
	 * Created with no Looper argument, so it posts to the thread that constructs the activity; it
	 * carries the result delay and both timeout runnables.
	 */
	final Handler mainHandler = new Handler();
	/**
	 * autoFocusRunnable and autoFocusCallback form a loop: each finished focus posts the runnable
	 * again after 1000 ms, and the runnable focuses again while the camera is open and scanning is
	 * true.
	 */
	private Runnable autoFocusRunnable;
	Camera.AutoFocusCallback autoFocusCallback;
	
	/**
	 * True while the help panel is visible; it blocks the close button and makes decoded frames be
	 * ignored.
	 */
	private boolean helpShown = false;
	private Handler handler;
	private Camera camera;
	private CameraPreview cameraPreview;
	/**
	 * Starts true and is set true again in onResume and false in stopScanning and onPause; it
	 * gates the autofocus loop and the timeout dialog.
	 */
	private boolean scanning = true;
	private Dialog scannerDialog, confirmDialog;
	
	private  RelativeLayout previewContainer;
	
	/**
	 * Wait between a successful read and either finishing or moving to the next attempt; onCreate
	 * sets it to 3000 ms.
	 */
	private long resultDelayMs;
	private AlertDialog pauseDialog;
	
	String headerText, primaryText, secondaryText, promptPrefix, captionText, extraText,
				   scanType, detailText, tertiaryText, alertMessage, positiveText, negativeText,
				   alertTitle, firstButtonText, secondButtonText;
	
	RelativeLayout topPanel, bottomBar, leftPanel, rightPanel, cameraPanel, resultOverlay, 
				   dialogPanel, actionLayout, bottomPanel, frameLayout, resultPanel,
				   helpPanel, cancelPanel;
	TextView headerView, captionView, titleView, footerView, detailView,
			 promptView, extraTextView;
	ImageView checkIcon, iconView;
	ImageButton closeButton, helpButton, helpCloseButton;
	Button firstButton, secondButton;
	
	private Typeface boldTypeface, regularTypeface;
	int panelHeight, sidePanelWidth;
	RelativeLayout.LayoutParams topParams, leftParams, bottomParams, rightParams , previewParams,
								captionParams, titleParams,resultParams, iconParams,
								bottomPanelParams, promptParams, actionParams, extraTextParams,  
								firstButtonParams, secondButtonParams, frameParams, helpParams,
								detailParams;
	
	/**
	 * Number of successful reads needed before the result is returned: 3 for one scanType value,
	 * otherwise 1.
	 */
	int scanMode;
	/**
	 * One-based count of the current read; it picks the title text per attempt and only read 1
	 * stores its text in resultValue.
	 */
	int attemptIndex = 1;
	private long retryDelayMs;
	/**
	 * True from a successful decode until the delayed runnable or the first button clears it;
	 * onPreviewFrame skips all work while it is set.
	 */
	boolean decoding = false;
	/**
	 * Set when the timeout dialog appears and cleared by sendResult; while set, decoded results
	 * are refused and the fallback runnable acts.
	 */
	private boolean timedOut = false;
	String resultValue = StringIndexer._getString("1936");
	String promptSuffix = StringIndexer._getString("1937");
	
	/**
	 * Static reference to the most recently created instance, set at the start of onCreate.
	 */
	static Context activeInstance;
	
	final String scanLabel = StringIndexer._getString("1938");
	/**
	 * While true the close and help buttons do nothing; both dialog buttons reset it to false.
	 */
	boolean ignoreClicks = false;
	/**
	 * Alias of this for use inside the anonymous dialog and runnable classes.
	 */
	final Activity activity = this;
	boolean found = false;

	@SuppressLint({"NewApi", "InlinedApi", "CutPasteId"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHooks.onCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		
		activeInstance = this;
		
		/*
		 * Get all passed on values
		 */
		headerText = getIntent().getStringExtra(StringIndexer._getString("1941"));
		primaryText = getIntent().getStringExtra(StringIndexer._getString("1942"));
		captionText = getIntent().getStringExtra(StringIndexer._getString("1943"));
		promptPrefix = getIntent().getStringExtra(StringIndexer._getString("1944"));
		// A missing or empty scan-type extra falls back to a fixed value, so scanType is never
		// null for the equalsIgnoreCase checks below.
		scanType = TextUtils.isEmpty(getIntent().getStringExtra(StringIndexer._getString("1945")))?StringIndexer._getString("1946"):getIntent().getStringExtra(StringIndexer._getString("1945"));
		detailText = getIntent().getStringExtra(StringIndexer._getString("1947"));

		alertTitle = getIntent().getStringExtra(StringIndexer._getString("1948"));
		alertMessage = getIntent().getStringExtra(StringIndexer._getString("1949"));
		positiveText = getIntent().getStringExtra(StringIndexer._getString("1950"));
		negativeText = getIntent().getStringExtra(StringIndexer._getString("1951"));
		
		// Extras are given in seconds and stored in milliseconds; a missing extra gives 0, so the
		// timeout check runs on the next turn of the main loop while scanning is still true from
		// its initializer.
		timeoutMs = getIntent().getIntExtra(StringIndexer._getString("1952"), 0) * 1000;
		fallbackTimeoutMs = getIntent().getIntExtra(StringIndexer._getString("1953"), 0) * 1000;
		// Must follow the timeoutMs assignment because the delay is read when the runnable is
		// posted; fallbackTimeoutMs is read later, when showTimeoutDialog calls scheduleFallback.
		scheduleTimeout();
		
		if (scanType.equalsIgnoreCase(StringIndexer._getString("1954"))) {
			scanMode = 3;
		} else {
			scanMode = 1;
		}
		
		// Window features must be requested before any content is set, so this comes before
		// anything is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    resultDelayMs = 3000;
	    retryDelayMs = 2000;
	    
		// Create a full screen dialog
		scannerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
		// The animation attribute is set before show so the dialog appears without a transition.
		scannerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogNoAnimation;
		scannerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		scannerDialog.setCancelable(true);
		scannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				// stopScanning skips the camera calls after onPause has released it. Any
				// exception is swallowed so dismissal still completes.
				try {
					if (scannerDialog != null) {
						stopScanning();
					}
				} catch (Exception e) {
				}
			}
		});
		// The layout must be inflated here, before all the findViewById calls on the dialog below.
		scannerDialog.setContentView(R.layout.barcode_preview_brazil);
		
		// Second handler on the same thread, used only for the autofocus loop.
		handler = new Handler();

		autoFocusRunnable = new Runnable() {
			public void run() {
				if (camera != null && scanning) {
					camera.autoFocus(autoFocusCallback);
				}
			}
		};

		autoFocusCallback = new Camera.AutoFocusCallback() {
			public void onAutoFocus(boolean success, Camera camera) {
				// Reposts the focus request whether or not focusing succeeded, keeping the loop
				// running until scanning stops or the camera is gone.
				handler.postDelayed(autoFocusRunnable, 1000);
			}
		};
		
		previewContainer = (RelativeLayout) scannerDialog.findViewById(R.id.cameraholder); 
		// Must come after autoFocusCallback is assigned, otherwise a null callback would be passed
		// in.
		cameraPreview = new CameraPreview(this, this, autoFocusCallback);
		previewContainer.addView(cameraPreview);
		
		// Side panels take 12% of the width and top and bottom panels 30% of the height; for a
		// 1080 x 1920 display, 12960 / 100 truncates to 129 px and 57600 / 100 gives 576 px.
		sidePanelWidth = (12 * getScreenWidth(getApplicationContext())) / 100; 
		panelHeight = (30 * getScreenHeight(getApplicationContext())) / 100; 
		
		boldTypeface = Typeface.createFromAsset(getAssets(),StringIndexer._getString("1955"));
		regularTypeface = Typeface.createFromAsset(getAssets(),StringIndexer._getString("1956"));
	
		topPanel = (RelativeLayout) scannerDialog.findViewById(R.id.TopPanel);
		leftPanel = (RelativeLayout) scannerDialog.findViewById(R.id.LeftPanel);
		bottomBar = (RelativeLayout) scannerDialog.findViewById(R.id.bottomBar);
		rightPanel = (RelativeLayout) scannerDialog.findViewById(R.id.RightPanel);
		
		titleView = (TextView) scannerDialog.findViewById(R.id.tv_Title);
		cameraPanel = (RelativeLayout) scannerDialog.findViewById(R.id.cameraPanel);
		resultOverlay = (RelativeLayout) scannerDialog.findViewById(R.id.Overlay);
		
		dialogPanel = (RelativeLayout) scannerDialog.findViewById(R.id.DialogPanel);
	
		captionView = (TextView) scannerDialog.findViewById(R.id.tv_caption);
		promptView = (TextView) scannerDialog.findViewById(R.id.tv_Prompt);
		headerView = (TextView) scannerDialog.findViewById(R.id.tv_Header);
		closeButton = (ImageButton) scannerDialog.findViewById(R.id.btnClose);
	
		extraTextView = (TextView) scannerDialog.findViewById(R.id.tv_extraText);
		actionLayout = (RelativeLayout) scannerDialog.findViewById(R.id.actionLayout);
		firstButton = (Button) scannerDialog.findViewById(R.id.btn_Skip);
		secondButton = (Button) scannerDialog.findViewById(R.id.btn_Try);
		
		checkIcon = (ImageView) scannerDialog.findViewById(R.id.resultIcon);
		resultPanel = (RelativeLayout) scannerDialog.findViewById(R.id.resultPanel);
		bottomPanel = (RelativeLayout) scannerDialog.findViewById(R.id.BottomPanel);
		
		frameLayout = (RelativeLayout) scannerDialog.findViewById(R.id.framelayout);
		iconView = (ImageView) scannerDialog.findViewById(R.id.iv_ImageHolder);
		detailView = (TextView) scannerDialog.findViewById(R.id.tv_Details);
		helpCloseButton = (ImageButton) scannerDialog.findViewById(R.id.btnClose_Help);
		helpButton = (ImageButton) scannerDialog.findViewById(R.id.btnHelp);
		footerView = (TextView) scannerDialog.findViewById(R.id.tv_Footer);
		helpPanel = (RelativeLayout) scannerDialog.findViewById(R.id.helpLayout);
		cancelPanel = (RelativeLayout) scannerDialog.findViewById(R.id.ct_pnl_cancel);
		
		/*
		 * LayoutParams.width cannot be set in % : needs to be calculated
		 * please forgive the DRY violations :(
		 */
		topParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
		// The four panels frame the preview: top and bottom bars span the width at panelHeight,
		// and the side panels fill the height between them at sidePanelWidth.
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		leftParams = new RelativeLayout.LayoutParams(sidePanelWidth, LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftParams.addRule(RelativeLayout.BELOW, R.id.TopPanel);

		bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParams.addRule(RelativeLayout.RIGHT_OF, R.id.LeftPanel);

		rightParams = new RelativeLayout.LayoutParams(sidePanelWidth, LayoutParams.MATCH_PARENT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.addRule(RelativeLayout.ABOVE, R.id.bottomBar);
		rightParams.addRule(RelativeLayout.BELOW, R.id.TopPanel);

		previewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		previewParams.addRule(RelativeLayout.BELOW, R.id.TopPanel);
		previewParams.addRule(RelativeLayout.RIGHT_OF, R.id.LeftPanel);
		previewParams.addRule(RelativeLayout.ABOVE, R.id.bottomBar);
		previewParams.addRule(RelativeLayout.LEFT_OF, R.id.RightPanel);
		// The preview area is bounded by all four panels; the same params object is applied to
		// both previewContainer and cameraPanel so they cover the same rectangle.
		previewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleParams.addRule(RelativeLayout.ABOVE, R.id.cameraholder);
		// Five percent of the screen height, for example 96 px on a 1920 px tall display.
		titleParams.bottomMargin = (5 * getScreenHeight(getApplicationContext())) / 100; 
		
		
		resultParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		resultParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		resultParams.addRule(RelativeLayout.BELOW, R.id.cameraholder);
		resultParams.topMargin = (5 * getScreenHeight(getApplicationContext()))/100;
		
		bottomPanelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		bottomPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomPanelParams.addRule(RelativeLayout.BELOW, R.id.cameraholder);
		bottomPanelParams.topMargin = (5 * getScreenHeight(getApplicationContext()))/100;
		
		promptParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		promptParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		promptParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		promptParams.bottomMargin = (5 * getScreenHeight(getApplicationContext()))/100;
		
		// The action block is 84% of the width by 40% of the height, centred.
		actionParams = new RelativeLayout.LayoutParams((84 * getScreenWidth(getApplicationContext()))/100,
				(40 * getScreenHeight(getApplicationContext()))/100);
		actionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		actionParams.topMargin = (10 * getScreenHeight(getApplicationContext()))/100;

		extraTextParams = new RelativeLayout.LayoutParams(
				(60 * getScreenWidth(getApplicationContext())) / 100,
				LayoutParams.WRAP_CONTENT);
		extraTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		extraTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		extraTextParams.topMargin = (15 * getScreenHeight(getApplicationContext()))/100;

		firstButtonParams = new RelativeLayout.LayoutParams(
				(42 * getScreenWidth(getApplicationContext())) / 100,
				(8 * getScreenHeight(getApplicationContext()))/100);
		firstButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		firstButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		secondButtonParams = new RelativeLayout.LayoutParams(
				(42 * getScreenWidth(getApplicationContext())) / 100,
				(8 * getScreenHeight(getApplicationContext()))/100);
		secondButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		secondButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		captionParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		captionParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_caption);
		captionParams.rightMargin = (2 * getScreenWidth(getApplicationContext())) / 100;

		frameParams = new RelativeLayout.LayoutParams(
				(85 * getScreenWidth(getApplicationContext())) / 100,
				(60 * getScreenHeight(getApplicationContext())) / 100);
		frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// The icon height is derived from the screen width, not the height, so its shape stays
		// fixed; on a 1080 px wide display it is 864 x 572 px.
		iconParams = new RelativeLayout.LayoutParams(
				(80 * getScreenWidth(getApplicationContext())) / 100,
				(53 * getScreenWidth(getApplicationContext())) / 100);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iconParams.bottomMargin = (6 * getScreenHeight(getApplicationContext())) / 100;

		detailParams = new RelativeLayout.LayoutParams((55 * getScreenWidth(getApplicationContext())) / 100,
				LayoutParams.WRAP_CONTENT);
		detailParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		detailParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		detailParams.topMargin = (7 * getScreenHeight(getApplicationContext()) ) / 100;

		helpParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		helpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		helpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right margin equals the 12% side panel width, so the help button sits at the inner
		// edge of the right panel.
		helpParams.topMargin = (21 * getScreenHeight(getApplicationContext())) / 100;
		helpParams.rightMargin = (12 * getScreenWidth(getApplicationContext())) / 100;

		/*
		 * Apply Layout Parameters
		 */
		topPanel.setLayoutParams(topParams);
		leftPanel.setLayoutParams(leftParams);
		bottomBar.setLayoutParams(bottomParams);
		rightPanel.setLayoutParams(rightParams);
		previewContainer.setLayoutParams(previewParams);
		cameraPanel.setLayoutParams(previewParams);
		titleView.setLayoutParams(titleParams);
		resultPanel.setLayoutParams(resultParams);
		bottomPanel.setLayoutParams(bottomPanelParams);
		promptView.setLayoutParams(promptParams);
		actionLayout.setLayoutParams(actionParams);
		extraTextView.setLayoutParams(extraTextParams);
		firstButton.setLayoutParams(firstButtonParams);
		secondButton.setLayoutParams(secondButtonParams);
		frameLayout.setLayoutParams(frameParams);
		iconView.setLayoutParams(iconParams);
		detailView.setLayoutParams(detailParams);
		helpButton.setLayoutParams(helpParams);
	
		headerView.setTypeface(boldTypeface);
		titleView.setTypeface(regularTypeface);
		captionView.setTypeface(regularTypeface);
		promptView.setTypeface(regularTypeface);
		extraTextView.setTypeface(regularTypeface);
		firstButton.setTypeface(regularTypeface);
		secondButton.setTypeface(regularTypeface);
		detailView.setTypeface(boldTypeface);
		footerView.setTypeface(regularTypeface);

		// The initial texts depend on scanType: two values show primaryText and detailText, one of
		// them without the prompt; another value uses secondaryText; anything else uses
		// tertiaryText.
		if (scanType.equalsIgnoreCase(StringIndexer._getString("1957"))
				|| scanType.equalsIgnoreCase(StringIndexer._getString("1954"))) {
			titleView.setText(primaryText);
			detailView.setText(detailText);
			if (!scanType.equalsIgnoreCase(StringIndexer._getString("1954"))) {
				promptView.setText(promptPrefix + promptSuffix);
			}
		} else if (scanType.equalsIgnoreCase(StringIndexer._getString("1958"))) {
			titleView.setText(secondaryText);
			promptView.setText(promptPrefix + promptSuffix);
		} else {
			titleView.setText(tertiaryText);
			promptView.setText(promptPrefix + promptSuffix);
		}

		captionView.setText(captionText);
		headerView.setText(headerText);
		extraTextView.setText(extraText);
		firstButton.setText(firstButtonText);
		secondButton.setText(secondButtonText);

		/*
		 * Show the dialog
		 */
		scannerDialog.show();
		
		/*
		 * Add event listeners
		 */
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Closing is ignored while the help panel is open; it must be closed first.
				if (!ignoreClicks && !helpShown) {
					stopScanning();
				}
			}
		});

		// Hides the result and dialog panels and clears decoding so the next frame is decoded
		// again, without advancing attemptIndex.
		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogPanel.setVisibility(View.INVISIBLE);
				bottomPanel.setVisibility(View.INVISIBLE);
				cancelPanel.setVisibility(View.INVISIBLE);
				decoding = false;
				ignoreClicks = false;
			}
		});

		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ignoreClicks = false;
				// Loads a fixed URL in the plugin's web view before ending the scan.
				BarcodeScannerPlugin.cordovaWebView.loadUrl(StringIndexer._getString("3216"));
				stopScanning();
			}
		});
		
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Setting helpShown also makes onPreviewFrame refuse results until the help panel
				// is closed.
				if (!ignoreClicks) {
					helpPanel.setVisibility(View.VISIBLE);
					helpShown = true;
				}
			}
		});

		helpCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				helpPanel.setVisibility(View.INVISIBLE);
				helpShown = false;
			}
		});
	}

	/**
	 * Skips the camera calls when the camera has already been released. The preview callback is
	 * removed before stopping the preview so no further frames reach onPreviewFrame.
	 */
	public void stopScanning() {
		if (camera != null) {
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
		// Clearing scanning stops the autofocus loop and makes a pending timeout check do nothing;
		// the camera itself is released in onPause.
		scanning = false;
		finish();
	}

	@Override
	public void onBackPressed() {
		stopScanning();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// ActivityHooks is called before the superclass, as in onCreate and onResume.
		ActivityHooks.onPause(this);
		super.onPause();

		if (pauseDialog != null) {
			pauseDialog.dismiss();
		}

		if (camera != null) {
			// The camera is detached from the preview, its callback cleared and its preview
			// stopped before release, so no frame or focus call reaches a released camera.
			cameraPreview.setCamera(null);
			
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			
			camera.stopPreview();
			camera.release();
			cameraPreview.reset();
			scanning = false;
			// Nulling the field makes stopScanning and the delayed result runnable skip camera
			// calls, and onResume opens a fresh camera.
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] datas, Camera camera) {
		// Frames are ignored while a result is pending, so only one read is handled per
		// resultDelayMs window.
		if (!decoding) {
			// Each frame processed here hides the previous result's panels and overlay.
			resultPanel.setVisibility(View.INVISIBLE);
			bottomPanel.setVisibility(View.INVISIBLE);
			resultOverlay.setVisibility(View.INVISIBLE);
			dialogPanel.setVisibility(View.INVISIBLE);

			// For one scanType the title follows the attempt number from 1 to 3; any other
			// attemptIndex leaves the title unchanged.
			if (scanType.equalsIgnoreCase(StringIndexer._getString("1959"))) {
				switch (attemptIndex) {
				case 1: {
					titleView.setText(primaryText);
					detailView.setText(detailText);
					break;
				}
				case 2: {
					titleView.setText(secondaryText);
					break;
				}
				case 3: {
					titleView.setText(tertiaryText);
					break;
				}
				}
			} else if (scanType.equalsIgnoreCase(StringIndexer._getString("1960"))) {
				titleView.setText(primaryText);
				promptView.setText(promptPrefix + promptSuffix);
				detailView.setText(detailText);
			} else if (scanType.equalsIgnoreCase(StringIndexer._getString("1961"))) {
				titleView.setText(secondaryText);
				promptView.setText(promptPrefix + promptSuffix);
			} else {
				titleView.setText(tertiaryText);
				promptView.setText(promptPrefix + promptSuffix);
			}

			// The preview size is read on every frame from the camera's current parameters.
			Camera.Size size = camera.getParameters().getPreviewSize();
			// Rotate the luminance plane of the frame by 90 degrees
			byte[] rotatedData = new byte[datas.length];
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					rotatedData[x * size.height + size.height - y - 1] = datas[x + y * size.width];
				}
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			YuvImage yuv = new YuvImage(rotatedData, ImageFormat.NV21, size.width, size.height, null);
			// The frame is compressed to a JPEG at quality 100 and decoded into a Bitmap to get
			// the ARGB pixels that RGBLuminanceSource needs.
			yuv.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, out);
			byte[] bytes = out.toByteArray();
			Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

			int[] intArray = new int[bmp.getWidth() * bmp.getHeight()];

			bmp.getPixels(intArray, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

			com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(bmp.getHeight(), bmp.getWidth(), intArray);

			com.google.zxing.BinaryBitmap imageBitmap = new  com.google.zxing.BinaryBitmap(new GlobalHistogramBinarizer(source));
			
			// A MultiFormatReader with no hints tries every format it supports; decode throws when
			// nothing is found, and the empty catch below makes that frame count as no result.
			Reader  reader = new MultiFormatReader();

			try {
				com.google.zxing.Result result = reader.decode(imageBitmap);
				// A read is accepted only while the help panel is hidden and no timeout dialog is
				// pending.
				if (result != null && !helpShown && !timedOut) {
					// Setting decoding first makes the following frames skip until the delayed
					// runnable decides what happens next.
					decoding = true;
					String resultText = result.getText();
					found = true;
				
					resultPanel.setVisibility(View.VISIBLE);
					resultOverlay.setVisibility(View.VISIBLE);
					checkIcon.setVisibility(View.VISIBLE);

					// Only the first read's text is returned; later reads only advance the count.
					if (attemptIndex == 1) {
						resultValue = resultText;
					}
				
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// With scanMode 3, reads 1 and 2 each wait 3000 ms and then increment
							// attemptIndex; read 3 matches scanMode and finishes, so a full scan
							// takes at least 9 seconds.
							mainHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (attemptIndex == scanMode) {
										// Uses the activity's field rather than the callback
										// parameter, because onPause may have released and nulled
										// the camera during the delay.
										if (BarcodeScannerBrazil.this.camera != null) {
											BarcodeScannerBrazil.this.camera.cancelAutoFocus();
											BarcodeScannerBrazil.this.camera.setPreviewCallback(null);
											BarcodeScannerBrazil.this.camera.stopPreview();
										}
										scanning = false;

										Intent resultIntent = new Intent();
										// The result Intent carries the decoded text, the scan
										// type and a fixed third value.
										resultIntent.putExtra(StringIndexer._getString("1861"),resultValue);
										resultIntent.putExtra(StringIndexer._getString("1862"), scanType);
										resultIntent.putExtra(StringIndexer._getString("1863"),StringIndexer._getString("1864"));
										
										
										// setResult must come before finish for the caller to
										// receive the data.
										setResult(android.app.Activity.RESULT_OK, resultIntent);
										finish();
									} else {
										// Clearing decoding lets the next frame be decoded for the
										// following attempt.
										decoding = false;
										attemptIndex++;
									}

								}
							}, resultDelayMs);
						}
					});
				}
			} catch (Exception e) {

			}
		}
	}
	
	@Override
	protected void onResume() {
		ActivityHooks.onResume(this);
	    super.onResume();
	    // Camera.open with no argument opens the first back-facing camera and returns null if
	    // there is none, in which case the activity ends.
	    camera = Camera.open();
		if (camera == null) {
			finish();
			return;
		}
		// The camera is attached to the preview before scanning is set, so the autofocus loop and
		// the timeout check see it as active.
		cameraPreview.setCamera(camera);
		cameraPreview.startPreview();
		scanning = true;
	}

	/**
	 * Timeout for the scan and for an unanswered timeout dialog, both in milliseconds, taken from
	 * the intent extras in seconds.
	 */
	int timeoutMs;
	int fallbackTimeoutMs;

	/**
	 * Posts a one-shot check that opens the timeout dialog only if scanning is still true; the
	 * dialog's positive button re-arms it.
	 */
	public void scheduleTimeout() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (scanning) {
					showTimeoutDialog();
				}
			}
		}, timeoutMs);
	}

	/**
	 * If the timeout dialog is still unanswered after fallbackTimeoutMs, a fixed result is sent
	 * and the scan ends; answering first clears timedOut, so this runnable then does nothing.
	 */
	public void scheduleFallback() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (timedOut) {
					sendResult(StringIndexer._getString("1855"), true);
				}
			}
		}, fallbackTimeoutMs);
	}

	/**
	 * Clears timedOut, dismisses the timeout dialog on the UI thread, sends the given script to
	 * the web view and ends the scan when rt is true. It relies on confirmDialog having been
	 * created by showTimeoutDialog.
	 */
	public void sendResult(final String result, boolean rt) {
		timedOut = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				confirmDialog.dismiss();
			}
		});

		BarcodeScannerPlugin.cordovaWebView.sendJavascript(result);
		if (rt) {
			stopScanning();
		}
	}

	/**
	 * Notifies the web view, starts the fallback timer and sets timedOut before building the
	 * dialog, so decoded frames are refused from this point on.
	 */
	public void showTimeoutDialog() {
		BarcodeScannerPlugin.cordovaWebView.sendJavascript(StringIndexer._getString("1962"));
		scheduleFallback();
		timedOut = true;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Create the dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				builder.setTitle(alertTitle);
				builder.setMessage(alertMessage);
				builder.setCancelable(true);

				// The positive button keeps scanning and re-arms the timeout, while the negative
				// button and cancelling both end the scan with their own scripts.
				builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendResult(StringIndexer._getString("2395"), false);
						scheduleTimeout();
					}
				});

				builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendResult(StringIndexer._getString("2430"), true);
					}
				});

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						sendResult(StringIndexer._getString("2436"), true);
					}
				});

				// Stored in the field so sendResult can dismiss it.
				confirmDialog = builder.create();
				confirmDialog.show();
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// ActivityHooks gets each touch first; when it returns true the event is consumed and
		// never reaches the views.
		boolean bool = ActivityHooks.dispatchTouchEvent(event);
		if(!bool){
			return super.dispatchTouchEvent(event);
		}else{
			return bool;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same rule as dispatchTouchEvent for touches no view handled.
		boolean bool = ActivityHooks.onTouchEvent(event);
		if(!bool){
			return super.onTouchEvent(event);
		}else{
			return bool;
		}
	}

}
