/*
 * Shows the error result dialog for an app-to-app authentication flow and returns the outcome to
 * the hosting activity. onCreate reads the error, flow type and bank title from the arguments.
 * When the view model signals that authentication content has loaded, the fragment logs a SHOW
 * event and picks title, description and button labels from that content by error code, putting
 * the bank title into a second description. The done button and any auth-state emission each
 * dismiss the dialog and pass a JSON result to the activity's redirect handler. Views are bound in
 * onCreateView, so initListener must run after it, in onViewCreated.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.pt3.databinding.FragmentImprovedAuthResultBinding
import com.renvetro.mobile.pt3.odyssey4.improved_auth.model.AuthError
import com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel.ImprovedAuthViewModel
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import app.identity.IdentityServiceApi
import java.util.regex.Matcher
import javax.inject.Inject
import javax.inject.Named
import odyssey.citi.com.loading.CUCiruclarProgressButton
import org.json.JSONObject
import analytics.perf.TransmitErrorUtils

class ImprovedAuthResultFragment : BaseDialogFragment<ImprovedAuthViewModel>() {

  companion object {
    @JvmStatic
    fun newInstance(bundle: Bundle): ImprovedAuthResultFragment {
      return ImprovedAuthResultFragment()
        .apply {
          arguments = bundle
        }
    }
  }

  /**
   * Upper-cased into the content key; the empty default gives the key "APP2APP__900".
   */
  private var flowType = ""

  /**
   * While this stays empty, the second description is never filled and desc2Label keeps its
   * initial empty string.
   */
  private var bankTitle = ""

  /**
   * Only assigned in onCreate when arguments exist, so the fragment must be built with arguments,
   * as newInstance does, before the observers read it.
   */
  private lateinit var authError: AuthError

  private var titleLabel = ""

  private var descLabel = ""

  private var desc2Label = ""

  private var doneLabel = ""

  @Inject
  lateinit var analytics: IdentityServiceApi

  @field:[Inject Named("Home")]
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Created on first access with the injected factory, so injection must happen before
   * getViewModel or initListener touch it.
   */
  private val viewModelLazy: ImprovedAuthViewModel by viewModels { viewModelFactory }

  private lateinit var tvTitle: TextView

  private lateinit var tvDesc1: TextView

  private lateinit var btnDone: CUCiruclarProgressButton

  private lateinit var tvDesc2: TextView

  lateinit var binding: FragmentImprovedAuthResultBinding

  /**
   * Returns the same instance that initListener observes, so viewModel and viewModelLazy are one
   * object.
   */
  override fun getViewModel(): ImprovedAuthViewModel = viewModelLazy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing or absent parcelable falls back to a default AuthError rather than leaving the
      // field unset.
      authError = it.getParcelable<AuthError>("IMPROVED_AUTH_ERROR_RESULT") ?: AuthError()
      flowType = it.getString("IMPROVED_AUTH_FLOW_TYPE", "")
      bankTitle = it.getString("IMPROVED_AUTH_BANK_TITLE", "")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentImprovedAuthResultBinding.inflate(inflater, container, false)
    tvTitle = binding.tvTitle
    tvDesc1 = binding.tvDesc1
    tvDesc2 = binding.tvDesc2
    btnDone = binding.btnDone
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initListener()
  }

  private fun initListener() {
    // Runs on every emission and recomputes all labels from the current content map each time.
    viewModelLazy.authenticationLoaded.observe(viewLifecycleOwner, Observer {
      baseActivity?.sendServicingEventHistory(
        ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
          "ERROR_REDIRECTION",
          "SHOW",
          authError.errorCode
        )
      )
      val contentMap = viewModelLazy.authenticationContent
      // Example: flowType "login" gives the key "APP2APP_LOGIN_900".
      val constantLabelFlowType = String.format("APP2APP_%s_900", flowType.uppercase())

      // May be null when the content map lacks this key; it is passed as is to every
      // getValueOrDefault lookup below.
      val flowTypeLabel = contentMap[constantLabelFlowType]

      if (bankTitle.isNotEmpty()) {
        desc2Label = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_Common_desc")
        // Substitution is skipped when the lookup returned the missing-content marker.
        if (Constants.Content.missingContent != desc2Label) {
          // Substitute the bank title for every {placeholder} in the description
          val placeHolders = TransmitErrorUtils.extractPlaceholders(desc2Label)
          for (placeHolder in placeHolders) {
            // Example: "Return to {bank}" with bankTitle "Acme" becomes "Return to Acme";
            // quoteReplacement stops a '$' or '\' in the title being read as a group reference.
            desc2Label = desc2Label.replace("\\{${placeHolder}\\}".toRegex(), Matcher.quoteReplacement(bankTitle))
          }
        }
      }

      // Default button label, replaced only in the authorise API error branch.
      doneLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_Common_done")

      // Matching is exact and case-sensitive; any code not listed, including an empty one, gets
      // the generic labels.
      when (authError.errorCode) {
        "ACCOUNT_BLOCKED" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_accountLock_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_accountLock_desc")
        }
        "SCREEN_LOCK_NOT_ENABLED" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_noScreenLockPin_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_noScreenLockPin_desc")
        }
        "USER_NOT_ENROLLED" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_noDeviceBound_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_noDeviceBound_desc")
        }
        "EMBARGO" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_embargo_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_embargo_desc")
        }
        "FRESH_INSTALL" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_fresh_install_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_fresh_install_desc")
        }
        "BIO_STATE_CHANGE" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_BioStateChange_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_BioStateChange_desc")
        }
        "IMPROVED_AUTH_AUTHORISE_API_ERROR" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_AuthoriseFail_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_AuthoriseFail_desc")
          doneLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_AuthoriseFail_close")
        }
        "IMPROVED_AUTH_CONCURRENT_LOGIN_CANCEL" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_concurrent_login_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_concurrent_login_desc")
        }
        "IMPROVED_AUTH_CREDENTIAL_CHANGE_CANCEL" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_UserCredChg_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_UserCredChg_desc")
        }
        "blockConcurrentLogin" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_block_concurrent_login_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_block_concurrent_login_desc")
        }
        "invalidCustomerType" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_invalidCustomer_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_invalidCustomer_desc")
        }
        // These branches compare against the string form of the error-code values, so errorCode
        // must hold that exact text.
        ObdeVikErrorCode.UserCanceled.toString() -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_CancelAuth_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_CancelAuth_desc")
        }
        ObdeVikErrorCode.AuthenticatorExternalConfigError.toString() -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_biometricLock_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_biometricLock_desc")
        }
        "OTP_CANCEL" -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_otpCancel_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_otpCancel_desc")
        }
        else -> {
          titleLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_generic_title")
          descLabel = viewModelLazy.getValueOrDefault(flowTypeLabel, "Lbl_generic_desc")
        }
      }

      // All four views are set together only after every label is chosen, so a partial update
      // never shows.
      tvTitle.text = titleLabel
      tvDesc1.text = descLabel
      tvDesc2.text = desc2Label
      btnDone.text = doneLabel

    })

    // Any emission dismisses with an empty JSON object, whatever value it carries.
    viewModel.getAuthState().observe(viewLifecycleOwner) {
      dismissWithResult(JSONObject())
    }

    btnDone.setOnClickListener {
      // The same payload is logged as the CLOSE event and then handed to the redirect, so the two
      // always match.
      val jsonObject = JSONObject()
      jsonObject.put("error", "access_denied")
      jsonObject.put("error_description", "Resource owner cancelled the request")

      baseActivity?.sendServicingEventHistory(
        ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(
          "ERROR_REDIRECTION",
          "CLOSE",
          jsonObject.toString()
        )
      )

      dismissWithResult(jsonObject)
    }
  }

  private fun dismissWithResult(data: JSONObject) {
    // The dialog is dismissed first; if baseActivity is null the redirect is skipped but the
    // dialog still closes.
    dismiss()
    baseActivity?.handleApp2AppRedirect(data)
  }

}
