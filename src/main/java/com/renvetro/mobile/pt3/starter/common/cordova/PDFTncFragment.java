/*
 * Downloads a PDF from a URL passed in the fragment arguments, shows it with page numbers and lets
 * the user agree to it. onCreateView runs initView, initListener and initData in that order;
 * initData reads the title, URL and button text, then starts MyLoadAsyncTask, whose result goes to
 * displayPDF. When loading finishes, loadComplete enables the agree button. Agreeing reports
 * success, and errors report "error", through the static callback context held by
 * PDFDownloaderPlugin. Every exit path goes through popback, which picks the navigation controller
 * by the type of the hosting activity.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import com.renvetro.mobile.pt3.R;

import navigation.DashboardNavigator;

import Jg.c_2;
import Jg.d_2;
import Jg.f_2;

import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.PDFDownloaderPlugin;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.base.InsetHandledFragment;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.cordova.CallbackContext;

public class PDFTncFragment extends InsetHandledFragment implements d_2, f_2, c_2 {

    private String mTitle = "";
    private String mDocumentUrl = "";
    private String mAgreeText = "";
    private CitiHeaderView mPdfHeaderView;
    private TextView mPdfPage;
    private PDFView mPdfView;
    private CitiButton mBtnAgree;
    private FrameLayout mFrameProgress;
    private byte[] mPdfBytes;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached here (attachToRoot false) because the framework attaches the
        // view that onCreateView returns.
        mRootView = inflater.inflate(R.layout.pdf_file_view_layout, container, false);
        // initView must come first: initListener and initData use the view fields it assigns, and
        // they would be null otherwise.
        initView();
        initListener();
        initData();

        return mRootView;
    }

    private void initData() {

        BaseBundle mBundle = getArguments();

        if (mBundle != null) {
            // Each getString keeps the current default when the key is absent, so a bundle without
            // "title" leaves the header text empty.
            mTitle = mBundle.getString("title", mTitle);
            mDocumentUrl = mBundle.getString("documentUrl", mDocumentUrl);
            mAgreeText = mBundle.getString("agreeButtonText", mAgreeText);

            mPdfHeaderView.setHeaderTitleText(mTitle);
            mBtnAgree.setText(mAgreeText);
        }

        // An empty URL means there is nothing to load, so the error is reported and the fragment
        // leaves without starting the task.
        if (!TextUtils.isEmpty(mDocumentUrl)) {
            new MyLoadAsyncTask().execute(mDocumentUrl);
        } else {
            handleError("error");
            popback();
        }
    }

    private void initListener() {
        mPdfHeaderView.setLeftIconOnClickListener(view -> popback());
        mBtnAgree.setOnClickListener(view -> {
            // The callback is read when the button is clicked, not when the fragment is created;
            // if it is null, nothing is reported but the fragment still pops.
            CallbackContext mCallbackContext = PDFDownloaderPlugin.mCallbackContext;
            if (mCallbackContext != null) {
                mCallbackContext.success();
            }
            popback();
        });
    }

    private void initView() {
        mPdfHeaderView = mRootView.findViewById(R.id.pdfHeaderView);
        mPdfPage = mRootView.findViewById(R.id.pdfviewPage);
        mPdfView = mRootView.findViewById(R.id.pdfView);
        mBtnAgree = mRootView.findViewById(R.id.btnAgree);
        mFrameProgress = mRootView.findViewById(R.id.frameprogress);
        // The button stays disabled until loadComplete, so the user cannot agree before the
        // document has been shown.
        mBtnAgree.setEnabled(false);
    }



    /**
     * The bundle should carry the "title", "documentUrl" and "agreeButtonText" keys that initData
     * reads.
     */
    public static PDFTncFragment newInstance(Bundle paramsBundle) {
        PDFTncFragment fragment = new PDFTncFragment();
        fragment.setArguments(paramsBundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void displayPDF(byte[] pdfBytes) {

        mPdfBytes = pdfBytes;
        // Configure the viewer with the PDF bytes and this fragment's listeners, then load it
        mPdfView.u(pdfBytes)
                .a(0)
                .b(true)
                .e(this)
                .f(this)
                .d(this)
                .c();
    }

    @Override
    public void onPageChanged(int page, int totalPages) {
        // The page number arrives zero-based, so the first of 5 pages shows "1 / 5".
        String pageString = page + 1 + " / " + totalPages;
        mPdfPage.setText( pageString);
        mPdfPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable error) {
        handleError("error");
        popback();
    }

    @Override
    public void loadComplete(int nbPages) {
        mBtnAgree.setEnabled(true);
    }


    /**
     * The task is an inner class so it can reach the fragment's progress view and displayPDF.
     */
    class MyLoadAsyncTask extends AsyncTask<String, String, byte[]> {
        @Override
        protected void onPreExecute() {
            mFrameProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }


        protected byte[] doInBackground(String... strings) {
            int count;
            InputStream input = null;
            ByteArrayOutputStream outputByteArray = new ByteArrayOutputStream();
            HttpURLConnection connection = null;
            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // The timeouts are in milliseconds: 10 seconds to connect and 60 seconds per read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(60000);
                connection.connect();

                int file_size = connection.getContentLength();
                input = connection.getInputStream();
                // reading
                byte data[] = new byte[2048];
                int total = 0;
                while ((count = input.read(data)) > 0) {
                    total += count;
                    // The percentage is bytes read so far over the reported length; for example,
                    // 1024 of 4096 bytes gives "25".
                    publishProgress("" + (int) ((total * 100) / file_size));
                    outputByteArray.write(data, 0, count);
                }
                // flushing output
                input.close();
                outputByteArray.flush();
                outputByteArray.close();

            } catch (Exception e) {
                // After the error is reported, execution still reaches the return, so
                // onPostExecute gets whatever bytes were written so far, possibly none.
                handleError("error");
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    outputByteArray.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns the
            // downloaded bytes.
            return outputByteArray.toByteArray();
        }

        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(byte[] result) {
            // onPostExecute runs on the main thread, which makes it safe to touch the views here.
            mFrameProgress.setVisibility(View.GONE);
            displayPDF(result);
        }
    }


    /**
     * The same callback context serves as the success path in initListener, so a single plugin
     * call receives either success or this error.
     */
    public void handleError(final String message) {
        CallbackContext mCallbackContext = PDFDownloaderPlugin.mCallbackContext;
        if (mCallbackContext != null) {
            mCallbackContext.error(message);
        }
    }

    private void popback(){
        FragmentActivity fragmentActivity = getActivity();
        // getActivity is null once the fragment is detached; in that case no navigation happens.
        if(getActivity() != null) {
            if( fragmentActivity instanceof LoginActivity){
                ((LoginNavigationControllerImpl) ((LoginActivity) fragmentActivity).getNavigationController()).popBackStack();
            } else if( fragmentActivity instanceof DashboardTabbarActivity){
                // The loader is hidden before the pop only when the fragment below this one is a
                // CordovaFragment.
                if (skipOdyDshbrdRefresh(fragmentActivity.getSupportFragmentManager().getFragments())) {
                    ((DashboardNavigator) ((DashboardTabbarActivity) fragmentActivity).getNavigationController()).hideLoader();
                }
                ((DashboardNavigator) ((DashboardTabbarActivity) fragmentActivity).getNavigationController()).popTopImmediate();
            }
        }
    }


    private boolean skipOdyDshbrdRefresh(List<Fragment> fragmentList) {
        // This needs at least two fragments; for [CordovaFragment, PDFTncFragment] the
        // second-to-last is a CordovaFragment, so the result is true.
        return fragmentList != null && fragmentList.size() > 1 && fragmentList.get(fragmentList.size() - 2) instanceof CordovaFragment;
    }

}
