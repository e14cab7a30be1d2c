/*
 * Runs the amount entry screen of a payment flow, which shows either one local-currency amount
 * field or a linked sender and receiver pair when the source and destination currencies differ.
 * Setup data arrives as a parcelable argument and is passed to the view model. Every later change
 * comes back as FpsEvent values, which BindStateCollector dispatches to rendering methods. A typed
 * amount goes through submitAmountChange to viewModel.validateAmount, and a success can start a
 * pre-process request. That request's RefreshUI result fills in the rate and both amounts. The
 * Next button writes the amount into the shared bundle, and a NavigateToReviewAndConfirm event
 * then opens the review screen.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.createErrorSheet
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAmountWithRule
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.isNumeric
import com.renvetro.mobile.paymentkit.common.extensions.parseAmount
import com.renvetro.mobile.paymentkit.common.extensions.parseAmountOrNull
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode
import com.renvetro.mobile.paymentkit.common.extensions.toggleKeyboardVisibility
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXRateConversion
import app.payment.navigation.FpsFlowCoordinator
import app.payment.navigation.FpsFlowNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import account.AccountCallback
import navigation2.DashboardView
import app.analytics2.AnalyticsTracker as QuaviTro
import app.sip.state.FpsEvent
import java.math.BigDecimal
import javax.inject.Inject
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlin.jvm.internal.Ref

/**
 * Binds the screen to the scan-and-pay layout and its view model. The mutable fields below are
 * written by the event handlers and read by the click listeners, so they only describe the screen
 * once the matching event has arrived.
 */
class PKFPSAmountEntryFragment :
    PaymentBaseFragment<PKFPSAmountEntryViewModel, KitFragmentElvaVelAmountEntryBinding>(
        R.layout.kit_fragment_scan_and_pay_amount_entry,
        PKFPSAmountEntryViewModel::class.java
    ) {

    companion object

    /**
     * Injected before any lazy delegate below reads it.
     */
    @Inject
    lateinit var quaviTro: QuaviTro

    /**
     * Read only when flowController is first used, so that first use must come after injection.
     */
    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Read from arguments in onViewCreated and null if the argument is missing or of another type.
     * Every reader uses safe calls, so the screen runs without it, though nothing is loaded or
     * sent.
     */
    private var bundleModel: FPSAmountEntryBundleModel? = null
    /**
     * Set only by the ContentLoadedAccountSelection event. Until then, tapping the drop-down icon
     * does nothing, and balance formatting gets a null rule.
     */
    private var accountSelectionUiModel: AccountSelectionUiModel? = null
    /**
     * Last successful pre-process result, passed with the review bundle when Next is tapped. It is
     * not cleared when a later pre-process call returns no data.
     */
    private var preProcessResponse: PreProcessResponse? = null
    /**
     * Balance of the selected source account, or 0.0 when none is known. Sender-side validation
     * checks against it; receiver-side validation does not.
     */
    internal var availableBalance: Double = 0.0
    /**
     * Overlay found by id after the view exists, so it is null before onViewCreated and every use
     * is null-safe.
     */
    private var fullScreenLoader: CitiFullScreenLoader? = null
    /**
     * Selected source account. Its currency code drives getSourceCurrency, which chooses
     * separators, decimal counts and FX versus single layout.
     */
    private var sourceAccount: AccountDataModel? = null
    /**
     * Holds only the in-page error sheet built in handleUiError. The other error branches check
     * isShowing on it so they do not stack a second dialog over it.
     */
    private var bottomSheet: CitiBottomSheet? = null
    /**
     * Field currently used as the entry point. configureAmountInputs sets it to
     * RECEIVER_INPUT_TYPE_FX in the FX layout or SINGLE_INPUT_TYPE otherwise, and it stays null
     * until an account is selected.
     */
    internal var amountSelectionType: AmountSelectionType? = null
    /**
     * Created on first use, which in practice happens from click listeners and event handlers,
     * after injection has filled navigationController.
     */
    val flowController: FpsFlowNavigator by lazy { FpsFlowCoordinator(navigationController) }
    /**
     * Starts as an empty default so text lookups return null until ContentLoaded replaces it with
     * loaded content.
     */
    private var fpsAmountEntryUiModel: FPSAmountEntryUiModel? = FPSAmountEntryUiModel()
    /**
     * Account list from the bundle. It is used for the eligibility check and copied into the
     * account selection model.
     */
    private var sourceAccountList: List<AccountDataModel>? = mutableListOf()
    /**
     * Receives the current amount entry bundle each time Next is tapped with both a bundle and an
     * account present.
     */
    private var fpsReviewConfirmBundleModel = FPSReviewConfirmBundleModel()
    /**
     * One header model shared by renderAccountHeader, which sets the balance label, and
     * onSourceAccountSelected, which sets the account and balance texts. setUiModel pushes the
     * whole object, so both sets of texts survive.
     */
    private val headerUiModel = WidgetNonRefreshAmountEntryHeader.UiModel()

    /**
     * lazy for the same reason: quaviTro must be injected before the tracker is created.
     */
    private val analyticsTracker: AnalyticsTracker by lazy { AnalyticsTrackerImpl(quaviTro) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up binding, so binding is only read after this call.
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // On API 33 and later the typed getParcelable is used. Older versions take the untyped
            // call and a safe cast, so a value of another type gives null rather than a crash.
            bundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "fps_amount_entry_data",
                    FPSAmountEntryBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("fps_amount_entry_data") as? FPSAmountEntryBundleModel
            }
        }
        // Copied before any event handler runs, because loadSourceAccounts and the eligibility
        // check read the list later.
        sourceAccountList = bundleModel?.sourceAccountList
        fullScreenLoader = binding.root.findViewById(R.id.transparent_overlay_loading)

        // Passed before the observers start, so the view model has the transaction context when
        // the first events and validations happen.
        viewModel.setTransactionBundle(bundleModel?.transactionBundleModel)

        // Order matters: the event collector is bound before observers and listeners, so events
        // caused by typing or taps already have a collector.
        bindUiState(viewModel.events)
        bindObservers()
        bindClickListeners()
        // At load time the amount is the one carried in the bundle, or 0.0 when there is none.
        analyticsTracker.trackState(
            "scan_pay_fps_amount_entry_load",
            viewModel.buildAmountTagModel(
                bundleModel?.transactionBundleModel?.productType,
                getTransactionAmount()
            )
        )
    }

    private fun bindObservers() {
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it on
        // STOP. Timer ticks and input collection therefore pause while the screen is hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Timer ticks and the three amount inputs (see BindObservers.kt).
                bindObservers(this@PKFPSAmountEntryFragment)
            }
        }
    }

    /**
     * Entry point of the amount input collectors (SingleInputCollector, SenderInputCollector,
     * ReceiverInputCollector): validates the typed amount of the given field.
     */
    internal fun updateAmountFromTextBridge(
        value: String?,
        currency: String?,
        balance: Double,
        amountSelectionType: AmountSelectionType,
        isVisible: Boolean
    ) {
        // The isVisible argument is passed as the preProcessCall flag. Whether a successful
        // validation goes on to the pre-process request depends on the value the collectors pass
        // here.
        validateEnteredAmount(value, currency, balance, amountSelectionType, isVisible)
    }

    /**
     * Description of bindUiState: Managing the UI States for respective by using data by viewModel.
     * @param [uiState] the screen events emitted by the view model
     */
    private fun bindUiState(uiState: SharedFlow<FpsEvent>) {
        // Launched in the view's lifecycle scope, so collection ends with the view. bindState
        // further limits it to the STARTED state.
        viewLifecycleOwner.lifecycleScope.launch {
            bindState(this, uiState)
        }
    }

    /**
     * Shows the error of a failed request inline, as a message, a bottom sheet or a full screen error.
     *
     * @param event the error event with the field the error belongs to
     */
    private fun handleUiError(event: FpsEvent.Error) {
        // Every error first disables Next and hides the keyboard, so an amount that failed cannot
        // be submitted from the same state.
        setNextButtonEnabled(false)
        binding.root.hideKeyboard()
        when (val e = event.error) {
            is ErrorState.InlineError -> {
                // Restores the label of the opposite field and the FX area that callPreProcess
                // hid. This clears the loading look before the message is shown on the field.
                setLoaderState(e.identifier.toAmountSelectionType(), false, true)
                showInlineError(e.error, e.identifier)
            }

            is ErrorState.ErrorWithMessage -> {
                showErrorMessage(e.msg)
            }

            is ErrorState.BottomSheetError -> {
                setLoaderState(event.identifier, false, true)
                // Skipped while the in-page sheet is showing, so two dialogs never stack. The
                // analytics state is only tracked when the sheet is actually shown.
                if (bottomSheet?.isShowing != true) {
                    analyticsTracker.trackState(
                        "scan_pay_error", viewModel.buildFxExpiredTagModel(
                            e.errorData
                        )
                    )
                    context.showErrorForCode(
                        e.errorData,
                        imgDesc = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yError,
                        param = object : ErrorCallbacks {
                            override fun onRetry() {
                                super.onRetry()
                                // A retry reopens the keyboard so the user can correct the amount
                                // straight away.
                                binding.root.context.toggleKeyboardVisibility()
                            }

                            override fun onSecondaryAction() {
                                super.onSecondaryAction()
                                // The secondary action repeats the pre-process request for the
                                // field that failed. Nothing happens if the event carries no
                                // identifier.
                                event.identifier?.let {
                                    callPreProcess(
                                        it,
                                        true
                                    )
                                }
                            }
                        }
                    )
                }
            }

            is ErrorState.FullScreenError -> {
                setLoaderState(event.identifier, false, true)
                // The countdown is stopped before leaving, because the full-screen error's action
                // returns to the previous screen.
                viewModel.stopCountDownTimer()
                // The error data is changed in place, so the button texts and the accessibility
                // description come from this screen's loaded content.
                e.errorData.errorAccessibilityData?.rightActionButtonDesc =
                    fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yButton
                e.errorData.headerButtonText =
                    fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.done
                flowController.showError(e.errorData) {
                    flowController.goBack(activity)
                }
            }

            is ErrorState.WrongDTOError -> {
                if (bottomSheet?.isShowing != true) {
                    setLoaderState(event.identifier, false, true)
                    // This dialog cannot be closed by tapping outside it, so the user has to use
                    // its own buttons.
                    e.errorData.isCancelableOutside = false
                    context.showErrorForCode(
                        e.errorData,
                        imgDesc = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yError,
                        param = object : ErrorCallbacks {}
                    )
                }
            }

            is ErrorState.InPageBottomSheetError -> {
                analyticsTracker.trackState(
                    "scan_pay_error", viewModel.buildFxRateTagModel(
                        e.errorData
                    )
                )
                // The built sheet is kept in bottomSheet so the isShowing checks in other branches
                // can see it. Closing it stops the timer and goes back to the landing screen.
                bottomSheet = context?.let {
                    it.createErrorSheet(
                        errorData = e.errorData,
                        imgDesc = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yError,
                        dismissAction = {
                            viewModel.stopCountDownTimer()
                            flowController.showLanding()
                        })
                }

                bottomSheet?.show()
            }

            is ErrorState.GenericUnhandledError -> {
                if (bottomSheet?.isShowing != true) {
                    setLoaderState(event.identifier, false, true)
                    context.showErrorForCode(
                        e.errorData,
                        imgDesc = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yError,
                        param = object : ErrorCallbacks {}
                    )
                }
            }

            else -> {}
        }
    }

    private fun showErrorMessage(errorMsg: String?) {
        // A null message leaves the error view as it was. Nothing is shown or announced.
        if (errorMsg != null) {
            binding.utilErrorView.visibility = View.VISIBLE
            binding.utilErrorView.setErrorMsgText(errorMsg)
            announceErrorMessage()
        }
    }

    private fun showInlineError(errorMsg: String?, identifier: InlineErrorIdentifier) {
        showFieldError(errorMsg, identifier)
    }

    private fun onSourceAccountSelected(source: AccountDataModel?) {
        // With a null account, only the accessibility setup at the end runs, and the layout and
        // fields keep their previous state.
        if (source != null) {
            sourceAccount = source
            val accountSelectionText: String? = formatAccountInfo(
                context,
                source.productName,
                fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.maskedSymbol,
                source.displaySourceAccountNumber
            )

            // The balance is formatted with the account selection rule for the account's currency.
            // When no rule has been loaded yet, a null rule is passed.
            val sourceAccountCurrencySymbol = formatAvailableBalance(
                context = context,
                currencyCode = source.sourceAccountCurrencyCode,
                availableBalance = source.availableBalance.formatAmountWithRule(
                    accountSelectionUiModel?.accountSelectionRuleUiModel,
                    source.sourceAccountCurrencyCode
                )
            )
            // A null balance counts as 0.0, which the view model's check against availableBalance
            // then uses for sender amounts.
            availableBalance = source.availableBalance?.toDouble() ?: 0.0
            binding.kitWidgetNonRefreshHeaderAccount.setAccountNumber(
                accountSelectionText
            )
            binding.kitWidgetNonRefreshHeaderAccount.setAvailableBalance(
                sourceAccountCurrencySymbol
            )
            headerUiModel.accountNumberText = accountSelectionText
            headerUiModel.availableBalanceText = sourceAccountCurrencySymbol
            binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerUiModel)
            // The layout depends on the new account's currency, because isFxTransaction compares
            // it with the destination currency. The layout is set before the inputs are
            // configured.
            setFxInvolvedLayout(isFxTransaction())
            // Reconfigures and clears the inputs for the new currency, then refills the amount
            // from the bundle.
            configureAmountInputs()
        }
        setAccessibilityAnnouncements()
    }

    /**
     * Looks up the decimal count for the currency of the given field.
     *
     * @param identifier one of the instance of [AmountSelectionType]
     * @return the decimal count known when this returns
     */
    fun getDecimalCount(identifier: AmountSelectionType): Int {
        // Stays 0 when the chosen currency code is null.
        var decimalCount = 0

        // Only SENDER_INPUT_TYPE_FX reads the source currency. Every other type, including
        // SINGLE_INPUT_TYPE, reads the destination currency, unlike getSeparator, which maps
        // SINGLE_INPUT_TYPE to the source currency.
        val currencyCode =
            if (identifier == AmountSelectionType.SENDER_INPUT_TYPE_FX) getSourceCurrency() else getDestinationCurrency()
        currencyCode?.let {
            decimalCount = viewModel.getCurrencyDecimalPlaces(it)
        }
        return decimalCount
    }

    private fun setInlineErrorVisibility(show: Boolean, identifier: InlineErrorIdentifier) {
        // The two FX identifiers toggle the error on their own field. Any other identifier uses
        // the shared error view below the inputs.
        when (identifier) {
            InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(show)
            }

            InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(show)
            }

            else -> {
                binding.utilErrorView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setShimmerVisible(show: Boolean) {
        binding.shimmerLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun getTransactionAmount(): Double {
        // Reads the amount stored in the bundle. updateDestinationAmount overwrites it on each
        // validation success and on Next, so this returns the last accepted amount rather than
        // only the starting one.
        return bundleModel?.destinationAccount?.transactionAmount ?: 0.0
    }

    private fun getEnteredAmount(identifier: AmountSelectionType): Double? {
        // Each field is parsed with the separators of its own currency. A text that cannot be
        // parsed gives null instead of throwing.
        return when (identifier) {
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.getReceiverAmount().parseAmountOrNull(
                    decimalMarker = getSeparator(
                        identifier
                    ).decimalSeparator,
                    thousandSeparator = getSeparator(identifier).thousandSeparator
                )
            }

            AmountSelectionType.SINGLE_INPUT_TYPE -> {
                binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(
                    decimalMarker = getSeparator(
                        identifier
                    ).decimalSeparator,
                    thousandSeparator = getSeparator(identifier).thousandSeparator
                )
            }

            else -> {
                binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(
                    decimalMarker = getSeparator(
                        identifier
                    ).decimalSeparator,
                    thousandSeparator = getSeparator(identifier).thousandSeparator
                )
            }
        }
    }

    /**
     * Get thousand and decimal separator by using [AmountSelectionType] and the source or destination currency
     *
     * @param identifier one of the instance of [AmountSelectionType]
     * @return [ThousandDecimalSeparator]
     */
    fun getSeparator(identifier: AmountSelectionType): ThousandDecimalSeparator {
        // A null currency becomes an empty code before lookup, so the view model decides the
        // separators for an unknown currency. For example, a sender field reads the source
        // currency and a receiver field reads the destination currency.
        return when (identifier) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX ->
                viewModel.getDecimalSeparators(getSourceCurrency().orEmpty())

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX ->
                viewModel.getDecimalSeparators(getDestinationCurrency().orEmpty())

            else ->
                viewModel.getDecimalSeparators(getSourceCurrency().orEmpty())
        }
    }

    /**
     * Only applies to the prompt pay flow.
     */
    fun restartLorviLinTimer() {
        // Outside the isLorviLinFlow case this does nothing, even when the countdown check calls
        // it.
        if (isLorviLinFlow())
            viewModel.showTimerExpiredBottomSheet()
    }

    /**
     * Shows the remaining time of the FX rate in the prompt pay flow.
     */
    fun updateTimer(secondsUntilFinished: Long) {
        // Each tick updates the visible timer text and its spoken form, then runs the countdown
        // check.
        if (isLorviLinFlow()) {
            binding.kitWidgetNonRefreshAmountInput.setFxTime(
                time = getString(
                    R.string.refresh_timer_format,
                    fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.timerLabel,
                    secondsUntilFinished,
                    fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.timerSeconds
                ),
                accessibilityManager = mAccessibilityManager,
                model = WidgetNonRefreshFXRateConversion.FxTimerAccessibilityModel(
                    fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.accessibilityRemainingTime,
                    secondsUntilFinished,
                    fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.accessibilitySeconds
                ),
            )
            // Runs on every tick, so the timer check follows the shared countdown state while this
            // screen is shown.
            checkCountDownTimer()
        }
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // Marks this screen as the owner of the shared countdown before checking it, so the tag
        // test in checkCountDownTimer matches from here on.
        PKCountDownFlowTimer.setCheckOnFragment("tag_amount_entry")
        checkCountDownTimer()
    }

    /**
     * Restarts the prompt pay timer when the running countdown belongs to this screen.
     */
    private fun checkCountDownTimer() {
        // Both conditions are needed: the shared timer must still be running, and the last screen
        // to claim it must be this one.
        if (!PKCountDownFlowTimer.finished && PKCountDownFlowTimer.checkedFragmentTag == "tag_amount_entry")
            restartLorviLinTimer()
    }

    /**
     * To update the destination account and transaction of the [FPSAmountEntryBundleModel] with the entered amount
     *
     */
    private fun updateDestinationAmount(identifier: AmountSelectionType) {
        // Stores the parsed amount of the given field. An unparsable text writes null, which
        // getTransactionAmount later reads as 0.0.
        bundleModel?.destinationAccount?.transactionAmount = getEnteredAmount(identifier)
        bundleModel?.destinationAccount?.proxyPaymentType =
            viewModel.getFpsApiConstant()
        // Records which field the amount came from, so the request knows whether the sender or the
        // receiver amount was fixed.
        bundleModel?.destinationAccount?.transferCurrencyIndicator =
            viewModel.getAmountIdentifierKey(identifier)
        val fpsType = bundleModel?.transactionBundleModel?.fpsType
        val productType = bundleModel?.transactionBundleModel?.productType
        // The routing type is only resolved when both fpsType and productType are present.
        // Otherwise fpsPaymentType keeps its previous value.
        if (fpsType != null && productType != null) bundleModel?.transactionBundleModel?.fpsPaymentType =
            viewModel.resolveFpsRoutingType(
                fpsType = fpsType,
                productType = productType,
                isFXInvolved = isFxTransaction()
            )
    }

    /**
     * To verify the FX and Non-FX transaction
     *
     * Based on the [getSourceCurrency] and [getDestinationCurrency]
     */
    fun isFxTransaction(): Boolean {
        // Either currency may be null when no account or destination is known, and the view model
        // decides the result for that case.
        return viewModel.isCrossCurrency(
            getSourceCurrency(), getDestinationCurrency()
        )
    }

    /**
     * Get currency code of the selected source account, or null if no account is selected.
     */
    fun getSourceCurrency() = sourceAccount?.sourceAccountCurrencyCode

    /**
     * To set the fx Rate as per the fx indicator
     *
     * For a source to destination indicator the rate is shown from the source currency,
     * for a destination to source indicator it is shown from the destination currency.
     * Without an indicator or term the rate is shown from the source currency.
     */
    private fun applyFXRate(
        fxIndicator: String? = null,
        fxRate: Double? = null,
        fxTermForTimer: String? = null,
        sourceCurrency: String? = null,
        destinationCurrency: String? = null
    ) {

        // Both the indicator and the term must be present to use the directional branches. If
        // either is missing, the rate is shown as given, which is how configureAmountInputs clears
        // it with a null rate.
        if (!fxIndicator.isNullOrEmpty() && !fxTermForTimer.isNullOrEmpty()) {

            // Indicator SOURCE_TO_DESTINATION or M with a rate such as 7.8 shows source to
            // destination, for example 1 source = 7.8 destination. A missing or non-positive rate
            // with a known indicator leaves the rate display untouched.
            if (fxRate != null && fxRate > 0.0 && (fxIndicator == "SOURCE_TO_DESTINATION" || fxIndicator == "M")) {
                binding.kitWidgetNonRefreshAmountInput.setFXRate(
                    fxRate = (fxRate),
                    sourceCurrencyCode = sourceCurrency,
                    destinationCurrencyCode = destinationCurrency,
                    accessibilityManager = mAccessibilityManager,
                    model = WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(
                        fxRateFormatContent = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yExchangeRateArrow,
                        isFXAnnouncementRequired = true
                    ),
                )
            } else if (fxRate != null && fxRate > 0.0 && (fxIndicator == "DESTINATION_TO_SOURCE" || fxIndicator == "D")) {
                // DESTINATION_TO_SOURCE or D swaps the two currency codes, so the same rate reads
                // from the destination currency to the source currency.
                binding.kitWidgetNonRefreshAmountInput.setFXRate(
                    fxRate = (fxRate),
                    sourceCurrencyCode = destinationCurrency,
                    destinationCurrencyCode = sourceCurrency,
                    accessibilityManager = mAccessibilityManager,
                    model = WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(
                        fxRateFormatContent = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yExchangeRateArrow,
                        isFXAnnouncementRequired = true
                    ),
                )
            }
        } else binding.kitWidgetNonRefreshAmountInput.setFXRate(
            fxRate = (fxRate), sourceCurrencyCode = sourceCurrency,
            destinationCurrencyCode = destinationCurrency, accessibilityManager = mAccessibilityManager,
            model = WidgetNonRefreshFXRateConversion.FxConversionAccessibilityModel(
                fxRateFormatContent = fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yExchangeRateArrow,
                isFXAnnouncementRequired = true
            ),
        )
    }

    private fun configureAmountInputs() {
        // The keyboard is hidden because the fields are about to be cleared and reconfigured.
        binding.root.hideKeyboard()
        with(binding) {
            // In the FX layout, each field is set up with its own currency's separators, decimal
            // count, currency code and maximum length before its text is cleared.
            if (isFxTransaction()) {
                val senderType = AmountSelectionType.SENDER_INPUT_TYPE_FX
                kitWidgetNonRefreshAmountInput.setSenderThousandSeparator(
                    getSeparator(
                        senderType
                    ).thousandSeparator
                )
                kitWidgetNonRefreshAmountInput.setSenderDecimalMarker(
                    getSeparator(
                        senderType
                    ).decimalSeparator
                )
                kitWidgetNonRefreshAmountInput.setSenderDecimalCount(
                    getDecimalCount(
                        senderType
                    )
                )
                kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(getSourceCurrency())
                // In the isLorviLinFlow case, the sender field is disabled and greyed, so only the
                // receiver side can be typed.
                if (isLorviLinFlow()) {
                    kitWidgetNonRefreshAmountInput.setSenderEnabled(false)
                    kitWidgetNonRefreshAmountInput.setSenderFieldColor(
                        resources.getColor(
                            R.color.field_disable_color
                        )
                    )
                }
                kitWidgetNonRefreshAmountInput.setSenderAmountMaxLength(viewModel.getMaxDigits())
                kitWidgetNonRefreshAmountInput.clearSenderAmount()
                val receiverType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                // The receiver becomes the default entry field in the FX layout. Next and
                // validation success use it for updateDestinationAmount.
                amountSelectionType = receiverType
                kitWidgetNonRefreshAmountInput.setRecieverThousandSeparator(
                    getSeparator(
                        receiverType
                    ).thousandSeparator
                )
                kitWidgetNonRefreshAmountInput.setRecieverDecimalMarker(
                    getSeparator(
                        receiverType
                    ).decimalSeparator
                )
                kitWidgetNonRefreshAmountInput.setRecieverDecimalCount(
                    getDecimalCount(
                        receiverType
                    )
                )
                kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(getDestinationCurrency())
                kitWidgetNonRefreshAmountInput.setReceiverAmountMaxLength(viewModel.getMaxDigits())
                kitWidgetNonRefreshAmountInput.clearReceiverAmount()
                // Called with no arguments, so the else branch resets the rate display with a null
                // rate until a pre-process result arrives.
                applyFXRate()

            } else {
                val singleType = AmountSelectionType.SINGLE_INPUT_TYPE
                amountSelectionType = singleType
                kitWidgetNonRefreshLcyAmountInput.thousandSeparator = getSeparator(singleType).thousandSeparator
                kitWidgetNonRefreshLcyAmountInput.decimalMarker = getSeparator(singleType).decimalSeparator
                kitWidgetNonRefreshLcyAmountInput.decimalCount = getDecimalCount(singleType)
                kitWidgetNonRefreshLcyAmountInput.currency = getSourceCurrency()
                kitWidgetNonRefreshLcyAmountInput.setAmountMaxLength(viewModel.getMaxDigits())
                kitWidgetNonRefreshLcyAmountInput.clearAmount()
            }
            // Refills the field from the bundle's stored amount. Switching accounts after a
            // validated entry therefore brings back the last accepted amount.
            amountSelectionType?.let { restoreAmountText(it) }
            hideErrors()
            fullScreenLoader?.setLoaderVisible(false)

            // Next stays off until a validation success or a pre-process result turns it on.
            setNextButtonEnabled(false)
        }
    }

    private fun setFxInvolvedLayout(isFxInvolved: Boolean?) {
        // Only true shows the FX pair. False and null both show the single local-currency field.
        if (isFxInvolved == true) {
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshAmountInput.visibility = View.VISIBLE
        } else {
            binding.kitWidgetNonRefreshAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.VISIBLE
        }
        binding.kitWidgetNonRefreshHeaderAccount.setLeftActionIconVisible(true)
        binding.kitWidgetNonRefreshHeaderAccount.setRightActionIconVisible(true)
    }

    /**
     * Whether any source account in the list is eligible, which decides if the drop down icon is shown.
     */
    fun isAnyAccountEligible(): Boolean {
        // The result sets the header's drop-down mode in initViews.
        return viewModel.isAnyAccountEligible(sourceAccountList)
    }

    /**
     * Shows or hides the loader of the field opposite to the edited one in the FX layout.
     *
     * @param amountSelectionType the field being edited
     * @param isShowLoader true to show the loader in place of the opposite field's label
     * @param isPreProcessCall passed on to the FX rate area of the amount input
     */
    private fun setLoaderState(
        amountSelectionType: AmountSelectionType?, isShowLoader: Boolean, isPreProcessCall: Boolean
    ) {
        with(binding) {
            // Editing the sender replaces the receiver's label with its symbol while loading, and
            // editing the receiver does the reverse. Other identifiers change no labels.
            when (amountSelectionType) {
                AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                    kitWidgetNonRefreshAmountInput.setReceiverLabelVisible(
                        isShowLoader.not()
                    )
                    kitWidgetNonRefreshAmountInput.setReceiverSymbolVisible(
                        isShowLoader
                    )
                }

                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                    kitWidgetNonRefreshAmountInput.setSenderLabelVisible(
                        isShowLoader.not()
                    )
                    kitWidgetNonRefreshAmountInput.setSenderSymbolVisible(
                        isShowLoader
                    )
                }

                else -> {}
            }
            // callPreProcess passes false here, hiding the FX area while the request runs. Result
            // and error handlers pass true to show it again.
            kitWidgetNonRefreshAmountInput.setFxVisible(isPreProcessCall)
        }
    }

    /**
     * To retain the amount from source screen to before getting out from Transaction flow.
     *
     * It set the enteredAmount to the respective field its fx or non-fx case based on where to set text.
     *
     */
    private fun restoreAmountText(identifier: AmountSelectionType) {
        val enteredAmount = getTransactionAmount()
        // A stored amount of 0.0 or less leaves the field empty. For example, 150.0 is written as
        // the text "150.0".
        if (enteredAmount > 0.0) {
            when (identifier) {
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                    // The FX fields take the text through their pre-process variant, while the
                    // single field just gets its text set.
                    binding.kitWidgetNonRefreshAmountInput.setReceiverAmountWithPreProcessCall(
                        enteredAmount.toString()
                    )
                }

                AmountSelectionType.SINGLE_INPUT_TYPE -> {
                    binding.kitWidgetNonRefreshLcyAmountInput.amount = enteredAmount.toString()
                }

                else -> {
                    binding.kitWidgetNonRefreshAmountInput.setSenderAmountWithPreProcessCall(
                        enteredAmount.toString()
                    )
                }
            }
        }
    }

    /**
     * To hide the errors for Field1 input , Field2 input and error_msg view
     *
     */
    private fun hideErrors() {
        // Clears all three error places at once, whichever layout is visible.
        binding.utilErrorView.visibility = View.GONE
        binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(false)
        binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(false)
    }

    private fun bindClickListeners() {
        // The left icon stops the countdown before finishing the flow with a result, so the timer
        // does not keep running after the flow ends.
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderLeftActionIcon().setOnClickListener {
            viewModel.stopCountDownTimer()
            flowController.finishWithResult(activity)
        }
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderRightActionIcon().setOnClickListener {
            flowController.goBack(activity)
        }
        binding.kitWidgetNonRefreshNextArrowButton.setNextButtonClicklistener {
            // The loader and button progress turn on before the bundle is built.
            // NavigateToReviewAndConfirm turns them off again.
            fullScreenLoader?.setLoaderVisible(true)
            setNextButtonLoading(true)
            // Writes the current field's amount into the bundle first, so the review bundle
            // carries the value now on screen.
            amountSelectionType?.let { updateDestinationAmount(it) }
            val bundle = bundleModel
            val account = sourceAccount
            // Without a bundle or a selected account, no review bundle is requested and the loader
            // stays visible.
            if (bundle != null && account != null) {
                fpsReviewConfirmBundleModel.fpsAmountEntryBundleModel = bundle
                viewModel.setFpsReviewConfirmBundle(
                    bundle, preProcessResponse, account, isFxTransaction(),
                )
            }
        }
        // The drop-down only asks the view model to open selection. The OpenAccountSelection event
        // then shows it.
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().setDropDownActionIconOnClickListener {
            setSelectedAccountBundle()
        }
    }

    private fun callPreProcess(
        amountSelectionType: AmountSelectionType, isPreProcessCall: Boolean
    ) {
        // A false flag makes the whole call a no-op, so validation alone never starts the request.
        if (isPreProcessCall) {
            binding.root.hideKeyboard()
            setNextButtonEnabled(false)
            viewModel.makePreProcessApiCall(
                amountSelectionType,
                sourceAccount,
                bundleModel?.destinationAccount,
            )
            // The loader state is set after the request starts, hiding the FX area and the
            // opposite field's label until RefreshUI or an error restores them.
            setLoaderState(amountSelectionType, true, false)
        }
    }

    private fun setSelectedAccountBundle() {
        // Does nothing until the account selection content has loaded. Otherwise the current
        // account, a copy of the list and the transaction bundle go into the shared model.
        accountSelectionUiModel?.let { uiModel ->
            uiModel.selectedSourceAccount = sourceAccount
            uiModel.sourceAccountList = sourceAccountList?.toMutableList()
            uiModel.transactionBundleModel = bundleModel?.transactionBundleModel
            viewModel.setAccountSelectionBundle(uiModel)
        }
    }

    private fun showAccountSelection(accountSelectionBundleModel: AccountSelectionBundleModel) {
        val fragment = PKAccountSelectionFragment.newInstance()
        // The listener is set on the same instance that was passed to the flow controller. The
        // chosen account then goes back through the view model as an OnAccountSelected event.
        flowController.showAccountSelection(accountSelectionBundleModel, fragment)
        fragment.setListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                viewModel.setSelectedAccount(account)
            }
        })
    }

    private fun initViews() {
        // The header is drawn from the loaded content before the default account is requested, so
        // header labels exist before the account texts fill in.
        renderAccountHeader()
        loadSourceAccounts()
        bundleModel?.let {
            binding.kitWidgetNonRefreshAmountInput.setReceiverCountry(it.destinationAccount.currencyCode)
        }
        binding.kitWidgetNonRefreshHeaderAccount.setHeaderDropDownMode(isAnyAccountEligible())
        setAccessibilityAnnouncements()
    }

    private fun loadSourceAccounts() {
        val accounts = bundleModel?.sourceAccountList
        val currencyCode = getDestinationCurrency()
        // The default account is only requested when both the account list and the destination
        // currency are known.
        if (accounts != null && currencyCode != null) {
            viewModel.setDefaultAccount(accounts, currencyCode)
        }
    }

    /**
     * Sets the header texts, the close icon, the amount field titles and the transfer limit disclaimer.
     */
    private fun renderAccountHeader() {
        // A null content model leaves the header untouched.
        fpsAmountEntryUiModel?.run {
            with(binding) {
                kitWidgetNonRefreshHeaderAccount.setHeaderTitleText(fpsAmountEntryViewUiModel?.fromAccount)
                kitWidgetNonRefreshHeaderAccount.setAvailableBalanceLabel(fpsAmountEntryViewUiModel?.fromAccountAvblBalance)
                headerUiModel.availableBalanceLabelText =
                    fpsAmountEntryViewUiModel?.fromAccountAvblBalance
                kitWidgetNonRefreshHeaderAccount.setUiModel(headerUiModel)
                kitWidgetNonRefreshHeaderAccount.setHeaderRightActionIcon(R.drawable.pk_ic_close)
                kitWidgetNonRefreshAmountInput.setSenderTitle(fpsAmountEntryViewUiModel?.amtSend)
                kitWidgetNonRefreshAmountInput.setReceiverTitle(fpsAmountEntryViewUiModel?.amtReceive)

                // The disclaimer is visible only in the isLorviLinFlow case, but its text is set
                // either way.
                setDisclaimer(
                    isPauseWidgetVisible = isLorviLinFlow(),
                    text = fpsAmountEntryViewUiModel?.transferLimitMsg
                )
            }
        }
    }

    /**
     * To check whether the transaction is in the prompt pay flow.
     *
     */
    private fun isLorviLinFlow(): Boolean =
        bundleModel?.transactionBundleModel?.isLorviLinFlow == true

    /**
     * To Navigate to ReviewConfirmBundleModel
     *
     */
    fun navigateToReview(fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel) {
        // The keyboard is hidden before leaving, so it does not stay open over the review screen.
        binding.root.hideKeyboard()
        flowController.showReviewConfirm(fpsReviewConfirmBundleModel)
    }

    /**
     * Sets the receiver amount of the FX input and validates it.
     *
     * @param receiverAmount the amount the receiver gets
     */
    private fun updateReceiverAmount(receiverAmount: Double) {
        // The field text is set even for 0.0, which is how an empty pre-process result resets it.
        binding.kitWidgetNonRefreshAmountInput.setReceiverAmount(receiverAmount.toString())
        val currencyCode = getDestinationCurrency()
        // Only a positive amount with a known destination currency is validated. Double.MAX_VALUE
        // as the balance means a balance comparison against it cannot be exceeded by any finite
        // amount, and preProcessCall false keeps this validation from starting another request.
        if (currencyCode != null && receiverAmount > 0.0) {
            binding.kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(currencyCode)
            submitAmountChange(
                receiverAmount.toString(),
                currencyCode,
                Double.MAX_VALUE,
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX,
                false
            )
        }
    }

    /**
     * Shows the error message on the field given by [identifier].
     *
     * @param errorMessage the message to show; nothing is shown when null
     * @param identifier the single amount field or the sender or receiver FX field
     */
    private fun showFieldError(errorMessage: String?, identifier: InlineErrorIdentifier) {
        // A null message changes nothing, not even visibility.
        if (errorMessage != null) {
            setInlineErrorVisibility(true, identifier)
            // Only the single-input case announces the message, because it uses the shared error
            // view.
            when (identifier) {
                InlineErrorIdentifier.SINGLE_INPUT_TYPE -> {
                    binding.utilErrorView.setErrorMsgText(errorMessage)
                    announceErrorMessage()
                }

                InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> {
                    binding.kitWidgetNonRefreshAmountInput.setSenderErrorMessage(errorMessage)
                }

                InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> {
                    binding.kitWidgetNonRefreshAmountInput.setReceiverErrorMessage(errorMessage)
                }
            }
        }
    }

    /**
     * To announce errorMessage AccessAnouncement
     *
     */
    private fun announceErrorMessage() {
        // When accessibility is enabled, the error view is made non-clickable and its text is
        // announced. Otherwise nothing happens.
        if (mAccessibilityManager.isEnabled()) {
            binding.utilErrorView.isClickable = false
            AccessibilityManager.setAccessAnnouncement(binding.utilErrorView, binding.utilErrorView.errorMsgText)
        }
    }

    private fun setNextButtonEnabled(isEnable: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.isEnabled = isEnable
    }

    fun setNextButtonLoading(isLoading: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.setInProgress(isLoading)
    }

    /**
     * Sets the sender amount of the FX input and validates it against the available balance.
     *
     * @param senderAmount the amount sent from the source account
     */
    private fun updateSenderAmount(senderAmount: Double) {
        // Same path as updateReceiverAmount, but the amount is checked against the selected
        // account's availableBalance, with preProcessCall false.
        binding.kitWidgetNonRefreshAmountInput.setSenderAmount(senderAmount.toString())
        val currencyCode = getSourceCurrency()
        if (currencyCode != null && senderAmount > 0.0) {
            binding.kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(currencyCode)
            submitAmountChange(
                senderAmount.toString(),
                currencyCode,
                availableBalance,
                AmountSelectionType.SENDER_INPUT_TYPE_FX,
                false
            )
        }
    }

    private fun validateEnteredAmount(
        amountText: String?,
        currencyCode: String?,
        availableBalance: Double,
        identifier: AmountSelectionType,
        preProcessCall: Boolean
    ) {
        // Validation and the pre-process flag are passed on unchanged.
        submitAmountChange(amountText, currencyCode, availableBalance, identifier, preProcessCall)
    }

    /**
     * Parses the entered amount and, when it is a valid positive number, passes it to the view model for validation.
     *
     * @param amountText it is user entered amount
     * @param currencyCode the currency of the field
     * @param availableBalance the balance the amount is checked against
     * @param identifier it consists one of the values where [AmountSelectionType]
     * @param preProcessCall whether a pre-process call should follow
     */
    private fun submitAmountChange(
        amountText: String?,
        currencyCode: String?,
        availableBalance: Double,
        identifier: AmountSelectionType,
        preProcessCall: Boolean
    ) {
        // Next is disabled before parsing, so an invalid or empty amount leaves it off. A success
        // event or pre-process result turns it back on.
        setNextButtonEnabled(false)
        val amount = amountText?.parseAmount(
            getSeparator(identifier).decimalSeparator,
            getSeparator(identifier).thousandSeparator
        )
        // An amount is accepted only if it parses, its text form passes isValidAmount, and it is
        // above zero. For example, "0" or "0.00" is dropped here and never reaches the view model.
        if (amount != null && isValidAmount(amount.toString()) && amount > BigDecimal.ZERO) {
            val enteredAmount = amountText.parseAmountOrNull(
                decimalMarker = getSeparator(identifier).decimalSeparator,
                thousandSeparator = getSeparator(identifier).thousandSeparator
            )
            // If the second, null-safe parse fails, the method returns without validating.
            val parsed: Double = enteredAmount?.toDouble() ?: return
            // The last argument is always read from the sender side, or from the single field,
            // whichever identifier is being validated.
            viewModel.validateAmount(parsed,
                currencyCode.orEmpty(),
                availableBalance,
                identifier,
                preProcessCall,
                parseSenderAmount(identifier))
        }
    }

    /**
     * To parse Sender Amount for LCY , FX Transaction
     *
     * @param identifier identifier it consists one of the values where [AmountSelectionType]
     */
    private fun parseSenderAmount(identifier: AmountSelectionType) = when (identifier) {
        // SINGLE_INPUT_TYPE reads the local-currency field. Both FX identifiers read the sender
        // field, using the separators of the identifier passed in.
        AmountSelectionType.SINGLE_INPUT_TYPE -> {
            binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(
                decimalMarker = getSeparator(identifier).decimalSeparator,
                thousandSeparator = getSeparator(identifier).thousandSeparator
            )
        }

        else -> {
            binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(
                decimalMarker = getSeparator(identifier).decimalSeparator,
                thousandSeparator = getSeparator(identifier).thousandSeparator
            )
        }
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Content loading runs in the fragment's scope on the IO dispatcher. Its result reaches
        // the screen only as a ContentLoaded or ContentError event.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.setUpContent()
        }
    }

    fun getDestinationCurrency() = bundleModel?.destinationAccount?.currencyCode

    fun isValidAmount(amount: String?): Boolean {
        // Null and empty text are rejected before isNumeric is asked.
        return amount != null && amount.isNotEmpty() && amount.isNumeric()
    }

    fun CitiFullScreenLoader.setLoaderVisible(isShow: Boolean) {
        // Showing uses the transparent full-screen status, so the screen behind stays visible.
        if (isShow) {
            applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT)
        } else {
            hideLoading()
        }
    }

    private fun setDisclaimer(isPauseWidgetVisible: Boolean, text: String?) {
        // The isPauseWidgetVisible flag only controls visibility, so the text is still set while
        // the widget is hidden.
        binding.kitWidgetDisclaimer.visibility = if (isPauseWidgetVisible) View.VISIBLE else View.GONE
        binding.kitWidgetDisclaimer.setUiModel(
            WidgetDisclaimer.DisclaimerUiModel(
                disclaimerText = text,
            )
        )
    }

    private fun setAccessibilityAnnouncements() {
        // Nothing is set when accessibility is off, or when the loaded content has no
        // accessibility model.
        if (mAccessibilityManager.isEnabled()) {
            fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.run {
                AccessibilityManager.setAccessAnnouncement(
                    binding.kitWidgetNonRefreshParent,
                    fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.fromAccount
                )

                // The masked symbol comes from the view content, not the accessibility content, so
                // it matches the symbol used in the account text.
                val headerA11yUiModel = WidgetNonRefreshAmountEntryHeader.HeaderAmountEntryAccessibilityModel(
                    leftBtn = a11Back,
                    accountNumberFormat = a11yAccountNumberFormat,
                    button = a11yButton,
                    sourceAccountButton = a11ySourceAccountButton,
                    close = a11yClose,
                    maskedSymbol = fpsAmountEntryUiModel?.fpsAmountEntryViewUiModel?.maskedSymbol
                )
                binding.kitWidgetNonRefreshHeaderAccount.setAccessibility(
                    mAccessibilityManager, accessibilityModel = headerA11yUiModel
                )
                binding.kitWidgetNonRefreshParent.contentDescription =
                    binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().headerTitleText
                binding.kitWidgetNonRefreshNextArrowButton.setNextButtonDescription(
                    fpsAmountEntryUiModel?.fpsAmountEntryA11yViewUiModel?.a11yNextArrow
                )

                binding.kitWidgetNonRefreshAmountInput.setSenderAccessibility(
                    mAccessibilityManager
                )
                binding.kitWidgetNonRefreshAmountInput.setReceiverAccessibility(
                    mAccessibilityManager
                )
                binding.kitWidgetNonRefreshLcyAmountInput.setAccessibility(
                    mAccessibilityManager
                )

                binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().setDropDownActionIconOnClickListener {
                    setSelectedAccountBundle()
                }
            }
        }
    }

    class FallbackErrorHandler: ErrorCallbacks

    class DefaultErrorHandler: ErrorCallbacks

    private suspend fun bindState(
        flowScope: CoroutineScope,
        uiState: SharedFlow<FpsEvent>,
    ) {
        // flowWithLifecycle collects only while the view is at least STARTED and stops collecting
        // when it drops below.
        uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(BindStateCollector(flowScope))
    }

    /**
     * Stores the decimal places of the currency that matches the given amount input type
     */
    private fun getDecimalCount(decimalCount: Ref.IntRef, identifier: AmountSelectionType) {

        decimalCount.element = when (identifier) {
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {

                viewModel.getCurrencyDecimalPlaces(getDestinationCurrency().orEmpty())
            }

            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                viewModel.getCurrencyDecimalPlaces(getSourceCurrency().orEmpty())
            }

            else -> {

                viewModel.getCurrencyDecimalPlaces(getSourceCurrency().orEmpty())
            }
        }
    }

    private inner class BindStateCollector(
        private val flowScope: CoroutineScope
    ) : FlowCollector<FpsEvent> {
        /**
         * Each event is handled on the collecting coroutine, one after another, in emission order.
         */
        override suspend fun emit(value: FpsEvent) {
            handleState(value)
        }

        suspend fun handleState(state: FpsEvent) {
            when (state) {
                is FpsEvent.ContentLoaded -> {
                    setShimmerVisible(false)
                    fullScreenLoader?.setLoaderVisible(false)
                    // The content is stored before initViews, because initViews and everything it
                    // calls read texts from this model.
                    fpsAmountEntryUiModel = state.content
                    initViews()
                }

                is FpsEvent.ContentError -> {
                    setShimmerVisible(false)
                    // On a content failure, the header is drawn from the current model and the
                    // loaders are hidden. No source accounts are requested from here.
                    renderAccountHeader()
                    fullScreenLoader?.setLoaderVisible(false)
                }

                is FpsEvent.Idle -> {

                    // Idle shows the loader, and later events hide it.
                    fullScreenLoader?.setLoaderVisible(true)
                }

                is FpsEvent.Error -> {
                    // The loader is hidden before the error is handled, so dialogs and inline
                    // messages are not covered by it.
                    fullScreenLoader?.setLoaderVisible(false)

                    handleUiError(state)
                }

                is FpsEvent.OpenAccountSelection -> {
                    showAccountSelection(state.bundleModel)
                }

                is FpsEvent.NavigateToReviewAndConfirm -> {
                    fullScreenLoader?.setLoaderVisible(false)

                    state.bundleModel.let {
                        navigateToReview(state.bundleModel)
                    }
                    setNextButtonLoading(isLoading = false)
                }

                is FpsEvent.RefreshUI -> {
                    fullScreenLoader?.setLoaderVisible(false)
                    binding.root.hideKeyboard()
                    // A non-null pre-process result is stored for the review bundle, then the FX
                    // area is restored and the rate and both amounts are filled in.
                    state.refreshUI?.let { uiModel ->

                        preProcessResponse = uiModel
                        setLoaderState(state.identifier, false, true)
                        applyFXRate(
                            fxIndicator = uiModel.forexConversionIndicator,
                            fxRate = uiModel.foreignExchangeRate,
                            fxTermForTimer = uiModel.forexType,
                            sourceCurrency = getSourceCurrency(),
                            destinationCurrency = getDestinationCurrency(),
                        )

                        // The receiver amount comes from the credit details and the sender amount
                        // from the debit details, with 0.0 when a side is missing.
                        val receiverAmount =
                            uiModel.creditDetails?.transactionDebitAmount ?: 0.0

                        updateReceiverAmount(receiverAmount)

                        val senderAmount =
                            uiModel.debitDetails?.transactionDebitAmount ?: 0.0

                        updateSenderAmount(senderAmount)

                        // Enabled last, because the two update calls above run submitAmountChange,
                        // which disables Next first.
                        setNextButtonEnabled(true)
                    } ?: run {

                        // With no result, only the field opposite the edited one goes back to 0.0.
                        if (state.identifier == AmountSelectionType.RECEIVER_INPUT_TYPE_FX)
                            updateReceiverAmount(0.0)
                        else
                            updateSenderAmount(0.0)


                        // With no indicator, applyFXRate takes its else branch and shows the zero
                        // rate as given.
                        applyFXRate(
                            fxRate = 0.0,
                            sourceCurrency = getSourceCurrency(),
                            destinationCurrency = getDestinationCurrency(),
                        )

                        setNextButtonEnabled(false)

                    }
                }

                is FpsEvent.AmountValidationSuccess -> {
                    hideErrors()
                    fullScreenLoader?.setLoaderVisible(false)

                    setNextButtonEnabled(true)

                    // The amount is read from the default field in amountSelectionType, which can
                    // differ from state.identifier.
                    amountSelectionType?.let { identifier ->
                        updateDestinationAmount(identifier)
                    }

                    // The pre-process request is made for the field the event names, and only if
                    // the event's flag is true.
                    callPreProcess(
                        amountSelectionType = state.identifier,
                        isPreProcessCall = state.isPreProcessCall
                    )
                }
                is FpsEvent.ContentLoadedAccountSelection -> {

                    // Stored for setSelectedAccountBundle, which does nothing until this has
                    // arrived.
                    accountSelectionUiModel = state.contentAccountSelection

                }

                is FpsEvent.OnAccountSelected -> {
                    // Stored before onSourceAccountSelected runs, because that method and the
                    // currency getters read sourceAccount.
                    sourceAccount = state.accountDataModel

                    onSourceAccountSelected(sourceAccount)
                }
            }
        }
    }
}
