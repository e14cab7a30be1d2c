/*
 * Shows offer content in a web view that slides up over the current screen and slides back down
 * when the header's back icon is tapped. A caller may hand in a ready WebView through newInstance.
 * That view is placed into the id_web_container layout, and this fragment's pause, resume and
 * destroy calls are passed on to it. Separately, the bound offerWebview gets JavaScript, an in-app
 * WebViewClient and a freshly set session cookie. The AcquisitionViewModel's loading flag drives a
 * full-screen loader dialog.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.AcquisitionViewModel;

import app.logging2.Logger2;

import features.FeatureFlags;

import app.cookie2.CookieSettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewOffersBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;

public class CMWebviewOffersFragment extends BaseBindingFragment<AcquisitionViewModel, FragmentWebviewOffersBinding> {

    private FragmentWebviewOffersBinding binding;
    private AcquisitionViewModel viewModel;
    private Context context;
    private CitiFullScreenLoaderDialog loaderDialog;

    private WebView webView;
    private void animateIn(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_bottom);
        view.startAnimation(animation);
    }

    private void animateOut(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_bottom);
        view.startAnimation(animation);
    }

    /**
     * Called only after the slide-out delay. It disables navigation, pops this fragment off the
     * back stack, then destroys the bound offer web view, so that view must not be used
     * afterwards.
     */
    private void closeWebview() {
        navigator.disableNavigation();
        navigator.popBackStack();
        binding.offerWebview.destroy();
    }

    private void onBackClicked(View v) {
        // The tab menu is refreshed only when the sessionChecker flag is enabled and the
        // navigator's top-of-stack check passes; otherwise back only animates out.
        if (sessionChecker.isEnabled() && navigator.isCordovaOnTop()) {
            navigator.refreshTabMenu();
        }
        animateOut(binding.getRoot());
        // Waits 400 ms so the slide-to-bottom animation can play before the fragment is popped and
        // its web view destroyed.
        new Handler().postDelayed(() -> closeWebview(), 400);
    }

    private void updateLoading(Boolean show) {
        // A null or false value hides the loader; only true shows it.
        if (show != null && show) loaderDialog.showLoading();
        else loaderDialog.hideLoading();
    }

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    CookieSettings cookieProvider;

    @Inject
    FeatureFlags sessionChecker;

    public CMWebviewOffersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a new instance that shows the given web view.
     */
    public static CMWebviewOffersFragment newInstance(Bundle bundle, WebView webView) {
        CMWebviewOffersFragment fragment = new CMWebviewOffersFragment();
        fragment.setArguments(bundle);
        // The WebView is kept in a plain field, not in the arguments. A fragment recreated from
        // its arguments therefore has no such view, and initViews skips adding it.
        fragment.webView = webView;
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        context = getContext();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup viewGroup = (RelativeLayout) binding.getRoot().findViewById(R.id.id_web_container);
        // Any existing children of the container are removed first, so the passed WebView is the
        // only child, sized to fill the container.
        if (webView != null) {
            if (viewGroup.getChildCount() >= 1) viewGroup.removeAllViews();
            viewGroup.addView(webView, lp);
        }

        String title = "";
        if (getArguments() != null) title = getArguments().getString("TITLE");
        // viewModel is assigned only in getViewModel, so that must have run before onCreateView
        // for this binding and the loading observer to work.
        binding.setViewModel(viewModel);
        binding.offerWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside the web view instead of handing URLs
        // to another app.
        binding.offerWebview.setWebViewClient(new WebViewClient());

        CookieManager cookieManager =CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        try {
            URL u = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            cookieManager.setCookie(u.getProtocol() + "://" + u.getHost(), cookieProvider.getCookieValue());
        } catch (MalformedURLException e) {
            // The URL is a fixed literal. A parse failure is only logged, and the page then loads
            // without the cookie.
            Logger2.info("Webview", "error : " + e.getMessage());
         }
        binding.backBtn.setHeaderTitleText(title);
        binding.backBtn.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewOffersBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        initViews();
        // The loader needs context, which initViews assigns, so it is created after that call.
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        viewModel.getIsLoading().observe(this, b -> updateLoading(b));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Destroys only the WebView handed in through newInstance; the bound offerWebview is
        // destroyed in closeWebview.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.citi_blue), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(context.getTheme(), R.attr.homeCardDarkBlueColor), true);
    }

    @Override
    protected AcquisitionViewModel getViewModel() {
        viewModel = viewModelFactory.create(AcquisitionViewModel.class);
        return viewModel;
    }
}
