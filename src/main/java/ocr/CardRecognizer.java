/*
 * Drives an OCR card engine. The constructor stores the context and callback in static fields,
 * points the engine at a recognizer type for the card, creates the temp directory and starts
 * background initialisation through OcrInitTask. recognize() then passes an image to the engine
 * with a RecognizeResultHandler, or reports the stored init error if the engine is not ready. The
 * static fields are shared with OcrInitTask and RecognizeResultHandler, so a new instance replaces
 * the callback and paths for every earlier one. The delete helpers clear image and cache files
 * after a recognition.
 */
package ocr;

import android.content.Context;

import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.telletro.card.CardType;
import com.telletro.utils.Logger;

import java.io.File;
import java.util.HashMap;

public final class CardRecognizer {

    public static String modelPath = "";
    public static String tmpPath = "";
    public static Context appContext;
    public String cardImagePath = null;
    public static int initErrorCode;
    public static boolean initialized = false;
    public static RecognizeCallback callback;
    public static HashMap recognizerTypes = new HashMap();

    /**
     * The order matters: modelPath must be set before initRecognizers, which hands it to the
     * engine, and tmpPath must be set before prepareDirs builds paths from it.
     */
    public CardRecognizer(Context appContext, RecognizeCallback callback, CardType cardType) {
            Logger.debug(CardRecognizer.class, "init OCR TASK");
            this.appContext = appContext;
            this.callback = callback;
            // For a files dir of /data/app/files this gives /data/app/files/ocrfiles and a tmpPath
            // of /data/app/files/ocrfiles/.tmp/.
            modelPath = appContext.getFilesDir().getAbsolutePath() + "/ocrfiles";
            tmpPath = modelPath + "/.tmp/";
            initRecognizers(cardType);
            prepareDirs();
            startInit();
    }

    /**
     * The table is rebuilt on each call. The three Hong Kong card types share one recognizer type,
     * and a card type absent from the table yields null from get.
     */
    public static void initRecognizers(CardType cardType) {
        if (recognizerTypes == null) {
            recognizerTypes = new HashMap();
        } else {
            recognizerTypes.clear();
        }
        recognizerTypes.put(CardType.HKID2003.toString(), ICCardUtil.RecognizerType.hongkong_id_card);
        recognizerTypes.put(CardType.HKID2003FV.toString(), ICCardUtil.RecognizerType.hongkong_id_card);
        recognizerTypes.put(CardType.HKID2018.toString(), ICCardUtil.RecognizerType.hongkong_id_card);
        recognizerTypes.put(CardType.CNID.toString(), ICCardUtil.RecognizerType.id_card);
        recognizerTypes.put(CardType.EEP.toString(), ICCardUtil.RecognizerType.hk_mocao_taiwan_passport);
        // The same recognizer type is passed to both the init and the set call before the model
        // path is given.
        ICCardUtil.initRecognizerType((ICCardUtil.RecognizerType) recognizerTypes.get(cardType.toString()));
        ICCardUtil.setRecognizerType((ICCardUtil.RecognizerType) recognizerTypes.get(cardType.toString()));
        ICCardUtil.setModelPath(modelPath);
    }

    /**
     * Directories are descended, but only plain files are deleted, so the directory tree itself
     * remains.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File childFile : file.listFiles()) {
                deleteRecursively(childFile);
            }
        } else {
            String path = file.getPath();
            Logger.debug(CardRecognizer.class, " file: " + path + " deleted");
            file.delete();
        }
    }
    /**
     * Any exception, including one from a missing external cache dir, is logged rather than
     * thrown.
     */
    public static void deleteCacheFiles(CardRecognizer cardRecognizer) {
        try {
            deleteRecursively(appContext.getExternalCacheDir());
        } catch (Exception e) {
            Logger.debug("deletePicFile", e.getMessage());
        }
    }
    public static void deleteImageFiles(CardRecognizer cardRecognizer, String path) {
        try {
            File file = new File(path);
            if (file.isFile() || file.exists()) {
                file.delete();
            }
            File tmpFile;
            // Also removes a fixed cropImagePath.jpg in the app files dir, but only once a context
            // has been stored.
            if (appContext != null && (tmpFile = new File(appContext.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "cropImagePath" + ".jpg")).exists()) {
                tmpFile.delete();
            }
        } catch (Exception e) {
            Logger.debug("deletePicFile", e.getMessage());
        }
    }
    /**
     * The engine is initialised off the main thread, so recognize() may run before initialized
     * turns true.
     */
    public static void startInit(){
        (new OcrInitTask()).execute(new Void[0]);
    }

    /**
     * cardImagePath defaults to tmpPath plus card.jpg, for example .../ocrfiles/.tmp/card.jpg,
     * unless it was already set.
     */
    public final void prepareDirs(){
        if (cardImagePath == null) {
            cardImagePath = tmpPath + "card.jpg";
        }
        File file = new File(tmpPath);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
    }


    /**
     * When initialised, the engine writes into the external cache dir and reports through a new
     * handler that carries this file path and card type.
     */
    public final void recognize(String filePath, CardType cardType){
        Logger.debug(CardRecognizer.class, "filePath:::" + filePath);
        if (initialized) {
            String cachePath = appContext.getExternalCacheDir().getAbsolutePath();
            ICCardUtil.recognizeCard(filePath, cachePath, new RecognizeResultHandler(this, filePath, cardType));
        } else {
            // If init is still running, or ended in an exception, initErrorCode still holds its
            // default of 0 or an earlier value, and that is what the callback receives.
            int error = initErrorCode;
            Logger.debug(CardRecognizer.class, "Init OCR engine failed and skip OCR recognition - error code: " + error);
            callback.onRecognizeError(initErrorCode);
        }
    }
}
