/*
 * Shows an account's rejected transactions in two paged tabs, incoming and outgoing, each a
 * separate child fragment. newInstance stores the account data in fields. When the view model
 * emits a dashboard status, onStatusLoaded sets the localized header, message and tab titles and
 * builds the pager. The header's right icon slides the view out and, after 400 ms, either hides
 * the splash or opens the account details deep link, depending on the new-navigation flag.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.DashboardViewModel4;

import navigation.DashboardNavigator;

import pager.FragmentListPagerAdapter;

import features.FeatureFlags;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardRejectedTransactionsBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Built only through newInstance, which passes the account data to both child tab fragments.
 */
public class CMRejectedAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardRejectedTransactionsBinding> {

    private FragmentDashboardRejectedTransactionsBinding binding;
    DashboardViewModel4 viewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    FeatureFlags featureFlags;

    /**
     * Static, so the most recent newInstance call sets it for every instance; both child fragments
     * receive it in setupTabs.
     */
    private static ObjAccountInfoTab accountInfo;
    /**
     * Used as the key for each localized text lookup and forwarded to the child fragments.
     */
    private String accountNumber = "";
    /**
     * readOnly comes from the FCN rate exception flag and enabled from the RE rate exception flag;
     * both go unchanged to the child fragments.
     */
    private boolean readOnly = false;
    private boolean enabled = false;
    /**
     * Not reassigned in this class, so dismissAndNavigate disables navigation each time it runs.
     */
    private boolean shouldDisableNavigation = true;

    /**
     * Filled in onStatusLoaded before setupTabs reads them. The incoming title comes first,
     * matching the order of the fragments.
     */
    String[] tabTitles;

    private void animateIn(View view) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_left_to_center);
        view.startAnimation(anim);
    }

    private void animateOut(View view) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_center_to_right);
        view.startAnimation(anim);
    }

    /**
     * Runs 400 ms after the slide-out starts. With new navigation it hides the splash; otherwise
     * it opens the account details deep link.
     */
    private void dismissAndNavigate() {
        if (shouldDisableNavigation) {
            navigator.disableNavigation();
        }
        if (featureFlags.isNewNavigationEnabled()) {
            navigator.hideSplash();
        } else {
            navigator.openDeepLink("dashboard_ac_details");
        }
    }

    /**
     * When new navigation is on and Cordova is on top, the tab menu is refreshed before the exit
     * animation starts.
     */
    private void handleRightIconClick(View view){
        if (featureFlags.isNewNavigationEnabled() && navigator.isCordovaOnTop()) {
            navigator.refreshTabMenu();
        }
        animateOut(binding.getRoot());
        new Handler().postDelayed(() -> dismissAndNavigate(), 400);
    }

    /**
     * Runs on each dashboard status emission and rebuilds the tabs with new child fragments each
     * time; the status value itself is not read.
     */
    private void onStatusLoaded(String contentStatus) {
        String message = viewModel.getLocalizedText(accountNumber,"Lbl_instantpay_disclaimer");
        binding.rejectedTransactionMsg.setText(message);
        String title =viewModel.getLocalizedText(accountNumber , "Lbl_rejected_txn");
        binding.rejectedHeaderView.setHeaderTitleText(title);
        tabTitles = new String[]{viewModel.getLocalizedText(accountNumber,"Lbl_rejected_incoming"),viewModel.getLocalizedText(accountNumber, "Lbl_rejected_outgoing")  };
        setupTabs();
    }

    /**
     * The arguments go into fields rather than a Bundle. The account info goes into the static
     * field.
     */
    public static CMRejectedAccountDetailsFragment newInstance(ObjAccountInfoTab acctInfo, String acctNumber , boolean isFCNRateException, boolean isRERateException) {
        accountInfo = acctInfo;
        CMRejectedAccountDetailsFragment landingFragment = new CMRejectedAccountDetailsFragment();
        landingFragment.accountNumber = acctNumber;
        landingFragment.readOnly = isFCNRateException;
        landingFragment.enabled = isRERateException;
        return landingFragment;
    }
    /**
     * Builds the incoming and outgoing fragments in tab order and wraps them in a pager adapter
     * sized to the list.
     */
    private void setupTabs() {
        List<Fragment> tabFragments = new ArrayList<>();
        binding.rejectedTabLayout.setVisibility(View.VISIBLE);
        binding.rejectedViewPager.setVisibility(View.VISIBLE);
        CMRejectedIncomingAccountDetailsFragment incomingDetailsFragment = CMRejectedIncomingAccountDetailsFragment.newInstance(accountInfo,accountNumber, readOnly, enabled);
        CMRejectedOutgoingAccountDetailsFragment outgoingDetailsFragment = CMRejectedOutgoingAccountDetailsFragment.newInstance(accountInfo,accountNumber, readOnly, enabled);
        tabFragments.add(incomingDetailsFragment);
        tabFragments.add(outgoingDetailsFragment);


        FragmentListPagerAdapter fragmentPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), tabFragments, tabFragments.size());

        binding.rejectedViewPager.setAdapter(fragmentPagerAdapter);
        binding.rejectedViewPager.requestTransparentRegion(binding.rejectedViewPager);

        // The localized titles are applied after the tab layout is linked to the pager.
        binding.rejectedTabLayout.setupWithViewPager(binding.rejectedViewPager);
        binding.rejectedTabLayout.setTabs(tabTitles);


    }

    @Override
    protected DashboardViewModel4 getViewModel() {
        // Creates the view model through the injected factory and stores it for onStatusLoaded.
        viewModel = viewModelFactory.create(DashboardViewModel4.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Styles the header white with blue text and icon. Only the right icon is shown, so it is
        // the single way out of the screen.
        super.onActivityCreated(savedInstanceState);
        binding.rejectedHeaderView.setBackgroundColor(getResources().getColor(R.color.button_white));
        binding.rejectedHeaderView.getHeaderRightActionIcon().setColorFilter(getResources().getColor(R.color.button_txt_blue));
        binding.rejectedHeaderView.setHeaderTextColor(getResources().getColor(R.color.button_txt_blue));
        binding.rejectedHeaderView.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        binding.rejectedHeaderView.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.rejectedHeaderView.setRightIconOnClickListener(v -> handleRightIconClick(v));
        // Nothing is shown until this status emits, since the titles and tabs are built only in
        // onStatusLoaded.
        viewModel.dashboardStatus.observe(this, dashboardStatus ->
                onStatusLoaded(dashboardStatus)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, then slid in from the left.
        binding = FragmentDashboardRejectedTransactionsBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Makes the status bar translucent and white while this screen is shown.
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.button_white), false);
    }

}
