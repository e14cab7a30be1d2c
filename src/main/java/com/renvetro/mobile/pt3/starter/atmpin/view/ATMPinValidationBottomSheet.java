/*
 * Bottom sheet that asks for the card's ATM PIN, encrypts it with the injected certificate config
 * and passes it to LoginViewModel.startCardVerification. It then handles failures from the view
 * model's error LiveData. onViewCreated runs initView before initListener, because initListener
 * may call initData at once, and initData writes to the views that initView caches. The
 * LoginViewModel is shared with an ATMPinHomeFragment parent when there is one. Closing,
 * cancelling and failures are reported through that view model's settings and message LiveData.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import rules.RulesManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.bridge.StorageSession;
import app.common.model.ItemInfo;
import auth.login.LoginViewModel;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetAtmPinValidationBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.google.gson.JsonObject;

import javax.inject.Inject;
import javax.inject.Named;

import security4.CertEncryptionUtil;

public class ATMPinValidationBottomSheet extends BaseAuthBindingBottomSheet<LoginViewModel, BottomSheetAtmPinValidationBinding> {

    @Inject
    StorageSession mSessionManager;

    @Inject
    RulesManager mRulesManager;

    @Inject
    IKeyValueStore mKeyValueStore;

    @Inject
    @Named("ATMPINFragment")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    CertConfig certConfig;

    @Inject
    ItemInfo proxyAPIManager;


    /**
     * Builds the sheet with no arguments bundle; what it shows comes from the view model and the
     * injected rules.
     */
    public static ATMPinValidationBottomSheet newInstance() {
        ATMPinValidationBottomSheet fragment = new ATMPinValidationBottomSheet();

        return fragment;
    }

    private TextView mTvHeader;
    private TextView mTvDesc;
    private ImageView mIvClose;
    private PinCodeRoundView mPinCodeView;
    private KeyboardView mfaKeyboard;
    /**
     * Assigned only in getViewModel, yet onCancel, initListener and onApiError dereference it, so
     * getViewModel must have run first.
     */
    private LoginViewModel mViewModel;
    /**
     * Holds the error texts of content group Pinentry_900. It stays null until initData runs; the
     * containsKey check in onApiError guards that case.
     */
    private ObservableMap<String, String> mPinEntry900;


    /**
     * A back press or outside tap is logged and signalled the same way as the close icon: a skip
     * event, then true posted to the settings LiveData.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.logLoginEvent("ATMPIN", "CANCEL", "skip", "");
        mViewModel.getSettingsLiveData().setValue(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListener();

    }


    @Override
    public BottomSheetAtmPinValidationBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_atm_pin_validation, null, false);
    }

    /**
     * Reusing the parent's instance lets the home fragment see this sheet's LiveData updates.
     * Otherwise a LoginViewModel scoped to this sheet is built from the named factory.
     */
    @Override
    protected LoginViewModel getViewModel() {

        // Share the parent's view model when hosted inside the ATM PIN home screen
        if (getParentFragment() instanceof ATMPinHomeFragment) {
            mViewModel = ((ATMPinHomeFragment) getParentFragment()).getViewModel();
        } else {
            mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LoginViewModel.class);
        }

        return mViewModel;
    }

    /**
     * The header joins the Hdr_Pinentry_200_1 text to the card type with no separator, e.g. "Enter
     * PIN for " and "Debit" give "Enter PIN for Debit".
     */
    private void initData() {
        mPinEntry900 = mViewModel.contentByGroup.get("Pinentry_900");

        ObservableMap<String, String> pinEntry200 = mViewModel.contentByGroup.get("Pinentry_200");

        mTvHeader.setText(String.format("%s%s", mViewModel.getValueOrDefault(pinEntry200, "Hdr_Pinentry_200_1"), mViewModel.getCardTypeField().get()));
        mTvDesc.setText(mViewModel.getValueOrDefault(pinEntry200, "Txt_Pinentry_200_Desc_1"));
    }

    private void initListener() {

        // If the profile is already loaded, the texts are filled at once. Otherwise the observer
        // fills them on every true emission, since it is never removed.
        if (Boolean.TRUE.equals(mViewModel.getProfileLiveData().f())) {
            initData();
        } else {
            mViewModel.getProfileLiveData().observe(this, isProfileLoaded -> {
                if (Boolean.TRUE.equals(isProfileLoaded)) {
                    initData();
                }
            });
        }


        mIvClose.setOnClickListener(v -> {
            mViewModel.logLoginEvent("ATMPIN", "CANCEL", "skip", "");
            mViewModel.getSettingsLiveData().setValue(true);
        });

        // The sheet is made non-cancelable while verification is pending; onApiError makes it
        // cancelable again.
        mPinCodeView.setonCompletedListener((input, view) -> {

            showLoader();
            setCancelable(false);

            // Encrypt the entered PIN with the certificate before submitting it
            String pin = proxyAPIManager.isEnabled() ? CertEncryptionUtil.encryptApiPayload(getContext(), input, certConfig) + "#v2" : CertEncryptionUtil.encryptApiProxyKey(getContext(), input, certConfig, proxyAPIManager.isVisible());

            // pin is the payload encryption with "#v2" appended when proxyAPIManager.isEnabled();
            // otherwise it is the proxy-key encryption, which also receives isVisible().
            mViewModel.startCardVerification(pin);

            // Hides the PIN content and clears the backdrop dim while the request runs; only the
            // invalid-PIN error path shows the container again.
            mBinding.container.setVisibility(View.GONE);
            if (getDialog() != null) {
                getDialog().getWindow().setDimAmount(0);
            }

        }, mfaKeyboard);


        mViewModel.getErrorLiveData().observe(this, this::onApiError);
    }

    /**
     * Generic error texts go into the view model's userId, cardNumber and cardType fields first,
     * so every path that dismisses carries a header, body and close label. A matching specific
     * entry may overwrite the first two.
     */
    private void onApiError(Throwable exception) {


        hideLoader();
        setCancelable(true);
        mViewModel.userId = mViewModel.getValueOrDefault(mPinEntry900, "Hdr_Errcode_generic_error");
        mViewModel.cardNumber = mViewModel.getValueOrDefault(mPinEntry900, "Txt_Errcode_generic_error");
        mViewModel.cardType = mViewModel.getValueOrDefault(mPinEntry900, "Lbl_close");

        if (exception instanceof ApplicationException) {
            String errorCode = ((ApplicationException) exception).getCode();

            // Error codes have the form PREFIX_STATUS, e.g. ERROR_422
            String[] splitArr = errorCode.split("_");

            // Example: "ERROR_422" gives statusCode "422" and, with proxy code
            // "userAccountLocked", keys Hdr_Errcode_422_userAccountLocked and
            // Txt_Errcode_422_userAccountLocked. A code with nothing after an underscore goes to
            // the generic handling below.
            if (splitArr.length > 1 && !TextUtils.isEmpty(splitArr[1])) {
                String statusCode = splitArr[1];

                JsonObject proxyErrorJson = ((ApplicationException) exception).getProxyErrorJson();
                if (proxyErrorJson != null && proxyErrorJson.get("code") != null) {
                    String code = proxyErrorJson.get("code").getAsString();

                    String headerErrorMsg = String.format("Hdr_Errcode_%s_%s", statusCode, code);
                    String txtErrorMsg = String.format("Txt_Errcode_%s_%s", statusCode, code);

                    // A wrong PIN keeps the sheet open and shows the error inline
                    if (String.valueOf(400).equals(statusCode) && "invalidRequest".equals(code)) {
                        mViewModel.logLoginEvent("ATMPIN_API", "INVALID", "Invalid Pin", "");
                        // The loader is already hidden and cancelability restored, so the user can
                        // retry on the same sheet.
                        mPinCodeView.setError(mViewModel.getValueOrDefault(mPinEntry900, txtErrorMsg), "");
                        mBinding.container.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Specific texts replace the generic ones only when the header key exists. MFA
                    // is flagged as required only for ERROR_422 with userAccountLocked and set to
                    // false for any other matched code.
                    if (mPinEntry900 != null && mPinEntry900.containsKey(headerErrorMsg)) {
                        mViewModel.userId = mViewModel.getValueOrDefault(mPinEntry900, headerErrorMsg);
                        mViewModel.cardNumber = mViewModel.getValueOrDefault(mPinEntry900, txtErrorMsg);

                        mViewModel.setMfaRequired("ERROR_422".equals(errorCode) && "userAccountLocked".equals(code));
                    }
                    mViewModel.logLoginEvent("ATMPIN_API", "ERROR", statusCode, code);

                    mViewModel.getMessageTextLiveData().setValue("ATM_PIN_VALIDATION_FAILED");

                    dismiss();
                    return;
                }
            }
        }


        // Reached for errors that are not ApplicationException, for codes without a status part
        // and for a missing proxy code. Only the message "MFA_CANCEL" is logged as a cancel.
        if ("MFA_CANCEL".equals(exception.getMessage())) {
            mViewModel.logLoginEvent("ATMPIN_API", "CANCEL", "mfa cancel", "");
        } else {
            mViewModel.logLoginEvent("ATMPIN_API", "ERROR", exception.getMessage(), "");
        }


        mViewModel.getMessageTextLiveData().setValue("ATM_PIN_VALIDATION_FAILED");

        dismiss();
    }

    private void initView() {
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mIvClose = mBinding.ivClose;
        mPinCodeView = mBinding.pinCodeView;
        mfaKeyboard = mBinding.mfaKeyboard;


        // The PIN length falls back to 6 when the TransmitATMPINConfig length rule returns null.
        Integer length = mRulesManager.getIntegerRule("TransmitATMPINConfig", "length");

        mPinCodeView.setPinLength(length != null ? length : 6);

        mfaKeyboard.setEnabled(false);


        // Gives the PIN view's inner container 20dp of top and bottom padding, converted to pixels
        // for the activity, and a beige background.
        LinearLayout inputContentView = mPinCodeView.findViewById(R.id.container);
        int paddingTop = DisplayUtils.dpToPx(getBaseActivity(), 20);
        inputContentView.setPadding(0, paddingTop, 0, paddingTop);
        inputContentView.setBackgroundResource(R.drawable.bg_mfa_beige);


        // INVISIBLE keeps the logo's layout space, so the rest of the PIN view keeps its position.
        mPinCodeView.findViewById(R.id.ivPinLogo).setVisibility(View.INVISIBLE);


    }


}
