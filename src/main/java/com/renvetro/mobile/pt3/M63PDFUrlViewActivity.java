/*
 * Shows a PDF from the intent's data URI in a PDFView, with a header for the title and page count,
 * a close button, and a menu button that saves a copy into the device's Downloads collection.
 * onCreate reads labels and flags from the intent extras and starts PdfBytesLoader, which reads
 * the whole document into memory, displays it, then reports to the Cordova host through
 * GlobalPhoneActivity.cordovaActivity and PDFDownloaderPlugin.mCallbackContext. The menu button
 * runs checkPermissionAndDownload, which checks a runtime permission and may ask for confirmation
 * first. It then runs PdfFileDownloader to write the file to app-specific storage, copy it into
 * MediaStore Downloads and post a notification. Static fields and a shared Handler drive an
 * optional session-timeout dialog that re-arms itself and is settled by handleSessionResult.
 */
package com.renvetro.mobile.pt3;

import app.billing.SimpleScreenContext;

import accessibility.AccessibilityManager2;

import app.inject.ComponentInjector;

import app.logging2.Logger2;

import pdflistener.PageChangeListener;
import pdflistener.PdfLoadCompleteListener;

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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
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

import javax.inject.Inject;

import kdkj.strings.StringIndexer;
import protection.runtime.RuntimeGuard;

import org.apache.cordova.plugin.AppUtilsPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class M63PDFUrlViewActivity extends AppCompatActivity implements PdfLoadCompleteListener, PageChangeListener {
    /**
     * Shared by all instances. Set true in onCreate and false in onDestroy, when the close button
     * finishes the activity, and in the session-ending branch of handleSessionResult.
     * scheduleTimeoutDialog checks it both when posting and when the posted runnable fires.
     */
    public static boolean isSessionActive = false;
    /**
     * Read with Bundle.getLong in onCreate, which gives 0 when the extra is absent. With 0,
     * scheduleTimeoutDialog posts the dialog with no delay.
     */
    private static long timeoutMillis;
    /**
     * The document address comes from the intent data. It is used by both the in-memory display
     * load and the save-to-Downloads download.
     */
    Uri pdfUri;
    /**
     * Sent as a request header on both HTTP connections. It comes from an intent extra and may be
     * null.
     */
    String referer;
    PDFView pdfView;
    ProgressDialog progressDialog;
    /**
     * Written by PdfFileDownloader on its background thread, once a name has been picked from the
     * response header, the URL or the default.
     */
    String fileName;
    @Inject
    protected AccessibilityManager2 featureFlags;
    /**
     * These are defaults from StringIndexer. onCreate replaces most of them with intent extras and
     * keeps the default when an extra's key is absent.
     */
    String pageTitle = StringIndexer._getString("2005");
    String loadingMessage = StringIndexer._getString("2006");
    String fallbackTitle = StringIndexer._getString("2007");
    String downloadFailedMessage = StringIndexer._getString("2008");
    /**
     * checkPermissionAndDownload compares this with its flagValue. When they are equal, a
     * confirmation dialog runs before the download; when this is null or different, the download
     * starts at once.
     */
    String expectedValue = StringIndexer._getString("2009");
    String timeoutDialogTitleKey = StringIndexer._getString("2010");
    String timeoutDialogMessageKey = StringIndexer._getString("2011");
    String timeoutPositiveKey = StringIndexer._getString("2012");
    String negativeLabel = StringIndexer._getString("2013");
    String permissionTitle = StringIndexer._getString("2014");
    String permissionMessage = StringIndexer._getString("2015");
    String permissionCancelLabel = StringIndexer._getString("2016");
    String permissionOkLabel = StringIndexer._getString("2017");
    /**
     * When true, the close button finishes the activity directly and onBackPressed does nothing.
     * It also selects the header background and the close icon set.
     */
    boolean finishOnClose = false;
    /**
     * Updated by onPageChanged on every page change and passed into the PDFView builder chain in
     * displayPdf.
     */
    Integer currentPage = 0;
    /**
     * Set only when the auto-timeout extra is present and matches an indexed string ignoring case.
     * It decides whether onCreate arms the first timeout dialog.
     */
    boolean autoTimeout = false;
    /**
     * The timeout dialog labels are static and overwritten from the extras on every onCreate. They
     * stay null when their extra is missing.
     */
    private static String timeoutTitle = null;
    private static String timeoutMessage = null;
    private static String timeoutPositiveLabel = null;
    private static String timeoutNegativeLabel = null;
    /**
     * These public static URLs are filled once in the static initializer. They are loaded into
     * cordovaActivity at fixed points: errorUrl when the menu is pressed, primaryUrl or
     * fallbackUrl when a download starts, cancelUrl when the confirmation is declined, and
     * successUrl after the PDF is displayed.
     */
    public  static String fallbackUrl = null;
    public static String successUrl = null;
    public static String errorUrl = null;
    public static String cancelUrl = null;
    public static String primaryUrl=null;
    /**
     * Replaced on each download start. onDestroy and the progress dialog's cancel listener call
     * cancel(true) on it.
     */
    private PdfFileDownloader downloadTask;
    /**
     * onDestroy cancels this task only when the field is non-null.
     */
    private PdfBytesLoader bytesLoadTask;
    /**
     * Holds whichever dialog was built last, either the download confirmation or the
     * session-timeout dialog. handleSessionResult dismisses it if it is showing.
     */
    private AlertDialog alertDialog;
    /**
     * Assigned this in onCreate. Dialog listeners use it as their Context and to finish the
     * activity.
     */
    public Activity hostActivity;
    /**
     * Set first thing in onDestroy. Both tasks check it in their main-thread callbacks and return
     * early so they never touch the progress dialog of a destroyed activity.
     */
    private boolean isDestroyed;
    private TextView titleView;
    private SharedPreferences prefs;
    private SimpleScreenContext viewModel;
    /**
     * When true and finishOnClose is false, back navigation sets RESULT_OK with an empty Intent
     * before finishing.
     */
    private boolean returnResultOnBack = false;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created with the looper of the thread that initializes the class, and shared by every
     * instance. Both timeout runnables are posted here.
     */
    private static final Handler handler = new Handler();
    /**
     * True from showTimeoutDialog until handleSessionResult clears it. The 60-second fallback from
     * scheduleTimeout acts only while it is still true.
     */
    private static boolean isTimeoutShowing = false;
    /**
     * Set on the download thread and read in onPostExecute. Being static, it holds the most recent
     * download's file across instances.
     */
    private static File downloadedFile;
    static final String[] permissions = new String[]{
            StringIndexer._getString("1999"),
    };
    static {
        // The static initializer runs once per class load, so these URLs are resolved before any
        // instance exists.
        fallbackUrl = StringIndexer._getString("2000");
        successUrl = StringIndexer._getString("2001");
        errorUrl = StringIndexer._getString("2002");
        cancelUrl = StringIndexer._getString("2003");
        primaryUrl = StringIndexer._getString("2004");
    }

    /**
     * The isShowing guard lets onDestroy and both tasks call this repeatedly without dismissing a
     * dialog twice.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Required by PdfLoadCompleteListener. Nothing happens when the document finishes loading.
     */
    @Override
    public void loadComplete(int nbPages) {
    }

    /**
     * Builds the PDFView from the in-memory bytes, passing currentPage and this activity through
     * the builder chain and attaching a DefaultScrollHandle.
     */
    private void displayPdf(byte[] pdf) {
        pdfView.fromBytes(pdf).a(currentPage).f(this)
                .b(true)
                .e(this).scrollHandle(new DefaultScrollHandle(this)).c();
    }

    /**
     * Started by the header menu button and again after a granted permission result. Each run
     * first notifies the host with errorUrl, then either downloads, asks for confirmation, or
     * requests the permission.
     */
    private void checkPermissionAndDownload() {
        // One indexed value serves as the comparand for both AppUtilsPlugin.mrcEnabled and
        // expectedValue in this method.
        String flagValue = StringIndexer._getString("2018");
        // Loads errorUrl only when isM63 is true or mrcEnabled matches flagValue ignoring case.
        // Any exception, such as a null cordovaActivity or mrcEnabled, is answered by one retry on
        // the UI thread.
        try {
            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(flagValue)) {
                GlobalPhoneActivity.cordovaActivity.loadUrl(errorUrl);
            }
        } catch(Exception e) {
            // Handle any exception that occurs during the URL loading process
            if (hostActivity != null) {
                // The retry re-checks cordovaActivity for null and compares mrcEnabled against a
                // separately indexed string rather than flagValue.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (GlobalPhoneActivity.cordovaActivity != null) {
                            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("1988"))) {
                                GlobalPhoneActivity.cordovaActivity.loadUrl(errorUrl);
                            }
                        }
                    }
                });
            }
        }

        // The permission check is bypassed entirely on API 33 and above. Below that, the else
        // branch handles the missing permission.
        String permission = StringIndexer._getString("2019");
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT >= 33) {
            // A null expectedValue goes straight to the immediate download. Only a value equal to
            // flagValue takes the confirmation path.
            if (!(expectedValue!=null && expectedValue.equals(flagValue))) {
                // A fresh progress dialog is built on each run because the new task's onPreExecute
                // shows whatever progressDialog holds. It stays indeterminate until the first
                // percentage arrives.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(loadingMessage);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                // AsyncTask.execute uses the default serial executor, so this download waits if
                // PdfBytesLoader is still running.
                downloadTask = new PdfFileDownloader(this);
                downloadTask.execute(pdfUri.toString());
                // Try to load the URL, but wrap it in try-catch to prevent crashes
                try {
                    // The host is told about the download as soon as it starts, while the task
                    // runs concurrently. It gets primaryUrl when isM63 or mrcEnabled matches, and
                    // fallbackUrl otherwise.
                    if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(flagValue)) {
                        GlobalPhoneActivity.cordovaActivity.loadUrl(primaryUrl);
                    }else {
                        GlobalPhoneActivity.cordovaActivity.loadUrl(fallbackUrl);
                    }
                } catch(Exception e) {
                    // Handle any exception that occurs during the URL loading process
                    if (hostActivity != null) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (GlobalPhoneActivity.cordovaActivity != null) {
                                    if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("2158"))) {
                                        GlobalPhoneActivity.cordovaActivity.loadUrl(primaryUrl);
                                    } else {
                                        GlobalPhoneActivity.cordovaActivity.loadUrl(fallbackUrl);
                                    }
                                }
                            }
                        });
                    }
                }

                // Back and outside-touch cancellation are disabled above, so this listener fires
                // only when code calls cancel() on the dialog. It then cancels the download so the
                // copy loop stops at its next read.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        downloadTask.cancel(true);
                    }
                });


            }else{
                // The confirmation dialog is built on hostActivity. Its positive button repeats
                // the immediate-download steps, and its negative button only notifies the host.
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setTitle(timeoutDialogTitleKey);
                builder.setMessage(timeoutDialogMessageKey);
                builder.setPositiveButton(timeoutPositiveKey , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(dialog != null && !isFinishing()) {
                            dialog.dismiss();
                        }
                        // This repeats the immediate path with hostActivity as Context. Here
                        // mrcEnabled is compared with the literal "true" instead of flagValue.
                        progressDialog = new ProgressDialog(hostActivity);
                        progressDialog.setMessage(loadingMessage);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);

                        downloadTask = new PdfFileDownloader(hostActivity);
                        downloadTask.execute(pdfUri.toString());
                        // Try to load the URL, but wrap it in try-catch to prevent crashes
                        try {
                            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase("true")) {
                                GlobalPhoneActivity.cordovaActivity.loadUrl(primaryUrl);
                            } else {
                                GlobalPhoneActivity.cordovaActivity.loadUrl(fallbackUrl);
                            }
                        } catch(Exception e) {
                            // Handle any exception that occurs during the URL loading process
                            if (hostActivity != null) {
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (GlobalPhoneActivity.cordovaActivity != null) {
                                            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("2125"))) {
                                                GlobalPhoneActivity.cordovaActivity.loadUrl(primaryUrl);
                                            } else {
                                                GlobalPhoneActivity.cordovaActivity.loadUrl(fallbackUrl);
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                downloadTask.cancel(true);
                            }
                        });

                    }
                });
                // Declining starts no download. The host gets cancelUrl under the same isM63 or
                // "true" condition, with a UI-thread retry on exception.
                builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null && !isFinishing()) {
                            dialog.dismiss();
                        }
                        // Try to load the cancel URL, but wrap it in try-catch to prevent crashes
                        try {
                            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase("true")) {
                                GlobalPhoneActivity.cordovaActivity.loadUrl(cancelUrl);
                            }
                        } catch(Exception e) {
                            // Handle any exception that occurs during the URL loading process
                            if (hostActivity != null) {
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (GlobalPhoneActivity.cordovaActivity != null) {
                                            if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("2130"))) {
                                                GlobalPhoneActivity.cordovaActivity.loadUrl(cancelUrl);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                // Not cancelable, so the user has to choose one of the two buttons.
                builder.setCancelable(false);
                alertDialog = builder.create(); // Create the dialog

                // Showing a dialog for a finishing activity would fail on its window token, so the
                // dialog is shown only while the activity is alive.
                if (alertDialog != null && !isFinishing()) { // Check if the Activity is not finishing before showing the dialog
                    alertDialog.show(); // Show the dialog
                }
            }
        } else {
            // Reached only below API 33 when the permission is not granted, so this re-check
            // matches that case.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // When a view model exists and permission descriptions are enabled for it, popup
                // content is fetched and an explanation is shown before the system request.
                // Otherwise the system request goes out at once with code 400, which
                // onRequestPermissionsResult matches.
                if (viewModel != null && GMPAppUtils.isPermissionDescriptionEnabled(viewModel, viewModel.getSecondaryDependency())) {
                    GMPAppUtils.getPermissionPopupContent(viewModel.getPrimaryDependency(), viewModel, jsonObject -> showPermissionDescription(jsonObject));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, 400);
                }
            }
        }
    }

    /**
     * Returns 0 when granted, 1 when denied but a rationale should be shown, and 2 when denied
     * with no rationale. Android also reports no rationale before the first request ever and after
     * "don't ask again", so both give 2.
     */
    public static int getPermissionState(final Activity activity, final String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != (PackageManager.PERMISSION_GRANTED)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Uses the same request code 400 as the direct request in checkPermissionAndDownload, so the
     * result comes back through the same handler.
     */
    private void requestPermission() {
        String permission = StringIndexer._getString("2020");
        ActivityCompat.requestPermissions(this, new String[]{permission}, 400);
    }

    /**
     * Passes the fetched JSON and a one-permission array to
     * GMPAppUtils.handlePermissionDescription, with requestPermission as the callback to run
     * afterwards.
     */
    private void showPermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(this, jsonObject, new String[]{StringIndexer._getString("2021")}, () -> requestPermission());
    }

    /**
     * JSONObject.optString returns an empty string for missing keys, so each header view gets a
     * description only when its key is present and non-empty. Close and menu receive content
     * descriptions, and the title receives a role description.
     */
    private void applyAccessibilityInfo(JSONObject contentDescJObj) {
        if (contentDescJObj == null) {
            return;
        }
        String closeTxt = contentDescJObj.optString(StringIndexer._getString("2022"));
        String menuBtn = contentDescJObj.optString(StringIndexer._getString("2023"));
        String headerTitle = contentDescJObj.optString(StringIndexer._getString("2024"));
        String menuTabs = contentDescJObj.optString(StringIndexer._getString("2025"));

        if (!TextUtils.isEmpty(closeTxt)) AccessibilityManager.addAccessInfoContentDesc(findViewById(R.id.pdf_header_close), closeTxt);

        if (!TextUtils.isEmpty(menuBtn)) AccessibilityManager.addAccessInfoContentDesc(findViewById(R.id.pdf_header_menu), menuBtn);

        if (!TextUtils.isEmpty(headerTitle))
            AccessibilityManager.addAccessInfoRoleDesc(findViewById(R.id.pdf_header_title), headerTitle);
    }

    /**
     * Explains why the permission is needed after it was refused without rationale. The negative
     * button has a null listener, so it only dismisses.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(permissionTitle);
        builder.setMessage(permissionMessage);
        builder.setPositiveButton(permissionOkLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The settings intent's action, category and data prefix come from indexed
                // strings. The app's package name is appended to the data URI, and NEW_TASK,
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the screen out of this task's back
                // stack and recents.
                Intent intent = new Intent();
                intent.setAction(StringIndexer._getString("3721"));
                intent.addCategory(StringIndexer._getString("3722"));
                intent.setData(Uri.parse(StringIndexer._getString("3723") + hostActivity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                hostActivity.startActivity(intent);
            }
        });
        builder.setNegativeButton(permissionCancelLabel, null);
        builder.create().show();
    }
    /**
     * Called by both timeout dialog buttons and by the 60-second fallback. It clears
     * isTimeoutShowing first so a pending fallback runnable does nothing. Only two result values
     * act on the web view; any other value just dismisses the dialog.
     */
    public void handleSessionResult(String result, boolean comingFromTimeout) {

        isTimeoutShowing = false;
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // Each branch posts two URL loads to PDFDownloaderPlugin.gWebView on the UI thread of
        // PDFDownloaderPlugin.me. Nothing is posted when me is null.
        if(result.equals(StringIndexer._getString("2026"))) {
            final Runnable runnable = new Runnable() {
                public void run() {
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1858"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1859"));
                }
            };
            if (PDFDownloaderPlugin.me != null) {
                PDFDownloaderPlugin.me.runOnUiThread(runnable);
            }
        } else if(result.equals(StringIndexer._getString("2027"))) {
            // This result ends the session: isSessionActive goes false, the plugin's countDown is
            // cancelled if present, and the hosting activity finishes.
            final Runnable runnable = new Runnable() {
                public void run() {
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1904"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1905"));
                    isSessionActive = false;
                    if(PDFDownloaderPlugin.countDown != null) {
                        PDFDownloaderPlugin.countDown.cancel();
                    }

                    hostActivity.finish();
                }
            };
            if (PDFDownloaderPlugin.me != null) {
                PDFDownloaderPlugin.me.runOnUiThread(runnable);
            }
        }
    }
    /**
     * Arms a 60-second fallback (60_000 ms) when the timeout dialog appears. If no button was
     * pressed by then, isTimeoutShowing is still true and the session is settled with the result
     * the timeout path uses.
     */
    public void scheduleTimeout() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if(isTimeoutShowing) {
                    handleSessionResult(StringIndexer._getString("1856"), true);
                }
            }
        }, 60_000);
    }
    /**
     * isSessionActive is checked at posting time and again when the runnable fires, because the
     * activity may close in between. For example, timeoutMillis of 300000 shows the dialog after
     * five minutes, and each positive click re-arms another five.
     */
    void scheduleTimeoutDialog() {
        if(isSessionActive) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (isSessionActive) {
                        showTimeoutDialog();
                    }
                }
            }, timeoutMillis);
        }
    }

    /**
     * Sets isTimeoutShowing before arming the fallback, so a dialog that never gets shown because
     * the activity is finishing is still settled after 60 seconds.
     */
    public void showTimeoutDialog() {
        isTimeoutShowing = true;
        scheduleTimeout();
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(timeoutTitle);
        builder.setMessage(timeoutMessage);
        builder.setPositiveButton(timeoutPositiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    // Handled as a non-timeout result, then scheduleTimeoutDialog re-arms the next
                    // dialog while the session is active.
                    handleSessionResult(StringIndexer._getString("2440"), false);
                    scheduleTimeoutDialog();
            }
        });
        builder.setNegativeButton(timeoutNegativeLabel , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button goes through the same handleSessionResult entry with its own
                // indexed result value.
                handleSessionResult(StringIndexer._getString("1812"), true);
            }
        });
        builder.setCancelable(false);
        alertDialog = builder.create(); // Create the dialog

        if (alertDialog != null && !isFinishing()) { // Check if the Activity is not finishing before showing the dialog
            alertDialog.show(); // Show the dialog
        }
    }

    @Override
    public void onBackPressed() {

        // With finishOnClose set, back navigation is swallowed entirely and only the close button
        // can leave.
        if (!finishOnClose) {

            if (returnResultOnBack) {
                // The result must be set before super.onBackPressed finishes the activity, or the
                // caller would not receive it.
                setResult(RESULT_OK, new Intent());
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // RuntimeGuard is notified before anything else, and the injected fields are filled before
        // super.onCreate and before viewModelFactory and featureFlags are used below.
        RuntimeGuard.onActivityCreate(this, savedInstanceState);
        ComponentInjector.injectActivity(this);
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m63_pdf_url_activity);
        GMExtensions.handleInsetsForEdgeToEdge(findViewById(android.R.id.content));
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SimpleScreenContext.class);
        prefs = getSharedPreferences(StringIndexer._getString("2028"), Context.MODE_PRIVATE);

        View header = findViewById(2131362156);
        // The extras bundle is read without a null check. Every later setting depends on it.
        Bundle bundle = getIntent().getExtras();
        if(bundle.getBoolean(StringIndexer._getString("2029"), false)) {
            findViewById(R.id.pdf_header_menu).setVisibility(View.INVISIBLE);
        }
        String finishOnCloseKey = StringIndexer._getString("2030");
        if(bundle.containsKey(finishOnCloseKey)) {
            finishOnClose = bundle.getBoolean(finishOnCloseKey, finishOnClose);
        }
        String returnResultKey = StringIndexer._getString("2031");
        if(bundle.containsKey(returnResultKey)) {
            returnResultOnBack = bundle.getBoolean(returnResultKey, returnResultOnBack);
        }
        // The header background and the close icon states both follow finishOnClose, which has to
        // be settled from the extras first.
        if(finishOnClose) {
            header.setBackgroundDrawable(getResources().getDrawable(R.drawable.m63_pdf_header_background));
        } else {
            header.setBackgroundDrawable(getResources().getDrawable(R.drawable.pdf_header_background_m63));
        }

        titleView = findViewById(R.id.pdf_header_title);
        titleView.setText(getTitle());
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringIndexer._getString("2032"));
        titleView.setTypeface(typeface);

        ImageView closeBtn = findViewById(R.id.pdf_header_close);
        // A StateListDrawable uses the first entry whose states match, so the empty-state entry is
        // added last as the fallback.
        StateListDrawable closeBtnStateDrawable = new StateListDrawable();
        if(finishOnClose) {
            closeBtnStateDrawable.addState(new int[] { android.R.attr.state_pressed }, this.getResources().getDrawable(R.drawable.pdf_close_dark));
            closeBtnStateDrawable.addState(new int[] { android.R.attr.state_focused }, this.getResources().getDrawable(R.drawable.pdf_close_dark));
            closeBtnStateDrawable.addState(new int[] {}, this.getResources().getDrawable(R.drawable.pdf_close_dark));
        } else {
            closeBtnStateDrawable.addState(new int[] { android.R.attr.state_pressed }, this.getResources().getDrawable(R.drawable.pdf_close_normal));
            closeBtnStateDrawable.addState(new int[] { android.R.attr.state_focused }, this.getResources().getDrawable(R.drawable.pdf_close_normal));
            closeBtnStateDrawable.addState(new int[] {}, this.getResources().getDrawable(R.drawable.pdf_close_pressed));
        }
        closeBtn.setImageDrawable(closeBtnStateDrawable);
        // In finish mode, the click ends the session and the plugin countdown directly. Otherwise
        // it defers to onBackPressed, which handles returnResultOnBack.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(finishOnClose) {
                    isSessionActive = false;
                    if(PDFDownloaderPlugin.countDown != null) {
                        PDFDownloaderPlugin.countDown.cancel();
                    }
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });

        /*Runtime permission handling*/
        findViewById(R.id.pdf_header_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndDownload();
            }
        });
        // The session is marked active and hostActivity is set before any dialog or task can run,
        // since both read them.
        isSessionActive = true;
        hostActivity = this;
        isDestroyed = false;
        // The title extra falls back to the current pageTitle. The result is stored in pageTitle
        // because onPageChanged formats its header text from it.
        String title = bundle.getString(StringIndexer._getString("2033"),pageTitle);
        pageTitle = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        loadingMessage = bundle.getString(StringIndexer._getString("2034"), loadingMessage);

        fallbackTitle = bundle.getString(StringIndexer._getString("2035"),fallbackTitle);

        downloadFailedMessage = bundle.getString(StringIndexer._getString("2036"),downloadFailedMessage);

        expectedValue = bundle.getString(StringIndexer._getString("2037"), expectedValue);

        timeoutDialogTitleKey = bundle.getString(StringIndexer._getString("2038"), timeoutDialogTitleKey);

        timeoutDialogMessageKey = bundle.getString(StringIndexer._getString("2039"), timeoutDialogMessageKey);

        timeoutPositiveKey = bundle.getString(StringIndexer._getString("2040"), timeoutPositiveKey);

        negativeLabel = bundle.getString(StringIndexer._getString("2041"), negativeLabel);

        permissionTitle = bundle.getString(StringIndexer._getString("2042"), permissionTitle);

        permissionMessage = bundle.getString(StringIndexer._getString("2043"), permissionMessage);

        permissionCancelLabel = bundle.getString(StringIndexer._getString("2044"), permissionCancelLabel);

        permissionOkLabel = bundle.getString(StringIndexer._getString("2045"), permissionOkLabel);

        timeoutMillis = bundle.getLong(StringIndexer._getString("2046"));

        String autoTimeoutString = StringIndexer._getString("2047");

        // containsKey guards the getString call, and the comparison ignores case.
        if(bundle.containsKey(autoTimeoutString) && bundle.getString(autoTimeoutString).equalsIgnoreCase(StringIndexer._getString("2048"))) {
            autoTimeout = true;
        }

        timeoutTitle = bundle.getString(StringIndexer._getString("2049"));
        timeoutMessage = bundle.getString(StringIndexer._getString("2050"));
        timeoutPositiveLabel = bundle.getString(StringIndexer._getString("2051"));
        timeoutNegativeLabel = bundle.getString(StringIndexer._getString("2052"));

        // Accessibility JSON is parsed only when the injected flag is enabled. Malformed JSON is
        // logged and skipped.
        if (featureFlags.isEnabled()) {
            String contentDesc = bundle.getString(StringIndexer._getString("2053"));
            try {
                if (!TextUtils.isEmpty(contentDesc)) {
                    JSONObject jsonObj = new JSONObject(contentDesc);
                    applyAccessibilityInfo(jsonObj);
                }
            } catch (JSONException e) {
                Logger2.error(StringIndexer._getString("2054"));
            }
        }


        // This dialog belongs to the initial in-memory load and is shown by
        // PdfBytesLoader.onPreExecute.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loadingMessage);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        pdfUri = getIntent().getData();
        referer = getIntent().getStringExtra(StringIndexer._getString("2055"));
        pdfView = findViewById(R.id.pdf_url_view);
        try {
            // MalformedURLException is an IOException, so a bad URI skips the load and leaves the
            // view empty instead of crashing.
            URL[] urls = {new URL(pdfUri.toString())};
            new PdfBytesLoader(this).execute(urls);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first timeout dialog is armed only when the auto-timeout extra asked for it.
        if(autoTimeout) {
            scheduleTimeoutDialog();
        }
    }
    @Override
    protected void onDestroy() {
        try {
            // isDestroyed is set before anything else so task callbacks already queued on the main
            // thread return early. Exceptions from dismissing or cancelling are ignored so the
            // session cleanup below still runs.
            isDestroyed = true;
            dismissProgressDialog();
            if (bytesLoadTask != null) {
                bytesLoadTask.cancel(true);
            }
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
        } catch(Exception e) {}
        // Ending the session here stops any pending timeout runnable from showing a dialog after
        // the activity is gone.
        isSessionActive = false;
        if(PDFDownloaderPlugin.countDown != null) {
            PDFDownloaderPlugin.countDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        // The page index is zero-based and is displayed one-based. For example, page 0 of 12
        // formats pageTitle, 1 and 12 into the header.
        currentPage = page;

        titleView.setText(String.format(StringIndexer._getString("2056"), pageTitle, page + 1, pageCount));
    }

    @Override
    protected void onPause() {
        // RuntimeGuard is notified before the superclass, the same order onResume uses.
        RuntimeGuard.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 400 is handled. The state is re-queried instead of read from
        // grantResults. State 0 re-runs the download flow, 2 offers the settings screen, and 1
        // does nothing.
        if(requestCode == 400) {
            int state = getPermissionState(this, StringIndexer._getString("2057"));

            // If permission item is granted, then proceed.
            if (state == 0) {
                checkPermissionAndDownload();
            } else if (state == 2) {
                // If permission item was already denied through "Never ask again"
                // then we can show a dialog.
                showSettingsDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        RuntimeGuard.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events the guard consumes return true and never reach the view hierarchy. All others go
        // through normal dispatch.
        boolean consumed = RuntimeGuard.interceptDispatchTouchEvent(event);
        return !consumed ? super.dispatchTouchEvent(event) : consumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Applies the same consume-or-forward rule to touches that reach the activity itself.
        boolean consumed = RuntimeGuard.interceptTouchEvent(event);
        return !consumed ? super.onTouchEvent(event) : consumed;
    }

    /*
     * Async task to download pdf file
     *
     */
    private class PdfFileDownloader extends AsyncTask<String, Integer, String> {
        /**
         * This inner class reads and writes the outer activity's fields (progressDialog, fileName,
         * referer, isDestroyed, downloadedFile), so it has to run while the activity exists. The
         * stored Context is only used for services, the toast and the MediaStore copy.
         */
        private Context context;
        private PowerManager.WakeLock wakeLock;

        public PdfFileDownloader(Context context) {
            this.context = context;
        }

        /**
         * Returns null on success or cancellation and a message string on any failure.
         * onPostExecute treats any non-null result as a failed download.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            HttpURLConnection connection = null;
            OutputStream output = null;
            try {
                String fileNAme = StringIndexer._getString("2189");
                String replacement = StringIndexer._getString("2190");
                String target = StringIndexer._getString("2191");
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                // The referer is sent under an indexed header name, matching the in-memory loader.
                connection.setRequestProperty(StringIndexer._getString("2192"), referer);
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 status builds a failure string from the status code and message,
                    // so no file is written.
                    return StringIndexer._getString("2193") + connection.getResponseCode() + StringIndexer._getString("2194") + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                String filename = null;
                String fileNm[] = null;
                try {
                    // The name comes from the second piece of a response header split on a literal
                    // delimiter, with one substring replaced and a date appended. A missing header
                    // or a single piece throws, and the default name is used instead.
                    filename = connection.getHeaderField(StringIndexer._getString("2195"));

                    String delimiter = StringIndexer._getString("2196");
                    fileNm = filename.split(Pattern.quote(delimiter));

                    fileName = FileUtils.appendDateToFileName(fileNm[1].replace(target, replacement));
                } catch (Exception ex){

                    // Set a default filename if extraction fails
                    fileName = FileUtils.appendDateToFileName(fileNAme);
                }
                // Without a header name, fall back to the last path segment of the URL
                if (fileNm == null || fileNm.length == 0) {
                    // A URL containing an indexed marker uses its last path segment, with the same
                    // replacement and date suffix. Other URLs use the default name.
                    String urlString = url.toString();
                    if (urlString.contains(StringIndexer._getString("2197"))) {
                        List<String> pathSegments = Uri.parse(urlString).getPathSegments();
                        fileName = pathSegments.get(pathSegments.size() - 1).replace(target, replacement);
                        fileName = FileUtils.appendDateToFileName(fileName);
                    } else {
                        fileName = FileUtils.appendDateToFileName(fileNAme);
                    }
                }
                // download the file
                input = connection.getInputStream();

                // The file is created in app-specific external storage. A name whose canonical
                // path leaves that folder, such as one with "../", is replaced by the dated
                // default name.
                File baseDir = getExternalFilesDir(null);
                downloadedFile = new File(baseDir, fileName);
                if (!isWithinFolder(baseDir, downloadedFile)) {
                    fileName = FileUtils.appendDateToFileName(fileNAme);
                    downloadedFile = new File(baseDir, fileName);
                }

                output = new FileOutputStream(downloadedFile);

                // Copies in 16 KiB chunks. Progress is published only when a length is known. For
                // example, 16384 bytes of a 200000-byte file publishes 8.
                byte data[] = new byte[1024 * 16];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the task has been cancelled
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
                // Any failure, including a rejected path or a write error, becomes the exception's
                // string, which counts as a failed download.
                return e.toString();
            } finally {
                // Both streams are closed and the connection is disconnected on every path,
                // including early returns.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        /**
         * A null base directory falls back to the canonical current directory. A trailing
         * separator is added so that, for example, /data/files does not accept /data/files2/x.pdf
         * as inside.
         */
        private boolean isWithinFolder(File baseDir, File file) throws IOException {
            String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        }

        /**
         * Inserts a row into MediaStore.Downloads, which needs API 29 or above. The row gets the
         * file's name, an indexed MIME value and the Downloads relative path. The whole file is
         * read into one array sized from its length and written to the returned Uri. Errors are
         * logged, and the Uri is returned either way.
         */
        private Uri saveToDownloads(Context context, File downloadedFile) {
            String fileName = StringIndexer._getString("2183");
            String tag = StringIndexer._getString("2184");
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringIndexer._getString("2185"), downloadedFile.getName());
            contentValues.put(StringIndexer._getString("2186"), StringIndexer._getString("2187"));
            contentValues.put(StringIndexer._getString("2188"), Environment.DIRECTORY_DOWNLOADS);

            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                byte[] byteArray;
                byteArray = new byte[(int) downloadedFile.length()];
                bis = new BufferedInputStream(new FileInputStream(downloadedFile));
                bis.read(byteArray, 0, byteArray.length);
                fos = resolver.openOutputStream(uri);
                fos.write(byteArray);
                fos.flush();

            } catch(Exception ex){
                Logger2.error(tag, fileName + ex.getMessage());
            } finally {
                try {
                    if (bis != null) bis.close();
                    if (fos != null) fos.close();
                } catch (IOException ex) {
                    Logger2.error(tag, fileName + ex.getMessage());
                }
            }
            return uri;
        }

        /**
         * The wake lock is taken before the isDestroyed check. onPostExecute or onCancelled
         * releases it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(StringIndexer._getString("2200"));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
            if(isDestroyed) {
                return;
            }
            if (progressDialog != null && !isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if(isDestroyed) {
                return;
            }
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
            if(isDestroyed) {
                return;
            }
            dismissProgressDialog();
            if (result != null && !isFinishing()) {
                Toast.makeText(context, downloadFailedMessage, Toast.LENGTH_LONG).show();
            }
            else {
                if(downloadedFile == null) return;
                Uri uri = saveToDownloads(context,downloadedFile);
                NotificationUtils.showPDFNotification(getApplicationContext(),downloadedFile,null,null,uri);
                if (downloadedFile.delete()){
                    String tag = StringIndexer._getString("2198");
                    Logger2.debug(StringIndexer._getString("2199"), new Object[]{tag});
                }
            }
        }
    }

    /*
     * Async task to download pdf and transform into byte array
     *
     */
    private class PdfBytesLoader extends AsyncTask<URL, Integer, byte[]> {
        /**
         * Reads the whole PDF into memory for display. Errors are printed, and null is returned
         * when the read failed.
         */
        private Context context;
        /**
         * Taken in onPreExecute only while the activity is not destroyed, and released in
         * onPostExecute.
         */
        private PowerManager.WakeLock wakeLock;

        public PdfBytesLoader(Context context) {
            this.context = context;
        }

        @Override
        protected byte[] doInBackground(URL... sUrl) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            try {
                URL url = new URL(sUrl[0].toString());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty(StringIndexer._getString("2212"), referer);
                urlConnection.connect();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = urlConnection.getContentLength();

                // download the file
                InputStream inputStream = urlConnection.getInputStream();

                byte data[] = new byte[1024 * 16];
                long total = 0;
                int count;
                // Uses the same 16 KiB chunking and percentage rule as the download task. Progress
                // is skipped when the content length is unknown (-1 or 0).
                while ((count = inputStream.read(data, 0, data.length)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    byteArrayOutputStream.write(data, 0, count);
                }

                byteArrayOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return byteArrayOutputStream.toByteArray();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isDestroyed) {
                return;
            }
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(StringIndexer._getString("2214"));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();
            if (progressDialog != null && !isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            if(isDestroyed) {
                return;
            }
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            wakeLock.release();
            if(isDestroyed) {
                return;
            }
            dismissProgressDialog();
            if (result == null) {
                if (!isFinishing()) {
                    Toast.makeText(context, downloadFailedMessage, Toast.LENGTH_LONG).show();
                }
                return;
            }
            displayPdf(result);
            // Try to load the success URL, but wrap it in try-catch to prevent crashes
            try {
                if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("2213"))) {
                    GlobalPhoneActivity.cordovaActivity.loadUrl(successUrl);
                }
            } catch(Exception e) {
                // Handle any exception that occurs during the URL loading process
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GlobalPhoneActivity.cordovaActivity != null) {
                                if (GMPAppUtils.isM63() || AppUtilsPlugin.mrcEnabled.equalsIgnoreCase(StringIndexer._getString("2402"))) {
                                    GlobalPhoneActivity.cordovaActivity.loadUrl(successUrl);
                                }
                            }
                        }
                    });
                }
            }

            // A throw from the callback is answered by one retry on this activity's UI thread,
            // with a fresh null check on mCallbackContext.
            try {
                if (PDFDownloaderPlugin.mCallbackContext != null) {
                    PDFDownloaderPlugin.mCallbackContext.success();
                }
            } catch(Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (PDFDownloaderPlugin.mCallbackContext != null) {
                            PDFDownloaderPlugin.mCallbackContext.success();
                        }
                    }
                });
            }

        }
    }
}
