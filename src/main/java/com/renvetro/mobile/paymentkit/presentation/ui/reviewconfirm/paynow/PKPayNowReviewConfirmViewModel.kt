package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import app.payment.config.TransmitConfig
import app.payment.event.ConfirmationEffect
import app.payment.event.ReviewConfirmEvent
import settings.HrtSettings
import app.logging2.Logger2
import app.payment.mapper.PayNowModelMapper
import app.mfa.MfaPresenter
import app.payment.model2.ConfirmationCallModel
import app.payment.model2.TransmitModel
import app.di.factory.PayNowPreProcessor
import result.ApiResult
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.ConfirmationUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.SaveToFavoritePayeeUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.UpdateDefaultSourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.PayNowReviewConfirmUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowPreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowPreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowPreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowSelectedSourceAccountModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SourceAccountState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException
import proxy.getProxyCode
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the transaction bundle and the loaded UI model, and reports results through uiEvents and
 * transmitEvents rather than return values. Network work runs on the injected dispatcher.
 */
class PKPayNowReviewConfirmViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val useCase: PayNowReviewConfirmUseCase,
    private val payNowPreprocessUseCase: PayNowPreProcessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val confirmationUseCase: ConfirmationUseCase,
    private val reviewConfirmBaseUseCase: ReviewConfirmRules,
    private val updateDefaultSourceAccountUseCase : UpdateDefaultSourceAccountUseCase,
    private val saveToFavoritePayeeUseCase: SaveToFavoritePayeeUseCase,
    private val interdictionManager : MfaPresenter,
    private val authenticationManager: HrtSettings?,
    private val payNowBundleMapper: PayNowModelMapper,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {
    /**
     * This stays null until setTransactionBundleModel is called. Readers then fall back to "",
     * null or false.
     */
    private var transactionBundleModel: PayNowTransactionBundleModel? = null
    /**
     * This is filled by the collection started in setUpContent. Favorite support, the ROP default
     * and optional message content all depend on it.
     */
    private var reviewConfirmUiModel: PKPayNowReviewConfirmUiModel? = null

    // UI Events
    private val _uiEvents = MutableSharedFlow<ReviewConfirmEvent>()
    /**
     * The flow is created with no replay and no buffer, so an event emitted while nothing is
     * collecting is dropped. The screen must be collecting before any call that emits here.
     */
    val uiEvents = _uiEvents.asSharedFlow()

    // transmit Events
    private val _transmitEvents = MutableSharedFlow<ConfirmationEffect>()
    /**
     * Transmit and interdiction outcomes use a separate stream from UI events, so the screen can
     * collect them on their own. The same no-replay rule applies, and events emitted with no
     * collector are lost.
     */
    val transmitEvents = _transmitEvents.asSharedFlow()

    /** Stores the loaded screen content; SetUpContentMapCollector calls it before ContentLoaded. */
    internal fun updateContentModel(model: PKPayNowReviewConfirmUiModel) {
        reviewConfirmUiModel = model
    }

    /** Writable side of [uiEvents], for the flow collector classes of this package. */
    internal val reviewConfirmEvents: MutableSharedFlow<ReviewConfirmEvent> get() = _uiEvents

    /** Writable side of [transmitEvents]; the Weltetec and transmit actions of this package emit on it. */
    internal val weltetecEvents: MutableSharedFlow<ConfirmationEffect> get() = _transmitEvents

    /** Same flow as [weltetecEvents], under the name the transmit actions use. */
    internal val uiEffects: MutableSharedFlow<ConfirmationEffect> get() = _transmitEvents

    /**
     * Handles the result of a transmit signing operation and initiates the corresponding next action.
     * Depending on the success or failure of the signing process, a respective transmit event is emitted.
     *
     * @param status An instance of `TransmitSignException` containing details about the transmit signing result.
     */
    private fun onTransmitSignResult( status: TransmitSignException) {
        // Only an error code of exactly "success" (case-sensitive) counts as signed; every other
        // code, including an empty one, emits FAILURE.
        if (status.errorCode.equals("success")) {
            // The sign callback is not a coroutine and emit suspends, so the result is forwarded
            // from a coroutine on the injected dispatcher.
            viewModelScope.launch(dispatcher) {
                _transmitEvents.emit(ConfirmationEffect.TransmitCall(TransmitModel(TransmitState.SUCCESS)))
            }
        } else {
            viewModelScope.launch(dispatcher) {
                _transmitEvents.emit(ConfirmationEffect.TransmitCall(TransmitModel(TransmitState.ERROR)))
            }
        }
    }

    /**
     * Initiates the preprocessing API call to validate and prepare the transaction details.
     *
     * @param isPayButtonClicked A flag indicating whether the pay button was clicked.
     * @param pkPayNowReviewConfirmBundleModel The bundled model containing the details of the transaction to be reviewed and confirmed.
     * @param selectedSourceAccount The source account selected by the user for the transaction.
     */
    fun makePreProcessApiCall(
        isPayButtonClicked: Boolean,
        pkPayNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?,
        selectedSourceAccount: AccountDataModel?
    ) {
        // This try only covers the synchronous request building and flow assembly. Failures from
        // the network flow arrive later, through the catch operator below, not through this block.
        try {
            // Debit and credit amounts are both derived from the same destination account. FX is
            // treated as not involved when transactionBundleModel has not been set.
            val destinationAccount = pkPayNowReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount
            val isFxInvolved = transactionBundleModel?.isFxInvolved == true
            // The amount is sent in the currency the indicator names: the debit amount in the
            // source account's currency, otherwise the credit amount in the destination's.
            val currencyKey = useCase.getCurrencyKey(pkPayNowReviewConfirmBundleModel?.preProcessBundleModel?.forexConversionIndicator)
            val isSourceCurrency = isFxInvolved && currencyKey == "SOURCE_ACCOUNT_CURRENCY"
            val preProcessRequest = payNowPreprocessUseCase.buildPayNowRequest(
                reviewConfirmBundleModel = pkPayNowReviewConfirmBundleModel,
                destinationAccountBundleModel = destinationAccount,
                selectedSourceAccount = selectedSourceAccount,
                transactionBundleModel = transactionBundleModel,
                transactionAmount = if (isSourceCurrency) {
                    useCase.getTransactionDebitAmount2(pkPayNowReviewConfirmBundleModel, destinationAccount, isFxInvolved)
                } else {
                    useCase.getCreditAmount(pkPayNowReviewConfirmBundleModel, destinationAccount, isFxInvolved)
                }.toString(),
                transactionCurrencyCode = if (isSourceCurrency) {
                    selectedSourceAccount?.sourceAccountCurrencyCode
                } else {
                    useCase.getCreditCurrencyCode(pkPayNowReviewConfirmBundleModel, destinationAccount, isFxInvolved)
                },
                transferCurrencyIndicator = currencyKey
            )

            // execute only assembles a cold flow. No request goes out until launchIn subscribes it
            // below.
            val apiCall = preProcessUseCase.execute(
                params = PreProcessUseCase.Params(
                    preprocessRequest = preProcessRequest,
                    errorInputData = useCase.buildBlockRequest("defaultPreprocess")
                )
            )

            apiCall
                .onStart {
                    // Dismiss is emitted before the request starts, once per collection.
                    _uiEvents.emit(ReviewConfirmEvent.Dismiss)
                }
                .catch { e ->
                    e.printStackTrace()
                    // catch only sees exceptions from upstream, meaning the API flow and onStart.
                    // An exception thrown inside the map below is not caught here and goes to
                    // viewModelScope.
                    _uiEvents.emit(ReviewConfirmEvent.Error(useCase.createGenericError()))
                }
                .map { result ->
                    when (result) {
                        is ApiResult.Success -> _uiEvents.emit(ReviewConfirmEvent.PreProcess(result.data, isPayButtonClicked))
                        is ApiResult.Failure -> _uiEvents.emit(ReviewConfirmEvent.Error(result.error))
                    }
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)

        } catch (e: ValidationException) {
            // A ValidationException is thrown while the request is being built, so no preprocess
            // call is made on this path.
            Logger2.error(e.errorCode)
            // request is left at its default because no valid request could be built; only the
            // block request is supplied.
            val params = PreProcessUseCase.Params(
                errorInputData = useCase.buildBlockRequest("defaultPreprocess")
            )
            useCase.logError("qrpayment", e.screenName, e.errorCode)

            // This launch has no dispatcher argument, so it runs on the scope's own dispatcher,
            // unlike the other launches here.
            viewModelScope.launch {
                val error = preProcessUseCase.handleValidationError(
                    exception = e,
                    params = params
                )
                _uiEvents.emit(ReviewConfirmEvent.Error(error))
            }
        }
    }

    /**
     * Makes a transmit call by verifying the configuration data and performing the transmit operation.
     *
     * @param transmitConfig Transmit config to be used if a transmit call is required.
     * @param transmitParams The transmit parameters to be used in the transmit call.
     * @param transactionAmount The transaction amount checked against the transmit configuration.
     */
    fun makeTransmitCall(transmitConfig: TransmitConfig?, transmitParams: HashMap<String, Any>?, transactionAmount: Double?) {
        // Signing is needed only when transmit is allowed and the amount exceeds the configured
        // limit. In every other case SUCCESS is emitted directly.
        if (isTransmitCallRequired(transmitConfig, transactionAmount)) {
            authenticationManager?.transmitSign(
                transmitConfig?.functionCode,
                transmitConfig?.paramKey,
                transmitParams
            ) {
                // The signing result is routed through onTransmitSignResult, which maps it to
                // SUCCESS or FAILURE.
                onTransmitSignResult( it )
            }
        } else {
            // Skipping signing is reported as SUCCESS, so the caller continues exactly as it would
            // after a successful sign.
            viewModelScope.launch(dispatcher) {
                _transmitEvents.emit(ConfirmationEffect.TransmitCall(TransmitModel(TransmitState.SUCCESS)))
            }
        }
    }

    /**
     * Retrieves the proxy type used for the transaction.
     *
     * This method fetches the proxy type from the `transactionBundleModel` if available.
     *
     * @return The proxy type as a string. If the `transactionBundleModel` is null or its `proxyType` is null,
     * then an empty string is returned.
     */
    fun getProxyType(): String = transactionBundleModel?.proxyType ?: ""

    /**
     * Sets the Reason of Payment (ROP) selection state to update the user interface.
     * This method emits a `ReviewConfirmEvent.SetSelectedROP` event to indicate that a specific
     * Reason of Payment option has been selected, allowing the UI to adjust accordingly.
     *
     * @param pot The display value of the selected Reason of Payment.
     */
    fun populateUiOnROPSelection(pot : DisplayValues?) {
        // A null selection is forwarded as it is.
        viewModelScope.launch(dispatcher) {
            _uiEvents.emit(ReviewConfirmEvent.SetSelectedROP(pot))
        }
    }

    /**
     * Sets up the account selection bundle for the user interface and triggers the opening of the account
     * selection screen. This method emits a `ReviewConfirmEvent.OpenAccountSelection` event with
     * the constructed account selection bundle.
     *
     * @param selectedAccount The currently selected account data, or null if no account
     *   is selected.
     * @param sourceAccountList The list of available source accounts that can be selected.
     */
    fun setAccountSelectionBundle(selectedAccount: AccountDataModel?, sourceAccountList: List<AccountDataModel>?) {
        viewModelScope.launch(dispatcher) {
            // The bundle is built on the injected dispatcher before the navigation event is
            // emitted.
            val bundle = useCase.buildAccountSelection(selectedAccount, sourceAccountList)
            _uiEvents.emit(ReviewConfirmEvent.OpenAccountSelection(bundle))
        }
    }

    /**
     * Tag Manager events start
     */

    /**
     * Retrieves the Angbao tag manager model based on the provided flag.
     *
     * @param isFromAngbao A boolean flag to indicate if the model is from the AngBao flow.
     * @return The corresponding TagManagerModel.
     */
    fun getTagManagerForAngbao(isFromAngbao: Boolean = false): TagManagerModel {
        return useCase.buildAngbaoTagModel(isFromAngbao)
    }
    /**
     * Retrieves the tag manager model for errors based on the provided flag and error message.
     *
     * @param isFromAngbao A boolean indicating if the tag manager is for errors related to the Angbao flow (default is false).
     * @param errorMsg The error message associated with the tag manager event.
     * @return A TagManagerModel containing the details for the error tagging.
     */
    fun getTagManagerForError(isFromAngbao: Boolean = false, errorMsg: String?): TagManagerModel {
        return useCase.buildErrorTagModel(isFromAngbao, errorMsg)
    }
    /**
     * Retrieves the secondary tag manager model based on the provided flag indicating if it's from the Angbao flow.
     *
     * @param isFromAngbao Boolean flag for the Angbao flow. Default value is false.
     * @return The corresponding `TagManagerModel`.
     */
    fun getSecondaryTagManagerModel(isFromAngbao: Boolean = false): TagManagerModel {
        return useCase.buildExistingPayeeTag(isFromAngbao)
    }

    /**
     * Retrieves the default tag manager model.
     *
     * @return The default TagManagerModel instance.
     */
    fun getDefaultTagManagerModel(): TagManagerModel {
        return useCase.buildAngbaoFooterTag()
    }

    /**
     * Tag Manager events end
     */

    /**
     * Configures the bundle model for the PayNow confirmation screen with the provided data.
     *
     * @param payNowReviewConfirmBundleModel The primary review and confirmation bundle model data
     * @param selectedAccountDataModel The selected source account information for the transaction
     * @param isFXInvolved Flag indicating whether the transaction involves foreign currency
     * @param transactionDate The date when the transaction occurred
     * @param paymentStatus Current status of the payment
     * @param referenceId Reference id for tracking the transaction
     * @param isFromTransactionInquirySuccess Flag indicating if the navigation is from a successful transaction inquiry
     * @param pot Optional reason of payment for the transaction
     * @param message Optional success message to be displayed
     * @param billRefNumber Optional bill reference number for the transaction
     * @param saveToFavoriteFailedErrorCode Optional error code if saving to favorites failed
     * @param saveToFavoriteName Optional name to use when saving this transaction as a favorite
     */
    fun setPayNowConfirmBundle(
        payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean? = false,
        pot: String? = null,
        message: String? = null,
        billRefNumber: String? = null,
        saveToFavoriteFailedErrorCode:String? = null,
        saveToFavoriteName:String? = null
    ) {
        // The summary takes its transaction bundle from the passed review bundle, not from this
        // ViewModel's transactionBundleModel.
        viewModelScope.launch(dispatcher) {
            // Build the summary bundle for the confirmation screen
            val payNowConfirmationBundle = useCase.buildSummaryBundle(
                payNowReviewConfirmBundleModel,
                selectedAccountDataModel,
                isFXInvolved,
                transactionDate,
                payNowReviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel,
                paymentStatus,
                referenceId,
                isFromTransactionInquirySuccess,
                message,
                pot,
                billRefNumber,
                saveToFavoriteFailedErrorCode,
                saveToFavoriteName
            )

            // Emit navigation event with the created bundle

            _uiEvents.emit(ReviewConfirmEvent.NavigateToSummaryScreen(payNowConfirmationBundle))

        }
    }

    /**
     * Sets the PayNow transaction proxy payment type.
     *
     * This function updates the `proxyPaymentType` field within the `transactionBundleModel`.
     *
     * @param proxyPaymentType The proxy payment type to be set.
     */
    fun setProxyPaymentType(proxyPaymentType: String?) {
        // This does nothing while transactionBundleModel is null. Otherwise it mutates the held
        // model object in place.
        transactionBundleModel?.proxyPaymentType = proxyPaymentType
    }

    /**
     * -------------- UI Functions : Start ---------------
     * These all are pure UI functions
     * They don't contain any Business Logic
     * If need to update UI directly use below functions from Activity
     */
    /**
     * Sets up the Reason of Payment (ROP) selection bundle and emits a UI event to open the ROP selection screen.
     *
     * This method builds the selection bundle using the provided ROP value and a list of ROP display values,
     * then emits a UI event to navigate to the ROP selection screen with the constructed bundle.
     *
     * @param ropValue The ROP currently selected or to be used as the default value.
     * @param ropList The list of ROP items to display in the selection screen.
     */
    fun setROPSelectionBundle(ropValue: String, ropList: List<DisplayValues>?){
        viewModelScope.launch(dispatcher) {
            val bundle = useCase.buildRopSelection(ropValue, ropList)
            _uiEvents.emit(ReviewConfirmEvent.OpenROPSelection(bundle))
        }
    }
    /**
     * -------------- UI Functions : End ---------------
     */


    /**
     * -------------- Business Functions : Start ---------------
     * These all are Business functions
     * contain UseCases
     * If need to update UI directly prefer using UI status events updated to UI
     */

    /**
     * Sets the PayNow transaction bundle model and related transaction details.
     *
     * @param transactionModel The transaction bundle model to be assigned
     *        to the ViewModel's transactionBundleModel property.
     */
    fun setTransactionBundleModel(transactionModel: PayNowTransactionBundleModel?) {
        // The field is assigned first because setConfirmed below reads isFavoritePayee from it.
        this.transactionBundleModel = transactionModel
        useCase.setFlow(transactionModel?.transferFlow)
        useCase.setConfirmed(transactionBundleModel?.isFavoritePayee)
    }

    /**
     * Sets up the content for the PayNow confirmation UI model by collecting the appropriate flow.
     * Collects the `PKPayNowReviewConfirmUiModel` from the use case and stores it in the ViewModel state.
     */
    fun setUpContent (){
        // map is used only to store each emitted model, and each emission replaces the previous
        // one. Readers of reviewConfirmUiModel see null until the first emission.
        useCase.loadUiModelFlow()
            .map { reviewConfirmUiModel = it  }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Intentionally does nothing.
     */
    fun doNothing(){}

    /**
     * Updates the default source account and interacts with the UseCase for modifying account settings.
     * Handles the result and error states of the update and triggers corresponding events to update the UI.
     */
    fun updateDefaultSourceAccount(confirmationCallModel: ConfirmationCallModel?,
                                   selectedAccountDataModel: AccountDataModel?,
                                   isSaveToFavoriteToggleON: Boolean?,
                                   saveToFavoriteName: String?,
                                   confirmationResponse: ConfirmationResponse,
                                   destinationAccountBundleModel: DestinationAccountBundleModel?,
    ) {
        // Any value this flow emits, whatever its content, continues to the favorite step. A
        // thrown exception also continues to it, because the payment is already confirmed.
        updateDefaultSourceAccountUseCase.execute(UpdateDefaultSourceAccountUseCase.Params(
            useCase.buildUpdateDefaultSourceRequest(selectedAccountDataModel),
            useCase.buildBlockRequest("defaultPreprocess")))
            .catch { e ->
                e.printStackTrace()
                handleSaveToFavorite(isSaveToFavoriteToggleON, saveToFavoriteName, destinationAccountBundleModel,
                    confirmationCallModel, confirmationResponse, selectedAccountDataModel)
            }
            .map {
                // The update result itself is discarded; only the arguments captured here reach
                // the next step.
                handleSaveToFavorite(isSaveToFavoriteToggleON, saveToFavoriteName, destinationAccountBundleModel,
                    confirmationCallModel, confirmationResponse, selectedAccountDataModel)
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Validates the preprocess response and updates the UI state based on the results.
     *
     * This method processes the PayNow preprocess response, checks for insufficient funds,
     * determines if the rate has changed, and prepares the preprocess state model for UI display.
     *
     * @param payButtonClicked Indicates whether the pay button was clicked.
     * @param preProcessResponse The response containing preprocessing information.
     * @param preProcessBundleModel The preprocess model bundle (if available).
     * @param isFxInvolved Indicates whether foreign exchange is involved in the transaction.
     * @param availableBalance The user's available balance in the selected source account.
     * @param transferAmount The amount to be transferred in the transaction.
     */
    fun validatePreProcessResponse(
        payButtonClicked: Boolean,
        preProcessResponse: PreProcessResponse,
        preProcessBundleModel: PayNowPreProcessBundleModel?,
        isFxInvolved: Boolean,
        availableBalance: Double?,
        transferAmount: Double?
    ) {
        // Determine the preprocess state based on balance and rate checks
        val preProcessState = when {
            // Insufficient funds is checked first, so it takes priority over a rate change when
            // both apply.
            !hasSufficientFunds(
                preProcessResponse,
                isFxInvolved,
                availableBalance,
                transferAmount
            ) -> PKPayNowPreProcessState.INSUFFICIENT_FUND

            // The rate-change check runs only once funds are sufficient.
            reviewConfirmBaseUseCase.hasPayNowRateChanged(preProcessBundleModel, preProcessResponse) ->
                PKPayNowPreProcessState.FX_CHANGED

            else -> PKPayNowPreProcessState.CONFIRMATION
        }

        // Map the response to the bundle model for further processing
        val preprocessModelBundle = payNowBundleMapper.toPreProcessBundleModel(preProcessResponse)

        // Construct the UI model
        val preprocessModel = PKPayNowPreprocessModel(
            preprocess = preprocessModelBundle,
            preprocessState = preProcessState,
            payButtonClicked = payButtonClicked
        )

        // Emit the UI event
        viewModelScope.launch(dispatcher) {
            // The state is computed synchronously on the caller's thread; only the emit is moved
            // to the dispatcher.
            _uiEvents.emit(
                ReviewConfirmEvent.SetPreprocessValidationState(
                    preprocessModel
                )
            )
        }
    }

    /**
     * Validates the selected source account, compares it with the previous selection based on business rules,
     * and updates the UI state accordingly.
     *
     * @param previousSelectedSourceAccount The account data last selected by the user.
     * @param selectedSourceAccount The account data currently selected by the user.
     * @param destinationAccountBundleModel The account data details for the transaction.
     */
    fun validateSourceAccountSelectedData(
        previousSelectedSourceAccount: AccountDataModel?,
        selectedSourceAccount: AccountDataModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?
    ) {
        // Branch order matters. Same account wins first, then a currency match with a balance
        // check, and anything else is FCY.
        val accountState = when {
            // Check if the selected account matches the previous one based on a business rule
            useCase.isSameSourceAccount(previousSelectedSourceAccount,selectedSourceAccount) -> SourceAccountState.SAME_ACCOUNT
            // Check if the currency of the selected account matches the destination account's currency
            useCase.isSourceCurrencyMatch(selectedSourceAccount,destinationAccountBundleModel?.currencyCode) -> {
                    // The balance is checked only when currencies match; FCY selections skip this
                    // check here.
                    if (!useCase.hasSufficientBalance(selectedSourceAccount, destinationAccountBundleModel?.transactionAmount)) {
                        SourceAccountState.INSUFFICIENT_FUND
                    } else SourceAccountState.LCY
            }
            // Default case: Selected account has a foreign currency state
            else -> SourceAccountState.FCY
        }

        // Update the proxy payment type for the resolved account state and publish the selection
        viewModelScope.launch(dispatcher) {
            // The proxy payment type is updated before the selection event is emitted, so a
            // handler reading getProxyPaymentType sees the new value. The write happens on the
            // injected dispatcher.
            this@PKPayNowReviewConfirmViewModel.setProxyPaymentType(
                resolveSourceAccountProxyType(
                    transactionBundleModel?.proxyType,
                    accountState
                )
            )


            _uiEvents.emit(
                ReviewConfirmEvent.SetSelectedSourceAccount(
                    PKPayNowSelectedSourceAccountModel(
                        accountModel = selectedSourceAccount,
                        sourceAccountState = accountState
                    )
                )
            )

        }

    }

    /**
     * Confirms a pay now transaction by building a confirmation request and making an asynchronous call to the confirmation API.
     * It handles success, error, and loading states.
     *
     * @param confirmationCallModel The `ConfirmationCallModel` containing transaction details necessary for building the confirmation request.
     */
    fun confirmationCall(confirmationCallModel: ConfirmationCallModel?,selectedAccountDataModel: AccountDataModel?,
                         isSaveToFavoriteToggleON: Boolean?,
                         saveToFavoriteName: String?,
                         destinationAccountBundleModel: DestinationAccountBundleModel?) {
        val confirmationRequest = useCase.buildConfirmationRequest(confirmationCallModel?.controlFlowId)
        val confirmationParams = ConfirmationUseCase.Params(request = confirmationRequest, errorInputData =  useCase.buildBlockRequest("defaultConfirmation"))
        // screenName comes from the built request and is reused by both error logs below, which
        // dereference it with !!.
        val screenName = confirmationParams.request.screenName
        // Each part is joined with " | ", and null parts become the text "null". For example,
        // proxy type "A", proxyId "123" and amount "10.00" give "A | 123 | 10.00 | ". Before the
        // transaction bundle is set, the proxy type part is "".
        val logCode = getProxyType() + " | " +
                transactionBundleModel?.proxyId + " | " +
                confirmationCallModel?.logTransactionAmount + " | "

        // confirmationResponse is a flow, not a response. It is completed below and only starts
        // running at launchIn.
        val confirmationResponse = confirmationUseCase
            .execute(confirmationParams)
            .onStart {
                _uiEvents.emit(ReviewConfirmEvent.Dismiss)
            }
            .catch { e ->
                useCase.logError("qrpayment", screenName!!, logCode + LocalErrorCodes.GENERIC_ERROR.getErrorCode())
                e.printStackTrace()
                _uiEvents.emit(ReviewConfirmEvent.Error(useCase.createGenericError()))
            }

        confirmationResponse
            .map { result ->
                when (result) {
                    is ApiResult.Success -> updateDefaultSourceAccount(
                        confirmationCallModel,
                        selectedAccountDataModel,
                        isSaveToFavoriteToggleON,
                        saveToFavoriteName,
                        result.data,
                        destinationAccountBundleModel
                    )
                    is ApiResult.Failure -> {
                        useCase.logError("qrpayment", screenName!!, logCode)
                        _uiEvents.emit(ReviewConfirmEvent.Error(result.error))
                    }
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Saves the payee as a favorite if supported and requested, otherwise emits the confirmation result.
     */
    internal suspend fun handleSaveToFavorite(
        isSaveToFavoriteToggleON: Boolean?,
        saveToFavoriteName: String?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        confirmationCallModel: ConfirmationCallModel?,
        confirmationResponse: ConfirmationResponse,
        selectedAccountDataModel: AccountDataModel?
    ) {
        // This reads false until setUpContent has loaded reviewConfirmUiModel, so before then the
        // favorite save is never attempted.
        val isFavoriteSupported = reviewConfirmUiModel?.ruleUiModel?.isPayNowFavoriteSupported == true
        // A null toggle counts as off.
        if (isFavoriteSupported && isSaveToFavoriteToggleON == true) {
            saveToFavorite(destinationAccountBundleModel, confirmationCallModel, confirmationResponse,
                saveToFavoriteName, selectedAccountDataModel)
            // The return ensures ConfirmationSuccess is emitted once, by saveToFavorite, instead
            // of also here.
            return
        }
        _uiEvents.emit(
            ReviewConfirmEvent.Confirmation(
                confirmationResponse,
                confirmationCallModel?.logTransactionAmount,
                saveFavoriteName = saveToFavoriteName
            )
        )
    }

    /**
     * Saves the destination account as a favorite payee and emits the confirmation result afterwards.
     */
    private fun saveToFavorite(
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        confirmationCallModel: ConfirmationCallModel?,
        confirmationResponse: ConfirmationResponse,
        saveToFavoriteName: String?,
        selectedAccountDataModel: AccountDataModel?
    ) {
        // ConfirmationSuccess is emitted whether the save emits or throws, so a failed favorite
        // save never blocks the confirmation. One event is sent per emitted value, and none if the
        // flow completes empty.
        saveToFavoritePayeeUseCase.execute(SaveToFavoritePayeeUseCase.Params(
            useCase.buildSaveFavoriteRequest(destinationAccountBundleModel, selectedAccountDataModel, saveToFavoriteName),
            useCase.buildBlockRequest("defaultPreprocess")))
            .catch { e ->
                e.printStackTrace()
                _uiEvents.emit(
                    ReviewConfirmEvent.Confirmation(
                        confirmationResponse,
                        confirmationCallModel?.logTransactionAmount,
                        saveFavoriteName = saveToFavoriteName
                    )
                )
            }
            .map {
                _uiEvents.emit(
                    ReviewConfirmEvent.Confirmation(
                        confirmationResponse,
                        confirmationCallModel?.logTransactionAmount,
                        saveFavoriteName = saveToFavoriteName
                    )
                )
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Retrieves the number of decimal places associated with the destination currency code.
     *
     * @return The number of decimal places for the currency.
     */
    fun getDestinationDecimalPlaces(destinationCurrencyCode: String?) : Int {
        return useCase.getCurrencyPrecision(destinationCurrencyCode)
    }

    /**
     * Retrieves the thousand and decimal separator based on the provided destination currency code.
     *
     * @param destinationCurrencyCode The currency code used to determine the appropriate thousand and decimal delimiter.
     * @return The [ThousandDecimalSeparator] that contains the thousand-separator and decimal-separator to be used.
     */
    fun getThousandDecimalSeparator(destinationCurrencyCode: String?) : ThousandDecimalSeparator {
        return useCase.getDecimalSeparator(destinationCurrencyCode)
    }

    /**
     * Retrieves the refreshed error data for a "FX Refreshed" error.
     * Prepares the error information to be displayed in the UI.
     *
     * @param payNowReviewConfirmUiModel The UI model with data for the refreshed error message.
     * @return An `ErrorData` object with the error title, message, retry action, and cancel action.
     */
    fun getFxRefreshedErrorData(payNowReviewConfirmUiModel: PKPayNowReviewConfirmViewUiModel?): ErrorData {
        return ErrorData(
            title = payNowReviewConfirmUiModel?.fxRefreshedTitle,
            msg = payNowReviewConfirmUiModel?.fxRefreshedDescription,
            positiveButton = payNowReviewConfirmUiModel?.next,
            negativeButton = payNowReviewConfirmUiModel?.cancel
        )
    }

    /**
     * Returns the ErrorData configured for the "Unable to Proceed" error.
     *
     * @param payNowReviewConfirmUiModel UI model providing the error strings.
     * @return ErrorData containing the error title and message to display.
     */
    fun getUnableToProceedErrorData(payNowReviewConfirmUiModel: PKPayNowReviewConfirmViewUiModel?): ErrorData {
        // No cancel button is set; the single action uses the done label.
        return ErrorData(
            title = payNowReviewConfirmUiModel?.errorUnableToProceed,
            msg = payNowReviewConfirmUiModel?.errorInsufficient,
            positiveButton = payNowReviewConfirmUiModel?.done,
        )
    }

    /**
     * Retrieves the localized message content for a specified key and updates the UI with the result.
     *
     * @param key The key used to fetch the corresponding message content.
     */
    fun getMsgContentFromKey(key: String?){
        viewModelScope.launch(dispatcher) {
            // The optional-message source is null until the UI model has loaded.
            val messageOptional = useCase.getContentFromKey(key, reviewConfirmUiModel?.viewUiModel?.messageOptional)
            _uiEvents.emit(ReviewConfirmEvent.SetMessageUI(messageOptional))
        }
    }

    /**
     * Returns the reference text of the given bundle model with the nickname truncated to the given length.
     *
     * @param bundleModel The `PayNowReviewConfirmBundleModel` containing the reference text, or null if not available.
     * @param maxLength The maximum allowable length for the nickname.
     * @return The resulting reference text.
     */
    fun getTruncatedReferenceText(bundleModel: PayNowReviewConfirmBundleModel?, maxLength: Int?): String {
        return useCase.getNickNameForDisplay(bundleModel, maxLength).orEmpty()
    }

    /**
     * Converts a PreProcessResponse object to a PayNowPreProcessBundleModel.
     *
     * @param preprocess The PreProcessResponse object to be converted.
     * @return A PayNowPreProcessBundleModel instance constructed from the given PreProcessResponse.
     */
    fun mapToPreProcessBundleModel(preprocess: PreProcessResponse): PayNowPreProcessBundleModel {
        return payNowBundleMapper.toPreProcessBundleModel(preprocess)
    }

    /**
     * Converts a PayNowPreProcessBundleModel object to a PreProcessResponse.
     *
     * @param preprocessBundleModel The PayNowPreProcessBundleModel object to be converted.
     * @return A PreProcessResponse constructed from the given PayNowPreProcessBundleModel.
     */
    fun mapToPreProcessResponse(preprocessBundleModel: PayNowPreProcessBundleModel): PreProcessResponse {
        return payNowBundleMapper.toPreProcessResponse(preprocessBundleModel)
    }

    /**
     * Retrieves the appropriate proxy identifier based on the provided proxy account type ID.
     * Returns the corresponding identifier: mobile number, email address, or FPS identifier.
     *
     * @param payNowReviewConfirmViewUiModel The UI model containing the identifiers.
     * @param proxyAccountTypeId The proxy account type code.
     * @return The corresponding proxy identifier, or null if the UI model is not available.
     */
    fun getProxyIdentifier(payNowReviewConfirmViewUiModel: PKPayNowReviewConfirmViewUiModel?, proxyAccountTypeId: String?): String? {
        // This returns null only when the UI model is null. An unrecognised type code is returned
        // as it is, not as an identifier.
        return payNowReviewConfirmViewUiModel?.let { uiModel ->
            when (proxyAccountTypeId) {
                ProxyType.PROXY_TYPE_FPS.code -> uiModel.fpsIdentifier
                ProxyType.PROXY_TYPE_MOBILE.code -> uiModel.mobileNumber
                ProxyType.PROXY_TYPE_EMAIL.code -> uiModel.emailAddress
                else -> proxyAccountTypeId
            }
        }
    }

    /**
     * Retrieves the proxy payment type associated with the PayNow transaction.
     * Returns the stored proxy payment type from the transaction bundle model.
     *
     * @return The proxy payment type as a string or null if not available.
     */
    fun getProxyPaymentType(): String? {
        return transactionBundleModel?.proxyPaymentType
    }

    /**
     * Resolves the selected Reason of Payment (ROP) and emits it to the UI.
     * Without a default ROP value, a placeholder built from the "select" label is emitted;
     * otherwise the display value for the default ROP is looked up.
     */
    fun getReasonOfPaymentList(){
        viewModelScope.launch(dispatcher) {
            val reasonOfPayment = reviewConfirmUiModel?.ruleUiModel?.getDefaultROPValue

            // A null or empty default ROP emits a placeholder whose label is the "select" text,
            // with empty code fields and false.
            if(reasonOfPayment.isNullOrEmpty()) {
                val displayValues = DisplayValues("", reviewConfirmUiModel?.viewUiModel?.select, "", false)
                _uiEvents.emit(ReviewConfirmEvent.SetSelectedROP(displayValues))
            }else{
                // The default ROP is read again from the UI model instead of reusing the checked
                // local value.
                val displayValues = useCase.getRopDisplayValue(reviewConfirmUiModel?.ruleUiModel?.getDefaultROPValue)
                _uiEvents.emit(ReviewConfirmEvent.SetSelectedROP(displayValues))
            }
        }
    }
    /**
     * Calculates the destination amount based on the PayNow review and confirmation bundle model and foreign exchange involvement status.
     *
     * @param payNowReviewConfirmBundleModel The PayNow review and confirmation bundle model containing transaction details.
     * @param isFxInvolved A Boolean indicating whether foreign exchange is involved in the transaction.
     * @return The calculated destination amount.
     */
    fun getDestinationAmount(payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?, isFxInvolved: Boolean): Double? {
        return useCase.getCreditAmount(payNowReviewConfirmBundleModel, payNowReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount, isFxInvolved)
    }

    /**
     * Returns the credit currency text for the PayNow review and confirmation bundle model and foreign exchange involvement status.
     *
     * @param payNowReviewConfirmBundleModel The PayNow review and confirmation bundle model containing transaction details.
     * @param isFxInvolved A Boolean indicating whether foreign exchange is involved in the transaction.
     * @return The resulting text.
     */
    fun getFormattedAmount(payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?, isFxInvolved: Boolean): String {
        return useCase.getCreditCurrencyCode(payNowReviewConfirmBundleModel, payNowReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount, isFxInvolved).orEmpty()
    }

    /**
     * Builds a collection of transmit parameters for the PayNow transaction based on provided configuration and model data.
     * Values that are not available are left out.
     *
     * @param transmitConfig Optional configuration containing payee type information
     * @param payNowReviewConfirmBundleModel The PayNow review and confirmation bundle model containing transaction details
     * @param currentDate Pre-formatted date string to be included in the transmit parameters
     * @return A single HashMap containing all transmit parameters
     */
    fun buildTransmitParams(
        transmitConfig: TransmitConfig?,
        payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?,
        currentDate: String
    ): HashMap<String, Any> {
        // A new map is built on each call. A key is added only when its source value is non-null.
        val params = HashMap<String, Any>()

        transmitConfig?.payeeType?.let {
            params["payeeType"] = it
        }

        payNowReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.let { account ->
            account.merchantName?.let { params["payeeNickName"] = it }
            account.proxyAccountId?.let { params["proxyAccountId"] = it }
            account.proxyAccountTypeId?.let { params["proxyAccountIdType"] = it }
            // The amount is stored as a Double whatever type the account holds.
            account.transactionAmount?.let { params["transactionAmount"] = it.toDouble() }
            account.currencyCode?.let { params["transactionCurrencyCode"] = it }
        }

        // requestDateTime is always present, even when every other value is absent.
        params["requestDateTime"] = currentDate

        return params
    }

    /**
     * Checks if the selected source account has sufficient funds for the transaction.
     *
     * It uses the `reviewConfirmBaseUseCase` rule engine to determine if the account has enough balance.
     *
     * @param preProcessResponse The response object containing preprocessing information.
     * @param isFxInvolved Indicates whether FX (foreign exchange) is involved in the transaction.
     * @param availableBalance The available balance in the selected source account.
     * @param transferAmount The amount being transferred.
     * @return Returns `true` if the account has sufficient balance, otherwise `false`.
     */
    fun hasSufficientFunds(
        preProcessResponse: PreProcessResponse,
        isFxInvolved: Boolean,
        availableBalance: Double?,
        transferAmount: Double?
    ): Boolean {

        // The rule engine's Boolean is returned unchanged.
        val hasSufficientAmount = reviewConfirmBaseUseCase.hasSufficientBalance(
            preProcessResponse = preProcessResponse,
            isFxInvolved = isFxInvolved,
            availableBalance = availableBalance,
            transferAmount = transferAmount
        )
        return hasSufficientAmount
    }

    /**
     * Checks whether a transmit call is required.
     *
     * This method determines whether a transmit call should be made by evaluating two conditions:
     * 1. Whether transmit is allowed based on the provided configuration.
     * 2. Whether the transaction amount exceeds the transmit threshold specified in the configuration.
     *
     * @param transmitConfig The configuration specifying transmit rules and thresholds. Can be null.
     * @param transactionAmount The transaction amount to check against the transmit threshold. Can be null.
     * @return Returns `true` if a transmit call is required, otherwise `false`.
     */
    fun isTransmitCallRequired(transmitConfig: TransmitConfig?,transactionAmount:Double?): Boolean {
        // && short-circuits, so the limit is only evaluated when transmit is allowed. A null
        // config or a null amount is handled by the use case, not here.
        return useCase.isTransmitAllowed(transmitConfig) && useCase.exceedsTransmitLimit(transmitConfig,transactionAmount)
    }

    /**
     * Determines the appropriate proxy type based on the source account state and the associated proxy type.
     *
     * @param proxyType The associated proxy type.
     * @param sourceAccountState The current state of the source account (e.g., FCY, LCY).
     * @return A string representation of the proxy type.
     */
    private fun resolveSourceAccountProxyType(proxyType: String?, sourceAccountState: SourceAccountState) : String {
        // Only FCY sets the flag. SAME_ACCOUNT, LCY and INSUFFICIENT_FUND all resolve with false.
        val isFcyState = sourceAccountState == SourceAccountState.FCY
        return getProxyCode(proxyType, isFcyState).orEmpty()
    }

    /**
     * Handles the case where the interdiction allows the transaction to proceed.
     * @param confirmationCallModel  transaction result bundle model
     */
    private fun launchWeltetecAllowed(confirmationCallModel: ConfirmationCallModel) {
        // The callback is not a coroutine and emit suspends, so the event is sent from a launched
        // coroutine.
        viewModelScope.launch(dispatcher) {
            _transmitEvents.emit(ConfirmationEffect.WeltetecCall(WeltetecModel(WeltetecState.SUCCESS), confirmationCallModel))
        }
    }

    /**
     * Handles an error during the interdiction process.
     * @param confirmationCallModel The transaction result bundle model associated with the error.
     * @param it The error or exception that occurred during the interdiction process.
     */
    private fun launchWeltetecError(confirmationCallModel: ConfirmationCallModel, it: Throwable) {
        // Only the model is forwarded; the throwable is not included in the emitted event.
        viewModelScope.launch(dispatcher) {
            _transmitEvents.emit(ConfirmationEffect.WeltetecCall(WeltetecModel(WeltetecState.ERROR), confirmationCallModel))
        }
    }

    /**
     * Handles the event when an interdiction is canceled.
     * @param confirmationCallModel The transaction result bundle model associated with the canceled interdiction.
     */
    private fun launchWeltetecCancel(confirmationCallModel: ConfirmationCallModel) {
        viewModelScope.launch(dispatcher) {
            _transmitEvents.emit(ConfirmationEffect.WeltetecCall(WeltetecModel(WeltetecState.CLOSE), confirmationCallModel))
        }
    }
    /**
     * Initiates interdiction for a confirmation call model.
     *
     * This function triggers the interdiction process for the given confirmation call model.
     * It passes appropriate callbacks to handle different outcomes:
     * - Success or allowed interdiction flow
     * - Error during interdiction
     * - Cancellation of interdiction
     *
     * @param model The transaction or user action requiring interdiction.
     * @param screenName The screen name passed to the interdiction manager.
     */
    fun makeWeltetecCall(model: ConfirmationCallModel, screenName : String) {
        // The manager reports one outcome through one of the three callbacks. Each outcome is
        // re-emitted on transmitEvents together with the model, so the screen can continue the
        // confirmation.
        interdictionManager.sendCode(
            screenName,
            { launchWeltetecAllowed(model) },
            { launchWeltetecError(model, it) },
            { launchWeltetecCancel(model) },
        )
    }

}
