/*
 * A fragment screen where the user types a new password twice and submits it to reset their login
 * password. Each keystroke runs validatePassword, which checks the view model's regex rules, the
 * displayed user id and whether the two fields match. The results go into three shared flags, and
 * Continue is enabled only when all three are true. A rules tooltip anchored on the new password
 * field follows the view model's rule state, and the submit result comes back through LiveData
 * observers that either navigate to a success screen or put an error on the new password field.
 * onViewCreated must call initViews before initListener, and the content strings that the
 * listeners use are filled only when preloginLoaded emits and initData runs.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui

import app.auth.api.MasAuthManager
import app.registration.viewmodel.RegistrationTooltipViewModel
import cardverification.SimpleTextWatcher
import app.login3.LoginNavigationControllerImpl
import app.session3.LoginSessionService
import util.asBoolean
import auth.api.AuthService

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.framework.ui.views.tooltips.CitiTooltipHelper
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules
import com.renvetro.mobile.pt3.BR
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentNgaResetCipherBinding
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.services.identity.model.NgaContentRuleMappingInfo
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener

import javax.inject.Inject
import javax.inject.Named

import odyssey.citi.com.loading.CUCiruclarProgressButton

class NGAResetCipherFragment : BaseBindingFragment<RegistrationTooltipViewModel, FragmentNgaResetCipherBinding>() {

    /**
     * These three flags are written by the two text watchers, and the new password watcher also
     * flips confirmPasswordValid. updateContinueButton enables Continue only when all three are
     * true.
     */
    private var newPasswordValid = false
    private var confirmPasswordValid = false
    private var passwordsMatch = false
    /**
     * Assigned in initData from the UserReset_210 content. validatePassword returns it when the
     * password equals the shown user id.
     */
    private lateinit var usernamePasswordSameError: String
    private var newPassword: String = ""
    private var confirmPassword: String = ""
    private var newPasswordError: String = ""
    private var confirmPasswordError: String = ""
    /**
     * Stays empty until initData loads Txt_PasswordMismatch. The new password focus handler
     * compares newPasswordError against it to decide whether to clear the error.
     */
    private var mismatchError: String = ""
    /**
     * Set only through newInstance, and may be null. It is passed to the view model both for rule
     * checks and for building the tooltip rules.
     */
    private var regexValidationResponse: NGARegexValidationResponse? = null

    private var handler:Handler? = null
    /**
     * Runnables posted on handler are kept in this list so that onDestroyView can remove any that
     * are still pending.
     */
    private val runnables = mutableListOf<Runnable>()
    private  lateinit var incorrectPasswordError:String
    private  lateinit var sensitiveValueMissMatchError:String
    /**
     * Non-null while a tooltip exists, including one that has been dismissed. It goes back to null
     * only in dismissTooltip, and only then can a new tooltip be created.
     */
    private var tooltipHelper: CitiTooltipHelper? = null
    /**
     * Tooltip rule models built from tooltipContent. updateSensitiveFieldTooltip does nothing
     * while this is null or empty.
     */
    private var identityModels: List<NgaContentRuleMappingInfo>? = null
    /**
     * Per-rule results for the latest input. submitPasswords clears them.
     */
    private var sensitiveFieldRules: List<SensitiveFieldRules>?=null

    /**
     * The Named("Home") factory is the one the viewModels delegate at the bottom of the class uses
     * to create viewModelInstance.
     */
    @field:[Inject Named("Home")]
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loginManager: LoginSessionService

    @Inject
    lateinit var analyticsHelper:MasAuthManager

    @Inject
    lateinit var passwordPolicyHelper: AuthService

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var flashErrorHandler: PreLoginFlashErrorHandler

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    private lateinit var mBinding: FragmentNgaResetCipherBinding

    /**
     * Always false, so the guard in the post block of initListener depends only on isAdded.
     */
    private fun isInputLocked(): Boolean = false

    private lateinit var tvHeader: TextView
    private lateinit var tvDesc: TextView
    private lateinit var userIdLayout: LinearLayout
    private lateinit var tvUserIdSubtitle: TextView
    private var rootLayout: ConstraintLayout? = null
    private  lateinit var tvUserId : TextView
    private lateinit var btnContinueText:String
    private lateinit var etNewPwd: CitiBorderLabelEditText
    private lateinit var etConfirmPwd: CitiBorderLabelEditText
    private lateinit var tvValidation: TextView
    private lateinit var btnContinue: CUCiruclarProgressButton
    private lateinit var ivClose: CitiHeaderView

    /**
     * Posted on the view's own queue, not on handler, so onDestroyView does not remove it. The
     * one-second delay gives the screen time to settle before the keyboard opens.
     */
    private fun requestFocusDelayed(customView: CitiBorderLabelEditText) {
        customView.postDelayed({ showKeyboard(customView) }, 1000)
    }

    /**
     * The field is made focusable in touch mode before requestFocus, so the focus request can
     * succeed on a touch device. SHOW_IMPLICIT then asks the input method to show the keyboard for
     * that field.
     */
    private fun showKeyboard(customView: CitiBorderLabelEditText) {
        val editText = customView.editText

        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The binding is created here with no parent. mBinding must exist before onViewCreated, which
     * reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = createBinding()
        mBinding.viewmodel = getViewModel()

        return mBinding.root
    }

    /**
     * Pending focus runnables are removed before the view goes away, so none of them runs against
     * views of a destroyed view hierarchy. The handler is then dropped, and onViewCreated creates
     * a fresh one.
     */
    override fun onDestroyView() {
        runnables.forEach {
            handler?.removeCallbacks(it)
        }
        runnables.clear()
        handler = null
        super.onDestroyView()
    }

    /**
     * Order matters here: binding variables first, then the delayed focus, then initViews, which
     * fills the lateinit view fields, and only after that initListener, which reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.setVariable(BR.viewmodel, mViewModel)
        mBinding.executePendingBindings()
        handler = Handler(Looper.getMainLooper())
        // Checks isAdded so the callback does nothing once the fragment is detached. It only
        // requests focus if the field does not already have it, since the post in initListener and
        // initData may have focused it already.
        val runnable = Runnable {
            if (isAdded) {
                etNewPwd.editText?.takeIf { !it.hasFocus() }?.requestFocus()
            }
        }
        handler?.postDelayed(runnable, 1000)
        runnables.add(runnable)
        initViews()
        initListener()
    }

    private fun updateContinueButton() {
        btnContinue.isEnabled = newPasswordValid && confirmPasswordValid && passwordsMatch
    }

    private fun initListener() {

        // initData runs on every emission, so content strings and labels are reapplied each time
        // the prelogin content loads.
        viewModelInstance.preloginLoaded.observe(viewLifecycleOwner) {
            initData()
        }

        // Stays disabled until a text watcher pass finds both fields valid and matching.
        btnContinue.isEnabled = false

        etNewPwd.setFloatingLabelEditText(false)
        etConfirmPwd.setFloatingLabelEditText(false)

        configurePasswordField(etNewPwd)

        etNewPwd.editText.nextFocusDownId = etConfirmPwd.id

        // When the field loses focus, a lone space is cleared. That setText runs the text watcher
        // again, which recomputes the flags.
        etNewPwd.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val text = etNewPwd.editText.text.toString()
                if (text.length == 1 && text[0] == ' ') {
                    etNewPwd.editText.setText("")
                }
                // The red border is shown for any invalid value. Message text is shown only when
                // there is one, because regex failures on this field produce an empty message.
                if (!newPasswordValid) {
                    etNewPwd.setBackgroundBorderColor(ContextCompat.getDrawable(requireContext(), R.drawable.cit_bg_edit_text_error_border))
                    if (newPasswordError.isNotEmpty()) {
                        etNewPwd.showError(newPasswordError)
                        announceError(newPasswordError, etNewPwd)
                    }
                }
                dismissTooltip()
            } else {
                etNewPwd.clearErrorBackground()
                // Clears only the mismatch error that the text watcher stores on newPasswordError,
                // not a validation error. Focusing the field is what resolves the mismatch.
                if (newPasswordError == mismatchError) {
                    newPasswordError = ""
                    etNewPwd.hideError()
                }
                if (!etNewPwd.editText.text.isNullOrEmpty()) {
                    updateSensitiveFieldTooltip(etNewPwd.editText.text.toString())
                }
            }
        }

        // Runs after every edit, starting from a clean error state. The input is sent to the view
        // model, the field is validated with showRegexError left false, so regex failures stay
        // silent while typing, and the match with the confirm field is recomputed.
        etNewPwd.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                newPassword = s.toString()
                etNewPwd.hideError()
                etNewPwd.clearErrorBackground()
                viewModelInstance.onUserInput(newPassword)

                // If the new field is blank, validatePassword also empties the confirm field. That
                // in turn runs the confirm watcher, so both fields end up cleared and invalid.
                val result = validatePassword(newPassword)
                newPasswordValid = result.first
                newPasswordError = result.second
                passwordsMatch = newPassword == confirmPassword

                when {
                    // The branches are checked in order, so an own-field error with text wins over
                    // the mismatch branch. For example: new "abc1" and confirm "abc1" are both
                    // valid; typing new "abc12" makes the fields differ, so the mismatch branch
                    // runs and Continue turns off.
                    !newPasswordValid && newPasswordError.isNotEmpty() ->
                        etNewPwd.showError(newPasswordError)
                    // The mismatch is raised here only after the confirm field was valid. Clearing
                    // confirmPasswordValid keeps Continue disabled until the confirm field is
                    // edited again or the two fields match again.
                    !passwordsMatch
                            && newPassword.isNotEmpty()
                            && confirmPasswordValid -> {
                        // The mismatch is kept as the new password error so that focusing the new password field clears it
                        confirmPasswordValid = false
                        newPasswordError = mismatchError
                        etConfirmPwd.showError(newPasswordError)
                    }
                    // Reverting new to "abc1" brings the fields back into match. This branch then
                    // marks the confirm field valid again without the confirm field being edited.
                    newPasswordValid && passwordsMatch -> {
                        confirmPasswordValid = true
                        confirmPasswordError = ""
                        etConfirmPwd.hideError()
                    }
                }

                updateContinueButton()
            }
        })

        // Runs after the view is laid out, so focus lands on the new password field as early as
        // possible.
        etNewPwd.post {
            if (isAdded && !isInputLocked()) {
                etNewPwd.editText?.takeIf { !it.hasFocus() }?.requestFocus()
            }
        }

        configurePasswordField(etConfirmPwd)

        // Unlike the new password field, no error border is set here. A message is shown only when
        // there is both error text and confirm text.
        etConfirmPwd.editText.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (!hasFocus) {
                val text = etConfirmPwd.editText.text.toString()
                if (text.length == 1 && text[0] == ' ') {
                    etConfirmPwd.editText.setText("")
                }
                if (!confirmPasswordValid || !passwordsMatch) {
                    // An own validation error takes precedence. The mismatch text is used only
                    // when the field is valid but differs from the new password.
                    val error = if (!confirmPasswordValid)
                        confirmPasswordError
                    else
                        mismatchError
                    if (error.isNotEmpty() && confirmPassword.isNotEmpty()) {
                        etConfirmPwd.showError(error)
                        announceError(error, etConfirmPwd)
                    }
                }
            } else {
                etConfirmPwd.clearErrorBackground()
            }
        }

        // The confirm field is validated with showRegexError true, so rule failures are shown as
        // the user types. A match check is applied on top of the rule result.
        etConfirmPwd.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                confirmPassword = s.toString()
                etConfirmPwd.hideError()
                etConfirmPwd.clearErrorBackground()

                val result = validatePassword(confirmPassword, true)
                confirmPasswordValid = result.first
                confirmPasswordError = result.second
                passwordsMatch = confirmPassword == newPassword

                when {
                    // confirmPasswordValid stays true when the value differs. Continue is still
                    // blocked, because passwordsMatch is false.
                    !passwordsMatch
                            && confirmPassword.isNotEmpty()
                            && confirmPasswordValid -> {
                        confirmPasswordError = mismatchError
                        etConfirmPwd.showError(confirmPasswordError)
                    }
                    !confirmPasswordValid && confirmPasswordError.isNotEmpty() ->
                        etConfirmPwd.showError(confirmPasswordError)
                }

                updateContinueButton()
            }
        })

        btnContinue.setOnClickListener { view ->

            // Set accessibility message for loader
            val isAccessibilityEnabled = mAccessibilityManager.isAccessibilityEnabled()
            // When accessibility is on, the loader announcement is set only if the Signon_210
            // content has a real Txt_ButtonLoader value, meaning it is not empty and not the
            // missing-content marker.
            if (isAccessibilityEnabled) {
                val signon210HashMap: ObservableMap<String?, String?>? = viewModelInstance.mPreloginContent[("Signon_210")]
                val loadingMessage: String? = viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_ButtonLoader")!!
                    .takeIf { it.isNotEmpty() && it != Constants.UiStringConstants.missingContent }
                if (null != loadingMessage) {
                    btnContinue.setLoadingAnnouncement(loadingMessage)
                }
            }

            // The keyboard is closed on both fields before submitting. Only the new password text
            // is sent; the confirm field was already checked to match it.
            btnContinue.startLoading()
            listOf(etNewPwd, etConfirmPwd)
                .forEach { KeyboardListener.forceCloseKeyboard(it) }

            val newPassword = if (etNewPwd.editText != null) etNewPwd.editText.text.toString() else Constants.UiStringConstants.empty
            viewModelInstance.resetPassword(newPassword)
        }

        ivClose.setRightIconOnClickListener { view ->
            KeyboardListener.forceCloseKeyboard(view)
            getBaseActivity()?.navigateTo("")
        }

        // The response value is not read. Any success emission opens the success screen, passing a
        // pre-login reset flag and the paired user id.
        viewModelInstance.flashResetResponse.observe(viewLifecycleOwner) { flashResetResponse ->

            val bundle = Bundle().apply {
                putBoolean("PRE_LOGIN_NGA_RESET", true)
                putString("flashUserID",  loginManager.pairedUserId)
            }
            navigationController.openFlashRegisterSuccess(bundle)
        }

        // An empty or null code, or any code other than the three handled below, shows the generic
        // alert. Each handled code puts the error on the new password field, announces it,
        // refocuses the field with the keyboard after one second, and resets the button to its
        // labelled, disabled state. The next edit in either field re-enables the button through
        // updateContinueButton.
        viewModelInstance.flashResetError.observe(viewLifecycleOwner) { errorCode ->

            if (errorCode.isNullOrEmpty()) {
                showGenericErrorAlert()
            } else
                when {
                    errorCode.equals("passwordNotConformant", ignoreCase = true) -> {
                        // The sensitive-value mismatch text is preferred. incorrectPasswordError
                        // is used only when that text is empty.
                        val rawMismatchError = sensitiveValueMissMatchError
                            .takeIf { it.isNotEmpty() } ?: incorrectPasswordError
                        val errorMessage : String? = rawMismatchError
                        errorMessage?.let {
                            etNewPwd.showError(it)
                            announceError(it, etNewPwd)
                            requestFocusDelayed(etNewPwd)
                            btnContinue.stopLoading()
                            btnContinue.resetState()
                            btnContinue.isEnabled = false
                            btnContinue.setText(btnContinueText)
                        }
                    }
                    errorCode.equals("weakSensitiveField2Control", ignoreCase = true) -> {
                        // Falls back to a single space when no message is found. announceError
                        // skips blank text, so nothing is spoken in that case.
                        val errorMsg: String = errorHandler.getErrorMessage(errorCode) ?: " "
                        etNewPwd.showError(errorMsg)
                        announceError(errorMsg, etNewPwd)
                        requestFocusDelayed(etNewPwd)
                        btnContinue.stopLoading()
                        btnContinue.resetState()
                        btnContinue.isEnabled = false
                        btnContinue.setText(btnContinueText)
                    }
                    errorCode.equals("invalidRequest", ignoreCase = true) -> {
                        val errorMsg: String = incorrectPasswordError ?: " "
                        etNewPwd.showError(errorMsg)
                        announceError(errorMsg, etNewPwd)
                        requestFocusDelayed(etNewPwd)
                        btnContinue.stopLoading()
                        btnContinue.resetState()
                        btnContinue.isEnabled = false
                        btnContinue.setText(btnContinueText)
                    }
                    else -> showGenericErrorAlert()
                }
        }

        // Navigates away only when the emitted value is true.
        viewModelInstance.flashMfaClosed.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                getBaseActivity()?.navigateTo("")
            }
        }

        observeViewModel()

    }

    private fun observeViewModel() {

        // Rebuilds the tooltip rule models whenever tooltip content arrives, using the regex
        // response passed to newInstance.
        viewModelInstance.tooltipContent.observe(viewLifecycleOwner) { content ->
            identityModels = viewModelInstance.buildToolTipRules(content!!, regexValidationResponse)
        }

        viewModelInstance.passwordInput.observe(viewLifecycleOwner) { password ->
            password?.let {
                updateSensitiveFieldTooltip(it)
            }
        }

        // Any clear signal resets the rule state and removes the tooltip.
        viewModelInstance.clearSignal.observe(viewLifecycleOwner) {
            submitPasswords()
        }
    }

    /**
     * Works through four cases. If a tooltip is on screen, it is dismissed once every rule passes,
     * and otherwise its rules are refreshed. A helper that exists but was dismissed blocks any new
     * tooltip until dismissTooltip nulls it. Non-empty input that passes every rule needs no
     * tooltip. In every other case, including empty input, a new tooltip is created on the inner
     * edit text.
     */
    private fun updateSensitiveFieldTooltip(input: String) {
        val models = identityModels
        if (GMPAppUtils.isEmptyList(models)) return

        sensitiveFieldRules = viewModelInstance.buildSensitiveFieldRules(input, models!!)

        val allRulePass: Boolean? = viewModelInstance.allRulesPassed(models)

        when {
            tooltipHelper?.isDismissed() == false -> {
                if (allRulePass == true) {
                    dismissTooltip()
                } else {
                    tooltipHelper?.updateRulesList(sensitiveFieldRules as MutableList<SensitiveFieldRules>)
                }
                return
            }

            tooltipHelper != null -> return
            allRulePass == true && input.isNotEmpty() -> return

            else -> {
                val anchor = etNewPwd.editText ?: return
                tooltipHelper = createTooltip(anchor, sensitiveFieldRules as MutableList<SensitiveFieldRules>)
                tooltipHelper?.show()
            }
        }
    }

    /**
     * The tooltip is dismissed only if it is still showing, but the reference is always cleared.
     * That lets the next focus or input create a fresh tooltip.
     */
    private fun dismissTooltip() {
        tooltipHelper?.let { helper ->
            if (!helper.isDismissed()) {
                helper.dismiss()
            }
        }
        tooltipHelper = null
    }

    /**
     * Returns null when the fragment has no activity. The tooltip is drawn inside rootLayout and
     * each rule is limited to three lines.
     */
    private fun createTooltip(anchorView: View, dataList: List<SensitiveFieldRules>): CitiTooltipHelper? {
        return activity?.let {
            CitiTooltipHelper.Builder(activity)
                .setAnchorView(anchorView)
                .setParentView(rootLayout)
                .setColor(R.color.cit_bg_neutral_color_20)
                .setArrowPosition(resources.getDimension(R.dimen.cit_arrow_position))
                .setToolTipRuleMaxLines(3)
                .setListData(dataList as MutableList<SensitiveFieldRules>)
                .build()
        }
    }

    /**
     * Does nothing when the view model has no generic error content. Pressing the alert's button
     * navigates with an empty route, the same call the close icon makes.
     */
    private fun showGenericErrorAlert() {
        if(viewModelInstance.genericErrorContent!=null){
            flashErrorHandler.showFlashErrorAlert(
                context,
                viewModelInstance.genericErrorContent.genericErrorTitle,
                viewModelInstance.genericErrorContent.genericErrorMsg,
                viewModelInstance.genericErrorContent.genericErrorButtonText,
                true,
                {
                    getBaseActivity()?.navigateTo("")
                }
            )
        }
    }


    /**
     * Returns whether the value is valid, together with the message to show. A blank value is
     * never valid and has no message. When the new field is the caller, a blank value also empties
     * the confirm field and marks it invalid.
     */
    private fun validatePassword(cipher: String, showRegexError: Boolean = false): Pair<Boolean, String> {
        if (cipher.isBlank()) {
            if (!showRegexError) {
                etConfirmPwd.editText.setText("")
                etConfirmPwd.hideError()
                confirmPasswordValid = false
            }
            return Pair(false, "")
        } else  {

            // The first failing rule message, if any, is returned only to the confirm field. The
            // new field gets an empty message and stays quiet.
            val errorMessage = viewModelInstance.findFailingRuleMessage(cipher, regexValidationResponse)
            if (errorMessage.isNotEmpty()) {
                return Pair(
                    false,
                    if (showRegexError) errorMessage else ""
                )
            } else{
                // The rule flag decides whether the comparison ignores case. For example, with
                // user id "user01" and password "USER01", a true flag gives invalid with
                // usernamePasswordSameError, and a false flag gives valid. tvUserId holds the
                // paired id only after initData has run.
                val isFeatureEnabled =
                    asBoolean(mRulesManager.getRuleValue("prelogin", "checkEqualIgnoreCaseEligible"))
                return if (cipher.equals(tvUserId.text.toString(), isFeatureEnabled)) {
                    Pair(false, usernamePasswordSameError)
                } else {
                    Pair(true, "")
                }
            }
        }
    }

    /**
     * Applied to both fields: one line, the app font, masked characters, and an input type that
     * asks keyboards not to offer suggestions.
     */
    private fun configurePasswordField(customView: CitiBorderLabelEditText) {
        val editText = customView.editText
        editText?.let {
            it.maxLines = 1
            it.typeface = ResourcesCompat.getFont(it.context, R.font.cit_sourcesanspro_regular)
            it.transformationMethod = PasswordTransformationMethod()
        }
        customView.setInputType(InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    /**
     * UserReset_210 supplies the labels and field errors, while TemporaryPassword_200 supplies the
     * two submit-error texts. The validation text key switches to the V2 variant when the MAS
     * manager supports the OTHERS flow.
     */
    private fun initData() {
        val signon210HashMap: ObservableMap<String?, String?>? = viewModelInstance.mPreloginContent[("UserReset_210")]
        val tempPwdHashMap: ObservableMap<String?, String?>? = viewModelInstance.mPreloginContent[("TemporaryPassword_200")]

        tvHeader.text = viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_UserReset_210_Title")
        tvDesc.text = viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_UserReset_210_Desc1")
        tvUserIdSubtitle.text = viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_UserReset_210_UserID")
        tvUserId.text = loginManager.pairedUserId
        etNewPwd.setFloatingLabelText(viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_UserReset_210_Password"))
        etConfirmPwd.setFloatingLabelText(viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_UserReset_210_ConfPassword"))

        val infoValidationText =  if (viewModelInstance.masManager.isSupported(MASFlowType.OTHERS))
            "Txt_ValidationRuleList_FORGET_PASSWORD_V2"
        else
            "Txt_ValidationRuleList_FORGET_PASSWORD"

        tvValidation.text = viewModelInstance.getValueOrDefault(signon210HashMap, infoValidationText)
        btnContinueText = viewModelInstance.getValueOrDefault(signon210HashMap, "Btn_UserReset_210_Continue")
        // btnContinueText is kept so the error observer can put this label back after stopping the
        // loader.
        btnContinue.setText(btnContinueText)
        mismatchError = viewModelInstance.getValueOrDefault(signon210HashMap, "Txt_PasswordMismatch")
        usernamePasswordSameError = viewModelInstance.getValueOrDefault(signon210HashMap, "Err_UsernamePasswordSame")
        incorrectPasswordError = viewModelInstance.getValueOrDefault(tempPwdHashMap, "Err_tempPwd_incorrectPwd")
        sensitiveValueMissMatchError=viewModelInstance.getValueOrDefault(tempPwdHashMap, "Txt_tempPwd_sensitiveValueMismatch")

        requestFocusDelayed(etNewPwd)
    }

    /**
     * Clears local rule results, tells the view model to reset its rules, and removes the tooltip.
     */
    private fun submitPasswords() {
        sensitiveFieldRules = null
        identityModels?.let { models ->
            viewModelInstance.resetRules(models)
        }
        dismissTooltip()
    }

    /**
     * Only acts when accessibility is on and the text is not blank. The 100 ms delay runs after
     * the error is shown; it then moves accessibility focus to the field before announcing the
     * text.
     */
    private fun announceError(error: String, view: CitiBorderLabelEditText) {
        if (mAccessibilityManager.isAccessibilityEnabled() && error.isNotBlank()) {
            view.postDelayed({
                view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                view.announceForAccessibility(error)
            }, 100)
        }
    }

    /**
     * Copies the binding's views into the lateinit fields that the listeners and initData use.
     */
    private fun initViews() {
        rootLayout = mBinding.root
        ivClose = mBinding.ivClose
        tvHeader = mBinding.tvHeader
        tvDesc = mBinding.tvDesc
        userIdLayout = mBinding.userIdLayout
        tvUserIdSubtitle = mBinding.tvUserIdSubtitle
        tvUserId = mBinding.tvUserId
        etNewPwd = mBinding.etNewPwd
        etConfirmPwd = mBinding.etConfirmPwd
        tvValidation = mBinding.tvValidation
        btnContinue = mBinding.btnContinue
    }

    /**
     * Inflated with no parent and not attached. onCreateView returns the root as the fragment's
     * view.
     */
    protected fun createBinding(): FragmentNgaResetCipherBinding {
        return DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_nga_reset_cipher,
            null,
            false
        )
    }

    /**
     * Stores the response directly in the instance's field, where validation and tooltip rule
     * building read it.
     */
    companion object {
        @JvmStatic
        fun newInstance(regexValidationResponse: NGARegexValidationResponse?): NGAResetCipherFragment {
            return NGAResetCipherFragment().also { fragment ->
                fragment.regexValidationResponse = regexValidationResponse
            }
        }
    }

    /**
     * Created lazily on first access through the fragment-scoped delegate with the injected
     * factory.
     */
    private val viewModelInstance: RegistrationTooltipViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): RegistrationTooltipViewModel {
        return viewModelInstance
    }
}
