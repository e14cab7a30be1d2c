package com.pelrofen.sdk.vpumorecardpicprekv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrofen.sdk.vpumorecardpicprekv.AppkeyAuthManager;
import com.pelrofen.sdk.vpumorecardpicprekv.CardRecognizerBase;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The static entry point of the card recognizer: it keeps the card type to recognise and the
 * folder of the engine's model files, and hands every call to one {@link CardRecognizerBase},
 * which checks the app key's authorization before the engine may run.
 */
public final class ICCardUtil {

    /** The kinds of card the engine recognises; each has its own model file. */
    public enum RecognizerType {
        id_card,
        bank_card,
        business_license,
        vehicle_license,
        driver_license,
        hongkong_id_card,
        hk_mocao_taiwan_passport
    }

    /** The language of the field names in a result. */
    public enum DescriptionType {
        description_zh,
        description_en
    }

    /** Returned by the recognizer when nothing was recognised. */
    public static final int NO_RESULT = -1;

    private static final String DETECT_MODEL = "kv_mnn_det.data";
    private static final String ATTACK_MODEL = "kv_mnn_cls.data";

    private static final CardRecognizerBase RECOGNIZER = new CardRecognizerBase() {
    };
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private static volatile RecognizerType recognizerType = RecognizerType.id_card;
    private static volatile DescriptionType descriptionType = DescriptionType.description_en;
    private static volatile String modelPath = "";

    private ICCardUtil() {
    }

    /**
     * Authorizes the app key and starts the engine with the border detection model. Runs off the
     * main thread; 0 means success, any other value is an error code (see commentMsgRecg).
     */
    public static int initICCardRecognizer(Context context, String appKey) {
        if (TextUtils.isEmpty(modelPath) && context != null) {
            modelPath = context.getFilesDir().getAbsolutePath();
        }
        return RECOGNIZER.initRecognizer(context, appKey, modelFile(DETECT_MODEL));
    }

    public static void releaseICCardRecognizer() {
        RECOGNIZER.releaseRecognizer();
    }

    public static RecognizerType getRecognizerType() {
        return recognizerType;
    }

    /** Chooses the card type that results are read as. */
    public static void setRecognizerType(RecognizerType type) {
        if (type != null) {
            recognizerType = type;
        }
    }

    /** Chooses the card type and loads its model into the engine. */
    public static int initRecognizerType(RecognizerType type) {
        setRecognizerType(type);
        return RECOGNIZER.SetRecognizerType(modelFile("kv_" + recognizerType.name() + ".data"), recognizerType);
    }

    public static DescriptionType getDescriptionType() {
        return descriptionType;
    }

    /** The folder that holds the model files; the current card type's model is loaded from it. */
    public static void setModelPath(String path) {
        modelPath = path == null ? "" : path;
        initRecognizerType(recognizerType);
    }

    public static String getSDKVersion() {
        return RECOGNIZER.GetVersion();
    }

    public static int setVerification(int value) {
        return RECOGNIZER.SetVerification(value);
    }

    /** The corners of the card found in a YUV frame (x, y pairs), or null when there is none. */
    public static int[] detectBorder(byte[] yuvImage, int width, int height) {
        int[] borders = new int[8];
        if (RECOGNIZER.detectBorder(yuvImage, width, height, borders, false) < 0) {
            return null;
        }
        for (int coordinate : borders) {
            if (coordinate != 0) {
                return borders;
            }
        }
        return null;
    }

    public static String recognizeCardYUV(byte[] yuvImage, int width, int height, String rootPath) {
        return recognizeCardYUV(yuvImage, width, height, rootPath, 0);
    }

    /** The result JSON of a YUV frame, an error code as text, or null when nothing was read. */
    public static String recognizeCardYUV(byte[] yuvImage, int width, int height, String rootPath, double expandPix) {
        return RECOGNIZER.RecognizeCardYUV(yuvImage, width, height, rootPath, expandPix);
    }

    /** Recognises the picture in a file on a worker thread and reports to the listener. */
    public static void recognizeCard(final String filePath, final String rootPath, final IRecogStatusListener listener) {
        WORKER.execute(() -> deliver(RECOGNIZER.RecognizeCard(filePath, rootPath, 0), listener));
    }

    /**
     * Recognises a bitmap on a worker thread and reports to the listener. With checkAttack the
     * picture's quality and attack inspection runs first, and a picture it yields no report for is
     * not recognised.
     */
    public static void recognizeCardBmp(final Bitmap bitmap, final String rootPath, final IRecogStatusListener listener,
                                        final boolean checkAttack) {
        WORKER.execute(() -> {
            if (checkAttack) {
                String inspection = RECOGNIZER.DetectImageAndAttackBmp(modelFile(ATTACK_MODEL), bitmap);
                if (TextUtils.isEmpty(inspection) || TextUtils.isDigitsOnly(inspection)) {
                    deliver(inspection, listener);
                    return;
                }
            }
            deliver(RECOGNIZER.RecognizeCardBmp(bitmap, rootPath, 0), listener);
        });
    }

    /** The quality and attack inspection of a YUV frame, as JSON. */
    public static String detectYuvImageAndAttackStr(Context context, byte[] yuvImage, int width, int height) {
        return RECOGNIZER.detectYuvImageAndAttack(modelFile(ATTACK_MODEL), yuvImage, width, height);
    }

    /** Code 304: the app key's authorization has lapsed; the next initialisation renews it. */
    public static void checkAuthorization304() {
        AppkeyAuthManager.authorizationDes304 = true;
    }

    /** What a recognizer result code means. */
    public static String commentMsgRecg(int code) {
        switch (code) {
            case 0:
                return "Success";
            case NO_RESULT:
                return "No card was recognised";
            case 201:
                return "The app signature does not match the app key";
            case 203:
                return "The app key could not be authorized";
            case 304:
                return "The app key's authorization has expired";
            case 40301:
            case -40301:
                return "Invalid argument, or called on the main thread";
            default:
                return "Recognition engine error " + code;
        }
    }

    private static String modelFile(String name) {
        return new File(modelPath, name).getAbsolutePath();
    }

    private static void deliver(String result, IRecogStatusListener listener) {
        if (TextUtils.isEmpty(result)) {
            listener.onRecognizeError(NO_RESULT);
        } else if (TextUtils.isDigitsOnly(result)) {
            int code = Integer.parseInt(result);
            if (code == 304) {
                checkAuthorization304();
            }
            listener.onRecognizeError(code);
        } else {
            listener.onRecognizeSuccess(result);
        }
    }
}
