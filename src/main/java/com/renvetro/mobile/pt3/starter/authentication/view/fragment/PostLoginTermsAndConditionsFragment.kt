/*
 * Shows post-login terms and conditions in a WebView and blocks the proceed button until the user
 * ticks the acceptance checkbox. Flags from the fragment arguments are read in onCreate, and the
 * views are built each time the view model's preloginLoaded emits. Proceed and cancel clicks call
 * the view model. Its LiveData results then drive what comes next: popping back with an EventBus
 * event in the push-auth flow, a language and interdiction check in the FCO flow, or onboarding
 * and navigation setup otherwise. The card-holder flag and paired user id start from the arguments
 * and can be overwritten by later login results before navigateNext reads them.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.pt3.databinding.FragmentPostLoginTermsAndConditionsBinding
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils
import events.BusEvent
import events.EventBus
import app.mfa.MfaPresenter
import app.logging2.Logger2
import app.login3.LoginNavigationControllerImpl
import app.bridge.StorageSession
import app.analytics4.PreLoginQuaviTroHelper
import app.ocr.OcrEngineDataManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Hosts the terms screen as a dialog fragment. onViewCreated and every later method read
 * postLoginTermsAndConditionsViewModel directly, so getViewModel must have run first or the
 * lateinit access throws.
 */
class PostLoginTermsAndConditionsFragment : BaseDialogFragment<LoginTncViewModel>() {

    @Inject
    @Named("FRAGMENT")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var quaviTroManager: AnalyticsTracker

    @Inject
    lateinit var preLoginQuaviTroHelper: PreLoginQuaviTroHelper

    @Inject
    lateinit var sessionManager: StorageSession

    @Inject
    lateinit var telleTroEngineDataDownloader: OcrEngineDataManager

    @Inject
    lateinit var interdictionManager: MfaPresenter

    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    private lateinit var binding: FragmentPostLoginTermsAndConditionsBinding

    private lateinit var webView: WebView

    private lateinit var postLoginTermsAndConditionsViewModel: LoginTncViewModel

    // Creation flags
    private var veldeNorFlow: Boolean = false

    /**
     * Chooses between the first-time onboarding branch and the returning-user branch in
     * navigateNext.
     */
    private var userSeenOnboarding = false
    private var userEnrolledPushNotification = false
    /**
     * Defaults to an empty string when the argument is absent. The login response observer may
     * replace it, and it is then sent in the onboarding bundles.
     */
    private var userIdPaired = ""
    private var isCardHolder = false
    /**
     * A blank or whitespace-only value makes the proceed button fetch the terms again instead of
     * sending a consent request.
     */
    private var controlFlowId = ""

    private lateinit var acceptTermsCheckBox: CheckBox
    /**
     * Is nullable because context can be null when initViews runs, and in that case loading
     * updates are skipped.
     */
    private var loaderDialog: CitiFullScreenLoaderDialog? = null

    companion object {

        /**
         * Uses the bundle as the fragment arguments unchanged. onCreate reads its keys, so the
         * caller must use the same key names.
         */
        fun newInstance(bundle: Bundle): PostLoginTermsAndConditionsFragment {

            return PostLoginTermsAndConditionsFragment().apply {

                arguments = bundle

            }

        }

    }

    override fun getViewModel(): LoginTncViewModel {

        // Creates the view model once through the injected factory and returns the same instance
        // on later calls.
        if (!this::postLoginTermsAndConditionsViewModel.isInitialized) {

            postLoginTermsAndConditionsViewModel = viewModelFactory.create(LoginTncViewModel::class.java)
        }

        return postLoginTermsAndConditionsViewModel

    }

    private lateinit var bundle: Bundle

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Falls back to an empty bundle, so every flag below takes its default (false or "") when
        // no arguments were supplied.
        bundle = arguments ?: Bundle()

        userSeenOnboarding = bundle.getBoolean("UserSeenOnboarding", false)
        userEnrolledPushNotification =
            bundle.getBoolean("UserEnrolledPushNotification", false)
        isCardHolder = bundle.getBoolean("IsCardHolder", false)
        userIdPaired = bundle.getString("UserIdPaired", "")
        controlFlowId = bundle.getString("controlFlowId", "")
        veldeNorFlow = bundle.getBoolean("IS_PUSH_AUTH_FLOW", false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPostLoginTermsAndConditionsBinding.inflate(inflater, container, false)

        return binding.root

    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        // initViews runs again on each emission, which unchecks the box and relocks the proceed
        // button each time.
        postLoginTermsAndConditionsViewModel.preloginLoaded.observe(
            viewLifecycleOwner
        ) {

            initViews()

        }

    }

    private fun initViews() {

        // The cast throws if the lookup returns null or a non-CharSequence value.
        binding.tncLabel.text =
            postLoginTermsAndConditionsViewModel.contentLookup("Txt_LoginTNCMerger_100_Accept_Desc") as CharSequence

        binding.secondaryButton
            .buttonLabel = postLoginTermsAndConditionsViewModel.contentLookup("Lbl_LoginTNCMerger_100_Cancel")

        binding.primaryButton
            .buttonLabel = postLoginTermsAndConditionsViewModel.contentLookup("Lbl_LoginTNCMerger_100_Proceed")

        acceptTermsCheckBox = binding.tncCheckBox

        // Starts unchecked with proceed locked, so the listener in observeViewModel is the only
        // way to unlock it.
        acceptTermsCheckBox.isChecked = false

        binding.primaryButton.setLocked(true)

        val webSettings = setupWebSettings(binding.wvTermsAndCondContent)

        val contentLoc = loadTermsContent(
            webSettings,
            binding.wvTermsAndCondContent,
            postLoginTermsAndConditionsViewModel.getContentLocale2()
        )

        webView = contentLoc

        // Is created before observeViewModel, so the isLoading observer can reach the dialog.
        loaderDialog = context?.let { CitiFullScreenLoaderDialog(it) }

        // Internal Observers

        observeViewModel()

    }

    private fun loadTermsContent(
        webSettings: WebSettings,
        webView: WebView,
        siteLoc: String
    ): WebView {

        webSettings.setAllowFileAccess(true)

        val hostActivity = activity

        // Loads the remote page only when a host activity exists and the network is connected.
        // Otherwise the bundled asset copy is shown.
        if (hostActivity != null && NetWorkUtils.isNetworkConnected(hostActivity)) {

            val baseUrlEnd = ".html"

            // The check is case-insensitive, so "en" and "EN" both load the unsuffixed page.
            if (!Locale.ENGLISH.language.equals(
                    siteLoc,
                    ignoreCase = true
                )
            ) {

                // Localized pages carry the language as a file name suffix
                val baseUrlFinal = "_" +
                        siteLoc + baseUrlEnd

                // For example, siteLoc "fr" turns the path ending "EULA_SGPB.html" into one ending
                // "EULA_SGPB_fr.html".
                val finalHTMLPath = "/m63/assets/retail/html/EULA_SGPB.html".replace(
                    baseUrlEnd,
                    baseUrlFinal
                )

                webView.loadUrl("https://mobile.bank.example" + finalHTMLPath)

            } else {

                webView.loadUrl(
                    "https://mobile.bank.example" +
                            "/m63/assets/retail/html/EULA_SGPB.html"
                )

            }

        } else {

            webView.loadUrl("file:///android_asset/help/EULA_SGPB.html")

        }

        // Returns the same WebView it was given, already loading.
        return webView

    }

    private fun setupWebSettings(webView: WebView): WebSettings {

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.webViewClient = WebViewClient()

        return webView.settings.apply {

            javaScriptEnabled = true

            domStorageEnabled = true

            loadWithOverviewMode = true

            useWideViewPort = true

            // A fixed 100 percent zoom makes the page ignore the system font-size setting.
            textZoom = 100

        }

    }

    private fun observeViewModel() {

        postLoginTermsAndConditionsViewModel.isLoading.observe(
            viewLifecycleOwner
        ) {

            // Any value other than true, including null, hides the loader.
            if (it == true) loaderDialog?.showLoading()

            else loaderDialog?.hideLoading()

        }

        acceptTermsCheckBox.setOnCheckedChangeListener { _, isChecked ->

            binding.primaryButton.setLocked(!isChecked)

        }

        binding.primaryButton.setOnClickListener {

            quaviTroManager.trackStateWithData(
                "PostLogin TnC Accepted",
                preLoginQuaviTroHelper.buildTncDecisionData(true)
            )

            // The trim drops spaces and control characters from both ends, so an id such as "  "
            // counts as empty.
            if (controlFlowId.trim { it <= ' ' }.isNotEmpty()) {

                val request = ConsentTermsRequest.createConsentRequest(
                    controlFlowId,
                    veldeNorFlow
                )
                postLoginTermsAndConditionsViewModel.acceptPostLoginTerms2(request)

            } else {

                postLoginTermsAndConditionsViewModel.fetchPostLoginTerms()

            }

        }

        binding.secondaryButton.setOnClickListener {

            quaviTroManager.trackStateWithData(
                "PostLogin TnC Declined",
                preLoginQuaviTroHelper.buildTncDecisionData(false)
            )

            // In the push-auth flow a decline is reported on the event bus, and this screen is
            // popped instead of navigating through the activity.
            if (veldeNorFlow) {

                EventBus.getInstance()
                    .post(BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 400))

                baseActivity?.supportFragmentManager?.popBackStack()

            } else {

                // A safe cast, so a host that is not a BaseActivity is only logged rather than
                // crashing.
                val currentActivity = activity as? BaseActivity<*>

                if (currentActivity != null) {

                    currentActivity.navigateTo("")

                } else {

                    Logger2.error("PostLoginTermsAndConditionsFragment: activity is null or not BaseActivity, cannot logout")

                }

            }

        }

        // Keeps the paired user id up to date for the bundles built in navigateNext.
        postLoginTermsAndConditionsViewModel.getLoginResponse().observe(viewLifecycleOwner) { loginResponse ->

            loginResponse?.let { userIdPaired = postLoginTermsAndConditionsViewModel.resolveActiveUserId(it) }

        }

        postLoginTermsAndConditionsViewModel.getLoginSuccessState().observe(viewLifecycleOwner) {

            // Any state other than card-only sets the flag to false, overriding the argument
            // value.
            isCardHolder = (it == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER)

        }

        // Unlike the decline handler, this cast throws if the host is not a BaseActivity.
        postLoginTermsAndConditionsViewModel.enrollmentSuccess.observe(viewLifecycleOwner) {

            (activity as BaseActivity<*>).navigateTo("")

        }

        // True continues the flow. False sends the user out through navigateTo("") the same way a
        // decline outside the push-auth flow does.
        postLoginTermsAndConditionsViewModel.getTncAcceptedStatus().observe(viewLifecycleOwner) { tncAcceptedStatus ->

            if (tncAcceptedStatus) {

                if (veldeNorFlow) {

                    EventBus.getInstance()
                        .post(BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 402))

                    baseActivity?.supportFragmentManager?.popBackStack()

                } else {

                    // The FCO flow first waits for the language selection before navigating. Every
                    // other flow goes straight to navigateNext.
                    if (postLoginTermsAndConditionsViewModel.getFcoFlow()) observeLanguages()

                    else navigateNext()

                }

            } else {

                (activity as BaseActivity<*>).navigateTo("")

            }

        }

    }

    private fun observeLanguages() {

        // The observer is registered before fetchLanguageSelection is called, so the result of
        // that fetch reaches it.
        postLoginTermsAndConditionsViewModel.selectedLanguage.observe(viewLifecycleOwner) { selected ->

            postLoginTermsAndConditionsViewModel.setFcoFlow(false)

            // Registers the extra-data observer whenever a language selection arrives, so its
            // status can later open the Telletro flow or fall through to navigateNext.
            observeTelletroStatus()

            markTelletroSdkDownloaded()

            checkInterdictionAndNavigate(
                isCardHolder,
                if (selected != null) selected.countrySpecificLocaleId!! else ""
            )

        }

        postLoginTermsAndConditionsViewModel.fetchLanguageSelection()

    }

    private fun observeTelletroStatus() {

        postLoginTermsAndConditionsViewModel.getExtraData().observe(
            viewLifecycleOwner,
            object : Observer<Map<String, Any>> {

                override fun onChanged(map: Map<String, Any>) {

                    // "status" must be present as a String or the cast throws; "eventType" may be
                    // absent. Telletro opens only for status TELLETRO (any case) with a
                    // non-empty event type.
                    val status = map["status"] as String
                    // The nullable cast lets a missing event type through as null, which
                    // TextUtils.isEmpty treats as empty.
                    val categoryCode = map["eventType"] as String?

                    markTelletroSdkDownloaded()

                    if (status.equals("TELLETRO", ignoreCase = true) &&
                        !TextUtils.isEmpty(categoryCode)
                    ) {

                        navigationController.openTelleTro(categoryCode)

                    } else {

                        navigateNext()

                    }

                }

            }
        )

    }

    private fun navigateNext() {

        // On the first-time branch the onboarding state is stored and pending enrolments are
        // updated before a destination is chosen.
        if (!userSeenOnboarding) {

            postLoginTermsAndConditionsViewModel.storeOnboardingLoaded(0)

            postLoginTermsAndConditionsViewModel.updatePendingEnrolments(
                context,
                userEnrolledPushNotification
            )

            // Opens onboarding setup when DP is enrolled, unless it has both fingerprint and none
            // modalities. For example, DP enrolled with only fingerprint opens setup, while DP
            // enrolled with fingerprint plus none falls through to the pending-flags check.
            if (postLoginTermsAndConditionsViewModel.isDpEnrolled() &&
                !(postLoginTermsAndConditionsViewModel.hasFingerprintModality() && postLoginTermsAndConditionsViewModel.hasNoneModality())
            ) {
                val onboardBundle = Bundle().apply {

                    putString("UserIdPaired", userIdPaired)

                    putBoolean("IsCardHolder", isCardHolder)

                }

                navigationController.openOnboardSetup(onboardBundle)

            } else if (postLoginTermsAndConditionsViewModel.areAllPendingFlagsClear()) {

                navigationController.setSwipeEnabled(isCardHolder)

            } else {

                val onboardBundle = Bundle().apply {

                    putString("UserIdPaired", userIdPaired)

                    putBoolean("IsCardHolder", isCardHolder)

                }

                navigationController.openOnboardSetup(onboardBundle)

            }

        } else {

            // The event is posted only when DP is enrolled and has a fingerprint modality, and
            // swipe is then set in every case on this branch.
            if (postLoginTermsAndConditionsViewModel.isDpEnrolled()
            ) {

                if (postLoginTermsAndConditionsViewModel.hasFingerprintModality()) {

                    EventBus.getInstance()
                        .post(BusEvent("webview", 814))

                }

            }

            navigationController.setSwipeEnabled(isCardHolder)

        }

    }

    private fun markTelletroSdkDownloaded() {
        try {
            // Only ever writes the success marker and never clears it. Any exception from the
            // check or the store is logged and swallowed, so navigation carries on.
            if (telleTroEngineDataDownloader.isEngineDataAvailable()) {
                sessionManager.getStore().put(
                    "FCO_SDK_DOWNLOADING_STATUS",
                    "FCO_SDK_DOWNLOADING_SUCCESS"
                )
            }
        } catch (exception: Exception) {
            Logger2.error("setTelletroSDKProgress error: ${exception.message}")
        }
    }

    private fun checkInterdictionAndNavigate(
        isCardHolder: Boolean,
        countrySpecificLocaleId: String
    ) {

        // Passes three callbacks. The first opens the FCO screen with the application id and the
        // chosen locale id, and both of the others fall back to navigateNext.
        interdictionManager.sendCode(
            "personalInfo",
            {

                navigationController.openFcoCordova(
                    postLoginTermsAndConditionsViewModel.getApplicationId(),
                    countrySpecificLocaleId,
                    Constants.UiStringConstants.empty
                )

            },
            {

                navigateNext()

            },
            {

                navigateNext()

            })

    }

}
