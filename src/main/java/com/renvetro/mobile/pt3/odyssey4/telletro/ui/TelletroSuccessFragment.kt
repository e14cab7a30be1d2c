/*
 * Shows the result of a selfie capture and acts on it according to the flow type. newInstance
 * stores the capture result, a control flow ID and the flow type on a new instance. onViewCreated
 * attaches the view model observers, then on first creation dispatches the result: for enrollment
 * it requests an identity token, and for upload it submits the selfie. View model events then
 * either leave the screen with the token stored or open error bottom sheets whose texts come from
 * the view model's content map. Every exit goes through navigateUp, which pops this fragment's
 * back stack entry.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ObservableMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import guard.FragmentStateGuard
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTelletroSuccessfulBinding
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment
import app.cordova.CordovaFragmentUtils
import app.identity.IdentityServiceApi
import javax.inject.Inject
import javax.inject.Named
import navigation2.DashboardNavigator
import telletro.selfie.AuthResult
import telletro.selfie.SelfieCaptureErrorResponse
import telletro.selfie.SelfieCaptureParsingError
import telletro.selfie.SelfieCaptureSuccessResponse
import app.telletro.viewmodel.TelletroFlowViewModel

/**
 * Fragment class for success page after Telletro authentication.
 * Used to receive and submit the selfie.
 */
class TelletroSuccessFragment : BaseFragment<TelletroFlowViewModel>() {

    @Inject
    @Named("FRAGMENT_SUCCESS")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dashboardNavigator: DashboardNavigator

    @Inject
    lateinit var identityService: IdentityServiceApi

    private lateinit var telletroSuccessViewModel: TelletroFlowViewModel

    private lateinit var binding: FragmentTelletroSuccessfulBinding

    /**
     * The capture result is read once, when startFlow runs. It must have been set through
     * newInstance, or reading this lateinit field throws.
     */
    private lateinit var angleFreeResult: AuthResult

    lateinit var telletroFlowType: TelletroFlowType

    @Inject
    lateinit var cordovaBackStackManager: FragmentStateGuard

    /**
     * Passed unchanged to requestIdentityToken and logJwtError so that the token request and the
     * error log refer to the same flow.
     */
    private var controlFlowId: String = ""

    /**
     * Picks the header, description and button texts for an error sheet. JWT_TOKEN_ERROR and
     * UPLOAD_ERROR share one set of texts. Any text missing from the map becomes the
     * missing-content placeholder.
     */
    private fun buildErrorContent(flow: TelletroErrorFlowType): TelletroErrorBottomSheetContent {
        // Texts come from the "TelletroAuthenticationError_900" group of the view model's content
        // map.
        val prefix = telletroSuccessViewModel.dataMap
        val key = "TelletroAuthenticationError_900"
        val text = { childKey: String -> lookupContent(prefix, key, childKey) }

        return when (flow) {
            TelletroErrorFlowType.MAX_RETRY_ERROR -> TelletroErrorBottomSheetContent(
                text("Hdr_Error_Max_Retries_900"),
                text("Txt_Error_Max_Retries_900_Desc"),
                text("Btn_Error_Max_Retries_900")
            )

            TelletroErrorFlowType.JWT_TOKEN_ERROR, TelletroErrorFlowType.UPLOAD_ERROR -> TelletroErrorBottomSheetContent(
                text("Hdr_Error_Authenticate_Title"),
                text("Txt_Error_Authenticate_Description"),
                text("Btn_Autheticate_Error")
            )
        }
    }

    /**
     * Starts the flow based on the flow type for appropriate action.
     */
    private fun startFlow() {
        // The when covers both flow types, so each result is either enrolled or uploaded.
        when (telletroFlowType) {
            TelletroFlowType.TRANSMIT_ENROLL -> {
                handleEnrollResult()
            }

            TelletroFlowType.UPLOAD_SELFIE -> {
                handleUploadResult()
            }
        }
    }

    private fun isCancellable(flow: TelletroErrorFlowType): Boolean {
        // Only MAX_RETRY_ERROR is non-cancellable. For example, UPLOAD_ERROR gives true, so that
        // sheet can be dismissed by back press or an outside tap, while a max-retry sheet can only
        // be closed with its button.
        return !setOf(TelletroErrorFlowType.MAX_RETRY_ERROR).contains(flow)
    }

    private fun showErrorSheet(flow: TelletroErrorFlowType, callBack: (() -> Unit)? = null) {
        val content = buildErrorContent(flow)
        val mCancellable = isCancellable(flow)
        val citiBottomSheet = CitiBottomSheet(requireContext(), R.style.Theme_Regional_Sheets)
        citiBottomSheet.createBottomSheet(
            "SINGLE_NEGATIVE_BUTTON",
            content.titleText,
            content.descriptionText,
            content.closeBtnText,
            R.drawable.telletro_error_icon
        )
        citiBottomSheet.setCancelable(mCancellable)
        citiBottomSheet.setCanceledOnTouchOutside(mCancellable)
        // INVISIBLE hides the drag handle on non-cancellable sheets but keeps its layout space, so
        // the sheet's layout does not shift.
        citiBottomSheet.findViewById<ImageView>(R.id.bottom_drag_icon)?.apply {
            visibility = if (mCancellable) View.VISIBLE else View.INVISIBLE
        }
        // The sheet is dismissed and the screen popped before the callback runs. This means token
        // clearing or the max-retry navigation happens after this fragment has left the back
        // stack.
        citiBottomSheet.setAllNegativeActionsListener {
            citiBottomSheet.dismiss()
            navigateUp()
            callBack?.invoke()
        }
        citiBottomSheet.show()
    }

    /**
     * Handles the transmit enroll result.
     */
    private fun handleEnrollResult() {
        when (val result = angleFreeResult) {
            is SelfieCaptureSuccessResponse -> {
                // The token request only starts here. Its outcome arrives through the
                // getIdentityToken, getSessionError or getSessionTerminate observers.
                telletroSuccessViewModel.requestIdentityToken(controlFlowId, result, telletroFlowType)
            }

            is SelfieCaptureErrorResponse, is SelfieCaptureParsingError -> {
                val errMsg = when (result) {
                    is SelfieCaptureErrorResponse -> {
                        result.errorDescription
                    }

                    is SelfieCaptureParsingError -> {
                        result.reason
                    }

                    else -> {
                        "generic error reasons"
                    }
                }
                // On a failed capture the screen is left at once, the stored identity token is
                // cleared with null, and the error description or parsing reason is logged.
                navigateUp()
                identityService.setIdentityToken(null)
                telletroSuccessViewModel.logJwtError(controlFlowId, telletroFlowType, errMsg)
            }
        }
    }

    /**
     * Handles the selfie upload result.
     */
    private fun handleUploadResult() {
        when (val result = angleFreeResult) {
            is SelfieCaptureSuccessResponse -> {
                telletroSuccessViewModel.submitSelfie(result)
            }

            is SelfieCaptureErrorResponse, is SelfieCaptureParsingError -> { // error
                // An upload failure shows no sheet and does not navigate. It only swaps the
                // visible layout to the unable-to-proceed view.
                binding.lytSuccess.visibility = View.GONE
                binding.lytProgressview.visibility = View.GONE
                binding.lytUnableToProceed.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Navigating to the previous screen.
     */
    private fun navigateUp() {
        activity?.apply {
            // Skips all fragment transactions while the activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                val fragmentManager = supportFragmentManager
                // If the fragment below is a Cordova one, its back stack is cleared through the
                // injected guard before popping.
                if (with(CordovaFragmentUtils) { this@TelletroSuccessFragment.isPreviousFragmentCordova }) {
                    CordovaFragmentUtils.clearBackStack(
                        cordovaBackStackManager,
                        fragmentManager
                    )
                }
                // Pops the entry named by this class's simple name together with every entry above
                // it.
                fragmentManager.popBackStack(
                    TelletroSuccessFragment::class.java.simpleName,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    override fun getViewModel(): TelletroFlowViewModel {
        // Also stores the view model in telletroSuccessViewModel. onCreateView and
        // observeViewModel read that field, so this method must run before either of them.
        telletroSuccessViewModel = ViewModelProvider(this, viewModelFactory).get(TelletroFlowViewModel::class.java)
        return telletroSuccessViewModel
    }

    /**
     * Observes the view model to show the success and error states.
     */
    fun observeViewModel() {
        // On a token response, the screen is popped first and the token is then handed to the
        // identity service.
        telletroSuccessViewModel.getIdentityToken().observe(
            viewLifecycleOwner,
            Observer { response: IdentityServiceTokenResponse ->
                navigateUp()
                identityService.setIdentityToken(response)
            })

        telletroSuccessViewModel.getSessionError().observe(viewLifecycleOwner, Observer {
            // Closing this sheet pops the screen and then clears the stored token.
            showErrorSheet(TelletroErrorFlowType.JWT_TOKEN_ERROR) {
                identityService.setIdentityToken(null)
            }
        })

        // A session terminate event is treated as too many retries and gets the non-cancellable
        // sheet.
        telletroSuccessViewModel.getSessionTerminate().observe(viewLifecycleOwner, Observer {
            // On max retries the activity gets the "telletroMaxRetryError" event after the sheet
            // closes.
            showErrorSheet(TelletroErrorFlowType.MAX_RETRY_ERROR) {
                baseActivity.navigateTo("telletroMaxRetryError")
            }
        })

        // An upload error shows the shared authentication-error texts and runs no callback.
        telletroSuccessViewModel.getErrorMessage().observe(viewLifecycleOwner, Observer {
            showErrorSheet(TelletroErrorFlowType.UPLOAD_ERROR)
        })

        // Every emission shows the success layout and hides the progress and error layouts,
        // whatever value isLoading emits.
        telletroSuccessViewModel.isLoading.observe(viewLifecycleOwner, Observer {
            binding.lytSuccess.visibility = View.VISIBLE
            binding.lytProgressview.visibility = View.GONE
            binding.lytUnableToProceed.visibility = View.GONE
        })

        // Both buttons just leave the screen. Nothing is submitted or cleared here.
        binding.continueButton.setOnClickListener {
            navigateUp()
        }

        binding.doneButton.setOnClickListener {
            navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTelletroSuccessfulBinding.inflate(inflater, container, false)
        // Reads telletroSuccessViewModel, which is set only in getViewModel.
        binding.viewmodel = telletroSuccessViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // A non-null state means the fragment is being recreated. Skipping startFlow then stops
        // the token request or selfie upload from running a second time.
        if (savedInstanceState == null) {
            startFlow()
        }
    }

    companion object {

        /**
         * Creates a new instance of TelletroSuccessFragment with the angle free result, control flow ID and flow type.
         */
        @JvmStatic
        fun newInstance(
            angleFreeResult: AuthResult,
            controlFlowId: String,
            telletroFlowType: TelletroFlowType,
        ): TelletroSuccessFragment {
            // The arguments are set directly on fields rather than through a Bundle, so they are
            // only present on the instance built here.
            return TelletroSuccessFragment().apply {
                this.angleFreeResult = angleFreeResult
                this.controlFlowId = controlFlowId
                this.telletroFlowType = telletroFlowType
            }
        }

        // Looks up a localized string, falling back to the missing-content placeholder.
        private fun lookupContent(
            map: ObservableMap<*, *>?,
            key: String,
            contentKey: String
        ): String {
            // The group key must map to a nested map of strings. If the map is null or the group
            // or child key is absent, the result is MISSING_CONTENT. For example, a null dataMap
            // yields the placeholder for every text.
            val uiContent = map?.get(key) as ObservableMap<*, *>?
            val uiString = uiContent?.get(contentKey) as String?
            return uiString ?: Constants.UiStringConstants.MISSING_CONTENT
        }

        private data class TelletroErrorBottomSheetContent(
            val titleText: String,
            val descriptionText: String,
            val closeBtnText: String
        )

        /**
         * Selects both the sheet texts in buildErrorContent and the cancellability in
         * isCancellable.
         */
        private enum class TelletroErrorFlowType {
            MAX_RETRY_ERROR,
            JWT_TOKEN_ERROR,
            UPLOAD_ERROR
        }
    }
}
