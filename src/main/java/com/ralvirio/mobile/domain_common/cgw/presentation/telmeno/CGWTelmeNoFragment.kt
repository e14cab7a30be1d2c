/*
 * Collects a numeric passcode as one MFA option, forwards edits and Next taps to the view model,
 * and renders the uiData streams it observes back onto the header, passcode field, Next button and
 * description. initViews sets up the field and which alternative links are visible, addListeners
 * connects clicks and text changes, and addObservers binds state back. Error dialogs come from a
 * separate event stream whose subscription ends when the view lifecycle is destroyed. A clickable
 * span inside the description opens a carousel of items taken from uiData.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.telmeno

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.renvetro.mobile.framework.ui.cpb.CUTextField
import com.renvetro.mobile.framework.ui.cpb.CuTextFieldWatcher
import com.renvetro.mobile.framework.ui.cpb.OnTextWatcher
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.presentation.carousel.CGWCarouselFragment
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFAFragment
import com.ralvirio.mobile.domain_common.databinding.FragmentTelmeNoBinding
import mfa.MfaMethodFlags as FeatureFlags
import mfa.MfaViewModel
import app.navigation4.NavigationAction2 as NavigationAction
import telmeno.ui.TelmeNoPasscodeViewModel
import telmeno.ui.TelmeNoTexts
import strings.CgwStrings
import spans.createTypefaceSpan

class CGWTelmeNoFragment :
    CGWBaseMFAFragment<MfaViewModel, FragmentTelmeNoBinding, TelmeNoPasscodeViewModel>() {
    override val contentView: View
        get() = viewBinding.txtHeader

    override fun initViews() {
        viewBinding.apply {
            // Stops the tapped link span inside the description from flashing a highlight
            // background.
            txtDescription.highlightColor = Color.TRANSPARENT
            editTextPasscode.setInputMasked(true)
            // Combined with setInputMasked, this gives a numeric keyboard and hides the typed
            // digits.
            editTextPasscode.setInputType(
                InputType.TYPE_CLASS_NUMBER
                    or InputType.TYPE_NUMBER_VARIATION_PASSWORD,
            )
            editTextPasscode.getEditText().imeOptions = EditorInfo.IME_ACTION_DONE
            // Each alternative link appears only when its feature flag is on, and GONE removes it
            // from the layout.
            txtUseSms.visibility = if (FeatureFlags.isSmsEnabled()) View.VISIBLE else View.GONE
            txtUseMobileToken.visibility = if (FeatureFlags.isMobileTokenEnabled()) View.VISIBLE else View.GONE
            // The bridge is registered under this name at setup, and under a different name only
            // when an error dialog is shown.
            registerBridge("VASCO_TOKEN")
        }
    }

    override fun addListeners() {
        viewBinding.apply {
            btnClose.setOnClickListener { viewModel.onCloseClicked() }
            btnNext.setOnClickListener {
                hideKeypad(it)
                // The value submitted is whatever getSelectionEditText returns, not the raw
                // EditText content.
                viewModel.onNextClicked(viewBinding.editTextPasscode.getSelectionEditText())
            }
            // The SMS link hides the keypad before navigating, but the mobile token link does not.
            txtUseSms.setTextLinkClickListener {
                hideKeypad(it)
                findNavController().navigate(NavigationAction.TelmeNoNavigation.toOtpFragment.resId)
            }
            txtUseMobileToken.setTextLinkClickListener {
                findNavController().navigate(NavigationAction.TelmeNoNavigation.toMobileTokenFragment.resId)
            }
            // beforeTextChanged and afterTextChanged go back to the component so it keeps its own
            // handling, while onTextChanged goes to the view model instead of to the component.
            CuTextFieldWatcher(editTextPasscode.getEditText())
                .setOnTextWatcher(
                    object : OnTextWatcher {
                        override fun afterTextChanged(editable: Editable) {
                            viewBinding.editTextPasscode.afterTextChanged(editable)
                        }

                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                            viewBinding.editTextPasscode.beforeTextChanged(s, start, count, after)
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // Sends the full current text on every change, not just the edited
                            // range.
                            viewModel.onPasscodeChanged(s.toString())
                        }
                    },
                )
        }
    }

    override fun addObservers() {
        // The base class observers are registered before this screen's own observers.
        super.addObservers()
        with(uiData.telmeNoContent) {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed, even if the fragment itself lives on.
            observe(viewLifecycleOwner, ::bindContent)
        }
        with(uiData.passcodeLengthLimit) {
            observe(viewLifecycleOwner, ::applyPasscodeLength)
        }
        with(uiData.nextBtnEnabled) {
            observe(viewLifecycleOwner, ::applyNextEnabled)
        }
        with(uiData.showProgress) {
            observe(viewLifecycleOwner, ::applyLoading)
        }
        with(uiData.showInlineError) {
            observe(viewLifecycleOwner, ::updatePasscodeError)
        }
        // The dialog is shown only when errorDialogContent holds a value. Otherwise the event is
        // dropped, and the bridge is not registered under the error name.
        val errorSubscription = viewModel.errorDialogEvents().doOnNext { onClick ->
            uiData.errorDialogContent.value?.let { content ->
                registerBridge("SECURITY_DEVICE_ERROR")
                showCommonErrorDialog(
                    content.title,
                    content.message,
                    content.link,
                    viewModel.errorDialogTag(),
                    content.button,
                    onClick,
                )
            }
        }.subscribe()
        // Without this dispose, the subscription would outlive the view and could try to show a
        // dialog over a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) errorSubscription.dispose()
        })
    }

    override fun onStart() {
        super.onStart()
        // The keypad is toggled on every start, including when the user returns to this screen.
        toggleKeypad()
    }

    override fun setViewBinding(): FragmentTelmeNoBinding =
        FragmentTelmeNoBinding.inflate(layoutInflater)

    private fun bindContent(content: TelmeNoTexts) =
        with(viewBinding) {
            txtHeader.text = content.txtHeader
            editTextPasscode.setFloatingLabelText(content.passcodeLabel)
            btnNext.setButtonText(content.lblNext)
            btnClose.setButtonText(content.lblClose)
            txtUseSms.setTextLinkText(content.txtUseSms, true)
            txtUseMobileToken.setTextLinkText(content.txtUseMobileToken, true)
            txtDescription.text = buildDescription(content)
            // ClickableSpan taps in a TextView only take effect with a LinkMovementMethod set.
            txtDescription.movementMethod = LinkMovementMethod.getInstance()

            with(CgwStrings) {
                txtUseSms.setTextLinkAccessibility(
                    false,
                    txtUseSms,
                    null,
                    null,
                    content.txtUseSms,
                    TextLinkState.DefaultView,
                    linkRole(),
                )
                txtUseMobileToken.setTextLinkAccessibility(
                    false,
                    txtUseMobileToken,
                    null,
                    null,
                    content.txtUseMobileToken,
                    TextLinkState.DefaultView,
                    linkRole(),
                )
                btnClose.setLabelRoleText(buttonRole())
                btnNext.setLabelRoleText(buttonRole())
                btnNext.setLockedAnnouncement(lockedAnnouncement())
                // When an accessibility service is running, the field stays ENABLED so focus is
                // not forced onto it; otherwise it starts FOCUSED.
                editTextPasscode.setState(
                    if (isAccessibilityServiceEnabled()) {
                        CUTextField.ComponentState.ENABLED
                    } else {
                        CUTextField.ComponentState.FOCUSED
                    },
                    textFieldRole(),
                    textFieldStateDescription(),
                )
            }
        }

    private fun applyPasscodeLength(maxLength: Int) {
        // Replaces every filter already on the field with one length filter; for example, with a
        // maxLength of 6, a seventh digit is rejected as it is typed.
        viewBinding.editTextPasscode.getEditText().filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun applyNextEnabled(enabled: Boolean) {
        // Locked is the inverse of enabled, so a false value locks the button.
        viewBinding.btnNext.setLocked(!enabled)
    }

    private fun applyLoading(loading: Boolean) {
        viewBinding.btnNext.setLoading(loading)
    }

    private fun updatePasscodeError(showError: Boolean) {
        val editTextPasscode = viewBinding.editTextPasscode
        if (showError) {
            // Uses an empty message when errorInlineContent has no value, so the field still shows
            // its error state.
            editTextPasscode.showError(uiData.errorInlineContent.value?.message ?: "")
        } else {
            editTextPasscode.hideError()
        }
    }

    // Turns the span text inside the description into a link that opens the carousel.
    private fun buildDescription(content: TelmeNoTexts): SpannableString {
        // The description text is fetched twice, and the span position is searched for in the
        // second copy.
        val spannable = SpannableString(content.getDescriptionWithSpan())
        // For the description "Learn more here" with the span "more", start is 6 and end is 10;
        // indexOf finds only the first occurrence of the span text.
        val start = content.getDescriptionWithSpan().indexOf(content.spanDescription)
        val end = start + content.spanDescription.length
        // When the span text is not found, the plain description is returned with no link or font.
        if (start < 0 || end > spannable.length) {
            return spannable
        }

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The keypad is hidden before the carousel opens, and the carousel goes into
                    // the child fragment manager tagged with its class name.
                    hideKeypad(requireView())
                    CGWCarouselFragment
                        .newInstance(uiData.getCarouselItems())
                        .show(childFragmentManager, CGWCarouselFragment::class.java.name)
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // The typeface span is applied only when the font loads, and a null font leaves the link
        // in the default font.
        ResourcesCompat.getFont(requireContext(), R.font.interstate)?.let { font ->
            spannable.setSpan(createTypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
