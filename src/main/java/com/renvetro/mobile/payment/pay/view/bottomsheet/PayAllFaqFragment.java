/*
 * Shows a slide-up FAQ drawer whose web page loads once localized texts arrive. The view model is
 * created through the injected factory and asked to load content. Its contentLoaded signal
 * triggers loadTexts, which fills the title and close button; populateViews then either loads the
 * page or shows the offline text. A URL is loaded only when newInstance allowed it and the view
 * model accepts it as a base URL, and the WebViewClient applies the same check to links followed
 * inside the page.
 */
package com.renvetro.mobile.payment.pay.view.bottomsheet;

import app.payment.viewmodel.BaseUrlCheckViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.logging2.Logger2;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutPayallFaqBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class PayAllFaqFragment extends CommonBaseBindingFragment<BaseUrlCheckViewModel, LayoutPayallFaqBinding> {
    private String url;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private boolean isClosed = false;

    private LayoutPayallFaqBinding binding;

    private BaseUrlCheckViewModel viewModel;

    private boolean allowUrlLoad = false;

    private HideStatusListener hideStatusListener;

    public String headerText;

    public String closeButtonText;

    public String networkErrorText;

    @Override
    protected BaseUrlCheckViewModel getViewModel() {
        // The view model is kept in a field because loadTexts, populateViews and the WebViewClient
        // all read it later.
        viewModel = viewModelFactory.create(BaseUrlCheckViewModel.class);
        return viewModel;
    }

    private void startSlideUpAnimation(View layout) {
        Animation animZoom = AnimationUtils.loadAnimation(getContext(), AppResources.anim.anim_slide_up);
        layout.startAnimation(animZoom);
    }

    private void loadTexts(Boolean isContentLoaded) {
        // The Boolean from contentLoaded is never read. Every emission re-reads the three strings
        // from the PayAllSetup_610 group and runs populateViews again, so a later emission can
        // load the page again.
        headerText = viewModel.content.get("PayAllSetup_610").get("Txt_FAQ_Header");
        closeButtonText = viewModel.content.get("PayAllSetup_610").get("Btn_PayAll_FAQ_Close");
        networkErrorText = viewModel.content.get("PayAllSetup_610").get("Txt_FAQ_Network_err");

        populateViews();

    }

    private void onCloseClicked(View view) {
        // The flag must be set before popping the back stack, so that the exit call to
        // onCreateAnimation picks the slide-down animation.
        isClosed = true;
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The client is attached before content loads, so the first loadUrl in populateViews
        // already runs under the link check.
        binding.faqWebview.setWebViewClient(new FaqWebViewClient());

        viewModel.loadContent();

        viewModel.contentLoaded.observe(this, this::loadTexts);
        binding.setViewmodel(viewModel);

        binding.faqDrawerClose.setOnClickListener(this::onCloseClicked);

    }

    public static PayAllFaqFragment newInstance(String urlToLoad, boolean urlAllowedToLoad) {
        PayAllFaqFragment fragment = new PayAllFaqFragment();
        fragment.url = urlToLoad;
        fragment.allowUrlLoad = urlAllowedToLoad;
        return fragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Any transition other than a user close keeps the animation that the fragment manager
        // passed in.
        int animationID = nextAnim;
        // Slide the drawer down when the user closed it
        if (isClosed && getActivity() != null) {
            animationID = AppResources.anim.anim_slide_down;
        }

        return super.onCreateAnimation(transit, enter, animationID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutPayallFaqBinding.inflate(inflater, container, false);
        startSlideUpAnimation(binding.getRoot());
        return binding.getRoot();
    }

    public class FaqWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only allowed domains are loaded; any other link is blocked
            try {
                // Every branch returns true, so the WebView never navigates on its own. Allowed
                // links are loaded explicitly; any other link shows the message text view, and a
                // failed check only logs.
                if (allowUrlLoad && viewModel.isBaseUrl(url)) {
                    view.loadUrl(url);
                    return true;
                } else {
                    binding.faqTextview.setVisibility(View.VISIBLE);
                    return true;
                }
            } catch (Exception e) {
                Logger2.debug("Error while citi domain urls " + e.getMessage());
                return true;
            }

        }
    }

    private void populateViews() {
        WebView webview = binding.faqWebview;
        webview.setInitialScale(12);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        binding.faqTitle.setText(headerText);
        binding.faqDrawerClose.setText(closeButtonText);

        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            binding.faqWebview.setVisibility(View.VISIBLE);
            // When the device is online but the URL is not allowed, the WebView is shown empty and
            // the message text stays hidden.
            if (allowUrlLoad && viewModel.isBaseUrl(url)) {
                webview.loadUrl(url);
            }
        } else {
            binding.faqTextview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing until setHideStatusListener has been called. onResume sends true and onPause
     * sends false.
     */
    private void setHideStatus(boolean shouldHide) {
        if (hideStatusListener != null) {
            hideStatusListener.onHideStatusChanged(shouldHide);
        }
    }

    public interface HideStatusListener {
        void onHideStatusChanged(boolean shouldHide);
    }

    public void setHideStatusListener(HideStatusListener hideStatusListener) {
        this.hideStatusListener = hideStatusListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        setHideStatus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHideStatus(true);

    }
}
