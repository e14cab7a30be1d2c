/*
 * Runs a blink-based liveness capture: front-camera frames go to a face detector, and its status
 * reports drive a shared CapturingStatus from eyes-outside-circles through a first blink, a random
 * countdown and a second blink, but only while tilt readings from the accelerometer and
 * magnetometer show the device held in the valid position. A blink made before the countdown ends,
 * or made too late, raises an alert and resets the flow to its start. Frames delivered for closed
 * and open eyes become bitmaps, are JPEG-compressed, tagged with an attribute name, encrypted and
 * joined into one file whose path is returned in the result intent. A runtime permission must be
 * granted before initialize reads the required intent extras, wires the views and builds the
 * camera; onResume starts the camera, sensors and display listener, and onPause stops them. Each
 * call to finish goes through setResultAndFinish, which deletes the working directory unless the
 * result is code 1 with data.
 */
package com.telletro.liveness;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.CancelAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CameraUnavailableException;
import com.telletro.card.Resources2;
import com.telletro.card.Util;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.TimerCallback;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.bootstrap.Bootstrap;
import app.device2.BroadcastPermissions;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;
import app.liveness.LivenessListener;
import camera.CameraCapture;
import camera.Frame2;
import com.telletro.card.scan.PresentationActivity;
import capture.CapturingStatus;
import area.DetectionArea;
import capture.DetectionListener;
import face.DetectedFace;
import face.FaceAnalyzer;
import face.FaceProcessor;
import files.FileHelper2;
import scanstate.CardScanStateManager;

/**
 * Implements SensorEventListener for the tilt check, OnClickListener for the cancel, retake and
 * confirm buttons, TimerCallback for onFinishActivity, TtsInitCallback for voice-over setup, and
 * LivenessListener and DetectionListener for the callbacks that carry capture state and captured
 * frames.
 */
public class LivenessActivity extends AppCompatActivity implements
		SensorEventListener,
		View.OnClickListener,
		TimerCallback,
		TtsInitCallback,
        LivenessListener,
		DetectionListener {

	/**
	 * Its onOrientationChanged does nothing; the listener is only enabled in onResume and disabled
	 * in onPause and onDestroy.
	 */
	private OrientationEventListener orientationListener;

	/**
	 * Registered in setupConfiguration and unregistered in onDestroy only when it is non-null, so
	 * the unregister call is skipped if setupConfiguration failed before creating it.
	 */
	private TimeoutEventReceiver timeoutEventReceiver;
	/**
	 * Session timeout: when it expires the activity finishes with code 2. It is null when the
	 * configured duration is zero or negative, and a cancel that is then denied stops it.
	 */
	private CountDownTimer mainTimer;
	/**
	 * Timeout in seconds read from the intent; for example 600 gives a 600000 ms timer.
	 */
	private int timerDuration;

    /**
     * Matched in onRequestPermissionsResult against the request made in onCreate.
     */
    private static final int PERMISSION_REQUEST_ID = 11;
	/**
	 * Shared state for the capture flow, holding the liveness status, the position status and the
	 * blinkAllowed flag. initialize sets this activity as its listener, and the detector
	 * callbacks, the blink timer and the dialogs all write to it.
	 */
	private CapturingStatus capturingStatus;

	/**
	 * Parsed from the intent; only LIVENESS adds the open-eyes JPEG bytes to the success result.
	 */
	private CaptureType captureType;
	/**
	 * Null until createCameraSource runs. startCameraSource sets it back to null after releasing
	 * it when the preview fails to start, and from then on the preview is not restarted.
	 */
	private CameraCapture cameraSource = null;
    private CustomFaceDetector customFaceDetector;
	private GraphicOverlay graphicOverlay;
	/**
	 * Built once, on the first updateDetectionArea call, and handed to the detector; later calls
	 * leave it unchanged.
	 */
	private DetectionArea detectionArea;

	/**
	 * Key alias passed to encryptData for both selfie images; assigned in initialize.
	 */
	private String RSAKeyAlias;
	/**
	 * Working directory, relative to the app files dir, with a fixed suffix appended in
	 * setupConfiguration. The output file is written there, and cleanImage deletes the whole tree
	 * on a non-success finish.
	 */
	private String filePath;

	private LanguageTTSHelper languageTTSHelper;

	private CameraSourcePreview cameraSourcePreview;

	private View livenessMask;
	private ConstraintLayout maskLayout;
	private ImageView countdownImg, maskImg, clockIcon;

	/**
	 * Set from detector frames by onOpenEyesImgDetected and onCloseEyesImgDetected.
	 * hasOpenEyesShot and hasClosedEyesShot treat a recycled bitmap the same as a missing one.
	 */
	private Bitmap openEyesBitmap;
	private Bitmap closeEyesBitmap;
	private Bitmap rotatedBitmap;

	private TextView instr, instrSecond;

	private ConstraintLayout instrBg, previewBtn;

	private CountDownTimer blinkTimer;
	/**
	 * Passed to the overlay as its blink threshold in initialize.
	 */
	private int blinkTimes = 2;

	/**
	 * Non-null only while a delayed mask hide is pending, so repeated valid-position reports
	 * within the 500 ms delay do not queue more runnables.
	 */
	private Handler maskDelayer;

    private LinearLayout customCountdown;

    /**
     * Makes noGravitySensorAndQuit finish only once, even though initialize can call it twice when
     * the manager or a sensor is missing.
     */
    private boolean terminateActivity = false;
	/**
	 * Set when BLINKED_TWICE arrives. After that, state and position callbacks and updateMask
	 * return at once, so the finished capture screen is not changed.
	 */
	private boolean isCapturedSuccess = false;
	/**
	 * When false, finishDetection also takes a still picture through CameraPic after the selfies
	 * are combined.
	 */
	private boolean showPreview = false;
	/**
	 * When false, disableSecondaryDisplay does nothing; setupConfiguration sets it to true.
	 */
	private boolean secureMode = true;

	/**
	 * Absolute path of the combined selfie file written by combineTwoSelfies; returned in the
	 * result and deleted on retake.
	 */
	private String livenessFilePath;
    /**
     * JPEG bytes of the open-eyes selfie, filled in combineTwoSelfies and returned for the
     * LIVENESS capture type.
     */
    private byte[] previewImg;
	/**
	 * Default locale string, replaced by the required intent extra. It is also the fallback TTS
	 * language.
	 */
	private String locale = StringIndexer._getString("7077");
	/**
	 * From the intent: chooses the AlertDialog path over the custom dialog layout in alertAction,
	 * and the default-alert callback when a VerificationCallback is set.
	 */
	private boolean defaultDialog = false;

	private android.hardware.SensorManager mSensorManager;
	private Sensor accelerometer;
	private Sensor magnetic;
	/**
	 * Latest raw readings. Each sensor event replaces one of the two arrays, and the rotation
	 * matrix is always built from the newest pair.
	 */
	private float[] accelerometerValues = new float[3];
	private float[] magneticFieldValues = new float[3];
	/**
	 * Sliding windows of the last 20 pitch and roll values in degrees, averaged in onSensorChanged
	 * to smooth the position status. Created at the end of initialize, before sensors are
	 * registered in onResume.
	 */
	private List<Float> pitches;
	private List<Float> rolls;

	private String TAG = StringIndexer._getString("7078");

	private final String isSelfieCapturing = StringIndexer._getString("7079");

	// SDK use
	private VerificationCallback verificationCallback;
	/**
	 * When set, the host app builds its own view over the window and receives every liveness and
	 * position status update.
	 */
	private LivenessCustomViewCallback livenessCustomViewCallback;
	/**
	 * Obtained in onCreate. The listener reacts only to added displays, by covering them through
	 * disableSecondaryDisplay.
	 */
	private DisplayManager displayManager;
	private DisplayManager.DisplayListener displayListener;


	/**
	 * requestWindowFeature must run before setContentView to take effect; otherwise this only
	 * hides the action bar, as the API 23 variant does.
	 */
	private void android22AndBelowHandleCamera() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showCameraScannerOverlay();
	}

	private void android23AndAboveHandleCamera() {
		showCameraScannerOverlay();
	}

	/**
	 * Finishes with code 8 and a localized message when the hardware check fails or reports the
	 * camera as unavailable. It returns nothing, so initialize keeps running after the finish
	 * call.
	 */
	private void checkCamera() {
		String key = StringIndexer._getString("7080");
		Intent intent;
		try {
			if (!Util.hardwareSupported()) {
				String message = getResources().getString(Resources2.string.ERROR_NO_DEVICE_SUPPORT);
				intent = new Intent();
				intent.putExtra(key, message);
				setResultAndFinish(8, intent);
			}
		} catch (CameraUnavailableException e) {
			String message = getResources().getString(Resources2.string.ERROR_CAMERA_CONNECT_FAIL);
			intent = new Intent();
			intent.putExtra(key, message);
			setResultAndFinish(8, intent);
		}
	}

	/**
	 * Skips deletion when filePath is null or empty, for example when setupConfiguration failed
	 * before setting it.
	 */
	private void cleanImage() {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		deleteRecursive(new File(filePath));
	}

	/**
	 * Writes a true flag to private preferences, which onDestroy sets back to false. If the
	 * detector is not operational, it is released and the activity finishes with code 7. The
	 * camera is then built with a 640x480 preview at 20 fps around that detector.
	 */
	private void createCameraSource() {
		SharedPreferences preference = getApplicationContext().
				getSharedPreferences(
						StringIndexer._getString("7081"), MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(StringIndexer._getString("7082"), true);
		editor.apply();

		Context context = getApplicationContext();
		this.customFaceDetector = createFaceDetector(context);
		if (!customFaceDetector.isOperational()) {
            this.customFaceDetector.release();
			setResultAndFinish(7, null);
		}

		cameraSource = new CameraCapture.Builder(context, this.customFaceDetector)
				.setFacing(1)
				.setPreviewSize(640, 480)
				.setRequestedFps(20.0f)
				.setAutoFocus(true)
				.build();
	}

	/**
	 * Builds the analyzer, wraps it in CustomFaceDetector with this activity as the listener, and
	 * attaches a FaceTracker that draws on graphicOverlay. graphicOverlay must therefore be
	 * assigned before this runs, which initialize does.
	 */
	private CustomFaceDetector createFaceDetector(Context context) {
		FaceAnalyzer detector = new FaceAnalyzer.Builder(context)
				.setMode(1)
				.setLandmarkMode(1)
				.setClassificationMode(false)
				.setTrackingMode(0)
				.setTrackingEnabled(true)
				.setMinFaceSize(0.35f)
				.build();

		CustomFaceDetector customFaceDetector = new CustomFaceDetector(detector, this);
		FaceTracker tracker = new FaceTracker(graphicOverlay);
		customFaceDetector.setProcessor(new FaceProcessor.Builder(customFaceDetector, tracker).build());

		return customFaceDetector;
	}

	/**
	 * Depth-first: children are deleted before their parent because File.delete removes only empty
	 * directories. Return values are ignored, so a file that cannot be deleted is left in place
	 * without an error.
	 */
	private void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Skips the first display in the array and shows a PresentationActivity on each other display.
	 * A failure to show one is printed and the loop goes on.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void disableSecondaryDisplay() {
		if (!secureMode)
			return;
		Display[] displays = displayManager.getDisplays();
		if (displays.length > 1) {
			int index = 0;
			for (Display display : displays) {
				if (index == 0) {
					index++;
				} else {
					PresentationActivity hdmi = new PresentationActivity(this, display);
					try {
						hdmi.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

    /**
     * Result code 1 with a non-null intent, so setResultAndFinish keeps the written file for the
     * caller.
     */
    private void finishAction() {
		Intent intent = new Intent();
		if(captureType == CaptureType.LIVENESS) {
            byte[] previewImgCopy = previewImg;
			intent.putExtra(
					StringIndexer._getString("7084"),
                    previewImgCopy);
		}
		intent.putExtra( StringIndexer._getString("7083"), livenessFilePath);
		setResultAndFinish(1, intent);
	}

	/**
	 * Treats the frame buffer as NV21 at the frame's size, compresses the full rectangle to JPEG
	 * at quality 100, then decodes it, so a 640x480 frame gives a 640x480 bitmap.
	 */
	private Bitmap frameToBitmap(Frame2 frame) {
		YuvImage yuvImage = new YuvImage(frame.getData().array(), ImageFormat.NV21, frame.getMetadata().getWidth(), frame.getMetadata().getHeight(), null);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		yuvImage.compressToJpeg(new Rect(0, 0, frame.getMetadata().getWidth(), frame.getMetadata().getHeight()), 100, byteArrayOutputStream);
		byte[] bufferByteArray = byteArrayOutputStream.toByteArray();
		Bitmap bmp = BitmapFactory.decodeByteArray(bufferByteArray, 0, bufferByteArray.length);
		return bmp;
	}

    /**
     * Returns the exception message under a fixed key with result code 8.
     */
    private void handleGeneralExceptionError(Exception e) {
		Intent i = new Intent();
		String message = e.getMessage();
        i.putExtra(StringIndexer._getString("7085"), message);
        setResultAndFinish(8, i);
	}

	/**
	 * Uses a fresh analyzer with classification off on a copy scaled to one third, for example
	 * 480x640 down to 160x213. It returns true when any face is found and false when the analyzer
	 * is not operational. The analyzer is released before returning.
	 */
	private boolean hasFace(Bitmap b) {
		FaceAnalyzer detector = new FaceAnalyzer.Builder(getApplicationContext()).setClassificationMode(false).build();
		if (!detector.isOperational()) {
			return false;
		}
		Frame2 frame = new Frame2.Builder()
				.setBitmap(Bitmap.createScaledBitmap(b, b.getWidth() / 3, b.getHeight() / 3, false))
				.build();
		SparseArray<DetectedFace> faces = detector.detect(frame);
		DetectedFace maxF = null;
		for (int i = 0; i < faces.size(); i++) {
			if (faces.valueAt(i) != null) {
				if (maxF == null) {
					maxF = faces.valueAt(i);
				} else {
					if (maxF.getScore() < faces.valueAt(i).getScore())
						maxF = faces.valueAt(i);
				}
			}
		}
		detector.release();
		return faces.size() != 0;
	}

	/**
	 * Returns right after finishing with code 8 if a required extra is missing; the view setup
	 * below depends on setupConfiguration succeeding first.
	 */
	private void initialize() {
		try {
			setupConfiguration(getIntent());
		} catch (SystemErrorException e) {
			Intent intent = new Intent();
			String message = e.getError().getCodeAndMessage();
			intent.putExtra(StringIndexer._getString("7088"), message);
			setResultAndFinish(8, intent);

			return;
		}

		// The content view must be set before any findViewById call below.
		setContentView(Resources2.layout.tlk_liveness_main);
		// Fullscreen mode lets the layout extend into the short-edge display cutout.
		if (IntegrateHKIDApi.isFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getAttributes().layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

		if(IntegrateHKIDApi.getVerificationCallback() != null){
			this.verificationCallback = IntegrateHKIDApi.getVerificationCallback();
		}

		if(IntegrateHKIDApi.getLivenessCustomViewCallback() != null){
			this.livenessCustomViewCallback = IntegrateHKIDApi.getLivenessCustomViewCallback();
		}

		// With a custom view callback, the host builds its UI on the root view and gets a cancel
		// hook that routes to cancelAction. Without one, the built-in sub view is made visible.
		if(livenessCustomViewCallback != null) {
			LivenessCustomViewInfo info = new LivenessCustomViewInfo();
			info.setOnLivenessCancelListener(new LivenessCustomViewInfo.OnLivenessCancelListener() {
				@Override
				public void onCancel() {
					cancelAction();
				}
			});

			livenessCustomViewCallback.onLivenessCustomView(this, ((ViewGroup)getWindow().getDecorView().getRootView()), info);
		} else {
			ConstraintLayout subview = findViewById(Resources2.ViewIds.tlk_liveness_sub_view);
			subview.setVisibility(View.VISIBLE);

			TextView header = findViewById(Resources2.ViewIds.tlk_liveness_header);
			header.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_HEADER));
		}

		// Sets the header again whenever the layout has one, including on the custom-view path.
		TextView header = findViewById(Resources2.ViewIds.tlk_liveness_header);
		if (header != null) {
			header.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_HEADER));
		}

		// Must be created before any status callback arrives; allowToBlink returns false while it
		// is null.
		capturingStatus = new CapturingStatus();
		capturingStatus.listener = this;

		RSAKeyAlias = StringIndexer._getString("7086");

		CardScanStateManager.register(this);

		customCountdown = (LinearLayout) findViewById(Resources2.ViewIds.tlk_liveness_custom_countdown);

		instr = (TextView) findViewById(Resources2.ViewIds.tlk_liveness_instr);
		instrSecond = (TextView) findViewById(Resources2.ViewIds.tlk_liveness_instr_second);
		clockIcon = (ImageView) findViewById(Resources2.ViewIds.tlk_liveness_clock);
		countdownImg = (ImageView) findViewById(Resources2.ViewIds.tlk_liveness_countdown);
		instrBg = (ConstraintLayout) findViewById(Resources2.ViewIds.tlk_liveness_instr_bg);
		maskLayout =  (ConstraintLayout)findViewById(Resources2.ViewIds.tlk_liveness_mask_layout);
		livenessMask = (View) findViewById(Resources2.ViewIds.tlk_liveness_mask);
		maskImg = (ImageView) findViewById(Resources2.ViewIds.tlk_liveness_mask_img);

		TextView maskHeader = (TextView) findViewById(Resources2.ViewIds.tlk_liveness_mask_header);
		maskHeader.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_LIFT_UP_INSTR));

		// Its initialization result comes back through onTtsInitSuccess or onTtsInitFailed.
		languageTTSHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);

		// checkCamera can call finish without throwing, so setup continues below even on failure;
		// only exceptions are turned into a code 8 result here.
		try {
			this.checkCamera();
			android23AndAboveHandleCamera();
		} catch (Exception e) {
			handleGeneralExceptionError(e);
		}

		// graphicOverlay is looked up before createCameraSource because the face tracker draws on
		// it.
		cameraSourcePreview = (CameraSourcePreview) findViewById(Resources2.ViewIds.preview);

		graphicOverlay = (GraphicOverlay) findViewById(Resources2.ViewIds.faceOverlay);
		graphicOverlay.setThresholdBlink(blinkTimes);
		graphicOverlay.setFaceDetectionCallback(this);

		createCameraSource();

		orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
			@Override
			public void onOrientationChanged(int orientation) {
			}
		};

		View backBtn = findViewById(Resources2.ViewIds.tlk_header_cancel_btn);
		backBtn.setOnClickListener(this);

		ImageView retake = (ImageView) findViewById(Resources2.ViewIds.tlk_preview_retake);
		ImageView confirm = (ImageView) findViewById(Resources2.ViewIds.tlk_preview_confirm);
		previewBtn = (ConstraintLayout) findViewById(Resources2.ViewIds.tlk_liveness_preview_btns);

		retake.setOnClickListener(this);
		confirm.setOnClickListener(this);

		// A missing manager or missing accelerometer or magnetometer finishes with code 5, since
		// the position check needs both sensors.
		mSensorManager = (android.hardware.SensorManager) this.getApplicationContext().getSystemService(StringIndexer._getString("7087"));
		
		if (null == mSensorManager){
			noGravitySensorAndQuit();
		}

		accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

         if(null == accelerometer || null == magnetic){
         	noGravitySensorAndQuit();
         }

		pitches = new ArrayList<>();
		rolls = new ArrayList<>();

	}

	/**
	 * Posts to the main looper so the CountDownTimer is created and ticks there. secs is 1 to 3
	 * and the timer runs secs+5 seconds. With secs=3 (8000 ms) the status steps to 2 secs when
	 * about 6.x s remain, to 1 sec at 5.x s, and to WAITING_FOR_BLINK_AGAIN at 4.x s, leaving
	 * about 4 s before onFinish reports BLINKED_SLOWER.
	 */
	private void recreateBlinkTimer() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (blinkTimer != null) {
					blinkTimer.cancel();
				}
				int secs = new Random().nextInt((3)) + 1;
				int delay = secs + 5;
				// The first status shown matches secs, so the countdown display starts at the
				// drawn number of seconds.
				if(secs == 1) {
					capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
				} else if(secs == 2) {
					capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
				} else if(secs == 3) {
					capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS);
				}

				blinkTimer = new CountDownTimer(delay * 1000, 50) {
					public void onTick(long millisUntilFinished) {
						// Integer seconds remaining trigger each step: 6 moves 3→2, 5 moves 2→1
						// and 4 moves 1→waiting. With secs=1 (6000 ms) the 1-sec state waits about
						// 1 s for the value 4.
						if(capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS
								&& millisUntilFinished / 1000 == 6) {
							capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS);
						} else if(capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS
								&& millisUntilFinished / 1000 == 5) {
							capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC);
						} else if(capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC
								&& millisUntilFinished / 1000 == 4) {
							// Opens the second-blink window; onFinish closes it again and reports
							// the late blink.
							capturingStatus.blinkAllowed = true;
							capturingStatus.setLivenessStatus(LivenessStatus.WAITING_FOR_BLINK_AGAIN);
						}
					}

					public void onFinish() {
						capturingStatus.blinkAllowed = false;
						capturingStatus.setLivenessStatus(LivenessStatus.BLINKED_SLOWER);
					}
				}.start();
			}
		});
	}

	/**
	 * Deletes the working directory unless this is a success (code 1) with data, so failed or
	 * canceled runs leave no selfie files behind.
	 */
	private void setResultAndFinish(int resultCode, Intent data) {
		if (resultCode != 1 || data == null)
			cleanImage();
		setResult(resultCode, data);
		finish();
	}

	/**
	 * Any result from the availability check other than success finishes with code 6, but the
	 * method still goes on to start the preview.
	 */
	private void startCameraSource() {
		// check that the device has play services available.
		int code = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
		if (code != 0) {
			setResultAndFinish(6, null);
		}
		if (cameraSource != null) {
			try {
				cameraSourcePreview.start(cameraSource, graphicOverlay);
			} catch (IOException e) {
				e.printStackTrace();
                cameraSource.release();
				cameraSource = null;
			}
		}
	}

	/**
	 * Posts the text change to the UI thread. A null or empty second line leaves the previous
	 * second text in place.
	 */
	private void updateUiOnDetectionThread(final String instrStr, final String secondStr) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instr.setText(instrStr);
				if (!TextUtils.isEmpty(secondStr)) {
					instrSecond.setText(secondStr);
				}
			}
		});
	}

	/**
	 * Builds the path under the app files dir from a fixed prefix, fileName and a fixed suffix,
	 * creating directories as needed. The data is wrapped by buildCapturedData with the attribute
	 * name and the base64 setting. On any failure it finishes with code 8 but still returns the
	 * path.
	 */
	private String writeToFile(byte[] data, String path, RawDataAttribute type, String fileName) {
		String key = StringIndexer._getString("7089");
		Intent intent;
		String applicationDir = getApplicationContext().getFilesDir().getAbsolutePath();
		File subDir = new File(applicationDir, path);
		if (!subDir.exists()) {
			subDir.mkdirs();
		}
		String absolutePath = subDir.getAbsolutePath() + StringIndexer._getString("7090") + fileName + StringIndexer._getString("7091");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(absolutePath);
			byte[] encryptedData = CapturedDataHelper.buildCapturedData(getAssets(), data, null,type.toString(), IntegrateHKIDApi.isEnableBase64Encoding(), null);
			fos.write(encryptedData);
		} catch (SystemErrorException e) {
			intent = new Intent();
			intent.putExtra(key, e.getError().getCodeAndMessage());
			setResultAndFinish(8, intent);
		} catch (IOException e) {
			intent = new Intent();
			intent.putExtra(key, e.getMessage());
			setResultAndFinish(8, intent);
		}finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					intent = new Intent();
					intent.putExtra(key, e.getMessage());
					setResultAndFinish(8, intent);
				}
			}
		}

		return absolutePath;
	}

	/**
	 * Sets AWAIT first, so detector reports are ignored while the alert is shown. Confirming the
	 * alert resets the flow to EYES_OUTSIDE_THE_CIRCLES so the user starts over.
	 */
	public void alertAction(final LivenessAlertAction.AlertType type) {
		capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);

		// With a VerificationCallback, the host shows either an AlertDialog.Builder or a prepared
		// fullscreen Dialog, depending on defaultDialog, and must call onProceedConfirm to resume.
		if(this.verificationCallback != null){
			int style = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
			final Dialog dialog = new Dialog(this, style);
			dialog.setCancelable(false);

			if (IntegrateHKIDApi.isFullScreen()) {
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
						WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}

			LivenessAlertAction alertAction = new LivenessAlertAction();
			alertAction.setAlertType(type);
			alertAction.setOnAlertListener(new LivenessAlertAction.OnAlertListener() {
				@Override
				public void onProceedConfirm() {
					capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
					dialog.dismiss();
				}
			});

			if(defaultDialog) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				verificationCallback.onLivenessDefaultAlert(builder, alertAction);
			} else {
				verificationCallback.onLivenessCustomAlert(dialog, alertAction);
			}
		} else {
			if (defaultDialog) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The message depends on the alert type: earlier selects the blink-earlier text,
				// any other type the blink-slower text.
				builder.setMessage(type == LivenessAlertAction.AlertType.earlier ? LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR) : LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
				builder.setCancelable(false);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
						dialog.dismiss();
					}
				};
				builder.setPositiveButton(StringIndexer._getString("7092"), listener);

				AlertDialog dialog = builder.create();
				dialog.setCancelable(false);
				dialog.show();

			} else {
				// Built-in alert layout; the header always uses the blink-earlier header key,
				// whatever the type.
				final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
				dialog.setContentView(Resources2.layout.tlk_liveness_alert);
				dialog.setCancelable(false);

				TextView header = (TextView) dialog.findViewById(Resources2.ViewIds.tlk_liveness_alert_header);
				if (header != null) {
					header.setText(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER));
				}

				TextView instr = (TextView) dialog.findViewById(Resources2.ViewIds.tlk_liveness_alert_instr);
				if (instr != null) {
					instr.setText(type == LivenessAlertAction.AlertType.earlier ? LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR) : LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
				}

				Button confirm = (Button) dialog.findViewById(Resources2.ViewIds.tlk_liveness_alert_confirm);
				confirm.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_OK));
				confirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
						dialog.dismiss();
					}
				});

				// setCancelable(false) normally stops cancellation, but if the dialog is cancelled
				// anyway the flow is reset the same way as on confirm.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		}
	}

	/**
	 * False until initialize has created capturingStatus.
	 */
	@Override
	public boolean allowToBlink() {
		return capturingStatus == null ? false : capturingStatus.blinkAllowed;
	}

	/**
	 * Calls onPause directly to stop the camera, sensors, TTS and blink timer while the user
	 * confirms. A denial calls onResume to restart them and also cancels mainTimer, so the session
	 * timeout no longer applies.
	 */
	public void cancelAction() {
		if(languageTTSHelper != null) {
			languageTTSHelper.stop();
		}

		onPause();
		
		// In default-dialog mode the cancel takes effect at once with RESULT_CANCELED.
		if(IntegrateHKIDApi.isDefaultDialog()) {
			setResultAndFinish(RESULT_CANCELED, null);
		} else {

			int style = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
			final Dialog dialog = new Dialog(this, style);

			if (IntegrateHKIDApi.isFullScreen()) {
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
						WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}

			dialog.setCancelable(false);

			CancelAction cancelAction = new CancelAction();
			cancelAction.setOrientation(CancelAction.Orientation.portrait);
			cancelAction.setOnCancelListener(new CancelAction.OnCancelListener() {

				@Override
				public void onCancelConfirm() {

					setResultAndFinish(RESULT_CANCELED, null);
					dialog.dismiss();
				}

				@Override
				public void onCancelDenied() {
					onResume();
					dialog.dismiss();
					if (mainTimer != null) {
						mainTimer.cancel();
					}
				}
			});

			// A VerificationCallback gets the dialog and CancelAction and must call
			// onCancelConfirm or onCancelDenied itself; otherwise the built-in cancel page is
			// shown.
			if(this.verificationCallback != null){
				this.verificationCallback.onCancel(dialog, cancelAction);
			} else {
				final Dialog pageDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
				pageDialog.setContentView(Resources2.layout.tlk_cancel_page);
				pageDialog.setCancelable(false);

				TextView instr = (TextView) pageDialog.findViewById(Resources2.ViewIds.tlk_cancel_instr);
				if (instr != null) {
					instr.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
				}

				// FLAG_SECURE blocks screenshots and non-secure displays from showing the cancel
				// page.
				if (pageDialog.getWindow() != null) {
					pageDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}

				final Button confirm = (Button) pageDialog.findViewById(Resources2.ViewIds.tlk_cancel_confirm);
				confirm.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
				confirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Disabling the button first stops a second tap from finishing the
						// activity twice.
						confirm.setClickable(false);
						setResultAndFinish(RESULT_CANCELED, null);
						pageDialog.dismiss();
					}
				});

				final Button denied = (Button) pageDialog.findViewById(Resources2.ViewIds.tlk_cancel_denied);
				denied.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
				denied.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						denied.setClickable(false);
						onResume();
						pageDialog.dismiss();
						if (mainTimer != null) {
							mainTimer.cancel();
						}
					}
				});

				// Cancelling the page resumes capture but, unlike the No button, leaves mainTimer
				// running.
				pageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						onResume();
						dialog.dismiss();
					}

				});

				pageDialog.show();
			}
		
		}
	}

	/**
	 * Recycles only bitmaps that exist and are not yet recycled, then clears the detector's
	 * captured-face state so both shots are taken again.
	 */
	public void clearCachedImages() {
		if(hasClosedEyesShot()) {
			closeEyesBitmap.recycle();
		}

		if(hasOpenEyesShot()) {
			openEyesBitmap.recycle();
		}

		customFaceDetector.clearCapturedFaceState();
	}

	/**
	 * Throws MISSING_SELFIES when either shot is missing or recycled. The output file is
	 * [encrypted closed-eyes][encrypted open-eyes][4-byte big-endian length of the closed-eyes
	 * part][fixed 4-byte value]. For example, parts of 300 and 280 bytes give a 588-byte payload
	 * whose length field is 00 00 01 2C.
	 */
	public void combineTwoSelfies() throws SystemErrorException {
		if (!hasClosedEyesShot() || !hasOpenEyesShot()) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_SELFIES);
		}
		// The single | runs both checks. Only when neither bitmap shows a face are both rotated by
		// 180 degrees.
		boolean sameSrc = hasFace(closeEyesBitmap) | hasFace(openEyesBitmap);
		if (!sameSrc) {
			Matrix matrix = new Matrix();
			matrix.postRotate(180);
			closeEyesBitmap = Bitmap.createBitmap(closeEyesBitmap, 0, 0, closeEyesBitmap.getWidth(),
					closeEyesBitmap.getHeight(), matrix, true);
			openEyesBitmap = Bitmap.createBitmap(openEyesBitmap, 0, 0, openEyesBitmap.getWidth(),
					openEyesBitmap.getHeight(), matrix, true);
		}

		ByteArrayOutputStream close = new ByteArrayOutputStream();
		ByteArrayOutputStream open = new ByteArrayOutputStream();

		closeEyesBitmap.compress(Bitmap.CompressFormat.JPEG, 100, close);
		byte[] closeEyesByte = close.toByteArray();
		closeEyesBitmap.recycle();

		openEyesBitmap.compress(Bitmap.CompressFormat.JPEG, 100, open);
		byte[] openEyesByte = open.toByteArray();
		// The open-eyes JPEG is also kept as the preview bytes returned for the LIVENESS type.
		previewImg = open.toByteArray();
		graphicOverlay.setThumbnail(openEyesBitmap);
		openEyesBitmap.recycle();

		ByteBuffer buff = ByteBuffer.allocate(4);
		buff.putInt(-1430532899);
		byte[] adler32 = buff.array();

		RawDataAttribute openEyesAttr = RawDataAttribute.SELFIE1;
		// Each JPEG gets its attribute name appended before encryption, SELFIE1 for open eyes and
		// SELFIE2 for closed eyes.
		byte[] openEyesAttrName = CapturedDataHelper.attributeName(openEyesAttr.toString(), null, null).getBytes();
		ByteBuffer img = ByteBuffer.wrap(new byte[openEyesByte.length + openEyesAttrName.length]);
		img.put(openEyesByte);
		img.put(openEyesAttrName);
		byte[] openEyesImgEncrypted = CapturedDataHelper.encryptData(getResources().getAssets(), img.array(), RSAKeyAlias);

		RawDataAttribute closeEyesAttr = RawDataAttribute.SELFIE2;
		byte[] closeEyesAttrName = CapturedDataHelper.attributeName(closeEyesAttr.toString(), null, null).getBytes();
		ByteBuffer img2 = ByteBuffer.wrap(new byte[closeEyesByte.length + closeEyesAttrName.length]);
		img2.put(closeEyesByte);
		img2.put(closeEyesAttrName);
        byte[] closeEyesImgEncrypted = CapturedDataHelper.encryptData(getResources().getAssets(), img2.array(), RSAKeyAlias);

		// The length of the first encrypted part lets a reader split the two encrypted parts.
		int offset = closeEyesImgEncrypted.length;
		ByteBuffer intBt = ByteBuffer.allocate(4);
		intBt.putInt(offset);
		byte[] intByte = intBt.array();

		ByteBuffer selfieData = ByteBuffer.wrap(new byte[closeEyesImgEncrypted.length + openEyesImgEncrypted.length + intByte.length + adler32.length]);
		selfieData.put(closeEyesImgEncrypted);
		selfieData.put(openEyesImgEncrypted);
		selfieData.put(intByte);
		selfieData.put(adler32);
		// The combined bytes are wrapped again by writeToFile as SELFIE_ALL under the working
		// directory.
		livenessFilePath = writeToFile(selfieData.array(), filePath, RawDataAttribute.SELFIE_ALL, StringIndexer._getString("7093"));
	}

	/**
	 * Removes the thumbnail bitmap and the written liveness file so a retake starts without old
	 * output.
	 */
	public void deleteFileClearImg() {
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
			rotatedBitmap = null;
			graphicOverlay.setThumbnail(null);
		}

		if(livenessFilePath != null) {
			File f = new File(livenessFilePath);
			if (f.exists()) {
				f.delete();
			}
		}
	}

	/**
	 * Bootstrap runs before super.onCreate. The display listener is created here so onResume can
	 * register it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        Bootstrap.onActivityCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);

		this.displayManager = (DisplayManager) getSystemService(StringIndexer._getString("7095"));

		this.displayListener = new DisplayManager.DisplayListener() {
			@Override
			public void onDisplayAdded(int i) {
				disableSecondaryDisplay();
			}

			@Override
			public void onDisplayRemoved(int i) {

			}

			@Override
			public void onDisplayChanged(int i) {

			}
		};

		// If the permission is denied and a stored flag is set, the activity finishes with code 8
		// and a fixed message instead of asking again. Otherwise the request result continues in
		// onRequestPermissionsResult.
		String key = StringIndexer._getString("7096");
		if (checkSelfPermission(key) == PackageManager.PERMISSION_DENIED ) {
			SharedPreferences preference = getSharedPreferences(
					StringIndexer._getString("7097"), MODE_PRIVATE);
			if (preference.getBoolean(StringIndexer._getString("7098"), false)) {
				Intent intent = new Intent();
				intent.putExtra(StringIndexer._getString("7099"), StringIndexer._getString("7100"));
				setResultAndFinish(8, intent);
			} else {
				requestPermissions(new String[] { key }, PERMISSION_REQUEST_ID);
			}
		} else {
			initialize();
		}
	}

	/**
	 * Clears the preference flag set in createCameraSource, then releases the camera, detector,
	 * listeners, timer and receiver.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		SharedPreferences preference = getApplicationContext().getSharedPreferences(
						StringIndexer._getString("7101"), MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(StringIndexer._getString("7102"), false);
		editor.apply();
		if (cameraSource != null) {
			try {
                cameraSource.release();
			} catch (NullPointerException e) {
                cameraSource = null;
				e.printStackTrace();
			}
		}
        if (customFaceDetector != null)
            customFaceDetector.release();

		if(orientationListener != null)
			orientationListener.disable();

		// A non-null graphicOverlay shows that initialize got past the view setup, and so past the
		// sensor manager lookup.
		if (graphicOverlay != null){
			mSensorManager.unregisterListener(this);
		}

		if (mainTimer != null) {
			mainTimer.cancel();
		}
		if (timeoutEventReceiver != null) {
			BroadcastPermissions.unregisterReceiver(this, timeoutEventReceiver);
		}
	}

	/**
	 * Ignored after a successful capture. With exactly seven custom resources, positions map to
	 * indices 0 to 6 as DOWN_3, DOWN_2, DOWN_1, HORIZONTAL, UP_1, UP_2 and UP_3; otherwise the
	 * built-in mask drawables with the same numbers are used.
	 */
	@Override
	public void onDevicePositionChanged(DevicePositionStatus status) {
		if(isCapturedSuccess) return;

		switch(status) {
			case VALID_POSITION_HORIZONTAL :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(3));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_3);
				}

				// The valid position must hold for 500 ms before the mask hides and the flow
				// resets to EYES_OUTSIDE_THE_CIRCLES.
				if(maskDelayer == null) {
					maskDelayer = new Handler();
					maskDelayer.postDelayed(new Runnable() {
						@Override
						public void run() {
							updateMask(false);
							maskDelayer = null;
							capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
							graphicOverlay.setInvalidPosition(false);
						}
					}, 500);
				}

				break;

			case INVALID_POSITION_UP_1 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(4));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_4);
				}
				// Any invalid position pauses detection with AWAIT, which also resets the blink
				// count, and marks the overlay invalid.
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

			case INVALID_POSITION_UP_2 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(5));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_5);
				}
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

			case INVALID_POSITION_UP_3 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(6));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_6);
				}
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

			case INVALID_POSITION_DOWN_1 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(2));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_2);
				}
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

			case INVALID_POSITION_DOWN_2 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(1));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_1);
				}
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

			case INVALID_POSITION_DOWN_3 :
				if( IntegrateHKIDApi.getLivenessResId() != null
						&& IntegrateHKIDApi.getLivenessResId().size() == 7 ) {
					maskImg.setImageResource(IntegrateHKIDApi.getLivenessResId().get(0));
				} else {
					maskImg.setImageResource(Resources2.drawable.tlk_liveness_mask_0);
				}
				capturingStatus.setLivenessStatus(LivenessStatus.AWAIT);
				graphicOverlay.setInvalidPosition(true);
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				break;

		}

		// Forwards the current liveness status with the new position status to the custom view
		// host.
		if(this.livenessCustomViewCallback != null) {
			this.livenessCustomViewCallback.onLivenessStatusUpdate(
					((ViewGroup)getWindow().getDecorView().getRootView())
					, capturingStatus.status
					, status);
		}
	}

	/**
	 * Finishes with code 2, the same code the session timer uses when it expires.
	 */
	@Override
	public void onFinishActivity() {
		setResultAndFinish(2, null);
	}

	@Override
	public void onBackPressed() {
		// prevent to press back to cancel capture.
		return;
	}

	/**
	 * The cancel button first resets the flow so no blink progress carries over into cancelAction.
	 * Retake deletes the output, hides the preview buttons and resets the detector count.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == Resources2.ViewIds.tlk_header_cancel_btn) {
			capturingStatus.setLivenessStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
			cancelAction();
		} else if (v.getId() == Resources2.ViewIds.tlk_preview_confirm) {
			onImgDetected();
		} else if (v.getId() == Resources2.ViewIds.tlk_preview_retake) {
			deleteFileClearImg();
			previewBtn.setVisibility(View.GONE);
			graphicOverlay.setThumbnail(null);
			customFaceDetector.resetCount();
			if(openEyesBitmap != null)
				openEyesBitmap.recycle();
			if(closeEyesBitmap != null)
				closeEyesBitmap.recycle();
		}
	}

	/**
	 * Landscape frames are rotated -90 degrees to portrait, for example 640x480 to 480x640.
	 * Returns whether a usable closed-eyes bitmap now exists.
	 */
	@Override
	public boolean onCloseEyesImgDetected(Frame2 frame) {
		closeEyesBitmap = frameToBitmap(frame);

		Matrix matrix = new Matrix();

		if (closeEyesBitmap.getWidth() > closeEyesBitmap.getHeight()) {
			matrix.postRotate(-90);
			closeEyesBitmap = Bitmap.createBitmap(closeEyesBitmap, 0, 0, closeEyesBitmap.getWidth(), closeEyesBitmap.getHeight(), matrix, true);
		}

		return hasClosedEyesShot();
	}

	/**
	 * Ignored after a successful capture. View changes go through runOnUiThread, and each
	 * voice-over stops the current speech before queuing new text.
	 */
	@Override
	public void onLivenessStateChanged(final LivenessStatus status) {
		if (isCapturedSuccess)
			return;

		switch (status) {
			case AWAIT:
				customFaceDetector.resetCount();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						clockIcon.setVisibility(View.GONE);
					}
				});
				break;
			// Cancels any blink countdown and drops both cached shots, so a new attempt starts
			// clean.
			case EYES_OUTSIDE_THE_CIRCLES:
				if (blinkTimer != null) {
					blinkTimer.cancel();
					blinkTimer = null;
				}
				customFaceDetector.resetCount();
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessStartColor());
				clearCachedImages();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.GONE);
					}
				});
				updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_EYES_IN_CIRCLES), null);
				break;
			case EYES_INSIDE_THE_CIRCLES:
				graphicOverlay.setCircleGuideColor(IntegrateHKIDApi.getLivenessDetectingColor());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.GONE);
					}
				});
				languageTTSHelper.stop();
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_BLINK));
				updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK), null);
				break;
			case BLINKED_ONCE:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.GONE);
					}
				});
				// The first blink starts the random countdown that opens the second-blink window.
				recreateBlinkTimer();
				break;
			case BLINKED_ONCE_AND_COUNTDOWN_1_SEC:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.VISIBLE);

						// Exactly three custom countdown images replace the text and clock icon;
						// index 0 is for 1 second, 1 for 2 seconds and 2 for 3 seconds.
						if(IntegrateHKIDApi.getCountdownResId() != null
								&& IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
							countdownImg.setImageResource(
									IntegrateHKIDApi.getCountdownResId().get(0));
							countdownImg.setVisibility(View.VISIBLE);
						} else {
							countdownImg.setVisibility(View.GONE);
							updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
									LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
							clockIcon.setImageResource(Resources2.drawable.tlk_second_one);
                            customCountdown.setVisibility(View.VISIBLE);
						}
					}
				});

				languageTTSHelper.stop();
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1));
				break;
			case BLINKED_ONCE_AND_COUNTDOWN_2_SECS:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.VISIBLE);

						if(IntegrateHKIDApi.getCountdownResId() != null
								&& IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
							countdownImg.setImageResource(
									IntegrateHKIDApi.getCountdownResId().get(1));
							countdownImg.setVisibility(View.VISIBLE);
						} else {
							countdownImg.setVisibility(View.GONE);
							updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
									LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
							clockIcon.setImageResource(Resources2.drawable.tlk_second_two);
                            customCountdown.setVisibility(View.VISIBLE);
						}
					}
				});

				languageTTSHelper.stop();
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2));
				break;
			case BLINKED_ONCE_AND_COUNTDOWN_3_SECS:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.VISIBLE);

						if(IntegrateHKIDApi.getCountdownResId() != null
								&& IntegrateHKIDApi.getCountdownResId().size() == 3) {
                            customCountdown.setVisibility(View.GONE);
							countdownImg.setImageResource(
									IntegrateHKIDApi.getCountdownResId().get(2));
							countdownImg.setVisibility(View.VISIBLE);
						} else {
							countdownImg.setVisibility(View.GONE);
							updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_AFTER),
									LocalizedManager.getString(StringKey.UI_LIVENESS_SECOND));
							clockIcon.setImageResource(Resources2.drawable.tlk_second_three);
                            customCountdown.setVisibility(View.VISIBLE);
						}
					}
				});

				languageTTSHelper.stop();
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3));
				break;
			case WAITING_FOR_BLINK_AGAIN:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.GONE);
					}
				});

				languageTTSHelper.stop();
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN));
				updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_NOW), null);
				break;
			case BLINKED_TWICE:
				// Set before finishDetection so later state, position and mask calls leave the
				// success screen unchanged.
				isCapturedSuccess = true;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						instrSecond.setVisibility(View.GONE);
						countdownImg.setVisibility(View.GONE);
                        customCountdown.setVisibility(View.VISIBLE);
						clockIcon.setVisibility(View.GONE);
					}
				});

				updateUiOnDetectionThread(LocalizedManager.getString(StringKey.UI_LIVENESS_CAPTURE_SUCCESS), null);

				finishDetection();
				break;
			// Alerts are shown on the UI thread; alertAction then sets AWAIT.
			case BLINKED_EARLIER:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						alertAction(LivenessAlertAction.AlertType.earlier);
					}
				});
				break;
			case BLINKED_SLOWER:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						alertAction(LivenessAlertAction.AlertType.slower);
					}
				});
				break;
		}

		// Sends every handled status and the current position status to the custom view host.
		if(this.livenessCustomViewCallback != null) {
			this.livenessCustomViewCallback.onLivenessStatusUpdate(
					((ViewGroup)getWindow().getDecorView().getRootView())
					, status
					, capturingStatus.positionStatus);
		}
	}

	/**
	 * Same rotation rule as the closed-eyes callback. Returns whether a usable open-eyes bitmap
	 * now exists.
	 */
	@Override
	public boolean onOpenEyesImgDetected(Frame2 frame) {

		openEyesBitmap = frameToBitmap(frame);

		Matrix matrix = new Matrix();

		if (openEyesBitmap.getWidth() > openEyesBitmap.getHeight()) {
			matrix.postRotate(-90);
			openEyesBitmap = Bitmap.createBitmap(openEyesBitmap, 0, 0, openEyesBitmap.getWidth(), openEyesBitmap.getHeight(), matrix, true);
		}

		return hasOpenEyesShot();
	}

	/**
	 * Also called directly by cancelAction. mainTimer keeps running here. The blink timer is
	 * cancelled and cleared, so a half-finished countdown does not go on after resume.
	 */
	@Override
	public void onPause() {
        Bootstrap.onActivityPause(this);
		super.onPause();
		if (cameraSourcePreview != null) {
			cameraSourcePreview.stop();
		}

		if(orientationListener != null)
			orientationListener.disable();

		if(languageTTSHelper != null)
			languageTTSHelper.stop();

		if(mSensorManager != null){
			mSensorManager.unregisterListener(this);
		}

		if (displayManager != null) {
			displayManager.unregisterDisplayListener(displayListener);
		}

		if (blinkTimer != null) {
			blinkTimer.cancel();
			blinkTimer = null;
		}
	}

	/**
	 * Each result is handled in turn: a denial finishes with code 4 and a grant runs initialize.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST_ID) {
			for (int grantResult : grantResults) {
				if (grantResult == PackageManager.PERMISSION_DENIED) {
					setResultAndFinish(4, null);
				} else {
					initialize();
				}
			}
		}
	}

	/**
	 * Also called directly when a cancel is denied. Displays in the category named by the string
	 * key are covered at once, and later additions are handled by the listener.
	 */
	@Override
	public void onResume() {
        Bootstrap.onActivityResume(this);
		super.onResume();

		this.displayManager.registerDisplayListener(this.displayListener, null);
		if (this.displayManager.getDisplays(StringIndexer._getString("7103")).length > 0) {
			disableSecondaryDisplay();
		}

		if(orientationListener != null)
			orientationListener.enable();

		// Sensors are registered only when initialize found all three. SENSOR_DELAY_GAME gives
		// frequent updates for the averaging window.
		if(null != mSensorManager && null != accelerometer && null != magnetic){
			mSensorManager.registerListener(this, accelerometer, android.hardware.SensorManager.SENSOR_DELAY_GAME);
			mSensorManager.registerListener(this, magnetic, android.hardware.SensorManager.SENSOR_DELAY_GAME);
		}
		startCameraSource();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Without TTS the helper is shut down and the flow goes on without voice-over.
	 */
	@Override
	public void onTtsInitFailed() {
		languageTTSHelper.shutdown();
	}

	@Override
	public void onTtsInitSuccess() {
		// Skipped while finishing. The language comes from a stored preference, defaulting to the
		// configured locale, before the intro prompt is queued.
		if (!isFinishing()) {
			SharedPreferences prefs = getSharedPreferences(
					StringIndexer._getString("7104"), MODE_PRIVATE);

			String language = PreferenceUtils.getString(
					prefs,
					StringIndexer._getString("7105"),
					locale);
			languageTTSHelper.setLanguage(language);

			languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE));
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * getOrientation returns azimuth, pitch and roll in radians. Pitch and roll are converted to
	 * degrees and averaged over the last 20 samples.
	 */
	@Override
	public void onSensorChanged(android.hardware.SensorEvent sensorEvent) {
		// 2.获取A传感器返回的角度
		if(sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
			magneticFieldValues = sensorEvent.values;
		}

		if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			accelerometerValues = sensorEvent.values;
		}
		float[] values = new float[3];
		float[] R = new float[9];
		android.hardware.SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
		android.hardware.SensorManager.getOrientation(R, values);

        int buffered = 20;

        if(pitches.size() >= buffered ) {
            pitches.remove(0);
        }
        if(rolls.size() >= buffered) {
            rolls.remove(0);
        }
		// 获取与Y轴的角度
		pitches.add((float) Math.toDegrees(values[1]));
		rolls.add((float) Math.toDegrees(values[2]));

		float sumPitches = 0;
		float sumRolls = 0;
		for (int i=0; i< pitches.size(); i++) {
			sumPitches += pitches.get(i);
			sumRolls += rolls.get(i);
		}

		float avgPitch = sumPitches/pitches.size();
		float avgRoll = sumRolls/rolls.size();

		// Example: an average pitch of -85 is valid horizontal. An average of -30 gives DOWN_2
		// when the current roll is under 120 degrees in magnitude, and UP_2 when it is at least
		// 120. An average above 0 or at -90 or below leaves the status unchanged.
		if( avgPitch <= 0 && avgPitch > -80) {
			updateMask(true);

			// The up/down choice uses the current sample's roll, not the averaged roll.
			if (Math.abs(Math.toDegrees(values[2])) < 120) {
				if (  Math.abs(avgPitch) >= 0 && Math.abs(avgPitch) < 26 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_DOWN_3);

				} else if ( Math.abs(avgPitch) >= 26 && Math.abs(avgPitch) < 52 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_DOWN_2);

				} else if ( Math.abs(avgPitch) >= 52 && Math.abs(avgPitch) < 80 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_DOWN_1);
				}
			} else {
				if (  Math.abs(avgPitch) >= 0 && Math.abs(avgPitch) < 26 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_UP_3);

				} else if ( Math.abs(avgPitch) >= 26 && Math.abs(avgPitch) < 52 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_UP_2);

				} else if ( Math.abs(avgPitch) >= 52 && Math.abs(avgPitch) < 80 ) {
					capturingStatus.setPositionStatus(DevicePositionStatus.INVALID_POSITION_UP_1);
				}
			}
		} else if(avgPitch <= -80 && avgPitch > -90) {
			capturingStatus.setPositionStatus(DevicePositionStatus.VALID_POSITION_HORIZONTAL);
		}
	}

	/**
	 * Finishes with code 5 only on the first call.
	 */
	public void noGravitySensorAndQuit() {
		if (terminateActivity == false) {
			terminateActivity = true;
			setResultAndFinish(5, null);
		}
	}

	/**
	 * Any SystemErrorException from combining or writing the selfies finishes with code 8 and the
	 * error's code and message.
	 */
	public void finishDetection() {
		try {
			combineTwoSelfies();
			if (!showPreview) {
				CameraPic pic = new CameraPic(this);
				cameraSource.takePicture(null, pic);
			}
		} catch (SystemErrorException e) {
			Intent intent = new Intent();
			String message = e.getError().getCodeAndMessage();
			intent.putExtra(StringIndexer._getString("7094"), message);
			setResultAndFinish(8, intent);
		}
	}

	/**
	 * A recycled bitmap counts as absent, so the recycled shots left after combining are not
	 * reused.
	 */
	public boolean hasClosedEyesShot() {
		return closeEyesBitmap != null && !closeEyesBitmap.isRecycled();
	}

	public boolean hasOpenEyesShot() {
		return openEyesBitmap != null && !openEyesBitmap.isRecycled();
	}

	/**
	 * Stops the preview before returning the success result.
	 */
	public void onImgDetected() {
		graphicOverlay.invalidate();
		cameraSourcePreview.stop();
		finishAction();
	}

	/**
	 * All five extras are required, and each missing one throws MISSING_INPUT_CONFIGURATION. The
	 * capture type must name a CaptureType constant, because valueOf throws
	 * IllegalArgumentException for anything else.
	 */
	public void setupConfiguration(Intent start) throws SystemErrorException {
        String key = StringIndexer._getString("7106");
		if(!getIntent().hasExtra(key)) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
		}
		this.captureType = CaptureType.valueOf(getIntent().getStringExtra(key));

		key = StringIndexer._getString("7107");
		if(!start.hasExtra(key)) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
		}
		// A fixed suffix is appended and the directory is prepared before any file is written
		// there.
		this.filePath = start.getStringExtra(key);
		this.filePath += StringIndexer._getString("7108");
		FileHelper2.prepareDirectory(getApplicationContext(), this.filePath);

        key = StringIndexer._getString("7109");
		if(!start.hasExtra(key)) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
		}
		this.locale = start.getStringExtra(key);

		key = StringIndexer._getString("7110");
		if(!start.hasExtra(key)) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
		}
		this.defaultDialog = start.getBooleanExtra(key, true);

		key = StringIndexer._getString("7111");
		if(!start.hasExtra(key)) {
			throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
		}
		// A value of 0 or less disables the session timeout. For example, 30 gives a 30000 ms
		// timer whose 250 ms ticks do nothing.
		timerDuration = start.getIntExtra(key, 600);
		if (timerDuration > 0) {
			mainTimer = new CountDownTimer((timerDuration * 1000), 250) {
				@Override
				public void onTick(long millisUntilFinished) {
					// none
				}

				@Override
				public void onFinish() {
					setResultAndFinish(2, null);
				}
			};
			mainTimer.start();
		}

		secureMode = true;

		// Locale resources are updated before initialize sets any localized text.
		LocaleUtils.updateResources(this, locale);
		LocaleUtils.updateLocale(this, locale);

		// The receiver is registered with a permission named from the package name plus a fixed
		// suffix, so only senders holding it can deliver the timeout broadcast.
		timeoutEventReceiver = new TimeoutEventReceiver(this);
		BroadcastPermissions.registerReceiver(
				this,
				timeoutEventReceiver,
				new IntentFilter(StringIndexer._getString("7112")),
				getApplication().getPackageName() + StringIndexer._getString("7113"),
				null,
				RECEIVER_EXPORTED);
	}

	/**
	 * Hides the framework action bar when the window has one.
	 */
	public void showCameraScannerOverlay() {
		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	/**
	 * Only the first call takes effect. The horizontal offset is (previewWidth -
	 * originalHeight)/2, for example (1080 - 720)/2 = 180.0, and the three width values go to the
	 * detector as canvas, display and preview widths.
	 */
	@Override
	public void updateDetectionArea(Point topLeft, Point bottomRight, int previewWidth, int originalHeight, int height, int widthMargin) {

		if(detectionArea == null) {
			this.detectionArea = new DetectionArea(topLeft, bottomRight, ((previewWidth - originalHeight) / 2f), widthMargin);
			customFaceDetector.setDetectionArea(detectionArea);
			customFaceDetector.setCanvasWidth(previewWidth);
			customFaceDetector.setDisplayWidth(originalHeight);
			customFaceDetector.setPreviewWidth(height);

		}
	}

	/**
	 * Detector reports count only while the device is in the valid position and the flow is not in
	 * AWAIT. Only the listed forward transitions are accepted, and any other report is dropped.
	 */
	@Override
	public void updateDetectionStatus(LivenessStatus status) {
		if (capturingStatus.positionStatus == DevicePositionStatus.VALID_POSITION_HORIZONTAL
				&& capturingStatus.status != LivenessStatus.AWAIT) {
			if(
				(capturingStatus.status != LivenessStatus.EYES_OUTSIDE_THE_CIRCLES && status == LivenessStatus.EYES_OUTSIDE_THE_CIRCLES) ||
				(capturingStatus.status == LivenessStatus.EYES_OUTSIDE_THE_CIRCLES && status == LivenessStatus.EYES_INSIDE_THE_CIRCLES) ||
				(capturingStatus.status == LivenessStatus.EYES_INSIDE_THE_CIRCLES && status == LivenessStatus.BLINKED_ONCE) ||
				(capturingStatus.status == LivenessStatus.WAITING_FOR_BLINK_AGAIN && status == LivenessStatus.BLINKED_TWICE) ||
				((capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_1_SEC ||
						capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_2_SECS ||
						capturingStatus.status == LivenessStatus.BLINKED_ONCE_AND_COUNTDOWN_3_SECS) && status == LivenessStatus.BLINKED_EARLIER)
			) {
				// blinkAllowed becomes true only on the move from outside to inside the circles.
				// Every other accepted move, including the first blink, clears it until the
				// countdown opens the window again.
				capturingStatus.blinkAllowed = capturingStatus.status == LivenessStatus.EYES_OUTSIDE_THE_CIRCLES && status == LivenessStatus.EYES_INSIDE_THE_CIRCLES;
				capturingStatus.setLivenessStatus(status);
			}
		} else {
			// Outside the valid position or while waiting, any running countdown is cancelled.
			if(blinkTimer != null) {
				blinkTimer.cancel();
				blinkTimer = null;
			}
		}
	}

	/**
	 * true shows the lift-up mask and hides the instruction background; false does the reverse.
	 * Ignored after a successful capture.
	 */
	public void updateMask(boolean bool) {
		if(isCapturedSuccess) return;

		if(bool) {
			livenessMask.setVisibility(View.VISIBLE);
			maskLayout.setVisibility(View.VISIBLE);
			instrBg.setVisibility(View.GONE);
		} else {
			livenessMask.setVisibility(View.INVISIBLE);
			maskLayout.setVisibility(View.GONE);
			instrBg.setVisibility(View.VISIBLE);
		}

	}
    /**
     * Bootstrap gets the event first; normal dispatch runs only when it returns false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = Bootstrap.handleDispatchTouch(ev);
        return !result ? super.dispatchTouchEvent(ev): result;
    }

    /**
     * Same rule as dispatchTouchEvent: the default handling runs only when Bootstrap does not
     * consume the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = Bootstrap.handleTouch(event);
        return !result ? super.onTouchEvent(event): result;
    }
}
