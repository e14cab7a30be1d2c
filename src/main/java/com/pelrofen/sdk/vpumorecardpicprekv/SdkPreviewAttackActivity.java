/*
 * Scans a card with the back camera and returns the recognized fields as a JSON string in the
 * result Intent. onCreate reads the launch extras, picks the first back camera and initializes the
 * recognizer in the background. onResume opens the camera and arms a one-shot preview callback,
 * which must be re-armed after every frame. Frames that pass the focus, warm-up and init gates go
 * through a one-slot queue to DetectThread, which matches the card border to the overlay window,
 * can inspect quality and risk, then recognizes and validates. The thread and the UI share
 * commentTipsString and the overlay's quad and matched fields.
 */
package com.pelrofen.sdk.vpumorecardpicprekv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelrofen.idcardscan.R;
import com.pelrofen.sdk.vpumorecardpicprekv.models.QualityInspectionBean;
import com.pelrofen.sdk.vpumorecardpicprekv.models.RecognizeResultData;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.IRecogStatusListener;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.SensorManagerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Receives camera frames through onPreviewFrame. Because only one-shot callbacks are registered, a
 * frame arrives only after resumePreviewCallback or onResume has re-armed the camera.
 */
public class SdkPreviewAttackActivity extends Activity implements Camera.PreviewCallback {
    private static final String TAG = "SdkPreviewAttackActivity";
    /**
     * Replaced in onCreate by the EXTRA_KEY_APP_KEY extra, which getStringExtra returns as null
     * when the extra is absent. The background task passes this value to initICCardRecognizer.
     */
    private static String APP_KEY = "YOUR_APP_KEY";

    /**
     * The only message mHandler acts on. Each one triggers autoFocus, and onDestroy removes any
     * that are still pending.
     */
    private static final int MSG_AUTO_FOCUS = 100;

    /**
     * @param EXTRA_KEY_SHOW_FULL : 是否全屏识别 boolean 类型 ，默认 false
     */
    public static final String EXTRA_KEY_SHOW_FULL = "EXTRA_KEY_SHOW_FULL";

    /**
     * @param EXTRA_KEY_SHOW_VERTICAL : 是否 竖屏 识别 boolean 类型 ，默认 false
     */
    public static final String EXTRA_KEY_SHOW_VERTICAL = "EXTRA_KEY_SHOW_VERTICAL";
    /**
     * Int extra read into expandPix, which is passed to recognizeCardYUV with every frame
     * recognition.
     */
    public static final String EXTRA_KEY_RESULT_EXPAND_PIX = "EXTRA_KEY_RESULT_EXPAND_PIX";

    /**
     * @param EXTRA_KEY_SHOW_TIPS : 是否 显示提示语 boolean 类型 ，默认 true
     */
    public static final String EXTRA_KEY_SHOW_TIPS = "EXTRA_KEY_SHOW_TIPS";
    /**
     * @param EXTRA_KEY_SHOW_CLOSE : 是否 显示关闭 boolean 类型 ，默认 true
     */
    public static final String EXTRA_KEY_SHOW_CLOSE = "EXTRA_KEY_SHOW_CLOSE";
    /**
     * @param EXTRA_KEY_SHOW_SCANLINE : 是否 显示扫描线 boolean 类型 ，默认 true
     */
    public static final String EXTRA_KEY_SHOW_SCANLINE = "EXTRA_KEY_SHOW_SCANLINE";
    /**
     * @param EXTRA_KEY_CHECK_DETECT_BORDER : 是否 检测边框 boolean 类型 ，默认 true
     */
    public static final String EXTRA_KEY_CHECK_DETECT_BORDER = "EXTRA_KEY_CHECK_DETECT_BORDER";
    /**
     * @param EXTRA_KEY_CHECK_FOCUS : 是否 检测对焦 boolean 类型 ，默认 true
     */
    public static final String EXTRA_KEY_CHECK_FOCUS = "EXTRA_KEY_CHECK_FOCUS";

    /**
     * @param EXTRA_KEY_ID_CARD_TYPE : 选择识别证件的正反面
     *                               int 类型 ，默认值 0 ： 不限
     *                               1 : 正面
     *                               2 : 反面
     */
    public static final String EXTRA_KEY_ID_CARD_TYPE = "EXTRA_KEY_ID_CARD_TYPE";
    /**
     * @param EXTRA_KEY_MATCH_ATTACK_OK_COUNT : 连续检测到屏摄，印刷次数
     *                                        int 类型 ，默认值 0
     */
    public static final String EXTRA_KEY_MATCH_ATTACK_OK_COUNT = "EXTRA_KEY_MATCH_ATTACK_OK_COUNT";

    /**
     * @param EXTRA_KEY_APP_KEY : 传入开发者 Key
     *                          String 类型
     */
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    /**
     * Key under which showResult puts the recognized JSON string before it calls
     * setResult(RESULT_OK).
     */
    public static final String EXTRA_KEY_APP_RESULT = "EXTRA_KEY_APP_RESULT";

    /**
     * @param EXTRA_DEFAULT_CARD_VALID_RANGE : 卡片可触发识别的范围（卡片边框与预览边框 在设置范围内才可出发识别
     *                                       int 类型 ，默认值 300
     */
    public static final String EXTRA_DEFAULT_CARD_VALID_RANGE = "EXTRA_DEFAULT_CARD_VALID_RANGE";

    /**
     * @param EXTRA_INIT_BOOL_OPEN_DETECT :是否开启秒产检测，boolean 类型 ，默认值 false
     */
    public static final String EXTRA_INIT_BOOL_OPEN_DETECT = "EXTRA_INIT_BOOL_OPEN_DETECT";
    /**
     * @param EXTRA_INIT_BOOL_OPEN_DETECT_LIGHT_SPOT :是否检测 光斑，boolean 类型 ，默认值 false
     */
    public static final String EXTRA_INIT_BOOL_OPEN_DETECT_LIGHT_SPOT
            = "EXTRA_INIT_BOOL_OPEN_DETECT_LIGHT_SPOT";
    /**
     * @param EXTRA_INIT_BOOL_OPEN_DETECT_BLURRY :是否检测 模糊，boolean 类型 ，默认值 false
     */
    public static final String EXTRA_INIT_BOOL_OPEN_DETECT_BLURRY
            = "EXTRA_INIT_BOOL_OPEN_DETECT_BLURRY";
    /**
     * @param EXTRA_INIT_BOOL_OPEN_DETECT_STYLE :是否检测 拍摄方式，boolean 类型 ，默认值 false
     */
    public static final String EXTRA_INIT_BOOL_OPEN_DETECT_STYLE
            = "EXTRA_INIT_BOOL_OPEN_DETECT_STYLE";
    /**
     * @param EXTRA_INIT_BOOL_OPEN_DETECT_INTEGRITY :是否检测 是否完整，boolean 类型 ，默认值 false
     */
    public static final String EXTRA_INIT_BOOL_OPEN_DETECT_INTEGRITY
            = "EXTRA_INIT_BOOL_OPEN_DETECT_INTEGRITY";
    /**
     * Static, so the value read from one launch's extras becomes the default for the next launch
     * in the same process, because onCreate uses the current value as the fallback.
     */
    private static int expandPix = 60;
    private RelativeLayout rootView;
    /**
     * Built only by initSensorManagerHelper. Its listener updates startNoShakeTime and boolShare.
     */
    public SensorManagerHelper sensorHelper;
    /**
     * On the first onResume the SurfaceHolder callbacks do the camera setup themselves. After that
     * it is true, and each later onResume calls surfaceCreated and surfaceChanged directly with
     * the stored holder.
     */
    private boolean mNeedInitCameraInResume = false;
    /**
     * Set in onCreate from EXTRA_KEY_CHECK_FOCUS (default true). While it is true, frames are
     * dropped until isFocus becomes true.
     */
    private boolean isCheckFocus = false;
    /**
     * Written on the UI thread by focusCallback, by autoFocus on error, and by the 2000 ms timeout
     * in onPreviewFrame. DetectThread reads it only for logging.
     */
    private boolean isFocus = false;

    /**
     * Torch state toggled by the flash buttons. While it is true, showToast suppresses the hint to
     * turn the light on.
     */
    private boolean isFlight = false;
    private ToneGenerator tone;
    /**
     * Lets addView build the tips, buttons and scan area only once, even though onSizeChanged can
     * call it again.
     */
    private boolean mHasAddTips = false;
    /**
     * Created lazily by the first frame that passes the gates in onPreviewFrame. It is cleared
     * when the thread fails or when onDestroy stops it.
     */
    private DetectThread mDetectThread = null;
    private CameraPreviewLayout mPreview = null;
    private Camera mCamera = null;
    /**
     * Set on the UI thread only when the recognizer init returns 0. Until then onPreviewFrame
     * re-arms and discards every frame, and the gallery button does nothing.
     */
    private boolean boolInitOk = false;

    /**
     * Static and reset from EXTRA_KEY_CHECK_DETECT_BORDER in each onCreate. When it is false,
     * DetectThread skips detectBorder and treats every frame as matched.
     */
    private static boolean isDetectBorder = true;
    private int defaultCameraId;
    /**
     * Time of the first frame handed to detection. onPreviewFrame compares it with
     * setOverTimeMillis, and dismissing the timeout popup resets it to 0.
     */
    long startPreviewTime = 0;
    /**
     * Taken at the start of onCreate and used only in the total-time log in showResult.
     */
    private long startPreviewTime2 = 0;
    private long endPreviewTime = 0;
    /**
     * Non-zero only for the bank_card recognizer type, where it enables the flashlight hint in
     * showToast. Each time the hint is shown it restarts at the current time.
     */
    private long bankPreviewTime = 0;
    // 银行卡识别超过该时长后提示打开闪光灯
    public static long setBankOverTimeMillis = 5000;
    // 超时弹出提示框
    public static long setOverTimeMillis = 1 * 1000 * 60 * 20;

    /**
     * Created in addView. Until then showTips skips the update because tips is null.
     */
    private TextView tips;
    private boolean mShowClose = true;
    private boolean mShowTips = true;
    private boolean mShowScanLine = true;
    private boolean isVertical = false;
    /**
     * The field default is overwritten in onCreate by EXTRA_KEY_SHOW_FULL, whose default is false.
     * When true, the overlay draws the detected quad and no window mask, and isMatchBorder applies
     * only its edge filter.
     */
    private boolean isFullRecognition = true;
    /**
     * 0 accepts either side. With 1 or 2, isValidResult rejects results from the other side of an
     * id card, and the value also chooses the side image in changeFrontAndBack.
     */
    private int selectIdCardType = 0;

    private ImageView ocr_scan_line;
    private ImageView img_show_id;
    // 字体颜色
    public static int textColor = Color.WHITE;
    // 字体大小
    public static int textSize = 14;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it uses
     * the main thread's looper and autoFocus always runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_FOCUS) {
                autoFocus();
            }
        }
    };

    /**
     * Returns null for an empty array, and BitmapFactory also returns null for bytes it cannot
     * decode. A null array fails with a NullPointerException at the length check.
     */
    public static Bitmap bytes2Bimap(byte[] b) {
        LogUtils.log("SdkPreviewAttackActivity", "bytes2Bimap() called with: b = [" + b + "]");
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Also used by the preview's touch listener, so a tap starts the same focus loop.
     */
    public Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            LogUtils.log(TAG, "xxxonAutoFocus3() called with: success = [" + success + "], camera = [" + camera + "]");
            // A failed focus retries at once. Every other callback schedules another focus after
            // 2000 ms, so focusing repeats until onDestroy removes the messages.
            if (success) {
                if (camera != null) {
                    isFocus = true;
                }
            } else {
                if (camera != null) {
                    isFocus = false;
                    mHandler.sendEmptyMessage(MSG_AUTO_FOCUS);
                    return;
                }
            }
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
        }
    };

    /**
     * 自动聚焦；聚焦失败时立即重试，之后每 2 秒聚焦一次
     */
    private void autoFocus() {
        // If autoFocus throws, for example when preview is not running, isFocus is set to true so
        // the focus gate in onPreviewFrame stops holding back frames.
        if (mCamera != null) {
            try {
                mCamera.autoFocus(focusCallback);
            } catch (Exception e) {
                e.printStackTrace();
                this.isFocus = true;
            }
        }
    }


    /**
     * Timestamp of the first frame. It is moved forward each time the focus timeout fires.
     */
    private long startonPreviewFrame = 0;
    /**
     * Maximum wait for focus: after 2000 ms without focus, onPreviewFrame marks the camera as
     * focused anyway.
     */
    private long setOverPreviewFrame = 2 * 1000;
    /**
     * Warm-up counter decremented once per frame. It starts at 10, and frames are dropped while
     * the decremented value is still 0 or more. Frames 1 to 10 leave 9 down to 0 and are dropped;
     * frame 11 leaves -1 and is processed.
     */
    private int setPreviewFrameCount = 10;

    /**
     * These field defaults are overwritten by initAttackConfig in onCreate, so each flag ends up
     * true only if the extra or the preference turns it on.
     */
    private boolean boolOpenDetect = false;
    private boolean boolDetectOk = false;
    private boolean light_spot = true;   //光斑
    private boolean blurry = true;   // 是否模糊 ，默认 true
    private boolean style = true;   //拍摄方式
    private boolean integrity = true; // 是否完整 ，默认 true
    /**
     * Tip text shared between threads: DetectThread, isMatchAttack and isValidResult write it, and
     * showTips and addView display it.
     */
    public String commentTipsString = "请将卡片放置此区域，并对齐扫描框边缘";

    /**
     * Both are written only by the shake listener from initSensorManagerHelper.
     */
    public long startNoShakeTime = 0;
    public boolean boolShare = false;


    /**
     * Each flag is first read from its intent extra, default false. Only if that is false is the
     * matching key in the "config" SharedPreferences (mode 0, private) read. A preference can
     * therefore turn on a check the intent left off, but it cannot turn off a check the intent
     * enabled.
     */
    private void initAttackConfig() {
        LogUtils.log(TAG, "initAttackConfig() called");
        boolOpenDetect = getIntent().getBooleanExtra(EXTRA_INIT_BOOL_OPEN_DETECT, false);
        light_spot = getIntent().getBooleanExtra(EXTRA_INIT_BOOL_OPEN_DETECT_LIGHT_SPOT, false);
        blurry = getIntent().getBooleanExtra(EXTRA_INIT_BOOL_OPEN_DETECT_BLURRY, false);
        integrity = getIntent().getBooleanExtra(EXTRA_INIT_BOOL_OPEN_DETECT_INTEGRITY, false);
        style = getIntent().getBooleanExtra(EXTRA_INIT_BOOL_OPEN_DETECT_STYLE, false);
        SharedPreferences setting = getSharedPreferences("config", 0);
        if (!boolOpenDetect) {
            boolOpenDetect = setting.getBoolean("check_attack_detect", false);
        }
        if (!light_spot) {
            light_spot = setting.getBoolean("check_light_spot", false);
        }
        if (!blurry) {
            blurry = setting.getBoolean("check_blurry", false);
        }
        if (!integrity) {
            integrity = setting.getBoolean("check_integrity", false);
        }
        if (!style) {
            style = setting.getBoolean("check_style", false);
        }

    }

    /**
     * onNoShake records when the device became steady and clears boolShare; onShake sets
     * boolShare.
     */
    private void initSensorManagerHelper() {
        LogUtils.log(TAG, "initSensorManagerHelper() called");
        sensorHelper = new SensorManagerHelper(this);
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onNoShake() {
                startNoShakeTime = System.currentTimeMillis();
                LogUtils.log(TAG, "SensorManagerHelper");
                boolShare = false;
            }

            @Override
            public void onShake() {
                boolShare = true;
                LogUtils.log(TAG, "SensorManagerHelper", "在抖动");
            }
        });
    }

    /**
     * Number of clean inspections in a row that isMatchAttack requires. Both this and the
     * countdown below are replaced in onCreate by EXTRA_KEY_MATCH_ATTACK_OK_COUNT, default 0.
     */
    private int isMatchAttackOkCount = 2;
    /**
     * Countdown toward isMatchAttackOkCount. Any enabled risk resets it to the full count.
     */
    private int isMatchAttackCount = 2;
    /**
     * When true, a frame that passes is saved as a JPEG and the activity finishes without text
     * recognition.
     */
    private boolean useAPIRecognizeCard = false;

    /**
     * For recognizer types other than id_card and bank_card, returns true without inspecting. An
     * empty string returns false, and "304" sets the tip from commentMsgRecg(304) and returns
     * false; neither changes the countdown. Any exception, including a missing section in the
     * JSON, is logged and gives false.
     */
    private boolean isMatchAttack(String attackStr) {
        try {
            LogUtils.log(TAG, "isMatchAttack() called with: attackJson = [" + attackStr + "]");
            if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.id_card
                    || ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.bank_card) {
                if (TextUtils.isEmpty(attackStr)) {
                    return false;
                }
                if ("304".equals(attackStr)) {
                    commentTipsString = ICCardUtil.commentMsgRecg(304);
                    return false;
                }
                // The JSON must contain detect_risk.risk_details with all four detail objects,
                // because each is read for logging. A missing one throws and is caught below.
                QualityInspectionBean qualityInspectionBean = new Gson().fromJson(attackStr, QualityInspectionBean.class);
                QualityInspectionBean.DetectRiskBean detectRiskBean = qualityInspectionBean.getDetect_risk();
                QualityInspectionBean.DetectRiskBean.RiskDetailsBean detectAttackBean = detectRiskBean.getRisk_details();
                {
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.BlurryBean blurryBean = detectAttackBean.getBlurry();
                    LogUtils.log(TAG, "isMatchAttack confidence: 是否模糊", blurryBean.getResult(), blurryBean.getConfidence());
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.IntegrityBean integrityBean = detectAttackBean.getIntegrity();
                    LogUtils.log(TAG, "isMatchAttack confidence: 是否完整", integrityBean.getResult(), integrityBean.getConfidence());
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.LightSpotBean lightSpotBean = detectAttackBean.getLight_spot();
                    LogUtils.log(TAG, "isMatchAttack confidence: 是否存在光斑", lightSpotBean.getResult(), lightSpotBean.getConfidence());
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.StyleBean styleBean = detectAttackBean.getStyle();
                    LogUtils.log(TAG, "isMatchAttack confidence: 拍摄方式", styleBean.getResult(), styleBean.getConfidence());
                }
                List<String> riskTypeList = detectRiskBean.getRisk_type();
                // Counts this inspection as clean in advance. The loop undoes that by resetting to
                // isMatchAttackOkCount when an enabled risk type is listed.
                isMatchAttackCount--;
                LogUtils.log(TAG, "isMatchAttackCount: risk_type" + riskTypeList.toString(), isMatchAttackCount, isMatchAttackOkCount);
                // Only risk types whose flag is on reset the countdown and set a tip. A listed
                // "blurry" is ignored when blurry is false, for example. The style flag covers
                // four types: screen_remark, photocopy, color_scan and scan.
                for (int i = 0; i < riskTypeList.size(); i++) {
                    final String struts = riskTypeList.get(i);
                    if (light_spot && "light_spot".equals(struts)) {
                        isMatchAttackCount = isMatchAttackOkCount;
                        commentTipsString = getString(R.string.attack_light_spot);
                        return false;
                    }
                    if (blurry && "blurry".equals(struts)) {
                        isMatchAttackCount = isMatchAttackOkCount;
                        commentTipsString = getString(R.string.attack_blurry);
                        return false;
                    }
                    if (integrity && "un-integrity".equals(struts)) {
                        isMatchAttackCount = isMatchAttackOkCount;
                        commentTipsString = getString(R.string.attack_un_integrity);
                        return false;
                    }
                    if (style) {
                        if ("screen_remark".equals(struts)) {
                            isMatchAttackCount = isMatchAttackOkCount;
                            commentTipsString = getString(R.string.attack_screen_remark);
                            return false;
                        }
                        if ("photocopy".equals(struts)) {
                            isMatchAttackCount = isMatchAttackOkCount;
                            commentTipsString = getString(R.string.attack_photocopy);
                            return false;
                        }
                        if ("color_scan".equals(struts)) {
                            isMatchAttackCount = isMatchAttackOkCount;
                            commentTipsString = getString(R.string.attack_color_scan);
                            return false;
                        }
                        if ("scan".equals(struts)) {
                            isMatchAttackCount = isMatchAttackOkCount;
                            commentTipsString = getString(R.string.attack_scan);
                            return false;
                        }
                    }
                }

                // With isMatchAttackOkCount = 2, the first clean frame moves 2 to 1 (false) and
                // the second moves 1 to 0 (true). With the default 0, the first clean frame gives
                // -1 and passes. The countdown is not reset after a pass, so later clean frames
                // also pass.
                return isMatchAttackCount <= 0;
            } else {
                return true;
            }
        } catch (Exception exception) {
            LogUtils.log(TAG, "isMatchAttack: RuntimeException", exception);
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Scans the characters from the end. An empty string returns true, and a null string throws at
     * length().
     */
    public static boolean isNumeric(String str) {
        LogUtils.log(TAG, "isNumeric() called with: str = [" + str + "]");
        int strLen = str.length();
        while (--strLen >= 0) {
            if (!Character.isDigit(str.charAt(strLen))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies mCamera to a local first, so onPause setting the field to null between the check and
     * the call cannot cause a NullPointerException. Both the UI thread and DetectThread call this
     * to request the next frame.
     */
    final void resumePreviewCallback() {
        Camera camera = mCamera;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * 设置相机预览方向
     */
    private void setDisplayOrientation() {
        // Reads the mounting angle of the chosen camera and subtracts the screen rotation, using
        // the formula for a back-facing camera.
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, camInfo);
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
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
            default:
                break;
        }

        int result;
        // Example: a sensor mounted at 90 degrees with the screen at ROTATION_0 gives (90 - 0 +
        // 360) % 360 = 90. Adding 360 keeps the result positive when the rotation exceeds the
        // sensor angle.
        result = (camInfo.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(result);
    }


    /**
     * The dialog cannot be cancelled, so the activity finishes only when OK is pressed.
     */
    private void showFailedDialogAndFinish(String des) {
        LogUtils.log(TAG, "showFailedDialogAndFinish() called with: des = [" + des + "]");
        new AlertDialog.Builder(SdkPreviewAttackActivity.this).setMessage(des)
                .setCancelable(false).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);

        // Start of the total-time measurement logged by showResult.
        startPreviewTime2 = System.currentTimeMillis();

        // Locks the activity to portrait. DetectThread's coordinate mapping swaps the frame's
        // width and height on that basis.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features must be requested before setContentView, which Android enforces by
        // throwing if the content is already set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The preview layout holds the SurfaceView, a size label and the overlay. The custom views
        // from addView are added later to mainLayout.
        mPreview = new CameraPreviewLayout(this);
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(0xaa666666);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        mainLayout.addView(mPreview, params);
        setContentView(mainLayout);

        this.rootView = mainLayout;
        // Starts the flashlight-hint timer used by showToast, for bank cards only.
        if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.bank_card) {
            bankPreviewTime = System.currentTimeMillis();
        }
        // Picks the first back-facing camera. If there is none, defaultCameraId stays 0. An index
        // whose getCameraInfo throws is skipped.
        int camerasNumber = Camera.getNumberOfCameras();
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        for (int i = 0; i < camerasNumber; i++) {
            LogUtils.log(TAG, "Camera index", "" + i);
            try {
                Camera.getCameraInfo(i, camInfo);

                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    LogUtils.log(TAG, "Camera defaultCameraId", "" + i);
                    defaultCameraId = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each touch restarts autofocus. Returning false leaves the event unconsumed.
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mCamera != null) {
                    mCamera.autoFocus(focusCallback);
                }
                return false;
            }
        });
        Intent intent = getIntent();
        isFullRecognition = intent.getBooleanExtra(EXTRA_KEY_SHOW_FULL, false);
        isVertical = intent.getBooleanExtra(EXTRA_KEY_SHOW_VERTICAL, false);
        mShowTips = intent.getBooleanExtra(EXTRA_KEY_SHOW_TIPS, true);
        mShowClose = intent.getBooleanExtra(EXTRA_KEY_SHOW_CLOSE, true);
        mShowScanLine = intent.getBooleanExtra(EXTRA_KEY_SHOW_SCANLINE, true);
        isDetectBorder = intent.getBooleanExtra(EXTRA_KEY_CHECK_DETECT_BORDER, true);
        isCheckFocus = intent.getBooleanExtra(EXTRA_KEY_CHECK_FOCUS, true);
        selectIdCardType = intent.getIntExtra(EXTRA_KEY_ID_CARD_TYPE, 0);
        // Overwrites the field default of 2 with the extra, whose default is 0.
        isMatchAttackOkCount = intent.getIntExtra(EXTRA_KEY_MATCH_ATTACK_OK_COUNT, 0);
        APP_KEY = intent.getStringExtra(EXTRA_KEY_APP_KEY);
        // 卡片可触发识别的范围（卡片边框与预览边框 在设置范围内才可出发识别
        DEFAULT_CARD_VALID_RANGE = intent.getIntExtra(EXTRA_DEFAULT_CARD_VALID_RANGE,
                DEFAULT_CARD_VALID_RANGE);
        // The call just before this reads the card tolerance from EXTRA_DEFAULT_CARD_VALID_RANGE
        // and falls back to the current static value of DEFAULT_CARD_VALID_RANGE.
        expandPix = intent.getIntExtra(EXTRA_KEY_RESULT_EXPAND_PIX, expandPix);

        // The countdown starts full, so the first inspections have to pass from the required count
        // down to 0.
        isMatchAttackCount = isMatchAttackOkCount;

        initAttackConfig();

        // Initializes the recognizer off the UI thread. onPostExecute runs on the UI thread: a
        // non-zero code shows its message in a toast and finishes, and 0 sets boolInitOk, which
        // opens the frame gate in onPreviewFrame.
        AsyncTask<Void, Object, Integer> task = new AsyncTask<Void, Object, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return ICCardUtil.initICCardRecognizer(SdkPreviewAttackActivity.this, APP_KEY);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                if (integer != 0) {
                    Toast.makeText(SdkPreviewAttackActivity.this, "授权失败 ：" + ICCardUtil.commentMsgRecg(integer), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    boolInitOk = true;
                }
            }
        };
        task.execute();
    }

    @Override
    public void onResume() {
        LogUtils.log(TAG, "onResume() called");
        super.onResume();
        try {
            // On failure the method returns early, leaving mCamera null so the later calls that
            // use the camera are skipped.
            mCamera = Camera.open(defaultCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showFailedDialogAndFinish("识别失败");
            return;
        }
        mPreview.camera = mCamera;
        if (mCamera != null) {
            // Giving the layout the supported sizes and requesting a layout makes onMeasure choose
            // previewSize, which surfaceChanged needs when it configures the camera.
            mPreview.supportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
            mPreview.requestLayout();
        }

        setDisplayOrientation();
        try {
            // Arms the first one-shot frame. Every later frame is armed again by
            // resumePreviewCallback.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mNeedInitCameraInResume) {
            // On a later resume the stored holder is reused: the preview display is attached, the
            // camera is configured and preview restarts, and autofocus is scheduled 100 ms later.
            mPreview.surfaceCreated(mPreview.surfaceHolder);
            mPreview.surfaceChanged(mPreview.surfaceHolder, Configuration.ORIENTATION_PORTRAIT,
                    mPreview.surfaceView.getWidth(), mPreview.surfaceView.getHeight());
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 100);
        }
        mNeedInitCameraInResume = true;

    }

    @Override
    public void onPause() {
        LogUtils.log(TAG, "onPause() called");
        super.onPause();
        // mCamera is cleared before release so that resumePreviewCallback on either thread sees
        // null. The layout's camera reference is cleared too, so surface callbacks no longer use
        // the released camera.
        if (mCamera != null) {
            Camera camera = mCamera;
            mCamera = null;
            camera.setOneShotPreviewCallback(null);
            mPreview.camera = null;
            camera.release();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.log(TAG, "onDestroy() called");
        super.onDestroy();
        // The one-byte array is the stop signal: run() returns when it takes an array of length 1.
        // enqueueFrame first empties the one-slot queue, so the signal is never refused. join()
        // blocks the UI thread until a frame already in progress has finished.
        DetectThread detectThread = mDetectThread;
        if (detectThread != null) {
            // 单字节数据通知检测线程退出
            detectThread.enqueueFrame(new byte[] { 0 }, -1, -1);
            try {
                detectThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mDetectThread = null;
        }
        // Stops the repeating focus loop started by focusCallback and onPreviewFrame.
        mHandler.removeMessages(MSG_AUTO_FOCUS);

        if (tone != null) {
            tone.release();
        }
        // Stops the scan-line animation started in addView. boolRestartAnimation ignores a null
        // view, which is the case in full-screen mode.
        if (mShowScanLine) {
            boolRestartAnimation(false, ocr_scan_line);
        }
        // Runs after the detect thread has been told to stop and has exited.
        ICCardUtil.releaseICCardRecognizer();
    }

    /**
     * show Tips
     */

    private void showTips() {
        // May be called from DetectThread, so the text is set on the UI thread. The runnable reads
        // commentTipsString when it runs, so a later write may be the text shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tips != null && mShowTips) {
                    tips.setText(commentTipsString);
                }
            }
        });
    }

    /**
     * show Toast
     */

    private void showToast() {
        // Runs only with the torch off and a bank-card timer running. Once 5000 ms have passed
        // since the timer was set, it shows the hint and restarts the timer. For example, a failed
        // recognition 6 s after onCreate shows the hint, and the next one comes no sooner than 5 s
        // later.
        if (!isFlight && bankPreviewTime != 0) {
            long differTime = (System.currentTimeMillis() - bankPreviewTime);
            if (differTime >= SdkPreviewAttackActivity.setBankOverTimeMillis) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bankPreviewTime = System.currentTimeMillis();
                        Toast.makeText(SdkPreviewAttackActivity.this, "请尝试打开闪光灯识别", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }

    }

    /**
     * Returns without change when there is no camera, no parameters or no flash-mode list, which
     * means the device has no flash. Parameters are written only when the mode is not already off
     * and off is supported.
     */
    public static void turnLightOff(Camera mCamera) {
        LogUtils.log(TAG, "turnLightOff() called with: mCamera = [" + mCamera + "]");
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } else {
                LogUtils.log(TAG, "turnLightOff", "FLASH_MODE_OFF not supported");
            }
        }
    }

    /**
     * 打开闪光灯
     */
    public static void turnLightOn(Camera mCamera) {
        LogUtils.log(TAG, "turnLightOn() called with: mCamera = [" + mCamera + "]");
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
     * Called as preview frames are displayed.
     *
     * @param data   the contents of the preview frame in the format defined by {@link android.graphics.ImageFormat}, which can be queried with
     *               {@link Camera.Parameters#getPreviewFormat()}. If {@link Camera.Parameters#setPreviewFormat(int)} is never called, the
     *               default will be the YCbCr_420_SP (NV21) format.
     * @param camera the Camera service object.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // True only for the first frame, while the counter is still 10. It starts the focus timer
        // and schedules the first autofocus 100 ms later.
        if (setPreviewFrameCount == 10) {
            startonPreviewFrame = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 100);
        }
        {
            // Focus timeout: with checking on, a frame arriving 2000 ms or more after the timer
            // started, for example at 2050 ms, marks the camera as focused and restarts the timer.
            if (isCheckFocus && isFocus == false) {
                long difTime = System.currentTimeMillis() - startonPreviewFrame;
                if ((difTime >= setOverPreviewFrame && !isFocus)) {
                    LogUtils.log(TAG, "稳定耗时 ： ", isFocus, (System.currentTimeMillis() - startonPreviewFrame));
                    startonPreviewFrame = System.currentTimeMillis();
                    isFocus = true;
                }
            }
        }

        setPreviewFrameCount--;
        // Drops the frame while focus is pending, init has not succeeded, or the warm-up frames
        // are not used up. Each dropped frame re-arms the callback so frames keep arriving.
        if ((this.isCheckFocus && this.isFocus == false) || !this.boolInitOk || setPreviewFrameCount >= 0) {
            LogUtils.log(TAG, "稳定耗时 ： ", setPreviewFrameCount, this.isFocus, System.currentTimeMillis() - startonPreviewFrame);
            resumePreviewCallback();
            return;
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // The thread is started only once preview frames flow. Its run() reads
        // mPreview.previewSize and the overlay's clipRect once at startup, so both must already be
        // set.
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
        }
        if (startPreviewTime == 0) {
            startPreviewTime = System.currentTimeMillis();
        }
        endPreviewTime = System.currentTimeMillis();
        // After 20 minutes of detection the frame is not queued and the callback is not re-armed,
        // so frames stop until the popup's button runs onDismiss. That resets the start time and
        // re-arms.
        if (startPreviewTime != 0 && (endPreviewTime - startPreviewTime >= setOverTimeMillis)) {
            PopupHolder popupHolder = new PopupHolder();

            RelativeLayout rootView = this.rootView;
            PopupHolder.PreviewListener previewListener = new PopupHolder.PreviewListener() {
                @Override
                public void onDismiss() {
                    startPreviewTime = 0;
                    resumePreviewCallback();
                }
            };

            View popview = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.vpumorecardpicprekv_cui_view_loadingdialog, null);
            popupHolder.popupWindow = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT, true);
            popupHolder.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            popupHolder.popupWindow.setOutsideTouchable(false);
            popupHolder.loadingTextButton = (TextView) popview.findViewById(R.id.loading_text_btn);
            popupHolder.loadingTextButton.setOnClickListener(new PopupDismissListener(popupHolder, previewListener));
        } else {
            // In this path onPreviewFrame does not re-arm. DetectThread re-arms after it finishes
            // the frame, so only one frame is in flight at a time.
            mDetectThread.enqueueFrame(data, previewSize.width, previewSize.height);
        }
    }

    /**
     * Child order matters: the SurfaceView is child 0, the size label child 1 and the overlay
     * child 2, because onLayout addresses them by index. previewSize is chosen in onMeasure and
     * applied in surfaceChanged.
     */
    public class CameraPreviewLayout extends ViewGroup implements SurfaceHolder.Callback {
        public SurfaceView surfaceView = null;

        public SurfaceHolder surfaceHolder = null;
        public Camera.Size previewSize = null;

        public List<Camera.Size> supportedPreviewSizes = null;

        public Camera camera = null;
        public PreviewOverlayView overlay = null;
        public TextView sizeText = null;

        public CameraPreviewLayout(Context context) {
            super(context);
            surfaceView = new SurfaceView(context);
            addView(surfaceView);
            sizeText = new TextView(context);
            addView(sizeText);
            overlay = new PreviewOverlayView(context);
            addView(overlay);

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // width * height / width equals height for any positive width, so the SurfaceView and
            // overlay are laid out over the full height starting at top 0. The label gets the
            // parent's own bounds.
            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);

                final int width = r - l;
                final int height = b - t;

                // Center the child SurfaceView within the parent.
                final int scaledChildHeight = width > 0 ? width * height / width : height;
                child.layout(0, (height - scaledChildHeight) / 2,
                        width, (height + scaledChildHeight) / 2);
                overlay.layout(0, (height - scaledChildHeight) / 2,
                        width, (height + scaledChildHeight) / 2);
                getChildAt(1).layout(l, t, r, b);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // We purposely disregard child measurements because act as a
            // utility class. This lets us handle the onMeasure and layout
            // ourselves.

            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            // previewSize stays null until onResume supplies the supported sizes. Both the view
            // ratio and each size ratio are taken as long side over short side, so orientation
            // does not matter.
            if (supportedPreviewSizes != null) {
                Log.d("Preview", "getOptimalPreviewSize() called with: sizeList = [" + supportedPreviewSizes
                        + "], width = [" + width + "], height = [" + height + "], targetHeight = [0]");
                float ratio;
                if (width > height) {
                    ratio = (float) width / height;
                } else {
                    ratio = (float) height / width;
                }
                int resolution = width * height;
                Log.d("Preview", "view width: " + width + ", height: " + height + ", radio:" + ratio
                        + ", resolution:" + resolution);
                // Example: a 1080x1920 view has ratio 1.778 and 2,073,600 pixels, so sizes need at
                // least 691,200 pixels. 1920x1080 (distortion 0) beats 1280x960 (ratio 1.333,
                // distortion 0.444), and 640x480 (307,200 pixels) is not eligible.
                int minResolution = resolution / 3;
                Camera.Size optimalSize = null;
                float minDistortion = 0;
                Camera.Size maxSize = null;
                // 优先选取分辨率不低于视图三分之一且宽高比最接近的尺寸，否则取最大尺寸
                for (Camera.Size size : supportedPreviewSizes) {
                    float sizeRatio;
                    if (size.width > size.height) {
                        sizeRatio = (float) size.width / size.height;
                    } else {
                        sizeRatio = (float) size.height / size.width;
                    }
                    int sizeResolution = size.width * size.height;
                    Log.d("Preview", "preview width:" + size.width + ", height:" + size.height + ", ratio:"
                            + sizeRatio + ", resolution:" + sizeResolution);
                    if (sizeResolution >= minResolution) {
                        float distortion = Math.abs(ratio - sizeRatio);
                        Log.d("Preview", "distortion rate: " + distortion);
                        // A strictly smaller distortion replaces the choice and skips the max-size
                        // check through continue. On an equal distortion the size with more pixels
                        // wins.
                        if (optimalSize == null || distortion < minDistortion) {
                            optimalSize = size;
                            minDistortion = distortion;
                            continue;
                        }
                        if (distortion == minDistortion && sizeResolution > optimalSize.width * optimalSize.height) {
                            optimalSize = size;
                        }
                    }
                    if (maxSize == null || sizeResolution > maxSize.width * maxSize.height) {
                        maxSize = size;
                    }
                }
                // Reached only when no size met the pixel floor. In that case continue never ran,
                // so maxSize is the largest of all sizes.
                if (optimalSize == null) {
                    Log.d("Preview", "Don't find compatible, use max.");
                    optimalSize = maxSize;
                }
                Log.d("Preview", "selected preview size, width: " + optimalSize.width + ", height: " + optimalSize.height);
                previewSize = optimalSize;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (camera != null) {
                // Preview is stopped before the size and format change, then restarted at the end.
                // NV21 is the layout that DetectThread's functions and yuv2Picture read.
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                // setRotation sets the orientation recorded for captured pictures; it does not
                // rotate the preview frames.
                parameters.setRotation(90);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPreviewFormat(ImageFormat.NV21);

                requestLayout();

                sizeText.setText("preview：" + previewSize.width + "," + previewSize.height);

                // 选择像素数最接近 4000000 的拍照尺寸
                int rw = 2000;
                int rh = 2000;
                int dd = Integer.MAX_VALUE;
                Camera.Size best = null;
                List<Camera.Size> supportedPicSizes = parameters.getSupportedPictureSizes();
                // The strict < keeps the first size on a tie. Example: 2592x1944 (5,038,848 px,
                // off by 1,038,848) beats 1920x1080 (2,073,600 px, off by 1,926,400).
                for (Camera.Size size : supportedPicSizes) {
                    final int diff = Math.abs(size.width * size.height - rw * rh);
                    if (diff < dd) {
                        dd = diff;
                        best = size;
                    }
                }
                if (best != null) {
                    parameters.setPictureSize(best.width, best.height);
                }

                camera.setParameters(parameters);
                camera.startPreview();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // After onPause the camera is null and nothing is attached. An IOException is only
            // logged.
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                LogUtils.log("Preview", "IOException caused by setPreviewDisplay()", exception);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops preview only while a camera is attached. The camera itself is released in
            // onPause.
            if (camera != null) {
                camera.stopPreview();
            }
        }
    }

    /**
     * Draws either a dimmed mask with a framed window or the detected card outline. onSizeChanged
     * computes clipRect, which DetectThread also reads to map the window into frame coordinates.
     * quad and matched are written by DetectThread and shown through postInvalidate.
     */
    public class PreviewOverlayView extends View {
        public Path clipPath = new Path();
        public RectF clipRect = new RectF();

        public int[] quad = null;
        public float strokeWidth = 0;
        public float cornerLength = 80;
        public Paint paint = null;
        public boolean matched = false;
        /**
         * matched selects matchedColor over idleColor for both the window corners and the quad
         * outline.
         */
        public int idleColor = 0xff01d2ff;
        public int matchedColor = 0xff2a7df3;


        public PreviewOverlayView(Context context) {
            super(context);

            paint = new Paint();
            paint.setColor(Color.RED);
            // Corner stroke of 4 dp in pixels; at density 3.0 that is 12 px.
            strokeWidth = this.getResources().getDisplayMetrics().density * 4;
            // The software layer makes the clipPath with Region.Op.DIFFERENCE draw through the
            // software renderer.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (matched) {
                paint.setColor(matchedColor);
            } else {
                paint.setColor(idleColor);
            }

            if (isFullRecognition) {
                // quad holds four x,y pairs; the four lines join point 0 to 1 to 2 to 3 and back
                // to 0.
                if (quad != null) {
                    paint.setStrokeWidth(3);
                    canvas.drawLine(quad[0], quad[1], quad[2], quad[3], paint);
                    canvas.drawLine(quad[2], quad[3], quad[4], quad[5], paint);
                    canvas.drawLine(quad[4], quad[5], quad[6], quad[7], paint);
                    canvas.drawLine(quad[6], quad[7], quad[0], quad[1], paint);
                }
            } else {
                canvas.save();
                // The DIFFERENCE clip leaves the window itself uncovered, so the translucent black
                // 0xAA000000 darkens only the area around it.
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
                canvas.drawColor(0xAA000000);
                canvas.drawRoundRect(clipRect, 0, 0, paint);
                canvas.restore();

                // Each corner gets two lines cornerLength long, inset by half the stroke width so
                // the stroke stays inside clipRect. With sw = 12, the top edge is drawn at
                // clipRect.top + 6.
                final float cl = this.cornerLength;
                final float sw = this.strokeWidth;
                paint.setStrokeWidth(sw);
                canvas.drawLine(clipRect.left, clipRect.top + sw / 2, clipRect.left + cl + sw / 2, clipRect.top + sw / 2, paint);
                canvas.drawLine(clipRect.left + sw / 2, clipRect.top + sw / 2, clipRect.left + sw / 2, clipRect.top + cl + sw / 2, paint);

                canvas.drawLine(clipRect.right - cl - sw / 2, clipRect.top + sw / 2, clipRect.right, clipRect.top + sw / 2, paint);
                canvas.drawLine(clipRect.right - sw / 2, clipRect.top + sw / 2, clipRect.right - sw / 2, clipRect.top + cl + sw / 2, paint);

                canvas.drawLine(clipRect.right - cl - sw / 2, clipRect.bottom - sw / 2, clipRect.right, clipRect.bottom - sw / 2, paint);
                canvas.drawLine(clipRect.right - sw / 2, clipRect.bottom - cl - sw / 2, clipRect.right - sw / 2, clipRect.bottom - sw / 2, paint);

                canvas.drawLine(clipRect.left, clipRect.bottom - sw / 2, clipRect.left + cl + sw / 2, clipRect.bottom - sw / 2, paint);
                canvas.drawLine(clipRect.left + sw / 2, clipRect.bottom - cl - sw / 2, clipRect.left + sw / 2, clipRect.bottom - sw / 2, paint);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            final int width = getWidth();
            final float height = getHeight();

            float w2;
            float h2;
            float l;
            float t;
            float r;
            float b;

            // The window may use at most 90% of the height, leaving 5% above and below.
            final float delta = 0.05f;
            final float maxHeight = height - height * delta * 2;

            // Vertical mode makes the window wider than tall: the height is 0.618 of the width.
            // Example for 1080x1920: l = 54, r = 1026, width 972, height 600.7, t = 659.7, b =
            // 1260.3.
            if (isVertical) {
                l = width * delta;
                r = width - l;

                w2 = (r - l);

                h2 = w2 * 0.618f;
                t = (height - h2) / 2;
                b = height - t;

                // If the window is too tall, it is cut to maxHeight and the width is derived back
                // from the 0.618 ratio, then centered.
                if (b - t > maxHeight) {
                    t = (height - maxHeight) / 2;
                    b = height - t;

                    h2 = b - t;
                    w2 = h2 / 0.618f;
                    l = (width - w2) / 2;
                    r = width - l;
                }

            } else {
                // Otherwise the window is taller than wide, with a 12.5% side margin. For
                // 1080x1920: l = 135, r = 945, width 810, height 810 / 0.618 = 1310.7, t = 304.7,
                // b = 1615.3, which fits under the 1728 limit.
                l = width * delta * 2.5f;
                r = width - l;

                w2 = (r - l);

                h2 = w2 / 0.618f;
                t = (height - h2) / 2;
                b = height - t;

                if (b - t > maxHeight) {
                    t = (height - maxHeight) / 2;
                    b = height - t;

                    h2 = b - t;
                    w2 = h2 * 0.618f;
                    l = (width - w2) / 2;
                    r = width - l;
                }

            }

            int offsetX = Math.abs(0) > l ? (int) l : 0;
            int offsetY = Math.abs(0) > t ? (int) t : 0;
            l += offsetX;
            r += offsetX;
            t += offsetY;
            b += offsetY;

            LogUtils.log(TAG, "clip range, left: " + l + ", top: " + t + ", right: " + r + ", bottom: " + b);
            RectF rect = new RectF(l, t, r, b);
            // clipRect is updated in place because DetectThread holds a reference to this same
            // RectF. addView then places the tips and scan area against it.
            clipPath.reset();
            clipRect.set(rect);
            clipPath.addRoundRect(clipRect, 0, 0, Path.Direction.CW);
            addView(w, h, clipRect);
        }
    }


    /**
     * Tolerance in preview pixels for each corner's distance from the window. DetectThread widens
     * it along one axis when the window and frame aspect ratios differ.
     */
    private static int DEFAULT_CARD_VALID_RANGE = 300;

    public class DetectThread extends Thread {
        /**
         * Capacity 1, so only the newest frame waits. enqueueFrame drops any frame not yet taken.
         */
        public ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<byte[]>(1);
        public int frameWidth, frameHeight;
        public static final int IDLE_STATE = 0;

        /**
         * Empties a full queue first so add never hits the capacity limit. The dimensions are
         * stored as fields and read by run() for the frame it takes; the stop signal passes -1,
         * -1.
         */
        public final void enqueueFrame(byte[] data, int w, int h) {
            if (frameQueue.size() == 1) {
                frameQueue.clear();
            }
            frameQueue.add(data);
            frameWidth = w;
            frameHeight = h;
        }

        /**
         * Consecutive frames with all four corners in range. isMatchBorder resets it to 0 on a
         * miss.
         */
        public int matchCount = 0;

        /**
         * Skipped while working is true, meaning a gallery image is being processed. Otherwise it
         * beeps, returns the JSON under EXTRA_KEY_APP_RESULT with RESULT_OK and finishes.
         */
        public final void showResult(final String result) {
            LogUtils.log(TAG, "showResult() called", working);
            LogUtils.log(TAG, "耗时总 ", (System.currentTimeMillis() - startPreviewTime2));
            if (working) {
                return;
            }
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }

            tone.startTone(ToneGenerator.TONE_PROP_BEEP);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_APP_RESULT, result);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * 校验结果是否合理
         */
        public final boolean isValidResult(String resultStr) {
            LogUtils.log(TAG, "checkResult() called");
            try {
                if (TextUtils.isEmpty(resultStr)) {
                    return false;
                }

                RecognizeResultData recognizeResultData = new Gson().fromJson(resultStr, RecognizeResultData.class);
                List<RecognizeResultData.ItemListBean> list = recognizeResultData.getItem_list();
                String type = recognizeResultData.getType();
                // Results whose type differs from the recognizer type are rejected with a tip for
                // the first 5 such results only. After invalidCount reaches 0, a mismatched type
                // goes on to the field checks.
                LogUtils.log(TAG, "checkRresult: list.size() type ", ICCardUtil.getRecognizerType().toString(), list.size(), type);
                if (invalidCount > 0 && !ICCardUtil.getRecognizerType().toString().equals(type)) {
                    invalidCount--;
                    commentTipsString = "请放入正确的证件";
                    return false;
                }
                int count = 0;
                int validateCount = 0;
                boolean issueFlag = true;
                int validateAllCount = list.size();
                String key;
                String value;
                for (int i = 0; i < list.size(); i++) {
                    value = list.get(i).getValue();
                    key = list.get(i).getKey();
                    // A field counts only when its value is non-empty. On an id card, a non-empty
                    // issue_authority or validate_date marks the result as the back side by
                    // clearing issueFlag.
                    if (!TextUtils.isEmpty(value)) {

                        if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.id_card) {
                            if ("issue_authority".equals(key)) {
                                validateCount++;
                                issueFlag = false;
                            }
                            if ("validate_date".equals(key)) {
                                validateCount++;
                                issueFlag = false;
                            }
                        }
                        count++;
                    }

                }

                if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.id_card) {
                    // issueFlag true means no back-side field was found. Type 2 wants the back and
                    // rejects such a result; type 1 wants the front and rejects a result with a
                    // back-side field.
                    if (issueFlag && selectIdCardType == 2) {
                        commentTipsString = getString(R.string.comment_tips_string_bank);
                        return false;
                    }
                    if (!issueFlag && selectIdCardType == 1) {
                        commentTipsString = getString(R.string.comment_tips_string_front);
                        return false;
                    }
                    // Both back-side fields filled accept the result at once. Otherwise those two
                    // items are left out of the denominator.
                    if (validateCount == 2) {
                        return true;
                    }
                    validateAllCount = validateAllCount - 2;
                }


                // Accepts when more than 30% of the counted items are filled. Example: 8 id-card
                // items with 3 filled gives 3 / 6 = 0.5, accepted; a bank card with 1 of 4 gives
                // 0.25, rejected. The division is double, so 0 / 0 is NaN and fails the test.
                double correctRate = count * 1.0 / validateAllCount;
                LogUtils.log(TAG, "checkRresult: worthyCount  correctRate", count, correctRate);
                if (correctRate > 0.3) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Remaining rejections of a mismatched card type in isValidResult; each such rejection
         * uses one.
         */
        public int invalidCount = 5;

        @Override
        public void run() {
            try {
                // 将视图中的裁剪框换算到预览帧坐标
                int previewHeight = mPreview.previewSize.height;
                int previewWidth = mPreview.previewSize.width;
                RectF clipRect = mPreview.overlay.clipRect;
                LogUtils.log(TAG, "clip in view range: " + clipRect.toShortString());
                float scaleX = (float) previewHeight / mPreview.getWidth();
                float scaleY = (float) previewWidth / mPreview.getHeight();
                LogUtils.log(TAG, "preview relative view scale: [" + scaleX + ", " + scaleY + "]");
                float left = clipRect.left * scaleX;
                float right = clipRect.right * scaleX;
                float top = clipRect.top * scaleY;
                float bottom = clipRect.bottom * scaleY;
                LogUtils.log(TAG, "clip in preview range: [" + left + ", " + top + ", " + right + ", " + bottom + "]");
                float clipWidth = right - left;
                float clipHeight = bottom - top;
                float previewRatio = clipHeight / clipWidth;
                float viewRatio = clipRect.height() / clipRect.width();
                float wDif;
                float hDif;
                // When the scales differ, the window's shape in the frame differs from the view,
                // and the tolerance grows along one axis by half the mismatch. Example: view
                // 1080x2340 with 1920x1080 frames gives scaleY 0.8205. A 972x600.7 window becomes
                // 972x492.9, so wDif = 300 + (972 - 492.9 / 0.618) / 2, about 387, and hDif = 300.
                if (viewRatio > previewRatio) {
                    wDif = DEFAULT_CARD_VALID_RANGE + (clipWidth - clipHeight / viewRatio) / 2;
                    hDif = DEFAULT_CARD_VALID_RANGE;
                } else {
                    wDif = DEFAULT_CARD_VALID_RANGE;
                    hDif = DEFAULT_CARD_VALID_RANGE + (clipHeight - clipWidth * viewRatio) / 2;
                }
                LogUtils.log(TAG, "clip in view ratio: " + viewRatio + ", preview ratio: " + previewRatio
                        + "\ncard valid recognize range: [" + wDif + ", " + hDif + "]");

                while (true) {
                    // Blocks until onPreviewFrame or onDestroy queues an array.
                    byte[] picData = frameQueue.take();
                    if (picData.length == 1) {
                        return;
                    }
                    // Resets the tip each frame, so only this frame's checks decide what showTips
                    // displays.
                    commentTipsString = getString(R.string.comment_tips_string);

                    // With border detection off the array stays all zeros, and the rotation below
                    // turns each corner into (frameHeight, 0).
                    int[] bs = new int[8];
                    long startTime = System.currentTimeMillis();
                    if (isDetectBorder) {
                        bs = ICCardUtil.detectBorder(picData, frameWidth, frameHeight);
                    }
                    LogUtils.log(TAG, "耗时 detectBorder ", (System.currentTimeMillis() - startTime));
                    LogUtils.log(TAG, "object in preview coordinate: " + Arrays.toString(bs));
                    // No card found: the outline is cleared, the tip asks for the card inside the
                    // window, and the frame is released below.
                    if (isDetectBorder && bs == null) {
                        mPreview.overlay.quad = null;
                        mPreview.overlay.matched = false;
                        mPreview.overlay.postInvalidate();
                        commentTipsString = getString(R.string.comment_tips_string_inside);
                        showTips();
                    } else {
                        // Rotates each point 90 degrees into portrait frame coordinates: (x, y)
                        // becomes (frameHeight - y, x). With frameHeight 1080, (100, 200) becomes
                        // (880, 100), matching the window coordinates computed above.
                        for (int i = 0; i < 4; i++) {
                            int x = bs[2 * i];
                            int y = bs[2 * i + 1];
                            bs[2 * i] = frameHeight - y;
                            bs[2 * i + 1] = x;
                        }

                        boolean matched = !isDetectBorder || isMatchBorder(left, top, right, bottom, wDif, hDif, bs);

                        mPreview.overlay.quad = bs;
                        mPreview.overlay.matched = matched;
                        mPreview.overlay.postInvalidate();
                        LogUtils.log(TAG, "match isCheckFocus isFocus ", matched, isCheckFocus, isFocus);
                        if (matched) {
                            if (startPreviewTime == 0) {
                                startPreviewTime = System.currentTimeMillis();
                            }
                            // With inspection enabled, recognition runs only after isMatchAttack
                            // passes. Its tip is shown either way.
                            if (boolOpenDetect) {
                                long detectStart = System.currentTimeMillis();
                                String attackStr =
                                        ICCardUtil.detectYuvImageAndAttackStr(SdkPreviewAttackActivity.this,
                                                picData, frameWidth, frameHeight);
                                LogUtils.log(TAG, "耗时 detectYuvImageAndAttackStr  ", System.currentTimeMillis() - detectStart);
                                boolDetectOk = isMatchAttack(attackStr);
                                showTips();
                                if (boolDetectOk) {
                                    // Saves this frame and finishes without recognizing text. The
                                    // thread returns without re-arming, so no more frames arrive.
                                    if (useAPIRecognizeCard) {
                                        useAPIRecognizeCard(picData, frameWidth, frameHeight);
                                        return;
                                    }
                                    long recognizeStart = System.currentTimeMillis();
                                    String resultStr = ICCardUtil.recognizeCardYUV(picData, frameWidth, frameHeight, getFilesDir().getAbsolutePath(), expandPix);
                                    LogUtils.log(TAG, "耗时 recognizeCardYUV  ", System.currentTimeMillis() - recognizeStart);

                                    // A valid result stops preview and ends the thread. The result
                                    // goes back through showResult.
                                    if (isValidResult(resultStr)) {
                                        mCamera.stopPreview();
                                        showResult(resultStr);
                                        return;
                                    } else {
                                        showTips();
                                        showToast();
                                    }
                                }
                            } else {
                                if (useAPIRecognizeCard) {
                                    useAPIRecognizeCard(picData, frameWidth, frameHeight);
                                    return;
                                }
                                long recognizeStart = System.currentTimeMillis();
                                String resultStr = ICCardUtil.recognizeCardYUV(
                                        picData, frameWidth, frameHeight,
                                        getFilesDir().getAbsolutePath(), expandPix);
                                LogUtils.log(TAG, "耗时 recognizeCardYUV ", System.currentTimeMillis() - recognizeStart);
                                if (isValidResult(resultStr)) {
                                    mCamera.stopPreview();
                                    showResult(resultStr);
                                    return;
                                } else {
                                    showTips();
                                    showToast();
                                }
                            }
                        }
                    }
                    // Every frame that does not end the thread re-arms the one-shot callback, so
                    // the camera delivers the next one.
                    resumePreviewCallback();
                }
            } catch (Exception e) {
                LogUtils.log(TAG, e);
                e.printStackTrace();
                // Re-arms the callback even after an error, so preview frames keep arriving. This
                // thread ends here, so its reference is cleared and the next frame starts a new one.
                if (mDetectThread == this) {
                    mDetectThread = null;
                }
                resumePreviewCallback();
            }
        }

        /**
         * The clip bounds are in portrait frame coordinates. quad holds the four rotated corners,
         * and wDif and hDif are the tolerances computed in run().
         */
        public final boolean isMatchBorder(float left, float top, float right, float bottom,
                                           float wDif, float hDif, int[] quad) {
            LogUtils.log(TAG, frameWidth, frameHeight,
                    "isMatch() called with: left = [" + left + "], top = [" + top + "], right = [" + right
                            + "], bottom = [" + bottom + "], wDif = [" + wDif + "], hDif = [" + hDif
                            + "], qua = [" + Arrays.toString(quad) + "]");

            // Rejects a quad with any coordinate within 30 px of a frame edge. Even indexes are x
            // and are checked against frameHeight, the portrait width; odd indexes are y and are
            // checked against frameWidth. With frameHeight 1080, x = 1060 fails because 1060 + 30
            // > 1080.
            for (int i = 0; i < quad.length; i++) {
                if (quad[i] < 30 || quad[i] + 30 > (i % 2 == 0 ? frameHeight : frameWidth)) {
                    LogUtils.log(TAG, "过滤太贴边的数据", i, quad[i]);
                    return false;
                }
            }
            final boolean matched = false;

            if (isDetectBorder && !isFullRecognition) {
                // The corners are paired as point 3 with the top-left, point 0 with the top-right,
                // point 1 with the bottom-right and point 2 with the bottom-left. All four must
                // lie within wDif horizontally and hDif vertically.
                int num = 0;
                if (Math.abs(left - quad[6]) < wDif
                        && Math.abs(top - quad[7]) < hDif) {
                    num++;
                }
                if (Math.abs(right - quad[0]) < wDif
                        && Math.abs(top - quad[1]) < hDif) {
                    num++;
                }
                if (Math.abs(right - quad[2]) < wDif
                        && Math.abs(bottom - quad[3]) < hDif) {
                    num++;
                }
                if (Math.abs(left - quad[4]) < wDif
                        && Math.abs(bottom - quad[5]) < hDif) {
                    num++;
                }
                LogUtils.log(TAG, "isMatch: num", num);
                if (num >= 4) {
                    LogUtils.log(TAG, "continue_match_time", matchCount);
                    commentTipsString = getString(R.string.comment_tips_string);

                    // With the threshold at 1, the first frame with all four corners in range
                    // returns true.
                    matchCount++;
                    int conunt = 1;
                    if (matchCount >= conunt) {
                        return true;
                    }
                } else {
                    commentTipsString = getString(R.string.comment_tips_string_inside);
                    matchCount = 0;
                }
            } else {
                // In full-screen recognition only the edge filter above applies. run() does not
                // call this with border detection off.
                return true;
            }
            // Reached when fewer than four corners are in range; matched was declared false.
            return matched;
        }
    }

    public TranslateAnimation mTranslateAnimation = null;

    /**
     * Starting slides the view from the top of its parent (0) to the bottom (1.0 of the parent's
     * height) over 2000 ms, linearly and without end. Stopping cancels and clears the animation
     * and hides the view. A null view is ignored.
     */
    public void boolRestartAnimation(boolean boolStart, View view) {
        if (view == null) {
            return;
        }
        if (boolStart) {
            mTranslateAnimation =
                    new TranslateAnimation(
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, (float) 1.0
                    );
            //动画播放的时间 ms为单位
            mTranslateAnimation.setDuration(2000);
            mTranslateAnimation.setInterpolator(new LinearInterpolator());
            mTranslateAnimation.setRepeatCount(Animation.INFINITE);
            mTranslateAnimation.setRepeatMode(Animation.RESTART);
            view.setAnimation(mTranslateAnimation);
            view.setVisibility(View.VISIBLE);
        } else {
            if (mTranslateAnimation != null) {
                mTranslateAnimation.cancel();
                mTranslateAnimation = null;
                view.clearAnimation();
            }
            view.setVisibility(View.GONE);
        }
    }

    // 1：人像面，2：国徽面
    public void changeFrontAndBack(int type) {
        LogUtils.log(TAG, "changeFrontAndBack() called with: selectIdCardStatus = [" + type + "]");
        if (type == 1) {
            img_show_id.setVisibility(View.VISIBLE);
            if (isVertical) {
                img_show_id.setBackground(getResources().getDrawable(R.drawable.is_camera_headv));
            } else {
                img_show_id.setBackground(getResources().getDrawable(R.drawable.is_camera_head));
            }
        } else if (type == 2) {
            img_show_id.setVisibility(View.VISIBLE);
            if (isVertical) {
                img_show_id.setBackground(getResources().getDrawable(R.drawable.is_camera_emblemv));
            } else {
                img_show_id.setBackground(getResources().getDrawable(R.drawable.is_camera_emblem));
            }
        }

    }

    /**
     * The flash label toggles the torch and swaps its icon and text. findViewById can find the
     * gallery button only because the inflated layout was added to rootView just before.
     */
    private void addCustomViews() {
        LogUtils.log(TAG, "addCustomViews() called");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        View customView = getLayoutInflater().inflate(R.layout.vpumorecardpicprekv_camera, null);
        final TextView flashText = (TextView) customView.findViewById(R.id.tv_flash);
        flashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlight) {
                    flashText.setText("轻点照亮");
                    Drawable drawable = getResources().getDrawable(R.drawable.baseline_flash_off_24);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    flashText.setCompoundDrawables(drawable, null, null, null);
                    turnLightOff(mCamera);
                    isFlight = false;
                } else {
                    flashText.setText("轻点关闭");
                    Drawable drawable = getResources().getDrawable(R.drawable.baseline_flash_on_24);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    flashText.setCompoundDrawables(drawable, null, null, null);
                    turnLightOn(mCamera);
                    isFlight = true;
                }
            }
        });
        rootView.addView(customView, params);
        ((ImageView) findViewById(R.id.img_pick_photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only after a successful init and when no gallery image is being processed.
                // working stays true until doRecogWork ends, so showResult ignores camera results
                // meanwhile. The result arrives in onActivityResult with request code 2.
                if (boolInitOk && !working) {
                    working = true;
                    // 打开相册选择图片
                    Activity activity = SdkPreviewAttackActivity.this;
                    LogUtils.log("GrallyAndPhotoUtils", "openGrally() called with: act = [" + activity + "]");
                    if (activity != null) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        activity.startActivityForResult(intent, 2);
                    }
                }
            }
        });
    }

    /**
     * Called from the overlay's onSizeChanged with the view size and the window rectangle. It
     * builds the tip, the close and flash buttons and, outside full-screen mode, the scan area
     * placed exactly over the window.
     */
    private void addView(int w, int h, RectF mClipRect) {
        LogUtils.log(TAG, "addTipsView() called with: w = [" + w + "], h = [" + h + "], mClipRect = [" + mClipRect + "]");
        if (mHasAddTips) {
            return;
        }

        tips = new TextView(this);
        tips.setTextSize(SdkPreviewAttackActivity.textSize);
        tips.setTextColor(SdkPreviewAttackActivity.textColor);
        if (mShowTips) {
            tips.setText(commentTipsString);
        }

        RelativeLayout.LayoutParams tipsParams = null;
        RelativeLayout.LayoutParams closeParams = null;
        RelativeLayout.LayoutParams flashParams = null;
        ImageView close = new ImageView(this);
        final ImageView flash_add = new ImageView(this);

        // Landscape-style layout: a tip as wide as the screen is rotated 90 degrees around its
        // center. A right margin of 20 dp minus half the width puts that center 20 dp from the
        // right edge. Example: width 1080 at density 3 gives 60 - 540 = -480.
        if (isFullRecognition || !isVertical) {
            int mWidth = getResources().getDisplayMetrics().widthPixels;
            final float scale = getResources().getDisplayMetrics().density;
            tipsParams = new RelativeLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            int dpAsPixels = (int) (20 * scale);
            tipsParams.rightMargin = dpAsPixels - mWidth / 2;
            tips.setRotation(90);
            tips.setGravity(Gravity.CENTER);


            tipsParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tipsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // add info_icon to layout
            if (mShowClose) {
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    Bitmap bmp = BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, options);
                    // If this image or either flash image cannot be decoded, the method returns
                    // before anything is added. mHasAddTips stays false, so a later size change
                    // tries again.
                    if (bmp == null) {
                        return;
                    }
                    close.setImageBitmap(bmp);

                    closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    final float scale2 = getResources().getDisplayMetrics().density;
                    LogUtils.log(TAG, "density", scale2 + "");
                    LogUtils.log(TAG, "width", mWidth + "");
                    int dps = (int) (30 * scale2);
                    closeParams.rightMargin = dpAsPixels;
                    closeParams.bottomMargin = dps;

                    close.setFocusableInTouchMode(false);
                    close.setRotation(90);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SdkPreviewAttackActivity.this.setResult(RESULT_CANCELED);
                            SdkPreviewAttackActivity.this.finish();

                        }
                    });
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 1;
                    // The flash button starts with the off image; the click listener swaps images
                    // in step with isFlight and the torch.
                    final Bitmap flash = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, options2);
                    final Bitmap flash_close = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, options2);

                    if (flash == null) {
                        return;
                    }

                    if (flash_close == null) {
                        return;
                    }
                    flash_add.setImageBitmap(flash_close);
                    flashParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    flashParams.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
                    flashParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                    final float scale3 = getResources().getDisplayMetrics().density;
                    LogUtils.log(TAG, "density", scale3 + "");
                    LogUtils.log(TAG, "width", mWidth + "");

                    flashParams.rightMargin = dpAsPixels;
                    flashParams.topMargin = dps;

                    flash_add.setFocusableInTouchMode(false);
                    flash_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                flash_add.setImageBitmap(flash_close);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                flash_add.setImageBitmap(flash);
                                turnLightOn(mCamera);
                                isFlight = true;
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }


            }

        } else {
            // Vertical window layout: the tip's margins follow the window's sides, and the bottom
            // margin is reduced by AppInfoUtil.dpToPx(this, 40), so with ALIGN_PARENT_BOTTOM the
            // tip sits inside the lower part of the window.
            tips.setTextSize(SdkPreviewAttackActivity.textSize);
            tips.setTextColor(SdkPreviewAttackActivity.textColor);
            tips.setGravity(Gravity.BOTTOM);
            if (mShowTips) {
                tips.setText(commentTipsString);
            }

            tipsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsParams.leftMargin = (int) mClipRect.left;
            tipsParams.topMargin = (int) mClipRect.top;
            tipsParams.rightMargin = (int) (w - mClipRect.right);
            tipsParams.bottomMargin = (int) (h - mClipRect.bottom - AppInfoUtil.dpToPx(this, 40));

            tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tipsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            tips.setPadding(0, 15, 0, 15);

            flash_add.setRotation(90);
            // add info_icon to layout
            if (mShowClose) {
                try {
                    final float scale = getResources().getDisplayMetrics().density;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;

                    // In this layout a failed decode does not return early; setImageBitmap gets
                    // null and the close button shows no image.
                    close.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("cui_close.png"), null, options));
                    closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    closeParams.leftMargin = (int) (20 * scale);
                    closeParams.topMargin = (int) (30 * scale);
                    close.setFocusableInTouchMode(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.log(TAG, "closeImageViewonClick", "onClick");
                            SdkPreviewAttackActivity.this.setResult(RESULT_CANCELED);
                            SdkPreviewAttackActivity.this.finish();
                        }
                    });
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 1;
                    final Bitmap flash = BitmapFactory.decodeStream(getAssets().open("cui_flash.png"), null, options2);
                    final Bitmap flash_close = BitmapFactory.decodeStream(getAssets().open("cui_flash_close.png"), null, options2);

                    if (flash == null) {
                        return;
                    }

                    if (flash_close == null) {
                        return;
                    }

                    flash_add.setImageBitmap(flash_close);
                    flashParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    flashParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    flashParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    flashParams.rightMargin = (int) (20 * scale);
                    flashParams.topMargin = (int) (30 * scale);

                    flash_add.setFocusableInTouchMode(false);
                    flash_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                flash_add.setImageBitmap(flash_close);
                                turnLightOff(mCamera);
                                isFlight = false;
                            } else {
                                flash_add.setImageBitmap(flash);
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

        // The close and flash buttons are added only if their layout parameters were built,
        // meaning their images loaded.
        rootView.addView(tips, tipsParams);
        if (mShowClose) {
            if (closeParams != null) {
                rootView.addView(close, closeParams);
            }
            if (flashParams != null) {
                rootView.addView(flash_add, flashParams);
            }
        }
        if (!isFullRecognition) {
            // The margins make this container cover exactly the window, so the scan line sweeps
            // its height and the guide image fills it.
            RelativeLayout mainLayout = new RelativeLayout(this);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = (int) mClipRect.left;
            params.topMargin = (int) mClipRect.top;
            params.rightMargin = (int) (w - mClipRect.right);
            params.bottomMargin = (int) (h - mClipRect.bottom);

            rootView.addView(mainLayout, params);
            if (mShowScanLine) {
                ocr_scan_line = new ImageView(this);
                ocr_scan_line.setImageDrawable(getResources().getDrawable(R.drawable.scan1));
                ocr_scan_line.setScaleType(ImageView.ScaleType.FIT_XY);
                boolRestartAnimation(true, ocr_scan_line);
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppInfoUtil.dpToPx(this, 40));
                mainLayout.addView(ocr_scan_line, params);
            }

            if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.id_card) {
                img_show_id = new ImageView(this);
                img_show_id.setScaleType(ImageView.ScaleType.FIT_XY);
                changeFrontAndBack(selectIdCardType);
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainLayout.addView(img_show_id, params);
            }
        }

        mHasAddTips = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled gallery pick, returns without resetting
        // working. Request code 1 recognizes the image at AppInfoUtil.imagePath.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            doRecogWork(AppInfoUtil.imagePath);
        } else if (requestCode == 2) {
            // 从相册返回的 Uri 解析图片路径
            Uri imageUri = data.getData();
            LogUtils.log("GrallyAndPhotoUtils", "getPathFromUri() called with: context = [" + this + "], imageUri = [" + imageUri + "]");
            String mTakePicPath = null;
            if (imageUri != null) {
                // A file Uri gives its path directly. A content Uri is queried for the "_data"
                // column, unless its path contains both "http" and ".com". If no path is found,
                // mTakePicPath stays null.
                String scheme = imageUri.getScheme();
                if ("file".equals(scheme)) {
                    mTakePicPath = imageUri.getPath();
                } else if ("content".equals(scheme)) {
                    String path = imageUri.getPath();
                    if (!path.contains("http") || !path.contains(".com")) {
                        Cursor cursor = getContentResolver().query(imageUri, new String[]{"_data"}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                mTakePicPath = cursor.getString(0);
                            }
                            cursor.close();
                        }
                    }
                }
            }
            AppInfoUtil.imagePath = mTakePicPath;
            doRecogWork(mTakePicPath);
        }
    }

    /**
     * Set by the gallery button and cleared at the end of doRecogWork. While it is true,
     * showResult does nothing and the gallery button ignores taps.
     */
    private boolean working = false;

    private void doRecogWork(String mTakePicPath) {
        LogUtils.log(TAG, "doRecogWork() called with: mTakePicPath = [" + mTakePicPath + "]");
        long startTime = System.currentTimeMillis();
        LogUtils.log("BitmapUtils", "loadBitmap() called with: pathName = [" + mTakePicPath + "], ww = [" + 1024.0F + "], hh = [" + 1024.0F + "]");
        long loadStart = System.currentTimeMillis();
        Bitmap mOcrBitmap = null;
        try {
            // 按最长边不超过 1024 计算采样率
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            int be = 1;
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mTakePicPath, boundsOptions);
            int originalWidth = boundsOptions.outWidth;
            int originalHeight = boundsOptions.outHeight;
            int sampleSize = 1;
            if (originalWidth > originalHeight && originalWidth > 1024.0F) {
                sampleSize = (int) (originalWidth / 1024.0F);
            } else if (originalWidth < originalHeight && originalHeight > 1024.0F) {
                sampleSize = (int) (originalHeight / 1024.0F);
            }
            if (sampleSize > 0) {
                be = sampleSize;
            }
            LogUtils.log("BitmapUtils", "decodeFile", "originalWidth:" + originalWidth + ",originalHeight:" + originalHeight + ",be:" + be);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4. A failed or out-of-memory decode is
            // caught and leaves mOcrBitmap null.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            decodeOptions.inSampleSize = be;
            mOcrBitmap = BitmapFactory.decodeFile(mTakePicPath, decodeOptions);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        LogUtils.log("BitmapUtils", "loadBitmap 耗时 ", System.currentTimeMillis() - loadStart);
        SharedPreferences setting = SdkPreviewAttackActivity.this.getSharedPreferences("config", 0);
        // Here the inspection flag comes only from the "config" preferences, not from the launch
        // extra.
        final boolean checkAttack = setting.getBoolean("check_attack_detect", false);

        final long startWork = System.currentTimeMillis();
        ICCardUtil.recognizeCardBmp(mOcrBitmap, SdkPreviewAttackActivity.this.getFilesDir().getAbsolutePath(), new IRecogStatusListener() {
            @Override
            public void onRecognizeError(final int code) {
                LogUtils.log(TAG, "onRecognizeError() called with: code = [" + code + "]");
                LogUtils.log(TAG, "耗时 ：onRecognizeError ", System.currentTimeMillis() - startWork);
                // The error toast is posted to the UI thread so the listener may be called from
                // any thread.
                SdkPreviewAttackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SdkPreviewAttackActivity.this, ICCardUtil.commentMsgRecg(code), Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onRecognizeSuccess(String resultStr) {
                LogUtils.log(TAG, "耗时 ：onRecognizeSuccess ", System.currentTimeMillis() - startWork);
                LogUtils.log(TAG, "onRecognizeSuccess() called");
                // A non-empty result finishes the activity without setResult, so the caller
                // receives the default RESULT_CANCELED.
                if (!TextUtils.isEmpty(resultStr)) {

                    finish();
                }
            }
        }, checkAttack);
        LogUtils.log(TAG, "耗时总 run ", System.currentTimeMillis() - startTime);
        working = false;
    }

    private void useAPIRecognizeCard(byte[] picData, int frameWidth, int frameHeight) {
        LogUtils.log(TAG, "useAPIRecognizeCard() called with: data = [" + picData + "], width = [" + frameWidth + "], height = [" + frameHeight + "]");
        // The beep tone is created once and shared with showResult; onDestroy releases it.
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        }
        tone.startTone(ToneGenerator.TONE_PROP_BEEP);
        // The frame is written as yuv2Picture.jpg in the app's files directory, overwriting any
        // earlier file. finish() runs without setResult.
        File file = new File(getFilesDir().getAbsolutePath(), "yuv2Picture.jpg");
        SdkPreviewAttackActivity.yuv2Picture(picData, frameWidth, frameHeight, file);
        finish();
    }


    // 将 NV21 预览帧压缩为 JPEG 保存到文件
    public static void yuv2Picture(byte[] data, int w, int h, File mTakePic) {
        LogUtils.log(TAG, "yuv2Picture() called with: data = [" + data + "], width = [" + w + "], height = [" + h + "], targetFile = [" + mTakePic + "]");
        YuvImage image = null;
        FileOutputStream out = null;
        try {
            image = new YuvImage(data, ImageFormat.NV21, w, h, null);
            out = new FileOutputStream(mTakePic);
            // Compresses the whole frame at quality 100. The stream is flushed only if compression
            // succeeds, and it is closed in every case. Errors are logged, not thrown.
            if (image.compressToJpeg(new Rect(0, 0, w, h), 100, out)) {
                out.flush();
            }
        } catch (Exception e) {
            LogUtils.log(TAG, e.toString(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
