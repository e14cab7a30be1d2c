/*
 * Hosts an authentication flow for the function code passed in its arguments and turns each
 * outcome into a string map posted to the host activity's PreLoginViewModel inbox. onViewCreated
 * takes that view model from the activity, initializes authViewModel with the function code, then
 * subscribes to four of its streams. Retry triggers restart authentication, validation results
 * post success, loading changes switch the activity between onPrepareUi and onSessionStart, and
 * error codes are translated into inbox codes. Some errors also show a bottom sheet whose text
 * comes from stringMap. Hosting in anything other than LoginActivity fails at the cast in
 * onViewCreated.
 */
package com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthBinding
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import app.identity.IdentityServiceApi
import app.login3.LoginNavigationControllerImpl
import app.logging2.Logger2
import factory.BaseAmountEntryUseCase
import javax.inject.Inject
import javax.inject.Named

/**
 * A non-cancelable, undimmed dialog that runs authentication for one function code. It reports
 * each outcome to PreLoginViewModel.getInboxResult() as a map with "result" and "errorCode"
 * entries.
 */
class ZeroAuthFragment : BaseDialogFragment<BaseAmountEntryUseCase>() {

    /**
     * The lazy viewModels delegate below reads this factory on the first access to authViewModel,
     * so injection must be done before then.
     */
    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var identityService: IdentityServiceApi

    @Inject
    lateinit var loginNavigationController: LoginNavigationControllerImpl

    /**
     * Assigned in onCreateView; its root is the view this fragment returns.
     */
    lateinit var binding: FragmentTransmitAuthBinding
    /**
     * Assigned in onViewCreated before any observer is registered, so every callback can use it.
     */
    private lateinit var loginActivityViewModel: PreLoginViewModel


    /**
     * Scoped to this fragment, so the auth state lives only as long as the fragment.
     */
    private val authViewModel by viewModels<BaseAmountEntryUseCase> { viewModelFactory }
    override fun getViewModel(): BaseAmountEntryUseCase = authViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        binding = FragmentTransmitAuthBinding.inflate(inflater, container, false)

        // dialog is null when the fragment is not shown as a dialog, and then the window styling
        // is skipped.
        dialog?.apply {
            // Set before the dialog's content is installed, as the platform requires for window
            // features.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dim flag stays set but with a dim amount of zero, so the screen behind is
                // not darkened.
                setDimAmount(0.0F)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        // Back presses and outside touches cannot close it; in this code only the ACCOUNT_BLOCKED
        // branch dismisses it.
        isCancelable = false

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the false branch of onLoadingChanged, so the activity UI is restored even if the
        // view is destroyed during loading.
        baseActivity?.onSessionStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginActivityViewModel = (activity as LoginActivity).getPreLoginViewModel()
        // Receives an empty string when no function code was passed.
        authViewModel.initialize(functionCode)
        initListener()
    }

    private fun initListener(){
        with(authViewModel) {
            authTrigger().observe(viewLifecycleOwner, this@ZeroAuthFragment::onRetryRequested)

            jwtValidationResult().observe(viewLifecycleOwner, this@ZeroAuthFragment::onValidationSuccess)
        }

        authViewModel.getIsLoading().observe(viewLifecycleOwner, ::onLoadingChanged)

        authViewModel.authError()
            .observe(viewLifecycleOwner, this::onAuthError)
    }

    // Any emission restarts authentication, whatever its value
    private fun onRetryRequested(retry: Boolean) {
        authViewModel.authenticate()
    }

    private fun onValidationSuccess(response: JwtValidationResponse) {
        val map = mutableMapOf<String, String>().apply {
            put("result", "success")
            put("errorCode", "")
        }
        // The map is copied into a HashMap for the inbox; postValue delivers it later on the main
        // thread, and rapid posts may be merged so only the last is delivered.
        loginActivityViewModel.getInboxResult().postValue(HashMap(map))
    }


    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            baseActivity.onPrepareUi()
        } else {
            baseActivity.onSessionStart()
        }
    }

    /**
     * newInstance stores this argument; without arguments or the key it is "".
     */
    val functionCode: String
        get() = arguments?.getString("functionCode") ?: ""

    /**
     * For example, function code "AB12" gives "ZeroFiveAuthentication_AB12_900", and an empty code
     * gives "ZeroFiveAuthentication__900".
     */
    val sessionKey
        get() = "ZeroFiveAuthentication_${functionCode}_900"

    /**
     * A null errCode matches no branch and falls to the generic case.
     */
    private fun onAuthError(errCode: String?) {
        Logger2.error("AuthError-------------- $errCode")

        // Clearing loading here lets onLoadingChanged restore the activity UI.
        authViewModel.setIsLoading(false)

        // errorCode is filled in by the branch below, and every branch sets it before posting.
        val map = mutableMapOf<String, String>().apply {
            put("result", "failed")
        }
        // Several raw codes collapse into one inbox code: USER_NOT_ENROLLED, MTSPF001 and MTSPF002
        // all become "enrollmentRequired".
        when (errCode) {
            "authenticateError" -> {
                map["errorCode"] = "authenticateError"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "embargo" -> {
                // The sheet is shown before the result is posted, unlike the generic case, which
                // posts first.
                showEmbargoError()
                map["errorCode"] = "embargo"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "ACCOUNT_BLOCKED" -> {
                map["errorCode"] = "accountLocked"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
                // Opens the login home screen and then closes this dialog, the only path here that
                // does so.
                loginNavigationController.addFragment(null, LoginHomeFragment.newInstance())
                dismiss()
            }

            "USER_NOT_ENROLLED" -> {
                map["errorCode"] = "enrollmentRequired"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "MTSPF001" -> {
                map["errorCode"] = "enrollmentRequired"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "MTSPF002" -> {
                // Enrollment is reset through the identity service before the failure is reported.
                identityService.resetEnrollment()
                map["errorCode"] = "enrollmentRequired"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "MTSPF003", "MTSPF004" -> {
                map["errorCode"] = "activeRequired"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            "SCREEN_LOCK_NOT_ENABLED" -> {
                showScreenLockError()
                map["errorCode"] = "screenLockRequired"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
            }

            else -> {
                map["errorCode"] = "genericError"
                loginActivityViewModel.getInboxResult().postValue(HashMap(map))
                showGenericError()
            }
        }
    }

    private fun showErrorSheet(
        title: String,
        body: String,
        negativeButtonText: String
    ) {
        // Built with the bottom sheet theme and a lock icon; its layout is selected by the
        // "SINGLE_NEGATIVE_BUTTON" type.
        val customSheet = CitiBottomSheet(requireContext(), R.style.BottomSheetDialogTheme)
        customSheet.createBottomSheet(
            "SINGLE_NEGATIVE_BUTTON",
            title,
            body,
            negativeButtonText,
            R.drawable.lock_icon_navy
        )
        customSheet.show()
        // Unlike this dialog, the error sheet can be cancelled by the user.
        customSheet.setCancelable(true)

        // Any negative action closes the sheet and does nothing else.
        customSheet.setAllNegativeActionsListener {
            dismissSheet(customSheet, it)
        }
    }

    private fun dismissSheet(customSheet: CitiBottomSheet, it: View) {
        customSheet.dismiss()
    }

    private fun showEmbargoError() {
        // stringMap may be null when neither content key exists, and each !! below throws if a
        // lookup returns null.
        val closeLabel = authViewModel.getValueOrDefault(stringMap, "Lbl_Error_Embargo_Close")
        val headerText = authViewModel.getValueOrDefault(stringMap, "Hdr_Error_Embargo")
        val bodyText = authViewModel.getValueOrDefault(stringMap, "Txt_Error_Embargo")

        showErrorSheet(
            title = headerText!!,
            body = bodyText!!,
            negativeButtonText = closeLabel!!
        )
    }

    private fun showGenericError() {
        val closeLabel = authViewModel.getValueOrDefault(stringMap, "Lbl_Error_Generic_Close")
        val headerText = authViewModel.getValueOrDefault(stringMap, "Hdr_Error_Generic")
        val bodyText = authViewModel.getValueOrDefault(stringMap, "Txt_Error_Generic")

        showErrorSheet(
            title = headerText!!,
            body = bodyText!!,
            negativeButtonText = closeLabel!!
        )
    }

    private fun showScreenLockError() {
        val closeLabel = authViewModel.getValueOrDefault(stringMap, "Lbl_Error_ScreenLock_Close")
        val headerText = authViewModel.getValueOrDefault(stringMap, "Hdr_Error_ScreenLock")
        val bodyText = authViewModel.getValueOrDefault(stringMap, "Txt_Error_ScreenLock")
        showErrorSheet(
            title = headerText!!,
            body = bodyText!!,
            negativeButtonText = closeLabel!!
        )
    }

    // Content for this function code, falling back to the shared default entry
    val stringMap: ObservableMap<String, String>?
        get() =
            (authViewModel.contentMap().get(sessionKey)
                ?: authViewModel.contentMap().get("ZeroFiveAuthentication_900"))

    companion object {

        // JvmStatic exposes the factory as a static method to Java callers.
        @JvmStatic
        fun newInstance(functionCode: String): ZeroAuthFragment {
            return ZeroAuthFragment().apply {
                // Arguments are kept when the fragment is recreated, so functionCode reads the
                // same value afterwards.
                arguments = Bundle().apply {
                    putString("functionCode", functionCode)
                }
            }
        }
    }
}
