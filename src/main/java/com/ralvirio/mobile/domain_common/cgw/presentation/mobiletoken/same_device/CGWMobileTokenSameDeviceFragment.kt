/*
 * Runs a same-device unlock-code entry screen. It masks a numeric field and shows the SMS and
 * TelmeNo links only when their flags are on. Each edit and each Next tap goes to the view model,
 * whose uiData values come back through observers. Those observers set the labels, the length
 * filter, the Next button's locked and loading states, and the inline error. Error dialogs arrive
 * through an actionQueue subscription that lives until the view lifecycle reaches ON_DESTROY.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.mobiletoken.same_device

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.cpb.CuTextFieldWatcher
import com.renvetro.mobile.framework.ui.cpb.OnTextWatcher
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFAFragment
import com.ralvirio.mobile.domain_common.databinding.FragmentMobileTokenSameDeviceBinding
import mfa.MfaMethodFlags
import app.mfa2.MfaOtpController
import mobiletoken.ui.MobileTokenContent
import mobiletoken.ui.MobileTokenViewModel
import app.navigation4.NavigationAction2
import strings.CgwStrings

class CGWMobileTokenSameDeviceFragment : CGWBaseMFAFragment<MfaOtpController, FragmentMobileTokenSameDeviceBinding, MobileTokenViewModel>() {
    /**
     * The header text view is what the base class receives as this screen's content view.
     */
    override val contentView: View
        get() = viewBinding.txtHeader

    override fun initViews() {
        viewBinding.editTextUnlockCode.apply {
            // Masking plus a numeric password input type keeps typed digits hidden, and
            // IME_ACTION_DONE gives the keyboard a done action.
            setInputMasked(true)
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            getEditText().imeOptions = EditorInfo.IME_ACTION_DONE
        }
        viewBinding.txtUseSms.isVisible = MfaMethodFlags.isSmsEnabled()
        viewBinding.txtUseTelmeNo.isVisible = MfaMethodFlags.isTelmeNoEnabled()
        // The error path later registers "MOBILE_TOKEN_ERROR" in the same way before it shows its
        // dialog.
        registerBridge("MOBILE_TOKEN")
    }

    override fun addListeners() {
        viewBinding.apply {
            btnClose.setOnClickListener(::onCloseClicked)
            btnNext.setOnClickListener(::onNextClicked)
            txtUseSms.setTextLinkClickListener(::onUseSmsClicked)
            txtUseTelmeNo.setTextLinkClickListener(::onUseTelmeNoClicked)

            // beforeTextChanged and afterTextChanged are passed back to the field so its own
            // handling still runs. onTextChanged sends the whole current text on every edit,
            // deletions included, so clearing the field sends an empty string.
            CuTextFieldWatcher(editTextUnlockCode.getEditText()).setOnTextWatcher(object:
                OnTextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    viewBinding.editTextUnlockCode.beforeTextChanged(s, start, count, after)
                }
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.verifyUnlockCode(s.toString())
                }

                override fun afterTextChanged(editable: Editable) {
                    viewBinding.editTextUnlockCode.afterTextChanged(editable)
                }
            })
        }
    }

    override fun addObservers() {
        super.addObservers()
        // These observers are bound to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        uiData.mobileTokenContent.observe(viewLifecycleOwner, Observer(::bindContent))
        uiData.codeLengthLimit.observe(viewLifecycleOwner, Observer(::applyLengthFilter))
        uiData.nextBtnEnabled.observe(viewLifecycleOwner, Observer(::updateNextLocked))
        uiData.showProgress.observe(viewLifecycleOwner, Observer(::updateNextLoading))
        uiData.showInlineError.observe(viewLifecycleOwner, Observer(::updateErrorState))
        // Each emitted item is a finish callback. The dialog is shown, and the callback can run,
        // only when errorDialogContent holds a value at that moment; otherwise the item has no
        // effect.
        val actionSubscription = viewModel.actionQueue.doOnNext { onClickFinish ->
            uiData.errorDialogContent.value?.also { errorData ->
                registerBridge("MOBILE_TOKEN_ERROR")
                showCommonErrorDialog(
                    errorData.title, errorData.message,
                    errorData.link, viewModel.screenName,
                    errorData.button
                ) {
                    onClickFinish()
                }
            }
        }.subscribe()
        // Disposing on the view's ON_DESTROY ends the subscription together with the observers
        // above.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) actionSubscription.dispose()
        })
    }

    private fun bindContent(content: MobileTokenContent) {
        viewBinding.apply {
            txtHeader.text = content.header
            txtDescription.text = content.description
            editTextUnlockCode.setFloatingLabelText(content.unlockCodeLabel)
            txtPhoneDisclaimer.text = content.disclaimer
            txtUseSms.setTextLinkText(content.txtUseSms, true)
            txtUseTelmeNo.setTextLinkText(content.useTelmeNo, true)
            btnNext.setButtonText(content.btnNext)
            btnClose.setButtonText(content.btnClose)

            val labels = CgwStrings
            txtUseSms.setTextLinkAccessibility(
                false,
                txtUseSms,
                null,
                null,
                content.txtUseSms,
                TextLinkState.DefaultView,
                labels.linkRoleText()
            )
            txtUseTelmeNo.setTextLinkAccessibility(
                false,
                txtUseTelmeNo,
                null,
                null,
                content.useTelmeNo,
                TextLinkState.DefaultView,
                labels.linkRoleText()
            )
            btnClose.setLabelRoleText(labels.buttonRoleText())
            btnNext.setLabelRoleText(labels.buttonRoleText())
            btnNext.setLockedAnnouncement(labels.lockedAnnouncement())

            // When an accessibility service is on, the field starts ENABLED instead of FOCUSED.
            editTextUnlockCode.setState(if(isAccessibilityServiceEnabled()) CUTextField.ComponentState.ENABLED else
                CUTextField.ComponentState.FOCUSED,labels.textFieldRoleText(),labels.textFieldStateText())
        }

    }

    private fun applyLengthFilter(codeLengthLimit: Int?) {
        // This replaces every existing filter with a single length filter. For example, a limit of
        // 6 rejects a seventh digit. The observed limit is expected to be non-null.
        viewBinding.editTextUnlockCode.getEditText().filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(codeLengthLimit!!))
    }

    private fun updateErrorState(showError: Boolean) {
        viewBinding.editTextUnlockCode.apply {
            if (showError) {
                // If errorInlineContent has no value, the error is shown with an empty message.
                showError(uiData.errorInlineContent.value?.message ?: "")
            } else {
                hideError()
            }
        }
    }

    private fun onNextClicked(view: View) {
        hideKeypad(view)
        // The keypad is hidden first, then the field's current text is passed for validation.
        viewModel.validateOtp(viewBinding.editTextUnlockCode.getSelectionEditText())
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including returns from the SMS or TelmeNo screens.
        toggleKeypad()
    }

    private fun onCloseClicked(view: View) {
        // Closing only resets the view model's state, and this method does not navigate.
        viewModel.resetState()
    }
    private fun onUseSmsClicked(view: View) {
        hideKeypad(view)
        // The keypad is hidden before the move to the SMS code screen.
        findNavController().navigate(NavigationAction2.MobileTokenNavigation.toOtpFragment.resId)
    }

    private fun onUseTelmeNoClicked(view: View) {
        findNavController().navigate(NavigationAction2.MobileTokenNavigation.toTelmeNoFragment.resId)
    }

    override fun setViewBinding(): FragmentMobileTokenSameDeviceBinding {
        return FragmentMobileTokenSameDeviceBinding.inflate(
            layoutInflater,
        )

    }

    private fun updateNextLoading(isLoading: Boolean?) {
        // The observed value is expected to be non-null.
        viewBinding.btnNext.setLoading(isLoading!!)
    }

    private fun updateNextLocked(isEnabled: Boolean) {
        // Locked is the inverse of enabled, so nextBtnEnabled false locks the button.
        viewBinding.btnNext.setLocked(isEnabled.not())
    }
   }
