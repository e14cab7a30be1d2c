/*
 * Shows the registration terms page in a WebView, picking the English page or the other-language
 * page from the view model's language ID. onActivityCreated asks the view model to load the locale
 * and observes it. Each locale value reloads the page, and when there is no network an error view
 * is shown instead.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.databinding.CardRegistrationTncBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class CardRegistrationTNCFragment extends BaseBindingFragment<HelpViewModel, CardRegistrationTncBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private String webUrl = "";

    private CardRegistrationTncBinding binding;
    private HelpViewModel viewModel;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CardRegistrationTncBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected HelpViewModel getViewModel() {
        // factory.create builds a new instance directly rather than through a ViewModelProvider,
        // so the fragment's view model store does not keep it.
        viewModel = viewModelFactory.create(HelpViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the viewModel field, so getViewModel must already have run. loadLocale is called
        // before the observer is attached.
        viewModel.loadLocale();
        binding.setViewModel(viewModel);
        // Closing pops the activity's fragment back stack, removing this screen.
        binding.cardRegisterTncDrawerClose.setOnClickListener(view -> getActivity().getSupportFragmentManager().popBackStack());
        viewModel.locale.observe(this, this::onLocaleChanged);
    }
    private void onLocaleChanged(String localeCode) {
        loadTermsPage();
    }

    private void loadTermsPage() {
        // An initial scale of 12 percent, with overview mode and a wide viewport, zooms the page
        // out to fit the screen width.
        binding.cardRegisterTncWebview.setInitialScale(12);
        binding.cardRegisterTncWebview.getSettings().setLoadWithOverviewMode(true);
        binding.cardRegisterTncWebview.getSettings().setUseWideViewPort(true);

        String languageId = viewModel.getLanguageId();

        // Only the exact ID "en" selects the English page; any other value, including null, gets
        // the other page.
        if (TextUtils.equals(languageId, "en")) {
            webUrl = "https://mobile.bank.example/m63/assets/html/RegistrationTnc.html";
        } else {
            webUrl = "https://mobile.bank.example/m63/assets/html/RegistrationTnc_zh.html";
        }
        Logger2.debug("TestTNC---webUrl--" + webUrl);
        // When offline, the error view is shown and the WebView keeps its current visibility.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            binding.cardRegisterTncWebview.setVisibility(View.VISIBLE);
            binding.cardRegisterTncWebview.loadUrl(webUrl);
        } else {
            binding.cardRegisterTncError.setVisibility(View.VISIBLE);
        }
    }
}
