/*
 * Collects a user id and password in a bottom sheet and hands them to the view model it shares
 * with its host. It then shows a loader until displayError reports a failure. onCreate reads the
 * labels and any pending error from the arguments. onCreateView inflates the binding and runs
 * initializeView, initData and handleErrorMessage in that order, because the later two use the
 * secureTxt and loader fields that initializeView assigns. An error that arrives before the view
 * exists is parked in inlineErrorMsg and shown once the view is built.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.analytics4.PreLoginQuaviTroHelper
import app.auth.fingerprint.FingerprintAuthenticator
import app.profile.UserProfileManager
import app.session3.LoginSessionService
import auth.api.SessionState
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.OdysseyBottomSheetLoginNew24Binding
import com.renvetro.mobile.pt3.odyssey4.login.viewmodel.LoginHomeFragmentViewModel
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import ixtenex.IxteNexManager
import rules.RulesManager
import sqr.SqrManager
import javax.inject.Inject

/**
 * The password sheet of the next-gen login home. It shares the home's view model: the login
 * button hands the user id and password to it and starts the login there, while errors come back
 * through displayError. Subclasses (AuthLoginBottomSheet) route the actions to a parent listener.
 */
open class LoginBottomSheet : BaseBottomSheetDialogFragment<LoginHomeFragmentViewModel>() {

    @Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger

    @Inject
    lateinit var ixteNexManager: IxteNexManager

    @Inject
    lateinit var deviceCapabilityManager: FingerprintAuthenticator

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var keyValueStore: IKeyValueStore

    @Inject
    lateinit var loginEligibilityManager: SessionState

    @Inject
    lateinit var loginManager: LoginSessionService

    @Inject
    lateinit var preLoginQuaviTroHelper: PreLoginQuaviTroHelper

    @Inject
    lateinit var rulesManager: RulesManager

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var sqrManager: SqrManager

    @Inject
    lateinit var userProfileManager: UserProfileManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Declared as ViewDataBinding, but every method here casts it to
     * OdysseyBottomSheetLoginNew24Binding, so it must come from the
     * odyssey_bottom_sheet_login_new_24 layout or the casts throw.
     */
    protected lateinit var mBinding: ViewDataBinding
    protected lateinit var secureTxt: OdysseyTextInputEditText
    protected lateinit var newForgotLayout: LinearLayout
    protected lateinit var loader: CitiFullScreenLoader

    /**
     * Holds an error that could not be shown yet, either from the ERROR_MESSAGE argument or from a
     * displayError call made before the view existed.
     */
    protected var inlineErrorMsg: String? = null
    protected var lblSendSMS: String = ""
    private var lblLogin: String = ""
    private var lblTitle: String = ""
    private var lblForgot: String = ""
    private var lblUseFinger: String = ""

    /**
     * The typed user id, or the paired one when the field is empty.
     */
    protected val userId: String
        get() {
            val typed = (mBinding as OdysseyBottomSheetLoginNew24Binding).txtUserID.textInputEditText.text?.toString()?.trim()
            // Whitespace is trimmed, so "  abc " becomes "abc". An empty or blank field falls back
            // to the stored paired id, and to "" when none is stored.
            return if (!typed.isNullOrEmpty()) typed else keyValueStore.retrieveString("PairedUserId", "").blockingGet() ?: ""
        }

    /**
     * Scoped to the parent fragment, or to the activity when there is none, so the sheet gets the
     * same LoginHomeFragmentViewModel instance as its host and the login it starts outlives the
     * sheet.
     */
    override fun getViewModel(): LoginHomeFragmentViewModel =
        ViewModelProvider(parentFragment ?: requireActivity(), viewModelFactory).get(LoginHomeFragmentViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing key leaves its label as "", and inlineErrorMsg stays null when
        // ERROR_MESSAGE is absent.
        arguments?.let {
            inlineErrorMsg = it.getString(ERROR_MESSAGE)
            lblTitle = it.getString("login_title", "")
            lblLogin = it.getString("login", "")
            lblForgot = it.getString("Btn_New_Pwd_Reset", "")
            lblUseFinger = it.getString("usefingerPrint", "")
            lblSendSMS = it.getString("sendSms", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.odyssey_bottom_sheet_login_new_24, container, false)
        initializeView()
        initData()
        handleErrorMessage()
        return mBinding.root
    }

    protected open fun initializeView() {
        val binding = mBinding as OdysseyBottomSheetLoginNew24Binding
        secureTxt = binding.txtPassword
        newForgotLayout = binding.llNewForgot
        // Added as the last child of the root, so it draws over the form while a login runs.
        loader = CitiFullScreenLoader(requireContext())
        (mBinding.root as ViewGroup).addView(loader)
    }

    protected open fun initData() {
        val binding = mBinding as OdysseyBottomSheetLoginNew24Binding
        binding.titleTextView.text = lblTitle
        binding.odysseyLoginButton.setText(lblLogin)
        binding.tvNewForgot.text = lblForgot
        binding.odysseyLoginButton.isEnabled = false
        val paired = keyValueStore.retrieveString("PairedUserId", "").blockingGet() ?: ""
        // With a paired id, the input field is hidden and the id is shown as text instead. userId
        // then reads the paired value whenever the hidden field is empty.
        if (paired.isNotEmpty()) {
            binding.userIDTv.text = paired
            binding.txtUserID.visibility = View.GONE
        }
        secureTxt.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the password field is watched, so the button is re-evaluated on password
                // edits alone. For example, password "x" with no typed and no paired id keeps the
                // button disabled. Any edit also hides the error row.
                binding.odysseyLoginButton.isEnabled = !s.isNullOrEmpty() && userId.isNotEmpty()
                binding.llErrorMsg.visibility = View.GONE
            }
        })
        binding.odysseyLoginButton.setOnClickListener { onLoginClick() }
        binding.llNewForgot.setOnClickListener { onClickPasswordReset() }
        binding.imageView.setOnClickListener { onDialogDismiss(it) }
        // The fingerprint button is labelled and wired only when the view model reports touch ID
        // enabled; otherwise it keeps the layout's visibility.
        if (viewModel.isTouchIdEnabled()) {
            binding.odysseyUseFingerButton.visibility = View.VISIBLE
            binding.odysseyUseFingerButton.setText(lblUseFinger)
            binding.odysseyUseFingerButton.setOnClickListener { onSwitchToFp(it) }
        }
    }

    /**
     * Shows a pending message once, then clears it.
     */
    protected open fun handleErrorMessage() {
        // An empty string is treated as no message. Clearing the field stops a recreated view from
        // showing the same error again.
        inlineErrorMsg?.takeIf { it.isNotEmpty() }?.let {
            displayError(it)
            inlineErrorMsg = null
        }
    }

    /**
     * Shows the error under the password field and lets the user try again.
     */
    fun displayError(errorMessage: String?) {
        // Before onCreateView, the binding, loader and secureTxt are not set, so the message is
        // parked for handleErrorMessage to show after inflation.
        if (!::mBinding.isInitialized) {
            inlineErrorMsg = errorMessage
            return
        }
        // Undoes what onLoginClick set: the loader goes away and the sheet can be dismissed again.
        loader.hideLoading()
        isCancelable = true
        // Clearing the password fires the watcher, which disables the login button and hides the
        // error row. The error therefore has to be shown after this line, as the next call does.
        secureTxt.textInputEditText.setText("")
        displayErrorWithoutStateChange(errorMessage)
    }

    protected fun displayErrorWithoutStateChange(errorMessage: String?) {
        val binding = mBinding as OdysseyBottomSheetLoginNew24Binding
        binding.txtErrorMsg.text = errorMessage
        // A null or empty message hides the row, so passing null clears a shown error without
        // touching the loader, cancelability or password.
        binding.llErrorMsg.visibility = if (errorMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    protected open fun onDialogDismiss(v: View) {
        hideKeypad(v)
        dismissAllowingStateLoss()
    }

    /**
     * Leaves the password sheet for the biometric login of the home.
     */
    protected open fun onSwitchToFp(v: View) {
        hideKeypad(v)
        // The sheet is dismissed before the sensor login starts. The view model belongs to the
        // host, so the call still runs after the sheet is gone.
        dismissAllowingStateLoss()
        viewModel.loginWithSensor()
    }

    protected open fun onClickPasswordReset() {
        forgotPwdClicked()
    }

    /**
     * Closes the sheet and opens the password reset of the next-gen flow.
     */
    fun forgotPwdClicked() {
        dismissAllowingStateLoss()
        // Adds the reset screen over android.R.id.content through the parent fragment manager and
        // puts it on the back stack, so Back returns to the screen below. commitAllowingStateLoss
        // lets this run even after state has been saved.
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment.createWithFlow("forgotpwd"))
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    protected open fun onLoginClick() {
        hideKeypad(secureTxt)
        loader.showTransparentLoading()
        // Username and password are written into the view model before onLoginClicked reads them.
        // The sheet is then made non-cancellable until displayError restores it.
        viewModel.username.set(userId)
        viewModel.getPassword().set(secureTxt.textInputEditText.text.toString())
        isCancelable = false
        viewModel.onLoginClicked()
        quaviTroManager.trackAction("Log in", preLoginQuaviTroHelper.getLoginData("attempt"))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    companion object {
        const val ERROR_MESSAGE = "errorMessage"

        /**
         * Puts only the error message into the arguments; the sheet shows it as soon as its view
         * is built.
         */
        fun newInstance(errorMessage: String): LoginBottomSheet = LoginBottomSheet().apply {
            arguments = Bundle().apply { putString(ERROR_MESSAGE, errorMessage) }
        }
    }
}
