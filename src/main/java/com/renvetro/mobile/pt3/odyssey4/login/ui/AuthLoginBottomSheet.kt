/*
 * Specializes the login bottom sheet so that its actions (password submission, dismissal,
 * switching to fingerprint, reset and cancel) call the matching method on the parent fragment when
 * that parent implements AuthenticationListener. Arguments read in onCreate decide whether a
 * send-SMS button appears and whether reset is hidden. initializeView must bind the SMS button
 * before initData configures it, and a message queued with setErrorMessage is shown once by
 * handleErrorMessage.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.renvetro.mobile.pt3.databinding.OdysseyBottomSheetLoginNew24Binding
import app.analytics4.AuthenticationListener
import odyssey.citi.com.loading.CUCiruclarProgressButton

class AuthLoginBottomSheet : LoginBottomSheet() {

    companion object {
        const val HIDE_RESET_BUTTON = "HIDE_RESET_BUTTON"
        fun newInstance(): AuthLoginBottomSheet {
            val fragment = AuthLoginBottomSheet()
            return fragment
        }

        fun newInstanceHidingReset(hideResetButton: Boolean): AuthLoginBottomSheet {
            val args = Bundle()
            val fragment = AuthLoginBottomSheet()

            args.putBoolean(HIDE_RESET_BUTTON, hideResetButton)

            fragment.arguments = args
            return fragment

        }
    }
    private var mIsAllowToSendSMS = false
    private var hideResetButton = false
    private lateinit var btnSendSMS: CUCiruclarProgressButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2132017416)
        arguments?.let {
            // Both flags stay false when there are no arguments, as with newInstance;
            // newInstanceHidingReset sets only the reset flag, so SMS stays off for it.
            mIsAllowToSendSMS = it.getBoolean("TRANSMIT_AUTH_SEND_SMS_ALLOWED", false)
            hideResetButton = it.getBoolean(HIDE_RESET_BUTTON, false)
        }
    }

    override fun initializeView() {
        super.initializeView()
        // The cast throws if the inherited binding belongs to a different layout, so this sheet
        // depends on the base inflating this one.
        btnSendSMS = (mBinding as OdysseyBottomSheetLoginNew24Binding).odysseySendSms
    }

    override fun initData() {
        super.initData()
        // The button becomes visible only when SMS was allowed and the eligibility manager is not
        // locked; the click listener below is attached in every case.
        if (mIsAllowToSendSMS && !loginEligibilityManager.isLocked()) {
            btnSendSMS.visibility = View.VISIBLE
            btnSendSMS.setText(lblSendSMS)

        }
        // The SMS button dismisses the sheet and reports onCancel to a listener parent; nothing is
        // sent from here.
        btnSendSMS.setOnClickListener {
            dismissAllowingStateLoss()
            if (parentFragment is AuthenticationListener) (parentFragment as AuthenticationListener).onCancel()
        }
        if (hideResetButton) {
            secureTxt.setRightActionText("")
            newForgotLayout.visibility = View.GONE
        }

    }
    /** The message to show under the password field once the sheet is built. */
    fun setErrorMessage(errorMessage: String) {
        inlineErrorMsg = errorMessage
    }

    override fun handleErrorMessage() {
        // A null or empty message is ignored; a shown message is cleared, so the next call shows
        // nothing.
        inlineErrorMsg?.takeIf { it.isNotEmpty() }?.let {
            displayErrorWithoutStateChange(inlineErrorMsg)
            inlineErrorMsg = null
        }
    }

    override fun onDialogDismiss(v: View) {
        hideKeypad(v)
        dismissAllowingStateLoss()
        if (parentFragment is AuthenticationListener) (parentFragment as AuthenticationListener).onDialogDismiss()
    }

    override fun onSwitchToFp(v: View) {
        hideKeypad(v)
        dismissAllowingStateLoss()
        if (parentFragment is AuthenticationListener) (parentFragment as AuthenticationListener).onLoginSuccess()
    }

    override fun onClickPasswordReset() {
        if (parentFragment is AuthenticationListener) {
            // Without a listener parent the sheet stays open and the inherited forgot-password
            // handling runs instead.
            dismissAllowingStateLoss()
            (parentFragment as AuthenticationListener).onClickPasswordReset()
        } else {
            forgotPwdClicked()
        }
    }

    override fun onLoginClick() {
        loader.showTransparentLoading()
        if (parentFragment is AuthenticationListener) (parentFragment as AuthenticationListener).onPasswordSubmitted(
            userId,
            secureTxt.textInputEditText.text.toString()
        )
        // After submission, back and outside taps no longer dismiss the sheet.
        this.isCancelable = false
        quaviTroManager.trackAction(
            "Log in",
            preLoginQuaviTroHelper.getLoginData("attempt")
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        if (parentFragment is AuthenticationListener) (parentFragment as AuthenticationListener).onDialogDismiss()
    }

}
