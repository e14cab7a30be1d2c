/*
 * A non-cancelable, borderless dialog runs an authentication flow whose type comes from its
 * arguments, and it leaves the decisions to its view model. After the view is created it asks the
 * view model to load content for that flow type. When the content has loaded it starts the
 * precheck, and from then on it reacts to the view model's events. Errors lead to bottom sheets,
 * to a result fragment or to numbered session events posted on the EventBus. A successful JWT
 * result becomes a deep-link payload that is tracked and passed to the navigation controller, and
 * the loading flag switches the host activity's UI between preparing and session-started.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.ui

import events.BusEvent
import events.EventBus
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
import app.analytics4.AuthenticationListener
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import app.login3.LoginNavigationControllerImpl
import app.session3.LoginSessionService
import auth.api.SessionState
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthBinding
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.AuthError
import com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel.ImprovedAuthFragmentViewModel
import com.renvetro.mobile.pt3.odyssey4.login.ui.AuthLoginBottomSheet
import com.renvetro.mobile.pt3.services.identity.model.Modality
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Named

/**
 * As an AuthenticationListener it forwards a submitted name and password to the view model's
 * submitLogin, and it treats success as a session event on the bus.
 */
class ImprovedAuthFragment : BaseDialogFragment<ImprovedAuthFragmentViewModel>(), AuthenticationListener {

  @Inject
  @Named("Home")
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var loginEligibilityManager: SessionState

  @Inject
  lateinit var identityService: IdentityServiceApi

  @Inject
  lateinit var loginManager: LoginSessionService

  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var loginNavigationController: LoginNavigationControllerImpl

  /**
   * Built by the factory named "Home" and scoped to this fragment; getViewModel returns this same
   * instance to the base class.
   */
  private val authViewModel by viewModels<ImprovedAuthFragmentViewModel> { viewModelFactory }

  /**
   * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FragmentTransmitAuthBinding

  /**
   * Keeps the login sheet now on screen so that later events can dismiss it; it stays null until
   * showLoginSheet runs and is replaced on each call.
   */
  private var loginBottomSheet: AuthLoginBottomSheet? = null

  companion object {
    /**
     * The flow type is stored under the key that onViewCreated reads; if the argument is missing,
     * an empty string is passed to loadConfigFor.
     */
    @JvmStatic
    fun newInstance(flowType: String) = ImprovedAuthFragment().apply {
      arguments = Bundle().apply {
        putString("IMPROVED_AUTH_FLOW_TYPE", flowType)
      }
    }
  }

  override fun getViewModel() = authViewModel

  /**
   * Setting loading to true makes the isLoading observer call onPrepareUi before event 366 is
   * posted; the credential-change sheet's continue button also goes through here.
   */
  override fun onLoginSuccess() {
    authViewModel.setIsLoading(true)
    EventBus.getInstance().post(
      BusEvent(
        "IMPROVED_AUTH_PLD_SESSION_EVENT",
        366
      )
    )
  }

  override fun onCancel() {

  }

  override fun onPasswordSubmitted(name: String, pwd: String) {
    authViewModel.submitLogin(name, pwd)
  }

  override fun onClickPasswordReset() {

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTransmitAuthBinding.inflate(inflater, container, false)

    // The dialog is null when the fragment is not shown as a dialog, and the window styling is
    // skipped. A dim amount of 0 with FLAG_DIM_BEHIND set leaves the screen behind undimmed.
    dialog?.apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window?.let {
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.setDimAmount(0.0f)
        it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      }
    }

    // Back presses and touches outside cannot close the dialog, so it closes only through the
    // explicit dismiss calls below.
    this.isCancelable = false

    return binding.root
  }

  /**
   * Once the view is gone, the host activity is returned to its session-started state and the
   * modality is reset with 0 and no user.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    baseActivity?.onSessionStart()
    identityService.updateModality(0, null, baseActivity)
  }

  override fun onDialogDismiss() {
    authViewModel.onDialogDismissed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (activity as? LoginActivity)?.viewModel8?.messageEvent?.post("DISMISS_LOGIN_BOTTOM_SHEET")

    // initListener runs after this call, so the contentLoadedEvent observer is registered only
    // once loading has been requested.
    authViewModel.loadConfigFor(arguments?.getString("IMPROVED_AUTH_FLOW_TYPE") ?: "")

    initListener()
  }

  private fun showConcurrentLoginSheet() {
    val concurrentLoginBottomSheet = CitiBottomSheet(baseActivity)
    val content = authViewModel.authenticationContent["IMPROVED_AUTH_900"] as ObservableMap<String, String>

    concurrentLoginBottomSheet.createBottomSheet(
      "QUESTION",
      authViewModel.getValueOrDefault(content, "Lbl_concurrent_login_title"),
      authViewModel.getValueOrDefault(content, "Lbl_concurrent_login_desc"),
      2131231983,
      authViewModel.getValueOrDefault(content, "Lbl_concurrent_login_ctn_continue"),
      authViewModel.getValueOrDefault(content, "Lbl_concurrent_login_exit")
    )

    concurrentLoginBottomSheet.setCancelable(false)
    concurrentLoginBottomSheet.setCanceledOnTouchOutside(false)

    // Continue retries by asking the view model to start the session again.
    concurrentLoginBottomSheet.setPrimaryButtonClickListener {
      authViewModel.trackScreenEvent("CONCURRENT_LOGIN", "CONTINUE")
      concurrentLoginBottomSheet.dismiss()
      authViewModel.requestSessionStart()
    }

    concurrentLoginBottomSheet.setSecondaryButtonClickListener {
      authViewModel.trackScreenEvent("CONCURRENT_LOGIN", "CANCEL")
      concurrentLoginBottomSheet.dismiss()
      // Exit posts an AuthError whose code matches none of the named cases in the authErrorEvent
      // observer, so it reaches the else branch, which opens the result fragment and dismisses
      // this dialog. If the session is not revocable, session event 375 is posted instead.
      if (authViewModel.isSessionRevocable()) {
        authViewModel.authErrorEvent.post(AuthError("IMPROVED_AUTH_CONCURRENT_LOGIN_CANCEL"))
      } else {
        EventBus.getInstance().post(
          BusEvent(
            "IMPROVED_AUTH_PLD_SESSION_EVENT",
            375
          )
        )
      }
    }

    // The SHOW event is tracked before the sheet appears, in the same order as the
    // concurrent-login sheet.
    authViewModel.trackScreenEvent("CONCURRENT_LOGIN", "SHOW")
    concurrentLoginBottomSheet.show()
  }

  private fun showCredentialChangeSheet() {
    val credentialBottomSheet = CitiBottomSheet(baseActivity)
    val content = authViewModel.authenticationContent["IMPROVED_AUTH_900"] as ObservableMap<String, String>

    credentialBottomSheet.createBottomSheet(
      "QUESTION",
      authViewModel.getValueOrDefault(content, "Lbl_UserCredChg_title"),
      authViewModel.getValueOrDefault(content, "Lbl_UserCredChg_desc"),
      2131231983,
      authViewModel.getValueOrDefault(content, "Lbl_UserCredChg_ctn_fingerprint"),
      authViewModel.getValueOrDefault(content, "Lbl_UserCredChg_exit")
    )

    credentialBottomSheet.setCancelable(false)
    credentialBottomSheet.setCanceledOnTouchOutside(false)

    // Continue is handled exactly like a successful login: loading is set and event 366 is posted.
    credentialBottomSheet.setPrimaryButtonClickListener {
      authViewModel.trackScreenEvent("USERPD_CHANGED", "CONTINUE")
      credentialBottomSheet.dismiss()
      onLoginSuccess()
    }

    credentialBottomSheet.setSecondaryButtonClickListener {
      authViewModel.trackScreenEvent("USERPD_CHANGED", "CANCEL")
      credentialBottomSheet.dismiss()
      // This mirrors the concurrent-login exit. Event 374 is the same one that
      // bindCredentialsChanged posts when there is no fingerprint modality.
      if (authViewModel.isSessionRevocable()) {
        authViewModel.authErrorEvent.post(AuthError("IMPROVED_AUTH_CREDENTIAL_CHANGE_CANCEL"))
      } else {
        EventBus.getInstance().post(
          BusEvent(
            "IMPROVED_AUTH_PLD_SESSION_EVENT",
            374
          )
        )
      }
    }

    authViewModel.trackScreenEvent("USERPD_CHANGED", "SHOW")
    credentialBottomSheet.show()
  }

  /**
   * Each call builds a new sheet. With the default empty errorMsg no error text is set; a
   * non-empty one, such as an NGA message, is shown on the sheet.
   */
  private fun showLoginSheet(errorMsg: String = "") {
    loginBottomSheet = AuthLoginBottomSheet.newInstanceHidingReset(true).apply {
      if (errorMsg.isNotEmpty()) setErrorMessage(errorMsg)
    }
    loginBottomSheet?.show(childFragmentManager, AuthLoginBottomSheet::class.java.simpleName)
  }

  private fun initListener() {
    // The precheck runs only after the flow's content has loaded.
    authViewModel.contentLoadedEvent.observe(viewLifecycleOwner) {
      authViewModel.runPrecheck()
    }

    authViewModel.credentialChangedEvent.observe(viewLifecycleOwner) {
      // The modality is updated with 3 and the current userId before the view model is told that
      // the credentials are bound.
      identityService.updateModality(3, authViewModel.userId, baseActivity)
      authViewModel.onCredentialsBound()
    }

    authViewModel.jwtResultEvent.observe(viewLifecycleOwner) { jwtResponse ->
      val populateResponse = JSONObject().apply {
        put("jwtToken", jwtResponse.authenticationToken)
        put("deepLinkKey", "ODYSSEY_OB_CONSENT_JOURNEY")
        put("isOdyssey", true)
        put("isDVP", false)
        put("isPrelogin", true)
        put("isOdysseyLinkout", true)
        put("isDeepLink", true)
      }
      // The payload is copied by re-parsing its JSON text, so replacing jwtToken with the
      // described token changes only the tracked event. The navigation controller still receives
      // the raw token in populateResponse.
      val populateResponse2 = JSONObject(populateResponse.toString()).apply {
        put("jwtToken", authViewModel.describeAuthenticationToken(jwtResponse))
      }

      val eventRequest = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
        "LINK_ODYSSEY", "SUCCESS", populateResponse2.toString()
      )

      authViewModel.trackRequest(eventRequest)

      // The dialog is dismissed before the hand-off to the consent journey.
      dismiss()
      loginNavigationController.notifyCordovaWithoutSplash(
        "ODYSSEY_OB_CONSENT_JOURNEY", populateResponse, baseActivity
      )
    }

    authViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) baseActivity.onPrepareUi()
      else baseActivity.onSessionStart()
    }

    authViewModel.pldSuccessEvent.observe(viewLifecycleOwner) {
      loginBottomSheet?.dismiss()
    }

    authViewModel.authErrorEvent.observe(viewLifecycleOwner) {
      Logger2.error("-------------- ${it.errorCode}")
      // The branch is chosen by error code: the three named codes keep the flow going in place,
      // and any other code ends it on the result screen.
      when (it.errorCode) {
        "bindCredentialsChanged" -> {
          loginBottomSheet?.dismiss()
          // The session is cleared first. If the modality map holds the fingerprint JWT name, the
          // user is offered the credential-change sheet; otherwise event 374 is posted.
          identityService.clearSession()
          if (identityService.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
            showCredentialChangeSheet()
          } else {
            EventBus.getInstance().post(
              BusEvent(
                "IMPROVED_AUTH_PLD_SESSION_EVENT",
                374
              )
            )
          }
        }

        "concurrentLoginAttempt" -> {
          loginBottomSheet?.dismiss()
          showConcurrentLoginSheet()
        }

        "TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET" -> {
          showLoginSheet()
        }

        else -> {
          // The result fragment receives the error itself, the flow type and the view model's
          // content, and this dialog then closes.
          loginNavigationController.addFragment(
            null,
            ImprovedAuthResultFragment.newInstance(
              Bundle().apply {
                putParcelable("IMPROVED_AUTH_ERROR_RESULT", it)
                putString("IMPROVED_AUTH_FLOW_TYPE", authViewModel.flowType)
                putString("IMPROVED_AUTH_BANK_TITLE", authViewModel.content)
              }
            )
          )
          dismiss()
        }
      }
    }

    authViewModel.ngaErrorEvent.observe(this) { ngaErrorCode ->
      loginBottomSheet?.dismiss()

      // Four fixed NGA codes each map to their own session event: 371, 377, 376 and 378.
      when (ngaErrorCode.error) {
        "accessBlocked" -> {
          EventBus.getInstance().post(
            BusEvent(
              "IMPROVED_AUTH_PLD_SESSION_EVENT",
              371
            )
          )
        }

        "invalidCustomerType" -> {
          EventBus.getInstance().post(
            BusEvent(
              "IMPROVED_AUTH_PLD_SESSION_EVENT",
              377
            )
          )
        }

        "blockConcurrentLogin" -> {
          EventBus.getInstance().post(
            BusEvent(
              "IMPROVED_AUTH_PLD_SESSION_EVENT",
              376
            )
          )
        }

        "OTP_CANCEL" -> {
          EventBus.getInstance().post(
            BusEvent(
              "IMPROVED_AUTH_PLD_SESSION_EVENT",
              378
            )
          )
        }

        else -> {
          // The error key comes from loginManager, errorHandler turns it into text, and
          // loginManager combines that text with the code. When the eligibility state is ready,
          // the login sheet reopens showing the message; otherwise event 370 is posted.
          val ngaMessage = errorHandler.getErrorMessage(loginManager.getErrorMessage2(ngaErrorCode.error))
          val message = loginManager.getNgaErrorMessage(ngaErrorCode, ngaMessage)
          if (loginEligibilityManager.isReady()) {
            showLoginSheet(message)
          } else {
            EventBus.getInstance().post(
              BusEvent(
                "IMPROVED_AUTH_PLD_SESSION_EVENT",
                370
              )
            )
          }
        }
      }
    }
  }
}
