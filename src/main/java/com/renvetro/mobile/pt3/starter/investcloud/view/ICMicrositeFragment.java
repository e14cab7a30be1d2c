/*
 * Shows a web page inside the app and handles leaving it. onCreateView sets up a
 * JavaScript-enabled web view with DOM storage and a custom client, then loads the URL given to
 * newInstance. When restricted mode is on, that URL must first pass the allowed-URL check. The
 * client hides the host activity's loader after the first finished page and, in restricted mode,
 * blocks navigation to rejected URLs. Pressing the header back icon fades the view out and then
 * either opens the session URL through the host navigator or closes the screen when there is no
 * session URL.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import navigation.DashboardNavigator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.databinding.FragmentIcSiteBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.WebViewDebugUtils;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

import app.login4.AllowedUrlChecker;

import app.cookie2.CookieSettings;

public class ICMicrositeFragment extends BaseBindingFragment<AllowedUrlChecker, FragmentIcSiteBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private AllowedUrlChecker viewModel;
    private Context context;
    private BaseNavigationControllerImpl navigationController;
    private WebView webView;
    private FragmentIcSiteBinding binding;
    private String title;
    private String url;
    /**
     * The URL opened through the navigator on back; when it is null or empty the screen is closed
     * instead.
     */
    private String sessionUrl;
    private MicrositeWebClient webClient;
    /**
     * When true, both the first load and every later in-page navigation must pass isUrlAllowed.
     */
    private boolean isRestricted = false;
    private CitiFullScreenLoaderDialog loaderDialog;
    private boolean hasHeader = false;
    /**
     * Makes onPageFinished turn off the activity loader only once, on the first finished page, and
     * not again for later pages.
     */
    private boolean isPageLoaded = false;
    @Inject
    CookieSettings tracker;

    private void fadeIn(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), 2130771990);
        view.startAnimation(animation);
    }

    private void fadeOut(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), 2130771984);
        view.startAnimation(animation);
    }

    private void showContent() {
        // This runs first, so on the dashboard navigation is disabled whether the screen then
        // closes or the session URL opens.
        returnToPrevious();
        if (TextUtils.isEmpty(sessionUrl)) {
            closeMicrosite();
        } else {
            openUrl(sessionUrl);
        }
    }

    private void onBackClicked(View view) {
        fadeOut(binding.getRoot());
        // The 400 ms delay lets the fade-out play before the screen changes. The Handler binds to
        // the main looper because click callbacks run on the main thread.
        new Handler().postDelayed(this::showContent, 400);
    }

    private void updateLoading(Boolean isLoading) {
        // A null value counts as not loading, so the loader is hidden.
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void closeMicrosite() {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popTopImmediate();
        }
    }

    private void openUrl(String url) {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).openExternalUrl(url);
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).openUrl(url);
        }
    }

    private void returnToPrevious() {
        if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    /**
     * Creates the fragment with the given arguments, the URL to load and
     * the URL to open when going back.
     *
     * @return instance with proper arguments
     */
    public static ICMicrositeFragment newInstance(Bundle args, String url, String sessionUrl) {
        ICMicrositeFragment fragment = new ICMicrositeFragment();
        fragment.setArguments(args);
        // Both URLs are kept as plain fields rather than in the arguments Bundle.
        fragment.url = url;
        fragment.sessionUrl = sessionUrl;
        return fragment;
    }

    private void initViews() {
        binding.header.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);
        // This flag drives the fragment's own full-screen loader dialog, which is separate from
        // the activity loader cleared in onPageFinished.
        viewModel.getIsLoading().observe(this, this::updateLoading);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIcSiteBinding.inflate(inflater, container, false);
        fadeIn(binding.getRoot());
        if (getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity) getActivity()).getNavigationController();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            navigationController = ((DashboardTabbarActivity) getActivity()).getNavigationController();
        }
        context = getContext();
        // Built from the context assigned just above, and it must exist before initViews starts
        // observing the loading flag.
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        webClient = new MicrositeWebClient();
        webView = binding.currencywebview;
        initViews();
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        // The debugging switch is static and applies to every web view in the process, following
        // the utility's flag.
        WebView.setWebContentsDebuggingEnabled(WebViewDebugUtils.isWebViewDebuggingEnabled());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webClient);
        if (hasHeader) {
            binding.header.setVisibility(View.VISIBLE);
            binding.header.setHeaderTitleText(title);
        }
        // In restricted mode a rejected URL is not loaded, so the web view stays empty.
        if (isRestricted) {
            if (viewModel.isUrlAllowed(url)) {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(url);
        }
        return binding.getRoot();
    }

    @Override
    protected AllowedUrlChecker getViewModel() {
        viewModel = viewModelFactory.create(AllowedUrlChecker.class);
        return viewModel;
    }

    private class MicrositeWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            if (!isPageLoaded) {
                isPageLoaded = true;
                getBaseActivity().getActivityViewModel().setIsLoading(false);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation. Unrestricted mode and empty URLs fall through
            // to the default handling, which lets the web view load the page.
            if (isRestricted && !TextUtils.isEmpty(url)) {
                if (!viewModel.isUrlAllowed(url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
