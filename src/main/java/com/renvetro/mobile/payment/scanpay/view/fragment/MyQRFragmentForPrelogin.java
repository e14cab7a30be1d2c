/*
 * Pre-login "My QR" tab that inflates fragment_my_qr_prelogin through data binding and exposes a
 * stub view model, a screen-tracking hook and an empty refresh hook for its host.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.scan.ScanPayStubViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentMyQrPreloginBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.analytics2.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class MyQRFragmentForPrelogin extends CommonBaseFragment {

    private ScanPayStubViewModel viewModel;

    private FragmentMyQrPreloginBinding binding;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Reports the "my_qr" screen name; it is public so the host can call it when the tab becomes
     * visible.
     */
    public void trackScreenView() {
        analytics.trackScreen("my_qr");
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeated calls return the
        // same model until the fragment is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScanPayStubViewModel.class);
        return viewModel;
    }

    /**
     * Called by the pre-login container when this tab is selected. This pre-login screen holds no
     * QR code of its own (its layout binds no views), so there is nothing to regenerate.
     */
    public void refreshQRCode() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only delegates to the base; no observers are registered for this screen.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_qr_prelogin, container, false);
        return binding.getRoot();
    }
}
