/*
 * Runs a full-screen camera scan for one side of a card. onCreate reads a CaptureConfig from the
 * launch intent and checks the camera permission; showCameraScannerOverlay creates the scanner and
 * builds the preview, overlay and optional caller layout; onResume restarts scanning and registers
 * the accelerometer and magnetic sensors. Orientation callbacks rotate the guide frame and caller
 * layout, sensor callbacks move the gravity indicator, and detection callbacks redraw the card
 * edges. A captured image and its corner colours are stored in DialogRegistry.registry by
 * attribute, and the result is handed on after the spoken prompt ends or after a fixed delay.
 */
package com.telletro.card.scan.cardEep;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import config.CaptureConfig;

import cardscan.listeners.CaptureTimeoutTimer;
import cardscan.listeners.CardIoCancelListener;
import cardscan.listeners.DialogRegistry;
import cardscan.listeners.OrientationWatcher;
import cardscan.listeners.SpeechCompletionListener;
import cardscan.listeners.SuccessRunnable;
import app.cardscan.macau.MacauIdCardScanner;

import scanstate.CardScanStateManager;

import views.EepOverlayView;

import kdkj.strings.StringIndexer;
import app.bootstrap.LifecycleHooks;

/**
 * Camera activity that captures a card image and hands the captured content back through the
 * card registry.
 */
public class EepCardIOActivity extends AbstractCardIOActivity {
    /**
     * Simple class name, set in the constructor and used as the Android log tag when a resume
     * error is reported.
     */
    public final java.lang.String logTag;

    /**
     * Ignores its argument; the capture side comes from the CaptureConfig read in onCreate
     * instead.
     */
    @Override
    public final void setCardType(String cardType)
    {
    }

    /**
     * Android vibration pattern of alternating off and on times in milliseconds: no initial wait,
     * 70 ms on, 10 ms off, 40 ms on. It is played once because onCardDetected passes -1 as the
     * repeat index.
     */
    public static final long vibratePattern[] = {
            0L, 70L, 10L, 40L
    };
    /**
     * Set in onCreate when the intent asks for it or the processor is unsupported;
     * onActivityResult then passes any result of request 10 straight back.
     */
    public boolean cameraUnavailable = false;
    public FrameLayout rootLayout;
    public RelativeLayout controlsLayout;
    /**
     * Guards onFirstCardDetected so the first-card image is stored only once per activity
     * instance.
     */
    public boolean hasFirstCard = false;

    /**
     * Pitch limit compared against the averaged pitch in onSensorChanged.
     */
    public int tiltLimit = 0;
    public LinearLayout customLayout;
    /**
     * Created in onCreate only when the config enables a positive timeout, and cancelled in
     * onDestroy.
     */
    public CountDownTimer timeoutTimer;
    public OrientationWatcher orientationListener;
    public RawDataAttribute captureAttribute;
    /**
     * Raw capture type code from the config; onFirstCardDetected handles only 100 and 200.
     */
    public int captureType;
    /**
     * Guide frame in root coordinates, with the preview surface's top offset added; it sizes the
     * preview crop in onCardDetected and the tilt circle in onSensorChanged.
     */
    public Rect guideRect;
    /**
     * Last rotation in degrees (0, 90, 180 or 270) that updateGuideRotation applied to the
     * overlay; doOrientationChange returns early when a reading maps to this same value.
     */
    public int appliedOrientation;
    /**
     * Orientation code passed to the scanner: 1 for 0°, 4 for 90°, 2 for 180° and 3 for 270°.
     */
    public int deviceOrientation;
    public int guideRotation;
    /**
     * Averaged pitch scaled for screen density and clamped to the guide circle; drawn negated by
     * the overlay.
     */
    public float pitch;
    public float roll;

    public EepCardIOActivity() {
        logTag = getClass().getSimpleName();
    }

    /**
     * Gives code outside the class read access to the scanner of the given activity.
     */
    public static CardScanner cardScannerOf(EepCardIOActivity activity) {
        return activity.mCardScanner;
    }

    public static VerificationCallback verificationCallbackOf(EepCardIOActivity activity) {
        return activity.verificationCallback;
    }

    public static CaptureConfig configurationOf(EepCardIOActivity activity) {
        return activity.configuration;
    }

    /**
     * Resumes scanning on the preview surface, then sets up orientation sensing. The scanner's
     * result is returned only when both sensors exist; otherwise the method throws. The sensor
     * checks run even after a failed resume.
     */
    public final boolean resumeCapture()
            throws SystemErrorException {
        Logger.debug(getClass(), StringIndexer._getString("8471"));
        assert mPreview != null;
        boolean hasResumeCardScanningFeature = mCardScanner.resumeScanning(mPreview.getSurfaceHolder());
        Logger.debug(getClass(), StringIndexer._getString("8472") + hasResumeCardScanningFeature);
        if (hasResumeCardScanningFeature)
            controlsLayout.setVisibility(0);
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(StringIndexer._getString("8473"));
        if (mSensorManager == null) {
            Logger.debug(getClass(), StringIndexer._getString("8477"));
            throw new SystemErrorException(com.telletro.utils.Error.CANNOT_INITIALIZE_SENSOR_MANAGER);
        }
        // Sensor types 1 and 2 are the accelerometer and the magnetic field sensor; both are
        // needed, so either one missing throws NO_GYROSCOPE_SENSOR.
        accelerometer = mSensorManager.getDefaultSensor(1);
        magnetic = mSensorManager.getDefaultSensor(2);
        if (accelerometer == null || magnetic == null) {
            Logger.debug(getClass(), StringIndexer._getString("8474"));
            Logger.debug(getClass(), StringIndexer._getString("8475") + (accelerometer == null));
            Logger.debug(getClass(), StringIndexer._getString("8476") + (magnetic == null));
            throw new SystemErrorException(com.telletro.utils.Error.NO_GYROSCOPE_SENSOR);
        } else {
            // Rate 1 is SENSOR_DELAY_GAME. These registrations are undone in onPause, so every
            // resume registers again.
            mSensorManager.registerListener(this, accelerometer, 1);
            mSensorManager.registerListener(this, magnetic, 1);
            return hasResumeCardScanningFeature;
        }
    }

    /**
     * Builds the view tree: a black full-screen root holding a frame (id 1) with the camera
     * preview, the overlay and the inflated capture page, plus a controls layout (id 2) and an
     * optional caller layout. The scanner must already exist, because the preview takes its size
     * from it.
     */
    public final void buildLayout() {

        FrameLayout.LayoutParams frameNew;

        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(0xff000000);
        rootLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        if (isFolddev) { // shift the camera preview on foldable screens
            // Padding is in pixels: 150 on the left and 50 on the right.
            rootLayout.setPadding(150,0,50,0);
        }

        FrameLayout camFrame = new FrameLayout(this);
        camFrame.setId(1);
        mPreview = new Preview(this, null, this, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
        // Gravity 48 is Gravity.TOP, so the preview is pinned to the top of its frame.
        frameNew = new android.widget.FrameLayout.LayoutParams(-1, -1, 48);
        mPreview.setLayoutParams(frameNew);
        camFrame.addView(mPreview);

        try {
            overlay = new EepOverlayView(this);
            // The overlay draws its own UI only when no verification callback is set.
            overlay.setDisplayUI(verificationCallback == null);
            updateCaptureStatus2();
        } catch (SystemErrorException e) {
            Intent data = new Intent();
            Logger.debug(getClass(), StringIndexer._getString("8478") + e);
            String errorMessage = e.getError().getCodeAndMessage();
            data.putExtra(StringIndexer._getString("8479"), errorMessage);
            setResult(8, data);
            finish();
        }

        overlay.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        if (getIntent() != null) {
            int guideColor;
            // An extra of 0 counts as absent and gives opaque green. Any other value has its alpha
            // forced to opaque, so 0x3366cc becomes 0xff3366cc.
            if ((guideColor = getIntent().getIntExtra(StringIndexer._getString("8480"), 0)) != 0) {
                guideColor |= 0xff000000;
                overlay.setGuideColor(guideColor);
            } else {
                overlay.setGuideColor(0xff00ff00);
            }
            String scanInstructions;
            if ((scanInstructions = getIntent().getStringExtra(StringIndexer._getString("8481"))) != null) {
                overlay.setScanInstructions(scanInstructions);
            }
        }
        camFrame.addView(overlay);

        camFrame.addView(LayoutInflater.from(this).inflate(Resources2.layout.tlk_card_capturing_page_portrait, null));

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, -1);
        // Rules 10 and 2 are ALIGN_PARENT_TOP and ABOVE, placing the camera frame above the view
        // whose id is 2.
        rl.addRule(10);
        rl.addRule(2, 2);
        rootLayout.addView(camFrame, rl);

        controlsLayout = new RelativeLayout(this);
        // Gravity 80 is BOTTOM; it is replaced below by 85, which is BOTTOM combined with RIGHT.
        controlsLayout.setGravity(80);
        android.widget.RelativeLayout.LayoutParams p = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        rl.addRule(12);
        controlsLayout.setLayoutParams(p);

        controlsLayout.setId(2);
        controlsLayout.setGravity(85);
        RelativeLayout.LayoutParams paramBtnAutoFocus = new RelativeLayout.LayoutParams(-1, -2);

        paramBtnAutoFocus.addRule(12);
        // Converts 15 dp to pixels with rounding; at density 2.0 this gives (int)(30 + 0.5) = 30
        // px.
        int sizeIn15DP = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);

        paramBtnAutoFocus.setMargins(0, sizeIn15DP, 0, sizeIn15DP);

        if(getIntent() != null){
            // Any earlier caller layout is removed first, so a rebuild never stacks two copies.
            if(customLayout != null) {
                rootLayout.removeView(customLayout);
                customLayout = null;
            }
            // The extra holds a layout resource id, with -1 meaning none. The inflated layout is
            // added last, so it sits on top of the camera frame.
            int customLayoutId = getIntent().getIntExtra(StringIndexer._getString("8482"), -1);
            if(customLayoutId != -1) {
                customLayout = new LinearLayout(this);
                customLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                this.getLayoutInflater().inflate(customLayoutId, customLayout);
                rootLayout.addView(customLayout);
            }
        }
        // This goes through the override below, which also hands the guide geometry to the
        // verification callback.
        setContentView(rootLayout);

        if(IntegrateHKIDApi.isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the window draw into the display cutout area on the short screen edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        updateCaptureStatus2();

    }

    /**
     * Announces the initial INVALID_ANGLE status for the configured side, first to the callback
     * and then to the overlay. The overlay must exist before this is called. Attributes other than
     * the four listed fall back to FRONT.
     */
    public final void updateCaptureStatus2() {
        CardCaptureStatus.CaptureType captureType = CardCaptureStatus.CaptureType.FRONT;
        switch (configuration.attribute)
        {
            case CARD_FRONT:
                captureType = CardCaptureStatus.CaptureType.FRONT;
                break;
            case CARD_BACK:
                captureType = CardCaptureStatus.CaptureType.BACK;
                break;
            case CARD_FRONT_FLASH:
                captureType = CardCaptureStatus.CaptureType.FRONT_FLASH;
                break;
            case CARD_BACK_FLASH:
                captureType = CardCaptureStatus.CaptureType.BACK_FLASH;
                break;
            default:
        }
        CardCaptureStatus cardCaptureStatus = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE, captureType);

        if (verificationCallback != null)
        {
            verificationCallback.onCardCaptureStatusUpdate(cardCaptureStatus);
        }
        overlay.setCardCaptureStatus(cardCaptureStatus);
    }

    /**
     * Maps a sensor angle in degrees to one of four rotations. Only angles within 15° of 0, 90,
     * 180 or 270 count. For example, 80 with a zero offset lands in the 75–105 band, giving code
     * 4, rotation 90 and a view rotation of 270. An angle of 40 matches no band and leaves
     * everything as it was.
     */
    @Override
    public final void doOrientationChange(int orientation) {
        if (orientation < 0 || mCardScanner == null)
            return;
        orientation += mCardScanner.getRotationalOffset();
        // Only values above 360 wrap. Exactly 360 stays as it is and still matches the band near 0
        // through the check for more than 345.
        if (orientation > 360)
            orientation -= 360;
        int newRotation = -1;
        if (orientation < 15 || orientation > 345) {
            deviceOrientation = 1;
            newRotation = 0;
        } else if (orientation > 75 && orientation < 105) {
            deviceOrientation = 4;
            newRotation = 90;
        } else if (orientation > 165 && orientation < 195) {
            deviceOrientation = 2;
            newRotation = 180;
        } else if (orientation > 255 && orientation < 285) {
            deviceOrientation = 3;
            newRotation = 270;
        }
        // Negative readings and repeats of the applied rotation stop here, so the scanner and
        // views are touched only on a real change.
        if (newRotation < 0 || newRotation == appliedOrientation)
            return;
        mCardScanner.setDeviceOrientation(deviceOrientation);
        updateGuideRotation(newRotation);

        // The caller layout turns the opposite way to the guide for 90 and 270, so 90 becomes 270
        // and 270 becomes 90, while 0 and 180 are kept.
        float rotateAng;
        if (newRotation == 90)
            rotateAng = 270f;
        else if (newRotation == 270)
            rotateAng = 90F;
        else
            rotateAng = newRotation;
        rotateView(rotateAng);
    }

    @Override
    public final String getInstruction() {
        return overlay.getScanInstructions();
    }

    @Override
    public final void getTriangle() {
        // Scales the triangle image to a width of 55 px with the aspect ratio kept; a 110×80
        // source becomes 55×40. The scaled copy is recycled once the scanner has been given it.
        Bitmap triangle = BitmapFactory.decodeResource(getResources(), Resources2.drawable.tlk_tri);
        Bitmap scaledTriangle = Bitmap.createScaledBitmap(triangle, 55, triangle.getHeight() * 55 / triangle.getWidth(), false);
        mCardScanner.setTriangle(scaledTriangle);
        scaledTriangle.recycle();
    }

    @Override
    public final boolean hasFirstCard() {
        return hasFirstCard;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * For request 10, a card result, a cancellation, or any result while the camera is unavailable
     * is passed back and the activity finishes. Any other result just shows the controls again, if
     * they exist.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10)
            if (resultCode == CardIOConstants.RESULT_CARD_INFO || resultCode == CardIOConstants.RESULT_ENTRY_CANCELED || cameraUnavailable) {
                setResult(resultCode, data);
                finish();
            } else if (controlsLayout != null)
                controlsLayout.setVisibility(0);
    }

    /**
     * Handles the final capture. A null bitmap cancels with result 0. Otherwise the method marks
     * the status CAPTURED, colours the edges, vibrates, pauses scanning, shows a scaled preview of
     * the image, stores the full image with detection data in the registry, and schedules the
     * handoff of the result.
     */
    @Override
    public final void onCardDetected(Bitmap bitmap, DetectionInfo detectionInfo) {
        final java.lang.String TAG = StringIndexer._getString("8483");
        java.lang.String logMsg = StringIndexer._getString("8484") + (bitmap == null)
                + StringIndexer._getString("8485") + (detectionInfo != null);
        Logger.debug(getClass(), logMsg);
        if (bitmap == null) {
            setResult(0, null);
            finish();
            return;
        }
        if (languageTTSHelper != null)
            languageTTSHelper.stop();

        logMsg = StringIndexer._getString("8486") + (languageTTSHelper != null);
        Logger.debug(getClass(), logMsg);
        logMsg = StringIndexer._getString("8487") + (languageTTSHelper != null && languageTTSHelper.isTTSActivated());
        Logger.debug(getClass(), logMsg);
        boolean addedEepCapturedCardTTS = false;
        // Speech is queued only for CARD_FRONT; for any other side the flag stays false and the
        // delayed runnable below delivers the result.
        if (languageTTSHelper != null && languageTTSHelper.isTTSActivated())
            switch (configuration.attribute)
            {
                case CARD_FRONT:
                    addedEepCapturedCardTTS = languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE_SUCCESS));
                    Logger.debug(getClass(), StringIndexer._getString("8488") + addedEepCapturedCardTTS);
                    break;
            }
        CardCaptureStatus cardCaptureStatus = overlay.getCardCaptureStatus();
        cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.CAPTURED);
        overlay.setCardCaptureStatus(cardCaptureStatus);
        if (verificationCallback != null)
            verificationCallback.onCardCaptureStatusUpdate(cardCaptureStatus);

        overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());

        try {
            Vibrator v = (Vibrator) getSystemService(StringIndexer._getString("8489"));
            v.vibrate(vibratePattern, -1);
        } catch (SecurityException e) {
            String securityMsg = StringIndexer._getString("8491");
            Logger.debug(getClass(), securityMsg);
            Log.e(TAG, securityMsg);
        } catch (Exception e) {
            String errorMsg = StringIndexer._getString("8490");
            Logger.debug(getClass(), errorMsg + e);
            Log.w(TAG, errorMsg, e);
        }
        mCardScanner.pauseScanning();
        // 4 is View.INVISIBLE; the controls hide while the captured image is shown.
        controlsLayout.setVisibility(4);

        // Scale factor for the on-screen copy, taken from the guide's right edge over 963. With
        // right = 963, rotation codes 3 and 4 (90° and 270°) give 1.15 and codes 1 and 2 give
        // 0.95.
        float ratio = deviceOrientation != 1 && deviceOrientation != 2 ? (guideRect.right / 963f) * 1.15f : (guideRect.right / 963f) * 0.95f;
        Matrix croppedMatrix = new Matrix();
        croppedMatrix.postScale(ratio, ratio);
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), croppedMatrix, false);

        overlay.setBitmap(croppedBitmap);

        final Intent result = new Intent();
        // The stored content keeps the original, unscaled bitmap; only the overlay gets the scaled
        // copy.
        final CardContent cardContent = new CardContent(bitmap, captureAttribute);
        cardContent.setBrightness(detectionInfo.brightness);
        cardContent.setLeftTopColor(detectionInfo.getLeftTopBg());
        cardContent.setRightTopColor(detectionInfo.getRightTopBg());
        cardContent.setLeftBottomColor(detectionInfo.getLeftBottomBg());
        cardContent.setRightBottomColor(detectionInfo.getRightBottomBg());
        // One entry per attribute: a new capture replaces any earlier content stored under the
        // same key.
        DialogRegistry.registry.remove(cardContent.getAttribute());
        DialogRegistry.registry.put(cardContent.getAttribute(), cardContent);
        logMsg = StringIndexer._getString("8492") + true;
        Logger.debug(getClass(), logMsg);
        logMsg = StringIndexer._getString("8493") + (languageTTSHelper != null);
        Logger.debug(getClass(), logMsg);
        logMsg = StringIndexer._getString("8494") + Build.MODEL;
        Logger.debug(getClass(), logMsg);
        logMsg = StringIndexer._getString("8495") + addedEepCapturedCardTTS;
        Logger.debug(getClass(), logMsg);
        // The result intent goes to exactly one deliverer: the speech-completion listener when a
        // prompt was queued, or else a runnable posted for 1300 ms later on a Handler for the
        // current thread.
        if (addedEepCapturedCardTTS) {
            languageTTSHelper.setUtteranceCompletedListener(new SpeechCompletionListener(EepCardIOActivity.this, result));
        } else {
            new Handler().postDelayed(new SuccessRunnable(EepCardIOActivity.this, result), 1300);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, so it sees the activity before any setup.
        LifecycleHooks.onCreateHook(this,savedInstanceState);
        super.onCreate(savedInstanceState);
        Logger.debug(getClass(), StringIndexer._getString("8496"));

        Intent launchIntent = getIntent();
        CardScanStateManager.onActivityCreated(this, getIntent().getBooleanExtra(StringIndexer._getString("8497"), false));
        String configKey = StringIndexer._getString("8498");
        boolean hasConfig = launchIntent.hasExtra(configKey);
        String errorKey = StringIndexer._getString("8499");
        if (hasConfig) {
            Logger.debug(getClass(), StringIndexer._getString("8500"));
            // The config is a Parcelable stored inside a Bundle extra, and both use the same key.
            // A missing or null config ends the activity with result 8 and
            // CANNOT_PASS_CAPTURING_CONFIG.
            CaptureConfig configuration = launchIntent.getBundleExtra(configKey).getParcelable(configKey);
            if (configuration != null) {
                Logger.debug(getClass(), StringIndexer._getString("8502"));
                captureType = configuration.captureType;
                tiltLimit = configuration.tiltLimit;
                captureAttribute = configuration.attribute;
                int blacklistTimeOut;
                boolean blacklistEnabled;
                // The timer starts only when both the seconds are positive and the flag is set; 30
                // seconds becomes 30000 ms.
                if ((blacklistTimeOut = configuration.timeoutSeconds) > 0 && (blacklistEnabled = configuration.timeoutEnabled))
                    timeoutTimer = (new CaptureTimeoutTimer(EepCardIOActivity.this, blacklistTimeOut * 1000)).start();
            } else {
                Logger.debug(getClass(), StringIndexer._getString("8501"));
                Intent result = new Intent();
                result.putExtra(errorKey, com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
                setResult(8, result);
                finish();
            }
        } else {
            Intent result = new Intent();
            Logger.debug(getClass(), StringIndexer._getString("8503"));
            result.putExtra(errorKey, com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage());
            setResult(8, result);
            finish();
        }

        // Flag 65536 is MATCH_DEFAULT_ONLY. The utility returns a message when the manifest lacks
        // required configChanges for this activity class, and that message is thrown.
        ResolveInfo dataIntentInfo = getPackageManager().resolveActivity(launchIntent, 65536);
        String failedConfigChanges = com.telletro.card.Util.manifestHasConfigChange(dataIntentInfo, com.telletro.card.scan.AbstractCardIOActivity.class);
        if (failedConfigChanges != null)
            throw new RuntimeException(failedConfigChanges);
        // Restores the flag that onSaveInstanceState stores under the same key, so a recreated
        // activity that is still waiting for permission skips the camera checks.
        if (savedInstanceState != null)
            waitingForPermission = savedInstanceState.getBoolean(StringIndexer._getString("8504"));

        if (launchIntent.getBooleanExtra(StringIndexer._getString("8505"), false) || !CardScanner.processorSupported()) {
            cameraUnavailable = true;
        } else {
            try {
                if (!waitingForPermission)
                    if (checkSelfPermission("android.permission.CAMERA") == -1) {
                        Logger.debug(getClass(), StringIndexer._getString("8506"));
                        setResult(4, null);
                        finish();
                    } else {
                        Logger.debug(getClass(), StringIndexer._getString("8507"));
                        checkCamera();
                        android23AndAboveHandleCamera();
                    }
            } catch (Exception exception) {
                Logger.debug(getClass(), StringIndexer._getString("8508") + exception);
                handleGeneralExceptionError(exception);
            }
        }
    }

    /**
     * Teardown order: the overlay is cleared first, so setFlashEnabled below skips its torch
     * update. The scanner is then ended and dropped, and the timer is cancelled.
     */
    @Override
    public final void onDestroy() {
        overlay = null;
        if (orientationListener != null)
            orientationListener.disable();
        setFlashEnabled(false);
        if (mCardScanner != null) {
            mCardScanner.endScanning();
            mCardScanner = null;
        }
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        super.onDestroy();
    }

    @Override
    public final void onEdgeUpdate(DetectionInfo detectionInfo) {
        overlay.setDetectionInfo(detectionInfo);
    }

    /**
     * Stores the first-card image once. For capture type 100 it goes under CARD_FRONT; for 200 it
     * goes under CARD_BACK with the CARD_FRONT attribute. Any other type stores nothing but still
     * sets the flag.
     */
    @Override
    public final void onFirstCardDetected(Bitmap firstCardBitmap) {
        if (!hasFirstCard) {
            CardContent firstCard;
            switch (captureType) {
                case 200:
                    DialogRegistry.registry.remove(RawDataAttribute.CARD_BACK);
                    firstCard = new CardContent(firstCardBitmap, RawDataAttribute.CARD_FRONT);
                    DialogRegistry.registry.put(RawDataAttribute.CARD_BACK, firstCard);
                    break;
                case 100:
                    DialogRegistry.registry.remove(RawDataAttribute.CARD_FRONT);
                    firstCard = new CardContent(firstCardBitmap, RawDataAttribute.CARD_FRONT);
                    DialogRegistry.registry.put(RawDataAttribute.CARD_FRONT, firstCard);
                    break;
            }
            hasFirstCard = true;
        }
    }

    /**
     * Once the preview has a frame, the overlay gets the surface bounds, the guide is reset to
     * upright (code 1, rotation 0), and an empty DetectionInfo clears any drawn edges.
     */
    @Override
    public final void onFirstFrame() {
        View prevSurface = mPreview.getSurfaceView();
        if (overlay != null)
            overlay.setCameraPreviewRect(new Rect(prevSurface.getLeft(), prevSurface.getTop(), prevSurface.getRight(), prevSurface.getBottom()));
        deviceOrientation = 1;
        updateGuideRotation(0);
        DetectionInfo detectionInfo = new DetectionInfo();
        overlay.setDetectionInfo(detectionInfo);
    }

    /**
     * Undoes what onResume started: orientation updates, flash, scanning, sensor listeners and
     * speech.
     */
    @Override
    public void onPause() {
        LifecycleHooks.onPauseHook(this);
        super.onPause();
        if (orientationListener != null)
            orientationListener.disable();
        setFlashEnabled(false);
        if (mCardScanner != null)
            mCardScanner.pauseScanning();
        if (mSensorManager != null)
            mSensorManager.unregisterListener(this);
        if (languageTTSHelper != null)
            languageTTSHelper.stop();
    }

    /**
     * Does nothing beyond the hooks while a permission request is pending. Otherwise it keeps the
     * screen on (flag 128) and resumes capture. A false resume ends with result 8 and
     * CANNOT_START_CARD_CAMERA_PREVIEW; a missing sensor ends with result 5; any other
     * SystemErrorException ends with result 8 and its own code and message.
     */
    @Override
    public void onResume() {
        LifecycleHooks.onResumeHook(this);
        final String errorKey = StringIndexer._getString("8509");
        final String resumeErrorPrefix = StringIndexer._getString("8510");
        super.onResume();
        if (!waitingForPermission) {
            Util.logNativeMemoryStats();
            getWindow().addFlags(128);
            CardScanStateManager.onActivityResumed(this);
            if (orientationListener != null)
                orientationListener.enable();
            try {
                if (!resumeCapture()) {
                    Logger.debug(getClass(), resumeErrorPrefix + com.telletro.utils.Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    final Intent result = new Intent();
                    result.putExtra(errorKey, com.telletro.utils.Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
                    setResult(8, result);
                    finish();
                } else {
                    setFlashEnabled(false);
                }
            } catch (SystemErrorException e) {
                Logger.debug(getClass(), StringIndexer._getString("8511") + e);
                Log.d(logTag, e.getError().getCodeAndMessage());
                if (e.getError() == com.telletro.utils.Error.NO_GYROSCOPE_SENSOR) {
                    Logger.debug(getClass(), StringIndexer._getString("8512"));
                    setResult(5, null);
                    finish();
                } else {
                    Logger.debug(getClass(), StringIndexer._getString("8513"));
                    final Intent result = new Intent();
                    result.putExtra(errorKey, e.getError().getCodeAndMessage());
                    setResult(8, result);
                    finish();
                }
            }
            // Feeds the applied rotation back in as an angle. With a zero offset, 0, 90, 180 and
            // 270 each map to themselves and return early, so only a nonzero scanner offset
            // changes anything.
            doOrientationChange(appliedOrientation);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(StringIndexer._getString("8514"), waitingForPermission);
    }

    /**
     * Averages the pitch and roll samples kept by the superclass (empty lists give NaN from 0/0),
     * scales them by density / 1.5, and clamps the point to a circle before the overlay draws it.
     * At density 3.0 the factor is 2.0.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);
        float avgPitch = 0.0F;
        float avgRoll = 0.0F;
        for (int i = 0; i < pitches.size(); i++) {
            avgPitch += pitches.get(i).floatValue();
            avgRoll += rolls.get(i).floatValue();
        }
        avgPitch /= pitches.size();
        avgRoll /= rolls.size();
        float densityScale = getResources().getDisplayMetrics().density / 1.5F;
        pitch = avgPitch * densityScale;
        roll = avgRoll * densityScale;

        // Radius of the allowed circle, 16.5% of the guide width; a 1000 px guide gives 165 px.
        float limitRadius = guideRect.width() * 0.165F;

        // keep the gravity indicator inside the small circle
        if (isOutOfCircle(pitch, roll, 0, 0, limitRadius)){
            // The line from the origin through twice the raw averages meets the circle on the same
            // bearing, so the point is pulled back to the edge without changing direction.
            float[] p = getCircleLineIntersectionPoint(0, 0, avgPitch * 2, avgRoll * 2, 0, 0, limitRadius);
            if (p != null) {
                pitch = p[0];
                roll = p[1];
            }
        }

        // the angle checks have no effect; capturing is always allowed
        if (!(Math.abs(avgPitch) > tiltLimit)) {
            if (configuration.attribute == RawDataAttribute.CARD_FRONT_FLASH && deviceProfileHelper.getTDValue() != 0){
                if (avgRoll > deviceProfileHelper.getTDValue()){
                    deviceProfileHelper.getTDValue();
                }
            }else {
                Math.abs(avgRoll);
            }
        }
        overlay.updateInstruction(true);
        mCardScanner.setValidRangeOfCapturingAngle(true);
        if (overlay != null) {
            overlay.setValidCapturingAngle(true);
            // Pitch is negated for drawing, so the indicator moves opposite to the pitch sign.
            overlay.setGravityValues(-pitch, roll);
            overlay.invalidate();
        }
    }

    /**
     * Queues the opening prompt for the configured side once text-to-speech is ready, unless the
     * activity is already finishing. Sides other than CARD_FRONT and CARD_BACK get no prompt.
     */
    @Override
    public final void onTtsInitSuccess() {
        super.onTtsInitSuccess();
        if (!isFinishing()) {
            setVoLanguage();
            switch (configuration.attribute)
            {
                case CARD_FRONT:
                    languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_EEP_FIRST_CAPTURE));
                    break;
                case CARD_BACK:
                    languageTTSHelper.addToSpeakQueue(StringIndexer._getString("8515"));
                    break;
            }

        }
    }

    /**
     * After the view is set, passes the cancel listener and, when a verification callback exists,
     * the visible area and guide frame so the caller can draw its own UI.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        CardCustomViewInfo viewInfo = new CardCustomViewInfo();
        viewInfo.setOnCardCaptureCancelListener(new CardIoCancelListener(this));
        if (verificationCallback != null) {
            viewInfo.setSurfaceView(getVisibleArea());
            // The guide frame comes back in surface coordinates and is shifted by the surface's
            // top; a guide top of 50 with a surface top of 100 becomes 150.
            Rect guideFrame = mCardScanner.getGuideFrame(viewInfo.getSurfaceView().width(), viewInfo.getSurfaceView().height());
            guideFrame.top += viewInfo.getSurfaceView().top;
            guideFrame.bottom += viewInfo.getSurfaceView().top;
            viewInfo.setGuideFrame(guideFrame);
            viewInfo.setRotation(0);
            viewInfo.setCardType(CardCustomViewInfo.CardType.cardeep);
            verificationCallback.onCardCaptureView(getApplicationContext(), getDelegate(), viewInfo);
        }
    }

    @Override
    public final void setResultAndFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Hides the action bar, then creates the scanner at upright orientation (code 1). The order
     * below matters: prepareScanner and getTriangle need the scanner, and buildLayout reads its
     * preview size and must run before the orientation watcher can trigger rotations.
     */
    @Override
    public final void showCameraScannerOverlay() {
        ActionBar actionBar;
        final String logTag = StringIndexer._getString("8516");
        getWindow().getDecorView();
        actionBar = getActionBar();
        if (actionBar != null)
            actionBar.hide();

        try {
            guideRect = new Rect();
            deviceOrientation = 1;
            try {
                mCardScanner = new MacauIdCardScanner(this, deviceOrientation, this);
            } catch (SystemErrorException e) {
                if (IntegrateHKIDApi.getLoggingMode())
                    e.printStackTrace();

                Logger.debug(getClass(), logTag + e);
                Intent result = new Intent();
                result.putExtra(StringIndexer._getString("8517"), e.getError().getCodeAndMessage());
                setResult(8, result);
                finish();
            }
            mCardScanner.prepareScanner();
            getTriangle();
            buildLayout();
            orientationListener = new OrientationWatcher(this);
            return;
        } catch (Exception e) {
            Logger.debug(getClass(), StringIndexer._getString("8518") + e);
            handleGeneralExceptionError(e);
        }
    }

    @Override
    public final void toggleFlash() {
        // Inverts whatever the scanner reports as the current flash state.
        setFlashEnabled(!mCardScanner.isFlashOn());
    }

    @Override
    public final void triggerAutoFocus() {
        mCardScanner.triggerAutoFocus(true);
    }

    @Override
    public final void updateDetectionInfo(DetectionInfo newDetectionInfo) {
        Logger.debug(getClass(), StringIndexer._getString("8519") + newDetectionInfo.detected());
        Logger.debug(getClass(), StringIndexer._getString("8520") + newDetectionInfo.detected());
        Logger.debug(getClass(), StringIndexer._getString("8521") + newDetectionInfo.complete);
        // Stored in the inherited field as well as given to the overlay, then redrawn.
        detectionInfo = newDetectionInfo;
        overlay.setDetectionInfo(detectionInfo);
        overlay.invalidate();
    }

    @Override
    public final void updateLayout() {
        // onFirstFrame resets the guide to rotation 0, and the second call recomputes the guide
        // frame from the rotation that is current after that reset.
        onFirstFrame();
        updateGuideRotation(guideRotation);
    }

    /**
     * A zero-length animation with fillAfter keeps the caller layout rotated about its centre. The
     * pivot uses integer division, so a width of 1081 gives 540.
     */
    public final void rotateView(float rotateAngle) {
        if (customLayout != null) {
            float pivotX = customLayout.getWidth() / 2;
            float pivotY = customLayout.getHeight() / 2;
            RotateAnimation rotateAnimation = new RotateAnimation(0f, rotateAngle, pivotX, pivotY);
            rotateAnimation.setDuration(0L);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            customLayout.setAnimation(rotateAnimation);
        }
    }

    /**
     * guideRotation is recorded even when the surface is missing, but appliedOrientation changes
     * only after the overlay is updated, so doOrientationChange will try the same rotation again
     * later.
     */
    public final void updateGuideRotation(int rotation) {
        guideRotation = rotation;
        View previewSurfaceView = mPreview.getSurfaceView();
        if (previewSurfaceView == null)
            return;

        guideRect = mCardScanner.getGuideFrame(previewSurfaceView.getWidth(), previewSurfaceView.getHeight());
        guideRect.top += previewSurfaceView.getTop();
        guideRect.bottom += previewSurfaceView.getTop();
        overlay.setGuideAndRotation(guideRect, rotation);
        appliedOrientation = rotation;
    }

    /**
     * The torch icon on the overlay changes only when the preview and overlay exist and the
     * scanner reports the flash change as applied. Without a scanner, only a log line is written.
     */
    public final void setFlashEnabled(boolean enabled) {
        if (mCardScanner != null) {
            String flashSource = StringIndexer._getString("8522");
            boolean toggledOn = (mPreview != null) && (overlay != null) && mCardScanner.setFlashOn(enabled, flashSource);
            Logger.debug(getClass(), StringIndexer._getString("8523") + (mPreview != null));
            Logger.debug(getClass(), StringIndexer._getString("8524") + (overlay != null));
            Logger.debug(getClass(), StringIndexer._getString("8525") + mCardScanner.setFlashOn(enabled, flashSource));
            if (toggledOn)
                overlay.setTorchOn(enabled);
        } else {
            Logger.debug(getClass(), StringIndexer._getString("8526"));
        }
    }

    /**
     * When the hook reports the touch as handled, it is not dispatched to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent){
        boolean event = LifecycleHooks.dispatchTouchHook(motionEvent);
        if(!event){
            return super.dispatchTouchEvent(motionEvent);
        }
        return event;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        boolean event = LifecycleHooks.touchHook(motionEvent);
        if(!event){
            return super.onTouchEvent(motionEvent);
        }
        return event;
    }

}
