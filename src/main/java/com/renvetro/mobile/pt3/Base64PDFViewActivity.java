/*
 * Shows a PDF whose Base64 text is read from a static field of PDFDownloaderPlugin, and lets the
 * user save it and open it in another app. onCreate injects dependencies and obtains a
 * PaymentContext view model. It then reads the title and dialog texts from the intent extras,
 * derives the cache file path from the title, decodes the bytes and passes them to the PDF view.
 * Tapping save checks a permission: a needed request goes either straight to the system or through
 * a description popup, and the permission result either writes the file or offers a settings
 * dialog. The written file is opened through a FileProvider chooser and deleted in onDestroy.
 */
package com.renvetro.mobile.pt3;

import app.inject.ComponentInjector;
import app.billing.PaymentContext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import com.renvetro.mobile.pt3.starter.common.ui.base.BasePdfActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.renvetro.mobile.pt3.util.BASE64Decoder;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

import protection.monitor.ActivityMonitor;
import kdkj.strings.StringIndexer;

import org.json.JSONObject;

public class Base64PDFViewActivity
        extends BasePdfActivity
        implements
        Jg.f_2,
        Jg.d_2,
        View.OnClickListener,
        Jg.c_2 {

    /**
     * Replaced in initViews by a path built from documentTitle; onDestroy deletes whatever file
     * this path names at that time.
     */
    private String pdfFilePath = StringIndexer._getString("2615");
    /**
     * Kept so that saving writes the same decoded bytes the view displays; stays null if decoding
     * throws.
     */
    private byte[] pdfBytes;
    private PDFView pdfView;
    /**
     * Shared by both permission request paths and matched in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 101;
    /**
     * Default title, which an intent extra can override; it names the page label, the cache file
     * and the chooser.
     */
    private String documentTitle = StringIndexer._getString("2616");
    private View headerView;
    private View toolbarView;
    private TextView pageLabel;
    private TextView headerTitle;
    private ImageView closeButton;
    private ImageView headerSaveButton;
    private ImageView toolbarSaveButton;
    /**
     * The four settings-dialog texts start with these defaults, and readTextFromBundle may replace
     * them from the extras.
     */
    private String dialogTitle = StringIndexer._getString("2617");
    private String dialogMessage = StringIndexer._getString("2618");
    private String negativeLabel = StringIndexer._getString("2619");
    private String positiveLabel = StringIndexer._getString("2620");
    private PaymentContext viewModel;

    /**
     * Filled by ComponentInjector.injectActivity in onCreate, which runs before the view model is
     * created from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;


    /***
     * PERMISSIONS STATES
     */
    private final int STATE_GRANTED = 0;
    /**
     * Return values of getPermissionState; onRequestPermissionsResult acts on GRANTED and
     * PERMANENTLY_DENIED and ignores DENIED.
     */
    private final int STATE_DENIED = 1;
    private final int STATE_PERMANENTLY_DENIED = 2;

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onClick(View view) {
        // Header and toolbar controls share handlers, so whichever bar initViews shows, close
        // finishes the activity and save starts the permission check.
        switch (view.getId()) {
            case R.id.header_close:
            case R.id.toolbar_backArrow:
                finish();
                break;
            case R.id.header_save:
            case R.id.toolbar_save:
                checkPermissionAndSave();
                break;
        }
    }

    private void checkPermissionAndSave() {
        boolean permissionGranted;
        String permissionToRequest = StringIndexer._getString("2621");
        // True when the permission is not yet held.
        boolean permissionFlag = androidx.core.content.ContextCompat
                .checkSelfPermission(this, permissionToRequest) != PackageManager.PERMISSION_GRANTED ? true : false;
        // A request is made only when the permission is missing and the API level is below 33; on
        // 33 and above, or when it is already held, the bytes are saved at once.
        permissionGranted = permissionFlag && Build.VERSION.SDK_INT < 33 ? true : false;
        if (permissionGranted) {

            // A null view model also leads to the direct system request.
            if (viewModel != null && GMPAppUtils.isPermissionDescriptionEnabled(viewModel, viewModel.getSecondaryDependency())) {
                // If description popup is enabled, fetch permission popup content and show dialog
                GMPAppUtils.getPermissionPopupContent(viewModel.getPrimaryDependency(), viewModel,
                        permissionDescription -> onPermissionDescriptionAccepted(permissionDescription));
            } else {
                // If description popup is NOT enabled, request the permission natively
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permissionToRequest}, permissionRequestCode);
            }

        } else {
            // No request is needed, so the file is written and opened now.
            saveBytesToFile(pdfBytes);
        }
    }

    /**
     * Handles the accept action of the permission description popup and requests the permission.
     *
     * @param permissionDescription JSON object containing permission description content
     */
    private void onPermissionDescriptionAccepted(JSONObject permissionDescription) {
        // Define required permissions and handler for final permission request
        String[] requiredPermissions = new String[]{StringIndexer._getString("2633")};

        // requestSavePermission is passed to handlePermissionDescription as the action to run
        // after the popup.
        GMPAppUtils.handlePermissionDescription(this, permissionDescription, requiredPermissions,
                () -> requestSavePermission());
    }

    private void requestSavePermission() {
        // Request the permission needed for saving the file
        androidx.core.app.ActivityCompat.requestPermissions(
                this,
                new String[]{StringIndexer._getString("2632")},
                permissionRequestCode
        );
    }

    /**
     * PDFDownloaderPlugin.base64 must already be set when this activity is created; the decoded
     * bytes and this activity are then handed to the PDF view's builder chain together with a
     * DefaultScrollHandle.
     */
    private void decodePdfFromBase64() {
        String base64Data = PDFDownloaderPlugin.base64;
        try {
            pdfBytes = new BASE64Decoder().decodeBuffer(base64Data);
            pdfView.u(pdfBytes)
                    .a(0)
                    .f(this)
                    .b(true)
                    .e(this)
                    .h(new DefaultScrollHandle(this))
                    .d(this)
                    .c();
        } catch (IOException e) {
            // A decoding failure is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Each of the four dialog texts is looked up by its own key, with one shared fallback string
     * for keys that are absent.
     */
    private void readTextFromBundle(Bundle extras) {
        String bundleKeyDialogTitle = StringIndexer._getString("2622");
        String defaultValue = StringIndexer._getString("2623");
        String dialogTitleValue = extras.getString(bundleKeyDialogTitle, defaultValue);
        String dialogMessageValue = extras.getString(StringIndexer._getString("2624"), defaultValue);
        String dialogCancelValue = extras.getString(StringIndexer._getString("2625"), defaultValue);
        String dialogOkayValue = extras.getString(StringIndexer._getString("2626"), defaultValue);
        if (dialogTitleValue != null || !dialogTitleValue.isEmpty() || dialogTitleValue.length() != 0) {
            dialogTitle = dialogTitleValue;
        }
        if (dialogMessageValue != null || !dialogMessageValue.isEmpty() || dialogMessageValue.length() != 0) {
            dialogMessage = dialogMessageValue;
        }
        if (dialogCancelValue != null || !dialogCancelValue.isEmpty() || dialogCancelValue.length() != 0) {
            negativeLabel = dialogCancelValue;
        }
        if (dialogOkayValue != null || !dialogOkayValue.isEmpty() || dialogOkayValue.length() != 0) {
            positiveLabel = dialogOkayValue;
        }
    }

    /**
     * FUNCTION TO GET THE PERMISSION STATE, WHETHER IT IS GRANTED, PREVIOUSLY DENIED OR DENIED INDEFINITELY
     *
     * @param activityReference activity to check the permission against
     * @param permissionName    permission to check
     * @return STATE_GRANTED, STATE_DENIED or STATE_PERMANENTLY_DENIED
     */
    private int getPermissionState(Activity activityReference, String permissionName) {
        // shouldShowRequestPermissionRationale returns false both after a permanent denial and
        // when the permission was never requested, so a missing permission without a rationale
        // maps to STATE_PERMANENTLY_DENIED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activityReference, permissionName) != PackageManager.PERMISSION_GRANTED) {
            if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activityReference, permissionName)) {
                return STATE_PERMANENTLY_DENIED;
            } else {
                return STATE_DENIED;
            }
        }
        return STATE_GRANTED;
    }


    private void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            documentTitle = extras.getString(StringIndexer._getString("2627"), documentTitle);
            readTextFromBundle(extras);
        }
        // Must come after the title is resolved, because the cache file name is the title plus a
        // fixed suffix.
        pdfFilePath = FileUtils
                .getFileObject(getApplicationContext(), documentTitle + StringIndexer._getString("2628"))
                .getPath();
        pageLabel = findViewById(R.id.toolbar_pageLabel);
        pdfView = findViewById(R.id.pdfView);
        toolbarSaveButton = findViewById(R.id.toolbar_save);
        ImageView toolbarCloseButton = findViewById(R.id.toolbar_backArrow);

        int tintColor = Color.parseColor(StringIndexer._getString("2629"));
        toolbarCloseButton.setColorFilter(tintColor);
        toolbarSaveButton.setColorFilter(tintColor);

        toolbarSaveButton.setOnClickListener(this);
        toolbarCloseButton.setOnClickListener(this);
        pageLabel.setText(documentTitle);
        // A boolean extra switches to the header layout: the toolbar is hidden, the header shows
        // the title, close and save, and the content gets a translucent background.
        if (extras != null && extras.getBoolean(StringIndexer._getString("2630"), false)) {
            toolbarView = findViewById(R.id.toolbarLayout);
            toolbarView.setVisibility(View.GONE);
            headerView = findViewById(R.id.header_main);
            headerView.setVisibility(View.VISIBLE);
            headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_top_white_bg));
            headerTitle = findViewById(R.id.header_title);
            headerTitle.setText(documentTitle);
            closeButton = findViewById(R.id.header_close);
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            closeButton.setOnClickListener(this);
            headerSaveButton = findViewById(R.id.header_save);
            headerSaveButton.setOnClickListener(this);
            findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.ge_translucent_layer));
            // A second boolean extra hides the header save button and gives the close button top
            // and bottom margins from the abc_dimen_12dp dimension.
            if (extras.getBoolean(StringIndexer._getString("2631"), false)) {
                headerSaveButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.abc_dimen_12dp),
                        0, (int) getResources().getDimension(R.dimen.abc_dimen_12dp));
                closeButton.setLayoutParams(layoutParams);
            }
        }

    }

    @Override
    public void onError(Throwable t) {
        // Only the toolbar save button is disabled after an error; the header save button stays
        // active.
        t.printStackTrace();
        toolbarSaveButton.setEnabled(false);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page index is zero-based and is shown plus one; e.g. page 0 of 5 is formatted with 1
        // and 5 after the title.
        pageLabel.setText(String.format(StringIndexer._getString("2638"), documentTitle, (page + 1), pageCount));

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // The result arrays are not read; the state is queried again, and STATE_DENIED leaves the
        // screen as it is.
        if (requestCode == permissionRequestCode) {
            int flag = getPermissionState(this,
                    StringIndexer._getString("2639"));
            switch (flag) {
                case STATE_GRANTED:
                    saveBytesToFile(pdfBytes);
                    break;
                case STATE_PERMANENTLY_DENIED:
                    showSettingsDialog();
                    break;
            }
        }
    }

    /**
     * The positive button starts an intent whose data is a fixed prefix plus this app's package
     * name, in a new task kept out of history and recents; the negative button only closes the
     * dialog.
     */
    private void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(StringIndexer._getString("4156"));
                        intent.addCategory(StringIndexer._getString("4157"));
                        intent.setData(Uri.parse(StringIndexer._getString("4158") + getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        Base64PDFViewActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(negativeLabel, null)
                .create()
                .show();
    }


    /**
     * Any existing file is deleted and recreated so each save starts empty, and after flushing,
     * the file is opened in a chooser; any exception, including one from null bytes, is logged,
     * and the chooser is then skipped.
     */
    private void saveBytesToFile(byte[] pdfBytes) {
        File outputFile = new File(pdfFilePath);

        FileOutputStream fileOutputStream = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {

            if (outputFile.exists())
                outputFile.delete();
            outputFile.createNewFile();

            fileOutputStream = new FileOutputStream(outputFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            outputStream = bufferedOutputStream;
            outputStream.write(pdfBytes);
            bufferedOutputStream.flush();


            openPdfWithChooser(this, new File(pdfFilePath));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Both streams are closed in finally so they are released even when writing fails part
            // way.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Does nothing if the file is missing; otherwise the file is shared through a FileProvider
     * authority made of the package name plus a fixed suffix, with the URI set as both data and an
     * extra.
     */
    private void openPdfWithChooser(Context context, File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent(StringIndexer._getString("2634"));
            Uri uri = FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getPackageName() + StringIndexer._getString("2635"), file);
            intent.putExtra(StringIndexer._getString("2636"), uri);
            intent.setDataAndType(uri, StringIndexer._getString("2637"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, documentTitle));
        }
    }

    private void deleteCachedFile(String pdfFilePath) {
        File file = new File(pdfFilePath);
        // Deletes only when the path names an existing regular file, so a directory at that path
        // is left alone.
        if (file.exists() && file.isFile())
            file.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The monitor callback and injection run before super.onCreate, so the factory field is
        // set before the view model is requested.
        ActivityMonitor.onActivityCreated(this, savedInstanceState);
        ComponentInjector.injectActivity(this);
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity_layout);
        GMExtensions.handleInsetsForEdgeToEdge(findViewById(android.R.id.content));

        viewModel = P.b(this, viewModelFactory).get(PaymentContext.class);
        // initViews has to run first because it finds pdfView, which decodePdfFromBase64 writes
        // into.
        initViews();
        decodePdfFromBase64();
    }

    @Override
    protected void onDestroy() {
        // The file written by save is removed when this activity is destroyed.
        deleteCachedFile(pdfFilePath);
        super.onDestroy();
    }

    // The monitor may consume the event before normal dispatching
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = ActivityMonitor.handleDispatchTouchEvent(ev);
        if (!handled)
            return super.dispatchTouchEvent(ev);
        return handled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Same pattern as dispatchTouchEvent, for events that reach the activity itself.
        boolean handled = ActivityMonitor.handleTouchEvent(event);
        if (!handled)
            return super.onTouchEvent(event);
        return handled;
    }

    protected void onPause() {
        // The monitor is notified before the superclass on both pause and resume.
        ActivityMonitor.onActivityPaused(this);
        super.onPause();
    }

    protected void onResume() {
        ActivityMonitor.onActivityResumed(this);
        super.onResume();
    }

}
