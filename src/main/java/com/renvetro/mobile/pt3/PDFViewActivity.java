/*
 * Displays a PDF inside an activity in one of two layouts picked by an intent extra, and can save
 * the document to the shared downloads collection. In the default layout, onCreate reads labels
 * and flags from extras, builds a progress dialog and runs PdfDownloadTask. That task streams the
 * intent's data URI into memory and hands the bytes to pdfView through showMainPdf; page changes
 * then update the title. The overlay layout, set up by initOverlayView, fetches a URL extra with
 * OkHttp and closes the activity on failure. The action button runs startDownload, which uses
 * PdfFileDownloadTask to write a local file, copy it to MediaStore, notify, and delete the local
 * copy.
 */
package com.renvetro.mobile.pt3;

import app.payment.qr.PaymentUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kdkj.bootstrap.ActivityBootstrap;
import listener.OnPdfLoadCompleteListener;
import listener.PageChangeListener;
import app.logging2.Logger2;
import app.resources.ResourceHelper;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import kdkj.strings.StringIndexer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements both PDF listener interfaces so this instance can be handed to the main view's
 * builder chain in showMainPdf; loadComplete does nothing and onPageChanged keeps the page and
 * title current.
 */
public class PDFViewActivity extends AppCompatActivity implements OnPdfLoadCompleteListener, PageChangeListener {
    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that loads this
     * class; only scheduleDialogDismiss uses it, for the timed dialog's timeout.
     */
    private static final Handler uiHandler = new Handler();
    /**
     * Holds whichever dialog was shown last by showTimedDialog or the confirmation branch of
     * startDownload; handleDialogResult dismisses it.
     */
    private static AlertDialog currentDialog;
    /**
     * True from showTimedDialog until handleDialogResult runs, so the delayed timeout acts only
     * when no button was pressed first.
     */
    private static boolean dialogPending = false;
    /**
     * Both are static and set only in the default path of onCreate, so they outlive the instance;
     * the download confirmation and the settings dialog are built on currentActivity rather than
     * this.
     */
    public static boolean isActivityAlive;
    public static Activity currentActivity;
    static final String[] presetValues = {StringIndexer._getString("3234")};
    PDFView pdfView;
    ProgressDialog progressDialog;
    /**
     * Each of these defaults is overwritten in onCreate by the matching extra when present; the
     * overlay path returns before that, so the defaults stay in that mode.
     */
    String pageLabel = StringIndexer._getString("3235");
    String loadingMessage = StringIndexer._getString("3236");
    String infoMessage = StringIndexer._getString("3237");
    String downloadFailedMessage = StringIndexer._getString("3238");
    String dialogMode = StringIndexer._getString("3239");
    String dialogTitle = StringIndexer._getString("3240");
    String dialogMessage = StringIndexer._getString("3241");
    String positiveButtonText = StringIndexer._getString("3242");
    String negativeButtonText = StringIndexer._getString("3243");
    String settingsDialogTitle = StringIndexer._getString("3244");
    String settingsDialogMessage = StringIndexer._getString("3245");
    String settingsCancelText = StringIndexer._getString("3246");
    String settingsOkText = StringIndexer._getString("3247");
    /**
     * Read from extras; it selects the toolbar background and close icon, makes the close button
     * finish directly, and makes onBackPressed do nothing.
     */
    boolean darkTheme = false;
    // PDF file data
    Uri pdfUri;
    /**
     * Value of the single request property sent by both download tasks; null when the extra is
     * absent.
     */
    String requestHeader;
    /**
     * Written on the background thread of PdfFileDownloadTask while it resolves the saved file's
     * name.
     */
    String fileName;
    /**
     * Kept up to date by onPageChanged and passed into the builder chain in showMainPdf.
     */
    Integer currentPage = 0;
    private PDFView overlayPdfView;
    private PdfDownloadTask pdfDownloadTask;
    /**
     * Set first in onDestroy; task callbacks check it before touching progressDialog or the views.
     */
    private boolean isDestroyed;
    private PdfFileDownloadTask fileDownloadTask;
    /**
     * hideToolbar hides the header and, unless keepActionButton is set, the download button;
     * hideTitle stops the title being set at creation and on page changes.
     */
    private boolean hideToolbar = false;
    private boolean keepActionButton = false;
    private boolean hideTitle = false;
    private TextView titleView;
    /**
     * isStyled makes onCreate call applyViewStyle; showActionButton together with a non-null
     * actionButtonText swaps the icon button for a text retry button there.
     */
    private boolean isStyled;
    private boolean showActionButton;
    private String actionButtonText;
    /**
     * Set only after PdfFileDownloadTask has written the whole body; its onPostExecute reads it to
     * copy, notify and delete.
     */
    private File downloadedFile;
    private TextView pageNumberView;
    private RelativeLayout contentLayout;
    /**
     * Both come from extras; when showErrorView is true, onCreate calls showErrorState with
     * errorMessage at the very end.
     */
    private boolean showErrorView;
    private String errorMessage;
    private SharedPreferences sharedPreferences;

    /**
     * These static helpers take the activity as a plain parameter and read or write its fields or
     * call its methods directly; the inner tasks call them with PDFViewActivity.this.
     */
    static PdfFileDownloadTask getFileDownloadTask(PDFViewActivity pdfViewActivityWeakReference) {
        return pdfViewActivityWeakReference.fileDownloadTask;
    }

    static boolean isDestroyed(PDFViewActivity pdfViewActivityWeakReference) {
        return pdfViewActivityWeakReference.isDestroyed;
    }

    static File getDownloadedFile(PDFViewActivity pdfViewActivityWeakReference) {
        return pdfViewActivityWeakReference.downloadedFile;
    }

    static void setFileDownloadTask(PDFViewActivity pdfViewActivityWeakReference, PdfFileDownloadTask task) {
        pdfViewActivityWeakReference.fileDownloadTask = task;
    }

    static void setDownloadedFile(PDFViewActivity pdfViewActivityWeakReference, File downloadedFile) {
        pdfViewActivityWeakReference.downloadedFile = downloadedFile;
    }

    /**
     * Must run on the UI thread; PdfDownloadTask calls it from onPostExecute.
     */
    static void passPdfBytesToMain(PDFViewActivity pdfViewActivityWeakReference, byte[] bytes) {
        pdfViewActivityWeakReference.showMainPdf(bytes);
    }

    /**
     * Called through runOnUiThread from the OkHttp callback, which runs off the UI thread.
     */
    static void passPdfBytesToOverlay(PDFViewActivity pdfViewActivityWeakReference, byte[] bytes) {
        pdfViewActivityWeakReference.showOverlayPdf(bytes);
    }

    static void triggerDownload(PDFViewActivity pdfViewActivityWeakReference) {
        pdfViewActivityWeakReference.startDownload();
    }

    /**
     * Returns the MediaStore URI, or null when the copy failed.
     */
    static Uri saveFileToDownloads(PDFViewActivity pdfViewActivityWeakReference, Context context, File file) {
        return pdfViewActivityWeakReference.copyFileToDownloads(context, file);
    }

    static boolean isDialogPending() {
        return dialogPending;
    }

    /**
     * Guards against a null dialog (overlay mode never creates one) and against one not showing;
     * onDestroy calls it so no dialog stays attached to a destroyed window.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Feeds the in-memory bytes, currentPage, this activity and a DefaultScrollHandle through the
     * builder chain. PdfDownloadTask returns whatever it had read even after an exception, so an
     * empty or partial array can arrive here.
     */
    private void showMainPdf(byte[] bytes) {
        pdfView.fromBytes(bytes)
                .a(currentPage)
                .f(this)
                .b(true)
                .e(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .c();
    }

    /**
     * Called from onCreate only when isStyled, after titleView and pdfView are assigned and before
     * the download starts. It hides the header, shows show_action_layout and switches the
     * backgrounds, icons and title font to the styled look.
     */
    public void applyViewStyle(View contentView, ImageView closeIcon, PDFView pdfLayout) {
        int pdfMargin = (int) getResources().getDimension(R.dimen.space_20dp);
        int topMargin = (int) getResources().getDimension(R.dimen.space_9dp);
        int iconSize = (int) getResources().getDimension(R.dimen.space_30dp);
        // Main Layout
        findViewById(R.id.main_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.header).setVisibility(View.GONE);
        findViewById(R.id.show_action_layout).setVisibility(View.VISIBLE);
        // Header Layout
        ImageButton actionButton = (ImageButton) findViewById(R.id.ib_action);
        // Set dynamic close icon size
        LinearLayout.LayoutParams closeIconParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        // Both sides use the space_30dp dimension, giving a square button; the cast above requires
        // ib_action to sit inside a LinearLayout, or it throws ClassCastException.
        closeIconParams.width = iconSize;
        closeIconParams.height = iconSize;
        actionButton.setLayoutParams(closeIconParams);
        // Set close icon and scale to fit parent
        actionButton.setImageResource(R.drawable.image_close_blue);
        actionButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Content Layout
        contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Close Icon
        closeIcon.setImageResource(R.drawable.icon_back_blue);
        // PDF Container and PDF View
        RelativeLayout.LayoutParams pdfParams = (RelativeLayout.LayoutParams) pdfLayout.getLayoutParams();
        // Left, top and right use space_9dp and the bottom uses space_20dp; the cast above
        // requires the PDF view to be a RelativeLayout child.
        pdfParams.setMargins(topMargin, topMargin, topMargin, pdfMargin);
        pdfLayout.setLayoutParams(pdfParams);
        pdfLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Title Text
        titleView.setTextColor(ContextCompat.getColor(this, R.color.passi_dark_blue));
        titleView.setTypeface(ResourcesCompat.getFont(this, R.font.font_family_epigrotesque_bold));
        PaymentUtils.setStatusBarColorDefault(this);
        // The icon button is hidden and retry_btn_container shows actionButtonText instead; both
        // end up in startDownload, the icon through triggerDownload and this one through
        // onRetryClicked.
        if (showActionButton && actionButtonText != null) {
            actionButton.setVisibility(View.GONE);
            CitiButton citiButton = (CitiButton) findViewById(R.id.retry_btn_container);
            citiButton.setText(actionButtonText);
            citiButton.setOnClickListener(v -> {
                onRetryClicked(v);
            });
            citiButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by the listener interface; the main view needs no action once loading finishes.
     */
    @Override
    public void loadComplete(int pageCount) {
    }

    /**
     * Starts the overlay view from its first page and wires hideLoadingLayout, updatePageIndicator
     * and onPdfLoadError as the builder's callbacks.
     */
    private void showOverlayPdf(byte[] bytes) {
        overlayPdfView.fromBytes(bytes)
                .a(0)
                .b(true)
                .e(pageCount -> hideLoadingLayout(pageCount))
                .f((page, pageCount) -> updatePageIndicator(page, pageCount))
                .d(throwable -> onPdfLoadError(throwable))
                .c();
    }

    /**
     * Runs the request asynchronously on OkHttp's threads; every failure path finishes the
     * activity, so in this mode there is no retry or error view.
     */
    private void fetchPdfFromUrl(String url) {
        try {
            Request req = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();
            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network or connection failure is logged with a StringIndexer prefix before
                    // closing.
                    Logger2.error(StringIndexer._getString("2201") + e.getMessage());
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The HTTP status is not checked: any response with a body, a 404 page
                    // included, is read and handed to the overlay view.
                    if (response.body() != null) {
                        try {
                            final byte[] bytes = response.body().bytes();
                            // The body is read on the callback thread, and only the rendering is
                            // posted to the UI thread.
                            runOnUiThread(() -> passPdfBytesToOverlay(PDFViewActivity.this, bytes));
                        } catch (IOException e) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // Reached when Request.Builder rejects the URL, for example one without an http or
            // https scheme.
            Logger2.debug(StringIndexer._getString("3250") + e.getMessage());
            finish();
        }
    }

    private void hideLoadingLayout(int pageCount) {
        // Hides the loading layout that initOverlayView made visible before the fetch.
        contentLayout.setVisibility(View.GONE);
    }

    private void updatePageIndicator(int currentPage, int pageCount) {
        // The page is zero-based, so page 0 of 5 is shown as 1; the second format argument is a
        // fixed StringIndexer string, and the total is the fourth.
        pageNumberView.setText(String.format(StringIndexer._getString("3257"), currentPage + 1, StringIndexer._getString("3256"), pageCount));
        pageNumberView.setVisibility(View.VISIBLE);
    }

    private void onPdfLoadError(Throwable throwable) {
        // Any render error closes the overlay activity.
        finish();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onErrorCloseClicked(View view) {
        finish();
    }

    private void onRetryClicked(View view) {
        // Retry starts the same flow as the download icon, including the permission check.
        startDownload();
    }

    /**
     * On Android 13 (TIRAMISU) or later the permission result is ignored and the download goes
     * ahead. Otherwise a denied permission leads to a request with code 400, which
     * onRequestPermissionsResult answers. One mode asks for confirmation first; the other starts
     * at once.
     */
    private void startDownload() {
        String permission = StringIndexer._getString("3251");
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // dialogMode comes from an extra; only an exact match with the fixed string takes the
            // confirmation path.
            if (dialogMode != null && dialogMode.equals(StringIndexer._getString("3252"))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder.setTitle(dialogTitle);
                builder.setMessage(dialogMessage);
                builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The task's onPreExecute, which AsyncTask runs synchronously inside
                        // execute, shows progressDialog, so it has to be reassigned before execute
                        // is called; this replaces the dialog made in onCreate.
                        progressDialog = new ProgressDialog(currentActivity);
                        progressDialog.setMessage(loadingMessage);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        // Stored in the field so onDestroy and the cancel listener can cancel this
                        // same task.
                        setFileDownloadTask(PDFViewActivity.this, new PdfFileDownloadTask(currentActivity));
                        // pdfUri comes from the intent data; the task receives its string form as
                        // its only argument.
                        getFileDownloadTask(PDFViewActivity.this).execute(pdfUri.toString());
                        try {
                            // Tells the host web activity about the download; any exception, a
                            // null activity included, is swallowed so the download carries on.
                            GlobalPhoneActivity.cordovaActivity.loadUrl(GlobalConstants.PDF_DOWNLOAD_SC);
                        } catch (Exception ex) {
                        }
                        // cancel(true) interrupts the task and makes isCancelled true, so the copy
                        // loop returns on its next chunk and onCancelled releases the wake lock.
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getFileDownloadTask(PDFViewActivity.this).cancel(true);
                            }
                        });
                    }
                });

                builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);  // Prevent user from dismissing the dialog by tapping outside or pressing back button
                // Stored in the shared static field, so a later handleDialogResult dismisses
                // whichever dialog is current.
                currentDialog = builder.create();
                currentDialog.show();
            } else {
                // Same setup as the confirmed branch, but built on this activity and started
                // without asking.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(loadingMessage);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                fileDownloadTask = new PdfFileDownloadTask(this);
                fileDownloadTask.execute(pdfUri.toString());
                try {
                    GlobalPhoneActivity.cordovaActivity.loadUrl(GlobalConstants.PDF_DOWNLOAD_SC);
                } catch (Exception ex) {
                }
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        fileDownloadTask.cancel(true);
                    }
                });
            }
        } else {
            // Reached only below Android 13, because the first condition is already true from 13
            // on; the request is made only when the permission is actually missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 400);
            }
        }
    }

    /**
     * Returns 0 when granted, 1 when denied and the system advises showing a rationale, and 2 when
     * denied with no rationale advised; onRequestPermissionsResult opens the settings dialog only
     * for 2.
     */
    public static int checkPermissionStatus(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ? 1 : 2;
        }
        return 0;
    }

    /**
     * Clears the pending flag before anything else so the delayed timeout becomes a no-op. The
     * result is compared with two fixed strings; any other value only dismisses the dialog. Both
     * branches post their work to PDFDownloaderPlugin.me, and when that is null nothing is loaded
     * or finished.
     */
    public static void handleDialogResult(String activitySpecificResult, boolean cancel) {
        dialogPending = false;
        currentDialog.dismiss();
        if (activitySpecificResult.equals(StringIndexer._getString("3248"))) {
            Runnable reloadTask = new Runnable() {
                @Override
                public void run() {
                    // Two fixed URLs are loaded in order in the plugin's web view.
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("2434"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("2435"));
                }
            };
            Activity me = PDFDownloaderPlugin.me;
            if (me != null) {
                me.runOnUiThread(reloadTask);
            }
        } else if (activitySpecificResult.equals(StringIndexer._getString("3249"))) {
            Runnable initializeTask = new Runnable() {
                @Override
                public void run() {
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("2165"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("2166"));
                    // Clears the static liveness flag before finishing the activity that last ran
                    // onCreate's default path.
                    isActivityAlive = false;
                    currentActivity.finish();
                }
            };
            Activity me = PDFDownloaderPlugin.me;
            if (me != null) {
                me.runOnUiThread(initializeTask);
            }
        }
    }

    public static void scheduleDialogDismiss(int delayInMillis) {
        // When the delay runs out while the dialog is still pending, it resolves with a fixed
        // result as a cancel, just as if a button had been pressed.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDialogPending()) {
                    handleDialogResult(StringIndexer._getString("2154"), true);
                }
            }
        }, delayInMillis);
    }

    @Override
    public void onBackPressed() {
        // With darkTheme set, back does nothing and only the close button leaves the screen.
        if (!darkTheme) {
            super.onBackPressed();
        }
    }

    /**
     * An inner class, so it reads requestHeader and progressDialog from the enclosing activity; it
     * downloads the whole PDF into memory for the main view.
     */
    private class PdfDownloadTask extends AsyncTask<URL, Integer, byte[]> {
        private Context context;
        private PowerManager.WakeLock wakeLock;

        public PdfDownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Downloading the file in background
         **/
        @Override
        protected byte[] doInBackground(URL... params) {
            // Copies in 16 KiB chunks (1024 * 16 = 16384 bytes). Any exception is printed, and the
            // bytes read so far, possibly none, are still returned.
            InputStream input = null;
            HttpURLConnection connection = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int fileLength;
            try {
                URL url = new URL(params[0].toString());
                connection = (HttpURLConnection) url.openConnection();
                // Add request header
                connection.setRequestProperty(StringIndexer._getString("3210"), requestHeader);
                connection.connect();

                // getContentLength returns -1 when the length is unknown, and then no progress is
                // published.
                fileLength = connection.getContentLength();
                input = connection.getInputStream();

                byte data[] = new byte[1024 * 16];
                long total = 0;
                int count;
                while ((count = input.read(data, 0, data.length)) != -1) {
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return output.toByteArray();
        }

        /**
         * The download is complete, let the render decide
         **/
        @Override
        protected void onPostExecute(byte[] result) {
            // The wake lock is released before the destroyed check so an activity closed
            // mid-download does not keep the CPU awake.
            wakeLock.release();
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            progressDialog.dismiss();
            passPdfBytesToMain(PDFViewActivity.this, result);
        }

        /**
         * Updating progress bar
         **/
        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            // The first update switches the bar from indeterminate to a 0 to 100 scale.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; a partial wake lock keeps the CPU
            // running while the screen may turn off, and the dialog shown is the one created in
            // onCreate.
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            PowerManager pm = (PowerManager) context.getSystemService(StringIndexer._getString("3211"));
            // The wake lock's tag is this task's class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            progressDialog.show();
        }
    }

    /**
     * A null result means success or cancellation; a non-null string carries the error text that
     * onPostExecute turns into a failure toast.
     */
    private class PdfFileDownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock wakeLock;

        public PdfFileDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String defaultName = StringIndexer._getString("2607");
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty(StringIndexer._getString("2608"), requestHeader);
                connection.connect();

                // For example, a 404 returns the code and the response message joined by
                // StringIndexer strings, and nothing is written to disk.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return StringIndexer._getString("2609") + connection.getResponseCode() + StringIndexer._getString("2610") + connection.getResponseMessage();
                }
                int fileLength = connection.getContentLength();
                // The file name comes from a response header, else from the URL path or a default
                String[] headerParts = null;
                // Pattern.quote makes split treat the separator literally. A missing header gives
                // a NullPointerException and a value without the separator gives an
                // ArrayIndexOutOfBoundsException; both fall back to defaultName.
                try {
                    headerParts = connection.getHeaderField(StringIndexer._getString("2611"))
                            .split(Pattern.quote(StringIndexer._getString("2612")));
                    fileName = headerParts[1];
                } catch (Exception e) {
                    fileName = defaultName;
                }
                // headerParts stays null only when the header lookup or split threw before
                // assignment, and then the URL path is tried. If the split succeeded with one
                // part, the default from the catch is kept and this block is skipped.
                if (headerParts == null || headerParts.length == 0) {
                    String link = url.toString();
                    // Uses the last path segment only when the URL contains a fixed marker; a URL
                    // with no path segments makes get(-1) throw, which the outer catch turns into
                    // an error string.
                    if (link.contains(StringIndexer._getString("2613"))) {
                        List<String> parts = Uri.parse(link).getPathSegments();
                        fileName = parts.get(parts.size() - 1);
                    } else {
                        fileName = defaultName;
                    }
                }
                // Keeps only the final name component so the file stays inside the app's external
                // files directory: a/b/report.pdf becomes report.pdf, and .. or an empty name
                // becomes defaultName.
                fileName = lastPathPart(fileName, defaultName);
                input = connection.getInputStream();
                File localFile = new File(getExternalFilesDir(null), fileName);
                output = new FileOutputStream(localFile);

                byte data[] = new byte[1024 * 16];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked once per chunk; a cancelled task leaves the partial file on disk and
                    // downloadedFile unchanged.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                // Set only after every chunk is written, so a failed or cancelled run leaves the
                // field as it was.
                setDownloadedFile(PDFViewActivity.this, localFile);
            } catch (Exception e) {
                return e.toString();
            } finally {
                // The output is closed before the input, close errors are ignored, and the
                // connection is always disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ioe) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Unlike PdfDownloadTask, the lock is taken before the destroyed check, so
            // onPostExecute and onCancelled always have one to release.
            PowerManager pm = (PowerManager) context.getSystemService(StringIndexer._getString("2614"));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result) {
            // onPostExecute is skipped for a cancelled task, so the wake lock is released here
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Released first, whether or not the activity has been destroyed in the meantime.
            wakeLock.release();
            if (isDestroyed(PDFViewActivity.this)) {
                return;
            }
            progressDialog.dismiss();
            // When the activity is finishing, an error result skips this toast and moves to the
            // else branch, which acts only on a downloadedFile that is already set.
            if (result != null && !isFinishing())
                Toast.makeText(context, downloadFailedMessage, Toast.LENGTH_LONG).show();
            else {
                if (getDownloadedFile(PDFViewActivity.this) != null) {
                    // A null URI means the MediaStore copy failed; the failure toast is shown and
                    // the local file is left in place.
                    Uri fileUri = saveFileToDownloads(PDFViewActivity.this, context, getDownloadedFile(PDFViewActivity.this));
                    if (fileUri == null) {
                        Toast.makeText(context, downloadFailedMessage, Toast.LENGTH_LONG).show();
                        return;
                    }
                    NotificationUtils.showPDFNotification(getApplicationContext(), getDownloadedFile(PDFViewActivity.this), null, null, fileUri);
                    // The app-storage copy is deleted once the notification is posted, but the
                    // field still refers to that path.
                    getDownloadedFile(PDFViewActivity.this).delete();
                }
            }
        }
    }

    /**
     * Uses File.getName for the last path component and returns the fallback for a null, empty, .
     * or .. result.
     */
    private static String lastPathPart(String name, String fallback) {
        String base = name == null ? null : new File(name).getName();
        if (base == null || base.isEmpty() || base.equals(".") || base.equals("..")) {
            return fallback;
        }
        return base;
    }

    /**
     * Hides the given content view and both action layouts, then reuses the header view as a red
     * error banner; tapping the text closes the activity.
     */
    private void showErrorState(View contentView, String error) {
        contentView.setVisibility(View.GONE);
        findViewById(R.id.show_action_layout).setVisibility(View.GONE);
        findViewById(R.id.retry_btn_container).setVisibility(View.GONE);
        View errorLayout = findViewById(R.id.header);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setBackground(ResourceHelper.getDrawable(this, R.color.stick_talk_error_bg));
        TextView tvError = findViewById(R.id.tv_error);
        int color = getResources().getColor(R.color.text_red, null);
        tvError.setTextColor(color);
        tvError.setText(error);
        tvError.setOnClickListener(v -> onErrorCloseClicked(v));
    }

    /**
     * onCreate calls this only when extras are present and returns right after it, so
     * currentActivity, progressDialog and the other fields set later in onCreate keep their
     * defaults in this mode.
     */
    private void initOverlayView() {
        String url = getIntent().getExtras().getString(StringIndexer._getString("3253"));
        String header = getIntent().getExtras().getString(StringIndexer._getString("3254"));
        String close = getIntent().getExtras().getString(StringIndexer._getString("3255"));
        findViewById(R.id.root_layout_normal).setVisibility(View.VISIBLE);
        findViewById(R.id.root_layout).setVisibility(View.GONE);
        TextView closeView = findViewById(R.id.tv_close_normal);
        overlayPdfView = findViewById(R.id.pdf_view_normal);
        TextView headerTextView = findViewById(R.id.tv_header_normal);
        pageNumberView = findViewById(R.id.tv_page_normal);
        contentLayout = findViewById(R.id.content_layout_normal);
        headerTextView.setText(header);
        closeView.setText(close);
        closeView.setOnClickListener(v -> onCloseClicked(v));
        // Fetch PDF From url
        if (!TextUtils.isEmpty(url)) {
            contentLayout.setVisibility(View.VISIBLE);
            fetchPdfFromUrl(url);
        } else {
            finish();
        }
    }

    /**
     * The pending flag is set and the timeout scheduled before the dialog is built, so the timer
     * runs even if building the dialog throws.
     */
    public static void showTimedDialog(Activity activity, String title, String message,
                                       String positiveText, String negativeText,
                                       int timeoutInSeconds) {
        dialogPending = true;
        // Converts seconds to milliseconds in int arithmetic: 30 gives 30000, and anything above
        // 2147483 overflows.
        scheduleDialogDismiss(timeoutInSeconds * 1000);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Each button resolves with its own fixed result through handleDialogResult, which also
        // dismisses this dialog.
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleDialogResult(StringIndexer._getString("2393"), false);
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleDialogResult(StringIndexer._getString("2437"), true);
            }
        });
        builder.setCancelable(false); // Prevent dismissal by tap or back button
        currentDialog = builder.create();
        currentDialog.show();
    }

    /**
     * Shown only when the permission status is 2. OK starts an intent built from fixed
     * StringIndexer strings plus currentActivity's package name; the three flags start it in a new
     * task and keep it out of history and the recents list.
     */
    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(settingsDialogTitle)
                .setMessage(settingsDialogMessage)
                .setPositiveButton(settingsOkText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(StringIndexer._getString("2399"));
                        settingsIntent.addCategory(StringIndexer._getString("2400"));
                        settingsIntent.setData(Uri.parse(StringIndexer._getString("2401") + currentActivity.getPackageName()));
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        currentActivity.startActivity(settingsIntent);
                    }
                })
                .setNegativeButton(settingsCancelText, null)
                .create()
                .show();
    }

    /**
     * MediaStore.Downloads needs Android 10 (API 29) or later. The whole file is read into one
     * array sized by its length cast to int. Errors are printed, the inserted entry is removed,
     * and null is returned; null is also returned if the insert failed.
     */
    private Uri copyFileToDownloads(Context context, File source) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String fileName = source.getName();
        // The row gets the source file's name, a fixed column value and
        // Environment.DIRECTORY_DOWNLOADS, under column keys taken from StringIndexer.
        values.put(StringIndexer._getString("3258"), fileName);
        values.put(StringIndexer._getString("3259"), StringIndexer._getString("3260"));
        values.put(StringIndexer._getString("3261"), Environment.DIRECTORY_DOWNLOADS);
        Uri fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            int fileLen = (int) source.length();
            byte[] bytes = new byte[fileLen];
            inputStream = new BufferedInputStream(new FileInputStream(source));
            inputStream.read(bytes, 0, bytes.length);
            outputStream = resolver.openOutputStream(fileUri);
            outputStream.write(bytes);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileUri != null) {
                // Removes the row that was already inserted, so a failed copy leaves no empty
                // entry in Downloads.
                resolver.delete(fileUri, null, null);
            }
            fileUri = null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return fileUri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityBootstrap is called before super.onCreate here and is hooked again in onPause,
        // onResume and both touch methods.
        ActivityBootstrap.onActivityCreate(this, savedInstanceState);
        // Edge-to-edge changes are applied before super.onCreate; the insets are handled only
        // after setContentView, once the content view exists.
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_layout);
        GMExtensions.handleInsetsForEdgeToEdge(findViewById(android.R.id.content));
        // Without extras the overlay check is skipped and the default path runs; that path reads
        // extras later without a null check.
        if (null != getIntent().getExtras()) {
            boolean isNormalView = getIntent().getExtras().getBoolean(StringIndexer._getString("3262"));
            showErrorView = getIntent().getExtras().getBoolean(StringIndexer._getString("3263"));
            errorMessage = getIntent().getExtras().getString(StringIndexer._getString("3264"));
            // The overlay mode returns here, so none of the setup below runs for it.
            if (isNormalView) {
                initOverlayView();
                return;
            }
        }
        sharedPreferences = getSharedPreferences(StringIndexer._getString("3265"), Context.MODE_PRIVATE);
        View toolBar = findViewById(R.id.toolbar);
        Bundle extras = getIntent().getExtras();
        // The current field value, false, is the default when the extra is absent.
        darkTheme = extras.getBoolean(StringIndexer._getString("3266"), darkTheme);
        if (darkTheme) {
            toolBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_background_drawable));
        } else {
            toolBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_background_drawable_review));
        }
        hideTitle = extras.getBoolean(StringIndexer._getString("3267"), false);
        keepActionButton = extras.getBoolean(StringIndexer._getString("3268"), false);
        titleView = (TextView) findViewById(R.id.tv_page_number);
        if (!hideTitle) {
            titleView.setText(getTitle());
        }
        Typeface face = Typeface.createFromAsset(getAssets(), StringIndexer._getString("3269"));
        titleView.setTypeface(face);
        ImageView actionButton = (ImageView) findViewById(R.id.ib_close);
        // A StateListDrawable uses the first state set that matches, so the empty set has to be
        // added last as the fallback.
        StateListDrawable states = new StateListDrawable();
        if (darkTheme) {
            states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.cross_icon_white));
            states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.cross_icon_white));
            states.addState(new int[]{}, getResources().getDrawable(R.drawable.cross_icon_white));
        } else {
            states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.security_pad_cross_pressed));
            states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.security_pad_cross_pressed));
            states.addState(new int[]{}, getResources().getDrawable(R.drawable.security_pad_cross));
        }
        hideToolbar = extras.getBoolean(StringIndexer._getString("3270"), hideToolbar);
        if (hideToolbar) {
            findViewById(R.id.header).setVisibility(View.GONE);
            if (!keepActionButton) {
                findViewById(R.id.ib_action).setVisibility(View.GONE);
            }
        }
        actionButton.setImageDrawable(states);
        // With darkTheme the button just finishes. Otherwise, when the flag extra is true,
        // RESULT_OK is set and finish is called, and onBackPressed runs in either case.
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (darkTheme) {
                    finish();
                } else {
                    if (extras.getBoolean(StringIndexer._getString("2178"), false)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    onBackPressed();
                }
            }
        });
        // This button starts the permission check and download flow in startDownload.
        findViewById(R.id.ib_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerDownload(PDFViewActivity.this);
            }
        });
        // The static references are set only here, and only in the default mode.
        isActivityAlive = true;
        currentActivity = this;
        isDestroyed = false;
        pageLabel = extras.getString(StringIndexer._getString("3271"), pageLabel);
        loadingMessage = extras.getString(StringIndexer._getString("3272"), loadingMessage);
        infoMessage = extras.getString(StringIndexer._getString("3273"), infoMessage);
        downloadFailedMessage = extras.getString(StringIndexer._getString("3274"), downloadFailedMessage);
        dialogMode = extras.getString(StringIndexer._getString("3275"), dialogMode);
        dialogTitle = extras.getString(StringIndexer._getString("3276"), dialogTitle);
        dialogMessage = extras.getString(StringIndexer._getString("3277"), dialogMessage);
        positiveButtonText = extras.getString(StringIndexer._getString("3278"), positiveButtonText);
        negativeButtonText = extras.getString(StringIndexer._getString("3279"), negativeButtonText);
        settingsDialogTitle = extras.getString(StringIndexer._getString("3280"), settingsDialogTitle);
        settingsDialogMessage = extras.getString(StringIndexer._getString("3281"), settingsDialogMessage);
        settingsCancelText = extras.getString(StringIndexer._getString("3282"), settingsCancelText);
        settingsOkText = extras.getString(StringIndexer._getString("3283"), settingsOkText);
        isStyled = extras.getBoolean(StringIndexer._getString("3284"), false);
        showActionButton = extras.getBoolean(StringIndexer._getString("3285"), false);
        actionButtonText = extras.getString(StringIndexer._getString("3286"));
        // PdfDownloadTask's onPreExecute shows this dialog; startDownload later replaces it with a
        // new one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loadingMessage);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Store PDF File Data
        pdfUri = getIntent().getData();
        requestHeader = getIntent().getStringExtra(StringIndexer._getString("3287"));
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        if (isStyled) {
            applyViewStyle(toolBar, actionButton, pdfView);
        }
        // pdfUri must be non-null. A malformed URL throws MalformedURLException, an IOException,
        // which is printed, and then no download starts.
        try {
            URL url = new URL(pdfUri.toString());
            new PdfDownloadTask(this).execute(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty loading message also clears the title text.
        if (TextUtils.isEmpty(loadingMessage)) {
            titleView.setText(Constants.UiStringConstants.empty);
        }
        // Applied last, so the error banner replaces the styled or plain header even though the
        // download has already started.
        if (showErrorView) {
            showErrorState(toolBar, errorMessage);
        }
        // When this flag extra is true, the whole content view gets the messageBlue background.
        if (extras.getBoolean(StringIndexer._getString("3288"), false)) {
            findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.messageBlue));
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Set before cancelling so any task callback that arrives later sees a destroyed
            // activity; the try/catch ensures super.onDestroy is always reached.
            isDestroyed = true;
            dismissProgressDialog();
            if (pdfDownloadTask != null) pdfDownloadTask.cancel(true);
            if (fileDownloadTask != null) fileDownloadTask.cancel(true);
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onPageChanged(int currentPage, int pageCount) {
        this.currentPage = currentPage;
        if (!hideTitle) {
            titleView.setText(String.format(StringIndexer._getString("3289"), pageLabel, currentPage + 1, pageCount));
        }
    }

    @Override
    protected void onPause() {
        ActivityBootstrap.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code used in startDownload. It checks the permission status again
        // instead of reading grantResults, and status 1 does nothing.
        if (requestCode == 400) {
            String permission = StringIndexer._getString("3290");
            int permissionStatus = checkPermissionStatus(this, permission);
            if (permissionStatus == 0) {
                startDownload();
            } else if (permissionStatus == 2) {
                showPermissionSettingsDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityBootstrap.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ActivityBootstrap sees every touch first; when it reports the event handled, the
        // activity's views never get it.
        boolean isActivityHandled = ActivityBootstrap.dispatchTouch(motionEvent);
        if (!isActivityHandled) {
            return super.dispatchTouchEvent(motionEvent);
        }
        return isActivityHandled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Same pattern as dispatchTouchEvent, for touches that no view consumed.
        boolean isActivityHandled = ActivityBootstrap.onTouch(motionEvent);
        if (!isActivityHandled) {
            return super.onTouchEvent(motionEvent);
        }
        return isActivityHandled;
    }
}
