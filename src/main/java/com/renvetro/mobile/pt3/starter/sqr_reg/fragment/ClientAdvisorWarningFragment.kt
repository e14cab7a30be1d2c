/*
 * Shows a consent warning dialog for one of two flows, registration or password reset, picked from
 * a string argument that newInstance stores. On view creation it builds a ConsentContentProvider
 * for that flow and fills the title, description, terms text and button labels from it once the
 * view model reports its content as loaded. It also tracks the page and logs a shown event.
 * Continue stays disabled until the terms checkbox is ticked; tapping it logs an event and hands
 * control to the provider's onContinue, while cancel tracks analytics, logs and pops the back
 * stack. Tapping the terms link opens a web dialog once the EULA content is loaded.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

import sqr.SqrManager
import viewmodel.SqrViewModel
import app.analytics2.AnalyticsTracker
import app.login3.LoginNavigationControllerImpl
import app.analytics4.PreLoginQuaviTroHelper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableMap
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentClientAdvisorWarningBinding
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class ClientAdvisorWarningFragment: BaseDialogFragment<SqrViewModel>() {

    /**
     * The constant name is stored as a string in the arguments and read back with valueOf, so
     * renaming a constant breaks arguments written under the old name.
     */
    enum class WarningFlow {
        REGISTRATION,
        RESET
    }

    companion object {
        private const val ARG_FLOW = "warning_flow"

        /**
         * The only place the flow argument is set; creating the fragment any other way makes the
         * first read of flow throw.
         */
        fun newInstance(flow: WarningFlow) = ClientAdvisorWarningFragment().apply {
            arguments = Bundle().apply { putString(ARG_FLOW, flow.name) }
        }
    }
    @Inject
    @Named("SQRFragment")
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var sqrManager: SqrManager

    @Inject
    lateinit var navController: LoginNavigationControllerImpl

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    private var _binding: FragmentClientAdvisorWarningBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentClientAdvisorWarningBinding
        get() = _binding!!

    private var sqrViewModel: SqrViewModel? = null

    private lateinit var warningPageFlow: ConsentContentProvider

    /**
     * Resolved once on first use: missing arguments throw from requireArguments, a missing key
     * throws from the !! and an unknown name throws from valueOf.
     */
    private val flow: WarningFlow by lazy {
        WarningFlow.valueOf(requireArguments().getString(ARG_FLOW)!!)
    }

    /**
     * Empty until onViewCreated sets it to flowTitle; it is the first argument of every servicing
     * event logged here.
     */
    private var enrolmentId = ""

    /**
     * Maps the flow to the text used as enrolmentId, for example RESET gives "Reset Password".
     */
    private val flowTitle: String
        get() = when (flow) {
            WarningFlow.REGISTRATION -> "Registration"
            WarningFlow.RESET -> "Reset Password"
        }

    /**
     * Returning false lets the WebView load every link itself instead of handing it to another
     * app.
     */
    private class WarningWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean = false
    }


    private fun showEulaDialog() {
        // Bails out when the fragment is detached or its manager has saved state, because the
        // dialog is attached through parentFragmentManager.
        if (!isAdded || parentFragmentManager.isStateSaved) return
        // The label map supplies the overlay's close text and header, looked up by key through
        // getLabel.
        val label = viewModel.getContentMaps().get("CitiEULA100") as ObservableMap<String?, String?>
        // Inflated with no parent, so every lookup below is null-safe and simply does nothing if a
        // view is absent.
        val view = layoutInflater?.inflate(R.layout.layout_help_web_page, null)
        val bsdf = CitiDialogFragment()
        bsdf.setContentView(parentFragmentManager, view)
        bsdf.setWindowStyleAnimation(R.style.ic_dialog_animation_style)
        bsdf.setBackgroudColor(ColorDrawable(Color.WHITE))
        val tvWebPageTitle = view?.findViewById<TextView>(R.id.tv_web_page_title)
        val tvWebCloseText = view?.findViewById<TextView>(R.id.tv_close_button)
        tvWebCloseText?.text = viewModel.getLabel(label, "Lbl_OverlayClose")
        tvWebPageTitle?.text =
            viewModel.getLabel(label, "Txt_HelpSupportPrivacyCitiEULAHeader")

        tvWebCloseText?.setOnClickListener { bsdf.dismiss() }

        val someDrawableWebView = view?.findViewById<WebView>(R.id.webView)
        someDrawableWebView?.setInitialScale(12)
        // Overview mode plus a wide viewport fits the page to the screen width, and zoom controls
        // let the user enlarge it.
        someDrawableWebView?.settings?.setLoadWithOverviewMode(true)
        someDrawableWebView?.settings?.setUseWideViewPort(true)
        someDrawableWebView?.settings?.setBuiltInZoomControls(true)
        someDrawableWebView?.settings?.setDisplayZoomControls(true)
        someDrawableWebView?.webViewClient = WarningWebViewClient()

        // The relative path picks the registration terms page when isRegistrationTnc() is true and
        // the EULA page otherwise.
        val s =  if ("hk".equals("sgpb", ignoreCase = true)) {
            "/m63/assets/retail/html/EULA_SGPB.html"
        } else if (viewModel.isRegistrationTnc()) {
            "/m63/assets/retail/html/RegistrationTnC.html"
        } else {
            "/m63/assets/retail/html/EULA.html"
        }

        val rd = viewModel.getLanguageCode()
        // Online, the page comes from the remote host; offline, a bundled asset is shown whatever
        // the language.
        if (NetWorkUtils.isNetworkConnected(activity)) {
            // Non-English languages load the page variant suffixed with the language code
            if (Locale.ENGLISH.language.equals(rd, ignoreCase = true)) {
                someDrawableWebView?.loadUrl("https://mobile.bank.example$s")
            } else {
                // For example, with rd "zh" the EULA path becomes
                // "/m63/assets/retail/html/EULA_zh.html".
                someDrawableWebView?.loadUrl(
                    "https://mobile.bank.example" + s.replace(
                        ".html",
                        "_$rd.html"
                    )
                )
            }
        } else {
            someDrawableWebView?.loadUrl("file:///android_asset/help/help_licencing_agreement.html")
        }
        // Shown only after the content view, title and URL are set.
        bsdf.show()
    }

    /**
     * Called once per view from onViewCreated; only the registration provider is given the
     * analytics tracker.
     */
    private fun createPageFlow(): ConsentContentProvider = when (flow) {
        WarningFlow.REGISTRATION -> RegistrationConsentContent(
            sqrManager,
            navController,
            viewModel,
            quaviTroManager
        )

        WarningFlow.RESET -> FuipConsentContent(sqrManager, navController, viewModel)
    }

    private fun applyClickableTnc(
        textView: TextView,
        tncPlaceholder: String,
        clickableTnc: String
    ) {
        // For example, "Accept {TnC}" with label "Terms" becomes "Accept Terms" and the span
        // covers indexes 7 to 12; indexOf takes the first match, so the label text appearing
        // earlier in the sentence moves the link there.
        val fullText = tncPlaceholder.replace("{TnC}", clickableTnc)
        val tncIndex = fullText.indexOf(clickableTnc)

        // The label is not in the text, so it is shown plain and nothing is clickable.
        if (tncIndex == -1) {
            textView.text = fullText
            return
        }

        val tncEndIndex = tncIndex + clickableTnc.length

        val spannableString = SpannableString(fullText)

        val tncClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showTNCDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // requireContext means the fragment must still be attached whenever the span is
                // drawn.
                ds.color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            }
        }
        spannableString.setSpan(
            tncClickSpan,
            tncIndex,
            tncEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        // ClickableSpan receives taps only with LinkMovementMethod; the transparent highlight
        // hides the pressed background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT

    }

    private fun initData() {
        // Content is re-read on each call, so every true emission from the observer refills the
        // views.
        val content = warningPageFlow.getContent()

        with(binding) {
            tvTitle.text = content.title
            tvDescription.text = content.description

            applyClickableTnc(tvTerms, content.tncDescription, content.tncLabel)

            continueButton.text = content.continueButtonText
            cancelButton.text = content.cancelButtonText

            // Starts disabled; only the checkbox listener below enables it.
            continueButton.isEnabled = false
        }
    }

    private fun initListener() {
        // If content is already loaded the views are filled at once; otherwise the observer is
        // tied to the view lifecycle so it stops when the view is destroyed.
        if (viewModel.getContentLoaded().value == true) {
            initData()
        } else {
            viewModel.getContentLoaded().observe(viewLifecycleOwner) {
                if (it == true) {
                    initData()
                }
            }
        }

        binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }

        // The event is logged before onContinue so it is recorded even if the provider navigates
        // away.
        binding.continueButton.setOnClickListener {
            viewModel.logServicingEvent(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    enrolmentId,
                    "SGPBMerger",
                    "Consent_Page",
                    "Continue",
                    "Consent_Page_Continue_Tapped"
                )
            )
            warningPageFlow.onContinue()
        }
        binding.cancelButton.setOnClickListener {
            // True selects the registration names both in the tracked state and in the action
            // data.
            val loginContent = flow == WarningFlow.REGISTRATION
            quaviTroManager.trackStateWithData(
                if (loginContent) "Client Advisor Registration" else "Client Advisor Reset Password",
                PreLoginQuaviTroHelper.getInstance().buildActionData("Cancel", "Login Profile Type:Sample Wealth Client", loginContent)
            )
            viewModel.logServicingEvent(
                ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                    enrolmentId,
                    "SGPBMerger",
                    "Consent_Page",
                    "Cancel",
                    "Consent_Page_Cancel_Tapped"
                )
            )
            navController.popBackStack()
        }
    }

    private fun showTNCDialog() {
        // Follows the same wait-then-show pattern as initListener; the dialog opens as soon as the
        // EULA content reports loaded.
        if (viewModel.getEulaContentLoaded().value == true) {
            showEulaDialog()
        } else {
            viewModel.getEulaContentLoaded().observe(viewLifecycleOwner) {
                if (it == true) {
                    showEulaDialog()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container supplies layout params, and false leaves attaching to the fragment
        // framework.
        _binding = FragmentClientAdvisorWarningBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initListener, because initData may run right away and reads
        // warningPageFlow.
        warningPageFlow = createPageFlow()
        initListener()
        // Assigned after the listeners are set; the click handlers read it only when tapped, so
        // they see this value.
        enrolmentId = this@ClientAdvisorWarningFragment.flowTitle
        val loginContent = flow == WarningFlow.REGISTRATION
        quaviTroManager.trackLinkWithData(
            if (loginContent) "Client Advisor Registration" else "Client Advisor Reset Password",
            PreLoginQuaviTroHelper.getInstance().buildPageData("Login Profile Type:Sample Wealth Client", loginContent)
        )
        // Logged on every view creation, so recreating the view logs the shown event again.
        viewModel.logServicingEvent(
            ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest(
                enrolmentId,
                "SGPBMerger",
                "Consent_Page",
                "Shown",
                "Consent_Page_Shown"
            )
        )
    }

    /**
     * Fetched through a ViewModelProvider scoped to this fragment, so its store owns it; the
     * result is cached to keep one per fragment instance.
     */
    override fun getViewModel(): SqrViewModel {
        if (sqrViewModel == null) {
            sqrViewModel = ViewModelProvider(this, viewModelProvider).get(SqrViewModel::class.java)
        }
        return sqrViewModel!!
    }
}
