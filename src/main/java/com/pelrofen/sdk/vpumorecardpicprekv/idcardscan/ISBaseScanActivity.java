/*
 * Runs a portrait camera scan screen that looks for a card in live preview frames and passes
 * frames that line up with an on-screen frame to an overridable recognizer. onCreate builds a
 * full-screen layout around a PreviewView and picks a back camera. onResume opens that camera,
 * which lets PreviewView choose a preview size while measuring and start the preview once its
 * surface exists; onPause releases it. Each frame arrives through a one-shot callback and is
 * copied into the shared previewData buffer, and the first frame starts a DetectThread plus a
 * handler loop that refocuses every two seconds. The thread asks detectBorder for card corners,
 * compares them with the frame, recolors the overlay, calls recognizeCard on a match and then
 * requests the next frame, while detectBorder, recognizeCard, updatePreviewUI and closePreviewUI
 * are left for subclasses (here they return null or 0, or have empty bodies).
 */
package com.pelrofen.sdk.vpumorecardpicprekv.idcardscan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Serves as its own Camera.PreviewCallback, so every frame requested with
 * setOneShotPreviewCallback(this) comes back to onPreviewFrame.
 */
public class ISBaseScanActivity extends Activity implements Camera.PreviewCallback {
    private static final String TAG = "ISBaseScanActivity";
    /** 扫描结果回调接口 */
    public int recognizeCard(byte[] data, int width, int height) {
        // Returning 0 counts as neither success (DetectThread stops only on a value above 0) nor
        // one of the tip codes -1, -2 or -3, so with this body scanning just continues.
        return 0;
    }

    /** 设置保存的类型 */
    public void setCardType(int type) {
        // Only TYPE_BANKCARD (0) turns bank-card mode on; TYPE_IDCARD or any other value turns it
        // off. The flag only decides which tip text addTipsView shows.
        if (type == TYPE_BANKCARD) {
            mPreviewForBankCard = true;
        } else {
            mPreviewForBankCard = false;
        }
    }

    /**
     * These are instance fields rather than static constants, so callers reach them through an
     * instance when calling setCardType.
     */
    public final int TYPE_BANKCARD = 0;
    public final int TYPE_IDCARD = 1;


    public int numberOfCameras;
    /**
     * Set to defaultCameraId only after Camera.open succeeds in onResume.
     */
    public int cameraCurrentlyLocked;
    public int defaultCameraId;
    /**
     * Null before the first onResume and after onPause; the autofocus loop, the tap handler and
     * the flash buttons all test it or pass it to methods that return on null.
     */
    public Camera mCamera;
    private PreviewView mPreview;
    public RelativeLayout mRootView;
    public boolean mDebugMode = false;
    public boolean mSmallCardRectMode = false;
    public boolean mHasAddTips = false;
    public boolean isFlight = false;
    /**
     * False on the first onResume, because the surface callbacks run by themselves then. It is set
     * true at the end of every onResume and cleared by surfaceDestroyed, so it is true only when
     * the surface outlived a pause and the callbacks have to be replayed by hand.
     */
    public boolean mNeedInitCameraInResume = false;
    public TextView tips;
    /**
     * Filled from the camera's preview size by onPreviewFrame and copied by DetectThread when it
     * starts.
     */
    public int previewWidth;
    public int previewHeight;
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 drives the autofocus loop: focus now, then post itself again in 2000 ms
            // while a camera is open. Because onPause clears mCamera, the loop stops by itself,
            // and onResume restarts it once a DetectThread exists. A failing autoFocus call is
            // caught so that the loop keeps going.
            if (msg.what == 100) {
                try {
                    if (mCamera != null) {
                        mCamera.autoFocus(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mCamera != null) {
                    mHandler.sendEmptyMessageDelayed(100, 2000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("InlinedApi")
    public ISBaseScanActivity() {
    }

    /**
     * Sets up a title-less, full-screen, portrait window and reads the launch extras. It then
     * creates the preview layout and picks the camera that onResume will open. No camera is opened
     * here.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes first,
        // ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Portrait is fixed because the detection math treats the camera's landscape frame as
        // rotated 90°, with preview width running along the view's height.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtils.log(TAG, TAG, "coming no set requestWindowFeature");

        Window window = getWindow();
        // 设置全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        Intent intent = getIntent();
        String orientation = null;
        // Each extra has a fallback when it is absent: white match color, green normal color, 16
        // for font size, the current tip color, and true for the pad flag.
        if (intent != null) {
            orientation = intent.getStringExtra(EXTRA_KEY_ORIENTATION);
            mColorMatch = intent.getIntExtra(EXTRA_KEY_COLOR_MATCH, Color.WHITE);
            mColorNormal = intent.getIntExtra(EXTRA_KEY_COLOR_NORMAL, Color.GREEN);
            mTips = intent.getStringExtra(EXTRA_KEY_TIPS);
            mShowClose = intent.getBooleanExtra(EXTRA_KEY_SHOW_CLOSE, false);
            tipFontSize = intent.getIntExtra(EXTRA_KEY_TIPS_FONT_SIZE, 16);
            tipFontColor = intent.getIntExtra(EXTRA_KEY_TIPS_FONT_COLOR, tipFontColor);
            tipFontColor = intent.getIntExtra(EXTRA_KEY_TIPS_FONT_COLOR, tipFontColor);
            // DEFAULT_CARD_VALID_RANGE is static, so a value passed once stays in effect for later
            // instances in the same process that do not pass it.
            DEFAULT_CARD_VALID_RANGE = intent.getIntExtra(EXTRA_DEFAULT_CARD_VALID_RANGE, DEFAULT_CARD_VALID_RANGE);
            mBoolSupportPad = intent.getBooleanExtra(EXTRA_KEY_BOOL_ALL_SCREEN, true);
        }
        // Only the exact ORIENTATION_VERTICAL string selects the small-card layout; a null or any
        // other value keeps the rotated layout in addTipsView.
        if (orientation != null && orientation.equals(ORIENTATION_VERTICAL)) {
            mSmallCardRectMode = true;
        }
        // The PreviewView fills the whole layout, and the grey background shows only where it does
        // not cover.
        mPreview = new PreviewView(this);
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(0xaa666666);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(mPreview, previewParams);

        previewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        previewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int bottomMargin = (int) (50f * density);
        previewParams.bottomMargin = bottomMargin;
        setContentView(layout);
        LogUtils.log(TAG, TAG, "coming setContentView");

        mRootView = layout;
        // Non-Samsung devices take the first back-facing camera. On Samsung the loop stops early
        // only when index 0 faces back; otherwise it keeps the last back camera found. For
        // example, back cameras at 1 and 3 give 3, and back cameras at 0 and 2 give 0. With no
        // back camera the id stays 0, and an index whose info lookup throws is skipped.
        numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            LogUtils.log(TAG, "Camera index", i + "");

            try {
                Camera.getCameraInfo(i, cameraInfo);
                String brand = Build.BRAND.toLowerCase();
                LogUtils.log(TAG, "Build.BRAND", brand);
                if ("samsung".equals(brand)) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        LogUtils.log(TAG, "Camera defaultCameraId", i + "");
                        defaultCameraId = i;
                        if (i == 0) {
                            break;
                        }
                    }
                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    LogUtils.log(TAG, "Camera defaultCameraId", i + "");
                    defaultCameraId = i;
                    break;

                }
            } catch (Exception e) {

            }

        }

        // Tapping the preview asks for one extra focus pass on top of the periodic one.
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCamera != null) {
                        mCamera.autoFocus(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Clears the fields DetectThread reads. A thread that is still running then reads a null
     * previewData, and the exception this causes is caught in run, which ends that thread. Any
     * pending autofocus message is removed as well.
     */
    @Override
    public void onDestroy() {
        mDetectThread = null;
        previewData = null;
        mHandler.removeMessages(100);
        super.onDestroy();
    }

    /**
     * Opens the chosen camera and hands it to PreviewView. It then sets the display rotation, asks
     * for one frame and, after a pause, replays the surface callbacks so the preview restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is busy or permission is
            // missing; that case, like an exception from the updatePreviewUI hook, ends in the
            // failure dialog with no other setup.
            mCamera = Camera.open(defaultCameraId);
            updatePreviewUI(mRootView, mCamera);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }
        cameraCurrentlyLocked = defaultCameraId;
        mPreview.camera = mCamera;
        if (mCamera != null) {
            // The supported sizes must be in place before the layout pass, because onMeasure picks
            // previewSize from them and surfaceChanged dereferences that size.
            mPreview.supportedSizes = mCamera.getParameters().getSupportedPreviewSizes();
            mPreview.requestLayout();
        }
        setDisplayOrientation();
        try {
            // One-shot mode delivers just one frame; DetectThread asks for the next one after each
            // pass, so frames arrive at the pace of detection instead of the camera's frame rate.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The surface survived the pause, so surfaceCreated and surfaceChanged will not run again
        // by themselves. Calling them here attaches the new camera to the surface and starts its
        // preview.
        if (mNeedInitCameraInResume) {
            mPreview.surfaceCreated(mPreview.surfaceHolder);
            mPreview.surfaceChanged(mPreview.surfaceHolder, 0, mPreview.surfaceView.getWidth(), mPreview.surfaceView.getHeight());
        }
        // After a pause the autofocus loop has stopped, since mCamera was null. On the first
        // resume no thread exists yet, and onPreviewFrame starts the loop instead.
        if (mDetectThread != null) {
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessageDelayed(100, 100);
        }
        mNeedInitCameraInResume = true;
    }

    /**
     * Hook called right after Camera.open and inside the same try, so a RuntimeException it throws
     * also ends in the failure dialog.
     */
    public void updatePreviewUI(RelativeLayout layout, Camera camera) {

    }

    public boolean isSupported(String value, List<String> supported) {
        // A null list counts as not supported, so callers can pass Camera.Parameters getters
        // straight in.
        return supported != null && supported.indexOf(value) >= 0;
    }


    /**
     * Clears mCamera before releasing the local copy, so the handler, tap and flash code see null
     * rather than a released camera. Errors from release are only printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mCamera != null) {
            Camera cam = mCamera;
            mCamera = null;

            try {
                cam.setOneShotPreviewCallback(null);
                mPreview.camera = null;
                cam.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from DetectThread at the end of each pass to request the next frame; it does nothing
     * once onPause has cleared mCamera.
     */
    private void resumePreviewCallback() {
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 跟据屏幕方向摆放预览图片
     */
    @SuppressWarnings("deprecation")
    public void setDisplayOrientation() {
        // Rotates the preview by the sensor angle minus the display rotation, kept within 0–359.
        // For a back sensor mounted at 90 on a portrait display (rotation 0): (90 - 0 + 360) % 360
        // = 90. Camera info is read for defaultCameraId, which is the camera onResume opened.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        Camera.getCameraInfo(defaultCameraId, cameraInfo);

        int destRotation = getWindowManager().getDefaultDisplay().getRotation();
        int rotation = 0;
        switch (destRotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                break;
        }

        int displayOrientation = (cameraInfo.orientation - rotation + 360) % 360;
        try {
            mCamera.setDisplayOrientation(displayOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败后提示用户，结束界面. 自由复写 提示
     */
    public void showFailedDialogAndFinish() {
        // The dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
        // Chinese locales get the Chinese text.
        new AlertDialog.Builder(this)
                .setMessage(Locale.getDefault().getLanguage().startsWith("zh") ? "无法连接到相机,请检查权限设置"
                        : "Fail to connect to camera service, Please check system permission setting.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    /**
     * Does nothing when there is no camera, no parameters or no flash mode list. Otherwise it
     * switches to torch only when torch is supported and not already on. Exceptions from
     * setParameters are not caught here.
     */
    public static void turnLightOn(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            // Turn on the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * Mirrors turnLightOn: parameters are written only when the mode is not already off and off is
     * supported; otherwise the call is just logged.
     */
    public static void turnLightOff(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } else {
                LogUtils.log(TAG, "turnLightOff", "FLASH_MODE_OFF not supported");
            }
        }
    }

    /**
     * Builds the tip text and, when mShowClose is set, close and flash buttons, all positioned for
     * the current layout mode. mHasAddTips makes later calls return at once after a full run.
     */
    public void addTipsView() {
        if (mHasAddTips) {
            return;
        }
        tips = new TextView(this);
        tips.setTextSize(tipFontSize);
        tips.setTextColor(tipFontColor);
        if (mPreviewForBankCard) {
            tips.setText(Locale.getDefault().getLanguage().startsWith("zh") ? "请将卡片放于框内" : "Please put card to this box.");
        } else {
            tips.setText(mTips);
        }
        ImageView iv = new ImageView(this);
        ImageView ivFlash = new ImageView(this);
        RelativeLayout.LayoutParams imageParam = null;
        RelativeLayout.LayoutParams ivFlashParam = null;
        // In the rotated layout the tip is as wide as the screen, turned 90° and pulled right by a
        // negative margin, so its center lands near the right edge. With width 1080 and density 3:
        // rightMargin = 60 - 540 = -480, the view spans 480..1560, its center is at 1020, 60 px
        // (20 dp) from the right edge.
        if (!mSmallCardRectMode) {
            int width = getResources().getDisplayMetrics().widthPixels;
            float density = getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int rightMargin = (int) (density * 20);
            textParams.rightMargin = rightMargin - width / 2;
            tips.setRotation(90);
            tips.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mRootView.addView(tips, textParams);
            // In this layout the close button calls the closePreviewUI hook instead of finishing,
            // and both icons are turned 90° to match the tip text.
            if (mShowClose) {
                try {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 1;
                    Bitmap temp = BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, options2);
                    if (temp == null) {
                        return;
                    }
                    iv.setImageBitmap(temp);
                    imageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    imageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    imageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    LogUtils.log(TAG, "density", density + "");
                    LogUtils.log(TAG, "width", width + "");
                    imageParam.rightMargin = rightMargin;
                    int imageBottom = (int) (density * 30);
                    imageParam.bottomMargin = imageBottom;
                    iv.setFocusableInTouchMode(false);
                    iv.setRotation(90);
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtils.log(TAG, "closeImageViewonClick", "onClick");
                            closePreviewUI();
                        }
                    });
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    final Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, options);
                    final Bitmap bitmap2 = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, options);
                    // Both flash icons have to decode, or the method returns before any button is
                    // added, because the params that the final block checks are still null or
                    // incomplete.
                    if (bitmap == null) {
                        return;
                    }
                    if (bitmap2 == null) {
                        return;
                    }
                    ivFlash.setImageBitmap(bitmap2);
                    ivFlashParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ivFlashParam.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
                    ivFlashParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    LogUtils.log(TAG, "density", density + "");
                    LogUtils.log(TAG, "width", width + "");
                    ivFlashParam.rightMargin = rightMargin;
                    ivFlashParam.topMargin = imageBottom;
                    ivFlash.setFocusableInTouchMode(false);
                    ivFlash.setRotation(90);
                    ivFlash.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // isFlight tracks what was last requested, not what the camera
                            // reports; the icon is swapped and the flag is flipped whether or not
                            // torch mode is supported.
                            if (isFlight) {
                                ivFlash.setImageBitmap(bitmap2);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                ivFlash.setImageBitmap(bitmap);
                                turnLightOn(mCamera);
                                isFlight = true;
                            }
                        }
                    });
                } catch (IOException e1) {
                    return;
                }
            }
        } else {
            // In the vertical layout nothing is rotated: the tip sits at the top with a 100 px
            // margin (raw pixels, not dp), the close button is top-left and the flash button is
            // top-right.
            float density = getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = 100;
            tips.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            mRootView.addView(tips, textParams);
            if (mShowClose) {
                final ISBaseScanActivity cardScanWorkActivity = this;
                try {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 1;
                    Bitmap temp = BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, options2);
                    iv.setImageBitmap(temp);
                    imageParam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    imageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    imageParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    imageParam.leftMargin = (int) (density * 20);
                    int topMargin = (int) (density * 30);
                    imageParam.topMargin = topMargin;
                    iv.setFocusableInTouchMode(false);
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtils.log(TAG, "closeImageViewonClick", "onClick");
                            // Unlike the rotated layout, close here ends the activity directly
                            // with RESULT_CANCELED.
                            cardScanWorkActivity.setResult(RESULT_CANCELED);
                            cardScanWorkActivity.finish();
                        }
                    });
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    final Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, options);
                    final Bitmap bitmap2 = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, options);
                    if (bitmap == null) {
                        return;
                    }
                    if (bitmap2 == null) {
                        return;
                    }
                    ivFlash.setImageBitmap(bitmap2);
                    ivFlashParam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ivFlashParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    ivFlashParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    ivFlashParam.rightMargin = (int) (density * 20);
                    ivFlashParam.topMargin = topMargin;
                    ivFlash.setFocusableInTouchMode(false);
                    ivFlash.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                ivFlash.setImageBitmap(bitmap2);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                ivFlash.setImageBitmap(bitmap);
                                turnLightOn(mCamera);
                                isFlight = true;
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each button is added only if its params were built, that is, only if its bitmaps decoded
        // far enough for setup to reach that point.
        if (mShowClose) {
            if (imageParam != null)
                mRootView.addView(iv, imageParam);
            if (ivFlashParam != null)
                mRootView.addView(ivFlash, ivFlashParam);
        }
        mHasAddTips = true;
    }

    /**
     * Full-size overlay drawn above the camera surface. It darkens everything outside clipRect and
     * draws corner brackets whose color follows matched. DetectThread reads clipRect as the target
     * frame and writes matched from its own thread.
     */
    @SuppressLint("InlinedApi")
    public class CardOverlayView extends View {
        public Path clipPath = new Path();
        public RectF clipRect = new RectF();
        public float strokeWidth = 0;
        public float cornerLength = 80;
        public Paint paint = null;
        public boolean matched = false;

        public int mColorMatch = 0xFF01D2FF;
        public int mColorNormal = 0xFF2A7DF3;

        public CardOverlayView(Context context) {
            super(context);
            paint = new Paint();
            paint.setColor(0xFFFF0000);
            strokeWidth = getResources().getDisplayMetrics().density * 4;
            // Software rendering is forced for the path-based clipping in onDraw.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        /**
         * The clip excludes the frame, so drawColor darkens only the area outside it. restore()
         * comes before the brackets so that they are not clipped away.
         */
        @Override
        public void onDraw(Canvas canvas) {
            canvas.save();
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);//Op.DIFFERENCE

            canvas.drawColor(0xAA000000);
            canvas.drawRoundRect(clipRect, 0, 0, paint);
            canvas.restore();

            // When matched is true the brackets use mColorNormal; when false they use mColorMatch.
            if (matched) {
                paint.setColor(mColorNormal);
            } else {
                paint.setColor(mColorMatch);
            }

            // Each corner gets one horizontal and one vertical line, cornerLength plus half a
            // stroke long, inset by half the stroke width so the thick line stays inside the
            // frame. At density 3 the stroke is 12 px, so the inset is 6 px.
            float lineLength = cornerLength;
            float lineWidth = strokeWidth;
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(clipRect.left, clipRect.top + lineWidth / 2f, clipRect.left + lineLength + lineWidth / 2f, clipRect.top + lineWidth / 2f, paint);
            canvas.drawLine(clipRect.left + lineWidth / 2f, clipRect.top + lineWidth / 2f, clipRect.left + lineWidth / 2f, clipRect.top + lineLength + lineWidth / 2f, paint);

            canvas.drawLine(clipRect.right - lineLength - lineWidth / 2f, clipRect.top + lineWidth / 2f, clipRect.right, clipRect.top + lineWidth / 2f, paint);
            canvas.drawLine(clipRect.right - lineWidth / 2f, clipRect.top + lineWidth / 2f, clipRect.right - lineWidth / 2f, clipRect.top + lineLength + lineWidth / 2f, paint);

            canvas.drawLine(clipRect.right - lineLength - lineWidth / 2f, clipRect.bottom - lineWidth / 2f, clipRect.right, clipRect.bottom - lineWidth / 2f, paint);
            canvas.drawLine(clipRect.right - lineWidth / 2f, clipRect.bottom - lineLength - lineWidth / 2f, clipRect.right - lineWidth / 2f, clipRect.bottom - lineWidth / 2, paint);

            canvas.drawLine(clipRect.left, clipRect.bottom - lineWidth / 2f, clipRect.left + lineLength + lineWidth / 2, clipRect.bottom - lineWidth / 2f, paint);
            canvas.drawLine(clipRect.left + lineWidth / 2f, clipRect.bottom - lineLength - lineWidth / 2f, clipRect.left + lineWidth / 2f, clipRect.bottom - lineWidth / 2, paint);
        }

        /**
         * Recomputes the frame whenever the view's size changes: 12.5% side margins, height equal
         * to width / 0.618, centered vertically. If that is taller than 90% of the view, the
         * height is fixed at 90% and the width set to height × 0.618. For 1080×1920: l=135, r=945,
         * height ≈1310.7, t ≈304.6, no limit hit. For 1080×1200: 1310.7 > 1080, so t=60, b=1140,
         * width ≈667.4, l ≈206.3.
         */
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int width = getWidth();
            float height = getHeight();
            // 上下两边各留出高度的5%
            float maxHeight = height - height * 0.05f * 2;
            float l = width * 0.125f;
            float r = width - l;
            float t = (height - (r - l) / 0.618f) / 2;
            float b = height - t;
            if (b - t > maxHeight) {
                // 出现高度裁剪时根据高度裁剪计算左右要裁剪的距离
                t = (height - maxHeight) / 2;
                b = height - t;

                l = (width - (b - t) * 0.618f) / 2;
                r = width - l;
            }
            int offsetX = Math.abs(0) > l ? (int) l : 0;
            int offsetY = Math.abs(0) > t ? (int) t : 0;
            RectF rect = new RectF(l + offsetX, t + offsetY, r + offsetX, b + offsetY);

            LogUtils.log(TAG, "clip range, left: " + rect.left + ", top: " + rect.top + ", right: "
                    + rect.right + ", bottom: " + rect.bottom);

            clipPath.reset();
            clipRect.set(rect);
            clipPath.addRoundRect(clipRect, 0, 0, Path.Direction.CW);
        }
    }

    /**
     * Worker thread that keeps running detection passes over previewData until it recognizes a
     * card or hits an exception. Its previewWidth and previewHeight hide the activity's fields and
     * hold a copy taken when run starts.
     */
    public class DetectThread extends Thread {
        public int previewWidth;
        public int previewHeight;
        public int matchCount;

        public DetectThread() {
            new ArrayBlockingQueue<byte[]>(1);
            matchCount = 0;
        }

        /**
         * @param left 方框左边
         * @param qua 坐标集合
         */
        public boolean isMatch(float left, float top, float right, float bottom, float wDif, float hDif, int[] qua) {
            // qua holds four corners as x,y pairs in portrait preview coordinates. Any coordinate
            // within 30 px of an edge rejects the frame: x values (even indices) are checked
            // against previewHeight and y values against previewWidth, because the rotated frame
            // is previewHeight wide. For example, with previewHeight 1080, qua[0]=1060 fails since
            // 1090 > 1080.
            LogUtils.log(TAG, previewWidth, previewHeight, "isMatch() called with: left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], wDif = [" + wDif + "], hDif = [" + hDif + "], qua = [" + Arrays.toString(qua) + "]");
            for (int i = 0; i < qua.length; i++) {
                if (qua[i] < 30 || (qua[i] + 30) > (i % 2 == 0 ? previewHeight : previewWidth)) {
                    //图片边缘突兀的数据
                    LogUtils.log(TAG, "过滤太贴边的数据", i, qua[i]);
                    return false;
                }
            }
            // The corners are compared in the order detectBorder reports them: qua[6..7] to the
            // top-left, [0..1] to the top-right, [2..3] to the bottom-right and [4..5] to the
            // bottom-left. At least three of the four must lie within wDif horizontally and hDif
            // vertically.
            int num = 0;
            if (Math.abs(left - qua[6]) < wDif && Math.abs(top - qua[7]) < hDif) {
                num++;
            }
            if (Math.abs(right - qua[0]) < wDif && Math.abs(top - qua[1]) < hDif) {
                num++;
            }
            if (Math.abs(right - qua[2]) < wDif && Math.abs(bottom - qua[3]) < hDif) {
                num++;
            }
            if (Math.abs(left - qua[4]) < wDif && Math.abs(bottom - qua[5]) < hDif) {
                num++;
            }
            LogUtils.log(TAG, "isMatch: num", num);
            if (num > 2) {
                // matchCount is at least 1 after the increment, so a single frame that meets the
                // test is enough, and any failing frame resets the count.
                matchCount++;
                return matchCount >= 1;
            } else {
                matchCount = 0;
            }
            return false;
        }

        /**
         * Maps the overlay frame into preview pixels once and works out the position tolerances,
         * then loops over frames: detect corners, compare them with the frame, update the overlay,
         * try recognition, request the next frame.
         */
        @Override
        public void run() {
            try {
                //卡位置预览图上的边长
                float cardWidthPreview;
                float cardHeightPreview;
                float widthHeightViewRatio;//预览图上卡片框的高宽比
                float viewAspectRatio;//view上卡片框的高宽比
                float aestWidth, aestHeight;//允许的wdif,hdif

                //根据view上的clip属性值求取预览图上clip
                previewHeight = ISBaseScanActivity.this.previewHeight;
                previewWidth = ISBaseScanActivity.this.previewWidth;
                RectF clip_in_view = mPreview.overlay.clipRect;
                LogUtils.log(TAG, "clip in view range: " + clip_in_view.toShortString());
                //size的单位都是像素。将预览图转换为view上像素的倍数
                float scaleW = (float) (previewHeight) / (float) (mPreview.getWidth());
                float scaleH = (float) (previewWidth) / (float) (mPreview.getHeight());
                LogUtils.log(TAG, "preview relative view scale: [" + scaleW + ", " + scaleH + "]");
                float left = scaleW * clip_in_view.left;
                float right = scaleW * clip_in_view.right;
                float top = scaleH * clip_in_view.top;
                float bottom = scaleH * clip_in_view.bottom;
                LogUtils.log(TAG, "clip in view range: [" + left + ", " + top + ", " + right + ", " + bottom + "]");
                float width = right - left;
                float height = bottom - top;
                cardWidthPreview = width;
                cardHeightPreview = height;
                // When the two scales differ, the frame's aspect ratio in preview pixels differs
                // from its ratio on screen. Half of the extra length on the stretched axis is
                // added to the tolerance. Example: a 810×1310.7 view frame (ratio 1.618) with
                // scaleW 1 and scaleH 1.2 becomes 810×1572.8 (ratio 1.942), so the else branch
                // gives aestWidth 300 and aestHeight (1572.8-1310.7)/2 + 300 ≈ 431.
                widthHeightViewRatio = cardHeightPreview / cardWidthPreview;
                float realHeight;
                float realWidth;
                viewAspectRatio = clip_in_view.height() / clip_in_view.width();
                boolean is_height_narrow = viewAspectRatio > widthHeightViewRatio;
                if (is_height_narrow) {
                    realHeight = height;
                    realWidth = realHeight / viewAspectRatio;
                    aestWidth = (width - realWidth) / 2 + DEFAULT_CARD_VALID_RANGE;
                    aestHeight = DEFAULT_CARD_VALID_RANGE;
                } else {
                    realWidth = width;
                    realHeight = realWidth * viewAspectRatio;
                    aestWidth = DEFAULT_CARD_VALID_RANGE;
                    aestHeight = (height - realHeight) / 2 + DEFAULT_CARD_VALID_RANGE;
                }
                LogUtils.log(TAG, "clip in view ratio: " + (viewAspectRatio)
                        + ", preview ratio: " + (widthHeightViewRatio) + "\ncard valid recognize range: ["
                        + aestWidth + ", " + aestHeight + "]");
                int[] rst;
                //坐标匹配预览框有效
                while (true) {
                    // previewData is read again at the start of every pass; a one-element array
                    // ends the thread, and a null array throws and ends it through the catch
                    // below.
                    byte[] data = previewData;
                    if (data.length == 1) {
                        return;
                    }
                    // detectBorder works on the raw landscape frame, so the clip is given in its
                    // coordinates: top and bottom pass through unchanged, while left and right are
                    // mirrored against previewHeight. With left 135, right 945 and previewHeight
                    // 1080, clipRight is 135 and clipLeft is 945.
                    rst = detectBorder(data, previewWidth, previewHeight, (int) (top), (int) (previewHeight - right), (int) (bottom), (int) (previewHeight - left));
                    if (rst != null) {
                        //需要把rst计算所得的坐标做90度翻转一下
                        for (int i = 0; i < 4; i++) {
                            int index = 2 * i;
                            int temp = rst[index];
                            rst[index] = previewHeight - rst[index + 1];
                            rst[index + 1] = temp;
                        }

                        boolean match = isMatch(left, top, right, bottom, aestWidth, aestHeight, rst);
                        //更新边框匹配状态并重绘
                        mPreview.overlay.matched = match;
                        mPreview.overlay.postInvalidate();
                        if (match) {
                            //identify the id and back
                            final int result = recognizeCard(data, this.previewWidth, previewHeight);
                            if (result > 0) {
                                return;
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tips != null) {
                                            if (result == -1) {
                                                tips.setText("注意：请将身份证正面放入预览框");
                                            } else if (result == -2) {
                                                tips.setText("注意：请将身份证反面放入预览框");
                                            } else if (result == -3) {
                                                tips.setText(mTips);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        mPreview.overlay.matched = false;
                        mPreview.overlay.postInvalidate();
                    }
                    // The loop does not wait for the requested frame to arrive; the next pass
                    // reads whatever previewData holds at that moment, which may still be the same
                    // frame.
                    resumePreviewCallback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Intent extra keys and values read in onCreate; only the exact ORIENTATION_VERTICAL value
     * affects the layout.
     */
    public static final String ORIENTATION_HORIZONTAL = "ORIENTATION_HORIZONTAL";
    public static final String ORIENTATION_VERTICAL = "ORIENTATION_VERTICAL";
    public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
    public static final String EXTRA_KEY_COLOR_NORMAL = "EXTRA_KEY_COLOR_NORMAL";
    public static final String EXTRA_KEY_COLOR_MATCH = "EXTRA_KEY_COLOR_MATCH";
    public static final String EXTRA_KEY_TIPS = "EXTRA_KEY_TIPS";
    public static final String EXTRA_KEY_SHOW_CLOSE = "EXTRA_KEY_SHOW_CLOSE";
    public static final String EXTRA_KEY_TIPS_FONT_SIZE = "EXTRA_KEY_TIPS_FONT_SIZE";
    public static final String EXTRA_KEY_TIPS_FONT_COLOR = "EXTRA_KEY_TIPS_FONT_COLOR";
    public static final String EXTRA_KEY_DEBUG_MODE = "EXTRA_KEY_DEBUG_MODE";
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_BOOL_SUPPORT_PAD_UI = "EXTRA_KEY_BOOL_SUPPORT_PAD_UI";
    public static final String EXTRA_KEY_BOOL_ALL_SCREEN = "EXTRA_KEY_BOOL_ALL_SCREEN";
    public static final String EXTRA_DEFAULT_CARD_VALID_RANGE = "EXTRA_DEFAULT_CARD_VALID_RANGE";

    /**
     * Passed to TextView.setTextSize, so the value is in scaled pixels; onCreate sets it to 16
     * when the extra is missing.
     */
    private int tipFontSize;
    private String mTips = null;
    private int tipFontColor = Color.WHITE;

    private boolean mPreviewForBankCard = false;
    private int mColorNormal = 0xFF2A7DF3;
    private int mColorMatch = 0xFF01D2FF;

    private boolean mShowClose = false;
    private boolean mBoolSupportPad = false;
    /**
     * Extra slack in preview pixels that isMatch allows between a detected corner and the frame;
     * it is added to both axis tolerances in DetectThread.
     */
    private static int DEFAULT_CARD_VALID_RANGE = 300;


    /**
     * Holds the camera SurfaceView, a debug TextView and the overlay. It picks a preview size
     * while measuring and starts or stops the camera preview from its surface callbacks. The
     * activity sets camera and supportedSizes in onResume and clears camera in onPause.
     */
    public class PreviewView extends ViewGroup implements SurfaceHolder.Callback {
        public SurfaceView surfaceView = null;
        public SurfaceHolder surfaceHolder = null;
        public Camera.Size previewSize = null;
        public List<Camera.Size> supportedSizes = null;
        public Camera camera = null;
        public CardOverlayView overlay = null;
        public TextView debugText = null;

        @SuppressWarnings("deprecation")
        public PreviewView(Context context) {
            super(context);
            surfaceView = new SurfaceView(context);
            addView(surfaceView);
            debugText = new TextView(context);
            addView(debugText);
            overlay = new CardOverlayView(context);
            addView(overlay);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        /**
         * With previewWidth equal to width, previewHeight works out to height, so the offset is 0
         * and the surface and overlay fill the group. For 1080×1920: 1080 × 1920 / 1080 = 1920,
         * offset (1920-1920)/2 = 0.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            if (changed == true && getChildCount() > 0) {
                final View child = getChildAt(0);
                int width = r - l;
                int height = b - t;
                int previewWidth = width;
                int previewHeight = width > 0 ? previewWidth * height / width : height;
                int childOffet = (height - previewHeight) / 2;
                int childBottom = (height + previewHeight) / 2;
                int childRight = width;

                child.layout(0, childOffet, childRight, childBottom);
                overlay.layout(0, childOffet, childRight, childBottom);
            }
        }


        /**
         * Takes whatever size the parent allows, then picks the supported preview size whose
         * long/short ratio is closest to the view's. A size counts only if it has at least a third
         * of the view's pixels, and ties go to the larger size. If no size counts, the largest one
         * is used; in that case no size skipped the max check, so the max covers every size.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            if (supportedSizes != null) {
                float viewRadio;
                float previewRatio;
                float distortionRate;
                Camera.Size previewSize = null;
                float optimalDistortionRate = 0;
                Camera.Size maxPreviewSize = null;

                if (width > height) {
                    viewRadio = (float) width / (float) height;
                } else {
                    viewRadio = (float) height / (float) width;
                }
                LogUtils.log("Preview", "view width: " + width + ", height: " + height +
                        ", radio:" + viewRadio + ", resolution:" + (width * height));

                // Example for a 1080×1920 view (ratio ≈1.778, minRes 691200): 640×480 has 307200
                // pixels and is skipped; 1280×720 and 1920×1080 both have distortion 0, and the
                // tie goes to 1920×1080 because it is larger.
                int minRes = width * height / 3;
                for (Camera.Size size : supportedSizes) {
                    if (size.width > size.height) {
                        previewRatio = (float) size.width / (float) size.height;
                    } else {
                        previewRatio = (float) size.height / (float) size.width;
                    }
                    LogUtils.log("Preview", "preview width:" + size.width + ", height:" + size.height
                            + ", ratio:" + previewRatio + ", resolution:" + (size.width * size.height));

                    if (minRes <= size.width * size.height) {
                        distortionRate = Math.abs(viewRadio - previewRatio);
                        LogUtils.log("Preview", "distortion rate: " + distortionRate);
                        if (previewSize == null || distortionRate < optimalDistortionRate) {
                            previewSize = size;
                            optimalDistortionRate = distortionRate;
                            continue;
                        } else if (distortionRate == optimalDistortionRate) {
                            if (previewSize.width * previewSize.height < size.width * size.height) {
                                previewSize = size;
                            }
                        }
                    }

                    if (maxPreviewSize == null || ((maxPreviewSize.width * maxPreviewSize.height) <
                            size.width * size.height)) {
                        maxPreviewSize = size;
                    }
                }

                if (previewSize == null) {
                    LogUtils.log("Preview", "Don't find compatible, use max.");
                    previewSize = maxPreviewSize;
                }
                LogUtils.log("Preview", "selected preview size, width: " + previewSize.width + ", height: "
                        + previewSize.height);

                this.previewSize = previewSize;
            }

        }

        /**
         * Stops the preview and applies the chosen preview size, NV21 format and a picture size,
         * then starts the preview again. Nothing happens while camera is null. previewSize must
         * already have been set by onMeasure.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Now that the size is known, set up the camera parameters and begin
            // the preview.
            if (this.camera != null) {
                this.camera.stopPreview();
                Camera.Parameters parameters = this.camera.getParameters();
                // setRotation affects only captured pictures; preview frames keep the sensor's
                // orientation, which is why DetectThread rotates corner coordinates itself.
                parameters.setRotation(90);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // NV21 is the layout onPreviewFrame sizes its copy for and that yuv2rgba passes to
                // YuvImage.
                parameters.setPreviewFormat(ImageFormat.NV21);
                requestLayout();

                debugText.setText("preview：" + previewSize.width + "," + previewSize.height);

                // Picks the picture size whose pixel count is closest to 4,000,000. For example,
                // 2592×1944 is 1,038,848 away and 2048×1536 is 854,272 away, so 2048×1536 wins.
                int diff,
                        minDiff = Integer.MAX_VALUE;
                Camera.Size optimalPictureSize = null;
                List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
                for (Camera.Size size : sizes) {
                    diff = Math.abs((size.width * size.height) - (2000 * 2000));
                    if (diff < minDiff) {
                        optimalPictureSize = size;
                        minDiff = diff;
                    }
                }
                if (optimalPictureSize != null) {
                    parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
                }
                this.camera.setParameters(parameters);
                this.camera.startPreview();
            }
        }

        /**
         * Attaches the camera to the new surface. If that fails, the failure dialog is shown. With
         * no camera yet, onResume replays this call later.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The Surface has been created, tell the camera where to draw.
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (Exception e) {
                ISBaseScanActivity.this.showFailedDialogAndFinish();
                LogUtils.log("Preview", "IOException caused by setPreviewDisplay()", e);
            }
        }

        /**
         * Clears mNeedInitCameraInResume, because a new surface will run surfaceCreated and
         * surfaceChanged by itself, so onResume must not replay them.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Surface will be destroyed when we return, so stop the preview.
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mNeedInitCameraInResume = false;
        }

    }

    /**
     * One buffer reused for every frame, allocated on the first frame and copied into each time.
     * DetectThread reads it on each pass, and onDestroy sets it to null.
     */
    public byte[] previewData = null;
    public DetectThread mDetectThread = null;

    /**
     * Runs for each requested frame. It records the preview size, copies the frame into
     * previewData and, on the first frame only, starts DetectThread and the autofocus loop 100 ms
     * later.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {


        Camera.Size size = cam.getParameters().getPreviewSize();
        LogUtils.log(TAG, "onPreviewFrame, size w: " + size.width + ", h: " + size.height + ", data len: " + data.length);
        previewWidth = size.width;
        previewHeight = size.height;

        if (previewData == null) {
            // An NV21 frame has width×height luma bytes plus half as many chroma bytes: 1920×1080
            // gives 2,073,600 + 1,036,800 = 3,110,400.
            previewData = new byte[previewWidth * previewHeight * 3 / 2];
        }

        //数据快速copy
        System.arraycopy(data, 0, previewData, 0, previewWidth * previewHeight * 3 / 2);
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(100, 100);
        }
    }

    /**
     * 当完成操作后，需要关闭界面
     **/
    public void closePreviewUI() {

    }

    /**
     * 根据预览数据帧，检测卡片边框
     *
     * @param data   预览数据帧
     * @param width  预览宽度（竖着放时候小）
     * @param height 预览高度（竖着放时候大）
     * @return 卡片四个角的坐标，未检测到时为 null
     */
    public int[] detectBorder(byte[] data, int width, int height, int clipTop,
                              int clipRight, int clipBottom, int clipLeft) {
        // Returning null makes DetectThread mark the overlay unmatched on every pass, so nothing
        // is ever recognized until a subclass supplies real corners.
        return null;
    }

    /**
     * 用以上识别到的身份证位置、和拍摄图片的大小计算，从cameraView截取图片，生成真实身份证图片的bitmap
     */
    public Bitmap yuv2rgba(byte[] data, int width, int height,
                           int[] corners, int adjustedOrientation) {
        // Converts the NV21 frame to JPEG at quality 80 and decodes it into a Bitmap. With no
        // corners the whole unrotated frame is returned. Otherwise it crops the box around the
        // four corners and rotates the crop by adjustedOrientation, plus 90° more in small-card
        // mode. Corners (100,50), (700,60), (690,400), (110,390) give a 600×350 crop at (100,50).
        // Any exception, such as a crop outside the bitmap, returns null.
        try {
            YuvImage yuvImg = new YuvImage(data, ImageFormat.NV21, width,
                    height, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            yuvImg.compressToJpeg(new Rect(0, 0, width, height), 80, os);
            Bitmap bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());


            if (corners == null) {
                return bitmap;
            }
            Matrix m = new Matrix();
            m.postRotate(adjustedOrientation);
            if (mSmallCardRectMode) {
                m.postRotate(90);
            }
            int minx = Integer.MAX_VALUE;
            int miny = Integer.MAX_VALUE;
            int maxx = 0;
            int maxy = 0;
            for (int i = 0; i < 4; i++) {
                if (minx > corners[2 * i]) {
                    minx = corners[2 * i];
                }
                if (maxx < corners[2 * i]) {
                    maxx = corners[2 * i];
                }
                if (miny > corners[2 * i + 1]) {
                    miny = corners[2 * i + 1];
                }
                if (maxy < corners[2 * i + 1]) {
                    maxy = corners[2 * i + 1];
                }
            }
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, minx, miny, maxx - minx, maxy - miny, m, false);
            // The full-frame bitmap is recycled only after createBitmap has produced the rotated
            // crop from it.
            bitmap.recycle();
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
