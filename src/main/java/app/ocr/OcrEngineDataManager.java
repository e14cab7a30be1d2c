/*
 * Fetches a zipped OCR engine data set from a fixed asset path and reports whether that data is
 * present on the device. downloadEngineData passes the download Call, together with the zip
 * folder, zip name and output directory, to zipExtractor.request and returns its
 * Observable<Boolean>. isEngineDataAvailable answers true from the static engineDataReady flag;
 * otherwise it checks for the ocrfiles/ directory under the app's files directory.
 */
package app.ocr;

import android.content.Context;

import app.cache.WebRequestService;
import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

public class OcrEngineDataManager {

    private String zipPath = "telletro/tessdata/zip";
    private String zipName = "idcardocr.zip";
    private String ocrDirectory = "ocrfiles/";
    private String assetPath = "/m63/assets/telletro/idcardocr.zip";
    private Context context;
    private WebRequestService zipExtractor;
    private EngineDownloadService downloadService;
    private static boolean engineDataReady;

    public OcrEngineDataManager(Context context, WebRequestService zipExtractor, EngineDownloadService downloadService) {
        this.context = context;
        this.zipExtractor = zipExtractor;
        this.downloadService = downloadService;
    }

    public Observable<Boolean> downloadEngineData() {
        Call<ResponseBody> call = downloadService.downloadFile(assetPath);
        return zipExtractor.request(context, call,zipPath,zipName,ocrDirectory);
    }

    public boolean isEngineDataAvailable() {
        if (engineDataReady) {
            return true;
        }
        //Check whether the OCR engine data directory exists in the files directory
        try {
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                Logger2.warn("Application files directory is not available.");
                return false;
            }
            // Only existence is checked, so an empty or partly extracted directory still counts as
            // available.
            File ocrDirectoryFile = new File(filesDir, ocrDirectory);
            return ocrDirectoryFile.exists();
        } catch (Exception e) {
            Logger2.error("Failed to check if engine data is available locally", e);
            return false;
        }
    }
}
