/*
 * Shows the intro screen for automatic over-the-air updates and saves the user's choices in the
 * key-value store. onCreateView inflates the layout and creates the ContentViewModel through
 * getViewModel. onActivityCreated then asks that view model for intro content, observes the JSON
 * result to fill the texts, and wires up the switch, buttons and locale images. The "mobile_data"
 * key is shared with the onboarding screen. The continue button marks both intro and onboarding as
 * viewed before the navigator removes this screen.
 */
package com.renvetro.mobile.pt3.odyssey.ota.view;

import rules.RulesManager;

import features.FeatureFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.OtaIntroLayoutBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import onboarding.content.ContentViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class OdysseyOTAIntroFragment extends BaseBindingFragment<ContentViewModel, OtaIntroLayoutBinding>
{

    /**
     * Set in onCreateView and read by every view helper, so none of them may run before the view
     * is inflated.
     */
    private OtaIntroLayoutBinding binding;

    @Named("FRAGMENT")
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IKeyValueStore   keyValueStore;

    @Inject
    FeatureFlags mobileDataProvider;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    RulesManager featureRules;

    private ContentViewModel viewModel;

    /**
     * True only when the named feature rule is enabled in the injected rules manager; initView
     * uses it together with the "zh" session check.
     */
    private boolean isLocaleBasedWhatsNewImageRequired()
    {
        return RuleUtils.isFeatureRuleEnable("isLocaleBasedOTAWhatsNewImgRequired", featureRules);
    }

    /**
     * Posted to the scroll view's message queue rather than run inline, so the jump to the bottom
     * happens on a later pass of the UI thread.
     */
    private void onScrollTextClick(View v) {
        binding.otaParentSvLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.otaParentSvLayout.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Does the same deferred scroll to the bottom as the text link, reached from the arrow image
     * instead.
     */
    private void onScrollArrowClick(View v) {
        binding.otaParentSvLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.otaParentSvLayout.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * A null result leaves the layout's default texts untouched. For a present object, optString
     * returns an empty string for any missing key, so an absent entry blanks that view instead of
     * throwing.
     */
    private void bindIntroText(JSONObject introRespObj) {
        if(introRespObj!=null) {

            binding.titleTextview.setText(introRespObj.optString("title"));
            binding.otaScrollTv.setText(introRespObj.optString("Btn_scrollDown"));
            binding.helloTitleTv.setText(introRespObj.optString("Hdr_odysseyintroscreen_200_001"));
            binding.helloDescriptionTv.setText(introRespObj.optString("Txt_odysseyintroscreen_200_Desc_1"));
            binding.textWhatsNewTv.setText(introRespObj.optString("Txt_odysseyintroscreen_200_Desc_2"));
            binding.otaEnableMobiledataTv.setText(introRespObj.optString("Txt_odysseyotadesc3"));
            binding.otaDisableMobiledataTv.setText(introRespObj.optString("Txt_odysseyotadesc4"));
            binding.odysseyOtaEnableButton.setText(introRespObj.optString("Btn_getstarted"));
            binding.otaUpTodateTv.setText(introRespObj.optString("Txt_odysseyotadesc1"));
            binding.otaKeepUpdatedTv.setText(introRespObj.optString("Txt_odysseyotadesc2"));
        }
    }

    public static OdysseyOTAIntroFragment newInstance() {

        return new OdysseyOTAIntroFragment();
    }

    /**
     * Observing with the fragment as lifecycle owner delivers results only while it is active and
     * drops the observer when it is destroyed.
     */
    private void observeIntro()
    {
        //Retrieve Intro Texts
        viewModel.getIntroResult().observe(this, this::bindIntroText);
    }

    private void initView()
    {
        // An empty stored value means no choice has been saved yet, so the switch falls back to
        // the flag provider. Otherwise only the exact string "true" turns it on, so "false" and
        // "TRUE" both show off.
        boolean isOn;
        if(((String) keyValueStore.retrieveString("mobile_data","").blockingGet()).equals("")){
            isOn=mobileDataProvider.isMobileDataEnabled();
        }else {
            isOn=((String) keyValueStore.retrieveString("mobile_data","").blockingGet()).equals("true");
        }
        // The checked listener is attached after this call, so setting the initial state does not
        // write through it.
        binding.otaEnableSwitchOff.setSwitchOn(isOn);
        //Button clicks
        binding.odysseyOtaEnableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are stored before navigation, so the onboarding screen also counts as
                // seen once the user leaves here.
                keyValueStore.storeItem("ota_viewed_intro", "true");
                keyValueStore.storeItem("ota_viewed_onboarding", "true");
                navigator.removeOdysseyOTAIntroWebViewFragment();

            }
        });

        //Mobile Data - Switch Off
        binding.otaEnableSwitchOff.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean b)
            {
                // Reads the switch itself rather than the callback flag, and stores the string
                // form that the check in initView expects.
                if(switchButton.isChecked())
                {
                    keyValueStore.storeItem("mobile_data", "true");
                }
                else
                {
                    keyValueStore.storeItem("mobile_data", "false");
                }
            }
        });

        //Scrollable Texts and arrow
        binding.otaScrollTv.setOnClickListener(v -> onScrollTextClick(v));

        binding.otaScrollArrowImgview.setOnClickListener(v -> onScrollArrowClick(v));

        // The session key match ignores case, so "ZH" also qualifies. Both images are swapped only
        // when the feature rule is enabled as well.
        if(viewModel.getSessionKey().equalsIgnoreCase("zh") && isLocaleBasedWhatsNewImageRequired()) {
            binding.whatsnewImg.setBackgroundResource(R.drawable.whats_new_banner_zh);
            binding.otaTitleBannerImgview.setBackgroundResource(R.drawable.zh_how_to_ic);
        }
    }

    @Override
    protected ContentViewModel getViewModel(){
        // Also stores the view model in the field that onActivityCreated and the helpers use,
        // which is why onCreateView must call this first.
        viewModel  =  ViewModelProviders.of(this, viewModelFactory).get(ContentViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.loadIntroContent();

        observeIntro();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (OtaIntroLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.ota_intro_layout, container,
                false);
        // Hands the view model to the layout's binding variable so layout expressions can read it.
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }
}
