package com.pelrofen.sdk.nativelib;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the card scan engine's native binding (its native library is absent): the engine
 * is never authorised (InitEngine answers the not-authorised code 203), recognises nothing (empty
 * results) and finds no border (-1); setters accept their values.
 */
public final class VpuMoreCardPicPreKV {

    private static final int NOT_AUTHORISED = 203;
    private static final int FAILED = -1;

    private VpuMoreCardPicPreKV() {
    }

    public static int InitEngine(Context context, String appKey, String deviceId, String modelPath, String secondKey) {
        return NOT_AUTHORISED;
    }

    public static String GenerateSignature(Context context, String deviceId, String appKey) {
        return "";
    }

    public static void setLogLevel(int logLevel) {
    }

    public static void ReleaseMemory() {
    }

    public static String GetVersion() {
        return "";
    }

    public static int OpenCatchRaw(int open) {
        return FAILED;
    }

    public static int setVerification(int verification) {
        return FAILED;
    }

    public static int setCustomPath(String path) {
        return 0;
    }

    public static int setFaceModelPath(String path) {
        return 0;
    }

    public static int setRecognizerType(String modelPath, int type, String cardType, int descriptionType) {
        return 0;
    }

    public static void setDetectImageAndRecognize(String modelPath, int mode) {
    }

    public static String checkCardFace(String modelPath, String imagePath, String faceImagePath) {
        return "";
    }

    public static String detectImageAndAttack(String modelPath, String imagePath) {
        return "";
    }

    public static String detectImageAndAttackBmp(String modelPath, Bitmap image) {
        return "";
    }

    public static String detectYuvImageAndAttack(String modelPath, byte[] yuv, int width, int height) {
        return "";
    }

    public static int trimImageS(String path, String outPath, int expansionCrop) {
        return FAILED;
    }

    public static int detectBorder(String path, int[] borders) {
        return FAILED;
    }

    public static int detectBorderYUV(byte[] yuv, int width, int height, int[] borders) {
        return FAILED;
    }

    public static int detectBorderYUV2(byte[] yuv, int width, int height, int[] borders) {
        return FAILED;
    }

    public static String RecognizeCard(String picPath, String rootPath, double expandPix) {
        return "";
    }

    public static String RecognizeCardBmp(Bitmap picture, String rootPath, double expandPix) {
        return "";
    }

    public static String RecognizeCardYUV(byte[] yuv, int width, int height, String rootPath, double expandPix) {
        return "";
    }
}
