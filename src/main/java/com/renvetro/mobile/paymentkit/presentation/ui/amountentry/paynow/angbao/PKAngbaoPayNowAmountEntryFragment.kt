/*
 * Runs the amount-entry screen of the Angbao PayNow flow: it loads the transfer bundle from the
 * fragment arguments, binds the header and the amount inputs, and forwards amounts to
 * PKPayNowAmountEntryViewModel for validation and pre-processing. The view model reports back
 * through bindState, BindObserversAction and handleError, which call methods here such as
 * applyAccount, updateSenderAmount, updateReceiverAmount, bindManageLimit and showReviewConfirm.
 * selectedAccount must be set through applyAccount before the currency helpers give useful
 * results, because the source currency comes from that account. Which input is live depends on
 * isFxInvolved: a cross-currency transfer uses the sender/receiver pair, and a same-currency one
 * uses the single local-currency input.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import analytics2.AnalyticsTrackerImpl
import analytics2.AnalyticsTracker as PaymentAnalytics
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import account.AccountCallback
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryAngbaoBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.buildManageLimit
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAmountWithConfig
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.extensions.isNumeric
import com.renvetro.mobile.paymentkit.common.extensions.parseAmount
import com.renvetro.mobile.paymentkit.common.extensions.parseAmountOrNull
import com.renvetro.mobile.paymentkit.common.extensions.showConfirmationDialog
import com.renvetro.mobile.paymentkit.common.extensions.showErrorForCode as showErrorDialog
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
import com.renvetro.mobile.paymentkit.common.extensions.toggleKeyboardVisibility
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.FullScreenLoaderStatus
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryViewModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader
import app.sip.state.PayNowEvent
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation2.DashboardView
import app.payment.navigation.PayNowAngbaoFlowCoordinator
import app.payment.navigation.PayNowFlowNavigator
import app.analytics2.AnalyticsTracker

/**
 * The base class gets the layout and the view model class, and provides binding, viewModel and
 * mAccessibilityManager used throughout.
 */
@Suppress("TooManyFunctions")
class PKAngbaoPayNowAmountEntryFragment :
    PaymentBaseFragment<PKPayNowAmountEntryViewModel, KitFragmentPaynowAmountEntryAngbaoBinding>(
        R.layout.kit_fragment_paynow_amount_entry_angbao, PKPayNowAmountEntryViewModel::class.java
    ) {
    companion object

    @Inject
    lateinit var quaviTro: AnalyticsTracker

    @Inject
    lateinit var navigationController: DashboardView

    /**
     * Filled from the "amount_entry_data" argument in onViewCreated and stays null if that
     * argument is missing; setTransactionFields writes into its destination account before review.
     */
    internal var amountEntryBundle: PayNowAmountEntryBundleModel? = null
    /**
     * Internal so the binding helpers outside this class can read and write it.
     */
    internal var accountSelectionUiModel: AccountSelectionUiModel? = null
    /**
     * Passed unchanged to setReviewConfirmBundle when Next proceeds.
     */
    internal var preProcessResponse: PreProcessResponse? = null
    /**
     * Reads the destination account's transactionAmount, not the sender's balance, and falls back
     * to 0.0 when the bundle or account is null; applyInputForType uses it to prefill the input.
     */
    private val parsedSenderAvailableBalance: Double
        get() = amountEntryBundle?.destinationAccount?.transactionAmount ?: 0.0
    /**
     * Looked up by id in onViewCreated; a null here skips every loader show and hide.
     */
    internal var fullScreenLoader: CitiFullScreenLoader? = null

    /**
     * Only applyAccount assigns this, and getSourceCurrency reads it, so currency, separator and
     * FX checks depend on an account having been applied.
     */
    private var selectedAccount: AccountDataModel? = null
    private var bottomSheet: CitiBottomSheet? = null
    /**
     * applyAmountEntryLayout sets this to RECEIVER_INPUT_TYPE_FX for cross-currency and
     * SINGLE_INPUT_TYPE otherwise; while null, Next cannot parse an amount and
     * setTransactionFields is skipped.
     */
    internal var amountSelectionType: AmountSelectionType? = null
    /**
     * Lazy so the coordinator is built only after navigationController has been injected.
     */
    val flowNavigator: PayNowFlowNavigator by lazy { PayNowAngbaoFlowCoordinator(navigationController) }

    /**
     * Read with safe calls everywhere, so text that is still missing just leaves views unset.
     */
    internal var uiModel: PayNowAmountEntryUiModel? = PayNowAmountEntryUiModel()
    private var accountList: List<AccountDataModel>? = ArrayList()
    private var reviewConfirmModel: PayNowReviewConfirmBundleModel = PayNowReviewConfirmBundleModel()

    /**
     * One instance shared by bindHeader and applyAccount; each pushes the whole object, so fields
     * set by one call stay visible after the other.
     */
    private val headerUiModel = WidgetNonRefreshAmountEntryHeader.UiModel()

    /**
     * Created on first use from the injected quaviTro.
     */
    private val analytics: PaymentAnalytics by lazy { AnalyticsTrackerImpl(quaviTro) }

    /**
     * Set from the applied account's availableBalance, or 0.0 when that is null, and passed as the
     * balance when a sender amount is dispatched.
     */
    internal var senderAvailableBalance: Double = 0.0

    /**
     * Wires the header back and close icons, the Next button and the account dropdown; it must run
     * after the binding exists, which onViewCreated ensures.
     */
    @Suppress("NestedBlockDepth")
    private fun bindClicks() {
        binding.kitWidgetNonRefreshHeaderAccount.getHeaderLeftActionIcon().setOnClickListener {
            // Back goes through the flow navigator with the host activity, which may be null after
            // detach.
            flowNavigator.navigateBack(activity)
        }

        binding.kitWidgetNonRefreshHeaderAccount.getHeaderRightActionIcon().setOnClickListener {
            // Tracks the cancel tag before leaving, so the event is sent even though the screen is
            // replaced.
            analytics.trackAction("Cancel Button Clicked", viewModel.createCancelTagModel(true))
            flowNavigator.showLanding()
        }

        binding.kitWidgetNonRefreshNextArrowButton.setNextButtonClicklistener {
            handleNextWithFraudCheck()
        }

        binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().setDropDownActionIconOnClickListener {
            handleDropDown()
        }

    }


    /**
     * Hands the current account and the list (empty when null) to the view model; the selection
     * sheet itself opens through showAccountSelection.
     */
    private fun handleDropDown() {
        viewModel.setAccountSelectionBundle(selectedAccount, accountList.orEmpty())
    }


    /**
     * Parses the active input. When the view model accepts the amount, a confirmation dialog built
     * from the fraud alert texts is shown and proceedToNext runs only from its positive action;
     * when it rejects the amount, proceedToNext runs straight away.
     */
    private fun handleNextWithFraudCheck() {
        analytics.trackAction("angbaoenterscreennextbuttonclick", viewModel.createNextTagModel())
        // Stays null while amountSelectionType is unset or the field text cannot be parsed.
        val amount = amountSelectionType?.let { parseInputAmount(it) }
        if (viewModel.isAmountValid(amount)) {
            val uiModelR = uiModel?.amountEntryViewUiModel
            val data = ErrorData(
                title = uiModelR?.fraudAlertTitle,
                msg = uiModelR?.fraudAlertMsg,
                positiveButton = uiModelR?.fraudAlertAcknowledge,
                negativeButton = uiModelR?.fraudAlertCancel,
            )

            // Without an attached activity no dialog appears and nothing proceeds.
            activity?.let {
                it.showConfirmationDialog(
                    false, data.title, data.msg, data.positiveButton
                ) { proceedToNext() }
            }
        } else {
            proceedToNext()
        }
    }

    /**
     * Turns on the loader and the Next progress state, then writes the parsed amount and proxy
     * fields into the bundle before handing it over, so the review bundle carries the entered
     * amount.
     */
    private fun proceedToNext() {
        fullScreenLoader?.let {
            setFullScreenLoading(it, true)
        }
        setProgress(true)
        amountSelectionType?.let {
            setTransactionFields(it)
        }
        // If the bundle or selected account is missing, the view model is not called.
        val bundle = amountEntryBundle ?: return
        val account = selectedAccount ?: return
        reviewConfirmModel.amountEntryBundleModel = bundle
        // isFxInvolved is evaluated here with the account now selected, so the review bundle gets
        // the current cross-currency state.
        viewModel.setReviewConfirmBundle(bundle, preProcessResponse, account, isFxInvolved())

    }

    /**
     * A null message leaves the error view untouched, so an earlier error stays visible.
     */
    private fun showInlineError(errorMsg: String?) {
        errorMsg?.let {
            binding.utilErrorView.visibility = View.VISIBLE
            binding.utilErrorView.setErrorMsgText(it)
        }
    }

    /**
     * Handles every error kind: it first disables Next and hides the keyboard, then picks where
     * the error appears. Inline errors go to the matching field, bottom-sheet kinds open a dialog
     * only when bottomSheet is null or not showing, and a full-screen error navigates away.
     */
    internal fun handleError(error: PayNowEvent.Error) {
        setLoadingEnabled(false)
        binding.root.hideKeyboard()
        when (val type = error.error) {

            is ErrorState.InlineError -> {
                // The inline identifier is converted to an input type so the matching field's
                // shimmer is stopped before the message is placed.
                setInputState(type.identifier.toAmountSelectionType(), isShowLoader = false, isShowError = true)
                showInlineErrorForIdentifier(
                    errorMsg = type.error, identifier = type.identifier
                )
            }

            is ErrorState.ErrorWithMessage -> {
                showInlineError(type.msg)
            }

            is ErrorState.BottomSheetError -> {
                setInputState(error.identifier, isShowLoader = false, isShowError = true)
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    // The error tag is tracked only when the dialog is actually shown.
                    analytics.trackState("scan_pay_error", viewModel.createFlowErrorTagModel(type.errorData))
                    context.showErrorDialog(
                        type.errorData,
                        param = object : ErrorCallbacks {
                            override fun onRetry() {
                                super.onRetry()
                                // Retry only toggles the keyboard so the user can edit the amount
                                // again.
                                binding.root.context.toggleKeyboardVisibility()
                            }

                            override fun onSecondaryAction() {
                                super.onSecondaryAction()
                                // The secondary action reruns the pre-process call for the input
                                // that failed; nothing happens if the error has no identifier.
                                error.identifier?.let {
                                    processPreProcessCall(
                                        amountSelectionType = it,
                                        preProcessCallEnabled = true
                                    )
                                }
                            }
                        },
                    )
                }
            }

            is ErrorState.FullScreenError -> {
                setInputState(error.identifier, isShowLoader = false, isShowError = true)
                // The error header button gets the done text before navigation; closing the error
                // screen returns to landing.
                type.errorData.headerButtonText = uiModel?.amountEntryViewUiModel?.done
                flowNavigator.showError(
                    type.errorData
                ) { flowNavigator.showLanding() }
            }

            is ErrorState.InPageBottomSheetError -> {
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    setInputState(error.identifier, isShowLoader = false, isShowError = true)
                    // This sheet cannot be dismissed by tapping outside, and its callbacks object
                    // overrides nothing.
                    type.errorData.isCancelableOutside = false
                    context.showErrorDialog(type.errorData, param = object : ErrorCallbacks {})
                }
            }

            is ErrorState.GenericUnhandledError -> {
                if (bottomSheet == null || bottomSheet?.isShowing == false) {
                    setInputState(error.identifier, isShowLoader = false, isShowError = true)
                    context.showErrorDialog(type.errorData, param = object : ErrorCallbacks {})
                }
            }

            else -> {
            }
        }

    }

    /**
     * Hands straight over to setErrorMessage with the same message and identifier.
     */
    private fun showInlineErrorForIdentifier(errorMsg: String?, identifier: InlineErrorIdentifier) {
        setErrorMessage(errorMsg, identifier)
    }

    /**
     * Hides all three error spots: the shared error view and both FX field errors.
     */
    internal fun resetErrors() {
        binding.utilErrorView.visibility = View.GONE
        binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(false)
        binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(false)
    }

    /**
     * Only runs when uiModel is non-null; it sets the header title, the available-balance text and
     * the close icon, then the sender and receiver titles.
     */
    internal fun bindHeader() {
        this.uiModel?.let { model ->
            binding.apply {
                kitWidgetNonRefreshHeaderAccount.apply {
                    setHeaderTitleText(model.amountEntryViewUiModel?.fromAccount)
                }

                headerUiModel.availableBalanceText = model.amountEntryViewUiModel?.fromAccountAvblBalance
                // The shared header model is pushed after availableBalanceText is updated, so
                // account fields set earlier by applyAccount are shown again along with it.
                binding.kitWidgetNonRefreshHeaderAccount.setUiModel(
                    headerUiModel
                )
                binding.kitWidgetNonRefreshHeaderAccount.setHeaderRightActionIcon(R.drawable.pk_ic_close)

                kitWidgetNonRefreshAmountInput.apply {
                    setSenderTitle(model.amountEntryViewUiModel?.amtSend)
                    setReceiverTitle(model.amountEntryViewUiModel?.amtReceive)
                }
            }

        }

    }

    /**
     * Shows the error spot for the identifier, then routes the text to it; a null message changes
     * nothing, visibility included.
     */
    private fun setErrorMessage(errorMsg: String?, identifier: InlineErrorIdentifier) {
        errorMsg?.let { errorMsg ->
            setInlineErrorVisible(true, identifier)
            when (identifier) {
                InlineErrorIdentifier.SINGLE_INPUT_TYPE -> {
                    binding.utilErrorView.setErrorMsgText(errorMsg)
                }

                InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> {
                    binding.kitWidgetNonRefreshAmountInput.setSenderErrorMessage(errorMsg)
                }

                InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> {
                    binding.kitWidgetNonRefreshAmountInput.setReceiverErrorMessage(errorMsg)
                }
            }
        }
    }

    /**
     * Despite the name, this only enables or disables the Next button.
     */
    internal fun setLoadingEnabled(isEnable: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.isEnabled = isEnable

    }

    /**
     * SINGLE_INPUT_TYPE and any other non-FX identifier fall to the shared error view.
     */
    private fun setInlineErrorVisible(isShow: Boolean, inlineType: InlineErrorIdentifier) {
        when (inlineType) {
            InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(isShow)
            }

            InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(isShow)
            }

            else -> {
                binding.utilErrorView.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * For a sender or receiver type, a loader disables that field and turns on its shimmer. For
     * any other type, including null, only the FX row changes. The FX row shows only when
     * isShowError is true: processPreProcessCall passes false so it hides while loading, and error
     * paths pass true.
     */
    internal fun setInputState(amountSelectionType: AmountSelectionType?, isShowLoader: Boolean, isShowError: Boolean) {
        when (amountSelectionType) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setSenderEnabled(!isShowLoader)
                binding.kitWidgetNonRefreshAmountInput.setSenderShimmer(isShowLoader)
            }

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                binding.kitWidgetNonRefreshAmountInput.setReceiverEnabled(!isShowLoader)
                binding.kitWidgetNonRefreshAmountInput.setReceiverShimmer(isShowLoader)
            }

            else -> {
            }
        }
        binding.kitWidgetNonRefreshAmountInput.setFxVisible(isShowError)
    }


    /**
     * Does nothing when the flag is false. Otherwise it hides the keyboard, disables Next, starts
     * the pre-process request for the selected and destination accounts, and puts the field into
     * its loading state.
     */
    internal fun processPreProcessCall(
        amountSelectionType: AmountSelectionType,
        preProcessCallEnabled: Boolean,
    ) {
        if (preProcessCallEnabled) {
            binding.root.hideKeyboard()
            setLoadingEnabled(false)
            viewModel.makePreProcessApiCall(amountSelectionType, selectedAccount, amountEntryBundle?.destinationAccount)
            setInputState(amountSelectionType, true, false)
        }
    }

    internal fun setShimmerVisible(isShow: Boolean) {
        binding.shimmerLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * Builds the limit widget data for the "PAY_NOW" key using single-input separators and
     * decimals, which come from the source currency. With no context the data stays null and the
     * widget stays hidden. Otherwise an underlined link is added whose action hides the keyboard
     * and returns to landing.
     */
    internal fun bindManageLimit(response: DailyTransferLimitResponse) {
        var widgetData: WidgetManageLimit.ManageLimitUiModel? = null
        context?.let {
            widgetData = it.buildManageLimit(
                response,
                "PAY_NOW",
                getFormatSeparators(AmountSelectionType.SINGLE_INPUT_TYPE).decimalSeparator,
                getFormatSeparators(AmountSelectionType.SINGLE_INPUT_TYPE).thousandSeparator,
                getDecimalCount(AmountSelectionType.SINGLE_INPUT_TYPE),
                uiModel?.amountEntryViewUiModel?.remainingTransferLimit,
                uiModel?.amountEntryViewUiModel?.remainingFASTTransferLimit,
                uiModel?.amountEntryViewUiModel?.remainingPayNowTransferLimit,
                localCurrency = viewModel.getDefaultCurrencyCode()
            )
        }
        widgetData?.let {
            val manageLimitText = SpannableString(uiModel?.amountEntryViewUiModel?.manageLimit).apply {
                // The underline spans the whole text, from index 0 to its length.
                setSpan(UnderlineSpan(), 0, length, 0)
            }

            it.viewOrEditText = manageLimitText

            it.viewOrEditVisibility = true
            it.viewOrEditAction = {
                toggleManageLimit()
            }
            binding.kitWidgetManageLimit.visibility = View.VISIBLE
            binding.kitWidgetManageLimit.setUiModel(it)
        }
    }


    private fun toggleManageLimit() {
        binding.kitWidgetManageLimit.hideKeyboard()
        flowNavigator.showLanding()
    }


    /**
     * The default account is requested only when both the source list and the target currency
     * exist; otherwise no account is applied from here.
     */
    private fun fetchSourceAccounts() {
        val sourceAccountList = amountEntryBundle?.sourceAccountList
        val targetCurrency = this.getTargetCurrency()
        if (sourceAccountList != null && targetCurrency != null) {
            this.viewModel.setDefaultAccount(sourceAccountList, targetCurrency, amountEntryBundle?.defaultAccountDataModel)
        }
    }

    /**
     * Writes into the bundle's destination account: the parsed amount (null if the field cannot be
     * parsed), the proxy payment type and the currency label for the input type. The transaction
     * proxy code is set only when a proxy type exists, and it takes FX into account.
     */
    internal fun setTransactionFields(amountSelectionType: AmountSelectionType) {
        amountEntryBundle?.destinationAccount?.transactionAmount = this.parseInputAmount(amountSelectionType)
        amountEntryBundle?.destinationAccount?.proxyPaymentType = this.viewModel.getProxyPaymentType()
        amountEntryBundle?.destinationAccount?.transferCurrencyIndicator =
            this.viewModel.getCurrencyLabelKey(amountSelectionType)
        amountEntryBundle?.transactionBundleModel?.proxyType?.let {
            amountEntryBundle?.transactionBundleModel?.proxyPaymentType =
                this.viewModel.getProxyCode(it, this.isFxInvolved())
        }
    }

    /**
     * When both the indicator and the timer term are non-empty, a rate is shown only if it is
     * above zero and the indicator is one of the four known values. "SOURCE_TO_DESTINATION" or "M"
     * shows source to destination, and "DESTINATION_TO_SOURCE" or "D" swaps them. Example: "D",
     * 1.35, SGD, USD gives setFXRate(1.35, USD, SGD). If either string is empty, the values pass
     * through unchanged, which is how the all-null call in applyAmountEntryLayout reaches the
     * widget.
     */
    internal fun setFxRateText(
        fxIndicator: String? = null,
        fxRate: Double? = null,
        fxTermForTimer: String? = null,
        sourceCurrency: String? = null,
        destinationCurrency: String? = null
    ) {
        binding.apply {
            if (!fxIndicator.isNullOrEmpty() && !fxTermForTimer.isNullOrEmpty()) {
                if (fxRate != null && fxRate > 0.0) {
                    if (fxIndicator == "SOURCE_TO_DESTINATION" || fxIndicator == "M") {
                        kitWidgetNonRefreshAmountInput.setFXRate(
                            fxRate, sourceCurrency, destinationCurrency, mAccessibilityManager
                        )
                    } else if (fxIndicator == "DESTINATION_TO_SOURCE" || fxIndicator == "D") {
                        kitWidgetNonRefreshAmountInput.setFXRate(
                            fxRate, destinationCurrency, sourceCurrency, mAccessibilityManager
                        )
                    }
                }
            } else {
                kitWidgetNonRefreshAmountInput.setFXRate(
                    fxRate, sourceCurrency, destinationCurrency, mAccessibilityManager
                )
            }
        }
    }


    /**
     * Always writes the receiver text, but dispatches for validation only with a target currency
     * and an amount above 0.0. Double.MAX_VALUE takes the place of a balance here, and the
     * pre-process flag is false.
     */
    internal fun updateReceiverAmount(receiverAmount: Double) {
        binding.kitWidgetNonRefreshAmountInput.setReceiverAmount(receiverAmount.toString())
        val currencyCode = this.getTargetCurrency()
        if (currencyCode != null && receiverAmount > 0.0) {
            binding.kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(currencyCode)
            this.dispatchAmountInput(
                amount = receiverAmount.toString(),
                currencyCode = currencyCode,
                balance = Double.MAX_VALUE,
                amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX,
                preProcessCallEnabled = false
            )
        }
    }

    /**
     * Mirror of the receiver update: it uses the source currency and the applied account's
     * balance, and dispatches only for amounts above 0.0.
     */
    internal fun updateSenderAmount(senderAmount: Double) {
        binding.kitWidgetNonRefreshAmountInput.setSenderAmount(senderAmount.toString())
        val currencyCode = this.getSourceCurrency()
        if (currencyCode != null && senderAmount > 0.0) {
            binding.kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(currencyCode)
            this.dispatchAmountInput(
                amount = senderAmount.toString(),
                currencyCode = currencyCode,
                balance = this.senderAvailableBalance,
                amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX,
                preProcessCallEnabled = false
            )
        }
    }

    /**
     * Prefills the live input from the destination transactionAmount when it is above zero.
     * Example: 25.0 with SINGLE_INPUT_TYPE sets the local field to "25.0", while 0.0 leaves every
     * field as it is. The FX inputs use their setters that also trigger pre-processing.
     */
    private fun applyInputForType(identifier: AmountSelectionType) {
        val transactionAmount = this.parsedSenderAvailableBalance
        if (transactionAmount > 0.0) {
            when (identifier) {
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                    binding.kitWidgetNonRefreshAmountInput.setReceiverAmountWithPreProcessCall(transactionAmount.toString())
                }

                AmountSelectionType.SINGLE_INPUT_TYPE -> {
                    binding.kitWidgetNonRefreshLcyAmountInput.amount = transactionAmount.toString()
                }

                else -> {
                    binding.kitWidgetNonRefreshAmountInput.setSenderAmountWithPreProcessCall(transactionAmount.toString())
                }
            }
        }
    }

    // Validates a positive amount and passes it to the view model
    private fun dispatchAmountInput(
        amount: String?,
        currencyCode: String?,
        balance: Double,
        amountSelectionType: AmountSelectionType,
        preProcessCallEnabled: Boolean
    ) {
        // Next is disabled before parsing, so an amount that fails the checks below leaves it
        // disabled.
        this.setLoadingEnabled(false)
        val decimalAmount = amount?.let {
            it.parseAmount(
                this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).thousandSeparator
            )
        }
        // The amount must parse, read as numeric and be above zero. For example, a value that
        // parses to 0.00 compares equal to BigDecimal.ZERO and is dropped, so validateAmount is
        // not called.
        if (decimalAmount != null && isNumericAmount(decimalAmount.toString()) && decimalAmount.compareTo(BigDecimal.ZERO) > 0) {
            val parsedAmount = amount.parseAmount(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).thousandSeparator
            )
            if (parsedAmount != null) {
                this.viewModel.validateAmount(
                    parsedAmount.toDouble(),
                    currencyCode.orEmpty(),
                    balance,
                    amountSelectionType,
                    preProcessCallEnabled,
                    this.parseLocalAmount(amountSelectionType)
                )
            }
        }
    }

    /**
     * Entry point for amount changes from outside the class; it forwards unchanged to
     * dispatchAmountInput.
     */
    internal fun onAmountEntered(
        amount: String?,
        currencyCode: String?,
        balance: Double,
        amountSelectionType: AmountSelectionType,
        preProcessCallEnabled: Boolean
    ) {
        dispatchAmountInput(amount, currencyCode, balance, amountSelectionType, preProcessCallEnabled)
    }

    /**
     * Reads the text of the field for the type, parsed with that type's separators; null means
     * empty or unparsable. Any type other than receiver or single reads the sender field.
     */
    private fun parseInputAmount(amountSelectionType: AmountSelectionType): Double? {
        binding.apply {
            return when (amountSelectionType) {
                AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                    kitWidgetNonRefreshAmountInput.getReceiverAmount().parseAmountOrNull(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                        this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(
                            amountSelectionType
                        ).thousandSeparator
                    )
                }

                AmountSelectionType.SINGLE_INPUT_TYPE -> {
                    kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                        this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(
                            amountSelectionType
                        ).thousandSeparator
                    )
                }

                else -> {
                    kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                        this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(
                            amountSelectionType
                        ).thousandSeparator
                    )
                }
            }
        }

    }

    /**
     * Unlike parseInputAmount, the receiver type also reads the sender field, so this always
     * yields the local-side amount.
     */
    private fun parseLocalAmount(amountSelectionType: AmountSelectionType): Double? {
        binding.apply {
            return when (amountSelectionType) {
                AmountSelectionType.SINGLE_INPUT_TYPE -> {
                    kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                        this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(
                            amountSelectionType
                        ).thousandSeparator
                    )
                }

                else -> {
                    kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(amountSelectionType).decimalSeparator,
                        this@PKAngbaoPayNowAmountEntryFragment.getFormatSeparators(
                            amountSelectionType
                        ).thousandSeparator
                    )
                }
            }
        }

    }

    /**
     * Compares the selected account's currency with the destination currency; before applyAccount
     * the source side is null.
     */
    fun isFxInvolved(): Boolean {
        return this.viewModel.isCrossCurrencyTransfer(this.getSourceCurrency(), this.getTargetCurrency())
    }


    fun isNumericAmount(amount: String?): Boolean {
        return !amount.isNullOrEmpty() && amount.isNumeric()
    }

    /**
     * Drives the header dropdown mode; the view model decides from the account list, which is
     * empty when null.
     */
    fun isAccountListReady(): Boolean {
        return this.viewModel.hasMultipleAccounts(accountList.orEmpty())
    }


    fun showReviewConfirm(reviewConfirmBundleModel: PayNowReviewConfirmBundleModel) {
        binding.root.hideKeyboard()
        flowNavigator.showReviewConfirm(reviewConfirmBundleModel)
    }

    fun setProgress(isLoading: Boolean) {
        binding.kitWidgetNonRefreshNextArrowButton.setInProgress(isLoading)
    }


    /**
     * Lifecycle Events
     * **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust-resize makes the window shrink for the keyboard instead of covering the inputs.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()

    }

    /**
     * The arguments are read first because the rest of the setup (account list, transaction
     * bundle, observers) reads amountEntryBundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            amountEntryBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "amount_entry_data", PayNowAmountEntryBundleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION") (bundle.getParcelable(
                    "amount_entry_data"
                ) as? PayNowAmountEntryBundleModel)
            }
        }
        accountList = amountEntryBundle?.sourceAccountList
        fullScreenLoader = binding.root.findViewById(R.id.transparent_overlay_loading)
        viewModel.setTransactionBundle(amountEntryBundle?.transactionBundleModel)
        this.setBackgroundForNext()
        // View-model events are collected in the view lifecycle scope, so collection stops when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bindState(this@PKAngbaoPayNowAmountEntryFragment, viewModel.events) }
        this.bindObservers()
        this.bindClicks()
        this.analytics.trackState(
            "paymententeramountangbao",
            viewModel.createExistingPayeeTagModel(true)
        )
    }

    /**
     * Passes the destination account and the supported flag from the rule model; the view model
     * decides whether a request is made.
     */
    internal fun fetchDailyTransferLimit() {
        viewModel.fetchDailyTransferLimitIfSupported(
            amountEntryBundle?.destinationAccount,
            uiModel?.amountEntryRuleUiModel?.isDailyTransferLimitSupported
        )
    }

    private fun setBackgroundForNext() {
        binding.kitWidgetNonRefreshNextArrowButton.nextButton.setBackgroundResource(R.drawable.citi_next_btn_selector_redpacket)
    }

    /**
     * Collects only while the view is at least STARTED and restarts on each return; handleEvent
     * acts only on Error events.
     */
    private fun observeUiState(uiState: SharedFlow<PayNowEvent>) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { event: PayNowEvent ->
                    handleEvent(event)
                }
            }
        }
    }

    private fun handleEvent(event: PayNowEvent) {
        when (event) {
            is PayNowEvent.Error -> this.handleError(event)
            else -> {}
        }
    }

    /**
     * Each time the view reaches STARTED, the header, accounts and receiver country are refreshed
     * before BindObserversAction is bound for this fragment, so returning to the screen reruns
     * both.
     */
    private fun bindObservers() {

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@PKAngbaoPayNowAmountEntryFragment.refreshAmountEntry()
                with(BindObserversAction(this@PKAngbaoPayNowAmountEntryFragment)) { bindObservers() }
            }
        }

    }


    /**
     * Showing applies the transparent full-screen status; hiding calls hideLoading.
     */
    fun setFullScreenLoading(loader: CitiFullScreenLoader, isShow: Boolean) {
        if (isShow) loader.applyLoaderStatus(
            FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT
        )
        else loader.hideLoading()
    }

    /**
     * Blocks the calling thread until the view model returns the decimal count on the IO
     * dispatcher. The receiver type uses the target currency, and every other type uses the source
     * currency.
     */
    fun getDecimalCount(amountSelectionType: AmountSelectionType): Int {
        var decimalCount = 0 // Default value

        decimalCount = runBlocking(Dispatchers.IO) {
            viewModel.getCurrencyDecimalCount(
                if (amountSelectionType == AmountSelectionType.RECEIVER_INPUT_TYPE_FX) getTargetCurrency() else getSourceCurrency()
            )
        }

        return decimalCount
    }

    /**
     * Sender and single (the else branch) both resolve by source currency, and receiver by target;
     * a null currency is passed as an empty string.
     */
    fun getFormatSeparators(amountSelectionType: AmountSelectionType): ThousandDecimalSeparator {
        return when (amountSelectionType) {
            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                this.viewModel.getThousandDecimalSeparator(
                    this.getSourceCurrency().orEmpty()
                )
            }

            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                this.viewModel.getThousandDecimalSeparator(
                    this.getTargetCurrency().orEmpty()
                )
            }

            else -> {
                this.viewModel.getThousandDecimalSeparator(
                    this.getSourceCurrency().orEmpty()
                )
            }
        }
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // setUpContent runs on the IO dispatcher in the fragment's own lifecycle scope, not the
        // view's.
        lifecycleScope.launch(Dispatchers.IO) {
            this@PKAngbaoPayNowAmountEntryFragment.viewModel.setUpContent()
        }
    }

    fun getTargetCurrency(): String? {
        return amountEntryBundle?.destinationAccount?.currencyCode
    }

    fun getSourceCurrency(): String? {
        return selectedAccount?.sourceAccountCurrencyCode
    }

    /**
     * The listener is set on the new fragment after it is handed to the navigator; a picked
     * account goes to the view model, not straight to applyAccount.
     */
    internal fun showAccountSelection(accountSelectionModel: AccountSelectionBundleModel) {
        val accountSelectionFragment = PKPayNowAccountSelectionFragment.newInstance()
        flowNavigator.showAccountSelection(
            accountSelectionModel,
            accountSelectionFragment
        )

        accountSelectionFragment.setSelectionListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                viewModel.setSelectedAccount(account)
            }
        })
    }

    /**
     * The dropdown mode is set last, after fetchSourceAccounts has asked the view model for a
     * default account.
     */
    private fun refreshAmountEntry() {
        bindHeader()
        fetchSourceAccounts()
        amountEntryBundle?.let {
            binding.kitWidgetNonRefreshAmountInput.apply {
                setReceiverCountry(it.destinationAccount?.currencyCode)

            }
        }
        binding.kitWidgetNonRefreshHeaderAccount.setHeaderDropDownMode(isAccountListReady())
    }

    /**
     * selectedAccount is assigned first because getSourceCurrency, isFxInvolved and the separator
     * lookups below read it; a null account changes nothing.
     */
    internal fun applyAccount(account: AccountDataModel?) {
        account?.let { model ->
            selectedAccount = model
            val display = formatAccountInfo(
                context,
                model.productName,
                uiModel?.amountEntryViewUiModel?.maskedSymbol,
                model.displaySourceAccountNumber
            )
            val availableLabel = formatAvailableBalance(
                context,
                this@PKAngbaoPayNowAmountEntryFragment.viewModel.resolveCurrencyCode(model.sourceAccountCurrencyCode),
                model.availableBalance.formatAmountWithConfig(
                    uiModel?.amountEntryRuleUiModel?.decimalMarker,
                    uiModel?.amountEntryRuleUiModel?.thousandSeparator,
                    model.sourceAccountCurrencyCode,
                    uiModel?.amountEntryRuleUiModel?.currencyConfig
                )
            )

            // A null availableBalance becomes 0.0 for later sender validation.
            senderAvailableBalance = model.availableBalance?.toDouble() ?: 0.0
            headerUiModel.accountNumberText = display
            headerUiModel.availableBalanceLabelText = availableLabel
            binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerUiModel)
            // The visible input is chosen before the layout is configured, so the input that gets
            // set up is the one on screen.
            setFieldsVisibility(isFxInvolved())
            applyAmountEntryLayout()
        }
    }

    /**
     * Rebuilds the inputs for the current account. In FX mode both fields get separators,
     * decimals, currency, max length and are cleared, and the live type becomes receiver.
     * Otherwise the single field is set up the same way with the default currency. Then the
     * destination amount is prefilled, errors and the loader are cleared, and Next is disabled.
     */
    private fun applyAmountEntryLayout() {
        binding.root.hideKeyboard()
        binding.apply {
            if (isFxInvolved()) {
                kitWidgetNonRefreshAmountInput.apply {

                    setSenderThousandSeparator(getFormatSeparators(AmountSelectionType.SENDER_INPUT_TYPE_FX).thousandSeparator)
                    setSenderDecimalMarker(getFormatSeparators(AmountSelectionType.SENDER_INPUT_TYPE_FX).decimalSeparator)
                    setSenderDecimalCount(getDecimalCount(AmountSelectionType.SENDER_INPUT_TYPE_FX))
                    setSenderCurrencyCode(
                        this@PKAngbaoPayNowAmountEntryFragment.getSourceCurrency()


                    )
                    setSenderAmountMaxLength(viewModel.getAmountMaxLength())
                    clearSenderAmount()

                    this@PKAngbaoPayNowAmountEntryFragment.amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                    setRecieverThousandSeparator(
                        getFormatSeparators(
                            AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                        ).thousandSeparator
                    )
                    setRecieverDecimalMarker(
                        getFormatSeparators(
                            AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                        ).decimalSeparator
                    )
                    setRecieverDecimalCount(getDecimalCount(AmountSelectionType.RECEIVER_INPUT_TYPE_FX))
                    setReceiverCurrencyCode(
                        this@PKAngbaoPayNowAmountEntryFragment.getTargetCurrency()
                    )
                    setReceiverAmountMaxLength(viewModel.getAmountMaxLength())

                    clearReceiverAmount()
                }
                // Called with no arguments, so the rate is passed on as null with null currencies.
                this@PKAngbaoPayNowAmountEntryFragment.setFxRateText()
            } else {
                this@PKAngbaoPayNowAmountEntryFragment.amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE
                kitWidgetNonRefreshLcyAmountInput.apply {
                    thousandSeparator = getFormatSeparators(AmountSelectionType.SINGLE_INPUT_TYPE).thousandSeparator
                    decimalMarker = getFormatSeparators(AmountSelectionType.SINGLE_INPUT_TYPE).decimalSeparator
                    decimalCount = getDecimalCount(AmountSelectionType.SINGLE_INPUT_TYPE)
                    currency = this@PKAngbaoPayNowAmountEntryFragment.viewModel.getDefaultCurrencyCode()

                    setAmountMaxLength(this@PKAngbaoPayNowAmountEntryFragment.viewModel.getAmountMaxLength())

                    clearAmount()
                }
            }
            amountSelectionType?.let {
                applyInputForType(it)
            }
            resetErrors()
            fullScreenLoader?.let {
                setFullScreenLoading(it, false)
            }
            setLoadingEnabled(false)
        }
    }

    /**
     * Exactly one of the two inputs is visible; null counts as not FX. Both header icons are
     * always shown.
     */
    private fun setFieldsVisibility(isFxInvolved: Boolean?) {
        if (isFxInvolved == true) {
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshAmountInput.visibility = View.VISIBLE
        } else {
            binding.kitWidgetNonRefreshAmountInput.visibility = View.GONE
            binding.kitWidgetNonRefreshLcyAmountInput.visibility = View.VISIBLE
        }
        binding.kitWidgetNonRefreshHeaderAccount.setLeftActionIconVisible(
            true
        )
        binding.kitWidgetNonRefreshHeaderAccount.setRightActionIconVisible(true)
    }
}
