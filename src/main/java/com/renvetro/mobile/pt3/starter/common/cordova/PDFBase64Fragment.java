/*
 * Shows a PDF received as a Base64 string in the fragment arguments, and lets the user save it to
 * the Downloads folder and open it in another app. initDataAndView reads the arguments, resolves
 * the local file path, wires the header buttons and decodes the string into the bytes field, which
 * the save path later writes out. Saving goes through checkPermission. Below Android 13, when
 * write-storage permission is missing, it requests that permission. A status code later arrives on
 * the event bus, and handleRequestPermissionsResult maps it to saving, doing nothing or a settings
 * dialog. onDestroy deletes the local file.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import com.renvetro.mobile.pt3.R;

import navigation.DashboardNavigator;

import pdflistener.LoadCompleteListener;
import pdflistener.PageChangeListener;
import pdflistener.PdfLoadCompleteListener;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.Manifest;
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
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.payment.qr.PaymentUtils;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.util.BASE64Decoder;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;


/**
 * The three listener interfaces give the callbacks below that react to page changes, load
 * completion and errors; the fragment registers itself with the PDF view in
 * displayPDFFromByteArray.
 */
public class PDFBase64Fragment extends InsetHandledFragment implements  PdfLoadCompleteListener,
        PageChangeListener, LoadCompleteListener {

    /**
     * Kept as a field because setPaymentRefreshChanges looks up views through it after
     * onCreateView has assigned it.
     */
    private View rootView;

    @Inject
    DashboardNavigator dashboardNavigationController;

    private PDFView pdfView;

    /**
     * Decoded PDF content; written by displayPDFFromByteArray and read by both save paths, and it
     * stays null if decoding throws.
     */
    private byte[] bytes;

    /**
     * Empty until initDataAndView derives it from fileName; the same path is written when saving
     * and deleted in onDestroy.
     */
    private String ROOT_PDF_PATH = "";

    /**
     * A single space unless the "fileName" argument is given; it serves as file name, header title
     * and chooser title.
     */
    private String fileName = " ";

    private CitiHeaderView citiHeaderView;

    /**
     * When true, setPaymentRefreshChanges restyles the screen and onPageChanged stops rewriting
     * the header title.
     */
    private boolean mIsFromPaymentRefreshFlow;

    private String mHeaderText;

    private String mSaveText;

    /**
     * Default dialog texts, each replaced by getDeniedText only when its argument is a non-empty
     * string.
     */
    private String deniedTitle = "Permission Denied!";

    private String deniedMessage = "Permission denied to save to SD card. Do you want enable permission to share this document?";

    private String deniedCancel = "Close";

    private String deniedSettings = "Open Settings";

    /**
     * Compared against the statusCode carried by bus events and returned by getPermissionStatus,
     * so both sources must use these same values 0, 1 and 2.
     */
    private final int GRANTED = 0;

    private final int DENIED = 1;

    private final int BLOCKED_OR_NEVER_ASKED = 2;

    /*Overrides the permission denied dialog texts with the ones passed in the arguments*/
    private void getDeniedText(Bundle bundle) {

        // A missing key yields the empty default, and an empty value keeps the field's text; for
        // example, with no "deniedTitle" argument the title stays "Permission Denied!".
        String title = bundle.getString("deniedTitle", "");
        String message = bundle.getString("deniedMessage", "");
        String cancel_txt = bundle.getString("deniedCancel", "");
        String settings_txt = bundle.getString("deniedSettings", "");

        if (title != null && !title.isEmpty()) {
            deniedTitle = title;
        }
        if (message != null && !message.isEmpty()) {
            deniedMessage = message;
        }
        if (cancel_txt != null && !cancel_txt.isEmpty()) {
            deniedCancel = cancel_txt;
        }
        if (settings_txt != null && !settings_txt.isEmpty()) {
            deniedSettings = settings_txt;
        }

    }

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must
     * travel in the Bundle, as newInstance does.
     */
    public PDFBase64Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initDataAndView, because setPaymentRefreshChanges reads
        // the field rather than the passed view.
        rootView = inflater.inflate(R.layout.pdf_view, container, false);
        enableStrictMode();
        initEventBus();
        initDataAndView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * initDataAndView reads getArguments() without a null check, so the bundle must be non-null
     * and should carry "base64" and "fileName".
     */
    public static PDFBase64Fragment newInstance(Bundle bundle) {
        PDFBase64Fragment fragment = new PDFBase64Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void eventListeners() {
        citiHeaderView.getHeaderLeftActionIcon().setOnClickListener(v -> {
            // The pop runs 400 ms after the tap, through a Handler on the current thread's looper.
            new Handler().postDelayed(() -> getActivity().getSupportFragmentManager().popBackStackImmediate(),400);
        });
        // The right header icon starts the same permission-then-save flow as the optional save
        // button.
        citiHeaderView.setRightIconOnClickListener(v -> checkPermission());
    }

    /*Listens for permission result events posted on the event bus*/
    private void initEventBus() {

        // Only events of type 803 are handled. Each must carry an Integer under "statusCode",
        // since the cast result is unboxed to int. Delivery is moved to the main thread because
        // the handler may show a dialog or start an activity.
        EventBus.getInstance()
                .toObservable(BusEvent.class)
                .filter(event -> event.getType() == 803)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event ->
                        handleRequestPermissionsResult((Integer) event.getData().get("statusCode"))
                );
    }

    /*Check PDF file permission to download*/
    private void checkPermission() {
        // Permission is requested only when it is not granted and the SDK is below TIRAMISU. On
        // API 33 the second test fails, so the save runs straight away even without the
        // permission. The grant result is expected back through the bus subscription, not through
        // this fragment.
        if (!(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // When the host is a BaseActivity with permission descriptions enabled, a description
            // popup is loaded and shown first, and the system request with code 101 runs from its
            // callback.
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), object -> {
                    GMPAppUtils.handlePermissionDescription(getActivity(), object, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101));
                });
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else {
            //start download
            savePDFToLocal(bytes);
        }
    }

    /**
     * Not granted and no rationale to show gives BLOCKED_OR_NEVER_ASKED. Not granted with a
     * rationale gives DENIED. Otherwise it gives GRANTED. The platform returns no rationale both
     * before the first request and after the user chose not to be asked again, so those two cases
     * share one value.
     */
    private int getPermissionStatus(Activity activity, String androidPermissionName) {
        if (ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return BLOCKED_OR_NEVER_ASKED;
            }
            return DENIED;
        }
        return GRANTED;
    }

    private void showDialogForNeverAsk() {
        new AlertDialog.Builder(getActivity())
                .setTitle(deniedTitle)
                .setMessage(deniedMessage)
                .setPositiveButton(deniedSettings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permission manually; the history and recents flags
                                // keep that screen from lingering.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        }).setNegativeButton(deniedCancel, null).create().show();
    }

    /**
     * Values other than the three constants fall through every case and do nothing.
     */
    public void handleRequestPermissionsResult(int grantStatus) {
        switch (grantStatus) {
            case GRANTED: {
                //start download
                savePDFToLocal(bytes);
                break;
            }
            case DENIED: {
                //nothing
                break;
            }
            case BLOCKED_OR_NEVER_ASKED: {
                showDialogForNeverAsk();
                break;
            }
        }
    }

    private void displayPDFFromByteArray(Bundle bundle) {

        String base64String = bundle.getString("base64");

        try {
            BASE64Decoder decoder = new BASE64Decoder();
            bytes = decoder.decodeBuffer(base64String);

            pdfView.u(bytes).a(0)
                    .f(this)
                    .b(true)
                    .e(this)
                    .h(new DefaultScrollHandle(getActivity()))
                    .d(this).c();
        } catch (IOException e) {
            // A decoding failure is only logged, leaving bytes unassigned and the viewer empty.
            e.printStackTrace();
        }

    }

    /*Save PDF file into local machine*/
    private void savePDFToLocal(final byte[] bytes) {
        // Any existing file at the path is deleted and recreated before writing. The finished file
        // is then exported through FileUtils and opened from the returned Uri. Any exception along
        // the way is only logged.
        File file = new File(ROOT_PDF_PATH);
        FileOutputStream fio = null;
        BufferedOutputStream bio = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fio = new FileOutputStream(file);
            bio = new BufferedOutputStream(fio);
            bio.write(bytes);
            bio.flush();

            /*Export the file to the downloads folder and view it from the returned uri*/
            viewFile(getActivity(), FileUtils.writeFileToDownloads(getContext(), file));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The two streams are closed in separate try blocks, so a failure closing one does not
            // skip the other.
            try {
                if (fio != null) {
                    fio.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bio != null) {
                    bio.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareFile(Context context, File src) {
        if (src != null
                && src.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri fileUri = Uri.fromFile(src);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setDataAndType(fileUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, fileName));
        }
    }

    private void viewFile(Context context, Uri src) {
        // A null Uri from the export means nothing is opened; otherwise the user picks a viewer
        // from a chooser titled with fileName.
        if (src != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra(Intent.EXTRA_STREAM, src);
            intent.setDataAndType(src, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, fileName));
        }
    }

    private String getHeaderTitle() {
        // Every ".pdf" occurrence is removed, for example "statement.pdf" becomes "statement".
        return fileName.replace(".pdf", "");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (!mIsFromPaymentRefreshFlow)
            citiHeaderView.setHeaderTitleText(String.format("%s %s / %s", getHeaderTitle(), page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        citiHeaderView.setHeaderRightActionIcon(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setPaymentRefreshChanges() {

        // Does nothing while the fragment is detached, because colors are resolved against the
        // activity.
        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity != null) {

            int pdfContainerTopMarginPixels = (int) getResources().getDimension(R.dimen.pdf_container_top_margin);
            int pdfContainerHorizontalMarginPixels = (int) getResources().getDimension(R.dimen.pdf_container_horizontal_margin);
            int pdfContainerBottomMarginPixels = (int) getResources().getDimension(R.dimen.pdf_container_bottom_margin);

            // height for the header's left action icon

            int topViewHeightPixels = (int) getResources().getDimension(R.dimen.top_header_view_height);

            View statementHeader = rootView.findViewById(R.id.rl_statement_header);
            statementHeader.setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_1));

            citiHeaderView.setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_1));
            citiHeaderView.setChangeIconColor(true);
            citiHeaderView.setHeaderLeftActionIconID(R.drawable.close_icon);
            citiHeaderView.setHeaderIconColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_8));
            citiHeaderView.setViewSeperator(0);
            ViewGroup.LayoutParams layoutParams = citiHeaderView.getHeaderLeftActionIcon().getLayoutParams();
            // The left icon's height is set to the top header height read from resources.
            layoutParams.height = topViewHeightPixels;
            citiHeaderView.getHeaderLeftActionIcon().setLayoutParams(layoutParams);

            citiHeaderView.setHeaderTextColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_8));
            citiHeaderView.setViewSeperator(0);
            citiHeaderView.getHeaderRightActionIcon().setVisibility(View.GONE);
            // The cast requires the PDF view's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) pdfView.getLayoutParams();
            layoutParam.setMargins(pdfContainerHorizontalMarginPixels, pdfContainerTopMarginPixels, pdfContainerHorizontalMarginPixels, pdfContainerBottomMarginPixels);
            pdfView.setLayoutParams(layoutParam);
            pdfView.setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_1));
            citiHeaderView.setHeaderTextColor(ContextCompat.getColor(fragmentActivity, R.color.neutral_8));

            // The custom header text replaces the file name, and onPageChanged leaves it alone in
            // this mode.
            if (!TextUtils.isEmpty(mHeaderText)) {
                citiHeaderView.setHeaderTitleText(mHeaderText);
            }

            // The save button is set up and made visible only when a "pdfSave" text was passed in.
            if (!TextUtils.isEmpty(mSaveText)) {
                CitiButton btn = rootView.findViewById(R.id.citi_btn_save);
                btn.setText(mSaveText);
                btn.setOnClickListener(v -> checkPermission());
                btn.setVisibility(View.VISIBLE);
            }

            // change status bar color

            PaymentUtils.setStatusBarColorDefault(fragmentActivity);

        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, so the local copy lasts only while the fragment exists.
        deleteLocalFile(ROOT_PDF_PATH);
        super.onDestroy();
    }

    private void deleteLocalFile(String path) {
        File file = new File(path);
        // Only a regular file is deleted; a directory at the path, or no file at all, is left as
        // is.
        if (file.exists()) {
            if (file.isFile())
                file.delete();
        }
    }

    private void enableStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void initDataAndView(View view) {
        Bundle bundle = getArguments();
        // A missing "fileName" keeps the single-space default.
        fileName = bundle.getString("fileName", fileName);

        mIsFromPaymentRefreshFlow = bundle.getBoolean("isFromPaymentRefreshFlow");

        mHeaderText = bundle.getString("header");

        mSaveText = bundle.getString("pdfSave");

        getDeniedText(bundle);

        // Must follow reading fileName, since the path is named after it.
        ROOT_PDF_PATH = FileUtils.getFileObjectDownloadsFolder(getContext(), fileName).getPath();

        citiHeaderView = view.findViewById(R.id.citiHeaderView);
        pdfView = view.findViewById(R.id.pdf_view_complete);

        citiHeaderView.getHeaderLeftActionIcon().setColorFilter(Color.parseColor("#007AFF"));

        // Listeners are attached only after both views have been found above.
        eventListeners();

        // The file name is shown first; onPageChanged or setPaymentRefreshChanges may later
        // replace it.
        citiHeaderView.setHeaderTitleText(fileName);

        displayPDFFromByteArray(bundle);


        // Runs after the PDF is set up, so its margins, colors and header text override the
        // defaults applied above.
        if (mIsFromPaymentRefreshFlow) {
            setPaymentRefreshChanges();
        }
    }
}
