/*
 * Builds a login bottom sheet, based on OdysseyLoginBottomSheet, that hands user actions to its
 * parent fragment when that parent implements AuthenticationListener. onCreate reads the SMS label
 * and whether sending SMS is allowed from the arguments. initializeView then shows the SMS and
 * fingerprint buttons only when the session state is not locked. A login click shows the loader,
 * submits the user id and password to the parent, and locks the sheet against cancel and drag.
 * Cancel, dismiss and drag down all report onDialogDismiss to the parent.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics4.AuthenticationListener;

import auth.api.SessionState;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;

import javax.inject.Inject;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class OdysseyAuthLoginBottomSheet extends OdysseyLoginBottomSheet {

    /**
     * Read from the "Btn_Resend_SMS" argument; defaults to the missing-content constant when the
     * key is absent.
     */
    private String mSendSMS;
    private CUCiruclarProgressButton mBtnSendSMS;
    @Inject
    SessionState mLoginEligibilityManager;
    /**
     * Stays false unless the arguments carry true.
     */
    private boolean mIsAllowToSendSMS;

    public OdysseyAuthLoginBottomSheet(){

    }

    private void getParamFromBundle(){
        // The superclass parses its own arguments first. With no arguments, both fields keep their
        // defaults: null and false.
        super.getBundle();
        Bundle args = getArguments();
        if(args != null) {
            mSendSMS = args.getString("Btn_Resend_SMS", Constants.UiStringConstants.missingContent);
            mIsAllowToSendSMS = args.getBoolean("TRANSMIT_AUTH_SEND_SMS_ALLOWED",false);
        }
    }

    public static OdysseyAuthLoginBottomSheet newInstance() {
        // Sets no arguments, so the caller must supply them for the SMS fields to be read.
        return new OdysseyAuthLoginBottomSheet();
    }

    /**
     * Visible only when biometrics are enabled and the session is not locked. For example, enabled
     * but locked gives GONE. An empty label leaves the button's current text.
     */
    private void updateUseFingerButton() {
        if (mIsBiometricAuthenticatorEnabled && !mLoginEligibilityManager.isLocked()){
            if (!TextUtils.isEmpty(mLblUseFinger)) {
                mBtnUseFinger.setText(mLblUseFinger);
            }
            mBtnUseFinger.setVisibility(View.VISIBLE);
        }else {
            mBtnUseFinger.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleErrorMessage() {
        // The message is cleared after showing, so a later call does not show it again.
        if (!TextUtils.isEmpty(mErrorMessage)) {
            // show the error immediately
            displayErrorWithoutStateChange(mErrorMessage);
            mErrorMessage = null;
        }
    }

    @Override
    protected void initializeView(View view) {
        super.initializeView(view);

        mBtnSendSMS = (CUCiruclarProgressButton) view.findViewById(R.id.btn_send_sms);

        // Otherwise the button's visibility stays as the layout defines it, and the label is not
        // applied.
        if (mIsAllowToSendSMS && !mLoginEligibilityManager.isLocked()) {
            mBtnSendSMS.setVisibility(View.VISIBLE);
            mBtnSendSMS.setText(mSendSMS);
        }

        updateUseFingerButton();

        // Dismisses, then reports onCancel, not onDialogDismiss, to the parent listener.
        mBtnSendSMS.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (getParentFragment() instanceof AuthenticationListener) {
                ((AuthenticationListener) getParentFragment()).onCancel();
            }
        });

    }

    @Override
    protected boolean isUserEligibleToLogin() {
        // Eligibility is delegated wholly to the session state's isReady.
        return mLoginEligibilityManager.isReady();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Reports onDialogDismiss, the same as a dismiss or a drag down.
        if (getParentFragment() instanceof AuthenticationListener) {
            ((AuthenticationListener) getParentFragment()).onDialogDismiss();
        }
    }

    @Override
    protected void onClickPasswordReset() {
        // With a listener parent the sheet closes and the parent handles the reset. Otherwise the
        // superclass's forgotPwdClicked handles it.
        if (getParentFragment() instanceof AuthenticationListener) {
            dismissAllowingStateLoss();
            ((AuthenticationListener) getParentFragment()).onClickPasswordReset();
        }else {
            forgotPwdClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        getParamFromBundle();
    }

    @Override
    protected void onDialogDismiss(View view) {
        // The keypad is hidden before dismissing so the keyboard does not stay up over the screen
        // below.
        hideKeypad(view);
        dismissAllowingStateLoss();
        if (getParentFragment() instanceof AuthenticationListener) {
            ((AuthenticationListener) getParentFragment()).onDialogDismiss();
        }
    }

    @Override
    protected void onDragDown() {
        if (getParentFragment() instanceof AuthenticationListener) {
            ((AuthenticationListener) getParentFragment()).onDialogDismiss();
        }
    }

    @Override
    public void onLoginClick() {
        // The loader is optional; without one, the submit goes ahead with no loading overlay.
        if (mLoader != null) {
            mLoader.showTransparentLoading();
        }
        if (getParentFragment() instanceof AuthenticationListener) {
            ((AuthenticationListener) getParentFragment()).onPasswordSubmitted(getUserId(), txtPassword.getTextInputEditText().getText().toString());
        }
        // After submitting, the sheet can't be cancelled and dragging is locked at its current
        // state, so the user cannot close it while the request runs.
        setBottomSheetCancelable(false);
        setBottomSheetDragLock(true, mBottomSheetBehavior.getState());
        mQuaviTroManager.trackStateWithData("Log in", mPreLoginQuaviTroHelper.getLoginData("attempt"));
    }

    @Override
    protected void onSwitchToFp(View view) {
        // Switching to fingerprint closes the sheet and reports onLoginSuccess to the parent
        // listener.
        hideKeypad(view);
        dismissAllowingStateLoss();
        if (getParentFragment() instanceof AuthenticationListener) {
            ((AuthenticationListener) getParentFragment()).onLoginSuccess();
        }
    }

    public void setFragmentManager(FragmentManager fm) {
        // Stores the manager in the inherited fm field.
        this.fm = fm;
    }
}
