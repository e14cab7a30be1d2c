/*
 * Downloads an OTA zip from a Retrofit call and unpacks it under the app's files directory,
 * reporting progress through an event bus and perf records. request fetches the response body,
 * saveResponseToFile streams it to filesDir/downloadPath/fileName, and extractZip unpacks that
 * file into filesDir/internalPath, deleting the zip when extraction succeeds. Both steps run
 * inside Observable.fromCallable, and these calls apply no scheduler, so the blocking I/O runs
 * where the subscriber chooses. Status codes are posted as BusEvents: 300 after the file is
 * written, 302 from the outer save handler, 301 after a successful extraction and 303 for
 * extraction errors.
 */
package ota.template;

import app.cache.WebRequestService;

import events.EventBus;

import events.BusEvent;

import android.content.Context;

import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.context2.LoggerSink;

import okhttp3.ResponseBody;

import app.interdiction.ApiService2;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import app.logging2.Logger2;

public class OtaDownloader implements WebRequestService
{

    private ApiService2 callAdapter;
    private EventBus statusReporter;
    private IKeyValueStore keyValueStore;
    private LoggerSink perfLogger;

    public OtaDownloader(ApiService2 callAdapter, EventBus statusReporter, IKeyValueStore keyValueStore, LoggerSink perfLogger)
    {
        this.callAdapter = callAdapter;
        this.statusReporter = statusReporter;
        this.keyValueStore = keyValueStore;
        this.perfLogger = perfLogger;

    }

    /**
     * The two flatMaps make the steps sequential: extraction starts only after the saved file is
     * emitted, and an error in any step ends the chain with onError.
     */
    @Override
    public Observable<Boolean> request(final Context context, Call<ResponseBody> request, final String downloadPath, final String fileName, final String internalPath)
    {
        Observable<ResponseBody> response = callAdapter.fetchFresh(request);
        return response.flatMap((body) -> startDownload(context, downloadPath, fileName, body))
                .flatMap((file) -> extractDownloaded(context, internalPath, file));

    }

    private ObservableSource<File> startDownload(Context context, String downloadPath, String fileName, ResponseBody body) throws Throwable
    {
        return downloadFileAsync(context, body, downloadPath, fileName);
    }

    private ObservableSource<Boolean> extractDownloaded(Context context, String internalPath, File file) throws Throwable
    {
        if (file == null)
        {
            return Observable.just(false);
        }
        return extractZipAsync(context, file, internalPath);
    }

    private Boolean unzipFile(Context context, File file, String extractPath)
            throws Exception
    {
        return extractZip(context, file, extractPath);
    }

    private File downloadFileSync(Context context, ResponseBody body, String downloadPath, String fileName)
            throws Exception
    {
        File file = saveResponseToFile(context, body, downloadPath, fileName);
        return file;
    }

    private Observable<File> downloadFileAsync(Context context, ResponseBody body, String downloadPath, String fileName)
    {

        // fromCallable defers the write until subscription and turns thrown exceptions into
        // onError.
        return Observable.fromCallable(() -> downloadFileSync(context, body, downloadPath, fileName));

    }

    private Observable<Boolean> extractZipAsync(Context context, File file, String extractPath)
    {

        return Observable.fromCallable(() -> unzipFile(context, file, extractPath));

    }

    /**
     * Every perf record is tagged with the OTA download module; title goes in the page name and
     * message in the error-message field, for successes as well as failures.
     */
    private void reportPerf(String title, String message)
    {
        Perf perf = new Perf();
        perf.setModuleName(OTAConstants.OTA_DOWNLOAD);
        perf.setPagename(title);
        perf.setErromsg(message);
        perfLogger.logPerf(perf);
    }

    private File saveResponseToFile(Context context, ResponseBody body,
                                    String downloadPath, String fileName)
    {

        File file = null;
        try
        {
            // Create a directory for the OTA file if it doesn't exist
            File downloadsDir = new File(context.getFilesDir(), downloadPath);
            if (!downloadsDir.exists())
            {
                downloadsDir.mkdirs();
                Logger2.debug("Created directory to download " + downloadsDir.getAbsolutePath());
            }

            // Create the output file
            File outputFile = new File(downloadsDir, fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try
            {
                // Convert response body to file
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outputFile);

                // Copies in 4096-byte chunks so the whole body is never held in memory at once.
                byte[] buffer = new byte[4096];
                int bytesRead;
                int totalBytesRead = 0;

                while ((bytesRead = inputStream.read(buffer)) != -1)
                {
                    outputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;

                    // Logs a running fraction; for example, 8192 of 16384 bytes prints 0.5.
                    Logger2.debug("Progress: " + totalBytesRead + "/" + body.contentLength() + " >>>> " + (float) totalBytesRead / body.contentLength());
                }

                outputStream.flush();
                Logger2.debug("File saved successfully!");
                // file stays null unless the copy completes, so the method returns null when
                // copying fails.
                file = outputFile;
                reportPerf("OTA Zip Downloaded Sucessfully", fileName);
                statusReporter.post(new BusEvent("", 300));
            } catch (Exception e)
            {
                // A failed copy is recorded only as a perf failure and file stays null; no bus
                // event is posted from this handler.
                reportPerf("OTA Zip Download failure", fileName + "Error Msg" + e.getMessage());
                Logger2.error("Failed to save the file!");
            } finally
            {
                // Closing in finally releases the streams on both paths; an IOException from close
                // goes to the outer catch.
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            }

        } catch (Exception e)
        {
            reportPerf("OTA Zip Download failure", fileName + "Error Msg" + e.getMessage());
            e.printStackTrace();
            Logger2.error("Failed to save the file!");
            // 302 is posted only from this outer handler, which catches failures in directory
            // setup and in closing the streams.
            statusReporter.post(new BusEvent("", 302));
        }

        return file;
    }

    private Boolean extractZip(Context context, File file, String extractPath)
    {

        // Set true after each regular file entry is fully written; an archive with no entries or
        // only directory entries leaves it false, so the zip is kept.
        Boolean isSuccess = false;

        File extractDir = new File(context.getFilesDir(), extractPath);
        if (!extractDir.exists())
        {
            extractDir.mkdirs();
            Logger2.debug("Created directory to extract " + extractDir.getAbsolutePath());
        } else
        {
            // When the extract directory already exists, only an entry named like the zip is
            // cleared, e.g. update.zip removes extractDir/update.zip recursively; other existing
            // files stay and may be overwritten entry by entry.
            File checkIsExist = new File(extractDir, file.getName());
            Logger2.debug("Checking same unzipped folder already exist..");
            if (checkIsExist.exists())
            {
                Logger2.debug("unzipped folder already exist, deleting....");
                deleteRecursively(checkIsExist);
            }
        }
        Logger2.debug("Unzipping " + file.getName() + " to " + extractDir.getName());
        Logger2.info("Odyssey ota extract check file size" + file.length());

        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try
        {
            // Entries are read in archive order and copied in 8192-byte chunks.
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];

            while ((zipEntry = zipInputStream.getNextEntry()) != null)
            {
                File newFile = new File(extractDir, zipEntry.getName());
                // reject entries that would land outside the target directory
                String extractDirPath = extractDir.getCanonicalPath();
                String newFilePath = newFile.getCanonicalPath();
                // Appending File.separator stops a sibling such as /files/www2 from passing as
                // inside /files/www; an entry named ../x resolves outside, throws, and the outer
                // catch posts 303.
                if (!newFilePath.equals(extractDirPath) && !newFilePath.startsWith(extractDirPath + File.separator))
                {
                    throw new IOException("Zip entry outside of target directory: " + zipEntry.getName());
                }
                // Directory entries create themselves; file entries create their parent, since an
                // archive need not list directories before their files.
                File dir = zipEntry.isDirectory() ? newFile : newFile.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                {
                    Logger2.error("Failed to ensure directory");
                    // Returning here still runs the finally below, so the zip stream is closed; no
                    // bus event is posted for this case.
                    return isSuccess;
                }
                if (zipEntry.isDirectory())
                {
                    continue;
                }
                // Opened per entry and closed in the inner finally before the next entry is read.
                fileOutputStream = new FileOutputStream(newFile);
                try
                {
                    int n;
                    while ((n = zipInputStream.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, n);
                    Logger2.debug("Unzip completed");
                    isSuccess = true;
                } catch (Exception e)
                {
                    // A failed entry is reported, and the extraction stops as failed.
                    statusReporter.post(new BusEvent("", 303));
                    Logger2.error("Exception while writing to buffer");
                    isSuccess = false;
                    return isSuccess;
                } finally
                {
                    // we must always close the output file
                    fileOutputStream.close();
                }


            }
        } catch (Exception ex)
        {
            // The perf record is sent only for the web-content extract path, while 303 is posted
            // for every caught failure.
            if (extractPath.equals(OTAConstants.INTERNAL_WWW_PATH)){
                reportPerf("Zip Extraction Failed", "OTA " + file.getName() + " Zip Not Extracted" + ex.getMessage());
            }
            statusReporter.post(new BusEvent("", 303));
            Logger2.error("Exception while unzipping");
        } finally
        {
            // we must always close the zip file.
            if (zipInputStream != null)
            {
                try
                {
                    zipInputStream.close();
                } catch (Exception e)
                {
                    // A failure to close the zip stream is also reported as 303.
                    statusReporter.post(new BusEvent("", 303));
                    if (extractPath.equals(OTAConstants.INTERNAL_WWW_PATH)){
                        reportPerf("Zip Extraction Failed", "OTA " + file.getName() + " Zip Not Extracted" + e.getMessage());
                    }
                    Logger2.error("Exception while closing stream");
                }
            }
        }
        if (isSuccess)
        {
            Logger2.debug("Zip extraction successfull, deleting zip");
            reportPerf("Success", "downloadModel.fileVersion " + file.getName() + " Zip extracterd properly");
            statusReporter.post(new BusEvent("", 301));
            // The zip is deleted only after success, so a failed extraction leaves it on disk.
            file.delete();
        }
        return isSuccess;
    }

    public boolean deleteRecursively(File file)
    {
        // Deletes children depth-first so each directory is empty before its own delete; listFiles
        // returns null for a plain file, so it goes straight to the final delete.
        if (file.exists())
        {
            File[] files = file.listFiles();
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    if (files[i].isDirectory())
                    {
                        deleteRecursively(files[i]);
                    } else
                    {
                        files[i].delete();
                    }
                }
            }
        }
        // The result covers only this top-level delete: false when the file was already missing or
        // a child could not be removed.
        return (file.delete());
    }
}
