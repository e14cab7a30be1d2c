/*
 * Shows a sequence of PDFs, one at a time, from a JSON list passed in the fragment arguments. Each
 * PDF is downloaded over HTTP on a background task and its bytes are cached by URL. The back icon
 * and next button move a shared index through the list, showing cached bytes or starting a new
 * download. On the last entry, the next button either shows a disclosure bottom sheet or finishes
 * at once. Flags and timestamps gathered along the way are sent as one JSON success to the Cordova
 * callback held by PDFDownloaderPlugin, and failures go to the same callback as errors. The right
 * header icon starts a permission-gated save that writes the cached PDF to a file, shares it and
 * copies it to Downloads.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import navigation.DashboardNavigator;

import Jg.c_2;
import Jg.d_2;
import Jg.f_2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.PDFDownloaderPlugin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.model.MutualFundPdfInfo;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mCurrentPdfIndex and mMutualFundPdfInfo must move together: the click handlers read the info
 * object, while displayPDF decides which flags to record from the index alone.
 */
public class MultiplePDFUrlFragment extends InsetHandledFragment implements d_2, f_2, c_2 {
    private View rootView;
    private CitiHeaderView mHeaderView;
    private PDFView mPdfView;
    private TextView mTips;
    private CitiButton mNextButton;
    private FrameLayout mFrameProgress;
    private TextView mPageIndex;

    /**
     * Matched in onRequestPermissionsResult, so results for other request codes are ignored.
     */
    private final int STORAGE_REQUEST_CODE = 101;
    private Gson mGson;
    private MutualFundPdfInfo mMutualFundPdfInfo;
    /**
     * Stays null when the argument is missing, empty or fails to parse, and then both navigation
     * handlers do nothing except leave the fragment from index 0.
     */
    private List<MutualFundPdfInfo> mMutualFundPdfInfoList;
    /**
     * Zero-based position in mMutualFundPdfInfoList; displayPDF records fact-sheet flags at 0 and
     * product-terms flags at 1.
     */
    private int mCurrentPdfIndex=0;

    /**
     * Keyed by download URL, filled only after a download succeeds and never cleared, so returning
     * to an entry shows it without going to the network again.
     */
    private Map<String, byte[]> mCacheMap = new HashMap<>();
    /**
     * Set only after a successful save, and deleted in onDestroy.
     */
    private File mSharedPdfFile;
    /**
     * Built in initData; it formats local time without a zone offset for every timestamp put into
     * mResult.
     */
    private DateFormat mDateFormat;
    /**
     * Gathers flags for the whole session; putting the same key again replaces its earlier value,
     * so a revisit leaves only the latest timestamp.
     */
    private JSONObject mResult = new JSONObject();

    /**
     * Built lazily the first time the next button is pressed on the last entry, then reused on
     * later presses.
     */
    private CitiBottomSheet mPopupBottomSheet;
    private CitiHeaderView mPoppupHeader;
    private TextView mPopupTitle;
    private TextView mPopupContent;
    private CitiButton mConfirmButton;


    /**
     * The arguments are expected to carry the JSON list under the key "mutualFundInfo", which
     * initData reads.
     */
    public static MultiplePDFUrlFragment newInstance(Bundle arguments) {
        MultiplePDFUrlFragment fragment = new MultiplePDFUrlFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initListener and initData, because both dereference the view
        // fields it fills.
        rootView = inflater.inflate(R.layout.fragment_pdf_show, container, false);
        mGson = new Gson();

        initView();
        initListener();
        initData();

        return rootView;
    }

    /**
     * A parse failure is reported to the Cordova callback, but the fragment stays open with a null
     * list and the layout's default texts.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String mutual = arguments.getString("mutualFundInfo", "");
            if (!mutual.isEmpty()) {
                try {
                    // The TypeToken keeps the generic element type that erasure would drop, so
                    // Gson builds MutualFundPdfInfo objects rather than maps.
                    Type listType = new TypeToken<List<MutualFundPdfInfo>>() {}.getType();
                    mMutualFundPdfInfoList = mGson.fromJson(mutual, listType);
                } catch (JsonParseException e) {
                    Logger2.error(e.getMessage());
                    this.handleError(e.getMessage());
                }
            }
        }

        // download first pdf.
        if (mMutualFundPdfInfoList != null && mMutualFundPdfInfoList.size() > 0) {
            // Only the first entry is fetched up front; the rest are downloaded when navigation
            // reaches them.
            mMutualFundPdfInfo = mMutualFundPdfInfoList.get(0);
            if (mMutualFundPdfInfo.getUrl() != null) {
                new DownloadAsyncTask().execute(mMutualFundPdfInfo.getUrl());
            }
        }

        // The download result is delivered on the main thread after this method returns, so the
        // format exists before displayPDF uses it.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        updateUI();
    }

    /**
     * With no current entry, the header, tips and button keep the texts from the layout.
     */
    private void updateUI() {
        if (mMutualFundPdfInfo != null) {
            mHeaderView.setHeaderTitleText(mMutualFundPdfInfo.getTitle());
            mTips.setText(mMutualFundPdfInfo.getHint());
            mNextButton.setText(mMutualFundPdfInfo.getBtnContent());
        }
    }

    private void initListener() {
        // At index 0 the fragment is left; otherwise the index is decremented before the lookup,
        // so from index 2 the entry at 1 is shown.
        mHeaderView.setLeftIconOnClickListener(view -> {
            if (mCurrentPdfIndex == 0) {
                popback();
            } else if (mCurrentPdfIndex > 0) {
                if (mMutualFundPdfInfoList != null && mCurrentPdfIndex < mMutualFundPdfInfoList.size()) {
                    mMutualFundPdfInfo = mMutualFundPdfInfoList.get(--mCurrentPdfIndex);
                    if (mMutualFundPdfInfo != null) {
                        updateUI();
                        // Cached bytes are shown directly; a miss starts a new download whose
                        // result is shown only if this entry is still current by then.
                        if (mCacheMap.get(mMutualFundPdfInfo.getUrl()) != null) {
                            displayPDF(mCacheMap.get(mMutualFundPdfInfo.getUrl()));
                        } else {
                            new DownloadAsyncTask().execute(mMutualFundPdfInfo.getUrl());
                        }
                    }
                }
            }
        });
        mHeaderView.setRightIconOnClickListener(view -> {
            this.informUserNeedSave();
        });
        // For a list of three, presses at index 0 and 1 advance to 1 and 2; a press at index 2
        // finishes the flow through the popup or the direct path below.
        mNextButton.setOnClickListener(view -> {
            if (mMutualFundPdfInfoList != null) {
                if (mCurrentPdfIndex < mMutualFundPdfInfoList.size() -1) {
                    mMutualFundPdfInfo = mMutualFundPdfInfoList.get(++mCurrentPdfIndex);
                    if (mMutualFundPdfInfo != null) {
                        updateUI();
                        if (mCacheMap.get(mMutualFundPdfInfo.getUrl()) != null) {
                            displayPDF(mCacheMap.get(mMutualFundPdfInfo.getUrl()));
                        } else {
                            new DownloadAsyncTask().execute(mMutualFundPdfInfo.getUrl());
                        }
                    }
                } else if (mCurrentPdfIndex == mMutualFundPdfInfoList.size() - 1) {
                    // The sheet's views and listeners are wired once; only its texts are refreshed
                    // on each press.
                    if (mPopupBottomSheet == null) {
                        mPopupBottomSheet = new CitiBottomSheet(getActivity());
                        mPopupBottomSheet.setContentView(R.layout.citi_multiple_popup_bottom_sheet_content_layout);
                        mPoppupHeader = mPopupBottomSheet.findViewById(R.id.citi_popup_bottom_sheet_header_view);
                        mPopupTitle = mPopupBottomSheet.findViewById(R.id.popup_bottom_sheet_title);
                        mPopupContent = mPopupBottomSheet.findViewById(R.id.popup_bottom_sheet_content);
                        // The disclaimer is limited to half the display height and made scrollable
                        // so long text fits in the sheet.
                        mPopupContent.setHeight(DisplayUtils.getDisplayPixelHeight(requireContext())/2);
                        mPopupContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        mConfirmButton = mPopupBottomSheet.findViewById(R.id.popup_bottom_sheet_confirm_btn);
                        mPoppupHeader.setRightIconOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPopupBottomSheet.dismiss();
                            }
                        });
                        // Confirming records the IRR flag, sends the accumulated result to the
                        // Cordova callback, then closes the sheet and leaves the fragment.
                        mConfirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    mResult.put("irrOpenedFlag", true);
                                    mResult.put("irrOpenedTimeStamp", mDateFormat.format(new Date()));
                                } catch (JSONException e) {
                                    Logger2.error(e.getMessage());
                                }
                                if (mResult != null && PDFDownloaderPlugin.mCallbackContext != null) {
                                    Logger2.debug(mResult.toString());
                                    PDFDownloaderPlugin.mCallbackContext.success(mResult);
                                }
                                mPopupBottomSheet.dismiss();
                                popback();
                            }
                        });
                    }
                    // With a popup configured, the disclosure flags are recorded when the sheet is
                    // shown, before the user confirms; closing it via the header icon keeps those
                    // flags but sends nothing.
                    if (mMutualFundPdfInfo != null && mMutualFundPdfInfo.getPopup() != null) {
                        MutualFundPdfInfo.Popup popup = mMutualFundPdfInfo.getPopup();
                        mPopupTitle.setText(popup.getTitle());
                        mPopupContent.setText(popup.getDisclaimer());
                        mConfirmButton.setText(popup.getBtnContent());
                        mPopupBottomSheet.show();
                        try {
                            mResult.put("disclosureAcceptedFlag", true);
                            mResult.put("disclosureAcceptedTimeStamp", mDateFormat.format(new Date()));
                        } catch (JSONException e) {
                            Logger2.error(e.getMessage());
                        }
                    } else {
                        // Without a popup, the flow completes right away with the same IRR flag
                        // and callback as the sheet's confirm button.
                        try {
                            mResult.put("irrOpenedFlag", true);
                            mResult.put("irrOpenedTimeStamp", mDateFormat.format(new Date()));
                        } catch (JSONException e) {
                            Logger2.error(e.getMessage());
                        }
                        if (mResult != null && PDFDownloaderPlugin.mCallbackContext != null) {
                            Logger2.debug(mResult.toString());
                            PDFDownloaderPlugin.mCallbackContext.success(mResult);
                        }
                        popback();
                    }
                }
            }
        });
    }

    private void initView() {
        mHeaderView = rootView.findViewById(R.id.citi_header_view);
        mPdfView = rootView.findViewById(R.id.pdf_view);
        mTips = rootView.findViewById(R.id.pdf_tips_text);
        mNextButton = rootView.findViewById(R.id.pdf_next_btn);
        mFrameProgress = rootView.findViewById(R.id.circle_progress_frame_layout);
        mPageIndex = rootView.findViewById(R.id.pdf_page_index);
    }

    /**
     * Non-static inner task, so it writes straight into the fragment's cache and views; each task
     * handles exactly one URL.
     */
    class DownloadAsyncTask extends AsyncTask<String, String, byte[]> {
        private String mUrl;

        @Override
        protected void onPreExecute() {
            // The progress overlay stays visible until onPostExecute, on success and on failure
            // alike.
            mFrameProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... progressDialog) {
        }

        @Override
        protected byte[] doInBackground(String... url) {
            InputStream is = null;
            ByteArrayOutputStream baos = null;
            HttpURLConnection httpURLConnection = null;
            // Saved so onPostExecute can cache the bytes and compare them with the entry that is
            // current when the download ends.
            mUrl = url[0];
            try {
                baos = new ByteArrayOutputStream();
                URL mURL = new URL(url[0]);
                httpURLConnection = (HttpURLConnection) mURL.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                // Used only for the progress percentage: 2048 bytes read of 8192 gives 25;
                // onProgressUpdate ignores these values.
                int maxLength = httpURLConnection.getContentLength();
                is = httpURLConnection.getInputStream();
                byte[] bytes = new byte[2 * 1024];
                int count = 0;
                int process = 0;
                // Reads 2 KiB chunks until the stream ends, appending each one to the in-memory
                // buffer.
                while ((count = is.read(bytes)) > 0) {
                    process += count;
                    int progress = process * 100 / maxLength;
                    publishProgress(progress + "");
                    baos.write(bytes, 0, count);
                }
                is.close();
                baos.flush();
                baos.close();

                byte[] result = baos.toByteArray();
                return result;
            } catch (Exception e) {
                //失败回调
                handleError("error");
            } finally {
                // Runs on every path, so the connection is disconnected even after a failure.
                try {
                    if (is != null) {
                        is.close();
                    }
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            // Reached only after an exception; the null result makes onPostExecute skip both
            // caching and display.
            return null;
        }


        @Override
        protected void onPostExecute(byte[] result) {
            // Hidden before the null check, so a failed download also clears the overlay.
            mFrameProgress.setVisibility(View.GONE);
            if (result != null) {
                // The bytes are cached under the URL they were downloaded from, and shown only
                // while that entry is still current.
                mCacheMap.put(mUrl, result);
                // For example, pressing next while the first download runs starts a second task;
                // each result is cached, but only the one matching the current entry is drawn.
                if (mMutualFundPdfInfo != null && mUrl.equals(mMutualFundPdfInfo.getUrl())) {
                    displayPDF(result);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes only the file kept by the last save; the copy placed in Downloads is left in
        // place.
        if (mSharedPdfFile != null && mSharedPdfFile.delete()) {
            Logger2.debug("MultiplePDFUrlFragment", "File Deleted Successfully");
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the plugin holds no callback, so errors raised outside a Cordova call are
     * silent.
     */
    public void handleError(String message) {
        CallbackContext callbackContext = PDFDownloaderPlugin.mCallbackContext;
        if (callbackContext != null) {
            callbackContext.error(message);
        }
    }

    private void displayPDF(byte[] result) {
        // Passes the bytes, then this fragment three times, through the PDF view's chained calls.
        mPdfView.u(result).a(0).b(true).e(this).f(this).d(this).c();
        // The index alone picks the flags: 0 gives fact-sheet, 1 gives product-terms, and higher
        // indices record nothing.
        try {
            if (mCurrentPdfIndex == 0) {
                mResult.put("factSheetOpenedFlag", true);
                mResult.put("factSheetOpenedTimeStamp", mDateFormat.format(new Date()));
            } else if (mCurrentPdfIndex == 1) {
                mResult.put("productTermsOpenedFlag", true);
                mResult.put("productTermsOpenedTimeStamp", mDateFormat.format(new Date()));
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page number is shown one-based, so page 0 of 5 displays as "1 / 5".
        String currentIndex = (page+1) + " / " + pageCount;
        mPageIndex.setText(currentIndex);
        mPageIndex.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable t) {
        // The error is sent to the Cordova callback before the fragment is left, so the caller
        // learns why the screen closed.
        this.handleError("error");
        this.popback();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pops through whichever navigation controller the host activity uses; for any other host, or
     * when detached, nothing happens.
     */
    private void popback() {
        FragmentActivity activity = getActivity();
        if (getActivity() != null) {
            if (activity instanceof LoginActivity) {
                ((LoginNavigationControllerImpl)((LoginActivity)activity).getNavigationController()).popBackStack();
            } else if (activity instanceof DashboardTabbarActivity) {
                ((DashboardNavigator)((DashboardTabbarActivity) activity).getNavigationController()).popTopImmediate();
            }
        }
    }

    /**
     * Shown only when the current entry carries a note; its positive button starts the permission
     * check and its negative button only closes the dialog.
     */
    private void informUserNeedSave() {
        if (mMutualFundPdfInfo != null && mMutualFundPdfInfo.getNote() != null) {
            MutualFundPdfInfo.Note note = mMutualFundPdfInfo.getNote();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(note.getTitle())
                    .setMessage(note.getText())
                    .setPositiveButton(note.getNoteBtn(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // save pdf file
                            checkPermission();
                        }
                    })
                    .setNegativeButton(note.getCancelBtn(),null)
                    .create().show();
        }
    }

    /**
     * Saving needs the current PDF already cached and a non-null title, and otherwise does
     * nothing. The bytes go to a file named after the title, which is offered through a share
     * chooser, copied into Downloads and deleted when this fragment is destroyed.
     */
    private void savePDFToLocal() {
        if (mMutualFundPdfInfo != null && mCacheMap.get(mMutualFundPdfInfo.getUrl()) != null) {
            byte[] result = mCacheMap.get(mMutualFundPdfInfo.getUrl());
            if (mMutualFundPdfInfo.getTitle() != null) {
                String path = FileUtils.getFileObject(getContext(), mMutualFundPdfInfo.getTitle() + ".pdf").getPath();
                File pdfFile = new File(path);
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;

                try {
                    // Deleting first means saving a second PDF with the same title replaces the
                    // earlier file.
                    if (pdfFile.exists()) {
                        pdfFile.delete();
                    }

                    pdfFile.createNewFile();
                    fos = new FileOutputStream(pdfFile);

                    bos = new BufferedOutputStream(fos);
                    bos.write(result);
                    bos.flush();

                    // The data is flushed before sharing, so the receiving app reads the complete
                    // PDF.
                    shareFile(getActivity(), new File(path), mMutualFundPdfInfo.getTitle());

                    writeFileToDownloads(getContext(), pdfFile);

                    // Only the most recently saved file is remembered for deletion.
                    mSharedPdfFile = pdfFile;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * From API 33 up, the storage check is bypassed and the save runs at once; below that, a
     * missing grant leads to a permission request instead of a save.
     */
    private void checkPermission() {
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (getActivity() instanceof BaseActivity) {
                // When the host supports it and the description is enabled, an explanation is
                // shown first, and its callback makes the same request as the other branches.
                if (GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity)getActivity()).getViewModel(), ((BaseActivity)getActivity()).getNetworkHelper())) {
                    GMPAppUtils.getPermissionPopupContent(((BaseActivity)getActivity()).getFeatureFlags(), ((BaseActivity)getActivity()).getViewModel(), pdfPermissionDescUrl -> {
                        GMPAppUtils.handlePermissionDescription(getActivity(),
                                pdfPermissionDescUrl,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                () -> {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
                                });
                    });
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            }
        } else {
            savePDFToLocal();
        }
    }

    /**
     * Return codes of getPermissionStatus.
     */
    private final int GRANTED = 0;
    private final int DENIED = 1;
    private final int BLOCKED_OR_NEVER_ASKED = 2;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_REQUEST_CODE) {
            int status = getPermissionStatus(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (status == GRANTED) {
                savePDFToLocal();
            } else if (status == BLOCKED_OR_NEVER_ASKED) {
                showDialogForNeverAsk();
            }
        }
    }

    /**
     * A missing grant with no rationale to show means the request was blocked or never made, e.g.
     * after "don't ask again", and is reported as BLOCKED_OR_NEVER_ASKED.
     */
    private int getPermissionStatus(Activity activity, String permission) {
        if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                return BLOCKED_OR_NEVER_ASKED;
            return DENIED;
        }
        return GRANTED;
    }

    private void showDialogForNeverAsk() {
        // Without a denied section in the entry, a blocked permission is ignored silently.
        if (mMutualFundPdfInfo != null && mMutualFundPdfInfo.getDenied() != null) {
            MutualFundPdfInfo.Denied denied = mMutualFundPdfInfo.getDenied();
            if (denied != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(denied.getTitle())
                        .setMessage(denied.getMsg())
                        .setPositiveButton(denied.getSettings(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // Opens this app's system details page, the only place a blocked
                                // permission can still be granted.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(denied.getCancelBtn(),null)
                        .create().show();
            }
        }
    }

    /**
     * Returns silently when there is no context or the file is missing.
     */
    private void shareFile(Context context, File pdfFile, String chooserTitle) {
        if (context == null || pdfFile == null || !pdfFile.exists()) {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".uri.provider", which must match a FileProvider
        // declared by the app for getUriForFile to succeed.
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".uri.provider", pdfFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setDataAndType(uri, "application/pdf");

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }

    /**
     * Below API 29, the file is copied directly into the public Downloads folder; from 29 up, a
     * MediaStore Downloads record is inserted and written through the resolver.
     */
    private void writeFileToDownloads(Context context, File sourceFile) {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // A file with the same name already in Downloads is overwritten by the
            // FileOutputStream.
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), sourceFile.getName());
            // Copies 8 KiB at a time; any failure is logged and the method returns without
            // retrying.
            try (InputStream in = new FileInputStream(sourceFile); OutputStream os = new FileOutputStream(target)) {
                byte[] buffer = new byte[8 * 1024];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
            } catch (Exception e) {
                Logger2.error("MultiplePDFUrlFragment", "writeFileToDownloads" + e.getMessage());
            }
            return;
        }
        // Create a new Media file record.
        ContentValues newMediaDetails = new ContentValues();
        newMediaDetails.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
        newMediaDetails.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        // RELATIVE_PATH places the new record under Downloads, which only takes effect from API
        // 29, the branch this code runs on.
        newMediaDetails.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        // Keeps a handle to the new Media file's URI.
        Uri myMediaFileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, newMediaDetails);

        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(sourceFile))) {
            // The whole file is read into one buffer sized to its length and written in a single
            // call.
            byte[] buffer = new byte[(int) sourceFile.length()];
            in.read(buffer, 0, buffer.length);
            try (OutputStream os = resolver.openOutputStream(myMediaFileUri)) {
                os.write(buffer);
                os.flush();
            }
        } catch (Exception e) {
            Logger2.error("MultiplePDFUrlFragment", "writeFileToDownloads" + e.getMessage());

        }
    }

}
