/*
 * Shows a PDF fetched from a URL given in the fragment arguments, and lets the user save and share
 * it as a local file. onCreateView binds the views and wires the Done and share clicks. initData
 * then reads the arguments and starts MyLoadAsyncTask, which downloads the bytes off the main
 * thread and hands them to displayPDF. The viewer callbacks drive the rest: loadComplete reveals
 * the share icon and reports success to the plugin's static callback, onPageChanged updates the
 * page counter, and onError reports failure and closes the screen. Sharing passes through a notice
 * dialog, a storage permission check below API 33, a write to rootPdfPath and a chooser intent,
 * and onDestroy removes that file.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import navigation.DashboardNavigator;

import pdf.ErrorListener;
import pdf.LoadCompleteListener;
import pdf.PageChangeListener;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.pt3.PDFDownloaderPlugin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;

import app.login3.LoginNavigationControllerImpl;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Acts as its own listener for viewer page, load and error events and for view clicks, so each
 * callback can reach the fields set up in initView and initData.
 */
public class PDFUrlFragment extends InsetHandledFragment implements PageChangeListener, LoadCompleteListener, ErrorListener, View.OnClickListener {
    private View rootView;
    private TextView pdfTitle;
    private TextView pdfDone;
    private TextView pdfPage;
    private PDFView pdfView;
    private ImageView pdfImageShare;
    private FrameLayout frameProgress;
    /**
     * Set in displayPDF and read by both save paths, checkPermission and
     * onRequestPermissionsResult, which run after the user taps share.
     */
    private byte[] pdfBytes;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission reply.
     */
    private final int STORAGE_REQUEST_CODE = 101;
    /**
     * Path of the local copy, built in initData from documentShareTitle plus pdfSuffix;
     * savePDFToLocal writes it and onDestroy deletes it.
     */
    private String rootPdfPath = "";
    /**
     * These defaults for the header and dialog texts are each overwritten in initData when the
     * bundle holds the matching key, for example "documentTitle" for documentShareTitle and
     * "noteButtonOK" for noteButtonOk.
     */
    private String title = "Prospectus";
    private String documentUrl = "";
    private String documentShareTitle = "CD_1111_Prospectus";
    private String doneButtonText = "Done";
    private String noteTitle = "Please Note";
    private String noteText = "You are about to leave the Northwind App and your e-statement will be downloaded to your mobile device.For security reasons,please consider deleting the saved e-statement after you have viewed it.";
    private String noteButtonCancel = "Cancel";
    private String noteButtonOk = "OK";
    private String deniedTitle = "Permission Denied!";
    private String deniedMessage = "Permission denied to save to SD card. Do you want enable permission to share this document?";
    private String deniedCancel = "Close";
    private String deniedSettings = "Open Settings";
    /**
     * When true, loadComplete neither animates the share icon nor reports success to the plugin;
     * only the bundle can set it.
     */
    private boolean fromNative = false;

    /**
     * Suffix of the locally saved pdf file.
     */
    private final String pdfSuffix = ".pdf";

    /**
     * Permission status values returned by getPermissionStatus
     */
    private final int GRANTED = 0;
    /**
     * GRANTED is compared directly with checkSelfPermission results, so it must stay 0, the
     * platform's granted value; DENIED and BLOCKED_OR_NEVER_ASKED only need to differ from it and
     * from each other.
     */
    private final int DENIED = 1;
    private final int BLOCKED_OR_NEVER_ASKED = 2;

    /**
     * check permission method
     */
    private void checkPermission() {
        // From API 33 the file is saved without requesting the storage permission
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 && Build.VERSION.SDK_INT < 33) {
            // Below API 33 and without the permission, a BaseActivity host with permission
            // descriptions enabled first fetches the popup content and shows it, and requests the
            // permission only from that popup's continuation callback.
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(),
                        (JSONObject popupContent) -> GMPAppUtils.handlePermissionDescription(getActivity(), popupContent, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                () -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE)));
            } else {
                // Any other host asks straight away, and the answer comes back in
                // onRequestPermissionsResult under STORAGE_REQUEST_CODE.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }
        } else {
            // The permission is already granted, or the device runs API 33 or above, so the file
            // is written and shared at once.
            savePDFToLocal(pdfBytes);
        }
    }

    /**
     * delete the temporary cache file
     */
    private void deleteLocalFile(String path) {
        // Only an existing regular file is removed, so a directory or a missing path is left
        // alone; the result of delete is not checked.
        File filePic = new File(path);
        if (filePic.exists() && filePic.isFile()) {
            filePic.delete();
        }
    }

    /**
     * this is method for display pdf
     */
    private void displayPDF(byte[] bytes) {
        // Kept for the later share flow, which writes these exact bytes to disk.
        pdfBytes = bytes;
        pdfView.u(bytes).a(0).b(true).e(this).f(this).d(this).c();
    }

    /**
     * getPermission method
     */
    private int getPermissionStatus(Activity activity, String permission) {
        // Called after a permission request: not granted with no rationale to show means the user
        // chose not to be asked again, or was never asked, giving BLOCKED_OR_NEVER_ASKED; not
        // granted with a rationale is a plain denial.
        if (ContextCompat.checkSelfPermission(activity, permission) != GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return BLOCKED_OR_NEVER_ASKED;
            } else {
                return DENIED;
            }
        }
        return GRANTED;
    }

    /**
     * this is method for inform user for save
     */
    private void informUserNeedSave() {
        // The notice comes first: only OK goes on to checkPermission, and Cancel just closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(noteTitle).setMessage(noteText)
                .setPositiveButton(noteButtonOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermission();
                    }
                }).setNegativeButton(noteButtonCancel, null).create();
        dialog.show();
    }

    /**
     * this is method for init data
     */
    private void initData() {
        // Each value falls back to its field default when its key is missing; with no bundle at
        // all every field keeps its default and documentUrl stays empty, so the error path below
        // runs.
        Bundle bundle = getArguments();
        if (null != bundle) {
            title = bundle.getString("title", title);
            documentShareTitle = bundle.getString("documentTitle", documentShareTitle);
            doneButtonText = bundle.getString("doneButtonText", doneButtonText);
            documentUrl = bundle.getString("documentUrl", documentUrl);
            // With the default share title the local file is named CD_1111_Prospectus.pdf, inside
            // whatever location FileUtils.getFileObject returns.
            rootPdfPath = FileUtils.getFileObject(getContext(), documentShareTitle + pdfSuffix).getPath();
            pdfTitle.setText(title);
            pdfDone.setText(doneButtonText);
            // Done stays disabled until onPostExecute; this holds only because initListener ran
            // first, since setOnClickListener would make the view clickable again.
            pdfDone.setClickable(false);
            noteTitle = bundle.getString("noteTitle", noteTitle);
            noteText = bundle.getString("noteText", noteText);
            noteButtonCancel = bundle.getString("noteButtonCancel", noteButtonCancel);
            noteButtonOk = bundle.getString("noteButtonOK", noteButtonOk);
            deniedTitle = bundle.getString("deniedTitle", deniedTitle);
            deniedMessage = bundle.getString("deniedMessage", deniedMessage);
            deniedCancel = bundle.getString("deniedCancel", deniedCancel);
            deniedSettings = bundle.getString("deniedSettings", deniedSettings);
            // A missing key gives false, so plugin callers get the share icon and the success
            // callback by default.
            fromNative = bundle.getBoolean("fromNative");
        }

        // With no URL, the caller gets "error" and the fragment is popped once the current
        // transaction has finished.
        if (!TextUtils.isEmpty(documentUrl)) {
            new MyLoadAsyncTask().execute(documentUrl);
        } else {
            handleError("error");
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * this is method for init listener
     */
    private void initListener() {
        // Both views route to onClick, which dispatches by view id.
        pdfDone.setOnClickListener(this);
        pdfImageShare.setOnClickListener(this);
    }

    /**
     * this is method for init view
     */
    private void initView() {
        // Must run before initListener and initData, which use these references; the ids belong to
        // activity_webview_pdf, inflated in onCreateView.
        pdfTitle = rootView.findViewById(R.id.tv_pdf_webcontroller_title);
        pdfDone = rootView.findViewById(R.id.tv_pdf_webcontroller_done);
        pdfPage = rootView.findViewById(R.id.tv_pdf_webcontroller_content_page);
        pdfView = rootView.findViewById(R.id.pdfview_pdf_webcontroller_content);
        pdfImageShare = rootView.findViewById(R.id.iv_pdf_webcontroller_content_share);
        frameProgress = rootView.findViewById(R.id.fl_pdf_loading_request);
    }

    /**
     * this is method for PDFUrlFragment instance
     */
    public static PDFUrlFragment newInstance(Bundle args) {
        // The arguments read by initData are title, documentTitle, doneButtonText, documentUrl,
        // the note and denied texts, and fromNative.
        PDFUrlFragment fragment = new PDFUrlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * this is method for pop PDFUrlFragment
     */
    private void popback() {
        // Pops through the host's own navigation controller: the login controller for
        // LoginActivity, or popTopImmediate on the dashboard navigator for
        // DashboardTabbarActivity; any other host is left as it is.
        FragmentActivity fragmentFragment = getActivity();
        if (getActivity() != null) {
            if (fragmentFragment instanceof LoginActivity) {
                ((LoginNavigationControllerImpl) ((LoginActivity) fragmentFragment).getNavigationController()).popBackStack();
            } else if (fragmentFragment instanceof DashboardTabbarActivity) {
                ((DashboardNavigator) ((DashboardTabbarActivity) fragmentFragment).getNavigationController()).popTopImmediate();
            }

        }
    }

    /**
     * this is method for save pdf
     */
    private void savePDFToLocal(byte[] pdfBytes) {
        // Writes to rootPdfPath, replacing any older copy, then opens the share chooser; a failure
        // anywhere is only printed, and sharing is skipped when writing fails.
        File pdfFile = new File(rootPdfPath);
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            pdfFile.createNewFile();
            fileOutputStream = new FileOutputStream(pdfFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(pdfBytes);
            // Flushed before sharing so the receiving app reads the full file.
            bufferedOutputStream.flush();
            // A fresh File for the same path; shareFile checks that it exists before building the
            // intent.
            shareFile(getActivity(), new File(rootPdfPath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * this is method for share pdf file
     */
    private void shareFile(Context context, File shareFile) {
        // Returns without sharing for a null or missing file.
        if (shareFile == null || !shareFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".uri.provider", which must match a FileProvider
        // declared for this app, or getUriForFile fails.
        Uri shareFileUri = FileProvider.getUriForFile(context.getApplicationContext(), getActivity().getPackageName() + ".uri.provider", shareFile);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // The content URI and PDF MIME type let the chooser offer apps that accept PDFs.
        intent.setDataAndType(shareFileUri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is titled with documentShareTitle.
        context.startActivity(Intent.createChooser(intent, documentShareTitle));
    }

    /**
     * this is method for do not give permission to share
     */
    private void showDialogForNeverAsk() {
        // Offered when the permission can no longer be requested: the positive button opens this
        // app's system details page so the user can grant storage access there.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(deniedTitle).setMessage(deniedMessage)
                .setPositiveButton(deniedSettings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI selects this app's own settings page.
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                }).setNegativeButton(deniedCancel, null).create();
        dialog.show();
    }

    /**
     * this is method for start the bouncing scale animation of the share icon
     */
    private void startAnimation() {
        // The share icon is made visible only here, so it appears after a successful load when
        // fromNative is false.
        pdfImageShare.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animPagerVertical = ObjectAnimator.ofFloat(pdfImageShare, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animPagerLevel = ObjectAnimator.ofFloat(pdfImageShare, "scaleY", 0.0f, 1.0f);
        // Both axes grow from 0 to 1 together over 2000 ms, with bounce easing at the end.
        animSet.setDuration(2000);
        animSet.setInterpolator(new BounceInterpolator());
        animSet.play(animPagerVertical).with(animPagerLevel);
        animSet.start();
    }

    /**
     * this is method for call back error
     */
    public void handleError(String errorMessage) {
        // The plugin's callback context is a static field, so the report goes to whatever Cordova
        // call is current; with none set, the error is dropped.
        if (null != PDFDownloaderPlugin.mCallbackContext) {
            PDFDownloaderPlugin.mCallbackContext.error(errorMessage);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Success is sent with an empty message only for plugin-started loads, so native callers
        // get no callback.
        if (!fromNative) {
            startAnimation();
            if (null != PDFDownloaderPlugin.mCallbackContext) {
                PDFDownloaderPlugin.mCallbackContext.success("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Done closes the viewer, and share first shows the save notice.
        switch (v.getId()) {
            case R.id.tv_pdf_webcontroller_done:
                popback();
                break;
            case R.id.iv_pdf_webcontroller_content_share:
                informUserNeedSave();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and listeners set before initData, which writes to the views and may
        // start the download.
        rootView = inflater.inflate(R.layout.activity_webview_pdf, container, false);
        initView();
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the shared copy when the fragment goes away; with no bundle the path is empty,
        // and the existence check makes this do nothing.
        deleteLocalFile(rootPdfPath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable t) {
        // A viewer failure reports "error" to the plugin and leaves through the host navigator.
        handleError("error");
        popback();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Page is zero-based, so page 0 of 12 shows "1 / 12".
        String pageAndCount = (page + 1) + " / " + pageCount;
        pdfPage.setText(pageAndCount);
        pdfPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // Re-reads the live permission state instead of grantResults; a plain denial does
                // nothing, and a blocked permission leads to the settings dialog.
                switch (getPermissionStatus(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    case GRANTED:
                        savePDFToLocal(pdfBytes);
                        break;
                    case DENIED:
                        break;
                    case BLOCKED_OR_NEVER_ASKED:
                        showDialogForNeverAsk();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An inner class, so it reaches the fragment's views and handleError directly; onPreExecute
     * and onPostExecute run on the main thread, and doInBackground runs off it.
     */
    class MyLoadAsyncTask extends AsyncTask<String, String, byte[]> {
        @Override
        protected void onPreExecute() {
            // Shows the loading overlay until onPostExecute hides it.
            frameProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // Only the first argument is used, and initData passes documentUrl.
                URL pdfUrl = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) pdfUrl.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                int contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                // Reads into memory in 2048-byte chunks until read returns no more bytes.
                byte[] buffer = new byte[2048];
                int len = 0;
                int count = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    count += len;
                    // Progress as a whole percentage: 4096 bytes read of 16384 gives 4096 * 100 /
                    // 16384 = 25, published as "25".
                    publishProgress(count * 100 / contentLength + "");
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                inputStream.close();
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
            } catch (Exception e) {
                // On any failure the plugin gets "error", and the bytes read so far are still
                // returned to onPostExecute.
                handleError("error");
            } finally {
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null != httpURLConnection) {
                    httpURLConnection.disconnect();
                }
            }
            // ByteArrayOutputStream still yields its contents after close, so whatever was
            // buffered is returned.
            return byteArrayOutputStream.toByteArray();
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            frameProgress.setVisibility(View.GONE);
            // Done becomes clickable only now, once the download has ended, whatever its outcome.
            pdfDone.setClickable(true);
            displayPDF(bytes);
        }
    }
}
