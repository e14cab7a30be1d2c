/*
 * Runs the login screen: on first creation startBiometricLogin picks biometric or password login,
 * and observeViewModel wires view-model events to handlers. A login response reaches
 * handleLoginSuccess, which stores loginResponse, pairedUserId and isCardHolder, then branches on
 * transID and flags into interdiction screens, terms, password reset or proceedAfterLogin.
 * proceedAfterLogin settles onboarding and ends in runAfterIdentityCheck, the push-auth step or
 * navigateToHomeOrPostLogin, so loginResponse must be set before it runs. Bottom-sheet choices
 * come back through the view model's bottomSheetAction into handleBottomSheetAction. The classes
 * after the fragment adapt lambdas to Observer, Action and Predicate.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import app.welteren.AccountRepository
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.api.AuthSessionState
import paynow.viewmodel.PaymentModeViewModel
import app.dialog.MigrationFailureDuplicateCallback
import app.dialog.MultiRelationshipUserIdCallback
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.pt3.LogUtil
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentLoginHomeBinding
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet
import com.renvetro.mobile.pt3.odyssey.view.OdysseyStateChangeBottomSheet
import com.renvetro.mobile.pt3.odyssey4.common.model.MultiRelationshipUserIdInput
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.common.ui.SharedBottomSheetHolderFragment
import com.renvetro.mobile.pt3.odyssey4.login.viewmodel.LoginHomeFragmentViewModel
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitHomeFragment
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsAndConditionsFragment
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager.ScanQRBottomSheetOptions
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger
import com.ralvirio.mobile.domain_common.common.utils.CMUtils
import com.ralvirio.mobile.domain_common.common.utils.DateUtils
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.UIUtils
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules
import util.asBoolean
import ixtenex.IxteNexManager
import app.auth.fingerprint.FingerprintAuthenticator
import auth.api.SessionState
import identity.ArticleRepository
import identity.IdentityManager
import app.identity.IdentityServiceApi
import app.mfa.MfaPresenter
import logging.Logger
import app.session3.LoginSessionService
import app.login3.LoginNavigationControllerImpl
import features.FeatureFlags
import org.json.JSONObject
import analytics.perf.PerfTracker
import analytics.perf.TransmitErrorUtils
import app.profile.UserProfileManager
import app.common.model.ItemInfo
import app.remote.RemoteDataSource
import request.ConcurrentLoginConfirmationRequest
import auth2.LoginContext
import rules.RulesManager
import events.BusEvent
import events.EventBus
import common.SchedulerProvider
import app.device2.PreferenceUtils
import app.imageloader.ImageLoader
import app.bridge.StorageSession
import app.analytics4.PreLoginQuaviTroHelper
import app.ocr.OcrEngineDataManager
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Predicate
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * The base dialog fragment gets its view model through getViewModel; every injected field is
 * lateinit, so reading one before injection has run throws.
 */
class LoginHomeFragment : BaseDialogFragment<LoginHomeFragmentViewModel>() {

    lateinit var binding: FragmentLoginHomeBinding
    /**
     * One dialog instance, reused by showTidActivatedScreen; dismissFullScreenDialog closes it
     * only while isLoadingShown is true.
     */
    private val citiDialogFragment: CitiDialogFragment = CitiDialogFragment()

    /**
     * Assigned from the TID-activated layout; it stays null until showTidActivatedScreen runs, so
     * the hideLoading call after login is skipped before then.
     */
    private var loader: CitiFullScreenLoader? = null
    /**
     * Set from the view model after each successful login and copied into every navigation bundle
     * as IsCardHolder; it also decides swipe navigation.
     */
    private var isCardHolder: Boolean = false
    /**
     * Read from the launch arguments in onViewCreated; proceedAfterLogin may set or clear it, and
     * when true it takes the branch that opens upgrade, reminder, OTA or auth screens.
     */
    private var userSeenOnboarding: Boolean = false
    /**
     * An empty value means no paired user, and callers test it by length. It starts from
     * loginManager and is replaced after a successful login or a consent event.
     */
    private var pairedUserId: String = ""
    /**
     * Only showErrorBottomSheet assigns this, so it is the newest password sheet; most paths
     * dismiss it before navigating so it does not stay over the next screen.
     */
    private var loginBottomSheet: LoginBottomSheet? = null
    /**
     * Assigned only in handleLoginSuccess; proceedAfterLogin, deleteQrScanDatabaseIfNeeded and the
     * push-auth step read it and throw if it is still unset.
     */
    lateinit var loginResponse: LoginResponse
    /**
     * Copied from a non-empty response segment in applySegmentTheme and handed to the view model
     * and UI theming.
     */
    private var customerSegment: String? = null
    /**
     * Holds only UPGRADE, DOWNGRADE or DVPUPGRADE from the response and stays null otherwise;
     * proceedAfterLogin opens the upgrade or downgrade screen from it.
     */
    private var segmentUpgrade: String? = null
    /**
     * Set when a login reports a NONE modality; it sends re-enrollment straight to
     * completeEnrollment and makes enrollment completion open onboarding setup.
     */
    private var isTransmitReenrollSameSession = false
    private var compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Saved from the consent event and passed to the post-login terms screen; it stays empty if
     * that event never fired.
     */
    private var controlFlowId = ""
    /**
     * Set together with isConcurrentControlFlow by the concurrent-login event; the sheet's
     * continue button confirms with this id only when the flag is true.
     */
    private var concurrentControlFlowId = ""
    private var isConcurrentControlFlow = false

    private var ixteNexRules: IxteNexRules? = null
    private var applicationId: String? = null
    private var controlFlowIdFromDeepLink: String? = null
    /**
     * Copied from loginManager in onViewCreated; startBiometricLogin tries biometrics only when it
     * is true.
     */
    private var isBiometricSetupAvailable = false
    /**
     * The QR flow flag: onViewCreated sets it when the QR options allow it, a login then goes
     * through the QR interdiction screen, and that screen's success, error or failure clears it.
     */
    private var isJetcoQrFlowValue: Boolean = false

    /**
     * Must be set through newInstance or setScanQROptions before onViewCreated, which reads it
     * once; it is kept in a field, not in arguments.
     */
    private var scanQROptions: ScanQRBottomSheetOptions? = null
    /**
     * Set by showTidActivatedScreen and cleared by dismissFullScreenDialog, so the dialog is
     * dismissed at most once per showing.
     */
    private var isLoadingShown = false
    /**
     * Created on first use and shown again on later calls; its callback posts the chosen action to
     * the view model, which feeds handleBottomSheetAction.
     */
    private var noScreenLockBottomSheet: NgNoScreenLockBottomSheet? = null
    /**
     * Time of the last accepted bottom-sheet action, used for the one-second debounce.
     */
    private var lastActionTime: Long = 0L

    /**
     * Each access reads the store synchronously through blockingGet, blocking the calling thread;
     * a missing value reads as the empty default, which showLoginError treats as no saved segment.
     */
    private val customerSegmentFromPref: String
        get() = keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet()

    /**
     * Replaced on each showCvvBottomSheet; CVV results either dismiss it or show its error.
     */
    private var cvvBottomSheet: OdysseyCvvBottomSheet? = null

    /**
     * Read for stored authentication details in checkLocalBiometric and written with staffIndFlag
     * after login.
     */
    @Inject
    @Named("citiLaunch")
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Used by the viewModels delegate below, so it must be injected before loginHomeViewModel is
     * first read.
     */
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Hands the base class the same lazily created instance as loginHomeViewModel.
     */
    override fun getViewModel(): LoginHomeFragmentViewModel = loginHomeViewModel

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    @Inject
    lateinit var rulesManager: RulesManager

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var adobeManager: AccountRepository

    @Inject
    lateinit var keyValueStore: IKeyValueStore

    @Inject
    lateinit var roomKeyValueStore: IRoomKeyValueStore

    @Inject
    lateinit var ixteNexManager: IxteNexManager

    @Inject
    lateinit var appFlowPerfLogger: AppFlowPerfLogger

    @Inject
    lateinit var preLoginQuaviTroHelper: PreLoginQuaviTroHelper

    @Inject
    lateinit var loginManager: LoginSessionService

    @Inject
    lateinit var appRatingsManager: RemoteDataSource

    @Inject
    lateinit var proxyAPIManager: ItemInfo

    @Inject
    lateinit var servicingManager: ArticleRepository

    @Inject
    lateinit var telletroEngineDataDownloader: OcrEngineDataManager

    @Inject
    lateinit var interdictionManager: MfaPresenter

    /**
     * isLocked blocks biometric login and the education screen, isAllowed on an error result
     * disables it, and setValue receives the paired user id.
     */
    @Inject
    lateinit var loginEligibilityManager: SessionState

    @Inject
    lateinit var odysseyManager: FeatureFlags

    @Inject
    lateinit var odysseySegmentManager: ImageLoader

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var userProfileManager: UserProfileManager

    @Inject
    lateinit var sessionManager: StorageSession

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * getSecureToken returning yes is what lets sensor login start; any other value falls back to
     * password login.
     */
    @Inject
    lateinit var deviceCapabilityManager: FingerprintAuthenticator

    @Inject
    lateinit var fingerprintDBHelper: FingerprintDBHelper

    /**
     * isEnabled here is read as no screen lock: it picks the INITIATE_WITHOUT_SCREENLOCK mode,
     * blocks push login and feeds isScreenLockNotAvailable in the device log lines.
     */
    @Inject
    lateinit var appManager: AuthSessionState

    /**
     * Created lazily on first access and scoped to this fragment's view model store, so it
     * survives configuration changes and is shared with getViewModel.
     */
    private val loginHomeViewModel: LoginHomeFragmentViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var dialogUtil: ErrorDialogUtil

    companion object {
        /** The fragment's view model, for the callbacks declared outside the class. */
        @JvmStatic
        fun getViewModelOf(fragment: LoginHomeFragment): LoginHomeFragmentViewModel = fragment.loginHomeViewModel

        @JvmStatic
        fun newInstance(): LoginHomeFragment {
            return LoginHomeFragment()
        }

        /**
         * The options go through setScanQROptions into a field, so only this instance carries
         * them.
         */
        @JvmStatic
        fun newInstance(scanQRBottomSheetOptions: ScanQRBottomSheetOptions): LoginHomeFragment {
            val loginHomeFragment = LoginHomeFragment()
            loginHomeFragment.setScanQROptions(scanQRBottomSheetOptions)
            return loginHomeFragment
        }
    }

    /**
     * Looks up a payment-mode code for the flow event; with a code it starts an availability check
     * and observes the result, and with none it does nothing. Each call adds another observer tied
     * to the view lifecycle.
     */
    private fun observeEventResult(eventName: String) {
        val availabilityViewModel: PaymentModeViewModel = loginHomeViewModel.serviceAvailabilityViewModel
        val paymentModeCode = availabilityViewModel.getPaymentModeCode(eventName)
        if (!TextUtils.isEmpty(paymentModeCode)) {
            availabilityViewModel.checkAvailability(paymentModeCode!!)
            availabilityViewModel.available.observe(viewLifecycleOwner) { isAvailable ->
                handleEventResult(isAvailable, availabilityViewModel, paymentModeCode)
            }
        }
    }

    /**
     * True enables swipe navigation for the card-holder state; false or null shows the module
     * error, whose action clears IxteNex data and then enables swipe. A detached fragment (null
     * context) does nothing on failure.
     */
    private fun handleEventResult(
        isAvailable: Boolean?,
        availabilityViewModel: PaymentModeViewModel,
        paymentModeCode: String
    ) {
        if (isAvailable == true) {
            navigationController.setSwipeEnabled(isCardHolder)
        } else if (context != null) {
            errorHandler.handleError(
                context,
                CMUtils.getModuleError(availabilityViewModel.buildPaymentModeKey(paymentModeCode)) {
                    ixteNexManager.clear()
                    navigationController.setSwipeEnabled(isCardHolder)
                },
                false
            )
        }
    }

    /**
     * The control-flow id and current username are saved because navigateAfterLogin copies both
     * into the terms bundle; the paired id is persisted only when non-empty.
     */
    private fun handleTermsAndConditions(controlFlowId: String) {
        this.controlFlowId = controlFlowId
        pairedUserId = loginHomeViewModel.username.get() ?: ""
        if (pairedUserId.length > 0) {
            keyValueStore.storeItem("PairedUserId", pairedUserId)
        }
        // The sheet is dismissed and this fragment removed before the next screen is opened, here
        // and in the migration handlers below.
        loginBottomSheet?.dismiss()
        popback()
        navigateAfterLogin()
    }

    /**
     * The servicing log keeps only the last four characters of the user id (a shorter id is kept
     * whole); the sheet's callback logs out and clears the session.
     */
    private fun handleExistingGcbUser(userId: String) {
        loginBottomSheet?.dismiss()
        popback()
        loginHomeViewModel.logServicingEvent(
            ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                "Login",
                "SGPBMerger",
                "User_Exist_GCB",
                "YES",
                PerfTracker.join("seamlessMigrationCustomerAlreadyInGCB", "userName: " + userId.takeLast(4))
            )
        )

        navigationController.showFragment(
            SharedBottomSheetHolderFragment.create(
                SharedBottomSheetHolderFragment.BottomSheetType.MULTI_RELATIONSHIP_USERID,
                MultiRelationshipUserIdCallback {
                    (baseActivity as BaseActivity<*>).logoutAndClearSession()
                }, MultiRelationshipUserIdInput(userId, isLegalEntitySg())
            )
        )
    }

    /**
     * Same as the existing-user case with the overlap sheet type and no servicing log.
     */
    private fun handleMigrationOverlap(userId: String) {
        loginBottomSheet?.dismiss()
        popback()
        navigationController.showFragment(
            SharedBottomSheetHolderFragment.create(
                SharedBottomSheetHolderFragment.BottomSheetType.MIGRATION_FAILURE_OVERLAP,
                MultiRelationshipUserIdCallback {
                    (baseActivity as BaseActivity<*>).logoutAndClearSession()
                }, MultiRelationshipUserIdInput(userId, isLegalEntitySg())
            )
        )
    }

    /**
     * Duplicate migration: the sheet's callback attaches an empty registration-reset fragment
     * instead of logging out.
     */
    private fun handleMigrationDuplicate() {
        loginBottomSheet?.dismiss()
        popback()
        navigationController.showFragment(
            SharedBottomSheetHolderFragment.create(
                SharedBottomSheetHolderFragment.BottomSheetType.MIGRATION_FAILURE_DUPLICATE,
                MigrationFailureDuplicateCallback {
                    navigationController.attachFragment(RegResetFragment.createEmpty())
                }
            )
        )
    }

    /**
     * Marks that the concurrent-login sheet came from the control-flow event, which changes what
     * its continue button does, then shows it with isTIDCustomer false and closes the password
     * sheet.
     */
    private fun handleConcurrentControlFlow(controlFlowId: String) {
        isConcurrentControlFlow = true
        concurrentControlFlowId = controlFlowId
        showConcurrentLoginSheet(false)
        loginBottomSheet?.dismiss()
    }

    /**
     * The error goes inside the password sheet only when no customer segment is saved and that
     * sheet exists and is visible; otherwise the root layout is hidden and a new sheet opens with
     * the message.
     */
    private fun showLoginError(errorMsg: String) {
        if (customerSegmentFromPref.length == 0 && loginBottomSheet != null && loginBottomSheet!!.isVisible) {
            loginBottomSheet!!.displayError(errorMsg)
        } else {
            binding.rytRoot.visibility = View.GONE
            showErrorBottomSheet(errorMsg)
        }
    }

    /**
     * Each call builds a new sheet and replaces loginBottomSheet, so later dismiss calls reach
     * only the newest one.
     */
    private fun showErrorBottomSheet(errorMessage: String = "") {
        loginBottomSheet = LoginBottomSheet.newInstance(errorMessage)
        loginBottomSheet?.show(childFragmentManager, LoginBottomSheet::class.simpleName)
    }

    /**
     * The sheet cannot be cancelled, so close is the only exit: passedBy onboarding or
     * SCREEN_LOCK_NOT_ENABLED resets the login view and goes on to home, and any other value logs
     * out a BaseActivity host.
     */
    private fun showTransmitErrorSheet(errorMessage: String, passedBy: String) {
        val bottomSheet = CitiBottomSheet(requireActivity())
        bottomSheet.createBottomSheet("ERROR", "", errorMessage, R.drawable.error, null, "close")
        bottomSheet.setSecondaryButtonClickListener { _ ->
            if ("onboarding" == passedBy) {
                bottomSheet.dismiss()
                popLoginActivity()
                navigateToHomeOrPostLogin()
            } else if ("SCREEN_LOCK_NOT_ENABLED" == passedBy) {
                bottomSheet.dismiss()
                popLoginActivity()
                navigateToHomeOrPostLogin()
            } else {
                bottomSheet.dismiss()
                if (activity is BaseActivity<*>) {
                    (activity as BaseActivity<*>).logoutAndClearSession()
                }
            }
        }
        bottomSheet.setCancelable(false)
        bottomSheet.show()
    }

    /**
     * The sheet is built once; later calls show the same instance again.
     */
    private fun showNoScreenLockSheet() {
        if (noScreenLockBottomSheet == null) {
            noScreenLockBottomSheet = NgNoScreenLockBottomSheet.newInstance { action ->
                loginHomeViewModel.bottomSheetAction().postValue(action)
            }
        }
        noScreenLockBottomSheet?.show(childFragmentManager, NgNoScreenLockBottomSheet::class.java.name)
    }

    /**
     * Hides the login content, reads title, text and button from the SignonError_100 content and
     * closes this fragment when the single button is pressed.
     */
    private fun showConcurrentLoginError() {
        loginHomeViewModel.loginContentVisible().postValue(false)
        val errorMap = loginHomeViewModel.contentMap.get("SignonError_100")
        val cancel = loginHomeViewModel.getValueOrDefault(errorMap, "Txt_block_concurrent_login_cancel")
        val title = loginHomeViewModel.getValueOrDefault(errorMap, "Txt_block_concurrent_login_title")
        val desc = loginHomeViewModel.getValueOrDefault(errorMap, "Txt_block_concurrent_login_desc")

        dialogUtil.displayOdyErrorBottomSheet(baseActivity, "SINGLE_NEGATIVE_BUTTON", title, desc, cancel, R.drawable.telephone, false) { _ ->
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing while detached. Outside taps are ignored; cancel and the cancel listener both
     * clear the session and close this fragment.
     */
    private fun showConcurrentLoginSheet(isTIDCustomer: Boolean) {
        if (activity != null) {
            val bottomSheet = CitiBottomSheet(requireActivity())
            val errorMap = loginHomeViewModel.contentMap.get("SignonError_100")
            bottomSheet.createBottomSheet(
                "ERROR",
                loginHomeViewModel.getValueOrDefault(errorMap, "Txt_concurrent_login_title"),
                loginHomeViewModel.getValueOrDefault(errorMap, "Txt_concurrent_login_desc"),
                R.drawable.telephone,
                loginHomeViewModel.getValueOrDefault(errorMap, "Txt_concurrent_login_continue"),
                loginHomeViewModel.getValueOrDefault(errorMap, "Txt_concurrent_login_cancel")
            )
            bottomSheet.show()
            bottomSheet.setCanceledOnTouchOutside(false)

            bottomSheet.setPrimaryButtonClickListener { _ ->
                bottomSheet.dismiss()
                // Confirmation with the saved id needs all three: the control-flow origin, the
                // identity service enabled and confirmation enabled; otherwise the view model
                // updates the touch-id customer flag with isTIDCustomer.
                if (isConcurrentControlFlow && identityService.isEnabled() && identityService.isConcurrentLoginConfirmationEnabled()) {
                    loginHomeViewModel.confirmConcurrentLogin(
                        ConcurrentLoginConfirmationRequest.createConcurrentLoginConfirmationRequest(concurrentControlFlowId)
                    )
                } else {
                    loginHomeViewModel.updateTouchIdCustomer(isTIDCustomer)
                }
            }

            bottomSheet.setSecondaryButtonClickListener { _ ->
                bottomSheet.dismiss()
                loginManager.clearSession()
                dismiss()
            }
            bottomSheet.setOnCancelListener { _ ->
                bottomSheet.dismiss()
                loginManager.clearSession()
                dismiss()
            }
        }
    }

    /**
     * True picks the no-screen-lock anti-phishing sheet, false the force-logout one.
     */
    private fun showStateChangeDialogLater(isScreenLockError: Boolean) {
        navigationController.showFragment(
            BottomSheetHolderFragment.newInstance(
                if (isScreenLockError) "ANTI_PHISHING_NO_SCREEN_LOCK" else "ANTI_PHISHING_FORCE_LOGOUT"
            )
        )
    }

    /**
     * Only a case-insensitive Y deletes the QR-scan database; null or any other value keeps it.
     */
    private fun deleteQrScanDatabaseIfNeeded() {
        if (loginResponse.qrScanResetFlag != null && "Y".equals(loginResponse.qrScanResetFlag, true)) {
            QRScanLoginDBHelper.getDBHelper(context).deleteQRScanDataBase()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Arguments and login-manager state are read before observing so the handlers see them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userSeenOnboarding = arguments?.getBoolean("UserSeenOnboarding", false) ?: false
        pairedUserId = loginManager.pairedUserId
        isBiometricSetupAvailable = loginManager.isFingerprintAvailable
        // This is the only place the QR flow flag is turned on; null options leave it false.
        if (scanQROptions?.isJetcoWeltetecAllow == true) {
            isJetcoQrFlowValue = true
        }
        observeViewModel()
        // Login starts only on a fresh creation, so a view restored from saved state does not
        // start login again.
        if (savedInstanceState == null) {
            startBiometricLogin()
        }
    }

    /**
     * Clears the activity loading indicator so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        baseActivity?.setLoading(false)
    }

    fun setScanQROptions(options: ScanQRBottomSheetOptions?) {
        scanQROptions = options
    }

    /**
     * Applies odyssey segmentation rules and processes upgrade/downgrade status
     * based on the LoginResponse.
     */
    private fun applySegmentTheme() {
        // 1. Handle Customer Segment / Odyssey Logic
        if (!TextUtils.isEmpty(loginResponse.customerSegment)) {
            customerSegment = loginResponse.customerSegment

            odysseyManager.reset()
            // The theme name set here is a fixed constant whatever segment the response carries;
            // the actual segment goes to the view model and UI theming below.
            odysseyManager.setSegmentTheme("CITI_HNW")

            // Sync with ViewModel
            loginHomeViewModel.storeCustomerSegment(customerSegment)

            // Apply visual theme
            UIUtils.setThemeForSegment(activity, customerSegment, rulesManager)
        }

        // 2. Handle Segment Upgrade/Downgrade status
        if (loginResponse.segmentUpgrade != null && (loginResponse.segmentUpgrade == "UPGRADE"
                    || loginResponse.segmentUpgrade == "DOWNGRADE"
                    || loginResponse.segmentUpgrade == "DVPUPGRADE")
        ) {
            // Any other value, including null, leaves segmentUpgrade as it was.
            segmentUpgrade = loginResponse.segmentUpgrade
        }
    }

    /**
     * Unlike navigateToTempPasswordReset, this uses the current username rather than pairedUserId,
     * adds the regex response and marks the reset as coming from must-change.
     */
    private fun navigateToMustChangePassword(
        isCorePasswordExpired: Boolean,
        ngaRegexValidationResponse: NGARegexValidationResponse?
    ) {
        val bundle = Bundle()
        bundle.putBoolean("IsCardHolder", this.isCardHolder)
        bundle.putString("UserIdPaired", loginHomeViewModel.username.get())
        bundle.putBoolean("UserSeenOnboarding", this.userSeenOnboarding)
        bundle.putBoolean("CorePasswordExpired", isCorePasswordExpired)
        bundle.putParcelable("ngaCardRegex", ngaRegexValidationResponse)
        bundle.putBoolean("isFromMustChangeReset", true)
        navigationController.openTempPassword(bundle)
    }

    private fun navigateAfterLogin() {
        // controlFlowId holds whatever the consent event last saved, and is empty when the terms
        // screen is reached through transID instead.
        val bundle = Bundle()
        bundle.putBoolean("IsCardHolder", this.isCardHolder)
        bundle.putString("UserIdPaired", this.pairedUserId)
        bundle.putBoolean("UserSeenOnboarding", this.userSeenOnboarding)
        bundle.putString("controlFlowId", this.controlFlowId)

        if ("hk".equals("sgpb", true)) {
            navigationController.showFragment(PostLoginTermsAndConditionsFragment.newInstance(bundle))
        } else {
            this.navigationController.openPostLoginTerms(bundle)
        }
    }

    /**
     * isCorePasswordExpired is true only for the corePasswordExpired transID and false for
     * tempPasswordReset.
     */
    private fun navigateToTempPasswordReset(isCorePasswordExpired: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("IsCardHolder", this.isCardHolder)
        bundle.putString("UserIdPaired", this.pairedUserId)
        bundle.putBoolean("UserSeenOnboarding", this.userSeenOnboarding)
        bundle.putBoolean("CorePasswordExpired", isCorePasswordExpired)
        bundle.putBoolean("isFromMustChangeReset", false)
        navigationController.openTempPassword(bundle)
    }

    /**
     * Biometrics are tried only when setup is available and access is not locked. With the
     * identity service enabled and registered, a secure token of yes starts sensor login and
     * anything else password login; without it the local biometric check runs. Every other case
     * starts password login.
     */
    private fun startBiometricLogin() {
        // The eligibility manager gets the paired user only when it is enabled and a paired id
        // exists.
        if (loginEligibilityManager.isEnabled() && pairedUserId.length > 0) {
            loginEligibilityManager.setValue(pairedUserId)
        }
        val isDeviceSupportTouchID = deviceCapabilityManager.getSecureToken(context).equals("yes", true)
        val isUserAccessBlocked = loginEligibilityManager.isLocked()
        val deviceInfo = PerfTracker.join(
            "isBiometricSetupAvailable $isBiometricSetupAvailable",
            "isUserAccessBlocked $isUserAccessBlocked",
            "isDeviceSupportTouchID $isDeviceSupportTouchID",
            "isScreenLockNotAvailable " + appManager.isEnabled()
        )
        // Stored for later identity-service logs; initiateIdentityServiceEduJourney overwrites the
        // same key with a longer line.
        sessionManager.getSessionStore().put("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo)
        if (isBiometricSetupAvailable && !isUserAccessBlocked) {
            if (pairedUserId.length > 0) {
                // Prefills the username with the paired id so sensor or password login runs for
                // that user.
                loginHomeViewModel.username.set(pairedUserId)
            }
            if (identityService.isEnabled() && identityService.isRegistered()) {
                if (isDeviceSupportTouchID) {
                    // Instrumentation here runs only for sensor login, not for the password
                    // fallback in the else branch.
                    if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                        keyValueStore.storeItem("logStartTime", Calendar.getInstance().timeInMillis)
                        keyValueStore.storeItem("isRecordLoginTime", "true")
                        TransmitErrorUtils.logTransmitError(
                            appFlowPerfLogger, "Login_Instrumentation", "Login_Screen",
                            TransmitErrorUtils.buildLogLine(
                                "Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")
                            )
                        )
                    }
                    loginHomeViewModel.loginWithSensor()
                } else {
                    startPasswordLogin()
                }
            } else {
                checkLocalBiometric(false)
                // This instrumentation runs after checkLocalBiometric returns, whether that led to
                // the biometric prompt or to password login.
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    keyValueStore.storeItem("logStartTime", Calendar.getInstance().timeInMillis)
                    keyValueStore.storeItem("isRecordLoginTime", "true")
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger, "Login_Instrumentation", "Login_Screen",
                        TransmitErrorUtils.buildLogLine(
                            "Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")
                        )
                    )
                }
            }
        } else {
            startPasswordLogin()
        }
    }

    /**
     * Debounces by wall-clock time: actions at t=5000 and t=5800 keep only the first, while one at
     * t=6000 would pass because 1000 is not below 1000. Null and unknown actions reach the empty
     * else branch.
     */
    private fun handleBottomSheetAction(action: String?) {
        // Ignores repeated actions within one second
        if (System.currentTimeMillis() - lastActionTime < 1000L) {
            return
        }
        // Updated before dispatch, so a null or unknown action also restarts the one-second
        // window.
        lastActionTime = System.currentTimeMillis()
        when (action) {
            "BOTTOM_SHEET_FORGOT_PWD" -> {
                // Pops the current back-stack entry before showing the reset screen in
                // forgot-password mode.
                navigationController.popBackStack()
                navigationController.showFragment(RegResetFragment.createWithFlow("forgotpwd"))
            }
            "SHOW_STATE_CHANGE" -> showStateChangeBottomSheet()
            "SWITCH_USER_PROFILE" -> {
                // With a paired user, logs the choice and asks for switch confirmation; otherwise
                // a LoginActivity host switches SG_LEGAL_ENTITY to PB_LEGAL_ENTITY and any other
                // profile to SG_LEGAL_ENTITY.
                popback()
                val controller = navigationController
                if (pairedUserId.length > 0) {
                    loginHomeViewModel.logServicingEvent(
                        ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                            "LoginWithDifferentUserName",
                            "SGPBMerger", "LoginWithDifferentUserName", "Selected",
                            "DifferentUserName_Selected"
                        )
                    )
                    identityManager.showSwitchLoginConfirmation()
                } else if (userProfileManager.currentProfileId.equals("SG_LEGAL_ENTITY", true)) {
                    (baseActivity as? LoginActivity)?.switchProfile("PB_LEGAL_ENTITY", "Login Bottom Sheet")
                } else {
                    (baseActivity as? LoginActivity)?.switchProfile("SG_LEGAL_ENTITY", "Login Bottom Sheet")
                }
            }
            "DO_PW_LOGIN" -> {
                // When session clearance is on, the session is ready and an activity exists,
                // password login is deferred into a subscription on the activity's observable
                // state, held by the view model's disposable; otherwise it starts at once.
                if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", rulesManager)
                    && sessionManager.isReady() && baseActivity != null
                ) {
                    loginHomeViewModel.compositeDisposable.add(
                        baseActivity.getObservableState().onErrorComplete().subscribe {
                            loginHomeViewModel.loginWithPassword()
                        }
                    )
                } else {
                    loginHomeViewModel.loginWithPassword()
                }
            }
            "SWITCH_TO_FP" -> {
                if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                    TransmitErrorUtils.logTransmitError(
                        appFlowPerfLogger, "Login_Instrumentation", "Login_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Use finger click"))
                    )
                }
                if (identityService.isEnabled()) {
                    if (deviceCapabilityManager.getSecureToken(context).equals("yes", true)) {
                        loginHomeViewModel.loginWithSensor()
                    } else {
                        startPasswordLogin()
                    }
                } else {
                    checkLocalBiometric(true)
                }
            }
            "SWITCH_TO_PW" -> startPasswordLogin()
            "NO_SCREEN_LOCK_CANCEL" -> {
                // A mandatory screen lock closes this fragment; otherwise the password sheet opens
                // with no message.
                if (identityService.isScreenLockMandatory()) {
                    dismiss()
                } else {
                    showErrorBottomSheet("")
                }
            }
            "LOGIN_LEARN_MORE" -> {
                dismiss()
                navigationController.openLearnMore()
            }
            "CANCEL" -> popback()
            else -> {}
        }
    }

    /**
     * Push login is allowed only when the identity service is enabled, the view model reports a
     * push login, push is neither blocked nor suspended and appManager is not enabled; the outcome
     * is logged with the ticket id cut to 50 characters. Disallowed or skipped cases go to home or
     * post-login.
     */
    private fun navigateToTransmitAuth() {
        var isPushLoginAllowed = false
        if (identityService.isEnabled() && loginHomeViewModel.isPushLogin()) {
            isPushLoginAllowed = !identityService.isPushBlocked() && !identityService.isPushSuspended()
                    && !appManager.isEnabled()
            val status = if (isPushLoginAllowed) "SUCCESS" else "FAILURE"
            loginHomeViewModel.logServicingEvent(
                ServicingEventHistoryRequest.createVeldeNorEventRequest(
                    true, status,
                    PerfTracker.join("PULL_PUSH_LOGIN_$status", PerfTracker.truncate(loginResponse.pendingTicketId, 50)),
                    "PULL_PUSH_LOGIN", LoginContext.currentDateTime(), null
                )
            )
        }
        if (isPushLoginAllowed) {
            if (!navigationController.isDashboardInStack()) {
                // The dashboard is added only if it is not already in the stack, so it is not
                // duplicated under the auth screen.
                navigationController.addDashboardFragment(false)
            }
            val bundle = Bundle()
            bundle.putString("ticketId", this.loginResponse.pendingTicketId)
            bundle.putString("EVENT_FROM", "LoginAuth")
            this.navigationController.navigateToTransmitAuthFragment(loginHomeViewModel, bundle)
        } else {
            navigateToHomeOrPostLogin()
        }
    }

    /**
     * Called from handleNgaResultError whenever a reset is required, so each such call registers
     * both observers again.
     */
    private fun observeNgaResults() {
        loginHomeViewModel.getRegexValidation().observe(viewLifecycleOwner) { response ->
            handleRegexValidation(response)
        }
        loginHomeViewModel.getNgaError().observe(viewLifecycleOwner) { ngaErrorCode ->
            loginManager.getNgaErrorMessage(ngaErrorCode, "CardAuth")
        }
    }

    /**
     * Acts only when at least one credential validation came back; an empty list leaves the screen
     * unchanged.
     */
    private fun handleRegexValidation(ngaRegexValidationResponse: NGARegexValidationResponse) {
        if (ngaRegexValidationResponse.credentialsValidations.size > 0) {
            loginBottomSheet?.dismiss()
            popback()
            val isMigrationRequired =
                asBoolean(sessionManager.appStore().get("pwdMigrationRequiredFlag"))
            val isConsentRequired =
                asBoolean(sessionManager.appStore().get("pwdMigrationConsentRequired"))
            if (isMigrationRequired) {
                loginHomeViewModel.logServicingEvent(
                    ServicingEventHistoryRequest.createMasEventRequest(
                        "MCP_CONSENT", if (isConsentRequired) "SHOW" else "NOT_SHOW",
                        PerfTracker.join(
                            if (isConsentRequired) "MCP_CONSENT_SHOW" else "MCP_CONSENT_NOT_SHOWN",
                            "statusCode=422",
                            "errorCode=mustChangePassword",
                            "pwdMigrationConsentRequired=$isConsentRequired"
                        )
                    )
                )
            }
            // Migration with consent shows the consent screen first and navigates from its
            // callback; every other case navigates at once, always with isCorePasswordExpired
            // false.
            if (isMigrationRequired && isConsentRequired) {
                baseActivity.showMfaConsent {
                    loginHomeViewModel.logServicingEvent(
                        ServicingEventHistoryRequest.createMasEventRequest(
                            "MCP_CONSENT", "COMPLETE",
                            PerfTracker.join(
                                "MCP_CONSENT_COMPLETE",
                                "nextScreen=MCP",
                                "pwdMigrationConsentRequired=$isConsentRequired"
                            )
                        )
                    )
                    navigateToMustChangePassword(false, ngaRegexValidationResponse)
                }
            } else {
                navigateToMustChangePassword(false, ngaRegexValidationResponse)
            }
        }
    }

    /**
     * Success needs a non-null result and response with isSuccess true; then a returned customer
     * role is applied, the sheet dismissed and login continues. A null result, null response or
     * failure shows the sheet's error and stays.
     */
    private fun handleCvvVerificationResult(result: ApiResponseWrapperAlt<CvvVerificationResponse>?) {
        if (result != null && result.response != null) {
            if (result.response!!.isSuccess) {
                if (result.responseData != null) {
                    val response = result.responseData
                    if (response?.updateCustomerRole != null) {
                        loginHomeViewModel.updateCustomerRole(result.responseData?.updateCustomerRole)
                    }
                }
                cvvBottomSheet?.dismiss()
                proceedAfterLogin()
            } else {
                cvvBottomSheet?.displayError(false)
            }
        } else {
            cvvBottomSheet?.displayError(false)
        }
    }

    /**
     * Checks run in order: appManager enabled with enrollment not mandatory goes home; a
     * same-session re-enroll completes enrollment; an enrolled user goes home; no IxteNex and no
     * push login clears the stored keys, starts migration and goes home; anything else completes
     * enrollment.
     */
    private fun handleTransmitReenrollment() {
        if (appManager.isEnabled() && !identityService.isTransmitEnrollmentMandatory()) {
            navigateToHomeOrPostLogin()
            return
        }

        if (this.isTransmitReenrollSameSession) {
            this.loginHomeViewModel.completeEnrollment()
            return
        }
        if (loginHomeViewModel.isTransmitEnrolled()) {
            navigateToHomeOrPostLogin()
        } else if (!ixteNexManager.hasIxteNex() && !loginHomeViewModel.isPushLogin()) {
            // Both deletes are fire-and-forget subscriptions; migration starts without waiting for
            // them.
            this.keyValueStore.deleteItem("STORAGE_KEY_REENROL").subscribe()
            this.keyValueStore.deleteItem("STORAGE_KEY_MIGRATED").subscribe()
            this.loginHomeViewModel.startTransmitMigration()
            navigateToHomeOrPostLogin()
        } else {
            this.loginHomeViewModel.completeEnrollment()
        }
    }

    /**
     * Stops the window resizing for the keyboard before the sheet opens; the sheet's navigation
     * listener continues login when it finishes.
     */
    private fun showCvvBottomSheet(isFirstLogin: Boolean, cardId: String?, last4Digits: String?, cardType: String?) {
        setSoftInputAdjust(false)
        this.cvvBottomSheet = OdysseyCvvBottomSheet.newInstance()
        val arg = this.servicingManager.getCvvBundle()
        // Card details are added only when the servicing manager supplies a bundle; a null bundle
        // leaves the sheet with null arguments.
        arg?.run {
            this.putBoolean("isFirstLogin", isFirstLogin)
            this.putString("cardId", cardId)
            this.putString("last4Digits", last4Digits)
            this.putString("cardType", cardType)
        }
        this.cvvBottomSheet?.setArguments(arg)
        this.cvvBottomSheet?.setWindowStyleAnimation(R.style.DialogAnimation)
        cvvBottomSheet?.setmNavigationListener {
            proceedAfterLogin()
        }
        cvvBottomSheet?.show(this.childFragmentManager, this.cvvBottomSheet?.tag)
    }

    /**
     * The first callback opens the screen-specific flow; the other two, one receiving a Throwable,
     * end the QR flow for that screen and continue login.
     */
    private fun handleInterdictionScreen(screenName: String) {
        val loginHomeFragment = this
        interdictionManager.sendCode(screenName, {
            loginHomeFragment.handleIxteNexScreen(
                screenName,
                loginHomeFragment
            )
        }, {
            loginHomeFragment.handleJetcoError(
                screenName,
                loginHomeFragment,
                it
            )
        }, {
            loginHomeFragment.handleJetcoFailure(
                screenName,
                loginHomeFragment
            )
        })
    }

    /**
     * A null result is mapped as empty; the code is then used to look up messages, titles and
     * button texts.
     */
    private fun mapLoginError(result: String?): String {
        return loginManager.getErrorCode(result.orEmpty())
    }

    /**
     * The receiver passed in is always this fragment; any screen name other than the four handled
     * here does nothing.
     */
    private fun handleIxteNexScreen(
        screenName: String,
        loginHomeFragment: LoginHomeFragment
    ) {
        // If the FCO SDK is ready, the deep drop defaults to TELLETRO. A Telletro link gets an
        // applicationId and controlFlowId, taken from the deep link when non-empty and from the
        // view model otherwise. If the SDK is not ready, the FCO application opens instead.
        if (TextUtils.equals(screenName, "HKFCOLoginFlow")) {
            if (loginHomeFragment.loginHomeViewModel.isFcoSdkReady()) {
                // TELLETRO becomes the page only when no IxteNex is present; an existing one is
                // kept.
                if (!loginHomeFragment.ixteNexManager.hasIxteNex()) {
                    loginHomeFragment.ixteNexManager.setPage("TELLETRO")
                }
                if (loginHomeFragment.isTelletroDeepLink()) {
                    // The link's argument bundle is edited and written back so the target screen
                    // gets both ids.
                    val bundle: Bundle = loginHomeFragment.ixteNexManager.getLinkDetails().arguments
                    bundle.putString(
                        "applicationId",
                        if (!TextUtils.isEmpty(loginHomeFragment.applicationId)) loginHomeFragment.applicationId else loginHomeFragment.loginHomeViewModel.getApplicationId()
                    )
                    bundle.putString(
                        "controlFlowId",
                        if (!TextUtils.isEmpty(loginHomeFragment.controlFlowIdFromDeepLink)) loginHomeFragment.controlFlowIdFromDeepLink else loginHomeFragment.loginHomeViewModel.getControlFlowId()
                    )
                    loginHomeFragment.ixteNexManager.getLinkDetails().arguments = bundle
                }
                loginHomeFragment.proceedAfterLogin()
            } else {
                // SDK not ready: the navigation controller opens the FCO flow with the view
                // model's application id and locale, a missing locale passed as empty.
                val controller = loginHomeFragment.navigationController
                val fcoApplicationId = loginHomeFragment.loginHomeViewModel.getApplicationId()
                val countrySpecificLocaleId = loginHomeFragment.loginManager.getLanguageSelection().countrySpecificLocaleId
                controller.openFcoCordova(
                    fcoApplicationId,
                    countrySpecificLocaleId ?: "",
                    Constants.Common.DEFAULT_VALUE
                )
            }
        } else if (TextUtils.equals(screenName, "HKJetcoQR")) {
            // The migration flag set before this screen is removed and the QR flow flag dropped
            // before the page is set and login continues.
            loginHomeFragment.clearTidMigrationFlag()
            loginHomeFragment.isJetcoQrFlowValue = false
            loginHomeFragment.ixteNexManager.setPage("JETCO_SCANANDWITHDRAW_HYBRID_PRELOGIN")
            loginHomeFragment.proceedAfterLogin()
        } else if (TextUtils.equals(screenName, "payID")) {
            loginHomeFragment.ixteNexManager.setPage("PAYID")
            loginHomeFragment.proceedAfterLogin()
        } else if (TextUtils.equals(screenName, "flashCVVVerificationNTB")) {
            loginHomeFragment.showCvvBottomSheet(
                loginHomeFragment.loginHomeViewModel.isFirstLogin(),
                loginHomeFragment.loginHomeViewModel.getCvvAccountId(),
                loginHomeFragment.loginHomeViewModel.getCvvAccountSuffix(),
                loginHomeFragment.loginHomeViewModel.getCvvAccountType()
            )
        }
    }

    /**
     * Error and failure both end the QR flow when this was the QR screen, then continue login, so
     * an interdiction problem does not stop it.
     */
    private fun handleJetcoError(
        screenName: String,
        loginHomeFragment: LoginHomeFragment,
        it: Throwable
    ) {
        if (TextUtils.equals(screenName, "HKJetcoQR")) {
            loginHomeFragment.clearTidMigrationFlag()
            loginHomeFragment.isJetcoQrFlowValue = false
        }
        loginHomeFragment.proceedAfterLogin()
    }

    /**
     * Same handling as the error callback, without a Throwable.
     */
    private fun handleJetcoFailure(
        screenName: String,
        loginHomeFragment: LoginHomeFragment
    ) {
        if (TextUtils.equals(screenName, "HKJetcoQR")) {
            loginHomeFragment.clearTidMigrationFlag()
            loginHomeFragment.isJetcoQrFlowValue = false
        }
        loginHomeFragment.proceedAfterLogin()
    }

    private fun isLegalEntitySg(): Boolean {
        return userProfileManager.currentProfileId.equals("SG_LEGAL_ENTITY", true)
    }

    private fun clearTidMigrationFlag() {
        this.sessionManager.appStore()
            .deleteItem("IS_TID_MIGRATION_FLOW")
    }

    /**
     * Set just before the QR interdiction screen and removed when that screen finishes or fails.
     */
    private fun setTidMigrationFlag() {
        this.sessionManager.appStore().put("IS_TID_MIGRATION_FLOW", true)
    }

    /**
     * True only when the parsed link has a page equal to TELLETRO; a null parse, an empty page or
     * any exception (getString throws JSONException on a missing key) gives false.
     */
    private fun isTelletroDeepLink(): Boolean {
        val link = ixteNexManager.getLinkDetails()
        try {
            val ixteNexDetails: JSONObject? = ixteNexManager.parseDeepLink(link.arguments)
            return if (ixteNexDetails == null || TextUtils.isEmpty(ixteNexDetails.getString("page")) || !TextUtils.equals(
                    ixteNexDetails.getString("page"),
                    "TELLETRO"
                )
            ) {
                false
            } else true
        } catch (e: Exception) {
            Logger.error("Fetching Deeplink Exception")
        }
        return false
    }

    /** The host's device check (embargo sheet) passed: login goes on as after any check. */
    fun navigateNextAfterCheck() {
        proceedAfterLogin()
    }

    /**
     * Shared continuation after interdiction, CVV and device checks. It hides the password sheet,
     * shows login content, resets authentication, settles userSeenOnboarding, then branches: true
     * opens segment, reminder, OTA or auth screens, false records the first login and opens home,
     * re-enrollment or onboarding setup.
     */
    private fun proceedAfterLogin() {
        loginBottomSheet?.dismiss()
        loginHomeViewModel.loginContentVisible().postValue(true)
        loginHomeViewModel.resetAuthentication()
        adobeManager.trackLogin()
        val data = Bundle()
        data.putBoolean("IsCardHolder", this.isCardHolder)
        data.putString("customerSegment", this.loginResponse.customerSegment)
        ExecutionTimeUtil.setSetTime(System.currentTimeMillis())

        // check telletro onboarding
        if (this.ixteNexManager.hasIxteNex() && this.loginHomeViewModel.isTelletroOnboardingEnabled() && !this.userSeenOnboarding && isTelletroDeepLink()) {
            // Marked as seen so the branch below continues with the Telletro state set to 1.
            this.userSeenOnboarding = true
            this.loginHomeViewModel.setTelletroState(1)
        } else {
            var isObnezaDeviceB = false
            // Obneza status is loaded only when the rule is on. A Obneza customer who has seen
            // onboarding on this device skips onboarding.
            if (RuleUtils.isFeatureRuleEnable("isObnezaCustomerLoginDeviceB", this.rulesManager)) {
                // Eligibility is computed before isDpEnrolled is read, and the device-B result is
                // stored in the view model.
                this.loginHomeViewModel.computeDpEligible(context)
                isObnezaDeviceB = this.userSeenOnboarding && this.loginHomeViewModel.isDpEnrolled()
                this.loginHomeViewModel.setObnezaLoginDeviceB(isObnezaDeviceB)
            }
            // Skipped onboarding or a device-B Obneza user clears userSeenOnboarding, which sends
            // control to the second branch below.
            if (this.loginHomeViewModel.shouldSkipOnboarding() || isObnezaDeviceB) {
                this.userSeenOnboarding = false
            }
        }

        // A stored yes also clears the flag, and the entry is deleted so it affects one login
        // only.
        if (TextUtils.equals(this.keyValueStore.retrieveString("flashNoOnBoarding", "").blockingGet(), "yes")) {
            this.userSeenOnboarding = false
            this.keyValueStore.deleteItem("flashNoOnBoarding").subscribe()
        }
        // Order decides the screen: && binds tighter than ||, so view-model eligibility alone
        // opens the upgrade screen; then DOWNGRADE, the reminder, the OTA intro and finally the
        // auth step.
        if (this.userSeenOnboarding && !this.loginHomeViewModel.isOnboardingDisabled()) {
            if (segmentUpgrade != null && segmentUpgrade == "UPGRADE" || this.loginHomeViewModel.isSegmentUpgradeEligible()) {
                navigationController.openSegmentUpgrade(data)
            } else if (segmentUpgrade != null && segmentUpgrade == "DOWNGRADE") {
                navigationController.openSegmentDowngrade(data)
            } else if ("Y" == this.loginResponse.isAAReminder && this.loginHomeViewModel.shouldShowAAReminder()
                && !this.identityService.isActivationAcknowledged()
            ) {
                val actReminder = Bundle()
                actReminder.putBoolean("IsCardHolder", this.isCardHolder)
                this.navigationController.openPushNotificationDialog(actReminder)
            } else if (!ixteNexManager.hasIxteNex() && odysseyManager.isOtaEnabled() && !odysseyManager.isOtaIntroSkipped()
                && keyValueStore.retrieveString("ota_viewed_intro", "false").blockingGet() == "false"
            ) {
                runAfterIdentityCheck { navigationController.openOtaIntro(arguments) }
            } else {
                runAfterIdentityCheck { navigateToTransmitAuth() }
            }
        } else {
            this.loginHomeViewModel.setTelletroState(0)
            // A null count is not a first login; only an exact 0 marks one.
            val loginCount = this.loginHomeViewModel.loginCount.value
            this.loginHomeViewModel.recordFirstLogin(
                context,
                loginCount != null && loginCount == 0
            )

            // All flags clear: the reminder or home. Otherwise a NONE modality starts same-session
            // re-enrollment, a blocking flag goes home, and anything else opens onboarding setup.
            if (this.loginHomeViewModel.areAllPendingFlagsClear() && !this.loginHomeViewModel.isOnboardingDisabled()) {
                if ("Y" == this.loginResponse.isAAReminder && this.loginHomeViewModel.shouldShowAAReminder()
                    && !this.identityService.isActivationAcknowledged()
                ) {
                    val actReminder = Bundle()
                    actReminder.putBoolean("IsCardHolder", this.isCardHolder)
                    this.navigationController.openPushNotificationDialog(actReminder)
                } else {
                    runAfterIdentityCheck { navigateToHomeOrPostLogin() }
                }
            } else if (this.identityService.isEnabled() && this.identityService.modality != null && this.identityService.modality!!
                    .containsKey(Modality.NONE.jwtName)
            ) {
                this.isTransmitReenrollSameSession = true
                // Persisted as well as kept in the field, then re-enrollment runs with the field
                // already true, so it completes enrollment unless appManager's early exit applies.
                this.keyValueStore.storeItem("TRANSMIT_REENROLL_SAME_SESSION", "true")
                handleTransmitReenrollment()
            } else if (this.loginHomeViewModel.shouldBlockTransmitAndOnBoard()) {
                navigateToHomeOrPostLogin()
            } else {
                val bundle = Bundle()
                bundle.putString("UserIdPaired", this.pairedUserId)
                bundle.putBoolean("IsCardHolder", this.isCardHolder)
                navigationController.openOnboardSetup(bundle)
            }
        }
    }

    /**
     * With an IxteNex flow type whose service is available, navigation waits for the payment-mode
     * check; otherwise swipe navigation is enabled at once.
     */
    private fun navigateToHomeOrPostLogin() {
        val eventName = loginHomeViewModel.getIxteNexFlowType()
        if (!TextUtils.isEmpty(eventName) && this.loginHomeViewModel.isServiceAvailable(eventName)) {
            this.observeEventResult(eventName!!)
        } else {
            this.navigationController.setSwipeEnabled(this.isCardHolder)
        }
    }

    /**
     * The prompt is reached only when a paired user exists, the secure token is exactly yes,
     * stored authentication details are non-empty and a fingerprint token exists; any failed
     * condition falls through to password login.
     */
    private fun checkLocalBiometric(onClickFingerPrintLink: Boolean) {
        if (this.pairedUserId.length > 0) {
            if (LogUtil.isLoginIntrumentationEnabled(this.rulesManager)) {
                TransmitErrorUtils.logTransmitError(
                    appFlowPerfLogger, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Local biometric check"))
                )
            }
            if (deviceCapabilityManager.getSecureToken(context) == "yes") {
                // A missing entry reads as empty, which counts as fingerprint migration and leads
                // to password login.
                val authenticationDetails: CharSequence =
                    PreferenceUtils.getString(sharedPreferences, "d034cac1253c4850843c7cbabbef169g", "")
                val isFPMigration = authenticationDetails.length == 0
                if (loginManager.fingerprintToken.length > 0 && !isFPMigration) {
                    loginHomeViewModel.storeFingerprintMigration("false")
                    Logger.debug("++++++++++++++++++++++++ handleBioMetric storeIsMigration(FALSE) ++++++++++++++++++++++++")
                    if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", rulesManager)
                        && sessionManager.isReady() && this.baseActivity != null
                    ) {
                        loginHomeViewModel.compositeDisposable.add(
                            this.baseActivity.getObservableState()
                                .onErrorComplete()
                                .subscribe {
                                    checkTouchIdAndPrompt(onClickFingerPrintLink)
                                }
                        )
                    } else {
                        checkTouchIdAndPrompt(onClickFingerPrintLink)
                    }
                    // Returns so the password fallback below runs only when a condition failed.
                    return
                }
            }
        }
        startPasswordLogin()
    }

    /**
     * A changed touch-id state shows the state-change sheet now if the event already holds true,
     * otherwise on its next emission whatever the value. Otherwise the biometric attempt is
     * tracked and the fingerprint dialog opens with onClickFingerPrintLink under two keys.
     */
    private fun checkTouchIdAndPrompt(onClickFingerPrintLink: Boolean) {
        if (loginManager.isTouchIdStateChanged) {
            if (java.lang.Boolean.TRUE == loginHomeViewModel.fingerprintStateChangedEvent().value) {
                showStateChangeBottomSheet()
            } else {
                loginHomeViewModel.fingerprintStateChangedEvent().observe(viewLifecycleOwner) {
                    showStateChangeBottomSheet()
                }
            }
        } else {
            Logger.debug("++++++++++++++++++++++++ checkTouchID !isFPMigration ++++++++++++++++++++++++")
            quaviTroManager.trackAction(
                "login_biometric",
                preLoginQuaviTroHelper.getBiometricLoginData(true)
            )
            val bundle = Bundle()
            bundle.putBoolean("shouldNavigateToPasswordScreen", onClickFingerPrintLink)
            bundle.putBoolean("onClickFingerPrintLink", onClickFingerPrintLink)
            NGFingerprintDialogFragment.newInstance(bundle).show(
                childFragmentManager,
                NGFingerprintDialogFragment::class.simpleName
            )
        }
    }

    /**
     * Returns the screen-lock requirement; startPasswordLogin uses it to choose the no-screen-lock
     * sheet over the password sheet.
     */
    private fun isIdentityReady(): Boolean {
        return identityService.isScreenLockRequired()
    }

    /**
     * Only a LoginActivity host has its login view reset; other hosts are left alone.
     */
    private fun popLoginActivity() {
        if (activity is LoginActivity) {
            val loginActivity = activity as LoginActivity
            loginActivity.resetLoginView()
        }
    }

    /**
     * Removes this fragment with commitAllowingStateLoss, so it does not throw after state is
     * saved; without an activity nothing happens.
     */
    private fun popback() {
        if (baseActivity != null) {
            baseActivity.supportFragmentManager?.run {
                beginTransaction()?.remove(this@LoginHomeFragment)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Every LiveData observer uses viewLifecycleOwner and stops with the view; the event-bus
     * subscription goes into the view model's disposable instead and is not tied to the view.
     */
    private fun observeViewModel() {
        loginHomeViewModel.loginContentVisible().observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                odysseySegmentManager.loadInto(binding.imgLogo, context)
                binding.rytRoot.visibility = View.VISIBLE
            } else {
                binding.rytRoot.visibility = View.GONE
            }
        }
        loginHomeViewModel.bottomSheetAction().observe(viewLifecycleOwner) { action ->
            handleBottomSheetAction(action)
        }
        loginHomeViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                baseActivity.setLoading(true)
            } else {
                baseActivity.setLoading(false)
            }
        }
        loginHomeViewModel.getTidCustomerUpdateEvent().observe(viewLifecycleOwner) {
            showTidActivatedScreen()
        }
        loginHomeViewModel.identityEduEvent().observe(viewLifecycleOwner) {
            initiateIdentityServiceEduJourney()
        }
        loginHomeViewModel.getEnrollmentEvent().observe(viewLifecycleOwner) {
            onTransmitEnrollmentComplete()
        }
        loginHomeViewModel.transmitErrorEvent().observe(viewLifecycleOwner) { errorCode ->
            showTransmitErrorSheet(errorHandler.getTransmitErrorMessage(errorCode), errorCode)
        }
        // Any non-null bus event, whatever its type, shows the state-change sheet; it is
        // subscribed on the io scheduler and delivered on the UI scheduler.
        loginHomeViewModel.compositeDisposable.add(
            EventBus.getInstance().toObservable(BusEvent::class.java)
                .filter { event -> event != null }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe {
                    showStateChangeBottomSheet()
                }
        )
        loginHomeViewModel.loginResponseEvent.observe(viewLifecycleOwner) { response ->
            handleLoginSuccess(response)
        }
        loginHomeViewModel.getLoginErrorMessage().observe(viewLifecycleOwner) { result ->
            handleLoginError(result)
        }
        loginHomeViewModel.closeEvent().observe(viewLifecycleOwner) {
            loginBottomSheet?.dismiss()
            loginManager.clearSession()
            dismiss()
        }
        loginHomeViewModel.getLoginErrorCodeEvent().observe(viewLifecycleOwner) { result ->
            handleNgaResultError(result)
        }
        loginHomeViewModel.getBiometricErrorEvent().observe(viewLifecycleOwner) { result ->
            handleFingerprintError(result)
        }
        loginHomeViewModel.getConsentRequiredEvent().observe(viewLifecycleOwner) { controlFlowId ->
            handleTermsAndConditions(controlFlowId)
        }
        loginHomeViewModel.getSeamlessMigrationEvent().observe(viewLifecycleOwner) { userId ->
            handleExistingGcbUser(userId)
        }
        loginHomeViewModel.migrationOverlapEvent.observe(viewLifecycleOwner) { userId ->
            handleMigrationOverlap(userId)
        }
        loginHomeViewModel.migrationDuplicateEvent.observe(viewLifecycleOwner) {
            handleMigrationDuplicate()
        }
        loginHomeViewModel.concurrentLoginEvent.observe(viewLifecycleOwner) { controlFlowId ->
            handleConcurrentControlFlow(controlFlowId)
        }
        loginHomeViewModel.blockConcurrentLoginEvent.observe(viewLifecycleOwner) {
            loginBottomSheet?.dismiss()
            showConcurrentLoginError()
        }
        loginHomeViewModel.identityErrorEvent().observe(viewLifecycleOwner) { result ->
            identityManager.showErrorToast(errorHandler.getErrorMessage(mapLoginError(result)))
            dismiss()
        }
        loginHomeViewModel.getIdentityServiceErrorEvent().observe(viewLifecycleOwner) { error ->
            handleAuthenticateError(error)
        }
        // True continues login after CVV; false clears the session and closes this fragment.
        loginHomeViewModel.cvvNavigationEvent().observe(viewLifecycleOwner) { shouldProceed ->
            if (shouldProceed) {
                proceedAfterLogin()
            } else {
                loginManager.clearSession()
                dismiss()
            }
        }
        // A fragment result under LOGIN_HOME_FRAGMENT resumes navigation to home or post-login;
        // its payload is ignored.
        parentFragmentManager.setFragmentResultListener(
            "LOGIN_HOME_FRAGMENT", viewLifecycleOwner
        ) { _, _ ->
            navigateToHomeOrPostLogin()
        }
        loginHomeViewModel.antiPhishingEvent().observe(viewLifecycleOwner) { isScreenLockError ->
            showStateChangeDialogLater(isScreenLockError)
        }
    }

    /**
     * After logging, the error code decides cleanup: invalidated authenticator resets; policy
     * rejection clears only without a registered authenticator; device, binding and implementation
     * errors clear; no registered authenticator resets on a changed state with NONE modality, else
     * clears; external config error marks max attempts and clears. Unchanged state starts recovery
     * or password login, and only user cancel skips the toast.
     */
    private fun handleAuthenticateError(error: IdentityServiceError) {
        TransmitErrorUtils.logTransmitError(
            appFlowPerfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
            PerfTracker.join(
                "TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                error.errorCode.toString(), error.message
            )
        )
        val stateChanged = sessionManager.getSessionStore().get("isTouchIDStateChanged")
        // Only a stored Boolean true counts; a missing or non-Boolean value means unchanged.
        val isTouchIdStateChanged = stateChanged is Boolean && stateChanged
        var isUserCanceled = false
        when (error.errorCode) {
            ObdeVikErrorCode.AuthenticatorInvalidated -> identityService.reset()
            ObdeVikErrorCode.PolicyRejection -> {
                if (TransmitErrorUtils.isNoRegisteredAuthenticator(error)) {
                    loginHomeViewModel.clearAll()
                }
            }
            ObdeVikErrorCode.DeviceNotFound,
            ObdeVikErrorCode.InvalidDeviceBinding,
            ObdeVikErrorCode.AppImplementation -> loginHomeViewModel.clearAll()
            ObdeVikErrorCode.UserCanceled -> isUserCanceled = true
            ObdeVikErrorCode.NoRegisteredAuthenticator -> {
                if (isTouchIdStateChanged && identityService.modality!!.containsKey(Modality.NONE.jwtName)) {
                    identityService.reset()
                } else {
                    loginHomeViewModel.clearAll()
                }
            }
            ObdeVikErrorCode.AuthenticatorExternalConfigError -> {
                sessionManager.getSessionStore().put("finger_max_attempt", true)
                loginHomeViewModel.clearAll()
            }
            else -> {}
        }
        if (!isTouchIdStateChanged) {
            startRecoveryOrPasswordLogin("isFromLogin")
        }
        if (!isUserCanceled) {
            identityManager.showErrorToast(errorHandler.getAuthenticationErrorMsg(error))
        }
    }

    /**
     * Without an activity or window the call does nothing.
     */
    private fun setSoftInputAdjust(adjustResize: Boolean) {
        val softInputMode = if (adjustResize) {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        }

        baseActivity?.window?.setSoftInputMode(softInputMode)
    }

    /**
     * Up to three acceptances are sent, each only when its stored install type is non-empty.
     * Refresh-install uses its own PDF versions, policy and tnc share the general ones, versions
     * default to 1.0 and accept times to the current time stamp.
     */
    private fun submitPendingPolicyAcceptances() {
        val pdfVersion = this.keyValueStore.retrieveString("policyPdfVersion", "1.0").blockingGet()
        val mobileTNCversion = this.keyValueStore.retrieveString("MobileTNCPdfVersion", "1.0").blockingGet()

        val refreshInstalltype = this.keyValueStore.retrieveString(
            "refreshInstall", Constants.Common.DEFAULT_VALUE
        ).blockingGet()
        val policyInstalltype = this.keyValueStore.retrieveString(
            "policy", Constants.Common.DEFAULT_VALUE
        ).blockingGet()
        val tncInstalltype = this.keyValueStore.retrieveString(
            "tnc", Constants.Common.DEFAULT_VALUE
        ).blockingGet()

        val acceptTimeInstalltype = this.keyValueStore.retrieveString(
            "accept_time_for_refresh_install", DateUtils.getCurrentTimeStamp()
        ).blockingGet()

        val acceptTimePolicy = this.keyValueStore.retrieveString(
            "accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp()
        ).blockingGet()
        val acceptTimeTnc = this.keyValueStore.retrieveString(
            "accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp()
        ).blockingGet()

        if (!TextUtils.isEmpty(refreshInstalltype)) {
            val refreshInstallPdfVersion = this.keyValueStore.retrieveString(
                "policyPdfVersionForRefreshInstall", "1.0"
            ).blockingGet()
            val refreshInstallMobileTNCversion = this.keyValueStore.retrieveString(
                "MobileTNCPdfVersionForRefreshInstall", "1.0"
            ).blockingGet()
            // Each stored type is deleted before its acceptance call, so it is submitted once.
            this.keyValueStore.deleteItem("refreshInstall").subscribe()
            loginHomeViewModel.acceptBctcTnc(
                GMPAppUtils.getDeviceId(requireContext().applicationContext),
                refreshInstalltype, refreshInstallPdfVersion, refreshInstallMobileTNCversion, acceptTimeInstalltype
            )
        }
        if (!TextUtils.isEmpty(policyInstalltype)) {
            this.keyValueStore.deleteItem("policy").subscribe()
            loginHomeViewModel.acceptBctcTnc(
                GMPAppUtils.getDeviceId(requireContext().applicationContext),
                policyInstalltype, pdfVersion, mobileTNCversion, acceptTimePolicy
            )
        }
        if (!TextUtils.isEmpty(tncInstalltype)) {
            this.keyValueStore.deleteItem("tnc").subscribe()
            loginHomeViewModel.acceptBctcTnc(
                GMPAppUtils.getDeviceId(requireContext().applicationContext),
                tncInstalltype, pdfVersion, mobileTNCversion, acceptTimeTnc
            )
        }
    }

    /**
     * Stores the response, applies the segment theme, saves response flags and sets isCardHolder,
     * then branches: logins that are neither password nor touch-id go first, the others second.
     * Both return early when EvnoRen is active; every other path except payID, which initiates
     * itself, reaches the final initiate call.
     */
    private fun handleLoginSuccess(response: LoginResponse) {
        loginResponse = response
        loginHomeViewModel.storeLoginResponse(response)
        applySegmentTheme()
        deleteQrScanDatabaseIfNeeded()
        if (loginHomeViewModel.isAppRatingEligible()) {
            appRatingsManager.invalidate()
        }
        val activeUserId = response.activeUserId
        // Fallback order: a non-empty active user id, then the view model's paired id, then the
        // username; if all are empty the id stays empty and nothing is stored.
        pairedUserId = if (activeUserId != null && activeUserId.length != 0) {
            activeUserId
        } else {
            loginHomeViewModel.getPairedUserId()
        }
        if (pairedUserId.length == 0) {
            pairedUserId = loginHomeViewModel.username.get() ?: ""
        }
        if (pairedUserId.length > 0) {
            loginHomeViewModel.storePairedUserIdAndCheck(pairedUserId, context, false, false)
        }
        // Written with apply, so the preference write happens asynchronously.
        sharedPreferences.edit().putString("staffIndFlag", response.staffIndFlag).apply()
        if (RuleUtils.isFeatureRuleEnable("isPreloginOwspGdprCheckOn", rulesManager)) {
            keyValueStore.storeItem("owspGdprCheckonLoginFlag", "true")
        }
        keyValueStore.storeItem("generalDataProtectionFlag", if (response.isGeneralDataProtectionFlag) "true" else "false")
        keyValueStore.storeItem("offshoreWealthServicesFlag", if (!response.isOffshoreWealthServicesFlag) "false" else "true")
        if (response.customerAccountRelationshipGroup != null) {
            keyValueStore.storeItem("customerAccountRelationshipGroup", response.customerAccountRelationshipGroup)
            loginHomeViewModel.logServicingEvent(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    "Login", "SGPBMerger",
                    "CustomerRelationship", "YES", "CustomerRelationship :: " + response.customerAccountRelationshipGroup
                )
            )
        }
        // Set before any branch so the bundles built by later navigation carry it.
        isCardHolder = loginHomeViewModel.isCardOnlyCustomer(response)
        dismissFullScreenDialog()
        val transID = response.transID
        // These logins may carry an enhanced TID token, stored after decryption.
        if (!loginHomeViewModel.isPasswordLogin() && !loginHomeViewModel.isTouchIdLogin()) {
            if (response.enhancedTIDtoken != null) {
                loginHomeViewModel.storeFingerprintToken(context, RSAPlugin.decryptAesData(response.enhancedTIDtoken))
            }
            if (loginHomeViewModel.isEvnoRenActive(transID!!)) {
                navigationController.setSwipeEnabled(isCardHolder)
                return
            }
            if (transID.equals("termsAndConditions", true)) {
                navigateAfterLogin()
            } else if (TextUtils.equals(transID, "CONCURRENTLOGINERROR")) {
                showConcurrentLoginSheet(true)
            } else if (loginHomeViewModel.isTouchIdEnabled()) {
                loginHomeViewModel.storeFcoFlow(false)
                handleInterdictionScreen("HKFCOLoginFlow")
            } else if (isJetcoQrFlowValue) {
                // The QR screen is skipped only when the view model says it is not required and
                // the device id did not match; otherwise the migration flag is set and the QR
                // screen runs.
                if (!loginHomeViewModel.isJetcoQrRequired() && !isDpDeviceIdMatch(response)) {
                    proceedAfterLogin()
                } else {
                    setTidMigrationFlag()
                    handleInterdictionScreen("HKJetcoQR")
                }
            } else {
                if (ixteNexRules != null) {
                    val payIdRule = IxteNexRules.DD_PAYID_CORE.value
                    val rules = ixteNexRules
                    if (TextUtils.equals(payIdRule, rules?.value)) {
                        handleInterdictionScreen("payID")
                        val mode = if (appManager.isEnabled()) "INITIATE_WITHOUT_SCREENLOCK"
                        else "INITIATE_WITH_SCREENLOCK"
                        identityService.initiate(mode)
                        return
                    }
                }
                if (loginHomeViewModel.shouldShowCvvVerification(response)) {
                    handleInterdictionScreen("flashCVVVerificationNTB")
                } else {
                    proceedAfterLogin()
                }
            }
        } else {
            // Pending policy acceptances are submitted only after password or touch-id logins and
            // only when the BCTC rule is on.
            if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyEnabled", rulesManager)) {
                submitPendingPolicyAcceptances()
            }
            // The authenticated analytics identity is synced only while attached to an activity.
            val hostActivity: Context? = activity
            if (hostActivity != null) {
                AdobeUtils.syncIdentifier(
                    hostActivity.applicationContext, Constants.OdysseyConstants.authenticatedState,
                    sessionManager, rulesManager
                )
                quaviTroManager.setAuthenticationState(
                    AdobeUtils.getAudienceManagerKey(hostActivity.applicationContext, rulesManager),
                    AdobeUtils.getCCSID(sessionManager),
                    AdobeUtils.getAuthState(Constants.OdysseyConstants.authenticatedState)
                )
            }
            loader?.hideLoading()
            // Touch-id logins refresh the stored fingerprint token from the decrypted response
            // token.
            if (loginHomeViewModel.isTouchIdLogin() && response.touchIDtoken != null) {
                loginHomeViewModel.storeFingerprintToken(context, RSAPlugin.decryptAesData(response.touchIDtoken))
            }
            if (loginHomeViewModel.isEvnoRenActive(transID!!)) {
                // A pending, allowed re-enrollment completes enrollment with the flag set;
                // otherwise swipe navigation is enabled. Both return before the identity service
                // is initiated.
                if (loginHomeViewModel.isTransmitReenrollPending() && loginHomeViewModel.canReenrollTransmit()) {
                    loginHomeViewModel.setTransmitReenrollFlag(true)
                    loginHomeViewModel.completeEnrollment()
                } else {
                    navigationController.setSwipeEnabled(isCardHolder)
                }
                return
            }
            // An identity-service upgrade takes precedence over every transID case below.
            if (identityService.isEnabled() && loginHomeViewModel.isTransmitUpgradeRequired()) {
                loginHomeViewModel.upgradeTransmit()
            } else if (transID.equals("TidActivated", true)) {
                showTidActivatedScreen()
            } else if (transID.equals("termsAndConditions", true)) {
                navigateAfterLogin()
            } else if (transID.equals("tempPasswordReset", true)) {
                navigateToTempPasswordReset(false)
            } else if (transID.equals("corePasswordExpired", true)) {
                navigateToTempPasswordReset(true)
            } else if (transID.equals("CONCURRENTLOGINERROR", true)) {
                // This branch shows the sheet with isTIDCustomer false, while the first branch
                // passes true.
                showConcurrentLoginSheet(false)
            } else if (loginHomeViewModel.isTouchIdEnabled()) {
                // Records FCO SDK download success in the session only when engine data is
                // present, before the FCO screen checks readiness.
                markFcoSdkDownloaded()
                loginHomeViewModel.storeFcoFlow(false)
                handleInterdictionScreen("HKFCOLoginFlow")
            } else if (isJetcoQrFlowValue) {
                if (!loginHomeViewModel.isJetcoQrRequired() && !isDpDeviceIdMatch(response)) {
                    proceedAfterLogin()
                } else {
                    setTidMigrationFlag()
                    handleInterdictionScreen("HKJetcoQR")
                }
            } else {
                if (ixteNexRules != null) {
                    val payIdRule = IxteNexRules.DD_PAYID_CORE.value
                    val rules = ixteNexRules
                    if (payIdRule == rules?.value) {
                        handleInterdictionScreen("payID")
                        val mode = if (appManager.isEnabled()) "INITIATE_WITHOUT_SCREENLOCK"
                        else "INITIATE_WITH_SCREENLOCK"
                        identityService.initiate(mode)
                        return
                    }
                }
                if (loginHomeViewModel.shouldShowCvvVerification(response)) {
                    handleInterdictionScreen("flashCVVVerificationNTB")
                } else {
                    proceedAfterLogin()
                }
            }
        }
        // Reached by every path that did not return early; the mode follows appManager.isEnabled.
        val mode = if (appManager.isEnabled()) "INITIATE_WITHOUT_SCREENLOCK" else "INITIATE_WITH_SCREENLOCK"
        identityService.initiate(mode)
    }

    /**
     * Disables the eligibility manager when it allows the result. Non-empty results close the
     * full-screen dialog and clear the session; a LoginActivity host logs the error even when it
     * is empty.
     */
    private fun handleLoginError(result: String) {
        Logger.error("Login Error = $result")
        if (loginEligibilityManager.isAllowed(result)) {
            loginEligibilityManager.setEnabled(false)
        }
        if (!TextUtils.isEmpty(result)) {
            // HR_ results are hard rejects: the password sheet and root layout are hidden before
            // the dialog; other results show the mapped message and track it.
            if (result.startsWith("HR_")) {
                loginBottomSheet?.dismiss()
                if (binding.rytRoot.visibility == View.VISIBLE) {
                    binding.rytRoot.visibility = View.GONE
                }
                showHardRejectError(result)
            } else {
                showLoginError(loginManager.getErrorMessage2(result))
                quaviTroManager.trackState(
                    "Log in",
                    preLoginQuaviTroHelper.getErrorData(errorHandler.getErrorMessage(mapLoginError(result)))
                )
            }
            dismissFullScreenDialog()
            loginManager.clearSession()
        }
        if (activity is LoginActivity) {
            (activity as LoginActivity).trackLoginError("UPWD_Error", result)
        }
    }

    private fun markFcoSdkDownloaded() {
        if (telletroEngineDataDownloader.isEngineDataAvailable()) {
            sessionManager.getSessionStore()?.put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS")
        }
    }

    /**
     * Inflates a full-screen layout into the reused dialog and sets isLoadingShown so
     * dismissFullScreenDialog can close it. Done shows the loader, then with the identity service
     * goes home or post-login and otherwise lets the view model continue after the state change.
     */
    private fun showTidActivatedScreen() {
        val view = layoutInflater.inflate(2131558711, null)
        isLoadingShown = true
        val fullScreenLoader = view.findViewById<CitiFullScreenLoader>(R.id.loadingLayout)
        loader = fullScreenLoader
        fullScreenLoader?.setClickable(true)
        citiDialogFragment.setContentView(requireActivity().supportFragmentManager, view)
        citiDialogFragment.setWindowStyleAnimation(2132017179)
        citiDialogFragment.setBackgroudColor(ColorDrawable(-1))
        citiDialogFragment.show()
        val headerView = view.findViewById<CitiHeaderView>(R.id.header)
        val contentMap = loginHomeViewModel.contentMap.get("StateChnagetouchid_700")
        val title = loginHomeViewModel.getValueOrDefault(contentMap, "Txt_statechangeandroidfp_700_Title")
        val body = loginHomeViewModel.getValueOrDefault(contentMap, "Txt_statechangeandroidfp_700_desc")
        val done = loginHomeViewModel.getValueOrDefault(contentMap, "Lbl_Done")
        val confirmationView = view.findViewById<CitiConfirmationView>(2131361807)
        headerView.setHeaderRightActionText(done)
        confirmationView.setTitleText(title)
        confirmationView.setBodyText(body)
        headerView.setRightTextOnClickListener { _ ->
            loader?.showLoading()
            Logger.debug("Android FP - Click DONE - OTHER")
            if (identityService.isEnabled()) {
                navigateToHomeOrPostLogin()
            } else {
                loginHomeViewModel.continueAfterStateChange()
            }
        }
    }

    /**
     * Results without an error are ignored. A required reset starts regex validation and stops; an
     * exact accessBlocked error shows the blocking sheet; otherwise passedBy login shows the login
     * error, bioLogin toasts and closes, and any other or null value shows nothing.
     */
    private fun handleNgaResultError(result: NGAErrorCode) {
        val error = result.error
        if (error != null) {
            val errorMessage = errorHandler.getErrorMessage(mapLoginError(error))
            if (loginManager.isPasswordResetRequired(result)) {
                observeNgaResults()
                loginHomeViewModel.fetchRegexValidations()
                return
            }
            val message = loginManager.getNgaErrorMessage(result, errorMessage)
            if ("accessBlocked".contentEquals(error)) {
                showTransmitErrorSheet(message, result.passedBy)
                return
            }
            val passedBy = result.passedBy
            if (passedBy != null) {
                if (passedBy == "login") {
                    showLoginError(message)
                } else if (passedBy == "bioLogin") {
                    identityManager.showErrorToast(message)
                    dismiss()
                }
            }
        }
    }

    /**
     * HR_ results show the hard-reject dialog and skip recovery; other non-empty results toast the
     * mapped message. An empty result shows nothing but still reaches recovery or password login.
     * Token removal, when the view model asks for it, also marks removal and resets migration.
     */
    private fun handleFingerprintError(result: String) {
        if (LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            TransmitErrorUtils.logTransmitError(
                appFlowPerfLogger, "Login_Instrumentation", "Login_Screen",
                TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Fingerprint login error"))
            )
        }
        if (loginEligibilityManager.isAllowed(result)) {
            loginEligibilityManager.setEnabled(false)
        }
        if (result.startsWith("HR_")) {
            showHardRejectError(result)
        } else if (!TextUtils.isEmpty(result)) {
            Logger.error("Login Error = $result")
            identityManager.showErrorToast(errorHandler.getErrorMessage(mapLoginError(result)))
        }
        dismissFullScreenDialog()
        if (loginHomeViewModel.shouldRemoveToken(result)) {
            loginHomeViewModel.deleteFingerprintToken(requireContext())
            roomKeyValueStore.storeItem("isTokenRemove", "Y")
            loginHomeViewModel.storeFingerprintMigration("false")
        }
        if (!result.startsWith("HR_")) {
            startRecoveryOrPasswordLogin("isFromLogin")
        }
    }

    /**
     * The flag makes repeat calls no-ops until the TID screen shows again.
     */
    fun dismissFullScreenDialog() {
        if (isLoadingShown) {
            isLoadingShown = false
            citiDialogFragment.dismiss()
        }
    }

    /**
     * Title and button texts come from errorContent under Title_ and Txtok_ plus the mapped code,
     * defaulting to Error and OK; the button removes this fragment.
     */
    fun showHardRejectError(result: String) {
        errorHandler.showDownArrowButtonErrorMessage(
            context,
            errorHandler.errorContent.optString("Title_" + mapLoginError(result), "Error"),
            errorHandler.getErrorMessage(mapLoginError(result)),
            errorHandler.errorContent.optString("Txtok_" + mapLoginError(result), "OK"),
            { popback() },
            null,
            null,
            false
        )
    }

    /**
     * Before the sheet shows, the session records the state change, the fingerprint token is
     * deleted and removal is marked, so handleAuthenticateError later sees the change. The sheet
     * cannot be cancelled.
     */
    fun showStateChangeBottomSheet() {
        sessionManager.getSessionStore().put("isTouchIDStateChanged", true)
        fingerprintDBHelper.deleteAndroidFPToken()
        roomKeyValueStore.storeItem("isTokenRemove", "Y")
        val contentMap = loginHomeViewModel.contentMap.get("StateChnage_200")
        val bundle = Bundle()
        bundle.putString("stateChangeTitle", loginHomeViewModel.getValueOrDefault(contentMap, "Txt_statechangeandroidfp_200_Title"))
        bundle.putString("stateChangeBody", loginHomeViewModel.getValueOrDefault(contentMap, "Txt_statechangeandroidfp_200_desc"))
        bundle.putString("stateChangeCancel", loginHomeViewModel.getValueOrDefault(contentMap, "Lbl_statechangeandroidfp_200_no"))
        bundle.putString("stateChangeEnable", loginHomeViewModel.getValueOrDefault(contentMap, "Lbl_statechangeandroidfp_200_enable"))
        val sheet = OdysseyStateChangeBottomSheet.newInstance(bundle)
        sheet.setWindowStyleAnimation(2132017179)
        sheet.show(childFragmentManager, sheet.tag)
        sheet.setCancelable(false)
    }

    /**
     * Enabled and registered: the given step runs when the view model asks for fallback and this
     * was not a password login, a NONE modality goes to re-enrollment, else the education journey.
     * Enabled but unregistered: the education journey. Disabled: the given step.
     */
    fun runAfterIdentityCheck(fallbackBlock: () -> Unit) {
        if (identityService.isEnabled() && identityService.isRegistered()) {
            if (loginHomeViewModel.shouldUseFallback() && !loginHomeViewModel.isPasswordLogin()) {
                fallbackBlock()
            } else if (identityService.modality != null
                && identityService.modality!!.containsKey(Modality.NONE.jwtName)
            ) {
                handleTransmitReenrollment()
            } else {
                initiateIdentityServiceEduJourney()
            }
        } else if (identityService.isEnabled() && !identityService.isRegistered()) {
            initiateIdentityServiceEduJourney()
        } else {
            fallbackBlock()
        }
    }

    /**
     * Verification starts first and the result is observed after; each call adds another observer
     * tied to the view lifecycle.
     */
    fun verifyCvv(encryptedCvv: String, cardId: String?) {
        viewModel.verifyCvv(encryptedCvv, cardId, proxyAPIManager)
        viewModel.getCvvVerificationResult().observe(viewLifecycleOwner) { result ->
            handleCvvVerificationResult(result)
        }
    }

    /**
     * The education screen opens only when edu is not hidden, enrollment is mandatory or
     * appManager is not enabled, onboarding is not blocked and access is not locked; its
     * completion continues with onTransmitEnrollmentComplete. Otherwise the push-auth step runs.
     */
    fun initiateIdentityServiceEduJourney() {
        val isScreenLockNotAvailable = appManager.isEnabled()
        val shouldBlockTransmitAndOnBoard = loginHomeViewModel.shouldBlockTransmitAndOnBoard()
        val isUserAccessBlocked = loginEligibilityManager.isLocked()
        val shouldHideEdu = identityService.shouldHideEdu()
        val isTransmitEnrollmentMandatory = identityService.isTransmitEnrollmentMandatory()
        val deviceInfo = PerfTracker.join(
            "isBiometricSetupAvailable $isBiometricSetupAvailable",
            "isUserAccessBlocked $isUserAccessBlocked",
            "shouldBlockTransmitAndOnBoard $shouldBlockTransmitAndOnBoard",
            "isScreenLockNotAvailable $isScreenLockNotAvailable",
            "shouldHideEdu $shouldHideEdu",
            "isTransmitEnrollmentMandatory $isTransmitEnrollmentMandatory"
        )
        sessionManager.getSessionStore().put("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo)
        if (!shouldHideEdu && (isTransmitEnrollmentMandatory || !isScreenLockNotAvailable)
            && !shouldBlockTransmitAndOnBoard && !isUserAccessBlocked
        ) {
            navigationController.showFragment(
                TransmitHomeFragment.create({ onTransmitEnrollmentComplete() }, { _ -> })
            )
        } else {
            identityService.log("New Home initiateIdentityServiceEduJourney")
            navigateToTransmitAuth()
        }
    }

    /**
     * True only for a case-insensitive Y; null, empty or any other value gives false.
     */
    fun isDpDeviceIdMatch(loginResponse: LoginResponse): Boolean {
        val dpDeviceIDMatch = loginResponse.dpDeviceIDMatch
        if (!TextUtils.isEmpty(dpDeviceIDMatch)) {
            if (dpDeviceIDMatch.equals("Y", true)) {
                return true
            }
        }
        return false
    }

    /**
     * A same-session re-enrollment that is not blocked opens onboarding setup; otherwise the
     * re-enroll flag is cleared and the push-auth step runs.
     */
    fun onTransmitEnrollmentComplete() {
        if (isTransmitReenrollSameSession && !loginHomeViewModel.shouldBlockTransmitAndOnBoard()) {
            val bundle = Bundle()
            bundle.putString("UserIdPaired", pairedUserId)
            bundle.putBoolean("IsCardHolder", isCardHolder)
            navigationController.openOnboardSetup(bundle)
        } else {
            loginHomeViewModel.setTransmitReenrollFlag(false)
            navigateToTransmitAuth()
        }
    }

    /**
     * Recovery needs the identity service enabled, recovery available and enabled in the view
     * model. Only isFromLogin and isFromStateChange are saved under recoveryFlow; any other value
     * opens recovery without saving.
     */
    fun startRecoveryOrPasswordLogin(passBy: String) {
        if (identityService.isEnabled() && identityService.isRecoveryAvailable() && loginHomeViewModel.isRecoveryEnabled()) {
            if (passBy == "isFromLogin") {
                keyValueStore.storeItem("recoveryFlow", "isFromLogin")
            } else if (passBy == "isFromStateChange") {
                keyValueStore.storeItem("recoveryFlow", "isFromStateChange")
            }
            navigationController.openRecoveryFlow()
        } else {
            startPasswordLogin()
        }
    }

    /**
     * A required screen lock shows the no-screen-lock sheet instead of the password sheet.
     */
    fun startPasswordLogin() {
        if (isIdentityReady()) {
            showNoScreenLockSheet()
        } else {
            showErrorBottomSheet()
        }
    }
}

/**
 * Adapts a Kotlin function to a LiveData Observer; adapters are equal when they wrap equal
 * functions, and hashCode follows the function, so equal adapters hash alike.
 */
internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/**
 * An Rx Action that calls onActionComplete on the fragment's view model, reached through the
 * companion accessor because the property is private.
 */
class ViewModelAction(
    private val fragment: LoginHomeFragment
) : Action {

    override fun run() {
        LoginHomeFragment.getViewModelOf(fragment).onActionComplete()
    }
}

/**
 * Passes only bus events whose type is 3003; test casts its argument, so a value that is not a
 * BusEvent throws ClassCastException.
 */
internal object TargetEventPredicate :
    Predicate<Any> {

    fun isTargetEvent(
        rxEvent: BusEvent
    ) = rxEvent.eventType() == 3003

    override fun test(
        first: Any
    ) = isTargetEvent(first as BusEvent)
}
