/*
 * Runs QR-ticket authentication as a borderless dialog fragment. The ticket id and an optional
 * finish callback are passed in through create, and onViewCreated copies the id into the view
 * model before initListener subscribes to its LiveData streams. Navigation strings from the view
 * model choose what happens next: an error popup, a force-logout popup, a re-enrollment prompt or
 * flow, the password sheet, or a password reset. Error-code events reopen the login sheet with a
 * message, and a result event opens the success screen. Callbacks from the login sheet arrive
 * through AuthenticationListener and are forwarded to the same view model, and onDestroyView
 * undoes the loading and login state.
 */
package com.renvetro.mobile.pt3.odyssey4.qr_auth.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics4.AuthResultListener
import app.analytics4.AuthenticationListener
import app.di5.MelraViaViewModel
import events.BusEvent
import events.EventBus
import app.identity.IdentityServiceApi
import app.login3.LoginNavigationControllerImpl
import app.session3.LoginSessionService
import auth.api.AuthService
import auth.api.SessionState
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthBinding
import com.renvetro.mobile.pt3.odyssey4.login.ui.AuthLoginBottomSheet
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.services.identity.model.LastModality
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.NextGenHomeFragment
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitReenrollFragment
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import analytics.perf.PerfTracker
import analytics.perf.TransmitErrorUtils
import app.logging2.Logger2
import javax.inject.Inject
import javax.inject.Named

class EvleRixFragment : BaseDialogFragment<MelraViaViewModel>(), AuthenticationListener {
    @field:Named("Home")
    @field:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda reads viewModelFactory only on first access, so the view model must not
     * be touched before field injection has run.
     */
    private val viewModelLazy: Lazy<MelraViaViewModel> = viewModels {
        viewModelFactory
    }
    @field:Inject
    lateinit var loginEligibilityManager: SessionState
    @field:Inject
    lateinit var evleRixManager: AuthService
    @field:Inject
    lateinit var keyValueStore: IKeyValueStore
    @field:Inject
    lateinit var identityService: IdentityServiceApi
    @field:Inject
    lateinit var loginManager: LoginSessionService
    @field:Inject
    lateinit var errorHandler: ErrorHandler
    lateinit var binding: FragmentTransmitAuthBinding
    @field:Inject
    lateinit var loginNavigationController: LoginNavigationControllerImpl
    /**
     * A new sheet replaces this reference on every showLoginSheet call, and only the latest one is
     * dismissed on success, on error, or when access is blocked.
     */
    private var loginSheet: AuthLoginBottomSheet? = null
    @field:Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger
    /**
     * These three sheets are built lazily and then reused, so their listeners are attached only
     * once.
     */
    private var errorSheet: CitiBottomSheet? = null
    private var forceLogoutSheet: CitiBottomSheet? = null
    private var reenrollSheet: CitiBottomSheet? = null
    /**
     * This is set only by create, which is why onViewCreated checks isInitialized before reading
     * it: an instance built with the no-argument constructor would otherwise throw.
     */
    lateinit var qrTicketId: String
    /**
     * This is invoked only after re-enrollment succeeds, not after a normal QR authentication.
     */
    private var onFinishBlock: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun create(qrTicketId: String, onFinishBlock: (() -> Unit)?): EvleRixFragment {
            val f = EvleRixFragment()
            f.qrTicketId = qrTicketId
            f.onFinishBlock = onFinishBlock
            return f
        }
    }
    
    /**
     * The title, body and button label come from the view model, so callers must set the error
     * messages before calling this. It dismisses the force-logout sheet first so that the two
     * popups never stack.
     */
    private fun showErrorPopup() {
        if (getBaseActivity() != null) {
            if (errorSheet == null) {
                errorSheet = CitiBottomSheet(requireContext())
            }
            forceLogoutSheet?.dismiss()
            errorSheet?.createBottomSheet("QUESTION", obtainViewModel().errorTitle,
                obtainViewModel().errorBody, 2131231983, "", obtainViewModel().errorButtonLabel)
            errorSheet?.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setSecondaryButtonClickListener {
                    errorSheet?.dismiss()
                    // With flags 0, popBackStackImmediate pops everything above the named home
                    // entry and leaves that entry on top.
                    getBaseActivity()?.supportFragmentManager?.popBackStackImmediate(NextGenHomeFragment::class.java.getSimpleName(), 0)
                }
            }
            errorSheet?.show()
        }
    }
    
    /**
     * This stops the loading state and hides the generic error sheet. The texts are read only when
     * the sheet is first built, so later calls show the texts captured on that first call.
     */
    private fun showForceLogoutPopup() {
        if (getBaseActivity() != null) {
            obtainViewModel().setIsLoading(false)
            errorSheet?.dismiss()
            if (forceLogoutSheet == null) {
                forceLogoutSheet = CitiBottomSheet(getBaseActivity(), 2132018272)
                forceLogoutSheet?.run {
                    createBottomSheet("FORCE_LOGOUT",
                        obtainViewModel().errorTitle,
                        obtainViewModel().errorBody, 2131231480,
                        obtainViewModel().errorButtonLabel, "")
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                forceLogoutSheet?.also {
                    // The primary button and the close button share one listener, and both return
                    // to the home entry.
                    val clickListener = View.OnClickListener {
                        forceLogoutSheet?.dismiss()
                        getBaseActivity().supportFragmentManager
                            .popBackStackImmediate(NextGenHomeFragment::class.java.simpleName, 0)
                    }
                    it.setPrimaryButtonClickListener(clickListener)
                    it.setCloseButtonClickListerner(clickListener)
                }
            }
            forceLogoutSheet?.show()
        }
    }
    
    /**
     * This sets its own re-enrollment texts before building the sheet. The primary button hands
     * off to the view model's onReenrollRequired, while the secondary button records a cancel
     * event and returns home.
     */
    private fun showReenrollPrompt() {
        if (getBaseActivity() != null) {
            obtainViewModel().setErrorMessages("Hdr_Error_AuthQR_0004", "Txt_Error_AuthQR_0004")
            if (reenrollSheet == null) {
                reenrollSheet = CitiBottomSheet(getBaseActivity())
                reenrollSheet?.createBottomSheet("QUESTION",
                    obtainViewModel().errorTitle,
                    obtainViewModel().errorBody, 2131232207,
                    obtainViewModel().okLabel, obtainViewModel().cancelLabel)
                reenrollSheet?.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setPrimaryButtonClickListener {
                        reenrollSheet?.dismiss()
                        obtainViewModel().onReenrollRequired()
                    }
                    setSecondaryButtonClickListener {
                        obtainViewModel().trackQrEvent("REENROLLMENT_QR_CANCEL")
                        getBaseActivity().supportFragmentManager
                            .popBackStackImmediate(NextGenHomeFragment::class.java.simpleName, 0)
                        reenrollSheet?.dismiss()
                    }
                }
            }
            reenrollSheet?.show()
            // The impression event is tracked on every call, even when a cached sheet is reused.
            obtainViewModel().trackQrEvent("REENROLLMENT_QR")
        }
    }
    
    private fun obtainViewModel(): MelraViaViewModel = viewModelLazy.value
    
    override fun getViewModel(): MelraViaViewModel = obtainViewModel()
    
    /**
     * All observers except errorCodeEvents are bound to the view lifecycle, so they are registered
     * again each time a view is created.
     */
    private fun initListener() {
        // A login response first sets loading, then records login state 1 with the view model's
        // contentMap, and only then starts onScanQr.
        obtainViewModel().loginResponseEvents.observe(getViewLifecycleOwner()) {
            obtainViewModel().setIsLoading(true)
            identityService.setLoginState(1, obtainViewModel().contentMap, getBaseActivity())
            obtainViewModel().onScanQr()
        }
        // A true value prepares the activity UI, and false calls onSessionStart. onDestroyView
        // also calls onSessionStart so that the UI is not left in the loading state.
        obtainViewModel().getIsLoading().observe(getViewLifecycleOwner()) {
            if (it) {
                getBaseActivity().onPrepareUi()
                return@observe
            }
            getBaseActivity().onSessionStart()
        }
        obtainViewModel().loginSuccessEvents.observe(getViewLifecycleOwner()) {
            loginSheet?.dismiss()
        }
        // A null event, or any string not listed below, simply pops the navigation back stack.
        obtainViewModel().navigationEvents.observe(getViewLifecycleOwner()) {
            TransmitErrorUtils.logTransmitError(appFlowPerfLogger, "PreLogin",
                "QRScanPayment", TransmitErrorUtils.buildLogLine("PreLogin", it))
            if (it != null) {
                when (it) {
                    "TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP" -> showErrorPopup()
                    "TRANSMIT_AUTH_SHOW_REENROLL" -> launchReenrollFlow()
                    "TRANSMIT_AUTH_ERROR_SHOW_ODYSSEY_ERROR_POPUP" -> showForceLogoutPopup()
                    "TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL" -> showReenrollPrompt()
                    "TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET" -> {
                        // The modality is marked as password here, while onLoginSuccess switches
                        // it to fingerprint.
                        obtainViewModel().lastModality = LastModality.PLD
                        showLoginSheet()
                    }
                    "forgotPassword" -> {
                        // During re-enrollment the session is kept. The back stack is popped to
                        // home before the reset fragment is attached so that the reset fragment
                        // sits directly above home.
                        if (!obtainViewModel().reenrollment) {
                            obtainViewModel().resetSession()
                        }
                        getBaseActivity()?.supportFragmentManager?.popBackStackImmediate(NextGenHomeFragment::class.java.getSimpleName(), 0)
                        loginNavigationController.attachFragment(RegResetFragment.newInstance("forgotpwd"))
                    }
                    else -> loginNavigationController.popBackStack()
                }
                return@observe
            }
            loginNavigationController.popBackStack()
        }
        // On success the stored QR state is set back to "IDLE" before the success screen opens.
        obtainViewModel().resultLiveData.observe(getViewLifecycleOwner()) { authResponse ->
            keyValueStore.storeItem("QR_AUTH_STATE", "IDLE")
            obtainViewModel().trackQrEvent("AUTH_QR_SUCCEED")
            loginNavigationController.openTransmitAuthSuccess()
        }
        // When the code is "accessBlocked", a bus event is posted and the sheet is closed without
        // being reopened. Any other code builds its message in two steps: loginManager maps the
        // code and errorHandler resolves the text, then getNgaErrorMessage refines it using the
        // full response.
        obtainViewModel().errorCodeEvents.observe(this) { errorResponse ->
            if ("accessBlocked" == errorResponse.error) {
                EventBus.getInstance().post(BusEvent("melraViaAccessBlocked",
                    371))
                loginSheet?.dismiss()
                return@observe
            }
            var errorMsg = this.errorHandler
                .getErrorMessage(this.loginManager.getErrorMessage2(errorResponse.error))
            errorMsg = this.loginManager.getNgaErrorMessage(errorResponse, errorMsg)
            this@EvleRixFragment.obtainViewModel().trackQrEvent("AUTH_QR_LOGIN_FAILURE")
            // If the session state is not ready and this is not a re-enrollment, a forgot-password
            // flow is flagged as pending and an account-locked event is posted. The sheet is still
            // reopened with the message afterwards.
            if (!this@EvleRixFragment.loginEligibilityManager.isReady() && !this@EvleRixFragment.obtainViewModel().reenrollment) {
                this@EvleRixFragment.obtainViewModel().forgotPasswordPending = true
                EventBus.getInstance().post(BusEvent("melraViaAccountLocked",
                    370))
            }
            TransmitErrorUtils.logTransmitError(this@EvleRixFragment.appFlowPerfLogger, "PreLogin", "QRScanPayment", TransmitErrorUtils
                .buildLogLine("PreLogin", errorMsg))
            // The old sheet is dismissed before a fresh one with the error is shown, so only one
            // login sheet stays visible.
            this@EvleRixFragment.loginSheet?.dismiss()
            this@EvleRixFragment.showLoginSheet(errorMsg)
        }
    }
    
    /**
     * Each call builds a new sheet. With the default empty message no error text is set, so the
     * sheet opens clean.
     */
    private fun showLoginSheet(errorMsg: String = "") {
        loginSheet = AuthLoginBottomSheet.newInstance()
        if (errorMsg.length > 0) {
            loginSheet?.setErrorMessage(errorMsg)
        }
        loginSheet?.show(getChildFragmentManager(), AuthLoginBottomSheet::class.java.getSimpleName())
    }
    
    /**
     * The re-enrollment dialog receives the view model's limitedCancellationId. Whatever the
     * outcome, its callback clears the reenrollment flag and resets the session.
     */
    private fun launchReenrollFlow() {
        val reenrollFragment = TransmitReenrollFragment.newInstance(
            obtainViewModel().limitedCancellationId)
        reenrollFragment.setCallback(object : AuthResultListener {
            override fun onError(errorMsg: String) {
                Logger2.log("veldenor -- on reenroll failed" + errorMsg)
                // A missing screen lock gets the generic header, with a body looked up for that
                // code. Any other failure except "accessBlocked" gets the 0005 texts, and
                // "accessBlocked" shows no popup here.
                if ("SCREEN_LOCK_NOT_ENABLED" == errorMsg) {
                    obtainViewModel().setErrorMessages("Hdr_Error_AuthQR_Generic", "Txt_Error_AuthQR_Generic")
                    // This must come after setErrorMessages, which would otherwise replace the
                    // specific body with the generic one.
                    obtainViewModel().errorBody = errorHandler.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED")
                    showErrorPopup()
                } else if ("accessBlocked" != errorMsg) {
                    obtainViewModel().setErrorMessages("Hdr_Error_AuthQR_0005", "Txt_Error_AuthQR_0005")
                    showErrorPopup()
                }
                obtainViewModel().reenrollment = false
                obtainViewModel().resetSession()
            }
            
            // After a successful re-enrollment the dialog pops itself off the stack and then
            // notifies the caller through onFinishBlock.
            override fun onSuccess() {
                obtainViewModel().reenrollment = false
                obtainViewModel().resetSession()
                loginNavigationController.popBackStack()
                onFinishBlock?.invoke()
            }
        })
        reenrollFragment.show(getChildFragmentManager(), reenrollFragment.getTag())
    }
    
    /**
     * Cancelling the login sheet needs no action here; closing it is handled by onDialogDismiss.
     */
    override fun onCancel() {
    }
 
    /**
     * Biometric success shows loading, marks the modality as fingerprint, and lets a bus event
     * drive the rest of the login.
     */
    override fun onLoginSuccess() {
        obtainViewModel().setIsLoading(true)
        obtainViewModel().lastModality = LastModality.FINGERPRINT
        EventBus.getInstance().post(BusEvent("melraViaLoginSwitchToBiometric",
            366))
    }
    
    /**
     * The username is stored for a possible later re-enrollment before the credentials are
     * submitted.
     */
    override fun onPasswordSubmitted(username: String, pwd: String) {
        obtainViewModel().reenrollUsername = username
        obtainViewModel().submitCredentials(username, pwd)
    }
    
    override fun onClickPasswordReset() {
        obtainViewModel().onForgotPassword()
    }
    
    /**
     * This inflates the binding and sets up the dialog window before the view is returned, so the
     * settings are in place before the dialog is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTransmitAuthBinding.inflate(inflater, container, false)
        // Untitled, transparent dialog without dimming the background
        if (dialog != null) {
            dialog?.requestWindowFeature(1)
        }
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.0f)
            addFlags(2)
        }
        // Back presses and outside taps cannot close the dialog, so it leaves only through
        // navigation or the popups' buttons.
        setCancelable(false)
        return binding.root
    }

    /**
     * This reverses the setup: it ends the loading UI, resets the login state to 0 with no
     * content, and drops any performance traces whose names match "QR".
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getBaseActivity()?.onSessionStart()
        identityService.setLoginState(0, null, getBaseActivity())
        PerfTracker.removeMatching("QR")
    }
    
    /**
     * Closing the login sheet is reported to the view model, which decides what follows.
     */
    override fun onDialogDismiss() {
        obtainViewModel().onLoginBottomSheetClosed()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ticket id becomes the view model's cancellationId before any observer is attached,
        // so events already see it.
        if (this::qrTicketId.isInitialized) {
            obtainViewModel().cancellationId = qrTicketId
        }
        initListener()
    }
    
}
