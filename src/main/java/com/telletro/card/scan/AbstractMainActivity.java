/*
 * Base activity for a card-scanning screen. onCreate reads the launching intent into fields,
 * checks that the files for the capture type exist, and sets up window flags, display handling and
 * an optional countdown. Once the permission named in the string table is held, it calls the
 * subclass's initOcrEngine and then scanFirstCard. Failures in onCreate, permission handling,
 * recognition and the metadata writers end in setResultAndFinish, which sets a result code, resets
 * the static IntegrateHKIDApi settings and finishes. The SavedInstance singleton holds the
 * remaining timeout across activity instances, and helper methods write captured bitmaps and
 * metadata under the app's files directory.
 */
package com.telletro.card.scan;

import card.parcel.PersonInfoBase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import guard.bootstrap.AppLifecycle;
import app.device2.BroadcastHelper;
import app.device2.BroadcastPermissions;
import app.device2.PreferenceUtils;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.model.SingleCaptureConfiguration;
import com.telletro.card.utils.AuditLogBroadcastManager;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.utils.Logger;
import com.telletro.card.utils.SavedInstance;
import com.telletro.utils.CaptureType;
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;
import com.telletro.utils.TimeoutEventReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import kdkj.strings.StringIndexer;
import ocr.CardRecognizer;
import ocr.RecognizeCallback;
import files.FileHelper2;

/**
 * Subclasses supply initOcrEngine and scanFirstCard; this class drives the lifecycle, timeout and
 * file output around them and receives timer and recognizer callbacks. onFinishActivity ends the
 * screen with RESULT_FIRST_USER + 1, which is 2.
 */
public abstract class AbstractMainActivity extends AppCompatActivity implements TimerCallback, RecognizeCallback {

    private final String ERROR_TAG = this.getClass().getSimpleName();

    protected SavedInstance savedInstance;
    protected DeviceProfileHelper deviceProfileHelper;

    /**
     * Static, so one value is shared by every instance of the activity; onCreate sets it from the
     * Google Play services availability check.
     */
    public static boolean hasGooglePlayServices;
    protected AuditLogBroadcastManager auditLogManager;

    protected VerificationCallback verificationCallback;
    /**
     * Created only when the configured duration is positive and stays null otherwise, which is why
     * onDestroy checks it before cancelling.
     */
    private CountDownTimer mainTimer;
    private TimeoutEventReceiver timeoutEventReceiver;

    protected LanguageTTSHelper languageTTSHelper;
    /**
     * Stays null when onCreate finishes early on a configuration or file error, so onResume and
     * onPause skip display registration in that case.
     */
    private DisplayManager.DisplayListener displayListener;
    protected CaptureType captureType;

    /**
     * Relative folder under getFilesDir() taken from the intent; writeImageToFile stores images
     * there and onActivityResult deletes its files on a result other than 1.
     */
    protected String filePath;

    protected SingleCaptureConfiguration singleConf;

    protected int wintoneCardMainType, wintoneCardSubType;

    protected CardRecognizer pelrofenOcrTask;
    protected String locale;
    protected boolean defaultDialog;
    protected int blinkCount;

    private DisplayManager displayManager;

    /**
     * The same id is passed to requestPermissions and checked in onRequestPermissionsResult.
     */
    protected final int PERMISSION_REQUEST_ID = 0;

    private String TAG = StringIndexer._getString("6985");

    /**
     * Returns false for any capture type without a file pair, which makes onCreate finish with
     * RESULT_FIRST_USER + 8, that is 9.
     */
    private boolean checkFiles(CaptureType captureType) {
        String[] checkFiles;
        // capture types are matched by their ordinal position
        switch (captureType.ordinal()) {
            // Ordinals 0, 1 and 4 share one first file, while 7 and 8 each use their own; all five
            // share the second file from entry 6986. Example: ordinal 7 checks getFilesDir() plus
            // entry 6989 and getFilesDir() plus entry 6986.
            case 0:
            case 1:
            case 4:
                checkFiles = new String[2];
                checkFiles[0] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6990");
                checkFiles[1] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6986");
                break;
            case 7:
                checkFiles = new String[2];
                checkFiles[0] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6989");
                checkFiles[1] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6986");
                break;
            case 8:
                checkFiles = new String[2];
                checkFiles[0] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6988");
                checkFiles[1] = getApplicationContext().getFilesDir().getAbsolutePath() + StringIndexer._getString("6986");
                break;
            default:
                return false;
        }


        // Both paths are tested even when the first is missing, so each absent file is printed
        // before false is returned.
        boolean ok = true;
        if (!new File(checkFiles[0]).exists()) {
            System.out.println(checkFiles[0] + StringIndexer._getString("6987"));
            ok = false;
        }

        if (!new File(checkFiles[1]).exists()) {
            System.out.println(checkFiles[1] + StringIndexer._getString("6987"));
            ok = false;
        }

        return ok;
    }

    /**
     * Sets the IntegrateHKIDApi static switches back to fixed values so settings from one session
     * do not carry into the next; setResultAndFinish calls it before finish.
     */
    private void resetConfig() {
        IntegrateHKIDApi.setDisableGlareDetection(false);
        IntegrateHKIDApi.setDisableChecking(false);
        IntegrateHKIDApi.setEnableBubbleLevel(false);
        IntegrateHKIDApi.setEnableYearOnlyOfBirthday(true);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2003FV(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2018(false);
        IntegrateHKIDApi.setTimeoutForShowNoFaceAlert(-1);
    }

    /**
     * Runs when mainTimer ends. The third argument is the package name plus a suffix, the same
     * form as the name used when the receiver is registered in onCreate.
     */
    private void sendTimeoutInstruction() {
        Intent tempIntent = new Intent();
        tempIntent.setAction(StringIndexer._getString("6991"));
        BroadcastHelper.sendBroadcast(this, tempIntent, this.getApplicationContext().getPackageName() + StringIndexer._getString("6992"));
    }

    public void addFilePath(String filePath) {
        savedInstance.addFilePath(filePath);
    }


    /**
     * Index 0 of getDisplays() is skipped, and a PresentationActivity is created and shown on each
     * later display. An exception from show() is only printed, so the remaining displays are still
     * handled. Example: with three displays, displays 1 and 2 each get one.
     */
    @TargetApi(17)
    public void disableSecondaryDisplay() {
        Display[] dislayArray = displayManager.getDisplays();
        if (dislayArray.length > 1) {
            int count = 0;
            for (Display display : dislayArray) {
                if (count == 0) {
                    count++;
                    continue;
                }

                PresentationActivity sampleTest = new PresentationActivity(this, display);
                try {
                    sampleTest.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                count++;
            }
        }
    }

    /**
     * Returns null for a missing or recycled bitmap; otherwise it returns JPEG bytes at quality
     * 50, lower than the 100 used by the file writers.
     */
    public byte[] extractPreviewImg(Bitmap mBitmap) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            byte[] data = bos.toByteArray();
            return data;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 equals RESULT_FIRST_USER. Any other code, including RESULT_OK (-1) and RESULT_CANCELED
        // (0), removes the files stored under filePath.
        if (resultCode != 1) {
            FileHelper2.deleteFiles(this, filePath);
        }
    }

    /**
     * Left empty so the back key does nothing; the screen closes through setResultAndFinish
     * instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The AppLifecycle hook runs before super.onCreate, as the pause and resume hooks run
        // before their super calls.
        AppLifecycle.beforeCreate(this, savedInstanceState);
        // Extra name under which both early-failure paths below put their error text.
        String key = StringIndexer._getString("6993");
        super.onCreate(savedInstanceState);

        Logger.debug(this.getClass(), StringIndexer._getString("6994"));
        Logger.debug(this.getClass(), StringIndexer._getString("6995") + android.os.Build.BRAND);
        Logger.debug(this.getClass(), StringIndexer._getString("6996") + android.os.Build.BOARD);
        Logger.debug(this.getClass(), StringIndexer._getString("6997") + android.os.Build.PRODUCT);
        Logger.debug(this.getClass(), StringIndexer._getString("6998") + android.os.Build.BOOTLOADER);
        Logger.debug(this.getClass(), StringIndexer._getString("6999") + android.os.Build.DEVICE);
        Logger.debug(this.getClass(), StringIndexer._getString("7000") + android.os.Build.VERSION.RELEASE);
        Logger.debug(this.getClass(), StringIndexer._getString("7001") + Build.VERSION.SDK);
        Logger.debug(this.getClass(), StringIndexer._getString("7002") + getApplication().getPackageName());

        // This is a singleton, so the remaining timeout and added file paths outlive this activity
        // instance.
        savedInstance = SavedInstance.getInstance();

        // If either call throws SystemErrorException, the activity ends with RESULT_FIRST_USER +
        // 7, which is 8. It returns before later setup, leaving displayListener,
        // timeoutEventReceiver and languageTTSHelper null.
        try {
            deviceProfileHelper = DeviceProfileHelper.getInstance(this);
            setupConfiguration(getIntent());
        } catch (SystemErrorException e) {

            Intent data = new Intent();

            Logger.debug(this.getClass(), StringIndexer._getString("7010") + data);

            data.putExtra(key, e.getError().getCodeAndMessage());

            setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
            return;
        }

        // captureType was set inside setupConfiguration, which must succeed before this check.
        if (!checkFiles(captureType)) {
            Intent data = new Intent();
            Logger.debug(this.getClass(), StringIndexer._getString("7003"));
            data.putExtra(key, StringIndexer._getString("7004"));
            setResultAndFinish(Activity.RESULT_FIRST_USER + 8, data);
        } else {
            auditLogManager = AuditLogBroadcastManager.getInstance();
            languageTTSHelper = new LanguageTTSHelper(this.getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, null);
            int status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());

            Logger.debug(this.getClass(), StringIndexer._getString("7005") + status);

            if (status != ConnectionResult.SUCCESS) {
                hasGooglePlayServices = false;
            } else {
                hasGooglePlayServices = true;
            }

            displayManager = (DisplayManager) getSystemService(StringIndexer._getString("7006"));
            // Only an added display triggers any action, which is a call to
            // disableSecondaryDisplay; removal and change events are ignored.
            displayListener = new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                    disableSecondaryDisplay();
                }

                @Override
                public void onDisplayRemoved(int displayId) {

                }

                @Override
                public void onDisplayChanged(int displayId) {

                }
            };

            if (IntegrateHKIDApi.isFullScreen()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
            // in every mode, not only full screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

            String[] permissions = {StringIndexer._getString("7007")};

            // Engine setup and the first scan start here only when the permission is already held;
            // otherwise onRequestPermissionsResult starts them after a grant. Either way
            // initOcrEngine runs before scanFirstCard.
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(permissions, PERMISSION_REQUEST_ID);
            } else {
                initOcrEngine();
                scanFirstCard();
            }

            // Registered with Context.RECEIVER_EXPORTED and a name built from the package name;
            // onDestroy unregisters it when it exists.
            timeoutEventReceiver = new TimeoutEventReceiver(this);
            BroadcastPermissions.registerReceiver(this, timeoutEventReceiver, new IntentFilter(StringIndexer._getString("7008")), this.getApplication().getPackageName() + StringIndexer._getString("7009"), null, Context.RECEIVER_EXPORTED);

        }
    }

    /*
      @see android.app.Activity#onDestroy()
      */
    @Override
    public void onDestroy() {
        // Each cleanup step is null-guarded because onCreate may have finished before the
        // receiver, timer or speech helper was created.
        super.onDestroy();
        Logger.debug(this.getClass(), StringIndexer._getString("7011"));
        if (timeoutEventReceiver != null) {
            BroadcastPermissions.unregisterReceiver(this, timeoutEventReceiver);
        }

        Logger.debug(this.getClass(), StringIndexer._getString("7012") + (mainTimer != null));
        if (mainTimer != null) {
            mainTimer.cancel();
        }

        // The speech helper is shut down only when its engine was activated.
        if (languageTTSHelper != null && languageTTSHelper.isTTSActivated()) {
            languageTTSHelper.shutdown();
        }
    }

    @Override
    public void onFinishActivity() {
        setResultAndFinish(RESULT_FIRST_USER + 1, null);
    }

    @Override
    public void onInitError(int errorType) {
        Logger.debug(AbstractMainActivity.class, StringIndexer._getString("7013") + errorType);
    }

    @Override
    public void onInitSuccess() {
        Logger.debug(AbstractMainActivity.class, StringIndexer._getString("7014"));
    }

    @Override
    public void onPause() {
        AppLifecycle.beforePause(this);
        super.onPause();
        // Speech is only stopped on pause, and shutdown waits for onDestroy. The display listener
        // is removed here and added again in onResume, so added displays are handled only while
        // the activity is in the foreground.
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
        if (displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
    }

    @Override
    public void onRecognizeError(int errorType) {
        Logger.debug(AbstractMainActivity.class, StringIndexer._getString("7015") + errorType);

        // The result holds the raw errorType under one key and the OCR_FAILED code with that
        // number as its message under another. The result code is RESULT_FIRST_USER + 8, which is
        // 9, the same code used for missing files.
        Intent data = new Intent();
        data.putExtra(StringIndexer._getString("7016"), errorType);
        com.telletro.utils.Error error = com.telletro.utils.Error.OCR_FAILED;
        error.setMessage(String.valueOf(errorType));
        data.putExtra(StringIndexer._getString("7017"), error.getCodeAndMessage());
        this.setResultAndFinish(RESULT_FIRST_USER + 8, data);
    }

    @Override
    public void onRecognizeSuccess(PersonInfoBase personInfo) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Any denied entry ends the activity with RESULT_FIRST_USER + 3, which is 4, and the
        // engine starts only if no entry was denied. Example: {GRANTED} starts scanning, while
        // {DENIED} finishes with 4. An empty grantResults array leaves the flag true, so the
        // engine starts.
        if (requestCode == PERMISSION_REQUEST_ID) {
            boolean isPhotoResultGranted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    setResultAndFinish(RESULT_FIRST_USER + 3, null);
                    isPhotoResultGranted = false;
                }
            }

            if (isPhotoResultGranted) {
                initOcrEngine();
                scanFirstCard();
            }
        }
    }

    /*
  @see android.app.Activity#onResume()
  */
    @Override
    public void onResume() {
        AppLifecycle.beforeResume(this);
        super.onResume();
        // The listener is registered again on each resume, and the null handler means callbacks
        // come on the calling thread's looper. If any display in the category from entry 7018
        // exists, disableSecondaryDisplay runs, and it acts only when getDisplays() returns more
        // than one display.
        if (displayListener != null) {
            displayManager.registerDisplayListener(displayListener, null);
            Display[] dislayArray = displayManager.getDisplays(StringIndexer._getString("7018"));
            if (dislayArray.length > 0) {
                disableSecondaryDisplay();
            }
        }
    }

    /**
     * Called once the permission is available, always just before scanFirstCard.
     */
    public abstract void initOcrEngine();

    public abstract void scanFirstCard();

    /**
     * A retake restarts capture through the same scanFirstCard entry point without setting up the
     * engine again.
     */
    public void retakeCard() {
        scanFirstCard();
    }

    /**
     * The argument is used as the activity result code despite its name. resetConfig runs between
     * setResult and finish, so the static settings are reset whatever the outcome.
     */
    public void setResultAndFinish(int requestCode, Intent data) {
        setResult(requestCode, data);
        resetConfig();
        finish();
    }

    /**
     * Reads a stored language from a private preference file, passing locale from the intent
     * alongside the key, and hands it to the speech helper. The helper exists only after onCreate
     * has passed its checks.
     */
    public void setVoLanguage() {
        SharedPreferences sharedPref = getSharedPreferences(StringIndexer._getString("7019"), MODE_PRIVATE);
        String storedValue = PreferenceUtils.getString(sharedPref, StringIndexer._getString("7020"), locale);
        languageTTSHelper.setLanguage(storedValue);
    }

    /**
     * Five extras are required, and a missing one throws MISSING_INPUT_CONFIGURATION. The capture
     * type is read from getIntent() and the rest from data; onCreate passes getIntent(), so both
     * are the same intent.
     */
    public void setupConfiguration(Intent data) throws SystemErrorException {

        if (!getIntent().hasExtra(StringIndexer._getString("7021"))) {
            Logger.debug(this.getClass(), StringIndexer._getString("7030"));
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        // A name not in CaptureType makes valueOf throw IllegalArgumentException, which is not a
        // SystemErrorException.
        captureType = CaptureType.valueOf(getIntent().getStringExtra(StringIndexer._getString("7021")));

        if (!data.hasExtra(StringIndexer._getString("7022"))) {
            Logger.debug(this.getClass(), StringIndexer._getString("7029"));
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        filePath = data.getStringExtra(StringIndexer._getString("7022"));

        if (!data.hasExtra(StringIndexer._getString("7023"))) {
            Logger.debug(this.getClass(), StringIndexer._getString("7028"));
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        locale = data.getStringExtra(StringIndexer._getString("7023"));

        if (!data.hasExtra(StringIndexer._getString("7024"))) {
            Logger.debug(this.getClass(), StringIndexer._getString("7027"));
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        // The extra must be present, so the default true is used only if the stored value is not a
        // boolean.
        defaultDialog = data.getBooleanExtra(StringIndexer._getString("7024"), true);

        if (!data.hasExtra(StringIndexer._getString("7025"))) {
            Logger.debug(this.getClass(), StringIndexer._getString("7026"));
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }

        // The duration is taken from the intent, defaulting to -1, only when the current request
        // code is -1. Otherwise the seconds left by an earlier timer's onTick are kept.
        if (savedInstance.getCurrentRequestCode() == -1) {
            savedInstance.setDuration(data.getIntExtra(StringIndexer._getString("7025"), -1));
        }

        if (savedInstance.getDuration() > 0) {
            // Seconds become milliseconds, with a 250 ms tick. Example: 30 gives a 30000 ms timer,
            // and with 12400 ms left onTick stores 12, so a later activity starts from 12 seconds.
            mainTimer = new CountDownTimer(savedInstance.getDuration() * 1000, 250) {

                @Override
                public void onFinish() {
                    sendTimeoutInstruction();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    savedInstance.setDuration((int) millisUntilFinished / 1000);
                }
            };
            mainTimer.start();
        }

        if (IntegrateHKIDApi.getVerificationCallback() != null) {
            this.verificationCallback = IntegrateHKIDApi.getVerificationCallback();
        }

        // Every successful configuration sets blinkCount to 2.
        blinkCount = 2;

        // The locale is applied only after all checks pass, so a failed configuration leaves
        // resources unchanged.
        LocaleUtils.updateResources(this, locale);
        LocaleUtils.updateLocale(this, locale);
    }

    /**
     * The encoded bytes can sit in a larger backing array, so only position to limit is copied
     * before the whole array, spare capacity included, is zeroed. The input chars themselves are
     * not cleared.
     */
    public byte[] toBytes(char[] chars) {
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        ByteBuffer byteBuffer = Charset.forName(StringIndexer._getString("7031")).encode(charBuffer);
        byte[] bytes = Arrays.copyOfRange(byteBuffer.array(),
                byteBuffer.position(), byteBuffer.limit());
        Arrays.fill(byteBuffer.array(), (byte) 0); // clear sensitive data
        return bytes;
    }

    /**
     * Writes a full-quality JPEG to getFilesDir()/filePath/ with the fileName between two fixed
     * string pieces; the local filePath shadows the field. Returns null when opening or
     * compressing throws, and the stream is closed in finally either way.
     */
    public String writeImageToFile(Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;

        String path = getApplicationContext().getFilesDir().getAbsolutePath();

        File fileDirectory = new File(path, this.filePath);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        String filePath = fileDirectory.getAbsolutePath() + StringIndexer._getString("7032") + fileName + StringIndexer._getString("7033");
        File file = new File(filePath);

        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Turns content into bytes with the platform default charset and passes them to
     * buildCapturedData with null as the second data argument, plus the carddata text, the base64
     * setting and the certificate name. On SystemErrorException, NullPointerException or
     * IOException, the activity ends with RESULT_FIRST_USER + 7 and the error under errorKey. The
     * path is returned in every case.
     */
    public String writeMetadataToFile(String content, String path, RawDataAttribute carddata, String fileName, String certificate_name) {
        String errorKey = StringIndexer._getString("7034");
        File fileDirectory = new File(getApplicationContext().getFilesDir().getAbsolutePath(), path);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        String filePath = fileDirectory.getAbsolutePath() + StringIndexer._getString("7035") + fileName
                + StringIndexer._getString("7036");
        ByteArrayOutputStream tempBytesStream = new ByteArrayOutputStream();

        FileOutputStream fos = null;

        try {
            try {
                tempBytesStream.write(content.getBytes());

                fos = new FileOutputStream(filePath);
                fos.write(
                        CapturedDataHelper.buildCapturedData(getAssets(), tempBytesStream.toByteArray(), null, carddata.toString(), IntegrateHKIDApi.isEnableBase64Encoding(), certificate_name));
                // The finally block closes the stream again, and a second close on a
                // FileOutputStream has no effect.
                fos.close();

            } catch (SystemErrorException e) {
                Intent data = new Intent();
                data.putExtra(errorKey, e.getError().getCodeAndMessage());
                this.setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
            } catch (NullPointerException e) {
                Intent data = new Intent();
                data.putExtra(errorKey, e.getMessage());
                this.setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            Intent data = new Intent();
            data.putExtra(errorKey, e.getMessage());
            this.setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
        }

        return filePath;
    }

    /**
     * Failures end the activity with RESULT_FIRST_USER + 7 and the error under errorKey, and the
     * path is returned in every case.
     */
    public String writeToFileWithCheckSum(Bitmap bitmap, String path, RawDataAttribute carddata, String fileName, String certificate_name) {
        String errorKey = StringIndexer._getString("7037");
        File fileDirectory = new File(getApplicationContext().getFilesDir().getAbsolutePath(), path);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        String filePath = fileDirectory.getAbsolutePath() + StringIndexer._getString("7038") + fileName + StringIndexer._getString("7039");
        ByteArrayOutputStream tempBytesStream = new ByteArrayOutputStream();

        // buildCapturedData receives a copy scaled with filtering to 1712 by 1080 pixels and
        // stored as JPEG at quality 100. FileHelper2.getImageData is given the original, unscaled
        // bitmap.
        Bitmap.createScaledBitmap(bitmap, 1712, 1080, true).compress(Bitmap.CompressFormat.JPEG, 100, tempBytesStream);

        FileOutputStream fos = null;

        try {
            try {
                fos = new FileOutputStream(filePath);
                fos.write(
                        CapturedDataHelper.buildCapturedData(getAssets(), tempBytesStream.toByteArray(), FileHelper2.getImageData(bitmap), carddata.toString(), IntegrateHKIDApi.isEnableBase64Encoding(), certificate_name));
                fos.close();

            } catch (SystemErrorException e) {
                Intent data = new Intent();
                data.putExtra(errorKey, e.getError().getCodeAndMessage());
                this.setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            Intent data = new Intent();
            data.putExtra(errorKey, e.getMessage());
            this.setResultAndFinish(Activity.RESULT_FIRST_USER + 7, data);
        }

        return filePath;
    }

    /**
     * AppLifecycle.interceptTouch sees every event first, and when it returns true the event is
     * consumed and never reaches the window's views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouched = AppLifecycle.interceptTouch(ev);
        if (!isTouched) {
            isTouched = super.dispatchTouchEvent(ev);
        }
        return isTouched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule for events no view consumed: AppLifecycle decides first, and the default
        // handling runs only when it returns false.
        boolean isTouched = AppLifecycle.interceptTouchEvent(event);
        if (!isTouched) {
            isTouched = super.onTouchEvent(event);
        }
        return isTouched;
    }
}
