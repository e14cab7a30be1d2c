/*
 * Scanning activity for ID cards built on ISBaseScanActivity. Its detectBorder and recognizeCard
 * overrides delegate to IDCardScanSDK and time each call. onCreate reads intent extras for the
 * image folder, the wanted side, cross-check, expand pixels and the raw-JSON flag, then starts SDK
 * initialization on a background task. Close, error, success and preview-UI events go to a static
 * OnCardResultListener only when one is set and its matching flag is on. Otherwise the activity
 * finishes with a result Intent or adds its own tips view. The listener and flags are static, so
 * they outlive any one activity instance and apply to later launches too.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.idcardscan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import java.io.File;
import java.util.Arrays;

public class ISCardScanActivity extends ISBaseScanActivity {

    private static final String TAG = ISCardScanActivity.class.getSimpleName();

    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    public static final String EXTRA_KEY_TRIM_IMAGE_NAME = "EXTRA_KEY_TRIM_IMAGE_NAME";
    public static final String EXTRA_KEY_IMAGE_NAME = "EXTRA_KEY_IMAGE_NAME";
    public static final String EXTRA_KEY_IMAGE_NAME_BACK = "EXTRA_KEY_IMAGE_NAME_BACK";
    public static final String EXTRA_KEY_TRIM_IMAGE_NAME_BACK = "EXTRA_KEY_TRIM_IMAGE_NAME_BACK";

    public static final String EXTRA_KEY_SHOTS_IMAGE_NAME = "EXTRA_KEY_SHOTS_IMAGE_NAME";
    public static final String EXTRA_KEY_AVAR_IMAGE_NAME = "EXTRA_KEY_AVAR_IMAGE_NAME";
    public static final String EXTRA_KEY_BOOL_SAVE_LOG = "EXTRA_KEY_BOOL_SAVE_LOG";
    public static final String EXTRA_KEY_BOOL_FLAG_SECURE = "EXTRA_KEY_BOOL_FLAG_SECURE";

    public static final String EXTRA_KEY_CROSS_CHECK = "EXTRA_KEY_CROSS_CHECK";

    /**
     * showResult writes EXTRA_KEY_RESULT_DATA, the time and completeness keys and the three image
     * keys into the result Intent. EXTRA_KEY_RESULT_DATA_NEW is instead read in onCreate as the
     * raw-JSON flag.
     */
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT_DATA_NEW = "EXTRA_KEY_RESULT_DATA_NEW";
    /**
     * Written by errorPreviewUI together with RESULT_CANCELED.
     */
    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";

    public static final String EXTRA_KEY_RESULT_IS_REGANDDECT_TIME = "EXTRA_KEY_RESULT_IS_REGANDDECT_TIME";
    public static final String EXTRA_KEY_RESULT_IS_COMPLETE = "EXTRA_KEY_RESULT_IS_COMPLETE";


    public static final String EXTRA_KEY_RESULT_IMAGE = "EXTRA_KEY_RESULT_IMAGE";
    public static final String EXTRA_KEY_RESULT_AVATAR = "EXTRA_KEY_RESULT_AVATAR";
    public static final String EXTRA_KEY_RESULT_NUMBER_IMAGE = "EXTRA_KEY_RESULT_NUMBER_IMAGE";

    public static final String EXTRA_KEY_SIDE_VALUE = "EXTRA_KEY_SIDE_VALUE";


    public static final String EXTRA_KEY_RESULT_EXPAND_PIX = "EXTRA_KEY_RESULT_EXPAND_PIX";
    public static final String EXTRA_KEY_COMPLETECARD_IMAGE = "EXTRA_KEY_COMPLETECARD_IMAGE";

    private IDCardScanSDK mIDCardScanSDK = null;
    private String mImageFolder = null;
    private int mIsJudgeCardFull = 0;
    /**
     * Set from EXTRA_KEY_CROSS_CHECK in onCreate and passed to the SDK at that point; later
     * changes to this field are not forwarded.
     */
    public int crossCheck = 0;

    /**
     * onCreate overwrites this default with the extra, which itself defaults to 0. Any value other
     * than 1 or 2 makes recognizeCard accept either side.
     */
    private int sideValue = 1;//1为正面，2为反面
    /**
     * When true, accepted results also carry the raw JSON string from the recognizer.
     */
    private boolean data_new = false;

    /**
     * 返回activity回调
     */
    public static OnCardResultListener listenerStatic;


    /*
       是否使用外部回调
     */
    private static boolean bUseCloseCallBack = false;
    private static boolean bUseErrorCallBack = false;
    private static boolean bUseSuccessCallBack = false;
    private static boolean bUseUpdateUiCallBack = false;

    /*
        供外部使用的接口
     */
    public static void setListener(OnCardResultListener lis, boolean bClose, boolean bError, boolean bSuccess, boolean bUpdate) {
        // The flags are read each time an event fires, so this can be changed at any point. A null
        // lis makes every event use the built-in handling whatever the flags say.
        listenerStatic = lis;

        bUseCloseCallBack = bClose;
        bUseErrorCallBack = bError;
        bUseUpdateUiCallBack = bUpdate;
        bUseSuccessCallBack = bSuccess;
    }

    // 接口回调,通知主APP处理各自的结果

    public interface OnCardResultListener {
        void closePreviewCallBack(Activity activity);

        void resultErrorCallBack(int errorCode, Activity activity);

        void resultSuccessCallback(ResultData authRet, Activity activity);

        void updatePreviewUICallBack(Activity activity, RelativeLayout mRootView, Camera camera);
    }


    /**
     * Static, so a value from one launch's extra stays until the next onCreate overwrites it; it
     * is sent to recognition as the pix argument.
     */
    private static int expandPix = 60;


    // 1. 调用关闭的接口.
    // 2. 可以选择在里面做一些动画效果.
    @Override
    public void closePreviewUI() {
        if (listenerStatic != null && bUseCloseCallBack) {
            listenerStatic.closePreviewCallBack(this);
        } else {
            setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    // 1. 调用初始化错误的接口,错误码异常
    // 2. 可以选择在里面做一些动画效果
    public void errorPreviewUI(int errorCode, Activity activity) {
        // The fallback returns RESULT_CANCELED with the SDK's non-zero init code under
        // EXTRA_KEY_RESULT_ERROR_CODE.
        if (listenerStatic != null && bUseErrorCallBack) {
            listenerStatic.resultErrorCallBack(errorCode, activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_RESULT_ERROR_CODE, errorCode);
            setResult(RESULT_CANCELED, intent);
            this.finish();
        }
    }


    // 1. 调用出结果回调,信息处理
    // 2. 可以选择在步骤1中做一些动画效果
    public void successPreviewUI(ResultData resultData, Activity activity) {
        // When the success callback is used, this method does not finish the activity; the
        // fallback showResult does.
        if (listenerStatic != null && bUseSuccessCallBack) {
            listenerStatic.resultSuccessCallback(resultData, activity);
        } else {
            showResult(resultData);
        }
    }


    // 未设置外部回调时使用内置的提示视图
    @Override
    public void updatePreviewUI(RelativeLayout mRootView, Camera camera) {
        if (listenerStatic != null && bUseUpdateUiCallBack) {
            listenerStatic.updatePreviewUICallBack(this, mRootView, camera);
        } else {
            addTipsView();
        }
    }


    /**
     * Durations in milliseconds of the latest detectBorder and recognizeCard calls; showResult
     * adds them together for the reported total.
     */
    public Long decttimeLong = 0L;
    public Long recogtimeLong = 0L;

    @Override
    public int recognizeCard(byte[] data, int width, int height) {
        // Every path below overwrites this initial value: 1 means accepted, -1 means a back side
        // when front was wanted, -2 means a front side when back was wanted, -3 means nothing
        // usable. Example: with sideValue 1, a result whose last side key was validate_date gives
        // -1.
        int ret = RESULT_CANCELED;
        LogUtils.log(TAG, "recognizeCard, data len: " + data.length + ", preview size: [" + width + ", " + height + "]");
        long tt = System.currentTimeMillis();
        ICCardUtil.setRecognizerType(ICCardUtil.RecognizerType.id_card);
        ResultData rd = mIDCardScanSDK.recognize(data, width, height, mImageFolder, expandPix,data_new);
        recogtimeLong = System.currentTimeMillis() - tt;
        LogUtils.log(TAG, "cost time: " + recogtimeLong);

        if (rd != null) {//识别出数据
            if (sideValue == 1 && !rd.isFront()) {//ret = -1,在需要正面时为反面（正反面不正确）
                ret = -1;

            } else if (sideValue == 2 && rd.isFront()) {//ret = -2,在需要反面时为正面
                ret = -2;

            } else {//识别成功
                // Only an accepted side gets its recognition time recorded and reaches
                // successPreviewUI; rejected sides are just returned as codes.
                ret = 1;
                rd.setRegtime(recogtimeLong + "");
                successPreviewUI(rd, this);
            }
        } else {//无效
            ret = -3;
        }
        LogUtils.log(TAG, "recognize ret: " + ret);
        return ret;
    }


    /**
     * 裁边线
     */
    @Override
    public int[] detectBorder(byte[] data, int srcWidth, int srcHeight, int x1, int y1, int x2, int y2) {
        int[] border = null;
        LogUtils.log(TAG, "detectBorder, data len: " + data.length + ", preview size: [" + srcWidth + ", " + srcHeight + "]"
                + "\nclip in preview range: ["
                + x1 + ", " + y1 + ", "
                + x2 + ", " + y2 + "]");
        long t = System.currentTimeMillis();
        // decttimeLong keeps this call's duration, which showResult later adds to the recognition
        // time.
        border = mIDCardScanSDK.detectBorder(data, srcWidth, srcHeight, x1, y1, x2, y2);
        decttimeLong = System.currentTimeMillis() - t;
        LogUtils.log(TAG, "cost time: " + decttimeLong + ", object in preview coordinate: " + Arrays.toString(border));
        return border;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIDCardScanSDK = new IDCardScanSDK();

        Intent intent = getIntent();
        // 设置识别出来的图片保存路径
        mImageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        // Creates the folder, with parents, when it is missing. A missing or empty extra skips
        // this, and mImageFolder is passed to recognition as it is.
        if (!TextUtils.isEmpty(mImageFolder)) {
            File file = new File(mImageFolder);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // 裁切图名称
        String trimImagePath = intent.getStringExtra(EXTRA_KEY_TRIM_IMAGE_NAME);
        if (!TextUtils.isEmpty(trimImagePath)) {
            mIDCardScanSDK.setSaveTrimImageFileName(trimImagePath);
        }

        boolean bFlagSecure = intent.getBooleanExtra(EXTRA_KEY_BOOL_FLAG_SECURE, false);
        if (bFlagSecure) {// 禁止截屏、录屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Cross-check defaults to OPEN_COMOLETE_CHECK (1) when the caller sets nothing.
        crossCheck = intent.getIntExtra(EXTRA_KEY_CROSS_CHECK, IDCardScanSDK.OPEN_COMOLETE_CHECK);
        mIDCardScanSDK.setRecognizeCrossCheck(crossCheck);

        // 原图名称
        String imageNameString = intent.getStringExtra(EXTRA_KEY_IMAGE_NAME);
        if (!TextUtils.isEmpty(imageNameString)) {
            mIDCardScanSDK.setSaveOriImageFileName(imageNameString);
        }

        // 背面原图名称
        String imageNameStringback = intent.getStringExtra(EXTRA_KEY_IMAGE_NAME_BACK);
        if (!TextUtils.isEmpty(imageNameStringback)) {
            mIDCardScanSDK.setFileNameStringOriBack(imageNameStringback);
        }

        // 背面裁切图名称
        String fileNameStringOriBack = intent.getStringExtra(EXTRA_KEY_TRIM_IMAGE_NAME_BACK);
        if (!TextUtils.isEmpty(fileNameStringOriBack)) {
            mIDCardScanSDK.setFileNameStringTrimBack(fileNameStringOriBack);
        }

        //身份证号码截图名称
        String fileNameStringOriFront = intent.getStringExtra(EXTRA_KEY_SHOTS_IMAGE_NAME);
        if (!TextUtils.isEmpty(fileNameStringOriFront)) {
            mIDCardScanSDK.setSavefileNameStringShotIdCard(fileNameStringOriFront);
        }

        //头像裁剪图名称
        String fileNameStringavar = intent.getStringExtra(EXTRA_KEY_AVAR_IMAGE_NAME);
        if (!TextUtils.isEmpty(fileNameStringavar)) {
            mIDCardScanSDK.setSavefileNameStringAvar(fileNameStringavar);
        }

        boolean bSaveLog = intent.getBooleanExtra(EXTRA_KEY_BOOL_SAVE_LOG, true);
        mIDCardScanSDK.setSaveLogToFile(bSaveLog);

        // The side defaults to 0 here rather than 1, so without this extra either side is
        // accepted.
        sideValue = intent.getIntExtra(EXTRA_KEY_SIDE_VALUE, 0);
        data_new = intent.getBooleanExtra(EXTRA_KEY_RESULT_DATA_NEW,false);
        expandPix = intent.getIntExtra(EXTRA_KEY_RESULT_EXPAND_PIX, 60);
        mIsJudgeCardFull = intent.getIntExtra(EXTRA_KEY_COMPLETECARD_IMAGE, 0);
        // The app key extra uses a literal name rather than one of the constants above.
        final String appKey = intent.getStringExtra("EXTRA_KEY_APP_KEY");

        // Initialization runs off the UI thread and its status code comes back on the UI thread in
        // onPostExecute. Any non-zero code routes through errorPreviewUI; 0 causes nothing
        // further.
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return mIDCardScanSDK.initIDCardScan(getApplicationContext(), appKey);
            }

            @Override
            protected void onPostExecute(Integer integer) {
                if (integer != 0) {
                    errorPreviewUI(integer, ISCardScanActivity.this);
                }
            }
        }.execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showResult(ResultData resultData) {
        // The confirmation beep is posted to the UI thread. The result Intent is built and the
        // activity finished right after, without waiting for the tone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                tg.startTone(ToneGenerator.TONE_PROP_BEEP);
            }
        });
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_RESULT_DATA, resultData);
        LogUtils.log(TAG, "cost total time: " + (decttimeLong + recogtimeLong));

        // The two Long values are added numerically before "ms" is appended, so 40 and 120 produce
        // "160ms".
        intent.putExtra(EXTRA_KEY_RESULT_IS_REGANDDECT_TIME, decttimeLong + recogtimeLong + "ms");
        intent.putExtra(EXTRA_KEY_RESULT_IS_COMPLETE, resultData.isComplete());

        // Path extras are added only when non-null. setData fills the original image path with an
        // empty string when the JSON lacks it, so this key is normally present.
        if (resultData.getOriImagePath() != null) {
            intent.putExtra(EXTRA_KEY_RESULT_IMAGE, resultData.getOriImagePath());
        }
        if (resultData.getAvatarPath() != null) {
            intent.putExtra(EXTRA_KEY_RESULT_AVATAR, resultData.getAvatarPath());
        }
        if (resultData.getIdShotsPath() != null) {
            intent.putExtra(EXTRA_KEY_RESULT_NUMBER_IMAGE, resultData.getIdShotsPath());
        }
        // Hands the Intent back to the launching activity as RESULT_OK and closes the scanner.
        setResult(RESULT_OK, intent);
        finish();
    }
}
