/*
 * Runs an authentication dialog that observes OblavoAuthViewModel and sends each outcome to an
 * embargo or education sheet, an anti-phishing holder, a migration step, an Oblavo launch or the
 * caller's success callback. onViewCreated registers the observers and, on a fresh first load,
 * shows the embargo or education sheet; that sheet's callbacks restart authentication through
 * startAuthentication. handleError sorts failures by exception type, code and migration or session
 * state. Most ending paths call dismiss() and then successCallback. Flags for later screens are
 * written to the session store or the key-value store before the flow moves on.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui

import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import app.bridge.StorageSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.ModuleException
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentAuthDialogBinding
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduOblavoCancelBottomSheet
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import app.oblavo.viewmodel.OblavoAuthViewModel
import app.login3.LoginNavigationControllerImpl
import javax.inject.Inject
import javax.inject.Named
import app.identity2.IdentityCache
import analytics.perf.TransmitErrorUtils
import auth.api.SessionState
import app.session3.LoginSessionService
import app.identity.IdentityServiceApi
import app.callbacks2.ErrorAwareListener
import app.callbacks2.ContinueCancelListener
import callback.NavigationListener
import app.identity.verify.ErrorDataModel

class TransmitHomeFragment : BaseDialogFragment<OblavoAuthViewModel>() {
    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var sessionManager: StorageSession

    @Inject
    lateinit var keyValueStore: IKeyValueStore

    @Inject
    lateinit var transmitRepository: IdentityCache

    @Inject
    lateinit var loginEligibilityManager: SessionState

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var errorDialogUtil: ErrorDialogUtil

    @Inject
    lateinit var loginManager: LoginSessionService

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    /**
     * Defaults to a no-op, so an ending path reached before create or setSuccessCallback has
     * replaced it does nothing beyond dismissing.
     */
    private var successCallback: () -> Unit = { noOp() }
    private var errorCallback: (Throwable) -> Unit = ::ignoreError

    /**
     * Built lazily by the viewModels delegate with the injected "Home" factory, so
     * viewModelFactory must already be injected when homeViewModel is first read.
     */
    private val homeViewModel by viewModels<OblavoAuthViewModel> { viewModelFactory }
    lateinit var binding: FragmentAuthDialogBinding

    override fun getViewModel(): OblavoAuthViewModel = homeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAuthDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the session-store flag when the view goes away, so it does not carry over into a
        // later showing of this screen; it runs before the superclass teardown.
        sessionManager.store.deleteItem("isFromTransmitEduBottomSheet")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel.firstLoad.observe(viewLifecycleOwner) { isFirstLoad ->
            if (isFirstLoad && savedInstanceState == null) {
                showEmbargoOrEdu()
            }
        }
        observeViewModel()
    }

    /**
     * Each observer maps one view-model stream to a handler. The failure, consent, migration and
     * verification handlers ignore the emitted Boolean, so any emission, true or false, triggers
     * them.
     */
    private fun observeViewModel() {
        homeViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }
        homeViewModel.navigateLiveData.observe(viewLifecycleOwner) { isLoginFailure ->
            onLoginFailed(isLoginFailure)
        }
        homeViewModel.showConsentLiveData.observe(viewLifecycleOwner) { show ->
            showOblavoCancel(show)
        }
        homeViewModel.successLiveData.observe(viewLifecycleOwner) { success ->
            onMigrationRequired(success)
        }
        homeViewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            handleError(throwable)
        }
        // Emissions here lead to the Oblavo launch, not to error handling.
        homeViewModel.errorModelLiveData.observe(viewLifecycleOwner) { errorDataModel ->
            handleSuccess(errorDataModel)
        }
        homeViewModel.verificationStartedLiveData.observe(viewLifecycleOwner) { isStarted ->
            onScreenLockRequired(isStarted)
        }
    }

    private fun onScreenLockRequired(isScreenLockRequired: Boolean) {
        navigateToAntiPhishing(isScreenLockError = true)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // The safe casts mean that if the host activity is not a LoginActivity, the loading state
        // is not shown at all.
        if (isLoading) (baseActivity as? LoginActivity)?.showLoading() else (baseActivity as? LoginActivity)?.hideLoading()
    }

    private fun onLoginFailed(isLoginFailed: Boolean) {
        handleLoginFailure()
    }

    private fun showOblavoCancel(isShown: Boolean) {
        EduOblavoCancelBottomSheet.newInstance("NRIC").apply {
            show(this@TransmitHomeFragment.childFragmentManager, EduOblavoCancelBottomSheet::class.java.simpleName)
            // The callback is set after show() and keeps a reference to this fragment, which it
            // needs to reach its injected services and view model.
            setOblavoCallback(OblavoEduCallback(this@TransmitHomeFragment))
        }
    }

    /**
     * Handles the three exits of the cancel education sheet. Continue may divert to the link flow,
     * Back always restarts authentication, and Error either finishes through successCallback or
     * shows the transmit education sheet.
     */
    private class OblavoEduCallback(private val fragment: TransmitHomeFragment) : ErrorAwareListener {

        override fun onContinue() {
            val loginResponse = fragment.loginManager.loginResponse
            // Comparing to false means a null loginResponse gives false. For example, a null
            // response or a null flag falls through to startAuthentication, and only an explicit
            // false together with canStartTransmitEnrollment() opens the link.
            val showNationalIdStoLink =
                loginResponse?.isNationalIdTaggedFlag == false && fragment.identityService.canStartTransmitEnrollment()
            if (showNationalIdStoLink) {
                // These arguments describe the page and flow for openStoLink;
                // "skipOdyDshbrdRefresh" is passed as the string "true", not as a Boolean.
                val bundle = Bundle().apply {
                    putString("page", "TAD")
                    putString("flowPage", "transmitEnrollment")
                    putString("skipOdyDshbrdRefresh", "true")
                }
                fragment.navigationController.openStoLink(bundle)
            } else {
                fragment.homeViewModel.startAuthentication()
            }
        }

        override fun onBack() {
            fragment.homeViewModel.startAuthentication()
        }

        override fun onError(purpose: String) {
            // When the touch-ID state has changed, the success callback runs without dismissing
            // this dialog and without showing any education sheet.
            if (fragment.loginManager.isTouchIdStateChanged) {
                fragment.successCallback()
            } else {
                val transmitEduBottomSheet = TransmitEduBottomSheet.create()
                transmitEduBottomSheet.show(
                    fragment.childFragmentManager,
                    TransmitEduBottomSheet::class.java.simpleName
                )
            }
        }
    }

    private fun onMigrationRequired(isMigrationRequired: Boolean) {
        completeMigration()
    }

    private fun handleError(error: Throwable) {
        when (error) {
            is ApplicationException -> {
                val accessBlockedStr = "accessBlocked"
                // Reads "code" from the proxy error JSON. Putting the constant on the left in the
                // next comparison means a missing code simply does not match.
                val errorCode =  TransmitErrorUtils.getStringProperty(error.proxyErrorJson, "code")
                if (accessBlockedStr == errorCode) {
                    // An access-blocked error leads to a forced logout only when the session is
                    // valid and no migration is pending. Otherwise an NGA error message, built
                    // from the HTTP-style code and the proxy code, is shown in a sheet.
                    if (identityService.isSessionValid() && !identityService.isMigrationPending()) {
                        navigateToAntiPhishing(isScreenLockError = false)
                    } else {
                        val ngaErrorCode = NGAErrorCode()
                        ngaErrorCode.setStatusCode(error.code)
                        ngaErrorCode.setError(errorCode)
                        showErrorSheet(
                            errorHandler.getNgaErrorMessage(ngaErrorCode)
                        )
                    }
                }
                else if (("OLD_DEVICE_AUTH_ERROR" == error.title)) {
                    // An old-device error with code "34" resets the session state and returns to
                    // the login home. Any other code stores the control-flow and embargo flags
                    // first, so they are in place when authentication restarts.
                    if ("34" == error.code) {
                        loginEligibilityManager.initSessionState()
                        navigationController.showFragment(LoginHomeFragment.newInstance())
                    } else {
                        sessionManager.store.put("CONTROL_FLOW_ID_REQUIRED", true)
                        sessionManager.store.put(
                            "embargoEduShow",
                            identityService.getEmbargoEduShow()
                        )
                        homeViewModel.startAuthentication()
                    }
                }
                else if (identityService.isMigrationPending()) {
                    completeMigration()
                } else {
                    handleLoginFailure()
                }
            }

            is ModuleException -> {
                when (error.code) {
                    "ATM_PIN_CANCEL", "JWT_OTP_CANCEL" -> {
                        // When the user cancels the ATM PIN or OTP step, the embargo or education
                        // sheet is shown again, unless a migration is pending, in which case the
                        // migration is finished instead.
                        val shouldShowEmbargoOrEdu = !identityService.isMigrationPending()
                        if (shouldShowEmbargoOrEdu) {
                            showEmbargoOrEdu()
                        } else {
                            completeMigration()
                        }
                    }

                    "genericError" -> {
                        if (identityService.isMigrationPending()) {
                            completeMigration()
                        } else {
                            handleLoginFailure()
                        }
                    }

                    "SCREEN_LOCK_NOT_ENABLED" -> {
                        showErrorSheet(
                            errorHandler.getTransmitErrorMessage(
                                "SCREEN_LOCK_NOT_ENABLED"
                            )
                        )
                    }

                    "defaultUserCancel" -> {
                        // A plain user cancel opens the biometric skip popup, which can either
                        // restart authentication or end the flow.
                        showCancelBiometricPopup()
                    }

                    else -> {
                        handleLoginFailure()
                    }
                }
            }

            is IdentityServiceError -> {
                // For identity-service errors, a pending migration wins over a valid session. Only
                // when both are absent does the dialog close and report success.
                if (identityService.isMigrationPending()) {
                    completeMigration()
                } else if (identityService.isSessionValid()) {
                    navigateToAntiPhishing(isScreenLockError = false)
                } else {
                    dismiss()
                    successCallback()
                }
            }

            else -> {
                if (identityService.isMigrationPending()) {
                    completeMigration()
                } else {
                    dismiss()
                    successCallback()
                }
            }
        }
    }

    private fun handleSuccess(errorDataModel: ErrorDataModel) {
        // The in-app Oblavo fragment is used only for QR verification when Oblavo is
        // available. Every other case launches Oblavo with a null argument.
        if ("QR" == errorDataModel.verificationType) {
            if (identityService.isOblavoAvailable()) {
                val oblavoAuthFragment = OblavoAuthFragment.newInstance(errorDataModel)
                navigationController.attachFragment(oblavoAuthFragment)
            } else {
                identityService.launchOblavo(null)
            }
        } else {
            identityService.launchOblavo(null)
        }
    }

    /**
     * Dismisses in every case. A valid session then gets the force-logout anti-phishing sheet, and
     * any other case goes to successCallback.
     */
    private fun handleLoginFailure() {
        dismiss()
        if (identityService.isSessionValid()) {
            navigateToAntiPhishing(isScreenLockError = false)
        } else {
            successCallback()
        }
    }

    private fun completeMigration() {
        // An authenticated user gets the re-enrol marker (integer 1); otherwise the
        // migration-started marker is stored. blockingGet waits for the write, so the marker is
        // saved before setMigrated, dismiss and successCallback run.
        if (homeViewModel.isAuthenticated()) {
            keyValueStore.storeItem(
                "STORAGE_KEY_REENROL",
                1
            ).blockingGet()
        } else {
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationStarted")
                .blockingGet()
        }
        identityService.setMigrated(true)
        dismiss()
        successCallback()
    }

    private fun navigateToAntiPhishing(isScreenLockError: Boolean) {
        // true maps to the no-screen-lock variant and false to the force-logout variant of the
        // holder sheet.
        val fragmentType =
            if (isScreenLockError) "ANTI_PHISHING_NO_SCREEN_LOCK"
            else "ANTI_PHISHING_FORCE_LOGOUT"
        navigationController.attachFragment(BottomSheetHolderFragment.FACTORY.newInstance(fragmentType))
    }

    private fun showEmbargoOrEdu() {
        // An active embargo shows the new-device sheet with navigation callbacks; otherwise only
        // the transmit education sheet is shown, with no callback attached here.
        if (identityService.isEmbargoActive()) {
            val embargoNewDeviceBottomSheet = EmbargoNewDeviceBottomSheet.newInstance()
            embargoNewDeviceBottomSheet.apply {
                show(
                    this@TransmitHomeFragment.childFragmentManager,
                    EmbargoNewDeviceBottomSheet::class.java.simpleName
                )
                setEmbargoCallback(object : NavigationListener {
                    override fun onContinue() {
                        // The device-change flag is written before authentication restarts, so it
                        // is in the store while the flow runs.
                        sessionManager.store.put("DEVICE_CHANGE_FLOW", true)
                        homeViewModel.startAuthentication()
                    }

                    override fun onNavigate(purpose: String) {
                        // Only "CANCELLATION" and "FALLBACK" are handled; any other purpose leaves
                        // the sheet's result unused.
                        if ("CANCELLATION" == purpose) {
                            this@TransmitHomeFragment.dismiss()
                            successCallback()
                        } else if ("FALLBACK" == purpose) {
                            sessionManager.store.put(
                                "embargoEduShow",
                                identityService.getEmbargoEduShow()
                            )
                            homeViewModel.startAuthentication()
                        }
                    }
                })
            }
        } else {
            val transmitEduBottomSheet = TransmitEduBottomSheet.create()
            transmitEduBottomSheet.show(
                this@TransmitHomeFragment.childFragmentManager,
                TransmitEduBottomSheet::class.java.simpleName
            )
        }
    }

    private fun showErrorSheet(error: String) {
        // Only the secondary button gets a listener and the sheet cannot be cancelled, so the only
        // way out is dismissErrorSheet, which also ends this dialog.
        val bottomSheetDialog = CitiBottomSheet(requireActivity())
        bottomSheetDialog.apply {
            createBottomSheet(
                "ERROR",
                "",
                error,
                R.drawable.citi_warning_circle_fill_grey,
                null,
                "close"
            )
            setSecondaryButtonClickListener { dismissErrorSheet(bottomSheetDialog) }
            isCancelable = false
            show()
        }
    }

    private fun dismissErrorSheet(citiBottomSheet: CitiBottomSheet) {
        citiBottomSheet.dismiss()
        (baseActivity as? LoginActivity)?.hideLoading()
        dismiss()
        successCallback()
    }

    /**
     * Public so it can be called from outside. The popup text comes from the view model's content
     * map under "Biometricskip_200"; Continue restarts authentication, and Cancel logs an event,
     * dismisses and reports success.
     */
    fun showCancelBiometricPopup() {
        BiometricSkipBottomSheetDialog(
            baseActivity,
            homeViewModel.contentMap["Biometricskip_200"],
            object : ContinueCancelListener {
                override fun onContinue() {
                    homeViewModel.startAuthentication()
                }

                override fun onCancel() {
                    identityService.logEvent("New Home bio Cancel")
                    dismiss()
                    successCallback()
                }
            }).apply {
            isCancelable = false
            show()
        }
    }

    companion object {
        /**
         * Sets both callbacks right after construction, so they are in place before the caller
         * shows the fragment.
         */
        fun create(
            successCallback: () -> Unit,
            errorCallback: (Throwable) -> Unit
        ): TransmitHomeFragment =
            TransmitHomeFragment().apply {
                setSuccessCallback(successCallback)
                setErrorCallback(errorCallback)
            }
    }

    fun getSuccessCallback() = successCallback

    fun setSuccessCallback(successCallback: () -> Unit) {
        this.successCallback = successCallback
    }

    fun setErrorCallback(errorCallback: (Throwable) -> Unit) {
        this.errorCallback = errorCallback
    }

    private fun noOp() {}

    private fun ignoreError(error: Throwable) {}
}
