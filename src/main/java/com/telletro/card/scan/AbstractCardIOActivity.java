/*
 * Base activity for camera card capture: it reads the locale and capture configuration from the
 * launching intent, sets up text-to-speech, and leaves preview, overlay, per-frame handling and
 * result delivery to subclasses through abstract methods. onCreate registers a timeout broadcast
 * receiver and checks the intent, onResume checks a permission and makes new tilt buffers,
 * onSensorChanged fills those buffers from accelerometer and magnetometer readings, and onPause
 * detaches sensors, speech and the scanner from the preview. Scanner callbacks route alerts into
 * updateAlert, which shows a localized message, speaks it when no alert timer is running, and
 * hides it when a countdown ends. Focus, edge and angle results are stored in
 * scannerPreviousState. Cancelling either finishes at once or pauses and asks for confirmation,
 * with "no" resuming the screen.
 */
package com.telletro.card.scan;

import card.parcel.CaptureFlags;

import config.CaptureConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.VerificationCallback;
import com.telletro.card.CameraUnavailableException;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.OverlayView;
import com.telletro.card.Preview;
import com.telletro.card.PreviewCallback;
import com.telletro.card.Resources2;
import com.telletro.card.Util;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.SingleCaptureConfiguration;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.utils.Logger;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.util.ArrayList;
import java.util.List;

import app.device2.BroadcastPermissions;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

/**
 * Subclasses must supply setResultAndFinish, which every exit path here calls with a result code
 * (8 for bad input, 4 when the permission check fails, 2 from onFinishActivity, RESULT_CANCELED on
 * cancel), plus the overlay, flash, focus and detection hooks.
 */
public abstract class AbstractCardIOActivity extends AppCompatActivity implements SensorEventListener, TimerCallback, TtsInitCallback, AlertCallback, PreviewCallback, ScannerCallback {

    /**
     * Vertical pixel offset passed to Toast.setGravity, so error toasts sit 75 pixels above the
     * exact centre.
     */
    private static final int TOAST_OFFSET_Y = -75;
    protected LanguageTTSHelper languageTTSHelper;

    private CountDownTimer alertTimer;
    protected Sensor accelerometer;


    protected Sensor magnetic;
    /**
     * Latest raw sensor readings; both start as zero arrays so a rotation matrix can be attempted
     * before the first event of each type arrives.
     */
    protected float[] accelerometerValues = new float[3];
    protected float[] magneticFieldValues = new float[3];
    protected SensorManager mSensorManager;
    /**
     * Rolling windows of the most recent pitch and roll angles in degrees, capped at 30 entries by
     * onSensorChanged and replaced with empty lists on every onResume.
     */
    protected List<Float> pitches;
    protected List<Float> rolls;

    /**
     * Looked up lazily by updateAlert on first use, so it stays null until an alert is raised.
     */
    protected ConstraintLayout alertLayout;
    private TextView alertMsg;
    protected boolean showingAlertMsg = false;
    protected boolean alertOnScreen = false;
    /**
     * Compared against the incoming alert in updateAlertMsg; the message text is rewritten only
     * when the two differ.
     */
    private CardAlertType previousAlertType = CardAlertType.no_alert;

    protected OverlayView overlay;

    protected CaptureConfig configuration;
    protected SingleCaptureConfiguration singleConf;
    protected CardScanner mCardScanner;
    protected Preview mPreview;

    protected String locale;

    protected DeviceProfileHelper deviceProfileHelper;

    protected VerificationCallback verificationCallback;

    protected DetectionInfo detectionInfo;

    protected boolean failToSentIntent = true;

    private TimeoutEventReceiver timeoutEventReceiver;

    public boolean isFolddev = false;

    protected boolean waitingForPermission;
    private boolean suppressManualEntry = false;
    /**
     * Set to true by checkCamera or handleGeneralExceptionError when the camera cannot be used;
     * the two handleCamera methods then skip the scanner overlay.
     */
    private boolean manualEntryFallbackOrForced = false;

    private boolean hasFirstCard = false;

    /**
     * Holds the latest focus, edge and angle results from the scanner callbacks; the update
     * methods clear defaultEnabled on the first real update.
     */
    protected CaptureFlags scannerPreviousState;

    /**
     * Empty on purpose in effect: with no call to super, the back key neither finishes the
     * activity nor triggers cancellation.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Does nothing while an external verification callback is registered. In default-dialog mode
     * the screen finishes as cancelled at once; otherwise speech is stopped, onPause is called
     * directly to detach sensors and scanner, and the confirmation dialog takes over.
     */
    public void onCancel() {
        if (verificationCallback != null) {
            return;
        }
        if (IntegrateHKIDApi.isDefaultDialog()) {
            setResultAndFinish(RESULT_CANCELED, null);
        } else {
            if (languageTTSHelper != null) {
                languageTTSHelper.stop();
            }
            onPause();
            cancelAction();
        }
    }

    /**
     * Full-screen confirmation dialog that is not cancellable by the user. "Yes" finishes with
     * RESULT_CANCELED; "no" and any cancel call onResume to undo the pause done in onCancel, which
     * also resets the pitch and roll buffers.
     */
    private void cancelAction() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(Resources2.layout.tlk_cancel_page);
        dialog.setCancelable(false);
        TextView cancelInstr = dialog.findViewById(Resources2.ViewIds.tlk_cancel_instr);
        if (cancelInstr != null) {
            cancelInstr.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
        }
        if (dialog.getWindow() != null) {
            // FLAG_SECURE keeps the dialog window out of screenshots and non-secure displays, the
            // same as the main window in onCreate.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        final Button confirmButton = dialog.findViewById(Resources2.ViewIds.tlk_cancel_confirm);
        confirmButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from finishing the activity twice.
                confirmButton.setClickable(false);
                setResultAndFinish(RESULT_CANCELED, null);
                dialog.dismiss();
            }
        });
        final Button deniedButton = dialog.findViewById(Resources2.ViewIds.tlk_cancel_denied);
        deniedButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
        deniedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deniedButton.setClickable(false);
                onResume();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                onResume();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate so it sees the activity before any framework setup.
        ActivityHooks.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        Logger.debug(getClass(), StringIndexer._getString("7146"));
        timeoutEventReceiver = new TimeoutEventReceiver(this);
        failToSentIntent = true;
        scannerPreviousState = new CaptureFlags();
        // Registered before the configuration is read, so the receiver exists on every path,
        // including the early return below, and onDestroy can always unregister it.
        BroadcastPermissions.registerReceiver(this, timeoutEventReceiver, new IntentFilter(StringIndexer._getString("7147")), getApplication().getPackageName() + StringIndexer._getString("7148"), null, 2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        try {
            // A missing language extra ends up here: the error's code and message go back to the
            // caller with result code 8, and the screen-size check below is skipped.
            setupConfiguration(getIntent());
        } catch (SystemErrorException e) {
            Logger.debug(getClass(), StringIndexer._getString("7149") + e);
            Intent dataIntent = new Intent();

            String errorMessage = e.getError().getCodeAndMessage();
            dataIntent.putExtra(StringIndexer._getString("7150"), errorMessage);
            setResultAndFinish(8, dataIntent);
            return;
        }

        printScreenSizeInDp(this);
    }

    /**
     * Order matters: the locale is applied first so later localized strings use it. A missing
     * language extra throws; a missing or null capture configuration finishes with result code 8
     * but does not return, so configuration stays null while the rest of the setup still runs.
     */
    private void setupConfiguration(Intent intent) throws SystemErrorException {
        CaptureConfig CaptureConfig;
        String resultCallback;
        String error;
        String langKey = StringIndexer._getString("7132");
        if (!intent.hasExtra(langKey)) {
            error = StringIndexer._getString("7139");
            Logger.debug(getClass(), error);
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        locale = intent.getStringExtra(langKey);
        LocaleUtils.updateLocale(this, locale);
        LocaleUtils.updateResources(this, locale);

        String configKey = StringIndexer._getString("7133");
        boolean hasConfig = intent.hasExtra(configKey);
        String errorKey = StringIndexer._getString("7134");
        if (hasConfig) {
            // The configuration is a Parcelable stored inside a Bundle extra under the same key as
            // the Bundle itself.
            CaptureConfig = intent.getBundleExtra(configKey).getParcelable(configKey);
            if (CaptureConfig == null) {
                error = StringIndexer._getString("7135");
                Logger.debug(getClass(), error);
                Intent dataIntent = new Intent();
                resultCallback = com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage();
                dataIntent.putExtra(errorKey, resultCallback);
                setResultAndFinish(8, dataIntent);
            } else {
                configuration = CaptureConfig;
            }
        } else {
            Intent dataIntent = new Intent();
            error = StringIndexer._getString("7136");
            Logger.debug(getClass(), error);
            resultCallback = com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG.getCodeAndMessage();
            dataIntent.putExtra(errorKey, resultCallback);
            setResultAndFinish(8, dataIntent);
        }

        // A globally registered callback is copied in here; its presence later makes onCancel do
        // nothing and lets updateCaptureStatus forward status changes.
        if (IntegrateHKIDApi.getVerificationCallback() != null) {
            this.verificationCallback = IntegrateHKIDApi.getVerificationCallback();
        }

        String singleConfKey = StringIndexer._getString("7137");
        if (getIntent().hasExtra(singleConfKey)) {
            this.singleConf = intent.getBundleExtra(singleConfKey).getParcelable(singleConfKey);
        }

        this.deviceProfileHelper = DeviceProfileHelper.getInstance(this);

        Logger.debug(getClass(), StringIndexer._getString("7138") + IntegrateHKIDApi.enableVoiceOver);
        // This activity is passed as the TtsInitCallback, so onTtsInitSuccess or onTtsInitFailed
        // runs once the speech engine finishes starting.
        languageTTSHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);
    }

    public abstract void doOrientationChange(int orientation);

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastPermissions.unregisterReceiver(this, timeoutEventReceiver);
    }

    @Override
    public void onPause() {
        ActivityHooks.beforePause(this);
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
        if (mPreview != null) {
            // Detaches the scanner from preview frames while paused; nothing in this class
            // reattaches it.
            mPreview.removeCallback(mCardScanner);
        }
    }

    @Override
    public void onResume() {
        ActivityHooks.beforeResume(this);
        super.onResume();

        // On denial the activity is asked to finish with result code 4, but execution continues,
        // so the lists below are still created and later sensor events find them non-null.
        if (checkSelfPermission(StringIndexer._getString("7151")) == PackageManager.PERMISSION_DENIED) {
            setResultAndFinish(4, null);
        }
        pitches = new ArrayList<>();
        rolls = new ArrayList<>();
    }

    public abstract void showCameraScannerOverlay();

    public boolean hasFirstCard() {
        return hasFirstCard;
    }

    /**
     * requestWindowFeature must be called before any content view is set, so this path must run
     * before the subclass builds its layout.
     */
    public void android22AndBelowHandleCamera() {
        if (manualEntryFallbackOrForced) {
            this.finishIfSuppressManualEntry();
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            showCameraScannerOverlay();
        }
    }

    public void android23AndAboveHandleCamera() {
        if (manualEntryFallbackOrForced) {
            finishIfSuppressManualEntry();
        } else {
            showCameraScannerOverlay();
        }
    }

    /**
     * An unsupported device only logs and sets the fallback flag, while a
     * CameraUnavailableException also shows a centred toast; in both cases the handleCamera
     * methods then skip the scanner.
     */
    public void checkCamera() {
        String tag = StringIndexer._getString("7140");
        String logPrefix = StringIndexer._getString("7141");
        String toastMsg;
        try {
            if (!Util.hardwareSupported()) {
                toastMsg = getResources().getString(Resources2.string.ERROR_CAMERA_CONNECT_FAIL);
                Log.w(tag, logPrefix + toastMsg);
                manualEntryFallbackOrForced = true;
            }
        } catch (CameraUnavailableException e) {
            toastMsg = getResources().getString(Resources2.string.ERROR_CAMERA_UNEXPECTED_FAIL);
            Logger.debug(getClass(), StringIndexer._getString("7142") + toastMsg);
            Log.e(tag, logPrefix + toastMsg);
            Toast toast = Toast.makeText(this, toastMsg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, TOAST_OFFSET_Y);
            toast.show();
            manualEntryFallbackOrForced = true;
        }
    }

    /**
     * Finishes with RESULT_SCAN_NOT_AVAILABLE only when suppressManualEntry is true; otherwise the
     * screen stays open without a scanner.
     */
    public void finishIfSuppressManualEntry() {
        if (suppressManualEntry) {
            this.setResultAndFinish(CardIOConstants.RESULT_SCAN_NOT_AVAILABLE, null);
        }

    }

    /**
     * Same reporting as the exception path in checkCamera, but for any exception passed in, and it
     * logs the stack trace as well.
     */
    public void handleGeneralExceptionError(Exception e) {
        String toastMsg = getResources().getString(Resources2.string.ERROR_CAMERA_UNEXPECTED_FAIL);
        Logger.debug(getClass(), StringIndexer._getString("7143") + toastMsg);
        Log.e(StringIndexer._getString("7144"), StringIndexer._getString("7145"), e);
        Toast toast = Toast.makeText(this, toastMsg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, TOAST_OFFSET_Y);
        toast.show();
        manualEntryFallbackOrForced = true;
    }


    /**
     * Compares squared distances to avoid a square root; a point exactly on the circle counts as
     * inside. Example: point (3,4), centre (0,0), radius 5 gives 25 > 25, so false.
     */
    public boolean isOutOfCircle(float x, float y, float circleX, float circleY, float radius) {
        return Math.pow(circleX - x, 2) + Math.pow(circleY - y, 2) > Math.pow(radius, 2);
    }

    /**
     * Solves the quadratic for the line through A and B against the circle and returns one
     * intersection, or null when the discriminant is negative. Example: A(0,0), B(10,0), centre
     * (0,0), radius 5 gives a=100, bBy2=0, c=-25, disc=0.25, factors 0.5 and -0.5, and result2 =
     * (0 - 10*-0.5, 0) = (5,0), the point on B's side.
     */
    public float[] getCircleLineIntersectionPoint(float pointAX, float pointAY,
                                                  float pointBX, float pointBY,
                                                  float center_x, float center_y,
                                                  double radius) {
        double baX = pointBX - pointAX;
        double baY = pointBY - pointAY;
        double caX = center_x - pointAX;
        double caY = center_y - pointAY;

        double a = baX * baX + baY * baY;
        double bBy2 = baX * caX + baY * caY;
        double c = caX * caX + caY * caY - radius * radius;

        // Dividing by a assumes A and B differ; for identical points a is zero and the values
        // become non-finite.
        double pBy2 = bBy2 / a;
        double q = c / a;

        double disc = pBy2 * pBy2 - q;
        if (disc < 0) {
            return null;
        }
        // if disc == 0 ... dealt with later
        double tmpSqrt = (double) Math.sqrt(disc);
        double abScalingFactor1 = -pBy2 + tmpSqrt;
        double abScalingFactor2 = -pBy2 - tmpSqrt;

        float[] result1 = new float[2];
        result1[0] = (float) (pointAX - baX * abScalingFactor1);
        result1[1] = (float) (pointAY - baY * abScalingFactor1);
        if (disc == 0) {
            // only one intersection found, return first one
            return result1;
        } else {
            float[] result2 = new float[2];
            result2[0] = (float) (pointAX - baX * abScalingFactor2);
            result2[1] = (float) (pointAY - baY * abScalingFactor2);
            // two intersections found, return the second one
            return result2;
        }
    }

    /**
     * Fits the preview aspect ratio inside the display and centres it. Example: display 1080x2340
     * with preview 1920x1080 gives 2073600 against 2527200, so the else branch runs: h =
     * 1080*1920/1080 = 1920 and the rect is (0,210,1080,2130). mCardScanner must be set and its
     * preview sizes non-zero, since integer division by zero throws.
     */
    public Rect getVisibleArea() {

        Rect v;
        Point point = new Point();
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getSize(point);
        // Width and height are crossed against the preview's width and height, matching a portrait
        // screen showing a landscape preview.
        if (point.x * mCardScanner.mPreviewWidth > point.y * mCardScanner.mPreviewHeight) {
            int w = point.y * mCardScanner.mPreviewHeight / mCardScanner.mPreviewWidth;
            v = new Rect((point.x - w) / 2, 0, (point.x + w) / 2, point.y);
        } else {
            int h = point.x * mCardScanner.mPreviewWidth / mCardScanner.mPreviewHeight;
            v = new Rect(0, (point.y - h) / 2, point.x, (point.y + h) / 2);
        }
        return v;
    }


    public abstract void toggleFlash();

    public abstract void triggerAutoFocus();

    public abstract void getTriangle();

    public abstract void onFirstFrame();

    public abstract void onFirstCardDetected(Bitmap image);

    public abstract void onCardDetected(Bitmap image, DetectionInfo detectionInfo);

    public abstract void onEdgeUpdate(DetectionInfo info);

    @Override
    public void onFinishActivity() {
        setResultAndFinish(2, null);
    }

    public abstract void updateDetectionInfo(DetectionInfo detectionInfo);

    public boolean isShowingAlertMsg() {
        return showingAlertMsg;
    }

    @Override
    public boolean isAlertOnScreen() {
        return this.alertOnScreen;
    }

    public abstract void setResultAndFinish(int result, Intent data);

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magneticFieldValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = event.values;
        }

        float values[] = new float[3];
        float R[] = new float[9];
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(R, values);

        // Dropping the oldest entry at 30 keeps each list a sliding window of the last 30
        // readings.
        if (pitches.size() >= 30) {
            pitches.remove(0);
        }

        if (rolls.size() >= 30) {
            rolls.remove(0);
        }

        pitches.add((float) Math.toDegrees(values[1]));
        rolls.add((float) Math.toDegrees(values[2]));
    }

    @Override
    public void onTtsInitSuccess() {
        if (!isFinishing()) {
            SharedPreferences sharedPreferences = getSharedPreferences(StringIndexer._getString("7152"), 0);
            String speechLanguage = PreferenceUtils.getString(sharedPreferences, StringIndexer._getString("7153"), locale);
            if (singleConf != null) {
                if (singleConf.getCardType() == CaptureType.SINGLECARD2003 || singleConf.getCardType() == CaptureType.SINGLECARD2018) {
                    languageTTSHelper.setLanguage(singleConf.getLocale());
                    return;
                }
            }
            languageTTSHelper.setLanguage(speechLanguage);
        }
    }

    /**
     * Same language choice as onTtsInitSuccess but without the finishing check, reading its own
     * preference keys.
     */
    public void setVoLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences(StringIndexer._getString("7158"), 0);
        String voLanguage = PreferenceUtils.getString(sharedPreferences, StringIndexer._getString("7159"), locale);
        if (singleConf != null) {
            if (singleConf.getCardType() == CaptureType.SINGLECARD2003 || singleConf.getCardType() == CaptureType.SINGLECARD2018) {
                languageTTSHelper.setLanguage(singleConf.getLocale());
                return;
            }
        }
        languageTTSHelper.setLanguage(voLanguage);
    }

    @Override
    public void onTtsInitFailed() {
        languageTTSHelper.shutdown();
    }

    @Override
    public void updateSufficientFocus(boolean isCurrentFocusModeSuffice) {
        // Each update clears defaultEnabled on first use; if the flags object is null a new one is
        // created and this call's value is dropped, not stored.
        if (scannerPreviousState != null) {
            if (scannerPreviousState.defaultEnabled) {
                scannerPreviousState.defaultEnabled = false;
            }
            scannerPreviousState.disabled = isCurrentFocusModeSuffice;
        } else {
            scannerPreviousState = new CaptureFlags();
        }
    }

    @Override
    public void updateFoundEdges(int count) {
        if (scannerPreviousState != null) {
            if (scannerPreviousState.defaultEnabled) {
                scannerPreviousState.defaultEnabled = false;
            }
            scannerPreviousState.count = count;
        } else {
            scannerPreviousState = new CaptureFlags();
        }
    }

    @Override
    public void updateValidAngle(boolean currentPhoneAngleMatched) {
        if (scannerPreviousState != null) {
            if (scannerPreviousState.defaultEnabled) {
                scannerPreviousState.defaultEnabled = false;
            }
            scannerPreviousState.pending = currentPhoneAngleMatched;
        } else {
            scannerPreviousState = new CaptureFlags();
        }
    }

    /**
     * Requires overlay to be set, since it is dereferenced without a check.
     */
    public boolean isUIUpdated() {
        return this.overlay.isEdgesUpdated();
    }

    @Override
    public void updateAlert(boolean debugMode, CardAlertType cardAlertType) {
        if (this.alertLayout == null) {
            this.alertLayout = findViewById(Resources2.ViewIds.tlk_glare_detected);
        }
        if (this.alertMsg == null) {
            this.alertMsg = findViewById(Resources2.ViewIds.tlk_detected_msg);
        }

        long cardAlertTimerLength = cardAlertType != CardAlertType.edge_not_found &&
                cardAlertType != CardAlertType.move_spotlight_into_roi &&
                cardAlertType != CardAlertType.poor_lighting_condition ? 2000 : 300;

        if (cardAlertType != CardAlertType.no_alert) {
            updateAlertMsg(debugMode, cardAlertType);
            if (overlay != null) {
                overlay.updateCardAlertType(cardAlertType);
            }
            // Speech is queued only when no timer is running; a repeat alert inside the window
            // just restarts the countdown with the new length, so the same warning is not spoken
            // again on every frame.
            if (alertTimer == null) {
                speakAlertMsg(cardAlertType);
                alertTimer = new CountDownTimer(cardAlertTimerLength, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The timer's end is the one place that clears alertOnScreen and resets
                        // the overlay and layout; alertLayout must have been found by then, since
                        // it is used without a null check.
                        alertOnScreen = false;
                        alertTimer = null;
                        if (overlay != null) {
                            overlay.updateCardAlertType(CardAlertType.no_alert);
                        }
                        alertLayout.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                alertTimer.cancel();
                alertTimer = new CountDownTimer(cardAlertTimerLength, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        alertOnScreen = false;
                        alertTimer = null;
                        if (overlay != null) {
                            overlay.updateCardAlertType(CardAlertType.no_alert);
                        }
                        alertLayout.setVisibility(View.GONE);
                    }
                }.start();
            }
            alertOnScreen = true;
        }
    }

    /**
     * Alert types without a case here, such as move_spotlight_into_roi and
     * poor_lighting_condition, queue nothing, so they are shown but not spoken.
     */
    public void speakAlertMsg(CardAlertType cardAlertType) {
        switch (cardAlertType) {
            case glare:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_DETECT_REFLECTION));
                break;
            case shadow:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_DETECT_SHADOW));
                break;
            case too_dark:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK));
                break;
            case edge_not_found:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_EDGE_NOT_FOUND));
                break;
            case background_too_dark:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_BACKGROUND_TOO_DARK));
                break;
            case face_not_found:
                languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_FACE_NOT_FOUND));
                break;
        }
    }

    public void updateAlertMsg(boolean setFlag, CardAlertType cardAlertType) {
        if (alertLayout != null) {

            if (alertMsg != null) {

                // Text changes only when the overlay is showing its UI, the alert differs from
                // previousAlertType and the debug flag passed in from updateAlert is false;
                // otherwise the current text and visibility stay as they are.
                if (overlay != null && overlay.isDisplayUI() && previousAlertType != cardAlertType && !setFlag) {
                    switch (cardAlertType) {
                        case glare:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_GLARE_DETECTED));
                            break;
                        case edge_not_found:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_EDGE_NOT_FOUND));
                            break;
                        case background_too_dark:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK));
                            break;
                        case face_not_found:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_FACE_NOT_FOUND));
                            break;
                        case shadow:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_SHADOW_DETECTED));
                            break;
                        case too_dark:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK));
                            break;
                        // Both lighting-related types share one message.
                        case move_spotlight_into_roi:
                        case poor_lighting_condition:
                            alertMsg.setText(LocalizedManager.getString(StringKey.UI_CARD_MOVE_SPOTLIGHT_INTO_ROI));
                            break;
                    }
                    if (alertLayout.getVisibility() != View.VISIBLE) {
                        alertLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void updateCaptureStatus(CardCaptureStatus status) {
        if (verificationCallback != null) {
            verificationCallback.onCardCaptureStatusUpdate(status);
        }
    }

    public abstract void setCardType(String cardType);

    public abstract String getInstruction();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hooks see every touch first; when they report it handled, the normal view dispatch
        // is skipped.
        boolean ret = ActivityHooks.dispatchTouch(ev);
        if (!ret) {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = ActivityHooks.handleTouch(ev);
        if (!ret) {
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }


    /**
     * Width in dp is the real pixel width divided by density, for example 1080 px at density 2.75
     * gives about 392.7 dp. The device counts as foldable only if a hinge-angle sensor exists and
     * the width is at least 680 dp; at exactly 680 dp the flag stays true.
     */
    public void printScreenSizeInDp(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        float width = size.x;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthDp = width / displayMetrics.density;
        String TAG = StringIndexer._getString("7155");
        Log.e(TAG, StringIndexer._getString("7154") + widthDp);

        //判斷是否為折疊型
        SensorManager mySensorManager = (SensorManager) context.getSystemService(StringIndexer._getString("7156"));
        // TYPE_HINGE_ANGLE only reports a sensor on devices that have a hinge.
        Sensor Sensor_OfDevice = (mySensorManager != null) ? mySensorManager.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE) : null;
        if (Sensor_OfDevice != null)
            isFolddev = true;
        if (widthDp < 680)
            isFolddev = false;
        Log.e(TAG, StringIndexer._getString("7157") + isFolddev);
    }
}
