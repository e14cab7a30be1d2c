package com.telletro.utils;

import face.FaceDetector;
import app.scan2.ScanBaseActivity;
import nfc.NfcRecheckTask;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.DataOutput;
import com.telletro.card.model.DataOutput2003;
import com.telletro.card.model.DataOutput2018;
import com.telletro.card.model.DataOutputCn;
import com.telletro.card.model.DataOutputEep;
import com.telletro.card.model.DataOutputList;
import com.telletro.card.model.DataOutputLiveness;
import com.telletro.card.model.DataOutputMacauID;
import com.telletro.card.model.DataOutputPassport;
import com.telletro.card.model.EepInfo;
import com.telletro.card.model.MacauIDInfo;
import com.telletro.card.model.PassportInfo;
import com.telletro.card.model.SingleCaptureConfiguration;
import com.telletro.card.scan.card2003.Card2003Activity;
import com.telletro.card.scan.card2003FV.Card2003FvActivity;
import com.telletro.card.scan.card2018.Card2018Activity;
import com.telletro.card.scan.cardEep.EepActivity;
import com.telletro.card.scan.cnGen2.CnActivity;
import com.telletro.card.scan.passport.GenericPassportActivity;
import com.telletro.liveness.LivenessActivity;
import com.telletro.liveness.callback.LivenessCustomViewCallback;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A class only implemented with static methods to facilitate an easy way to operate 2003, 2018 and Passport
 */
public class IntegrateHKIDApi {
    private static String appKey;
    private static boolean initializedTts;

    private static String frameworkVersion;
    private static Class<?> gaReceiverClass;
    private static Class<?> auditLogReceiverClass;
    private static boolean disableChecking;
    /**
     * Files are encoded in Base64 by default. singleCapture replaces this value with the
     * configuration's encryption flag.
     */
    private static boolean enableBase64Encoding = true;
    private static boolean enableAbbyyFormat;
    private static boolean enablePrelimCheckOfGender;
    private static boolean enableYearOnlyOfBirthday;
    private static boolean fullScreen;
    private static boolean loggingMode;
    private static boolean showEyeCircle = true;
    private static boolean largeEyeCircle;
    private static boolean enableBubbleLevel;
    private static int zoomLevel = 10;
    private static boolean defaultDialog = true;
    /**
     * Colors are packed ARGB ints. For example, -1 is 0xFFFFFFFF, opaque white, and -16711936 is
     * 0xFF00FF00, opaque green.
     */
    private static int startColor = -1;
    private static int scanColor = -25559;
    private static int completeColor = -16711936;
    private static int livenessStartColor = -1;
    private static int livenessDetectingColor = -65536;
    private static int bubbleInside = -16711936;
    private static int bubbleOutside = -46004;
    private static int bubbleOutRangeFrame = -1;
    /**
     * The default of -1 makes getTimeoutForShowNoFaceAlert return -1000.
     */
    private static int timeoutForShowNoFaceAlert = -1;
    private static int maxEepTotalCaptureCount = 3;
    private static int maxCnidTotalCaptureCount = 3;
    private static int maxCardTotalCaptureCount = 3;
    private static int maxInvalidCardRetryCount = 3;
    private static boolean rejectCardBackgroundLowerEqualThanGrayscaleEep;
    private static boolean rejectCardBackgroundLowerEqualThanGrayscaleCnid;
    private static boolean rejectCardBackgroundLowerEqualThanGrayscale2018;
    private static boolean rejectCardBackgroundLowerEqualThanGrayscale2003FV;
    /**
     * -1f means no threshold has been set; the setters only ever store values from 0 to 255.
     */
    private static float backgroundBrightnessEep = -1f;
    private static float backgroundBrightnessCnid = -1f;
    private static float backgroundBrightness2018 = -1f;
    private static float backgroundBrightness2003fv = -1f;
    /**
     * This is public and mutable, and singleCapture overwrites it from the configuration.
     */
    public static boolean enableVoiceOver = true;
    /**
     * Both resource lists are stored by reference and returned as is; null means none was set.
     */
    private static ArrayList<Integer> livenessResId;
    private static ArrayList<Integer> countdownResId;
    private static LivenessCustomViewCallback livenessCustomViewCallback;
    private static int noCardDetectedInSecond;
    private static boolean disableGlareDetection;
    private static boolean detectSpotlightInFrame = true;
    private static boolean detectSpotlightInRoi = true;
    private static VerificationCallback verificationCallback;
    private static VerificationCallback passportCustomViewCallback;
    private static int countdownTimeForSpotlightMsg = 1;

    /**
     * This is written on every call to isNfcAvailable and holds the most recent immediate result.
     */
    public static int nfcResult;

    /**
     * Enable the bubble level guide
     *
     * @param enable false by default
     */
    public static void setEnableBubbleLevel(boolean enable) {
        enableBubbleLevel = enable;
    }

    public static boolean isEnableBubbleLevel() {
        return enableBubbleLevel;
    }

    /**
     * Control whether to show the eye circle hint for liveness checking
     */
    public static void setShowEyeCircle(boolean enable) {
        showEyeCircle = enable;
    }

    public static boolean isShowEyeCircle() {
        return showEyeCircle;
    }

    /**
     * Support large eye circle layout
     */
    public static void setLargeEyeCircle(boolean large) {
        largeEyeCircle = large;
    }

    public static boolean isLargeEyeCircle() {
        return largeEyeCircle;
    }

    public static long getCountdownTimeForSpotlightMsg() {
        // Seconds are converted to milliseconds. Multiplying by 1000L widens to long first, so
        // large second counts cannot overflow int; the default of 1 gives 1000.
        return IntegrateHKIDApi.countdownTimeForSpotlightMsg * 1000L;
    }

    /**
     * Set the timeout before the no-face alert is shown
     *
     * @param time in second
     */
    public static void setTimeoutForShowNoFaceAlert(int time) {
        timeoutForShowNoFaceAlert = time;
    }

    public static long getTimeoutForShowNoFaceAlert() {
        // No range check is made, so a negative setting yields a negative millisecond value. For
        // example, 5 gives 5000 and -1 gives -1000.
        return timeoutForShowNoFaceAlert * 1000L;
    }

    /**
     * Reject the Chinese resident ID card of 2nd generation when its background grayscale is lower than
     * or equal to the given value (0 - 255)
     */
    public static void rejectCardBackgroundLowerEqualThanGrayscaleCnid(int percentage) {
        // Values outside 0..255 are ignored silently. In that case the stored threshold is
        // unchanged and the reject flag is not switched on.
        if (percentage >= 0 && percentage <= 255) {
            backgroundBrightnessCnid = percentage;
            setRejectCardBackgroundLowerEqualThanGrayscaleCnid(true);
        }
    }

    /**
     * Control whether the background of the Chinese resident ID card of 2nd generation needs to be checked
     */
    public static void setRejectCardBackgroundLowerEqualThanGrayscaleCnid(boolean enable) {
        // Turning this off keeps the stored threshold, so turning it back on reuses the last valid
        // value.
        rejectCardBackgroundLowerEqualThanGrayscaleCnid = enable;
    }

    public static boolean isRejectCardBackgroundLowerEqualThanGrayscaleCnid() {
        return IntegrateHKIDApi.rejectCardBackgroundLowerEqualThanGrayscaleCnid;
    }

    /**
     * Reject the 2018 card when its background grayscale is lower than or equal to the given value (0 - 255)
     */
    public static void rejectCardBackgroundLowerEqualThanGrayscale2018(int percentage) {
        if (percentage >= 0 && percentage <= 255) {
            backgroundBrightness2018 = percentage;
            setRejectCardBackgroundLowerEqualThanGrayscale2018(true);
        }
    }

    /**
     * Control whether the background of the Card on 2018 card needs to be checked
     */
    public static void setRejectCardBackgroundLowerEqualThanGrayscale2018(boolean enable) {
        rejectCardBackgroundLowerEqualThanGrayscale2018 = enable;
    }

    public static boolean isRejectCardBackgroundLowerEqualThanGrayscale2018() {
        return IntegrateHKIDApi.rejectCardBackgroundLowerEqualThanGrayscale2018;
    }

    /**
     * Reject the ep pass when its background grayscale is lower than or equal to the given value (0 - 255)
     */
    public static void rejectCardBackgroundLowerEqualThanGrayscaleEep(int percentage) {
        if (percentage >= 0 && percentage <= 255) {
            backgroundBrightnessEep = percentage;
            setRejectCardBackgroundLowerEqualThanGrayscaleEep(true);
        }
    }

    /**
     * Control whether the background of ep pass needs to be checked
     */
    public static void setRejectCardBackgroundLowerEqualThanGrayscaleEep(boolean enable) {
        rejectCardBackgroundLowerEqualThanGrayscaleEep = enable;
    }

    public static boolean isRejectCardBackgroundLowerEqualThanGrayscaleEep() {
        return IntegrateHKIDApi.rejectCardBackgroundLowerEqualThanGrayscaleEep;
    }

    /**
     * This procedure is used to set pass Card total limit time.
     */
    public static void setMaxInvalidCardRetryCount(int maxInvalidCardRetryCount) {
        if (maxInvalidCardRetryCount >= 0)
            IntegrateHKIDApi.maxCardTotalCaptureCount = maxInvalidCardRetryCount;
    }

    /**
     * This procedure is used to set pass EP total limit time.
     */
    public static void setMaxEepTotalCaptureCount(int maxEepTotalCaptureCount) {
        // Negative counts are ignored; zero is accepted as a valid limit.
        if (maxEepTotalCaptureCount >= 0)
            IntegrateHKIDApi.maxEepTotalCaptureCount = maxEepTotalCaptureCount;
    }

    /**
     * This procedure is used to set pass cnId total limit time.
     */
    public static void setMaxCnidTotalCaptureCount(int maxCnidTotalCaptureCount) {
        if (maxCnidTotalCaptureCount >= 0)
            IntegrateHKIDApi.maxCnidTotalCaptureCount = maxCnidTotalCaptureCount;
    }

    /**
     * @return the maximum total capture count of the card
     */
    public static int getMaxCardTotalCaptureCount() {
        return maxCardTotalCaptureCount;
    }

    /**
     * @return the maximum total capture count of the Chinese resident ID card
     */
    public static int getMaxCnidTotalCaptureCount() {
        return maxCnidTotalCaptureCount;
    }

    /**
     * @return the maximum total capture count of the Ep Pass
     */
    public static int getMaxEepTotalCaptureCount() {
        return maxEepTotalCaptureCount;
    }

    /**
     * Reject the old Id card when its background grayscale is lower than or equal to the given value (0 - 255)
     */
    public static void rejectCardBackgroundLowerEqualThanGrayscale2003FV(int percentage) {
        if (percentage >= 0 && percentage <= 255) {
            backgroundBrightness2003fv = percentage;
            setRejectCardBackgroundLowerEqualThanGrayscale2003FV(true);
        }

    }

    public static void setRejectCardBackgroundLowerEqualThanGrayscale2003FV(boolean enable) {
        rejectCardBackgroundLowerEqualThanGrayscale2003FV = enable;
    }

    public static boolean isRejectCardBackgroundLowerEqualThanGrayscale2003FV() {
        return IntegrateHKIDApi.rejectCardBackgroundLowerEqualThanGrayscale2003FV;
    }

    public static float getBackgroundBrightnessCnid() {
        return backgroundBrightnessCnid;
    }

    public static float getBackgroundBrightness2018() {
        return backgroundBrightness2018;
    }

    public static float getBackgroundBrightness2003fv() {
        return backgroundBrightness2003fv;
    }

    public static float getBackgroundBrightnessEep() {
        return backgroundBrightnessEep;
    }

    public static ArrayList<Integer> getCountdownResId() {
        return countdownResId;
    }

    /**
     * Set the images showing for the countdown
     */
    public static void setCountdownResId(ArrayList<Integer> resId) {
        IntegrateHKIDApi.countdownResId = resId;
    }


    /**
     * Set the background images showing on the liveness view
     */
    public static void setLivenessResId(ArrayList<Integer> resId) {
        IntegrateHKIDApi.livenessResId = resId;
    }

    public static ArrayList<Integer> getLivenessResId() {
        return livenessResId;
    }

    /**
     * @return A {@link LivenessCustomViewCallback} instance
     */
    public static LivenessCustomViewCallback getLivenessCustomViewCallback() {
        return livenessCustomViewCallback;
    }

    /**
     * @return A {@link VerificationCallback} instance
     */
    public static VerificationCallback getVerificationCallback() {
        return verificationCallback;
    }

    /**
     * @return A {@link VerificationCallback} instance
     */
    public static VerificationCallback getPassportCustomViewCallback() {
        return passportCustomViewCallback;
    }

    public static void resetLocales(List<SupportedLocale<StringKey>> supportedLocaleList) {
        LocalizedManager.resetAllLocales(supportedLocaleList);
    }

    /**
     * Check through the app ops whether NFC is allowed on Xiaomi devices
     *
     * @param context current context
     * @return true if allowed
     */
    public static boolean isNfcAllowedOnXiaoMiDevices(Context context) {
        boolean isNfcAllowed = false;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<?> appOpsCls = appOpsManager.getClass();
            // The int-op overload of checkOpNoThrow is not in the public SDK, so it is looked up
            // reflectively. Any failure, including a null AppOpsManager reaching getClass, lands
            // in the catch and yields false.
            Method method = appOpsCls.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            // The op code is passed through as is; the result only counts as allowed when it
            // equals MODE_ALLOWED.
            int op = 10016;
            int result = (Integer) method.invoke(appOpsManager, op, android.os.Process.myUid(), context.getPackageName());
            isNfcAllowed = (result == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Logger.debug(context.getClass(), e.getMessage());
        }
        return isNfcAllowed;
    }

    /**
     * @param context current context
     * @return 13 if NFC is available and enabled, 14 if there is no NFC adapter, 15 if NFC is disabled
     */
    public static int isNfcAvailable(final Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // 13 is the starting value and is kept only when an adapter exists and is enabled. A
        // missing adapter gives 14 and a disabled one gives 15.
        nfcResult = 13;
        if (nfcAdapter == null) {
            nfcResult = 14;
        } else {
            if (!nfcAdapter.isEnabled()) {
                nfcResult = 15;
            }
        }

        // The value returned below reflects only the immediate adapter check. For this brand a
        // recheck task is also posted to run 10 seconds later, after this method has already
        // returned.
        if (android.os.Build.BRAND.equals("Xiaomi")) {
            // The no-argument Handler binds to the calling thread's Looper, so this method must
            // run on a thread that has one, such as the main thread, or the constructor throws.
            Handler handler = new Handler();
            Runnable runnable = new NfcRecheckTask(context);
            handler.postDelayed(runnable, 10000);
        }

        return nfcResult;
    }

    /**
     * @param context current context
     * @return result code
     */
    public static int isLivenessAvailable(Context context) {

        int livenessCheckCode;
        int playServicesAvailable = 0;
        boolean faceDetectionOperational;

        // Check Google play service
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            playServicesAvailable = 1;

        // Check whether the face detector is operational
        FaceDetector detector = new FaceDetector.FaceDetectorBuilder(context)
                .setTrackingEnabled(false)
                .build();
        // The detector is built only to probe isOperational and is released straight away. This
        // probe runs even when the sensor checks below end up returning 101.
        faceDetectionOperational = detector.isOperational();
        detector.release();

        // Get SensorManager instance
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);


        // no sensor instance
        if (mSensorManager == null) {
            // A missing sensor manager or sensor gives 101 whatever the Play services and face
            // detector results were.
            livenessCheckCode = 101;
            Logger.debug(context.getClass(), "restartPreview:mSensorManager:CANNOT_INITIALIZE_SENSOR_MANAGER");
            return livenessCheckCode;
        }

        // no Sensor instance
        Sensor mGravityVector = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mGeomagneticVector = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Both the accelerometer and the magnetic field sensor are required; the log lines record
        // which one is missing.
        if (mGravityVector == null || mGeomagneticVector == null) {
            livenessCheckCode = 101;
            Logger.debug(context.getClass(), "restartPreview:mSensorManager:NO_GYROSCOPE_SENSOR");
            Logger.debug(context.getClass(), "NO_GYROSCOPE_SENSOR:accelerometer :" + (mGravityVector == null));
            Logger.debug(context.getClass(), "NO_GYROSCOPE_SENSOR:magnetic :" + (mGeomagneticVector == null));
            return livenessCheckCode;
        }

        // 100 means both checks passed, 103 means Play services are present but face detection is
        // not operational, 102 means the reverse, and 104 means neither is available.
        if ((playServicesAvailable != 0 && faceDetectionOperational))
            livenessCheckCode = 100;
        else if (playServicesAvailable != 0 && !faceDetectionOperational)
            livenessCheckCode = 103;
        else if (playServicesAvailable == 0 && faceDetectionOperational)
            livenessCheckCode = 102;
        else {
            livenessCheckCode = 104;
        }


        return livenessCheckCode;
    }

    /**
     * Reset whether customer app initialized tts on application layer
     */
    public static void setInitializedTts(boolean initializedTts) {
        IntegrateHKIDApi.initializedTts = initializedTts;
    }

    public static boolean isInitializedTts() {
        return initializedTts;
    }

    /**
     * Reset zoom level; 10 by default
     *
     * @param i zoom level
     */
    public static void setZoomLevel(int i) {
        // No range check is made; the value is stored as given.
        IntegrateHKIDApi.zoomLevel = i;
    }

    public static int getZoomLevel() {
        return zoomLevel;
    }

    public static void setDefaultDialog(boolean b) {
        IntegrateHKIDApi.defaultDialog = b;
    }

    public static boolean isDefaultDialog() {
        return IntegrateHKIDApi.defaultDialog;
    }

    public static void setLivenessCircleColor(int resId, int detectedResId) {
        IntegrateHKIDApi.livenessStartColor = resId;
        IntegrateHKIDApi.livenessDetectingColor = detectedResId;
    }

    public static void setIdCardFrameColor(int resId, int scan, int complete) {
        IntegrateHKIDApi.startColor = resId;
        IntegrateHKIDApi.scanColor = scan;
        IntegrateHKIDApi.completeColor = complete;
    }

    public static void setBubbleColor(int inside, int outside, int border) {
        IntegrateHKIDApi.bubbleInside = inside;
        IntegrateHKIDApi.bubbleOutside = outside;
        IntegrateHKIDApi.bubbleOutRangeFrame = border;
    }

    /**
     * Set whether input value is Base64 or byte array.
     * <p>
     * {@code true} will encrypt file into Base64 encoding;
     * whereas {@code false} will encrypt file into byte array format form;
     * <p>
     * True by default
     *
     * @param enableBase64Encoding
     */
    public static void setEnableBase64Encoding(boolean enableBase64Encoding) {
        IntegrateHKIDApi.enableBase64Encoding = enableBase64Encoding;
    }

    /**
     * Set whether the names of face images and card images will be in the Abbyy format.
     * <p>
     * Default is {@code false}
     */
    public static void setEnableAbbyyFormat(boolean enableAbbyyFormat) {
        IntegrateHKIDApi.enableAbbyyFormat = enableAbbyyFormat;
    }

    /**
     * Set whether the preliminary check of gender is enabled
     *
     * @param enablePrelimCheckOfGender
     */
    public static void setEnablePrelimCheckOfGender(boolean enablePrelimCheckOfGender) {
        IntegrateHKIDApi.enablePrelimCheckOfGender = enablePrelimCheckOfGender;
    }

    /**
     * Set whether to capture year only for date of birth
     *
     * @param enableYearOnlyOfBirthday
     */
    public static void setEnableYearOnlyOfBirthday(boolean enableYearOnlyOfBirthday) {
        IntegrateHKIDApi.enableYearOnlyOfBirthday = enableYearOnlyOfBirthday;
    }

    /**
     * Set whether to show full screen during the scanning process.
     * <p>
     * {@code False} by default
     *
     * @param fullScreen
     */
    public static void setFullScreen(boolean fullScreen) {
        IntegrateHKIDApi.fullScreen = fullScreen;
    }

    /**
     * Set whether the preliminary checking is disabled.
     * <p>
     * {@code False} by default
     *
     * @param disableChecking
     */
    public static void setDisableChecking(boolean disableChecking) {
        IntegrateHKIDApi.disableChecking = disableChecking;
    }

    /**
     * @return true if files are encoded in Base64
     */
    public static boolean isEnableBase64Encoding() {
        return enableBase64Encoding;
    }

    /**
     * @return true if developer would like the file name in Abbyy Format
     */
    public static boolean isEnableAbbyyFormat() {
        return enableAbbyyFormat;
    }

    /**
     * @return true if the preliminary check of gender is enabled
     */
    public static boolean isEnablePrelimCheckOfGender() {
        return enablePrelimCheckOfGender;
    }

    /**
     * @return true if developer would like to capture year only for date of birth
     */
    public static boolean isEnableYearOnlyOfBirthday() {
        return enableYearOnlyOfBirthday;
    }

    /**
     * @return true if developer would like to show full screen during the scanning process
     */
    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static void setLoggingMode(boolean loggingMode) {
        IntegrateHKIDApi.loggingMode = loggingMode;
    }

    /**
     * @return true if developer would like to run on logging mode
     */
    public static boolean getLoggingMode() {
        return loggingMode;
    }

    public static int getGuideColor() {
        return startColor;
    }

    public static int getScanColor() {
        return scanColor;
    }

    public static int getCompleteColor() {
        return completeColor;
    }

    public static int getLivenessStartColor() {
        return livenessStartColor;
    }

    public static int getLivenessDetectingColor() {
        return livenessDetectingColor;
    }

    public static int getBubbleInsideColor() {
        return bubbleInside;
    }

    public static int getBubbleOutsideColor() {
        return bubbleOutside;
    }

    public static int getBubbleOutRangeFrameColor() {
        return bubbleOutRangeFrame;
    }

    public static void setNoCardDetectedInSecond(int second) {
        // Negative values are ignored. Zero is accepted and is also the default, giving 0 ms from
        // the getter.
        if (second >= 0) IntegrateHKIDApi.noCardDetectedInSecond = second;
    }

    public static long getNoCardDetectedInMillisecond() {
        // For example, a setting of 3 gives 3000.
        return IntegrateHKIDApi.noCardDetectedInSecond * 1000L;
    }

    /**
     * Start the scanning activity of the given capture type
     *
     * @param context  current context
     * @param path     path decided by developer to store data
     * @param duration the timer countdown duration in second
     * @param cardType the type to capture
     */
    public static void capture(Activity context, String path, int duration, String language, CaptureType cardType, int integrationRequestCode) {
        Class<?> clazz;
        switch (cardType) {
            case CARD2003:
                clazz = Card2003Activity.class;
                break;
            case CARD2018:
                clazz = Card2018Activity.class;
                break;
            case CARD2003FV:
                clazz = Card2003FvActivity.class;
                break;
            case LIVENESS:
                clazz = LivenessActivity.class;
                break;

            // The *ALL types reuse the same activity as their base type; the difference reaches
            // the activity only through the scan type extra.
            case CARD2003ALL:
                clazz = Card2003Activity.class;
                break;

            case CARD2018ALL:
                clazz = Card2018Activity.class;
                break;
            case CARDEEP:
                clazz = EepActivity.class;
                break;

            case CARDCN:
                clazz = CnActivity.class;
                break;
            default:
                return;
        }

        // Only this overload clears all three static callbacks. It does so after the type switch,
        // so an unsupported type returns without touching them.
        verificationCallback = null;
        livenessCustomViewCallback = null;
        passportCustomViewCallback = null;

        Intent intent = new Intent(context, clazz);
        // This overload falls back to an empty path, while the other entry points use
        // "Temp/Default".
        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "" : path);
        // An empty or null language falls back to "EN".
        if (!TextUtils.isEmpty(language))
            intent.putExtra("com.telletro.card.languageOrLocale", language);
        else
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        // The duration is passed through unchecked, in seconds.
        intent.putExtra("tlk.card.timerDuration.duration", duration);
        intent.putExtra("tlk.card.scan.type", cardType.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        context.startActivityForResult(intent, integrationRequestCode);
    }

    /**
     * Start the scanning activity of the given capture type with a verification callback
     */
    public static void capture(Activity context, String path, int duration, String language, CaptureType cardType, VerificationCallback callback, int integrationRequestCode) {
        Class<?> clazz;
        switch (cardType) {
            case CARD2003:
                clazz = Card2003Activity.class;
                break;
            case CARD2018:
                clazz = Card2018Activity.class;
                break;
            case CARD2003FV:
                clazz = Card2003FvActivity.class;
                break;
            case LIVENESS:
                clazz = LivenessActivity.class;
                break;

            case CARD2003ALL:
                clazz = Card2003Activity.class;
                break;

            case CARD2018ALL:
                clazz = Card2018Activity.class;
                break;
            case CARDEEP:
                clazz = EepActivity.class;
                break;

            case CARDCN:
                clazz = CnActivity.class;
                break;
            // GENERICPASSPORT is accepted only by this overload; the other two return without
            // starting anything.
            case GENERICPASSPORT:
                clazz = GenericPassportActivity.class;
                break;
            default:
                return;
        }

        Intent intent = new Intent(context, clazz);

        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "Temp/Default" : path);
        if (!TextUtils.isEmpty(language))
            intent.putExtra("com.telletro.card.languageOrLocale", language);
        else
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        intent.putExtra("tlk.card.timerDuration.duration", duration);
        intent.putExtra("tlk.card.scan.type", cardType.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        // The callback is held statically, not in the intent, so only one capture can own it at a
        // time; a later capture call replaces it. This overload leaves the liveness and passport
        // callbacks as they were.
        verificationCallback = callback;
        context.startActivityForResult(intent, integrationRequestCode);
    }

    /**
     * Start the scanning activity of the given capture type with a verification callback and a custom
     * liveness view
     *
     * @param context  current context
     * @param path     path decided by developer to store data
     * @param duration the timer countdown duration in second
     * @param cardType the type to capture
     */
    public static void capture(Activity context, String path, int duration, String language, CaptureType cardType, VerificationCallback callback, LivenessCustomViewCallback customLayout, int integrationRequestCode) {
        Class<?> clazz;
        switch (cardType) {
            case CARD2003:
                clazz = Card2003Activity.class;
                break;
            case CARD2018:
                clazz = Card2018Activity.class;
                break;
            case CARD2003FV:
                clazz = Card2003FvActivity.class;
                break;
            case LIVENESS:
                clazz = LivenessActivity.class;
                break;

            case CARD2003ALL:
                clazz = Card2003Activity.class;
                break;

            case CARD2018ALL:
                clazz = Card2018Activity.class;
                break;
            case CARDEEP:
                clazz = EepActivity.class;
                break;

            case CARDCN:
                clazz = CnActivity.class;
                break;
            // Types with no case here, including GENERICPASSPORT, return silently: no activity is
            // started and no callback is stored.
            default:
                return;
        }

        Intent intent = new Intent(context, clazz);
        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "Temp/Default" : path);
        if (!TextUtils.isEmpty(language))
            intent.putExtra("com.telletro.card.languageOrLocale", language);
        else
            intent.putExtra("com.telletro.card.languageOrLocale", "EN");
        intent.putExtra("tlk.card.timerDuration.duration", duration);
        intent.putExtra("tlk.card.scan.type", cardType.getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        verificationCallback = callback;
        livenessCustomViewCallback = customLayout;
        context.startActivityForResult(intent, integrationRequestCode);
    }

    /**
     * Start a single capture with the given configuration
     */
    public static void singleCapture(Activity context, String path, int duration, SingleCaptureConfiguration configuration, VerificationCallback callback, int integrationRequestCode) {

        Intent intent = new Intent(context, ScanBaseActivity.class);

        intent.putExtra("tlk.card.path", TextUtils.isEmpty(path) ? "Temp/Default" : path);
        // Unlike the capture overloads, no "EN" fallback is applied here; the configuration's
        // locale is passed through unchanged.
        intent.putExtra("com.telletro.card.languageOrLocale", configuration.getLocale());

        Bundle bundle = new Bundle();
        // The configuration is wrapped in a Bundle under the same key as the outer extra. The
        // receiver has to read the Bundle first and then the parcelable inside it.
        bundle.putParcelable("com.tlk.card.single.capture.config", configuration);
        // These three calls overwrite process-wide settings, not just settings for this capture.
        // They stay in effect for every later capture until a setter or another singleCapture
        // changes them.
        enableVoiceOver = configuration.isVoiceOver();
        IntegrateHKIDApi.setDisableChecking(!configuration.isPrelimCheck());
        IntegrateHKIDApi.setEnableBase64Encoding(configuration.isEncryption());

        intent.putExtra("com.tlk.card.single.capture.config", bundle);
        intent.putExtra("tlk.card.timerDuration.duration", duration);
        intent.putExtra("tlk.card.scan.type", configuration.getCardType().getType());
        intent.putExtra("tlk.card.default.flip.dialog", defaultDialog);
        verificationCallback = callback;
        context.startActivityForResult(intent, integrationRequestCode);
    }

    /**
     * Locate the target folder and delete it together with the cropped image file
     *
     * @param context current context
     * @param path    locate the path
     * @return true if the folder no longer exists
     */
    public static boolean cleanUp(Context context, String path) {
        if (TextUtils.isEmpty(path)) return false;

        // The path is resolved relative to the app's private files directory. An empty path
        // returns false before anything is deleted, including the crop image.
        File folder = new File(context.getFilesDir(), path);
        if (folder.isFile() || folder.exists()) {
            // This first delete succeeds only for a plain file or an empty directory. A non-empty
            // folder survives it and is handled by deleteRecursive below.
            folder.delete();
        }

        File file = new File(context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "cropImagePath.jpg");
        if (file.exists()) file.delete();

        // The result depends only on the folder. Whether the crop image was actually removed is
        // not reported.
        if (!folder.exists()) return true;

        return deleteRecursive(folder.getAbsoluteFile());
    }

    /**
     * To delete folder and the file associate to it
     *
     * @param fileOrDirectory the file or folder
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // Children are deleted before their parent, because File.delete fails on a non-empty
            // directory. The children's results are ignored, and only the final delete of this
            // entry decides the return value.
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        return fileOrDirectory.delete();
    }

    /**
     * @return version number
     */
    public static String getSdkVersion() {
        return "5.200.2.6" + (TextUtils.isEmpty(getFrameworkVersion()) ? "" : ";" + getFrameworkVersion());
    }

    /**
     * Set the framework version
     *
     * @param version
     */
    public static void setFrameworkVersion(String version) {
        // An empty string is stored as null, so getSdkVersion never appends a bare ";".
        IntegrateHKIDApi.frameworkVersion = !TextUtils.isEmpty(version) ? version : null;
    }

    public static String getFrameworkVersion() {
        return IntegrateHKIDApi.frameworkVersion;
    }

    public static Class<?> getAuditLogReceiverClass() {
        return auditLogReceiverClass;
    }

    /**
     * Set the class to receive auditLog
     *
     * @param receiverClass
     */
    public static void setAuditLogReceiverClass(Class<?> receiverClass) {
        IntegrateHKIDApi.auditLogReceiverClass = receiverClass;
    }

    /**
     * To retrieve 2003, 2003FV or 2018 card data after ending the card scanning
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's card input inside a {@code DataOutput}
     */
    public static DataOutput retrieveCardData(Intent data) {
        if (data == null || !data.hasExtra("com.tlk.card.info")) return null;

        // hasExtra has already been checked, so a null cardInfo here would only come from an extra
        // of another type; getCardType is called without a null check.
        CardInfo cardInfo = data.getParcelableExtra("com.tlk.card.info");

        // Card types not listed here return null even though card info was present.
        switch (cardInfo.getCardType()) {
            case HKID2003:
                DataOutput2003 hkid2003 = new DataOutput2003();
                hkid2003.setCardInfo(cardInfo);
                // Only the 2003 card returns per-angle file strings plus liveness and metadata.
                // The other types return a single list of encrypted file paths.
                if (data.hasExtra("tlk.card.deg.320")) {
                    hkid2003.setCardFileDeg320(data.getStringExtra("tlk.card.deg.320"));
                }
                if (data.hasExtra("tlk.card.deg.335")) {
                    hkid2003.setCardFileDeg335(data.getStringExtra("tlk.card.deg.335"));
                }
                if (data.hasExtra("tlk.card.deg.0")) {
                    hkid2003.setCardFileDeg0(data.getStringExtra("tlk.card.deg.0"));
                }
                if (data.hasExtra("tlk.card.liveness")) {
                    hkid2003.setLiveFile(data.getStringExtra("tlk.card.liveness"));
                }
                if (data.hasExtra("tlk.card.metadata")) {
                    hkid2003.setMetadata(data.getStringExtra("tlk.card.metadata"));
                }

                // Previews are appended in a, b, c order, and each one is appended only if its
                // extra is present. Consumers indexing the previews should expect this order and
                // possibly fewer entries.
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    hkid2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    hkid2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.c")) {
                    hkid2003.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.c"));
                }

                return hkid2003;

            case HKID2003FV:
                DataOutputList data2003FV = new DataOutputList();
                data2003FV.setCardInfo(cardInfo);
                if (data.hasExtra("tlk.card.paths")) {
                    data2003FV.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
                }
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    data2003FV.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    data2003FV.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }


                return data2003FV;

            case HKID2018:
                DataOutput2018 hkid2018 = new DataOutput2018();
                hkid2018.setCardInfo(cardInfo);
                if (data.hasExtra("tlk.card.paths")) {
                    hkid2018.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
                }
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    hkid2018.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    hkid2018.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }

                return hkid2018;

            default:
                return null;
        }
    }

    /**
     * To retrieve Cn card data after ending the card scanning
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's card input inside {@code DataOutputCn}
     */
    public static DataOutputCn retrieveCnData(Intent data) {
        // Card info is read without a type check, unlike retrieveCardData; whatever parcelable is
        // stored under this key is accepted.
        if (data == null || !data.hasExtra("com.tlk.card.info")) return null;

        DataOutputCn dataCn = new DataOutputCn();
        CnGen2Info cardInfo = data.getParcelableExtra("com.tlk.card.info");

        dataCn.setCnGen2Info(cardInfo);

        if (data.hasExtra("tlk.card.paths")) {
            dataCn.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
        }
        if (data.hasExtra("com.telletro.card.previewImage")) {
            dataCn.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
        }
        if (data.hasExtra("com.telletro.card.previewImage.b")) {
            dataCn.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
        }
        return dataCn;
    }

    /**
     * To retrieve EEP card data after ending the card scanning
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's card input inside {@code DataOutputEep}
     */
    public static DataOutputEep retrieveEepData(Intent data) {
        if (data == null || !data.hasExtra("com.tlk.card.info")) return null;

        DataOutputEep dataEep = new DataOutputEep();
        EepInfo cardInfo = data.getParcelableExtra("com.tlk.card.info");

        dataEep.setEepInfo(cardInfo);

        if (data.hasExtra("tlk.card.paths")) {
            dataEep.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
        }
        // EEP results carry only the first preview image; there is no ".b" preview read here.
        if (data.hasExtra("com.telletro.card.previewImage")) {
            dataEep.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
        }
        return dataEep;
    }

    /**
     * To retrieve MacauID card data after ending the card scanning
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's card input inside {@code DataOutputMacauID}
     */
    public static DataOutputMacauID retrieveMacauIDData(Intent data) {
        if (data == null || !data.hasExtra("com.tlk.card.info")) return null;

        MacauIDInfo cardInfo = data.getParcelableExtra("com.tlk.card.info");
        // Only the two listed generations are handled; any other card type returns null.
        switch (cardInfo.getCardType()) {
            case MACAUID2002:
                DataOutputMacauID macA = new DataOutputMacauID();
                macA.setMacauIDInfo(cardInfo);
                if (data.hasExtra("tlk.card.paths")) {
                    macA.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
                }
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    macA.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    macA.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }
                return macA;

            case MACAUID2013:
                DataOutputMacauID macM = new DataOutputMacauID();
                macM.setMacauIDInfo(cardInfo);
                if (data.hasExtra("tlk.card.paths")) {
                    macM.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));
                }
                if (data.hasExtra("com.telletro.card.previewImage")) {
                    macM.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));
                }
                if (data.hasExtra("com.telletro.card.previewImage.b")) {
                    macM.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage.b"));
                }
                return macM;

            default:
                return null;
        }
    }

    /**
     * To retrieve passport data after ending the card scanning
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's passport input inside {@code DataOutputPassport}
     */
    public static DataOutputPassport retrievePassportData(Intent data) {
        if (data == null || !data.hasExtra("com.tlk.card.info")) return null;

        PassportInfo cardInfo = data.getParcelableExtra("com.tlk.card.info");

        DataOutputPassport dataPassport = new DataOutputPassport();
        dataPassport.setPassportInfo(cardInfo);

        if (data.hasExtra("tlk.card.paths"))
            dataPassport.setEncryptedFilePaths(data.getStringArrayListExtra("tlk.card.paths"));

        if (data.hasExtra("com.telletro.card.previewImage"))
            dataPassport.appendPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));

        return dataPassport;
    }

    /**
     * To retrieve the information of the user after completing liveness scan
     *
     * @param data The data returned at [onActivityResult(int requestCode, int resultCode, Intent data)]
     * @return the information of user's liveness inside {@code DataOutputLiveness}
     */
    public static DataOutputLiveness retrieveLivenessData(Intent data) {

        // Only the liveness extra decides whether a result is returned; the preview extra is
        // optional.
        if (data == null || !data.hasExtra("tlk.card.liveness") || !data.hasExtra("tlk.card.liveness"))
            return null;

        DataOutputLiveness dataLiveness = new DataOutputLiveness();
        dataLiveness.setLiveness(data.getStringExtra("tlk.card.liveness"));
        // getByteArrayExtra returns null when the preview extra is absent, so the preview may be
        // null even when liveness data is returned.
        dataLiveness.setPreview(data.getByteArrayExtra("com.telletro.card.previewImage"));

        return dataLiveness;
    }

    public static boolean isDisableGlareDetection() {
        return disableGlareDetection;
    }

    public static void setDisableGlareDetection(boolean disableGlareDetection) {
        IntegrateHKIDApi.disableGlareDetection = disableGlareDetection;
    }

    public static boolean isDisableChecking() {
        return IntegrateHKIDApi.disableChecking;
    }

    public static String getAppKey() {
        return IntegrateHKIDApi.appKey;
    }

    public static void setAppKey(String appKey) {
        IntegrateHKIDApi.appKey = appKey;
    }

    public static boolean isDetectSpotlightInFrame() {
        return detectSpotlightInFrame;
    }

    /**
     * @param detectSpotlightInFrame set the flag for camera to detect spotlight in the screen
     */
    public static void setDetectSpotlightInFrame(boolean detectSpotlightInFrame) {
        IntegrateHKIDApi.detectSpotlightInFrame = detectSpotlightInFrame;
    }

    public static boolean isDetectSpotlightInRoi() {
        return detectSpotlightInRoi;
    }

    /**
     * @param detectSpotlightInRoi set the flag for camera to detect spotlight in the ROI area (Standard)
     */
    public static void setDetectSpotlightInRoi(boolean detectSpotlightInRoi) {
        // Enabling ROI detection also forces frame detection on, but disabling it leaves the frame
        // flag as it was, so the pair (frame off, ROI on) can never be reached through these
        // setters.
        IntegrateHKIDApi.detectSpotlightInRoi = detectSpotlightInRoi;
        if (detectSpotlightInRoi) IntegrateHKIDApi.detectSpotlightInFrame = detectSpotlightInRoi;
    }

}
