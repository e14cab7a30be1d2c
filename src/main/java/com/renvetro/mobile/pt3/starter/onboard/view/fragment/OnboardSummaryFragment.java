/*
 * Shows the onboarding summary: a row for each pending enrolment (fingerprint, push notifications,
 * mobile token, card activation) and texts from the view model's onboarding content. onCreateView
 * inflates the binding and fetches the view model. onActivityCreated reads the card-holder flag,
 * sets row visibility in initViews, starts observing content, and logs the summary analytics link.
 * Tapping proceed follows the same segment upgrade, downgrade and PFM decision as the success
 * screen, but every remaining case goes through navigateNext.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import app.onboarding2.OnboardingViewModel2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSummaryBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;
import features.FeatureFlags;

public class OnboardSummaryFragment extends BaseBindingFragment<OnboardingViewModel2, FragmentOnboardSummaryBinding> {

    /**
     * These four flags are static, so all instances share them; each initViews call overwrites all
     * of them before reading any.
     */
    private static boolean isAndroidFpEnabled;
    private static boolean isNotificationEnabled;
    private static boolean isMobileTokenEnabled;
    private static boolean isCardActivationEnabled;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    PreLoginQuaviTroHelper mapper;
    private FragmentOnboardSummaryBinding binding;
    private OnboardingViewModel2 viewModel;
    @Inject
    FeatureFlags configProvider;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    RulesManager themeConfig;

    /**
     * Defaults to false and is replaced only when arguments exist.
     */
    boolean isCardHolder = false;

    @Override
    protected OnboardingViewModel2 getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel2.class);
        return viewModel;
    }

    private void onProceedClicked(View view) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(viewModel.getCustomerSegment())) {
            bundle.putString("customerSegment", viewModel.getCustomerSegment());
            UIUtils.setThemeForSegment(getActivity(), viewModel.getCustomerSegment(), themeConfig);
        }

        // For example, a value of "NONE" with PFM disabled reaches navigateNext here, whereas the
        // success screen calls setSwipeEnabled directly in that case.
        if (viewModel.getSegmentUpgrade() != null) {
            bundle.putBoolean("IsCardHolder", isCardHolder);
            if (viewModel.getSegmentUpgrade().equals("UPGRADE") || viewModel.isSegmentUpgradeEligible()) {
                navigator.openSegmentUpgrade(bundle);
            } else if (viewModel.getSegmentUpgrade().equals("DOWNGRADE")) {
                navigator.openSegmentDowngrade(bundle);
            } else {
                if (viewModel.isPFMOnboardingEnabled()) {
                    navigator.openPfm(bundle);
                } else {
                    navigateNext();
                }
            }
        } else if (viewModel.isSegmentUpgradeEligible()) {
            // With no upgrade value, the bundle carries at most the customer segment.
            navigator.openSegmentUpgrade(bundle);
        }else if(viewModel.isPFMOnboardingEnabled()){
            navigator.openPfm(bundle);
        }else {
            navigateNext();
        }
    }

    public static OnboardSummaryFragment newInstance() {
        return new OnboardSummaryFragment();
    }

    private void observeSummary() {
        binding.btnProceed.setOnClickListener(this::onProceedClicked);
        // Tied to this fragment's lifecycle; a null content value is ignored and the current texts
        // are kept.
        viewModel.getOnboardingState().observe(this, new Observer<OnboardingViewModel2.OnboardingContent>() {
            @Override
            public void onChanged(OnboardingViewModel2.OnboardingContent onboardingContent) {
                if (onboardingContent != null) {

                    // Each text is set as delivered, with no emptiness checks, unlike the
                    // all-or-nothing rule on the success screen.
                    binding.txtCardActivation.setText(onboardingContent.activateCardText);
                    binding.txtNotifications.setText(onboardingContent.notificationsText);
                    binding.txtCmt.setText(onboardingContent.cmtText);
                    binding.tvOnboardingTitle.setText(onboardingContent.title1);
                    binding.tvOnboardingPending.setText(onboardingContent.title2);
                    binding.tvOnboardingSubTitle.setText(onboardingContent.description);
                    binding.btnProceed.setText(onboardingContent.proceedLabel);
                    binding.txtAndroidfp.setText(onboardingContent.fingerprintText);

                    if (mAccessibilityManager.isAccessibilityEnabled()) {
                        binding.rootLayout.setContentDescription(onboardingContent.title1);
                        binding.tvOnboardingSubTitle.setFocusable(true);
                        // Joins the proceed voice-over and the button text from the
                        // "Onboarding_710" content entry using the key_1_space_key_2 format
                        // string.
                        String proceedDesc = String.format(getString(R.string.key_1_space_key_2), onboardingContent.proceedVoiceOver, viewModel.contentMap.get("Onboarding_710").get("Txt_Button"));
                        binding.btnProceed.setContentDescription(proceedDesc);
                        binding.txtCmt.setContentDescription(onboardingContent.cmtVoiceOver);
                    }

                }
            }
        });
    }

    /**
     * Navigates with the fragment arguments when the feature is enabled, otherwise falls back to the card holder flag.
     */
    private void navigateNext(){
        // Both conditions must hold: the feature flag alone is not enough without arguments.
        if (configProvider.isFeatureEnabled() && getArguments() != null) {
            navigator.navigateWithArguments(getArguments());
        } else
            navigator.setSwipeEnabled(isCardHolder);
    }

    private void initViews() {
        // Needs viewModel and binding, so it must run after onCreateView; each flag reflects
        // whether that enrolment is still pending.
        isAndroidFpEnabled = viewModel.isPendingFingerprintEnrolment();
        isNotificationEnabled = viewModel.isPendingPushNotificationEnrolment();
        isMobileTokenEnabled = viewModel.isPendingMobileTokenEnrolment();
        isCardActivationEnabled = viewModel.isPendingCardActivation();


        // GONE removes a row from the layout entirely. For example, if only fingerprint is
        // pending, only itemAndroidFp takes up space.
        binding.itemAndroidFp.setVisibility(isAndroidFpEnabled ? View.VISIBLE : View.GONE);
        binding.itemNotification.setVisibility(isNotificationEnabled ? View.VISIBLE : View.GONE);
        binding.itemMobileToken.setVisibility(isMobileTokenEnabled ? View.VISIBLE : View.GONE);
        binding.itemCardActivation.setVisibility(isCardActivationEnabled ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isCardHolder = args.getBoolean("IsCardHolder");
        }
        // Visibility is set before content starts arriving, so the texts fill rows that are
        // already shown or hidden.
        initViews();
        observeSummary();
        // false distinguishes the summary from the success screen under the shared
        // "onboard_summaryandsuccess" link.
        analytics.trackLinkWithData("onboard_summaryandsuccess", mapper.toAnalyticsMap(viewModel.buildSummaryParams(false)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentOnboardSummaryBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_onboard_summary, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }
}
