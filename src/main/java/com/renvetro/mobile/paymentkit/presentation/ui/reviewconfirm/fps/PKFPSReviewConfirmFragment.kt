/*
 * Drives the review-and-confirm screen of a payment: it reads a bundle from the arguments, lays
 * out rule-ordered widgets, binds amount, account and reference fields, and runs the pay sequence.
 * Three flows from the view model feed it: PaymentEvent values go to StateCollector,
 * ConfirmationOutcome values go to LoaderStateCollector, and ConfirmationEffect values go to
 * TransmitWeltetecCollector. Each collector calls back through the bridge functions. Pay runs in
 * this order: transmit, then preprocess with the pay flag set, then the preprocess validation
 * state, then weltetec, then confirmation. bundleModel, selectedAccount, isFxTransaction, uiModel
 * and viewsByName are shared mutable state that many handlers read and rewrite. Content arrives
 * only after setStatusBarColorWhenEnter starts loadRules, and handleUiModel must run initViews
 * before any lateinit view is touched.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import accessibility.AccessibilityManager2
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.ConfirmReviewViewConstants
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountContent
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.createErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.createWidgetMapFromRules
import com.renvetro.mobile.paymentkit.common.extensions.formatAmount
import com.renvetro.mobile.paymentkit.common.extensions.formatThreeStrings
import com.renvetro.mobile.paymentkit.common.extensions.formatDualStringSpaced
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.formatFxRate
import com.renvetro.mobile.paymentkit.common.extensions.getTodayLabel
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.common.extensions.fillRateCurrencies
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.setClickableSpanText
import com.renvetro.mobile.paymentkit.common.extensions.showAlertSheet
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode as showErrorDialog
import com.renvetro.mobile.paymentkit.common.extensions.showErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.showLoadingDialog
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.PKPotSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SourceAccountState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshButton
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition
import app.payment.model2.ConfirmationCallModel
import navigation2.DashboardView
import payment.navigation.FpsNavigator
import payment.navigation.FpsNavigatorImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import account.AccountCallback
import app.payment.callback.DisplayValuesCallback
import app.payment.event.ConfirmationEffect
import app.payment.event.PaymentEvent
import app.payment.config.DisplayOrder
import app.payment.config.FieldConfig
import app.payment.config.TransmitConfig
import app.analytics2.AnalyticsTracker as QuaviTro
import javax.inject.Inject
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSSReviewConfirmViewUiModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import app.payment.event.ConfirmationOutcome

/**
 * The generic arguments tie the fragment to its view model and generated binding, and the base
 * class receives the layout resource and the view model class. viewModel, binding and
 * mAccessibilityManager are used throughout without being declared in this class, so they come
 * from the base class. The nested collector classes further down hold a reference to this fragment
 * and reach its private members through it.
 */
class PKFPSReviewConfirmFragment :
    PaymentBaseFragment<PKFPSReviewConfirmViewModel, KitBaseFragmentConfirmReviewBinding>(R.layout.kit_base_fragment_confirm_review,
        PKFPSReviewConfirmViewModel::class.java) {
    /**
     * Assigned in initViews. setupTermsText and buildTermsModel both read it, so they may only run
     * after initViews has run inside setupUi.
     */
    private lateinit var tncView: TextView
    /**
     * Set in initViews and then read only through safe calls. FX binding and timer ticks that
     * arrive before content has loaded therefore do nothing instead of failing.
     */
    private var fxAmountEntry: WidgetNonRefreshFXAmountEntry? = null

    /**
     * Read only when the lazy analyticsTracker is first used, which happens after field injection
     * has completed.
     */
    @Inject
    lateinit var quaviTro: QuaviTro

    /**
     * Wrapped by the lazy navigator, so it is not touched until the first navigation call.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Starts as the parcel from the arguments and is then changed in place. preProcessBundleModel
     * is replaced by each preprocess result, messageBillRef is written before each preprocess
     * call, and pot is written whenever a pot is bound.
     */
    private var bundleModel: FPSReviewConfirmBundleModel? = null
    /**
     * Starts as the account carried in the bundle. handleSourceAccountState replaces it, and
     * balance validation, the from-account label and the summary calls read it.
     */
    private var selectedAccount: AccountDataModel? = null
    /**
     * Stays null until a ContentLoadedAccountSelection event arrives. Until then, tapping the
     * from-account field does nothing.
     */
    private var accountSelectionUiModel: AccountSelectionUiModel? = null
    /**
     * Seeded from the bundle's isFxInvolved flag, and only when that flag is non-null.
     * configureForPaymentType overwrites it for the two P2M payment types, and every amount,
     * currency and validation call below reads it.
     */
    private var isFxTransaction = false
    /**
     * Assigned only by the BottomSheetError branch. The generic, in-page and wrong-DTO branches
     * skip their own dialog while this sheet is still showing, so two error popups never stack.
     */
    private var bottomSheet: CitiBottomSheet? = null
    /**
     * Created by showFullScreenLoader when a Dismissed outcome arrives. Errors and confirmation
     * results hide it through a safe call, so hiding before it exists is a no-op.
     */
    private var fullScreenLoaderDialog: CitiFullScreenLoaderDialog? = null
    /**
     * Maps rule view names to the widgets built by createWidgetMapFromRules. It stays null until
     * the display order list is bound, and until then every findViewByName lookup, and so every
     * ordered-widget binding, returns null and is skipped.
     */
    private var viewsByName: HashMap<String, View>? = null
    /**
     * Container into which bindDisplayOrderedViews inflates the rule-ordered detail widgets. That
     * binding checks isInitialized first, because it can run before initViews has assigned this
     * field.
     */
    private lateinit var orderBasedLinearLytDetails: LinearLayout
    lateinit var headerView: CitiHeaderView
    /**
     * The pay button in the bottom pay layout. getPayButton uses it only when the rules do not
     * place the pay button inside the details list.
     */
    private lateinit var payButton: CitiButton

    /**
     * Created on first use around the injected navigationController. Every navigation in the
     * fragment goes through this one instance.
     */
    val navigator: FpsNavigator by lazy {
        FpsNavigatorImpl(navigationController)
    }

    /**
     * Holds a default model until a ContentLoaded event replaces it in handleUiModel. Every label,
     * accessibility string and rule config is read from here at bind time, so bindings always use
     * the latest content.
     */
    private var uiModel: FPSReviewConfirmUiModel = FPSReviewConfirmUiModel()

    /**
     * Lazy, so the injected quaviTro is read at the first tracking call rather than at
     * construction, when injection has not happened yet.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens, even though the screen contains
        // editable reference fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Tags the shared countdown timer with this screen's tag, which checkCountDownTimer
        // compares against on the next line.
        PKCountDownFlowTimer.setCheckOnFragment("tag_review_confirm")
        checkCountDownTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // On API 33 and above the typed getParcelable is used. Older versions fetch a plain
            // Parcelable and use a safe cast, so a missing or wrong-typed argument yields null
            // instead of throwing.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("fps_review_confirm_data",
                    FPSReviewConfirmBundleModel::class.java)
            } else {
                (getParcelable<Parcelable>("fps_review_confirm_data") as? FPSReviewConfirmBundleModel)
            }
            bundleModel = bundle
            selectedAccount = bundle?.selectedAccountDataModel

            // isFxTransaction changes only when the nested flag is present. A null anywhere in the
            // chain leaves it at false.
            bundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.isFxInvolved?.let { isFxInvolved ->
                isFxTransaction = isFxInvolved
            }
        }

        // The view model receives the transaction model before the flows are bound and before
        // rules load, so any event it emits can already use it.
        viewModel.setTransactionBundleModel(bundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel)

        // All three collections run in the view lifecycle scope and are cancelled when the view is
        // destroyed. Binding them here, before loadRules starts, means the ContentLoaded event has
        // a collector waiting.
        bindState(viewModel.getFpsReviewConfirmUiState())
        bindLoaderState(viewModel.getFullScreenLoaderUiState())
        bindTransmitWeltetecState(viewModel.getReviewConfirmBaseUiState())
        initListeners()

        val tracker = analyticsTracker
        // The load event only carries a tag model when a transaction amount is known
        val rncLoadTagModel = bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.transactionAmount?.let { transactionAmount ->
            viewModel.getRncLoadTagModel(bundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.productType, transactionAmount.toDouble())
        }
        // The load event is tracked even when rncLoadTagModel is null, because no transaction
        // amount was present.
        tracker.trackState("scan_pay_fps_rnc_load", rncLoadTagModel)
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Shimmer stays visible until StateCollector receives ContentLoaded or ContentError and
        // hides it.
        setShimmerVisible(true)

        // Rule loading runs on the IO dispatcher and is tied to the fragment's lifecycle scope,
        // not the view's. Its results reach the UI only through the flows bound in onViewCreated.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadRules()
        }
    }

    /**
     * Binds every lateinit view reference from the binding. It runs on each handleUiModel call
     * through setupUi, so repeated content loads reassign the same references.
     */
    private fun initViews() {
        orderBasedLinearLytDetails = binding.baseConfirmReview.llConfirmReviewDetails
        headerView = binding.baseConfirmReview.headerConfirmReview
        payButton = binding.baseConfirmReview.llConfirmReviewPay.payButton
        tncView = binding.baseConfirmReview.llConfirmReviewPay.guidelinesTxt
        // Assigned only here. Every loader call checks isInitialized first, because error and
        // loader events can arrive before content triggers initViews.
        transparentOverlayLoading =
                binding.root.findViewById(R.id.transparent_overlay_loading)
        fxAmountEntry =
            binding.baseConfirmReview.confirmReviewDashboard.kitWidgetNonRefreshFxAmount
        // When the rules place the pay button inside the details list, the bottom pay layout is
        // hidden, and getPayButton looks up the details widget instead.
        if (viewModel.isPayButtonInDetails()) {
            binding.baseConfirmReview.llConfirmReviewPay.root.visibility = View.GONE
        }
    }

    /**
     * Order matters: the views must be bound before listeners are attached to them, and pay starts
     * disabled until validation or configureForPaymentType enables it.
     */
    private fun setupUi() {
        initViews()
        setClickListeners()
        // On the first content load in details mode, viewsByName is still null at this point, so
        // getPayButton returns null and this call has no effect. The pay state is then set by
        // configureForPaymentType.
        setPayEnabled(false)
    }

    private fun setClickListeners() {
        payButton.setOnClickListener { onPayClicked() }
        // The right header icon leaves the flow with a reset. The left icon goes through
        // onInfoClick, which may also reset the payment flow first.
        headerView.setRightIconOnClickListener { dismissNavigation() }
        headerView.setLeftIconOnClickListener { onInfoClick() }
    }

    /**
     * Shared by the bottom pay button and the pay widget inside the details list. It shows the
     * transparent overlay and the button spinner, then starts transmit, whose result arrives as a
     * TransmitCall effect.
     */
    private fun onPayClicked() {
        setLoaderState(true, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        submitTransmit()
    }

    private fun setupHeader() {
        headerView.setHeaderTitleText(uiModel.fpsReviewConfirmViewUiModel?.pageTitle)
        headerView.setHeaderTextColor(resources.getColor(R.color.white, null))
        // The button text comes from the view content model, so it stays null until content with a
        // view model has loaded.
        payButton.text = uiModel.fpsReviewConfirmViewUiModel?.pay
        setupTermsText()
    }

    private fun setupTermsText() {
        val termsView = tncView
        // When there is no context, the terms text is set to null. The span action opens the terms
        // link through openTermsPdf.
        termsView.text = context?.let { context ->
            context.setClickableSpanText(
                tncView,
                uiModel.fpsReviewConfirmViewUiModel?.tnc,
                uiModel.fpsReviewConfirmViewUiModel?.tncSpan) {
                openTermsPdf()
            }
        }
    }

    /**
     * Called from handleUiModel only when accessibility is enabled. It announces the page title,
     * labels the back and close icons, and gives the header icons and terms text a button role
     * description.
     */
    private fun setupAccessibility() {
        AccessibilityManager.setAccessAnnouncement(binding.confirmReviewParent,uiModel.fpsReviewConfirmViewUiModel?.pageTitle)
        binding.baseConfirmReview.headerConfirmReview.headerLeftActionIcon.contentDescription = uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityBack
        binding.baseConfirmReview.headerConfirmReview.headerRightActionIcon.contentDescription = uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityClose
        AccessibilityManager.addAccessInfoRoleDesc(binding.baseConfirmReview.headerConfirmReview.headerLeftActionIcon,uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityButton)
        AccessibilityManager.addAccessInfoRoleDesc(binding.baseConfirmReview.headerConfirmReview.headerRightActionIcon,uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityButton)
        binding.baseConfirmReview.scrollViewConfirmReview.isFocusable = false
        binding.baseConfirmReview.scrollViewConfirmReview.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        AccessibilityManager.addAccessInfoRoleDesc(binding.baseConfirmReview.llConfirmReviewPay.guidelinesTxt,uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityButton)
        // Makes the whole terms text open the link, so screen reader users do not need to hit the
        // span inside it.
        binding.baseConfirmReview.llConfirmReviewPay.guidelinesTxt.setOnClickListener {
            openTermsPdf()
        }
    }

    private fun openTermsPdf() {
        // openLink does nothing for a null or empty URL. It opens a document for a link ending in
        // ".pdf" and opens any other link as a URL.
        openLink(uiModel.fpsReviewConfirmViewUiModel?.tncPdfUrl)
    }




    private fun initListeners() {
        // Collects the shared countdown ticks for the lifetime of this view. A null
        // secondsRemaining is passed on as 0, so in the LorviLin flow such a tick counts as expiry
        // and triggers a rate refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            PKCountDownFlowTimer.ticks.collect { tick ->
                onCountDownTick(tick.secondsRemaining ?: 0L)
            }
        }
    }

    private fun handleUiEvent(event: PaymentEvent) {
        // Sends the preprocess validation, source account and error events to their handlers.
        // Every other PaymentEvent is ignored here.
        when (event) {
            is PaymentEvent.SetPreprocessValidationState -> {
                handlePreProcessValidation(event)
            }

            is PaymentEvent.SetSelectedSourceAccount -> {
                handleSourceAccountState(event)
            }

            is PaymentEvent.Error -> handleErrorState(event)

            else -> Unit
        }
    }

    private fun handleErrorState(uiState: PaymentEvent.Error) {
        // The keyboard, the loader dialog, the overlay and the pay spinner are all cleared first,
        // so none of the error branches below shows an error behind a loader.
        binding.root.hideKeyboard()
        fullScreenLoaderDialog?.hideLoading()
        hideFullScreenLoader(true)

        when (val error = uiState.error) {
            is ErrorState.GenericUnhandledError -> {
                // A generic error is tracked and shown only when no error sheet is already up. The
                // dialog uses the accessibility error text and the default callback handler.
                if (bottomSheet?.isShowing != true) {
                    analyticsTracker.trackState("scan_pay_error", viewModel.getGeneralErrorTagModel(error.errorData))
                    context.showErrorDialog(
                        error.errorData,
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        ErrorHandlerDefault()
                    )
                }
            }

            is ErrorState.FullScreenError -> {
                // The payment flow is reset before the full-screen error is shown. The error data
                // is changed in place: its header button gets the done label, and its right action
                // gets the button description. Closing the error navigates back with a reset.
                viewModel.resetPaymentFlow()
                val errorData = error.errorData
                errorData.headerButtonText = uiModel.fpsReviewConfirmViewUiModel?.done
                errorData.errorAccessibilityData?.rightActionButtonDesc = uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityButton
                navigator.showError(errorData) { navigator.navigateBackWithReset(getFromPage(), activity) }
            }

            is ErrorState.InPageBottomSheetError -> {
                if (bottomSheet?.isShowing != true) {
                    val errorData = error.errorData
                    // This error cannot be dismissed by touching outside it, so the user has to
                    // use its own action.
                    errorData.isCancelableOutside = false
                    context.showErrorDialog(
                        errorData,
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        ErrorHandlerEmpty()
                    )
                }
            }

            is ErrorState.WrongDTOError -> {
                if (bottomSheet?.isShowing != true) {
                    context.showErrorDialog(
                        error.errorData,
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        ErrorHandlerNoop()
                    )
                }
            }

            is ErrorState.BottomSheetError -> {
                // A bottom sheet error is always tracked, even when a sheet is already up. The
                // sheet's action resets the flow and navigates back. If there is no context, the
                // stored sheet becomes null and nothing is shown.
                analyticsTracker.trackState("scan_pay_error", viewModel.getFatalErrorTagModel(error.errorData))
                val sheet = context?.let { ctx ->
                    ctx.createErrorSheet(
                        error.errorData,
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        {
                            viewModel.resetPaymentFlow()
                            navigator.navigateBackWithReset(getFromPage(), activity)
                        }
                    )
                }
                bottomSheet = sheet
                sheet?.show()
            }

            else -> Unit
        }
    }

    /**
     * Both effect kinds are matched, so every ConfirmationEffect has a branch.
     */
    private fun handleConfirmationEffect(uiState: ConfirmationEffect) {
        when (uiState) {
            is ConfirmationEffect.WeltetecCall -> {
                handleWeltetecState(uiState)
            }
            is ConfirmationEffect.TransmitCall -> {
                handleTransmitState(uiState)
            }
        }
    }

    /**
     * Confirmation runs only on SUCCESS, using the confirmation model built earlier in
     * handlePreProcessValidation. ERROR and CLOSE release the overlay and the pay spinner.
     */
    private fun handleWeltetecState(uiState: ConfirmationEffect.WeltetecCall) {
        when (uiState.weltetecModel.mfsState) {
            WeltetecState.SUCCESS -> {
                // Only a successful weltetec moves on to confirmation. Error and close just
                // release the overlay and the pay button spinner so the user can try again.
                submitConfirmation(uiState.confirmationCallModel)
            }
            WeltetecState.ERROR -> {
                hideFullScreenLoader(true)
            }
            WeltetecState.CLOSE -> {
                hideFullScreenLoader(true)
            }
        }
    }

    private fun handleTransmitState(uiState: ConfirmationEffect.TransmitCall){
        when(uiState.transmitModel.transmitState){
            // Pay runs as transmit first. On success it runs preprocess with the pay flag set,
            // then the preprocess state, then weltetec, and only then confirmation.
            TransmitState.SUCCESS -> {
                onTransmitSuccess()
            }
            TransmitState.ERROR -> {
                // The pay-button flag is passed, so only the pay button spinner and the overlay
                // are released, and pay can be tapped again.
                hideFullScreenLoader(true)
            }
        }
    }

    /**
     * The overlay is shown first and the button is handled second. For example, onPayClicked
     * passes true and FULLSCREEN_TRANSPARENT, which shows the transparent overlay, then enables
     * the pay button and sets its spinner.
     */
    private fun setLoaderState(isPayButtonClicked: Boolean, fullScreenLoaderStatus: FullScreenLoaderStatus){
        handleFullScreenLoaderStatus(fullScreenLoaderStatus)
        setPayButtonLoading(isPayButtonClicked)
    }

    /**
     * Only the semi-transparent and the transparent statuses show anything, and each checks
     * isInitialized, because the overlay is assigned only in initViews. Any other status leaves
     * the overlay as it is.
     */
    private fun handleFullScreenLoaderStatus(fullScreenLoaderStatus: FullScreenLoaderStatus) {
        when (fullScreenLoaderStatus) {
            FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER -> {
                if (::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showLoading(
                        resources.getColor(R.color.blue, null),
                        resources.getColor(R.color.transparent, null)
                    )
                }
            }

            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT -> {
                if (::transparentOverlayLoading.isInitialized) {
                    transparentOverlayLoading.showTransparentLoading()
                }
            }

            else -> Unit
        }
    }

    /**
     * The overlay is hidden only when initViews has assigned it. The pay spinner is stopped either
     * way.
     */
    private fun hideFullScreenLoader(isPayButtonClicked: Boolean) {
        if (::transparentOverlayLoading.isInitialized) {
            transparentOverlayLoading.hideLoading()
        }
        handlePayRetryFlow(isPayButtonClicked)
    }

    /**
     * With false, startDefaultPayLoading calls back into this method with true, so both values end
     * by enabling the pay button and showing its spinner. For example, submitWithLoader(false)
     * still puts the spinner on the pay button.
     */
    private fun setPayButtonLoading(isHandleForPayButton: Boolean) {
         if (isHandleForPayButton) {
            setPayEnabled(true)
            getPayButton()?.setLoading(true)
        } else {
            startDefaultPayLoading()
        }
    }

    /**
     * With false, stopDefaultPayLoading calls back into this method with true, so both values stop
     * the pay button spinner.
     */
    private fun handlePayRetryFlow(isHandleForPayButton: Boolean) {
         if (isHandleForPayButton) {
             getPayButton()?.setLoading(false)
        } else {
            stopDefaultPayLoading()
        }
    }

    private fun startDefaultPayLoading() {
        setPayButtonLoading(true)
    }

    private fun stopDefaultPayLoading() {
        handlePayRetryFlow(true)
    }

    // The pay button lives either in the ordered details list or in the bottom pay layout
    private fun getPayButton(): CitiButton? {
        return if (viewModel.isPayButtonInDetails()) {
            val payView = getPayButtonView()
            if (payView is WidgetNonRefreshButton) {
                // Details mode finds the inner button of the pay widget by its id. The result is
                // null when viewsByName has not been built or when the named view is not a
                // WidgetNonRefreshButton. In that case every enable and spinner call is skipped.
                payView.findViewById<View>(R.id.widget_button) as CitiButton
            } else {
                null
            }
        } else {
            payButton
        }
    }

    private fun isLorviLinFlow(): Boolean {
        // True only when the nested flag is exactly true. A missing bundle or a null flag gives
        // false.
        return bundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.isLorviLinFlow == true
    }

    private fun setPayEnabled(isEnable : Boolean){
         // Does nothing when getPayButton returns null, so enabling pay before the widgets exist
         // has no lasting effect.
         getPayButton()?.isEnabled = isEnable
    }

    private fun showFullScreenLoader() {
        // Every call creates a new dialog and replaces the stored reference. If there is no
        // context the reference becomes null, and the show call gets null.
        fullScreenLoaderDialog = context?.let { CitiFullScreenLoaderDialog(it) }
        analyticsTracker.trackState("full_screen_loader_load_state", null)
        fullScreenLoaderDialog.showLoadingDialog(
            uiModel.fpsReviewConfirmViewUiModel?.fullLoaderMsg,
            21f,
            uiModel.fpsReviewConfirmViewUiModel?.fullLoaderDesc,
            resources.getColor(R.color.white, null)
        )
    }

    private fun showPayError() {
        // The insufficient funds error data is built twice: once for the tag and once for the
        // sheet. Tracking happens even when there is no context to show the sheet. This method
        // does not change the pay button; its callers set that state.
        analyticsTracker.trackState(
            "scan_pay_error",
            viewModel.getInsufficientFundTagModel(viewModel.getInsufficientFundError(uiModel.fpsReviewConfirmViewUiModel))
        )
        context?.let { ctx ->
            val errorData =
                viewModel.getInsufficientFundError(uiModel.fpsReviewConfirmViewUiModel)
            ctx.showErrorSheet(
                errorData,
                uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                null
            )
        }
    }

    private fun requestCountDownRefresh() {
        // Only the LorviLin flow has a refreshable FX rate, so other flows ignore timer expiry.
        if (isLorviLinFlow()) {
            viewModel.refreshFxRate()
        }
    }

    /**
     * Outside the LorviLin flow, ticks are ignored. Inside it, every tick updates the timer label
     * and its accessibility text. For example, the ticks 3, 2, 1 and 0 update the label four
     * times, and only the 0 tick calls requestCountDownRefresh.
     */
    private fun onCountDownTick(secondsUntilFinished: Long) {
        if (isLorviLinFlow()) {
            updateFxTimer(
                secondsUntilFinished,
                uiModel.fpsReviewConfirmViewUiModel?.timerLabel,
                uiModel.fpsReviewConfirmViewUiModel?.timerLabelSeconds,
                mAccessibilityManager,
                WidgetNonRefreshFXRateConversion.FxTimerAccessibilityModel(
                    uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityRemainingTime,
                    secondsUntilFinished,
                    uiModel.fpsReviewConfirmAccessibilityModel?.accessibilitySeconds
                )
            )

            if (secondsUntilFinished == 0L) {
                requestCountDownRefresh()
            }
        }
    }

    // Refreshes the rate when the running timer belongs to this screen
    private fun checkCountDownTimer() {
        val timer = PKCountDownFlowTimer
        // The refresh on resume runs only when the timer is still running and carries this
        // screen's tag. A finished timer, or one tagged by another screen, leaves the rate
        // unchanged.
        if (!timer.finished && timer.checkedFragmentTag == "tag_review_confirm") {
            requestCountDownRefresh()
        }
    }

    /**
     * The view model decides validity from the preprocess response, the FX flag, the selected
     * account's available balance and the destination amount. A failed check shows the
     * insufficient funds sheet and disables pay.
     */
    private fun validatePayment(preprocess: PreProcessResponse) {
        val isValid = viewModel.isPaymentValid(preprocess,
                isFxTransaction,
                selectedAccount?.availableBalance,
                bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.transactionAmount)
        if (!isValid) {
            showPayError()
            setPayEnabled(false)
        } else {
            setPayEnabled(true)
        }
    }

    private fun addBillRefTextWatcher(billRefEditText: EditText?) {
        billRefEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable) {
                // Pay is enabled only when the bill reference is mandatory and the trimmed-or-raw
                // text length reaches minLength. For example, with minLength 3, "AB" disables pay
                // and "ABC" enables it.
                if (uiModel.fpsReviewConfirmRuleUiModel?.billRefNumberConfig?.isMandatory == true &&
                    editable.length >= uiModel.fpsReviewConfirmRuleUiModel?.billRefNumberConfig?.minLength!!) {
                    setPayEnabled(true)
                } else {
                    setPayEnabled(false)
                }
            }
        })
    }

    /**
     * Used only for the pay-button path. The view model validates the response against the stored
     * preprocess bundle, the FX flag, the balance and the amount.
     */
    private fun submitPreProcess(preProcessResponse: PreProcessResponse,
                           payButtonClicked: Boolean
    ) {
            viewModel.validatePreProcess(payButtonClicked,
                preProcessResponse,
                bundleModel?.preProcessBundleModel,
                isFxTransaction,
                selectedAccount?.availableBalance,
                bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.transactionAmount)
        }

    private fun handleUiModel(fpsReviewConfirmUiModel: FPSReviewConfirmUiModel?) {
        // A null model is ignored. Otherwise the model is stored first, because setupUi, the
        // widget map and updateUI all read this.uiModel and not the parameter.
        fpsReviewConfirmUiModel?.let {
            this.uiModel = it
            setupUi()
            // The ordered widgets are rebuilt only after setupUi has assigned the container. Each
            // call replaces viewsByName with a new map.
            this.uiModel.fpsReviewConfirmRuleUiModel?.displayOrderedList?.let { list -> bindDisplayOrderedViews(list) }
            // Header, content and payment type binding need the view text model. Without it, the
            // screen keeps only the widgets and pay stays disabled.
            if (this.uiModel.fpsReviewConfirmViewUiModel != null) {
                updateUI()
            }

            // A preprocess result already carried in the bundle is validated straight away, so the
            // pay state reflects the balance before the user taps anything.
            bundleModel?.preProcessBundleModel?.let{
                    preProcessForm ->
                val preProcessModel = viewModel.mapPreProcessResponse(preProcessForm)
                validatePayment(preProcessModel)
            }
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                setupAccessibility()
            }
        }
    }

    private fun reloadUiModel() {
        // Reruns the full setup with the model already held. A content error therefore still
        // rebuilds the views and bindings from the last content received.
        handleUiModel(uiModel)
    }

    /**
     * Returns an empty string for non-FX payments. For FX payments it fills the exchange-rate
     * arrow template with the formatted rate. A missing template gives null.
     */
    private fun buildExchangeRateAccessibility(): String? {
        return if (isFxTransaction) {
            val exchangeRateArrowAccessibility =
                uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityExchangeRateArrow
            exchangeRateArrowAccessibility?.let {
                it.fillRateCurrencies(
                    formatFxRate(
                        context,
                        bundleModel?.preProcessBundleModel?.debitDetails?.currencyCode,
                        bundleModel?.preProcessBundleModel?.foreignExchangeRate,
                        bundleModel?.preProcessBundleModel?.creditDetails?.currencyCode
                    )
                )
            }
        } else {
            ""
        }
    }

    private fun openAccountSelection(accountSelectionBundleModel: AccountSelectionBundleModel) {
        // The listener is attached after the selection screen is shown. A chosen account goes to
        // the view model, which answers with a SetSelectedSourceAccount event, and that event
        // updates selectedAccount.
        val accountSelectionFragment = PKAccountSelectionFragment.newInstance()
        navigator.showAccountSelection(accountSelectionBundleModel, accountSelectionFragment)
        accountSelectionFragment.setListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                updateSourceAccount(account)
            }
        })
    }

    /**
     * Null when there is no preprocess result in the bundle or no context. Otherwise it is the
     * debit currency, the rate and the credit currency formatted by formatFxRate.
     */
    private fun buildFxRateText(): String? {
        return bundleModel?.preProcessBundleModel?.let { preprocess ->
            context?.let { ctx ->
                formatFxRate(
                    ctx,
                    preprocess.debitDetails?.currencyCode,
                    preprocess.foreignExchangeRate,
                    preprocess.creditDetails?.currencyCode
                )
            }
        }
    }

    private fun openPotSelection(potSelectionBundleModel: POTSelectionBundleModel) {
        // The chosen pot goes to the view model rather than straight to the view. Binding happens
        // when the SetSelectedPOT event comes back.
        val potSelectionFragment = PKPotSelectionFragment.newInstance()
        navigator.showPotSelection(potSelectionBundleModel, potSelectionFragment)
        potSelectionFragment.setDisplayValuesCallback(object : DisplayValuesCallback {
            override fun accept(pot: DisplayValues?) {
                viewModel.onPotSelected(pot)
            }
        })
    }

    private fun getReceiverAmountText(): String {
        // The receiver side shows the credit details' transactionDebitAmount converted with
        // toString, with no separator formatting here.
        return bundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount.toString()
    }

    private fun bindFxAmountEntry(uiState: FPSReviewConfirmUiModel) {
        // The keyboard is hidden first. Nothing is bound unless fxAmountEntry exists and the
        // payment is FX.
        binding.root.hideKeyboard()
        fxAmountEntry?.let { fxAmount ->
            if (isFxEnabled()) {
                fxAmount.visibility = View.VISIBLE
                buildAccessibilityEntries(uiState)
                // Both amount sides are display only: separators, decimal counts and currency come
                // from the source account currency for the sender and from the destination
                // currency for the receiver, and each side is then disabled.
                fxAmount.setSenderLabelVisible(true)
                fxAmount.setSenderTitle(uiState.fpsReviewConfirmViewUiModel?.amtSend)
                fxAmount.setSenderThousandSeparator(getThousandSeparator(AmountSelectionType.SENDER_INPUT_TYPE_FX).thousandSeparator)
                fxAmount.setSenderDecimalMarker(getThousandSeparator(AmountSelectionType.SENDER_INPUT_TYPE_FX).decimalSeparator)
                fxAmount.setSenderDecimalCount(getDecimalCount(AmountSelectionType.SENDER_INPUT_TYPE_FX))
                fxAmount.setSenderCurrencyCode(getSourceCurrencyCode())
                fxAmount.setSenderAmount(getSenderAmountText())
                fxAmount.setSenderViewColor(fxAmount.resources.getColor(R.color.white, null))
                fxAmount.setSenderEnabled(false)
                fxAmount.setReceiverLabelVisible(true)
                fxAmount.setReceiverTitle(uiState.fpsReviewConfirmViewUiModel?.amtReceive)
                fxAmount.setRecieverThousandSeparator(getThousandSeparator(AmountSelectionType.RECEIVER_INPUT_TYPE_FX).thousandSeparator)
                fxAmount.setRecieverDecimalMarker(getThousandSeparator(AmountSelectionType.RECEIVER_INPUT_TYPE_FX).decimalSeparator)
                fxAmount.setRecieverDecimalCount(getDecimalCount(AmountSelectionType.RECEIVER_INPUT_TYPE_FX))
                fxAmount.setReceiverCurrencyCode(getReceiverCurrencyCode())
                fxAmount.setReceiverEnabled(false)
                fxAmount.setReceiverViewColor(fxAmount.resources.getColor(R.color.white, null))
                fxAmount.setReceiverAmount(getReceiverAmountText())
                val fpsPreprocessBundleModel = getPreProcessBundleModel()
                // The rate direction comes from the preprocess forex indicator and type; see
                // updateFxRate for how they choose the currency order.
                updateFxRate(
                    fpsPreprocessBundleModel?.forexConversionIndicator,
                    fpsPreprocessBundleModel?.foreignExchangeRate,
                    fpsPreprocessBundleModel?.forexType,
                    getSourceCurrencyCode(),
                    getReceiverCurrencyCode(),
                    uiState.fpsReviewConfirmAccessibilityModel?.accessibilityExchangeRateArrow
                )
                fxAmount.setFxDividerViewsColor(fxAmount.resources.getColor(R.color.white, null))
                // The rate row is shown only in the LorviLin flow, which is also the only flow
                // whose timer refreshes the rate.
                fxAmount.setFxVisible(isLorviLinFlow())
            }
        }
    }

    private fun buildAccessibilityEntries(uiState: FPSReviewConfirmUiModel) {
        // Accessibility is wired only when the service is enabled and an accessibility content
        // model has loaded.
        if (mAccessibilityManager.isAccessibilityEnabled() && uiState.fpsReviewConfirmAccessibilityModel != null) {
            fxAmountEntry?.setSenderAccessibility(mAccessibilityManager)
            fxAmountEntry?.setReceiverAccessibility(mAccessibilityManager)
        }
    }

    private fun getSenderAmountText(): String {
        return bundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount.toString()
    }

    private fun updateSourceAccount(accountDataModel: AccountDataModel?) {
        // The view model compares the old account, the new account and the destination, and
        // answers with a SourceAccountState event.
        viewModel.onSourceAccountChanged(selectedAccount,accountDataModel,bundleModel?.fpsAmountEntryBundleModel?.destinationAccount)
    }

    /**
     * Runs preprocess outside the pay sequence, for example after an FCY source account is chosen,
     * with the overlay shown while it runs.
     */
    private fun submitWithLoader(isPayButtonClicked: Boolean) {
        setLoaderState(isPayButtonClicked, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        submitTransaction(isPayButtonClicked)
    }

    private fun updateFxRate(
        fxIndicator: String?,
        fxRate: Double?,
        fxTermForTimer: String?,
        sourceCurrency: String?,
        destinationCurrency: String?,
        exchangeRateContent: String?
    ) {
        // The first matching branch wins. If the indicator or the forex type is missing, the rate
        // is shown source to destination whatever its value. With a positive rate,
        // "SOURCE_TO_DESTINATION" or "M" keeps that order, and "DESTINATION_TO_SOURCE" or "D"
        // swaps the currencies. For example, indicator "D" with rate 7.8 shows destination then
        // source. Any other case, including a null or zero rate with a known indicator, sets
        // nothing.
        when {
            fxIndicator.isNullOrEmpty() || fxTermForTimer.isNullOrEmpty() -> {
                fxAmountEntry?.setFXRate(
                    fxRate,
                    sourceCurrency,
                    destinationCurrency,
                    mAccessibilityManager,
                    WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(exchangeRateContent, false)
                )
            }

            fxRate != null && fxRate > 0.toDouble() &&
                    (fxIndicator == "SOURCE_TO_DESTINATION" ||
                            fxIndicator == "M") -> {
                fxAmountEntry?.setFXRate(
                    fxRate,
                    sourceCurrency,
                    destinationCurrency,
                    mAccessibilityManager,
                    WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(exchangeRateContent, false)
                )
            }

            fxRate != null && fxRate > 0.toDouble() &&
                    (fxIndicator == "DESTINATION_TO_SOURCE" ||
                            fxIndicator == "D") -> {
                fxAmountEntry?.setFXRate(
                    fxRate,
                    destinationCurrency,
                    sourceCurrency,
                    mAccessibilityManager,
                    WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(exchangeRateContent, false)
                )
            }
        }
    }

    private fun buildDebitAmountAccessibility() =
            WidgetNonRefreshNonEditableDistributedField.AccessibilityModel(
                descriptionDesc = buildExchangeRateAccessibility(),
                parentIsFocusable = true
            )

    private fun getMessageConfig(): FieldConfig? = uiModel.fpsReviewConfirmRuleUiModel?.messageConfig

    private fun updateFxTimer(seconds: Long, timerLabel: String?, timerSecondLabel: String?, accessibilityManager: AccessibilityManager2, fxRateConversionContent: WidgetNonRefreshFXRateConversion.FxTimerAccessibilityModel) {
        // The label is built from the refresh_timer_format resource with the label, the seconds
        // and the seconds label. If the activity is gone, null text is passed, and the
        // accessibility model still carries the seconds.
        fxAmountEntry?.let {
                fxAmount ->
            val ctx = activity
            fxAmount.setFxTime(
                ctx?.getString(
                    R.string.refresh_timer_format,
                    timerLabel,
                    seconds, timerSecondLabel
                ),
                accessibilityManager,
                fxRateConversionContent
            )
        }
    }

    private fun buildDisclaimerAccessibility() =
            WidgetDisclaimer.DisclaimerAccessibilityModel(parentIsFocusable = true)

    private fun getPaymentReference(): String {
        // Returns the trimmed text of the payment reference field only when the field is visible
        // and non-blank, and an empty string otherwise. For example, "  ref1 " gives "ref1", and a
        // hidden or blank field gives "".
        val paymentRefView = getPaymentRefView()
        paymentRefView?.findViewById<EditText>(R.id.edt_description)?.let {
            val paymentRefEditText = it
            if (paymentRefEditText.visibility == View.VISIBLE) {
                val inputText = getPaymentRefView()?.findViewById<EditText>(R.id.edt_description)?.text.toString().trim()
                if (inputText.isNotEmpty()) return inputText
            }
        }
        return ""
    }

    /**
     * The change hint is offered only when more than one source account exists. A null list size
     * counts as 0, so one account or none gives no hint.
     */
    private fun buildFromAccountAccessibility(listSize: Int?) =
            WidgetNonRefreshSelectableDistributedField.AccessibilityModel(
                descriptionDesc = buildAccessibilityAccountName(),
                clickActionInfoDesc = if ((listSize ?: 0) > 1) uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityChange else null,
                parentIsFocusable = true
            )

    private fun getPaymentRefView(): View? =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.PAYMENT_REF.viewName)

    private fun clearPaymentState() {
        // Called by the P2P types before the bill reference or message content is requested again.
        viewModel.clearPaymentState()
    }

    private fun buildButtonAccessibility() =
            WidgetNonRefreshButton.NonRefreshButtonAccessibilityModel(parentIsFocusable = true)

    private fun buildTermsAccessibility() = WidgetTermsAndCondition.AccessibilityModel(
                tnCDesc = uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityButton,
                tnCAction = { openTermsPdf() },
                parentIsFocusable = true
            )

    private fun getPotView(): View? =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.POT.viewName)

    /**
     * Skipped until initViews has assigned the container. Without a context, viewsByName becomes
     * null, which empties every later lookup.
     */
    private fun bindDisplayOrderedViews(defaultOrderRuleForTesting : List<DisplayOrder>){
        if (::orderBasedLinearLytDetails.isInitialized) {
            viewsByName =
                context?.let { createWidgetMapFromRules(
                    defaultOrderRuleForTesting,
                    orderBasedLinearLytDetails,
                    viewModel.isPayButtonInDetails(),
                    it
                ) }
        }
    }

    private fun getPayButtonView(): View? =   findViewByName(ConfirmReviewViewConstants.AccountDetails.PAY_BUTTON.viewName)

    /**
     * The character set and length limits come from the bill reference rule config, and the field
     * is prefilled with defaultContent.
     */
    private fun buildBillRefEditableModel(defaultContent: String?) =
            WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
                title = uiModel.fpsReviewConfirmViewUiModel?.billRefNumber,
                titleVisibility = true,
                edtDescription = defaultContent,
                edtDescriptionColor = resources.getColor(R.color.citiBlue, null),
                edtDescriptionVisibility = true,
                edtDescriptionHintColor = resources.getColor(R.color.citiBlue, null),
                validCharSet = getBillRefNumberConfig()?.validCharSet,
                minLength = getBillRefNumberConfig()?.minLength,
                maxLength = getBillRefNumberConfig()?.maxLength
            )

    /**
     * The description is the today label built from the content string, and it is null when there
     * is no context.
     */
    private fun buildTransferDateModel() =
            WidgetNonRefreshNonEditableDistributedField.UiModel(
                title = uiModel.fpsReviewConfirmViewUiModel?.transferDate,
                titleVisibility = true,
                description = context?.let {
                    it.getTodayLabel(
                        uiModel.fpsReviewConfirmViewUiModel?.today
                    )
                },
                descriptionVisibility = true,
                subDescription = uiModel.fpsReviewConfirmViewUiModel?.transferDateDesc,
                subDescriptionVisibility = true,
            )

    private fun getPotDescription(): String? {
        // Returns the trimmed pot text only when the description view is visible and non-blank.
        // Otherwise it returns null.
        getPotView()?.findViewById<TextView>(R.id.description)?.let {
            if (it.visibility == View.VISIBLE) {
                val potDescription = getPotView()?.findViewById<TextView>(R.id.description)?.text.toString().trim()
                if (potDescription.isNotEmpty()) return potDescription
            }
        }
        return null
    }

    private fun setShimmerVisible(isShow: Boolean) {
        binding.shimmerLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The title is the debit amount label, the description is the FX rate text, and the
     * sub-description is the formatted debit currency and amount.
     */
    private fun buildDebitAmountModel() = WidgetNonRefreshNonEditableDistributedField.UiModel(
        title = uiModel.fpsReviewConfirmViewUiModel?.debitAmount,
        titleVisibility = true,
        description = buildFxRateText(),
        descriptionVisibility = true,
        subDescription = getDebitAmountText(),
        subDescriptionVisibility = true,
    )

    private fun getPreProcessBundleModel() = bundleModel?.preProcessBundleModel

    private fun buildTransferLimitModel() = WidgetDisclaimer.DisclaimerUiModel(disclaimerText = uiModel.fpsReviewConfirmViewUiModel?.transferLimitMsg)

    /**
     * Starts the weltetec call with the chosen screen name. Its result comes back as a
     * WeltetecCall effect through TransmitWeltetecCollector.
     */
    private fun trackConfirmation(model: ConfirmationCallModel, screenName: String) {
        viewModel.callWeltetec(model,screenName)
    }

    /**
     * additionalInfo shows the number of source accounts as text. A tap builds the selection model
     * through updateAccountSelection.
     */
    private fun buildFromAccountModel(listSize: Int?) = WidgetNonRefreshSelectableDistributedField.UiModel(
        title = uiModel.fpsReviewConfirmViewUiModel?.from,
        titleVisibility = true,
        description = buildDestinationLabel(),
        descriptionVisibility = true,
        subDescription = getAvailableBalanceText(),
        subDescriptionVisibility = true,
        additionalInfo = listSize?.toString(),
        additionalInfoVisibility = true,
        onClick = { updateAccountSelection() }
    )

    private fun getSourceCurrencyCode(): String? = selectedAccount?.sourceAccountCurrencyCode

    private fun submitTransaction(isPayButtonClicked: Boolean) {
        // Writes the reference into the bundle before preprocess. When the bill account validation
        // flag is true, the bill reference text is used, or null. Otherwise the payment reference
        // is used, or "".
        if(getBillAccountValidationFlag()==true) {
            bundleModel?.messageBillRef = getBillRefNumber()
        } else{
            bundleModel?.messageBillRef = getPaymentReference()
        }

        viewModel.callPreProcess(isPayButtonClicked,bundleModel,selectedAccount)
    }

    private fun submitTransmit() {
        // The transmit parameters are built with the current date and time formatted by the given
        // pattern. When there is no context, null parameters are passed.
        val transmitConfig = uiModel.fpsReviewConfirmRuleUiModel?.transmitConfig
        viewModel.callTransmit(transmitConfig, buildTransmitParams(transmitConfig))
    }

    private fun bindDestinationReferenceTwo() {
        val destinationView = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationReferenceTwo
        val centerModel = buildCenteredFieldModel(getBillNumberText())
        // The view model decides visibility from the bundle and the destination's bill reference
        // number. The model is set even when the field is hidden.
        val shouldShow = viewModel.shouldShowBillReference(
            bundleModel,
            bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.billReferenceNumber
        )

        destinationView.visibility = if (shouldShow) View.VISIBLE else View.GONE

        destinationView.setUiModel(centerModel)
    }

    /**
     * Builds the same clickable terms text as setupTermsText for the widget inside the details
     * list, with the span opening the terms link.
     */
    private fun buildTermsModel() = WidgetTermsAndCondition.UiModel(
                tnCText =  context?.let {
                    it.setClickableSpanText(
                        tncView,
                        uiModel.fpsReviewConfirmViewUiModel?.tnc,
                        uiModel.fpsReviewConfirmViewUiModel?.tncSpan) {
                        openTermsPdf()
                    }
                }
            )

    private fun bindBillRefView(billRefView: View?,defaultContent: String?){
        // Only a WidgetNonRefreshEditableDistributedField is bound. The text watcher is attached
        // to the edit field looked up again by name, which gates pay on the bill reference length.
        if (billRefView is WidgetNonRefreshEditableDistributedField) {
            billRefView.visibility = View.VISIBLE
            billRefView.setUiModel(buildBillRefEditableModel(defaultContent))
            val billRefEditText = getBillRefView()?.findViewById<EditText>(R.id.edt_description)
            addBillRefTextWatcher(billRefEditText)
        }
    }

    private fun refreshContent() {
        // The LorviLin flow shows only the FX amount widget. Every other flow binds the amount,
        // the destination and both reference fields in the dashboard.
        if (isLorviLinFlow()) bindFxAmountEntry(uiModel)
        else {
            bindDestinationAmount()
            bindDestinationTo()
            bindDestinationReferenceOne()
            bindDestinationReferenceTwo()
        }
    }

    private fun bindDestinationAmount() {
        // The amount and currency come from the view model, which picks them according to whether
        // the payment is FX.
        val widgetDestinationAmount = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationAmount
        val amountModel = WidgetNonRefreshNonEditableCenteredField.UiModel(
            description = getTransferAmountText(),
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.white, null)
        )
        widgetDestinationAmount.visibility = View.VISIBLE
        widgetDestinationAmount.setUiModel(amountModel)
    }

    private fun buildToAccountModel() = WidgetNonRefreshNonEditableCenteredField.UiModel(
        title = uiModel.fpsReviewConfirmViewUiModel?.to,
        titleVisibility = true,
        titleColor = resources.getColor(R.color.white, null),
        description = bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.nickName,
        descriptionVisibility = true,
        descriptionColor = resources.getColor(R.color.white, null)
    )

    private fun bindDebitAmount() {
        val debitView = getDebitAmountView()
        // Shown only when the named view is that widget type. Accessibility is set only when the
        // service is enabled.
        if (debitView is WidgetNonRefreshNonEditableDistributedField) {
            debitView.visibility = View.VISIBLE
            debitView.setUiModel(buildDebitAmountModel())
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                debitView.setAccessibilityModel(buildDebitAmountAccessibility())
            }
        }
    }

    private fun buildToAccountDetailModel() = WidgetNonRefreshNonEditableDistributedField.UiModel(
        title = uiModel.fpsReviewConfirmViewUiModel?.to,
        titleVisibility = true,
        description = String.format(resources.getString(R.string.tripleTwoStringNewLine),
            bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.nickName,
            getProxyAccountText()),
        descriptionVisibility = true,
    )

    private fun bindDisclaimer(descriptionView : View?) {
        // Ignores any view of another type, so a missing disclaimer widget leaves nothing bound.
        if (descriptionView is WidgetDisclaimer) {
            (descriptionView).setUiModel(buildTransferLimitModel())
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                (descriptionView).setAccessibilityModel(buildDisclaimerAccessibility())
            }
        }
    }

    private fun isFxEnabled(): Boolean {
        return isFxTransaction
    }

    private fun handlePreProcessResponse(preprocess: PreProcessResponse, payButtonClicked: Boolean) {
        // After pay, the response goes to the view model validation, which leads on to the
        // preprocess validation state. Without pay, the result is stored, the fields are rebound,
        // and pay is enabled or disabled by validatePayment.
        if (payButtonClicked) {
            submitPreProcess(preprocess, payButtonClicked)
        } else {
            handlePreProcessSuccess(preprocess, payButtonClicked)
            validatePayment(preprocess)
        }
    }

    private fun handlePreProcessSuccess(preprocess: PreProcessResponse, payButtonClicked: Boolean) {
        // The mapped response replaces the bundle's preprocess result, so FX amounts and debit
        // fields rebind with the new values. configureForPaymentType leaves pay disabled here, and
        // validatePayment in the caller may enable it again.
        bundleModel?.preProcessBundleModel = viewModel.mapPreProcessBundleModel(preprocess)
        if (isLorviLinFlow()) {
            bindFxAmountEntry(uiModel)
        }
        configureForPaymentType(viewModel.getFpsPaymentType(), false)
        hideFullScreenLoader(payButtonClicked)
    }

    private fun handlePreProcessValidation(uiState: PaymentEvent.SetPreprocessValidationState) {
        // The preprocess result is stored first, and the confirmation model is built before the
        // branch from the controlFlowId, the payment priority and the formatted credit amount.
        // Only PRIORITY_FAST and CONFIRMATION use that model.
        val preprocessModel = uiState.preprocessModel
        bundleModel?.preProcessBundleModel = preprocessModel.preprocess
        val controlFlowId = preprocessModel.preprocess?.controlFlowId
        val paymentPriority = preprocessModel.preprocess?.paymentPriority
        val creditAmountText = formatAvailableBalance(
            context,
            preprocessModel.preprocess?.creditDetails?.currencyCode,
            preprocessModel.preprocess?.creditDetails?.transactionDebitAmount?.toString()
        )
        val paymentType = viewModel.getFpsPaymentType()
        val confirmationCallModel = ConfirmationCallModel(controlFlowId, paymentPriority, creditAmountText)
        when (preprocessModel.preprocessState) {
            // Pay is disabled, the loader is released with the incoming pay flag, and the
            // insufficient funds sheet is shown.
            PreProcessState.INSUFFICIENT_FUND -> {
                configureForPaymentType(paymentType, false)
                hideFullScreenLoader(preprocessModel.payButtonClicked)
                showPayError()
            }

            // Pay is re-enabled and an alert is shown. Its primary action shows the overlay again
            // and reruns preprocess with the same pay flag, so the new rate is validated before
            // paying.
            PreProcessState.FX_CHANGED -> {
                configureForPaymentType(paymentType, true)
                hideFullScreenLoader(preprocessModel.payButtonClicked)
                context?.let { ctx ->
                    ctx.showAlertSheet(
                        viewModel.getFxChangedError(uiModel.fpsReviewConfirmViewUiModel),
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        primaryAction = {
                            setLoaderState(true, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
                            submitTransaction(preprocessModel.payButtonClicked)
                        }
                    )
                }
            }

            // Priority fast leaves the payment type fields untouched. Proceeding goes to weltetec
            // with the confirmation model built above, and declining navigates back.
            PreProcessState.PRIORITY_FAST -> {
                hideFullScreenLoader(preprocessModel.payButtonClicked)
                context?.let { ctx ->
                    ctx.showAlertSheet(
                        viewModel.getPriorityFastError(uiModel.fpsReviewConfirmViewUiModel),
                        uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityError,
                        {
                            setLoaderState(true, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
                            trackConfirmation(confirmationCallModel, getTransmitScreenName())
                        },
                        { dismissNavigation() }
                    )
                }
            }

            // Shows a full-screen error built from the whole UI model. Closing it navigates back
            // with a reset. The loader is not released in this branch.
            PreProcessState.PRIORITY_CHAT -> {
                val errorData = viewModel.getPriorityChatError(uiModel)
                navigator.showError(errorData) { navigator.navigateBackWithReset(getFromPage(), activity) }
            }

            // The result is stored again, and the flow moves straight on to weltetec with the
            // confirmation model built above.
            PreProcessState.CONFIRMATION -> {
                bundleModel?.preProcessBundleModel = preprocessModel.preprocess
                trackConfirmation(confirmationCallModel, getTransmitScreenName())
            }
        }
    }

    private fun getBillNumberText(): String? {
        // Combines the bill number label and the destination's bill reference number with a space.
        // The result is null when there is no destination or no context.
        bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.let { account ->
            return context?.let { ctx ->
                ctx.formatDualStringSpaced(
                    uiModel.fpsReviewConfirmViewUiModel?.billNumber,
                    account.billReferenceNumber
                )
            }
        }
        return null
    }

    private fun getProxyAccountText(): String? {
        // Combines the proxy type label, chosen by the view model from the proxy type id, with the
        // proxy account id.
        return bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.let { destinationAccount ->
            context?.let { ctx ->
                ctx.formatDualStringSpaced(
                    viewModel.getProxyTypeLabel(uiModel.fpsReviewConfirmViewUiModel, destinationAccount.proxyAccountTypeId),
                    destinationAccount.proxyAccountId
                )
            }
        }
    }

    private fun getTransmitScreenName(): String {
        // The rule flag picks between two transmit screen names, and the chosen name is passed to
        // the weltetec call.
        return if (uiModel.fpsReviewConfirmRuleUiModel?.isModifyScreenNameForTransferWithTransmit == true) "accountProxyTransfersWithTransmitOTP"
        else "accountProxyTransfersWithTransmit"
    }

    private fun hideDebitAmount() {
        // configureForPaymentType calls this first, so only the two FCY types show the debit
        // amount again.
        getDebitAmountView()?.visibility = View.GONE
    }

    private fun selectBillRef(key: String) {
        // The view model loads the content for the bill reference placeholder key.
        viewModel.loadBillRefContent(key)
    }

    private fun openDocument(header: String, path: String) {
        // The document header is always empty when the call comes from openLink, and the
        // refresh-flow flag is always false.
        val bundle =
            Bundle().apply {
                putString("documentUrl", path)
                putString("header", header)
                putBoolean("isFromPaymentRefreshFlow", false)
            }
        navigator.applyBundle(bundle)
    }

    private fun selectMessage(key: String) {
        // The view model loads the content for the message placeholder key.
        viewModel.loadMessageContent(key)
    }

    /**
     * The currency and amount are chosen by the view model from the bundle and the FX flag. The
     * result is null when there is no bundle or no context.
     */
    private fun getTransferAmountText(): String? = bundleModel?.let { context?.let { it1 ->
        formatTwoStringsWithSpace(it1,
            viewModel.getTransferCurrencyCode(it,isFxTransaction),
            viewModel.getTransferAmount(it,isFxTransaction)
        )
    } }

    private fun openSummary(summaryBundleModel: FPSSummaryBundleModel) {
        navigator.showFpsSummary(summaryBundleModel)
    }

    private fun handleSourceAccountState(uiState: PaymentEvent.SetSelectedSourceAccount) {
        // The new account is stored before the state branch, so the from-account binding and
        // validation below use it.
        selectedAccount = uiState.selectedSourceAccountModel.accountModel
        val paymentType = viewModel.getFpsPaymentType()
        // SAME_ACCOUNT changes nothing. LCY rebinds and enables pay. INSUFFICIENT_FUND rebinds
        // with pay disabled and shows the error. FCY rebinds the from field and reruns preprocess
        // without the pay flag, so the new debit and rate are fetched.
        when (uiState.selectedSourceAccountModel.sourceAccountState) {
            SourceAccountState.SAME_ACCOUNT -> Unit
            SourceAccountState.LCY -> {
                configureForPaymentType(paymentType, true)
                setPayEnabled(true)
            }

            SourceAccountState.INSUFFICIENT_FUND -> {
                configureForPaymentType(paymentType, false)
                showPayError()
            }

            SourceAccountState.FCY -> {
                bindFromAccount()
                submitWithLoader(false)
            }
        }
    }

    /**
     * Called only when the view content model exists. It leaves pay enabled, unless later
     * validation disables it.
     */
    private fun updateUI() {
        setupHeader()
        refreshContent()
        configureForPaymentType(viewModel.getFpsPaymentType(), true)
    }

    /**
     * The debit currency and amount are formatted together. The result is null when there is no
     * preprocess result, no debit details or no context.
     */
    private fun getDebitAmountText(): String? = bundleModel?.preProcessBundleModel?.debitDetails?.let { debitDetails ->
        context?.let { ctx ->
            formatTwoStringsWithSpace(
                ctx,
                debitDetails.currencyCode,
                debitDetails.transactionDebitAmount
            )
        }
    }

    private fun openLink(link: String?) {
        // Null and empty links are ignored. The ".pdf" check is case-sensitive: "terms.pdf" opens
        // as a document, while "TERMS.PDF" goes to openUrl.
        if(!TextUtils.isEmpty(link)) {
            link?.let {
                when {
                    it.endsWith(".pdf") -> {
                        openDocument("", it)
                    }
                    else -> {
                        navigator.openUrl(it)
                    }
                }
            }
        }
    }

    private fun getDebitAmountView(): View? = findViewByName(
        ConfirmReviewViewConstants.AccountDetails.DEBIT_AMOUNT.viewName
    )

    /**
     * The receiver side uses the destination currency. The sender side, and any other type, use
     * the source account currency.
     */
    private fun getDecimalCount(identifier: AmountSelectionType): Int {
        return when (identifier) {
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> viewModel.getDecimalCount(getReceiverCurrencyCode())
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> viewModel.getDecimalCount(getSourceCurrencyCode())
            else -> viewModel.getDecimalCount(getSourceCurrencyCode())
        }
    }

    private fun onInfoClick() {
        // The payment flow is reset only in the LorviLin flow when the entry page tag matches
        // exactly, with case significant. The return navigation happens in every case.
        if(isLorviLinFlow() && getFromPage().equals("tag_scan_and_pay", ignoreCase = false)) {
            viewModel.resetPaymentFlow()
        }
        navigator.returnToElvaVel(getFromPage(), activity)
    }

    /**
     * Chooses the currency the same way as getDecimalCount.
     */
    private fun getThousandSeparator(identifier: AmountSelectionType): ThousandDecimalSeparator {
        return when (identifier) {
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> viewModel.getThousandDecimalSeparator(getReceiverCurrencyCode())
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> viewModel.getThousandDecimalSeparator(getSourceCurrencyCode())
            else -> viewModel.getThousandDecimalSeparator(getSourceCurrencyCode())
        }
    }

    private fun dismissNavigation() {
        navigator.navigateBackWithReset(getFromPage(), activity)
    }

    private fun bindDestinationTo() {
        val destinationView = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationTo
        destinationView.visibility = View.VISIBLE
        destinationView.setUiModel(buildToAccountModel())
    }

    private fun getReceiverCurrencyCode(): String? = bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.currencyCode

    private fun submitConfirmation(model: ConfirmationCallModel?) {
        // The model is passed even when it is null. The view model then starts the confirmation
        // call, whose response arrives as a Confirmation event.
        viewModel.callConfirmation(model)
    }

    private fun bindToAccount() {
        // Binds the to-account details only when the named view exists and is that widget type.
        findViewByName(ConfirmReviewViewConstants.AccountDetails.TO_ACCOUNT.viewName)?.let { toAccountView ->
            if (toAccountView is WidgetNonRefreshNonEditableDistributedField) {
                toAccountView.visibility = View.VISIBLE
                toAccountView.setUiModel(buildToAccountDetailModel())
            }
        }
    }

    /**
     * Returns null until viewsByName is built, and returns null for names the rules did not place.
     */
    private fun findViewByName(viewName: String): View? {
        return viewsByName?.get(viewName)
    }

    private fun getBillRefNumberConfig(): FieldConfig? = uiModel.fpsReviewConfirmRuleUiModel?.billRefNumberConfig

    private fun getBillRefNumber(): String? {
        // Same rule as getPaymentReference, except that a hidden or blank field gives null instead
        // of "".
        val billRefView = getBillRefView()
        billRefView?.findViewById<EditText>(R.id.edt_description)?.let {
            if (it.visibility == View.VISIBLE) {
                val inputText = getBillRefView()?.findViewById<EditText>(R.id.edt_description)?.text.toString().trim()
                if (inputText.isNotEmpty()) return inputText
            }
        }
        return null
    }

    private fun getBillRefView(): View? =
        findViewByName(ConfirmReviewViewConstants.AccountDetails.BILL_REF_NUMBER.viewName)

    /**
     * A nullable flag: only an explicit true selects the bill reference path, and null counts as
     * false.
     */
    private fun getBillAccountValidationFlag(): Boolean? =
        bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.billAccountNumberValidationFlag

    private fun getAvailableBalanceText(): String? {
        // The balance is formatted with the separators and the decimal count of the account's own
        // currency, then joined with the label and the currency code.
        return selectedAccount?.let { account ->
            val thousandSeparator = viewModel.getThousandDecimalSeparator(account.sourceAccountCurrencyCode)
            context?.let { formatThreeStrings(
                it,
                uiModel.fpsReviewConfirmViewUiModel?.availableBalance,
                account.sourceAccountCurrencyCode,
                account.availableBalance.formatAmount(thousandSeparator.decimalSeparator,
                    thousandSeparator.thousandSeparator,
                    viewModel.getDecimalCount(account.sourceAccountCurrencyCode)
                )
            ) }
        }
    }

    private fun buildDestinationLabel(): String? {
        // Built from the selected source account: its name, the masking symbol and its display
        // number. The result is null without a selected account.
        return selectedAccount?.let { account ->
            formatAccountInfo(
                context,
                account.accountName,
                uiModel.fpsReviewConfirmViewUiModel?.maskedSymbol,
                account.displaySourceAccountNumber
            )
        }
    }

    private fun buildCenteredFieldModel(value: String?) = WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = value,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.white, null)
        )

    private fun buildAccessibilityAccountName(): String? {
        // A missing accessibility template falls back to an empty string before the account name
        // and number are added.
        return selectedAccount?.let { account ->
            formatAccountContent(
                uiModel.fpsReviewConfirmAccessibilityModel?.accessibilityAccountNumberEndsWith
                    ?: "",
                account.accountName,
                accDisplayNumber = account.displaySourceAccountNumber
            )
        }
    }

    private fun updateAccountSelection() {
        // Does nothing until the account selection content has loaded. Otherwise the model is
        // filled with the current account and list before the view model opens selection.
        accountSelectionUiModel?.let {
            it.selectedSourceAccount = selectedAccount
            it.sourceAccountList = bundleModel?.fpsAmountEntryBundleModel?.sourceAccountList
            viewModel.onSourceAccountClicked(it)
        }
    }

    /**
     * Returns null without a context. In that case submitTransmit passes null parameters to
     * callTransmit.
     */
    private fun buildTransmitParams(transmitConfig: TransmitConfig?): HashMap<String, Any>? {
        return context?.let {
            viewModel.getTransmitParams(transmitConfig,bundleModel, it.getCurrentDateText("yyyy-MM-dd'T'HH:mm:ss"))
        }
    }

    private fun getFromPage(): String? = bundleModel?.fromPage

    private fun onTransmitSuccess(){
        // Reruns preprocess with the pay flag set, which moves the pay sequence on to validation.
        submitTransaction(true)
    }

    private fun configureForPaymentType(fpsPaymentType: String?, isPayButtonEnabled: Boolean) {
        // The debit field is hidden first, then the type decides what to show. For example,
        // "FPS_P2M_FCY" sets isFxTransaction to true and shows the from and debit fields.
        // "FPS_P2M_LCY" sets it to false and shows only the from field. The P2P types keep the
        // flag and request reference content. A null or unknown type only hides the debit field.
        hideDebitAmount()
        fpsPaymentType?.let {
            when (it) {
                "FPS_P2M_FCY" -> {
                    isFxTransaction = true
                    bindFromAccount()
                    bindDebitAmount()
                }

                "FPS_P2M_LCY" -> {
                    isFxTransaction = false
                    bindFromAccount()
                }

                "FPS_P2P_FCY" -> {
                    bindFromAccount()
                    bindDebitAmount()
                    clearPaymentState()
                    // The bill account validation flag decides whether the bill reference
                    // placeholder or the message placeholder is loaded. A missing placeholder id
                    // loads nothing.
                    if(getBillAccountValidationFlag()==true) {
                        uiModel.fpsReviewConfirmRuleUiModel?.billRefNumberConfig?.placeholderContentId?.let { key -> selectBillRef(key) }
                    } else {
                        uiModel.fpsReviewConfirmRuleUiModel?.messageConfig?.placeholderContentId?.let { key -> selectMessage(key) }
                    }
                }

                "FPS_P2P_LCY" -> {
                    bindFromAccount()
                    clearPaymentState()
                    if(getBillAccountValidationFlag()==true) {
                        uiModel.fpsReviewConfirmRuleUiModel?.billRefNumberConfig?.placeholderContentId?.let { key -> selectBillRef(key) }
                    } else {
                        uiModel.fpsReviewConfirmRuleUiModel?.messageConfig?.placeholderContentId?.let { key -> selectMessage(key) }
                    }
                }

                "FPS_PROMPT_PAY" -> {
                    bindFromAccount()
                    bindToAccount()
                    bindTransferDate(getTransferDateView())
                    if(getFromPage() != "tag_amount_entry") {
                        bindDisclaimer(getDisclaimerWarningView())
                    }else{
                        getDisclaimerWarningView()?.visibility =View.GONE
                    }
                    if (viewModel.isPayButtonInDetails()) {
                        bindTermsView(getTermsView())
                        bindPayButton(getPayButtonView())
                    }
                }

                else -> Unit
            }
        }

        // Runs after the bindings above, so in details mode the pay widget bound in this same call
        // receives the enabled state.
        setPayEnabled(isPayButtonEnabled)
    }

    private fun bindFromAccount() {
        val fromAccountView =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.FROM_ACCOUNT.viewName)
        val sourceAccountList = bundleModel?.fpsAmountEntryBundleModel?.sourceAccountList
        val listsize = sourceAccountList?.size
        // Only a WidgetNonRefreshSelectableDistributedField is bound. The list size sets both the
        // count shown and whether the change hint is offered.
        if (fromAccountView is WidgetNonRefreshSelectableDistributedField) {
            val selectableField =
                fromAccountView

            selectableField.visibility = View.VISIBLE
            selectableField.setUiModel(
                buildFromAccountModel(listsize)
            )
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                selectableField.setAccessibilityModel(
                    buildFromAccountAccessibility(listsize)
                )
            }
        }
    }

    private fun bindDestinationReferenceOne() {
        val destinationView =
            binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationReferenceOne

        // Always visible. Its title is the proxy type label plus the proxy account id.
        destinationView.visibility = View.VISIBLE
        destinationView.setUiModel(buildCenteredFieldModel(getProxyAccountText()))
    }

    private fun bindTransferDate(transferDateView: View?){
        if (transferDateView is WidgetNonRefreshNonEditableDistributedField) {
            transferDateView.visibility = View.VISIBLE
            transferDateView.setUiModel(buildTransferDateModel())
        }
    }

    /**
     * Binds the terms widget in the details list. A view of another type is ignored.
     */
    private fun bindTermsView(disclaimerView: View?){
        if (disclaimerView is WidgetTermsAndCondition) {
            disclaimerView.setUiModel(buildTermsModel())
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                disclaimerView.setAccessibilityModel(buildTermsAccessibility())
            }
        }
    }

    /**
     * The widget's action calls onPayClicked, so it starts the same transmit sequence as the
     * bottom pay button.
     */
    private fun bindPayButton(disclaimerView: View?){
        if (disclaimerView is WidgetNonRefreshButton) {
            disclaimerView.setUiModel(buildPayButtonModel())
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                disclaimerView.setAccessibilityModel(buildButtonAccessibility())
            }
        }
    }

    private fun buildPayButtonModel() = WidgetNonRefreshButton.NonRefreshButtonUiModel(
            buttonText = uiModel.fpsReviewConfirmViewUiModel?.pay,
            buttonAction = { onPayClicked() }
        )

    private fun getTermsView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.TERMS_AND_CONDITIONS.viewName)
    }

    private fun getTransferDateView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.TRANSFER_DATE.viewName)
    }

    private fun getDisclaimerWarningView(): View? {
        return findViewByName(ConfirmReviewViewConstants.AccountDetails.DISCLAIMER_WARNING.viewName)
    }

    /**
     * The pot key is written into the bundle even when the view is not the clickable widget.
     * Validation then runs for the new value.
     */
    private fun bindPotView(potView: View?, potValue: DisplayValues?) {
        if (potView is WidgetNonRefreshClickableDistributedField) {
            potView.visibility = View.VISIBLE
            potView.setUiModel(buildPotClickableModel(potValue))
        }
        bundleModel?.pot = potValue?.key
        validatePotInput(potValue)
    }

    /**
     * A tap sends the current pot key to the view model. A null key sends nothing.
     */
    private fun buildPotClickableModel(potValue: DisplayValues?) = WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel(
        title = uiModel.fpsReviewConfirmViewUiModel?.pot,
        titleVisibility = true,
        description = potValue?.value,
        descriptionVisibility = true,
        clickable = true,
        descriptionColor =  resources.getColor(R.color.citiBlue, null),
        onClick = { selectPotKey(potValue) },
    )

    private fun selectPotKey(potValue: DisplayValues?) {
        potValue?.key?.let { viewModel.onPotKeySelected(it) }
    }

    // A selected pot enables paying unless a visible bill reference field is still empty
    private fun validatePotInput(potValue: DisplayValues?){
        // The branches are checked in order. For example, key "A" with a visible bill reference
        // containing "  " disables pay, key "A" with no visible bill reference field enables it,
        // and a null or empty key always disables it.
        if(potValue?.key.isNullOrEmpty()){
            setPayEnabled(false)
        }else if (getBillRefView()?.findViewById<EditText>(R.id.edt_description)?.visibility == View.VISIBLE) {
            if (getBillRefView()?.findViewById<EditText>(R.id.edt_description)?.text.toString().trim().isNotEmpty())
                setPayEnabled(true)
            else
                setPayEnabled(false)
        }else{
            setPayEnabled(true)
        }
    }

    private fun bindMessageView(messageView: View?, messageValue: String?){
        // Binds only when the payment reference view is an editable field. Unlike the bill
        // reference, no watcher is attached here.
        if (messageView is WidgetNonRefreshEditableDistributedField) {
            val editableField = messageView
            editableField?.visibility = View.VISIBLE
            editableField?.setUiModel(buildMessageEditableModel(messageValue))
        }
    }

    /**
     * The limits come from the message rule config, and the field is prefilled with
     * defaultContent.
     */
    private fun buildMessageEditableModel(defaultContent: String?) =
        WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.fpsReviewConfirmViewUiModel?.message,
            titleVisibility = true,
            edtDescription = defaultContent,
            edtDescriptionColor = resources.getColor(R.color.citiBlue, null),
            edtDescriptionVisibility = true,
            edtDescriptionHintColor = resources.getColor(R.color.citiBlue, null),
            validCharSet = getMessageConfig()?.validCharSet,
            minLength = getMessageConfig()?.minLength,
            maxLength = getMessageConfig()?.maxLength
        )

    var fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel? = null

    /**
     * Declared here but assigned only in initViews. LoaderStateCollector checks it through a
     * property reference on the fragment before showing the overlay.
     */
    private lateinit var transparentOverlayLoading: CitiFullScreenLoader

    /**
     * A getter with no backing field, so each access returns the uiModel current at that moment.
     */
    private val uiModelGetter get() = uiModel

    /**
     * The bridge functions below give the nested collector classes one named call per fragment
     * action. As nested classes, the collectors reach these private members through the fragment
     * reference they hold.
     */
    private fun bridgeAnalyticsTracker(): AnalyticsTracker {
        return analyticsTracker
    }

    private fun bridgeShowLoader() {
        showFullScreenLoader()
    }

    private fun bridgeViewModel(): PKFPSReviewConfirmViewModel {
        return viewModel
    }

    private fun bridgeLoaderDialog(): CitiFullScreenLoaderDialog? {
        return fullScreenLoaderDialog
    }

    private fun bridgeUiModelGetter(): FPSReviewConfirmUiModel {
        return uiModelGetter
    }

    private fun bridgeLoaderVisible(value: Boolean) {
        setShimmerVisible(value)
    }

    /**
     * The content is passed to handleUiModel, which stores it and rebuilds the screen.
     */
    private fun bridgeUiModel(content: FPSReviewConfirmUiModel) {
        handleUiModel(content)
    }

    private fun bridgeRefreshUi() {
        reloadUiModel()
    }

    private fun bridgePreProcess(preProcessEvent: PreProcessResponse, boolean: Boolean) {
        handlePreProcessResponse(preProcessEvent, boolean)
    }

    private fun bridgePotSelection(fpsReviewConfirmBundleModel: POTSelectionBundleModel) {
        openPotSelection(fpsReviewConfirmBundleModel)
    }

    private fun bridgeAccountSelectionUi(contentAccountSelection: AccountSelectionUiModel) {
        accountSelectionUiModel = contentAccountSelection
    }

    private fun bridgeAccountSelection(fpsReviewConfirmBundleModel: AccountSelectionBundleModel) {
        openAccountSelection(fpsReviewConfirmBundleModel)
    }

    private fun bridgeSourceAccountState(event: PaymentEvent.SetSelectedSourceAccount) {
        handleSourceAccountState(event)
    }

    private fun bridgePreProcessState(event: PaymentEvent.SetPreprocessValidationState) {
        handlePreProcessValidation(event)
    }

    private fun bridgeSummaryModel(model: FPSSummaryBundleModel) {
        openSummary(model)
    }

    private fun bridgeConfirmationUi(event: PaymentEvent.Error) {
        handleErrorState(event)
    }

    private fun bridgeLorviLin(): Boolean {
        return isLorviLinFlow()
    }

    private fun bridgeBundleModel(): FPSReviewConfirmBundleModel? {
        return bundleModel
    }

    private fun bridgeAccountModel(): AccountDataModel? {
        return selectedAccount
    }

    private fun bridgeFxInvolved(): Boolean {
        return isFxTransaction
    }

    private fun bridgePotDescription(): String? {
        return getPotDescription()
    }

    private fun bridgeBillRefText(): String? {
        return getPaymentReference()
    }

    private fun bridgeBillRef(): String? {
        return getBillRefNumber()
    }

    private fun bridgePotView(view: View?, pot: DisplayValues?) {
        bindPotView(view, pot)
    }

    private fun bridgePotViewRef(): View? {
        return getPotView()
    }

    private fun bridgeBindBillRef(viewRef: View?, billRefDefaultContent: String?) {
        bindBillRefView(viewRef, billRefDefaultContent)
    }

    private fun bridgeBillRefView(): View? {
        return getBillRefView()
    }

    private fun bridgeBindMessage(viewRef: View?, msgDefaultContent: String?) {
        bindMessageView(viewRef, msgDefaultContent)
    }

    private fun bridgePaymentRefView(): View? {
        return getPaymentRefView()
    }

    private fun bridgeMfsState(effect: ConfirmationEffect.WeltetecCall) {
        handleWeltetecState(effect)
    }

    private fun bridgeTransmitState(effect: ConfirmationEffect.TransmitCall) {
        handleTransmitState(effect)
    }

    private fun bridgeCountDown(value: Long) {
        onCountDownTick(value)
    }

    /**
     * Collection runs only while the view is at least STARTED. It stops below that state and
     * resumes with a new StateCollector on the next start.
     */
    private fun bindState(fpsReviewConfirmUiState: SharedFlow<PaymentEvent>) {
        viewLifecycleOwner.lifecycleScope.launch {
            fpsReviewConfirmUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(StateCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    /**
     * Same lifecycle gating as bindState, so loader outcomes are applied only while the view is
     * started.
     */
    private fun bindLoaderState(fullScreenLoaderUiState: SharedFlow<ConfirmationOutcome>) {
        viewLifecycleOwner.lifecycleScope.launch {
            fullScreenLoaderUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(LoaderStateCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    /**
     * Unlike the other two bindings, this one does not use flowWithLifecycle. Weltetec and
     * transmit effects are handled even while the view is stopped, and collection ends only when
     * the view lifecycle scope is cancelled.
     */
    private fun bindTransmitWeltetecState(reviewConfirmBaseUiState: SharedFlow<ConfirmationEffect>) {
        viewLifecycleOwner.lifecycleScope.launch {
            reviewConfirmBaseUiState.collect(TransmitWeltetecCollector(this@PKFPSReviewConfirmFragment))
        }
    }

    /**
     * Passes only non-null seconds on to the fragment, so a null tick is dropped rather than
     * treated as 0.
     */
    private class CountdownCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<PKCountDownFlowTimer.TickValue> {
        override suspend fun emit(value: PKCountDownFlowTimer.TickValue) {
            handleCountdown(value)
        }

        private fun handleCountdown(tick: PKCountDownFlowTimer.TickValue) {
            tick.secondsRemaining?.let(fragment::bridgeCountDown)
        }
    }

    /**
     * Turns each PaymentEvent into a fragment call. Content events also hide the shimmer, and
     * events without a branch are ignored.
     */
    private class StateCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<PaymentEvent> {
        override suspend fun emit(value: PaymentEvent) {
            handleState(value)
        }

        private fun handleState(event: PaymentEvent?) {
            when (event) {
                is PaymentEvent.ContentLoaded -> {
                    // The shimmer is hidden before the content builds the views, so the widgets
                    // are not drawn under it.
                    fragment.bridgeLoaderVisible(false)
                    fragment.bridgeUiModel(event.content)
                }

                is PaymentEvent.ContentError -> {
                    // Even on a content error, the shimmer is removed and the screen is rebuilt
                    // from the model it already holds.
                    fragment.bridgeLoaderVisible(false)
                    fragment.bridgeRefreshUi()
                }

                is PaymentEvent.PreProcess -> fragment.bridgePreProcess(event.preprocess, event.isPayButtonClicked)
                is PaymentEvent.OpenPOTSelection -> fragment.bridgePotSelection(event.bundleModel)
                is PaymentEvent.ContentLoadedAccountSelection -> fragment.bridgeAccountSelectionUi(event.contentAccountSelection)
                is PaymentEvent.OpenAccountSelection -> fragment.bridgeAccountSelection(event.bundleModel)
                is PaymentEvent.SetSelectedSourceAccount -> fragment.bridgeSourceAccountState(event)
                is PaymentEvent.SetPreprocessValidationState -> fragment.bridgePreProcessState(event)
                is PaymentEvent.NavigateToSummaryScreen -> fragment.bridgeSummaryModel(event.fpsSummaryBundleModel)
                is PaymentEvent.Error -> fragment.bridgeConfirmationUi(event)
                is PaymentEvent.Confirmation -> {
                    // The LorviLin path passes the raw response and payload to
                    // handleConfirmationData and leaves the loader dialog untouched. The other
                    // path hides the dialog first, then passes the pot, bill-ref and message
                    // values read from the view.
                    if (fragment.bridgeLorviLin()) {
                        fragment.bridgeViewModel().handleConfirmationData(
                            event.response,
                            fragment.bridgeBundleModel(),
                            fragment.bridgeAccountModel(),
                            fragment.bridgeFxInvolved(),
                            fragment.context?.getCurrentDateText("dd MMM yyyy"),
                            event.logTransactionAmount
                        )
                    } else {
                        fragment.bridgeLoaderDialog()?.hideLoading()
                        fragment.bridgeViewModel().processTransactionStatus(
                            fpsReviewConfirmBundleModel = fragment.bridgeBundleModel(),
                            selectedAccountDataModel = fragment.bridgeAccountModel(),
                            isFXInvolved = fragment.bridgeFxInvolved(),
                            transactionDate = fragment.context?.getCurrentDateText("dd MMM yyyy"),
                            transactionStatus = event.response.transactionStatus,
                            transactionId = event.response.transactionReferenceId,
                            potDescription = fragment.bridgePotDescription(),
                            billRefText = fragment.bridgeBillRefText(),
                            billRef = fragment.bridgeBillRef()
                        )
                    }
                }

                is PaymentEvent.TransactionInquirySuccess -> {
                    // A successful status inquiry hides the loader dialog and reports the status
                    // with the event's referenceId. The enquiry flag is set, and no pot or
                    // reference values are read from the views.
                    fragment.bridgeLoaderDialog()?.hideLoading()
                    fragment.bridgeViewModel().processTransactionStatus(
                        fpsReviewConfirmBundleModel = fragment.bridgeBundleModel(),
                        selectedAccountDataModel = fragment.bridgeAccountModel(),
                        isFXInvolved = fragment.bridgeFxInvolved(),
                        transactionDate = fragment.context?.getCurrentDateText("dd MMM yyyy"),
                        transactionStatus = event.response.transactionStatus,
                        transactionId = event.referenceId,
                        isTransactionStatusEnquiry = true
                    )
                }

                is PaymentEvent.SetSelectedPOT -> fragment.bridgePotView(fragment.bridgePotViewRef(), event.pot)
                is PaymentEvent.SetBillRefUI -> fragment.bridgeBindBillRef(fragment.bridgeBillRefView(), event.billRefDefaultContent)
                is PaymentEvent.SetMessageUI -> fragment.bridgeBindMessage(fragment.bridgePaymentRefView(), event.msgDefaultContent)
                else -> Unit
            }
        }
    }

    /**
     * Retry shows the transparent overlay once it exists. Dismissed creates and shows a new
     * full-screen loader dialog. The text-with-button outcome asks the view model to add a button
     * to the current dialog, and pressing it only tracks an analytics state.
     */
    private class LoaderStateCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<ConfirmationOutcome> {
        override suspend fun emit(value: ConfirmationOutcome) {
            handleLoaderState(value)
        }

        private fun handleLoaderState(state: ConfirmationOutcome) {
            when (state) {
                is ConfirmationOutcome.Retry -> if (fragment::transparentOverlayLoading.isInitialized) {
                    fragment.transparentOverlayLoading.showTransparentLoading()
                }
                is ConfirmationOutcome.Dismissed -> fragment.bridgeShowLoader()
                is ConfirmationOutcome.SemiTransparentLoaderTextWithButton -> fragment.bridgeViewModel().showLoaderButton(
                    loaderDialog = fragment.bridgeLoaderDialog(),
                    loaderBtn = fragment.bridgeUiModelGetter().fpsReviewConfirmViewUiModel?.fullLoaderButton,
                    confirmationResponse = state.confirmationResponse,
                    fpsReviewConfirmBundleModel = state.fpsReviewConfirmBundleModel,
                    selectedAccountDataModel = state.selectedAccountDataModel,
                    isFXInvolved = state.isFXInvolved,
                    transactionDate = state.transactionDate,
                    action = { fragment.onFullScreenLoaderButtonAction() }
                )

                else -> Unit
            }
        }
    }

    /**
     * Collected outside lifecycle gating. It passes weltetec results and transmit results to their
     * fragment handlers.
     */
    private class TransmitWeltetecCollector(private val fragment: PKFPSReviewConfirmFragment) :
        FlowCollector<ConfirmationEffect> {
        override suspend fun emit(value: ConfirmationEffect) {
            handleWeltetecState(value)
        }

        private fun handleWeltetecState(effect: ConfirmationEffect) {
            when (effect) {
                is ConfirmationEffect.WeltetecCall -> fragment.bridgeMfsState(effect)
                is ConfirmationEffect.TransmitCall -> fragment.bridgeTransmitState(effect)
            }
        }
    }

    /**
     * Only records an analytics state. The loader dialog itself is handled by the view model's
     * showLoaderButton.
     */
    private fun onFullScreenLoaderButtonAction() {
        bridgeAnalyticsTracker().trackState("full_screen_loader_button_action", null)
    }

    fun isAnalyticsFragment() = true

    /**
     * Overrides the primary action only to call the interface's default, so it behaves the same as
     * the interface default.
     */
    class ErrorHandlerDefault : ErrorCallbacks {
        override fun onPrimaryAction() {
            super.onPrimaryAction()
        }
    }

    /**
     * Uses every default from ErrorCallbacks and is passed for in-page bottom sheet errors.
     */
    class ErrorHandlerEmpty : ErrorCallbacks

    /**
     * Uses every default from ErrorCallbacks and is passed for wrong-DTO errors.
     */
    class ErrorHandlerNoop : ErrorCallbacks
}
