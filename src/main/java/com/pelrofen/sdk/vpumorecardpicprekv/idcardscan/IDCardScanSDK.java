/*
 * Wraps the ICCardUtil recognizer for ID cards. Initialization, border detection, raw recognition
 * and release pass straight through to ICCardUtil. The ResultData-returning recognize overloads
 * first set the recognizer type to id_card and then hand the raw JSON string to setData. setData
 * runs checkResult before building a ResultData from the "item_list" key/value entries and a few
 * optional top-level fields. release frees the recognizer that initIDCardScan set up.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.idcardscan;

import android.content.Context;
import android.text.TextUtils;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDCardScanSDK {

    private static final String TAG = "IDCardScanSDK";

    /**
     * Values for setRecognizeCrossCheck; the scan activity passes OPEN_COMOLETE_CHECK (1) when its
     * caller supplies no EXTRA_KEY_CROSS_CHECK extra.
     */
    public static final int CLOSE_COMOLETE_CHECK = 0;
    public static final int OPEN_COMOLETE_CHECK = 1;

    /**
     * 初始化身份证识别SDK
     *
     * @param context 上下文
     * @return 状态码
     */
    public int initIDCardScan(Context context, String key) {
        // Returns the recognizer's status code unchanged; the scan activity treats 0 as success
        // and reports any other value as an error code.
        return ICCardUtil.initICCardRecognizer(context, key);
    }


    /**
     * 识别身份证,返回原始结果
     *
     * @param data   预览帧数据
     * @param width  输入的图像的宽度
     * @param height 输入的图像的高度
     */
    public String recognize(byte[] data, int width, int height, String mSoFilePath, int type, double pix) {
        // Returns the recognizer's raw JSON string without setting the recognizer type, validating
        // it or parsing it.
        return ICCardUtil.recognizeCardYUV(data, width, height, mSoFilePath);
    }


    /**
     * Returns null when the frame yields no usable ID card data; the raw JSON is not stored on the
     * result because data_new is passed as false.
     */
    public ResultData recognize(byte[] data, int width, int height, String mSoFilePath) {
        // 设置识别身份证
        ICCardUtil.initRecognizerType(ICCardUtil.RecognizerType.id_card);

        // 调用识别方法
        String resultStr = ICCardUtil.recognizeCardYUV(data, width, height, mSoFilePath);
        return setData(resultStr, false);
    }

    /**
     * Same flow as the four-argument overload, but forwards pix to the recognizer (the activity
     * passes its expand pixel count, 60 by default) and lets the caller keep the raw JSON through
     * data_new.
     */
    public ResultData recognize(byte[] data, int width, int height, String mSoFilePath, double pix,boolean data_new) {
        // 设置识别身份证
        ICCardUtil.initRecognizerType(ICCardUtil.RecognizerType.id_card);

        // 调用识别方法
        String resultStr = ICCardUtil.recognizeCardYUV(data, width, height, mSoFilePath,pix);
        return setData(resultStr,data_new);
    }


    public void setSaveLogToFile(boolean bSaveLogToFile) {
    }


    /**
     * Gate for setData: true only if the JSON parses, has "item_list" and "type", the current
     * recognizer type is id_card, and some item has key id_number or validate_date with a
     * non-empty value. An empty string, any JSON error or any other recognizer type yields false.
     */
    private boolean checkResult(String resultStr) {
        boolean ret = false;
        try {
            if (TextUtils.isEmpty(resultStr)) {
                return ret;
            }

            JSONObject jsonObject = new JSONObject(resultStr);
            JSONArray items = jsonObject.getJSONArray("item_list");

            String type = jsonObject.getString("type");
            LogUtils.log(TAG, "xxxxxx", ICCardUtil.getRecognizerType().toString(), type);

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String key = item.getString("key");
                String value = item.getString("value");
                // Carriage returns are stripped only for this check, so a value of just "\r" does
                // not count as present; setData later reads the unstripped value.
                value = value.replaceAll("\r", "");

                ICCardUtil.RecognizerType BcrType = ICCardUtil.getRecognizerType();
                if (BcrType == ICCardUtil.RecognizerType.id_card) {
                    if ("id_number".equals(key) && !TextUtils.isEmpty(value)) {
                        ret = true;
                        break;
                    }
                    if ("validate_date".equals(key) && !TextUtils.isEmpty(value)) {
                        ret = true;
                        break;
                    }
                }
            }

        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        return ret;
    }


    public ResultData setData(String resultStr,boolean data_new) {
        LogUtils.log(TAG, "setData() called with: data_new = [" + data_new + "]");
        // A failed check returns null, which the scan activity reports as -3, meaning nothing was
        // recognized.
        if (!this.checkResult(resultStr)) {
            return null;
        }
        ResultData data = new ResultData();
        // With data_new the whole raw JSON string is kept alongside the parsed fields.
        if(data_new){
            data.setResultDataNew(resultStr);
        }
        try {
            JSONObject mainObject = new JSONObject(resultStr);
            JSONArray items = mainObject.getJSONArray("item_list");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String key = item.getString("key");
                String value = item.getString("value");

                // Front or back follows the last matching item: id_number marks front and
                // validate_date marks back. A list with id_number and then validate_date therefore
                // ends with isFront false.
                if ("id_number".equals(key) && !TextUtils.isEmpty(value)) {
                    data.setId(value);
                    data.setFront(true);
                } else if ("name".equals(key)) {
                    data.setName(value);
                } else if ("sex".equals(key)) {
                    data.setSex(value);
                } else if ("nationality".equals(key)) {
                    data.setNational(value);
                } else if ("birth".equals(key)) {
                    data.setBirthday(value);
                } else if ("address".equals(key)) {
                    data.setAddress(value);
                } else if ("issue_authority".equals(key)) {
                    data.setIssueauthority(value);
                } else if ("validate_date".equals(key) && !TextUtils.isEmpty(value)) {
                    data.setValidity(value);
                    data.setFront(false);
                } else if ("id_number_path".equals(key)) {
                    data.setIdShotsPath(value);
                } else if ("avatar_path".equals(key)) {
                    data.setAvatarPath(value);
                }
            }
            // When reached, these optional top-level fields default to angle 0 and empty-string
            // paths if they are absent from the JSON.
            data.setAngel(mainObject.has("angle") ? mainObject.getInt("angle") : 0);
            data.setOriImagePath(mainObject.has("originalImagePath") ? mainObject.getString("originalImagePath") : "");
            data.setTrimImagePath(mainObject.has("cropImagePath") ? mainObject.getString("cropImagePath") : "");
            data.setPolylinesPath(mainObject.has("polylinesPath") ? mainObject.getString("polylinesPath") : "");
        } catch (JSONException jsone) {
            // A parse error partway through still returns the partly filled object rather than
            // null, because checkResult has already passed.
            jsone.printStackTrace();
        }
        LogUtils.log(TAG, data.toString());
        return data;
    }

    public static String getVersion() {
        return ICCardUtil.getSDKVersion();
    }


    /**
     * 释放SDK
     */
    public void release() {
        ICCardUtil.releaseICCardRecognizer();
    }

    public void setSaveOriImageFileName(String mSaveOriImageFileName) {
    }

    public void setSaveTrimImageFileName(String mSaveTrimImageFileName) {
    }

    public void setFileNameStringOriBack(String mFileNameStringOriBack) {
    }

    public void setFileNameStringTrimBack(String fileNameStringOriBack) {
    }

    public void setSavefileNameStringShotIdCard(String id_number_path) {
    }

    public void setSavefileNameStringAvar(String avatar_path) {
    }


    public void setRecognizeCrossCheck(int value) {
        ICCardUtil.setVerification(value);
    }

    /**
     * 裁边
     *
     * @param data   预览帧数据
     * @param width  输入的图像的宽度
     * @param height 输入的图像的高度
     */
    public int[] detectBorder(byte[] data, int width, int height, int left, int right, int top, int bottom) {
        // Returns the border array straight from ICCardUtil; the activity logs it as object
        // coordinates in the preview.
        int[] borderInRoi = ICCardUtil.detectBorder(data, width, height);
        return borderInRoi;
    }

}
