/*
 * Shows a PDF that PDFDownloaderPlugin has already fetched as encoded text, inside a full-screen
 * translucent dialog, and lets the user save it to Downloads with a notification that opens it.
 * onCreate reads display, prompt and timeout settings from the launching Intent, decodes the
 * plugin's static text, hands the bytes to PDFView and shows the dialog. When the repeat flag is
 * set, a static Handler chains scheduleRepeat, showTimeoutDialog and scheduleTimeout, and the
 * dialog buttons go through onTimeoutAction, which drives the plugin's web view on the plugin's UI
 * thread. Dismissing the dialog, the close button, the finishing timeout choice and onDestroy each
 * clear isActive and cancel the plugin's countdown.
 */
package com.renvetro.mobile.pt3;

import app.billing.CheckScanViewModel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import accessibility.AccessibilityManager2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.inject.ComponentInjector;

import com.renvetro.mobile.pt3.starter.common.utils.AppRatingUtil;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityHooks;

import org.json.JSONObject;

import codec.TextCodec;

/**
 * Implements the viewer's load and page-change listeners itself, so loadComplete can report
 * success back to the plugin's callback context.
 */
public class M63PDFViewActivity extends AppCompatActivity implements listeners.PdfLoadCompleteListener, listeners.PageChangeListener {

    //Global Variable
    PDFView pdfView ;
    Dialog loadingDialog;
    /**
     * Holds the last page index reported through onPageChanged, starting at the first page.
     */
    Integer currentPage = 0;

    //Storage Permission Variable
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 400;
    static String[] storagePermissions = new String[]{

            StringIndexer._getString("2086"),
    };

    /**
     * Replaced in onCreate by PDFDownloaderPlugin.base64 before decoding, and passed again to
     * saveToDownloads when the user saves.
     */
    static String base64Stream = fileName = StringIndexer._getString("2087");
    /**
     * Set in onCreate from an Intent extra with a date appended; used as the saved item's display
     * name and in the notification title.
     */
    static String fileName;

    /**
     * When true the info icon first shows the confirmation prompt built from the four prompt
     * fields below; when false it saves at once.
     */
    private Boolean saveEnabled;
    /**
     * When true the close button also opens the app-rating flow before finishing.
     */
    private Boolean ratingEnabled;
    private String promptTitle;
    private String promptMessage;
    private String promptPositiveLabel;
    private String promptNegativeLabel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Supplies the accessibility helper and the feature and field rules used for the
     * permission-description popup.
     */
    private CheckScanViewModel viewModel;

    //Timeout Dialog Variables
    public static boolean isActive = false;
    /**
     * Shared by every instance. Runnables are posted with the instance as token and removed in
     * onDestroy; each one also checks isActive or isPromptShowing again when it fires.
     */
    private static final Handler handler = new Handler();
    /**
     * True from showTimeoutDialog until onTimeoutAction; the one-minute runnable from
     * scheduleTimeout acts only while it is still true, so answering the dialog first disarms it.
     */
    private static boolean isPromptShowing = false;
    /**
     * Timeout dialog texts, filled from Intent extras in onCreate and read when showTimeoutDialog
     * builds the dialog.
     */
    private static String dialogTitle, dialogMessage, dialogPositiveLabel, dialogNegativeLabel;
    /**
     * Delay before each timeout dialog; defaults to 300000 ms, that is five minutes, when the
     * extra is absent.
     */
    private static long timeoutMs;
    /**
     * Becomes true only when an Intent extra matches a fixed value ignoring case; only then does
     * onCreate start the timeout chain.
     */
    boolean repeatEnabled = false;
    String sourceUrl;
    /**
     * Latest timeout dialog, kept so onTimeoutAction can dismiss it when the one-minute timer
     * answers before the user does.
     */
    private AlertDialog alertDialog;

    //Menu Loader
    public RelativeLayout loaderLayout;

    /**
     * Injection must run before viewModelFactory is read, and pdfView and loaderLayout must be
     * looked up before loadPdfBytes, which hides the loader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHooks.onActivityCreate(this, savedInstanceState);
        ComponentInjector.injectActivity(this);
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CheckScanViewModel.class);

// Create Dialog FullScreen
        loadingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

// Dialog Animation
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.LoadingDialogAnimation;
        // Full width and height so the translucent dialog covers the whole screen and acts as the
        // activity's page.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingDialog.setCancelable(true); // set cancel on click out
        // Any dismissal, including a back-press cancel, clears isActive so pending repeat
        // runnables do nothing, stops the plugin's countdown and finishes the activity; exceptions
        // here are caught and ignored.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    if (loadingDialog != null) {
                        isActive = false;
                            if(PDFDownloaderPlugin.countDown != null) {
                                PDFDownloaderPlugin.countDown.cancel();
                            }
                            finish();
                    }
                }
                catch(Exception e)
                {
                    return;
                }

            }
        });

        loadingDialog.setContentView(R.layout.m63_pdf_loading_dialog);
        GMExtensions.handleInsetsForEdgeToEdge(loadingDialog.findViewById(R.id.banner_layout));
        loaderLayout = loadingDialog.findViewById(R.id.loaderlayout);
        // Loader stays visible while the PDF is decoded and configured below.
        loaderLayout.setVisibility(View.VISIBLE);

        ImageView infoIcon = loadingDialog.findViewById(R.id.mainIcon3);
        customLoader loader = loadingDialog.findViewById(R.id.custom_car_loader);
        loader.start();

        String pdfName = getIntent().getStringExtra(StringIndexer._getString("2103"));
        TextView myHeader = loadingDialog.findViewById(R.id.paperless_doc_name);
        myHeader.setText(pdfName);
        Typeface myImage = Typeface.createFromAsset(this.getAssets(), StringIndexer._getString("2104"));
        myHeader.setTypeface(myImage);

        final ImageView myLeftTextButton = loadingDialog.findViewById(R.id.leftButton);
        // Pressed and focused states use the pressed image; the empty state set matches
        // everything, so it has to be added last or it would win over the others.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.pdf_close_pressed));
        states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.pdf_close_pressed));
        states.addState(new int[]{}, getResources().getDrawable(R.drawable.pdf_close_normal));
        myLeftTextButton.setImageDrawable(states);

        myLeftTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the dismiss listener above; the rating flow opens only
                // when the Intent enabled it.
                loadingDialog.dismiss();
                isActive =false;

                if(ratingEnabled) {
                    AppRatingUtil.openAppRating(StringIndexer._getString("2398"));
                }

                if(PDFDownloaderPlugin.countDown != null){
                    PDFDownloaderPlugin.countDown.cancel();
                }
                finish();
            }
        });

        // The plugin must have stored the encoded PDF before this activity starts; a null value
        // makes the decode below throw.
        base64Stream = PDFDownloaderPlugin.base64;
        // The file name extra has one substring replaced and a date appended through FileUtils; a
        // missing extra throws at replace.
        fileName = FileUtils.appendDateToFileName(getIntent().getStringExtra(StringIndexer._getString("2105")).replace(StringIndexer._getString("2106"),StringIndexer._getString("2107")));
        sourceUrl = getIntent().getStringExtra(StringIndexer._getString("2108"));
        timeoutMs = getIntent().getLongExtra(StringIndexer._getString("2109"), 300000);
        // The repeat extra must always be present, since equalsIgnoreCase is called on the
        // returned string.
        if(getIntent().getStringExtra(StringIndexer._getString("2110")).equalsIgnoreCase(StringIndexer._getString("2111"))){
            repeatEnabled = true;
        }
        dialogTitle = getIntent().getStringExtra(StringIndexer._getString("2112"));
        dialogMessage = getIntent().getStringExtra(StringIndexer._getString("2113"));
        dialogPositiveLabel = getIntent().getStringExtra(StringIndexer._getString("2114"));
        dialogNegativeLabel = getIntent().getStringExtra(StringIndexer._getString("2115"));
        // Save prompt and rating are off unless the launcher sets these extras.
        saveEnabled = getIntent().getBooleanExtra(StringIndexer._getString("2116"), false);
        promptTitle = getIntent().getStringExtra(StringIndexer._getString("2117"));
        promptNegativeLabel = getIntent().getStringExtra(StringIndexer._getString("2118"));
        promptPositiveLabel = getIntent().getStringExtra(StringIndexer._getString("2119"));
        promptMessage = getIntent().getStringExtra(StringIndexer._getString("2120"));
        ratingEnabled = getIntent().getBooleanExtra(StringIndexer._getString("2121"), false);

        AccessibilityManager2 accessibilityHelper = viewModel.getAccessibilityHelper();

        // Labels are applied only when the helper exists, is enabled and the view model allows
        // them on this screen; each label extra is optional and skipped if absent.
        if (accessibilityHelper != null && accessibilityHelper.isEnabled() && viewModel.isViewEStatementsAccessibilityEnabled()) {

            loadingDialog.setTitle(pdfName);

            if(getIntent().hasExtra(StringIndexer._getString("2122"))) {
                myLeftTextButton.setContentDescription(getIntent().getStringExtra(StringIndexer._getString("2122")));
            }

            if(getIntent().hasExtra(StringIndexer._getString("2123"))) {
                infoIcon.setContentDescription(getIntent().getStringExtra(StringIndexer._getString("2123")));
            }

            if(getIntent().hasExtra(StringIndexer._getString("2124"))) {
                // Spoken header is the document name, a comma, then the extra text.
                myHeader.setContentDescription(pdfName + "," + getIntent().getStringExtra(StringIndexer._getString("2124")));
            }

        }

        // Shows the loader, then either asks first or saves directly; each of those paths hides
        // the loader again when it ends.
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaderLayout.setVisibility(View.VISIBLE);
                if (saveEnabled) {
                    showPrompt();
                } else {
                    checkPermissionAndSave();
                }
            }
        });

        // TextCodec turns the bytes of the encoded string into raw PDF bytes.
        byte[] decoded = TextCodec.decode(base64Stream.getBytes());

        pdfView = loadingDialog.findViewById(R.id.pdfView);
        loadPdfBytes(decoded);

        // isActive is set only after showing, and scheduleRepeat checks it, so the repeat must be
        // scheduled after this point.
        loadingDialog.show();
        isActive = true;
        if(repeatEnabled){
            scheduleRepeat();
        }

    }


    /**
     * Loads the PDF from an in-memory byte array, registering this activity for load and
     * page-change callbacks and adding a scroll handle.
     */
    private void loadPdfBytes(byte[] pdfBytes) {

        pdfView.fromBytes(pdfBytes)
                .a(0)
                .onLoad(this)
                .b(true)
                .onPageChange(this)
                .scrollHandle(new DefaultScrollHandle(this)).c();
        // The loader is hidden right after configuring the viewer, not when loadComplete fires.
        loaderLayout.setVisibility(View.GONE);
    }





    @Override
    protected void onDestroy() {
        isActive = false;
        // The Handler is static and shared, so removing by this instance as token drops only the
        // runnables this activity posted.
        handler.removeCallbacksAndMessages(this);
        if(PDFDownloaderPlugin.countDown != null) {
            PDFDownloaderPlugin.countDown.cancel();
        }
        super.onDestroy();

    }

    /**
     * Passed to the permission-description popup as its continuation; the answer comes back in
     * onRequestPermissionsResult with code 400.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{StringIndexer._getString("2088")}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
    }

    private void showPermissionDescription(JSONObject messageRes) {
        GMPAppUtils.handlePermissionDescription(M63PDFViewActivity.this, messageRes, new String[]{StringIndexer._getString("2089")}, this::requestStoragePermission);
    }

    /**
     * Inserts a MediaStore entry under Downloads with the given name and MIME type, opens it for
     * writing, writes the decoded bytes and posts a notification only when writing succeeds. Any
     * exception, such as a null URI from insert, is caught and ignored, so no notification
     * appears.
     */
    private void saveToDownloads(String base64String, String fileName) {

        try {
            String folderName = Environment.DIRECTORY_DOWNLOADS; // Directory to save the file

            ContentValues values = new ContentValues();
            values.put(StringIndexer._getString("2090"), fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, StringIndexer._getString("2091"));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folderName); // Set folder path for the saved file

            // Get content resolver from application context
            ContentResolver contentResolver = getApplicationContext().getContentResolver();

            // Insert a new entry into MediaStore
            Uri uri = contentResolver.insert(MediaStore.Files.getContentUri(StringIndexer._getString("2092")), values);

            // Open the output stream using the URI
            ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, StringIndexer._getString("2093"));

            FileOutputStream fos;
            if (pfd != null) {
                fos = new FileOutputStream(pfd.getFileDescriptor());
                if (writeDecodedContent(base64String, fos)) {
                    // File is null here because the MediaStore URI is used to open the saved item.
                    showSaveNotification(null,uri);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On API 33 and above the file is saved without checking the permission; below that, a missing
     * permission leads either to the view model's explanatory popup or straight to the system
     * request. The loader is hidden on every path.
     */
    private void checkPermissionAndSave(){

        String permission = StringIndexer._getString("2094");

        // Check if the permission is granted
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveToDownloads(base64Stream, fileName);
            loaderLayout.setVisibility(View.GONE);
        }else {
            loaderLayout.setVisibility(View.GONE);
            if (viewModel != null && GMPAppUtils.isPermissionDescriptionEnabled(viewModel, viewModel.getFeatureRules())) {
                GMPAppUtils.getPermissionPopupContent(viewModel.getFieldRules(), viewModel, M63PDFViewActivity.this::showPermissionDescription);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }
        }
    }
    /**
     * Positive runs checkPermissionAndSave; negative and any other dismissal hide the loader, so
     * it never stays on screen after the prompt closes.
     */
    private void showPrompt() {
        new AlertDialog.Builder(this)
                .setTitle(promptTitle)
                .setMessage(promptMessage)
                .setPositiveButton(promptPositiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        checkPermissionAndSave();
                    }
                })
                .setNegativeButton(promptNegativeLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loaderLayout.setVisibility(View.GONE);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loaderLayout.setVisibility(View.GONE);
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds a notification whose tap opens the saved item from uri, or from a FileProvider URI
     * for file when uri is null; creating a channel whose ID already exists leaves the existing
     * channel in place.
     */
    private void showSaveNotification(File file ,Uri uri) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringIndexer._getString("2095"));

        String channelId = StringIndexer._getString("2096");
        NotificationChannel channel = new NotificationChannel(channelId,channelId, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);

        // Convert android source to a bitmap
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(this.getResources(), 2131230929);

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_help_chat_notification)
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(fileName + StringIndexer._getString("2097"))
                .setContentText(StringIndexer._getString("2098"))
                .setAutoCancel(true);

        // Add the flag to the notification
        Notification notification = builder.getNotification();
        // setAutoCancel already sets this flag, so the notification clears when tapped.
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

        // Create an Intent for the saved file
        Intent intent = new Intent(StringIndexer._getString("2099"));
        if(uri != null){
            intent.setData(uri);
        }else{
            intent.setData(FileProvider.getUriForFile(
                    getApplicationContext(),
                    getPackageName() + StringIndexer._getString("2100"),
                    file));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int flag;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT and notification ID 0 mean each new save
        // replaces the previous notification and its tap target.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(0, builder.build());
    }


    /**
     * Returns true only when decoding, writing, flushing and closing all succeed; closing the
     * buffered stream also closes fos and so the MediaStore file.
     */
    private boolean writeDecodedContent(final String encodedContent, final FileOutputStream fos) {
        try {
            final byte[] decodedFile = TextCodec.decode(encodedContent.getBytes());
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fos);
            bufferedOutputStream.write(decodedFile);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            return true;
        } catch (final Exception e) {
            return false;
        }
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }
    /**
     * Reports success to the plugin's callback context; if that call throws, the same call is made
     * once more on the UI thread.
     */
    @Override
    public void loadComplete(int nbPages) {
        try {
            if (PDFDownloaderPlugin.mCallbackContext != null) {
                PDFDownloaderPlugin.mCallbackContext.success();
            }
        }catch (Exception e){
            runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    if (PDFDownloaderPlugin.mCallbackContext != null) {
                        PDFDownloaderPlugin.mCallbackContext.success();
                    }
                }
            });
        }
    }

    /**
     * Clears isPromptShowing so the pending timeout runnable does nothing and dismisses the
     * timeout dialog while the activity is alive. One action value loads two URLs into the
     * plugin's web view; the other loads two others, clears isActive, stops the countdown and
     * finishes. Both run on PDFDownloaderPlugin.me's UI thread and are skipped when it is null; a
     * value matching neither only clears the flag and dismisses.
     */
    public void onTimeoutAction(String action){
        isPromptShowing = false;

        if (!isFinishing() && !isDestroyed() && alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }


        if(action.equals(StringIndexer._getString("2101"))) {
            Runnable runnable = new Runnable() {
                public void run() {
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1853"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1854"));
                }
            };

            if(PDFDownloaderPlugin.me != null) {
                PDFDownloaderPlugin.me.runOnUiThread(runnable);
            }
        }else if(action.equals(StringIndexer._getString("2102")) ) {

            Runnable runnable = new Runnable() {

                public void run() {
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1716"));
                    PDFDownloaderPlugin.gWebView.loadUrl(StringIndexer._getString("1717"));
                    isActive = false;
                    if(PDFDownloaderPlugin.countDown != null) {
                        PDFDownloaderPlugin.countDown.cancel();
                    }
                    finish();
                }
            };

            if(PDFDownloaderPlugin.me != null) {
                PDFDownloaderPlugin.me.runOnUiThread(runnable);
            }

        }
    }

    /**
     * Posts a runnable 60000 ms, one minute, ahead, tokened with this instance so onDestroy can
     * remove it; it answers the dialog only if the user has not.
     */
    public void scheduleTimeout() {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (isPromptShowing) {
                    onTimeoutAction(StringIndexer._getString("1902"));
                }
            }
        }, this, SystemClock.uptimeMillis() + 60000);
    }



    /**
     * Shows the timeout dialog timeoutMs from now, 300000 ms by default; isActive is checked both
     * when posting and when firing, so a closed viewer never shows it. The positive button calls
     * this again, which repeats the cycle.
     */
    void scheduleRepeat() {
        if(isActive) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (isActive) {
                        showTimeoutDialog();
                    }
                }
            }, this, SystemClock.uptimeMillis() + timeoutMs);
        }
    }

    /**
     * Arms the one-minute auto-answer before building the dialog; the dialog cannot be cancelled,
     * so it ends only by a button or by that timer.
     */
    public void showTimeoutDialog() {
        isPromptShowing = true;

        scheduleTimeout();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);

        builder.setPositiveButton(dialogPositiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTimeoutAction(StringIndexer._getString("2429"));
                scheduleRepeat();
            }
        });

        builder.setNegativeButton(dialogNegativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTimeoutAction(StringIndexer._getString("2438"));
            }
        });


        builder.setCancelable(false);
        alertDialog = builder.create();

        // Skips showing when the activity is finishing or destroyed, so no dialog is attached to a
        // closing window.
        if (!isFinishing() && !isDestroyed()) {
            if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }

    /**
     * Every menu item, including home or up, simply finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
    /**
     * Only code 400 is handled; a grant reruns checkPermissionAndSave, which now passes the check
     * and saves, while a denial or an empty result from a cancelled request only hides the loader.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission accepted
                    checkPermissionAndSave();
                } else {

                    loaderLayout.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // ActivityHooks sees each touch first; a true result consumes it, otherwise normal
        // dispatch runs.
        boolean result = ActivityHooks.onDispatchTouchEvent(ev);
        return !result ? super.dispatchTouchEvent(ev) : result;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        boolean result = ActivityHooks.onTouchEvent(event);
        return !result ? super.onTouchEvent(event) :result ;
    }

   @Override
    public void onResume() {
        ActivityHooks.onActivityResume(this);
        super.onResume();

    }

   @Override
    public void onPause() {
        ActivityHooks.onActivityPause(this);
        super.onPause();

    }
}
