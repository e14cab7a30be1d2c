/*
 * Shows the confirmation screen after a fingerprint onboarding step and sends the user on to the
 * next onboarding destination. onCreateView inflates the binding and fetches the view model.
 * onActivityCreated then reads the card-holder flag, wires the button and the content observer,
 * and logs an analytics link. That order matters because setupListeners reads both binding and
 * viewModel, and only onCreateView assigns them. When the user taps continue, onProceedClicked
 * stores the login-flow marker, applies the segment theme, and opens the segment upgrade, segment
 * downgrade, PFM or default next step.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import app.onboarding2.BiometricReenrollmentViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSuccessfulBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import javax.inject.Inject;
import javax.inject.Named;

import analytics.perf.TransmitErrorUtils;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;
import features.FeatureFlags;

public class OnboardSuccessfulFragment extends BaseBindingFragment<BiometricReenrollmentViewModel, FragmentOnboardSuccessfulBinding> {

    /**
     * Factory qualified as "FRAGMENT"; getViewModel uses it, so it must be injected before
     * onCreateView runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    PreLoginQuaviTroHelper mapper;
    private FragmentOnboardSuccessfulBinding binding;
    private BiometricReenrollmentViewModel viewModel;
    /**
     * Taken from the "IsCardHolder" argument in onActivityCreated and stays false when no
     * arguments were supplied; it feeds both the navigation bundle and setSwipeEnabled.
     */
    private boolean isCardHolder;
    @Inject
    FeatureFlags configProvider;
    @Inject
    RulesManager themeConfig;
    @Inject
    AppFlowPerfLogger perfLogger;
    @Inject
    protected IKeyValueStore keyValueStore;

    @Override
    protected BiometricReenrollmentViewModel getViewModel() {
        // Also stored in the field, because onProceedClicked, setupListeners and onActivityCreated
        // read viewModel directly instead of calling this method; ViewModelProviders hands back
        // the same instance for this fragment on repeated calls.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BiometricReenrollmentViewModel.class);
        return viewModel;
    }

    private void onProceedClicked(View view) {
        // Records that login came through onboarding before any navigation branch below is taken.
        keyValueStore.storeItem("LOGIN_FLOW", "On_Boarding_Flow").subscribe();
        Bundle bundle = new Bundle();
        // Null and empty segments are both skipped, so the bundle gets "customerSegment" and the
        // theme changes only for a real value.
        if (!TextUtils.isEmpty(viewModel.getCustomerSegment())) {
            bundle.putString("customerSegment", viewModel.getCustomerSegment());
            UIUtils.setThemeForSegment(getActivity(), viewModel.getCustomerSegment(), themeConfig);
        }

        // An explicit upgrade value is checked first. For example, "UPGRADE" opens the upgrade
        // screen; "DOWNGRADE" opens the downgrade screen unless isSegmentUpgradeEligible is true,
        // since eligibility wins. Any other non-null value falls through to PFM or
        // setSwipeEnabled. Only this branch adds IsCardHolder to the bundle.
        if (viewModel.getSegmentUpgrade() != null) {
            bundle.putBoolean("IsCardHolder", isCardHolder);
            if (viewModel.getSegmentUpgrade().equals("UPGRADE") || viewModel.isSegmentUpgradeEligible()) {
                navigator.openSegmentUpgrade(bundle);
            } else if (viewModel.getSegmentUpgrade().equals("DOWNGRADE")) {
                navigator.openSegmentDowngrade(bundle);
            } else {
                // In this branch the fallback calls setSwipeEnabled directly, so the
                // feature-flagged argument navigation in navigateNext is not reached here.
                if (viewModel.isPfmOnboardingEnabled()) {
                    navigator.openPfm(bundle);
                } else {
                    navigator.setSwipeEnabled(isCardHolder);
                }
            }
        } else if (viewModel.isSegmentUpgradeEligible()) {
            // With no upgrade value, eligibility alone opens the upgrade screen, and the bundle
            // carries at most the customer segment.
            navigator.openSegmentUpgrade(bundle);
        } else if (viewModel.isPfmOnboardingEnabled()) {
            navigator.openPfm(bundle);
        } else {
            navigateNext();
        }

    }


    private void bindSuccessContent(BiometricReenrollmentViewModel.ReenrollmentContent reenrollmentContent) {
        // Instrumentation is logged only when the rules manager turns login instrumentation on.
        if(LogUtil.isLoginIntrumentationEnabled(themeConfig)){
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation",
                    "Onboarding_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Fingerprint Onboard success")));
        }
        // All three texts must be non-empty to replace the layout defaults; if any one is missing,
        // none of them is applied.
        if(reenrollmentContent != null && !TextUtils.isEmpty(reenrollmentContent.title) && !TextUtils.isEmpty(reenrollmentContent.description) && !TextUtils.isEmpty(reenrollmentContent.continueLabel)){
            binding.confirmationView.setTitleText(reenrollmentContent.title);
            binding.confirmationView.setBodyText(reenrollmentContent.description);
            binding.continueButton.setText(reenrollmentContent.continueLabel);
        }

        // Under accessibility the root is labelled with the title, the body text becomes focusable
        // so a screen reader can reach it, and the button gets its voice-over text.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            binding.rootLayout.setContentDescription(reenrollmentContent.title);
            binding.confirmationView.getTextViewBody().setFocusable(true);
            binding.continueButton.setContentDescription(reenrollmentContent.continueVoiceOver);
        }

    }


    /**
     * Creates the fragment with no arguments, so isCardHolder stays false and navigateNext ends in
     * setSwipeEnabled(false).
     */
    public static OnboardSuccessfulFragment newInstance() {
        return new OnboardSuccessfulFragment();
    }


    private void setupListeners() {
        // Both the click listener and the observer depend on binding and viewModel, which
        // onCreateView has already set.
        binding.continueButton.setOnClickListener(this::onProceedClicked);
        viewModel.getReenrollmentContentLiveData().observe(this, this::bindSuccessContent);
    }

    /**
     * Navigates with the fragment arguments when the feature is enabled, otherwise falls back to the card holder flag.
     */
    private void navigateNext() {
        // Both conditions must hold: with the flag on but no arguments, the card-holder fallback
        // is used.
        if (configProvider.isFeatureEnabled() && getArguments() != null) {
            navigator.navigateWithArguments(getArguments());
        } else
            navigator.setSwipeEnabled(isCardHolder);
    }

    /**
     * Arguments are read before setupListeners, so isCardHolder is correct by the time the
     * continue button can be tapped.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isCardHolder = args.getBoolean("IsCardHolder");
        }
        setupListeners();
        // Passes true to buildSummaryParams under the same link name that the summary screen logs
        // with false.
        analytics.trackLinkWithData("onboard_summaryandsuccess", mapper.toAnalyticsMap(viewModel.buildSummaryParams(true)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the translucent grey status bar as soon as the fragment attaches, before its view
        // exists.
        setLightStatusBar(getResources().getColor(R.color.citi_translucent_grey));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentOnboardSuccessfulBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_onboard_successful, container, false);
        // Assigns viewModel as a side effect of getViewModel, which every later lifecycle step
        // relies on.
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void setAccessibilityAction() {
        // With accessibility on, the delayed variant is used instead of the base behaviour.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            setAccessibilityActionWithDelay();
        } else {
            super.setAccessibilityAction();
        }
    }
}
