/*
 * Runs a full-screen portrait camera scan for a passport. It opens the first back-facing camera,
 * lays a guide image over the preview, and feeds preview frames to a PassportFrameThread through
 * that thread's frameQueue, with the frame size written next to each frame. Handler message 100 is
 * scheduled after the first frame and again on each later resume. A countdown built from an intent
 * extra bounds the scan. Static helpers score recognition JSON against a mode-dependent fill ratio
 * and copy its items onto a PassportInfo. finishWithResult resets shared IntegrateHKIDApi flags
 * and the SavedInstance before the activity closes.
 */
package com.telletro.card.scan.passport;

import app.passport.scan.AutoFocusCallbackListener;
import app.passport.scan.AutoFocusHandler;
import app.passport.scan.CancelClickListener;
import app.passport.scan.DialogCancelListener;
import app.passport.scan.ICCardInitTask;
import app.passport.scan.PassportFrameThread;
import app.passport.scan.ScanCountDownTimer;
import app.passport.scan.TouchAutoFocusListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrofen.vpumorecardpic.R;
import com.pelrofen.vpumorecardpic.RecognizeData;
import com.telletro.card.CardType;
import com.telletro.card.model.PassportInfo;
import com.telletro.utils.Logger;
import com.telletro.card.utils.SavedInstance;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import app.preview.CameraPreviewLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

import storage.FileHelper2;

/**
 * Implements Camera.PreviewCallback itself, so the one-shot callback registered in onResume
 * delivers its frame straight to onPreviewFrame.
 */
public class PreviewActivity extends Activity implements Camera.PreviewCallback {

    public static String TAG = StringIndexer._getString("8893");
    /**
     * Replaced in onCreate by IntegrateHKIDApi.getAppKey(), so this initial value only holds until
     * then.
     */
    public String appKey = StringIndexer._getString("8894");

    /**
     * Created and started lazily by the first onPreviewFrame call; onDestroy checks for null
     * because no frame may ever have arrived.
     */
    public PassportFrameThread frameProcessor = null;
    public CameraPreviewLayout previewView = null;

    /**
     * Opened in onResume and set back to null in onPause before release, and left null when
     * Camera.open fails.
     */
    public Camera camera = null;

    /**
     * Built and rotated 90 degrees in the overlay block of onCreate.
     */
    public TextView sideLabel;
    /** The hint shown over the camera preview; the overlay sets it and the hint updaters read it. */
    public static String hintText;
    /**
     * Field initializers run in declaration order, so imageDir is built from this initial
     * filesDir; onCreate later replaces both with paths under the app's files directory.
     */
    public String filesDir = StringIndexer._getString("8895");
    public String imageDir = filesDir + StringIndexer._getString("8896");

    public Paint paint;
    public Path path;

    /**
     * Stays 0 when no back-facing camera is found, because the search loop in onCreate only
     * assigns on a match.
     */
    public int cameraId;
    public int cameraCount;

    /**
     * Scan Mode
     */
    public final String scanMode = StringIndexer._getString("8897");

    /**
     * False during the first onResume so the surface callbacks are not replayed by hand; every
     * onResume that gets past the permission check and the camera open sets it to true.
     */
    public boolean previewStarted = false;

    /**
     * Message 100 is posted with a 100 ms delay on the first frame and on later resumes, and
     * removed in onDestroy so it cannot fire after the activity is gone.
     */
    public final AutoFocusHandler handler = new AutoFocusHandler(this);
    public boolean isProcessing = false;

    public final AutoFocusCallbackListener uiHandler = new AutoFocusCallbackListener(this);

    /**
     * Shared singleton fetched in onCreate; startCountdown stores the duration in it and
     * finishWithResult resets it.
     */
    public SavedInstance savedInstance;

    /**
     * Released in onDestroy only when it has been set.
     */
    public ToneGenerator toneGenerator;

    public int scanState = 0;
    /**
     * Set true only when the overlay block runs to its end; any break out of the block leaves it
     * false.
     */
    public boolean overlayAdded = false;
    /**
     * Constant true, so both overlay-enabled checks in onCreate always take their branch.
     */
    public final boolean overlayEnabled = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before the framework's onCreate, so it sees the activity before any window
        // setup.
        ActivityHooks.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must be called before setContentView further down, otherwise
        // Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        String permission = StringIndexer._getString("8938");
        // The request is asynchronous and its answer is not awaited here; onResume does its own
        // permission check and finishes with result code 4 when that check is denied.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{permission}, 0);
        }

        File dir = new File(imageDir);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        // From here on, filesDir and imageDir point under the app's private files directory.
        filesDir = getFilesDir().getAbsolutePath();
        imageDir = filesDir + StringIndexer._getString("8939");
        savedInstance = SavedInstance.getInstance();

        appKey = IntegrateHKIDApi.getAppKey();
        Logger.debug(PreviewActivity.class, StringIndexer._getString("8940"));



        // immersive fullscreen, navigation bar hidden
        View decorView = getWindow().getDecorView();
        // The flags are OR-ed into one mask; IMMERSIVE_STICKY keeps the bars hidden and only shows
        // them briefly after a swipe from the edge.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        // translucent status and navigation bars
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        savedInstance = SavedInstance.getInstance();
        // start countdown
        try {
            // startCountdown throws when the duration extra is missing. The exception is only
            // printed, so the activity carries on with no timer and the stored duration left
            // unchanged.
            startCountdown();
        } catch (SystemErrorException e) {
            e.printStackTrace();
        }


        // The preview is the first child of the root RelativeLayout, so views added to that layout
        // later draw on top of it.
        previewView = new CameraPreviewLayout(this, this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(0xAA666666);
        relativeLayout.addView(previewView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(relativeLayout);
        // Kept in a field so the overlay block below can add views to the same layout.
        rootLayout = relativeLayout;

        // A labelled block: any break overlay jumps past the addView call and past overlayAdded =
        // true, so a missing or undecodable asset leaves the preview with no guide image.
        overlay:
        if (!overlayAdded) {
            sideLabel = new TextView(this);
            sideLabel.setTextSize(14);
            sideLabel.setTextColor(0xFFFFFFFF);
            sideLabel.setText((String) null);
            ImageView guideView = new ImageView(this);
            ImageView topRightView = new ImageView(this);
            TextView cardTitle = new TextView(this);
            // Both values are in pixels. The side label is shifted by width / 2.4, for example a
            // 1080 px screen moves it 450 px to the left after its 90 degree rotation.
            int deviceWidth = PreviewActivity.this.getResources().getDisplayMetrics().widthPixels;
            float density = PreviewActivity.this.getResources().getDisplayMetrics().density;

            RelativeLayout.LayoutParams sideLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sideLabel.setGravity(Gravity.CENTER);
            // -1 is the value of RelativeLayout.TRUE, which turns these rules on.
            sideLabelParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            sideLabelParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
            sideLabel.setRotation(90);
            sideLabel.setTranslationX((float) -(deviceWidth / 2.4));

            RelativeLayout.LayoutParams cardTitleParams;
            RelativeLayout.LayoutParams guideViewparams = null;
            if (overlayEnabled) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes the asset at full resolution.
                    options.inSampleSize = 1;
                    // getAssets().open throws IOException for a missing asset, which is caught
                    // below, while decodeStream returns null for data it cannot decode, which
                    // takes the else branch.
                    Bitmap guideBitmap = BitmapFactory.decodeStream(getAssets().open(StringIndexer._getString("8942")), null, options);
                    if (guideBitmap != null) {
                        cardTitle.setText(LocalizedManager.getString(StringKey.UI_CARD_PASSPORT_HEADER));
                        cardTitle.setRotation(90);
                        cardTitle.setTextSize(14);

                        cardTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        cardTitleParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        cardTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        cardTitleParams.topMargin = 0;
                        guideView.setImageBitmap(guideBitmap);
                        guideViewparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        guideViewparams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        guideViewparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                        guideViewparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        Log.e(StringIndexer._getString("8937"), density + StringIndexer._getString("8941"));
                        Log.e(StringIndexer._getString("8936"), deviceWidth + StringIndexer._getString("8941"));

                        // The margins are given in dp and converted by density, for example
                        // density 2.75 gives 55 px on the right and 82 px at the bottom, since the
                        // cast truncates 82.5.
                        guideViewparams.rightMargin = (int) (20 * density);
                        guideViewparams.bottomMargin = (int) (30 * density);
                    } else {
                        break overlay;
                    }

                    guideView.setFocusableInTouchMode(false);
                    // Tapping the guide image is handled by CancelClickListener.
                    guideView.setOnClickListener(new CancelClickListener(this));
                    BitmapFactory.Options topRightOptions = new BitmapFactory.Options();
                    topRightOptions.inSampleSize = 1;
                    Bitmap leftBitmap = BitmapFactory.decodeStream(getAssets().open(StringIndexer._getString("8943")), null, topRightOptions);
                    Bitmap rightBitmap = BitmapFactory.decodeStream(getAssets().open(StringIndexer._getString("8944")), null, topRightOptions);
                    RelativeLayout.LayoutParams topRightParams;
                    // Both images must decode; if either is null the block is left and the guide
                    // is not attached.
                    if (leftBitmap != null && rightBitmap != null) {
                        topRightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        guideViewparams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                        topRightParams.addRule(RelativeLayout.ALIGN_TOP, -1);
                        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        Log.e(StringIndexer._getString("8937"), density + StringIndexer._getString("8941"));
                        Log.e(StringIndexer._getString("8936"), deviceWidth + StringIndexer._getString("8941"));
                        topRightParams.rightMargin = (int) (20 * density);
                        topRightParams.topMargin = (int) (30 * density);
                    } else {

                        break overlay;
                    }
                } catch (IOException e) {
                    break overlay;
                }
            }
            if (overlayEnabled) {
                // guideView is attached with the params built in the try block above.
                rootLayout.addView(guideView, guideViewparams);
            }
            overlayAdded = true;
        }

        // use the first back-facing camera
        cameraCount = Camera.getNumberOfCameras();
        int i;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        // Scans the cameras in index order and stops at the first back-facing one. An exception
        // for one index is printed and the search moves on to the next.
        for (i = 0; i < cameraCount; i++) {
            Log.e(StringIndexer._getString("8945"),StringIndexer._getString("8941")+i);
            try {
                Camera.getCameraInfo(i, camInfo);
                // 0 is the value of Camera.CameraInfo.CAMERA_FACING_BACK.
                if (camInfo.facing == 0) {
                    Log.e(StringIndexer._getString("8946"), StringIndexer._getString("8941") + i);
                    cameraId = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Touches on the preview go to TouchAutoFocusListener.
        previewView.setOnTouchListener(new TouchAutoFocusListener(this));

        // Started only after the views and cameraId are set up.
        new ICCardInitTask(this).execute();

        // When the extra is absent, folderName is still null, and Java string concatenation on the
        // next line turns it into the text null followed by the suffix.
        if (getIntent().hasExtra(StringIndexer._getString("8947"))) {
            folderName = getIntent().getStringExtra(StringIndexer._getString("8947"));
        }

        folderName = folderName + StringIndexer._getString("8948");

        // The folder is prepared only when the SavedInstance request code is -1.
        if (savedInstance.getCurrentRequestCode() == -1) {
            FileHelper2.prepareFolder(PreviewActivity.this, folderName);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same keep-newest rule as onPreviewFrame, then queues a one-element array with
        // both dimensions set to -1 for the frame thread.
        if (frameProcessor != null) {
            byte[] emptyFrame = {0};
            if (frameProcessor.frameQueue.size() == 1) {
                frameProcessor.frameQueue.clear();
            }
            frameProcessor.frameQueue.add(emptyFrame);
            frameProcessor.width = -1;
            frameProcessor.height = -1;
        }
        // Removes any pending message 100 so the handler does not run after destruction.
        handler.removeMessages(100);

        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }

    @Override
    public void onPause() {
        ActivityHooks.beforePause(PreviewActivity.this);
        super.onPause();

        // The field is cleared before release, so code that reads camera afterwards sees null
        // instead of a released Camera. The callback is removed and the preview detached before
        // release() because the object cannot be used after that call.
        if (camera != null) {
            Camera temp = camera;
            camera = null;
            temp.setOneShotPreviewCallback(null);
            previewView.setCamera(null);
            temp.release();
        }
    }

    @Override
    public final void onPreviewFrame(final byte[] data, Camera camera) {
        // The parameters are read for each frame, so the queued width and height always match the
        // current preview size.
        Camera.Parameters cameraParameters = camera.getParameters();
        Camera.Size size = cameraParameters.getPreviewSize();

        // The first frame starts the worker thread and schedules message 100 after 100 ms. Later
        // frames skip this, because frameProcessor is then set.
        if (frameProcessor == null) {
            frameProcessor = new PassportFrameThread(this);
            frameProcessor.start();
            handler.sendEmptyMessageDelayed(100, 100);
        }
        // When exactly one frame is still waiting, it is dropped so the thread gets the newest
        // frame instead of a stale one.
        if (frameProcessor.frameQueue.size() == 1) {
            frameProcessor.frameQueue.clear();
        }
        frameProcessor.frameQueue.add(data);
        frameProcessor.width = size.width;
        frameProcessor.height = size.height;
    }

    @Override
    public void onResume() {
        ActivityHooks.beforeResume(PreviewActivity.this);
        super.onResume();

        // Without this permission the activity finishes with result code 4 and returns before
        // trying to open the camera.
        if (checkSelfPermission(StringIndexer._getString("8949")) == PackageManager.PERMISSION_DENIED) {
            PreviewActivity.this.setResult(4, null);
            PreviewActivity.this.finish();
            return;
        }

        try {
            // Camera.open throws when the camera cannot be opened. The user then sees a dialog
            // that cannot be cancelled, its OK button goes to DialogCancelListener, and the return
            // leaves camera null.
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(PreviewActivity.this);
            builder1.setMessage(R.string.fail_to_contect_camcard);
            builder1.setCancelable(false);
            builder1.setPositiveButton(android.R.string.ok, new DialogCancelListener(PreviewActivity.this));
            builder1.create().show();
            return;
        }

        previewView.setCamera(camera);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        // Turns the display rotation constant into degrees, so ROTATION_90 becomes 90.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the value non-negative before the modulo. For a sensor at 90 with the
        // display at 0 the result is 90, and for a sensor at 0 with the display at 270 it is (0 -
        // 270 + 360) % 360 = 90.
        int result = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);

        try {
            // A one-shot callback delivers only the next preview frame to onPreviewFrame and then
            // unregisters itself.
            camera.setOneShotPreviewCallback(PreviewActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On later resumes the surface callbacks are replayed by hand to bind the newly opened
        // camera to the existing surface. Message 100 is rescheduled here because onPreviewFrame
        // only schedules it while frameProcessor is null.
        if (previewStarted) {
            previewView.surfaceCreated(previewView.surfaceHolder);
            previewView.surfaceChanged(previewView.surfaceHolder, 0, previewView.surfaceView.getWidth(), previewView.surfaceView.getHeight());
            handler.sendEmptyMessageDelayed(100, 100);
        }
        previewStarted = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The hook gets the event first; when it returns true the event counts as consumed and
        // normal dispatch is skipped.
        boolean handled = ActivityHooks.interceptDispatchTouchEvent(event);
        return !handled ? super.dispatchTouchEvent(event) : handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule as dispatchTouchEvent: the activity's own handling runs only when the hook
        // declines the event.
        boolean handled = ActivityHooks.interceptTouchEvent(event);
        return !handled ? super.onTouchEvent(event) : handled;
    }

    public final void startCountdown() throws SystemErrorException {
        int duration;
        // A missing extra throws. An extra that is present but not an int makes getIntExtra return
        // the default -1. The duration is stored in SavedInstance either way, and a timer only
        // starts when it is above zero.
        if (getIntent().hasExtra(StringIndexer._getString("8934"))) {
            duration = getIntent().getIntExtra(StringIndexer._getString("8934"), -1);
        } else {
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
        }
        savedInstance.setDuration(duration);
        if (savedInstance.getDuration() > 0) {
            int interval = 1000; // timer interval
            // The duration is in seconds and the timer takes milliseconds, so 30 becomes 30,000
            // ms.
            ScanCountDownTimer timer = new ScanCountDownTimer(this, savedInstance.getDuration() * interval);
            timer.start();
        }
    }

    public final HashMap computeGuideRect(int w, int h) {
        float scale;
        // The scale is the guide's width-to-height ratio. Modes that match none of the listed
        // strings fall back to 0.618.
        if (StringIndexer._getString("8926").equals(scanMode)) {
            scale = 0.618f;
        } else if (StringIndexer._getString("8927").equals(scanMode) || StringIndexer._getString("8928").equals(
                scanMode) || StringIndexer._getString("8929").equals(scanMode)) {
            scale = 0.704f;
        } else {
            scale = 0.618f;
        }

        // Example with w = 1080, h = 1920 and scale 0.618: margin 135, right 945, guide width 810,
        // height 810 / 0.618 ≈ 1310.7, vMargin ≈ 304.7, bottom ≈ 1615.3. When h is too small,
        // vMargin goes negative and the rectangle extends past the view. The values are stored as
        // boxed Floats.
        float margin = w * 0.125f;
        float right = w - margin;
        float vMargin = (h - (right - margin) / scale) / 2f;
        HashMap rect = new HashMap();
        rect.put(StringIndexer._getString("8930"), margin);
        rect.put(StringIndexer._getString("8931"), right);
        rect.put(StringIndexer._getString("8932"), vMargin);
        rect.put(StringIndexer._getString("8933"), h - vMargin);
        return rect;
    }

    public static boolean isValidRecognition(PreviewActivity activity, String result) {
        String tag = StringIndexer._getString("8916");
        boolean isValid = false;
        try {

            // Malformed JSON, a null result or a missing item list all end in an exception that is
            // caught below, so the method returns false.
            RecognizeData recData = new Gson().fromJson(result, RecognizeData.class);
            List<RecognizeData.ItemListBean> recDataItemList = recData.getItem_list();
            Logger.debug(tag, StringIndexer._getString("8917") + recDataItemList.size());
            double checkDoctypeLimit = 0.7D;
            // In this mode, when both counted keys have non-empty values the scan is valid.
            // Otherwise the non-empty ratio is taken over size - 2 items: 10 items with 6 filled
            // gives 6 / 8 = 0.75, which passes 0.7. A duplicated key pushes mrzTotal past 2, which
            // also falls through to the ratio.
            if (StringIndexer._getString("8918").equals(activity.scanMode)) {
                int mrzTotal = 0;
                int totalCount = 0;
                for (int i = 0; i < recDataItemList.size(); i++) {
                    String tmpStr = recDataItemList.get(i).getValue();
                    String title = recDataItemList.get(i).getKey();
                    Log.e(tag, StringIndexer._getString("8921") + title);
                    if (!TextUtils.isEmpty(tmpStr)) {
                        if (StringIndexer._getString("8922").equals(title)) {
                            mrzTotal++;
                        }
                        if (StringIndexer._getString("8923").equals(title)) {
                            mrzTotal++;
                        }
                        totalCount++;
                    }
                }

                if (mrzTotal == 2) { // both MRZ lines recognised
                    isValid = true;
                } else {
                    Log.e(tag, StringIndexer._getString("8920") + totalCount);
                    // Double division by zero does not throw: with exactly two items this yields
                    // Infinity, which passes, when some value is set, and NaN, which fails, when
                    // none are.
                    double percent = totalCount * 1.0 / (recDataItemList.size()-2);
                    Log.e(tag, StringIndexer._getString("8919") + percent);
                    if (percent > checkDoctypeLimit) {
                        isValid = true;
                    }
                }

                return isValid;
            }

            // Other modes use 0.35 or 0.6 when matched and 0.7 otherwise. The comparison is
            // strict, so with 10 items and 4 filled, 0.4 passes 0.35 but fails 0.6.
            if (StringIndexer._getString("8924").equals(activity.scanMode)) {
                checkDoctypeLimit = 0.35D;
            }

            if (StringIndexer._getString("8925").equals(activity.scanMode)) {
                checkDoctypeLimit = 0.6D;
            }

            int totalCount = 0;
            for (int i = 0; i < recDataItemList.size(); i++) {
                String tmpStr = recDataItemList.get(i).getValue();
                if (!TextUtils.isEmpty(tmpStr)) {
                    totalCount++;
                }
            }

            Log.e(tag, StringIndexer._getString("8920") + totalCount);
            // An empty list gives 0 / 0 = NaN, and any comparison with NaN is false, so the result
            // is invalid.
            double percent = totalCount * 1.0 / recDataItemList.size();
            Log.e(tag, StringIndexer._getString("8919") + percent);
            if (percent > checkDoctypeLimit) {
                isValid = true;
            }

            return isValid;
        } catch (Exception e) {
            if (IntegrateHKIDApi.getLoggingMode()) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    public static PassportInfo parsePassportInfo(PreviewActivity activity, String result) {
        PassportInfo passportInfo = new PassportInfo();
        passportInfo.setCardType(CardType.GENERICPASSPORT);
        // Unlike isValidRecognition, parsing here is not wrapped in a try, so a JSON error reaches
        // the caller.
        RecognizeData recData = new Gson().fromJson(result, RecognizeData.class);
        List<String> formatResult = new ArrayList<String>();
        List<RecognizeData.ItemListBean> recDataItemList = recData.getItem_list();
        if (recDataItemList != null && !recDataItemList.isEmpty()) {
            // The four name and date parts all start from the same indexed string and keep it when
            // their key never appears.
            String firstName = StringIndexer._getString("8898");
            String lastName = StringIndexer._getString("8898");
            String expiryDate = StringIndexer._getString("8898");
            String issueDate = StringIndexer._getString("8898");

            for (RecognizeData.ItemListBean itemListBean : recDataItemList) {
                if (itemListBean.getValue() != null && !itemListBean.getValue().isEmpty()) {

                    String key = itemListBean.getKey();
                    // The first matching key in the chain wins. Two different keys both write
                    // countryCode, and a repeated key keeps its last non-empty value, so the order
                    // of items in the list decides the final value.
                    if (key.equals(StringIndexer._getString("8899"))) {
                        passportInfo.setIssueCountryCode(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8900"))) {
                        passportInfo.setCountryCode(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8901"))) {
                        issueDate = itemListBean.getValue();
                    } else if (key.equals(StringIndexer._getString("8902"))) {
                        passportInfo.setPlaceOfBirth(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8903"))) {
                        passportInfo.setDateOfBirth(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8904"))) {
                        passportInfo.setCountryCode(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8905"))) {
                        passportInfo.setPassportID(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8906"))) {
                        passportInfo.setChineseName(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8907"))) {
                        passportInfo.setSex(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8908"))) {
                        expiryDate = itemListBean.getValue();
                    } else if (key.equals(StringIndexer._getString("8909"))) {
                        lastName = itemListBean.getValue();
                    } else if (key.equals(StringIndexer._getString("8910"))) {
                        passportInfo.setMrz2(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8911"))) {
                        passportInfo.setMrz1(itemListBean.getValue());
                    } else if (key.equals(StringIndexer._getString("8912"))) {
                        firstName = itemListBean.getValue();
                    }
                    // Called for every non-empty item, so the last call uses whatever expiry has
                    // been seen so far. The same holds for issueDate.
                    passportInfo.setValidityDate(issueDate, expiryDate);
                    passportInfo.setExpirationDate(expiryDate);
                    // Each non-empty item is logged as key, separator and value.
                    String formatString = itemListBean.getKey() + StringIndexer._getString("8913") + itemListBean.getValue();
                    Logger.debug(StringIndexer._getString("8914"), formatString);
                }
            }
            // First and last name are joined with a separator, in that order.
            String englishName = firstName + StringIndexer._getString("8915") + lastName;
            if (!englishName.isEmpty()) {
                passportInfo.setEnglishName(englishName);
            }
        }
        return passportInfo;
    }

    public final void finishWithResult(int resultCode, Intent data) {
        // The result is set before finish so the caller receives it. The IntegrateHKIDApi settings
        // are shared state, and setting them to these fixed values here means the next scan does
        // not inherit this one's flags.
        setResult(resultCode, data);
        IntegrateHKIDApi.setDisableGlareDetection(false);
        IntegrateHKIDApi.setDisableChecking(false);
        IntegrateHKIDApi.setEnableBubbleLevel(false);
        IntegrateHKIDApi.setEnableYearOnlyOfBirthday(true);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2003FV(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscale2018(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscaleEep(false);
        IntegrateHKIDApi.setRejectCardBackgroundLowerEqualThanGrayscaleCnid(false);
        IntegrateHKIDApi.setTimeoutForShowNoFaceAlert(-1);
        // The singleton is reset before the activity finishes, so the stored duration and request
        // code do not carry over.
        savedInstance.resetInstance();
        finish();
    }

    public final void saveBitmap(Bitmap bmp) {
        String srcPath = PreviewActivity.this.getApplicationContext().getFilesDir().getAbsolutePath();
        // The folder is resolved under the app's files directory from folderName. mkdirs is only
        // called when the folder is missing, and its result is not checked.
        File outputFile = new File(srcPath, folderName);
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        // The file name is fixed, so each call replaces the previous image in the same folder.
        String fileName = outputFile.getAbsolutePath() + StringIndexer._getString("8935");
        File file = new File(fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written as JPEG at quality 100. A null bitmap or a write failure lands in the catch,
            // and the stack trace is printed only in logging mode.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            if (IntegrateHKIDApi.getLoggingMode()) {
                e.printStackTrace();
            }
        } finally {
            // The stream is closed in finally, so it is released even when compress throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (IntegrateHKIDApi.getLoggingMode()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Set in onCreate from the intent extra plus a suffix; read by saveBitmap.
     */
    public String folderName;
    /**
     * Set in onCreate to the layout that holds the preview and overlay.
     */
    public RelativeLayout rootLayout;

}
