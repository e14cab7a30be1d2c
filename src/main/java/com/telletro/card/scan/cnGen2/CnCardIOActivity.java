/*
 * Runs a camera capture screen for one side of a card and returns the outcome through the activity
 * result. onCreate reads a CaptureConfig from the launching intent, checks camera permission and
 * starts camera setup; showCameraScannerOverlay builds the scanner and then the preview and
 * overlay view tree, and onResume restarts scanning and the accelerometer and magnetic sensors
 * that onPause releases. Orientation, sensor and detection callbacks keep the overlay, guideFrame,
 * rotation and orientation fields in step with mCardScanner. onCardDetected stores the captured
 * image in CardContentStore.entries under its side and schedules the result through delayed
 * runnables. Setup failures finish with result 8 and a code-and-message extra, 5 when the sensors
 * are missing and 4 when camera permission is denied.
 */
package com.telletro.card.scan.cnGen2;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.Preview;
import com.telletro.card.Resources2;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import app.cardscan.listeners.CardIoCaptureCancelListener;
import cardscan.CardIoScanner;
import app.cardscan.listeners.CardIoSpeechResultListener;
import app.cardscan.listeners.CardIoTimeoutTimer;
import cardscan.CardContentStore;
import app.cardscan.listeners.DeviceOrientationListener;
import app.cardscan.listeners.SpeakSuccessRunnable;
import app.cardscan.listeners.VoiceOverResultRunnable;

import app.card.overlay.CnidOverlayView;

import config.CaptureConfig;
import scanstate.CardScanStateManager;

import kdkj.strings.StringIndexer;
import app.bootstrap.LifecycleHooks;

public class CnCardIOActivity extends AbstractCardIOActivity {
	public final String tag = getClass().getSimpleName();
	/**
	 * Follows the Vibrator pattern format of a start delay and then alternating on and off times
	 * in milliseconds: wait 0, buzz 70, pause 10, buzz 40, played once because onCardDetected
	 * passes a repeat index of -1.
	 */
	public static final long[] vibratePattern = new long[] { 0, 70, 10, 40 };

	/**
	 * Copied from the capture configuration in onCreate; onFirstCardDetected only acts on the
	 * values 200 and 700.
	 */
	public int captureMode;
	public RawDataAttribute captureAttribute;
	public CountDownTimer timeoutTimer;
	public FrameLayout rootLayout;
	public DeviceOrientationListener orientationListener;
	public LinearLayout rotatableLayout;
	/**
	 * Guide rectangle in overlay coordinates: the scanner's frame shifted down by the surface
	 * view's top. Its width sets the tilt-ball radius in onSensorChanged, and its right edge sets
	 * the preview scale in onCardDetected.
	 */
	public Rect guideFrame;
	/**
	 * Last rotation applied by updateGuideFrame, in degrees (0, 90, 180 or 270);
	 * doOrientationChange only acts when a new band differs from it.
	 */
	public int rotation;
	/**
	 * Orientation code passed to the scanner: 1 normal, 2 upside down, 3 landscape left, 4
	 * landscape right. onCardDetected treats 1 and 2 as portrait.
	 */
	public int orientation;
	/**
	 * Averaged tilt values scaled by screen density and kept inside the guide circle; the overlay
	 * draws them as a ball, with X negated.
	 */
	public float gravityX;
	public float gravityY;

	/**
	 * pendingRotation keeps the last rotation requested of updateGuideFrame, even when the surface
	 * view is not ready. angleThreshold comes from the configuration and bounds both tilt axes in
	 * onSensorChanged.
	 */
	public int pendingRotation, angleThreshold = 0;
	public RelativeLayout bottomLayout;

	/**
	 * processorUnsupported makes onActivityResult pass any request-10 result through;
	 * firstCardDetected makes onFirstCardDetected store only once; frontCaptureFirst is passed to
	 * the CardIoScanner constructor.
	 */
	public boolean processorUnsupported = false, firstCardDetected = false, frontCaptureFirst = false;

	// Accessors for the helper classes outside this package
	public static CardScanner getCardScanner(CnCardIOActivity activity) {
		return activity.mCardScanner;
	}

	public static VerificationCallback getVerificationCallback(CnCardIOActivity activity) {
		return activity.verificationCallback;
	}

	public static CaptureConfig getConfiguration(CnCardIOActivity activity) {
		return activity.configuration;
	}

	/**
	 * Intentionally empty; the card type for this screen is fixed in setContentView.
	 */
	@Override
	public final void setCardType(String cardType) {

	}

	@Override
	public final void setResultAndFinish(int result, Intent scanResult) {
		setResult(result, scanResult);
		finish();
	}

	@Override
	public final void onTtsInitSuccess() {
		super.onTtsInitSuccess();
		// Skips the voice prompt once finishing has started, for example after a configuration
		// error in onCreate. Only the plain front and back sides get a spoken prompt; the flash
		// variants stay silent.
		if (!isFinishing()) {
			setVoLanguage();
			switch (configuration.attribute) {
			case CARD_FRONT:
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_CNID_FRONT_CARD));
				break;
			case CARD_BACK:
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_CNID_BACK_CARD));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void doOrientationChange(int orientation) {
		if (orientation < 0 || mCardScanner == null) {
			return;
		}
		// Adds the scanner's rotational offset, with one wrap past 360. Example: a raw reading of
		// 350 plus an offset of 90 gives 440, then 80, which falls in the landscape-right band and
		// gives rotation 90.
		int fxoRotation = mCardScanner.getRotationalOffset();
		orientation = orientation + fxoRotation;
		if (orientation > 360) {
			orientation -= 360;
		}
		int newRotation = -1;

		// Each band spans 30 degrees around a right angle. Readings in the gaps between bands
		// leave newRotation at -1, so the current layout is kept until the device is clearly
		// turned.
		if (orientation < 15 || orientation > 345) {
			this.orientation = 1; // normal
			newRotation = 0;
		} else if (orientation > 75 && orientation < 105) {
			this.orientation = 4; // landscape right
			newRotation = 90;
		} else if (orientation > 165 && orientation < 195) {
			this.orientation = 2; // upside down
			newRotation = 180;
		} else if (orientation > 255 && orientation < 285) {
			this.orientation = 3; // landscape left
			newRotation = 270;
		}
		// Acts only when a band matched and its rotation differs from the one already applied, so
		// repeated readings in one band do no work.
		if (newRotation >= 0 && newRotation != this.rotation) {
			mCardScanner.setDeviceOrientation(this.orientation);
			updateGuideFrame(newRotation);
			// The custom layout turns the opposite way for the side positions: 90 becomes 270 and
			// 270 becomes 90, while 0 and 180 pass through unchanged.
			rotateLayout(newRotation == 90 ? 270 : (newRotation == 270 ? 90 : newRotation));
		}
	}

	@Override
	public final String getInstruction() {
		return overlay.getScanInstructions();
	}

	@Override
	public final void getTriangle() {
		// Scales the triangle bitmap to a width of 55 pixels while keeping its aspect ratio, using
		// integer arithmetic; a 110x80 source gives 55x40. The scaled bitmap is then handed to the
		// scanner.
		Bitmap bTri = BitmapFactory.decodeResource(getResources(), Resources2.drawable.tlk_tri);
		int nTriWidth = 55;
		int nTriHeight = (int) (bTri.getHeight() * nTriWidth / bTri.getWidth());

		bTri = Bitmap.createScaledBitmap(bTri, nTriWidth, nTriHeight, false);
		mCardScanner.setTriangle(bTri);
		bTri.recycle();
	}

	public final void createContentLayout() {
		// Builds the view tree: a black root holding a frame with the camera preview, the overlay
		// and the inflated capture page, then an optional custom layout from the intent. Needs
		// mCardScanner to exist, because the preview size comes from it.
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Extra horizontal padding on foldable devices
		if (isFolddev)
			rootLayout.setPadding(150, 0, 50, 0);

		FrameLayout layout = new FrameLayout(this);
		// Ids 1 and 2 tag the preview frame and bottomLayout; the ABOVE rule below refers to id 2.
		layout.setId(1);
		mPreview = new Preview(this, null, this, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
		mPreview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
		layout.addView(mPreview);

		try {
			overlay = new CnidOverlayView(this);
			// The overlay draws its own UI only when no verification callback is set; otherwise
			// the callback receives the view info in setContentView.
			overlay.setDisplayUI(verificationCallback == null);
			updateCaptureStatus();
		} catch (SystemErrorException e) {
			Intent resultIntent = new Intent();
			Logger.debug(getClass(), StringIndexer._getString("8697") + e);

			String errorMessage = e.getError().getCodeAndMessage();
			resultIntent.putExtra(StringIndexer._getString("8698"), errorMessage);
			setResult(8, resultIntent);
			finish();
		}

		overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		if (getIntent() != null) {
			// An intent colour of 0 counts as unset and gives opaque green. Any other value is
			// forced opaque by OR-ing in the alpha byte, so 0x00336699 becomes 0xff336699.
			int guideColour = getIntent().getIntExtra(StringIndexer._getString("8699"), 0); // 0 is transparent
			if (guideColour != 0) {
				overlay.setGuideColor(0xff000000 | guideColour);
			} else {
				overlay.setGuideColor(0xff00ff00);
			}

			// An optional prompt string from the intent replaces the overlay's default scan
			// instructions.
			String capturingPrompt = getIntent().getStringExtra(StringIndexer._getString("8700"));
			if (capturingPrompt != null) {
				overlay.setScanInstructions(capturingPrompt);
			}
		}
		layout.addView(overlay);

		LayoutInflater inflater = LayoutInflater.from(this);
		layout.addView(inflater.inflate(Resources2.layout.tlk_card_capturing_page_portrait, null));

		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rParams.addRule(RelativeLayout.ABOVE, 2);

		rootLayout.addView(layout, rParams);

		bottomLayout = new RelativeLayout(this);
		bottomLayout.setGravity(Gravity.BOTTOM);

		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		bottomLayout.setLayoutParams(bottomParams);
		bottomLayout.setId(2);
		bottomLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

		RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		marginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		int padDp = 15;
		float density = getResources().getDisplayMetrics().density;

		// Converts 15 dp to pixels, rounding to the nearest pixel: density 1.5 gives 22.5 + 0.5,
		// so 23 px; density 2.0 gives 30 px.
		int padPx = (int) (padDp * density + 0.5f);

		marginParams.setMargins(0, padPx, 0, padPx);

		// Show custom layout
		if (getIntent() != null) {
			// Removes any custom layout added by an earlier call, so repeated calls do not stack
			// copies on the root.
			if (rotatableLayout != null) { // Remove previous one from rootLayout
				rootLayout.removeView(rotatableLayout);
				rotatableLayout = null;
			}
			// A layout resource id of -1 means no custom layout. When one is given, it is inflated
			// into rotatableLayout, which rotateLayout turns to follow the device.
			int resourceID = getIntent().getIntExtra(StringIndexer._getString("8701"), -1);
			if (resourceID != -1) {
				rotatableLayout = new LinearLayout(this);
				rotatableLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				LayoutInflater layoutInflater = getLayoutInflater();
				layoutInflater.inflate(resourceID, rotatableLayout);
				rootLayout.addView(rotatableLayout);
			}
		}

		// The overridden setContentView below also reports the view to the verification callback.
		// The capture status is then pushed again so the callback sees it after the view exists.
		setContentView(rootLayout);
		updateCaptureStatus();
	}

	public final void updateCaptureStatus() {
		// Maps the configured side to a capture type, with any unlisted attribute treated as
		// FRONT. It then publishes a fresh INVALID_ANGLE status to both the callback and the
		// overlay.
		final CardCaptureStatus.CaptureType captureType;
		
		switch (configuration.attribute) {
		case CARD_BACK:
			captureType = CardCaptureStatus.CaptureType.BACK;
			break;

		case CARD_FRONT_FLASH:
			captureType = CardCaptureStatus.CaptureType.FRONT_FLASH;
			break;

		case CARD_BACK_FLASH:
			captureType = CardCaptureStatus.CaptureType.BACK_FLASH;
			break;

		case CARD_FRONT:
		default:
			captureType = CardCaptureStatus.CaptureType.FRONT;
			break;
		}
		
		final CardCaptureStatus captureStatus = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE, captureType);
		
		// update verification callback
		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(captureStatus);
		}
		
		// update capture status to overlay
		overlay.setCardCaptureStatus(captureStatus);
	}

	@Override
	public final void showCameraScannerOverlay() {
		final String tag = StringIndexer._getString("8723");
		// Sets up the scanner before the view tree, because getTriangle and createContentLayout
		// both read mCardScanner. The orientation listener is created last and is only enabled in
		// onResume.
		getWindow().getDecorView();
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.hide();
		}
		try {
			guideFrame = new Rect();

			orientation = 1;

			try {
				// A scanner construction error finishes the activity with result 8 and the error's
				// code and message. Any other exception in this method goes to
				// handleGeneralExceptionError.
				mCardScanner = new CardIoScanner(CnCardIOActivity.this, orientation, CnCardIOActivity.this, frontCaptureFirst);
			} catch (SystemErrorException e) {
				if (IntegrateHKIDApi.getLoggingMode()) {
					e.printStackTrace();
				}
				Logger.debug(getClass(), tag + e);
				Intent resultIntent = new Intent();
				resultIntent.putExtra(StringIndexer._getString("8724"), e.getError().getCodeAndMessage());
				setResult(8, resultIntent);
				finish();
			}
			mCardScanner.prepareScanner();

			getTriangle();

			createContentLayout();

			orientationListener = new DeviceOrientationListener(CnCardIOActivity.this);

		} catch (Exception e) {
			Logger.debug(getClass(), StringIndexer._getString("8725") + e);
			handleGeneralExceptionError(e);
		}
	}

	@Override
	public void onPause() {
		// Undoes onResume: the orientation listener is disabled, the torch turned off, scanning
		// paused, the sensors unregistered and speech stopped.
		LifecycleHooks.detachOnPause(this);
		super.onPause();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		setTorchState(false);
		if (mCardScanner != null) {
			mCardScanner.pauseScanning();
		}
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		if (languageTTSHelper != null)
			languageTTSHelper.stop();
	}

	/** Stops the listeners and releases the card scanner. */
	@Override
	public final void onDestroy() {
		// Clearing the overlay before setTorchState means the guarded flash change there is
		// skipped. The timeout timer is cancelled so it cannot fire after destruction.
		overlay = null;
		if (orientationListener != null) {
			orientationListener.disable();
		}
		setTorchState(false);
		if (mCardScanner != null) {
			mCardScanner.endScanning();
			mCardScanner = null;
		}
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public final void onEdgeUpdate(DetectionInfo detectionInfo) {
		overlay.setDetectionInfo(detectionInfo);
	}

	public final void rotateLayout(float mDegree) {
		if (rotatableLayout != null) {
			// Rotates around the layout's centre. The animation has zero duration and fillAfter
			// set, so the layout jumps to the angle and holds it.
			final float centerX = rotatableLayout.getWidth() / 2;
			final float centerY = rotatableLayout.getHeight() / 2;

			RotateAnimation ra = new RotateAnimation(0, mDegree, centerX, centerY);

			ra.setDuration(0);
			ra.setRepeatCount(0);
			ra.setFillAfter(true);

			rotatableLayout.setAnimation(ra);
		}
	}

	@Override
	public final void updateDetectionInfo(DetectionInfo detectionInfo) {
		Logger.debug(getClass(), StringIndexer._getString("8726") + detectionInfo.detected());
		Logger.debug(getClass(), StringIndexer._getString("8727") + detectionInfo.detected());
		Logger.debug(getClass(), StringIndexer._getString("8728") + detectionInfo.complete);
		// Keeps the latest detection for the activity and redraws the overlay with it.
		this.detectionInfo = detectionInfo;
		overlay.setDetectionInfo(detectionInfo);

		overlay.invalidate();
	}

	@Override
	public final void updateLayout() {
		// onFirstFrame calls updateGuideFrame(0), which also sets pendingRotation to 0, so the
		// next call recomputes the guide frame at rotation 0.
		onFirstFrame();
		updateGuideFrame(pendingRotation);
	}

	public final void updateGuideFrame(int orientation) {
		// Records the request before the null check, so a rotation asked for before the surface
		// exists is kept. The rotation field changes only after a frame is actually computed.
		pendingRotation = orientation;
		View surfaceView = mPreview.getSurfaceView();

		if (surfaceView == null) {
			return;
		}
		
		// The scanner returns the frame in surface coordinates; shifting it by the surface's top
		// aligns it with the overlay. For example, a top of 100 with the surface at 40 becomes
		// 140.
		guideFrame = mCardScanner.getGuideFrame(surfaceView.getWidth(), surfaceView.getHeight());
		guideFrame.top = guideFrame.top + surfaceView.getTop();
		guideFrame.bottom = guideFrame.bottom + surfaceView.getTop();

		overlay.setGuideAndRotation(guideFrame, orientation);

		this.rotation = orientation;
	}

	/**
	 * The overlay's torch state is updated only when the scanner's setFlashOn reports true, and
	 * that call is made only when both the preview and the overlay exist.
	 */
	public final void setTorchState(boolean torchOn) {
		if (mCardScanner != null) {
			final String caller = StringIndexer._getString("8729");
			boolean autoFocusDone = false;
			if (mPreview != null && overlay != null) {
				autoFocusDone = mCardScanner.setFlashOn(torchOn, caller);
			}
			Logger.debug(getClass(), StringIndexer._getString("8730") + (mPreview != null));
			Logger.debug(getClass(), StringIndexer._getString("8731") + (overlay != null));
			Logger.debug(getClass(), StringIndexer._getString("8732") + mCardScanner.setFlashOn(torchOn, caller));
			if (autoFocusDone) {
				overlay.setTorchOn(torchOn);
			}
		} else {
			Logger.debug(getClass(), StringIndexer._getString("8733"));
		}
	}

	@Override
	public final void triggerAutoFocus() {
		mCardScanner.triggerAutoFocus(true);
	}

	@Override
	public final void toggleFlash() {
		// Toggling reads the scanner's current flash state and requests the opposite through
		// setTorchState.
		setTorchState(!mCardScanner.isFlashOn());
	}

	@Override
	public final void onCardDetected(Bitmap bitmap, DetectionInfo detectionInfo) {
		final String TAG = StringIndexer._getString("8702");
		// A missing image cancels the whole capture with RESULT_CANCELED.
		if (bitmap == null) { // No image captured: cancel
			setResult(Activity.RESULT_CANCELED, null);
			finish();
			return;
		}

		languageTTSHelper.stop();

		// Stays true only when a plain front or back capture message was accepted into the speech
		// queue; it decides how the result is delivered below.
		boolean isCaptureVoiceOverDone = false;
		if (languageTTSHelper != null && languageTTSHelper.isTTSActivated()) {
			switch (configuration.attribute) {
			case CARD_FRONT:
				isCaptureVoiceOverDone = languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_CNID_FRONT_CARD_CAPTURED));
				break;
			case CARD_BACK:
				isCaptureVoiceOverDone = languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_CNID_BACK_CARD_CAPTURED));
				break;
			default:
				break;
			}
		}
		
		// Reuses the overlay's current status object, marks it CAPTURED and publishes it to the
		// overlay and to the callback.
		final CardCaptureStatus captureStatus = overlay.getCardCaptureStatus();
		captureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.CAPTURED);
	
		// update overlay
		overlay.setCardCaptureStatus(captureStatus);

		// update verification callback
		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(captureStatus);
		}

		overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());
		try { // in case no permission is declared in manifest
			// A SecurityException, such as a missing vibrate permission, is logged and the capture
			// continues.
			final Vibrator vibrator = (Vibrator) getSystemService(StringIndexer._getString("8703"));
			vibrator.vibrate(vibratePattern, -1);
		} catch (SecurityException e) {
			final String message = StringIndexer._getString("8705");
			Logger.debug(getClass(), message);
			Log.e(TAG, message);
		} catch (Exception e) {
			final String message = StringIndexer._getString("8704");
			Logger.debug(getClass(), message + e);
			Log.w(TAG, message, e);
		}
		// Scanning is paused so no further frames are processed while the result is delivered, and
		// the bottom bar is hidden.
		mCardScanner.pauseScanning();
		bottomLayout.setVisibility(View.INVISIBLE);

		final float ratio = 0.95f;
		// The preview scale is guideFrame.right / 963, times 0.95 in portrait (orientation 1 or 2)
		// or 1.15 otherwise. With right = 963 in portrait the factor is 0.95, so a 1000x600
		// capture is shown at about 950x570.
		final float secondRatio = guideFrame.right / 963.0f;
		float scaleFactor = secondRatio;
		if (this.orientation != 1 && this.orientation != 2) {
			scaleFactor = secondRatio * 1.15f;
		} else {
			scaleFactor = secondRatio * ratio;
		}

		final Matrix matrix = new Matrix();
		matrix.postScale(scaleFactor, scaleFactor);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		overlay.setBitmap(scaledBitmap);

		Intent scanResult = new Intent();
		// The stored content holds the unscaled bitmap with the configured side, plus brightness
		// and the four corner background colours from detection.
		CardContent content = new CardContent(bitmap, captureAttribute);
		content.setBrightness(detectionInfo.brightness);
		content.setLeftTopColor(detectionInfo.getLeftTopBg());
		content.setRightTopColor(detectionInfo.getRightTopBg());
		content.setLeftBottomColor(detectionInfo.getLeftBottomBg());
		content.setRightBottomColor(detectionInfo.getRightBottomBg());
		// Removing before putting replaces any earlier capture of the same side in the shared
		// store.
		CardContentStore.entries.remove(content.getAttribute());
		CardContentStore.entries.put(content.getAttribute(), content);

		final String voiceOverDoneLabel = StringIndexer._getString("8706");
		Logger.debug(getClass(), voiceOverDoneLabel + true);
		Logger.debug(getClass(), voiceOverDoneLabel + isCaptureVoiceOverDone);
		Logger.debug(getClass(), StringIndexer._getString("8707") + (languageTTSHelper != null));

		// With the message queued, the speech listener delivers the result when speaking ends;
		// otherwise SpeakSuccessRunnable runs after 300 ms. In both cases a
		// VoiceOverResultRunnable is also posted after 1300 ms with the same result intent.
		if (isCaptureVoiceOverDone) {
			languageTTSHelper.setUtteranceCompletedListener(new CardIoSpeechResultListener(CnCardIOActivity.this, scanResult));

		} else {
			(new Handler()).postDelayed(new SpeakSuccessRunnable(CnCardIOActivity.this, scanResult), 300);
		}
		Logger.debug(getClass(), StringIndexer._getString("8708") + Build.MODEL);

		(new Handler()).postDelayed(new VoiceOverResultRunnable(CnCardIOActivity.this, scanResult), 1300);
	}

	@Override
	public final void onFirstFrame() {
		// Gives the overlay the preview's on-screen rectangle and resets to normal orientation and
		// rotation 0. A blank DetectionInfo clears any earlier detection drawing.
		final View surfaceView = mPreview.getSurfaceView();

		if (overlay != null) {
			overlay.setCameraPreviewRect(new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom()));
		}
		orientation = 1;
		updateGuideFrame(0);

		DetectionInfo detectionInfo = new DetectionInfo();
		overlay.setDetectionInfo(detectionInfo);
	}

	@Override
	public final void onFirstCardDetected(Bitmap bitmap) {
		// Runs once per activity. Mode 200 stores the first image under the CARD_BACK key and mode
		// 700 under CARD_FRONT, each tagged CARD_FRONT. Any other mode stores nothing but still
		// sets the flag.
		if (!firstCardDetected) {
			if (captureMode == 200) {
				CardContentStore.entries.remove(RawDataAttribute.CARD_BACK);
				CardContent content = new CardContent(bitmap, RawDataAttribute.CARD_FRONT);
				CardContentStore.entries.put(RawDataAttribute.CARD_BACK, content);
			} else if (captureMode == 700) {
				CardContentStore.entries.remove(RawDataAttribute.CARD_FRONT);
				CardContent content = new CardContent(bitmap, RawDataAttribute.CARD_FRONT);
				CardContentStore.entries.put(RawDataAttribute.CARD_FRONT, content);
			}
			firstCardDetected = true;
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the permission-wait flag so onCreate can restore it after recreation.
		outState.putBoolean(StringIndexer._getString("8722"), waitingForPermission);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);

		// Only consider gravityX and gravityY
		float xValue = 0f;
		float yValue = 0f;
		// Averages the pitch and roll samples held in the pitches and rolls lists.
		for (int i = 0; i < pitches.size(); ++i) {
			xValue += pitches.get(i);
			yValue += rolls.get(i);
		}
		xValue = xValue / pitches.size();
		yValue = yValue / rolls.size();

		final float density = getResources().getDisplayMetrics().density;
		// Scales the tilt to the screen: density 3.0 doubles it, and density 1.5 leaves it
		// unchanged.
		final float normalDensity = 1.5f; // For other screen to normal screen
		gravityX = xValue * (density / normalDensity);
		gravityY = yValue * (density / normalDensity);

		// The ball stays within a circle of radius 0.165 times the guide width; a 600 px guide
		// gives 99 px. Outside it, the point is replaced by the intersection found along the line
		// from the centre through the doubled raw values, when one is returned.
		if (isOutOfCircle(gravityX, gravityY, 0, 0, guideFrame.width() * 0.165f)) {
			// Passing in the xValue & yValue x2 in order to accelerate the ball
			final float[] intersectionPoints = getCircleLineIntersectionPoint(0, 0, xValue * 2, yValue * 2, 0, 0, guideFrame.width() * 0.165f);
			if (intersectionPoints != null) {
				gravityX = intersectionPoints[0];
				gravityY = intersectionPoints[1];
			}
		}

		// Invalid when |x| exceeds the threshold. Otherwise, a front-flash capture with a non-zero
		// device TD value compares the larger of y and TD with the threshold, and every other case
		// compares |y|. Example: threshold 10, x = 3, y = -12 gives 12 > 10, so invalid.
		final boolean validAngle = Math.abs(xValue) > angleThreshold ? false
				: (configuration.attribute == RawDataAttribute.CARD_FRONT_FLASH && deviceProfileHelper.getTDValue() != 0 ? (yValue > deviceProfileHelper.getTDValue() ? yValue
						: deviceProfileHelper.getTDValue()) : Math.abs(yValue)) > angleThreshold ? false : true;

		// The capturing angle is always treated as valid
		overlay.updateInstruction(true);
		mCardScanner.setValidRangeOfCapturingAngle(true);
		// Give permission to draw
		if (overlay != null) {
			overlay.setValidCapturingAngle(true);
			overlay.setGravityValues(-gravityX, gravityY);
			overlay.invalidate();
		}
	}

	@Override
	public final boolean hasFirstCard() {
		return firstCardDetected;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The lifecycle hook runs before super.onCreate. Configuration is read next, then
		// manifest, permission and camera checks follow.
		LifecycleHooks.attachOnCreate(CnCardIOActivity.this, savedInstanceState);
		super.onCreate(savedInstanceState);

		Intent scanIntent = getIntent();

		CardScanStateManager.start(CnCardIOActivity.this, getIntent().getBooleanExtra(StringIndexer._getString("8709"), false));

		final String CAPTURE_CONFIG_KEY = StringIndexer._getString("8710");
		final String ERROR_MESSAGE_KEY = StringIndexer._getString("8711");
		// A missing bundle or a null configuration finishes with result 8 and
		// CANNOT_PASS_CAPTURING_CONFIG. finish() does not return from onCreate, so the checks
		// below still run.
		if (scanIntent.hasExtra(CAPTURE_CONFIG_KEY)) {
			Bundle configurationBundle = scanIntent.getBundleExtra(CAPTURE_CONFIG_KEY);
			final CaptureConfig configuration = (CaptureConfig) configurationBundle.getParcelable(CAPTURE_CONFIG_KEY);

			if (configuration != null) {
				this.captureMode = configuration.captureMode;
				this.angleThreshold = configuration.angleThreshold;
				this.captureAttribute = configuration.attribute;

				final int timeoutSeconds = configuration.timeoutSeconds;
				final boolean isTimeoutEnabled = configuration.timeoutEnabled;

				// The timeout starts only when it is enabled and positive; 30 seconds becomes a
				// 30000 ms timer, which onDestroy cancels.
				if (timeoutSeconds > 0 && isTimeoutEnabled) {
					timeoutTimer = new CardIoTimeoutTimer(CnCardIOActivity.this, timeoutSeconds * 1000).start();
				}

				if (configuration.sideAttribute.equals(RawDataAttribute.CARD_FRONT)) {
					frontCaptureFirst = true;
				}

			} else {
				// Null for some reasons. Return with error.
				final Intent resultIntent = new Intent();
				resultIntent.putExtra(ERROR_MESSAGE_KEY, com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
				setResult(8, resultIntent);
				finish();
			}
		} else {
			final Intent resultIntent = new Intent();
			resultIntent.putExtra(ERROR_MESSAGE_KEY, com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
			setResult(8, resultIntent);
			finish();
		}

		// A non-null message from the manifest configuration check aborts creation with a
		// RuntimeException carrying that message.
		final String error = Util.manifestHasConfigChange(this.getPackageManager().resolveActivity(scanIntent, PackageManager.MATCH_DEFAULT_ONLY),
				AbstractCardIOActivity.class);
		if (error != null) {
			throw new RuntimeException(error);
		}
		if (savedInstanceState != null) {
			waitingForPermission = savedInstanceState.getBoolean(StringIndexer._getString("8712"));
		}

		// An intent flag or an unsupported processor skips camera setup entirely.
		// processorUnsupported then makes onActivityResult pass results through.
		if (scanIntent.getBooleanExtra(StringIndexer._getString("8713"), false) || !CardScanner.processorSupported()) {
			processorUnsupported = true;
		} else {
			try {
				// Nothing is done while a permission request is pending. A denied camera
				// permission finishes with result 4; otherwise the camera is checked and set up.
				if (!waitingForPermission) {
					if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
						Logger.debug(getClass(), StringIndexer._getString("8714"));
						setResult(4, null);
						finish();
					} else {
						Logger.debug(getClass(), StringIndexer._getString("8715"));
						checkCamera();
						android23AndAboveHandleCamera();
					}
				}
			} catch (Exception e) {
				Logger.debug(getClass(), StringIndexer._getString("8716") + e);
				handleGeneralExceptionError(e);
			}
		}
	}

	public final boolean resumeScanningAndSensors() throws SystemErrorException {
		/** start the camera scanning and collect the rotation sensors accelerometer + magnetic data near real time. */
		Logger.debug(getClass(), StringIndexer._getString("8690"));
		assert (mPreview != null);
		// The bottom bar is shown only when the camera started. The sensors are still registered
		// when it did not, and the caller then finishes on the false return.
		boolean cameraSetupSuccessful = mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
		Logger.debug(getClass(), StringIndexer._getString("8691") + cameraSetupSuccessful);
		if (cameraSetupSuccessful) {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		mSensorManager = ((SensorManager) getApplicationContext().getSystemService(StringIndexer._getString("8692")));

		if (mSensorManager == null) {
			Logger.debug(getClass(), StringIndexer._getString("8696"));
			throw new SystemErrorException(com.telletro.utils.Error.CANNOT_INITIALIZE_SENSOR_MANAGER);
		}

		accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Both the accelerometer and the magnetic sensor are required. If either is missing,
		// nothing is registered and NO_GYROSCOPE_SENSOR is thrown, which onResume maps to result
		// 5.
		if (accelerometer != null && magnetic != null) {
			mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);
		} else {
			Logger.debug(getClass(), StringIndexer._getString("8693"));
			Logger.debug(getClass(), StringIndexer._getString("8694") + (accelerometer == null));
			Logger.debug(getClass(), StringIndexer._getString("8695") + (magnetic == null));
			throw new SystemErrorException(com.telletro.utils.Error.NO_GYROSCOPE_SENSOR);
		}
		return cameraSetupSuccessful;
	}

	@Override
	public void onResume() {
		// Work is skipped while waiting for a permission answer. Otherwise the screen is kept on,
		// the orientation listener enabled, and scanning and sensors resumed.
		LifecycleHooks.attachOnResume(this);
		final String ERROR_MESSAGE_KEY = StringIndexer._getString("8717");
		final String ERROR_CANNOT_START = StringIndexer._getString("8718");
		super.onResume();
		if (!waitingForPermission) {
			Util.logNativeMemoryStats();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			CardScanStateManager.resume(CnCardIOActivity.this);

			if (orientationListener != null) {
				orientationListener.enable();
			}

			try {
				boolean cameraSetupSuccessful = resumeScanningAndSensors();
				// A camera that fails to start ends with result 8 and
				// CANNOT_START_CARD_CAMERA_PREVIEW. On success the torch is forced off so capture
				// starts without flash.
				if (!cameraSetupSuccessful) {
					Logger.debug(getClass(), ERROR_CANNOT_START + com.telletro.utils.Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
					Intent scanResult = new Intent();
					scanResult.putExtra(ERROR_MESSAGE_KEY, com.telletro.utils.Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
					setResult(8, scanResult);
					finish();
				} else {
					setTorchState(false); // turn off FLASH when start capturing
				}
			} catch (SystemErrorException e) {
				Logger.debug(getClass(), StringIndexer._getString("8719") + e);
				Log.d(tag, e.getError().getCodeAndMessage());

				// A missing sensor gives result 5 with no extra; any other setup error gives
				// result 8 with its code and message.
				if (e.getError() == com.telletro.utils.Error.NO_GYROSCOPE_SENSOR) {
					Logger.debug(getClass(), StringIndexer._getString("8720"));
					setResult(5, null);
					finish();

				} else {
					Logger.debug(getClass(), StringIndexer._getString("8721"));
					Intent scanResult = new Intent();
					scanResult.putExtra(ERROR_MESSAGE_KEY, e.getError().getCodeAndMessage());
					setResult(8, scanResult);
					finish();
				}
			}

			// Feeds the stored rotation back in as a degree reading. With a zero scanner offset it
			// lands in its own band and changes nothing; only an offset that moves it into another
			// band re-lays out the screen.
			doOrientationChange(rotation);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For request 10, a card-info result, an entry cancel or an unsupported processor is
		// passed back unchanged; any other result keeps scanning and shows the bottom bar again.
		if (requestCode == 10) {
			if (resultCode == CardIOConstants.RESULT_CARD_INFO || resultCode == CardIOConstants.RESULT_ENTRY_CANCELED || processorUnsupported) {
				setResult(resultCode, intent);
				finish();
			} else {
				if (bottomLayout != null) {
					bottomLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// A cancel listener is always attached. With a verification callback, the callback also
		// gets the visible area, the guide frame shifted by that area's top, rotation 0 and the
		// card type, which requires mCardScanner to exist.
		CardCustomViewInfo info = new CardCustomViewInfo();
		info.setOnCardCaptureCancelListener(new CardIoCaptureCancelListener(this));
		if (verificationCallback != null) {
			info.setSurfaceView(getVisibleArea());
			Rect customGuideFrame = mCardScanner.getGuideFrame(info.getSurfaceView().width(), info.getSurfaceView().height());
			customGuideFrame.top += info.getSurfaceView().top;
			customGuideFrame.bottom += info.getSurfaceView().top;
			info.setGuideFrame(customGuideFrame);
			info.setRotation(0);
			info.setCardType(CardCustomViewInfo.CardType.cardcnid);
			verificationCallback.onCardCaptureView(getApplicationContext(), getDelegate(), info);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The lifecycle hook sees each touch first; a true result consumes the event before normal
		// dispatch.
		boolean result = LifecycleHooks.interceptTouch(event);
		if (result) {
			return result;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// As with dispatchTouchEvent, a true result from the hook ends handling before the
		// activity's own onTouchEvent.
		boolean result = LifecycleHooks.interceptTouchEvent(event);
		if (result) {
			return result;
		}
		return super.onTouchEvent(event);
	}

}
