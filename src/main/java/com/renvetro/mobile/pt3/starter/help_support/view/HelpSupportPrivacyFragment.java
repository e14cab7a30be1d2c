/*
 * Shows either the privacy policy or the licence agreement in a WebView, chosen by the boolean
 * "FromPrivacy" argument. When that argument is absent, it shows the licence agreement.
 * onActivityCreated asks the view model to load content and observes statusEvent. Each emission
 * copies headers and close labels out of contentMap and then calls loadContent, so the title,
 * close label and page are set only after content arrives. Closing sets a flag that switches the
 * exit animation to close_out.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.help.HelpContentViewModel;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LayoutHelpPrivacyBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class HelpSupportPrivacyFragment extends BaseBindingFragment<HelpContentViewModel, LayoutHelpPrivacyBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private LayoutHelpPrivacyBinding binding;
    private HelpContentViewModel viewModel;
    /**
     * False unless the arguments carry "FromPrivacy" as true, so the licence agreement is the
     * default.
     */
    private boolean fromPrivacy;
    /**
     * Set only by the close button, so only that exit uses close_out.
     */
    private boolean closing = false;
    public String policyHeader;
    public String policyCloseLabel;
    public String eulaHeader;
    public String eulaCloseLabel;
    public String networkErrorText;

    @Override
    protected HelpContentViewModel getViewModel() {
        // Creates and caches the view model; onActivityCreated relies on this having run, or
        // viewModel would be null.
        viewModel = viewModelFactory.create(HelpContentViewModel.class);
        return viewModel;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutHelpPrivacyBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        return binding.getRoot();
    }

    private void animateIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.right_in));
    }


    private void loadTexts(String language) {
        // Each lookup chains get on a group from contentMap, so the "PrivacyPolicy100" and
        // "CitiEULA100" groups must be present when statusEvent fires.
        policyHeader = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_HelpSupportPrivacyPolicyHeader");
        policyCloseLabel = viewModel.contentMap.get("PrivacyPolicy100").get("Lbl_OverlayClose");
        eulaHeader = viewModel.contentMap.get("CitiEULA100").get("Txt_HelpSupportPrivacyCitiEULAHeader");
        eulaCloseLabel = viewModel.contentMap.get("CitiEULA100").get("Lbl_OverlayClose");
        networkErrorText = viewModel.contentMap.get("CitiEULA100").get("Txt_HelpSupport_NetworkError");
        // Runs after the labels are filled, because loadContent reads them for the title and close
        // text.
        loadContent();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("FromPrivacy")) {
            fromPrivacy = getArguments().getBoolean("FromPrivacy");
        }
        // The load request goes out before observing, and every later statusEvent emission reloads
        // the texts and the page.
        viewModel.loadContent();
        viewModel.statusEvent.observe(this, this::loadTexts);

        binding.setViewmodel(viewModel);
        binding.helpDrawerClose.setOnClickListener(this::onCloseClicked);


    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Leaving via the close button while attached uses close_out; any other transition keeps
        // the requested animation.
        return super.onCreateAnimation(transit, enter, closing && getActivity() != null ? R.anim.close_out : nextAnim);
    }

    private void onCloseClicked(View view) {
        // Set before popping so the animation requested during the pop sees it.
        closing = true;
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void loadContent() {

        WebView webView = binding.helpPrivacyWebview;
        webView.setInitialScale(12);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        String language = viewModel.getContentVersion();
        // The same flag picks both the labels and the page path, so the title always matches the
        // document shown.
        binding.helpPrivacyTitle.setText(fromPrivacy ? policyHeader : eulaHeader);
        binding.helpDrawerClose.setText(fromPrivacy ? policyCloseLabel : eulaCloseLabel);
        String replacePath = fromPrivacy ? "/m63/assets/retail/html/PrivacyPolicy.html" : "/m63/assets/retail/html/EULA.html";


        // Offline, the WebView stays as the layout left it and the fallback text view is shown
        // instead.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            binding.helpPrivacyWebview.setVisibility(View.VISIBLE);
            // "en" loads the unsuffixed path. A null or empty version loads nothing. Any other
            // value is inserted before ".html", e.g. "es" gives ".../EULA_es.html".
            if ("en".equalsIgnoreCase(language))
                webView.loadUrl("https://mobile.bank.example" + replacePath);
            else if (!TextUtils.isEmpty(language)) {
                replacePath = replacePath.replace(".html", "_" + language + ".html");
                webView.loadUrl("https://mobile.bank.example" + replacePath);
            }
        } else
            binding.helpPrivacyTextview.setVisibility(View.VISIBLE);
    }
}
