/*
 * Fragment that shows a web page in one of two web views and lets that page upload a photo, a
 * gallery image or a file. onCreateView builds the URL from the view model and session prefs, then
 * shows and configures either the pinning-capable view or the plain one, based on
 * isCertPinningNeeded. When the page asks for a file, the chrome client stores its ValueCallback
 * and shows a bottom sheet. Each option checks or requests a permission and launches an intent;
 * onActivityResult or onRequestPermissionsResult then answers or cancels the stored callback.
 * Request codes link these steps: 701 camera, 702 gallery, 704 document picker.
 */
package com.renvetro.mobile.pt3.tellus.view;

import tellus.TellUsUrlProvider;

import app.context.SessionPrefs;
import app.dashboard.ui.VascoJsBridge;
import app.login3.LoginNavigationControllerImpl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.WebCertPinningModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseWebviewFragment;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONObject;

public class TellUsFragment extends BaseWebviewFragment<TellUsUrlProvider> {
    /**
     * Content URI the camera writes to; onActivityResult uses it when the camera comes back
     * without intent data.
     */
    private Uri cameraImageUri = null;
    /**
     * Pending callback from the page's file chooser. It is set to null once answered, so each
     * request is answered only once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private WebView webView4;
    private CitiWebView citiWebView;

    private RelativeLayout container;

    /**
     * Set after the bridge scripts are injected on the first finished page load, so later loads
     * skip injection; reset in onDestroyView.
     */
    private boolean bridgesInjected;
    /**
     * Null until getViewModel() assigns it; onCreateView calls buildTellUsUrl on it.
     */
    private TellUsUrlProvider viewModel45;
    /**
     * Page address built in onCreateView; it is also the host URL given to the cert pinning model.
     */
    private String url = "";
    private BottomSheetInfoDialog permissionDialog;
    @Named("FRAGMENT")
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CitiHeaderView headerView;

    @Inject
    LoginNavigationControllerImpl navigator;

    public TellUsFragment() {
    }

    public static TellUsFragment newInstance() {
        return new TellUsFragment();
    }

    /**
     * Answers the page's pending chooser with null, meaning nothing was picked, and drops the
     * reference; does nothing when no request is pending.
     */
    private void resetFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Rejects empty strings and URLs with no host, such as "about:blank", then leaves the decision
     * to the whitelist plugin's navigation list.
     */
    private boolean isWhitelistedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (Uri.parse(url).getHost() == null) {
                return false;
            }
            return WhitelistPlugin.allowedNavigations.isUrlWhiteListed(url);
        }
        return false;
    }

    private static void loadUrlOnView(WebView webView, String url) {
        webView.loadUrl(url);
    }

    // Loads the URL on the view's UI thread
    private static void postLoadUrl(WebView webView, String url) {
        webView.post(() -> loadUrlOnView(webView, url));
    }

    private void configureWebView(WebView webView) {

        webView.clearHistory();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        // Remote debugging is a process-wide static switch, set from the debug utility rather than
        // per view.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);

        // Exposes a bridge named nativePlugin to page scripts. URLs it hands back are loaded
        // through postLoadUrl, because bridge calls run off the UI thread.
        webView.addJavascriptInterface(new VascoJsBridge(getContext(), url -> postLoadUrl(webView, url)), "nativePlugin");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the list of bridge names, loads each one's script content and runs it in
                // the page, once per view lifetime.
                if (!bridgesInjected) {
                    String[] bridgeExtensions = GMPAppUtils.getBridgeList(getActivity());
                    String plugin;
                    for (int i = 0; i < bridgeExtensions.length; i++) {
                        plugin = GMPAppUtils.getBridgeContent(getActivity(), bridgeExtensions[i]);
                        GMPAppUtils.loadScripts(webView, plugin);
                    }
                    bridgesInjected = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whitelisted URLs get the default handling; any other URL stops loading and
                // returns true, so the WebView does not navigate.
                if (isWhitelistedUrl(url)) return super.shouldOverrideUrlLoading(view, url);
                view.stopLoading();
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback2, final WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeps the page's callback for the dialog and result handlers to answer later;
                // returning true tells the WebView the app will answer it.
                filePathCallback = filePathCallback2;

                showUploadOptionsDialog();

                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Builds the four-option bottom sheet. It cannot be cancelled, so only one of the options
     * closes it.
     */
    private void showUploadOptionsDialog() {
        if (getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_upload_picture_options_dialog, null);
            TextView cameraTv = view.findViewById(R.id.take_a_photot_label);
            TextView galleryTv = view.findViewById(R.id.choose_frm_gallery_label);
            TextView chooseFileTv = view.findViewById(R.id.choose_file_label);
            TextView cancelTv = view.findViewById(R.id.cancel_label);
            permissionDialog = new BottomSheetInfoDialog(getActivity());
            permissionDialog.setContentView(view);
            permissionDialog.setCancelable(false);
            permissionDialog.show();
            cameraTv.setText(getResources().getString(R.string.take_a_photo));
            galleryTv.setText(getResources().getString(R.string.choose_frm_gallery));
            chooseFileTv.setText(getResources().getString(R.string.choose_file));
            cancelTv.setText(getResources().getString(R.string.cancel));
            permissionDialog.findViewById(R.id.bottomSheet).setBackgroundResource(android.R.color.transparent);

            cameraTv.setOnClickListener(v -> onCameraOptionClick(v));
            galleryTv.setOnClickListener(v -> onGalleryOptionClick(v));
            chooseFileTv.setOnClickListener(v -> onFileOptionClick(v));
            cancelTv.setOnClickListener(v -> onCancelClick(v));
        }
    }

    /**
     * Cancel answers the page with null before closing the sheet, so the page is not left waiting.
     */
    private void onCancelClick(View v) {
        resetFilePathCallback();
        permissionDialog.dismiss();
    }
    /**
     * Creates the temp file and its content URI first, then passes the URI as the output extra so
     * the camera writes there; the result comes back under code 701.
     */
    private void launchCamera(Context context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoFile = createImageFile();
            cameraImageUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.ralvirio.mobile.hk.uri.provider", photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(takePictureIntent, 701);
    }
    /**
     * When isImage is true, it opens the picker limited to PNG and JPEG under code 702; when
     * false, it opens the document picker for openable image-typed items under code 704.
     */
    private void launchFileChooser(boolean isImage) {
        if (isImage) {
            final Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{Constants.MediaStoConstants.pngMimeType, Constants.MediaStoConstants.jpegMimeType});
            chooserIntent.setType(Constants.MediaStoConstants.imageMimeWildcard);
            startActivityForResult(chooserIntent, 702);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(Constants.MediaStoConstants.imageMimeWildcard);
            intent.setFlags(4194304);
            startActivityForResult(intent, 704);
        }
    }
    /**
     * Removes session and persistent cookies and flushes the cookie store; a null context does
     * nothing.
     */
    private void clearCookies(Context context) {
        if (context == null)
            return;
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * File option: opens the document picker if storage permission is held. Otherwise it asks
     * through a description popup when the activity supports one, or requests directly under code
     * 704, and the permission result then opens the picker. The sheet closes in every case.
     */
    private void onFileOptionClick(View v) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getStoragePermissions())) {
            launchFileChooser(false);
        } else {
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled((((BaseActivity) getActivity())).getViewModel(), (((BaseActivity) getActivity())).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent((((BaseActivity) getActivity())).getFeatureFlags(), (((BaseActivity) getActivity())).getViewModel(), o -> requestStoragePermissionWithDescription(o));
            } else {
                requestPermissions(PermissionUtils.getStoragePermissions(), 704);
            }
        }
        permissionDialog.dismiss();
    }

    /**
     * Same flow as the file option, but for the image picker under code 702.
     */
    private void onGalleryOptionClick(View v) {
        if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.getStoragePermissions())) {
            launchFileChooser(true);
        } else {
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled((((BaseActivity) getActivity())).getViewModel(), (((BaseActivity) getActivity())).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent((((BaseActivity) getActivity())).getFeatureFlags(), (((BaseActivity) getActivity())).getViewModel(), o -> requestGalleryPermissionWithDescription(o));
            } else {
                requestPermissions(PermissionUtils.getStoragePermissions(), 702);
            }
        }
        permissionDialog.dismiss();
    }

    /**
     * Same flow for the camera permission under code 701; when already granted, the camera opens
     * directly.
     */
    private void onCameraOptionClick(View v) {


        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera(getActivity());
        } else {
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled((((BaseActivity) getActivity())).getViewModel(), (((BaseActivity) getActivity())).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent((((BaseActivity) getActivity())).getFeatureFlags(), (((BaseActivity) getActivity())).getViewModel(), o -> requestCameraPermissionWithDescription(o));
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 701);
            }
        }

        permissionDialog.dismiss();
    }

    private void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 701);
    }


    /**
     * The description helper gets the permissions and a callback that makes the actual
     * requestPermissions call.
     */
    private void requestCameraPermissionWithDescription(JSONObject description) {
        GMPAppUtils.handlePermissionDescription(getActivity(), description, new String[]{Manifest.permission.CAMERA}, () -> requestCameraPermission());
    }

    private void requestGalleryPermission() {
        requestPermissions(PermissionUtils.getStoragePermissions(), 702);
    }

    private void requestGalleryPermissionWithDescription(JSONObject description) {
        GMPAppUtils.handlePermissionDescription(getActivity(), description, PermissionUtils.getStoragePermissions(), () -> requestGalleryPermission());
    }

    /**
     * Asks only for READ_EXTERNAL_STORAGE, while the direct path in onFileOptionClick asks for the
     * full storage permission list; both use code 704.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 704);
    }

    private void requestStoragePermissionWithDescription(JSONObject description) {
        GMPAppUtils.handlePermissionDescription(getActivity(), description, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, () -> requestStoragePermission());
    }

    @Override
    protected CitiWebView createWebView() {
        return citiWebView;
    }

    @Override
    protected WebCertPinningModel createCertPinningModel() {
        // Chooses the bundled certificate path based on isSFRedirectEnabled and uses the page URL
        // as the host; the enable flag is set to "false" here.
        WebCertPinningModel webCertPinningModel = new WebCertPinningModel();
        if (mViewModel.isSFRedirectEnabled()) {
            webCertPinningModel.setCertPinKey("www/cert/salesforce_tellus.cer");
        } else {
            webCertPinningModel.setCertPinKey("www/cert/marketing_tellus.cer");
        }
        webCertPinningModel.setHostUrl(url);
        webCertPinningModel.setTimeInterval(String.valueOf(1));
        webCertPinningModel.setBundleCert("true");
        webCertPinningModel.setEnableCertPinning("false");
        return webCertPinningModel;
    }

    @Override
    protected TellUsUrlProvider getViewModel() {
        // Gets or creates the view model scoped to this fragment through the injected factory, so
        // repeated calls return the same instance while the fragment lives.
        viewModel45 = ViewModelProviders.of(this, viewModelFactory)
                .get(TellUsUrlProvider.class);
        return viewModel45;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clearCookies(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only the three upload request codes; other results are ignored here.
        if (requestCode == 701
                || requestCode == 702
                || requestCode == 704) {
            // Nothing to answer if the page's request was already answered or cancelled.
            if (filePathCallback == null) {
                return;
            }
            // A cancelled or failed pick answers the page with null.
            if (resultCode != Activity.RESULT_OK) {
                resetFilePathCallback();
                return;
            }
            // Pickers return the chosen URI in intent data; with a null intent the saved camera
            // URI is used and then cleared. For example, a gallery intent holding URI X answers
            // [X], and a camera result with no intent answers [cameraImageUri].
            Uri result = intent != null ? intent.getData() : cameraImageUri;
            if (intent == null && result != null)
                cameraImageUri = null;

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{result});
                filePathCallback = null;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_tellusfragment, container, false);
        this.container = v.findViewById(R.id.main_web_container);
        webView4 = v.findViewById(R.id.web_view2);
        citiWebView = v.findViewById(R.id.web_view_cw);
        headerView = v.findViewById(R.id.citi_header_view);
        // The header with a close icon is shown only when isSFRedirectEnabled is true; its right
        // icon removes this fragment through the navigator.
        if(mViewModel.isSFRedirectEnabled()) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setViewSeperator(View.GONE);
            headerView.setRightIconOnClickListener(v1 -> navigator.removeTellUsWebViewFragment());
        } else {
            headerView.setVisibility(View.GONE);
        }
        // configureWebView loads url, so url is built here first.
        url = viewModel45.buildTellUsUrl(SessionPrefs.getInstance(requireContext()));
        // Resize mode makes the window shrink when the keyboard opens, so page inputs stay
        // visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Only the pinning path calls the base onCreateView; its return value is dropped and this
        // fragment's own layout is returned. Only one of the two web views is shown and
        // configured.
        if (mViewModel.isCertPinningNeeded()) {
            super.onCreateView(inflater, container, savedInstanceState);
            citiWebView.setVisibility(View.VISIBLE);
            webView4.setVisibility(View.GONE);
            configureWebView(citiWebView);
        } else {
            citiWebView.setVisibility(View.GONE);
            webView4.setVisibility(View.VISIBLE);
            configureWebView(webView4);
        }
        return v;
    }
    @Override
    public void onDestroyView() {
        // Both web views are destroyed, though only one was configured; bridgesInjected resets so
        // a recreated view injects the scripts again.
        super.onDestroyView();
        stopCertPinning();
        container.removeAllViews();
        webView4.destroy();
        webView4 = null;
        citiWebView.destroy();
        citiWebView = null;
        bridgesInjected = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result answers the page
        // with null.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 702) {
                launchFileChooser(true);
            } else if (requestCode == 704) {
                launchFileChooser(false);
            } else if (requestCode == 701 && getActivity() != null) {
                launchCamera(getActivity());
            }
        } else {
            resetFilePathCallback();
        }

    }

    /**
     * Creates an empty, uniquely named JPEG file in the app's external pictures directory, named
     * from a prefix and a timestamp; createTempFile adds a random part before the suffix. Returns
     * null when no activity is attached.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat(Constants.MediaStoConstants.timestampFormat).format(new Date());
        String imageFileName = Constants.MediaStoConstants.jpegFilePrefix + timeStamp + "_";
        File image = null;
        if (getActivity() != null) {
            File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    Constants.MediaStoConstants.jpgExtension,         /* suffix */
                    storageDir      /* directory */
            );
        }
        return image;
    }

}
