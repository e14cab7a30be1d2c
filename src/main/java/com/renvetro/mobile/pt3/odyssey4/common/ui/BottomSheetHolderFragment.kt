/*
 * Hosts a transparent, non-cancelable dialog fragment whose only job is to open one of several
 * bottom sheets or dialogs, chosen by the flowAction string that the companion factories set. In
 * onCreateView it asks PreloginViewModel to load content for the module resolved from flowAction.
 * When loadState reports true, handleFlowAction dispatches to the matching show method; any other
 * value dismisses the holder. Each show method reads labels from a page-content map keyed by page
 * name, usually falling back to MISSING_CONTENT, and wires button listeners that log analytics
 * through quavitroManager before they dismiss, navigate or call back to the host. The
 * bottomSheetExt field stops the language and profile sheets from being opened twice at once.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui

import app.analytics2.AnalyticsTracker
import app.auth.api.AuthSessionState
import app.network.request3.EmergencyCenterCallback
import identity.ArticleRepository
import identity.IdentityManager
import app.logging2.Logger2
import app.login3.LoginNavigationControllerImpl
import app.repository.PreloginViewModel
import rules.RulesManager
import app.identity.IdentityServiceApi
import app.session3.LoginSessionService
import app.analytics4.PreLoginQuaviTroHelper
import analytics.perf.TransmitErrorUtils
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.CUPageHeader
import com.renvetro.mobile.framework.ui.cpb.CUTextLink
import com.renvetro.mobile.framework.ui.cpb.ClickType
import com.renvetro.mobile.framework.ui.cpb.HeaderType
import com.renvetro.mobile.framework.ui.cpb.MAIN_VALUE
import com.renvetro.mobile.framework.ui.cpb.MainValueStyle
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.renvetro.mobile.framework.ui.cpb.TileItems
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment
import com.renvetro.mobile.framework.ui.views.PrimaryButton
import com.renvetro.mobile.framework.ui.views.SecondaryButton
import com.renvetro.mobile.framework.ui.views.bottomsheet.BottomSheetConfig
import com.renvetro.mobile.framework.ui.views.bottomsheet.CheckBoxBottomSheetViewData
import com.renvetro.mobile.framework.ui.views.bottomsheet.CitiBottomSheetExt
import com.renvetro.mobile.framework.ui.views.bottomsheet.ListBottomSheetViewData
import com.renvetro.mobile.framework.ui.views.bottomsheet.TileItemsData
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.framework.ui.webview.CUWebView
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity
import com.renvetro.mobile.pt3.R
import com.renvetro.mobile.pt3.databinding.FragmentTransparentBinding
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.getPreviousDayDate
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity
import com.renvetro.mobile.pt3.starter.common.Constants
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import com.renvetro.mobile.pt3.starter.common.utils.LocaleUtil
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticlesCallbacks
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet
import javax.inject.Inject
import javax.inject.Named

/**
 * A transparent Fragment that acts solely as a container/trigger for Bottom Sheet Dialogs.
 */
class BottomSheetHolderFragment : BaseDialogFragment<PreloginViewModel>() {

    /**
     * Supplies PreloginViewModel to the viewModels delegate below, so it must be injected before
     * onCreateView first touches viewModel.
     */
    @Inject
    @field:Named("Home")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Provides the paired user id and the fallback display user id that onViewCreated reads.
     */
    @Inject
    lateinit var loginManager: LoginSessionService

    /**
     * Passed to the view model when the card-activation flow masks the user id.
     */
    @Inject
    lateinit var textFieldMaskUtils: TextFieldMaskUtils

    /**
     * Handles navigation once sheets close: popping the back stack, attaching RegResetFragment,
     * launching login and showing the bottom navigation.
     */
    @Inject
    lateinit var navigationController: LoginNavigationControllerImpl

    /**
     * Supplies the message text for the SCREEN_LOCK_NOT_ENABLED unblock error.
     */
    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Receives the emergency-center outcomes: onSecurityPromptCompleted after a successful unblock
     * check and onReportLost for lost or stolen reports.
     */
    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var sessionManager: ArticleRepository

    /**
     * Asked whether the transmit path applies and whether an authenticator is registered, and
     * flagged with FORCE_LOGOUT_SHOWN after the force-logout error is shown.
     */
    @Inject
    lateinit var identityService: IdentityServiceApi

    /**
     * Renders the unblock and transmit error bottom sheets shown by this holder.
     */
    @Inject
    lateinit var errorDialogUtil: ErrorDialogUtil

    /**
     * Read synchronously with blockingGet for string flags and the stored language. Each read
     * blocks the calling thread; here that is the main thread, because the reads run from the
     * LiveData observer or from click listeners.
     */
    @Inject
    lateinit var keyValueStore: IKeyValueStore

    /**
     * For a registered authenticator, isEnabled chooses between the screen-lock error (true) and
     * completing the security prompt (false).
     */
    @Inject
    lateinit var appManager: AuthSessionState

    /**
     * Analytics sink. trackLinkWithData records that a sheet was shown, trackStateWithData records
     * button actions, and the tracker is also handed to ImportantInfoBottomSheetFragment.
     */
    @Inject
    lateinit var quavitroManager: AnalyticsTracker

    /**
     * Consulted for the kill-switch unblock rule and for the language-selection rule.
     */
    @Inject
    lateinit var rulesManager: RulesManager

    /**
     * The host must assign this before the disclaimer flow runs. Close and cancel call onRefresh,
     * and the unlocked agree button calls onDismiss; an unassigned lateinit throws
     * UninitializedPropertyAccessException at that moment.
     */
    lateinit var onInvestBottomSheetCallback: ArticlesCallbacks

    /**
     * JvmName renames the generated getter so that it does not clash on the JVM with the
     * overridden getViewModel() below.
     */
    @get:JvmName("getHolderViewModel")
    private val viewModel: PreloginViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Filled in onViewCreated and empty until then. It is the fallback user id, and its emptiness
     * is passed to getLanguageFlowSteps.
     */
    private var loggedInUserId = ""
    /**
     * Taken from the DisplayUserIdPaired argument, or else from the login service's display user
     * id. When non-empty it is preferred over loggedInUserId.
     */
    private var pairedUserId = ""

    /**
     * Sheet for the card-activation and already-registered flows, kept as a field so that their
     * button listeners can dismiss it.
     */
    private var bottomSheet: CitiBottomSheet? = null
    /**
     * Non-null while a language or profile sheet is open. Both show methods return early while it
     * is set, and their dismiss listeners reset it to null.
     */
    private var bottomSheetExt: CitiBottomSheetExt? = null
    /**
     * From the NON_ENCRYPTED_USER_NAME argument and may be null; the card-activation sheet can
     * show it in the user id line.
     */
    private var nonEncryptedUserName: String? = null
    /**
     * Chooses the sheet that handleFlowAction opens. Only the companion factories set it, so an
     * instance built through the plain constructor skips content loading in onCreateView and opens
     * no sheet.
     */
    lateinit var flowAction: String
    /**
     * Receives the tapped label and its index from the scan-QR menu. Only createWithClickHandler
     * sets it, so the preloginScanQR flow needs that factory.
     */
    lateinit var mScannerBsAction: (String, Int) -> Unit

    /**
     * Hands the base class the view model created by the delegate above.
     */
    override fun getViewModel(): PreloginViewModel {
        return viewModel
    }

    /**
     * The factories are the only place that sets flowAction, and optionally the arguments Bundle
     * or the scanner callback.
     */
    companion object FACTORY {
        @JvmStatic
        fun newInstance(flowAction: String): BottomSheetHolderFragment {
            return BottomSheetHolderFragment().apply {
                this.flowAction = flowAction
            }
        }

        @JvmStatic
        fun newInstanceWithArguments(flowAction: String, bundle: Bundle?): BottomSheetHolderFragment {
            return BottomSheetHolderFragment().apply {
                this.flowAction = flowAction
                arguments = bundle
            }
        }

        /**
         * Required for preloginScanQR. The callback gets the tapped menu text and its position, 0
         * for QR payment and 1 for cash withdrawal.
         */
        fun createWithClickHandler(
            flowAction: String,
            onClick: (String, Int) -> Unit
        ): BottomSheetHolderFragment {
            return BottomSheetHolderFragment().apply {
                this.flowAction = flowAction
                mScannerBsAction = onClick
            }
        }
    }

    // Create View with transparent background for dialog window
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout only serves as the holder's root; the visible UI comes from the
        // sheets opened later.
        val binding = FragmentTransparentBinding.inflate(inflater, container, false)

        // dialog is null when the fragment is not shown as a dialog, and then the window styling
        // is skipped.
        dialog?.run {
            // Remove default Dialog decoration to make it transparent
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Transparent background
                setDimAmount(0f) // No dimming of background
                // With the dim amount set to 0 above, the dim-behind flag darkens nothing behind
                // the holder.
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

        // Back presses and outside taps cannot close the holder. It closes only through its own
        // dismiss() calls or the back-stack pops in the sheet listeners.
        isCancelable = false
        // Reading an uninitialized lateinit would throw, so no load is started when flowAction was
        // never set.
        if (::flowAction.isInitialized) {
            viewModel.loadContent(viewModel.resolveModuleName(flowAction))
        }

        return binding.root
    }

    // Observe the content load result of the viewModel to trigger the Bottom Sheet
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isSuccess may be null. Only an explicit true opens a sheet; false or null dismisses the
        // holder.
        viewModel.loadState.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                handleFlowAction()
            } else {
                // Handle error/failure case
                dismiss()
            }
        }
        // LiveData delivers to this observer only once the view lifecycle is started, so these
        // fields are already filled when handleFlowAction runs.
        loggedInUserId = loginManager.pairedUserId
        // A DisplayUserIdPaired argument wins. A missing key or null arguments falls back to
        // getDisplayUserId().
        pairedUserId = arguments?.getString("DisplayUserIdPaired") ?: loginManager.getDisplayUserId()
        nonEncryptedUserName = arguments?.getString("NON_ENCRYPTED_USER_NAME")
    }

    /**
     * A flowAction value that matches no branch shows nothing and leaves the transparent holder
     * open.
     */
    private fun handleFlowAction() {
        when (this.flowAction) {
            "newAlreadyRegisterUser" ->
                showAlreadyRegisteredSheet()

            "ActivateCardFlow" ->
                showCardActivationSheet()

            "EmergencyCenterFlow" ->
                showEmergencyCenterSheet()

            "preloginScanQR" ->
                showScanQrSheet()

            "LANGUAGE_SWITCH" ->
                showLanguageSelectionSheet()
                
            "PROFILE_SWITCH" ->
                showProfileSwitchContent()

            "IMPORTANT_INFO_STOCK" ->
                showImportantInfoSheet(
                    "IMPORTANT_INFO_STOCK",
                    "STOCKS"
                )

            "IMPORTANT_INFO_TRADE" ->
                showImportantInfoSheet(
                    "IMPORTANT_INFO_TRADE",
                    "TRADE"
                )

            "CARDS_ONLY_BOTTOM_SHEET_INVEST_STOCKS" -> {
                // The flag is stored as a string. parseBoolean accepts only "true" in any letter
                // case, so a missing key (default "false") or any other value shows nothing and
                // leaves the holder open.
                val isCardOnly = keyValueStore.retrieveString(
                    "isCardOnly",
                    "false"
                ).blockingGet()
                if (java.lang.Boolean.parseBoolean(isCardOnly)) {
                    showReadyToInvestSheet("STOCKS")
                }
            }

            "CARDS_ONLY_BOTTOM_SHEET_INVEST_TRADE" -> {
                // Same check as the stocks branch; only the flow type passed on differs.
                val isCardOnly = keyValueStore.retrieveString(
                    "isCardOnly",
                    "false"
                ).blockingGet()
                if (java.lang.Boolean.parseBoolean(isCardOnly)) {
                    showReadyToInvestSheet("TRADE")
                }
            }

            "DISCLAIMER_TILE" ->
                showInvestmentDisclaimer()
            "ANTI_PHISHING_FORCE_LOGOUT" -> showTransmitError(false)
            "ANTI_PHISHING_NO_SCREEN_LOCK" -> showTransmitError(true)
        }
    }

    /**
     * Shows the card-activation preview sheet and lets the view model fill its header. When the
     * activation came from a flagged flow, it then pops this screen and launches login. The user
     * id shown or forwarded prefers pairedUserId over loggedInUserId and may be masked before
     * navigation. Button taps log analytics only for the MAS activation flag.
     */
    private fun showCardActivationSheet() {
        // An exact match against "true", unlike parseBoolean in handleFlowAction, so "TRUE" counts
        // as false here.
        val isFromMasCardActivation = keyValueStore.retrieveString(
            "isFromMASCardActivation", "false"
        ).blockingGet() == "true"
        val isSingaporeOrHongKongCountry = "HK".contains("HK")
        bottomSheet = CitiBottomSheet(baseActivity)
        val headerLayout =
            layoutInflater.inflate(R.layout.user_registration_preview, null)
        // Example: pairedUserId "" and loggedInUserId "abc" give "abc"; a non-empty pairedUserId
        // always wins.
        var userID =
            if (!TextUtils.isEmpty(pairedUserId)) pairedUserId else loggedInUserId
        val confirmView = headerLayout.findViewById<CitiConfirmationView>(R.id.citiTimeoutSuccess)
        // The view model receives the unmasked id and builds the sheet before show().
        viewModel.showUserRegistrationSheet(
            headerLayout, bottomSheet, userID, confirmView
        )
        bottomSheet?.show()
        val userIdd = headerLayout.findViewById<TextView>(R.id.tvUserIdPaired)
        // Masking happens after the view model already received the id, so only the value passed
        // to navigateWithLoginBundle is masked.
        if (viewModel.isCcActivationMaskEnabled) {
            userID = viewModel.maskUserId(textFieldMaskUtils, userID)
        }
        // Does nothing unless one of the activation flags is "true". Otherwise it pops this screen
        // and launches login while the sheet just shown is still on screen.
        navigateWithLoginBundle(userID)
        val UserIdPaired = if (isFromMasCardActivation || isSingaporeOrHongKongCountry)
            nonEncryptedUserName
        else
            userID

        userIdd.text = UserIdPaired
        // getValueOrDefault receives the possibly null Userregistration_220 map.
        val pageContent =
            viewModel.getPageContentMap()["Userregistration_220"]

        val activateBtnText = viewModel.getValueOrDefault(
            pageContent,
            "Btn_UR220_logIn"
        )
        val loginAnotherAccountBtnText = viewModel.getValueOrDefault(
            pageContent,
            "Link_UR220_forgotPassword"
        )

        // When the create-account link applies, the id line is hidden and the body switches to the
        // Desc2 text. The secondary button then only shows the bottom navigation instead of
        // opening the reset flow.
        if (viewModel.isCreateAccountLinkShown) {
            userIdd.visibility = View.GONE
            confirmView.setBodyText(
                viewModel.getValueOrDefault(
                    pageContent,
                    "Txt_Userregistration_220_Desc2"
                )
            )
        }


        bottomSheet?.setPrimaryButtonClickListener {
            bottomSheet?.dismiss()
            // The non-null assertion throws if the view model returned null for the label.
            logCardActivation(activateBtnText!!)
        }
        bottomSheet?.setSecondaryButtonClickListener {
            bottomSheet?.dismiss()
            logCardActivation(loginAnotherAccountBtnText!!)
            // The else branch pops the current entry before attaching the forgot-password
            // RegResetFragment.
            if (viewModel.isCreateAccountLinkShown) {
                navigationController.setBottomNavVisible(true)
            } else {
                navigationController.popBackStack()
                navigationController.attachFragment(
                    RegResetFragment.createWithFlow("forgotpwd")
                )
            }
        }
        // Records the shown state once per display, and only when the MAS activation flag is
        // "true".
        initMASCardActivationLog()
    }

    /**
     * Shows a two-item menu with QR payment first and ATM cash withdrawal second; the tapped text
     * and index go to mScannerBsAction.
     */
    private fun showScanQrSheet() {
        val pageContent =
            viewModel.getPageContentMap()["Signon_200"]

        val title = viewModel.getValueOrDefault(
            pageContent,
            "Txt_Signon_ScanQR_100_SelectAService"
        )
        val qrPayment = viewModel.getValueOrDefault(
            pageContent,
            "Txt_Signon_ScanQR_100_QRPayment"
        )
        val cashPayment = viewModel.getValueOrDefault(
            pageContent,
            "Hdr_Signon_ScanQR_100_ATMCashWithdrawal"
        )
        val data: MutableList<String> = ArrayList()
        // Both labels are asserted non-null, so a null from getValueOrDefault throws before the
        // sheet is built.
        data.add(qrPayment!!)
        data.add(cashPayment!!)
        val sheet =
            WTMenuCTABottomSheet<com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel>(baseActivity)
        sheet.setAccessibilityManager(mAccessibilityManager)
        sheet.setViewModel(null)
        // Close text and title are set separately only when TalkBack is on;
        // constructCustomBottomSheet receives the title either way.
        if (mAccessibilityManager.isTalkBackEnabled()) {
            val closeText = viewModel.getValueOrDefault(
                pageContent,
                "Txt_Close"
            )
            sheet.setCloseText(closeText)
            sheet.setTitle(title)
        }
        sheet.constructCustomBottomSheet(
            activity,
            title,
            data
        ) { text, position ->
            Logger2.debug("Scanner", text)
            // Throws if the holder was not built through createWithClickHandler, because
            // mScannerBsAction is lateinit.
            mScannerBsAction.invoke(text, position)
        }
        sheet.show()
        // The close listener is attached after show() and only dismisses the menu, not the holder.
        sheet.setCloseButtonClickListener { sheet.dismiss() }
    }

    /**
     * Shows the ready-to-invest prompt. "STOCKS" selects the stock analytics event and any other
     * value the mutual fund one. Proceed dismisses it and chains into showOpenBrowserSheet with
     * the same flow type; close and the chevron only dismiss after logging.
     */
    private fun showReadyToInvestSheet(flowAction: String) {

        val readyToInvestBottomSheet = CitiBottomSheet(
            baseActivity,
            R.style.BottomSheetDialogTheme
        )
        val pageContent =
            viewModel.getPageContentMap()["PreloginBanner"]

        // Reads the map directly with a MISSING_CONTENT fallback instead of going through
        // getValueOrDefault.
        val closeText =
            pageContent?.get("Btn_Close")
                ?: Constants.UiStringConstants.MISSING_CONTENT
        val proceedText =
            pageContent?.get("Btn_Proceed")
                ?: Constants.UiStringConstants.MISSING_CONTENT


        // Example: "STOCKS" gives "Invest:Stock Investment Widget", while "TRADE" or anything else
        // gives "Invest:Mutual Fund Widget".
        val analyticEvent =
            if (flowAction == "STOCKS") "Invest:Stock Investment Widget"
            else "Invest:Mutual Fund Widget"

        // Logs the shown state before the sheet is built.
        logPreloginEvent("Ready To Invest", analyticEvent)

        // The body HTML is parsed and then turned into plain text with toString, so its markup and
        // links are dropped.
        readyToInvestBottomSheet.createBottomSheet(
            "TIME_OUT",
            pageContent?.get("Hdr_ReadyToInvestTitle")
                ?: Constants.UiStringConstants.MISSING_CONTENT,
            HtmlCompat.fromHtml(
                pageContent?.get("Txt_ReadyToInvestValue")
                    ?: Constants.UiStringConstants.MISSING_CONTENT,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString(),
            R.drawable.ic_ready_to_invest,
            -1,
            proceedText,
            closeText
        )
        readyToInvestBottomSheet.setButtonLayoutForTimeOut(1, false)
        readyToInvestBottomSheet.setTextAlignmentForTimeOut(View.TEXT_ALIGNMENT_TEXT_START)
        // The close chevron logs the fixed label "Down Chevron" rather than a content label.
        readyToInvestBottomSheet.setCloseButtonClickListerner {
            quavitroManager.trackStateWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                    "Down Chevron",
                    "Ready To Invest",
                    analyticEvent,
                    "",
                    "",
                    "",
                    ""
                )
            )
            readyToInvestBottomSheet.dismiss()
        }
        readyToInvestBottomSheet.setSecondaryButtonClickListener {
            quavitroManager.trackStateWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                    closeText,
                    "Ready To Invest",
                    analyticEvent,
                    "",
                    "",
                    "",
                    ""
                )
            )
            readyToInvestBottomSheet.dismiss()
        }
        // Dismisses this sheet before opening the browser sheet, so the two are not shown
        // together.
        readyToInvestBottomSheet.setPrimaryButtonClickListener {
            quavitroManager.trackStateWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                    proceedText,
                    "Ready To Invest",
                    analyticEvent,
                    "",
                    "",
                    "",
                    ""
                )
            )
            readyToInvestBottomSheet.dismiss()
            showOpenBrowserSheet(flowAction)
        }
        readyToInvestBottomSheet.show()
    }

    /**
     * Shows a scrolling dialog with the mutual fund and stock disclaimers. Its agree button stays
     * locked until the user has scrolled to the bottom and every section holds real content. Close
     * and cancel call onRefresh on the host; an accepted agree calls onDismiss. Both PDF links
     * route through openLink.
     */
    private fun showInvestmentDisclaimer() {
        val pageContent =
            viewModel.getPageContentMap()["PreloginBanner"]
        val view = layoutInflater.inflate(R.layout.item_dialog_disclaimer, null)
        val disclaimerDialog = CitiDialogFragment()
        // Uses the activity's fragment manager; activity?. passes null when the fragment is
        // detached.
        disclaimerDialog.setContentView(activity?.supportFragmentManager, view)
        disclaimerDialog.setWindowStyleAnimation(R.style.SlideUpAnimation)
        val windowBackground = ColorDrawable(Color.WHITE)
        disclaimerDialog.setBackgroudColor(windowBackground)

        logPreloginEvent("Investment Disclaimer")
        // The dialog is shown before its views are filled; every step below writes into the view
        // that is already inflated.
        disclaimerDialog.show()

        val scrollView = view.findViewById<ScrollView>(R.id.svDisclaimerScView)

        val cuPageHeader = view.findViewById<CUPageHeader>(R.id.cuPageHeader)
        cuPageHeader.checkPageHeaderAccessibility("Page Header", "")
        // The header is cleared here and retitled further down once the disclaimer heading has
        // been read.
        cuPageHeader.setTitleSubTitle(
            "",
            "",
            HeaderType.TITLE, ""
        )
        var icon = resources.getDrawable(R.drawable.ic_close)
        cuPageHeader.showHeaderRightIcon(
            icon,
            HeaderType.TITLE, "Close, Button"
        )
        // Closing through the header icon skips the disclaimer analytics but still asks the host
        // to refresh.
        cuPageHeader.setRightOnClickListener(
            HeaderType.TITLE,
            ClickType.RIGHT_ICON
        ) {
            disclaimerDialog.dismiss()
            onInvestBottomSheetCallback.onRefresh()
        }

        view.findViewById<LinearLayout>(R.id.llBase).visibility = View.VISIBLE
        val tvForMutual = view.findViewById<TextView>(R.id.tvForMutual)
        val tvTermsMutualTittle = view.findViewById<TextView>(R.id.tvTermsMutualTittle)
        val disclaimer = viewModel.getValueOrDefault(
            pageContent,
            "Hdr_InvestDisclaimer_Heading"
        )
        cuPageHeader.setTitleSubTitle(
            disclaimer
                ?: Constants.UiStringConstants.MISSING_CONTENT,
            "",
            HeaderType.TITLE, "Heading"
        )
        val tvTermsMutualContent = view.findViewById<TextView>(R.id.tvTermsMutualContent)
        val tvForStock = view.findViewById<TextView>(R.id.tvForStock)
        val tvDisclaimerMutualTittle = view.findViewById<TextView>(R.id.tvDisclaimerMutualTittle)
        val tvDisclaimerContent = view.findViewById<TextView>(R.id.tvDisclaimerContent)
        val tvImportantNoticeStockTittle =
            view.findViewById<TextView>(R.id.tvImportantNoticeStockTittle)
        val tvImportantNoticeStockContent =
            view.findViewById<TextView>(R.id.tvImportantNoticeStockContent)
        val tvThirdPartyMutualTittle = view.findViewById<TextView>(R.id.tvThirdPartyDiscTittle)
        val tvThirdPartyMutualContent = view.findViewById<TextView>(R.id.tvThirdPartyMutualContent)
        val tvInfoStockTittle = view.findViewById<TextView>(R.id.tvInfoStockTittle)
        val cuLinkThirdPartyText = view.findViewById<CUTextLink>(R.id.cuLinkThirdPartyText)
        cuLinkThirdPartyText.visibility = View.VISIBLE
        // The same label is read twice, once for the visible text and once for the accessibility
        // title.
        val thirdPartyDisclaimerTitle = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_DisclaimerThirdParty"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        cuLinkThirdPartyText.setTextLinkText(thirdPartyDisclaimerTitle, true)
        cuLinkThirdPartyText.setIconSmallStyle("LEFT")
        cuLinkThirdPartyText.setIcon(R.drawable.icon_pdf)
        val thirdPartyLinkTitle = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_DisclaimerThirdParty"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        cuLinkThirdPartyText.setTextLinkAccessibility(
            false, cuLinkThirdPartyText,
            "PDF Image",
            "",
            thirdPartyLinkTitle,
            TextLinkState.DefaultView,
            "Link"
        )
        // The PDF address is resolved on each tap, not when the dialog opens.
        cuLinkThirdPartyText.setTextLinkClickListener {
            val thirdPartyPDF = viewModel.getValueOrDefault(
                pageContent,
                "Link_DisclaimerThirdParty"
            ) ?: Constants.UiStringConstants.MISSING_CONTENT
            openLink(thirdPartyPDF)
        }
        val cuLinkDisclaimerText = view.findViewById<CUTextLink>(R.id.cuLinkDisclaimerText)
        cuLinkDisclaimerText.visibility = View.VISIBLE
        val investmentDisclaimerTitle = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_Disclaimer"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        cuLinkDisclaimerText.setTextLinkText(investmentDisclaimerTitle, true)
        cuLinkDisclaimerText.setIconSmallStyle("LEFT")
        cuLinkDisclaimerText.setIcon(R.drawable.icon_pdf)
        val investmentLinkTitle = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_Disclaimer"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        cuLinkDisclaimerText.setTextLinkAccessibility(
            false, cuLinkDisclaimerText,
            "PDF Image",
            "",
            investmentLinkTitle,
            TextLinkState.DefaultView,
            "Link"
        )
        cuLinkDisclaimerText.setTextLinkClickListener {
            val investmentPDF = viewModel.getValueOrDefault(
                pageContent,
                "Link_Disclaimer"
            ) ?: Constants.UiStringConstants.MISSING_CONTENT
            openLink(investmentPDF)
        }
        val ivDisclaDivider = view.findViewById<ImageView>(R.id.ivDisclaimerDivider)
        ivDisclaDivider.visibility = View.VISIBLE
        ivDisclaDivider.setImageDrawable(resources.getDrawable(R.drawable.ic_mf_divider))

        // Cancel logs its label, closes the dialog and asks the host to refresh.
        val cancelBtn = view.findViewById<SecondaryButton>(R.id.cancel_btn)
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.setLabelRoleText("Button")
        val cancelBtnTxt = viewModel.getValueOrDefault(
            pageContent,
            "Btn_DisclaimerCancel"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        cancelBtn.buttonLabel = cancelBtnTxt
        cancelBtn.setOnClickListener {
            val cancelBtnAnalytics = viewModel.getValueOrDefault(
                pageContent,
                "Btn_DisclaimerCancel"
            ) ?: Constants.UiStringConstants.MISSING_CONTENT
            logDisclaimerAction(cancelBtnAnalytics)
            disclaimerDialog.dismiss()
            onInvestBottomSheetCallback.onRefresh()
        }
        val agreeBtnDisclaimer = view.findViewById<PrimaryButton>(R.id.agree_btn_disclaimer)
        agreeBtnDisclaimer.visibility = View.VISIBLE
        val agreeBtnTxt = viewModel.getValueOrDefault(
            pageContent,
            "Btn_DisclaimerIagree"
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        // The label is set now, but the click listener is attached only in updateAgreeButtonState
        // once the conditions hold.
        agreeBtnDisclaimer.buttonLabel = agreeBtnTxt

        tvForMutual.visibility = View.VISIBLE
        val mfTittle = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_ForMutualFunds"
        )
        tvForMutual.text = (mfTittle ?: Constants.UiStringConstants.MISSING_CONTENT)
        // The content description is a space, the shown text, then the heading suffix label.
        // Example: text T and suffix S give " TS".
        val accTextHeadingTwo = tvForMutual.getText()
        val AriaLabelHeadingTwo = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingTwo"
        )
        tvForMutual.setContentDescription(" $accTextHeadingTwo$AriaLabelHeadingTwo")
        tvTermsMutualTittle.visibility = View.VISIBLE

        // Section titles are shown in upper case.
        val mfTermsCondition = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_TermsConditionsMf"
        ).uppercase()
        tvTermsMutualTittle.text = mfTermsCondition ?: Constants.UiStringConstants.MISSING_CONTENT
        val accTextMutualTittle = tvTermsMutualTittle.getText()
        val AriaLabelHeadingThree = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingThree"
        )
        tvTermsMutualTittle.setContentDescription(" $accTextMutualTittle$AriaLabelHeadingThree")
        tvTermsMutualContent.visibility = View.VISIBLE

        val mfTermsConditionTxt = viewModel.getValueOrDefault(
            pageContent,
            "Txt_TermsConditionsMf"
        )
        tvTermsMutualContent.text = HtmlCompat.fromHtml(
            mfTermsConditionTxt
                ?: Constants.UiStringConstants.MISSING_CONTENT,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvDisclaimerMutualTittle.visibility = View.VISIBLE

        val disclaimerMF = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_DisclaimerMf"
        ).uppercase()
        tvDisclaimerMutualTittle.text = disclaimerMF ?: Constants.UiStringConstants.MISSING_CONTENT
        val accTextDisclaimerMutualTittle =
            tvDisclaimerMutualTittle.getText()
        val AriaLabelHeadingThreeDisc = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingThree"
        )
        tvDisclaimerMutualTittle.setContentDescription(
            " $accTextDisclaimerMutualTittle$AriaLabelHeadingThreeDisc"
        )

        tvDisclaimerContent.visibility = View.VISIBLE
        val disclaimerMFTxt = viewModel.getValueOrDefault(
            pageContent,
            "Txt_DisclaimerMfText"
        )
        // Only the exact phrase "{{previousDate}} (Previous Biz date)" is replaced with
        // getPreviousDayDate(); a template holding only the placeholder is left unchanged.
        val mfPrevBizDate = disclaimerMFTxt?.replace(
            "{{previousDate}} (Previous Biz date)",
            getPreviousDayDate()
        ) ?: Constants.UiStringConstants.MISSING_CONTENT
        tvDisclaimerContent.text = HtmlCompat.fromHtml(mfPrevBizDate, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvForStock.visibility = View.VISIBLE

        val forStockTxt =
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_ForStocks"
            )

        tvForStock.text = forStockTxt ?: Constants.UiStringConstants.MISSING_CONTENT
        val accTextForStock = tvForStock.getText()
        val AriaLabelHeadingTwoStock = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingTwo"
        )
        tvForStock.setContentDescription(" $accTextForStock$AriaLabelHeadingTwoStock")
        tvImportantNoticeStockTittle.visibility = View.VISIBLE
        val noticeStock = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_ImportantNoticeStocks"
        ).uppercase()
        tvImportantNoticeStockTittle.text = noticeStock ?: Constants.UiStringConstants.MISSING_CONTENT
        val tittleTxtStock = tvImportantNoticeStockTittle.getText()
        val AriaLabelHeadingThreeNotice = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingThree"
        )
        tvImportantNoticeStockTittle.setContentDescription(
            " $tittleTxtStock$AriaLabelHeadingThreeNotice"
        )
        tvImportantNoticeStockContent.visibility = View.VISIBLE

        val noticeStockTxt = viewModel.getValueOrDefault(
            pageContent,
            "Txt_ImportantNoticeStocks"
        )

        // Unlike the other bodies, the stock notice is set as plain text and not parsed as HTML.
        tvImportantNoticeStockContent.text = noticeStockTxt
            ?: Constants.UiStringConstants.MISSING_CONTENT
        tvThirdPartyMutualTittle.visibility = View.VISIBLE
        val thirdPartyMF = viewModel.getValueOrDefault(
            pageContent,
            "Lbl_ThirdPartyDisclaimer"
        ).uppercase()
        tvThirdPartyMutualTittle.text = thirdPartyMF ?: Constants.UiStringConstants.MISSING_CONTENT
        val thirdPartyStock = tvThirdPartyMutualTittle.getText()
        val AriaLabelHeadingThreeParty = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingThree"
        )
        tvThirdPartyMutualTittle.setContentDescription(
            " $thirdPartyStock$AriaLabelHeadingThreeParty"
        )
        tvThirdPartyMutualContent.visibility = View.VISIBLE
        val thirdPartyTxt = viewModel.getValueOrDefault(
            pageContent,
            "Txt_ThirdPartyDisclaimer"
        )
        tvThirdPartyMutualContent.text = HtmlCompat.fromHtml(
            thirdPartyTxt
                ?: Constants.UiStringConstants.MISSING_CONTENT,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvInfoStockTittle.visibility = View.VISIBLE
        val stockTittle =
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_InformationAAstocks"
            )
        tvInfoStockTittle.text = stockTittle
            ?: Constants.UiStringConstants.MISSING_CONTENT

        val tvInfoStockTittleTxt = tvInfoStockTittle.getText()
        val AriaLabelHeadingThreeStock = viewModel.getValueOrDefault(
            pageContent,
            "Aria_Label_HeadingThree"
        )
        tvInfoStockTittle.setContentDescription(
            " $tvInfoStockTittleTxt$AriaLabelHeadingThreeStock"
        )
        // The button starts locked, and only the scroll listener below can unlock it. If no scroll
        // change ever fires, it stays locked.
        agreeBtnDisclaimer.setLocked(true)
        // Runs on every scroll change in the view tree and re-evaluates the agree button each
        // time.
        scrollView.getViewTreeObserver()
            .addOnScrollChangedListener {
                updateAgreeButtonState(
                    scrollView,
                    tvTermsMutualContent,
                    tvDisclaimerMutualTittle,
                    tvDisclaimerContent,
                    tvImportantNoticeStockTittle,
                    tvImportantNoticeStockContent,
                    tvThirdPartyMutualTittle,
                    tvThirdPartyMutualContent,
                    tvInfoStockTittle,
                    tvForStock,
                    tvForMutual,
                    tvTermsMutualTittle,
                    agreeBtnDisclaimer,
                    pageContent,
                    disclaimerDialog
                )
            }
    }

    /**
     * Locks the agree button while any part of the scroll content lies below the visible area. At
     * the bottom, it unlocks the button only if no checked section still shows the MISSING_CONTENT
     * placeholder, and then installs the agree action. At the bottom with missing content, it
     * leaves the button as it was.
     */
    private fun updateAgreeButtonState(
        scrollView: ScrollView,
        tvTermsMutualContent: TextView,
        tvDisclaimerMutualTittle: TextView,
        tvDisclaimerContent: TextView,
        tvImportantNoticeStockTittle: TextView,
        tvImportantNoticeStockContent: TextView,
        tvThirdPartyMutualTittle: TextView,
        tvThirdPartyMutualContent: TextView,
        tvInfoStockTittle: TextView,
        tvForStock: TextView,
        tvForMutual: TextView,
        tvTermsMutualTittle: TextView,
        agreeBtnDisclaimer: PrimaryButton,
        pageContent: ObservableMap<String, String>?,
        disclaimerDialog: CitiDialogFragment
    ) {
        val scrollViewChild = scrollView.getChildAt(0)
        // Example: child bottom 2000, height 800, scrollY 1200 gives 0, so the user is at the
        // bottom; scrollY 1000 gives 200, which locks the button.
        val diff = scrollViewChild.bottom - (scrollView.height + scrollView.scrollY)
        // Compares each section's current text with the MISSING_CONTENT placeholder; all eleven
        // must differ.
        val isContentLoaded =
            tvForMutual.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvTermsMutualTittle.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvTermsMutualContent.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvDisclaimerMutualTittle.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvDisclaimerContent.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvForStock.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvImportantNoticeStockTittle.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvImportantNoticeStockContent.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvThirdPartyMutualTittle.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvThirdPartyMutualContent.getText() != Constants.UiStringConstants.MISSING_CONTENT &&
                    tvInfoStockTittle.getText() != Constants.UiStringConstants.MISSING_CONTENT
        // Scrolling back up locks the button again even after it was unlocked.
        if (diff > 0) {
            agreeBtnDisclaimer.setLocked(true)
        } else if (isContentLoaded) {
            agreeBtnDisclaimer.setLocked(false)
            agreeBtnDisclaimer.setLabelRoleText("Button")
            // Set again on every qualifying scroll event. Agreeing logs the label, tells the host
            // through onDismiss, then closes the dialog.
            agreeBtnDisclaimer.setOnClickListener {
                val value = viewModel.getValueOrDefault(
                    pageContent,
                    "Btn_DisclaimerIagree"
                ) ?: Constants.UiStringConstants.MISSING_CONTENT
                logDisclaimerAction(value)
                onInvestBottomSheetCallback.onDismiss()
                disclaimerDialog.dismiss()
            }
        }
    }

    /**
     * Opens the emergency-center sheet as a child fragment and reacts to its two callbacks.
     * Reporting lost or stolen notifies identityManager and closes the holder. Toggling the
     * digital block either completes the security prompt or shows an unblock error, depending on
     * transmit support, a kill-switch rule, authenticator registration and appManager state.
     */
    private fun showEmergencyCenterSheet() {
        val emergencyCenterSheet = EmergencyCenterBottomSheet.newInstance()
        emergencyCenterSheet?.setEmergencyCenterCallback(object : EmergencyCenterCallback {
            override fun onToggleDigitalBlock() {
                // When transmit is disabled, the prompt completes directly. When it is enabled,
                // the kill-switch rule gives the generic error. Otherwise a registered
                // authenticator gives the screen-lock error if appManager is enabled and completes
                // the prompt if not, and an unregistered one gives the generic error.
                if (identityService.isTransmitEnabled()) {
                    if (RuleUtils.isFeatureRuleEnable("isKillSwitchUnblockFlowDisabled", rulesManager)) {
                        showUnblockErrorSheet("")
                        // This early return skips the dismiss() below, so the holder stays open on
                        // the kill-switch path.
                        return
                    }
                    if (identityService.isAuthenticatorRegistered(null)) {
                        if (appManager.isEnabled()) {
                            showUnblockErrorSheet("SCREEN_LOCK_NOT_ENABLED")
                        } else {
                            identityManager.onSecurityPromptCompleted()
                        }
                    } else {
                        showUnblockErrorSheet("")
                    }
                } else {
                    identityManager.onSecurityPromptCompleted()
                }
                // Every other toggle path closes the holder after showing its error or completing
                // the prompt.
                dismiss()
            }

            override fun onReportLostStolen() {
                identityManager.onReportLost()
                dismiss()
            }

        })
        // Shown with childFragmentManager, so the sheet's lifetime is tied to this holder's.
        emergencyCenterSheet?.show(
            childFragmentManager,
            EmergencyCenterBottomSheet::class.simpleName
        )
    }

    /**
     * Passes a HashMap copy of the banner page map, so the sheet receives a plain snapshot instead
     * of the observable map. When the map is null, nothing is shown and the holder stays open.
     */
    private fun showImportantInfoSheet(
        publicationType: String,
        bottomSheetFlowType: String
    ) {
        val pageContent =
            viewModel.getPageContentMap()["PreloginBanner"]

        val importantInfoBottomSheet = pageContent?.let {
            val pageContentMapCopy = HashMap(it)
            ImportantInfoBottomSheetFragment.newInstance(
                publicationType,
                pageContentMapCopy,
                bottomSheetFlowType
            )
        }
        // The tracker is assigned as a property after newInstance rather than passed in as an
        // argument.
        importantInfoBottomSheet?.quavitroManager = quavitroManager
        importantInfoBottomSheet?.show(childFragmentManager, importantInfoBottomSheet.tag)
    }

    /**
     * Shows a checkbox sheet of the languages allowed by the rule, with the stored or default
     * language preselected. Set applies the choice through LoginActivity; cancel and the chevron
     * apply the default only when no language was stored. Every close clears bottomSheetExt and
     * pops the back stack.
     */
    private fun showLanguageSelectionSheet() {
        // Ignores the call while a language or profile sheet is already open.
        if (bottomSheetExt != null) return

        val flowSteps = PreLoginQuaviTroHelper.getInstance().getLanguageFlowSteps(loggedInUserId.isEmpty())

        val rule = LocaleUtil.getLanguageSelectionFromRule(rulesManager)

        // A missing rule, or one without multi-language support, returns without dismissing and
        // leaves the holder open.
        if (rule == null) return


        if (!rule.isMultiLanguageSupported) {
            Logger2.warn("Language selection is not supported")
            return
        }
        val tileItemsDataList = ArrayList<TileItemsData>()
        val labelsPageContent =
            viewModel.getPageContentMap()["LanguageSelection_100"]

        val allLanguages = rule.supportedLanguages

        // Prefers the "en" entry, then the first supported language. An empty list returns with
        // nothing shown.
        val defaultLanguage = allLanguages.firstOrNull { it.key == "en" }
            ?: allLanguages.firstOrNull() ?: return

        val storedLang =
            LocaleUtil.getStoredLanguage(keyValueStore)
        // A stored language wins over the default for both preselection and the initial choice.
        val selectedKey = storedLang?.key ?: defaultLanguage.key
        var selected = storedLang ?: defaultLanguage
        var isOkayClicked = false

        // Maps each translated label back to its language in rule order, because the tile callback
        // reports a label. Two languages with the same translated label collapse to the later one.
        val unorderedMap = LinkedHashMap<String, LanguageSelection.SupportedLanguages>()

        for (lang in allLanguages) {
            // lang.value is the page-content key for the translated name; lang.label is the
            // fallback.
            val translatedLabel = viewModel.getValueOrDefault(labelsPageContent, lang.value) ?: lang.label

            unorderedMap[translatedLabel] = lang


            val defaultLbl = TileItems(
                mainValueStyle = MAIN_VALUE.MEDIUM,
                mainValueText = translatedLabel,
                isSelected = lang.getKey() == selectedKey
            )

            tileItemsDataList.add(
                TileItemsData(
                    itemData = defaultLbl,
                    tileContentDesc = translatedLabel
                )
            )
        }

        // Finds the label of the preselected language so that the Set analytics can report it.
        val selectedEntry = unorderedMap.entries.firstOrNull { it.value == selected }

        // Starts as the preselected label, or as the default language key if no label matched, and
        // changes on each tile tap.
        var switchLang = selectedEntry?.key ?: defaultLanguage.key
        val sheetText = viewModel.getValueOrDefault(
            labelsPageContent,
            "Lbl_selectPreferredLanguage"
        )


        bottomSheetExt = CitiBottomSheetExt(
            baseActivity, R.style.BottomSheetDialogTheme
        )

        // All three controls log their action and dismiss. Only Set flips isOkayClicked first,
        // which the dismiss listener reads.
        bottomSheetExt?.configureSheet(
            BottomSheetConfig.CheckBox(
                viewData = (CheckBoxBottomSheetViewData(
                    titleText = sheetText
                        ?: Constants.UiStringConstants.MISSING_CONTENT,
                    primaryButtonData = CitiBottomSheetExt.ButtonData(
                        text = "Set",
                        clickListener = {
                            quavitroManager.trackStateWithData(
                                "PreferredLanguageSelection",
                                PreLoginQuaviTroHelper.getInstance().getLanguageActionData(
                                    "$switchLang:Set",
                                    flowSteps
                                )
                            )
                            isOkayClicked = true
                            bottomSheetExt?.dismiss()

                        }
                    ),
                    secondaryButtonData = CitiBottomSheetExt.ButtonData(
                        text = "Cancel",
                        clickListener = {
                            quavitroManager.trackStateWithData(
                                "PreferredLanguageSelection",
                                PreLoginQuaviTroHelper.getInstance().getLanguageActionData(
                                    "Cancel",
                                    flowSteps
                                )
                            )
                            bottomSheetExt?.dismiss()

                        }
                    ),
                    downArrowImageData = CitiBottomSheetExt.ImageData(
                        contentDesc = "Down arrow",
                        clickListener = {
                            quavitroManager.trackStateWithData(
                                "PreferredLanguageSelection",
                                PreLoginQuaviTroHelper.getInstance().getLanguageActionData(
                                    "Down Chevron",
                                    flowSteps
                                )
                            )
                            bottomSheetExt?.dismiss()
                        }
                    ),
                    tileItems = tileItemsDataList,
                    onTileClick = { selectedDataLabel ->
                        selected = unorderedMap[selectedDataLabel]
                            ?: storedLang
                                    ?: defaultLanguage
                        switchLang =
                            selectedDataLabel
                    }
                )
                        )
            )
        )

        // Set applies the last selection. Cancel or the chevron applies the default only when
        // nothing was stored, so a user without a stored language still ends with one. Nothing
        // happens if the activity is not a LoginActivity.
        bottomSheetExt?.setOnDismissListener {
            if (isOkayClicked) {
                (getBaseActivity() as? LoginActivity)?.changeLanguage(selected)
            } else {
                if (storedLang == null) {
                    (getBaseActivity() as? LoginActivity)?.changeLanguage(defaultLanguage)
                }
            }
            // Clears the guard so that the sheet can open again, then pops the holder off the back
            // stack.
            bottomSheetExt = null
            navigationController.popBackStack()
        }

        // Records the shown state just before show().
        bottomSheetExt?.apply {
            quavitroManager.trackLinkWithData(
                "PreferredLanguageSelection",
                PreLoginQuaviTroHelper.getInstance().getLanguageStateData(flowSteps)
            )
            show()
        }
    }

    /**
     * Fetches the Signon_240 labels asynchronously and builds the sheet only when they arrive. On
     * error it logs, clears the guard and pops the holder without showing anything.
     */
    private fun showProfileSwitchContent() {
        if (bottomSheetExt != null) return

        viewModel.getPageContent("prelogin", "Signon_240")
            .subscribe({ contentPage ->
                showProfileSwitchSheet(contentPage)
            }, { throwable ->
                Logger2.error("Failed to load content for profile switch bottom sheet", throwable)
                bottomSheetExt = null
                navigationController.popBackStack()
            })
    }

    /**
     * Builds a non-cancelable list sheet with two profile tiles. Each tile logs the selection with
     * appType, asks LoginActivity to switch to its legal-entity code and dismisses; dismissal
     * clears bottomSheetExt and pops the back stack. Tile 2 gets a "NEW" tag only when its tag
     * label has real content.
     */
    private fun showProfileSwitchSheet(labelsPageContent: ObservableMap<String, String>) {

        bottomSheetExt = CitiBottomSheetExt(baseActivity, R.style.BottomSheetDialogTheme)

        // appType is empty after a profile-switch restart and "Fresh Installation" otherwise; it
        // is sent with the shown state and with each tile action.
        val appType = if (arguments?.getBoolean("isFromProfileSwitchRestart", false) == true)
                "" else "Fresh Installation"

        val tilesDataList = ArrayList<CitiRecyclerItem>()
        val tile1Title = viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Tile1_Title")
        // Asserted non-null, so a missing tile description throws here; tile 2's description is
        // asserted the same way below.
        val tile1Desc = viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Tile1_Desc")!!
        val tile1Data = CitiRecyclerDataItem(
            tile1Desc,
            "Button",
            2,
            null,
            R.drawable.phuk_chv,
            tile1Title,
            MainValueStyle.MEDIUM,
            tile1Desc,
            "",
            "",
            "",
            TERTIARY_STYLE.SMALL,
            View.OnClickListener {
                quavitroManager.trackStateWithData(
                    "AppSelectionPage",
                    PreLoginQuaviTroHelper.getInstance().getAppSelectionActionData(
                        "Example Lender Domestic",
                        appType
                    )
                )

                (baseActivity as? LoginActivity)?.switchProfile(
                    "SG_LEGAL_ENTITY",
                    "Mandatory Switch Bottom Sheet",
                )
                // Dismissal triggers the dismiss listener below, which pops the back stack.
                bottomSheetExt?.dismiss()
            },
            null,
            null
        )
        tilesDataList.add(tile1Data)
        val tile2Title = viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Tile2_Title")
        val tile2Desc = viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Tile2_Desc")
        val tile2Tag = viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Tile2_TagTitle")
        val tile2Data: CitiRecyclerItem = CitiRecyclerDataItem(
            tile2Desc!!,
            "Button",
            2,
            null,
            R.drawable.phuk_chv,
            tile2Title,
            MainValueStyle.MEDIUM,
            tile2Desc,
            "",
            "",
            "",
            TERTIARY_STYLE.SMALL,
            View.OnClickListener {
                quavitroManager.trackStateWithData(
                    "AppSelectionPage",
                    PreLoginQuaviTroHelper.getInstance().getAppSelectionActionData("Example Lender Global", appType)
                )
                (baseActivity as? LoginActivity)?.switchProfile(
                    "PB_LEGAL_ENTITY",
                    "Mandatory Switch Bottom Sheet",
                )
                bottomSheetExt?.dismiss()
            },
            null,
            null
        )
        // Show the tag only when real content is available
        if (!tile2Tag.isNullOrEmpty() &&
            !tile2Tag.equals(Constants.UiStringConstants.MISSING_CONTENT, ignoreCase = true)
        ) {
            tile2Data.cuTagTopText = tile2Tag
            tile2Data.cuTagTopType = "NEW"
            tile2Data.cuTagTopAllCaps = false
        }
        tilesDataList.add(tile2Data)

        bottomSheetExt?.configureSheet(
            BottomSheetConfig.List(
                viewData = ListBottomSheetViewData(
                    viewModel.getValueOrDefault(labelsPageContent, "Txt_Switch_Title"),
                    "",
                    null,
                    null,
                    tilesDataList
                )
            )
        )

        bottomSheetExt?.setOnDismissListener {
            bottomSheetExt = null
            navigationController.popBackStack()
        }
        // Back and outside taps are ignored, so only a tile tap closes this sheet.
        bottomSheetExt?.setCancelable(false)

        bottomSheetExt?.apply {
            quavitroManager.trackLinkWithData(
                "AppSelectionPage", PreLoginQuaviTroHelper.getInstance().getAppSelectionStateData(appType)
            )
            show()
        }
    }

    /**
     * Shows the already-registered error sheet with the paired or logged-in user id. Log in only
     * closes the sheet; the forgot-password link replaces the current screen with the reset flow.
     * The holder itself is not dismissed here.
     */
    private fun showAlreadyRegisteredSheet() {
        bottomSheet = CitiBottomSheet(baseActivity)
        val headerLayout =
            layoutInflater.inflate(R.layout.register_user_success, null)
        val pageContent =
            viewModel.getPageContentMap()["Userregistration_220"]
        val secondaryBtnTxt = viewModel.getValueOrDefault(
            pageContent,
            "Link_UR220_forgotPassword"
        )
        val primaryBtnTxt = viewModel.getValueOrDefault(
            pageContent,
            "Btn_UR220_logIn"
        )
        bottomSheet?.createBottomSheet(
            "ERROR",
            "",
            headerLayout,
            -1,
            primaryBtnTxt,
            secondaryBtnTxt
        )
        // The sheet is shown before its header texts are filled; the code below writes into the
        // inflated header.
        bottomSheet?.show()
        val headerTxt = headerLayout.findViewById<TextView>(R.id.header_txt)
        val msgTxt = headerLayout.findViewById<TextView>(R.id.msg_txt)
        headerTxt.text = viewModel.getValueOrDefault(
            pageContent,
            "Txt_userregistration_220_Title1"
        )
        msgTxt.text = viewModel.getValueOrDefault(
            pageContent,
            "Txt_Userregistration_220_Desc1"
        )
        val userIdd = headerLayout.findViewById<TextView>(R.id.tvUserIdPaired)

        val UserIDPaired = if (!TextUtils.isEmpty(pairedUserId)) pairedUserId else loggedInUserId
        userIdd.text = UserIDPaired
        // With no user id to show, the description is cleared and only the title remains.
        if (TextUtils.isEmpty(UserIDPaired)) {
            msgTxt.text = ""
        }
        // Only closes the sheet; the holder and the navigation stay as they are.
        bottomSheet?.setPrimaryButtonClickListener {
            bottomSheet?.dismiss()
        }
        bottomSheet?.setSecondaryButtonClickListener {
            bottomSheet?.dismiss()
            navigationController.popBackStack()
            navigationController.attachFragment(
                RegResetFragment.createWithFlow("forgotpwd")
            )
        }
    }

    /**
     * Asks whether to open the investment page in the browser. Open dismisses the sheet and, when
     * the banner map holds a non-empty Lbl_OpenUrl, logs and opens it; cancel logs and dismisses;
     * close only dismisses.
     */
    private fun showOpenBrowserSheet(flowAction: String) {
        val openBrowserBottomSheet = CitiBottomSheet(
            baseActivity,
            R.style.BottomSheetDialogTheme
        )
        val pageContent =
            viewModel.getPageContentMap()["PreloginBanner"]

        val openText = pageContent?.get("Btn_Open") ?: Constants.UiStringConstants.MISSING_CONTENT
        val cancelText = pageContent?.get("Btn_Cancel") ?: Constants.UiStringConstants.MISSING_CONTENT

        val analyticEvent =
            if (flowAction == "STOCKS") "Invest:Stock Investment Widget"
            else "Invest:Mutual Fund Widget"

        logPreloginEvent("Open With Browser", analyticEvent)

        openBrowserBottomSheet.createBottomSheet(
            "TIME_OUT",
            pageContent?.get("Hdr_DefaultBrowserTitle")
                ?: Constants.UiStringConstants.MISSING_CONTENT,
            "",
            R.drawable.ic_ready_to_invest,
            R.drawable.ic_open_in,
            openText,
            cancelText
        )
        openBrowserBottomSheet.setButtonLayoutForTimeOut(1, false)
        openBrowserBottomSheet.setTextAlignmentForTimeOut(View.TEXT_ALIGNMENT_TEXT_START)
        // Unlike cancel, closing logs no analytics.
        openBrowserBottomSheet.setCloseButtonClickListerner {
            openBrowserBottomSheet.dismiss()
        }
        openBrowserBottomSheet.setSecondaryButtonClickListener {
            quavitroManager.trackStateWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                    cancelText,
                    "Open With Browser",
                    analyticEvent,
                    "",
                    "",
                    "",
                    ""
                )
            )
            openBrowserBottomSheet.dismiss()
        }
        openBrowserBottomSheet.setPrimaryButtonClickListener {
            // Dismisses first. With Lbl_OpenUrl missing or empty, nothing else happens, not even
            // analytics.
            openBrowserBottomSheet.dismiss()
            val corporateWebsiteUrl =
                pageContent?.get("Lbl_OpenUrl") ?: ""
            if (!corporateWebsiteUrl.isNullOrEmpty()) {
                quavitroManager.trackStateWithData(
                    "preLoginArticlesBanner",
                    PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                        openText,
                        "Open With Browser",
                        analyticEvent,
                        "",
                        "",
                        "",
                        ""
                    )
                )
                // Reads the URL from the map again instead of reusing corporateWebsiteUrl.
                CUWebView.Browsers.openUrl(
                    activity,
                    pageContent?.get("Lbl_OpenUrl")
                )
            }
        }
        openBrowserBottomSheet.show()
    }

    /**
     * Records the card-activation shown state only when the MAS flag is exactly "true".
     */
    private fun initMASCardActivationLog() {
        val isFromMasCardActivation = keyValueStore.retrieveString(
            "isFromMASCardActivation", "false"
        ).blockingGet()

        if (isFromMasCardActivation == "true") {
            quavitroManager.trackLinkWithData(
                "State_cardActivation",
                PreLoginQuaviTroHelper.getInstance().getCardActivationStateData()
            )
        }
    }

    /**
     * Logs a card-activation button action under the same exact "true" condition; eventLabel is
     * the tapped button's text.
     */
    private fun logCardActivation(eventLabel: String) {
        val isFromMasCardActivation = keyValueStore.retrieveString(
            "isFromMASCardActivation", "false"
        ).blockingGet()

        if (isFromMasCardActivation == "true") {
            quavitroManager.trackStateWithData(
                "Action_cardActivation",
                PreLoginQuaviTroHelper.getInstance().getCardActivationActionData(eventLabel)
            )
        }
    }

    /**
     * Placeholder labels are not logged, so a missing button label produces no event.
     */
    private fun logDisclaimerAction(eventLabel: String) {
        if (eventLabel != Constants.UiStringConstants.MISSING_CONTENT) {
            quavitroManager.trackStateWithData(
                "preLoginArticlesBanner",
                PreLoginQuaviTroHelper.getInstance().getBannerActionData(
                    eventLabel,
                    "Investment Disclaimer",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
        }
    }

    /**
     * Logs a banner state. Null or empty flowType and flowStepNum become empty strings; for
     * example, logPreloginEvent("Investment Disclaimer") sends both as "".
     */
    private fun logPreloginEvent(
        pageEvent: String,
        flowType: String? = null,
        flowStepNum: String? = null
    ) {
        quavitroManager.trackLinkWithData(
            "preLoginArticlesBanner",
            PreLoginQuaviTroHelper.getInstance().getBannerStateData(
                pageEvent,
                if (!flowStepNum.isNullOrEmpty()) flowStepNum else "",
                if (!flowType.isNullOrEmpty()) flowType else "",
                "", "",
                "",
                ""
            )
        )
    }

    /**
     * Opens the specified link, loading PDFs internally and all other links in the default browser.
     *
     * This method determines whether the provided URL points to a PDF file by checking if its path
     * ends with `.pdf`.
     */
    private fun openLink(linkURL: String) {
        // Only the suffix is checked, ignoring case. Example: ".../a.PDF" opens internally, while
        // ".../a.pdf?x=1" goes to the browser.
        if (linkURL.endsWith(
                ".pdf", ignoreCase = true
            )
        ) {
            openPDF(linkURL)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkURL))
            // If no activity can handle the URI, startActivity throws ActivityNotFoundException.
            requireActivity().startActivity(intent) // Opens the link in the default browser
        }
    }

    /**
     * Opens a PDF from the given URL in an internal viewer within the app.
     */
    private fun openPDF(pdfURL: String) {
        // Does nothing for an empty URL or a detached fragment.
        if (!TextUtils.isEmpty(pdfURL) && activity != null) {
            val arg = Bundle()
            // The viewer is given an empty header title.
            arg.putString("header", "")
            val intent = Intent(requireActivity().applicationContext, M63PDFUrlViewActivity::class.java)
            intent.setData(Uri.parse(pdfURL))
            intent.putExtras(arg)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Runs only when the MAS or add-CVV activation flag is exactly "true". It then pops the
     * current entry and launches login with terms already agreed and the given id as both the
     * paired and the display id.
     */
    private fun navigateWithLoginBundle(
        displayUserId: String
    ) {
        val isFromMasCardActivation = keyValueStore.retrieveString(
            "isFromMASCardActivation", "false"
        )
            .blockingGet() == "true"

        val isFromMobileCardActivation = keyValueStore.retrieveString(
            "isFromAddCvvCardActivation", "false"
        )
            .blockingGet() == "true"

        if (isFromMasCardActivation || isFromMobileCardActivation) {
            val loginArguments = Bundle().apply {
                putBoolean("PreLoginTermsAgreed", true)
                putString("UserIdPaired", displayUserId)
                putString("DisplayUserIdPaired", displayUserId)
            }
            // The pop runs before launchLogin, so the login screen replaces the current entry
            // instead of stacking on it.
            navigationController.popBackStack()
            navigationController.launchLogin(loginArguments)
        }
    }

    /**
     * "SCREEN_LOCK_NOT_ENABLED" gets the generic header and a message from errorHandler. Any other
     * code, including "", uses the unblock title and description from KillSwitch_600. Both use the
     * same close label and generic error icon.
     */
    private fun showUnblockErrorSheet(errorCode: String) {
        val pageContent =
            viewModel.getPageContentMap()["KillSwitch_600"]
        var errorTitle = ""
        var errorMessage = ""
        var errorIcon = R.drawable.ic_error_generic
        val btnCloseTxt = viewModel.getValueOrDefault(
            pageContent,
            "Btn_Unblock_Digital_Txn_Error_Close"
        )

        if (errorCode == "SCREEN_LOCK_NOT_ENABLED") {
            errorTitle = viewModel.getValueOrDefault(
                pageContent,
                "Hdr_Error_Generic"
            )
            errorMessage = errorHandler.getTransmitErrorMessage(errorCode)
        } else {
            errorTitle = viewModel.getValueOrDefault(
                pageContent,
                "Txt_Unblock_Digital_Txn_Error_Title"
            )
            errorMessage = viewModel.getValueOrDefault(
                pageContent,
                "Txt_Unblock_Digital_Txn_Error_Desc"
            )
        }

        errorDialogUtil.displayOdyErrorBottomSheet(
            baseActivity, "SINGLE_NEGATIVE_BUTTON",
            errorTitle,
            errorMessage,
            btnCloseTxt,
            errorIcon,
            false, null
        )
    }

    /**
     * Shows the transmit-maintenance error. The no-screen-lock variant uses one heading and one
     * description; the force-logout variant builds its message from four labels. Its only button
     * logs out and clears the session.
     */
    private fun showTransmitError(isScreenLock: Boolean) {
        val listener =
            View.OnClickListener { v: View? -> baseActivity.logoutAndClearSession() }

        val pageContent = viewModel.getPageContentMap()[
            "TransmitMaintenance_900"
        ]

        // Headings are asserted non-null, so a null label throws before any sheet is shown.
        val errorTitle: String = if (isScreenLock)
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_NoScreenLock_Heading"
            )!! else viewModel.getValueOrDefault(
            pageContent,
            "Lbl_TransmitMaintenance_UnsuccessfulMessage"
        )!!

        // The force-logout message is assembled by buildConsentSpannable from four description
        // labels and asserted non-null.
        val errorMessage: SpannableStringBuilder = if (isScreenLock)
            SpannableStringBuilder(
                viewModel.getValueOrDefault(
                    pageContent,
                    "Lbl_TransmitMaintenance_NoScreenLock_Desc"
                )
            )
        else TransmitErrorUtils.buildConsentSpannable(
            context,
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_EOTMessageDesc1"
            ),
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_EOTMessageDesc2"
            ),
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_EOTMessageDesc3"
            ),
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_EOTMessageDesc4"
            )
        )!!
        errorDialogUtil.showTransmitErrorBottomSheet(
            this.context,
            errorTitle,
            errorMessage,
            viewModel.getValueOrDefault(
                pageContent,
                "Lbl_TransmitMaintenance_LogOut"
            ),
            listener
        )
        // Only the force-logout variant records FORCE_LOGOUT_SHOWN; the no-screen-lock variant
        // sets no flag.
        if (!isScreenLock) {
            identityService.setFlag("FORCE_LOGOUT_SHOWN")
        }
    }

}
