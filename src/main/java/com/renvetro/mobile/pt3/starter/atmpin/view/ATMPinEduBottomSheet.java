/*
 * Shows an introductory bottom sheet ahead of card selection, with header, descriptions and button
 * text taken from the view model's content map. The text is filled once the profile check passes,
 * either right away or on a later true emission of the profile LiveData. The positive button logs
 * success, emits "PAGE_ATM_PIN_CARDS" and dismisses this sheet, so the host moves to card
 * selection. The close icon and a cancel both log a skip and set the settings LiveData to true,
 * which the host treats as cancelling the whole flow. Inside ATMPinHomeFragment it shares that
 * fragment's LoginViewModel, so these signals reach the host.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import com.renvetro.mobile.pt3.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import auth.login.LoginViewModel;

import com.renvetro.mobile.pt3.databinding.BottomSheetOdyTwoButtonsBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class ATMPinEduBottomSheet extends BaseAuthBindingBottomSheet<LoginViewModel, BottomSheetOdyTwoButtonsBinding> {
    private TextView mTvDesc2;
    private TextView mTvDesc;
    private TextView mTvHeader;
    private ImageView mIvClose;
    private LoginViewModel mViewModel;
    private CUCiruclarProgressButton mBtnPositive;

    @Inject
    @Named("ATMPINFragment")
    ViewModelProvider.Factory mViewModelFactory;

    private void initData() {
        ObservableMap<String, String> contentMap = mViewModel.contentMap.get("OblavoEnroll_900");
        mTvHeader.setText(mViewModel.getValueOrDefault(contentMap, "Hdr_OblavoEnroll_Recommend_Error_900"));
        mTvDesc.setText(mViewModel.getValueOrDefault(contentMap, "Hdr_OblavoEnroll_Recommend_Error_900_Desc1"));
        String description2 = mViewModel.getValueOrDefault(contentMap, "Hdr_OblavoEnroll_Recommend_Error_900_Desc2");

        // The second description is hidden when it is empty or equals the missing-content marker,
        // so no placeholder text is shown.
        if (TextUtils.isEmpty(description2) || Constants.UiStringConstants.missingContent.equals(description2)) {
            mTvDesc2.setVisibility(View.GONE);
        }else{
            mTvDesc2.setVisibility(View.VISIBLE);
            mTvDesc2.setText(description2);
        }

        mBtnPositive.setText(mViewModel.getValueOrDefault(contentMap, "Btn_OblavoEnroll_Recommend_Error_900"));
    }

    private void initListner() {
        // When the profile check already passes, the text is filled immediately; otherwise an
        // observer fills it on the first true emission and again on every later true one, while
        // false or null emissions change nothing.
        if (Boolean.TRUE.equals(mViewModel.getProfileLiveData().f())) {
            initData();
        } else {
            mViewModel.getProfileLiveData().observe(this, s -> {
                if (Boolean.TRUE.equals(s))
                    initData();
            });
        }
        mIvClose.setOnClickListener(v -> {
            mViewModel.logLoginEvent("OBLAVO_RECOMMEND", "CANCEL", "skip", "");
            mViewModel.getSettingsLiveData().setValue(true);
        });

        mBtnPositive.setOnClickListener(v -> {
            mViewModel.logLoginEvent("OBLAVO_RECOMMEND", "SUCCESS", "show card selection", "");
            // The host maps this message to showCardsSheet; dismissing afterwards leaves only the
            // card list on screen.
            mViewModel.emitMessage("PAGE_ATM_PIN_CARDS");
            dismiss();
        });
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mTvDesc2 = mBinding.tvDesc2;
        mBtnPositive = mBinding.btnPositive;
        // The layout is shared with other two-button sheets; only the positive button is made
        // visible here.
        mBtnPositive.setVisibility(View.VISIBLE);
    }

    public static ATMPinEduBottomSheet newInstance() {
        ATMPinEduBottomSheet bsDialogFragment = new ATMPinEduBottomSheet();
        return bsDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.logLoginEvent("OBLAVO_RECOMMEND", "CANCEL", "skip", "");
        // Back press or a tap outside behaves like the close icon, signalling cancel to the host.
        mViewModel.getSettingsLiveData().setValue(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListner();


    }

    @Override
    public BottomSheetOdyTwoButtonsBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_ody_two_buttons, null, false);
    }

    @Override
    protected LoginViewModel getViewModel() {
        // Reusing the parent's view model is what lets the button and cancel signals reach the
        // host's observers; a standalone instance from the named factory reaches no host.
        if (getParentFragment() instanceof ATMPinHomeFragment) {
            mViewModel = ((ATMPinHomeFragment) getParentFragment()).getViewModel();
        } else
            mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LoginViewModel.class);
        return mViewModel;
    }


}
