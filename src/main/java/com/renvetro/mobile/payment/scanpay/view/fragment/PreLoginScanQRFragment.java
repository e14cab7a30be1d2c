/*
 * Runs the scan-to-pay screen for the pre-login path, built on ScanQRFragment. When the activity
 * is created it hides the parent's header and tabs, registers the result listener and starts
 * observing the consent status. If the arguments carry non-empty qr_scan_content, it swaps the
 * scanner for the pre-login layout and asks the view model for consent details. The observed
 * status then decides between processing the stored scan and leaving the screen. getViewModel must
 * fill the inherited viewModel field before the observer and the result handler use it.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.scan.ScanQrViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.payment.R;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import navigation2.DashboardView;

import javax.inject.Inject;
import javax.inject.Named;

public class PreLoginScanQRFragment extends ScanQRFragment {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory17;

    @Inject
    DashboardView router;

    /**
     * Processes the scanned content when the observed status is true, otherwise leaves the screen
     * @param loggedIn the observed status
     */
    private void onLoginResult(Boolean loggedIn) {
        // A true status parses the content stored under qr_scan_content in scanArguments and
        // passes the parsed result to processQrResult. Any other status pops this screen and
        // writes false to the preference.
        if(loggedIn) {
            String code = scanArguments.getString("qr_scan_content");
            processQrResult(viewModel.parseQrCode(code));
        } else {
            router.popBackStack();
            router.setPreference("angular:snpmanageqr", false);
        }
    }

    public static PreLoginScanQRFragment newInstance(Bundle scanArguments) {
        PreLoginScanQRFragment fragment = new PreLoginScanQRFragment();
        fragment.setArguments(scanArguments);
        return fragment;
    }

    private void observeLoginState() {
        // The observer is tied to this fragment's lifecycle, so consent results are only delivered
        // while the fragment is active.
        viewModel.getConsentStatus().observe(this, this::onLoginResult);
    }

    /**
     * Hides the header and tab views of the parent fragment
     */
    private void hideScanPayHeaderTabs() {
        ScanPayFragment fragment = (ScanPayFragment) getParentFragment();
        // Nothing is hidden while the fragment is detached, has no parent, or the parent's view
        // does not exist yet.
        if(getActivity() == null || fragment == null || fragment.getView() == null)
            return;
        fragment.getView().findViewById(R.id.citi_header_scanpay).setVisibility(View.GONE);
        fragment.getView().findViewById(R.id.spTabLayout).setVisibility(View.GONE);
    }

    @Override
    protected void showScannerView(boolean isBackNavigation) {
        // Scan content is cleared before leaving. The scanPay route opens only for forward
        // navigation, so a back action just pops.
        clearScanContent();
        router.popBackStack();
        if(!isBackNavigation) {
            router.navigateTo("scanPay", null);
        }
    }

    @Override
    protected boolean shouldRemoveBackAction() {
        return true;
    }

    /**
     * Hides the scan-pay headers and, when scanned content is passed, shows the pre-login layout
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getContext().setTheme(R.style.CitiAppTheme_NoActionBar_Blue);
        Bundle bundle = getArguments();
        hideScanPayHeaderTabs();
        registerFragmentResultListener();
        // The consent observer is in place before fetchConsentDetails is requested below.
        observeLoginState();
        // Both a missing key and an empty value keep the scanner layout and skip the consent
        // fetch.
        if(bundle != null && bundle.containsKey("qr_scan_content") &&
                !TextUtils.isEmpty(bundle.getString("qr_scan_content"))) {
            if(getActivity() != null && flowType != null && flowType.getView() != null) {
                flowType.getView().findViewById(R.id.citi_header_scanpay).setVisibility(View.GONE);
                flowType.getView().findViewById(R.id.spTabLayout).setVisibility(View.GONE);
            }
            setViewVisibility(binding.rlScannerView, View.GONE);
            setViewVisibility(binding.preloginLayout.getRoot(), View.VISIBLE);
            viewModel.fetchConsentDetails();
        }
    }

    @Override
    public void onPause() {
        // Stored scan content is dropped on every pause, before the superclass handles it.
        clearScanContent();
        super.onPause();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if(getActivity() != null && isAdded())
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.citiBlueDark),
                false);
    }

    /**
     * Restores the status bar color when leaving this screen
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        if(getActivity() != null && isAdded())
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color),
                false);
    }

    @Override
    protected ScanQrViewModel getViewModel() {
        ScanQrViewModel viewModel = viewModelFactory17.create(ScanQrViewModel.class);
        // The instance is kept in the inherited field so that observeLoginState and onLoginResult
        // use this same view model.
        this.viewModel = viewModel;
        return viewModel;
    }

}
