/*
 * Lets the user pick a source account and enter the amount for a SIP payment. It shows one
 * local-currency input when no currency conversion is needed, and paired sender and receiver
 * inputs when it is. onViewCreated reads the amount-entry bundle from the arguments, gives the
 * transaction bundle to the view model, then starts collecting view-model events (bindState) and
 * input changes (bindObservers). A chosen account goes through onAccountSelected, which stores
 * selectedAccount before configureAmountInputs runs, because currency codes, separators, decimal
 * counts and the FX decision are all derived from it. Typed or restored amounts pass through
 * validateAndSubmitAmount to viewModel.validateAmount, and Next writes the amounts into the bundle
 * before asking the view model to build the review step.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import account.AccountCallback
import app.analytics2.AnalyticsTracker as QuaviTro
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.applyLoaderStatus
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
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip.PKSIPAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation2.DashboardView as NavigationController
import app.payment.navigation.SipFlowCoordinator
import app.payment.navigation.SipFlowNavigator
import app.sip.state.SipAmountEvent
import analytics2.AnalyticsTracker
import analytics2.AnalyticsTrackerImpl
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The base class receives the layout and view-model class. The binding and viewModel members used
 * throughout this class are inherited from it.
 */
class PKSIPAmountEntryFragment : PaymentBaseFragment<PKSIPAmountEntryViewModel, KitFragmentElvaVelAmountEntryBinding>(
    R.layout.kit_fragment_scan_and_pay_amount_entry,
    PKSIPAmountEntryViewModel::class.java
) {

    /**
     * lateinit: reading this before injection throws, which is why analyticsTracker wraps it
     * lazily.
     */
    @Inject lateinit var quaviTro: QuaviTro
    /**
     * Only read through the lazy navigator, so injection has happened before first use.
     */
    @Inject lateinit var navigationController: NavigationController

    /**
     * Filled from the arguments in onViewCreated. If it stays null, the currency lookups return
     * null and the bundle updates do nothing.
     */
    private var amountEntryBundle: SIPAmountEntryBundleModel? = null
    /**
     * Supplies the rule model for formatting the balance in onAccountSelected; a null value passes
     * a null rule.
     */
    internal var selectedAccountUi: AccountSelectionUiModel? = null
    /**
     * Passed unchanged, possibly null, to setReviewConfirmBundle when Next is pressed.
     */
    internal var preProcessResponse: PreProcessResponse? = null
    /**
     * Balance of the selected account, or 0.0 when the account has none. It is the limit for
     * sender-side validation, while the receiver side is validated against Double.MAX_VALUE.
     */
    private var availableBalance: Double = 0.0
    /**
     * Looked up in onViewCreated and used only through safe calls, so a missing view just skips
     * loader changes.
     */
    internal var loader: CitiFullScreenLoader? = null
    /**
     * The only source of the source currency code; while null, every source-currency lookup
     * receives null.
     */
    internal var selectedAccount: AccountDataModel? = null
    /**
     * Field whose amount Next writes into the bundle. configureAmountInputs sets it to
     * RECEIVER_INPUT_TYPE_FX in the FX case and SINGLE_INPUT_TYPE otherwise, and the input
     * collectors can change it through setAmountSelectionType.
     */
    internal var amountSelectionType: AmountSelectionType? = null
    val navigator: SipFlowNavigator by lazy { SipFlowCoordinator(navigationController) }
    /**
     * Holds the header and title texts that updateHeader copies into the views.
     */
    internal var uiModel: SIPAmountEntryUiModel? = SIPAmountEntryUiModel()
    /**
     * Copied from the bundle in onViewCreated. It decides whether the account drop-down works and
     * is handed to the view model when selection opens.
     */
    private var accountList: List<AccountDataModel>? = arrayListOf()
    private var reviewConfirmBundle: SIPReviewConfirmBundleModel = SIPReviewConfirmBundleModel()
    /**
     * A single instance mutated by both updateHeader and onAccountSelected and re-pushed whole
     * each time, so fields set by one call stay visible after the other.
     */
    private val headerUiModel = WidgetNonRefreshAmountEntryHeader.UiModel()
    /**
     * Lazy for the same reason: quaviTro must be injected before the tracker wraps it.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }

    /**
     * Resets the general error view and both FX inline errors. configureAmountInputs calls it
     * after clearing the fields.
     */
    internal fun clearErrors() { binding.utilErrorView.setVisibility(View.GONE); binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(false); binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(false) }

    /**
     * A null message leaves the error view as it was.
     */
    private fun showErrorMessage(errorMsg: String?) { if (errorMsg != null) { binding.utilErrorView.setVisibility(View.VISIBLE); binding.utilErrorView.setErrorMsgText(errorMsg) } }

    /**
     * Every error first disables Next and hides the keyboard. Except for ErrorWithMessage, each
     * handled case calls setLoadingState(…, false, true), which stops the shimmer on the affected
     * FX field, re-enables that field and shows the FX row.
     */
    internal fun handleUiState(uiState: SipAmountEvent.Error) {
        setNextButtonEnabled(false)
        binding.root.hideKeyboard()
        // Inline errors take their field from the error's own identifier, converted to a selection
        // type; the other cases use the event's identifier. Error kinds not listed are ignored.
        when (val error = uiState.error) {
            is ErrorState.InlineError -> { setLoadingState(error.identifier.toAmountSelectionType(), false, true); showInlineError(error.error, error.identifier) }
            is ErrorState.ErrorWithMessage -> showErrorMessage(error.msg)
            is ErrorState.BottomSheetError -> { setLoadingState(uiState.identifier, false, true); analyticsTracker.trackState("scan_pay_error", viewModel.buildErrorTagModel(error.errorData)); context.showErrorForCode(error.errorData, param = object : ErrorCallbacks { override fun onRetry() { super.onRetry(); binding.root.context.toggleKeyboardVisibility() }; override fun onSecondaryAction() { super.onSecondaryAction() } }) }
            is ErrorState.FullScreenError -> { setLoadingState(uiState.identifier, false, true); error.errorData.apply { headerButtonText = uiModel?.viewUiModel?.done }.also { errorData -> navigator.showError(errorData) { navigator.finishFlow(activity) } } }
            is ErrorState.InPageBottomSheetError -> { setLoadingState(uiState.identifier, false, true); context.showErrorForCode(error.errorData.apply { isCancelableOutside = false }, param = object : ErrorCallbacks {}) }
            is ErrorState.GenericUnhandledError -> { setLoadingState(uiState.identifier, false, true); context.showErrorForCode(error.errorData, param = object : ErrorCallbacks {}) }
            else -> {}
        }
    }

    private fun showInlineError(errorMsg: String?, identifier: InlineErrorIdentifier) { applyInlineError(errorMsg, identifier) }

    /**
     * With a null uiModel nothing changes. Otherwise the header title, balance label text, close
     * icon and both amount titles are set from viewUiModel.
     */
    internal fun updateHeader() {
        uiModel?.let { text ->
            binding.kitWidgetNonRefreshHeaderAccount.setHeaderTitleText(text.viewUiModel?.fromAccount)
            // Only availableBalanceText is changed here, but the whole shared model is pushed,
            // including account fields set earlier by onAccountSelected.
            headerUiModel.apply { availableBalanceText = text.viewUiModel?.fromAccountAvblBalance }.also { headerModel -> binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerModel) }
            binding.kitWidgetNonRefreshHeaderAccount.setHeaderRightActionIcon(R.drawable.pk_ic_close)
            binding.kitWidgetNonRefreshAmountInput.setSenderTitle(text.viewUiModel?.amtSend)
            binding.kitWidgetNonRefreshAmountInput.setReceiverTitle(text.viewUiModel?.amtReceive)
        }
    }

    /**
     * Order: the header texts first, then the default-account request, then the receiver country
     * from the destination currency. The drop-down is enabled only when the view model finds
     * eligible accounts.
     */
    internal fun populateViews() {
        updateHeader()
        loadSourceAccounts()
        amountEntryBundle?.let { binding.kitWidgetNonRefreshAmountInput.setReceiverCountry(it.destinationAccount?.currencyCode) }
        binding.kitWidgetNonRefreshHeaderAccount.setHeaderDropDownMode(hasSourceAccounts())
    }

    /**
     * Rebuilds the inputs for the current currency pair, so it must run after selectedAccount is
     * set. In the FX case the sender field uses the source currency's separators and decimals, the
     * receiver field uses the destination's, and both are cleared. Otherwise the single field
     * takes its currency from the view model's default, but its separators and decimals come from
     * the source currency.
     */
    private fun configureAmountInputs() {
        binding.root.hideKeyboard()
        val viewBinding = binding
        if (isFxInvolved()) {
            val senderType = AmountSelectionType.SENDER_INPUT_TYPE_FX
            viewBinding.kitWidgetNonRefreshAmountInput.setSenderThousandSeparator(getSeparator(senderType).thousandSeparator)
            viewBinding.kitWidgetNonRefreshAmountInput.setSenderDecimalMarker(getSeparator(senderType).decimalSeparator)
            viewBinding.kitWidgetNonRefreshAmountInput.setSenderDecimalCount(getDecimalCount(senderType))
            viewBinding.kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(getSourceCurrencyCode())
            viewBinding.kitWidgetNonRefreshAmountInput.setSenderAmountMaxLength(viewModel.getAmountDigitLimit())
            viewBinding.kitWidgetNonRefreshAmountInput.clearSenderAmount()

            val receiverType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
            amountSelectionType = receiverType
            viewBinding.kitWidgetNonRefreshAmountInput.setRecieverThousandSeparator(getSeparator(receiverType).thousandSeparator)
            viewBinding.kitWidgetNonRefreshAmountInput.setRecieverDecimalMarker(getSeparator(receiverType).decimalSeparator)
            viewBinding.kitWidgetNonRefreshAmountInput.setRecieverDecimalCount(getDecimalCount(receiverType))
            viewBinding.kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(getReceiverCurrencyCode())
            viewBinding.kitWidgetNonRefreshAmountInput.setReceiverAmountMaxLength(viewModel.getAmountDigitLimit())
            viewBinding.kitWidgetNonRefreshAmountInput.clearReceiverAmount()
            // Called with no arguments, so applyFxRate takes its else branch and passes a null
            // rate.
            applyFxRate()
        } else {
            val singleType = AmountSelectionType.SINGLE_INPUT_TYPE
            amountSelectionType = singleType
            viewBinding.kitWidgetNonRefreshLcyAmountInput.thousandSeparator = getSeparator(singleType).thousandSeparator
            viewBinding.kitWidgetNonRefreshLcyAmountInput.decimalMarker = getSeparator(singleType).decimalSeparator
            viewBinding.kitWidgetNonRefreshLcyAmountInput.decimalCount = getDecimalCount(singleType)
            viewBinding.kitWidgetNonRefreshLcyAmountInput.currency = getSingleCurrencyCode()
            viewBinding.kitWidgetNonRefreshLcyAmountInput.setAmountMaxLength(viewModel.getAmountDigitLimit())
            viewBinding.kitWidgetNonRefreshLcyAmountInput.clearAmount()
        }
        // After clearing, a positive transaction amount already in the bundle is put back into the
        // field for the current selection type, which is the receiver field in the FX case.
        amountSelectionType?.let { applyPreProcessAmount(it) }
        clearErrors()
        loader?.toggleLoader(false)
        // Next stays disabled until an amount is validated again.
        setNextButtonEnabled(false)
    }

    /**
     * A null account is ignored. selectedAccount is assigned first because isFxInvolved and
     * configureAmountInputs read the source currency from it.
     */
    internal fun onAccountSelected(account: AccountDataModel?) {
        account?.let {
            selectedAccount = it
            val formattedAccount = formatAccountInfo(context, it.productName, uiModel?.viewUiModel?.maskedSymbol, it.displaySourceAccountNumber)
            val formattedBalance = formatAvailableBalance(context, it.sourceAccountCurrencyCode, it.availableBalance.formatAmountWithRule(selectedAccountUi?.accountSelectionRuleUiModel, it.sourceAccountCurrencyCode))
            // A missing balance becomes 0.0, which then becomes the sender-side validation limit.
            this.availableBalance = it.availableBalance ?: 0.0
            headerUiModel.apply { accountNumberText = formattedAccount; availableBalanceLabelText = formattedBalance }.also { headerModel -> binding.kitWidgetNonRefreshHeaderAccount.setUiModel(headerModel) }
            // Switches which input widget is visible before the inputs are configured for that
            // mode.
            updateFxVisibility(isFxInvolved())
            configureAmountInputs()
        }
    }

    /**
     * The view model is asked to pick a default account only when both the account list and the
     * destination currency are present.
     */
    private fun loadSourceAccounts() { val accounts = amountEntryBundle?.sourceAccountList; val currencyCode = getReceiverCurrencyCode(); if (accounts != null && currencyCode != null) viewModel.setDefaultAccount(accounts, currencyCode) }

    /**
     * Writes into the bundle's destinationAccount in place; if it is null, each write is skipped.
     * The amount is parsed from the field matching the identifier and is null if that field does
     * not parse.
     */
    internal fun updateTransactionBundle(identifier: AmountSelectionType) {
        amountEntryBundle?.destinationAccount?.transactionAmount = getAmountForType(identifier)
        amountEntryBundle?.destinationAccount?.proxyPaymentType = viewModel.getSipApiConstant()
        amountEntryBundle?.destinationAccount?.transferCurrencyIndicator = viewModel.getAmountSelectionLabel(identifier)
        // sipPaymentType is set only when a sipType is already present, and it reflects the
        // current FX decision.
        if (amountEntryBundle?.transactionBundleModel?.sipType != null) amountEntryBundle?.transactionBundleModel?.sipPaymentType = viewModel.getFxInvolvedText(isFxInvolved())
    }

    /**
     * A null message shows nothing. A SINGLE_INPUT_TYPE error is written into utilErrorView, the
     * same view used for general messages.
     */
    private fun applyInlineError(errorMsg: String?, identifier: InlineErrorIdentifier) {
        if (errorMsg == null) return
        setInlineErrorVisible(true, identifier)
        when (identifier) {
            InlineErrorIdentifier.SINGLE_INPUT_TYPE -> binding.utilErrorView.setErrorMsgText(errorMsg)
            InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setSenderErrorMessage(errorMsg)
            InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverErrorMessage(errorMsg)
        }
    }

    /**
     * When both the indicator and fxTermForTimer are non-empty, the rate must be positive. Then
     * "SOURCE_TO_DESTINATION"/"M" passes the currencies in source→destination order, and
     * "DESTINATION_TO_SOURCE"/"D" swaps them. Any other indicator, or a null or non-positive rate,
     * leaves the widget untouched. fxTermForTimer is only checked, never passed on. Example:
     * indicator "D", rate 1.5 → setFXRate(1.5, destination, source).
     */
    internal fun applyFxRate(fxIndicator: String? = null, fxRate: Double? = null, fxTermForTimer: String? = null, sourceCurrency: String? = null, destinationCurrency: String? = null) {
        if (fxIndicator != null && fxIndicator.isNotEmpty() && fxTermForTimer != null && fxTermForTimer.isNotEmpty()) {
            if (fxRate != null && fxRate > 0 && (fxIndicator == "SOURCE_TO_DESTINATION" || fxIndicator == "M")) {
                binding.kitWidgetNonRefreshAmountInput.setFXRate(fxRate, sourceCurrency, destinationCurrency, mAccessibilityManager)
            } else if (fxRate != null && fxRate > 0 && (fxIndicator == "DESTINATION_TO_SOURCE" || fxIndicator == "D")) {
                binding.kitWidgetNonRefreshAmountInput.setFXRate(fxRate, destinationCurrency, sourceCurrency, mAccessibilityManager)
            }
        } else {
            // With no indicator or term, the rate is passed as given, even null or zero, in
            // source→destination order.
            binding.kitWidgetNonRefreshAmountInput.setFXRate(fxRate, sourceCurrency, destinationCurrency, mAccessibilityManager)
        }
    }

    /**
     * Writes the raw value, then validates only for a positive amount with a known destination
     * currency. toPlainString avoids exponent notation, and the dot is swapped for the field's
     * decimal separator so parseAmount reads it back. Example: 1234.5 with "," → "1234,5". The
     * receiver side is validated with Double.MAX_VALUE as the balance, so no balance cap applies.
     */
    internal fun setReceiverAmountValue(receiverAmount: Double) { binding.kitWidgetNonRefreshAmountInput.setReceiverAmount(receiverAmount.toString()); val currency = getReceiverCurrencyCode(); if (currency != null && receiverAmount > 0) { binding.kitWidgetNonRefreshAmountInput.setReceiverCurrencyCode(currency); val localizedAmount = BigDecimal.valueOf(receiverAmount).toPlainString().replace(".", getSeparator(AmountSelectionType.RECEIVER_INPUT_TYPE_FX).decimalSeparator); validateAndSubmitAmount(localizedAmount, currency, Double.MAX_VALUE, AmountSelectionType.RECEIVER_INPUT_TYPE_FX, false) } }

    /**
     * Same steps as the receiver version, but it uses the source currency and checks against
     * availableBalance, so a sender amount above the account balance is tested against that limit.
     */
    internal fun setSenderAmountValue(senderAmount: Double) { binding.kitWidgetNonRefreshAmountInput.setSenderAmount(senderAmount.toString()); val currency = getSourceCurrencyCode(); if (currency != null && senderAmount > 0) { binding.kitWidgetNonRefreshAmountInput.setSenderCurrencyCode(currency); val localizedAmount = BigDecimal.valueOf(senderAmount).toPlainString().replace(".", getSeparator(AmountSelectionType.SENDER_INPUT_TYPE_FX).decimalSeparator); validateAndSubmitAmount(localizedAmount, currency, availableBalance, AmountSelectionType.SENDER_INPUT_TYPE_FX, false) } }

    /**
     * Runs only for a positive bundle amount. The FX fields use their WithPreProcessCall setters;
     * any type other than RECEIVER or SINGLE falls through to the sender field.
     */
    private fun applyPreProcessAmount(identifier: AmountSelectionType) { val transactionAmount = getTransactionAmount(); if (transactionAmount > 0) when (identifier) { AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverAmountWithPreProcessCall(transactionAmount.toString()); AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount = transactionAmount.toString(); else -> binding.kitWidgetNonRefreshAmountInput.setSenderAmountWithPreProcessCall(transactionAmount.toString()) } }

    /**
     * SINGLE_INPUT_TYPE has no widget-level error, so it toggles the shared utilErrorView.
     */
    private fun setInlineErrorVisible(isShow: Boolean, identifier: InlineErrorIdentifier) { when (identifier) { InlineErrorIdentifier.SENDER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setSenderErrorVisible(isShow); InlineErrorIdentifier.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.setReceiverErrorVisible(isShow); else -> binding.utilErrorView.setVisibility(if (isShow) View.VISIBLE else View.GONE) } }

    internal fun setNextButtonEnabled(isEnable: Boolean) { binding.kitWidgetNonRefreshNextArrowButton.setEnabled(isEnable) }

    /**
     * For one FX field, loading disables it and shows its shimmer. For SINGLE or null only the FX
     * row visibility changes, and that visibility is applied in every case.
     */
    internal fun setLoadingState(amountSelectionType: AmountSelectionType?, isShowLoader: Boolean, isFxVisible: Boolean) { when (amountSelectionType) { AmountSelectionType.SENDER_INPUT_TYPE_FX -> { binding.kitWidgetNonRefreshAmountInput.setSenderEnabled(!isShowLoader); binding.kitWidgetNonRefreshAmountInput.setSenderShimmer(isShowLoader) }; AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> { binding.kitWidgetNonRefreshAmountInput.setReceiverEnabled(!isShowLoader); binding.kitWidgetNonRefreshAmountInput.setReceiverShimmer(isShowLoader) }; else -> {} }; binding.kitWidgetNonRefreshAmountInput.setFxVisible(isFxVisible) }

    /**
     * A null flag is treated as no FX. Both header action icons are shown in either mode.
     */
    private fun updateFxVisibility(isFxInvolved: Boolean?) { if (isFxInvolved == true) { binding.kitWidgetNonRefreshLcyAmountInput.setVisibility(View.GONE); binding.kitWidgetNonRefreshAmountInput.setVisibility(View.VISIBLE) } else { binding.kitWidgetNonRefreshAmountInput.setVisibility(View.GONE); binding.kitWidgetNonRefreshLcyAmountInput.setVisibility(View.VISIBLE) }; binding.kitWidgetNonRefreshHeaderAccount.setLeftActionIconVisible(true); binding.kitWidgetNonRefreshHeaderAccount.setRightActionIconVisible(true) }

    internal fun setShimmerVisible(isShow: Boolean) { binding.shimmerLayout.setVisibility(if (isShow) View.VISIBLE else View.GONE) }

    /**
     * Next is disabled before anything else, and nothing in this method re-enables it. Invalid
     * input therefore leaves Next off with no error shown here.
     */
    private fun validateAndSubmitAmount(amount: String?, currencyCode: String?, balance: Double, amountSelectionType: AmountSelectionType, ispreProcessCall: Boolean) {
        setNextButtonEnabled(false)
        // Parsed with the separators of the field's own currency. Example: "1.234,50" with
        // thousand "." and decimal "," gives 1234.50.
        val parsedAmount = amount?.parseAmount(getSeparator(amountSelectionType).decimalSeparator, getSeparator(amountSelectionType).thousandSeparator)
        // compareTo ignores scale, so "0,00" counts as zero and is rejected silently.
        if (parsedAmount == null || !isValidAmount(parsedAmount.toString()) || parsedAmount.compareTo(BigDecimal.ZERO) <= 0) return
        val amountValue = amount.parseAmountOrNull(getSeparator(amountSelectionType).decimalSeparator, getSeparator(amountSelectionType).thousandSeparator)?.toDouble() ?: return
        // The current field value is passed along with the typed amount; for non-single types that
        // value is read from the sender field.
        viewModel.validateAmount(amountValue, currencyCode.orEmpty(), balance, amountSelectionType, ispreProcessCall, getAmountValue(amountSelectionType))
    }

    private fun submitAmount(amount: String?, currencyCode: String?, balance: Double, amountSelectionType: AmountSelectionType, ispreProcessCall: Boolean) { validateAndSubmitAmount(amount, currencyCode, balance, amountSelectionType, ispreProcessCall) }

    /**
     * Before an account is chosen, the source currency passed to the view model is null.
     */
    fun isFxInvolved(): Boolean = viewModel.isFxConversionRequired(getSourceCurrencyCode(), getReceiverCurrencyCode())

    /**
     * Null or empty strings are rejected before the numeric check.
     */
    fun isValidAmount(amount: String?): Boolean = amount != null && amount.isNotEmpty() && amount.isNumeric()

    fun hasSourceAccounts(): Boolean = viewModel.hasEligibleAccounts(accountList)

    fun navigateToReview(reviewConfirmBundleModel: SIPReviewConfirmBundleModel) { navigator.showReviewConfirm(reviewConfirmBundleModel) }

    /**
     * repeatOnLifecycle cancels the input collection when the view drops below STARTED and
     * restarts it on each return.
     */
    private fun bindObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The amount inputs are collected by their collectors (ObserveInputs.kt); the view
                // model's events by StateCollector (bindState).
                observeInputs(this@PKSIPAmountEntryFragment)
            }
        }
    }

    /**
     * Unlike the input collectors, event collection is not paused on stop; it ends only when the
     * view lifecycle is destroyed.
     */
    private fun bindState(uiState: SharedFlow<SipAmountEvent>) { viewLifecycleOwner.lifecycleScope.launch { bindStateBlock(this, uiState) } }

    /**
     * Any type other than SINGLE reads the sender field, so for RECEIVER_INPUT_TYPE_FX the value
     * returned is the sender amount.
     */
    private fun getAmountValue(identifier: AmountSelectionType): Double? = when (identifier) {
        AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(getSeparator(identifier).decimalSeparator, getSeparator(identifier).thousandSeparator)
        else -> binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(getSeparator(identifier).decimalSeparator, getSeparator(identifier).thousandSeparator)
    }

    /**
     * 0.0 when the bundle or destination is missing, which makes applyPreProcessAmount skip.
     */
    private fun getTransactionAmount(): Double = amountEntryBundle?.destinationAccount?.transactionAmount ?: 0.0
    /**
     * Returns null when the matching field is empty or does not parse with its currency's
     * separators.
     */
    private fun getAmountForType(identifier: AmountSelectionType): Double? = when (identifier) {
        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> binding.kitWidgetNonRefreshAmountInput.getReceiverAmount().parseAmountOrNull(getSeparator(identifier).decimalSeparator, getSeparator(identifier).thousandSeparator)
        AmountSelectionType.SINGLE_INPUT_TYPE -> binding.kitWidgetNonRefreshLcyAmountInput.amount?.parseAmountOrNull(getSeparator(identifier).decimalSeparator, getSeparator(identifier).thousandSeparator)
        else -> binding.kitWidgetNonRefreshAmountInput.getSenderAmount().parseAmountOrNull(getSeparator(identifier).decimalSeparator, getSeparator(identifier).thousandSeparator)
    }

    /**
     * Both header icons close the whole flow; Next and the drop-down icon go to their handlers.
     */
    private fun bindClickListeners() { binding.kitWidgetNonRefreshHeaderAccount.getHeaderLeftActionIcon().setOnClickListener { navigator.finishFlow(activity) }; binding.kitWidgetNonRefreshHeaderAccount.getHeaderRightActionIcon().setOnClickListener { navigator.finishFlow(activity) }; binding.kitWidgetNonRefreshNextArrowButton.setNextButtonClicklistener { onNextClicked() }; binding.kitWidgetNonRefreshHeaderAccount.getHeaderView().setDropDownActionIconOnClickListener { onDropDownClicked() } }

    fun setLoadingStateForAmount(isLoading: Boolean) { binding.kitWidgetNonRefreshNextArrowButton.setInProgress(isLoading) }

    /**
     * Showing uses the transparent full-screen style; hiding calls hideLoading.
     */
    fun CitiFullScreenLoader.toggleLoader(isShow: Boolean) { if (isShow) applyLoaderStatus(FullScreenLoaderStatus.FULLSCREEN_TRANSPARENT) else hideLoading() }

    /**
     * runBlocking holds the calling thread until the view model returns the digit count from the
     * IO dispatcher. Types other than the two FX ones use the source currency.
     */
    fun getDecimalCount(identifier: AmountSelectionType): Int { val decimalCount: Int = runBlocking(Dispatchers.IO) { viewModel.getDecimalDigits(when (identifier) { AmountSelectionType.SENDER_INPUT_TYPE_FX -> getSourceCurrencyCode(); AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> getReceiverCurrencyCode(); else -> getSourceCurrencyCode() }) }; return decimalCount }

    /**
     * SINGLE_INPUT_TYPE uses the source currency's separators, not the default currency from
     * getSingleCurrencyCode.
     */
    fun getSeparator(identifier: AmountSelectionType): ThousandDecimalSeparator = when (identifier) {
        AmountSelectionType.SENDER_INPUT_TYPE_FX -> viewModel.getThousandDecimalSeparator(getSourceCurrencyCode())
        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> viewModel.getThousandDecimalSeparator(getReceiverCurrencyCode())
        else -> viewModel.getThousandDecimalSeparator(getSourceCurrencyCode())
    }

    /**
     * The listener is attached after the fragment is handed to the navigator. A chosen account
     * goes to the view model rather than straight to onAccountSelected.
     */
    internal fun onAccountSelectionRequested(accountSelectionBundleModel: AccountSelectionBundleModel) {
        val fragment = PKSIPAccountSelectionFragment.newInstance()
        navigator.showAccountSelection(accountSelectionBundleModel, fragment)
        fragment.setSelectionListener(object : AccountCallback {
            override fun onAccount(account: AccountDataModel) {
                viewModel.setSelectedAccount(account)
            }
        })
    }

    fun getReceiverCurrencyCode(): String? = amountEntryBundle?.destinationAccount?.currencyCode
    /**
     * The single-input currency comes from the view model's default, not from the selected
     * account.
     */
    fun getSingleCurrencyCode(): String? = viewModel?.getDefaultCurrencyCode()

    /**
     * Shows the full-screen loader and the Next progress state, then writes the current field's
     * amount and labels into the bundle. Only after that, and only with both a bundle and an
     * account, is the review bundle requested.
     */
    private fun onNextClicked() {
        loader?.toggleLoader(true)
        setLoadingStateForAmount(true)
        amountSelectionType?.let { updateTransactionBundle(it) }
        val amountEntryBundle = amountEntryBundle
        val selectedAccount = selectedAccount
        if (amountEntryBundle != null && selectedAccount != null) {
            reviewConfirmBundle.amountEntryBundleModel = amountEntryBundle
            viewModel.setReviewConfirmBundle(amountEntryBundle, preProcessResponse, selectedAccount, isFxInvolved())
        }
    }

    /**
     * The drop-down does nothing unless the view model reports eligible accounts.
     */
    private fun onDropDownClicked() { if (viewModel.hasEligibleAccounts(accountList)) openAccountSelection() }

    private fun openAccountSelection() { viewModel.setAccountSelection(selectedAccount, accountList) }

    override fun onFragmentResumed() { super.onFragmentResumed() }

    /**
     * The arguments are parsed before anything reads the bundle. The transaction bundle reaches
     * the view model before event collection starts, and click handlers are wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // On API 33 and later, the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so a value of another type yields null.
            amountEntryBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("sip_amount_entry_data", SIPAmountEntryBundleModel::class.java) else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>("sip_amount_entry_data") as? SIPAmountEntryBundleModel)
        }
        accountList = amountEntryBundle?.sourceAccountList
        loader = binding.root.findViewById(R.id.transparent_overlay_loading)
        viewModel.setTransactionBundle(amountEntryBundle?.transactionBundleModel)
        bindState(viewModel.events)
        bindObservers()
        bindClickListeners()
    }

    fun getSourceCurrencyCode(): String? = selectedAccount?.sourceAccountCurrencyCode

    /**
     * Content setup starts on the IO dispatcher when the status-bar colour is applied on entry.
     */
    override fun setStatusBarColorWhenEnter() { super.setStatusBarColorWhenEnter(); lifecycleScope.launch(Dispatchers.IO) { viewModel.setUpContent() } }

    companion object

    // Entry points of the amount input collectors (SingleInputCollector, SenderInputCollector,
    // ReceiverInputCollector).

    internal fun setAmountSelectionType(type: AmountSelectionType?) {
        // Changes which field onNextClicked writes into the bundle.
        amountSelectionType = type
    }

    /**
     * Read by the input collectors as the sender-side validation limit.
     */
    internal fun getAvailableBalance(): Double = availableBalance

    /** Validates a typed amount of the given field, as the fragment does for restored amounts. */
    internal fun onAmountEntered(
        amount: String?,
        currencyCode: String?,
        balance: Double,
        type: AmountSelectionType,
        isPreProcessCall: Boolean
    ) {
        validateAndSubmitAmount(amount, currencyCode, balance, type, isPreProcessCall)
    }
}
