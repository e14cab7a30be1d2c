/*
 * Hosts the pre-login QR tabs in a ViewPager: a scan tab always, plus a My QR tab and a Pay with
 * QR tab when the view model enables them. onCreateView borrows the view model from a
 * LoginFragment, either the one given to newInstance or the one found through LoginActivity's
 * current FragmentHost. initView then reads the tab labels from the view model's content map and
 * builds the pager in onActivityCreated. Page changes refresh the QR codes and pause the scanner.
 * Loading state, activity results and auth messages go to the scan fragment or the current page.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.analytics4.AuthMessageListener;
import app.analytics4.LoginFragmentView;
import navigation2.FragmentHost;
import pager.FragmentListPagerAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.payment.scanpay.view.fragment.MyQRFragmentForPrelogin;
import com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr.PayWithQRFragmentForPrelogin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentScannpayPreloginContainerBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The LoginFragment is passed through a field rather than arguments; if the system recreates this
 * fragment, the field is null and getViewModel looks the fragment up through LoginActivity
 * instead.
 */
@SuppressLint("ValidFragment")
public class ScanPayPreloginFragment extends BaseBindingFragment<LoginFragmentViewModel, FragmentScannpayPreloginContainerBinding> implements LoginFragmentView {
    private FragmentScannpayPreloginContainerBinding binding;
    private LoginFragmentViewModel loginFragmentViewModel;
    /**
     * Source of the shared view model; it is also handed to the scan tab.
     */
    private LoginFragment loginFragment;
    private ScanQRFragmentForPrelogin scanQrFragment;
    private MyQRFragmentForPrelogin myQrFragment;
    private PayWithQRFragmentForPrelogin payWithQrFragment;
    /**
     * Kept index-for-index in step with fragmentList, so label i names tab i.
     */
    private ArrayList<String> tabsText;
    private String headerText;
    private String scanQR;
    private String myQR;
    private String payWithQR;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Null until initView runs; showLoading, getCurrentScanFragment and onActivityResult check it
     * before use.
     */
    FragmentListPagerAdapter pagerAdapter;

    public static ScanPayPreloginFragment newInstance(LoginFragment loginFragment) {
        ScanPayPreloginFragment scanPayPreloginFragment = new ScanPayPreloginFragment();
        scanPayPreloginFragment.loginFragment = loginFragment;
        return scanPayPreloginFragment;
    }

    /**
     * Requires the binding and loginFragmentViewModel from onCreateView; with a null view model,
     * only the scan tab is built and the header text stays null.
     */
    private void initView() {
        if (loginFragmentViewModel != null) {
            // Missing label keys fall back to ""; the pay-with-QR label is read only when that
            // feature is enabled.
            if (loginFragmentViewModel.content.get("QRLogin_100") != null) {
                headerText = loginFragmentViewModel.content.get("QRLogin_100").get("Hdr_ScanQR_100_ElvaVel") == null ? "" : loginFragmentViewModel.content.get("QRLogin_100").get("Hdr_ScanQR_100_ElvaVel");
                scanQR = loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_ScanQR") == null ? "" : loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_ScanQR");
                myQR = loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_MyQR") == null ? "" : loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_MyQR");
                if (loginFragmentViewModel.isPayWithQrEnabled())
                payWithQR = loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_PayWithQR") == null ? "" : loginFragmentViewModel.content.get("QRLogin_100").get("Lbl_ScanQR_100_PayWithQR");
            }
        }
        binding.citiHeaderScanpay.setHeaderTitleText(headerText);
        binding.citiHeaderScanpay.setRightIconOnClickListener((View v) -> onRightIconClicked(v));
        List<Fragment> fragmentList = new ArrayList<>();
        /* Show tab layout */
        binding.spTabLayout.setVisibility(View.VISIBLE);
        binding.spViewPager.setVisibility(View.VISIBLE);
        tabsText = new ArrayList<>();
        tabsText.add(scanQR == null ? "" : scanQR);
        ThemeManager.setTheme(getActivity());
        // The scan tab is always first, so page 0 is the scanner.
        scanQrFragment = new ScanQRFragmentForPrelogin(loginFragment);
        /* Scan QR fragment is the first tab */
        fragmentList.add(scanQrFragment);
        /* Check if showing my QR is configured */
        if (loginFragmentViewModel != null && loginFragmentViewModel.isShowMyQr()) {
            tabsText.add(myQR == null ? "" : myQR);
            myQrFragment = new MyQRFragmentForPrelogin();
            fragmentList.add(myQrFragment);
        }
        /* Check if show pay with QR is configured */
        if(loginFragmentViewModel != null && loginFragmentViewModel.isPayWithQrEnabled())
        {
            tabsText.add(payWithQR == null ? "" : payWithQR);
            payWithQrFragment=new PayWithQRFragmentForPrelogin();
            fragmentList.add(payWithQrFragment);
        }
        // The page count equals the number of fragments built, from one to three depending on the
        // view model flags.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, fragmentList.size());
        binding.spViewPager.setAdapter(pagerAdapter);
        binding.spViewPager.requestTransparentRegion(binding.spViewPager);
        // setupWithViewPager creates one tab per page, then the loop overwrites the labels. Labels
        // and fragments are added in the same branches, so getTabAt(i) exists for each label.
        // Example: My QR enabled and Pay with QR disabled gives two pages and two labels.
        binding.spTabLayout.setupWithViewPager(binding.spViewPager);
        for (int i = 0; i < tabsText.size(); i++) {
            binding.spTabLayout.getTabAt(i).setText(tabsText.get(i));
        }

        binding.spViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both QR-display tabs refresh their code and report the same screen name; the
                // scanner is only paused here, never resumed.
                if (fragmentList != null && !fragmentList.isEmpty()) {
                    if (fragmentList.get(position) instanceof MyQRFragmentForPrelogin) {
                        analytics.trackScreen("prelogin_myqr_click");
                        myQrFragment.refreshQRCode();
                        if (scanQrFragment.scannerView != null) {
                            scanQrFragment.scannerView.pause();
                        }
                    } else if (fragmentList.get(position) instanceof PayWithQRFragmentForPrelogin) {
                         analytics.trackScreen("prelogin_myqr_click");
                        payWithQrFragment.refreshQRCode();
                        if (scanQrFragment.scannerView != null) {
                            scanQrFragment.scannerView.pause();
                        }
                    }else {
                        analytics.trackScreen("prelogin_scanqr_click");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Loading state reaches the scan fragment only; on any other page, the call does nothing.
     */
    @Override
    public void showLoading(boolean show) {
        if (getCurrentScanFragment() != null) {
            getCurrentScanFragment().loading = show;
        }
    }

    /**
     * Returns the current page only if it is a scan fragment and scanning is enabled. Example: on
     * the My QR tab, or with scanning disabled, it returns null.
     */
    public ScanQRFragmentForPrelogin getCurrentScanFragment() {
        return this.pagerAdapter != null && this.pagerAdapter.getItem(binding.spViewPager.getCurrentItem()) instanceof ScanQRFragmentForPrelogin && loginFragmentViewModel != null && loginFragmentViewModel.isScanQrEnabled()
                ? (ScanQRFragmentForPrelogin) this.pagerAdapter.getItem(binding.spViewPager.getCurrentItem()) : null;
    }

    /**
     * Reports the scan fragment's loading flag, and false when no scan fragment is current.
     */
    @Override
    public boolean isPasswordVisible() {
        return getCurrentScanFragment() != null && getCurrentScanFragment().loading;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs after the view and view model exist, since it reads both.
        analytics.trackLinkWithData("prelogin_snp_load", null);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            // The result goes to the page that is current now, whichever tab started the request.
            pagerAdapter.getItem(binding.spViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scannpay_prelogin_container, container,
                false);
        // Fetched before binding so the layout's view model variable is set from the start.
        loginFragmentViewModel = getViewModel();

        binding.setViewModel(loginFragmentViewModel);
        return binding.getRoot();

    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardListener.hideKeyBoard(getActivity());
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // On entry, it makes the status bar translucent and applies the candlelight color with the
        // last flag false.
        CitiStatusBarUtil.setTranslucent(getActivity());
        int statusBarColor = getResources().getColor(R.color.citi_sp_history_candlelight_color);
        CitiStatusBarUtil.setStatusBarColor(getActivity(), statusBarColor, false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        // On exit, it restores the color from the theme's statusBarColor attribute, with the last
        // flag true.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.statusBarColor), true);
    }

    /**
     * Hooks the error, message and status streams only when a scan fragment is current; otherwise,
     * nothing is registered. Each observer checks the listener for null and is bound to this
     * fragment's lifecycle.
     */
    @Override
    public void setAuthMessageListener(AuthMessageListener listener) {
        QRScanAuthenticateFragment scan = getCurrentScanFragment();
        if (scan != null) {
            scan.getErrorEvent().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    if (listener != null) {
                        listener.showErrorMessage(s);
                    }
                }
            });
            scan.getMessageEvent().observe(this, message -> forwardMessage(listener, message));
            scan.getStatusEvent().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (listener != null) {
                        listener.showResult(aBoolean);
                    }
                }
            });
        }
    }

    /**
     * Forwards a message event, ignoring it when no listener is set.
     */
    static private void forwardMessage(AuthMessageListener listener, String s) {
        if (listener != null) {
            listener.showMessage(s);
        }
    }

    /**
     * Uses the stored LoginFragment, or the current binding fragment of LoginActivity's
     * FragmentHost, and returns null when neither gives one.
     */
    @Override
    protected LoginFragmentViewModel getViewModel() {
        if (loginFragment == null && getActivity() instanceof LoginActivity &&
                ((LoginActivity) getActivity()).getCurrentFragment() instanceof FragmentHost) {
            // The cast requires that binding fragment to be a LoginFragment; any other type throws
            // ClassCastException.
            loginFragment = (LoginFragment) (((FragmentHost) ((LoginActivity) getActivity()).getCurrentFragment()).getCurrentBindingFragment());

        }
        this.loginFragmentViewModel = loginFragment != null ? loginFragment.getViewModel() : null;
        return this.loginFragmentViewModel;
    }

    private void onRightIconClicked(View view) {
        // The header's right icon closes this screen by popping the activity's back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
