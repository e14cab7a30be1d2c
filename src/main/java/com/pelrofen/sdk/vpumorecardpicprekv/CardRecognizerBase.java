/*
 * Wraps the native VpuMoreCardPicPreKV card-recognition library behind argument checks, and cleans
 * up the JSON it returns. Most public methods log their inputs, reject empty or missing arguments
 * with an error code (usually -40301 for int results and "40301" for String results), and
 * otherwise forward to the matching native call. The three RecognizeCard entry points pass native
 * output through post_process, which parses it with Gson, applies per-field fixes chosen by the
 * recognizer type held in ICCardUtil, rewrites any qualityInspect item through
 * getQualityInspectionBean, and serializes it again. The detect-and-attack methods feed native
 * output straight into getQualityInspectionBean. Because ICCardUtil.getRecognizerType() is read on
 * every call, that state must match the kind of card being processed.
 */
package com.pelrofen.sdk.vpumorecardpicprekv;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelrofen.sdk.nativelib.VpuMoreCardPicPreKV;
import com.pelrofen.sdk.vpumorecardpicprekv.models.QualityInspectionBean;
import com.pelrofen.sdk.vpumorecardpicprekv.models.RecognizeResultData;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CardRecognizerBase extends AppkeyAuthManager {
    private static final String TAG = "ISBaseSDK";


    /**
     * 是否是主线程
     *
     * @return 结果
     */
    public boolean isMainThread() {
        // Compares the process's main looper with the calling thread's looper. Looper.myLooper()
        // returns null on a thread that never prepared a looper, so an ordinary worker thread
        // counts as not main.
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    /**
     * debug logcat
     */
    public void setLogLevel(int logLevel) {
        LogUtils.log(TAG, "setLogLevel() called with: logLevel = [" + logLevel + "]");
        try {
            // Any Exception from the native call is logged and swallowed, so the caller gets no
            // signal that the level was not applied.
            VpuMoreCardPicPreKV.setLogLevel(logLevel);
        } catch (Exception e) {
            LogUtils.log(TAG, e);
        }
    }


    public void releaseRecognizer() {
        LogUtils.log(TAG, "releaseRecognizer() called");
        try {
            // Only UnsatisfiedLinkError is caught here, which is the Error raised when a native
            // method cannot be linked to the loaded library.
            VpuMoreCardPicPreKV.ReleaseMemory();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Every precondition failure returns -40301. The checks run in order (thread, context, appKey,
     * model path), so only the first failing one is logged. When all pass, the result is whatever
     * the inherited InitEngine returns.
     */
    public int initRecognizer(Context context, String appKey, String model_path_mnn_det) {
        LogUtils.log(TAG, "initRecognizer() called with: context = [" + context + "], appKey = [***], model_path_mnn_det = [" + model_path_mnn_det + "]");
        // Initialization must run off the main thread; calling it from the UI thread fails
        // immediately instead of blocking it.
        if (isMainThread()) {
            // Each rejection first switches LogUtils to its e level, then logs the reason.
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "please initialize in child thread");
            return -40301;
        }
        if (context == null) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "context cannot be null, please specify one");
            return -40301;
        }
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "appKey cannot be null, please specify one");
            return -40301;
        }
        if (TextUtils.isEmpty(model_path_mnn_det)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "model_path_mnn_det cannot be null, please specify one");
            return -40301;
        }
        return super.InitEngine(context, appKey, model_path_mnn_det);
    }


    public void SetUseIPV6(boolean useIpv6) {
        // Delegates to the setUseIPV6 method inherited from AppkeyAuthManager.
        setUseIPV6(useIpv6);
    }


    public String CheckCardFace(String face_model_path, String img_path, String image_face_path) {
        LogUtils.log(TAG, "CheckCardFace() called with: face_model_path = [" + face_model_path + "], img_path = [" + img_path + "], image_face_path = [" + image_face_path + "]");
        // No argument checks are made; all three paths go straight to the native face check and
        // its string result is returned unchanged.
        return VpuMoreCardPicPreKV.checkCardFace(face_model_path, img_path, image_face_path);
    }

    public String DetectImageAndAttack(String model_path_mnn_cls, String imgPath) {
        // Returns an empty string, without calling native code, unless the current recognizer type
        // is id_card or bank_card.
        if (ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.id_card && ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.bank_card) {
            return "";
        }
        LogUtils.log(TAG, "DetectImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], imgPath = [" + imgPath + "]");
        // The native configure call is made before each detect call, using the same model path and
        // the fixed argument -4.
        VpuMoreCardPicPreKV.setDetectImageAndRecognize(model_path_mnn_cls, -4);
        // The raw native string is rewritten by getQualityInspectionBean, which adjusts risk types
        // and integrity or style results in the JSON.
        return getQualityInspectionBean(VpuMoreCardPicPreKV.detectImageAndAttack(model_path_mnn_cls, imgPath));
    }

    public String DetectImageAndAttackBmp(String model_path_mnn_cls, Bitmap imgBitmap) {
        if (ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.id_card && ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.bank_card) {
            return "";
        }
        // A null Bitmap returns the string "40301", not the negative int used by the int-returning
        // methods.
        if (imgBitmap == null) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "imgBitmap cannot be null, please specify one");
            return "40301";
        }
        LogUtils.log(TAG, "DetectImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], imgPath = [" + imgBitmap + "]");
        VpuMoreCardPicPreKV.setDetectImageAndRecognize(model_path_mnn_cls, -4);
        return getQualityInspectionBean(VpuMoreCardPicPreKV.detectImageAndAttackBmp(model_path_mnn_cls, imgBitmap));
    }

    public String detectYuvImageAndAttack(String model_path_mnn_cls, byte[] yuvImage, int width, int height) {
        if (ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.id_card && ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.bank_card) {
            return "";
        }
        LogUtils.log(TAG, "detectYuvImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], yuvImage = [" + yuvImage + "], width = [" + width + "], height = [" + height + "]");
        // Unlike the file and Bitmap variants, a failing configure call here is logged and
        // detection still goes ahead.
        try {
            VpuMoreCardPicPreKV.setDetectImageAndRecognize(model_path_mnn_cls, -4);
        } catch (Exception e) {
            LogUtils.log(TAG, e);
        }
        // The yuvImage array, width and height are not validated before they reach native code.
        return getQualityInspectionBean(VpuMoreCardPicPreKV.detectYuvImageAndAttack(model_path_mnn_cls, yuvImage, width, height));
    }


    public String GetVersion() {
        LogUtils.log(TAG, "GetVersion() called");
        // Starts as an empty string, so a thrown Exception yields "" rather than null.
        String version = "";
        try {
            version = VpuMoreCardPicPreKV.GetVersion();
        } catch (Exception e) {
            LogUtils.log(TAG, e);
        }
        return version;
    }

    public int openCatchRaw(int boolopenraw) {
        LogUtils.log(TAG, "openCatchRaw() called with: boolopenraw = [" + boolopenraw + "]");
        // Defaults to -1, so -1 is returned whenever the native call throws an Exception.
        int openCatchRaw = -1;
        try {
            openCatchRaw = VpuMoreCardPicPreKV.OpenCatchRaw(boolopenraw);
        } catch (Exception e) {
            LogUtils.log(TAG, e);
        }
        return openCatchRaw;
    }

    public int trimImage(String path, String out_path, int expansionCrop) {
        // Logs through android.util.Log at error level directly, so this line ignores the level
        // set in LogUtils.
        Log.e("trimImage", "trimImage() called with: path = [" + path + "], out_path = [" + out_path + "], expansionCrop = [" + expansionCrop + "]");
        if (TextUtils.isEmpty(path)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "path cannot be null, please specify one");
            return -40301;
        }
        if (TextUtils.isEmpty(out_path)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "out_path cannot be null, please specify one");
            return -40301;
        }
        // The result is the native return value, and expansionCrop is forwarded as given.
        return VpuMoreCardPicPreKV.trimImageS(path, out_path, expansionCrop);
    }

    public int SetVerification(int i) {
        LogUtils.log(TAG, "SetVerification() called with: verification = [" + i + "]");
        // Defaults to -1, returned if the native call throws an Exception.
        int verification = -1;
        try {
            verification = VpuMoreCardPicPreKV.setVerification(i);
        } catch (Exception e) {
            LogUtils.log(TAG, e);
        }
        return verification;
    }


    public int detectBorder(String path, int[] b) {
        LogUtils.log(TAG, "detectBorder() called with: path = [" + path + "], border = [" + b + "]");
        if (TextUtils.isEmpty(path)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "path cannot be null, please specify one");
            return -40301;
        }
        // The array b is handed to native code as is; the path is only checked for emptiness, not
        // for existence.
        return VpuMoreCardPicPreKV.detectBorder(path, b);
    }


    public int detectBorder(byte[] yuvImage, int width, int height, int[] outBorders, boolean isYuv2) {
        LogUtils.log(TAG, "detectBorder() called with: yuvImage = [" + yuvImage + "], width = [" + width + "], height = [" + height + "], outBorders = [" + outBorders + "]");
        // A null or zero-length frame is rejected with -40301 before either native variant is
        // chosen.
        if (yuvImage == null || yuvImage.length == 0) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "yuvImage cannot be null, please specify one");
            return -40301;
        }
        // isYuv2 selects detectBorderYUV2 when true and detectBorderYUV when false. Both receive
        // the same frame, size and output array.
        return isYuv2 ? VpuMoreCardPicPreKV.detectBorderYUV2(yuvImage, width, height, outBorders) : VpuMoreCardPicPreKV.detectBorderYUV(yuvImage, width, height, outBorders);
    }


    public String RecognizeCard(String picPath, String rootPath, double expand_pix) {
        LogUtils.log(TAG, "RecognizeCard() called with: picPath = [" + picPath + "], rootPath = [" + rootPath + "], expand_pix = [" + expand_pix + "]");
        // Any non-positive expansion, such as 0 or -5, becomes 10 pixels before the native call.
        if (expand_pix <= 0) {
            expand_pix = 10;
        }
        if (TextUtils.isEmpty(picPath)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, picPath, "picPath cannot be null, please specify one");
            return "40301";
        }
        File file = new File(picPath);
        // The file must exist on disk; a path to a missing file returns "40301" without calling
        // native code.
        if (!file.exists()) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, picPath, "picPath not exist,Please specify a normal image path");
            return "40301";
        }

        // The output directory is created when it is missing. The result of mkdirs is not checked,
        // and an empty rootPath is passed to native code unchanged.
        if (!TextUtils.isEmpty(rootPath)) {
            File out_file = new File(rootPath);
            if (!out_file.exists()) {
                out_file.mkdirs();
            }
        }
        // post_process returns null when the native string is empty or cannot be processed, and
        // returns "304" unchanged.
        return post_process(VpuMoreCardPicPreKV.RecognizeCard(picPath, rootPath, expand_pix));
    }

    /**
     * 识别bitmap
     *
     * @param picBitmap  图片
     * @param rootPath   矫正之后的图片路径
     * @param expand_pix 扩边像素，不大于0时使用10
     * @return 识别结果JSON
     */
    public String RecognizeCardBmp(Bitmap picBitmap, String rootPath, double expand_pix) {
        // The default is applied before logging, so the log shows the effective value, for example
        // 10 when -1 was passed.
        if (expand_pix <= 0) {
            expand_pix = 10;
        }
        LogUtils.log(TAG, "RecognizeCard() called with: picPath = [" + picBitmap + "], rootPath = [" + rootPath + "], expand_pix = [" + expand_pix + "]");
        if (picBitmap == null) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "picPath cannot be null, please specify one");
            return "40301";
        }

        if (!TextUtils.isEmpty(rootPath)) {
            File out_file = new File(rootPath);
            if (!out_file.exists()) {
                out_file.mkdirs();
            }
        }
        return post_process(VpuMoreCardPicPreKV.RecognizeCardBmp(picBitmap, rootPath, expand_pix));
    }


    public String RecognizeCardYUV(byte[] yuvData, int width, int height, String rootPath, double expand_pix) {
        LogUtils.log(TAG, "recognizeCardYUV() called with: data = [" + yuvData + "], width = [" + width + "], height = [" + height + "], rootPath = [" + rootPath + "], expand_pix = [" + expand_pix + "]");
        if (yuvData == null || yuvData.length == 0) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "data cannot be null, please specify one");
            return "40301";
        }
        // Uses the same rule as the other entry points through a separate variable: expand_pix 3.5
        // stays 3.5, while 0 becomes 10.
        double tempexpand_pix = 10;
        if (expand_pix > 0) {
            tempexpand_pix = expand_pix;
        }


        if (!TextUtils.isEmpty(rootPath)) {
            File out_file = new File(rootPath);
            if (!out_file.exists()) {
                out_file.mkdirs();
            }
        }
        return post_process(VpuMoreCardPicPreKV.RecognizeCardYUV(yuvData, width, height, rootPath, tempexpand_pix));
    }

    public int SetCustomPath(String custom_path) {
        LogUtils.log(TAG, "SetCustomPath() called with: custom_path = [" + custom_path + "]");
        // The path is not validated, and the native return code is passed back unchanged.
        return VpuMoreCardPicPreKV.setCustomPath(custom_path);
    }

    public int SetFaceModelPath(String face_model_path) {
        LogUtils.log(TAG, "SetFaceModelPath() called with: face_model_path = [" + face_model_path + "]");
        // A path whose file does not exist is replaced by null before the native call.
        // face_model_path must itself be non-null, since the File constructor throws on null.
        if (!new File(face_model_path).exists()) {
            face_model_path = null;
        }
        return VpuMoreCardPicPreKV.setFaceModelPath(face_model_path);
    }

    public int SetRecognizerType(String model_path_bankcard_idcard, ICCardUtil.RecognizerType recognizerType) {
        LogUtils.log(TAG, "SetRecognizerType() called with: model_path_bankcard_idcard = [" + model_path_bankcard_idcard + "], recognizerType = [" + recognizerType + "]");
        // Maps the enum to a native index: id_card 0, bank_card 1, business_license 2,
        // vehicle_license 3, driver_license 4, hongkong_id_card 5, hk_mocao_taiwan_passport 6. Any
        // other value, including null, stays -1.
        int type = -1;
        if (recognizerType == ICCardUtil.RecognizerType.id_card) {
            type = 0;
        } else if (recognizerType == ICCardUtil.RecognizerType.bank_card) {
            type = 1;
        } else if (recognizerType == ICCardUtil.RecognizerType.business_license) {
            type = 2;
        } else if (recognizerType == ICCardUtil.RecognizerType.vehicle_license) {
            type = 3;
        } else if (recognizerType == ICCardUtil.RecognizerType.driver_license) {
            type = 4;
        } else if (recognizerType == ICCardUtil.RecognizerType.hongkong_id_card) {
            type = 5;
        } else if (recognizerType == ICCardUtil.RecognizerType.hk_mocao_taiwan_passport) {
            type = 6;
        }
        // An empty model path returns positive 40301, unlike the negative code returned by
        // initRecognizer.
        if (TextUtils.isEmpty(model_path_bankcard_idcard)) {
            LogUtils.setLoglevel(LogUtils.LogLevel.e);
            LogUtils.log(TAG, "model_path_bankcard_idcard cannot be null, please specify one");
            return 40301;
        }
        ICCardUtil.DescriptionType descriptionType = ICCardUtil.getDescriptionType();
        // Passes the numeric index, the type's name from getCardTypeMap (null if the type is not
        // in the map), and the description language index. For bank_card under description_zh, the
        // arguments are 1, "bank_card" and 0.
        return VpuMoreCardPicPreKV.setRecognizerType(model_path_bankcard_idcard, type, getCardTypeMap().get(recognizerType), setDescriptionType(descriptionType));
    }

    /**
     * Maps description_zh to 0 and description_en to 1; any other value, including null, gives -1.
     */
    private int setDescriptionType(ICCardUtil.DescriptionType des) {
        int desType = -1;
        if (des == ICCardUtil.DescriptionType.description_zh) {
            desType = 0;
        } else if (des == ICCardUtil.DescriptionType.description_en) {
            desType = 1;
        }
        return desType;
    }

    /**
     * Builds a new map on each call whose values are the enum constant names spelled as strings.
     */
    private HashMap<ICCardUtil.RecognizerType, String> getCardTypeMap() {
        HashMap<ICCardUtil.RecognizerType, String> hashMap = new HashMap<>();
        hashMap.put(ICCardUtil.RecognizerType.id_card, "id_card");
        hashMap.put(ICCardUtil.RecognizerType.bank_card, "bank_card");
        hashMap.put(ICCardUtil.RecognizerType.business_license, "business_license");
        hashMap.put(ICCardUtil.RecognizerType.vehicle_license, "vehicle_license");
        hashMap.put(ICCardUtil.RecognizerType.driver_license, "driver_license");
        hashMap.put(ICCardUtil.RecognizerType.hongkong_id_card, "hongkong_id_card");
        hashMap.put(ICCardUtil.RecognizerType.hk_mocao_taiwan_passport, "hk_mocao_taiwan_passport");
        return hashMap;
    }


    /**
     * 对返回值处理
     *
     * @param mixJsonString 识别库返回的JSONString
     */
    public String post_process(String mixJsonString) {
        // Empty or null input returns null, not an error code.
        if (TextUtils.isEmpty(mixJsonString)) {
            return null;
        }
        // The literal "304" is returned as is, without parsing.
        if ("304".equals(mixJsonString)) {
            return mixJsonString;
        }
        String resultData = null;
        try {
            Gson gson = new Gson();
            RecognizeResultData recognizeResultData = gson.fromJson(mixJsonString, RecognizeResultData.class);
            // Each item is a key and value pair from the native JSON. Items with empty values are
            // skipped entirely: they get no cleanup and are not counted.
            List<RecognizeResultData.ItemListBean> item_list = recognizeResultData.getItem_list();
            int isValueNoEmptyNum = 0;
            if (item_list != null) {
                for (RecognizeResultData.ItemListBean itemListBean : item_list) {
                    String key = itemListBean.getKey();
                    String value = itemListBean.getValue();
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    // Field cleanup is chosen by the type stored in ICCardUtil, not by the type
                    // field of the parsed JSON. No type handler has a case for qualityInspect, so
                    // that item reaches the quality step below unchanged.
                    switch (ICCardUtil.getRecognizerType()) {
                        case id_card:
                            post_process_id_card(itemListBean, key, value);
                            break;
                        case bank_card:
                            post_process_bank_card(itemListBean, key, value);
                            break;
                        case business_license:
                            post_process_business_license(itemListBean, key, value);
                            break;
                        case vehicle_license:
                            post_process_vehicle_license(itemListBean, key, value);
                            break;
                        case driver_license:
                            post_process_driver_license(itemListBean, key, value);
                            break;
                        case hongkong_id_card:
                            post_process_hongkong_id_card(itemListBean, key, value);
                            break;
                        case hk_mocao_taiwan_passport:
                            post_process_hk_mocao_taiwan_passport(itemListBean, key, value);
                            break;
                        default:
                    }

                    // The quality item is replaced with the rewritten JSON. For recognizer types
                    // other than id_card and bank_card, getQualityInspectionBean returns "", so
                    // the value becomes empty.
                    if ("qualityInspect".equals(key)) {
                        String qualityInspectionBean = getQualityInspectionBean(value);
                        itemListBean.setValue(qualityInspectionBean);
                        // 质检项不计入非空字段数
                        continue;
                    }
                    // Counts the remaining non-empty fields. For example, a result whose only
                    // non-empty items are name and qualityInspect counts 1.
                    isValueNoEmptyNum++;


                }
                LogUtils.log("isValueNoEmptyNum", isValueNoEmptyNum);
                // One or zero usable fields means the card was not really recognized, so both type
                // and type_description are overwritten with "other".
                if (isValueNoEmptyNum <= 1) {
                    LogUtils.log("getType", recognizeResultData.getType());
                    recognizeResultData.setType("other");
                    recognizeResultData.setType_description("other");
                }
            } else {
                // A result without an item list is also labelled "other".
                recognizeResultData.setType("other");
                recognizeResultData.setType_description("other");
            }
            // Re-serializing with the same Gson instance keeps any cleaned field values. If
            // parsing or cleanup throws, resultData stays null and null is returned.
            resultData = gson.toJson(recognizeResultData);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
        return resultData;
    }

    private void post_process_hk_mocao_taiwan_passport(RecognizeResultData.ItemListBean itemListBean, String key, String value) {
        // Every key, whether listed or not, leaves the item unchanged.
        switch (key) {
            case "name":
                break;
            case "name_pinyin":
                break;
            case "gender":
                break;
            case "card_number":
                break;
            case "birth_date":
                break;
            case "id_card_number":
                break;
            case "contact_valid_period_for_hong_kong":
                break;
            case "class_for_hong_kong":
                break;
            case "remarks_for_hong_kong":
                break;
            case "remarks_for_macao":
                break;
            case "class_for_macao":
                break;
            case "contact_valid_period_for_macao":
                break;
            case "MRZ_code":
                break;
            case "birth_place":
                break;
            case "card_valid_period":
                break;
            case "issue_agency":
                break;
            case "issue_date":
                break;
            case "issue_place":
                break;
            default:
                break;
        }
    }

    private void post_process_hongkong_id_card(RecognizeResultData.ItemListBean itemListBean, String key, String value) {
        // OCR slips in the English name are mapped back to letters (0 to O, 1 to I, < to K), and
        // the text is split at commas. For "CHAN,tai man" the surname part stays "CHAN", ", " is
        // appended, and extracted turns "tai man" into "Tai Man", giving "CHAN, Tai Man". Only the
        // first two comma parts are used.
        if ("english_name".equals(key)) {
            value = value.replace("0", "O").replace("1", "I").replace("<", "K");
            StringBuffer buffer = new StringBuffer();
            String[] split = value.split(",");
            if (split.length > 1) {
                if (!TextUtils.isEmpty(split[0])) {
                    buffer.append(split[0].replace(split[0].substring(0, 1), split[0].substring(0, 1).toUpperCase()));
                    buffer.append(", ");
                }
                buffer.append(extracted(split[1]));

            } else {
                // With no comma, the whole value is kept and its first character is uppercased
                // through String.replace.
                buffer.append(value.replace(value.substring(0, 1), value.substring(0, 1).toUpperCase()));
            }
            itemListBean.setValue(buffer.toString().trim());
        } else if ("id_number".equals(key)) {
            // Adds a closing parenthesis when one is missing and removes all spaces, so
            // "A123456(7" becomes "A123456(7)".
            if (!value.endsWith(")")) {
                itemListBean.setValue((value + ")").replace(" ", "").trim());
            }
        } else if ("sex".equals(key)) {
            // Values reaching this handler from post_process are never empty, because post_process
            // skips empty values.
            if (TextUtils.isEmpty(value)) {
                itemListBean.setValue("男M");
                return;
            }
            if ("女F".equals(value) || "男M".equals(value)) {
                // 已是标准值，不做处理
            } else if (value.startsWith("女") || value.contains("女") || value.contains("F") || value.contains("f")) {
                value = "女F";
                itemListBean.setValue(value);
            } else {
                value = "男M";
                itemListBean.setValue(value);
            }
        } else if ("name".equals(key)) {
            itemListBean.setValue(value.replaceAll("[^\\u4e00-\\u9fa5]+", "").replace(" ", ""));
        } else if ("name_code".equals(key)) {
            // Removes spaces and then regroups the digits in blocks of four, so "1234 56 78"
            // becomes "1234 5678".
            itemListBean.setValue(value.replace(" ", "").replaceAll("(.{4})", "$1 ").trim());
        } else if ("symbols".equals(key)) {// 0改O，1改I，2改Z，<改K
            value = value.replace("0", "O").replace("1", "I").replace("2", "Z").replace("<", "K").trim();
            itemListBean.setValue(value);
        } else if ("birth".equals(key)) {
            // Letters misread for digits are mapped back, then every character other than a digit
            // or hyphen is removed. "199O-0I-Z3" becomes "1990-01-23".
            value = value.replace("O", "0").replace("I", "1").replace("Z", "2").trim();
            itemListBean.setValue(regex(value, "[^\\d-]").trim());
        } else if ("first_issue_date".equals(key)) {
            /**
             * 如果结果不以“)”结尾，则在最后添加右括号；如果不以“(”开头，则在最前面添加左括号
             */
            value = value.replace("O", "0").replace("I", "1");
            // Wraps the date in parentheses on whichever side is missing, then removes spaces.
            // "O1-O1-99" becomes "(01-01-99)".
            if (!value.endsWith(")")) {
                value = value + ")";
            }
            if (!value.startsWith("(")) {
                value = "(" + value;
            }
            itemListBean.setValue(value.replace(" ", "").trim());
        }

    }

    private void post_process_driver_license(RecognizeResultData.ItemListBean itemListBean, String key, String value) {

        // Only validate_date, birthday and issue_date are changed, each passed through dateFormat;
        // every other key leaves the item unchanged.
        switch (key) {
            case "current_time":

                break;
            case "driver_license_seal":

                break;
            case "file_number":

                break;
            case "generation_time":

                break;
            case "nationality":

                break;
            case "number":

                break;
            case "number_second":

                break;
            case "remarks":

                break;
            case "sex":

                break;
            case "state":

                break;
            case "validate_date":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "valid_period_from":

                break;
            case "address":

                break;
            case "birthday":

                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "cumulative_score":

                break;
            case "drive_type":

                break;
            case "issue_date":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "name":

                break;
            case "name_second":

                break;
            case "typeStr":

                break;
        }
    }

    private void post_process_vehicle_license(RecognizeResultData.ItemListBean itemListBean, String key, String value) {
        // Only issue_date and register_date are changed, through dateFormat; every other key is
        // left as recognized.
        switch (key) {
            case "address":

                break;
            case "code":

                break;
            case "curing_quality":

                break;
            case "engine_no":

                break;
            case "file_number":

                break;
            case "issue_date":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "load_quality":

                break;
            case "model":

                break;
            case "owner":

                break;
            case "person_number":

                break;
            case "plate_no":

                break;
            case "plate_no_second":

                break;
            case "register_date":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "remarks":

                break;
            case "size":

                break;
            case "test_record":

                break;
            case "test_valid":

                break;
            case "total_quality":

                break;
            case "tow_quality":

                break;
            case "use_character":

                break;
            case "vehicle_license_seal":

                break;
            case "vehicle_type":

                break;
            case "vin":

                break;
        }
    }

    private void post_process_business_license(RecognizeResultData.ItemListBean itemListBean, String key, String value) {

        switch (key) {
            case "BizLicenseRegistrationCode"://注册号
                break;
            case "BizLicenseCreditCode"://统一社会信用代码
                // Keeps ASCII letters and digits, then uppercases the result. "9144-0300 ma5"
                // becomes "91440300MA5".
                itemListBean.setValue(numbersAndLetter(value).trim().toUpperCase());
                break;
            case "BizLicenseSerialNumber"://登记证号
                itemListBean.setValue(numbers(value).trim());
                break;
            case "BizLicenseCompanyName":

                break;
            case "BizLicenseRegCapital"://注册资本

                break;
            case "BizLicenseCompanyType"://公司类型
                break;
            case "BizLicenseStartTime"://成立时间
                // The three date-like fields (start time, operating period and registration date)
                // go through dateFormat; the other keys are left unchanged.
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "BizLicenseOwnerName"://投资人|负责人
                break;

            case "BizLicenseOperatingPeriod"://营业期限
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "BizLicenseAddress"://地址
                break;
            case "BizLicenseRegistrationDate"://登记日期
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "BizLicenseScope"://经营范围
                break;
            case "BizLicenseIsCopy"://是否复印件
                break;
            case "BizLicenseIsElectronic"://是否电子版
                break;
        }

    }

    private void post_process_bank_card(RecognizeResultData.ItemListBean itemListBean, String key, String value) {
        switch (key) {
            case "number":
                itemListBean.setValue(numbers(value).trim());
                break;
            case "expire":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "holder":

                break;
            case "card_type":

                break;
            case "bank_name":

                break;
            case "bank_id":

                break;
        }

    }

    private void post_process_id_card(RecognizeResultData.ItemListBean itemListBean, String key, String value) {

        switch (key) {
            case "id_number":
                // Cleans the ID number and both date fields, and replaces every ASCII hyphen in
                // the name with the character 一. Other keys are unchanged.
                itemListBean.setValue(numbers(value).trim());
                break;
            case "birth":
                itemListBean.setValue(dateFormat(value).trim());
                break;
            case "name":
                itemListBean.setValue(value.replace("-", "一"));
                break;
            case "validate_date":
                itemListBean.setValue(dateFormat(value).trim());
                break;
        }
    }

    private static String numbers(String str) {
        // Empty or null input gives "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Uppercasing first means a lowercase x ends up as X. The letter-to-digit mapping runs
        // before matching, so "4401O6I99Zx" becomes "4401061992X".
        str = str.toUpperCase().replace("O", "0").replace("I", "1").replace("Z", "2");
        // Digit runs, whitespace runs and X are kept in order, and everything else is dropped.
        // Whitespace survives here, so callers trim only the ends.
        Pattern pattern = Pattern.compile("\\d+|\\s+|x|X");
        Matcher matcher = pattern.matcher(str);
        String group;
        while (matcher.find()) {//查找匹配
            group = matcher.group(0);
            sb.append(group);
        }
        return sb.toString();

    }

    private static String numbersAndLetter(String str) {
        LogUtils.log(TAG, "numbersAndLetter() called with: str = [" + str + "]");
        StringBuffer sb = new StringBuffer();
        // Each match is either a digit run or a single ASCII letter or digit, so together they
        // keep exactly the ASCII alphanumerics. There is no null guard; the caller passes only
        // non-empty values.
        Pattern pattern = Pattern.compile("\\d+|[0-9A-Za-z]");
        Matcher matcher = pattern.matcher(str);
        String group;
        while (matcher.find()) {//查找匹配
            group = matcher.group(0);
            sb.append(group);
        }
        LogUtils.log(TAG, sb.toString());
        return sb.toString();
    }

    private static String regex(String str, String regex) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {//查找匹配
            // Each match is replaced with nothing, and appendTail copies the text after the last
            // match, so the result is the input with every match of regex removed.
            matcher.appendReplacement(sb, "");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String dateFormat(String str) {
        StringBuffer sb = new StringBuffer();
        str = str.replace("O", "0").replace("I", "1").replace("Z", "2");
        // The input must be non-null; callers in this class only pass the non-empty values let
        // through by post_process.
        Pattern pattern = Pattern.compile("\\d+|年|月|日|长|期|至|不约定期限|-|\\.|\\/");
        Matcher matcher = pattern.matcher(str);
        String group;
        while (matcher.find()) {//查找匹配
            group = matcher.group(0);
            sb.append(group);
        }
        return sb.toString();
    }

    private static String extracted(String t) {
        // Splits on single spaces, skips empty pieces, uppercases each piece's first character,
        // and joins the pieces with one space. "tai  man" becomes "Tai Man".
        String[] nameSplit = t.split(" ");
        String name;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < nameSplit.length; i++) {
            name = nameSplit[i].trim();
            if (!TextUtils.isEmpty(name)) {
                result.append(name.replace(nameSplit[i].substring(0, 1), name.substring(0, 1).toUpperCase()));
                result.append(" ");
            }
        }
        return result.toString().trim();
    }

    private String getQualityInspectionBean(String qualityInspect) {
        // Other recognizer types get "" without parsing, so post_process blanks their
        // qualityInspect values.
        if (ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.id_card && ICCardUtil.getRecognizerType() != ICCardUtil.RecognizerType.bank_card) {
            return "";
        }
        LogUtils.log(TAG, "getQualityInspectionBean() called with: qualityInspection = [" + qualityInspect + "]");
        if (TextUtils.isEmpty(qualityInspect)) {
            return null;
        }
        // The literal "304" triggers ICCardUtil.checkAuthorization304() and is returned unchanged.
        if ("304".equals(qualityInspect)) {
            ICCardUtil.checkAuthorization304();
            return qualityInspect;
        }
        try {
            Gson gson = new Gson();
            QualityInspectionBean bean = gson.fromJson(qualityInspect, QualityInspectionBean.class);
            // A missing detect_risk, risk_details or risk_type raises an exception here or below.
            // The catch at the end then returns the input string unchanged.
            QualityInspectionBean.DetectRiskBean detect_risk = bean.getDetect_risk();
            QualityInspectionBean.DetectRiskBean.RiskDetailsBean risk_details = detect_risk.getRisk_details();
            List<String> risk_type = detect_risk.getRisk_type();
            // For bank cards, an un-integrity risk is always dropped, and the integrity result is
            // set to "True/是" when that entry exists.
            if (ICCardUtil.getRecognizerType() == ICCardUtil.RecognizerType.bank_card) {
                if (risk_type.contains("un-integrity")) {
                    risk_type.remove("un-integrity");
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.IntegrityBean integrity = risk_details.getIntegrity();
                    if (integrity != null) {
                        integrity.setResult("True/是");
                    }
                }
            }

            String crop_image_style = bean.getCrop_image_style();
            LogUtils.log(TAG, crop_image_style);
            if (!TextUtils.isEmpty(crop_image_style)) {
                // The image style 翻拍 or 黑白复印件 is copied into the style result and adds
                // screen_remark or photocopy to the risk types. This only happens when the style
                // entry exists, and the add does not check whether the tag is already present.
                if ("翻拍".equals(crop_image_style.trim()) || "黑白复印件".equals(crop_image_style.trim())) {
                    QualityInspectionBean.DetectRiskBean.RiskDetailsBean.StyleBean style = risk_details.getStyle();
                    if (style != null) {
                        LogUtils.log(TAG, style.getResult());
                        style.setResult(crop_image_style.trim());
                        if ("翻拍".equals(crop_image_style.trim())) {
                            risk_type.add("screen_remark");
                        } else if ("黑白复印件".equals(crop_image_style.trim())) {
                            risk_type.add("photocopy");
                        }
                    }
                }
            }

            String crop_image_integrity = bean.getCrop_image_integrity();
            LogUtils.log(TAG, crop_image_integrity);
            if (!TextUtils.isEmpty(crop_image_integrity)) {
                // The integrity text drives the risk list. The intact wording removes un-integrity
                // and sets "True/是". The occlusion or missing-edge wording adds un-integrity and
                // sets "False/否", but only if it is not already listed.
                if ("图像质量完好".equals(crop_image_integrity.trim())) {
                    //完好的图片，类别中有不完好的话给抹掉
                    if (risk_type.contains("un-integrity")) {
                        risk_type.remove("un-integrity");
                        QualityInspectionBean.DetectRiskBean.RiskDetailsBean.IntegrityBean integrity = risk_details.getIntegrity();
                        if (integrity != null) {
                            integrity.setResult("True/是");
                        }
                    }
                } else if ("图像有遮挡".equals(crop_image_integrity.trim()) || "图像存在缺边或少角".equals(crop_image_integrity.trim())) {
                    if (!risk_type.contains("un-integrity")) {
                        risk_type.add("un-integrity");
                        QualityInspectionBean.DetectRiskBean.RiskDetailsBean.IntegrityBean integrity = risk_details.getIntegrity();
                        if (integrity != null) {
                            integrity.setResult("False/否");
                        }
                    }
                } else {
                    // Any other non-empty integrity wording is cleared to "" in the output.
                    bean.setCrop_image_integrity("");
                }
            }
            // The adjusted bean is serialized again, so changes to risk_type and the integrity or
            // style results appear in the returned JSON.
            String result = gson.toJson(bean);
            return result;
        } catch (Exception e) {
            // 解析失败时返回原始字符串
        }
        return qualityInspect;
    }
}
