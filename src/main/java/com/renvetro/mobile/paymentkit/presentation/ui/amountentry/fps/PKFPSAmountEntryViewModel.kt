/*
 * Runs the FPS amount-entry screen: it loads screen content, checks entered amounts, calls the
 * pre-process service and builds tagging models, and it reports each outcome as an FpsEvent on one
 * shared flow that the screen collects. setTransactionBundle has to come first, because
 * setUpContent does nothing while the stored bundle is null and the pre-process request reads it.
 * setUpContent caches the amount-entry UI model, and validateAmount and the timer-expiry sheet
 * read their message texts from that cache. Most work runs in viewModelScope on the injected
 * dispatcher and hands the rules to FPSAmountEntryUseCase, the preprocessor request builder,
 * PreProcessUseCase and the tag builder.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import result.ApiResult
import androidx.lifecycle.viewModelScope
import app.di.factory.LorviLinPreprocessor
import app.session.AccountProfileBase
import app.sip.state.FpsEvent
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.formatAmount
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.FPSAmountEntryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Extends AccountProfileBase and takes its collaborators by injection; the injected dispatcher is
 * used for flowOn and for most launched coroutines.
 */
class PKFPSAmountEntryViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val fpsAmountEntryUseCase: FPSAmountEntryUseCase,
    private val fpsPreprocessUseCase: LorviLinPreprocessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder,

    ) : AccountProfileBase() {
    // FPS Events
    private val mutableEvents = MutableSharedFlow<FpsEvent>()
    /**
     * The backing MutableSharedFlow has no replay and no extra buffer, so emit suspends until
     * every current collector takes the value, and a value emitted while nobody collects is lost
     * rather than kept for a later subscriber.
     */
    val events: SharedFlow<FpsEvent> = mutableEvents.asSharedFlow()

    // FPS content..
    private var amountEntryUiModel: FPSAmountEntryUiModel? = null

    /**
     * Read again from the stored bundle on each access, so it is null until setTransactionBundle
     * gets a non-null bundle.
     */
    val fpsAPIConstant get() = transactionBundleModel?.fpsAPIConstant

    /**
     * Written only by setTransactionBundle and read by the pre-process call, setUpContent and
     * stopCountDownTimer.
     */
    private var transactionBundleModel: FPSTransactionBundleModel? = null

    // Max digits allowed for the amount
    fun getMaxDigits() = fpsAmountEntryUseCase.getConfigInteger()

    /**
     * The result is passed as the decimal-places argument of formatAmount in validateAmount.
     */
    fun getCurrencyDecimalPlaces(currencyCode: String) = fpsAmountEntryUseCase.findCurrencyIndex(
        currencyCode
    )

    /**
     * Gives the decimal and thousand separators for a currency; the minimum-amount message uses
     * these.
     */
    fun getDecimalSeparators(currencyCode: String): ThousandDecimalSeparator =
        fpsAmountEntryUseCase.getDecimalSeparatorForCurrency(currencyCode)

    /**
     * Replaces the bundle outright, and a null argument clears it, so setUpContent will then
     * return early.
     */
    fun setTransactionBundle(transactionModel: FPSTransactionBundleModel?) {
        transactionBundleModel = transactionModel
    }

    fun getFpsApiConstant(): String? {
        return transactionBundleModel?.fpsAPIConstant
    }

    // helper method for taking fps type based on transaction type
    fun resolveFpsRoutingType(
        fpsType: String,
        productType: String,
        isFXInvolved: Boolean
    ): String {
        // Maps the FPS type, product type and FX flag to a routing type string through the use
        // case.
        return fpsAmountEntryUseCase.resolveFpsPaymentType(
            fpsType,
            productType,
            isFXInvolved
        )
    }

    /**
     * Each text field is null when the error UI model is null, as happens before content loads;
     * the dialog cannot be dismissed by tapping outside it.
     */
    fun buildTimerExpiredErrorData(fpsAmountEntryErrorUiModel: FPSAmountEntryErrorUiModel?): ErrorData {
        return ErrorData(
            title = fpsAmountEntryErrorUiModel?.timerExpiredHeader,
            msg = fpsAmountEntryErrorUiModel?.timerExpiredDesc,
            negativeButton = fpsAmountEntryErrorUiModel?.timerExpiredClose,
            isCancelableOutside = false,
        )
    }

    /**
     * Turns an amount selection type into the currency label key; the pre-process request uses
     * this as its transfer currency indicator.
     */
    fun getAmountIdentifierKey(identifier: AmountSelectionType): String =
        fpsAmountEntryUseCase.getCurrencyLabelKey(identifier)

    /**
     * Both currency codes may be null, and the use case decides how to treat that.
     */
    fun isCrossCurrency(sourceAccountCurrencyCode: String?, destinationCurrencyCode: String?) =
        fpsAmountEntryUseCase.isCrossCurrencyTransfer(sourceAccountCurrencyCode, destinationCurrencyCode)

    /**
     * The result comes from the use case's hasMultipleAccounts check on the list, which may be
     * null.
     */
    fun isAnyAccountEligible(
        sourceAccountList: List<AccountDataModel>?
    ): Boolean {
        return fpsAmountEntryUseCase.hasMultipleAccounts(sourceAccountList)
    }

    /**
     * Builds the pre-process request at once, then starts the network flow in viewModelScope
     * without waiting for it; the result comes back as RefreshUI or Error events tagged with the
     * given identifier.
     */
    fun makePreProcessApiCall(
        identifier: AmountSelectionType?,
        sourceAccountDataModel: AccountDataModel?,
        destinationAccount: DestinationAccountBundleModel?
    ) {

        // The try covers only the synchronous steps, building the request and creating the flow;
        // exceptions thrown while the flow runs are handled by the catch operator below.
        try {
            // When destinationAccount is null, Kotlin's nullable toString turns the amount into
            // the text "null".
            val params: PreProcessRequest = fpsPreprocessUseCase.buildRequest(
                destinationAccountBundleModel = destinationAccount,
                selectedSourceAccount = sourceAccountDataModel,
                transactionBundleModel = transactionBundleModel,
                transactionAmount = destinationAccount?.transactionAmount.toString(),
                transactionCurrencyCode = destinationAccount?.currencyCode,
                transferCurrencyIndicator = fpsAmountEntryUseCase.getCurrencyLabelKey(identifier),
            )


            // The flow is cold: nothing is sent until the wrapper flow below collects it. onStart
            // emits Idle first so the screen resets before any result, and catch turns an upstream
            // exception into a generic Error event, after which the flow ends.
            val callPreProcess = preProcessUseCase.execute(
                PreProcessUseCase.Params(
                    errorInputData = fpsAmountEntryUseCase.createDefaultPreProcessRequest(),
                    preprocessRequest = params
                )
            ).onStart {
                // Reset state before making request
                mutableEvents.emit(FpsEvent.Idle)
            }.catch { ex ->
                ex.printStackTrace()

                // The generic error entity goes out with the same identifier so the screen can tie
                // it to the field that started the call.
                fpsAmountEntryUseCase.createGenericErrorEntity().also { errorEntity ->
                    mutableEvents.emit(FpsEvent.Error(errorEntity, identifier))
                }
            }

            // The wrapper maps each ApiResult to an event and runs on the dispatcher through
            // flowOn; the Job returned by launchIn is not kept, so each call starts its own
            // collection and nothing cancels an earlier one.
            flow {
                callPreProcess.collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            // Success - use the data
                            mutableEvents.emit(
                                FpsEvent.RefreshUI(
                                    result.value,
                                    identifier
                                )
                            )
                        }

                        is ApiResult.Failure -> {
                            // Failure - emit the error
                            mutableEvents.emit(
                                FpsEvent.Error(
                                    result.error,
                                    identifier
                                )
                            )
                        }
                    }
                    // Emits one Unit for each result handled; the events themselves go to
                    // mutableEvents.
                    emit(Unit)
                }
            }.flowOn(dispatcher).launchIn(viewModelScope)
        } catch (validationEx: ValidationException) {
            // This payload carries only the default error input and no preprocess request, because
            // request building failed.
            val defaultPayload = PreProcessUseCase.Params(
                errorInputData = fpsAmountEntryUseCase.createDefaultPreProcessRequest()
            )
            // Logs the failure under the fixed category string with the screen name and error code
            // taken from the exception.
            fpsAmountEntryUseCase.logError(
                "qrpayment",
                validationEx.screenName,
                validationEx.errorCode
            )


            // Needs a coroutine because emit suspends; this launch uses the scope's default
            // dispatcher rather than the injected one.
            viewModelScope.launch {
                val errorState = preProcessUseCase.handleValidationError(
                    validationEx, defaultPayload
                )
                mutableEvents.emit(FpsEvent.Error(errorState, identifier))

            }
        }
    }

    /**
     * The opt-in is needed for flatMapMerge, which is marked experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun setUpContent() {

        // Without a stored bundle the coroutine ends with no event, so the screen gets neither
        // content nor an error.
        viewModelScope.launch {
            val transactionBundle = transactionBundleModel ?: return@launch

            // Load amount entry content
            fpsAmountEntryUseCase.loadRuleAndContent(transactionBundle)
                // Then load account selection content for each amount entry content
                .flatMapMerge { amountEntryContent ->
                    fpsAmountEntryUseCase.loadAccountSelectionContent()
                        .map { accountSelectionContent ->
                            // Pair the results together
                            Pair(amountEntryContent, accountSelectionContent)
                        }
                        .flowOn(dispatcher)
                }.flowOn(dispatcher)

                .collect { (amountEntryContent, accountSelectionContent) ->
                    // Handle amount entry content
                    if (amountEntryContent != null) {
                        // This cache is what validateAmount and showTimerExpiredBottomSheet read
                        // message texts from; until it is set those texts are null.
                        amountEntryUiModel = amountEntryContent
                        mutableEvents.emit(
                            FpsEvent.ContentLoaded(
                                amountEntryContent
                            )
                        )
                    } else {
                        // A null amount-entry result still lets the account-selection half of the
                        // same pair run, so one pair can yield two events, or two ContentError
                        // events when both are null.
                        mutableEvents.emit(FpsEvent.ContentError(ErrorState.UnknownError))
                    }

                    // Handle account selection content
                    if (accountSelectionContent != null) {
                        // flatMapMerge starts a new account-selection load for each amount-entry
                        // emission and merges them concurrently, so with several emissions the
                        // order of these events is not fixed.
                        mutableEvents.emit(FpsEvent.ContentLoadedAccountSelection(accountSelectionContent))
                    } else {
                        mutableEvents.emit(FpsEvent.ContentError(ErrorState.UnknownError))
                    }

                }
        }

    }

    fun showTimerExpiredBottomSheet() {
        viewModelScope.launch(dispatcher) {
            // Reads the cached error texts; if content never loaded, the sheet's title, message
            // and button are all null.
            val errorData = buildTimerExpiredErrorData(amountEntryUiModel?.fpsAmountEntryErrorUiModel)
            mutableEvents.emit(
                FpsEvent.Error(
                    ErrorState.InPageBottomSheetError(errorData),
                    null
                )
            )
        }
    }

    fun stopCountDownTimer() {
        // The countdown timer runs only in the LorviLin flow, so other flows skip the stop.
        if (transactionBundleModel?.isLorviLinFlow == true) {
            // Stops a shared timer object rather than state held by this view model.
            PKCountDownFlowTimer.stop()
        }
    }


    fun setAccountSelectionBundle(accountSelectionUiModel: AccountSelectionUiModel) {
        // The bundle conversion runs on the injected dispatcher, and navigation is signalled by an
        // event rather than done here.
        viewModelScope.launch(dispatcher) {
            val bundle = fpsAmountEntryUseCase.toAccountSelectionBundle(accountSelectionUiModel)
            mutableEvents.emit(FpsEvent.OpenAccountSelection(bundle))
        }
    }

    fun buildFxExpiredTagModel(fxExpiredErrorData: ErrorData): TagManagerModel {
        // Builds a flow error tag model with 4xx error code sending turned off.
        return tagManagerUseCase.buildFlowErrorModel(
            fxExpiredErrorData, shouldSend4xxErrorCode = false
        )
    }

    fun setDefaultAccount(accountList: List<AccountDataModel>, destinationCurrencyCode: String) {
        viewModelScope.launch(dispatcher) {
            // Always emit, also when no account is selected
            val accountData =
                fpsAmountEntryUseCase.selectDestinationAccount(accountList, destinationCurrencyCode)
            mutableEvents.emit(FpsEvent.OnAccountSelected(accountData))
        }
    }

    /**
     * Emits a null account as given, so the screen also gets an event when a selection is cleared.
     */
    fun setSelectedAccount(account: AccountDataModel?) {
        viewModelScope.launch(dispatcher) {
            mutableEvents.emit(
                FpsEvent.OnAccountSelected(account)
            )
        }
    }


    /**
     * The use case returns a result key string that picks the branch below; only a success key
     * emits a success event, and the three error keys turn into Error events.
     */
    fun validateAmount(
        amount: Double,
        currencyCode: String,
        availableBalance: Double,
        identifier: AmountSelectionType,
        isPreProcessCall: Boolean,
        senderInputAmount: Double?
    ) {
        viewModelScope.launch(dispatcher) {
            var type = fpsAmountEntryUseCase.validateAmount(
                amount, currencyCode, availableBalance, senderInputAmount
            )

            // Filled only by the error branches; it holds the message text put into the
            // ErrorState.
            var errorData = ""
            val errorObject: ErrorState? = when (type) {
                "amount_validation_success" -> {
                    val event = FpsEvent.AmountValidationSuccess(identifier, isPreProcessCall)
                    mutableEvents.emit(event)
                    null
                }

                "error_max_amount" -> {
                    // Uses fixed separators, a period for decimals and a comma for thousands,
                    // while the minimum branch looks up the separators for the currency.
                    val error = fpsAmountEntryUseCase.getMaximumAmount(currencyCode).formatAmount(
                        ".",
                        ",",
                        getCurrencyDecimalPlaces(currencyCode)
                    )
                    // The message is the content text followed by a space and the formatted
                    // amount; string templating shows a missing text as "null".
                    errorData = "${amountEntryUiModel?.fpsAmountEntryErrorUiModel?.errorMaxAmtValidation} $error"

                    ErrorState.InlineError(
                        error = errorData,
                        identifier = identifier.toInlineErrorIdentifier()
                    )

                }

                "error_min_amount" -> {
                    // getDecimalSeparators is called twice here, once for each separator.
                    val error = fpsAmountEntryUseCase.getMinimumAmount(currencyCode).formatAmount(
                        getDecimalSeparators(currencyCode).decimalSeparator,
                        getDecimalSeparators(currencyCode).thousandSeparator,
                        getCurrencyDecimalPlaces(currencyCode)
                    )
                    errorData = "${amountEntryUiModel?.fpsAmountEntryErrorUiModel?.errorMinAmtValidation} $error"
                    ErrorState.InlineError(
                        error = errorData,
                        identifier = identifier.toInlineErrorIdentifier()
                    )
                }

                "error_insufficient_amount" -> {
                    // orEmpty gives an empty message when content has not loaded.
                    errorData =
                        amountEntryUiModel?.fpsAmountEntryErrorUiModel?.errorInsufficientFund.orEmpty()
                    // Single-input mode shows a message-style error; the FX modes show an inline
                    // error under the sender field whatever field was checked.
                    if (identifier == AmountSelectionType.SINGLE_INPUT_TYPE) {
                        ErrorState.ErrorWithMessage(errorData)
                    } else {
                        // Insufficient balance and its always inline error
                        ErrorState.InlineError(errorData, InlineErrorIdentifier.SENDER_INPUT_TYPE_FX)
                    }
                }

                else -> {
                    // An unrecognised key yields null, so no event is emitted at all.
                    null
                }

            }
            if (errorObject != null) {
                // For an FX insufficient-funds error the event carries SENDER_INPUT_TYPE_FX in
                // place of the caller's identifier, to match the inline identifier chosen above.
                if (type == "error_insufficient_amount" && identifier != AmountSelectionType.SINGLE_INPUT_TYPE) {
                    mutableEvents.emit(
                        FpsEvent.Error(
                            errorObject,
                            AmountSelectionType.SENDER_INPUT_TYPE_FX
                        )
                    )
                } else {
                    mutableEvents.emit(FpsEvent.Error(errorObject, identifier))
                }
            }
        }
    }

    fun setFpsReviewConfirmBundle(
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean?
    ) {
        viewModelScope.launch(dispatcher) {

            // This changes the caller's bundle object in place before the review bundle is built;
            // if its transactionBundleModel is null the assignment is skipped.
            fpsAmountEntryBundleModel.transactionBundleModel?.isFxInvolved = isFXInvolved

            // The fixed tag string marks amount entry as the screen the review bundle came from.
            val bundle = fpsAmountEntryUseCase.buildReviewConfirmBundle(
                fpsAmountEntryBundleModel,
                preProcessResponse,
                selectedAccountDataModel,
                "tag_amount_entry"
            )
            mutableEvents.emit(FpsEvent.NavigateToReviewAndConfirm(bundle))

        }

    }

    /**
     * Builds a self-service tag model from the product type and amount.
     */
    fun buildAmountTagModel(productType: String?, transactionAmount: Double): TagManagerModel {
        return tagManagerUseCase.buildSelfServTypeModel(productType, transactionAmount)
    }

    fun buildFxRateTagModel(fxExpiredErrorData: ErrorData): TagManagerModel {
        // Builds an exchange-rate-expired tag model with 4xx error code sending turned off.
        return tagManagerUseCase.buildExchangeRateExpiredModel(
            fxExpiredErrorData, shouldSend4xxErrorCode = false
        )
    }
}
