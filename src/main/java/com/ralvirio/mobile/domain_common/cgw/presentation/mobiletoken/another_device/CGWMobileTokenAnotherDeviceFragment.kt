/*
 * Shows the screen where the user types the numeric passcode from another device for mobile token
 * authentication, and renders the view model's uiData back onto the views. initViews, addListeners
 * and addObservers override CGWBaseMFAFragment hooks: the first sets up the masked field and link
 * visibility, the second forwards keystrokes, taps and navigation, and the third binds LiveData
 * for content, length limit, button lock, loading and inline error. Error-confirmation events come
 * through an Rx subscription held in confirmDisposable, which is disposed before resubscribing and
 * in onDestroyView.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.mobiletoken.another_device

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.cpb.CuTextFieldWatcher
import com.renvetro.mobile.framework.ui.cpb.OnTextWatcher
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.presentation.carousel.CGWCarouselFragment
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFAFragment
import com.ralvirio.mobile.domain_common.databinding.FragmentMobileTokenAnotherDeviceBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import mfa.MfaMethodFlags
import strings.CgwStrings
import mobiletoken.view.MobileTokenAnotherDeviceContent
import mobiletoken.view.MobileTokenAnotherDeviceViewData
import mobiletokenviewmodel.AnotherDeviceViewModel
import app.navigation4.NavigationAction2 as NavigationAction
import spans.createTypefaceSpan

/**
 * Screen to input the passcode of another device for the MobileToken authentication method
 */
class CGWMobileTokenAnotherDeviceFragment :
    CGWBaseMFAFragment<AnotherDeviceViewModel, FragmentMobileTokenAnotherDeviceBinding, MobileTokenAnotherDeviceViewData>() {

    override val contentView: View
        get() = viewBinding.txtHeader

    /**
     * Holds the subscription to viewModel.confirmEvents(); it is null before addObservers runs and
     * after the view is destroyed.
     */
    private var confirmDisposable: Disposable? = null

    override fun initViews() {
        // A transparent highlight keeps the clickable span in the description from showing a
        // colored background when tapped.
        viewBinding.txtDescription.highlightColor = Color.TRANSPARENT
        viewBinding.editTextPasscode.apply {
            this.setInputMasked(true)
            // Combining the number class with the password variation gives a numeric keypad;
            // setInputMasked hides the typed digits.
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            this.getEditText().imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // Link visibility follows the feature flags only; bindContent still sets the link texts
        // when a link is hidden.
        viewBinding.txtUseSms.isVisible = MfaMethodFlags.isSmsEnabled()
        viewBinding.txtUseTelmeNo.isVisible = MfaMethodFlags.isTelmeNoEnabled()
        // The error dialog path in addObservers registers the separate
        // "ANOTHER_DEVICE_MOBILE_TOKEN_ERROR" key before it shows the dialog.
        registerBridge("ANOTHER_DEVICE_MOBILE_TOKEN")
    }

    override fun addListeners() {
        viewBinding.btnClose.setOnClickListener { viewModel.close() }
        viewBinding.btnNext.setOnClickListener {
            // The keypad is hidden before the field's current text is handed to the view model for
            // submission.
            hideKeypad(it)
            viewModel.submitPasscode(viewBinding.editTextPasscode.getSelectionEditText())
        }
        viewBinding.txtUseSms.setTextLinkClickListener {
            hideKeypad(it)
            findNavController().navigate(NavigationAction.MobileTokenAnotherDeviceNavigation.toOtpFragment.resId)
        }
        viewBinding.txtUseTelmeNo.setTextLinkClickListener {
            // Unlike the SMS link, this link navigates without hiding the keypad first.
            findNavController().navigate(NavigationAction.MobileTokenAnotherDeviceNavigation.toTelmeNoFragment.resId)
        }
        // The field's own before and after callbacks are passed back to it so it keeps its own
        // state; only onTextChanged reports each new value to the view model.
        CuTextFieldWatcher(viewBinding.editTextPasscode.getEditText()).setOnTextWatcher(
            object : OnTextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    viewBinding.editTextPasscode.afterTextChanged(editable)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    viewBinding.editTextPasscode.beforeTextChanged(s, start, count, after)
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.onPasscodeChanged(s.toString())
                }
            }
        )
    }

    override fun addObservers() {
        super.addObservers()
        uiData.content.observe(viewLifecycleOwner, ::bindContent)
        uiData.passcodeLengthLimit.observe(viewLifecycleOwner, ::applyPasscodeMaxLength)
        uiData.nextBtnEnabled.observe(viewLifecycleOwner, ::updateNextEnabled)
        uiData.showProgress.observe(viewLifecycleOwner, ::updateNextLoading)
        uiData.showInlineError.observe(viewLifecycleOwner, ::updateErrorState)
        // Disposing any earlier subscription first means a repeated addObservers call cannot leave
        // two streams showing duplicate dialogs.
        confirmDisposable?.dispose()
        // Each event carries the dialog's click callback. A dialog is shown only if
        // errorDialogContent holds a value at that moment; otherwise the event is dropped.
        confirmDisposable = viewModel.confirmEvents().doOnNext(
            Consumer2<() -> Unit> { onClick ->
                uiData.errorDialogContent.value?.let { content ->
                    registerBridge("ANOTHER_DEVICE_MOBILE_TOKEN_ERROR")
                    showCommonErrorDialog(
                        content.title,
                        content.message,
                        content.link,
                        viewModel.maskedDestination(),
                        content.button,
                        onClick,
                    )
                }
            }
        ).subscribe()
    }

    override fun onStart() {
        super.onStart()
        // toggleKeypad runs on every start, including a return from the background.
        toggleKeypad()
    }

    override fun onDestroyView() {
        // Disposing here stops dialog events once the view is gone. Resetting to null lets the
        // next view's addObservers start from a clean state.
        confirmDisposable?.dispose()
        confirmDisposable = null
        super.onDestroyView()
    }

    override fun setViewBinding(): FragmentMobileTokenAnotherDeviceBinding {
        return FragmentMobileTokenAnotherDeviceBinding.inflate(layoutInflater)
    }

    private fun updateErrorState(showError: Boolean) {
        with(viewBinding.editTextPasscode) {
            if (showError) {
                // If no inline content is set, the field still enters its error state, with an
                // empty message.
                val textError = uiData.errorInlineContent.value?.message ?: ""
                showError(textError)
            } else {
                hideError()
            }
        }
    }

    private fun bindContent(content: MobileTokenAnotherDeviceContent) {
        viewBinding.apply {
            txtHeader.text = content.header
            editTextPasscode.setFloatingLabelText(content.passcodeLabel)
            btnNext.setButtonText(content.nextLabel)
            btnClose.setButtonText(content.closeLabel)
            txtUseSms.setTextLinkText(content.smsLabel, true)
            txtUseTelmeNo.setTextLinkText(content.telmeNoLabel, true)
            txtDescription.text = buildDescriptionSpan(content)
            txtDescription.movementMethod = LinkMovementMethod.getInstance()
            txtUseSms.setTextLinkAccessibility(
                false,
                txtUseSms,
                null,
                null,
                content.smsLabel,
                TextLinkState.DefaultView,
                CgwStrings.linkRole()
            )
            txtUseTelmeNo.setTextLinkAccessibility(
                false,
                txtUseTelmeNo,
                null,
                null,
                content.telmeNoLabel,
                TextLinkState.DefaultView,
                CgwStrings.linkRole()
            )
            btnClose.setLabelRoleText(CgwStrings.buttonRole())
            btnNext.setLabelRoleText(CgwStrings.buttonRole())
            btnNext.setLockedAnnouncement(CgwStrings.lockedAnnouncement())
            // The field is put in the FOCUSED state only when no accessibility service is enabled;
            // otherwise it stays ENABLED.
            editTextPasscode.setState(
                if (isAccessibilityServiceEnabled()) {
                    CUTextField.ComponentState.ENABLED
                } else {
                    CUTextField.ComponentState.FOCUSED
                },
                CgwStrings.fieldDescription(),
                CgwStrings.fieldAnnouncement()
            )
        }
    }

    private fun applyPasscodeMaxLength(passcodeMaxLength: Int) {
        // This replaces every existing filter on the EditText with a single length filter. With a
        // limit of 6, pasting "12345678" keeps only "123456".
        val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(passcodeMaxLength))
        viewBinding.editTextPasscode.getEditText().filters = inputFilters
    }

    private fun updateNextEnabled(enabled: Boolean) {
        // The button is locked rather than disabled, so it can give the locked announcement set in
        // bindContent.
        viewBinding.btnNext.setLocked(!enabled)
    }

    private fun updateNextLoading(loading: Boolean) {
        viewBinding.btnNext.setLoading(loading)
    }

    private fun buildDescriptionSpan(content: MobileTokenAnotherDeviceContent) =
        SpannableString(content.combinedDescription).apply {
            // Only the first occurrence is linked. For example, with the combined text "Where is
            // my code? Learn more" and the span text "Learn more", start is 18 and end is 28.
            val start = content.combinedDescription.indexOf(content.spanDescription)
            val end = start + content.spanDescription.length
            // When the span text is not found, start is -1 and the description is shown as plain
            // text, with no link or font change.
            if (start < 0 || end > length) {
                return@apply
            }
            // Tapping the highlighted part opens the carousel
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The carousel items are read from uiData when the user taps, not when the
                        // span is built.
                        val view = requireView()
                        hideKeypad(view)
                        CGWCarouselFragment
                            .newInstance(uiData.carouselItems)
                            .show(childFragmentManager, CGWCarouselFragment::class.java.name)
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val font = ResourcesCompat.getFont(
                requireContext(),
                R.font.interstate
            )
            // If the font cannot be loaded, the range still works as a link but keeps the default
            // typeface.
            if (font != null) {
                setSpan(createTypefaceSpan(font), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
}
