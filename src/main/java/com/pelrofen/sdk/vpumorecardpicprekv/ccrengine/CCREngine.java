/*
 * Wraps a native card recognizer reached through ICCardUtil and turns its JSON output into a
 * ResultData bean. recognize selects the bank-card recognizer type and passes the YUV frame to
 * ICCardUtil. It then hands the returned JSON string to setData, which first asks checkResult
 * whether the text holds a non-empty card number and returns null if it does not. init, release,
 * detectBorder and getSDKVersion pass straight through to ICCardUtil. The recognizer type is state
 * kept in ICCardUtil and read back inside checkResult, which is why recognize sets it before each
 * call.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.ccrengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCREngine {

    private static final String TAG = "CCREngine";

    /**
     * Accepts a response only when all of these hold: it parses as JSON with an item_list array
     * and a type string, the current ICCardUtil recognizer type is bank_card, and some item has
     * key number with a value that is non-empty once carriage returns are removed. A null or empty
     * string, malformed JSON and any missing field all yield false. Example: an item whose value
     * is a lone carriage return is rejected, because stripping it leaves an empty string.
     */
    private boolean checkResult(String resultData) {
        try {
            if (TextUtils.isEmpty(resultData)) {
                return false;
            }
            JSONObject json = new JSONObject(resultData);
            JSONArray data_list = json.getJSONArray("item_list");
            // type is only read for the log line below, but getString still throws if the field is
            // absent, and that makes the whole check false.
            final String type = json.getString("type");
            LogUtils.log(TAG,"xxxxxx", ICCardUtil.getRecognizerType().toString(), type);
            // Items are scanned in order, and the first accepted number returns at once, so items
            // after it are not parsed here.
            for (int i = 0; i < data_list.length(); i++) {
                JSONObject childJson = data_list.getJSONObject(i);
                String key = childJson.getString("key");
                String value = childJson.getString("value");
                value = value.replaceAll("\r", "");
                if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.bank_card && "number".equals(key)
                        && !TextUtils.isEmpty(value)) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks from the last character to the first and fails at the first non-digit;
     * Character.isDigit also accepts non-ASCII Unicode digits. An empty string has nothing to
     * reject and returns true, and a null argument throws NullPointerException at length().
     */
    public static boolean isNumeric(String str) {
        LogUtils.log(TAG, "isNumeric() called with: str = [" + str + "]");
        int len = str.length();
        for (--len; len >= 0; --len) {
            if (!Character.isDigit(str.charAt(len))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null whenever checkResult rejects the response; otherwise each item's key selects
     * the field its value goes to. Unknown keys are ignored, and a repeated key overwrites the
     * earlier value because later items are applied last. When data_new is true the raw JSON is
     * also kept in resultDataNew, so callers can read fields this mapping does not copy.
     */
    private ResultData setData(String resultData, boolean data_new) {
        LogUtils.log(TAG, "setData() called with: data_new = [" + data_new + "]");
        if (!checkResult(resultData)) {
            return null;
        }
        ResultData crData = new ResultData();

        try {
            if (data_new) {
                crData.setResultDataNew(resultData);
            }

            JSONObject json = new JSONObject(resultData);
            JSONArray data_list = json.getJSONArray("item_list");
            for (int i = 0; i < data_list.length(); i++) {
                JSONObject childJson = data_list.getJSONObject(i);
                String key = childJson.getString("key");
                String value = childJson.getString("value");

                if ("number".equals(key)) {
                    crData.setCardNumber(value);
                } else if ("card_number_verification".equals(key)){
                    // Boolean.parseBoolean yields true only for the text true in any letter case;
                    // anything else, such as 1, stores false.
                    crData.setCardNumberVerification(Boolean.parseBoolean(value));
                } else if ("expire".equals(key)) {
                    crData.setCardValidThru(value);
                } else if ("holder".equals(key)) {
                    crData.setCardHolderName(value);
                } else if ("card_number_path".equals(key)) {
                    crData.setBankShotsPath(value);
                } else if ("card_type".equals(key)) {
                    crData.setCardType(value);
                } else if ("bank_name".equals(key)){
                    crData.setCardInsName(value);
                } else if ("bank_id".equals(key)){
                    crData.setCardInsId(value);
                }
                // Set inside the loop, so code becomes 1 as soon as one item is processed; because
                // checkResult already required a number item, a returned object normally carries
                // 1.
                crData.setCode(1);
            }
            // Optional top-level fields fall back to an angle of 0 and to empty paths, so these
            // getters stay non-null when the keys are absent.
            crData.setRotateAngle((json.has("angle")) ? json.getInt("angle") : 0);
            crData.setOriImagePath((json.has("originalImagePath") ? json.getString("originalImagePath") : ""));
            crData.setTrimImagePath((json.has("cropImagePath") ? json.getString("cropImagePath") : ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log(TAG, "setData() result code = [" + crData.getCode() + "]");
        return crData;
    }

    public Bitmap ProcessImage(byte[] imagedata, int width, int height, int[] border, int rotate, boolean bhasauto){
        return null;
    }

    public Bitmap ProcessImage(byte[] imagedata, int width, int height, int[] border, int rotate){
        return null;
    }

    /**
     * Returns ICCardUtil's border array as is; ISCardScanActivity copies its first eight entries.
     */
    public int[] detectBorder(byte[] imagedata, int width, int height, int a, int b, int c, int d){
        return ICCardUtil.detectBorder(imagedata, width, height);
    }

    public String getSDKVersion(){
        return ICCardUtil.getSDKVersion();
    }

    /**
     * Returns ICCardUtil's status code; ISCardScanActivity treats any non-zero value as an error
     * code.
     */
    public int init(Context context, String appKey) {
        return ICCardUtil.initICCardRecognizer(context, appKey);
    }

    /**
     * The type must be bank_card before recognizing, because checkResult accepts nothing under
     * another type. path and imgQuality go to ICCardUtil unchanged, and new_data decides whether
     * the raw JSON is kept.
     */
    public ResultData recognize(byte[] image, int width, int height, String path, double imgQuality, boolean new_data) {
        ICCardUtil.initRecognizerType(ICCardUtil.RecognizerType.bank_card);
        String resultData = ICCardUtil.recognizeCardYUV(image, width, height, path, imgQuality);
        return setData(resultData, new_data);
    }

    /**
     * Same flow as the overload above but without a quality argument; the raw JSON is never kept
     * here.
     */
    public ResultData recognize(byte[] image, int width, int height, String path){
        ICCardUtil.initRecognizerType(ICCardUtil.RecognizerType.bank_card);
        String result_data = ICCardUtil.recognizeCardYUV(image, width, height, path);
        return setData(result_data, false);
    }

    public void release(){
        ICCardUtil.releaseICCardRecognizer();
    }

    /**
     * Implements Serializable so it can travel as an Intent extra. Its string fields start as
     * empty strings, so unset fields read back as empty rather than null; cardNumRect starts null,
     * and setData never fills it.
     */
    public static class ResultData implements Serializable {

        private String cardInsId = "";
        private String resultDataNew = "";
        private String cardInsName = "";
        private String oriImagePath = "";
        private String trimImagePath = "";
        private String bankShotsPath = "";
        private String cardNumber = "";
        private String cardType = "";
        /**
         * Filled only by the six-argument constructor or its setter; setData puts the card_type
         * text into cardType instead.
         */
        private int bankCardType;
        private String cardValidThru = "";
        private String cardHolderName = "";
        private String regtimeString = "";
        private int[] cardNumRect;
        private int rotateAngle;
        private boolean boolVertical = false;
        private boolean cardNumberVerification = false;
        /**
         * 0 until setData processes an item, then 1; ISCardScanActivity treats any value above 0
         * as a successful read.
         */
        private int code;

        public ResultData() {

        }

        /**
         * Sets six fields and leaves the rest at their defaults, so code stays 0 and the image
         * paths stay empty.
         */
        public ResultData(String cardNumber, String cardType, String cardValidThru,
                          String cardHolderName, int bankCardType, String cardInsId) {
            this.cardHolderName = cardHolderName;
            this.cardType = cardType;
            this.cardNumber = cardNumber;
            this.cardValidThru = cardValidThru;
            this.cardInsId = cardInsId;
            this.bankCardType = bankCardType;
        }

        public int[] getCardNumRect() {
            return cardNumRect;
        }

        public void setCardNumRect(int[] cardNumRect) {
            this.cardNumRect = cardNumRect;
        }

        public String getCardInsId() {
            return cardInsId;
        }

        public void setCardInsId(String cardInsId) {
            this.cardInsId = cardInsId;
        }

        public String getResultDataNew() {
            return resultDataNew;
        }

        public void setResultDataNew(String resultDataNew) {
            this.resultDataNew = resultDataNew;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCardInsName() {
            return cardInsName;
        }

        public void setCardInsName(String cardInsName) {
            this.cardInsName = cardInsName;
        }

        public String getOriImagePath() {
            return oriImagePath;
        }

        public void setOriImagePath(String oriImagePath) {
            this.oriImagePath = oriImagePath;
        }

        public String getTrimImagePath() {
            return trimImagePath;
        }

        public void setTrimImagePath(String trimImagePath) {
            this.trimImagePath = trimImagePath;
        }

        public String getBankShotsPath() {
            return bankShotsPath;
        }

        public void setBankShotsPath(String bankShotsPath) {
            this.bankShotsPath = bankShotsPath;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public void setBankCardType(int bankCardType) {
            this.bankCardType = bankCardType;
        }

        public String getCardValidThru() {
            return cardValidThru;
        }

        public void setCardValidThru(String cardValidThru) {
            this.cardValidThru = cardValidThru;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public String getRegtimeString() {
            return regtimeString;
        }

        public void setRegtimeString(String regtimeString) {
            this.regtimeString = regtimeString;
        }

        /**
         * Reads the same array as getCardNumRect; its setter is private, so outside code writes
         * the field through setCardNumRect.
         */
        public int[] getCardNumPos() {
            return cardNumRect;
        }

        private void setCardNumPos(int[] cardNumPos) {
            this.cardNumRect = cardNumPos;
        }

        public int getRotateAngle() {
            return rotateAngle;
        }

        public void setRotateAngle(int angle) {
            rotateAngle = angle;
        }

        public boolean isBoolVertical() {
            return boolVertical;
        }

        public void setBoolVertical(boolean boolVertical) {
            this.boolVertical = boolVertical;
        }

        public boolean isCardNumberVerification() {
            return cardNumberVerification;
        }

        public void setCardNumberVerification(boolean cardNumberVerification) {
            this.cardNumberVerification = cardNumberVerification;
        }

        /**
         * Arrays.toString prints null for an unset cardNumRect instead of throwing.
         */
        @Override
        public String toString() {
            return "ResultData{" +
                    "resultDataNew='" + resultDataNew + '\'' +
                    ", cardInsName='" + cardInsName + '\'' +
                    ", cardInsId='" + cardInsId + '\'' +
                    ", oriImagePath='" + oriImagePath + '\'' +
                    ", trimImagePath='" + trimImagePath + '\'' +
                    ", bankShotsPath='" + bankShotsPath + '\'' +
                    ", cardNumber='" + cardNumber + '\'' +
                    ", cardType='" + cardType + '\'' +
                    ", bankCardType=" + bankCardType +
                    ", cardValidThru='" + cardValidThru + '\'' +
                    ", cardHolderName='" + cardHolderName + '\'' +
                    ", regtimeString='" + regtimeString + '\'' +
                    ", cardNumRect=" + Arrays.toString(cardNumRect) +
                    ", rotateAngle=" + rotateAngle +
                    ", boolVertical=" + boolVertical +
                    ", cardNumberVerification=" + cardNumberVerification +
                    ", code=" + code +
                    '}';
        }
    }
}
