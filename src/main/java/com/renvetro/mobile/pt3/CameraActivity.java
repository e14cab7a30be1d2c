/*
 * Runs a full-screen capture screen with the back camera that shows a live preview, takes one
 * photo, and returns it Base64-encoded to the caller through the activity result. onResume opens
 * the camera, the SurfaceHolder callbacks set it up and start the preview, and the capture button
 * goes through capturePhoto to pictureCallback, which encodes the image and swaps the controls
 * into review mode. Retake restarts the preview, and confirm or cancel ends the screen through
 * finishWithResult. A Handler-driven chain (scheduleTimeoutDialog, then scheduleDialogDismiss)
 * raises an inactivity dialog and closes the screen if it goes unanswered. The paused and timedOut
 * flags are shared across these callbacks to gate that chain.
 */
package com.renvetro.mobile.pt3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.adobe.marketing.mobile.MobileCore;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bootstrap.ActivityHooks;
import app.logging2.Logger2;
import kdkj.strings.StringIndexer;

public class CameraActivity extends Activity implements SensorEventListener {
	/**
	 * Multiplier applied to the surface size in findBestPreviewSize, so a preview size up to 30%
	 * larger than the surface in each dimension still qualifies.
	 */
	private double previewTolerance = 1.3;
	/**
	 * Both delays come from intent extras and default to 60000 ms; the first delays the dialog,
	 * the second limits how long it may stay unanswered.
	 */
	private long timeoutMillis;
	private long dialogTimeoutMillis;
	/**
	 * Set false when a dialog is shown and true once the user answers it; scheduleDialogDismiss
	 * closes the screen only while it is still false.
	 */
	private boolean timedOut;
	private String dialogTitle;
	private String dialogMessage;
	private String positiveLabel;
	private String negativeLabel;
	/**
	 * Private and only assigned false in onCreate, so the 1600-pixel branches in configureCamera
	 * and pictureCallback are the ones taken.
	 */
	private boolean lowResMode;
	/**
	 * resultKey and imageData are filled only in pictureCallback, so a confirm carries them only
	 * after a picture has been taken.
	 */
	String resultTag, trackingRef, resultKey, imageData;

	ImageButton cancelButton, captureButton, confirmButton,
			closeHelpButton, helpButton;
	TextView titleText, topLeftText, topLeftSubText, captionText, promptText,
			noteText, infoLabelOne, infoLabelTwo, infoLabelThree, hintText,
			retakeLabel, shutterLabel;
	RelativeLayout retakePanel, helpOverlay, rightPanel, bottomPanel,
			controlsPanel, cameraContainer, previewContainer;
	LayoutParams cameraRootParams, previewParams, rightPanelParams,
			bottomPanelParams, labelParams, helpButtonParams, headerParams,
			subtitleParams, secondLabelParams, captionParams, promptParams,
			footerParams, topLeftParams, hintPanelParams, hintParams;
	Typeface bodyTypeface, headerTypeface;
	/**
	 * Current zoom step, changed one step per onScale callback; starts at 0.
	 */
	public int zoomLevel = 0;
	/**
	 * Hold the last picture size examined in configureCamera, which is the size aspectRatio is
	 * computed from.
	 */
	private int pictureWidth, pictureHeight;
	private Camera camera;
	/**
	 * Picture height divided by width, used by pictureCallback to size the scaled bitmap.
	 */
	private float aspectRatio;
	private SurfaceView surfaceView;
	private SensorManager sensorManager;
	private Sensor lightSensor;
	private AlertDialog dialog;
	/**
	 * Set by onPause, cancel and confirm; a pending timeout runnable checks it so no dialog
	 * appears once the screen is leaving.
	 */
	private boolean paused = false;
	/**
	 * Created along with the activity, so its posted runnables run on the main thread, the same
	 * thread the views and dialogs use.
	 */
	final Handler handler = new Handler();

	/**
	 * Receives the JPEG bytes from takePicture, rescales and recompresses them, stores the Base64
	 * text in imageData, and switches the layout into review mode with confirm and retake shown.
	 */
	private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			trackPage(GlobalConstants.MCD_imagePreviewPage);
			resultKey = StringIndexer._getString("2431");
			Bitmap captured = BitmapFactory.decodeByteArray(data, 0, data.length);
			// The height follows the picture's aspect ratio: with a 1600x1200 picture size,
			// aspectRatio is 0.75, so the bitmap becomes 1600 x 1200; a 4:3 source at 4000x3000
			// would also end up 1600 x 1200.
			Bitmap scaled = lowResMode ? Bitmap.createScaledBitmap(captured, 1280, (int) (aspectRatio * 1280), false)
					: Bitmap.createScaledBitmap(captured, 1600, (int) (aspectRatio * 1600), false);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG quality 30 keeps the payload small; Base64 flag 0 is DEFAULT, which wraps the
			// output with line breaks.
			scaled.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			byte[] jpegData = baos.toByteArray();
			imageData = Base64.encodeToString(jpegData, 0);
			// Review mode: confirm, its label, the retake panel and hint appear, while capture,
			// help and the right panel are hidden; the retake handler in onCreate reverses each of
			// these.
			confirmButton.setVisibility(View.VISIBLE);
			shutterLabel.setVisibility(View.VISIBLE);
			retakePanel.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			retakeLabel.setVisibility(View.INVISIBLE);
			captureButton.setVisibility(View.GONE);
			helpButton.setVisibility(View.GONE);
			topLeftText.setVisibility(View.INVISIBLE);
			topLeftSubText.setVisibility(View.VISIBLE);
			rightPanel.setVisibility(View.INVISIBLE);
			topLeftText.setVisibility(View.INVISIBLE);
			// Both bitmaps are recycled once their bytes are in imageData, since neither is used
			// again.
			captured.recycle();
			scaled.recycle();
			// Stopping the preview freezes the view on the captured frame until retake calls
			// startPreview again.
			CameraActivity.this.camera.stopPreview();
		}
	};
	/**
	 * Captured in field initialization so anonymous inner classes can refer to the activity as a
	 * Context.
	 */
	final Activity activity = this;

	// Hides the help overlay, then auto-focuses and takes a picture after a short delay
	protected void capturePhoto() {
		
		helpOverlay.setVisibility(View.GONE);
		// The 200 ms delay lets the help overlay hide before focusing starts.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				camera.autoFocus(new Camera.AutoFocusCallback() {
		            @Override
		            public void onAutoFocus(boolean success, Camera camera) {
		            	
		            	// The picture is taken whether or not focusing succeeded, since the
		            	// success flag is never checked.
		            	CameraActivity.this.camera.takePicture(null, null, pictureCallback);
		            }
		        });
			}
		}, 200);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHooks.beforeCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		// Each long extra falls back to 60000 ms when absent.
		timeoutMillis = getIntent().getLongExtra(StringIndexer._getString("1719"), 60000);
		dialogTimeoutMillis = getIntent().getLongExtra(StringIndexer._getString("1720"), 60000);
		dialogTitle = getIntent().getStringExtra(StringIndexer._getString("1721"));
		dialogMessage = getIntent().getStringExtra(StringIndexer._getString("1722"));
		positiveLabel = getIntent().getStringExtra(StringIndexer._getString("1723"));
		negativeLabel = getIntent().getStringExtra(StringIndexer._getString("1724"));
		// Safe to schedule before the views exist, because the runnable only fires after
		// timeoutMillis.
		scheduleTimeoutDialog();
		// These slots must be read before the trackPage call below, which puts them into its map.
		trackingSlotA = getIntent().getStringExtra(StringIndexer._getString("1725"));

		trackingSlotB = getIntent().getStringExtra(StringIndexer._getString("1726"));
		trackingRef = getIntent().getStringExtra(StringIndexer._getString("1727"));

		 trackingSlotC = getIntent().getStringExtra(StringIndexer._getString("1728"));
		 trackingSlotD = getIntent().getStringExtra(StringIndexer._getString("1729"));

		 trackingSlotE = getIntent().getStringExtra(StringIndexer._getString("1730"));

		 trackingSlotF = getIntent().getStringExtra(StringIndexer._getString("1731"));
		 trackPage(GlobalConstants.MCD_imageCapturePage);
		// requestWindowFeature must precede setContentView; Android rejects it once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera_layout);
		topLeftText = (TextView) findViewById(R.id.topLeftText);
		topLeftSubText = (TextView) findViewById(R.id.topLeftSubText);
		retakePanel = (RelativeLayout) findViewById(R.id.retakePanel);
		titleText = (TextView) findViewById(R.id.titleText);
		cameraContainer = (RelativeLayout) findViewById(R.id.cameraContainer);
		helpButton = (ImageButton) findViewById(R.id.helpButton);
		captionText = (TextView) findViewById(R.id.captionText);
		promptText = (TextView) findViewById(R.id.promptText);
		noteText = (TextView) findViewById(R.id.noteText);
		infoLabelOne = (TextView) findViewById(R.id.infoLabelOne);
		infoLabelTwo = (TextView) findViewById(R.id.infoLabelTwo);
		infoLabelThree = (TextView) findViewById(R.id.infoLabelThree);
		bodyTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1732"));
		headerTypeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("1733"));
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		lowResMode = false;
		resultTag = getIntent().getStringExtra(StringIndexer._getString("1734"));
		sensorManager = (SensorManager) getSystemService(StringIndexer._getString("1735"));
		// The sensor is registered in onResume and unregistered in onPause, but onSensorChanged
		// does nothing with its readings.
		lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		featureAvailable = getPackageManager().hasSystemFeature(StringIndexer._getString("1736"));
		previewContainer = (RelativeLayout) findViewById(R.id.previewContainer);
		// Pixel size of the default display; every margin and size below is a percentage of these
		// two numbers.
		int iCreenHeight = getScreenHeight(activity);
		int wCreenWidth = getScreenWidth(activity);

		// layout sizes as percentages of the screen size
		int previewWidth = wCreenWidth * 67 / 100;
		// On a 1920x1080 screen the preview box is 1920*67/100 = 1286 by 1080*52/100 = 561 pixels,
		// with integer division dropping the fractions.
		int previewHeight = iCreenHeight * 52 / 100;
		// On the same screen the side panel is 307 wide and the retake panel 307 x 129.
		int scaleWidth = wCreenWidth * 16 / 100;
		int scaleHeight = iCreenHeight * 12 / 100;
		topLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Preview, bottom panel and top-left labels all share this 7% left margin, so they line up
		// on one edge (134 px on a 1920-wide screen).
		topLeftParams.leftMargin = wCreenWidth * 7 / 100;
		topLeftParams.topMargin = iCreenHeight * 10 / 100;
		topLeftText.setLayoutParams(topLeftParams);

		labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		labelParams.leftMargin = wCreenWidth * 7 / 100;
		labelParams.topMargin = iCreenHeight * 10 / 100;
		// The sub text sits exactly on top of topLeftText; the capture and retake handlers make
		// only one of the two visible at a time.
		topLeftSubText.setLayoutParams(labelParams);

		helpButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Placed right of topLeftText with the same top margin, so it sits on the title's line.
		helpButtonParams.addRule(RelativeLayout.RIGHT_OF, R.id.topLeftText);
		helpButtonParams.leftMargin = wCreenWidth / 100;
		helpButtonParams.topMargin = iCreenHeight * 10 / 100;
		helpButton.setLayoutParams(helpButtonParams);

		previewParams = new LayoutParams(previewWidth, previewHeight);
		// Vertically centred at the left edge; bottomPanel is then placed below it by id.
		previewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		previewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		previewParams.leftMargin = wCreenWidth * 7 / 100;
		previewContainer.setLayoutParams(previewParams);
		// A 65%-wide column centred on the screen, full height.
		cameraRootParams = new LayoutParams(wCreenWidth * 65 / 100, LayoutParams.MATCH_PARENT);
		cameraRootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		cameraContainer.setLayoutParams(cameraRootParams);
		headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerParams.topMargin = iCreenHeight * 10 / 100;
		captionText.setLayoutParams(headerParams);
		subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subtitleParams.topMargin = iCreenHeight * 5 / 100;
		// captionText, promptText, noteText and the three info labels form one vertical chain,
		// each positioned BELOW the previous one by id.
		subtitleParams.addRule(RelativeLayout.BELOW, R.id.captionText);
		promptText.setLayoutParams(subtitleParams);
		secondLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		secondLabelParams.topMargin = iCreenHeight * 2 / 100;
		secondLabelParams.addRule(RelativeLayout.BELOW, R.id.promptText);
		noteText.setLayoutParams(secondLabelParams);
		captionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		captionParams.topMargin = iCreenHeight * 5 / 100;
		captionParams.addRule(RelativeLayout.BELOW, R.id.noteText);
		infoLabelOne.setLayoutParams(captionParams);
		promptParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		promptParams.topMargin = iCreenHeight * 5 / 100;
		promptParams.addRule(RelativeLayout.BELOW, R.id.infoLabelOne);
		infoLabelTwo.setLayoutParams(promptParams);
		footerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		footerParams.topMargin = iCreenHeight * 5 / 100;
		footerParams.addRule(RelativeLayout.BELOW, R.id.infoLabelTwo);
		infoLabelThree.setLayoutParams(footerParams);
		rightPanel = (RelativeLayout) findViewById(R.id.rightPanel);
		bottomPanel = (RelativeLayout) findViewById(R.id.bottomPanel);

		// Same width and left margin as the preview, so the panel lines up under it.
		bottomPanelParams = new LayoutParams(previewWidth, LayoutParams.WRAP_CONTENT);
		bottomPanelParams.addRule(RelativeLayout.BELOW, R.id.previewContainer);
		bottomPanelParams.leftMargin = wCreenWidth * 7 / 100;
		bottomPanelParams.topMargin = iCreenHeight * 5 / 100;
		bottomPanel.setLayoutParams(bottomPanelParams);
		controlsPanel = (RelativeLayout) findViewById(R.id.controlsPanel);
		// Full-height strip against the right edge, 16% of the screen width.
		rightPanelParams = new LayoutParams(scaleWidth, LayoutParams.MATCH_PARENT);
		rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		controlsPanel.setLayoutParams(rightPanelParams);
		hintPanelParams = new LayoutParams(scaleWidth, scaleHeight);
		// The retake panel is laid out to the right of the hint text, 8% of the width further in.
		hintPanelParams.addRule(RelativeLayout.RIGHT_OF, R.id.retakeHint);
		hintPanelParams.leftMargin = wCreenWidth * 8 / 100;
		retakePanel.setLayoutParams(hintPanelParams);
		hintText = (TextView) findViewById(R.id.retakeHint);
		hintParams = new LayoutParams(wCreenWidth * 44 / 100, LayoutParams.WRAP_CONTENT);
		hintParams.addRule(RelativeLayout.CENTER_VERTICAL);
		hintText.setLayoutParams(hintParams);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		SurfaceHolder holder = surfaceView.getHolder();
		// On newer Android versions this type is ignored and set automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				// no camera to configure
				if (camera == null) {
					return;
				}
				// Camera parameters depend on the surface size, so they are set here rather than
				// at creation, before the preview starts.
				configureCamera(width, height);
				try {
					camera.startPreview();
				} catch (Exception e) {
					// preview can not be shown
					camera.release();
					// With camera null, the capture button's check and the other callbacks skip
					// further camera calls.
					camera = null;
				}
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				try {
					if (camera != null) {
						// Attaches the preview only if onResume managed to open the camera; an
						// IOException leaves the preview unattached.
						camera.setPreviewDisplay(holder);
					}
				} catch (IOException ioe) {
					// Ignore
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (camera != null) {
					// Only the preview stops here; releasing the camera is left to onPause.
					camera.stopPreview();
				}
			}
		});
		captureButton = (ImageButton) findViewById(R.id.captureButton);
		confirmButton = (ImageButton) findViewById(R.id.confirmButton);
		cancelButton = (ImageButton) findViewById(R.id.cancelButton);
		helpOverlay = (RelativeLayout) findViewById(R.id.helpOverlay);
		closeHelpButton = (ImageButton) findViewById(R.id.closeHelpButton);
		retakeLabel = (TextView) findViewById(R.id.retakeLabel);
		shutterLabel = (TextView) findViewById(R.id.shutterLabel);
		shutterLabel.setText(getIntent().getStringExtra(StringIndexer._getString("1737")));
		titleText.setText(getIntent().getStringExtra(StringIndexer._getString("1738")));
		topLeftText.setText(getIntent().getStringExtra(StringIndexer._getString("1739")));
		topLeftSubText.setText(getIntent().getStringExtra(StringIndexer._getString("1740")));
		hintText.setText(getIntent().getStringExtra(StringIndexer._getString("1741")));
		captionText.setText(getIntent().getStringExtra(StringIndexer._getString("1742")));
		promptText.setText(getIntent().getStringExtra(StringIndexer._getString("1743")));
		noteText.setText(getIntent().getStringExtra(StringIndexer._getString("1744")));
		infoLabelOne.setText(getIntent().getStringExtra(StringIndexer._getString("1745")));
		infoLabelTwo.setText(getIntent().getStringExtra(StringIndexer._getString("1746")));
		infoLabelThree.setText(getIntent().getStringExtra(StringIndexer._getString("1747")));
		retakeLabel.setText(getIntent().getStringExtra(StringIndexer._getString("1748")));
		topLeftText.setTypeface(headerTypeface);
		topLeftSubText.setTypeface(headerTypeface);
		shutterLabel.setTypeface(bodyTypeface, Typeface.BOLD);
		captionText.setTypeface(bodyTypeface, Typeface.BOLD);
		promptText.setTypeface(bodyTypeface);
		noteText.setTypeface(bodyTypeface);
		infoLabelOne.setTypeface(bodyTypeface);
		infoLabelTwo.setTypeface(bodyTypeface);
		infoLabelThree.setTypeface(bodyTypeface);
		titleText.setTypeface(headerTypeface);
		hintText.setTypeface(bodyTypeface, Typeface.ITALIC);
		retakeLabel.setTypeface(bodyTypeface, Typeface.ITALIC);
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The first state set that matches wins, so pressed and focused both use the pressed
		// image.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },getResources().getDrawable(R.drawable.capture_button_pressed));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },getResources().getDrawable(R.drawable.capture_button_pressed));
		// The empty state set matches every state, so it must be added last as the default image.
		stateListDrawable.addState(new int[] {}, getResources().getDrawable(R.drawable.capture_button_bg));
		captureButton.setImageDrawable(stateListDrawable);
		StateListDrawable confirmButtonStateListDraw = new StateListDrawable();
		confirmButtonStateListDraw.addState(new int[] { android.R.attr.state_pressed },getResources().getDrawable(R.drawable.confirm_button_pressed));
		confirmButtonStateListDraw.addState(new int[] { android.R.attr.state_focused },getResources().getDrawable(R.drawable.confirm_button_pressed));
		confirmButtonStateListDraw.addState(new int[] {}, getResources().getDrawable(R.drawable.confirm_button_bg));
		confirmButton.setImageDrawable(confirmButtonStateListDraw);
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// camera is null if opening failed or the preview could not start, and then clicks
				// do nothing.
				if (camera != null) {
					capturePhoto();
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting paused first stops a still-pending timeout runnable from opening a
				// dialog over a closing screen.
				paused = true;
				finishWithResult(false);
			}
		});
		retakePanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Undoes the review-mode visibility set in pictureCallback, returning to the
				// capture layout.
				confirmButton.setVisibility(View.GONE);
				shutterLabel.setVisibility(View.INVISIBLE);
				captureButton.setVisibility(View.VISIBLE);
				helpButton.setVisibility(View.VISIBLE);
				retakePanel.setVisibility(View.INVISIBLE);
				hintText.setVisibility(View.INVISIBLE);
				retakeLabel.setVisibility(View.VISIBLE);
				topLeftText.setVisibility(View.VISIBLE);
				topLeftSubText.setVisibility(View.INVISIBLE);
				rightPanel.setVisibility(View.VISIBLE);
				// Restarts the preview stopped at the end of pictureCallback.
				camera.startPreview();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paused = true;
				finishWithResult(true);
			}
		});
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpOverlay.setVisibility(View.VISIBLE);
				// Returning true consumes every touch on the overlay, so views beneath it receive
				// none while help is showing.
				helpOverlay.setOnTouchListener(new View.OnTouchListener() {
					@Override
					@SuppressLint("ClickableViewAccessibility")
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				// Capture and cancel stay disabled until closeHelpButton re-enables them.
				captureButton.setEnabled(false);
				cancelButton.setEnabled(false);
				trackPage(GlobalConstants.MCD_helpPage);
			}
		});
		closeHelpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpOverlay.setVisibility(View.GONE);
				captureButton.setEnabled(true);
				cancelButton.setEnabled(true);
			}
		});
		// Feeds pinch gestures to ZoomListener; it receives events only through onTouchEvent_impl.
		scaleDetector = new ScaleGestureDetector(this, new ZoomListener());
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// When the hook returns true the event counts as handled and the scale detector never sees
		// it.
		boolean result = ActivityHooks.interceptTouch(motionEvent);
		return !result ? onTouchEvent_impl(motionEvent) : result;
	}

	private boolean onTouchEvent_impl(MotionEvent motionEvent) {
		// Always reports the event as handled, whatever the detector made of it.
		scaleDetector.onTouchEvent(motionEvent);
		return true;
	}

	ScaleGestureDetector scaleDetector;

	@Override
	public void onPause() {
		ActivityHooks.beforePause(this);
		super.onPause();
		// Set before the dialog is dismissed and the camera released, so timeout runnables that
		// fire later see the screen as paused.
		paused = true;
		if (dialog != null) {
			dialog.dismiss();
		}
		if (camera != null) {
			// Released on every pause and reopened in onResume, since the camera is a shared
			// device that other apps may need.
			camera.release();
			camera = null;
		}
		sensorManager.unregisterListener(this);
		// Any pause releases the camera and finishes the activity as cancelled, so it never
		// resumes with a half-finished capture. A cancel or confirm has already finished it.
		if (!isFinishing())
			finishWithResult(false);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		ActivityHooks.beforeResume(this);
		super.onResume();
		try {
			// If opening fails, the message is logged and camera stays null, which the surface
			// callbacks and capture button check for.
			camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
		} catch (Exception ex) {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = ex.getMessage();
			Logger2.error(StringIndexer._getString("1749"), arrayOfObject);
		}
		// SENSOR_DELAY_UI sets the rate; the listener is removed again in onPause.
		sensorManager.registerListener(this, lightSensor,
				SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Sensor update changed.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void finishWithResult(boolean confirm) {
		// The launching intent itself is reused as the result data, so its original extras travel
		// back along with the new ones.
		Intent intent = getIntent();
		if (confirm) {
			intent.putExtra(StringIndexer._getString("1750"), resultTag);
			intent.putExtra(StringIndexer._getString("1751"), resultKey);
			intent.putExtra(StringIndexer._getString("1752"), imageData);
			setResult(Activity.RESULT_OK, intent);
		} else {
			// On cancel the shared web view loads the cancel URL before the result is set.
			CameraPlugin.sharedWebView.loadUrl(GlobalConstants.mcdCancelUrl);
			setResult(Activity.RESULT_CANCELED, intent);
		}
		// finish() is called on both paths, so callers need no separate finishing step.
		finish();
	}

	@SuppressLint("NewApi")
	public int getScreenHeight(Context c) {
		WindowManager wm = (WindowManager) c.getSystemService(StringIndexer._getString("1753"));
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// getSize fills a Point with the display's width in x and height in y, in pixels.
		display.getSize(size);
		return size.y;
	}

	@SuppressLint("NewApi")
	public int getScreenWidth(Context c) {
		WindowManager wm = (WindowManager) c.getSystemService(StringIndexer._getString("1754"));
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	// Shows the timeout dialog after timeoutMillis unless the activity was paused or closed
	public void scheduleTimeoutDialog() {
		// Posts one delayed check; the dialog it builds either reschedules this method (positive
		// button) or ends the screen (negative button, cancel, or the dismiss timer), forming a
		// repeating inactivity cycle.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!paused) {
					// Cleared before the dismiss timer is scheduled, so that timer closes the
					// screen unless an answer sets it back to true in time.
					timedOut = false;
					scheduleDialogDismiss();
					// Already on the main thread through handler, so this runs at once; it keeps
					// dialog creation on the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle(dialogTitle);
							builder.setMessage(dialogMessage);
							// Cancelable means back or a tap outside triggers the cancel listener,
							// which closes the screen like the negative button.
							builder.setCancelable(true);
							builder.setPositiveButton(positiveLabel,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											dialog.dismiss();
											// Marking the dialog answered stops the pending
											// scheduleDialogDismiss runnable from finishing the
											// screen.
											timedOut = true;
											CameraPlugin.sharedWebView.loadUrl(StringIndexer._getString("3784"));
											// Starts a fresh cycle: another dialog after
											// timeoutMillis, with its own dismiss timer.
											scheduleTimeoutDialog();
										}
									});
							builder.setNegativeButton(negativeLabel,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											dialog.dismiss();
											// Each of the three answers loads its own web view URL
											// before the screen closes.
											timedOut = true;
											CameraPlugin.sharedWebView.loadUrl(StringIndexer._getString("4043"));
											finishWithResult(false);
										}
									});
							builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											timedOut = true;
											CameraPlugin.sharedWebView.loadUrl(StringIndexer._getString("4098"));
											finishWithResult(false);
										}
									});
							// Kept in a field so onPause and scheduleDialogDismiss can dismiss it.
							dialog = builder.create();
							dialog.show();
						}
					});
				}
			}
		}, timeoutMillis);
	}

	// Closes the activity if the timeout dialog is still unanswered after dialogTimeoutMillis
	public void scheduleDialogDismiss() {
		// For example, with both delays at 60000 ms, the dialog appears at 60 s and an unanswered
		// one closes the screen at 120 s.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// dialog is null only if no dialog has been built yet; then nothing happens.
				if (!timedOut) {
					if (dialog != null) {
						dialog.dismiss();
						CameraPlugin.sharedWebView.loadUrl(StringIndexer._getString("1711"));
						finishWithResult(false);
					}
				}
			}
		}, dialogTimeoutMillis);
	}

	public class ZoomListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Greater than 1 means the fingers are spreading (zoom in), otherwise pinching (zoom
			// out); only the direction is used, not the amount.
			float currentScalingFactor = detector.getScaleFactor();
			Camera.Parameters cameraParameters = camera.getParameters();
			if (cameraParameters.isZoomSupported()) {
				int maxZoom = cameraParameters.getMaxZoom();
				if (currentScalingFactor > 1.0f) {
					// With getMaxZoom() of 30, zoomLevel climbs at most to 29, one step per
					// callback.
					if (zoomLevel < maxZoom - 1) {
						cameraParameters.setZoom(++zoomLevel);
						camera.setParameters(cameraParameters);
					}
				} else {
					// Zooming out steps down while the level is above 1, so it stops at 1.
					if (zoomLevel > 1) {
						cameraParameters.setZoom(--zoomLevel);
						camera.setParameters(cameraParameters);
					}
				}
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}
	}

	/**
	 * Returns the largest supported preview size by area that fits within the surface size times
	 * previewTolerance. For a 1000x500 surface the limits are 1300x650: 1280x720 fails on height,
	 * 960x540 fits, and 640x480 fits but is smaller, so 960x540 wins.
	 */
	private Camera.Size findBestPreviewSize(int width, int height) {
		Camera.Parameters cameraParameters = camera.getParameters();
		Camera.Size size = null;
		for (Camera.Size tempSize : cameraParameters.getSupportedPreviewSizes()) {
			if (tempSize.width <= (width * previewTolerance)
					&& tempSize.height <= (height * previewTolerance)
					&& ((size == null) || ((tempSize.width * tempSize.height) > (size.width * size.height)))) {
				size = tempSize;
			}
		}
		// When no size fits within the limits, the first supported size is used.
		if (size == null) {
			size = cameraParameters.getSupportedPreviewSizes().get(0);
		}
		return size;
	}

	// Picks the first picture size at or above the target width, scanning from smallest to largest
	@SuppressLint("InlinedApi")
	private void configureCamera(int width, int height) {
		// The width and height passed in are the surface size from surfaceChanged, used only to
		// choose the preview size.
		Camera.Parameters parameters = camera.getParameters();
		List<String> supportedFocusModes = parameters.getSupportedFocusModes();
		String focusMode = StringIndexer._getString("1718");
		// The focus mode is set only if the camera lists it as supported; otherwise the default
		// stays.
		if (supportedFocusModes.contains(focusMode)) {
			parameters.setFocusMode(focusMode);
		}
		List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
		int numSize = supportedPictureSizes.size();
		if (lowResMode) {
			// Camera size lists may be in either order; comparing the first and last widths picks
			// the scan direction so the scan always runs from small to large.
			if (supportedPictureSizes.get(0).width < supportedPictureSizes
					.get(supportedPictureSizes.size() - 1).width) {
				for (int i = 0; i < numSize; i++) {
					pictureWidth = supportedPictureSizes.get(i).width;
					pictureHeight = supportedPictureSizes.get(i).height;
					// The exact target pair is accepted outright; otherwise the first size wider
					// than the target is taken.
					if (pictureWidth == 1280 && pictureHeight == 600) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
					if (pictureWidth > 1280) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
				}
			} else {
				// Descending list: walking from the end still visits sizes smallest first.
				for (int i = numSize - 1; i >= 0; i--) {
					pictureWidth = supportedPictureSizes.get(i).width;
					pictureHeight = supportedPictureSizes.get(i).height;
					if (pictureWidth == 1280 && pictureHeight == 600) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
					if (pictureWidth > 1280) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
				}
			}
		} else {
			if (supportedPictureSizes.get(0).width < supportedPictureSizes
					.get(supportedPictureSizes.size() - 1).width) {
				for (int i = 0; i < numSize; i++) {
					pictureWidth = supportedPictureSizes.get(i).width;
					pictureHeight = supportedPictureSizes.get(i).height;
					if (pictureWidth == 1600 && pictureHeight == 1200) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
					if (pictureWidth > 1600) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
				}
			} else {
				// For a descending list 4000x3000, 2048x1536, 1600x1200, 640x480 this checks
				// 640x480, then matches 1600x1200 exactly.
				for (int i = numSize - 1; i >= 0; i--) {
					pictureWidth = supportedPictureSizes.get(i).width;
					pictureHeight = supportedPictureSizes.get(i).height;
					if (pictureWidth == 1600 && pictureHeight == 1200) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
					if (pictureWidth > 1600) {
						parameters.setPictureSize(pictureWidth, pictureHeight);
						break;
					}
				}
			}
		}
		// If no size matched, no picture size is set and the fields keep the last size scanned, so
		// the ratio comes from that entry. With 1600x1200 the ratio is 1200/1600 = 0.75.
		aspectRatio = (float) pictureHeight / (float) pictureWidth;
		Camera.Size previewSize = findBestPreviewSize(width, height);
		parameters.setPictureFormat(ImageFormat.JPEG);
		// The camera delivers full-quality JPEG; pictureCallback recompresses it to quality 30
		// after scaling.
		parameters.setJpegQuality(100);
		parameters.setPreviewSize(previewSize.width, previewSize.height);
		camera.setParameters(parameters);
	}

	/**
	 * Builds a map of string values (country-based entries, the tracking slots, hour, weekday,
	 * locale, device model, OS and app version) and passes it with the page title to MobileCore.o;
	 * called at creation, after capture and when help opens.
	 */
	public void trackPage(String currentPageTitle) {
		Map<String, String> data = new HashMap<String, String>();
		data.put(StringIndexer._getString("1756"), GlobalPhoneActivity.countryCode + StringIndexer._getString("1755"));
		data.put(StringIndexer._getString("1758"), GlobalPhoneActivity.countryCode + StringIndexer._getString("1757"));
		data.put(StringIndexer._getString("1760"), GlobalPhoneActivity.countryCode + StringIndexer._getString("1759"));
		// Reads the slot fields filled in onCreate; they are null if the intent lacked those
		// extras.
		data.put(StringIndexer._getString("1761"), trackingSlotA);
		data.put(StringIndexer._getString("1762"), trackingSlotB);
		String hourNum = GMPAppUtils.getHour();
		data.put(StringIndexer._getString("1763"), hourNum);
		String dayWeek = String.valueOf(GMPAppUtils.getDay());
		data.put(StringIndexer._getString("1764"), dayWeek);
		data.put(StringIndexer._getString("1765"), GlobalPhoneActivity.countryCode);
		String devLang = Locale.getDefault().toString();
		data.put(StringIndexer._getString("1766"), devLang);
		data.put(StringIndexer._getString("1767"), StringIndexer._getString("1768"));
		data.put(StringIndexer._getString("1769"), StringIndexer._getString("1770"));
		data.put(StringIndexer._getString("1771"), trackingRef);
		data.put(StringIndexer._getString("1772"), StringIndexer._getString("1773"));
		String devManuModel = GMPAppUtils.getDeviceManuModel();
		data.put(StringIndexer._getString("1774"), devManuModel);
		String osVersion = StringIndexer._getString("1775") + GMPAppUtils.getVersionRelease();
		data.put(StringIndexer._getString("1776"), osVersion);
		data.put(StringIndexer._getString("1777"), StringIndexer._getString("1778"));
		data.put(StringIndexer._getString("1779"), trackingSlotC);
		data.put(StringIndexer._getString("1780"), trackingSlotD);
		data.put(StringIndexer._getString("1781"), trackingSlotF);
		String appVersion = GMPAppUtils.getVersionCode(getApplicationContext());
		data.put(StringIndexer._getString("1782"), appVersion);
		MobileCore.o(currentPageTitle,data);
		// The map is local and cleared right after the call.
		data.clear();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the hook returns true the event is treated as handled and no view receives it.
		boolean result = ActivityHooks.interceptDispatchTouch(ev);
		return !result ? super.dispatchTouchEvent(ev) : result;
	}

	/**
	 * Filled from intent extras in onCreate; trackPage puts slots A, B, C, D and F into its map.
	 */
	String trackingSlotA, trackingSlotB, trackingSlotC, trackingSlotD, trackingSlotE, trackingSlotF;

	/**
	 * Set in onCreate from PackageManager.hasSystemFeature.
	 */
	boolean featureAvailable;
}
