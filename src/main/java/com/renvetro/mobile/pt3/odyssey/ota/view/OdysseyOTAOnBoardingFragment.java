/*
 * Shows the onboarding screen for automatic updates, where the user sets whether updates may use
 * mobile data and then continues into the next flow. onCreateView inflates the layout and creates
 * the ContentViewModel. onActivityCreated reads the card-holder argument, requests onboarding
 * content (and intro content when accessibility is on), observes the results and sets up the
 * switch and button. Each switch change is saved under "mobile_data" and logged through the perf
 * logger. Continuing marks onboarding as viewed, sets the navigator's swipe state and launches the
 * flow.
 */
package com.renvetro.mobile.pt3.odyssey.ota.view;

import features.FeatureFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.OtaOnBoardingLayoutBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import onboarding.content.ContentViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class OdysseyOTAOnBoardingFragment extends BaseBindingFragment<ContentViewModel, OtaOnBoardingLayoutBinding>
{
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    FeatureFlags mobileDataProvider;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AppFlowPerfLogger perfLogger;

    /**
     * Assigned in onCreateView; every binding helper assumes it is already set.
     */
    OtaOnBoardingLayoutBinding binding;

    private ContentViewModel viewModel;

    private Bundle arguments;
    /**
     * Stays false unless the "IsCardHolder" argument is true, and is passed to the navigator when
     * onboarding completes.
     */
    private boolean isCardHolder;

    private void onEnableButtonClick(View v) {
        completeOnboarding();
    }

    /**
     * The perf logger gets its module name, then a page name of on or off, before recordTheLog, so
     * each toggle produces one log entry with both values set.
     */
    private void onMobileDataToggled(SwitchButton switchButton, boolean b) {

        perfLogger.setModuleName(Constants.OtaConstants.otaMobileDataToggle);
        // The spoken announcement uses the callback flag, while the stored value below comes from
        // isChecked on the switch.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            announceToggleSwitchStatus(b);
        }
        if(switchButton.isChecked())
        {
            perfLogger.setPageName(Constants.OtaConstants.valueOn);
            keyValueStore.storeItem("mobile_data", "true");
        }
        else
        {
            perfLogger.setPageName(Constants.OtaConstants.valueOff);
            keyValueStore.storeItem("mobile_data", "false");
        }
        perfLogger.recordTheLog();
    }

    /**
     * Visible texts are set for any non-null result, and optString yields an empty string for a
     * missing key.
     */
    private void bindOnboardingText(JSONObject onboardingRespObj) {
        if(onboardingRespObj!=null) {

            binding.titleText.setText(onboardingRespObj.optString("Hdr_auto_update"));
            binding.otaOnboardingHeaderTv.setText(onboardingRespObj.optString("Txt_OTAupdate_heading"));
            binding.otaOnboardingEnableSettinsTv.setText(onboardingRespObj.optString("Txt_OTAupdate_desc1"));
            binding.otaOnboardingDisclaimerTv.setText(onboardingRespObj.optString("Txt_OTAupdate_note"));
            binding.otaOnboardingMobileDataTv.setText(onboardingRespObj.optString("Txt_OTAupdate_switch"));
            binding.otaEnableBtn.setButtonText(onboardingRespObj.optString("Btn_OTA_continue"));
        }
        // With accessibility on, the root is described by the header text. The disclaimer is
        // described by a separate settings-guide entry rather than its visible text. The four text
        // views become focusable so the screen reader can stop on each.
        if(onboardingRespObj!=null && mAccessibilityManager.isAccessibilityEnabled()){
            binding.rootLayout.setContentDescription(onboardingRespObj.optString("Hdr_auto_update"));
            binding.otaOnboardingDisclaimerTv.setContentDescription(onboardingRespObj.optString("Txt_AppSettingGuide"));
            binding.otaOnboardingHeaderTv.setFocusable(true);
            binding.otaOnboardingEnableSettinsTv.setFocusable(true);
            binding.otaOnboardingMobileDataTv.setFocusable(true);
            binding.otaOnboardingDisclaimerTv.setFocusable(true);
        }

    }

    /**
     * Only the "otaintro_210" entry of the content map is read, and its "Txt_Toggle" text becomes
     * the switch's spoken description. A null map, accessibility off or a missing entry leaves the
     * description unchanged.
     */
    private void bindSwitchAccessibility(ObservableMap map) {
        if(map != null && mAccessibilityManager.isAccessibilityEnabled() && map.containsKey("otaintro_210")){
            binding.otaOnboardingSwitchOff.setSwtichButtonDesc((String) ((ObservableMap) map.get("otaintro_210")).get("Txt_Toggle"));
        }
    }

    public static OdysseyOTAOnBoardingFragment newInstance() {

        return new OdysseyOTAOnBoardingFragment();
    }

    private void observeData(){
        viewModel.getOnboardingResult().observe(this, this::bindOnboardingText);
        viewModel.getContentMap().observe(this, this::bindSwitchAccessibility);
    }

    /**
     * The onboarding flag is stored first, so it is saved even when the fragment has no context
     * and the flow is not launched.
     */
    private void completeOnboarding(){
        keyValueStore.storeItem("ota_viewed_onboarding", "true");
        navigator.setSwipeEnabled(isCardHolder);
        if(getContext() != null)
            viewModel.launchFlow(getContext());
    }

    private void announceToggleSwitchStatus(boolean statusBoolean){
        // Reads the map's current value at toggle time instead of observing it, so a toggle before
        // the content arrives announces nothing.
        ObservableMap map = (ObservableMap) viewModel.getContentMap().getValue();
        if(map != null){
            if(map.containsKey("otaintro_210")){
                // For example, switching on looks up "Txt_ToggleOn" inside the "otaintro_210"
                // entry.
                String accessibilityText = statusBoolean ? "Txt_ToggleOn" : "Txt_ToggleOff";
                binding.otaOnboardingSwitchOff.announceForAccessibility((CharSequence) ((ObservableMap) map.get("otaintro_210")).get(accessibilityText));
            }
        }
    }

    private void initView() {
        //Clicks
        binding.otaEnableBtn.setOnClickListener(v -> onEnableButtonClick(v));

        //initialize the switch
        boolean isOn;
        // Uses the same rule as the intro screen: an empty value means unset and falls back to the
        // flag provider, otherwise only "true" counts as on.
        if(((String) keyValueStore.retrieveString("mobile_data","").blockingGet()).equals("")){
            isOn=mobileDataProvider.isMobileDataEnabled();
        }else {
            isOn=((String) keyValueStore.retrieveString("mobile_data","").blockingGet()).equals("true");
        }
        binding.otaOnboardingSwitchOff.setSwitchOn(isOn);
        // Writes the resolved value back, so a fallback becomes a stored choice. For example, an
        // unset key with mobile data enabled by the provider stores "true".
        if(isOn)
            keyValueStore.storeItem("mobile_data", "true");
        else
            keyValueStore.storeItem("mobile_data", "false");
        //Mobile Data - Switch Off
        binding.otaOnboardingSwitchOff.setOnCheckedChangeListener((switchButton, b) -> onMobileDataToggled(switchButton,b));

        // Stored every time the view is set up, not only on the first visit.
        keyValueStore.storeItem("ota_intro_check", "true");

    }

    @Override
    protected ContentViewModel getViewModel(){
        viewModel  =  ViewModelProviders.of(this, viewModelFactory).get(ContentViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        arguments = getArguments();
        // Bundle.getBoolean returns false for a missing key, so absent arguments and an absent
        // entry both leave card-holder off.
        if(arguments != null){
            isCardHolder = arguments.getBoolean("IsCardHolder");
        }

        // Intro content is requested only when accessibility is on, while onboarding content below
        // is always requested.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            viewModel.loadIntroContent();
        }
        viewModel.loadOnboardingContent();

        observeData();
        initView();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (OtaOnBoardingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.ota_on_boarding_layout, container,
                false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // Makes the status bar translucent and then applies this screen's grey colour on top of
        // what the base call set.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.odyssey_grey0), false);
    }
}
