/*
 * Runs a portrait-locked camera screen that captures one side of a card. onCreate reads a capture
 * configuration bundle from the launching intent and checks camera permission.
 * showCameraScannerOverlay builds the scanner and the stacked preview and overlay layout, and
 * onResume restarts the preview and registers the accelerometer and magnetic sensors.
 * onSensorChanged turns the averaged pitch and roll into a tilt indicator and a valid-angle flag
 * for the overlay and the scanner, while doOrientationChange snaps rotation to 0, 90, 180 or 270
 * and re-places the guide frame. A detected card is stored in ScanCache, shown as a scaled mask,
 * and delivered by a speech listener or delayed tasks that share the resultDelivered flag.
 */
package com.telletro.card.scan.card2018;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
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

import app.card.listeners.CaptureCancelListener;
import app.card.listeners.ConditionalResultTask;
import app.card.listeners.IntentCardScanner;
import app.card.listeners.OrientationListener;
import app.card.listeners.ResultCountdownTimer;
import app.card.listeners.ResultDeliveryTask;
import app.card.listeners.ScanCache;
import app.card.listeners.TtsProgressListener;

import settings.CaptureConfig;

import scanstate.CardScanStateManager;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.Preview;
import com.telletro.card.R;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardCaptureStatus.CaptureStatus;
import com.telletro.card.model.CardCaptureStatus.CaptureType;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import overlay.CardGuideOverlay;

import kdkj.strings.StringIndexer;
import app.bootstrap.LifecycleHooks;

public class Card2018CardIOActivity extends AbstractCardIOActivity {
    /**
     * Android vibration pattern of alternating wait and vibrate times in milliseconds: no wait, 70
     * ms on, 10 ms off, 40 ms on. onCardDetected plays it once because it passes repeat index -1.
     */
    public static final long[] vibratePattern = new long[] {
        0, 70, 10, 40
    };
    /**
     * Because this is true, the AssertionError branch in resumeCameraPreview can never run.
     */
    private static final boolean assertionsOff = true;

    // Accessor for the helper classes outside this package
    public static com.telletro.callback.VerificationCallback getCancelHandler(Card2018CardIOActivity activity) {
        return activity.verificationCallback;
    }

    /**
     * Returns the live scanner. onDestroy sets that field to null, so a caller after destruction
     * gets null.
     */
    public static CardScanner getFlashController(Card2018CardIOActivity activity) {
        return activity.mCardScanner;
    }

    // The capture configuration carries the flash setting restored after a denied cancel.
    public static config.CaptureConfig getFlashState(Card2018CardIOActivity activity) {
        return activity.configuration;
    }

    // Set once the captured card's result has gone out (after the voice prompt or the short delay),
    // so the 2500 ms fallback in ConditionalResultTask does not deliver it a second time.
    public boolean resultDelivered = false;

    /**
     * Returns the inverse of resultDelivered, so it turns false as soon as either onResultDelivery
     * or onSpeechFinished has run. Nothing in this class sets the flag back to false.
     */
    public static boolean shouldDeliverResult(Card2018CardIOActivity activity) {
        return !activity.resultDelivered;
    }

    public static void onResultDelivery(Card2018CardIOActivity activity) {
        activity.resultDelivered = true;
    }

    /**
     * Has the same effect as onResultDelivery: once the speech listener reports completion, the
     * 2500 ms fallback finds the result already delivered.
     */
    public static void onSpeechFinished(Card2018CardIOActivity activity) {
        activity.resultDelivered = true;
    }

    // The prompt failed: speech stops and the fallback task delivers the result.
    public static void onSpeechError(Card2018CardIOActivity activity) {
        // languageTTSHelper is inherited and may be null here, so stop is guarded, as it is in
        // onPause.
        if (activity.languageTTSHelper != null) {
            activity.languageTTSHelper.stop();
        }
    }

    /**
     * Log tag used by onResume when it logs a sensor or preview error.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Started in onCreate only when the config enables the timer with a positive number of
     * seconds. onDestroy cancels it so it cannot fire after the activity is gone.
     */
    public CountDownTimer countdownTimer;
    /**
     * Comes from the config. onFirstCardDetected treats 100 as the front cache slot and 200 as the
     * back slot, and any other value caches nothing.
     */
    public int sideMode;
    /**
     * Set in onCreate when the intent asks to skip the camera or the processor is unsupported.
     * onActivityResult then passes the child result straight through instead of revealing the
     * bottom bar.
     */
    public boolean cameraUnavailable = false;
    /**
     * Latches true on the first onFirstCardDetected call and is reported through hasFirstCard.
     */
    public boolean firstCardDetected = false;
    /**
     * Default card type label. setCardType replaces it, and setResultAndFinish adds it to the
     * result only when includeCardType is set.
     */
    public String cardType = StringIndexer._getString("7873"); //$NON-NLS-1$
    public boolean includeCardType = false;
    /**
     * Guide frame in parent coordinates, meaning the scanner's frame shifted down by the surface
     * view's top. onSensorChanged sizes the tilt circle from its width, and onCardDetected scales
     * the mask from its right edge.
     */
    public Rect guideRect;
    public LinearLayout extraLayout;
    /**
     * 1 is portrait, 4 is 90°, 2 is 180° and 3 is 270°, as doOrientationChange assigns them. The
     * value is passed to the scanner and picks the mask scale factor.
     */
    public int orientationType;
    public OrientationListener orientationListener;
    /**
     * Last snapped angle that updateGuideRotation actually applied, starting at 0.
     * doOrientationChange compares against it to skip repeated updates.
     */
    public int lastRotation;
    /**
     * Largest absolute pitch or roll still counted as a valid angle. It stays 0, so only an
     * exactly level device passes, until the config supplies a value.
     */
    public int angleThreshold = 0;
    /**
     * Tilt indicator position sent to the overlay. onSensorChanged clamps it onto the circle's
     * edge when the tilt goes past the circle.
     */
    public float gravityX, gravityY;
    public FrameLayout rootLayout;
    /**
     * Angle most recently requested in updateGuideRotation. It is stored before the surface-view
     * check, unlike lastRotation.
     */
    public int rotationValue;
    /**
     * Raw-data attribute from the config. It keys the ScanCache entry in onCardDetected, and its
     * front variants skip the tilt check.
     */
    public RawDataAttribute captureAttribute;
     /**
      * Bottom bar, made visible once the camera preview is showing and hidden again when a card is
      * detected.
      */
     public RelativeLayout bottomLayout;

    /**
     * Resumes scanning on the preview surface first, then looks up and registers both sensors, and
     * returns whether the camera preview became visible. A missing sensor manager or sensor throws
     * after the scanner has already resumed. onResume maps NO_GYROSCOPE_SENSOR to result code 5
     * and other errors to 8.
     */
    public final boolean resumeCameraPreview() throws SystemErrorException {
        Logger.debug(getClass(), StringIndexer._getString("7874")); //$NON-NLS-1$

        if (!assertionsOff && mPreview == null) {
            throw new AssertionError();
        }

        // mPreview is created in setupLayout, so showCameraScannerOverlay must have run before
        // this.
        boolean visibleCam = mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
        Logger.debug(getClass(), StringIndexer._getString("7875") //$NON-NLS-1$
                + visibleCam);
        if (visibleCam) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The sensor manager is looked up again on every resume. onPause removes both
        // registrations with unregisterListener(this).
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(StringIndexer._getString("7876")); //$NON-NLS-1$
        if (mSensorManager == null) {
            Logger.debug(getClass(), StringIndexer._getString("7880")); //$NON-NLS-1$
            throw new SystemErrorException(Error.CANNOT_INITIALIZE_SENSOR_MANAGER);

        }

        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        {
            magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        // Both sensors are required. Lacking either one raises NO_GYROSCOPE_SENSOR, and the debug
        // lines record which one is absent.
        if (accelerometer == null || magnetic == null) {
            Logger.debug(getClass(), StringIndexer._getString("7877")); //$NON-NLS-1$
            Logger.debug(getClass(), StringIndexer._getString("7878") + (accelerometer == null)); //$NON-NLS-1$
            Logger.debug(getClass(), StringIndexer._getString("7879") + (magnetic == null)); //$NON-NLS-1$
            throw new SystemErrorException(Error.NO_GYROSCOPE_SENSOR);
        } else {
            // SENSOR_DELAY_GAME sets how often onSensorChanged is called while the activity is
            // resumed.
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);
        }
        return visibleCam;
    }

    /**
     * Installs the view and attaches a cancel listener. When a verificationCallback is registered,
     * it also gives the host the visible surface rect, the guide frame, rotation 0 and the
     * card2018 type, so the host can draw its own capture UI.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        CardCustomViewInfo cardCustomViewInfo = new CardCustomViewInfo();
        cardCustomViewInfo.setOnCardCaptureCancelListener(new CaptureCancelListener(this));
        if (verificationCallback != null) {
            cardCustomViewInfo.setSurfaceView(getVisibleArea());

            // getGuideFrame returns a frame relative to the surface. Adding the surface's top
            // moves it into the parent's coordinates, so a surface top of 120 and a frame top of
            // 300 give 420.
            Rect rect = mCardScanner.getGuideFrame(cardCustomViewInfo.getSurfaceView().width(),
                    cardCustomViewInfo.getSurfaceView().height());
            rect.top = rect.top + cardCustomViewInfo.getSurfaceView().top;
            rect.bottom = rect.bottom + cardCustomViewInfo.getSurfaceView().top;
            cardCustomViewInfo.setGuideFrame(rect);
            cardCustomViewInfo.setRotation(0);
            cardCustomViewInfo.setCardType(CardCustomViewInfo.CardType.card2018);

            verificationCallback.onCardCaptureView(getApplicationContext(), getDelegate(), cardCustomViewInfo);
        }
    }

     @Override
     public final void showCameraScannerOverlay() {
          getWindow().getDecorView();
          ActionBar actionBar = getActionBar();
          if (actionBar != null) {
               actionBar.hide();
          }
          try {
               // set card io guideline
               guideRect = new Rect();
               orientationType = 1;

               // create instance of card scan
               try {
                    // If construction fails, the activity sets result 8 with the error's code and
                    // message and finishes.
                    mCardScanner = new IntentCardScanner(this, orientationType, this, this);
               } catch (SystemErrorException e) {

                    if (IntegrateHKIDApi.getLoggingMode()) {
                         e.printStackTrace();
                    }
                    Logger.debug(getClass(), StringIndexer._getString("7907") + e); //$NON-NLS-1$

                    Intent data = new Intent();
                    data.putExtra(StringIndexer._getString("7908"), e.getError() //$NON-NLS-1$
                         .getCodeAndMessage());
                    setResultAndFinish(8, data);
               }

               mCardScanner.prepareScanner();

               getTriangle();
               setupLayout();
               // Created last. onResume enables it, and onPause and onDestroy disable it.
               orientationListener = new OrientationListener(this);
          } catch (Exception e) {
               Logger.debug(getClass(), StringIndexer._getString("7909") + e); //$NON-NLS-1$
               // Any other setup exception is left to the inherited general error handler.
               handleGeneralExceptionError(e);
          }
     }

	/**
	 * Builds a black full-screen root whose preview layer stacks the camera Preview, the
	 * CardGuideOverlay and the inflated capture page, then adds an optional guide layout from the
	 * intent. It then calls setContentView, which triggers the host handoff, and reports the
	 * initial capture status.
	 */
	public final void setupLayout() {
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (isFolddev) {
			// Extra side padding applies when the inherited isFolddev flag is set.
			rootLayout.setPadding(150, 0, 50, 0);
		}

		FrameLayout previewLayer = new FrameLayout(this);
		// Id 1 is the preview layer. Id 2 is given to the bottom bar, which the ABOVE rule below
		// refers to.
		previewLayer.setId(1);

		final CardScanner mCardScanner = this.mCardScanner;
		// The preview is sized to the scanner's preview dimensions, so the scanner must exist
		// before this runs.
		mPreview = new Preview(this, null, this, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
		mPreview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
		previewLayer.addView(mPreview);

		try {
			overlay = new CardGuideOverlay(this);
			// The overlay draws its own UI only when there is no verificationCallback, because a
			// registered host receives the layout details in setContentView and draws its own.
			overlay.setDisplayUI(verificationCallback == null ? true : false);
			updateCaptureStatus();
		} catch (SystemErrorException e) {
			Intent data = new Intent();
			Logger.debug(getClass(), StringIndexer._getString("7881") + e); //$NON-NLS-1$

			String cardIOInitError = e.getError().getCodeAndMessage();
			data.putExtra(StringIndexer._getString("7882"), cardIOInitError); //$NON-NLS-1$
			setResultAndFinish(8, data);
		}
		overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (getIntent() != null) {
			// A color of 0, or a missing extra, gives green. Any other value has its alpha forced
			// opaque, so 0x00FF00 becomes 0xFF00FF00.
			int guideColor = getIntent().getIntExtra(StringIndexer._getString("7883"),
					0);
			if (guideColor != 0) {
				overlay.setGuideColor(0xFF000000 | guideColor);
			} else {
				overlay.setGuideColor(Color.GREEN);
			}

			String instructions = getIntent().getStringExtra(StringIndexer._getString("7884"));
			if (instructions != null) {
				overlay.setScanInstructions(instructions);
			}
		}
		previewLayer.addView(overlay);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
    	// Inflated without a parent, so adding it to the FrameLayout gives it default full-size
    	// params, and it draws over the overlay.
    	View flescView = layoutInflater.inflate(R.layout.tlk_card_capturing_page_portrait, null);
		previewLayer.addView(flescView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ABOVE, 2);

		// The preview layer goes into the root first, so views added to the root later draw on top
		// of it.
		rootLayout.addView(previewLayer, params);
        bottomLayout = new RelativeLayout(this);
        // 80 is the value of Gravity.BOTTOM. The next setGravity call replaces it with
        // bottom-right.
        bottomLayout.setGravity(80);
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayout.setId(2);
        (bottomLayout).setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Converts 15 dp to pixels with rounding. At density 2.0 that is 30.5, which truncates to
        // 30.
        int margin = (int) (getResources().getDisplayMetrics().density * 15 + 0.5f);
        bottom.setMargins(0, margin, 0, margin);
        if (getIntent() != null) {
            if (extraLayout != null) {
                // if new guide set, remove the old guide view first
                rootLayout.removeView(extraLayout);
                extraLayout = null;
            }

            // Resource id of an optional guide layout. -1 means none. The layout fills the root,
            // is drawn above the preview, and is turned by rotateGuideView.
            int guideID = getIntent().getIntExtra(StringIndexer._getString("7885"), -1);
            if (guideID != -1) {
                extraLayout = new LinearLayout(this);
                extraLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                LayoutInflater inflater = getLayoutInflater();
                inflater.inflate(guideID, extraLayout);
                rootLayout.addView(extraLayout);
            }
        }
		// Goes through the override above, so the host callback receives the layout only after the
		// root is installed.
		setContentView(rootLayout);
		// Location Adjustment
		if (IntegrateHKIDApi.isFullScreen()) {
			// FullScreen Adjustment
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Lets the window extend into a display cutout along the short edges when full-screen
			// mode is set.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		updateCaptureStatus();
	}

	/**
	 * Maps the configured raw-data attribute to a capture type, falling back to FRONT for any
	 * other value, and always reports INVALID_ANGLE to both the callback and the overlay.
	 * onCardDetected later reads this status back from the overlay and switches it to CAPTURED.
	 * The overlay must already exist.
	 */
	public final void updateCaptureStatus() {
		CaptureType captureType = CaptureType.FRONT;
		switch (this.configuration.getRawDataAttribute()) {
			case CARD_FRONT:
				captureType = CaptureType.FRONT;
				break;
			case CARD_BACK:
				captureType = CaptureType.BACK;
				break;
			case CARD_FRONT_FLASH:
				captureType = CaptureType.FRONT_FLASH;
				break;
			case CARD_BACK_FLASH:
				captureType = CaptureType.BACK_FLASH;
				break;
		}
		CardCaptureStatus status = new CardCaptureStatus(CaptureStatus.INVALID_ANGLE, captureType);
		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(status);
		}
		overlay.setCardCaptureStatus(status);
	}

    @Override
    public final void doOrientationChange(int rotation) {
        if (rotation >= 0 && mCardScanner != null) {
            rotation = rotation + mCardScanner.getRotationalOffset();
            if (rotation > 360) {
                rotation -= 360; // normalize offsets > 360
            }

            int newRotation;
            if (rotation >= 15 && rotation <= 345) {
                if (rotation > 75 && rotation < 105) {
                    orientationType = 4;
                    newRotation = 90;
                } else if (rotation > 165 && rotation < 195) {
                    orientationType = 2;
                    newRotation = 180;
                } else if (rotation > 255 && rotation < 285) {
                    orientationType = 3;
                    newRotation = 270;
                } else {
                    newRotation = -1;
                }
            } else { // close to portrait
                orientationType = 1;
                newRotation = 0;
            }
            // lastRotation changes only when updateGuideRotation finds a surface view, so an
            // update skipped for lack of one is retried on the next event.
            if (newRotation >= 0 && newRotation != lastRotation) {
           		mCardScanner.setDeviceOrientation(orientationType);
                updateGuideRotation(newRotation);
                // the extra layout is rotated with 90 and 270 swapped
                rotateGuideView(newRotation == 90 ? 270 : newRotation == 270 ? 90 : newRotation);
            }
        }
    }

    @Override
    public void onResume() {
        LifecycleHooks.onResume(this);

        final String resultKey = StringIndexer._getString("7900");//$NON-NLS-1$
        final String logPrefix = StringIndexer._getString("7901");//$NON-NLS-1$

        super.onResume();

        if (!waitingForPermission) {
            Util.logNativeMemoryStats();
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            CardScanStateManager.apply(this);

            // we use a scanner in portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (orientationListener != null)
                orientationListener.enable();

            try {
                // False means the scanner could not show a preview, which ends the activity with
                // code 8 and the CANNOT_START_CARD_CAMERA_PREVIEW message.
                if (!resumeCameraPreview()) {
                    Logger.debug(getClass(), logPrefix
                        + Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    final Intent data = new Intent();
                    data.putExtra(resultKey, Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    setResultAndFinish(8, data);
                } else {
                    // the flash defaults to off
                    setFlash(false);
                }
            } catch (SystemErrorException e) {
                Logger.debug(getClass(), StringIndexer._getString("7902") + e); //$NON-NLS-1$
                Log.d(tag, e.getError().getCodeAndMessage());
                if (e.getError() == Error.NO_GYROSCOPE_SENSOR) {
                    Logger.debug(getClass(), StringIndexer._getString("7903")); //$NON-NLS-1$
                    // A missing sensor ends the activity with code 5 and no data. Other errors use
                    // code 8 with the error message.
                    setResultAndFinish(5, null);
                } else {
                    Logger.debug(getClass(), StringIndexer._getString("7904")); //$NON-NLS-1$
                    final Intent data = new Intent();
                    data.putExtra(resultKey, e.getError().getCodeAndMessage());
                    setResultAndFinish(8, data);
                }
            }
            // Re-applies the stored rotation. With a zero rotational offset, the snapped angle
            // equals lastRotation and nothing is redrawn.
            doOrientationChange(lastRotation);
        }
    }

	/**
	 * A zero-duration animation with fillAfter acts as an instant, lasting rotation about the
	 * layout's center, while the view's real bounds stay the same. The pivot uses integer halves,
	 * so a width of 1081 gives 540. Before layout, both are 0.
	 */
	public final void rotateGuideView(final float rotation) {
		if (extraLayout != null) {
			final float pivotX = (extraLayout.getWidth() / 2);// pivot point located in the middle point
			final float pivotY = (extraLayout.getHeight() / 2);

			RotateAnimation animation = new RotateAnimation(0, rotation, pivotX, pivotY);
			animation.setDuration(0);// in milliseconds
			animation.setRepeatCount(0);
			animation.setFillAfter(true);
			extraLayout.setAnimation(animation);
		}
	}

	/**
	 * Asks the scanner for a guide frame matching the surface view's current size, shifts it into
	 * parent coordinates, and passes it to the overlay with the angle. Without a surface view it
	 * returns early, leaving lastRotation unchanged.
	 */
	public final void updateGuideRotation(int rotation) {
		rotationValue = rotation;
		View visibleSurfaceView = mPreview.getSurfaceView();
		if (visibleSurfaceView == null) {
			return;
		}

		int width = visibleSurfaceView.getWidth();
		int height = visibleSurfaceView.getHeight();

		guideRect = mCardScanner.getGuideFrame(width, height);

		// Add Top and Bottom of SurfaceView
		guideRect.top = guideRect.top + visibleSurfaceView.getTop();
		guideRect.bottom = guideRect.bottom + visibleSurfaceView.getTop();

		overlay.setGuideAndRotation(guideRect, rotation);
		lastRotation = rotation;
	}

	public final void setFlash(boolean on) {
		// The overlay's torch state follows only when the preview and overlay exist and the
		// scanner accepts the change, so the indicator never shows a state the scanner rejected.
		if (mCardScanner != null) {
			boolean didFlashToggle = false;
			if (mPreview != null && overlay != null && mCardScanner.setFlashOn(on, StringIndexer._getString("7910"))) { //$NON-NLS-1$

				didFlashToggle = true;
			}
			Logger.debug(getClass(), StringIndexer._getString("7911") + (mPreview != null)); //$NON-NLS-1$
			Logger.debug(getClass(), StringIndexer._getString("7912") + (overlay != null)); //$NON-NLS-1$
			Logger.debug(getClass(), StringIndexer._getString("7913") + (mCardScanner.setFlashOn(on, StringIndexer._getString("7910")))); //$NON-NLS-1$ //$NON-NLS-2$

			if (didFlashToggle) {
				overlay.setTorchOn(on);
			}
		} else {
			Logger.debug(getClass(), StringIndexer._getString("7914")); //$NON-NLS-1$
		}
	}

	@Override
	public final String getInstruction() {
		// Reads the text from the overlay, which onDestroy sets to null.
		return overlay.getScanInstructions();
	}

	@Override
	public final void getTriangle() {
		int triWidth = 55;
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.tlk_tri);
		int newWidth = triWidth;
		int newHeight = (newWidth * image.getHeight()) / image.getWidth();
		Bitmap newimage = Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
		mCardScanner.setTriangle(newimage);
		newimage.recycle();
	}

	@Override
	public final boolean hasFirstCard() {
		return firstCardDetected;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 is handled. A card-info or cancelled result, or any result when the
		// camera is unavailable, is passed through setResultAndFinish. Other results reveal the
		// bottom bar again so scanning can continue.
		if (requestCode == 10) {
			if (resultCode != CardIOConstants.RESULT_CARD_INFO && resultCode != CardIOConstants.RESULT_ENTRY_CANCELED
					&& !cameraUnavailable) {
				if (bottomLayout != null) {
					bottomLayout.setVisibility(View.VISIBLE);
				}
			} else {
				setResultAndFinish(resultCode, data);
			}
		}
	}

	@Override
	public final void onFirstCardDetected(Bitmap bitmap) {
		// Runs once per activity instance. remove followed by put replaces whatever the shared
		// cache held for that side.
		if (!firstCardDetected) {
			if (sideMode == 100) {
				ScanCache.cache.remove(RawDataAttribute.CARD_FRONT);
				ScanCache.cache.put(RawDataAttribute.CARD_FRONT, new CardContent(bitmap, RawDataAttribute.CARD_FRONT));
			} else if (sideMode == 200) {
				ScanCache.cache.remove(RawDataAttribute.CARD_BACK);
				ScanCache.cache.put(RawDataAttribute.CARD_BACK, new CardContent(bitmap, RawDataAttribute.CARD_FRONT));
			}
			firstCardDetected = true;
		}
	}

	@Override
	public void onPause() {
		LifecycleHooks.onPause(this);

		super.onPause();

		if (orientationListener != null)
			orientationListener.disable();

		setFlash(false);

		if (mCardScanner != null) {
			mCardScanner.pauseScanning();
		}

		if (mSensorManager != null)
			mSensorManager.unregisterListener(this);

		if (languageTTSHelper != null) {
			languageTTSHelper.stop();
		}
	}

	@Override
    public final void onDestroy() {
        // The overlay is cleared first, so the setFlash call below skips the torch indicator. The
        // scanner is ended and set to null, and the timer is cancelled so it cannot fire into a
        // destroyed activity.
        overlay = null;
        if (orientationListener != null)
            orientationListener.disable();
        setFlash(false);

        if (mCardScanner != null) {
            mCardScanner.endScanning();
            mCardScanner = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        super.onDestroy();
    }

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can restore it after recreation, which stops the permission check
		// and the camera resume from repeating while a request is pending.
		outState.putBoolean(StringIndexer._getString("7905"), waitingForPermission); //$NON-NLS-1$
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);

		float pitch = 0;
		float roll = 0;

		for (int i = 0; i < pitches.size(); i++) {
			pitch += pitches.get(i);
			roll += rolls.get(i);
		}

		pitch = pitch / pitches.size();
		roll = roll / rolls.size();

		float scale = getResources().getDisplayMetrics().density / 1.5f;
		if (isOutOfCircle(
				gravityX = pitch * scale,
				gravityY = roll * scale,
				0, 0, guideRect.width() * 0.165f)) {
			float[] point = getCircleLineIntersectionPoint(0, 0,
					pitch * 2, roll * 2,
					0, 0, guideRect.width() * 0.165f);

			if (point != null) {
				gravityX = point[0];
				gravityY = point[1];
			}
		}
		// Pitch must be within angleThreshold. For CARD_FRONT_FLASH with a nonzero device TD
		// value, roll must lie strictly between TD and TD+1. Otherwise roll must also be within
		// the threshold. With a threshold of 10, pitch 4 and roll -12 is invalid.
		boolean valid = !(Math.abs(pitch) > angleThreshold)
				&& (configuration.getRawDataAttribute() == RawDataAttribute.CARD_FRONT_FLASH && deviceProfileHelper.getTDValue() != 0
				? (roll > deviceProfileHelper.getTDValue()) && (roll < (deviceProfileHelper.getTDValue() + 1))
				: !(Math.abs(roll) > angleThreshold));

		// the angle is always accepted for the front side
		if (captureAttribute == RawDataAttribute.CARD_FRONT || captureAttribute == RawDataAttribute.CARD_FRONT_FLASH) {
			valid = true;
		}
		overlay.updateInstruction(valid);
		// The scanner receives the same flag, so its capture follows the angle shown on screen.
		mCardScanner.setValidRangeOfCapturingAngle(valid);
		if (overlay != null) {
			overlay.setValidCapturingAngle(valid);

			// X is negated before it reaches the overlay, mirroring the indicator horizontally.
			overlay.setGravityValues(-gravityX, gravityY);
			overlay.invalidate();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void updateDetectionInfo(DetectionInfo detectionInfo) {
		// Kept in the inherited field and redrawn at once.
		this.detectionInfo = detectionInfo;
		overlay.setDetectionInfo(detectionInfo);
		overlay.invalidate();
	}

	@Override
	public final void updateLayout() {
		// Recomputes the preview rect and guide from the surface view's current size.
		onFirstFrame();
		updateGuideRotation(rotationValue);
	}

	@Override
	public final void toggleFlash() {
		// Reads the scanner's current torch state, so the toggle follows the hardware and not the
		// overlay icon.
		setFlash(!mCardScanner.isFlashOn());
	}

	@Override
	public final void triggerAutoFocus() {
		mCardScanner.triggerAutoFocus(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The lifecycle hooks get first chance at each touch. If they consume it, normal dispatch
		// is skipped and true is returned.
		boolean processed = LifecycleHooks.dispatchTouchEvent(event);
		if (!processed) return super.dispatchTouchEvent(event);
		else return processed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = LifecycleHooks.onTouchEvent(event);
		return !ret ? super.onTouchEvent(event) : ret;
	}

	@Override
	public final void onFirstFrame() {
		View visibleSV = mPreview.getSurfaceView();
		if (overlay != null) {

			overlay.setCameraPreviewRect(new Rect(visibleSV.getLeft(), visibleSV.getTop(), visibleSV.getRight(),
					visibleSV.getBottom()));
		}

		orientationType = 1;
		updateGuideRotation(0);
		DetectionInfo d = new DetectionInfo();
		overlay.setDetectionInfo(d);
	}

	@Override
	public final void setCardType(String cardType_) {
		cardType = cardType_;
	}

	@Override
	public final void setResultAndFinish(int resultCode, Intent data) {
		if (data != null && this.includeCardType) {
			data.putExtra(StringIndexer._getString("7906"), cardType); //$NON-NLS-1$
		}

		setResult(resultCode, data);
		finish();
	}

	@Override
	public final void onTtsInitSuccess() {
		super.onTtsInitSuccess();
		// A finishing activity gets no prompt. Only plain CARD_FRONT and CARD_BACK queue an
		// instruction here. The flash variants speak only after capture, in onCardDetected.
		if (isFinishing()) {
			return;
		}
		setVoLanguage();
		switch (configuration.getRawDataAttribute()) {
			case CARD_FRONT:
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_FRONT_CARD));
				break;
			case CARD_BACK:
				languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_BACK_CARD));
				break;
		}
	}

	@Override
	public final void onEdgeUpdate(DetectionInfo detectionInfo) {
		overlay.setDetectionInfo(detectionInfo);
	}

	@Override
	public final void onCardDetected(Bitmap bitmap, DetectionInfo info) {
		if (bitmap == null) {
			setResultAndFinish(RESULT_CANCELED, null);
		}

		if (languageTTSHelper != null) {
			languageTTSHelper.stop();
		}
		boolean isVoiceOverSpeaking = false;
		switch (configuration.getRawDataAttribute()) {
			case CARD_FRONT_FLASH:
				isVoiceOverSpeaking = languageTTSHelper.addToSpeakQueue(
						LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED));
				break;
			case CARD_BACK_FLASH:
				isVoiceOverSpeaking = languageTTSHelper.addToSpeakQueue(
						LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED));
				break;
		}

		CardCaptureStatus updateStatus = overlay.getCardCaptureStatus();

		updateStatus.setCaptureStatus(CaptureStatus.CAPTURED);
		overlay.setCardCaptureStatus(updateStatus);
		if (verificationCallback != null) {
			verificationCallback.onCardCaptureStatusUpdate(updateStatus);
		}
		overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());
		String tagString = StringIndexer._getString("7886"); //$NON-NLS-1$
		try {
			// Vibration errors are only logged, so a missing vibrator permission does not block
			// the capture.
			Vibrator v = (Vibrator) this.getSystemService(StringIndexer._getString("7887")); //$NON-NLS-1$
			v.vibrate(vibratePattern, -1);
		} catch (SecurityException e) {
			Logger.debug(getClass(), StringIndexer._getString("7889")); //$NON-NLS-1$
			Log.e(tagString, StringIndexer._getString("7889")); //$NON-NLS-1$
		} catch (Exception e) {
			Logger.debug(getClass(), StringIndexer._getString("7888") + e); //$NON-NLS-1$
			Log.w(tagString, StringIndexer._getString("7888"), e); //$NON-NLS-1$
		}

		mCardScanner.pauseScanning();

		bottomLayout.setVisibility(View.INVISIBLE);
		// Mask Capture Data Bitmap
		float bitmpScale;
		// Scales by the guide's right edge against a 963 px reference: 0.95 in portrait or upside
		// down, 1.15 in landscape. A right edge of 963 in portrait gives 0.95, so a 1000 px wide
		// capture becomes a 950 px mask.
		if (orientationType == 1 || orientationType == 2) {
			bitmpScale = (guideRect.right / 963f) * 0.95f;
		} else {
			bitmpScale = (guideRect.right / 963f) * 1.15f;
		}

		Matrix matrix = new Matrix();
		matrix.postScale(bitmpScale, bitmpScale);
		Bitmap maskBitmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		overlay.setBitmap(maskBitmp);// mask Bitmap

		Intent data = new Intent();

		// Keyed by the configured captureAttribute, and replaces any earlier entry for that
		// attribute in the shared cache.
		CardContent scanResult = new CardContent(bitmap, captureAttribute);
		scanResult.setBrightness(info.brightness);
		scanResult.setLeftTopColor(info.getLeftTopBg());
		scanResult.setRightTopColor(info.getRightTopBg());
		scanResult.setLeftBottomColor(info.getLeftBottomBg());
		scanResult.setRightBottomColor(info.getRightBottomBg());

		ScanCache.cache.remove(scanResult.getAttribute());
		ScanCache.cache.put(scanResult.getAttribute(), scanResult);
		Logger.debug(getClass(), StringIndexer._getString("7890") + true); //$NON-NLS-1$

		Logger.debug(getClass(), StringIndexer._getString("7891") + isVoiceOverSpeaking); //$NON-NLS-1$
		// The result waits for the speech to finish only when a flash variant's prompt was
		// accepted into the queue. Otherwise it goes out after 300 ms.
		if ((configuration.getRawDataAttribute() == RawDataAttribute.CARD_FRONT_FLASH || configuration.getRawDataAttribute() == RawDataAttribute.CARD_BACK_FLASH)
				&& isVoiceOverSpeaking) {
			languageTTSHelper.setUtteranceCompletedListener(new TtsProgressListener(this, data));
		} else {
			new Handler().postDelayed(new ResultDeliveryTask(this, data), 300);
		}
		new Handler().postDelayed(new ConditionalResultTask(this, data), 2500);
	}


	@Override
    public void onCreate(Bundle savedInstanceState) {
        LifecycleHooks.onCreate(this, savedInstanceState);

        super.onCreate(savedInstanceState);
        Intent scanIntent = getIntent();

        // Scan state is set up from a boolean intent extra here and applied again on each
        // onResume.
        CardScanStateManager.init(this, getIntent().getBooleanExtra(StringIndexer._getString("7892"), false)); //$NON-NLS-1$

        String configKey = StringIndexer._getString("7893"); //$NON-NLS-1$
        if (scanIntent.hasExtra(configKey)) {
            Bundle bundle = scanIntent.getBundleExtra(configKey);
            CaptureConfig config = bundle.getParcelable(configKey);
            if (config == null) {
                String cardIOInitError = Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage();
                Intent result = new Intent();
                result.putExtra(StringIndexer._getString("7894"), cardIOInitError); //$NON-NLS-1$
                setResultAndFinish(8, result);
            } else {
                sideMode = config.sideMode;
                includeCardType = config.includeCardType;
                angleThreshold = config.angleThreshold;
                captureAttribute = config.rawDataAttribute;
                int timeoutSeconds = config.timeoutSeconds;
                boolean timeoutEnabled = config.timerEnabled;
                if (timeoutSeconds > 0 && timeoutEnabled) {
                    countdownTimer = (new ResultCountdownTimer(this, timeoutSeconds * 1000)).start();
                }
            }
        } else {
            String cardIOInitError = Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage();
            Intent data = new Intent();
            data.putExtra(StringIndexer._getString("7894"), cardIOInitError); //$NON-NLS-1$
            setResultAndFinish(8, data);
        }
        // Check for common AndroidManifest.xml mistakes
        String manifestError = Util.manifestHasConfigChange(
                this.getPackageManager().resolveActivity(scanIntent, PackageManager.MATCH_DEFAULT_ONLY), AbstractCardIOActivity.class
                );
        if (manifestError != null) {
            // A manifest problem reported by Util is thrown as an unchecked exception instead of
            // being returned as a result code.
            throw new RuntimeException(manifestError);
        }
        if (savedInstanceState != null) {
            waitingForPermission = savedInstanceState.getBoolean(StringIndexer._getString("7895"));//$NON-NLS-1$
        }
        // Either the intent extra or an unsupported processor skips the camera setup entirely.
        if (scanIntent.getBooleanExtra(StringIndexer._getString("7896"), false) || !CardScanner.processorSupported()) { //$NON-NLS-1$
            cameraUnavailable = true;
        } else {
            try {
                if (!waitingForPermission) {
                    // Denied camera permission ends the activity with code 4. The check is skipped
                    // while a restored request is still pending.
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        Logger.debug(getClass(), StringIndexer._getString("7897")); //$NON-NLS-1$
                        setResultAndFinish(4, null);
                    } else {
                        Logger.debug(getClass(), StringIndexer._getString("7898")); //$NON-NLS-1$
                        checkCamera();
                        android23AndAboveHandleCamera();
                    }
                }
            } catch (Exception e) {
                Logger.debug(getClass(), StringIndexer._getString("7899") + e); //$NON-NLS-1$
                handleGeneralExceptionError(e);
            }

        }
    }


}
