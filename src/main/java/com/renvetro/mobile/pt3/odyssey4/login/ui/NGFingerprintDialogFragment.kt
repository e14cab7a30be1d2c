/*
 * Runs a fingerprint login dialog: each time it resumes it registers a FingerprintCallback and
 * starts listening, then shows prompts, help text and error messages in the dialog's icon and text
 * views. On a successful read it signs the fingerprint token against a challenge taken from the
 * saved init data and hands the signature to the parent's LoginHomeFragmentViewModel to log in. If
 * no challenge is there yet, it waits for or requests an init call, tracked by initCompleted,
 * initWaiting and reInitRequired, and resumes signing when the init response or fpResult arrives.
 * Cancel, pause, repeated failures and init errors all close the dialog and post a pending-login
 * event such as "SWITCH_TO_PW" or "CANCEL" to the parent.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.fingerprint.FingerprintAuthenticator
import app.auth.fingerprint.FingerprintCallback
import com.renvetro.mobile.framework.e2e.model.InitResponse
import com.renvetro.mobile.framework.ui.utils.StringUtils
import com.renvetro.mobile.pt3.LogUtil
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentFingerprintDialogBinding
import com.renvetro.mobile.pt3.odyssey4.login.viewmodel.LoginHomeFragmentViewModel
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingDialogFragment
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import app.api.ServiceApi
import javax.inject.Inject
import javax.inject.Named
import app.logging2.Logger2
import app.session3.LoginSessionService
import analytics.perf.TransmitErrorUtils
import org.json.JSONObject
import rules.RulesManager
import app.bridge.StorageSession
import app.analytics4.PreLoginQuaviTroHelper
import app.login.di2.FingerprintViewModel

@SuppressLint("ValidFragment")
class NGFingerprintDialogFragment : BaseBindingDialogFragment<FingerprintViewModel, FragmentFingerprintDialogBinding>() {

    companion object {
        /**
         * The bundle may hold the "onClickFingerPrintLink" boolean, which onCreate copies into
         * fromFingerprintLink.
         */
        fun newInstance(bundle: Bundle) = NGFingerprintDialogFragment().apply {
            this.arguments = bundle
        }
    }

    /**
     * Supplies the saved settings that hold "InitDataString" and the store that gets
     * "finger_max_attempt".
     */
    @Inject
    lateinit var sessionManager: StorageSession

    /**
     * Read for the "useSRNForBiometric" rule and for the instrumentation logging checks.
     */
    @Inject
    lateinit var  rulesManager: RulesManager

    /**
     * Source of the fingerprint token, which onCreate copies into token.
     */
    @Inject
    lateinit var loginManager: LoginSessionService

    private lateinit var mBinding: FragmentFingerprintDialogBinding
    /**
     * Counts onAuthenticationFailed calls; onResume and the non-cancel error branches reset it to
     * 0.
     */
    var failedAttempts: Int = 0
    lateinit var token: String //token is needed for the fingerprint login
    /**
     * Set by a stored or observed init response and by fpResult; with initWaiting it decides
     * whether a success waits for the pending init or requests a new one.
     */
    private var initCompleted: Boolean = false
    /**
     * True while a signature is still owed after an init call; startEnhanceCall clears it and
     * enhanceCall may set it again.
     */
    private var reInitRequired: Boolean = false
    /**
     * True only while initObserver is observing for an init response that had not arrived yet.
     */
    private var initWaiting: Boolean = false
    /**
     * When true, most cancel paths pass false to cancelAndDismiss, so the dialog closes without
     * switching to the password screen.
     */
    private var fromFingerprintLink: Boolean = false
    /**
     * Both labels are set in initData; showErrorMessage reads labelFPLoginUnsuccessful, so
     * initData has to run before the first error is shown.
     */
    private lateinit var labelFPLoginUnsuccessful: String
    private lateinit var labelFPLoginLocked: String

    private lateinit var dialogIcon: ImageView
    private lateinit var dialogMessage: TextView

    lateinit var cancelButton: Button

    /**
     * Used as the factory for both the fragment's own view model and the parent-scoped
     * LoginHomeFragmentViewModel.
     */
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var e2EManager: ServiceApi

    @Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    /**
     * Provides enroll, setCallback, stopListening, encrypt and getTimeStamp.
     */
    @Inject lateinit var deviceCapabilityManager: FingerprintAuthenticator

    /**
     * Scoped to this dialog fragment; getViewModel exposes it to the base class.
     */
    private val viewModelLazy = viewModels<FingerprintViewModel> {
        viewModelFactory
    }
    override fun getViewModel(): FingerprintViewModel {
        return viewModelLazy.value
    }

    /**
     * Shared with the parent fragment, which must be non-null and a ViewModelStoreOwner when first
     * read, or the cast fails.
     */
    val loginHomeViewModel: LoginHomeFragmentViewModel by viewModels(
        ownerProducer = { parentFragment as ViewModelStoreOwner },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Clearing the flag first means a later init response or fpResult does not start a second
     * signing; enhanceCall sets it again if it asks for another init.
     */
    private fun startEnhanceCall(fedChallengeCode: String) {
        reInitRequired = false
        enhanceCall(fedChallengeCode)
    }

    private fun requestInitCall() {
        viewModel.callInit2()
    }



    /**
     * Always records a "Prompt Cancel" error and stops listening; a true argument also asks the
     * parent to switch to password login.
     */
    private fun cancelAndDismiss(showDefaultLoginScreen: Boolean) {
        logBiometricError()
        deviceCapabilityManager.stopListening()
        if (showDefaultLoginScreen) {
            loginHomeViewModel.getPendingLoginEvent().postValue("SWITCH_TO_PW")
        }

        // Dismissing with state loss avoids a failure when this runs after the host has saved its
        // state, and the guard skips a detached fragment.
        if (activity != null && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * An empty or null message falls back to labelFPLoginUnsuccessful; the text is also announced
     * when accessibility is on.
     */
    private fun showErrorMessage(errorMsg: CharSequence?) {
        val message = if (TextUtils.isEmpty(errorMsg)) {
            labelFPLoginUnsuccessful
        } else {
            errorMsg
        }
        dialogIcon.setImageResource(R.drawable.ic_login_touch_error)
        dialogMessage.text = message
        if (mAccessibilityManager.isEnabled()) dialogMessage.announceForAccessibility(message)
        dialogMessage.setTextColor(dialogMessage.resources.getColor(R.color.fingerprint_error_message_color))
    }


    private fun enhanceCall(fedChallengeCode: String) {

        try {
            Logger2.debug("++++++++++++++++++++++++ enhanceCall")
            val isReInitRequired: Boolean

            // When isSessionValid is true, no signature is made: the flag stays set and the dialog
            // stays open so the init observer or fpResult can resume signing.
            isReInitRequired = e2EManager.isSessionValid

            if (isReInitRequired) {
                Logger2.debug("enhanceCall -- doesRequireReInit() = true")

                reInitRequired = true
                requestInitCall()

            } else {
                Logger2.debug("enhanceCall -- doesRequireReInit() = false - so getting signature")

                // Signs the stored token against the challenge.
                val signature = deviceCapabilityManager.encrypt(token, fedChallengeCode)

                if (!TextUtils.isEmpty(signature)) {
                    Logger2.debug("enhanceCall -- fingetPrintLogin")

                    val timeStamp = deviceCapabilityManager.getTimeStamp()
                    // The login waits until the parent has loaded device details; the timestamp is
                    // taken now, at signing time.
                    loginHomeViewModel.runWhenDeviceDetailsLoaded {
                        loginHomeViewModel.fingerprintLogin(true, signature!!, timeStamp, token)
                    }
                } else {
                    Logger2.debug("enhanceCall -- deleteAndroidFPToken - when signature is empty")
                    recordFlowLog("A_FingerPrint_No_Signature", "BiometricTokenRemoved")
                    // An empty signature skips login and asks the parent to show a state change
                    // instead.
                    loginHomeViewModel.getPendingLoginEvent().postValue("SHOW_STATE_CHANGE")
                }

                // Reached after both the login and the empty-signature branch, but not on the
                // re-init path.
                dismiss()
            }
        } catch (e: Exception) {
            Logger2.debug("enhanceCall -- deleteAndroidFPToken - when exception")
        }

    }

    /**
     * Records a biometric error on the login screen through the flow logger.
     */
    private fun logBiometricError() {
        appFlowPerfLogger.setErrorModuleName("Biometric");
        appFlowPerfLogger.setErrorPageName("Login_Screen");
        appFlowPerfLogger.setError("Prompt Cancel");
        appFlowPerfLogger.recordTheErrorLog()
    }

    /**
     * Returns an empty string when the setting, its JSON or the chosen key is missing; callers
     * treat empty as no challenge yet. Example: with "useSRNForBiometric" true it returns the
     * "decrypt_srv_ran" value, otherwise "decrypt_fedChallengeCode".
     */
    private fun getDecryptedChallenge(): String {
        var toBeDecryptedVal = ""
        try {
            val jsonObject = JSONObject(sessionManager.getSettings().get("InitDataString").toString())
            if (rulesManager.getBooleanRule("useSRNForBiometric")) {
                toBeDecryptedVal = jsonObject.getString("decrypt_srv_ran")
            } else {
                toBeDecryptedVal = jsonObject.getString("decrypt_fedChallengeCode")
            }
        } catch (e: Exception) {
        }
        return toBeDecryptedVal
    }

    /**
     * Needs initViews to have run, since the listeners and later callbacks use cancelButton,
     * dialogMessage and dialogIcon.
     */
    private fun initObserver() {

        val loginActivity = baseActivity
        // Only a LoginActivity host is checked; any other host leaves both init flags false.
        if (loginActivity is LoginActivity) {
            // A response already present means init is done and no observer is needed.
            val initResponse = (baseActivity as LoginActivity).loginViewModel.initResponseEvent.value
            if (initResponse != null) {
                initWaiting = false
                initCompleted = true
                Logger2.debug(" -------------------  init call has done")
            } else {
                initWaiting = true
                initCompleted = false
                Logger2.debug(" -------------------  wait the init call")
                // When the init response arrives, the init call is no longer awaited and counts as completed.
                (baseActivity as LoginActivity).loginViewModel.initResponseEvent.observe(viewLifecycleOwner) { response: InitResponse ->
                    initWaiting = false
                    initCompleted = true

                    // call enhance call
                    if (reInitRequired) {
                        // authenticationSucceeded() or doesRequireReInit() already asked for a new init, so continue now
                        if (!TextUtils.isEmpty(getDecryptedChallenge())) {
                            // Reached only if a fingerprint success arrived while waiting; an
                            // empty challenge asks for yet another init instead of signing.
                            startEnhanceCall(getDecryptedChallenge())
                        } else {
                            Logger2.debug(" -------------------  call init again")
                            // callInit again
                            requestInitCall()
                        }
                    }
                }
            }
        }

        // The labels and texts come from prelogin content, so they are set only once it has
        // loaded.
        viewModel.preloginLoaded.observe(viewLifecycleOwner) { isInput ->
            initData()
        }
        cancelButton.setOnClickListener {
            if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                TransmitErrorUtils.logTransmitError(
                    appFlowPerfLogger,
                    "Login_Instrumentation",
                    "TouchId_FingerPrint",
                    TransmitErrorUtils.buildLogLine(
                        "Login_Instrumentation",
                        LogUtil.logMsg("Fingerprint dialog cancel")
                    )
                )
            }
            // With the view model's always-show-password setting on, cancel always switches to
            // password, even when opened from the fingerprint link.
            if(viewModel.isAlwaysShowPasswordWhenCancelFinger()) {
                cancelAndDismiss(true)
            }else {
                cancelAndDismiss(!fromFingerprintLink)
            }
        }
        // Result of callInit2; true marks init done and clears the loading state.
        viewModel.fpResult.observe(viewLifecycleOwner) { init ->
            if (init) {
                Logger2.debug("Android FP - getInitBioSuccess")
                initCompleted = true
                loginHomeViewModel.setIsLoading(false)
                Logger2.debug("Android FP - Calling authenticationSucceeded")

                // call enhance call
                if (!TextUtils.isEmpty(getDecryptedChallenge()) && reInitRequired) {
                    startEnhanceCall(getDecryptedChallenge())
                } else {
                    cancelAndDismiss(!fromFingerprintLink)
                }
            } else {
                // A failed init stops the flow and closes the dialog.
                Logger2.debug("Android FP -------------- getInitBioError")
                initCompleted = false
                loginHomeViewModel.setIsLoading(false)
                cancelAndDismiss(!fromFingerprintLink)
            }
        }
    }

    fun initData() {
        // Each label falls back to a built-in English default when the "Signon_210" content or its
        // key is missing.
        val data = viewModel.contentMap.get("Signon_210")
        labelFPLoginUnsuccessful =
            data?.get("Lbl_FPLogin_Unsuccessful_Android") ?: "Fingerprint not recognized, please try again"
        labelFPLoginLocked =
            data?.get("Lbl_FPLogin_Locked_Android") ?: "3 attempts over, please try with password."
        val messageText = data?.get("Lbl_FPLogin_Android") ?: "Place your fingertip on the Home button to log in."
        val cancelText = data?.get("Lbl_FPLogin_Cancel") ?: "Cancel"
        dialogMessage.text = messageText
        if (mAccessibilityManager.isEnabled()) {
            dialogMessage.announceForAccessibility(messageText)
        }
        cancelButton.text = cancelText
        dialogIcon = mBinding.dialogIcon
    }

    /**
     * Binds the views used by the callbacks and listeners.
     */
    fun initViews() {
        dialogMessage = mBinding.dialogMessage
        cancelButton = mBinding.cancelButton
        dialogIcon = mBinding.dialogIcon
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation; enhanceCall signs this value.
        token = loginManager.fingerprintToken
        arguments?.let {
            fromFingerprintLink = it.getBoolean("onClickFingerPrintLink")
        }
        // Material light dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fingerprint_dialog, container, false)
        // The dialog has no title, a transparent background, and ignores taps outside it.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCanceledOnTouchOutside(false)
        }
        // Views are bound before observers so the cancel listener has a button to attach to.
        initViews()
        initObserver()
        return mBinding.root
    }

    /**
     * Back-press or similar cancels take the same path as the cancel button without the
     * always-password setting.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAndDismiss(!fromFingerprintLink)
    }

    /**
     * Installs a new callback on the shared authenticator; each handler logs instrumentation when
     * the rule enables it.
     */
    private fun registerAuthCallback() {
        deviceCapabilityManager.setCallback(object : FingerprintCallback {
            override fun onAuthenticationError(errorCode: Int, charSequence: CharSequence) {
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger,
                        "Login_Instrumentation",
                        "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation",
                            LogUtil.logMsg("FP authentication error")
                        )
                    )
                }

                Logger2.debug("TestL --onAuthenticationError()")
                // With lockout content enabled, errorCode 7 shows the locked label; any code other
                // than 5 shows the system message, and 5 takes the cancel path.
                if (viewModel.isFpErrorLockoutContentEnabled() && errorCode == 7) {
                    // When the device is configured to process finger print failed attempts
                    failedAttempts = 0
                    showErrorMessage(labelFPLoginLocked)
                } else if (errorCode != 5) {
                    failedAttempts = 0
                    showErrorMessage(charSequence)
                } else {
                    //on cancel
                    cancelAndDismiss(!fromFingerprintLink)
                }
                // Tracked for every error, including the cancel path.
                quaviTroManager.trackLinkWithData(
                    "login_biometric",
                    PreLoginQuaviTroHelper.getInstance().getContextData(true)
                )
            }

            override fun onAuthenticationHelp(errorCode: Int, charSequence: CharSequence) {
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger,
                        "Login_Instrumentation",
                        "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation",
                            LogUtil.logMsg("FP authentication help")
                        )
                    )
                }

                Logger2.debug("TestL --onAuthenticationHelp()")
                // Empty help text leaves the current message and icon unchanged.
                if (!TextUtils.isEmpty(charSequence)) {
                    dialogIcon.setImageResource(R.drawable.ic_login_touch_error)
                    dialogMessage.setText(charSequence)
                    dialogMessage.setTextColor(dialogMessage.getResources().getColor(R.color.fingerprint_error_message_color))
                    if (mAccessibilityManager.isEnabled()) {
                        dialogMessage.announceForAccessibility(charSequence)
                    }
                }
                quaviTroManager.trackLinkWithData(
                    "login_biometric",
                    PreLoginQuaviTroHelper.getInstance().getContextData(true)
                )
            }

            // Three outcomes: sign at once if a challenge exists, wait for a pending init, or
            // request a new init while showing loading.
            override fun onAuthenticationSucceeded(authenticationResult: FingerprintManager.AuthenticationResult) {
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger,
                        "Login_Instrumentation",
                        "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation",
                            LogUtil.logMsg("FP authentication success")
                        )
                    )
                }

                if (!TextUtils.isEmpty(getDecryptedChallenge())) {
                    // call enhance call
                    startEnhanceCall(getDecryptedChallenge())
                } else if (!initCompleted && initWaiting) {
                    reInitRequired = true
                    // The init request is still pending; the enhance call starts once its response is observed.
                } else {
                    // fpResult's observer resumes signing once this init finishes.
                    reInitRequired = true
                    loginHomeViewModel.setIsLoading(true)
                    requestInitCall()
                }
            }

            override fun onAuthenticationFailed() {
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger,
                        "Login_Instrumentation",
                        "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation",
                            LogUtil.logMsg("FP authentication failed")
                        )
                    )
                }

                Logger2.debug("TestL --onAuthenticationFailed()")
                // Example: attempts 1 and 2 show the unsuccessful label, 3 shows the locked label,
                // 4 stores "finger_max_attempt" and switches to password; a 5th or later changes
                // no message.
                failedAttempts++
                if (failedAttempts < 3) {
                    showErrorMessage(labelFPLoginUnsuccessful)
                }
                if (failedAttempts == 3) {
                    showErrorMessage(labelFPLoginLocked)
                } else if (failedAttempts == 4) {
                    sessionManager.getStore().put("finger_max_attempt", true)
                    cancelAndDismiss(true)
                }

                quaviTroManager.trackLinkWithData(
                    "login_biometric",
                    PreLoginQuaviTroHelper.getInstance().getContextData(true)
                )
            }
        })
    }



    /**
     * Leaving the screen always closes the dialog and tells the parent the login was cancelled.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null && isAdded) {
            dismissAllowingStateLoss()
            loginHomeViewModel.getPendingLoginEvent().postValue("CANCEL")
        }

    }

    /**
     * Each resume restarts the count, re-registers the callback and starts enrolment, but only
     * while the parent fragment is attached.
     */
    override fun onResume() {
        super.onResume()
        failedAttempts = 0
        if (parentFragment != null && requireParentFragment().isAdded) {
            registerAuthCallback()
            deviceCapabilityManager.enroll(requireContext())
            dialogIcon.setImageResource(R.drawable.ic_login_touch_icon)
        }

    }

    /**
     * Logs a flow entry only when both names are non-empty.
     */
    fun recordFlowLog(pageName: String?, moduleName: String?) {
        if (!StringUtils.isNullOrEmpty(pageName) && !StringUtils.isNullOrEmpty(moduleName)) {
            appFlowPerfLogger.setModuleName(moduleName);
            appFlowPerfLogger.setPageName(pageName);
            appFlowPerfLogger.recordTheLog();
        }
    }

}
