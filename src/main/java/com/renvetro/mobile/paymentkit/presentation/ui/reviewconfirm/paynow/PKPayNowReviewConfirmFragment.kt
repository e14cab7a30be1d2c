/*
 * Drives the review-and-confirm step of a proxy transfer. It reads the bundle handed over by the
 * previous step and asks the view model for content. Once a ContentLoaded event arrives, it builds
 * the detail widgets. Two SharedFlows feed it: reviewConfirmEvents carries content, preprocess
 * results, account and reason selection, errors and navigation, while weltetecEvents carries
 * transmit and weltetec outcomes. The handlers share mutable fields (bundleModel,
 * accountDataModel, fxInvolved, uiModel, viewMap) and read them back when gathering text for the
 * preprocess and confirmation calls. Most widget lookups go through viewMap, so they find nothing
 * until content has loaded and the display order has been applied.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import account.AccountCallback
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitBaseFragmentConfirmReviewBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.ConfirmReviewViewConstants
import com.renvetro.mobile.paymentkit.common.extensions.createWidgetMap
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAmount
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.formatDualStringSpaced
import com.renvetro.mobile.paymentkit.common.extensions.formatFxRate
import com.renvetro.mobile.paymentkit.common.extensions.formatMaskedAccountName
import com.renvetro.mobile.paymentkit.common.extensions.formatThreeStrings
import com.renvetro.mobile.paymentkit.common.extensions.formatTwoStringsWithSpace
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.joinWithPipe
import com.renvetro.mobile.paymentkit.common.extensions.showErrorOrAlertSheet
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.showAlertSheet
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowPreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SourceAccountState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSwitchDistributedField
import app.payment.config.FieldConfig
import app.payment.config.TransmitConfig
import app.payment.model2.ConfirmationCallModel
import app.payment.event.ConfirmationEffect
import app.payment.event.ReviewConfirmEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import navigation2.DashboardView
import payment.navigation.PayNowNavigator
import payment.navigation.PayNowScanNavigatorImpl
import proxy.getProxyCode
import app.display.DisplayValuesHandler
import app.analytics2.AnalyticsTracker as QuaviTro
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import binding2.setShowOrHide

/**
 * Review-and-confirm screen for proxy transfers. It reads its data from the "review_confirm_data"
 * argument and lays out detail widgets in the order the rule model gives. A pay click goes through
 * transmit, then preprocess (with payButtonClicked true), then weltetec, then the confirmation
 * call. Each failing step only clears the loaders, so the user can tap pay again.
 */
@Suppress("TooManyFunctions")
class PKPayNowReviewConfirmFragment :
    PaymentBaseFragment<PKPayNowReviewConfirmViewModel, KitBaseFragmentConfirmReviewBinding>(
        R.layout.kit_base_fragment_confirm_review,
        PKPayNowReviewConfirmViewModel::class.java
    ) {

    /**
     * Injected tracker; it is only reached through the analytics wrapper below, never called
     * directly.
     */
    @Inject
    lateinit var quaviTro: QuaviTro

    /**
     * Injected navigation host that the navigator wraps; all screen changes from this fragment
     * pass through it.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Built on first use from navigationController, so it must not be touched before injection; in
     * practice the first use comes from the event collectors or click handlers.
     */
    val navigator: PayNowNavigator by lazy {
        PayNowScanNavigatorImpl(navigationController)
    }

    /**
     * Container handed to createWidgetMap so that widgets are looked up by view name in the order
     * the rule model gives; assigned in initViews.
     */
    private lateinit var orderBasedLinearLytDetails: LinearLayout

    /**
     * Assigned in initViews on every content load; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var headerView: CitiHeaderView
    /**
     * Assigned in initViews and read through payButtonView; its enabled flag is the gate that
     * funds checks, source account changes and the bill reference watcher all toggle.
     */
    private lateinit var payButton: CitiButton
    private lateinit var tncView: TextView
    private var fxAmountEntry: WidgetNonRefreshFXAmountEntry? = null
    /**
     * Looked up by id from the root view rather than through the binding; hideLoaders and
     * setFullScreenLoader check isInitialized, so loader calls that arrive before content has
     * loaded do nothing instead of throwing.
     */
    private lateinit var transparentOverlayLoading: CitiFullScreenLoader
    /**
     * Starts as an empty model and is replaced whole by applyUiModelChange; its ruleUiModel and
     * viewUiModel are nullable, so every text and config helper yields null until real content
     * arrives.
     */
    private var uiModel = PKPayNowReviewConfirmUiModel()
    /**
     * Lazy for the same reason as navigator: quaviTro must be injected before the first
     * tracking call.
     */
    private val analytics: AnalyticsTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }
    /**
     * Parsed from the fragment arguments, then mutated in place (preProcessBundleModel,
     * reasonOfPayment, messageBillRef) and passed back to the view model, so it accumulates the
     * request as the user moves through the screen.
     */
    private var bundleModel: PayNowReviewConfirmBundleModel? = null
    /**
     * Nullable because it is seeded from the config flag in bindFavoriteSwitch; the switch
     * callback overwrites it, and the value is sent with the confirmation call.
     */
    private var saveToFavorites: Boolean? = false
    private var billRefText: String = ""
    /**
     * Key of the chosen reason of payment, or "" when none is chosen; getDescriptionText treats ""
     * as no reason and returns null.
     */
    private var reasonOfPayment: String = ""
    /**
     * Starts as the account chosen on the previous step and is replaced when a
     * SetSelectedSourceAccount event arrives, so later balance texts and calls use the newest
     * source account.
     */
    private var accountDataModel: AccountDataModel? = null
    /**
     * Seeded from the bundle and then overwritten by applyPaymentType from the _FCY or _LCY suffix
     * of the payment type; it drives the amount text, the visibility of You send and the funds
     * check.
     */
    private var fxInvolved: Boolean = false
    private var loaderDialog: CitiFullScreenLoaderDialog? = null
    /**
     * Map from view name to widget built by createWidgetMap; null until applyOrderRule runs.
     */
    private var viewMap: HashMap<String, View>? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizing the window for the soft keyboard keeps the editable message, bill reference and
        // nickname fields reachable while typing; the flag is deprecated on newer APIs, hence the
        // suppression.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any keyboard left open by the previous screen.
        view.hideKeyboard()
        arguments?.let {
            // API 33 added the typed getParcelable(key, Class); older devices use the untyped call
            // plus a safe cast, so a value of another type gives null instead of a crash.
            bundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "review_confirm_data",
                    PayNowReviewConfirmBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelable<Parcelable>("review_confirm_data") as? PayNowReviewConfirmBundleModel)
            }
            accountDataModel = bundleModel?.selectedAccountDataModel
            // Only a non-null flag overwrites fxInvolved; without it the field keeps its default
            // of false.
            bundleModel?.amountEntryBundleModel?.transactionBundleModel?.isFxInvolved?.let { fx ->
                fxInvolved = fx
            }
        }
        val viewModelObj = viewModel
        val transactionBundleModelParam = bundleModel?.amountEntryBundleModel?.transactionBundleModel
        // The view model receives the transaction bundle before the collectors start, even when it
        // is null because the argument was missing.
        viewModelObj.setTransactionBundleModel(transactionBundleModelParam)

        // Collects screen events for the life of the view.
        observeUiState(viewModel.reviewConfirmEvents)
        // Transmit and weltetec effects use a separate flow and a separate collector.
        observeTransmitState(viewModel.weltetecEvents)
        // Page-view tracking runs once per view creation.
        analytics.trackState(
            "pay_now_review_and_confirm",
            viewModel.getDefaultTagManagerModel()
        )
    }

    /**
     * Shows the shimmer and loads content off the main thread; the result comes back as
     * ContentLoaded through reviewConfirmEvents, and applyUiModelChange hides the shimmer again.
     */
    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        setShimmerVisible(true)
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }

    private fun reloadUi() {
        applyUiModelChange(uiModel)
    }

    // region observers
    private fun observeUiState(pkPayNowReviewConfirmUiState: SharedFlow<ReviewConfirmEvent>) {
        // Scoped to viewLifecycleOwner, so collection is cancelled when the view is destroyed and
        // restarts with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event type maps to one handler; event types not listed fall into the else
            // branch and are ignored.
            pkPayNowReviewConfirmUiState.collect { uiState ->
                when (uiState) {
                    is ReviewConfirmEvent.ContentLoaded -> applyUiModelChange(uiState.content)
                    is ReviewConfirmEvent.SetSelectedROP -> bindReasonField(uiState.rop)
                    is ReviewConfirmEvent.OpenAccountSelection ->
                        openAccountSelection(uiState.bundleModel)

                    is ReviewConfirmEvent.OpenROPSelection ->
                        openRopSelection(uiState.bundleModel)

                    is ReviewConfirmEvent.Dismiss -> navigator.openHome()

                    is ReviewConfirmEvent.Error -> handleError(uiState)
                    is ReviewConfirmEvent.NavigateToSummaryScreen ->
                        showSummary(
                            uiState.pkPayNowSummaryBundleModel
                        )

                    is ReviewConfirmEvent.NavigateOpenElvaVel ->
                        navigator.openElvaVel()

                    is ReviewConfirmEvent.PreProcess -> handlePreProcess(
                        uiState.preprocess,
                        uiState.isPayButtonClicked
                    )

                    is ReviewConfirmEvent.SetPreprocessValidationState -> handlePreProcessState(
                        uiState
                    )

                    is ReviewConfirmEvent.SetSelectedSourceAccount -> handleSourceAccountState(
                        uiState
                    )

                    is ReviewConfirmEvent.SetMessageUI -> bindMessageField(
                        findMessageView(),
                        uiState.msgDefaultContent
                    )

                    is ReviewConfirmEvent.ShowMessageHint -> {
                        // hide the message info label
                        hideMessage()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Uses the fragment lifecycle rather than the view lifecycle; launchWhenCreated suspends
     * collection while the lifecycle is below CREATED and ends it when the fragment is destroyed.
     */
    private fun observeTransmitState(reviewConfirmBaseUiState: SharedFlow<ConfirmationEffect>) {
        lifecycle.coroutineScope.launchWhenCreated {
            // Only WeltetecCall and TransmitCall are acted on; any other effect is ignored.
            reviewConfirmBaseUiState.collect { uiState ->
                when (uiState) {
                    is ConfirmationEffect.WeltetecCall -> handleWeltetecState(uiState)
                    is ConfirmationEffect.TransmitCall -> handleTransmitState(uiState)
                    else -> Unit
                }
            }
        }
    }

    /**
     * A null model changes nothing, not even the shimmer. The order matters: setupViews must run
     * before anything touches the lateinit views, and applyOrderRule must build viewMap before
     * updateUI, because applyPaymentType finds its widgets by name.
     */
    private fun applyUiModelChange(payNowReviewConfirmUiModel: PKPayNowReviewConfirmUiModel?) {
        payNowReviewConfirmUiModel?.let { newModel ->
            uiModel = newModel
            setShimmerVisible(false)
            setupViews()
            uiModel.ruleUiModel?.displayOrderedList?.let { applyOrderRule(it) }

            // Without viewUiModel the header, the fixed fields and the payment-type widgets are
            // skipped, so the pay button stays disabled from setupViews.
            if (uiModel.viewUiModel != null) {
                updateUI()
            }
            // When a preprocess result is already in the bundle, from the previous step or from
            // handlePreProcessState, it is mapped back to a response and run through the same
            // funds check, which can enable or disable pay.
            bundleModel?.preProcessBundleModel?.let {
                validatePreProcess(viewModel.mapToPreProcessResponse(it))
            }
        }
    }

    /**
     * Runs on every ContentLoaded, so listeners are rebound each time; pay starts disabled until a
     * funds check, an LCY source account or applyPaymentType enables it.
     */
    private fun setupViews() {
        initViews()
        bindClickListeners()
        setPayButtonEnabled(false)
    }

    /**
     * applyPaymentType with true enables pay at the end, but applyUiModelChange may then disable
     * it again through validatePreProcess.
     */
    private fun updateUI() {
        bindHeaderAndPay()
        bindDetailFields()
        applyPaymentType(viewModel.getProxyPaymentType(), true)
    }

    /**
     * The header title is forced to white whatever the theme is.
     */
    private fun bindHeaderAndPay() {
        headerView.setHeaderTitleText(uiModel.viewUiModel?.pageTitle)
        headerView.setHeaderTextColor(resources.getColor(R.color.white, null))
        payButton.setText(uiModel.viewUiModel?.pay)
        bindTnc()
    }

    private fun bindTnc() {
        tncView.setText(uiModel.viewUiModel?.tnc)
    }

    /**
     * These three use fixed binding widgets rather than the order map, so they are shown whenever
     * viewUiModel exists.
     */
    private fun bindDetailFields() {
        bindAmountField()
        bindToField()
        bindDestinationReference()
    }

    // endregion observers

    // region state handlers
    private fun setShowOrHide(view: View, isShow: Boolean) {
        view.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when the message widget is not part of the display order.
     */
    private fun hideMessage() {
        val v = findMessageView()
        v?.let {
            setShowOrHide(it, false)
        }
    }

    internal fun handleWeltetecState(uiState: ConfirmationEffect.WeltetecCall) {
        // Only a successful weltetec moves on to the confirmation call. ERROR and CLOSE just
        // clear the loaders so the user can retry.
        when (uiState.weltetecModel.mfsState) {
            // The model carried by the effect is passed straight on, together with the current
            // account, favourite choice and nickname.
            WeltetecState.SUCCESS -> {
                submitConfirmation(uiState.confirmationCallModel)
            }

            // hideLoaders(true) only stops the pay button spinner; the button keeps the enabled
            // state showPayLoader gave it, which is what allows a retry.
            WeltetecState.ERROR -> hideLoaders(true)
            WeltetecState.CLOSE ->
                hideLoaders(true)
        }
    }

    /**
     * A successful transmit starts the preprocess call with the pay flag set, and an error just
     * clears the loaders.
     */
    internal fun handleTransmitState(uiState: ConfirmationEffect.TransmitCall) {
        when (uiState.transmitModel.transmitState) {
            TransmitState.SUCCESS -> onTransmitSuccess()
            TransmitState.ERROR -> hideLoaders(true)
        }
    }

    /**
     * Stores the validated preprocess, then builds the confirmation model from the control flow
     * id, the payment priority and the credit amount formatted as currency code plus amount. The
     * proxy payment type is worked out again from proxyType and the current fxInvolved and stored
     * in the view model, so that submitPayment and later re-renders use it.
     */
    private fun handlePreProcessState(uiState: ReviewConfirmEvent.SetPreprocessValidationState) {
        bundleModel?.preProcessBundleModel = uiState.preprocessModel.preprocess
        val controlFlowId = uiState.preprocessModel.preprocess?.controlFlowId
        val paymentPriority = uiState.preprocessModel.preprocess?.paymentPriority
        val creditAmount = formatAvailableBalance(context, 
            uiState.preprocessModel.preprocess?.creditDetails?.currencyCode,
            uiState.preprocessModel.preprocess?.creditDetails?.transactionDebitAmount?.toString()
        )
        val proxyType = bundleModel?.amountEntryBundleModel?.transactionBundleModel?.proxyType
        val paymentType = getProxyCode(proxyType, fxInvolved)
        viewModel.setProxyPaymentType(paymentType)
        val model =
            ConfirmationCallModel(controlFlowId, paymentPriority, creditAmount)

        // INSUFFICIENT_FUND re-renders with pay disabled and shows the unable-to-proceed sheet.
        // FX_CHANGED re-renders with pay enabled and shows a sheet whose primary action resubmits
        // the preprocess. CONFIRMATION moves on to weltetec. Any other state leaves the loaders as
        // they are.
        val state = uiState.preprocessModel.preprocessState
        when (state) {
            PKPayNowPreProcessState.INSUFFICIENT_FUND -> {
                // Passing false to applyPaymentType rebinds the widgets for the current type and
                // leaves pay disabled.
                applyPaymentType(paymentType, false)
                hideLoaders(uiState.preprocessModel.payButtonClicked)
                showAlert()
            }

            PKPayNowPreProcessState.FX_CHANGED -> {
                applyPaymentType(paymentType, true)
                hideLoaders(uiState.preprocessModel.payButtonClicked)
                // Accepting the refreshed rate shows the pay loader and sends the preprocess again
                // with the same pay flag; the new result comes back through the same event path.
                context?.showAlertSheet(
                    viewModel.getFxRefreshedErrorData(uiModel.viewUiModel), primaryAction = {
                        showPayLoader(true, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
                        submitPayment(uiState.preprocessModel.payButtonClicked)
                    }
                )
            }

            PKPayNowPreProcessState.CONFIRMATION -> {
                bundleModel?.preProcessBundleModel = uiState.preprocessModel.preprocess
                // Confirmation always goes through weltetec first, under this screen name.
                sendConfirmation(model, "accountProxyTransfersWithTransmit")
            }

            else -> Unit
        }
    }

    /**
     * The new account is stored first, so any rebinding below already shows its name and balance.
     */
    private fun handleSourceAccountState(uiState: ReviewConfirmEvent.SetSelectedSourceAccount) {
        accountDataModel = uiState.selectedSourceAccountModel.accountModel
        val proxyType = viewModel.getProxyPaymentType()

        when (uiState.selectedSourceAccountModel.sourceAccountState) {
            SourceAccountState.SAME_ACCOUNT -> {
                // no-op
            }

            // A local-currency source account needs no new preprocess, so pay is enabled straight
            // away.
            SourceAccountState.LCY -> {
                applyPaymentType(proxyType, true)
                setPayButtonEnabled(true)
            }

            // Rebinds with pay disabled and shows the unable-to-proceed sheet.
            SourceAccountState.INSUFFICIENT_FUND -> {
                applyPaymentType(proxyType, false)
                showAlert()
            }

            // A foreign-currency source account needs fresh debit and FX figures, so a preprocess
            // runs with the pay flag false; its result is applied and checked for funds, not
            // submitted.
            SourceAccountState.FCY -> {
                bindFromAccount()
                bindYouSend()
                processPayment(false)
            }
        }
    }

    // endregion state handlers

    // region state handler calls
    private fun handleError(uiState: ReviewConfirmEvent.Error) {
        // Hides the keyboard and every loader first, so the error sheet is not shown under a
        // spinner.
        val v = binding.root
        v.hideKeyboard()
        loaderDialog?.hideLoading()
        hideLoaders(true)
        when (val error = uiState.error) {
            is ErrorState.BottomSheetError ->
                context.showErrorForCode(
                    error.errorData,
                    param = object : ErrorCallbacks {
                        override fun onPrimaryAction() {
                            super.onPrimaryAction()
                            binding.root.hideKeyboard()
                            navigator.openHome()
                        }
                    }
                )

            is ErrorState.FullScreenError -> {
                // Full-screen errors get the localised done label as header button text, are
                // tracked as "transactionfails" with the error message, and their action opens
                // ElvaVel.
                viewModel.doNothing()
                val errorData = error.errorData
                errorData.headerButtonText = uiModel.viewUiModel?.done
                analytics.trackState(
                    "transactionfails",
                    viewModel.getTagManagerForError(
                        errorMsg = errorData.msg
                    )
                )
                navigator.showError(errorData) { navigator.openElvaVel() }
            }

            is ErrorState.InPageBottomSheetError -> {
                val errorData = error.errorData
                // Set on the shared error data before showing, so this sheet cannot be dismissed
                // by tapping outside; the empty callbacks leave only the default behaviour.
                errorData.isCancelableOutside = false
                context.showErrorForCode(
                    errorData,
                    param = object : ErrorCallbacks {}
                )
            }

            is ErrorState.GenericUnhandledError ->
                context.showErrorForCode(
                    error.errorData,
                    param = object : ErrorCallbacks {}
                )

            else -> Unit
        }
    }
    // endregion state handler calls

    // region actions
    private fun onTransmitSuccess() = submitPayment(true)

    /**
     * Shows the pay loader and the transparent overlay, then sends the preprocess with the given
     * flag.
     */
    private fun processPayment(isPayButtonClicked: Boolean) {
        showPayLoader(isPayButtonClicked, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        submitPayment(isPayButtonClicked)
    }

    /**
     * Called from the account selection callback, so the account passed in is the one the user
     * picked as source; the view model checks it against the current source account and the
     * destination, and the outcome arrives as SetSelectedSourceAccount.
     */
    private fun onDestinationAccountChanged(selectedAccount: AccountDataModel?) {
        val destinationAccount = bundleModel?.amountEntryBundleModel?.destinationAccount
        viewModel.validateSourceAccountSelectedData(accountDataModel, selectedAccount, destinationAccount)
    }

    /**
     * Asks the view model for the reason-of-payment list; applyPaymentType uses this instead of
     * loading the message placeholder when remarks are selectable.
     */
    private fun onSelectionFinished() {
        viewModel.getReasonOfPaymentList()
    }

    /**
     * A reason field bound with no reason, or one without a key, does nothing on click; otherwise
     * the current key and the non-null reason list go to the view model to build the selection
     * bundle.
     */
    private fun onRopSelected(rop: DisplayValues?) {
        rop?.key?.let {
            viewModel.setROPSelectionBundle(it, uiModel.ruleUiModel?.ropList?.filterNotNull())
        }
    }

    /**
     * Pay starts the transmit chain, the right header icon cancels, and the left header icon goes
     * back to the page named in the bundle.
     */
    private fun bindClickListeners() {
        payButton.setOnClickListener { onPayConfirmed() }
        headerView.setRightIconOnClickListener { onCancelClick() }
        headerView.setLeftIconOnClickListener { navigateToFromPage() }
    }

    /**
     * First step of a pay tap: loaders go on before transmit so that a second tap meets a loading
     * button.
     */
    private fun onPayConfirmed() {
        showPayLoader(true, FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        triggerTransmit()
    }

    /**
     * Params come from the transmit config plus a timestamp taken now; with no context the params
     * map is null but the call is still made.
     */
    private fun triggerTransmit() {
        val transmitConfig = uiModel.ruleUiModel?.transmitConfig
        val params = buildTransmitMap(transmitConfig)
        viewModel.makeTransmitCall(
            transmitConfig,
            params,
            bundleModel
                ?.amountEntryBundleModel
                ?.destinationAccount
                ?.transactionAmount
        )
    }

    /**
     * The message content for this placeholder id comes back as SetMessageUI, which binds the
     * message field.
     */
    private fun handleMessageKey(key: String) {
        viewModel.getMsgContentFromKey(key)
    }
    // endregion actions

    // region navigation utils
    private fun showSummary(payNowSummaryBundleModel: PayNowSummaryBundleModel) {
        navigator.showSummary(payNowSummaryBundleModel)
    }

    /**
     * Tracks the cancel tap, then opens ElvaVel, unlike the Dismiss event, which opens home.
     */
    private fun onCancelClick() {
        analytics.trackEvent(
            "Cancel Button Clicked",
            viewModel.getSecondaryTagManagerModel()
        )
        navigator.openElvaVel()
    }

    /**
     * The listener is attached to the instance after it is handed to the navigator; each picked
     * account goes through onDestinationAccountChanged.
     */
    private fun openAccountSelection(bundle: AccountSelectionBundleModel) {
        val selection = PKPayNowAccountSelectionFragment.newInstance()

        navigator.showAccountSelection(bundle, selection)
        selection.setSelectionListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                onDestinationAccountChanged(account)
            }
        })
    }

    /**
     * The chosen reason is handed to populateUiOnROPSelection in the view model rather than bound
     * here.
     */
    private fun openRopSelection(bundle: ROPSelectionBundleModel) {
        val selection = PKROPSelectionFragment.create()

        navigator.showRopSelection(bundle, selection)
        selection.setListener(object : DisplayValuesHandler {
            override fun handle(rop: DisplayValues) {
                viewModel.populateUiOnROPSelection(rop)
            }
        })
    }

    /**
     * Goes back to the page recorded as fromPage in the bundle, which may be null.
     */
    private fun navigateToFromPage() {
        navigator.navigateBack(getFromPage(), activity)
    }
    // endregion navigation utils

    // region widget bindings
    private fun bindFromAccount() {
        // Does nothing unless the display order contains the from-account widget; tapping it
        // starts source account selection.
        val widget =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.FROM_ACCOUNT.viewName) as? WidgetNonRefreshSelectableDistributedField
        widget?.let {
            it.visibility = View.VISIBLE
            it.setUiModel(buildFromAccountField())
        }
    }

    private fun bindToField() {
        // A fixed binding widget, so it is shown whatever the display order is.
        val widget = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationTo
        widget.visibility = View.VISIBLE
        widget.setUiModel(createDestinationField())
    }

    private fun bindDestinationReference() {
        // Shows the proxy text built by getProxyDisplayText.
        val widget = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationReferenceOne
        widget.visibility = View.VISIBLE
        widget.setUiModel(createCenteredField(
            getProxyDisplayText()
        ))
    }

    private fun bindAmountField() {
        val widget = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationAmount
        // The description joins the formatted amount and the destination amount with a space; both
        // depend on fxInvolved.
        val model = WidgetNonRefreshNonEditableCenteredField.UiModel(
            description = getAmountText(),
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.white, null)
        )
        widget.visibility = View.VISIBLE
        widget.setUiModel(model)
    }

    private fun bindYouSend() {
        val widget =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.YOU_SEND.viewName) as? WidgetNonRefreshSelectableDistributedField
        widget?.let {
            // Hidden for local-currency payments, but its model is still set, so it is ready when
            // fxInvolved turns true.
            it.visibility = if (fxInvolved) View.VISIBLE else View.GONE
            it.setUiModel(createYouSendField())
        }
    }

    private fun bindMessageField(messageRefView: View?, messageText: String?) {
        (messageRefView as? WidgetNonRefreshEditableDistributedField)?.let {
            // Does nothing when the message widget is missing from the order map or is another
            // widget type.
            it.visibility = View.VISIBLE
            it.setUiModel(createMessageField(messageText))
        }
    }

    private fun bindBillRefField(billRefView: View?, defaultContent: String?) {
        (billRefView as? WidgetNonRefreshEditableDistributedField)?.let {
            // Prefills the bill reference and attaches a watcher to its edit text, which is found
            // again through findBillRefView rather than the view passed in.
            it.visibility = View.VISIBLE
            it.setUiModel(createBillRefField(defaultContent))
            val billRefWidget = findBillRefView()
            addBillRefWatcher(billRefWidget?.findViewById(R.id.edt_description))
        }
    }

    /**
     * Used only for the VPAC and UEN payment types, where the bill reference label and the
     * destination's bill reference number appear as a second centered line.
     */
    private fun showDestinationReferenceTwo() {
        val widget = binding.baseConfirmReview.confirmReviewDashboard.widgetDestinationReferenceTwo
        val model = createCenteredField(getDestinationText())
        widget.visibility = View.VISIBLE
        widget.setUiModel(model)
    }

    /**
     * Binds the reason widget when it exists, but always updates the stored key; for example, a
     * reason with key "Others" sets both fields to "Others", and a null reason sets both to "".
     */
    private fun bindReasonField(rop: DisplayValues?) {
        val widget = findViewByName(ConfirmReviewViewConstants.AccountDetails.REASON_OF_PAYMENT.viewName) as? WidgetNonRefreshClickableDistributedField
        widget?.let {
            it.visibility = View.VISIBLE
            it.setUiModel(createReasonField(rop))
        }
        reasonOfPayment = rop?.key ?: ""
        bundleModel?.reasonOfPayment =
            if (reasonOfPayment == "") "" else rop?.key
    }

    /**
     * The initial switch state and saveToFavorites both come from the config flag; the nickname
     * field is shown here only when that flag is on, and the switch callback handles later
     * toggles.
     */
    private fun bindFavoriteSwitch() {
        val widget =
            findViewByName(ConfirmReviewViewConstants.AccountDetails.SAVE_TO_FAVOURITES.viewName) as? WidgetNonRefreshSwitchDistributedField
        widget?.let {
            it.visibility = View.VISIBLE
            saveToFavorites = uiModel.ruleUiModel?.isSaveToFavoritesToggleOn
            it.setUiModel(
                createSaveFavoriteSwitch(uiModel.ruleUiModel?.isSaveToFavoritesToggleOn)) // state comes right from config
            if (uiModel.ruleUiModel?.isSaveToFavoritesToggleOn == true) {
                bindNicknameToggle(true)
            }
        }
    }

    /**
     * The favourite switch is bound only when the rule model supports favourites; otherwise the
     * widget keeps its layout default.
     */
    private fun tryShowFavorite() {
        if (uiModel.ruleUiModel?.isPayNowFavoriteSupported == true) {
            bindFavoriteSwitch()
        }
    }
    // endregion widget bindings

    // region ui views: initViews / findXView
    private fun initViews() {
        // Re-run on every content load, so the lateinit fields always point at the current
        // binding.
        orderBasedLinearLytDetails = binding.baseConfirmReview.llConfirmReviewDetails
        headerView = binding.baseConfirmReview.headerConfirmReview
        payButton = binding.baseConfirmReview.llConfirmReviewPay.payButton
        tncView = binding.baseConfirmReview.llConfirmReviewPay.guidelinesTxt
        transparentOverlayLoading =
            binding.root.findViewById(R.id.transparent_overlay_loading)
        fxAmountEntry = binding.baseConfirmReview.confirmReviewDashboard.kitWidgetNonRefreshFxAmount
    }

    private fun findNicknameView(): View? = findViewByName(ConfirmReviewViewConstants.AccountDetails.NICKNAME.viewName)

    private fun findReasonView(): View? = findViewByName(ConfirmReviewViewConstants.AccountDetails.REASON_OF_PAYMENT.viewName)

    private fun findMessageView(): View? = findViewByName(ConfirmReviewViewConstants.AccountDetails.MESSAGE.viewName)

    private fun findBillRefView(): View? = findViewByName(ConfirmReviewViewConstants.AccountDetails.BILL_REF_NUMBER.viewName)

    /**
     * Returns null before applyOrderRule runs, and for any name missing from the display order, so
     * every binder built on it quietly skips widgets that are not configured.
     */
    private fun findViewByName(viewName: String): View? = viewMap?.get(viewName)
    // endregion

    // region view text helpers
    private fun getAccountNameText(): String? = accountDataModel?.run {
        // The account name and source account number are formatted with the masked symbol from the
        // view model text.
        formatAccountInfo(context, accountName, uiModel.viewUiModel?.maskedSymbol, displaySourceAccountNumber)
    }

    private fun getAmountText(): String? = bundleModel?.let { bundle ->
        context?.let {
            formatTwoStringsWithSpace(
                it,
                viewModel.getFormattedAmount(bundle, fxInvolved),
                viewModel.getDestinationAmount(bundle, fxInvolved)
            )
        }
    }

    private fun getAvailableBalanceText(): String? = accountDataModel?.run {
        // Decimal and thousands separators and the number of decimal places are chosen for the
        // source account currency; with no context the run block returns null.
        val decimal = viewModel.getThousandDecimalSeparator(this.sourceAccountCurrencyCode)
        formatThreeStrings(
            context ?: return@run null,
            uiModel.viewUiModel?.availableBalance,
            this.sourceAccountCurrencyCode,
            this.availableBalance.formatAmount(decimal.decimalSeparator,
                decimal.thousandSeparator,
                viewModel.getDestinationDecimalPlaces(this.sourceAccountCurrencyCode)
            )
        )
    }

    private fun getDebitAmountText(): String? = bundleModel?.preProcessBundleModel?.debitDetails?.run {
        // Null until a preprocess result has been stored in the bundle.
        context?.let { formatTwoStringsWithSpace(it, this.currencyCode, this.transactionDebitAmount) }
    }

    private fun getFxRateText(): String? = bundleModel?.preProcessBundleModel?.run {
        // Built from the debit currency, the exchange rate and the credit currency of the stored
        // preprocess.
        formatFxRate(context,
            this.debitDetails?.currencyCode,
            this.foreignExchangeRate,
            this.creditDetails?.currencyCode
        )
    }

    private fun getDestinationText(): String? = bundleModel?.amountEntryBundleModel?.destinationAccount?.run {
        // Pairs the bill reference label with the destination's bill reference number.
        context?.formatDualStringSpaced(
            uiModel.viewUiModel?.billRef,
            this.billReferenceNumber
        )
    }

    // Paths that return nothing fall back to "proxy identifier | proxy id"
    private fun getProxyDisplayText(): String? {
        // First case: save-favourite is enabled and the payee is a favourite. An empty type gives
        // the raw proxy id; UEN gives id | contact name; any other type gives the id masked with 4
        // | contact name.
        if (uiModel.ruleUiModel?.isSaveFavoritePayeeEnabled == true &&
            bundleModel?.amountEntryBundleModel?.transactionBundleModel?.isFavoritePayee == true
        ) {
            this.bundleModel?.amountEntryBundleModel?.destinationAccount?.let { destinationAccount ->
                if (destinationAccount.proxyAccountTypeId.isNullOrEmpty()) {
                    return bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
                }
                if (destinationAccount.proxyAccountTypeId == ProxyType.PROXY_TYPE_UEN.code) {
                    context?.let { validContext ->
                        return joinWithPipe(validContext, 
                            destinationAccount.proxyAccountId,
                            bundleModel?.amountEntryBundleModel?.destinationAccount?.localContactName
                        )
                    }
                } else {
                    context?.let { validContext ->
                        return joinWithPipe(validContext, 
                            validContext.formatMaskedAccountName(
                                bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
                                    ?: "",
                                4,
                                uiModel.viewUiModel?.maskedSymbol
                            ),
                            bundleModel?.amountEntryBundleModel?.destinationAccount?.localContactName
                        )
                    }
                }
            }
        } else if (uiModel.ruleUiModel?.isSaveFavoritePayeeEnabled == true) {
            // Second case: save-favourite is enabled but the payee is not a favourite. The text is
            // chosen by proxy type, and scan-and-pay flows often show the proxy id unmasked.
            bundleModel?.amountEntryBundleModel?.destinationAccount?.let { destinationAccount ->
                when (destinationAccount.proxyAccountTypeId) {
                    ProxyType.PROXY_TYPE_UEN.code -> {
                        return context?.formatDualStringSpaced(
                            uiModel.viewUiModel?.uen,
                            destinationAccount.proxyAccountId
                        )
                    }
                    ProxyType.PROXY_TYPE_MOBILE.code -> {
                        if (bundleModel?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                            // In scan-and-pay, a mobile proxy shows the proxy identifier label |
                            // id rather than id | contact name; a missing context returns null
                            // from the whole function.
                            return joinWithPipe(context ?: return null, 
                                viewModel.getProxyIdentifier(
                                    uiModel.viewUiModel,
                                    bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountTypeId
                                ),
                                bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
                            )
                        }
                        return joinWithPipe(context ?: return null, 
                            destinationAccount.proxyAccountId,
                            destinationAccount.localContactName
                        )
                    }
                    ProxyType.PROXY_TYPE_VPA_R.code -> {
                        if (bundleModel?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                            // VPA_R shows the raw id in scan-and-pay and the masked id otherwise,
                            // and VPA_C always shows the raw id.
                            return destinationAccount.proxyAccountId
                        }
                        return context?.formatMaskedAccountName(
                            destinationAccount.proxyAccountId ?: "",
                            9,
                            uiModel.viewUiModel?.maskedSymbol
                        )
                    }
                    ProxyType.PROXY_TYPE_VPA_C.code -> {
                        return destinationAccount.proxyAccountId
                    }
                    ProxyType.PROXY_TYPE_NRIC.code -> {
                        if (bundleModel?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
                            destinationAccount.proxyAccountId
                        } else {
                            context?.let { validContext ->
                                return validContext.formatMaskedAccountName(
                                    destinationAccount.proxyAccountId ?: "",
                                    4,
                                    uiModel.viewUiModel?.maskedSymbol
                                )
                            }
                        }
                    }
                    else -> {
                        // Types not listed above get the id masked with 4, and no contact name.
                        context?.let { validContext ->
                            return validContext.formatMaskedAccountName(
                                destinationAccount.proxyAccountId ?: "",
                                4,
                                uiModel.viewUiModel?.maskedSymbol
                            )
                        }
                    }
                }
            }
        } else {
            // Third case: the save-favourite feature is off. UEN gives the label plus id, MOBILE
            // gives id | contact name, and any other type gives the raw id, or null when there is
            // no context.
            this.bundleModel?.amountEntryBundleModel?.destinationAccount?.let { destinationAccount ->
                return when (destinationAccount.proxyAccountTypeId) {
                    ProxyType.PROXY_TYPE_UEN.code -> {
                        context?.formatDualStringSpaced(
                            uiModel.viewUiModel?.uen,
                            destinationAccount.proxyAccountId
                        )
                    }
                    ProxyType.PROXY_TYPE_MOBILE.code -> {
                        joinWithPipe(context ?: return null,
                            destinationAccount.proxyAccountId,
                            destinationAccount.localContactName
                        )
                    }

                    else -> {
                        context?.run {
                            destinationAccount.proxyAccountId
                        }
                    }
                }
            }
        }
        // Reached only when no earlier branch returned.
        return joinWithPipe(context ?: return null, 
            viewModel.getProxyIdentifier(
                uiModel.viewUiModel,
                bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountTypeId
            ),
            bundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId
        )
    }

    /**
     * Returns the trimmed reason description only when the reason widget exists, its description
     * is visible, a reason key is set and the text is not empty; otherwise it returns null.
     */
    private fun getDescriptionText(): String? = findReasonView()?.let {
        val descriptionTextView =
            it.findViewById<TextView?>(R.id.description)
        if (descriptionTextView?.visibility == View.VISIBLE) {
            val textData =
                findReasonView()?.findViewById<TextView?>(R.id.description)?.text.toString()
                    .trim()
            if (reasonOfPayment.isEmpty()) {
                null
            } else {
                if (textData.isNotEmpty()) textData else null
            }
        } else {
            null
        }
    }

    /**
     * When the message edit text is visible and remarks are selectable, an "Others" reason gives
     * the config prefix and the typed text through data_format, and any other reason gives the
     * reason key itself. A visible field without selectable remarks gives the typed text or "". A
     * missing or hidden field falls back to the reason description, or "".
     */
    private fun getMessageText(): String? {
        findMessageView()?.let {
            val messageTextView =
                it.findViewById<EditText?>(R.id.edt_description)
            if (messageTextView?.visibility == View.VISIBLE) {
                val textData =
                    findMessageView()?.findViewById<EditText?>(R.id.edt_description)?.text.toString()
                        .trim()
                if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
                    return if (bundleModel?.reasonOfPayment != null && bundleModel?.reasonOfPayment.equals(
                            "Others"
                        )
                    ) {
                        String.format(
                            getString(R.string.data_format),
                            messageConfig?.prefixValueInAPIRequest,
                            textData
                        )
                    } else bundleModel?.reasonOfPayment
                }
                return if (textData.isNotEmpty()) textData else ""
            }
        }
        return if (getDescriptionText()?.isNotEmpty() == true) getDescriptionText() else ""
    }

    /**
     * Typed text wins when the field is visible and not blank after trimming; otherwise the
     * destination's stored bill reference is used, and null when it has none.
     */
    private fun getBillRefText(): String? {
        val billRefTextView =
            findBillRefView()?.findViewById<EditText?>(R.id.edt_description)
        if (billRefTextView?.visibility == View.VISIBLE) {
            val trimmedText =
                findBillRefView()?.findViewById<EditText?>(R.id.edt_description)?.text.toString()
                    .trim()
            // if text is empty then take the destination account's bill reference
            if (trimmedText.isNotEmpty()) {
                return trimmedText
            }
        }
        return if (bundleModel?.amountEntryBundleModel?.destinationAccount?.billReferenceNumber != null) {
            bundleModel?.amountEntryBundleModel?.destinationAccount?.billReferenceNumber
        } else {
            null
        }
    }

    /**
     * "" when the nickname widget is missing or its edit text is hidden, so the confirmation call
     * never receives null here.
     */
    private fun getNicknameText(): String {
        val messageTextView =
            findNicknameView()?.findViewById<EditText?>(R.id.edt_description)
        if (messageTextView?.visibility == View.VISIBLE) {
            return findNicknameView()?.findViewById<EditText?>(R.id.edt_description)?.text.toString()
                .trim()
        }
        return ""
    }
    // endregion text helpers

    // region preprocess and transmit
    private fun submitPayment(isPayButtonClicked: Boolean) {
        // A true validation flag sends the bill reference text; a false or null flag sends the
        // stored bill reference for the VPAC and UEN types and the message text for every other
        // type. For example, "UEN_LCY" sends the destination's billReferenceNumber.
        if (getBillAccountValidation() == true) {
            bundleModel?.messageBillRef = getBillRefText()
        } else {
            bundleModel?.let { bundle ->
                val proxyPaymentType = viewModel.getProxyPaymentType()
                bundle.messageBillRef =
                    when (proxyPaymentType) {
                        "VPAC_FCY", "VPAC_LCY", "UEN_FCY", "UEN_LCY" ->
                            bundleModel?.amountEntryBundleModel?.destinationAccount?.billReferenceNumber

                        else -> getMessageText()
                    }
            }
        }
        // The pay flag travels with the request and comes back on the PreProcess event, which
        // decides whether the result is only applied or is submitted.
        viewModel.makePreProcessApiCall(
            isPayButtonClicked,
            bundleModel,
            accountDataModel
        )
    }

    private fun applyPreProcess(
        preProcessResponse: PreProcessResponse,
        payButtonClicked: Boolean
    ) {
        // Stores the mapped result and re-renders with pay disabled; validatePreProcess, which
        // handlePreProcess calls next, turns pay back on if funds suffice.
        bundleModel?.preProcessBundleModel =
            viewModel.mapToPreProcessBundleModel(preProcessResponse)
        applyPaymentType(viewModel.getProxyPaymentType(), false)
        hideLoaders(payButtonClicked)
    }

    private fun handlePreProcess(preProcessResponse: PreProcessResponse, payButtonClicked: Boolean) {
        // The flag is true after a transmit success and false after a foreign-currency source
        // account change or the loader shown for it.
        if (payButtonClicked) {
            submitWithPreProcess(preProcessResponse, payButtonClicked)
        } else {
            applyPreProcess(preProcessResponse, payButtonClicked)
            validatePreProcess(preProcessResponse)
        }
    }

    private fun submitWithPreProcess(
        preProcessResponse: PreProcessResponse,
        payButtonClicked: Boolean
    ) {
        // The view model receives the new response together with the preprocess already stored,
        // the FX flag, the available balance and the transaction amount.
        viewModel.validatePreProcessResponse(
            payButtonClicked,
            preProcessResponse,
            bundleModel?.preProcessBundleModel,
            fxInvolved,
            accountDataModel?.availableBalance,
            bundleModel
                ?.amountEntryBundleModel
                ?.destinationAccount
                ?.transactionAmount
        )
    }

    private fun submitConfirmation(confirmModel: ConfirmationCallModel) {
        // The nickname is read at call time, so any edits up to now are included.
        viewModel.confirmationCall(
            confirmModel,
            accountDataModel,
            saveToFavorites,
            getNicknameText(),
            bundleModel?.amountEntryBundleModel?.destinationAccount
        )
    }

    private fun sendConfirmation(confirmModel: ConfirmationCallModel, screenName: String) {
        // Starts the weltetec call under the given screen name; its outcome returns as a
        // WeltetecCall effect.
        viewModel.makeWeltetecCall(confirmModel, screenName)
    }

    private fun validatePreProcess(preProcessResponse: PreProcessResponse) {
        // The view model decides from the response, the FX flag, the balance and the amount;
        // failing shows the unable-to-proceed sheet and keeps pay disabled.
        if (!viewModel.hasSufficientFunds(
                preProcessResponse,
                fxInvolved,
                accountDataModel?.availableBalance,
                bundleModel
                    ?.amountEntryBundleModel
                    ?.destinationAccount
                    ?.transactionAmount
            )
        ) {
            showAlert()
            setPayButtonEnabled(false)
        } else {
            setPayButtonEnabled(true)
        }
    }

    private fun showAlert() {
        // Passes no callback, so the sheet only closes.
        context?.showErrorOrAlertSheet(
            viewModel.getUnableToProceedErrorData(uiModel.viewUiModel),
            null
        )
    }

    private fun hideLoaders(isPayButtonClicked: Boolean) {
        // The overlay may not exist yet if an error arrives before content has loaded.
        if (::transparentOverlayLoading.isInitialized) {
            transparentOverlayLoading.hideLoading()
        }
        clearLoadingState(isPayButtonClicked)
    }

    private fun showPayLoader(
        isPayButtonClicked: Boolean,
        fullScreenLoaderStatus: FullScreenLoaderStatus
    ) {
        // Overlay first, then the pay button spinner state.
        setFullScreenLoader(fullScreenLoaderStatus)
        setLoadingState(isPayButtonClicked)
    }
    // endregion preprocess and transmit

    // region loaders & ui helpers
    private val payButtonView: CitiButton?
        get() = payButton

    private fun setPayButtonEnabled(isEnable: Boolean) {
        payButtonView?.isEnabled = isEnable
    }

    private fun setShimmerVisible(show: Boolean) {
        binding.shimmerLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setFullScreenLoader(fullScreenLoaderStatus: FullScreenLoaderStatus) {
        // Only FULLSCREEN_TRANSPARENT and the semi-transparent status are acted on, and both are
        // guarded against an overlay that has not been initialised.
        when (fullScreenLoaderStatus) {
            FullScreenLoaderStatus.FULLSCREEN_SEMI_TRANSPARENT_LOADER -> if (::transparentOverlayLoading.isInitialized) {
                transparentOverlayLoading.showLoading(
                    resources.getColor(
                        R.color.blue,
                        null
                    ),
                    resources.getColor(R.color.transparent, null)
                )
            }
            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT -> if (::transparentOverlayLoading.isInitialized) {
                transparentOverlayLoading.showTransparentLoading()
            }
            else -> Unit
        }
    }

    private fun setLoadingState(isHandleForPayButton: Boolean) {
        // With the flag set, the button is enabled and then shows its spinner.
        if (isHandleForPayButton) {
            setPayButtonEnabled(true)
            payButtonView?.setLoading(true)
        } else {
            clearPayLoading()
        }
    }

    private fun clearLoadingState(isHandleForPayButton: Boolean) {
        // With the flag set, only the spinner stops; the enabled state is left as it was.
        if (isHandleForPayButton) {
            payButtonView?.setLoading(false)
        } else {
            clearPayButtonLoading()
        }
    }

    private fun clearPayLoading() {
        setLoadingState(true)
    }

    private fun clearPayButtonLoading() {
        clearLoadingState(true)
    }
    // endregion loaders ui helpers

    // region widget ui model creation
    private fun createBillRefField(
        prefill: String?
    ): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        // Both flags are true, so the edit text, the title and the bottom divider are all shown.
        val editable = true
        val disabled = true
        val labelColor = resources.getColor(R.color.citiBlue, null)
        val editTextColor = resources.getColor(R.color.citiBlue, null)
        // The length limits and the allowed character set come from the bill reference config;
        // with no config they are all null.
        val validation = billRefConfig
        return WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.billRefNumber,
            edtDescriptionVisibility = editable,
            edtDescription = prefill,
            edtDescriptionHintColor = labelColor,
            titleVisibility = disabled,
            edtDescriptionColor = editTextColor,
            bottomDividerVisibility = disabled,
            maxLength = validation?.maxLength,
            minLength = validation?.minLength,
            validCharSet = validation?.validCharSet,
            charSetType = validation?.charSetType
        )
    }

    private fun createNicknameEditField(
        prefill: String?
    ): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        val editable = true
        val disabled = true
        val labelColor = resources.getColor(R.color.citiBlue, null)
        val editTextColor = resources.getColor(R.color.citiBlue, null)
        // Same layout as the bill reference field, but with the nickname config and a visible
        // character counter.
        val validation = nicknameConfig
        val model = WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.nickName,
            edtDescriptionVisibility = editable,
            edtDescription = prefill,
            edtDescriptionHintColor = labelColor,
            titleVisibility = disabled,
            edtDescriptionColor = editTextColor,
            bottomDividerVisibility = disabled,
            maxLength = validation?.maxLength,
            minLength = validation?.minLength,
            validCharSet = validation?.validCharSet,
            charSetType = validation?.charSetType,
            counterVisibility = true
        )
        return model
    }

    private fun createMessageField(
        message: String?
    ): WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel {
        val editable = true
        val disabled = true
        // With selectable remarks, the limit is reduced by the length of the prefix that
        // getMessageText adds; for example, maxLength 140 and a 7-character prefix allow 133 typed
        // characters.
        val maxLength: Int?
        if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
            maxLength = messageConfig?.maxLength?.let { max ->
                max - (
                    messageConfig?.prefixValueInAPIRequest?.length
                        ?: 0
                    )
            }
        } else {
            maxLength = messageConfig?.maxLength
        }
        val labelColor = resources.getColor(R.color.citiBlue, null)
        val editTextColor = resources.getColor(R.color.citiBlue, null)
        val validation = messageConfig
        return WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.others,
            edtDescriptionVisibility = editable,
            edtDescription = message,
            edtDescriptionHintColor = labelColor,
            titleVisibility = disabled,
            edtDescriptionColor = editTextColor,
            bottomDividerVisibility = disabled,
            maxLength = maxLength,
            minLength = validation?.minLength,
            validCharSet = validation?.validCharSet,
            charSetType = validation?.charSetType,
            counterVisibility = if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) true else uiModel.ruleUiModel?.messageConfig?.showMessageCounter
        )
    }

    private fun createSaveFavoriteSwitch(
        isOn: Boolean?
    ): WidgetNonRefreshSwitchDistributedField.SwitchUiModel {
        // Each toggle updates saveToFavorites and shows or hides the nickname field to match.
        return WidgetNonRefreshSwitchDistributedField.SwitchUiModel(
            title = uiModel.viewUiModel?.saveToFavorites,
            titleVisibility = true,
            switchViewVisibility = true,
            isSwitchOn = isOn,
            switchChangeAction = { isChecked: Boolean ->
                saveToFavorites = isChecked
                bindNicknameToggle(isChecked)
            }
        )
    }

    private fun createDestinationField(): WidgetNonRefreshNonEditableCenteredField.UiModel {
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = uiModel.viewUiModel?.to,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.white, null),
            description = bundleModel?.amountEntryBundleModel?.destinationAccount?.nickName,
            descriptionVisibility = true,
            descriptionColor = resources.getColor(R.color.white, null),
            descriptionMaxLine = if (uiModel.ruleUiModel?.isCasNickNameMappingEnabled == true) {
                1
            } else {
                Int.MAX_VALUE
            }
        )
    }

    private fun createReasonField(
        rop: DisplayValues?
    ): WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel {
        // The click handler captures the reason bound now, so the selection opens with that key.
        return WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel(
            title = uiModel.viewUiModel?.messageDefault,
            titleVisibility = true,
            description = rop?.value,
            descriptionVisibility = true,
            clickable = true,
            descriptionColor = resources.getColor(R.color.citiBlue, null),
            onClick = { onRopSelected(rop) }
        )
    }

    private fun createYouSendField(): WidgetNonRefreshSelectableDistributedField.UiModel {
        // The FX rate line is shown only for foreign-currency payments.
        return WidgetNonRefreshSelectableDistributedField.UiModel(
            title = uiModel.viewUiModel?.youSend,
            titleVisibility = true,
            description = getDebitAmountText(),
            descriptionVisibility = true,
            subDescription = getFxRateText(),
            subDescriptionVisibility = fxInvolved
        )
    }

    private fun buildFromAccountField(): WidgetNonRefreshSelectableDistributedField.UiModel {
        return WidgetNonRefreshSelectableDistributedField.UiModel(
            title = uiModel.viewUiModel?.from,
            titleVisibility = true,
            description = getAccountNameText(),
            descriptionVisibility = true,
            subDescription = getAvailableBalanceText(),
            subDescriptionVisibility = true,
            additionalInfo = (if (bundleModel?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY") bundleModel?.amountEntryBundleModel?.sourceAccountList?.size else 0)?.toString(),
            additionalInfoVisibility = bundleModel?.amountEntryBundleModel?.transactionBundleModel?.transferFlow == "SCAN_AND_PAY",
            onClick = { startSourceAccountSelection() }
        )
    }

    private fun createCenteredField(title: String?): WidgetNonRefreshNonEditableCenteredField.UiModel {
        // Only the title is set and coloured white.
        return WidgetNonRefreshNonEditableCenteredField.UiModel(
            title = title,
            titleVisibility = true,
            titleColor = resources.getColor(R.color.white, null)
        )
    }

    // endregion widget ui model creation

    // region widget/account & simple getters
    private fun startSourceAccountSelection() {
        // Hands the current account and the source list to the view model; the picker itself opens
        // when an OpenAccountSelection event arrives.
        viewModel.setAccountSelectionBundle(
            accountDataModel,
            bundleModel?.amountEntryBundleModel?.sourceAccountList
        )
    }

    private fun getFromPage() = bundleModel?.fromPage

    /**
     * These getters read uiModel each time, so they follow whatever content was loaded last.
     */
    private val messageConfig: FieldConfig?
        get() = uiModel.ruleUiModel?.messageConfig

    private val nicknameConfig: FieldConfig?
        get() = uiModel.ruleUiModel?.nickNameConfig

    private val billRefConfig: FieldConfig?
        get() = uiModel.ruleUiModel?.billRefNumberConfig

    /**
     * Nullable; submitPayment treats null the same as false.
     */
    private fun getBillAccountValidation(): Boolean? = bundleModel?.amountEntryBundleModel?.destinationAccount?.billAccountNumberValidationFlag
    // endregion widget/account/simple getters

    // region widget watchers & toggles
    private fun bindNicknameToggle(show: Boolean?) {
        // The nickname prefill is the reference text truncated to the nickname maxLength, and the
        // model is reset on every toggle.
        val widget = findViewByName(ConfirmReviewViewConstants.AccountDetails.NICKNAME.viewName) as? WidgetNonRefreshEditableDistributedField
        widget?.let {
            it.visibility = if (show == true) View.VISIBLE else View.GONE
            val nickNameLimit = nicknameConfig
            it.setUiModel(createNicknameEditField(
                viewModel.getTruncatedReferenceText(bundleModel, nickNameLimit?.maxLength)
            ))
        }
    }

    private fun addBillRefWatcher(billRefEditText: EditText?) {
        billRefEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Pay is enabled only when the bill reference is mandatory and its length reaches
                // minLength; for example, with minLength 3, "AB" disables pay and "ABC" enables
                // it.
                if (uiModel.ruleUiModel?.billRefNumberConfig?.isMandatory == true &&
                    editable.length >= uiModel.ruleUiModel?.billRefNumberConfig?.minLength!!
                ) {
                    setPayButtonEnabled(true)
                } else {
                    setPayButtonEnabled(false)
                }
            }

            // Required by the TextWatcher interface; only afterTextChanged acts.
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }
    // endregion widget & toggles

    // region misc / utilities
    private fun applyOrderRule(defaultOrderRule: List<String>) {
        // With no context, viewMap keeps its previous value.
        if (::orderBasedLinearLytDetails.isInitialized) {
            viewMap = context?.createWidgetMap(
                defaultOrderRule,
                orderBasedLinearLytDetails
            )
        }
    }

    private fun applyPaymentType(fpsPaymentType: String?, isPayButtonEnabled: Boolean) {
        // Codes join the proxy type with an FCY or LCY suffix. The suffix sets fxInvolved, and the
        // prefix decides whether the message or reason step loads (MOBILE, VPAR, NRIC) or the
        // second destination line is shown (VPAC, UEN). For example, "NRIC_LCY" clears fxInvolved,
        // hides You send and loads the message key unless remarks are selectable.
        fpsPaymentType?.let {
            when (it) {
                "MOBILE_FCY",
                "VPAR_FCY",
                "NRIC_FCY" -> {
                    fxInvolved = true
                    bindFromAccount()
                    bindYouSend()
                    tryShowFavorite()
                    if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
                        onSelectionFinished()
                    } else {
                        loadMessageKey()
                    }
                }

                "MOBILE_LCY",
                "VPAR_LCY",
                "NRIC_LCY" -> {
                    fxInvolved = false
                    bindFromAccount()
                    bindYouSend()
                    tryShowFavorite()
                    if (uiModel.ruleUiModel?.isEnhancePayNowRemarksAsSelectable == true) {
                        onSelectionFinished()
                    } else {
                        loadMessageKey()
                    }
                }

                "VPAC_FCY",
                "UEN_FCY" -> {
                    fxInvolved = true
                    showDestinationReferenceTwo()
                    bindFromAccount()
                    bindYouSend()
                    tryShowFavorite()
                }

                "VPAC_LCY",
                "UEN_LCY" -> {
                    fxInvolved = false
                    showDestinationReferenceTwo()
                    bindFromAccount()
                    bindYouSend()
                    tryShowFavorite()
                }

                else -> Unit
            }
        }
        // Applied for every type, including null or unknown ones, where no widgets were rebound.
        setPayButtonEnabled(isPayButtonEnabled)
    }

    private fun loadMessageKey() {
        // Does nothing when the message config has no placeholder content id.
        uiModel.ruleUiModel
            ?.messageConfig
            ?.placeholderContentId
            ?.let { key ->
                handleMessageKey(key)
            }
    }

    private fun buildTransmitMap(txConfig: TransmitConfig?): HashMap<String, Any>? =
        context?.let { validContext ->
            viewModel.buildTransmitParams(
                txConfig,
                bundleModel,
                validContext.getCurrentDateText("yyyy-MM-dd'T'HH:mm:ss")
            )
        }
    // endregion misc utils
}
