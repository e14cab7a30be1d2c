/*
 * Static helpers for app files and related screens: dating PDF names, clearing a named cache
 * subdirectory, resolving app-specific external paths, checking URLs, turning JSON into Bundles,
 * and building privacy-policy dialogs and PDF navigation bundles. Downloads start at
 * saveFileToLocal, which runs DownloadPDFTask: it streams a PDF over HTTP into the app-specific
 * external directory, then on the UI thread copies it into the shared Downloads collection with
 * writeFileToDownloads, shows a notification and deletes the private copy. Cache clearing runs
 * clearCache, then deleteDir, then deleteFiles, and the result comes back as an Observable that
 * already holds its value.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.logging2.Logger2;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public class FileUtils {


    /**
     * Builds base + "_" + the current moment in the pattern below + ".pdf". For base "statement"
     * the result has the form statement_yyyy-MM-ddTHH:mm:ss.pdf, using the device's default time
     * zone and locale.
     */
    public static String appendDateToFileName(String baseFileName) {
        Date currentDate = new Date();
        // The pattern keeps colons and a literal T, so the name is an ISO-like local timestamp
        // with second precision; two calls in the same second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String dateString = dateFormat.format(currentDate);

        StringBuilder builder = new StringBuilder(baseFileName);
        builder.append("_");
        builder.append(dateString);
        builder.append(".pdf");

        return builder.toString();
    }

    /*
     * Function used to clear cache for a particular directory.
     * We need to remove all the files inside a directory and after that we need to remove the directory as well.
     */
    public static Observable<Boolean> clearCache(Context context, String dir) {
        // Any exception thrown during the walk, for example when a directory listing cannot be
        // read, is turned into an emitted FALSE rather than passed to the caller.
        try {
            return FileUtils.deleteDir(context.getCacheDir(), dir);
        } catch (Exception e) {
            Logger2.error("Error While deleting cache");
            return Observable.just(Boolean.FALSE);
        }
    }

    /*
     * Function for finding the directory with the given name under dir and deleting it
     */
    private static Observable<Boolean> deleteDir(File dir, String dir_name) {

        // The returned value comes only from this call's own match; results of the recursive calls
        // below are discarded. So clearCache reports true only when the cache root itself has the
        // requested name and a file directly inside it was deleted.
        boolean files_delete = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                // The name check sits inside the child loop, so a matching directory is only
                // handled when it has at least one entry; the match is case-insensitive, and the
                // loop stops after the first deletion attempt.
                if (dir.getName().equalsIgnoreCase(dir_name)) {
                    files_delete = deleteFiles(dir);
                    if (dir.delete()) {
                        Logger2.debug("Deleted Cache Directory");
                    }
                    break;
                } else {
                    File childFile = new File(dir, aChildren);
                    if (childFile.isDirectory()) {
                        FileUtils.deleteDir(new File(dir, aChildren), dir_name);
                    }
                }
            }
        }
        // Observable.just wraps a value that is already computed, so all deletion work has
        // finished before any subscriber is attached.
        return Observable.just(files_delete);
    }

    /*
     * Function for files deletion.
     * this function will delete all the files inside a given directory and its child directories,
     * and removes child directories that are already empty
     */
    private static boolean deleteFiles(File dir) {

        // Becomes true only when a plain file directly inside dir is deleted; deletions made by
        // the recursive call are not counted.
        boolean files_delete = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                File files = new File(dir, aChildren);
                // Subdirectories that are already empty are removed; non-empty ones are emptied by
                // recursion but stay in place in this pass, so a later delete of their parent can
                // still fail.
                if (files.isDirectory()) {
                    if (files.listFiles().length == 0) {
                        if(files.delete()) {
                            Logger2.debug("Deleted Cache Directory");
                        }
                    } else {
                        deleteFiles(files);
                    }
                } else if (files.isFile()) {
                    if (files.delete()) {
                        Logger2.debug("Deleted Cache File");
                        files_delete = true;
                    }
                }
            }
        }
        return files_delete;
    }

    /**
     * The caller must pass a non-null isExternal, since it is unboxed for the test.
     */
    public static String getDeeplinkUri(Bundle bundle, Boolean isExternal) {
        String uri;
        String urlKey;
        // External deep links read their target from the "externalURL" entry, others from "url";
        // both use the "browserType" entry as the page value.
        if (isExternal) {
            urlKey = "externalURL";
        } else {
            urlKey = "url";
        }
        // Bundle values are concatenated without URL encoding; a missing key becomes the text
        // "null" in the query.
        uri = "https://mobile.bank.exampleGMP/JSO/presignon/deeplink.pushnotification?page=" + bundle.getString("browserType") + "&url=" + bundle.getString(urlKey);

        return uri;
    }

    public static File getFileObject(@Nullable Context context, @NonNull String name) {
        // With a null context or an empty name, the result is a relative File named after the
        // Documents directory constant; otherwise it is name inside the app's external files
        // directory.
        File file = new File(Environment.DIRECTORY_DOCUMENTS);
        if (context != null && !TextUtils.isEmpty(name)) {
            file = new File(context.getExternalFilesDir(null), name);
        }

        return file;
    }

    /**
     * Resolves exactly as getFileObject does, into the app-specific external files directory
     * rather than the shared Downloads collection; writeFileToDownloads copies the file there
     * afterwards.
     */
    public static File getFileObjectDownloadsFolder(@Nullable Context context, @NonNull String name) {
        File file = new File(Environment.DIRECTORY_DOCUMENTS);
        if (context != null && !TextUtils.isEmpty(name)) {
            file = new File(context.getExternalFilesDir(null), name);
        }

        return file;
    }

    public static boolean isURLMatch(String input) {
        boolean status = false;
        try {
            final String URL_REGEX = "^(http|https)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
            final Pattern urlPattern = Pattern.compile(URL_REGEX);
            // matches() requires the whole string to fit the pattern, not just a prefix. A null
            // input throws a RuntimeException, which is caught, so the method returns false.
            status = urlPattern.matcher(input).matches();
        } catch (RuntimeException e) {

        }
        return status;
    }

    /**
     * A null object yields an empty Bundle. Every value is stored as a string: numbers become
     * their text, nested objects and arrays become their JSON text, and JSONObject.NULL becomes
     * "null".
     */
    public static Bundle jsonobjectToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        if (jsonObject == null) {
            return bundle;
        } else {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = jsonObject.get(key);
                if (value != null) {
                    bundle.putString(key, value.toString());
                }
            }
            return bundle;
        }
    }

    /**
     * Shows a confirm dialog whose texts come from the "PrivacyPolicy100" content section;
     * runnable runs only on the positive button, and nothing is shown when content is null.
     */
    public static void navigateToPrivacyDirectDownload(ObservableMap<String, ObservableMap<String, String>> content, Context mContext, Runnable runnable) {
        if (content != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setTitle(content.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            alertDialogBuilder.setMessage(content.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            // Cancelable means back or an outside tap closes the dialog without running runnable,
            // the same as the negative button.
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton(content.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    runnable.run();
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setNegativeButton(content.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create();
            alertDialogBuilder.show();
        }
    }

    /**
     * Packs the labels for the privacy PDF screen into a Bundle. Nothing happens if content, its
     * "PrivacyPolicy100" section or the navigation controller is null; keys missing from the
     * section are stored as null strings.
     */
    public static void navigateToPrivacyPdf(ObservableMap<String, ObservableMap<String, String>> content, BaseNavigationControllerImpl baseNavigationController) {
        if (content != null) {
            Map<String, String> TnCKeys = content.get("PrivacyPolicy100");
            if (TnCKeys != null) {
                Bundle tncPdf = new Bundle();
                tncPdf.putString("header", TnCKeys.get("Txt_PrivacyPolicy_PDFHeader"));
                tncPdf.putString("progress", TnCKeys.get("Txt_PDF_Status1_PP"));
                tncPdf.putString("fileDownloadSuccessToast", TnCKeys.get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
                tncPdf.putString("fileDownloadErrToast", TnCKeys.get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
                tncPdf.putString("fileDownloadMsgSuffix", TnCKeys.get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
//DIRECT DOWNLOAD
                tncPdf.putString("downloadSpeedbumpHeader", TnCKeys.get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
                tncPdf.putString("downloadSpeedbumpText", TnCKeys.get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
                tncPdf.putString("downloadSpeedbumpOKText", TnCKeys.get("Txt_PDF_DownloadPopUp_Ok_PP"));
                tncPdf.putString("downloadSpeedbumpCancelText", TnCKeys.get("Txt_PDF_DownloadPopUp_NotNow_PP"));
                tncPdf.putString("deniedTitle", TnCKeys.get("Txt_PDF_CitiPrivacyDataAccess_PP"));
                tncPdf.putString("deniedMessage", TnCKeys.get("Txt_PDF_CitiPrivacyDataInfo_PP"));
                tncPdf.putString("deniedCancel", TnCKeys.get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
                tncPdf.putString("deniedSettings", TnCKeys.get("Txt_PDF_CitiPrivacyDataSettings_PP"));
                // The PDF address is a fixed base path plus a filename taken from content. Its
                // "/m63/assets/pdf/" segment is what makes DownloadPDFTask keep this filename when
                // saving.
                String uri = "https://mobile.bank.example/m63/assets/pdf/" + TnCKeys.get("Txt_PDF_CitiPrivacyDataFilename_PP");
                tncPdf.putBoolean("forM63",false);
                tncPdf.putString("uri", uri);
                tncPdf.putBoolean("isNPS", false);
                tncPdf.putBoolean("hideFooter", true);
                if (null != baseNavigationController) {
                    baseNavigationController.navigateToPrivacyPdf(tncPdf);
                }
            }
        }
    }

    //function to write file to downloads
    public static Uri writeFileToDownloads(Context context,File file){
        // Requires the MediaStore Downloads collection, available from Android 10. The entry is
        // always labelled as a PDF whatever the file holds, and it is placed under the Downloads
        // relative path.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        InputStream in = null;
        OutputStream out = null;
        try
        {
            // The whole file is held in one byte array sized by file.length(), so memory use grows
            // with the file.
            byte [] buf = new byte[(int) file.length() ];
            //create a stream from the source file to read the bytes from it
            in = new BufferedInputStream (new FileInputStream(file));
            //read all bytes in a single call
            in.read(buf, 0, buf.length);
            //get new file in the downloads directory
            out = resolver.openOutputStream(uri);
            //write from the buffer to the output stream in one call
            out.write(buf);
            out .flush();
        }
        catch (Exception e)
        {
            // On any failure the MediaStore row inserted above is deleted and uri is set to null,
            // so callers see either a usable Downloads entry or null.
            Logger2.error("FileUtils","writeFileToDownloads" + e.getMessage());
            if (uri != null) {
                resolver.delete(uri, null, null);
                uri = null;
            }
        }
        finally
        {
            try
            {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException e)
            {
                Logger2.error("FileUtils","writeFileToDownloads" + e.getMessage());
            }
        }
        // A non-null result means the bytes were written; DownloadPDFTask uses that to decide
        // whether to notify the user and delete the private copy.
        return uri;
    }

    /**
     * Inner, not static, so a FileUtils instance is needed to create it. The result string is null
     * on success or when cancelled, and otherwise holds an HTTP status line or exception text.
     */
    private class DownloadPDFTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private File mFile;
        private PowerManager.WakeLock mWakeLock;
        private String mSuccessMessage;
        private String mErrorMessage;

        public DownloadPDFTask(Context context, String successMessage, String errorMessage) {
            this.context = context;
            this.mSuccessMessage = successMessage;
            this.mErrorMessage = errorMessage;
        }

        @Override
        protected void onPreExecute() {
            // take CPU lock to prevent CPU from going off if the user presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running during the download; it is acquired here
            // on the UI thread and released in onPostExecute.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
        }

        /**
         * Only downloadUrl[0] is used. The body is saved only when the response code is 200; any
         * other code returns "code message" as the error result.
         */
        @Override
        protected String doInBackground(String... downloadUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(downloadUrl[0]);

                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                String filename = "";
                String urlString = url.toString();

                //take the name of the PDF from the URL
                if (urlString.contains("/m63/assets/pdf/")) {
                    // For URLs on the PDF asset path, the last path segment becomes the file name;
                    // for example, a path ending in /pdf/policy.pdf saves as policy.pdf. Every
                    // other URL uses one fixed name, so each such download overwrites the previous
                    // one.
                    Uri uri = Uri.parse(urlString);
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        //last segment is the file name
                        filename = pathSegments.get(pathSegments.size() - 1);
                    }
                }
                else
                {
                    filename = "citibank_estatement.pdf";
                }

                // download the file
                input = connection.getInputStream();
                mFile = FileUtils.getFileObjectDownloadsFolder(context, filename);
                output = new FileOutputStream(mFile);

                byte data[] = new byte[16384];
                long total = 0;
                int count;
                // Copies in 16 KB chunks. Progress is total*100/fileLength; for example, 8192
                // bytes of a 16384-byte file gives 50.
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }

                    total += count;

                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));

                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or an I/O error, is reported as the
                // exception's text; the finally block still closes both streams and disconnects.
                return e.toString();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The wake lock is released before any branching, so every path that reaches
            // onPostExecute frees it.
            mWakeLock.release();

            if (result != null)
                Toast.makeText(context, mErrorMessage, Toast.LENGTH_LONG).show();
            else {
                if (null != mFile) {
                   // Success means copying the private file into Downloads. Only when that copy
                   // yields a uri is the notification shown and the private file deleted;
                   // otherwise the error toast appears and the private file is kept.
                   Uri uri =  FileUtils.writeFileToDownloads(context,mFile);
                    if (uri != null) {
                        NotificationUtils.showPDFNotification(context,mFile,null,null,uri);
                        //delete file after writing to downloads
                        mFile.delete();
                    } else {
                        Toast.makeText(context, mErrorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new task because an AsyncTask can run only once. The framework expects
     * execute to be called from the UI thread.
     */
    public void saveFileToLocal(Context context, String uri, String successMessage, String errorMessage){
        DownloadPDFTask downloadPdfTask = new DownloadPDFTask(context, successMessage, errorMessage);
        downloadPdfTask.execute(uri);
    }

    /**
     * Returns a map with exactly one entry, chosen by the market type lookup: publicKeySerial when
     * it returns "EMEA", certName otherwise.
     */
    public Map<String, String> getE2EDetails() {
        Map<String, String> e2EDetails = new HashMap();
        if(UIUtils.getMarketType("HK").equals("EMEA")) {
            e2EDetails.put("publicKeySerial", "69001C2C0E8AD5709265DBBB380000001C2C0E");
        } else {
            e2EDetails.put("certName", "16_2025");
        }
        return e2EDetails;
    }
}
