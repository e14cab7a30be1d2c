/*
 * Runs a bank-card scan screen on top of ISBaseScanActivity: onCreate reads its options from
 * Intent extras and initializes a CCREngine on a background thread. The detectBorder and
 * recognizeCard overrides then take NV21 frames. When recognition yields a positive code, the
 * activity beeps, writes any requested image files and reports the result. Each outcome (close,
 * error, success, preview update) goes either to the static OnCardResultListener, when one is set
 * and its flag is on, or to setResult followed by finish. The listener and its flags are static,
 * so every instance shares them, and they are read each time an outcome is reported.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.ccrengine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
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
import java.io.FileOutputStream;

public class ISCardScanActivity extends ISBaseScanActivity {

    /**
     * 拓展白边的大小
     */
    private static int expandPix = 60;

    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";

    public static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";

    public static final String EXTRA_KEY_TIME = "EXTRA_KEY_TIME";

    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";

    public static final String EXTRA_KEY_BOOL_FLAG_SECURE = "EXTRA_KEY_BOOL_FLAG_SECURE";

    /**
     * The three image keys carry output file paths, not flags: a non-empty value makes
     * recognizeCard write a JPEG to that path.
     */
    public static final String EXTRA_KEY_GET_NUMBER_IMG = "EXTRA_KEY_GET_NUMBER_IMG";

    public static final String EXTRA_KEY_GET_TRIMED_IMG = "EXTRA_KEY_GET_TRIMED_IMG";

    public static final String EXTRA_KEY_GET_ORIGINAL_IMG = "EXTRA_KEY_GET_ORIGINAL_IMG";
    public static final String EXTRA_KEY_RESULT_EXPAND_PIX = "EXTRA_KEY_RESULT_EXPAND_PIX";
    public static final String EXTRA_KEY_RESULT_DATA_NEW = "EXTRA_KEY_RESULT_DATA_NEW";

    private String mImageFolder = null;
    private String needNumberImg = null;
    private String needTrimedImg = null;
    private String needOriginalImg = null;
    /**
     * Holds the eight ints of the last detected border; a frame with no detection leaves the
     * previous values in place.
     */
    private int[] border = new int[8];

    private CCREngine mCCREngine;
    private ToneGenerator tone;
    private boolean data_new = false;

    private static final String TAG = "ISCardScanActivity";

    public interface OnCardResultListener {
        public abstract void closePreviewCallBack(Activity activity);

        public abstract void resultErrorCallBack(int errorCode, Activity activity);

        /**
         * 自定义跳转成功或者失败的逻辑
         */
        public abstract void resultSuccessCallback(CCREngine.ResultData data, Activity activity, long time);

        public abstract void updatePreviewUICallBack(Activity activity, RelativeLayout rl_preview, Camera camera);
    }

    public static OnCardResultListener listenerStatic = null;
    /**
     * All four flags start false, so an outcome takes the default Intent path, even with a
     * listener set, until setListener enables its flag.
     */
    private static boolean bUseCloseCallBack, bUseErrorCallBack, bUseUpdateUiCallBack, bUseSuccessCallBack = false;

    public static void setListener(OnCardResultListener listener, boolean useCloseCallBack,boolean useErrorCallBack,
                                   boolean useSuccessCallBack,boolean useUpdateUiCallBack) {
        listenerStatic = listener;
        bUseCloseCallBack = useCloseCallBack;
        bUseErrorCallBack = useErrorCallBack;
        bUseUpdateUiCallBack = useUpdateUiCallBack;
        bUseSuccessCallBack=useSuccessCallBack;
    }

    /**
     * When the listener handles closing, this activity does not finish itself; the listener
     * receives the activity and decides what to do.
     */
    @Override
    public void closePreviewUI() {
        if (listenerStatic != null && bUseCloseCallBack) {
            listenerStatic.closePreviewCallBack(ISCardScanActivity.this);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Copies only the first eight entries of the engine's result into border, so a non-null result
     * shorter than eight throws ArrayIndexOutOfBoundsException; the caller gets the engine's array
     * itself.
     */
    @Override
    public int[] detectBorder(byte[] yuv, int srcWidth, int srcHeight, int width, int height, int rotate, int deltaX) {
        int[] res = mCCREngine.detectBorder(yuv, srcWidth, srcHeight, width, height, rotate, deltaX);
        if (res != null) {
            for (int i = 0; i < 8; i++) {
                border[i] = res[i];
            }
        }
        return res;
    }

    /**
     * Without a listener, the error code goes back to the caller as EXTRA_KEY_RESULT_ERROR_CODE
     * with RESULT_CANCELED; a failed init in onCreate also ends up here.
     */
    public void errorPreviewUI(int errorCode, Activity activity) {
        if (listenerStatic != null && bUseErrorCallBack) {
            listenerStatic.resultErrorCallBack(errorCode, activity);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_RESULT_ERROR_CODE, errorCode);
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCardType(0);
        mCCREngine = new CCREngine();

        Intent intent = getIntent();
        mImageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        // The folder is created up front because its path is passed to the recognizer with every
        // frame.
        if (!TextUtils.isEmpty(mImageFolder)) {
            File imgFolder = new File(mImageFolder);
            if (!imgFolder.exists()) {
                imgFolder.mkdirs();
            }
        }

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (intent.getBooleanExtra(EXTRA_KEY_BOOL_FLAG_SECURE, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        needNumberImg = intent.getStringExtra(EXTRA_KEY_GET_NUMBER_IMG);
        needTrimedImg = intent.getStringExtra(EXTRA_KEY_GET_TRIMED_IMG);
        needOriginalImg = intent.getStringExtra(EXTRA_KEY_GET_ORIGINAL_IMG);
        data_new = intent.getBooleanExtra(EXTRA_KEY_RESULT_DATA_NEW, false);
        expandPix = intent.getIntExtra(EXTRA_KEY_RESULT_EXPAND_PIX, 60);
        final String appKey = intent.getStringExtra("EXTRA_KEY_APP_KEY");
        // init runs off the main thread, and onPostExecute runs on the UI thread, where any
        // non-zero status ends the scan through errorPreviewUI.
        AsyncTask<Void, Void, Integer> asyncTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                return mCCREngine.init(getApplicationContext(), appKey);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    errorPreviewUI(result, ISCardScanActivity.this);
                }
            }

        };
        asyncTask.execute();
    }

    @Override
    public void onDestroy() {
        if (tone != null) {
            tone.release();
        }
        super.onDestroy();
    }

    @Override
    public int recognizeCard(byte[] yuv, int width, int height) {
        long start = System.currentTimeMillis();
        ICCardUtil.setRecognizerType(ICCardUtil.RecognizerType.bank_card);
        CCREngine.ResultData res = mCCREngine.recognize(yuv, width, height, mImageFolder, expandPix, data_new);
        long end = System.currentTimeMillis();
        if (res == null) {
            return 0;
        }
        LogUtils.log(TAG, "result code", res.getCode() + needOriginalImg + needTrimedImg);
        if (res.getCode() > 0) {
            // The tone generator is created on the first successful read and reused after that;
            // onDestroy releases it.
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP);

            if (!TextUtils.isEmpty(needOriginalImg)) {
                try {
                    // The whole frame is encoded as NV21 and compressed to JPEG at quality 80.
                    YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height,
                            null);
                    FileOutputStream out = new FileOutputStream(needOriginalImg);
                    image.compressToJpeg(new Rect(0, 0, width, height), 80, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(needTrimedImg) && border != null) {
                try {
                    // Uses the border kept by the last detectBorder call together with the angle
                    // the recognizer reported.
                    Bitmap bmp = mCCREngine.ProcessImage(yuv, width, height, border, res.getRotateAngle(), false);
                    if (bmp != null) {
                        FileOutputStream fos = new FileOutputStream(needTrimedImg);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                        bmp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(needNumberImg)) {
                try {
                    int[] cardNumPos = res.getCardNumPos();
                    Bitmap bmp = mCCREngine.ProcessImage(yuv, width, height, cardNumPos, res.getRotateAngle());
                    if (bmp != null) {
                        FileOutputStream fos = new FileOutputStream(needNumberImg);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                        bmp.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reported time is twice the measured recognition time: a call that took 150 ms
            // reports 300. The listener path gets start instead, the timestamp taken before
            // recognition, not a duration.
            successPreviewUI(res, (end - start) * 2, null, this, start);
        }
        return res.getCode();
    }

    /**
     * ResultData being Serializable is what lets putExtra carry it back with RESULT_OK.
     */
    public void showResult(CCREngine.ResultData res, long time, Bitmap bmp) {
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_RESULT, res);
        data.putExtra(EXTRA_KEY_TIME, time);
        setResult(RESULT_OK, data);
        finish();
    }

    public void successPreviewUI(CCREngine.ResultData result, long time, Bitmap bmp, Activity activity, long start) {
        if (listenerStatic != null && bUseSuccessCallBack) {
            listenerStatic.resultSuccessCallback(result, activity, start);
        } else {
            showResult(result, time, bmp);
        }
    }

    /**
     * Without an enabled listener, the preview is left as it is.
     */
    @Override
    public void updatePreviewUI(RelativeLayout rl_preview, Camera camara) {
        if (listenerStatic != null && bUseUpdateUiCallBack) {
            listenerStatic.updatePreviewUICallBack(ISCardScanActivity.this, rl_preview, camara);
        }
    }
}
