package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import com.renvetro.mobile.paymentkit.common.extensions.findDecimalPlaces
import androidx.lifecycle.viewModelScope
import app.di.factory.PayNowPreProcessor
import result.ApiResult
import app.session.AccountProfileBase
import app.sip.state.PayNowEvent
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.formatAmount
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.PayNowAmountEntryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.DailyTransferLimitUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.PreProcessUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * ViewModel for the PayNow amount entry screen.
 *
 * Responsibilities
 * ────────────────
 * • Loads content ([PayNowAmountEntryUiModel]) for the amount-entry screen.
 * • Validates entered amounts.
 * • Builds navigation bundles for account-selection and review-confirm flows.
 * • Drives the pre-process API call via [PreProcessUseCase] and propagates results as [PayNowEvent]s.
 * • Fetches the daily transfer limit when supported.
 * • Holds the current transaction bundle.
 *
 * All one-shot navigation and UI side-effects are emitted on [events].
 */
class PKPayNowAmountEntryViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    /** Use case that drives PayNow amount validation and currency helpers. */
    private val amountEntryUseCase: PayNowAmountEntryUseCase,
    /** Use case that fetches the daily transfer limit. */
    private val dailyTransferListUseCase: DailyTransferLimitUseCase,
    /** Builds the pre-process request from the transaction bundle and account data. */
    private val payNowPreprocessUseCase: PayNowPreProcessor,
    /** Use case that executes the pre-process API call and returns a [PreProcessResponse] or an error. */
    private val preProcessUseCase: PreProcessUseCase,
    /** Analytics helper used to build error tag models. */
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /**
     * UI model for the screen.
     * Populated after [setUpContent] loads content. Will be `null` until then.
     */
    private var amountEntryUiModel: PayNowAmountEntryUiModel? = null

    /**
     * Transaction state for the current PayNow session, set via [setTransactionBundle].
     */
    private var transactionBundleModel: PayNowTransactionBundleModel? = null

    /**
     * Backing mutable one-shot flow for all navigation and UI side-effects.
     */
    private val _events = MutableSharedFlow<PayNowEvent>()

    /**
     * Public read-only view of [_events].
     */
    val events: SharedFlow<PayNowEvent> = _events.asSharedFlow()

    private val _uiModel = MutableSharedFlow<PayNowAmountEntryUiModel>()

    /** The content model, emitted by [setUpContent] each time it loads. */
    val uiModel: SharedFlow<PayNowAmountEntryUiModel> = _uiModel.asSharedFlow()

    /** Returns the optional integer configured in the use case. */
    fun getConfigInteger() = amountEntryUseCase.getConfigInteger()

    /** Maximum number of amount digits: the configured integer (as the SIP screen's getAmountDigitLimit). */
    fun getAmountMaxLength() = getConfigInteger()

    /**
     * Fetches the daily transfer limit when the destination account supports it.
     *
     * No-op when [isDailyTransferLimitSupported] is null or false.
     *
     * @param destinationAccount Model describing the payee/destination account.
     * @param isDailyTransferLimitSupported Whether the daily transfer limit is supported.
     */
    fun fetchDailyTransferLimitIfSupported(
        destinationAccount: DestinationAccountBundleModel?,
        isDailyTransferLimitSupported: Boolean?
    ) {
        // A null flag is treated the same as false, so no request is made.
        if (isDailyTransferLimitSupported == true) {
            getDailyTransferLimit(destinationAccount)
        }
    }

    /** Returns the default currency code. */
    fun getDefaultCurrencyCode() = amountEntryUseCase.getDefaultCurrencyCode()

    /** Returns the label shown in place of the default currency code. */
    fun getGlobalConfigLabel() = amountEntryUseCase.getGlobalConfigLabel()

    /** Returns the configured integer setting (fallback: 2). */
    fun getGlobalConfigInteger() = amountEntryUseCase.getGlobalConfigInteger() ?: 2

    /** Returns the configured separator text (fallback: "."). */
    fun getGlobalConfigText() = amountEntryUseCase.getGlobalConfigText() ?: "."

    /** Returns the configured separator code (fallback: ","). */
    fun getGlobalConfigCode() = amountEntryUseCase.getGlobalConfigCode() ?: ","

    /**
     * Resolves the currency code to display for the source-account balance label.
     *
     * - If [sourceAccountCurrencyCode] matches the default currency code → return [getGlobalConfigLabel].
     * - Otherwise return [sourceAccountCurrencyCode] as-is.
     *
     * @param sourceAccountCurrencyCode Currency code reported by the source account.
     * @return Resolved currency code.
     */
    fun resolveCurrencyCode(sourceAccountCurrencyCode: String?): String? {
        val defaultCurrencyCode = getDefaultCurrencyCode()
        // Matching codes show the configured label instead of the raw code. If both codes are null
        // they also match, and the label is returned.
        return if (defaultCurrencyCode == sourceAccountCurrencyCode) getGlobalConfigLabel()
        else sourceAccountCurrencyCode
    }

    /**
     * Returns the proxy payment type string from the current transaction bundle.
     *
     * @return The proxy payment type, or `null` if no transaction bundle is set.
     */
    fun getProxyPaymentType(): String? =
        transactionBundleModel?.proxyPaymentType

    /**
     * Executes the daily transfer-limit API call and emits [PayNowEvent.DailyTransferLimitSuccess]
     * on success.
     *
     * On failure the error is logged via `printStackTrace()` (no UI side-effect is emitted).
     *
     * @param destinationAccount Destination model used to build the request.
     */
    fun getDailyTransferLimit(destinationAccount: DestinationAccountBundleModel?) {
        // A null destination account is treated as not ad hoc.
        val request = amountEntryUseCase.createDailyLimitRequest(
            isAdhoc = destinationAccount?.isAdhocUser == true
        )

        // The pre-process common request is sent along with the daily-limit request.
        dailyTransferListUseCase
            .execute(
                DailyTransferLimitUseCase.Params(
                    request,
                    amountEntryUseCase.createPreProcessRequest()
                )
            )
            .catch { it.printStackTrace() }
            .map { result ->
                if (result is ApiResult.Success) {
                    // Only a Success result raises an event; a Failure result is dropped without
                    // any event, and the preceding catch only sees exceptions thrown by execute
                    // itself, not by this emit.
                    _events.emit(PayNowEvent.DailyTransferLimitSuccess(result.data))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Returns the use case's integer setting for [currencyCode], used when formatting amounts.
     *
     * @param currencyCode Currency code.
     */
    fun findCurrencyIndex(currencyCode: String) =
        amountEntryUseCase.findCurrencyIndex(currencyCode)

    /**
     * Returns the thousands/decimal separator pair for the given currency.
     *
     * @param currencyCode Currency code.
     * @return [ThousandDecimalSeparator] carrying both separators.
     */
    fun getThousandDecimalSeparator(currencyCode: String): ThousandDecimalSeparator =
        amountEntryUseCase.getThousandDecimalSeparator(currencyCode)

    /**
     * Number of decimal places of the given currency, from the currency configuration of the rule
     * (see [findDecimalPlaces]).
     */
    fun getCurrencyDecimalCount(currencyCode: String?): Int =
        findDecimalPlaces(amountEntryUseCase.currencyConfigs, currencyCode)

    /**
     * Resolves the proxy code string from a proxy type string and an FX-involved flag.
     *
     * @param proxyType The proxy identifier string.
     * @param isFXInvolved Whether the transfer involves currency conversion.
     */
    fun getProxyCode(proxyType: String, isFXInvolved: Boolean) =
        proxy.getProxyCode(proxyType, isFXInvolved)

    /**
     * Returns the currency label key for the given amount field.
     *
     * @param identifier The currently focused [AmountSelectionType].
     */
    fun getCurrencyLabelKey(identifier: AmountSelectionType) =
        amountEntryUseCase.getCurrencyLabelKey(identifier)

    /**
     * Determines whether the transfer crosses currencies.
     */
    fun isCrossCurrencyTransfer(
        sourceAccountCurrencyCode: String?,
        destinationCurrencyCode: String?
    ) = amountEntryUseCase.isCrossCurrencyTransfer(
        sourceAccountCurrencyCode,
        destinationCurrencyCode
    )

    /**
     * Delegates the amount validity check to the use case.
     *
     * @param amount The raw amount (or null).
     */
    fun isAmountValid(amount: Double?) =
        amountEntryUseCase.isAboveFraudWarningThreshold(amount)

    /**
     * Delegates the check on the source account list to the use case.
     *
     * @param sourceAccountList List of available source accounts.
     */
    fun hasMultipleAccounts(sourceAccountList: List<AccountDataModel>) =
        amountEntryUseCase.hasMultipleAccounts(sourceAccountList)

    /**
     * Builds and sends the pre-process API call.
     *
     * Emits [PayNowEvent.Idle] when the call starts, then either
     * [PayNowEvent.RefreshUI] on success or [PayNowEvent.Error] on failure.
     * [ValidationException]s thrown during request assembly are logged, handled
     * by [PreProcessUseCase.handleValidationError] and emitted as [PayNowEvent.Error].
     *
     * @param identifier The currently focused [AmountSelectionType].
     * @param sourceAccountDataModel The currently selected source account.
     * @param destinationAccount The payee/destination account selection state.
     */
    fun makePreProcessApiCall(
        identifier: AmountSelectionType,
        sourceAccountDataModel: AccountDataModel?,
        destinationAccount: DestinationAccountBundleModel?,
    ) {
        // The try only guards building the request and assembling the flow. Failures while the
        // flow runs are handled by its catch operator, not by the ValidationException branch
        // below.
        try {
            val request =
                payNowPreprocessUseCase.buildPayNowRequest(
                    destinationAccountBundleModel = destinationAccount,
                    selectedSourceAccount = sourceAccountDataModel,
                    transactionBundleModel = transactionBundleModel,
                    transactionAmount = destinationAccount?.transactionAmount.toString(),
                    transactionCurrencyCode = destinationAccount?.currencyCode,
                    transferCurrencyIndicator = getCurrencyLabelKey(identifier)
                )

            // Each call starts a new collection in viewModelScope. Overlapping calls are not
            // cancelled, so their events can interleave.
            preProcessUseCase.execute(
                PreProcessUseCase.Params(
                    request,
                    amountEntryUseCase.createPreProcessRequest()
                )
            )
                .onStart {
                    // Idle is emitted before the request runs, so collectors see it ahead of
                    // RefreshUI or Error for the same call.
                    _events.emit(PayNowEvent.Idle)
                }
                .catch { error ->
                    error.printStackTrace()
                    // Upstream exceptions, including any thrown by the onStart emit, end up here
                    // and are reported with a generic error entity rather than the thrown error.
                    // An exception thrown inside the later map is not caught by this operator.
                    _events.emit(PayNowEvent.Error(amountEntryUseCase.createGenericErrorEntity(), identifier))
                }
                .map { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Success and Failure each produce exactly one event tagged with the
                            // focused field, so the screen can attach the result or error to that
                            // field.
                            _events.emit(PayNowEvent.RefreshUI(result.data, identifier))
                        }

                        is ApiResult.Failure -> {
                            _events.emit(PayNowEvent.Error(result.error, identifier))
                        }
                    }
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        } catch (exception: ValidationException) {
            // The request could not be built, so these params carry only the common request.
            val params = PreProcessUseCase.Params(
                errorInputData = amountEntryUseCase.createPreProcessRequest()
            )
            // Validation failures are logged under the fixed "qrpayment" entitlement with the
            // exception's own screen name and error code before the error event is produced.
            amountEntryUseCase.logError(
                moduleName = "qrpayment",
                pageName = exception.screenName,
                errorMessage = exception.errorCode
            )
            // handleValidationError runs in a coroutine on the scope's default dispatcher, not on
            // the injected dispatcher, and the error event is emitted after it returns.
            viewModelScope.launch {
                val error = preProcessUseCase.handleValidationError(exception, params)
                // The error is tagged with the field that triggered the call, the same as API
                // failures.
                _events.emit(PayNowEvent.Error(error, identifier))
            }
        }
    }

    /**
     * Builds the account-selection bundle and emits [PayNowEvent.OpenAccountSelection].
     *
     * @param selectedAccount The currently highlighted account (may be null).
     * @param sourceAccountList Full list of source accounts.
     */
    fun setAccountSelectionBundle(
        selectedAccount: AccountDataModel?,
        sourceAccountList: List<AccountDataModel>
    ) {
        // The bundle is built on the injected dispatcher. The emit suspends until current
        // collectors have received the event, and it is lost if nothing is collecting.
        viewModelScope.launch(dispatcher) {
            _events.emit(
                PayNowEvent.OpenAccountSelection(
                    amountEntryUseCase.buildAccountSelectionBundle(
                        selectedAccount,
                        sourceAccountList
                    )
                )
            )
        }
    }

    /**
     * Creates the error analytics tag model.
     *
     * @param fxExpiredErrorData Error details.
     * @return The tag model for tag-manager submission.
     */
    fun createFlowErrorTagModel(fxExpiredErrorData: ErrorData) =
        tagManagerUseCase.createFlowErrorTagModel(
            fxExpiredErrorData = fxExpiredErrorData,
            isPhoneBook = false,
        )

    /**
     * Creates the cancel analytics tag model.
     *
     * @param isFromAngbao Whether the cancel originated from the angbao flow.
     * @return The tag model for tag-manager submission.
     */
    fun createCancelTagModel(isFromAngbao: Boolean = false) =
        amountEntryUseCase.createCancelTagModel(isFromAngbao)

    /**
     * Resolves the default source account and emits [PayNowEvent.OnAccountSelected].
     *
     * @param accountList List of source accounts for this transfer.
     * @param destinationCurrencyCode Currency code of the destination.
     * @param defaultAccountDataModel A previously supplied default account, if any.
     */
    fun setDefaultAccount(
        accountList: List<AccountDataModel>,
        destinationCurrencyCode: String,
        defaultAccountDataModel: AccountDataModel?
    ) {
        // Default-account resolution runs on the injected dispatcher. The result, which may be
        // null, is sent as OnAccountSelected like a user choice.
        viewModelScope.launch(dispatcher) {
            _events.emit(
                PayNowEvent.OnAccountSelected(
                    amountEntryUseCase.findDefaultAccount(
                        accountList,
                        destinationCurrencyCode,
                        defaultAccountDataModel
                    )
                )
            )
        }
    }

    /**
     * Creates the next-step analytics tag model.
     *
     * @return The tag model for tag-manager submission.
     */
    fun createNextTagModel() =
        amountEntryUseCase.createNextTagModel()

    /**
     * Builds the review-confirm bundle and emits [PayNowEvent.NavigateToReviewConfirm].
     *
     * Sets the FX-involved flag on the transaction bundle before building the bundle.
     *
     * @param amountEntryBundleModel Full amount-entry state.
     * @param preProcessResponse Pre-process response.
     * @param selectedAccountDataModel The chosen source account.
     * @param isFXInvolved Whether the transfer crosses currencies.
     */
    fun setReviewConfirmBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean?
    ) {
        viewModelScope.launch(dispatcher) {
            // This mutates the caller's transaction bundle in place, so the flag is also visible
            // to anyone else holding it. It is set before createReviewConfirmBundle so the built
            // bundle carries it. When the transaction bundle is null, the flag is not recorded.
            amountEntryBundleModel.transactionBundleModel?.isFxInvolved = isFXInvolved

            _events.emit(
                PayNowEvent.NavigateToReviewAndConfirm(
                    amountEntryUseCase.buildReviewConfirmBundle(
                        amountEntryBundleModel,
                        preProcessResponse,
                        selectedAccountDataModel,
                        fromPage = "tag_amount_entry"
                    )
                )
            )
        }
    }

    /**
     * Emits [PayNowEvent.OnAccountSelected] for the given account.
     *
     * @param account The account chosen by the user.
     */
    fun setSelectedAccount(account: AccountDataModel?) {
        // A null account is still emitted, so collectors must handle an empty selection.
        viewModelScope.launch(dispatcher) {
            _events.emit(PayNowEvent.OnAccountSelected(account))
        }
    }

    /**
     * Creates the existing-payee analytics tag model.
     *
     * @param isFromAngbao Whether the payee is from an angbao flow.
     * @return The tag model for tag-manager submission.
     */
    fun createExistingPayeeTagModel(isFromAngbao: Boolean = false) =
        amountEntryUseCase.createExistingPayeeTagModel(isFromAngbao)

    /**
     * Stores the [transactionModel] as the current session state and passes its
     * transfer flow to the use case.
     *
     * @param transactionModel The [PayNowTransactionBundleModel] for this session, or null.
     */
    fun setTransactionBundle(transactionModel: PayNowTransactionBundleModel?) {
        // The stored bundle is what makePreProcessApiCall and getProxyPaymentType read later.
        // Passing null clears both it and the use case's transfer flow.
        transactionBundleModel = transactionModel
        amountEntryUseCase.setFlow(transactionModel?.transferFlow)
    }

    /**
     * Loads content for the amount-entry screen.
     *
     * Stores the loaded [PayNowAmountEntryUiModel] in [amountEntryUiModel] and
     * emits [PayNowEvent.ContentLoaded], or [PayNowEvent.ContentError] when none is available.
     */
    fun setUpContent() {
        // The upstream and this map both run on the injected dispatcher because of flowOn. The
        // collection lives until viewModelScope is cleared.
        amountEntryUseCase.loadRuleAndContent()
            .map { uiModel ->
                if (uiModel != null) {
                    // Stored before ContentLoaded is emitted, so a collector that reacts by
                    // validating an amount already finds the error texts in the UI model.
                    amountEntryUiModel = uiModel
                    _uiModel.emit(uiModel)
                    // Every successful load emits ContentLoaded again, so a repeated call
                    // re-delivers content to current collectors.
                    _events.emit(PayNowEvent.ContentLoaded(uiModel))
                } else {
                    // A null UI model from the use case is reported as an unknown content error,
                    // and amountEntryUiModel keeps its previous value.
                    _events.emit(PayNowEvent.ContentError(ErrorState.UnknownError))
                }
            }.flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Validates the entered amount and emits one of:
     * - [PayNowEvent.AmountValidationSuccess] when the amount is valid.
     * - [PayNowEvent.Error] with [ErrorState.ErrorWithMessage] or [ErrorState.InlineError] for insufficient funds.
     * - [PayNowEvent.Error] with [ErrorState.InlineError] for min/max validation failures.
     *
     * @param amount The entered amount.
     * @param currencyCode Currency code of the active field.
     * @param availableBalance Available balance of the source account.
     * @param identifier Which [AmountSelectionType] is currently focused.
     * @param isPreProcessCall Passed through to [PayNowEvent.AmountValidationSuccess].
     * @param senderInputAmount Amount entered in the sender field, if any.
     */
    fun validateAmount(
        amount: Double,
        currencyCode: String,
        availableBalance: Double,
        identifier: AmountSelectionType,
        isPreProcessCall: Boolean,
        senderInputAmount: Double?
    ) {
        // Validation runs on the injected dispatcher. Every event below is emitted from that
        // coroutine, and events raised while no collector is attached are dropped.
        viewModelScope.launch(dispatcher) {
            val status = amountEntryUseCase.validateAmount(
                amount,
                currencyCode,
                availableBalance,
                senderInputAmount,
            )
            // Any status string not matched below emits no event, so the caller gets neither
            // success nor error.
            when (status) {
                "error_insufficient_amount" -> {
                    // Falls back to an empty message when content has not been loaded yet or has
                    // no insufficient-fund text.
                    val errorInsufficientAmount = amountEntryUiModel?.amountEntryErrorUiModel?.errorInsufficientFund ?: ""

                    // Only SINGLE_INPUT_TYPE gets a message-style error. Every other identifier is
                    // reported as an inline error against SENDER_INPUT_TYPE_FX, whichever field
                    // was focused.
                    when(identifier) {
                        AmountSelectionType.SINGLE_INPUT_TYPE -> {
                            _events.emit(
                                PayNowEvent.Error(
                                    ErrorState.ErrorWithMessage(errorInsufficientAmount),
                                    identifier
                                )
                            )
                        }
                        else -> {
                            _events.emit(
                                PayNowEvent.Error(
                                    ErrorState.InlineError(
                                        errorInsufficientAmount,
                                        InlineErrorIdentifier.SENDER_INPUT_TYPE_FX
                                    ),
                                    AmountSelectionType.SENDER_INPUT_TYPE_FX
                                )
                            )
                        }
                    }
                }

                "amount_validation_success" -> {
                    // isPreProcessCall is only carried through, so the collector can decide
                    // whether to follow up with makePreProcessApiCall.
                    _events.emit(PayNowEvent.AmountValidationSuccess(identifier, isPreProcessCall))
                }

                "error_max_amount" -> {
                    // The maximum is always formatted with "." as decimal and "," as thousands
                    // separator, whatever the currency.
                    val maxAmount = (amountEntryUseCase.getMaxAmount(currencyCode)).formatAmount(
                        decimalMarker = ".",
                        thousandSeparator = ",",
                        maxDecimalCount = findCurrencyIndex(currencyCode)
                    )

                    val errorMaxAmountValidation = amountEntryUiModel?.amountEntryErrorUiModel?.errorMaxAmtValidation

                    // The inline message is the content prefix followed by a space and the
                    // formatted limit. The error is tagged with the focused field's identifier.
                    _events.emit(
                        PayNowEvent.Error(
                            ErrorState.InlineError(
                                "$errorMaxAmountValidation $maxAmount",
                                identifier.toInlineErrorIdentifier()
                            ), identifier
                        )
                    )
                }

                "error_min_amount" -> {
                    // The minimum uses the currency's own separators. getThousandDecimalSeparator
                    // is called once for each separator.
                    val minAmount = (amountEntryUseCase.getMinAmount(currencyCode)).formatAmount(
                        decimalMarker = getThousandDecimalSeparator(currencyCode).decimalSeparator,
                        thousandSeparator = getThousandDecimalSeparator(currencyCode).thousandSeparator,
                        maxDecimalCount = findCurrencyIndex(currencyCode)
                    )

                    val errorMinAmountValidation = amountEntryUiModel?.amountEntryErrorUiModel?.errorMinAmtValidation

                    _events.emit(
                        PayNowEvent.Error(
                            ErrorState.InlineError(
                                "$errorMinAmountValidation $minAmount",
                                identifier.toInlineErrorIdentifier()
                            ), identifier
                        )
                    )
                }
            }
        }
    }
}
