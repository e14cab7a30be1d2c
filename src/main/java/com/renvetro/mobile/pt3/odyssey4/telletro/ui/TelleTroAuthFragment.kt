/*
 * Launches a face or document capture through Cordova, waits for its result and then shows the
 * success screen. newInstance packs the flow type, verification type and an optional
 * ErrorDataModel into string arguments, and onCreate unpacks them before any other method reads
 * them. onViewCreated subscribes to the view model's result and launches the capture only on first
 * creation. When a result arrives it is reported to the listener, this fragment's back-stack entry
 * is removed and TelletroSuccessFragment is added in its place with the result and the control
 * flow id.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import guard.FragmentStateGuard
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTransparentBinding
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroVerificationType
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment
import com.google.gson.Gson
import app.cordova.CordovaFragmentUtils
import app.identity.verify.ErrorDataModel
import app.logging2.Logger2
import navigation2.DashboardNavigator
import org.json.JSONObject
import telletro.selfie.AuthResult
import telletro.selfie.TelletroFlowAndVerification
import app.telletro.TelletroListener
import app.telletro.viewmodel.TelletroAuthResultViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmStatic

/**
 * Transparent fragment that launches the Telletro HKID / selfie capture through Cordova,
 * observes the auth result and then shows [TelletroSuccessFragment].
 *
 * The Cordova deep link depends on the verification type:
 * - [TelletroVerificationType.FV_HKIDANDSELFIE] — `ODYSSEY_TELLETRO_VERIFYHKID`
 * - [TelletroVerificationType.FV_SELFIE] — `ODYSSEY_TELLETRO_SELFIECAPTURE`
 */
class TelleTroAuthFragment : BaseFragment<TelletroAuthResultViewModel>() {

    companion object {
        private const val TAG = "TelleTroAuthFragment"
        /**
         * Argument keys; all three values are stored as strings, the enums by their name.
         */
        private const val ARG_FLOW_TYPE = "arg_flow_type"
        private const val ARG_VERIFICATION_TYPE = "arg_verification_type"
        private const val ARG_ERROR_DATA_MODEL = "arg_error_data_model"

        @JvmStatic
        fun newInstance(
            telletroFlowAndVerification: TelletroFlowAndVerification,
            errorDataModel: ErrorDataModel?,
        ): TelleTroAuthFragment {
            // A null model and a model that fails to serialize both become an empty string, which
            // parseArguments turns back into a default ErrorDataModel.
            val bundle = TelleTroAuthFragment().apply {
                arguments = bundleOf(
                    ARG_FLOW_TYPE to telletroFlowAndVerification.flow.name,
                    ARG_VERIFICATION_TYPE to telletroFlowAndVerification.verificationType.name,
                    ARG_ERROR_DATA_MODEL to (errorDataModel?.let { model ->
                        try {
                            Gson().toJson(model)
                        } catch (error: Exception) {
                            Logger2.debug(
                                TAG,
                                "Failed to serialize ErrorDataModel",
                                error
                            )
                            ""
                        }
                    } ?: "")
                )
            }
            return bundle
        }

    }

    @Inject
    @Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: DashboardNavigator

    @Inject
    lateinit var telletroSplunkLogManager: TelletroListener

    @Inject
    lateinit var cordovaBackStackManager: FragmentStateGuard

    /**
     * The first call creates the view model lazily, so viewModelFactory must already be injected
     * by then.
     */
    override fun getViewModel(): TelletroAuthResultViewModel = authViewModel

    private lateinit var binding: FragmentTransparentBinding

    private lateinit var telletroFlowType: TelletroFlowType
    private lateinit var telletroVerificationType: TelletroVerificationType
    private lateinit var errorDataModel: ErrorDataModel

    /**
     * The view model is scoped to this fragment, so a posted result survives a configuration
     * change and is delivered again to the new view's observer.
     */
    private val authViewModel: TelletroAuthResultViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    private fun launchHkidSelfieCapture() {
        // Flags sent with the Cordova route; sourceApplication is added only when the fragment
        // before this one is a Cordova fragment.
        val dashBoardFlagsObj = JSONObject().apply {
            put("showSplash", false)
            put("isOdyssey", true)
            put("isDVP", false)
            put("postLogin", true)
            put("isPrelogin", false)
            put("isOdysseyLinkout", true)
            put("functionCode", "TELLETRO_HKID_SELFIE_CAPTURE")
            if (with(CordovaFragmentUtils) { this@TelleTroAuthFragment.isPreviousFragmentCordova }) {
                put("sourceApplication", "PNInbox")
            }
            put(
                "deepLinkKey", when (telletroVerificationType) {
                    TelletroVerificationType.FV_HKIDANDSELFIE -> "ODYSSEY_TELLETRO_VERIFYHKID"
                    TelletroVerificationType.FV_SELFIE -> "ODYSSEY_TELLETRO_SELFIECAPTURE"
                }
            )
        }
        // INITIATE is reported only when a capture is actually launched, unlike the START event in
        // onViewCreated.
        telletroSplunkLogManager.onVerificationStatus(
            flowType = telletroFlowType,
            telletroVerificationType,
            status = "INITIATE"
        )
        navigationController.notifyCordovaWithoutSplash(
            "angular:m63Dashboard",
            dashBoardFlagsObj,
            baseActivity
        )
    }

    /**
     * Must run before anything reads the lateinit fields. A missing flow or verification argument
     * throws on the non-null assertion, and an unknown enum name throws from valueOf. An empty,
     * missing or unparseable error model falls back to a default instance instead of failing.
     */
    private fun parseArguments() {
        val args = requireArguments()
        telletroFlowType =
            TelletroFlowType.valueOf(args.getString(ARG_FLOW_TYPE)!!)

        telletroVerificationType =
            TelletroVerificationType.valueOf(args.getString(ARG_VERIFICATION_TYPE)!!)
        errorDataModel = runCatching {
            val json = args.getString(ARG_ERROR_DATA_MODEL)
            if (json.isNullOrEmpty()) ErrorDataModel()
            else Gson().fromJson(json, ErrorDataModel::class.java)
        }.getOrElse { error ->
            Logger2.debug(TAG, "Failed to parse ErrorDataModel JSON", error)
            ErrorDataModel()
        }
    }

    /**
     * Bound to the view lifecycle, so the observer is removed with the view and registered again
     * on each onViewCreated.
     */
    private fun observeAuthResult() {
        authViewModel.getAuthResult()
            .observe(viewLifecycleOwner) { result ->
                handleAuthResult(result)
            }
    }

    /**
     * Every result is first reported to the listener; both handled flow types then go to the
     * success screen.
     */
    private fun handleAuthResult(angleFreeResult: AuthResult) {
        telletroSplunkLogManager.onVerificationResult(
            flowType = telletroFlowType,
            verificationType = telletroVerificationType,
            result = angleFreeResult
        )

        when (telletroFlowType) {

            TelletroFlowType.TRANSMIT_ENROLL,
            TelletroFlowType.UPLOAD_SELFIE -> {
                navigateToSuccess(angleFreeResult)
            }
        }
    }

    private fun navigateToSuccess(angleFreeResult: AuthResult) {
        // Stops without navigating when the activity is gone or closing, so no transaction is
        // started on it.
        val activity = getActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val fm = activity.supportFragmentManager
        val telletroFragmentTag = TelleTroAuthFragment::class.java.simpleName
        val successTag = TelletroSuccessFragment::class.java.simpleName

        // When a Cordova fragment came before this one, the Cordova back stack is cleared first.
        if (with(CordovaFragmentUtils) { this@TelleTroAuthFragment.isPreviousFragmentCordova }) {
            CordovaFragmentUtils.clearBackStack(cordovaBackStackManager, fm)
        }

        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named with this class's
        // simple name is popped together with everything above it.
        fm.popBackStack(telletroFragmentTag, 1)

        // The success fragment is added rather than replacing, and its back-stack entry is named
        // after its class so it can be popped by name later.
        fm.beginTransaction().run {
            setCustomAnimations(R.anim.slide_up, R.anim.abc_fade_out)
            add(
                R.id.container_boarding, TelletroSuccessFragment.newInstance(angleFreeResult, errorDataModel.controlFlowId,
                    telletroFlowType
                ), successTag
            )
            addToBackStack(successTag)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed here so the fields are ready before onViewCreated and the result
        // handler use them.
        parseArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTransparentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAuthResult()
        // Logged on every view creation, including after recreation.
        telletroSplunkLogManager.onVerificationErrorData(
            flowType = telletroFlowType,
            verificationType = telletroVerificationType,
            errorDataModel = errorDataModel,
            status = "START"
        )
        // A non-null saved state means the fragment was recreated, so the capture is not launched
        // again; the result still arrives through the observer above.
        if (savedInstanceState == null) {
            launchHkidSelfieCapture()
        }
    }

}
