/*
 * Shows a web page inside a fragment, wires it to the app through a JavaScript bridge, and returns
 * to native navigation from the header. newInstance stores the URL and target screen as arguments.
 * onCreateView reads them back, picks a navigation controller from the host activity and wipes
 * cookies and either session or all WebView state. It then configures the WebView, attaches
 * SiteWebViewClient and the "AppLink" bridge, and loads the URL. The client clears the loading
 * flag once and injects a bundled script after each page load. Camera and gallery results are
 * scaled down, encoded as base64 JPEG and passed back to page callbacks.
 */
package com.renvetro.mobile.pt3.starter.applink_aia.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.aia.BooleanStateViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentAiaSiteBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import app.login3.LoginNavigationControllerImpl;

import app.webbridge.WebAppBridge;

import app.logging2.Logger2;

import events.EventBus;

import events.BusEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import app.cookie2.CookieSettings;

/**
 * getViewModel creates the view model with the injected factory, and the generated layout binding
 * is inflated in onCreateView.
 */
public class AIASiteFragment extends BaseBindingFragment<BooleanStateViewModel, FragmentAiaSiteBinding> {

    /**
     * Read only in getViewModel, so the injector must set it before that call, or create is
     * invoked on null.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Supplies the one cookie value that both clearing methods add back after removing every
     * cookie.
     */
    @Inject
    CookieSettings cookieProvider;

    /**
     * Consulted once in onCreateView to decide whether pinch zoom is enabled.
     */
    @Inject
    RulesManager remoteConfig;

    /**
     * Assigned only in getViewModel; initViews dereferences it, so getViewModel must run before
     * onCreateView.
     */
    private BooleanStateViewModel viewModel;
    /**
     * newInstance sets this and also stores it in the arguments; onCreateView rereads the
     * arguments so the value survives recreation, where the field starts null.
     */
    private String url;
    private String targetScreen;
    /**
     * Destroyed and set to null in onDestroyView; onPause and onResume check for null.
     */
    private WebView webView;
    private FragmentAiaSiteBinding binding;
    private SiteWebViewClient webViewClient;
    private CitiFullScreenLoaderDialog loaderDialog;
    private Context context;
    /**
     * Exposed to the page as "AppLink"; the permission callbacks call its photo and gallery
     * methods.
     */
    private WebAppBridge jsBridge;
    /**
     * Makes the loading flag turn off only on the first finished page, not on later in-page
     * navigations.
     */
    private boolean pageFinished = false;
    private BaseNavigationControllerImpl navigationController;
    /**
     * Comes from the "isFirestormlinkout" argument; true selects the lighter reset that keeps the
     * HTTP cache and web storage.
     */
    private boolean openedFromFirestormLink = false;
    /**
     * Written by createImageFile and read for request code 100, so the camera must save into that
     * same file.
     */
    private String photoPath;

    private void playEnterAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.appconnect_not_transparent_to_slide_from_right);
        view.startAnimation(animation);
    }

    /**
     * Slides the view out to the right; onHeaderClick waits 400 ms so this can play before
     * navigating.
     */
    private void playExitAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.appconnect_slide_to_right_to_not_transparent);
        view.startAnimation(animation);
    }

    private class SiteWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After the first page finishes, later loads skip the activity-level loading update.
            if (!pageFinished) {
                pageFinished = true;
                getBaseActivity().getActivityViewModel().setIsLoading(false);
            }
            // Runs on every finished page, because a new document loses the previously injected
            // script.
            injectAiaScript(view);
        }

    }

    /**
     * Clears form data, history, SSL choices and all cookies, but leaves the HTTP cache and web
     * storage in place, then sets one cookie again.
     */
    private void clearWebViewSession(WebView webView) {
        URL url1 = null;
        try {
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are accepted again before the new one is written, so the setCookie below is
            // not dropped.
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            url1 = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            cookieManager.setCookie(url1.getProtocol() + "://" + url1.getHost(), cookieProvider.getCookieValue());
        } catch (MalformedURLException e) {
            Logger2.error("Issue in clearAIAWebViewCache: ", e.getMessage());
        }
    }

    /**
     * Does everything clearWebViewSession does, and also deletes all Web Storage data and the HTTP
     * cache, including disk files.
     */
    private void clearWebViewCache(WebView webView) {
        try {
            WebStorage.getInstance().deleteAllData();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            // The inner try means a bad URL only skips the cookie, while the outer catch logs any
            // other failure and leaves the rest of setup running.
            try {
                URL url = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
                cookieManager.setCookie(url.getProtocol() + "://" + url.getHost(), cookieProvider.getCookieValue());

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger2.error("Issue Clearing cache: ", e);
        }
    }

    // Appends the bundled script asset to the page head as a base64-decoded script tag
    private void injectAiaScript(WebView webView) {
        // Base64 with NO_WRAP gives one line without quotes or newlines, so the script fits inside
        // the single-quoted literal of the javascript: URL, and atob restores it in the page.
        try {
            InputStream inputStream = getBaseActivity().getAssets().open("js/aia_script.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            webView.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    "script.innerHTML = window.atob('" + Base64.encodeToString(buffer, Base64.NO_WRAP) + "');" +
                    "parent.appendChild(script)" +
                    "})()");
        } catch (IOException e) {
            // On a read failure the page simply runs without the bundled script.
            e.printStackTrace();
        }
    }

    /**
     * Disables dashboard navigation first, then pops, then posts the refresh events, which are
     * sent whichever branch ran.
     */
    private void navigateBackAndRefresh() {
        prepareNavigation();
        // A null or empty target pops one entry, and any other value pops back to that named
        // screen.
        if (TextUtils.isEmpty(targetScreen)) {
            navigateBack();
        } else {
            navigateTo(targetScreen);
        }
        EventBus eventBus = EventBus.getInstance();
        eventBus.post(new BusEvent("refresh_cards_dashboard", 137));
        eventBus.post(new BusEvent("referesh_dashboard", 130));
        eventBus.post(new BusEvent("display_fp_login_button", 1111));
    }

    /**
     * Also reached through onHeaderActionRequested, which clicks the same icon in code, so
     * page-driven closes follow the same animation and delay.
     */
    private void onHeaderClick(View view) {
        playExitAnimation(binding.getRoot());
        // Handler() binds to the calling thread's looper, which here is the main thread that
        // delivers the click.
        new Handler().postDelayed(this::navigateBackAndRefresh, 400);
    }

    private void onLoadingChanged(Boolean isLoading) {
        // A null value counts as not loading and hides the dialog.
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void onHeaderActionRequested(Boolean result) {
        if (result != null && result) {
            this.binding.header.getHeaderRightActionIcon().performClick();
        }
    }

    /**
     * If the controller is null or of another type, nothing happens.
     */
    private void navigateBack() {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popTopImmediate();
        }
    }

    private void navigateTo(String target) {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStackTo(target);
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popBackStackTo(target);
        }
    }

    /**
     * Only the dashboard navigator is locked; the login controller needs no preparation.
     */
    private void prepareNavigation() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    public static AIASiteFragment newInstance(Bundle extras, String url, String targetScreen) {
        AIASiteFragment siteFragment = new AIASiteFragment();
        // Copies the caller's extras so the caller's bundle is not changed, and uses an empty
        // bundle when extras are null.
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putString("aiaSiteUrl", url);
        args.putString("aiaSiteTargetScreen", targetScreen);
        siteFragment.setArguments(args);
        siteFragment.url = url;
        siteFragment.targetScreen = targetScreen;
        return siteFragment;
    }

    /**
     * Scales so the longer side is at most 512 while keeping the aspect ratio, e.g. 2000x1000
     * gives ratio min(0.256, 0.512) = 0.256 and so 512x256. Images already within 512x512 are
     * encoded unchanged.
     */
    private String toBase64Jpeg(Bitmap bitmap) {
        if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
            float ratio = Math.min(
                    (float) 512 / bitmap.getWidth(),
                    (float) 512 / bitmap.getHeight()
            );
            int width = Math.round((float) ratio * bitmap.getWidth());
            int height = Math.round((float) ratio * bitmap.getHeight());

            // With the filter set to false, scaling uses nearest-neighbour sampling.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, so output size depends on the 512-pixel cap above.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT);
    }

    private void initViews() {
        binding.header.getHeaderRightActionIcon().setOnClickListener(this::onHeaderClick);
        // The fragment is the lifecycle owner, so observers stop when it is destroyed.
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);
        viewModel.getResultFlag().observe(this, this::onHeaderActionRequested);
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // If this is null, File.createTempFile falls back to the system temp directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part between prefix and suffix, so two calls in the same
        // second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Saved so the camera result, which may carry no data, can locate the image.
        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Codes 100 and 200 are the same pair used in
        // onRequestPermissionsResult.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 100){
                try{

                    File f = new File(photoPath);
                    // If photoPath is null, new File throws NullPointerException, which the catch
                    // logs.
                    Bitmap imageBitmap =ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), Uri.fromFile(f)));

                    // The second argument tells the page callback that the format is JPEG.
                    webView.loadUrl("javascript: m63TakePhotoResponse('"+ toBase64Jpeg(imageBitmap) + "','jpeg');");

                } catch(IOException | NullPointerException e) {
                    Logger2.errorWithCause(e, "Camera Image Return Failure");
                }
            }

            // Gallery picks need the returned Intent for the Uri, so a null data is skipped
            // without logging.
            if(requestCode == 200 && data != null){
                try{
                    Uri imageUri = data.getData();
                    InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                    // decodeStream returns null on undecodable input, and toBase64Jpeg then throws
                    // NullPointerException, which is caught below.
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    webView.loadUrl("javascript: m63OpenGalleryResponse('"+ toBase64Jpeg(selectedImage) + "','jpeg');");

                } catch(NullPointerException | FileNotFoundException e) {
                    Logger2.errorWithCause(e, "Gallery Image Return Failure");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = FragmentAiaSiteBinding.inflate(inflater, viewGroup, false);
        playEnterAnimation(binding.getRoot());
        // Only these two activity types provide a controller; any other host leaves it null.
        if(getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity)getActivity()).getNavigationController();
        }
        else if(getActivity() instanceof DashboardTabbarActivity) {
            navigationController = ((DashboardTabbarActivity)getActivity()).getNavigationController();
        }
        this.context = getContext();
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        webViewClient = new SiteWebViewClient();
        webView = binding.currencywebview;
        jsBridge = new WebAppBridge(this);
        BaseBundle baseBundle = getArguments();
        if(baseBundle!=null){
            // getBoolean returns false when the key is absent.
            openedFromFirestormLink = baseBundle.getBoolean("isFirestormlinkout");
            // The current field value is the fallback, so a fresh newInstance still works without
            // these keys.
            url = baseBundle.getString("aiaSiteUrl", url);
            targetScreen = baseBundle.getString("aiaSiteTargetScreen", targetScreen);
        }
        initViews();
        // Clearing happens before loadUrl so the first request already uses the reset cookie
        // store.
        if (openedFromFirestormLink) {
            clearWebViewSession(webView);
        }
        else {
            clearWebViewCache(webView);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        // This is a static, process-wide switch, so it affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);

        // Zoom is turned on only when the rule exists and is true; pinch zoom works while the
        // on-screen buttons stay hidden.
        if(remoteConfig.getRuleValue("getMore", "isAIAWebviewZoomEnable") != null && (Boolean) remoteConfig.getRuleValue("getMore", "isAIAWebviewZoomEnable")) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }
        // The client and bridge are attached before loadUrl, so the first page gets the loading
        // callback, the script injection and "AppLink".
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(jsBridge, "AppLink");
        webView.loadUrl(url);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // After destroy the reference is cleared, which the null checks in onPause and
            // onResume rely on.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or empty result does nothing, so the
        // page gets no callback.
        if(requestCode == 100
                && grantResults.length>0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ){
                    jsBridge.m63TakePhoto();
            }else if(requestCode == 200
                    &&grantResults.length>0
                    &&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    jsBridge.m63OpenGallery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null)
            webView.onResume();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // On entry the status bar is made translucent and transparent, so the web content shows
        // beneath it.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.mbl_transparent), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        // On exit the status bar takes the theme's amlo_accent_primary colour.
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.amlo_accent_primary),
                true);
    }

    @Override
    protected BooleanStateViewModel getViewModel() {
        // Each call creates a new instance and replaces the field, so observers in initViews
        // attach to the most recent one.
        viewModel = viewModelFactory.create(BooleanStateViewModel.class);
        return viewModel;
    }

}
