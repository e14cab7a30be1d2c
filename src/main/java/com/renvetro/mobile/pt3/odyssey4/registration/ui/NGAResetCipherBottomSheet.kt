/*
 * Shows a non-cancelable bottom sheet where the user types a new password twice and submits it as
 * a password reset. onViewCreated reads the maximum-length rule, binds the views and wires the
 * listeners. initData fills the texts once the view model reports its prelogin content loaded.
 * Both fields share one set of validity and match flags, which each field's text watcher and focus
 * listener read and update, and the continue button is enabled only when all three flags are true.
 * A click sends the first entry to the view model, whose success, error and trusted-device streams
 * either move the user on or put an error back on the first field.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.BottomSheetNgaResetCipherBinding
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import app.auth.api.MasAuthManager
import app.login3.LoginNavigationControllerImpl
import odyssey.citi.com.loading.CUCiruclarProgressButton
import app.session3.LoginSessionService
import util.asBoolean
import util.asIntOrDefault
import app.registration.viewmodel.PasswordValidationViewModel
import cardverification.SimpleTextWatcher
import javax.inject.Inject
import javax.inject.Named

/**
 * Both input fields share the text, error and flag fields below; every edit to either field
 * updates them, so the two watchers' results depend on which field was edited last.
 */
class NGAResetCipherBottomSheet : BaseAuthBindingBottomSheet<PasswordValidationViewModel, BottomSheetNgaResetCipherBinding>() {
    /**
     * Factory used by the viewModels delegate, so it must be injected before resetCipherViewModel
     * is first read.
     */
    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies pairedUserId, which is shown on screen, compared against each entry and passed on
     * after a successful reset.
     */
    @Inject
    lateinit var loginManager: LoginSessionService

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    /**
     * Decides which validation-rule text key initData uses.
     */
    @Inject
    lateinit var masManager: MasAuthManager

    /**
     * Provides the message for the weakSensitiveField2Control error code.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Shows the generic error alert built in showGenericErrorAlert.
     */
    @Inject
    lateinit var flashErrorHandler: PreLoginFlashErrorHandler

    /**
     * Created only when accessibility is enabled at view creation; while null,
     * announceEditTextErrorMessage posts nothing.
     */
    private var handler: Handler? = null

    /**
     * Created lazily on first access, and getViewModel returns this same instance to the base
     * class.
     */
    private val resetCipherViewModel: PasswordValidationViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var ivClose: ImageView
    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private var userIdLayout: LinearLayout? = null
    private lateinit var tvUserIdSubtitle: TextView
    private lateinit var tvUserId: TextView
    private lateinit var etPwd: OdysseyTextInputEditText
    private lateinit var etConfirmPwd: OdysseyTextInputEditText
    private lateinit var tvValidation: TextView
    private lateinit var btnContinue: CUCiruclarProgressButton
    /**
     * initData assigns these strings, so the code that reads them relies on preloginLoaded having
     * emitted first.
     */
    private lateinit var cipherMismatchError: String
    private lateinit var usernamePasswordSameError: String
    private lateinit var btnContinueText: String
    /**
     * Set only through newInstance and passed to validatePassword for every entry. It is kept in
     * the arguments, so a sheet that the system recreates still has its rules.
     */
    @Suppress("DEPRECATION")
    private val regexValidationResponse: NGARegexValidationResponse?
        get() = arguments?.getParcelable(ARG_REGEX_VALIDATION_RESPONSE)
    /**
     * The continue button is enabled only when all three flags are true; isCipherMatched is
     * recomputed only while the other field's entry is valid.
     */
    private var isNewCipherValid: Boolean = false
    private var isConfirmCipherValid: Boolean = false
    private var isCipherMatched: Boolean = false
    /**
     * Latest raw text of the first field; this is the value the continue click submits.
     */
    private var newCipherText = ""
    private var confirmCipherText = ""
    /**
     * Last error text for each field; an empty value means the field is empty or has passed every
     * rule.
     */
    private var newCipherError = ""
    private var confirmCipherError = ""
    /**
     * Default cap of 14 characters, replaced in onViewCreated before setUpEditText applies it as a
     * length filter.
     */
    private var passwordMaxLengthRules: Int = 14
    /**
     * Read from the TemporaryPassword_200 map and used only when mapping reset error codes.
     */
    private lateinit var incorrectPasswordError: String
    private lateinit var sensitiveValueMissMatchError: String

    override fun getViewModel(): PasswordValidationViewModel = resetCipherViewModel

    /**
     * Inflated with no parent and not attached, leaving the base sheet to place the root view.
     */
    override fun createBinding(): BottomSheetNgaResetCipherBinding {
        return DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_nga_reset_cipher, null, false)
    }

    // Set accessibility focus to the edit text and fire the error message when password is wrong
    private fun announceEditTextErrorMessage(
        errorMessage: String, // error message to fire
        odysseyTextInputEditText: OdysseyTextInputEditText // edit text on which error occurred
    ) {
        // Fire announcement and set accessibility focus
        if (mAccessibilityManager.isAccessibilityEnabled() && !errorMessage.isEmpty()) {

            // set accessibility focus
            handler?.postDelayed({
                odysseyTextInputEditText.performAccessibilityAction(
                    AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null
                )
            }, 100)

            // announce (fire) error message
            handler?.postDelayed({
                odysseyTextInputEditText.announceForAccessibility(
                    errorMessage
                )
            }, 500)
        }
    }

    /**
     * Reads every label from the UserReset_210 map through getValueOrDefault, then pushes the
     * labels into the bound views.
     */
    private fun initData() {

        val resetCipherMap = resetCipherViewModel.dataMap["UserReset_210"]
        val tvHeaderText = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_UserReset_210_Title")
        val tvDescText = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_UserReset_210_Desc1")
        val tvUserIdText = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_UserReset_210_UserID")
        val etPwdHint = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_UserReset_210_Password")
        val etConfirmPwdHint = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_UserReset_210_ConfPassword")
        cipherMismatchError = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Txt_PasswordMismatch")
        usernamePasswordSameError = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Err_UsernamePasswordSame")
        btnContinueText = resetCipherViewModel.getValueOrDefault(resetCipherMap, "Btn_UserReset_210_Continue")

        var supportedPasswordKey = "Txt_ValidationRuleList_FORGET_PASSWORD"

        // When MAS supports the OTHERS flow, the V2 rule list is shown instead of the default one.
        if (masManager.isSupported(MASFlowType.OTHERS)) {
            supportedPasswordKey = "Txt_ValidationRuleList_FORGET_PASSWORD_V2"
        }

        val tvValidationText = resetCipherViewModel.getValueOrDefault(resetCipherMap, supportedPasswordKey)

        // The error texts used when mapping reset error codes come from a separate
        // TemporaryPassword_200 map.
        val tempPasswordMap = resetCipherViewModel.dataMap["TemporaryPassword_200"]
        incorrectPasswordError = resetCipherViewModel.getValueOrDefault(tempPasswordMap, "Err_tempPwd_incorrectPwd")
        sensitiveValueMissMatchError = resetCipherViewModel.getValueOrDefault(tempPasswordMap, "Txt_tempPwd_sensitiveValueMismatch")
        tvHeader.text = tvHeaderText
        tvDesc.text = tvDescText
        tvUserIdSubtitle.text = tvUserIdText
        // isCipherValid compares each entry against this displayed user ID, so the text set here
        // is also what the same-as-username check reads.
        tvUserId.text = loginManager.pairedUserId
        etPwd.setFloatingLableHint(etPwdHint)
        etConfirmPwd.setFloatingLableHint(etConfirmPwdHint)
        btnContinue.setText(btnContinueText)
        tvValidation.text = tvValidationText
        // Moves focus and the keyboard to the first field after the delay in setFocusView.
        setFocusView(etPwd)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads passwordMaxLength from the SensitiveField2RegexRegFUIP module when that feature
        // rule is on, otherwise from SignOn, with 14 passed as the default; a rule value of 20
        // would let each field take 20 characters.
        passwordMaxLengthRules = asIntOrDefault(
            mRulesManager.getModuleRuleValue(if (isSensitivePwdRuleCheck()) "SensitiveField2RegexRegFUIP" else "SignOn", "passwordMaxLength"), 14
        )

        // The handler is needed only for the delayed accessibility posts, so it is skipped when
        // accessibility is off.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            handler = Handler(Looper.getMainLooper())
        }

        // set cancellable false, in order to disable both, outside touch and back press
        this.isCancelable = false


        // initViews must run before initListener, because the listeners and setUpEditText use the
        // lateinit views; the max length must already be read, because setUpEditText applies it.
        initViews()

        initListener()
    }

    private fun initViews() {
        ivClose = mBinding.ivClose
        tvHeader = mBinding.tvHeader
        tvDesc = mBinding.tvDesc
        userIdLayout = mBinding.userIdLayout
        tvUserIdSubtitle = mBinding.tvUserIdSubtitle
        tvUserId = mBinding.tvUserId
        etPwd = mBinding.etPwd
        etConfirmPwd = mBinding.etReenterPwd
        tvValidation = mBinding.tvValidation
        btnContinue = mBinding.btnContinue
    }

    private fun initListener() {
        //region viewmodel elements observers
        resetCipherViewModel.preloginLoaded.observe(viewLifecycleOwner) { dataFetched: Boolean? ->
            this.initData()
        }
        //endregion

        //region ui clicks
        ivClose.setOnClickListener { _: View? ->
            getBaseActivity()?.navigateTo("")
        }

        setUpEditText(etPwd)
        // When the field loses focus, a stored rule error is shown for a non-empty, invalid entry.
        // When it gains focus, a mismatch error moves onto this field and is cleared from the
        // other one.
        etPwd.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Clear a field that holds only a single space
                var editText = etPwd.textInputEditText.text.toString()
                // Only a lone space is cleared; two spaces stay. setText("") fires the text
                // watcher, which resets the field to an empty, invalid, error-free state.
                if (editText.length == 1 && editText[0] == ' '){
                    etPwd.textInputEditText.setText("")
                }

                if (!isNewCipherValid) {
                    if (TextUtils.isEmpty(newCipherText)) {
                        etPwd.hideErrorMsg()
                        etPwd.clearErrorBackground()
                    } else {
                        // A single space is passed rather than an empty message when no error text
                        // is stored.
                        val newCipherErrorDisplay = if (newCipherError.isEmpty()) " " else newCipherError
                        etPwd.setErrorMsg(newCipherErrorDisplay)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(newCipherErrorDisplay, etPwd)
                    }
                }
                etPwd.textInputEditText.setHint("")
            } else {
                etPwd.clearErrorBackground()
                etPwd.textInputEditText.setHint("")
                // Both entries pass the rules yet differ, so the mismatch message is shown on the
                // field the user has just returned to.
                if (isConfirmCipherValid && isNewCipherValid && !isCipherMatched) {
                    newCipherError = cipherMismatchError
                    etPwd.setErrorMsg(newCipherError)

                    // Fire announcement and set accessibility focus
                    announceEditTextErrorMessage(newCipherError, etPwd)

                    confirmCipherError = ""
                    etConfirmPwd.hideErrorMsg()
                    etConfirmPwd.clearErrorBackground()
                }
            }
        }

        // Each edit clears the shown error, revalidates the entry through isCipherValid, and then
        // compares it with the confirm entry only if that entry is itself valid.
        etPwd.textInputEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                etPwd.hideErrorMsg()
                etPwd.clearErrorBackground()
                newCipherText = s.toString()
                val (first, second) = isCipherValid(newCipherText)
                isNewCipherValid = first
                newCipherError = second
                if (isConfirmCipherValid) {
                    // Example: the first field holds "Abcd1234" and the valid confirm entry is
                    // "Abcd1235"; the texts differ, so isCipherMatched becomes false and the
                    // mismatch message replaces the empty rule error.
                    if (TextUtils.equals(
                            confirmCipherText,
                            newCipherText
                        )
                    ) {
                        isCipherMatched = true
                    } else {
                        isCipherMatched = false
                        // The mismatch text replaces the error only when this entry passes the
                        // rules, so a rule failure keeps its own message.
                        if (isNewCipherValid && !TextUtils.isEmpty(newCipherText)) {
                            newCipherError = cipherMismatchError
                        }
                        etPwd.setErrorMsg(newCipherError)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(newCipherError, etPwd)
                    }
                } else {
                    // While the confirm entry is not valid, no match check is made and only a rule
                    // failure is shown.
                    if (!isNewCipherValid) {
                        etPwd.setErrorMsg(newCipherError)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(newCipherError, etPwd)
                    }
                }
                // Recomputed after every edit, so any change that breaks validity or the match
                // disables the button again.
                btnContinue.setEnabled(isNewCipherValid && isConfirmCipherValid && isCipherMatched)
            }
        })

        setUpEditText(etConfirmPwd)
        // Mirrors the first field's focus handling. On gaining focus the mismatch message moves
        // here only when both entries are valid.
        etConfirmPwd.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Clear a field that holds only a single space
                var editText = etConfirmPwd.textInputEditText.text.toString()
                // Same lone-space clearing as the first field; the resulting empty text
                // revalidates through the confirm watcher.
                if (editText.length == 1 && editText[0] == ' '){
                    etConfirmPwd.textInputEditText.setText("")
                }

                if (!isConfirmCipherValid) {
                    if (TextUtils.isEmpty(confirmCipherText)) {
                        etConfirmPwd.hideErrorMsg()
                        etConfirmPwd.clearErrorBackground()
                    } else {
                        val confirmCipherErrorDisplay = if (confirmCipherError.isEmpty()) " " else confirmCipherError
                        etConfirmPwd.setErrorMsg(confirmCipherErrorDisplay)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(confirmCipherErrorDisplay, etConfirmPwd)
                    }
                }
                etConfirmPwd.textInputEditText.setHint("")
            } else {
                etConfirmPwd.clearErrorBackground()
                etConfirmPwd.textInputEditText.setHint("")
                if (isNewCipherValid && !isCipherMatched) {
                    if (isConfirmCipherValid) {
                        confirmCipherError = cipherMismatchError
                        etConfirmPwd.setErrorMsg(confirmCipherError)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(confirmCipherError, etConfirmPwd)

                        newCipherError = ""
                        etPwd.hideErrorMsg()
                        etPwd.clearErrorBackground()
                    }
                }
            }
        }

        // Mirrors the first field's watcher, with the match check gated on the first entry being
        // valid instead of this one.
        etConfirmPwd.textInputEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                etConfirmPwd.hideErrorMsg()
                etConfirmPwd.clearErrorBackground()
                confirmCipherText = s.toString()
                val (first, second) = isCipherValid(confirmCipherText)
                isConfirmCipherValid = first
                confirmCipherError = second
                if (isNewCipherValid) {
                    if (TextUtils.equals(
                            confirmCipherText,
                            newCipherText
                        )
                    ) {
                        isCipherMatched = true
                    } else {
                        isCipherMatched = false
                        // The mismatch message is used only when this entry passes the rules
                        // itself; otherwise its rule error stays.
                        if (isConfirmCipherValid && !TextUtils.isEmpty(confirmCipherText)) {
                            confirmCipherError = cipherMismatchError
                        }
                        etConfirmPwd.setErrorMsg(confirmCipherError)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(confirmCipherError, etConfirmPwd)
                    }
                } else {
                    if (!isConfirmCipherValid) {
                        etConfirmPwd.setErrorMsg(confirmCipherError)

                        // Fire announcement and set accessibility focus
                        announceEditTextErrorMessage(confirmCipherError, etConfirmPwd)
                    }
                }
                btnContinue.setEnabled(isNewCipherValid && isConfirmCipherValid && isCipherMatched)
            }
        })
  
        // Starts the loader, hides the keyboard from both fields and submits the first entry.
        // Because the button is enabled only on a match, the confirm entry equals this value.
        btnContinue.setOnClickListener { _: View? ->
            // Accessibility
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                // set custom loading string for accessibility
                val tvLoadButtonText: String = resetCipherViewModel.getValueOrDefault(
                    resetCipherViewModel.dataMap["Signon_210"],
                    "Txt_ButtonLoader"
                )!!
                // A custom loading announcement is set only when the text is non-empty and is not
                // the missingContent marker.
                if ((tvLoadButtonText.isNotEmpty() && tvLoadButtonText != Constants.UiStringConstants.missingContent)) {
                    btnContinue.setLoadingAnnouncement(tvLoadButtonText)
                }
            }
            btnContinue.startLoading()
            KeyboardListener.forceCloseKeyboard(etPwd)
            KeyboardListener.forceCloseKeyboard(etConfirmPwd)
            resetCipherViewModel.resetPassword(newCipherText)
        }

        //region Api observers
        resetCipherViewModel.flashResetResponse.observe(viewLifecycleOwner) { flashGeneralResponse: FlashGeneralResponse? ->
            val bundle = Bundle()
            bundle.putBoolean("PRE_LOGIN_NGA_RESET", true)
            bundle.putString("flashUserID", loginManager.pairedUserId)
            navigationController.openFlashRegisterSuccess(bundle)
            this.dismiss()
        }

        resetCipherViewModel.flashResetError.observe(viewLifecycleOwner) { errorCode: String ->
            if (!TextUtils.isEmpty(errorCode)) {
                // Codes are matched ignoring case. weakSensitiveField2Control takes its message
                // from errorHandler. passwordNotConformant uses sensitiveValueMissMatchError,
                // falling back to incorrectPasswordError when that text is empty. invalidRequest
                // uses incorrectPasswordError. Any other code shows the generic alert and stops
                // there.
                var errorMessage = if (errorCode.equals("passwordNotConformant", ignoreCase = true) ||
                    errorCode.equals("invalidRequest", ignoreCase = true) ||
                    errorCode.equals("weakSensitiveField2Control", ignoreCase = true)
                ) {
                    if (errorCode.equals("weakSensitiveField2Control", ignoreCase = true))
                        errorHandler.getErrorMessage(errorCode)!!
                    else if (errorCode.equals("passwordNotConformant", ignoreCase = true))
                        if (TextUtils.isEmpty(sensitiveValueMissMatchError)) incorrectPasswordError else sensitiveValueMissMatchError
                    else
                        incorrectPasswordError
                } else {
                    showGenericErrorAlert()
                    return@observe
                }

                // A blank message becomes a single space before it is shown on the first field.
                errorMessage = if (errorMessage.isNullOrEmpty()) " " else errorMessage
                etPwd.setErrorMsg(errorMessage)

                // Fire announcement and set accessibility focus
                announceEditTextErrorMessage(errorMessage, etPwd)
                // After an inline error, focus returns to the first field and the button is reset
                // and disabled; it becomes enabled again only when a later edit makes both entries
                // valid and equal.
                setFocusView(etPwd)
                btnContinue.stopLoading() // stopping the loader
                btnContinue.restoreButton()
                btnContinue.setEnabled(false)
                btnContinue.setText(btnContinueText)
            } else {
                // An empty error code also leads to the generic alert.
                showGenericErrorAlert()
            }
        }

        // A true event closes the sheet and hands navigation to the base activity; a false event
        // is ignored.
        resetCipherViewModel.getTrustedDeviceEvent().observe(viewLifecycleOwner) { masManageTrustedDevice: Boolean ->
            if (masManageTrustedDevice) {
                dismiss()
                getBaseActivity()?.navigateTo("")
            }
        }
        //endregion
    }

    /**
     * Nothing is shown when the view model has no generic error content; closing the alert hands
     * navigation to the base activity.
     */
    private fun showGenericErrorAlert() {
        if (resetCipherViewModel.getGenericErrorContent() != null) {
            flashErrorHandler.showFlashErrorAlert(
                context,
                resetCipherViewModel.getGenericErrorContent().genericErrorTitle,
                resetCipherViewModel.getGenericErrorContent().genericErrorMsg,
                resetCipherViewModel.getGenericErrorContent().genericErrorButtonText,
                true
            ) {
                getBaseActivity()?.navigateTo("")
            }
        }
    }

    /**
     * Limits each password field to one line and masks its text. The single-element filter array
     * replaces any filters the field already had, so the length cap from passwordMaxLengthRules is
     * the only filter applied.
     */
    private fun setUpEditText(editText: OdysseyTextInputEditText) {
        editText.textInputEditText.setMaxLines(1)
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(this.passwordMaxLengthRules)
        editText.textInputEditText.setFilters(filterArray)
        editText.textInputEditText.setTypeface(ResourcesCompat.getFont(getBaseActivity(), R.font.custom_font_medium))
        editText.setInputType(524417)
        editText.textInputEditText.transformationMethod = PasswordTransformationMethod()
    }

    // Focus the field and show the soft keyboard after a short delay
    private fun setFocusView(odysseyTextInputEditText: OdysseyTextInputEditText) {
        // Waits 1000 ms before focusing, and opens the keyboard only while the fragment is still
        // attached to an activity.
        odysseyTextInputEditText.postDelayed(Runnable {
            odysseyTextInputEditText.isFocusable = true
            odysseyTextInputEditText.textInputEditText.requestFocus()
            val activity: Context? = activity
            if (activity != null) {
                val systemService: Any = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.showSoftInput(odysseyTextInputEditText.textInputEditText, 1)
            }
        }, 1000L)
    }

    /**
     * Returns a validity flag with its error text. An empty entry gives false with no message, so
     * empty fields show no error. Otherwise the view model's rule check runs first, and an empty
     * result means every rule passed. Then the entry is compared with the displayed user ID,
     * ignoring case when the prelogin checkEqualIgnoreCaseEligible rule is true: with user ID
     * "Abc123", the entry "abc123" is rejected under that rule and accepted without it, if the
     * other rules pass.
     */
    fun isCipherValid(cipher: String): Pair<Boolean, String> {
        if (TextUtils.isEmpty(cipher)) {
            return Pair(
                    false,
                    ""
            )
        }

        val errorConstant = resetCipherViewModel.validatePassword(cipher, regexValidationResponse)
        // Compare and validate Username
        if (TextUtils.isEmpty(errorConstant)) {
            val equalIgnorLowerorUpperAllowed =
                    asBoolean(mRulesManager.getRuleValue("prelogin", "checkEqualIgnoreCaseEligible"))
            if (tvUserId.text.toString().equals(cipher, ignoreCase = equalIgnorLowerorUpperAllowed)) {
                return Pair(
                        false,
                        usernamePasswordSameError
                )
            }
            return Pair(
                    true,
                    ""
            )
        }
        return Pair(
                false,
                errorConstant
        )
    }

    companion object {
        /**
         * Arguments key under which newInstance stores the validation rules and
         * regexValidationResponse reads them back.
         */
        private const val ARG_REGEX_VALIDATION_RESPONSE = "regexValidationResponse"

        @JvmStatic
        fun newInstance(response: NGARegexValidationResponse): NGAResetCipherBottomSheet {
            val fragment = NGAResetCipherBottomSheet()
            fragment.arguments = Bundle().apply { putParcelable(ARG_REGEX_VALIDATION_RESPONSE, response) }
            return fragment
        }
    }

    /**
     * Decides which rules module supplies the password maximum length in onViewCreated.
     */
    private fun isSensitivePwdRuleCheck(): Boolean {
        return RuleUtils.isFeatureRuleEnable(
            "SensitiveField2RegexRegFUIP",
            mRulesManager
        )
    }
}
