/*
 * Drives a one-time-passcode screen in a multi-factor flow: the user picks a phone number, asks
 * for a code, then types and submits it. Listeners set in addListeners pass user actions to the
 * view model, and observers set in addObservers push content, length limits, loading flags and
 * errors from the UI data back into the bound views. Two modes alternate, number picking and code
 * entry, chosen by the showOtp value through toggleMfaView. The SMS retriever is started when a
 * code is sent or resent, and stopped on back, on resend and in onDestroy. Bridge names are
 * registered as each mode or error dialog appears.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.otp

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.renvetro.mobile.framework.logger.utils.EventLog
import com.renvetro.mobile.framework.logger.utils.EventLogFactory
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.cpb.CuTextFieldWatcher
import com.renvetro.mobile.framework.ui.cpb.OnTextWatcher
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFAFragment
import com.ralvirio.mobile.domain_common.cgw.presentation.selection_view.CGWSelectionViewFragment
import com.ralvirio.mobile.domain_common.databinding.FragmentOtpBinding
import mfa.MfaMethodFlags
import phone.PhoneNumber
import navigation.MfaDirections
import otp.OTPContent as OtpContent
import otp.OtpExpiryTime
import otp.OtpViewData
import picker.PickerConfig
import common.SchedulerProvider
import sms.SmsOtpRetriever
import spans.createTypefaceSpan
import strings.CgwStrings
import app.otp.OtpViewModel

class CGWOtpFragment :
    CGWBaseMFAFragment<OtpViewModel, FragmentOtpBinding, OtpViewData>() {

    /**
     * Must be assigned before addObservers runs, because that method reads it, and reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var schedulerProvider: SchedulerProvider

    override val contentView: View
        get() = viewBinding.txtPhoneHeader

    override fun setViewBinding(): FragmentOtpBinding =
        FragmentOtpBinding.inflate(layoutInflater)

    override fun initViews() {
        with(viewBinding) {
            txtPasscodeField.setInputMasked(true)
            // Together with the masking above, this gives a digits-only keypad with the typed
            // characters hidden.
            txtPasscodeField.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            txtPasscodeField.getEditText().imeOptions = EditorInfo.IME_ACTION_DONE
            // Read-only field with an empty hint and helper; it is filled with the chosen number
            // when a code is sent and shown in place of the dropdown by showPhoneInput.
            txtPhoneSelection.setState(CUTextField.ComponentState.READONLY, "", "")
            // Each alternative-method link is shown only while its flag reports the method as
            // enabled.
            txtUseMobileToken.isVisible = MfaMethodFlags.isMobileTokenEnabled()
            txtUseTelmeNo.isVisible = MfaMethodFlags.isTelmeNoEnabled()
        }

        // Bridge name for the number-picking mode; showOtpEntry and the two error handlers
        // register other names later.
        registerBridge("SEND_OTP")
    }

    override fun addListeners() {
        with(viewBinding) {
            // Always throws after looking up the navigation target
            txtUseMobileToken.setTextLinkClickListener {
                navigator
                NavHostFragment.findNavController(this@CGWOtpFragment)
                MfaDirections.Action
                throw NullPointerException()
            }

            // Always throws after looking up the navigation target
            txtUseTelmeNo.setTextLinkClickListener {
                navigator
                NavHostFragment.findNavController(this@CGWOtpFragment)
                MfaDirections.Action
                throw NullPointerException()
            }

            // A click is always logged, but a code is only sent when a phone number is selected;
            // with none selected, nothing else happens.
            btnOTPSend.setOnClickListener {
                val event = EventLog("SendOTP Clicked")
                event.startTime = System.currentTimeMillis()
                EventLogFactory.logStartTime("SendOTP Clicked")
                EventLogFactory.plus(event)

                uiData.selectedPhoneNumber.value?.let { phone ->
                    viewModel.sendOtpToPhone(phone)
                    txtPhoneSelection.setFilledText(phone.displayText, null)
                    // The retriever starts after the send request, so an incoming SMS can prefill
                    // the code.
                    SmsOtpRetriever.getInstance().start(requireContext(), requireActivity())
                }
            }

            imgBtnBack.setOnClickListener {
                hideKeypad(requireView())
                viewModel.resetOtp()
                // Listening stops on back so the retriever does not outlive the code-entry mode.
                SmsOtpRetriever.getInstance().stopListening(requireContext())
            }

            btnClose.setOnClickListener {
                viewModel.resetState()
            }

            // The label is built once, when the listener is set, from the number selected at that
            // moment. Interpolating the mapped list gives its list form: for displayText "1-2" the
            // digits "12" become "[1 , 2 ]", and with no number the text is "[]".
            mPhoneSelection.setActionOnClickListener(
                "Select a mobile number to receive your One Time Passcode. ${uiData.selectedPhoneNumber.value?.displayText?.filter { it.isDigit() }?.map { "$it " }.orEmpty()}.",
                "dropdown"
            ) {
                // The picker itself opens only when uiStateFlow delivers a config to launchPicker.
                viewModel.emitUiState()
            }

            txtResendPasscode.setTextLinkClickListener {
                // Stopping before restarting leaves one listener running for the new code.
                SmsOtpRetriever.getInstance().stopListening(requireContext())
                viewModel.generateOtpForSelectedPhone()
                SmsOtpRetriever.getInstance().start(requireContext(), requireActivity())
                viewBinding.txtPasscodeField.requestFocus()
                toggleKeypad()
            }

            btnOTPNext.setOnClickListener {
                hideKeypad(it)
                // The code is sent to the view model for checking; the result comes back through
                // the UI data and actionQueue observers.
                viewModel.validateOtp(viewBinding.txtPasscodeField.getSelectionEditText())
            }

            // beforeTextChanged and afterTextChanged are forwarded to the field so it keeps its
            // own handling, while onTextChanged sends the full current text to the view model on
            // every edit.
            CuTextFieldWatcher(viewBinding.txtPasscodeField.getEditText())
                .setOnTextWatcher(object : OnTextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int, after: Int
                    ) {
                        viewBinding.txtPasscodeField.beforeTextChanged(s, start, count, after)
                    }

                    override fun onTextChanged(
                        s: CharSequence, start: Int, before: Int, count: Int
                    ) {
                        viewModel.updateOtp(s.toString())
                    }

                    override fun afterTextChanged(editable: Editable) {
                        viewBinding.txtPasscodeField.afterTextChanged(editable)
                    }
                })


            // Both close buttons reset the state; btnClose is visible in number-picking mode and
            // btnOTPClose in code-entry mode.
            btnOTPClose.setOnClickListener {
                viewModel.resetState()
            }
        }
    }

    override fun addObservers() {
        // The base observers are registered first, before this screen's own.
        super.addObservers()

        viewBinding.imgBtnBack.contentDescription = CgwStrings.backDescription()

        // LiveData observers are tied to viewLifecycleOwner, so they stop when the fragment's view
        // is destroyed.
        uiData.otpContent.observe(viewLifecycleOwner, ::bindContent)
        uiData.otpLengthLimit.observe(viewLifecycleOwner, ::applyPasscodeLength)
        uiData.selectedPhoneNumber.observe(viewLifecycleOwner, ::applyPhoneSelectionText)
        uiData.showSendingOtpProgress.observe(viewLifecycleOwner, ::updateSendLoading)
        uiData.sendOtpLocked.observe(viewLifecycleOwner, ::updateSendLocked)
        uiData.resendOTPVisible.observe(viewLifecycleOwner, ::updateResendVisibility)
        uiData.showOtp.observe(viewLifecycleOwner, ::toggleMfaView)
        uiData.showValidatingOtpProgress.observe(viewLifecycleOwner, ::updateNextLoading)

        viewModel.sendOtpErrorFlow.doOnNext(::showSendOtpError).subscribe()

        uiData.showInlineError.observe(viewLifecycleOwner, ::updatePasscodeError)
        // updateNextLocked also reads showValidatingOtpProgress, so whether it changes the lock
        // depends on that value at the time it runs.
        uiData.nextBtnEnabled.observe(viewLifecycleOwner, ::updateNextLocked)
        uiData.expiryTime.observe(viewLifecycleOwner, ::updateOtpDescription)
        uiData.prefillOtp.observe(viewLifecycleOwner, ::setPasscodeText)

        viewModel.uiStateFlow.doOnNext(::launchPicker).subscribe()

        viewModel.actionQueue.doOnNext(::showOtpErrorDialog).subscribe()

        viewModel.resendFlow
        schedulerProvider
        // Always throws at this point
        throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment is still attached during onDestroy, so requireContext can be called here.
        SmsOtpRetriever.getInstance().stopListening(requireContext())
    }

    /**
     * Runs again on every content emission, rewriting every label and accessibility setting. The
     * cancel label is used for both close buttons.
     */
    private fun bindContent(a: OtpContent) {
        viewBinding.run {
            txtPhoneHeader.text = a.txtHeader
            txtPhoneDes.text = a.txtPhoneDes
            mPhoneSelection.setFloatingLabelText(a.lblSelection)
            txtPhoneDisclaimer.text = a.txtPhoneDisclaimer
            txtOTPDes.text = a.txtOTPDes
            txtOTPDisclaimer.text = a.txtOTPDisclaimer
            btnOTPNext.setButtonText(a.lblOTPNext)
            btnOTPSend.setButtonText(a.lblOTPSend)
            btnClose.setButtonText(a.lblOTPCancel)
            txtResendPasscode.setTextLinkText(a.txtResend, true)
            txtUseMobileToken.setTextLinkText(a.txtUseMobileToken, true)
            txtUseTelmeNo.setTextLinkText(a.txtUseTelmeNo, true)
            btnOTPClose.setButtonText(a.lblOTPCancel)
            txtPhoneSelection.setFloatingLabelText(a.txtPhoneSelectionOnDisabled)
            txtPasscodeField.setFloatingLabelText(a.lblPasscode)

            txtResendPasscode.setTextLinkAccessibility(
                false,
                txtResendPasscode,
                null,
                null,
                a.txtResend,
                TextLinkState.DefaultView,
                CgwStrings.linkAccessibility()
            )
            txtUseMobileToken.setTextLinkAccessibility(
                false,
                txtUseMobileToken,
                null,
                null,
                a.txtUseMobileToken,
                TextLinkState.DefaultView,
                CgwStrings.linkAccessibility()
            )
            txtUseTelmeNo.setTextLinkAccessibility(
                false,
                txtUseTelmeNo,
                null,
                null,
                a.txtUseTelmeNo,
                TextLinkState.DefaultView,
                CgwStrings.linkAccessibility()
            )

            btnOTPSend.setLabelRoleText(CgwStrings.buttonRoleLabel())
            btnOTPSend.setLockedAnnouncement(CgwStrings.lockedAnnouncement())
            btnOTPClose.setLabelRoleText(CgwStrings.buttonRoleLabel())
            btnClose.setLabelRoleText(CgwStrings.buttonRoleLabel())
            btnOTPNext.setLabelRoleText(CgwStrings.buttonRoleLabel())
            btnOTPNext.setLockedAnnouncement(CgwStrings.lockedAnnouncement())
        }
    }

    private fun applyPasscodeLength(length: Int) {
        // Replaces any filters the field had with one length filter; with a length of 6, a seventh
        // digit is rejected.
        viewBinding.txtPasscodeField.getEditText().filters = arrayOf(InputFilter.LengthFilter(length))
    }

    private fun applyPhoneSelectionText(phone: PhoneNumber?) {
        // A null number leaves the dropdown showing its previous text.
        phone?.let { viewBinding.mPhoneSelection.setFilledText(it.displayText) }
    }

    private fun updateSendLoading(isLoading: Boolean) {
        viewBinding.btnOTPSend.setLoading(isLoading)

        // Whichever of updateSendLoading and toggleMfaView runs last decides which of the two
        // phone views is visible.
        if (isLoading) {
            showPhoneInput()
        } else {
            showPhoneSelectionView()
        }
    }

    private fun updateSendLocked(isLocked: Boolean) {
        viewBinding.btnOTPSend.setLocked(isLocked)
    }

    private fun updateResendVisibility(isVisible: Boolean) {
        viewBinding.txtResendPasscode.isVisible = isVisible
    }

    /**
     * true shows code entry; false shows the number picker with the other methods.
     */
    private fun toggleMfaView(isOtpVisible: Boolean) {
        if (isOtpVisible) showOtpEntry() else showOtherMfaMethods()
    }

    private fun updateNextLoading(isLoading: Boolean) {
        viewBinding.btnOTPNext.setLoading(isLoading)
    }

    /**
     * Unlike the OTP error dialog, the bridge is registered under the error name even when no
     * delivery content is available to show.
     */
    private fun showSendOtpError(isError: Boolean) {
        if (isError) {
            registerBridge("SEND_OTP_ERROR")
            uiData.errorDeliveryContent.value?.let {
                showCommonErrorDialog(it.title, it.body, it.span, viewModel.dialogTag, it.button)
            }
        }
    }

    private fun updatePasscodeError(isVisible: Boolean) {
        if (isVisible) {
            // With no inline error content, the error state is shown with an empty message.
            viewBinding.txtPasscodeField.showError(uiData.errorInlineContent.value?.message.orEmpty())
        } else {
            viewBinding.txtPasscodeField.hideError()
        }
    }

    private fun updateNextLocked(isEnabled: Boolean) {
        // Counts null as well as true as in progress. For example, progress null and enabled true
        // leaves the lock unchanged. When progress later turns false, the lock is not recomputed
        // here; it waits for the next nextBtnEnabled value.
        val isProgress = uiData.showValidatingOtpProgress.value != false
        if (!isProgress) {
            viewBinding.btnOTPNext.setLocked(!isEnabled)
        }
    }

    private fun updateOtpDescription(expiryTime: OtpExpiryTime) {
        val formattedTime = expiryTime.formatTime()
        // A blank formatted time keeps the description from the last update.
        if (formattedTime.isBlank()) return

        uiData.otpContent.value?.let {
            viewBinding.txtOTPDes.text = buildHighlightedText(it, formattedTime)
        }
    }

    // Replaces the "%@:%@" placeholder and sets the inserted text in bold
    private fun buildHighlightedText(content: OtpContent, replacementText: String): SpannableString {
        // Example: "Expires in %@:%@ min" with "4:59" gives startIndex 11, text "Expires in 4:59
        // min" and endIndex 15, so the span covers "4:59".
        val startIndex = content.txtOTPDes.indexOf("%@:%@")
        val originalText = content.txtOTPDes.replace("%@:%@", replacementText)
        val endIndex = startIndex + replacementText.length
        val spannable = SpannableString(originalText)

        // With no placeholder, startIndex is -1 and the replaced text is returned without a span.
        // If the font cannot be loaded, the text is also left plain.
        if (startIndex >= 0 && endIndex <= spannable.length) {
            ResourcesCompat.getFont(requireContext(), R.font.interstatebold)?.let { boldTypeface ->
                spannable.setSpan(
                    createTypefaceSpan(boldTypeface),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    private fun setPasscodeText(passcode: String?) {
        // A null value leaves the field as it is.
        passcode?.let { viewBinding.txtPasscodeField.getEditText().setText(it) }
    }

    private fun launchPicker(params: PickerConfig) {
        // Uses the child fragment manager, so the picker is owned by this fragment.
        CGWSelectionViewFragment.show(childFragmentManager, params)
    }

    private fun showOtpErrorDialog(onClick: () -> Unit) {
        // No dialog or bridge registration happens without dialog content, and onClick is then
        // never passed on.
        uiData.errorDialogContent.value?.let {
            registerBridge("OTP_ERROR")
            showCommonErrorDialog(it.title, it.message, it.link, viewModel.dialogTag, it.button, onClick)
        }
    }

    private fun showPhoneInput() {
        with(viewBinding) {
            txtPhoneSelection.isVisible = true
            // isInvisible keeps the hidden view's layout space, so the two phone views swap places
            // without moving the views around them.
            mPhoneSelection.isInvisible = true
        }
    }

    private fun showPhoneSelectionView() {
        with(viewBinding) {
            mPhoneSelection.isVisible = true
            txtPhoneSelection.isInvisible = true
        }
    }

    /**
     * Number-picking mode: options and send button visible, back, next and entry close hidden. The
     * keypad is hidden because there is nothing to type.
     */
    private fun showOtherMfaMethods() {
        with(viewBinding) {
            layoutOtherMFaMethods.isVisible = true
            layoutEnterOTP.isVisible = false
            btnClose.isVisible = true
            imgBtnBack.isInvisible = true
            btnOTPSend.isVisible = true
            btnOTPNext.isInvisible = true
            btnOTPClose.isInvisible = true
        }

        showPhoneSelectionView()
        hideKeypad(requireView())
    }

    /**
     * Code-entry mode: the exact opposite set of views from showOtherMfaMethods.
     */
    private fun showOtpEntry() {
        with(viewBinding) {
            layoutOtherMFaMethods.isVisible = false
            layoutEnterOTP.isVisible = true
            btnClose.isInvisible = true
            imgBtnBack.isVisible = true
            btnOTPSend.isVisible = false
            btnOTPNext.isVisible = true
            btnOTPClose.isVisible = true
        }

        showPhoneInput()
        // With an accessibility service on, the field is set ENABLED instead of FOCUSED; both
        // states get the same hint and helper.
        viewBinding.txtPasscodeField.setState(
            if (isAccessibilityServiceEnabled()) CUTextField.ComponentState.ENABLED else CUTextField.ComponentState.FOCUSED,
            CgwStrings.passcodeHint(),
            CgwStrings.passcodeHelper()
        )
        // Code entry is shown under its own bridge name, replacing the send name registered in
        // initViews.
        registerBridge("OTP_VALIDATION")
        toggleKeypad()
    }
}
