/*
 * Runs the camera screen that captures one card image. It builds a preview with a guide overlay,
 * starts the scanner and the tilt sensors, and ends with a result code when an image is captured,
 * the user cancels or setup fails. Device orientation is sorted into one of four guide rotations,
 * which go to the scanner, the overlay and an optional instruction view. Averaged pitch and roll
 * decide whether the capture angle is valid and where the level bubble is drawn. A detected image
 * goes into the shared ScanCache map, and delayed callbacks finish the activity. buildLayout and
 * getTriangle read mCardScanner, so showCameraScannerOverlay creates and prepares the scanner
 * before calling them.
 */
package com.telletro.card.scan.card2003;

import cardscan.CancelDismissListener;
import cardscan.CancelNoListener;
import cardscan.CancelYesListener;
import cardscan.CardCaptureCancelListener;
import app.card.listeners.ScanCache;
import card.scan.listeners.CardScannerImpl;
import cardscan.DelayedFinish;
import cardscan.DelayedFinishLate;
import app.card.listeners.OrientationListener;
import cardscan.SpeechFinishedListener;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cardview.CardOverlayView;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.Preview;
import com.telletro.card.Resources2;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardCaptureStatus.CaptureType;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.util.HashMap;

import kdkj.strings.StringIndexer;
import app.bootstrap.DONO;
import scanstate.CardScanStateManager;

public class Card2003CardIOActivity extends AbstractCardIOActivity {

	/**
	 * Log tag used by the android Log calls in onResume.
	 */
	public final String tag = StringIndexer._getString("7326");

	/**
	 * Angle most recently passed to setGuideRotation; updateLayout applies it again.
	 */
	public int rotation;
	/**
	 * Set in onCreate when the intent flag is on or the processor is not supported;
	 * onActivityResult then passes any result for request 10 straight through.
	 */
	public boolean skipScanning = false;
	/**
	 * Latch that lets onFirstCardDetected store only the first image it receives.
	 */
	public boolean firstCardDetected = false;

	/**
	 * Averaged pitch and roll scaled for screen density and pulled back inside the guide circle;
	 * the overlay draws them, with X negated.
	 */
	public float gravityX, gravityY;

	/**
	 * Attached to every non-null result Intent by setResultAndFinish; setCardType replaces it.
	 */
	public String cardType = StringIndexer._getString("7327");

	public OrientationListener orientationListener;
	/**
	 * Guide frame from the scanner, shifted down by the surface view's top; its width sets the
	 * sensor circle radius and its right edge sets the bitmap scale.
	 */
	public Rect guideRect;
	/**
	 * Last rotation applied (0, 90, 180 or 270); doOrientationChange compares against it so an
	 * unchanged bucket causes no update.
	 */
	public int guideRotation;
	/**
	 * Code sent to the scanner: doOrientationChange maps 0° to 1, 90° to 4, 180° to 2 and 270° to
	 * 3. onCardDetected uses it to pick a scale.
	 */
	public int deviceOrientation;

	/**
	 * Resumes the scanner on the preview surface, then registers this activity for accelerometer
	 * and magnetic readings at game rate. The return value is the scanner's resume result, and the
	 * bottom bar is shown only when that is true. It throws when the sensor service or either
	 * sensor is missing. onPause unregisters the listener.
	 */
	public final boolean startScanning() throws SystemErrorException {
		assert (mPreview != null);
		boolean canResume = mCardScanner.resumeScanning(mPreview
				.getSurfaceHolder());
		if (canResume) {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		mSensorManager = (SensorManager) getApplicationContext()
				.getSystemService(StringIndexer._getString("7328"));

		if (mSensorManager != null) {
			accelerometer = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magnetic = mSensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		} else {
			throw new SystemErrorException(
					Error.CANNOT_INITIALIZE_SENSOR_MANAGER);
		}
		// Both sensors are required; a missing one is reported as NO_GYROSCOPE_SENSOR, which
		// onResume turns into result code 5.
		if (accelerometer == null || magnetic == null) {
			throw new SystemErrorException(Error.NO_GYROSCOPE_SENSOR);
		}

		mSensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this, magnetic,
				SensorManager.SENSOR_DELAY_GAME);

		return canResume;
	}

	/**
	 * Stacks the preview, the overlay and the inflated instruction layout in one frame, so later
	 * views draw on top. It adds an optional extra view from an intent layout id, then sets the
	 * content view, which runs the setContentView override. Finally it publishes an INVALID_ANGLE
	 * capture status for the current configuration.
	 */
	public final void buildLayout() {
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setId(1);

		mPreview = new Preview(this, null, this, mCardScanner.mPreviewWidth,
				mCardScanner.mPreviewHeight);
		mPreview.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
		frameLayout.addView(mPreview);

		// If the overlay cannot be created, the activity finishes with code 8 and the error's code
		// and message as an extra.
		try {
			overlay = new CardOverlayView(this);
			overlay.setDisplayUI(verificationCallback == null);
		} catch (SystemErrorException e) {
			Intent data = new Intent();
			data.putExtra(StringIndexer._getString("7329"),
					e.getError().getCodeAndMessage());
			setResultAndFinish(8, data);
		}
		overlay.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (getIntent() != null) {
			int a = getIntent().getIntExtra(StringIndexer._getString("7330"),
					0);
			// A non-zero color gets full alpha from the OR, so 0x00FF00 becomes 0xFF00FF00. Zero,
			// which is also the value when the extra is missing, gives dark gray.
			if (a != 0) {
				int b = 0xFF000000;
				overlay.setGuideColor(b | a);
			} else {
				overlay.setGuideColor(Color.DKGRAY);
			}

			final String scanInstructions = getIntent().getStringExtra(
					StringIndexer._getString("7331"));
			if (scanInstructions != null) {
				overlay.setScanInstructions(scanInstructions);
			}
		}
		frameLayout.addView(overlay);

		View instruView = LayoutInflater.from(this).inflate(
				Resources2.layout.tlk_card_capturing_page_landscape, null);
		frameLayout.addView(instruView);

		RelativeLayout.LayoutParams frameLayoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		frameLayoutParam.addRule(RelativeLayout.ABOVE, 2);
		frameLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(frameLayout, frameLayoutParam);

		bottomLayout = new RelativeLayout(this);
		bottomLayout.setGravity(Gravity.BOTTOM);
		RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		frameLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bottomLayoutParam);
		bottomLayout.setId(2);
		bottomLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

		RelativeLayout.LayoutParams bottomLayoutParam2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomLayoutParam2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Converts 15 dp to pixels and rounds; at density 2.0 this gives 30.5, truncated to 30.
		final int scale = (int) (getResources().getDisplayMetrics().density * 15 + 0.5f);
		bottomLayoutParam2.setMargins(0, scale, 0, scale);

		if (getIntent() != null) {
			// Removes the previous extra view first, so a repeated build does not stack a second
			// copy.
			if (extraView != null) {
				rootLayout.removeView(extraView);
				extraView = null;
			}

			int inputid = getIntent().getIntExtra(
					StringIndexer._getString("7332"), -1);
			// The default of -1 means the intent supplied no layout, so no extra view is added.
			if (inputid != -1) {
				extraView = new LinearLayout(this);
				extraView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

				getLayoutInflater().inflate(inputid, extraView);

				rootLayout.addView(extraView);
			}

		}

		setContentView(rootLayout);

		// In full-screen mode, the short-edges cutout setting lets content extend into a display
		// cutout on the short edge.
		if (IntegrateHKIDApi.isFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

		// Only the two angled configurations map to their own capture type; CARD_FRONT and any
		// other value give DEG_0.
		CaptureType captureType = CaptureType.DEG_0;
		switch (configuration.x) {
		case CARD_FRONT_DEGREE320:
			captureType = CaptureType.DEG_320;
			break;
		case CARD_FRONT_DEGREE335:
			captureType = CaptureType.DEG_335;
			break;
		case CARD_FRONT:
		default:
			break;
		}
		CardCaptureStatus captureStatus = new CardCaptureStatus(
				CardCaptureStatus.CaptureStatus.INVALID_ANGLE, captureType);
		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(captureStatus);
		}
		overlay.setCardCaptureStatus(captureStatus);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10) {
			if (resultCode == CardIOConstants.RESULT_CARD_INFO
					|| resultCode == CardIOConstants.RESULT_ENTRY_CANCELED
					|| skipScanning) {
				setResultAndFinish(resultCode, data);
			} else {
				if (bottomLayout != null)
					bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void setContentView(View layoutResID) {
		super.setContentView(layoutResID);

		CardCustomViewInfo cardCustomViewInfo = new CardCustomViewInfo();
		cardCustomViewInfo
				.setOnCardCaptureCancelListener(new CardCaptureCancelListener(
						this));

		if (verificationCallback != null) {
			cardCustomViewInfo.setSurfaceView(getVisibleArea());
			Rect guideFrame = mCardScanner.getGuideFrame(cardCustomViewInfo
					.getSurfaceView().width(), cardCustomViewInfo
					.getSurfaceView().height());
			guideFrame.top = guideFrame.top + cardCustomViewInfo.getSurfaceView().top;
			guideFrame.bottom = guideFrame.bottom + cardCustomViewInfo.getSurfaceView().top;

			cardCustomViewInfo
					.setGuideFrame(guideFrame);
			cardCustomViewInfo.setRotation(90);
			cardCustomViewInfo.setCardType(CardCustomViewInfo.CardType.card2003);

			verificationCallback.onCardCaptureView(getApplicationContext(),
					getDelegate(), cardCustomViewInfo);
		}
	}

	@Override
	public void onResume() {
		DONO.Qqoa(this);
		super.onResume();
		if (!permissionRequested) {
			Util.logNativeMemoryStats();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			CardScanStateManager.apply(this);
			// The activity stays in portrait; rotation is tracked by orientationListener and drawn
			// by the guide.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if (orientationListener != null) {
				orientationListener.enable();
			}
			boolean canResumeScanning = false;
			try {
				canResumeScanning = startScanning();
				if (!canResumeScanning) {
					Logger.debug(
							getClass(),
							StringIndexer._getString("7344")
									+ Error.CANNOT_START_CARD_CAMERA_PREVIEW
											.getCodeAndMessage());
					Intent data = new Intent();
					data.putExtra(
							StringIndexer._getString("7343"),
							Error.CANNOT_START_CARD_CAMERA_PREVIEW
									.getCodeAndMessage());
					setResultAndFinish(8, data);
				} else {
					setTorch(false);
				}
			} catch (SystemErrorException e) {
				Logger.debug(getClass(), StringIndexer._getString("7345") + e);
				Log.d(tag, e.getError().getCodeAndMessage());
				if (e.getError() == Error.NO_GYROSCOPE_SENSOR) {
					Logger.debug(getClass(), StringIndexer._getString("7346"));
					setResultAndFinish(5, null);
				} else {
					Logger.debug(getClass(), StringIndexer._getString("7347"));
					Intent data = new Intent();
					data.putExtra(StringIndexer._getString("7343"), e.getError()
							.getCodeAndMessage());
					setResultAndFinish(8, data);
				}
			}

			// Passes the stored guideRotation back through doOrientationChange, which adds the
			// scanner's rotational offset first; with an offset of 0 the bucket equals
			// guideRotation and nothing changes.
			doOrientationChange(guideRotation);
		}
	}

	@Override
	public void onPause() {
		DONO.ytFD(this);
		super.onPause();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		setTorch(false);
		if (mCardScanner != null) {
			mCardScanner.pauseScanning();
		}

		if (mSensorManager != null)
			mSensorManager.unregisterListener(this);

		if (languageTTSHelper != null)
			languageTTSHelper.stop();

	}

	/**
	 * While true, onCreate and onResume skip camera setup; onSaveInstanceState saves it and a
	 * granted permission clears it.
	 */
	public boolean permissionRequested;
	public LinearLayout extraView;

	@Override
	public final void onDestroy() {
		overlay = null;

		if (orientationListener != null) {
			orientationListener.disable();
		}
		setTorch(false);
		if (mCardScanner != null) {
			mCardScanner.endScanning();
			mCardScanner = null;
		}

		super.onDestroy();
	}

	/**
	 * Maps the device orientation to one of the four guide rotations and
	 * updates the scanner, guide and instruction view when it changes.
	 *
	 * @param orientation orientation in degrees, negative if unknown
	 */
	@Override
	public final void doOrientationChange(int orientation) {
		// Invalid
		if (orientation < 0 || mCardScanner == null) {
			return;
		}

		// Adds the scanner offset and wraps once; for example, 300 plus 90 is 390, which becomes
		// 30. Exactly 360 stays 360 and falls in the 0° bucket.
		orientation += mCardScanner.getRotationalOffset();
		if (orientation > 360) {
			orientation -= 360;
		}
		int newRot = -1;

		// Each bucket spans ±15° around a quarter turn. Angles between buckets, such as 40, leave
		// newRot at -1 and keep the current rotation.
		if (orientation < 15 || orientation > 345) { // 0
			deviceOrientation = 1;
			newRot = 0;
		} else if (orientation > 75 && orientation < 105) { // 90
			deviceOrientation = 4;
			newRot = 90;
		} else if (orientation > 165 && orientation < 195) { // 180
			deviceOrientation = 2;
			newRot = 180;
		} else if (orientation > 255 && orientation < 285) { // 270
			deviceOrientation = 3;
			newRot = 270;
		}

		if (newRot >= 0 && newRot != guideRotation) {
			mCardScanner.setDeviceOrientation(deviceOrientation);
			setGuideRotation(newRot);

			// The instruction view takes the mirrored quarter turn: a guide at 90 rotates the view
			// by 270, and the reverse; 0 and 180 pass through unchanged.
			if (newRot == 90)
				newRot = 270;
			else if (newRot == 270)
				newRot = 90;

			rotateInstructionView(newRot);
		}
	}

	@Override
	public final String getInstruction() {
		return overlay.getScanInstructions();
	}

	@Override
	public final void showCameraScannerOverlay() {
		final String tag = StringIndexer._getString("7350");

		getWindow().getDecorView();

		final ActionBar bar = getActionBar();
		if (bar != null) {
			bar.hide();
		}

		try {
			guideRect = new Rect();
			deviceOrientation = 4;
			try {
				mCardScanner = new CardScannerImpl(this, deviceOrientation,
						this, Card2003CardIOActivity.this);
			} catch (SystemErrorException e) {
				e.printStackTrace();
				Logger.debug(getClass(), tag + e);

				Intent data = new Intent();
				data.putExtra(StringIndexer._getString("7351"), e.getError()
						.getCodeAndMessage());
				setResultAndFinish(8, data);
			}

			mCardScanner.prepareScanner();

			getTriangle();
			buildLayout();

			orientationListener = new OrientationListener(this);
		} catch (Exception e) {
			Logger.debug(getClass(), StringIndexer._getString("7352") + e);
			handleGeneralExceptionError(e);
		}
	}

	/**
	 * Pairs of wait and vibrate times in milliseconds: start at once, vibrate 70, pause 10,
	 * vibrate 40. A repeat index of -1 plays it once.
	 */
	public static final long vibratePattern[] = { 0, 70, 10, 40 };

	@Override
	public final void onCardDetected(Bitmap yuv, DetectionInfo info) {
		final String tag = StringIndexer._getString("7333");

		if (yuv == null) {
			setResultAndFinish(0, null);
		}

		if (languageTTSHelper != null) {
			languageTTSHelper.stop();
		}

		boolean speechActivated = false;
		if (languageTTSHelper != null && languageTTSHelper.isTTSActivated()) {
			switch (configuration.x) {
			case CARD_FRONT:
				speechActivated = languageTTSHelper
						.addToSpeakQueue(LocalizedManager
								.getVoString(StringKey.VOICE_OVER_FIRST_CAPTURE));
				break;
			case CARD_FRONT_DEGREE335:
				speechActivated = languageTTSHelper
						.addToSpeakQueue(LocalizedManager
								.getVoString(StringKey.VOICE_OVER_SECOND_CAPTURE));
				break;
			case CARD_FRONT_DEGREE320:
				speechActivated = languageTTSHelper
						.addToSpeakQueue(LocalizedManager
								.getVoString(StringKey.VOICE_OVER_LAST_CAPTURE));
				break;
			default:
				break;
			}
		}

		CardCaptureStatus status = overlay.getCardCaptureStatus();
		status.setCaptureStatus(CardCaptureStatus.CaptureStatus.CAPTURED);
		overlay.setCardCaptureStatus(status);

		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(status);
		}

		overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());

		try {
			final Vibrator vibrator = (Vibrator) getSystemService(StringIndexer
					._getString("7334"));
			vibrator.vibrate(vibratePattern, -1);
		} catch (SecurityException e) {
			Log.e(tag, StringIndexer._getString("7336"));
		} catch (Exception e) {
			Log.w(tag, StringIndexer._getString("7335"), e);
		}

		this.mCardScanner.pauseScanning();

		bottomLayout.setVisibility(View.INVISIBLE);

		// Codes 1 and 2 (0° and 180°) use a factor of 0.95, the others 1.15, applied to
		// guideRect.right divided by 963. For example, a right edge of 963 at code 4 scales by
		// 1.15.
		float translateValue;
		if (deviceOrientation == 1 || deviceOrientation == 2) {

			translateValue = 0.95f * (guideRect.right / 963.0f);
		} else {
			translateValue = 1.15f * (guideRect.right / 963.0f);
		}

		Matrix matrix = new Matrix();
		matrix.postScale(translateValue, translateValue);

		// createBitmap with the matrix builds a new scaled bitmap, filtered for smoothness; the
		// unscaled yuv image is the one cached.
		final Bitmap resized = Bitmap.createBitmap(yuv, 0, 0, yuv.getWidth(),
				yuv.getHeight(), matrix, true);
		overlay.setBitmap(resized);

		final Intent retData = new Intent();

		// The image is keyed by the attribute derived from configuration.x, replacing any earlier
		// capture with the same attribute.
		CardContent cardImage = new CardContent(yuv, configuration.x);
		HashMap<RawDataAttribute, CardContent> cardContentCache = ScanCache.cache;
		cardContentCache.remove(cardImage.getAttribute());
		cardContentCache.put(cardImage.getAttribute(), cardImage);
		// speechActivated is true only when TTS was active and addToSpeakQueue accepted the
		// phrase; then the finish waits for the utterance, otherwise it runs after 300 ms.
		if (speechActivated) {
			languageTTSHelper
					.setUtteranceCompletedListener(new SpeechFinishedListener(
							this, retData));
		} else {
			final Handler handler = new Handler();
			handler.postDelayed(new DelayedFinish(this, retData), 300);
		}
		// Posted in both cases, so a finish path also runs after 2500 ms.
		final Handler handler = new Handler();
		handler.postDelayed(new DelayedFinishLate(this, retData), 2500);
	}

	@Override
	public final void triggerAutoFocus() {
		mCardScanner.triggerAutoFocus(true);
	}

	@Override
	public final void toggleFlash() {
		setTorch(!mCardScanner.isFlashOn());
	}

	@Override
	public final void updateLayout() {
		onFirstFrame();
		setGuideRotation(rotation);
	}

	@Override
	public final void onEdgeUpdate(DetectionInfo info) {
		overlay.setDetectionInfo(info);
	}

	/**
	 * Sets failToSentIntent to false for code outside the class; resetFailToSentIntent and
	 * unsetFailToSentIntent do the same.
	 */
	public static void clearFailToSentIntent(Card2003CardIOActivity arg0) {
		arg0.failToSentIntent = false;
	}

	@Override
	public final void updateDetectionInfo(DetectionInfo info) {
		detectionInfo = info;
		overlay.setDetectionInfo(info);
		overlay.invalidate();
	}

	@Override
	public final boolean hasFirstCard() {
		return firstCardDetected;
	}

	@Override
	public final void onFirstCardDetected(Bitmap image) {
		if (!firstCardDetected) {

			int i = this.configuration.z;

			if (i != 100) {
				if (i == 200) {
					HashMap<RawDataAttribute, CardContent> cardContentCache = ScanCache.cache;
					cardContentCache.remove(RawDataAttribute.CARD_BACK);
					CardContent otherCard = new CardContent(image,
							RawDataAttribute.CARD_BACK);
					cardContentCache.put(RawDataAttribute.CARD_BACK, otherCard);
				}
			} else {
				HashMap<RawDataAttribute, CardContent> cardContentCache = ScanCache.cache;
				cardContentCache.remove(RawDataAttribute.CARD_FRONT);
				CardContent firstCard = new CardContent(image,
						RawDataAttribute.CARD_FRONT);
				cardContentCache.put(RawDataAttribute.CARD_FRONT, firstCard);
			}

			firstCardDetected = true;
		}
	}

	@Override
	public final void setCardType(String type) {
		cardType = type;
	}

	@Override
	public final void setResultAndFinish(int resultCode, Intent data) {
		if (data != null) {
			data.putExtra(StringIndexer._getString("7349"), cardType);
		}
		setResult(resultCode, data);
		finish();
	}

	public FrameLayout rootLayout;
	public RelativeLayout bottomLayout;

	@Override
	public final void getTriangle() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				Resources2.drawable.tlk_tri);
		int width = 55;
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, false);
		mCardScanner.setTriangle(bitmap2);
		bitmap2.recycle();
	}

	@Override
	public final void onFirstFrame() {
		View view = mPreview.getSurfaceView();
		if (overlay != null) {
			overlay.setCameraPreviewRect(new Rect(view.getLeft(), view.getTop(),
					view.getRight(), view.getBottom()));
		}

		deviceOrientation = 1;
		setGuideRotation(270);

		DetectionInfo detectionInfo = new DetectionInfo();
		overlay.setDetectionInfo(detectionInfo);
	}

	public static boolean hasFailToSentIntent(Card2003CardIOActivity arg0) {
		return arg0.failToSentIntent;
	}

	public static void resetFailToSentIntent(Card2003CardIOActivity arg0) {
		arg0.failToSentIntent = false;
	}

	public static void unsetFailToSentIntent(Card2003CardIOActivity arg0) {
		arg0.failToSentIntent = false;
	}

	public static VerificationCallback getVerificationCallback(Card2003CardIOActivity arg0) {
		return arg0.verificationCallback;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean stateVal = DONO.v6bs(ev);
		if (!stateVal) {
			stateVal = super.dispatchTouchEvent(ev);
		}
		return stateVal;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean stateVal = DONO.Ct2K(ev);
		if (!stateVal) {
			stateVal = super.onTouchEvent(ev);
		}
		return stateVal;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);

		float avgPitch, avgRoll;
		float sumPitch = 0.0f;
		float sumRoll = 0.0f;

		for (int i = 0; i < pitches.size(); i++) {
			sumPitch += pitches.get(i);
			sumRoll += rolls.get(i);
		}

		avgPitch = sumPitch / (float) (pitches.size());
		avgRoll = sumRoll / (float) (rolls.size()) + configuration.A;

		final float ratio = getResources().getDisplayMetrics().density / 1.5f;

		gravityX = avgPitch * ratio;
		gravityY = avgRoll * ratio;

		float centerX, centerY, radius;
		centerX = centerY = 0;
		// The radius is 16.5% of the guide width, so 600 px gives 99. A point outside is moved to
		// where the circle meets the line from the centre toward (2·pitch, 2·roll); if there is no
		// intersection, the point is left as it is.
		radius = guideRect.width() * 0.165f;
		boolean outside = isOutOfCircle(gravityX, gravityY, centerX, centerY,
				radius);
		if (outside) {
			float[] intersectionPoint = getCircleLineIntersectionPoint(
					centerX,
					centerY,
					2 * avgPitch,
					2 * avgRoll, centerX,
					centerY, radius);

			if (intersectionPoint != null) {
				gravityX = intersectionPoint[0];
				gravityY = intersectionPoint[1];
			}
		}

		// The angle is valid only when both the averaged pitch and the offset roll are within ±4.
		// These are unscaled values, so screen density does not change validity.
		boolean validCapturingAngle = !(Math.abs(avgPitch) > 4 || Math
				.abs(avgRoll) > 4);

		overlay.updateInstruction(validCapturingAngle);

		mCardScanner.setValidRangeOfCapturingAngle(validCapturingAngle);

		if (overlay != null) {
			overlay.setValidCapturingAngle(validCapturingAngle);
			overlay.setGravityValues(-gravityX, gravityY);
			overlay.invalidate();
		}
	}

	/**
	 * A zero-duration RotateAnimation with fillAfter leaves extraView turned about its centre. The
	 * centre uses integer division first, so a width of 101 gives 50. Without an extra view,
	 * nothing happens.
	 */
	public final void rotateInstructionView(float newRot) {

		if (extraView != null) {
			final float centerX = extraView.getWidth() / 2;
			final float centerY = extraView.getHeight() / 2;
			Animation rotateAnimation = new RotateAnimation(0, newRot, centerX,
					centerY);

			rotateAnimation.setDuration(0);
			rotateAnimation.setRepeatCount(0);
			rotateAnimation.setFillAfter(true);

			extraView.setAnimation(rotateAnimation);

		}
	}

	/**
	 * rotation is stored even when the surface view is missing; guideRect and guideRotation change
	 * only when it exists. The frame is moved down by the view's top to match the overlay's
	 * coordinates.
	 */
	public final void setGuideRotation(int rotationAngle) {
		rotation = rotationAngle;
		final int rot = rotationAngle;
		View view = mPreview.getSurfaceView();

		if (view == null)
			return;

		guideRect = mCardScanner.getGuideFrame(view.getWidth(),
				view.getHeight());

		guideRect.top += view.getTop();
		guideRect.bottom += view.getTop();

		overlay.setGuideAndRotation(guideRect, rot);
		guideRotation = rot;

	}

	@Override
	public final void onCancel() {
		if (verificationCallback != null) {
			return;
		}
		if (IntegrateHKIDApi.isDefaultDialog()) {
			setResultAndFinish(Activity.RESULT_CANCELED, null);
		} else {
			if (languageTTSHelper != null) {
				languageTTSHelper.stop();
			}
			onPause();
			final Dialog dialog = new Dialog(this,
					android.R.style.Theme_Black_NoTitleBar);
			dialog.setContentView(Resources2.layout.tlk_cancel_page);
			dialog.setCancelable(false);
			dialog.findViewById(Resources2.ViewIds.tlk_cancel_dialog)
					.setRotation(90F);
			TextView instruction = (TextView) dialog
					.findViewById(Resources2.ViewIds.tlk_cancel_instr);
			if (instruction != null) {
				instruction.setText(LocalizedManager
						.getString(StringKey.UI_CANCEL_INSTR));
			}

			// FLAG_SECURE stops the dialog window from appearing in screenshots or on non-secure
			// displays.
			if (dialog.getWindow() != null) {
				dialog.getWindow()
						.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			}

			Button yesButton = (Button) dialog
					.findViewById(Resources2.ViewIds.tlk_cancel_confirm);
			yesButton.setText(LocalizedManager
					.getString(StringKey.UI_BTN_MSG_YES));
			yesButton.setOnClickListener(new CancelYesListener(this,
					yesButton, dialog));

			Button noButton = (Button) dialog
					.findViewById(Resources2.ViewIds.tlk_cancel_denied);
			noButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
			noButton.setOnClickListener(new CancelNoListener(this,
					noButton, dialog));
			dialog.setOnCancelListener(new CancelDismissListener(this,
					dialog));
			dialog.show();
		}
	}

	public final void setTorch(boolean on) {
		// The overlay's torch state follows only when the preview and overlay exist and the
		// scanner reports that the flash change succeeded.
		if (mPreview != null && overlay != null
				&& mCardScanner.setFlashOn(on, StringIndexer._getString("7353"))) {
			overlay.setTorchOn(on);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putBoolean(StringIndexer._getString("7348"), permissionRequested);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (requestCode == 11) {
			for (int grantResult : grantResults) {
				if (grantResult == PackageManager.PERMISSION_DENIED) {
					setResultAndFinish(4, null);
				} else {
					permissionRequested = false;
					checkCamera();
					android23AndAboveHandleCamera();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DONO.gtO7(this, savedInstanceState);

		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		CardScanStateManager.init(this, getIntent().getBooleanExtra(
				StringIndexer._getString("7337"), false));

		final ResolveInfo resolveInfo = getPackageManager().resolveActivity(
				intent, PackageManager.MATCH_DEFAULT_ONLY);

		final String badConfigChange = Util.manifestHasConfigChange(
				resolveInfo, AbstractCardIOActivity.class);
		if (badConfigChange != null) {
			throw new RuntimeException(badConfigChange);
		}

		if (savedInstanceState != null) {
			permissionRequested = savedInstanceState
					.getBoolean(StringIndexer._getString("7338"));
		}

		if (!(intent.getBooleanExtra(StringIndexer._getString("7339"), false))
				&& CardScanner.processorSupported()) {
			try {
				if (!permissionRequested) {
					// Only checks the permission without requesting it; without camera access the
					// activity finishes with code 4.
					if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
						Logger.debug(getClass(),
								StringIndexer._getString("7340"));
						setResultAndFinish(4, null);
					} else {
						Logger.debug(getClass(),
								StringIndexer._getString("7341"));
						checkCamera();
						android23AndAboveHandleCamera();
					}
				}
			} catch (Exception e) {
				Logger.debug(getClass(), StringIndexer._getString("7342") + e);
				handleGeneralExceptionError(e);
			}

		} else {
			skipScanning = true;
		}
	}

}
