/*
 * Drives the scan-and-pay screen: validateQR parses a scanned string, stores the QR, product and
 * proxy types in fields, and then either emits a navigation state for JET_CO_QR codes or starts a
 * proxy resolution call. Every result and error reaches the screen as an FpsState on one shared
 * flow, and the wrapper and collector objects built here are handed this view model so they can
 * emit on it too. Later steps read the stored types: source account eligibility, the amount-status
 * branch, the preprocess call and the countdown. They therefore rely on validateQR having run for
 * the current code. Each remote call emits Idle on start, turns an upstream failure into a generic
 * error, runs upstream work on the injected dispatcher and is collected in viewModelScope.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import androidx.lifecycle.viewModelScope
import app.di.factory.LorviLinPreprocessor
import app.logging2.Logger2
import app.payment.error.ErrorHandlerInputData
import app.payment.state.FpsState
import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.request.SuspiciousCancelRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.ProxyResolutionUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.SourceAccountUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.SuspiciousCancelUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ScanQRCodeUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRViewUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The injected dispatcher is public because flowOn and the launches below use it, and getIoContext
 * hands it to other code.
 */
class PKScanQRCodeViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val scanQRCodeUseCase: ScanQRCodeUseCase,
    private val sourceAccountEligibilityUseCase: SourceAccountUseCase,
    private val proxyResolutionUseCase: ProxyResolutionUseCase, private val fpsPreprocessUseCase: LorviLinPreprocessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder,
    private val cancelSuspiciousUseCase: SuspiciousCancelUseCase
) : AccountProfileBase() {
    /**
     * The flow has no replay and no buffer, so emit suspends until every current subscriber has
     * taken the value. A state emitted while nobody collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableState: MutableSharedFlow<FpsState> = MutableSharedFlow()
    val state = mutableState.asSharedFlow()
    /**
     * This holds an empty string until a parse succeeds. validateQR and resetScanState overwrite
     * it, and the proxy request, the preprocess bundle and startCountDownIfLorviLin read it.
     */
    private var qrType = ""
    private var productType = ""
    /**
     * This is derived only in validateQR from qrType and productType, so setProductType alone does
     * not change it.
     */
    private var proxyType = ""

    /**
     * One instance is built at construction and passed unchanged as the error context of every
     * use-case call in this class.
     */
    private val errorInputData = createDefaultErrorInputData()

    /**
     * The result is null when either argument is null or the model has no description. For
     * example, "Pay [PROXY_ID]?" with "123" gives "Pay 123?", and every occurrence of the
     * placeholder is replaced.
     */
    fun buildDialogDescription(mUiModel: ScanQRViewUiModel?, proxyAccountId: String?): String? {
        return if (proxyAccountId != null && mUiModel != null) {
            mUiModel.dialogDescription?.replace("[PROXY_ID]", proxyAccountId)
        } else null
    }

    /**
     * This runs on the injected dispatcher. Only QRParserException is turned into a QRParseError
     * state here, and other exceptions are not caught in this method.
     */
    fun validateQR(scannedData: String, isPreLogin: Boolean = false, isJetCoQR: Boolean = false) {
        viewModelScope.launch(dispatcher) {
            try {
                val qrDataPair = scanQRCodeUseCase.parseQRCode(scannedData, isPreLogin, isJetCoQR)

                // A null pair or an empty type string both take the generic-error branch.
                if (qrDataPair?.first?.isNotEmpty() == true) {
                    // qrType is stored before the JET_CO_QR check, so that branch also overwrites
                    // it, while productType and proxyType keep their earlier values.
                    qrType = qrDataPair.first
                    val qrData = qrDataPair.second

                    if (qrType == "JET_CO_QR") {
                        mutableState.emit(FpsState.NavigationToAngularScreen(qrData))
                    } else {
                        // For a non-JetCo type with null data, nothing is emitted and no call is
                        // made.
                        qrData?.let {
                            productType = it.productType.orEmpty()
                            proxyType = scanQRCodeUseCase.getProxyType(qrType, productType)
                            mutableState.emit(
                                FpsState.TriggerTrackStateData(
                                    productType,
                                    it.transactionAmount
                                )
                            )
                            // The proxy call is started only after the tracking state, so a
                            // subscriber sees TriggerTrackStateData before the Idle from the
                            // call's onStart.
                            makeProxyResolutionApiCall(it)
                        }
                    }
                } else {
                    val errorEntity = scanQRCodeUseCase.createGenericErrorEntity()
                    mutableState.emit(FpsState.Error(errorEntity))
                }

            } catch (e: QRParserException) {
                val errorData = scanQRCodeUseCase.buildErrorData(e.errorCode)
                mutableState.emit(FpsState.QRParseError(e.errorCode, errorData))
            }
        }
    }

    fun getSourceAccountEligibilityList(qrData: ValidatedQRData) {
        // This reads proxyType, so it reflects the last code that reached the non-JetCo branch of
        // validateQR.
        val sourceAccountRequest = scanQRCodeUseCase.buildSourceAccountRequest(proxyType)

        val params = SourceAccountUseCase.Params(
            sourceAccountRequest,
            errorInputData
        )

        sourceAccountEligibilityUseCase.execute(params)
            .onStart {
                mutableState.emit(FpsState.Idle)
            }.catch {
                it.printStackTrace()
                val errorEntity = scanQRCodeUseCase.createGenericErrorEntity()
                mutableState.emit(FpsState.Error(errorEntity))
            }.let { SourceAccountEligibilityFlow(it, this@PKScanQRCodeViewModel, qrData) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * A null model gives null title, message and button texts, and isCancelableOutside is always
     * false.
     */
    fun buildHighRiskErrorData(qrViewUiModel: ScanQRViewUiModel?): ErrorData {
        return ErrorData(
            title = qrViewUiModel?.highRiskTitle,
            msg = qrViewUiModel?.highRiskDescription,
            positiveButton = qrViewUiModel?.alertProceed,
            negativeButton = qrViewUiModel?.alertCancel,
            isCancelableOutside = false
        )
    }

    fun isScanPayEnabled(): Boolean {
        return scanQRCodeUseCase.isScanPayEnabled
    }

    /**
     * getTimeInFuture multiplies this value by 1000 to get the countdown length in milliseconds.
     */
    fun getLimit(): Int = scanQRCodeUseCase.limit

    fun isTransactionLimitSet(): Boolean = scanQRCodeUseCase.isTransactionLimitSet

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        scanQRCodeUseCase.logError(moduleName, pageName, errorMessage)
    }

    fun makeProxyResolutionApiCall(
        qrData: ValidatedQRData
    ) {
        // The request uses qrType and proxyType from the last validateQR together with the data
        // passed in.
        val proxyResolutionRequest =
            scanQRCodeUseCase.buildProxyResolutionRequest(qrData, qrType, proxyType)

        val params = ProxyResolutionUseCase.Params(
            proxyResolutionRequest,
            errorInputData
        )

        proxyResolutionUseCase.execute(params)
            .onStart {
                mutableState.emit(FpsState.Idle)
            }.catch {
                it.printStackTrace()
                val errorEntity = scanQRCodeUseCase.createGenericErrorEntity()
                mutableState.emit(FpsState.Error(errorEntity))
            }.let { ProxyResolutionFlow(it, this@PKScanQRCodeViewModel, qrData) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun cancelSuspiciousTransaction(qrData: ValidatedQRData) {
        // The module, screen, endpoint path and payment type are fixed. The amount, payee, account
        // number and bank come from the scanned data, and the account flag is null when bankName
        // is null.
        val initiationPayload = SuspiciousCancelRequest(
            module = "payments",
            screen = "transactionCancel",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation",
            paymentType = "PROXY",
            transactionAmount = qrData.transactionAmount,
            payeeName = qrData.merchantName,
            accountNumber = qrData.proxyAccountID,
            isCitiAccountFlag = qrData.bankName?.uppercase()?.contains("CITI"),
            bankCode = qrData.bankName
        )
        // The value returned by execute is not used here.
        cancelSuspiciousUseCase.execute(SuspiciousCancelUseCase.Params(initiationPayload, errorInputData))
    }

    fun findDefaultAccount(
        accountList: List<AccountDataModel>,
        destinationCurrencyCode: String
    ): AccountDataModel? {
        return scanQRCodeUseCase.findDefaultAccount(accountList, destinationCurrencyCode)
    }

    internal fun checkPreprocessAndProceedNext(
        it: ValidatedQRData,
        scanPayAmountEditableStatus: ScanPayAmountEditableStatus,
        amountEntryBundleModel: FPSAmountEntryBundleModel,
        selectedAccountDataModel: AccountDataModel
    ) {
        // The bundle is mutated before branching, so all three paths carry the proxy type and bill
        // reference of the scanned code.
        amountEntryBundleModel.destinationAccount.proxyPaymentType = proxyType
        amountEntryBundleModel.destinationAccount.billReferenceNumber =
            it.billReferenceNumber

        when (scanPayAmountEditableStatus) {
            // Only this status makes a preprocess request from here. The other two hand the bundle
            // on without it.
            ScanPayAmountEditableStatus.NON_EDITABLE_FX -> {
                makePreProcessApiCall(
                    it,
                    amountEntryBundleModel,
                    selectedAccountDataModel
                )
            }

            ScanPayAmountEditableStatus.NON_EDITABLE -> {
                // This is launched on the dispatcher because proceed is called from a coroutine.
                viewModelScope.launch(dispatcher) {
                    CheckPreprocessAndProceedNext(
                        amountEntryBundleModel,
                        this@PKScanQRCodeViewModel,
                        selectedAccountDataModel
                    ).proceed()
                }
            }

            ScanPayAmountEditableStatus.EDITABLE -> {
                viewModelScope.launch(dispatcher) {
                    mutableState.emit(
                        FpsState.NavigationToAmountEntry(
                            amountEntryBundleModel
                        )
                    )
                }
            }
        }
    }


    private fun makePreProcessApiCall(
        qrData: ValidatedQRData,
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        selectedAccountDataModel: AccountDataModel
    ) {
        try {
            // This call and the buildRequest call below may throw ValidationException, which the
            // catch at the end of this method handles. Failures during collection go to the flow's
            // catch operator instead.
            val destinationBundle = scanQRCodeUseCase.buildDestinationBundle(qrData)

            // The Lorvi-Lin flag is decided from qrType, not from the QR data.
            val isPromptQr = scanQRCodeUseCase.isLorviLinQR(qrType)

            val transactionBundle =
                FPSTransactionBundleModel(fpsType = qrType, fpsPaymentType = proxyType
                    , isLorviLinFlow = isPromptQr)

            fpsPreprocessUseCase.buildRequest(
                destinationAccountBundleModel = destinationBundle,
                selectedSourceAccount = selectedAccountDataModel,
                transactionBundleModel = transactionBundle,
                transactionAmount = destinationBundle.transactionAmount.toString(),
                transactionCurrencyCode = destinationBundle.currencyCode,
                transferCurrencyIndicator = "SOURCE_ACCOUNT_CURRENCY"
            ).let { preprocessRequest ->
                val params = PreProcessUseCase.Params(
                    preprocessRequest,
                    errorInputData
                )

                preProcessUseCase.execute(params).onStart {
                    mutableState.emit(FpsState.Idle)
                }.catch {
                    it.printStackTrace()
                    val errorEntity = scanQRCodeUseCase.createGenericErrorEntity()
                    mutableState.emit(FpsState.Error(errorEntity))
                }.let {
                    PreProcessApiCallFlow(
                        it,
                        fpsAmountEntryBundleModel,
                        this@PKScanQRCodeViewModel,
                        selectedAccountDataModel
                    )
                }.flowOn(dispatcher)
                    .launchIn(viewModelScope)
            }
        } catch (e: ValidationException) {
            // The validation path logs the error code, records it under the "qrpayment" module
            // with the exception's screen name, then asks the use case for an error state built
            // with a null request.
            Logger2.error(e.errorCode)
            val params = PreProcessUseCase.Params(null, errorInputData)
            scanQRCodeUseCase.logError("qrpayment", e.screenName, e.errorCode)
            // This launch has no dispatcher argument, so it runs on viewModelScope's default
            // context.
            viewModelScope.launch {
                val errorState = preProcessUseCase.handleValidationError(e, params)
                mutableState.emit(FpsState.Error(errorState))
            }
        }
    }

    /**
     * This passes the same fixed tag as buildReviewData but requires a non-null response and
     * account.
     */
    private fun buildReviewConfirmBundle(
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse,
        selectedAccountDataModel: AccountDataModel
    ): FPSReviewConfirmBundleModel {
        return scanQRCodeUseCase.buildReviewConfirmBundle(
            fpsAmountEntryBundleModel,
            preProcessResponse,
            selectedAccountDataModel,
            "tag_scan_and_pay"
        )
    }

    /**
     * The default block key names the preprocess step, and the transfer type is the scan-and-pay
     * module key.
     */
    private fun createDefaultErrorInputData(): ErrorHandlerInputData {
        return ErrorHandlerInputData(
            exception = null,
            isFromPaymentRefresh = false,
            transferTypeKey = PaymentFlow.SCAN_AND_PAY.moduleKey,
            defaultBlockKey = "defaultPreprocess"
        )
    }

    fun buildTagManagerModel(productType: String, transactionAmount: Double): TagManagerModel {
        return tagManagerUseCase.buildSelfServTypeModel(productType, transactionAmount)
    }

    fun setUpContent(isJetCoQR: Boolean?) {
        // Only true takes the JetCo path, while null and false load content through
        // SetUpContentFlow.
        if (isJetCoQR == true) {
            viewModelScope.launch {
                val contentFlow = scanQRCodeUseCase.loadRuleAndContent()

                // Null results are skipped via emptyFlow. flatMapMerge collects the inner flows
                // concurrently, so their states can interleave, and this coroutine stays suspended
                // until the content flow and every inner flow complete.
                val resultFlow = contentFlow.flatMapMerge { result ->
                    if (result == null) emptyFlow()
                    else SetUpContentLambda(this@PKScanQRCodeViewModel)(result)
                }.flowOn(dispatcher)

                resultFlow.collect(ScanResultCollector(mutableState))
            }
        } else scanQRCodeUseCase.loadRuleAndContent()
            .let { SetUpContentFlow(it, this@PKScanQRCodeViewModel) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun startCountDownIfLorviLin() {
        // qrType comes from the last validateQR, so this only starts the countdown after a
        // LorviLin QR was parsed.
        if (scanQRCodeUseCase.isLorviLinEnabled && qrType == "PROMPT_PAY_QR") {
            // The timer ticks every 1000 ms for limit seconds. For example, a limit of 60 gives
            // 60000 ms, and a limit of 0 gives a zero-length countdown.
            PKCountDownFlowTimer.CountDownFlows
                .startCountDown(viewModelScope, getTimeInFuture(), 1000L)
        }
    }

    /** The shared flow every scan state is emitted on; the collector classes of this package write to it. */
    fun getStateFlow(): MutableSharedFlow<FpsState> = mutableState

    /** Same flow as [getStateFlow], under the name SetUpContentCollector uses. */
    fun getEventFlow(): MutableSharedFlow<FpsState> = mutableState

    /**
     * Review and confirm bundle for the scanned QR; the preprocess response is null when no
     * preprocess call was needed (see CheckPreprocessAndProceedNext).
     */
    fun buildReviewData(
        amountEntryBundleModel: FPSAmountEntryBundleModel,
        preprocessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?
    ): FPSReviewConfirmBundleModel {
        return scanQRCodeUseCase.buildReviewConfirmBundle(
            amountEntryBundleModel,
            preprocessResponse,
            selectedAccountDataModel,
            "tag_scan_and_pay"
        )
    }

    /** Context the collector classes move their upstream work onto. */
    fun getIoContext(): CoroutineDispatcher = dispatcher

    /**
     * This getter and the ones below expose the internal state to code outside the class.
     */
    fun getScanQRCodeUseCase(): ScanQRCodeUseCase = scanQRCodeUseCase

    fun getQrType(): String = qrType

    fun getProductType(): String = productType

    /**
     * This overwrites what validateQR stored, and the next validateQR on a non-JetCo code replaces
     * it again.
     */
    fun setProductType(productType: String) {
        this.productType = productType
    }

    fun getProxyType(): String = proxyType

    /**
     * Countdown length in milliseconds, from the rule's timer duration in seconds
     * ([ScanQRCodeUseCase.limit]); 0 when no rule is loaded.
     */
    fun getTimeInFuture(): Long = scanQRCodeUseCase.limit * 1000L

    /** True while the scanner is set up for JetCo QR codes (see updateJetcoQrFlag). */
    private var isJetCoQrFlow = false

    /** Takes the screen's JetCo flag and loads the matching content (see setUpContent). */
    fun updateJetcoQrFlag(isJetCoQR: Boolean) {
        // The flag is stored before loading content. processQrCode reads it as its default, and
        // Kotlin evaluates that default at each call, so the latest value is used.
        isJetCoQrFlow = isJetCoQR
        setUpContent(isJetCoQR)
    }

    /** A code read by the camera or from a picked image; parsed and validated by [validateQR]. */
    fun processQrCode(qrCodeData: String, isRestarted: Boolean = false, isJetcoSuccess: Boolean = isJetCoQrFlow) {
        // The scan is always validated as a post-login scan, since isPreLogin keeps its default of
        // false.
        validateQR(qrCodeData, isJetCoQR = isJetcoSuccess)
    }

    /** Clears what the last parsed code left (QR, product and proxy type) before a new scan. */
    fun resetScanState() {
        // Calls already launched for an earlier code are not cancelled, so their states can still
        // arrive after a reset.
        qrType = ""
        productType = ""
        proxyType = ""
    }

    /** Writes a line to the app flow log of the scan screen. */
    fun logEvent(moduleName: String, pageName: String, message: String) {
        // Events go through the same logError call as errors, so both end up in one place.
        scanQRCodeUseCase.logError(moduleName, pageName, message)
    }

    /** Cancelling the suspicious-payee alert is reported when the proxy suspicious alert is on. */
    fun isCancelReportEnabled(): Boolean = scanQRCodeUseCase.isQrFeatureEnabled
}
