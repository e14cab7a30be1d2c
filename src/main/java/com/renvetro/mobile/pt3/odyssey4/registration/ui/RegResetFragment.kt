/*
 * Runs the pre-login registration and password-reset entry as a non-cancelable, transparent
 * dialog, choosing its first step from the flow name stored in the arguments. The first step
 * either shows a selection or verification bottom sheet or hands over to the navigation
 * controller, with the choice gated by SQR, rules and feature flags. Later steps arrive as string
 * events and LiveData results from the shared OnboardingViewModel, which onViewCreated observes
 * before starting any flow. Sheet instances are kept in fields so a later event can dismiss the
 * same sheet it showed.
 */
package com.renvetro.mobile.pt3.odyssey4.registration.ui

import app.analytics2.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.fingerprint.FingerprintAuthenticator
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentRegResetBinding
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardAuthVerificationBottomSheet
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardTypeVerificationBottomSheet
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.odyssey4.login.ui.NgNoScreenLockBottomSheet
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler
import com.renvetro.mobile.pt3.starter.sqr_reg.fragment.RegResetFlowSelectionBottomSheet
import com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRSelectBottomSheet
import com.renvetro.mobile.pt3.starter.sqr_reg.model.SQRFlow
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import app.identity.IdentityServiceApi
import javax.inject.Inject
import javax.inject.Named
import app.logging2.Logger2
import logtag.loggingTag
import app.login3.LoginNavigationControllerImpl
import odyssey.citi.com.loading.CUCiruclarProgressButton
import rules.RulesManager
import app.analytics4.PreLoginQuaviTroHelper
import sqr.SqrManager
import app.imageloader.FeatureFlags
import app.registration.viewmodel.OnboardingViewModel

class RegResetFragment :
    BaseDialogFragment<OnboardingViewModel>() {

    /**
     * Factory for fragmentViewModel; it must be injected before the view model is first read,
     * because the viewModels delegate calls it lazily.
     */
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView, so it is only valid between that call and the view being
     * destroyed.
     */
    lateinit var binding: FragmentRegResetBinding

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    /**
     * Rules Manager
     */
    @Inject
    lateinit var rulesManager: RulesManager

    /**
     * Identity Service
     */
    @Inject
    lateinit var identityService: IdentityServiceApi

    /**
     * Transmit Manager
     */
    @Inject
    lateinit var transmitManager: FeatureFlags

    /**
     * Local KV Store
     */
    @Inject
    lateinit var keyValueStore: IKeyValueStore

    /**
     * App State Manager
     */
    @Inject
    lateinit var appStateManager: FingerprintAuthenticator

    /**
     * SQR Manager
     */
    @Inject
    lateinit var sqrManager: SqrManager

    /**
     * Analytics Tracker
     */
    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var maskUtils: TextFieldMaskUtils

    @Inject
    lateinit var flashErrorHandler: PreLoginFlashErrorHandler

    /**
     * Created on first use and then reused. The UNLOCK, error and regex handlers dismiss this same
     * instance, and dismissing does nothing while it is still null.
     */
    private var authVerificationSheet: OdysseyCardAuthVerificationBottomSheet? = null
    private var noScreenLockSheet: NgNoScreenLockBottomSheet? = null
    /**
     * Replaced with a new sheet on every paired-user payload.
     */
    private var citiBottomSheet: CitiBottomSheet? = null
    /** Kept in the arguments, so a recreated fragment starts the same flow. */
    private val flowName: String?
        get() = arguments?.getString(ARG_FLOW_NAME)
    private var cardTypeSheet: OdysseyCardTypeVerificationBottomSheet? = null

    /**
     * Scoped to this fragment. getViewModel hands the same instance to the base class, so both
     * share one set of events.
     */
    private val fragmentViewModel: OnboardingViewModel by viewModels { viewModelFactory }


    public override fun getViewModel(): OnboardingViewModel {
        return fragmentViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegResetBinding.inflate(inflater, container, false)
        // Drops the title bar and makes the window background transparent. The dim flag is set but
        // with an amount of 0.0, so content behind the dialog is not darkened.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.0f)
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        // Back presses and outside taps do not close this dialog, so it ends only through the
        // explicit dismiss() calls below.
        isCancelable = false

        return binding.root
    }

    /**
     * Observers are registered before the flow starts so that events posted by the first sheet are
     * not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePairedUser()
        initListener()
        // For example, createWithFlow("forgotpwd") opens the reset chooser, and "cardreset" goes
        // straight to navigateToForgotPassword without the chooser. A null flow name (createEmpty)
        // or any other string starts registration.
        when (flowName) {
            "forgotpwd" -> {
                showResetFlowChooser()
            }

            "cardreset" -> navigateToForgotPassword()

            else -> {
                startRegistrationFlow()
            }
        }
        /* To handle flow selection options */
        childFragmentManager.setFragmentResultListener(
            "RegResetFlowSelection",
            viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getString("resultAction")
            // Only the forgot-password result is forwarded. Posting it as a message event routes
            // it through the same observer in initListener, which calls navigateToForgotPassword;
            // any other result is ignored.
            if (result == "FLOW_ACTION_DO_FORGOT_PASSWORD") {
                fragmentViewModel.getMessageData().postEvent(result)

            }
        }

    }

    /**
     * Checks run in a fixed order: registration SQR first, then the SGPB rule, then a hand-off to
     * the navigation controller that depends on transmitManager. The analytics state is tracked
     * after whichever branch runs.
     */
    private fun showRegistrationFlowChooser() {
        if (sqrManager.isRegistrationSqrEnabled()) {
            SQRSelectBottomSheet.newInstance(SQRFlow.REG).show(
                childFragmentManager,
                SQRSelectBottomSheet::class.java.simpleName
            )
        } else if (isSgpbIPB() &&
            rulesManager.isEnabled("isIPBUserRegistrationEnabled")
        ) {
            RegResetFlowSelectionBottomSheet.newInstance(
                RegResetFlowSelectionBottomSheet.Companion.UserSelectFlow.SGPB_REG
            ).show(
                childFragmentManager,
                RegResetFlowSelectionBottomSheet::class.java.simpleName
            )
        } else {
            if (transmitManager.isFeatureThreeEnabled()) {
                navigationController.refreshContent()
            } else {
                navigationController.setBottomNavVisible(true)
            }
        }

        quaviTroManager.trackStateWithData(
            "App Launch",
            PreLoginQuaviTroHelper.getInstance().buildLinkData("Create a login account")
        )
    }

    /**
     * Either flag alone is enough to show the card-type sheet. Otherwise the forgot-password
     * screen is opened with a reset-state bundle.
     */
    private fun navigateToForgotPassword() {
        if (sqrManager.isCardResetEnabled() || sqrManager.isCardResetAvailable()) {
            showCardTypeSheet()
        } else {
            val resetData = Bundle()
            resetData.putBoolean(
                "UserSeenOnboarding",
                fragmentViewModel.onboardingLoadedStatus
            )
            resetData.putBoolean("PreLoginTermsAgreed", true)
            resetData.putString("LoginDrawerScreenFlow", "")
            resetData.putSerializable(
                "FupPasswordResetState",
                LoginActivity.PasswordResetState.IS_FORGOT_PASSWORD
            )
            resetData.putBoolean("FupLoadFromLogin", true)
            // The current back stack entry is popped before the forgot-password screen is shown
            // with its arguments.
            navigationController.popBackStack()
            navigationController.showFragmentWithArgs(resetData)
        }
    }

    /**
     * Follows the same order as showRegistrationFlowChooser but uses the reset flags. The
     * fallback, navigateToForgotPassword, can itself still end in the card-type sheet.
     */
    private fun showResetFlowChooser() {
        if (sqrManager.isResetSqrEnabled()) {
            SQRSelectBottomSheet.newInstance(SQRFlow.RESET).show(
                childFragmentManager,
                SQRSelectBottomSheet::class.java.simpleName
            )
        } else if (isSgpbIPB() && rulesManager.isEnabled("isIPBUserResetPasswordEnabled")
        ) {
            RegResetFlowSelectionBottomSheet.newInstance(
                RegResetFlowSelectionBottomSheet.Companion.UserSelectFlow.SGPB_RESET
            ).show(
                childFragmentManager,
                RegResetFlowSelectionBottomSheet::class.java.simpleName
            )
        } else navigateToForgotPassword()
    }

    private fun isSgpbIPB(): Boolean {
        return false
    }

    private fun initListener() {

        // Each event is logged first. Strings not matched below are only logged and change
        // nothing.
        fragmentViewModel.getMessageData().observe(viewLifecycleOwner, Observer {
            Logger2.debug("${loggingTag()}$it")
            when (it) {
                "FLOW_ACTION_DO_FORGOT_PASSWORD" -> {
                    navigateToForgotPassword()
                }

                "NGA_RESET_CALL_REGEX" -> {
                    // onPrepareUi runs before the fetch. The regexValidation and ngaError
                    // observers below call onSessionStart when the fetch produces a result.
                    baseActivity?.onPrepareUi()
                    fragmentViewModel.fetchRegexValidations()

                }

                "UNLOCK" -> {
                    // Both card sheets are closed first so the unlock screen is not stacked under
                    // them.
                    authVerificationSheet?.dismiss()
                    cardTypeSheet?.dismiss()
                    ResetUnlockFragment.newInstance().show(
                        childFragmentManager,
                        ResetUnlockFragment::class.simpleName
                    )

                }

                "FLOW_ACTION_CARD_AUTH_GENERIC_ERROR" -> {
                    // A generic card-auth error closes both sheets and then this dialog, ending
                    // the whole flow.
                    cardTypeSheet?.dismiss()
                    authVerificationSheet?.dismiss()
                    dismiss()
                }

                "CANCEL" -> {
                    dismiss()
                }


            }
        })

        // When validation rules arrive, any open card sheet is dismissed. Depending on the rules
        // manager check, the result is then either passed to the credential-reset screen after a
        // back stack pop, or shown in the cipher bottom sheet.
        fragmentViewModel.regexValidation.observe(viewLifecycleOwner, Observer { response ->
            baseActivity?.onSessionStart()
            authVerificationSheet?.dismiss()
            cardTypeSheet?.dismiss()
            response.let {
                if (rulesManager.isEnabled("")) {
                    navigationController.popBackStack()
                    navigationController.navigateToCredReset(Bundle(), it)
                } else {
                    NGAResetCipherBottomSheet.newInstance(it!!).show(
                        childFragmentManager,
                        NGAResetCipherBottomSheet::class.simpleName
                    )
                }
            }
        })

        // The alert's callback dismisses this dialog, so an NGA error ends the flow once the user
        // closes the alert.
        fragmentViewModel.getNgaError().observe(viewLifecycleOwner, Observer {
            baseActivity?.onSessionStart()
            flashErrorHandler.showTransmitErrorAlert(
                this.context,
                it
            ) { dismiss() }
        })

        // Each registration response opens the card authentication sheet with that response.
        fragmentViewModel.getRegistrationResponseData().observe(
            viewLifecycleOwner,
            Observer { response ->
                showCardAuthSheet(response!!)
            })
    }

    /**
     * Returns true when the identity service reports that no screen lock is set.
     */
    private fun isIdentityAuthenticated() = identityService.isScreenLockMissing()

    private fun startRegistrationFlow() {
        // A device without a screen lock sees the no-screen-lock sheet first; its cancel action
        // can still lead to the registration chooser.
        if (isIdentityAuthenticated()) {
            showNoScreenLockSheet()
        } else {
            showRegistrationFlowChooser()
        }
    }

    private fun showCardAuthSheet(
        response: NGAUserRegistrationResponse,
    ) {
        // The bundle replaces the sheet's arguments on every call, so a reused sheet always shows
        // the latest response under "ngaCardType".
        Bundle().let {

            it.putParcelable("ngaCardType", response)
            it.putBoolean("PRE_LOGIN_NGA_RESET", true)
            if (authVerificationSheet == null) {
                authVerificationSheet = OdysseyCardAuthVerificationBottomSheet.newInstance()
            }
            authVerificationSheet?.arguments = it
            authVerificationSheet?.setWindowStyleAnimation(2132017417)
            authVerificationSheet?.show(
                childFragmentManager,
                OdysseyCardAuthVerificationBottomSheet::class.simpleName
            )
        }
    }

    private fun showCardTypeSheet() {
        // Same reuse pattern as showCardAuthSheet, but no response is passed, only the reset
        // marker.
        Bundle().let {
            it.putBoolean("PRE_LOGIN_NGA_RESET", true)
            if (cardTypeSheet == null) {
                cardTypeSheet = OdysseyCardTypeVerificationBottomSheet.newInstance()
            }
            cardTypeSheet?.setWindowStyleAnimation(2132017417)
            cardTypeSheet?.arguments = it
            cardTypeSheet?.show(
                childFragmentManager, OdysseyCardTypeVerificationBottomSheet::class.simpleName
            )
        }

    }

    private fun observePairedUser() {
        val payloadData = fragmentViewModel.getPayloadData()
        // Observes with the fragment itself as owner rather than viewLifecycleOwner. A null
        // payload passes an empty name, and showPairedUserSheet then falls back to the view
        // model's paired user id.
        payloadData.observe(this, Observer {
            showPairedUserSheet(it?.let { map ->
                map["DisplayUserIdPaired"].toString()
            } ?: "")
        })
    }

    private fun showPairedUserSheet(displayUserName: String) {
        // The sheet is assigned before the content check below, so the field can hold a sheet that
        // is never shown.
        citiBottomSheet = CitiBottomSheet(requireContext(), 2132017492)

        citiBottomSheet?.let { sheet ->
            sheet.setContentView(2131559437)
            sheet.findViewById<ImageView>(R.id.closeOnboardingImageView)?.setOnClickListener(::onSheetCloseClicked)

            val descTextview = sheet.findViewById<TextView>(R.id.descriptionTextView)
            val loginButton = sheet.findViewById<CUCiruclarProgressButton>(R.id.loginButton)

            // The sheet is only shown once the registration summary content is available
            val dataMap = fragmentViewModel.dataMap
            // Returning here exits showPairedUserSheet, because let is inline. No sheet appears
            // until the view model holds the content entry.
            if (dataMap == null || dataMap["Userregistration_220"] == null) {
                return
            }
            val hashMap =
                dataMap["Userregistration_220"]
            // An empty or missing description falls back to the shared missing-content constant;
            // the button text below uses the same rule.
            val desc1Text = if (!TextUtils.isEmpty(
                    hashMap?.get(
                        "Txt_Userregistration_220_Desc1"
                    ) as CharSequence?
                )
            ) {
                hashMap?.get("Txt_Userregistration_220_Desc1").toString()
            } else {
                Constants.UiStringConstants.MISSING_CONTENT
            }
            val loginBtnText = if (!TextUtils.isEmpty(
                    hashMap?.get("Btn_UR220_logIn") as CharSequence?
                )
            ) {
                hashMap?.get("Btn_UR220_logIn")
                    .toString()
            } else {
                Constants.UiStringConstants.MISSING_CONTENT
            }

            val userNamePaired =
                if (TextUtils.isEmpty(displayUserName)) fragmentViewModel.getPairedUserId() else displayUserName
            // For example, a description of "Linked to" with an empty displayUserName and a paired
            // id of "user01" becomes "Linked to user01".
            descTextview?.text = "$desc1Text $userNamePaired"
            loginBtnText.let { loginButton?.setText(it) }


            loginButton?.setOnClickListener { onSheetLoginClicked(sheet, v = it) }
            // Outside taps do not close the sheet, and this dialog stays non-cancelable. The close
            // icon dismisses this whole dialog, and the login button goes to the login home
            // screen.
            this.isCancelable = false
            sheet.setCanceledOnTouchOutside(false)
            sheet.show()
        }
    }

    private fun onSheetCloseClicked(v: View) {
        this.dismiss()
    }

    private fun onSheetLoginClicked(
        sheet: CitiBottomSheet,
        v: View,
    ) {
        // The sheet is closed before this entry is popped and the login home fragment is shown.
        sheet.dismiss()
        navigationController.popBackStack()
        navigationController.showFragment(LoginHomeFragment.newInstance())
    }

    private fun showNoScreenLockSheet() {
        if (noScreenLockSheet == null) {
            // The callback is bound once, when the sheet is first created. Later shows reuse that
            // instance and its callback.
            noScreenLockSheet =
                NgNoScreenLockBottomSheet.newInstance(true) { action ->
                    handleNoScreenLockAction(action)
                }
        }
        noScreenLockSheet?.show(
            childFragmentManager,
            NgNoScreenLockBottomSheet::class.java.name
        )
    }

    private fun handleNoScreenLockAction(action: String) {
        when (action) {
            "NO_SCREEN_LOCK_CANCEL" -> {
                // When a screen lock is mandatory, cancelling ends the flow. Otherwise
                // registration continues without one.
                if (identityService.isScreenLockMandatory()) {
                    dismiss()
                } else {
                    showRegistrationFlowChooser()
                }
            }

            "BOTTOM_SHEET_FORGOT_PWD" -> {
                // Other action strings are ignored.
                showResetFlowChooser()
            }
        }
    }

    companion object {
        private const val ARG_FLOW_NAME = "flowName"

        @JvmStatic
        fun createEmpty(): RegResetFragment = RegResetFragment()

        @JvmStatic
        fun createWithFlow(flowName: String): RegResetFragment {
            val fragment = RegResetFragment()
            // The flow name is stored in the arguments rather than a field, so it is still
            // available when the system recreates the fragment.
            fragment.arguments = Bundle().apply { putString(ARG_FLOW_NAME, flowName) }
            return fragment
        }

        /** The name the Java screens and the SQR sheets call it by. */
        @JvmStatic
        fun newInstance(flowName: String): RegResetFragment = createWithFlow(flowName)
    }


}
