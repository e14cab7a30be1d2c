package com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr;

import app.payment.scan.ScanPayStubViewModel;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.payment.databinding.FragmentPaywithQrPreloginBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment for the pre-login "Pay with QR" screen.
 */
public class PayWithQRFragmentForPrelogin extends CommonBaseFragment {
    private FragmentPaywithQrPreloginBinding binding;

    private ScanPayStubViewModel viewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Reports this screen under the "pay_with_qr" key.
     */
    public void trackScreen() {
        analytics.trackScreen("pay_with_qr");
    }

    /**
     * Called by the pre-login container when this tab is selected. This pre-login screen holds no
     * QR code of its own (its layout binds no views), so there is nothing to regenerate.
     */
    public void refreshQRCode() {
    }

    /**
     * @return the ScanPayStubViewModel of this screen
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        // Scoped to this fragment; later calls return the same instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScanPayStubViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; no handler or view model is
        // bound to it.
        binding = FragmentPaywithQrPreloginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
