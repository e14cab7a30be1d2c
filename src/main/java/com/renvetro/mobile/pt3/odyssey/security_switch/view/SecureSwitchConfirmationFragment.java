/*
 * Shows the success screen after the kill switch is activated, reusing
 * TransmitAuthSuccessFragment's binding, view model and text fields. setupLockImage swaps in a
 * lock image and hides the title. When the view model's loaded flag is true, texts from the
 * "KillSwitch_200" content fill the title, the description and the Done button. Done either
 * navigates with an empty target or records a CLEARDATA event and clears app data, depending on a
 * feature rule.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import com.renvetro.mobile.pt3.R;
import rules.RulesManager;

import app.servicing.ServicingEventRepository;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TransmitAuthSuccessFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import javax.inject.Inject;

public class SecureSwitchConfirmationFragment  extends TransmitAuthSuccessFragment {

    @Inject
    RulesManager ruleSource;

    @Inject
    ServicingEventRepository sessionManager;

    @Override
    protected void initListener() {
        setupLockImage();

        binding.btnDone.setOnClickListener(v -> {
            // Without a base activity the tap does nothing. With the
            // BlockDigitalTransToSignonNavigation rule on, it only calls navigateTo(""); otherwise
            // it takes the clear-data path below.
            if (getBaseActivity() != null) {
                if(RuleUtils.isFeatureRuleEnable("BlockDigitalTransToSignonNavigation", ruleSource)) {
                    getBaseActivity().navigateTo("");
                }else {
                    // The servicing flag and the CLEARDATA/SUCCESS/killSwitch event request are
                    // both issued before clearAppData.
                    sessionManager.setServicingFlag(true);
                    sessionManager.fetchEventHistory(ServicingEventHistoryRequest.createMoeEventRequest(
                            "CLEARDATA", "SUCCESS", "killSwitch"));
                    getBaseActivity().clearAppData();
                }
            }
        });

        viewModel.getLoaded().observe(this, successText -> {
            applyTexts(successText);

        });

    }


    private void applyTexts(Boolean isSucess) {
        // Only a true flag applies the texts; false leaves whatever the layout already shows.
        if (isSucess) {

            ObservableMap<String, String> fallbackTexts = viewModel.content.get("KillSwitch_200");
            // With isBlockDigitalTransactionEnabled on, the Block_Digital keys are read through
            // getValueOrDefault. Otherwise the Kill_Switch keys are read directly, and a null or
            // empty value becomes "".
            if(RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", ruleSource)){
                titleText = mViewModel.getValueOrDefault(fallbackTexts,"Txt_Block_Digital_Txn_Confirm_Title");
                successText = mViewModel.getValueOrDefault(fallbackTexts,"Txt_Block_Digital_Txn_Confirm_Desc");
                doneButtonText = mViewModel.getValueOrDefault(fallbackTexts,"Btn_Block_Digital_Txn_Logout");

            }else{
                titleText = fallbackTexts.get("Txt_Kill_Switch_Confirm_Title") == null ||  fallbackTexts.get("Txt_Kill_Switch_Confirm_Title").isEmpty() ? "" : fallbackTexts.get("Txt_Kill_Switch_Confirm_Title");
                successText = fallbackTexts.get("Txt_Kill_Switch_Confirm_Desc") == null || fallbackTexts.get("Txt_Kill_Switch_Confirm_Desc").isEmpty() ? "" : fallbackTexts.get("Txt_Kill_Switch_Confirm_Desc");
                doneButtonText = fallbackTexts.get("Btn_Kill_Switch_Logout") == null || fallbackTexts.get("Btn_Kill_Switch_Logout").isEmpty() ? ""  : fallbackTexts.get("Btn_Kill_Switch_Logout");
            }

            binding.tvSuccess.setText(titleText);
            binding.tvDesc.setText(successText);
            binding.btnDone.setText(doneButtonText);

        }
    }

    private void setupLockImage() {
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        binding.tvTitle.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivLockImage.getLayoutParams();
        // A 24 dp top margin above the lock image; see getDpValueInPx for the detached case.
        layoutParams.setMargins(0, getDpValueInPx(24), 0, 0);
        binding.ivLockImage.setLayoutParams(layoutParams);
        binding.ivLockImage.setImageResource(R.drawable.ic_block_digital_toggle_lock_confirm);
    }

    private int getDpValueInPx(int value) {
        // With an activity, 24 is converted by dpToPx for the screen density; without one, the raw
        // 24 is used as pixels.
        return ((getActivity() == null) ? value
                : DisplayUtils.dpToPx(getActivity(), value));
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
