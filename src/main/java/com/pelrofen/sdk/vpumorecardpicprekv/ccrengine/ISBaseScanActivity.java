/*
 * Runs a full-screen portrait camera scanner that frames a card and passes preview frames to
 * overridable detection and recognition hooks. onResume opens the back camera and requests a
 * single preview frame. onPreviewFrame copies that frame into previewData and, on the first frame,
 * starts DetectThread and the periodic autofocus messages on mHandler. The thread maps
 * ClipOverlayView's on-screen frame into frame coordinates, calls detectBorder, checks the corners
 * with isBorderMatch, recolors the overlay, calls recognizeCard on a match and then requests the
 * next frame, so frames arrive one at a time. PreviewLayout picks the preview size in onMeasure
 * and applies it when the surface changes, and the overlay's first size change makes addTipsView
 * place the tips, close and torch controls.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.ccrengine;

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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
 * Implements Camera.PreviewCallback so that onPreviewFrame receives each requested frame.
 * Subclasses supply behavior through updatePreviewUI, detectBorder, recognizeCard and
 * closePreviewUI, which do nothing here.
 */
public class ISBaseScanActivity extends Activity implements Camera.PreviewCallback {
    private static final String TAG = "ISBaseScanActivity";
    /**
     * Tolerance in frame pixels that is added to the corner-match distances in DetectThread.run.
     * Because it is static, a value passed through EXTRA_DEFAULT_CARD_VALID_RANGE in onCreate
     * becomes the default for later instances that pass none.
     */
    private static int DEFAULT_CARD_VALID_RANGE = 300;

    /**
     * Intent extra keys, read once in onCreate. Each missing key falls back to the default given
     * there.
     */
    public static final String EXTRA_KEY_COLOR_NORMAL = "EXTRA_KEY_COLOR_NORMAL";
    public static final String EXTRA_KEY_COLOR_MATCH = "EXTRA_KEY_COLOR_MATCH";

    public static final String EXTRA_KEY_SHOW_CLOSE = "EXTRA_KEY_SHOW_CLOSE";
    public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
    /**
     * Values for EXTRA_KEY_ORIENTATION. Only ORIENTATION_VERTICAL changes behavior, by switching
     * on mSmallCardRectMode.
     */
    public static final String ORIENTATION_HORIZONTAL = "ORIENTATION_HORIZONTAL";
    public static final String ORIENTATION_VERTICAL = "ORIENTATION_VERTICAL";


    public static final String EXTRA_KEY_TIPS = "EXTRA_KEY_TIPS";
    public static final String EXTRA_KEY_TIPS_FONT_SIZE = "EXTRA_KEY_TIPS_FONT_SIZE";
    public static final String EXTRA_KEY_TIPS_FONT_COLOR = "EXTRA_KEY_TIPS_FONT_COLOR";
    public static final String EXTRA_KEY_BOOL_ALL_SCREEN = "EXTRA_KEY_BOOL_ALL_SCREEN";
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_DEBUG_MODE = "EXTRA_KEY_DEBUG_MODE";
    public static final String EXTRA_DEFAULT_CARD_VALID_RANGE = "EXTRA_DEFAULT_CARD_VALID_RANGE";

    /**
     * Values for setCardType. Only TYPE_BANKCARD is compared against.
     */
    public final int TYPE_BANKCARD = 0;
    public final int TYPE_IDCARD = 1;

    public boolean mDebugMode = false;
    /**
     * True when the intent asked for vertical orientation. It selects the top-centred tips layout
     * in addTipsView and adds a further 90-degree turn in yuv2rgba.
     */
    public boolean mSmallCardRectMode = false;
    /**
     * Makes addTipsView build its views only once, although onSizeChanged calls it after every
     * resize.
     */
    public boolean mHasAddTips = false;
    public boolean mShowClose = false;
    /**
     * Current torch state, toggled by the flash button. It starts false to match the off icon that
     * is shown first.
     */
    public boolean isFlight = false;
    /**
     * Stays false until the first onResume finishes, and surfaceDestroyed resets it. It is
     * therefore true only when the surface outlived a pause and must be rebound to the newly
     * opened camera by hand.
     */
    public boolean mNeedInitCameraInResume = false;

    public RelativeLayout mRootView;
    /**
     * Size of the latest preview frame in sensor (landscape) orientation. onPreviewFrame writes it
     * before DetectThread starts and reads it.
     */
    public int previewWidth, previewHeight;

    public DetectThread mDetectThread;
    /**
     * Camera count and the id of the first back-facing camera. defaultCameraId stays 0 when no
     * back camera is reported.
     */
    public int numberOfCameras;
    public int cameraCurrentlyLocked;
    public int defaultCameraId;
    /**
     * Passed to TextView.setTextSize, which treats it as scaled pixels. The default is 16.
     */
    public int tipFontSize;

    /**
     * Null whenever no camera is open: before onResume succeeds, and from the start of onPause.
     * The handler, the tap-to-focus listener and the flash helpers check for null before use.
     */
    public Camera mCamera;
    /**
     * Reused NV21 buffer of width*height*3/2 bytes holding the most recent frame. It is allocated
     * on the first frame and read by DetectThread on every pass.
     */
    public byte[] previewData = null;

    private PreviewLayout mPreview;
    /**
     * Drives periodic autofocus. Message 100 focuses once and, while a camera is open, schedules
     * itself again after 2000 ms. The chain stops when mCamera is null at that moment, or when
     * onDestroy removes pending messages.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                try {
                    // autoFocus can throw a RuntimeException while the camera is busy or being
                    // released. The failure is only logged, so the timed chain continues.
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

    /**
     * When false, onLayout letterboxes the surface to the preview aspect ratio instead of
     * stretching it over the whole layout.
     */
    private boolean boolAllScreen = true;
    private int tipFontColor = Color.WHITE;
    private String mTips = null;
    private boolean mPreviewForBankCard = false;
    private int mColorNormal = 0xff2a7df3;
    private int mColorMatch = 0xff01d2ff;

    /**
     * Asks the camera for exactly one more frame. DetectThread calls this after handling each
     * frame, so new frames are requested only as fast as detection runs. Exceptions are logged and
     * ignored so that they do not end the detection loop.
     */
    private void resumePreviewCallback() {
        if (mCamera != null || isFinishing()) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭闪光灯
     */
    public static void turnLightOff(Camera ca) {
        if (ca == null) {
            return;
        }

        Camera.Parameters parameters = ca.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        String flashMode = parameters.getFlashMode();
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                ca.setParameters(parameters);
            } else {
                LogUtils.log(TAG, "turnLightOff", "FLASH_MODE_OFF not supported");
            }
        }
    }

    /**
     * 受支持是指设备存在该模式
     */
    public boolean isSupported(String value, List<String> supported) {
        return supported != null && supported.indexOf(value) >= 0;
    }

    /**
     * 打开闪光灯
     */
    public static void turnLightOn(Camera ca) {
        if (ca == null) {
            return;
        }

        Camera.Parameters parameters = ca.getParameters();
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
                ca.setParameters(parameters);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so it comes ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Portrait is locked. The later coordinate math (swapped preview width and height, the
        // 90-degree rotations) assumes it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 防止自动锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe reveal them briefly
        // without leaving full screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // 沉浸式状态栏和导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        String orientation = null;
        float density = 0f;
        // Extras override the field defaults. The intent defaults for the two colors differ from
        // the field initializers, which apply only when there is no intent.
        Intent i = getIntent();
        if (i != null) {
            orientation = i.getStringExtra(EXTRA_KEY_ORIENTATION);
            mColorMatch = i.getIntExtra(EXTRA_KEY_COLOR_MATCH, 0xffffffff);
            mColorNormal = i.getIntExtra(EXTRA_KEY_COLOR_NORMAL, 0xff00ff00);
            mTips = i.getStringExtra(EXTRA_KEY_TIPS);
            mShowClose = i.getBooleanExtra(EXTRA_KEY_SHOW_CLOSE, false);
            tipFontSize = i.getIntExtra(EXTRA_KEY_TIPS_FONT_SIZE, 16);
            tipFontColor = i.getIntExtra(EXTRA_KEY_TIPS_FONT_COLOR, tipFontColor);
            boolAllScreen = i.getBooleanExtra(EXTRA_KEY_BOOL_ALL_SCREEN, true);
            DEFAULT_CARD_VALID_RANGE = i.getIntExtra(EXTRA_DEFAULT_CARD_VALID_RANGE, DEFAULT_CARD_VALID_RANGE);
        }

        // Any other orientation value, or none, keeps the horizontal layout.
        if (orientation != null && orientation.equals(ORIENTATION_VERTICAL)) {
            mSmallCardRectMode = true;
        }
        // PreviewLayout fills the root. addTipsView later adds the tips and button views on top of
        // it, once the overlay knows its size.
        mPreview = new PreviewLayout(this);
        density = this.getResources().getDisplayMetrics().density;
        RelativeLayout rootView = new RelativeLayout(this);
        rootView.setBackgroundColor(0xaa666666);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        rootView.addView(mPreview, params);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params2.bottomMargin = (int) (density * 50);

        setContentView(rootView);
        mRootView = rootView;
        // Find the ID of the default camera
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        numberOfCameras = Camera.getNumberOfCameras();
        for (int j = 0; j < numberOfCameras; j++) {
            Camera.getCameraInfo(j, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = j;
                break;
            }
        }
        // Tapping the preview triggers an extra autofocus between the timed ones.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDetectThread != null) {
            byte[] frameData = new byte[1];
            frameData[0] = 0;
            LogUtils.log(TAG, "xxx adddetect " + -1 + " " + -1);

            int i = mDetectThread.borderQueue.size();
            if (i >= 1) {
                mDetectThread.borderQueue.clear();
            }
            mDetectThread.borderQueue.add(frameData);
            mDetectThread = null;
        }
        // Dropping the frame buffer and any pending message 100 ends the autofocus chain once the
        // activity is gone.
        previewData = null;
        mHandler.removeMessages(100);
    }

    @Override
    public void onPause() {
        super.onPause();
        Camera tempCamera = mCamera;
        if (tempCamera != null) {
            mCamera = null;
            try {
                tempCamera.setOneShotPreviewCallback(null);
                mPreview.camera = null;
                tempCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        LogUtils.log(TAG, "onPreviewFrame, size w: " + size.width + ", h: " + size.height + ", data len: "
                + data.length);

        previewWidth = size.width;
        previewHeight = size.height;
        // Sized from the first frame. For example, 1280x720 NV21 needs 1280*720*3/2 = 1,382,400
        // bytes: a full Y plane plus interleaved V/U samples at half resolution.
        if (previewData == null) {
            previewData = new byte[size.width * size.height * 3 / 2];
        }
        int lenght = size.width * size.height * 3 / 2;
        System.arraycopy(data, 0, previewData, 0, lenght);

        // The first frame starts the single detection thread and, 100 ms later, the autofocus
        // loop. Later frames only refresh previewData, because mDetectThread stays set.
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(100, 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Open the default i.e. the first rear facing camera.
        try {
            // Opening throws a RuntimeException when permission is missing or the camera is in
            // use. The dialog then finishes the activity, and the rest of setup is skipped.
            mCamera = Camera.open(defaultCameraId);
            updatePreviewUI(mRootView, mCamera);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }
        cameraCurrentlyLocked = defaultCameraId;
        mPreview.camera = mCamera;
        // The supported sizes feed PreviewLayout.onMeasure, and requestLayout makes it run again
        // to choose a preview size for this camera.
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            mPreview.supportedPreviewSizes = params.getSupportedPreviewSizes();
            mPreview.requestLayout();
        }

        setDisplayOrientation();
        try {
            // Requests the first frame. Every later frame is requested by DetectThread through
            // resumePreviewCallback.
            mCamera.setOneShotPreviewCallback(ISBaseScanActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the surface survived the pause, the holder will not report it as created again.
        // Binding and preview start are therefore repeated here with the surface's current size.
        if (mNeedInitCameraInResume) {
            mPreview.surfaceCreated(mPreview.surfaceHolder);
            mPreview.surfaceChanged(mPreview.surfaceHolder, 0, mPreview.surfaceView.getWidth(),
                    mPreview.surfaceView.getHeight());
        }
        // After a pause the autofocus chain has stopped, because mCamera was null when its next
        // message ran. This restarts it when detection is already running.
        if (mDetectThread != null) {
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessageDelayed(100, 100);
        }
        mNeedInitCameraInResume = true;
    }

    /**
     * Hook with no body here. onResume calls it right after the camera opens, and a
     * RuntimeException thrown from it is handled like a failed open.
     */
    public void updatePreviewUI(RelativeLayout rootview, Camera camera) {

    }

    /**
     * 显示提示
     *
     * @param height 取景框顶部位置
     */
    public void addTipsView(int height) {
        if (mHasAddTips) {
            return;
        }
        TextView tipsView = new TextView(this);
        tipsView.setTextSize(tipFontSize);
        tipsView.setTextColor(tipFontColor);
        tipsView.setText(mTips);

        ImageView closeView = new ImageView(this);
        ImageView flightView = new ImageView(this);
        RelativeLayout.LayoutParams closeParams = null;
        RelativeLayout.LayoutParams flightParams = null;

        // Horizontal mode: the text is rotated to read along the right edge, with close at the
        // bottom right and torch at the top right.
        if (!mSmallCardRectMode) {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            float density = this.getResources().getDisplayMetrics().density;

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int) (width), -2);
            // The view is screen-wide and rotated about its center, so the negative margin moves
            // that center near the right edge. For example, width 1080 at density 3 gives margin
            // 60 - 540 = -480, putting the center at 1080 + 480 - 540 = 1020, which is 60 px from
            // the edge.
            param.rightMargin = (int) (10 * 2 * density) - width / 2;
            tipsView.setRotation(90);
            tipsView.setGravity(Gravity.CENTER);
            param.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

            mRootView.addView(tipsView, param);
            if (mShowClose) {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 1;
                    // Assets are decoded at full size because inSampleSize is 1. A missing asset
                    // throws IOException, which skips the remaining controls in this branch.
                    Bitmap bitmapClose = BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, opts);
                    closeView.setImageBitmap(bitmapClose);
                    closeParams = new RelativeLayout.LayoutParams(-2, -2);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    LogUtils.log(TAG, "density", density + "");
                    LogUtils.log(TAG, "width", width + "");
                    closeParams.rightMargin = (int) (10 * 2 * density);
                    closeParams.bottomMargin = (int) (30 * density);

                    closeView.setFocusableInTouchMode(false);
                    closeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtils.log(TAG, "closeImageViewonClick", "onClick");
                            // In this layout, closing is delegated to the closePreviewUI hook
                            // rather than finishing directly.
                            closePreviewUI();
                        }
                    });

                    BitmapFactory.Options opts2 = new BitmapFactory.Options();
                    opts2.inSampleSize = 1;
                    Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, opts2);
                    Bitmap offbitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, opts2);
                    if (bitmap == null) {
                        return;
                    }
                    if (offbitmap == null) {
                        return;
                    }
                    // The torch starts off, so the off icon is shown first.
                    flightView.setImageBitmap(offbitmap);

                    flightParams = new RelativeLayout.LayoutParams(-2, -2);
                    flightParams.addRule(RelativeLayout.ALIGN_TOP, -1);
                    flightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    LogUtils.log(TAG, "density", density + "");
                    LogUtils.log(TAG, "width", width + "");
                    flightParams.rightMargin = (int) (10 * 2 * density);
                    flightParams.topMargin = (int) (30 * density);

                    flightView.setFocusableInTouchMode(false);
                    final Bitmap finalBitmap = bitmap;
                    final Bitmap offFinalBitmap = offbitmap;
                    final ImageView flightImage = flightView;
                    // Each tap flips the icon and isFlight together, then switches the light
                    // through the static helpers, which ignore a null camera.
                    flightView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                flightImage.setImageBitmap(offFinalBitmap);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                flightImage.setImageBitmap(finalBitmap);
                                turnLightOn(mCamera);
                                isFlight = true;
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }


        } else {
            // Vertical mode: the tips span the width and sit 32 dp above the frame top. For
            // example, top 305 at density 3 gives topMargin 305 - 96 = 209.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            tipsView.setGravity(Gravity.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            params.topMargin = (int) (height - (32 * getResources().getDisplayMetrics().density));
            mRootView.addView(tipsView, params);
            float density = this.getResources().getDisplayMetrics().density;
            try {
                if (mShowClose) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 1;

                    Bitmap bitmapClose = BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, opts);
                    closeView.setImageBitmap(bitmapClose);
                    closeParams = new RelativeLayout.LayoutParams(-2, -2);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                    closeParams.leftMargin = (int) (10 * 2 * density);
                    closeParams.topMargin = (int) (30 * density);

                    closeView.setFocusableInTouchMode(false);
                    // Here the close button cancels and finishes the activity itself.
                    closeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LogUtils.log(TAG, "closeImageViewonClick", "onClick");
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    });

                    BitmapFactory.Options opts2 = new BitmapFactory.Options();
                    opts2.inSampleSize = 1;
                    Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, opts2);
                    Bitmap offbitmap = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, opts2);
                    if (bitmap == null) {
                        return;
                    }
                    if (offbitmap == null) {
                        return;
                    }
                    flightView.setImageBitmap(offbitmap);

                    flightParams = new RelativeLayout.LayoutParams(-2, -2);
                    flightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    flightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    flightParams.rightMargin = (int) (10 * 2 * density);
                    flightParams.topMargin = (int) (30 * density);

                    flightView.setFocusableInTouchMode(false);
                    final Bitmap finalBitmap = bitmap;
                    final Bitmap offFinalBitmap = offbitmap;
                    final ImageView flightImage = flightView;
                    flightView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                flightImage.setImageBitmap(offFinalBitmap);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                flightImage.setImageBitmap(finalBitmap);
                                turnLightOn(mCamera);
                                isFlight = true;
                            }
                        }
                    });
                }


            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        // A control is attached only if the branch above got far enough to build its layout
        // params.
        if (mShowClose) {
            if (closeParams != null) {
                mRootView.addView(closeView, closeParams);
            }
            if (flightParams != null) {
                mRootView.addView(flightView, flightParams);
            }
        }
        mHasAddTips = true;
    }

    /**
     * ViewGroup whose first child is the camera SurfaceView, with the tip text and the frame
     * overlay added after it. It listens to its own surface holder, and onResume fills in camera
     * and supportedPreviewSizes.
     */
    public class PreviewLayout extends ViewGroup implements SurfaceHolder.Callback {
        public SurfaceView surfaceView = null;
        public SurfaceHolder surfaceHolder = null;
        public Camera.Size previewSize = null;
        public List<Camera.Size> supportedPreviewSizes = null;
        public Camera camera = null;
        public ClipOverlayView clipView = null;
        public TextView tipView = null;

        public PreviewLayout(Context context) {
            super(context);
            surfaceView = new SurfaceView(context);
            addView(surfaceView);

            tipView = new TextView(context);
            addView(tipView);

            clipView = new ClipOverlayView(context);
            addView(clipView);

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (Exception ex) {
                showFailedDialogAndFinish();
                LogUtils.log("Preview", "IOException caused by setPreviewDisplay()", ex);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

            if (camera != null) {
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                // setRotation affects only the orientation recorded for captured JPEGs, not the
                // preview frames given to onPreviewFrame.
                parameters.setRotation(90);

                parameters.setPreviewSize(previewSize.width, previewSize.height);
                // NV21 is the layout that onPreviewFrame's buffer size and yuv2rgba both assume.
                parameters.setPreviewFormat(ImageFormat.NV21);

                requestLayout();

                tipView.setText("preview：" + previewSize.width + "," + previewSize.height);

                // Picks the picture size whose pixel count is nearest 4,000,000. For example,
                // 2592x1944 (5,038,848, off by 1,038,848) wins over 1920x1080 (2,073,600, off by
                // 1,926,400).
                int diff = Integer.MAX_VALUE;
                int d2 = 0;
                Camera.Size currectSize = null;
                List<Camera.Size> pictrueSizes = parameters.getSupportedPictureSizes();
                for (Camera.Size size : pictrueSizes) {
                    d2 = Math.abs(size.width * size.height - 2000 * 2000);
                    if (d2 < diff) {
                        diff = d2;
                        currectSize = size;
                    }
                }
                if (currectSize != null) {
                    parameters.setPictureSize(currectSize.width, currectSize.height);
                }

                camera.setParameters(parameters);
                camera.startPreview();
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            if (supportedPreviewSizes != null) {

                // Uses long side over short side, so the landscape preview sizes compare directly
                // with the portrait view.
                float radio = (width > height ? (float) width / height : (float) height / width);
                LogUtils.log("Preview", "view width: " + width + ", height: " + height + ", radio:" + radio + ", resolution:" + width * height);

                // find suitable preview size

                Camera.Size selectedSize = null;
                Camera.Size s;
                int resolution = 0;
                // Sizes under a third of the view's pixel count are skipped. For a 1080x1920 view
                // the limit is 691,200, so 640x480 (307,200) is passed over.
                int minReso = width * height / 3;
                float temp = 0f;
                float distortion = 0f;
                float minDis = 0f;
                for (int i = 0, len = supportedPreviewSizes.size(); i < len; i++) {
                    s = supportedPreviewSizes.get(i);
                    temp = (s.width > s.height ? (float) s.width / s.height : (float) s.height / s.width);
                    resolution = s.width * s.height;
                    LogUtils.log("Preview", "preview width:" + s.width + ", height:" + s.height + ", ratio:" + temp + ", resolution:" + resolution);
                    if (resolution < minReso) {
                        continue;
                    }
                    distortion = Math.abs(radio - temp);
                    LogUtils.log("Preview", "distortion rate: " + distortion);

                    // The smallest ratio difference wins, and ties go to the larger area. For a
                    // 1080x1920 view (1.778), 1280x720 (difference 0) beats 1600x1200 (1.333).
                    if (selectedSize == null || distortion < minDis) {
                        minDis = distortion;
                        selectedSize = s;
                    } else if (distortion == minDis && resolution > selectedSize.width * selectedSize.height) {
                        selectedSize = s;
                    }
                }

                // When every size was too small, the largest supported size is used instead.
                if (selectedSize == null) {
                    LogUtils.log("Preview", "Don't find compatible, use max.");
                    for (int i = 0, len = supportedPreviewSizes.size(); i < len; i++) {
                        s = supportedPreviewSizes.get(i);
                        resolution = s.width * s.height;
                        if (selectedSize == null || resolution > selectedSize.width * selectedSize.height) {
                            selectedSize = s;
                        }
                    }
                }


                LogUtils.log("Preview", "selected preview size, width: " + selectedSize.width + ", height: " + selectedSize.height);
                previewSize = selectedSize;
            }
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            if (getChildCount() > 0 && changed) {
                final View child = getChildAt(0);
                final int width = r - l;
                final int height = b - t;

                int previewWidth;
                int previewHeight;
                // Preview sizes are landscape, so width and height are swapped for the portrait
                // screen. In all-screen mode the view's own size is used, which makes the surface
                // fill the layout.
                if (!boolAllScreen && previewSize != null) {
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                } else {
                    previewWidth = width;
                    previewHeight = height;
                }
                // Center the child SurfaceView within the parent.
                if (width * previewHeight > height * previewWidth) {
                    // Scale to fit height
                    int scaledWidth = height * previewWidth / previewHeight;
                    // The view is relatively wider than the preview, so the surface keeps the full
                    // height and is centred horizontally.
                    int left = (width - scaledWidth) / 2;
                    int right = (width + scaledWidth) / 2;
                    child.layout(left, 0, right, height);
                    clipView.layout(left, 0, right, height);
                } else {
                    // Scale to fit width
                    int scaledHeight = width * previewHeight / previewWidth;
                    // For example, a 1080x2160 view with a rotated 720x1280 preview gives
                    // scaledHeight = 1080*1280/720 = 1920, so top = 120 and bottom = 2040.
                    int top = (height - scaledHeight) / 2;
                    int bottom = (height + scaledHeight) / 2;
                    child.layout(0, top, width, bottom);
                    clipView.layout(0, top, width, bottom);
                }
            }
        }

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
            // Clearing the flag tells the next onResume that surfaceCreated will be called again,
            // so it need not rebind by hand.
            mNeedInitCameraInResume = false;
        }
    }

    /**
     * Darkens everything outside clipRect and draws corner brackets around it. clipRect is in this
     * view's coordinates, which onLayout makes equal to the surface's.
     */
    @SuppressLint("InlinedApi")
    public class ClipOverlayView extends View {

        /**
         * Holds the same rectangle as clipRect, used as the clip shape in onDraw.
         */
        public Path path = new Path();
        public RectF clipRect = new RectF();
        public float strokeWidth = 0.0f;
        /**
         * Bracket arm length in pixels, not scaled by density.
         */
        public float cornerLength = 80.0f;
        public Paint paint = null;
        /**
         * DetectThread writes this and onDraw reads it. postInvalidate from the thread triggers
         * the redraw.
         */
        public boolean matched = false;

        public int matchColor = 0xff01d2ff;
        public int normalColor = 0xff2a7df3;

        public ClipOverlayView(Context context) {
            super(context);
            paint = new Paint();
            paint.setColor(Color.RED);

            // The bracket stroke is 4 dp.
            strokeWidth = 4 * getResources().getDisplayMetrics().density;

            // Uses a software layer so that clipPath with DIFFERENCE is honored where
            // hardware-accelerated canvases do not support path clipping.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.save();
            // DIFFERENCE limits drawing to outside the path, so the translucent black fills only
            // the area around the frame.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(0xaa000000);
            canvas.drawRoundRect(clipRect, 0, 0, paint);
            canvas.restore();

            if (matched) {
                paint.setColor(normalColor);
            } else {
                paint.setColor(matchColor);
            }

            float length = cornerLength;
            // Offsetting by half the stroke keeps each bracket inside the rectangle, and extending
            // each arm by w2 makes the two arms of a corner meet flush.
            float w2 = strokeWidth / 2;
            paint.setStrokeWidth(strokeWidth);
            // Two lines per corner, in the order top-left, top-right, bottom-right, bottom-left.
            canvas.drawLine(clipRect.left, clipRect.top + w2, clipRect.left + length + w2, clipRect.top + w2, paint);
            canvas.drawLine(clipRect.left + w2, clipRect.top + w2, clipRect.left + w2, clipRect.top + length + w2, paint);

            canvas.drawLine(clipRect.right - length - w2, clipRect.top + w2, clipRect.right, clipRect.top + w2, paint);
            canvas.drawLine(clipRect.right - w2, clipRect.top + w2, clipRect.right - w2, clipRect.top + length + w2, paint);

            canvas.drawLine(clipRect.right - length - w2, clipRect.bottom - w2, clipRect.right, clipRect.bottom - w2,
                    paint);
            canvas.drawLine(clipRect.right - w2, clipRect.bottom - length - w2, clipRect.right - w2, clipRect.bottom
                    - w2, paint);

            canvas.drawLine(clipRect.left, clipRect.bottom - w2, clipRect.left + length + w2, clipRect.bottom - w2,
                    paint);
            canvas.drawLine(clipRect.left + w2, clipRect.bottom - length - w2, clipRect.left + w2, clipRect.bottom - w2,
                    paint);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            w = getWidth();
            h = getHeight();
            // 0.618 is the frame's width-to-height ratio, giving a tall portrait frame with side
            // margins of 12.5% of the width.
            float radio = 0.618f;
            float emptyW = 0.125f * w;
            float top, bottom, left, right;

            float maxEmpty = h * 0.05f;
            // For example, w 1080 and h 1920 give frame width 810 and height 810/0.618 = 1310.7,
            // so top = 304.6 and bottom = 1615.4 at left 135 and right 945.
            top = (h - (w - emptyW * 2) / radio) / 2;
            bottom = h - top;
            // Caps the frame at 90% of the height. For example, with h 1200 the frame height
            // 1310.7 exceeds 1080, so top = 60, bottom = 1140, and the width becomes 1080*0.618 =
            // 667.4, centred at left 206.3.
            if (bottom - top > h - maxEmpty * 2) {
                top = (h - (h - maxEmpty * 2)) / 2;
                bottom = h - top;
                left = (w - (bottom - top) * radio) / 2;
                right = w - left;
            } else {
                left = emptyW;
                right = w - emptyW;
            }

            // Offsets for shifting the frame. Both are zero, and the checks cap their size at the
            // left and top margins.
            int dx = 0;
            int dy = 0;

            if (Math.abs(dx) > left) {
                dx = (int) left;
            }
            if (Math.abs(dy) > top) {
                dy = (int) top;
            }

            LogUtils.log(TAG, "clip range, left: " + (left + dx) + ", top: " + (top + dy) + ", right: " + (right + dx)
                    + ", bottom: " + (bottom + dy));
            RectF rect20 = new RectF(left + dx, top + dy, right + dx, bottom + dy);

            path.reset();
            clipRect.set(rect20);
            path.addRoundRect(clipRect, 0, 0, Path.Direction.CW);
            // Runs after every resize. addTipsView's own flag limits it to the first.
            addTipsView((int) clipRect.top);
        }

    }

    /**
     * Records whether the scan is for a bank card. Any other value, including TYPE_IDCARD, clears
     * the flag.
     */
    public void setCardType(int type) {
        mPreviewForBankCard = (type == TYPE_BANKCARD);
    }

    /**
     * Hook that returns 0 here. DetectThread calls it only for frames whose border matched, and
     * stops once it returns a positive value.
     */
    public int recognizeCard(byte[] frame, int width, int height) {
        return 0;
    }

    /**
     * Hook that returns null here, which the thread treats as no card found. It receives the
     * landscape frame and a search region given as left, top, right, bottom in frame pixels; the
     * caller reads four x,y pairs from a non-null result.
     */
    public int[] detectBorder(byte[] frame, int width, int height, int dl, int dt, int dr, int db) {
        return null;
    }

    /**
     * Hook with no body. The close button in the horizontal layout calls it.
     */
    public void closePreviewUI() {
    }

    /**
     * Worker started on the first preview frame. It reads previewData, the preview size and the
     * overlay geometry directly from the activity.
     */
    public class DetectThread extends Thread {
        /**
         * Has capacity one, so add throws IllegalStateException while an element is present.
         */
        public ArrayBlockingQueue<byte[]> borderQueue = new ArrayBlockingQueue<byte[]>(1);
        public int frameWidth;
        public int frameHeight;
        /**
         * Number of consecutive matched frames. Any miss resets it.
         */
        public int matchCount = 0;

        /**
         * qua holds four corners already rotated into portrait frame space, ordered top-right,
         * bottom-right, bottom-left, top-left. wDif and hDif are the allowed distances from the
         * frame's corners.
         */
        public boolean isBorderMatch(float left, float top, float right, float bottom, float wDif, float hDif, int[] qua) {
            int border = 0;
            boolean isMatch = false;

            LogUtils.log(TAG, frameWidth, frameHeight, "isMatch() called with: left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], wDif = [" + wDif + "], hDif = [" + hDif + "], qua = [" + Arrays.toString(qua) + "]");
            // Any coordinate within 30 px of an edge rejects the frame. Even indexes are x values
            // bounded by frameHeight, and odd ones are y values bounded by frameWidth, because the
            // portrait frame is frameHeight wide.
            for (int i = 0; i < qua.length; i++) {
                if (qua[i] < 30) {
                    LogUtils.log(TAG, "过滤太贴边的数据", i, qua[i]);
                    return isMatch;
                } else if (qua[i] + 30 > ((i % 2 == 0) ? frameHeight : frameWidth)) {
                    LogUtils.log(TAG, "过滤太贴边的数据", i, qua[i]);
                    return isMatch;
                }
            }

            // A corner counts when both its x and y lie within tolerance of the matching frame
            // corner, for example (qua[6], qua[7]) against (left, top).
            if (Math.abs(left - qua[6]) < wDif && Math.abs(top - qua[7]) < hDif) {
                border++;
            }
            if (Math.abs(right - qua[0]) < wDif && Math.abs(top - qua[1]) < hDif) {
                border++;
            }
            if (Math.abs(right - qua[2]) < wDif && Math.abs(bottom - qua[3]) < hDif) {
                border++;
            }
            if (Math.abs(left - qua[4]) < wDif && Math.abs(bottom - qua[5]) < hDif) {
                border++;
            }

            LogUtils.log(TAG, "isMatch: num", border);

            // At least three of the four corners must fit. With the threshold at 1, a single such
            // frame is enough to report a match.
            if (border > 2) {
                matchCount++;
                isMatch = matchCount >= 1 ? true : false;
            } else {
                matchCount = 0;
                isMatch = false;
            }

            return isMatch;
        }

        @Override
        public void run() {
            try {

                // Frame size is captured once. onPreviewFrame set it before starting this thread.
                frameHeight = previewHeight;
                frameWidth = previewWidth;

                RectF clipRect = mPreview.clipView.clipRect;
                LogUtils.log(TAG, "clip in view range: " + clipRect.toShortString());

                // !!!注意，preview 的宽高 于 手机view 宽高 恰好是相反的

                float xs = (float) (frameHeight) / mPreview.getWidth();
                // The scales map view pixels to portrait frame pixels, whose width is frameHeight.
                // For example, 1280x720 frames on a 1080x1920 layout give xs = 720/1080 = 0.667
                // and ys = 1280/1920 = 0.667.
                float ys = (float) (frameWidth) / mPreview.getHeight();
                LogUtils.log(TAG, "preview relative view scale: [" + xs + ", " + ys + "]");

                float left, right, top, bottom;
                // Continuing the example, the clip 135..945 by 304.6..1615.4 becomes left 90,
                // right 630, top 203 and bottom 1077.
                left = clipRect.left * xs;
                right = clipRect.right * xs;
                top = clipRect.top * ys;
                bottom = clipRect.bottom * ys;

                LogUtils.log(TAG, "clip in view range: [" + left + ", " + top
                        + ", " + right + ", " + bottom + "]");

                float widthAdd = right - left;
                float heightAdd = bottom - top;

                // The frame's aspect in view space is compared with its aspect after scaling. When
                // the two scales differ, half of the extra extent along one axis is added to that
                // axis's tolerance.
                float pRadio = heightAdd / widthAdd;
                float cRadio = clipRect.height() / clipRect.width();

                float dl = 0f;
                float dt = 0f;
                // With equal scales, as in the example, both ratios are about 1.618. The else
                // branch then gives dt = 0 + 300 and dl = 300 at the default range.
                if (cRadio > pRadio) {
                    dl = (widthAdd - (heightAdd / cRadio)) / 2;
                    dl += DEFAULT_CARD_VALID_RANGE;
                    dt = DEFAULT_CARD_VALID_RANGE;
                } else {
                    dt = (heightAdd - widthAdd * cRadio) / 2;
                    dt += DEFAULT_CARD_VALID_RANGE;
                    dl = DEFAULT_CARD_VALID_RANGE;
                }

                LogUtils.log(TAG, "clip in view ratio: " + cRadio + ", preview ratio: " + pRadio
                        + "\ncard valid recognize range: [" + dl + ", " + dt + "]");

                // Polls previewData in a loop, and a pass may see the same frame again if the next
                // one has not yet arrived.
                while (true) {
                    byte[] frame = previewData;
                    // A one-byte buffer acts as a stop signal. Otherwise only a successful
                    // recognition or an exception ends the loop.
                    if (frame.length == 1) {
                        return;
                    }
                    // The region is converted back to landscape sensor coordinates: x from top to
                    // bottom, and y from frameHeight - right to frameHeight - left. The example
                    // gives (203, 90, 1077, 630).
                    int[] qua = detectBorder(frame, frameWidth, frameHeight, (int) top, (int) (frameHeight - right), (int) bottom, (int) (frameHeight - left));
                    if (qua != null) {
                        // 将检测到的顶点坐标旋转90度
                        for (int i = 0; i < 4; i++) {
                            // Rotates each point (x, y) to (frameHeight - y, x). For example,
                            // (203, 90) becomes (630, 203), which is (right, top) in the example.
                            int j = 2 * i;
                            int temp = qua[j];
                            qua[j] = frameHeight - qua[j + 1];
                            qua[j + 1] = temp;
                        }
                        boolean isOK = isBorderMatch(left, top, right, bottom, dl, dt, qua);
                        // The flag is written from this thread, and postInvalidate schedules
                        // onDraw on the UI thread.
                        mPreview.clipView.matched = isOK;
                        mPreview.clipView.postInvalidate();
                        if (isOK) {
                            // Recognition runs only on frames whose border matched. A positive
                            // result ends the thread.
                            if (recognizeCard(frame, frameWidth, frameHeight) > 0) {
                                return;
                            }
                        }
                    } else {
                        mPreview.clipView.matched = false;
                        mPreview.clipView.postInvalidate();
                    }
                    // Requests the next frame only after this one has been handled.
                    resumePreviewCallback();
                }


            } catch (Exception e) {
                // Any exception ends the thread after its stack trace is printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the back-camera formula: sensor orientation minus display rotation, kept within
     * 0..359. For example, a sensor mounted at 90 on a display at ROTATION_0 gives (90 - 0 + 360)
     * % 360 = 90, which turns the landscape preview upright in portrait.
     */
    public void setDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, cameraInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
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
        int result = (cameraInfo.orientation - degrees + 360) % 360;
        // Failure is only logged. mCamera is non-null here because onResume returns early when
        // opening fails.
        try {
            mCamera.setDisplayOrientation(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The message is chosen by language prefix, with Chinese text for any zh locale. The dialog
     * can be dismissed only by OK, which finishes the activity.
     */
    public void showFailedDialogAndFinish() {
        String msg = "Fail to connect to camera service, Please check system permission setting.";
        String language = Locale.getDefault().getLanguage();
        if (language.startsWith("zh")) {
            msg = "无法连接到相机,请检查权限设置";

        }
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }).create().show();

    }

    /**
     * Converts an NV21 frame to a Bitmap by a JPEG round trip at quality 80. It can then crop to
     * the bounding box of four corner points while rotating, and returns null on any failure.
     */
    public Bitmap yuv2rgba(byte[] data, int w, int h, int[] regionPos, int orientation) {

        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 80, stream);

            Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            // Without corner points, the whole frame is returned unrotated.
            if (regionPos == null) {
                return bmp;
            }

            // orientation is in degrees, and vertical mode adds another 90.
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            if (mSmallCardRectMode) {
                matrix.postRotate(90f);
            }

            // Bounding box of the four points. For example, (100,50), (400,60), (390,300) and
            // (110,290) give l 100, t 50, r 400, b 300, a 300x250 crop.
            int l = Integer.MAX_VALUE;
            int t = Integer.MAX_VALUE;
            int r = 0;
            int b = 0;

            int x, y;
            for (int i = 0; i < 4; i++) {
                x = regionPos[i * 2];
                if (l > x) {
                    l = x;
                }
                if (r < x) {
                    r = x;
                }
                y = regionPos[i * 2 + 1];
                if (t > y) {
                    t = y;
                }
                if (b < y) {
                    b = y;
                }
            }

            // createBitmap applies the matrix to the cropped area, so a 300x250 box rotated by 90
            // comes out 250x300. The source is recycled because only the crop is returned.
            Bitmap bitmap = Bitmap.createBitmap(bmp, (int) (l), (int) (t), (r - l), (b - t), matrix, false);
            bmp.recycle();

            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }
}
