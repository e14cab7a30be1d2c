/*
 * Drives the PayNow scan-and-pay flow from a scanned QR string to a navigation or error event,
 * built on the signed-on account data from AccountProfileBase. validateQR parses the code and
 * hands the validated data to proxy resolution; a successful resolution starts the source-account
 * eligibility request. fetchDefaultSourceAccount then leads to proceedWithQrData, which picks the
 * next screen or a pre-process call from the amount-editable status. Each step launches its own
 * flow in viewModelScope on the injected dispatcher and reports only through uiEventFlow. All
 * requests share one error-handling config, preProcessConfig.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import app.di.factory.PayNowPreProcessor
import app.logging2.Logger2
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import app.payment.state.PayNowState
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayBillerInfoAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.ProxyResolutionUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.SourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.RetrieveDefaultSourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.PayNowScanQRCodeUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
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

class PKPayNowScanQRCodeViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    internal val scanQRCodeUseCase: PayNowScanQRCodeUseCase,
    private val sourceAccountEligibilityUseCase: SourceAccountUseCase,
    private val fetchDefaultSourceAccountUseCase: RetrieveDefaultSourceAccountUseCase,
    private val proxyResolutionUseCase: ProxyResolutionUseCase,
    private val payNowPreprocessUseCase: PayNowPreProcessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {
    
    /**
     * Replay and buffer are both zero, so emit suspends until current collectors take the event,
     * and an event emitted while nothing collects uiEvents is dropped.
     */
    internal val uiEventFlow = MutableSharedFlow<PayNowState>()
    /**
     * Read-only view for the screen, so only this class can emit.
     */
    val uiEvents: SharedFlow<PayNowState> = uiEventFlow.asSharedFlow()
    
    /**
     * Set by validateQR from the parsed data; holds an empty string when the parse gave no proxy
     * account id type.
     */
    internal var proxyAccountIdType: String = ""

    // The signed-on customer's account lookups, keyed by cloaked account number (see AccountProfileBase).
    internal val accountTypeMap: Map<String, String> get() = getAccountTypes()
    internal val accountNumberMap: Map<String, String> get() = getAccountNumbers()
    internal val accountNameMap: Map<String, String> get() = getAccountNames()
    internal val accountCurrencyMap: Map<String, String> get() = getAccountCurrencies()
    internal val accountStatusMap: Map<String, String> get() = getAccountStatuses()
    
    /**
     * Starts collecting the use case's UI model as soon as the ViewModel is built, for as long as
     * viewModelScope lives.
     */
    init {
        scanQRCodeUseCase.observeUiModel()
            .let { SpecialFlow(it, this) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
    
    /**
     * Shared by every request's Params and by the validation-error path, so each call uses the
     * same error-handling input.
     */
    private var preProcessConfig: ErrorHandlerInputData = createDefaultPreProcessConfig()
    
    /**
     * isPreLogin is passed straight to the parser. Only QRParserException is caught here; any
     * other exception from parsing escapes the coroutine.
     */
    fun validateQR(scannedData: String, isPreLogin: Boolean = false) {
        viewModelScope.launch(dispatcher) {
            try {
                val result = scanQRCodeUseCase.parseScannedQr(scannedData, isPreLogin)
                // A null result, or an empty or null first value, takes the generic-error branch.
                // A non-empty first with a null second skips the run block and emits nothing.
                if (result?.first.isNullOrEmpty().not()) {
                    result?.second?.run {
                        proxyAccountIdType = proxyAccountIDType.orEmpty()
                        // The tracking event is emitted before proxy resolution starts, so it is
                        // sent even if resolution later fails.
                        uiEventFlow.emit(PayNowState.TriggerTrackStateData(transactionAmount))
                        makeProxyResolutionApiCall(this)
                    }
                } else {
                    val errorData = scanQRCodeUseCase.createGenericError()
                    uiEventFlow.emit(PayNowState.Error(errorData))
                }
            } catch (e: QRParserException) {
                // The parser's error code is both mapped to display data and kept in the event.
                val errorData = scanQRCodeUseCase.buildErrorData(e.errorCode)
                uiEventFlow.emit(PayNowState.QRParseError(e.errorCode, errorData))
            }
        }
    }
    
    fun reportError(moduleName: String, pageName: String, errorMessage: String) {
        scanQRCodeUseCase.logError(moduleName, pageName, errorMessage)
    }
    
    /**
     * First network step after a good parse: resolves the proxy in the QR data. Success chains
     * into the eligibility request, and failure emits the API error.
     */
    fun makeProxyResolutionApiCall(qrData: ValidatedQRData) {
        val requestModel = scanQRCodeUseCase.buildProxyResolutionRequest(qrData)
        val params = ProxyResolutionUseCase.Params(
            proxyResolutionRequest = requestModel,
            errorInputData = preProcessConfig
        )
        
        // onStart emits Idle before the request runs. catch sits upstream of map, so it handles
        // failures from execute but not exceptions thrown inside the map block. map is used only
        // for its side effects. flowOn moves all of these operators onto the dispatcher, and
        // launchIn collects them in viewModelScope.
        proxyResolutionUseCase.execute(params)
            .onStart { uiEventFlow.emit(PayNowState.Idle) }
            .catch { exception ->
                exception.printStackTrace()
                uiEventFlow.emit(PayNowState.Error(scanQRCodeUseCase.createGenericError()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> getSourceAccountEligibilityList(qrData)
                    is ApiResult.Failure -> uiEventFlow.emit(PayNowState.Error(result.error))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
    
    /**
     * Second step: requests source-account eligibility. The result flow, after Idle and the
     * generic-error fallback are attached, is passed with the QR data to
     * SourceAccountEligibilityMapFlow.
     */
    fun getSourceAccountEligibilityList(qrData: ValidatedQRData) {
        val requestModel = scanQRCodeUseCase.buildSourceAccountRequest()
        val params = SourceAccountUseCase.Params(requestModel, preProcessConfig)
        
        sourceAccountEligibilityUseCase.execute(params)
            .onStart { uiEventFlow.emit(PayNowState.Idle) }
            .catch { exception ->
                exception.printStackTrace()
                uiEventFlow.emit(PayNowState.Error(scanQRCodeUseCase.createGenericError()))
            }
            .let { SourceAccountEligibilityMapFlow(it, this, qrData) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
    
    /**
     * Fetches the default source account. Only on success does it continue into proceedWithQrData
     * with the caller's bundle, selected account and editable status. A failure emits the API
     * error and stops there.
     */
    fun fetchDefaultSourceAccount(
        qrData: ValidatedQRData,
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        selectedAccountDataModel: AccountDataModel?,
        amountEditableStatus: ScanPayBillerInfoAmountEditableStatus
    ) {
        val params = RetrieveDefaultSourceAccountUseCase.Params(scanQRCodeUseCase.buildDefaultSourceAccountRequest(), preProcessConfig)
        
        fetchDefaultSourceAccountUseCase.execute(params)
            .onStart { uiEventFlow.emit(PayNowState.Idle) }
            .catch { exception ->
                exception.printStackTrace()
                uiEventFlow.emit(PayNowState.Error(scanQRCodeUseCase.createGenericError()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> proceedWithQrData(
                        qrData,
                        amountEditableStatus,
                        amountEntryBundleModel,
                        selectedAccountDataModel,
                    )
                    is ApiResult.Failure -> uiEventFlow.emit(PayNowState.Error(result.error))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
        
    }
    
    /**
     * Delegates the choice of account from the list and the destination currency code to the use
     * case. It returns null when the use case finds none.
     */
    fun findMatchingAccount(
        accountList: List<AccountDataModel>?,
        destinationCurrencyCode: String
    ): AccountDataModel? =
        scanQRCodeUseCase.getDefaultAccount(accountList, destinationCurrencyCode)
    
    // Private helper methods
    internal fun proceedWithQrData(
        data: ValidatedQRData,
        serviceStatus: ScanPayBillerInfoAmountEditableStatus,
        amountEntryBundle: PayNowAmountEntryBundleModel,
        selectedAccount: AccountDataModel?
    ) {
        // Writes the QR's bill reference into the bundle's destination account in place before
        // branching, so every branch sees it. The step is skipped when there is no destination
        // account.
        amountEntryBundle.destinationAccount?.run {
            billReferenceNumber = data.billReferenceNumber
        }
        
        when (serviceStatus) {
            // Biller info is editable: navigate to the biller info screen with a bundle built
            // under the scan-and-pay tag.
            ScanPayBillerInfoAmountEditableStatus.BILLER_INFO_EDITABLE -> {
                viewModelScope.launch(dispatcher) {
                    uiEventFlow.emit(
                        PayNowState.NavigationToBillerInfo(
                            scanQRCodeUseCase.buildBillerInfoBundle(
                                amountEntryBundle,
                                "tag_scan_and_pay"
                            )
                        )
                    )
                }
            }
            
            // This branch calls the pre-process API directly. That method launches its own flow,
            // so no coroutine is started here.
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_NON_EDITABLE_FX -> {
                makePreProcessApiCall(data, amountEntryBundle, selectedAccount)
            }
            
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_NON_EDITABLE -> {
                viewModelScope.launch(dispatcher) {
                    // The object is constructed and then invoked with the launched coroutine's
                    // scope.
                    CheckPreprocessAndProceedNext(amountEntryBundle, this@PKPayNowScanQRCodeViewModel, selectedAccount)(this)
                }
            }
            
            // Amount is editable: go to amount entry with the bundle unchanged apart from the bill
            // reference.
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_EDITABLE -> {
                viewModelScope.launch(dispatcher) {
                    uiEventFlow.emit(PayNowState.NavigationToAmountEntry(amountEntryBundle))
                }
            }
        }
    }
    
    /**
     * The try covers only the synchronous building of the request. A ValidationException thrown
     * there is turned into an error event, while failures during the request go through the flow's
     * catch operator.
     */
    private fun makePreProcessApiCall(destinationDetails: ValidatedQRData, amountEntryBundleModel: PayNowAmountEntryBundleModel, selectedAccount: AccountDataModel?) {
        try {
            val destinationAccount = scanQRCodeUseCase.buildDestinationAccount(destinationDetails)
            // A new empty transaction bundle is used on each call.
            val payNowTransactionBundleModel = PayNowTransactionBundleModel()
            val requestModel = payNowPreprocessUseCase.buildPayNowRequest(
                destinationAccountBundleModel = destinationAccount,
                selectedSourceAccount = selectedAccount,
                transactionBundleModel = payNowTransactionBundleModel,
                transactionAmount = destinationAccount.transactionAmount.toString(),
                transactionCurrencyCode = destinationAccount.currencyCode,
                transferCurrencyIndicator = "SOURCE_ACCOUNT_CURRENCY"
            )
            // Uses the transfer currency indicator fixed to the source account currency and the
            // amount converted to a string.
            val params = PreProcessUseCase.Params(requestModel, preProcessConfig)
            
            preProcessUseCase.execute(params)
                .onStart {
                    uiEventFlow.emit(PayNowState.Idle)
                }
                .catch { exception ->
                    exception.printStackTrace()
                    uiEventFlow.emit(PayNowState.Error(scanQRCodeUseCase.createGenericError()))
                }
                .map { result ->
                    when (result) {
                        is ApiResult.Success -> uiEventFlow.emit(
                            PayNowState.NavigationToReviewConfirm(
                                createReviewConfirmBundle(amountEntryBundleModel, result.data, selectedAccount)
                            )
                        )
                        is ApiResult.Failure -> uiEventFlow.emit(PayNowState.Error(result.error))
                    }
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        } catch (ve: ValidationException) {
            Logger2.error(ve.errorCode)
            // Only the error input is supplied; the request part is left to the Params defaults.
            val params = PreProcessUseCase.Params(errorInputData = preProcessConfig)
            scanQRCodeUseCase.logError("qrpayment", ve.screenName, ve.errorCode)
            // Launched without the injected dispatcher, so it runs on viewModelScope's default
            // dispatcher.
            viewModelScope.launch { uiEventFlow.emit(PayNowState.Error(preProcessUseCase.handleValidationError(ve, params))) }
        }
    }
    
    /**
     * Always builds the bundle under the scan-and-pay tag.
     */
    internal fun createReviewConfirmBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        bundleWithRecentApiFlag: PreProcessResponse?,
        accountDataModel: AccountDataModel?
    ): PayNowReviewConfirmBundleModel =
        scanQRCodeUseCase.buildReviewConfirmBundle(
            amountEntryBundleModel,
            bundleWithRecentApiFlag,
            accountDataModel,
            "tag_scan_and_pay"
        )
    
    /**
     * The module key comes from the scan-and-pay payment flow, and the values are positional
     * arguments to ErrorHandlerInputData.
     */
    private fun createDefaultPreProcessConfig() = ErrorHandlerInputData(
        null,
        false,
        PaymentFlow.SCAN_AND_PAY.moduleKey,
        "defaultPreprocess"
    )
}
