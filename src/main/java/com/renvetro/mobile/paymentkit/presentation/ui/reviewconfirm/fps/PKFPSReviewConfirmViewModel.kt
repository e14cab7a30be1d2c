/*
 * Drives the FPS review-and-confirm screen by loading the review content, classifying preprocess
 * and source-account results, and starting the preprocess, confirmation, status-inquiry,
 * interdiction and transmit-signing calls. It publishes every outcome as an event rather than
 * returning it. Screen events go out on uiEventFlow, loader states on loadingStateFlow and signing
 * results on transmitEventFlow; all three are MutableSharedFlow with no replay, so an event
 * emitted while nobody collects is lost. Short actions compute their result at once and launch
 * only the emission on dispatcher, while use case calls hand their flow, together with this view
 * model, to a helper such as PreProcessFlow, ConfirmationCallFlow or TransactionStatusInquiryFlow.
 * loadRules, callPreProcess, callConfirmation and the summary bundle all read transactionModel, so
 * setTransactionBundleModel has to run before them or they see null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import app.di.factory.LorviLinPreprocessor
import app.payment.config.TransmitConfig
import app.payment.event.ConfirmationOutcome
import app.payment.model2.ConfirmationCallModel
import app.logging2.Logger2
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSSReviewConfirmViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SelectedSourceAccountModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SourceAccountState
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException
import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mfa.MfaPresenter
import app.payment.event.ConfirmationEffect
import app.payment.event.PaymentEvent
import app.payment.mapper.PaymentBundleMapper
import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.domain.usecase.api.ConfirmationUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.TransactionStatusInquiryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.FPSReviewConfirmUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import settings.HrtSettings
import javax.inject.Inject

/**
 * View model of the FPS review and confirm screen.
 *
 * The constructor follows PKFPSReviewConfirmViewModelFactory (same eleven dependencies in the same
 * order; the StorageSession is injected afterwards through ViewModelInjector). The flow collector
 * classes of this package (PreProcessCollector, ConfirmationCallCollector,
 * TransactionStatusInquiryCollector, FPSReviewConfirmPairCollector, the Weltetec and transmit
 * emitters) write their results to [uiEventFlow] and [transmitEventFlow]; the screen reads
 * [uiEvents] and [transmitEvents].
 *
 * The calls the screen makes (callPreProcess, callConfirmation, callWeltetec, callTransmit,
 * handleConfirmationData) assemble the request and hand the result flow to those classes.
 */
class PKFPSReviewConfirmViewModel @Inject constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val fpsReviewConfirmUseCase: FPSReviewConfirmUseCase,
    private val lorviLinPreprocessor: LorviLinPreprocessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val confirmationUseCase: ConfirmationUseCase,
    private val transactionStatusInquiryUseCase: TransactionStatusInquiryUseCase,
    private val reviewConfirmRules: ReviewConfirmRules,
    private val interdictionManager: MfaPresenter,
    private val authenticationManager: HrtSettings?,
    private val bundleMapper: PaymentBundleMapper,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /** Writable side of [uiEvents]; the collector classes of this package emit on it. */
    internal val uiEventFlow = MutableSharedFlow<PaymentEvent>()

    /** Screen events: content, preprocess, confirmation, inquiry and error results. */
    val uiEvents: SharedFlow<PaymentEvent> = uiEventFlow.asSharedFlow()

    /** Writable side of [transmitEvents]; the Weltetec and transmit emitters emit on it. */
    internal val transmitEventFlow = MutableSharedFlow<ConfirmationEffect>()

    /** Results of the Weltetec (interdiction) and Transmit signing steps. */
    val transmitEvents: SharedFlow<ConfirmationEffect> = transmitEventFlow.asSharedFlow()

    /**
     * Set once the confirmation result has been handled; a late transaction status inquiry result
     * then neither refreshes the dashboards nor emits again.
     */
    var isConfirmationCompleted: Boolean = false

    /** The loaded screen content, null until the content flow has delivered it. */
    private var reviewConfirmUiModel: FPSReviewConfirmUiModel? = null

    /**
     * Stores whatever the screen passes, null included; in this class only getUiModel reads the
     * field.
     */
    fun setUiModel(model: FPSReviewConfirmUiModel?) {
        reviewConfirmUiModel = model
    }

    fun getUiModel(): FPSReviewConfirmUiModel? = reviewConfirmUiModel

    /** Full-screen loader states (the confirmation loader, retry, dismiss). */
    private val loadingStateFlow = MutableSharedFlow<ConfirmationOutcome>()

    /** Set by setTransactionBundleModel before the content is loaded. */
    private var transactionModel: FPSTransactionBundleModel? = null

    /**
     * Returns the same flow as uiEvents, so collecting either one sees the same events, and every
     * active collector receives each event.
     */
    fun getFpsReviewConfirmUiState(): SharedFlow<PaymentEvent> = uiEvents

    /**
     * The only read access to loadingStateFlow; each call wraps the same underlying flow, so all
     * callers see the same loader states.
     */
    fun getFullScreenLoaderUiState(): SharedFlow<ConfirmationOutcome> = loadingStateFlow.asSharedFlow()

    /**
     * Same underlying flow as transmitEvents.
     */
    fun getReviewConfirmBaseUiState(): SharedFlow<ConfirmationEffect> = transmitEvents

    /**
     * Must run before loadRules, callPreProcess and callConfirmation, which read transactionModel
     * at the moment they are called; replacing it later affects only requests started afterwards.
     */
    fun setTransactionBundleModel(transactionModel: FPSTransactionBundleModel?) {
        this.transactionModel = transactionModel
    }

    /**
     * Null while no transaction model has been set.
     */
    fun getFpsPaymentType(): String? = transactionModel?.fpsPaymentType

    /** The pay button sits among the ordered detail widgets exactly when the T&C-mandatory rule holds. */
    fun isPayButtonInDetails(): Boolean = fpsReviewConfirmUseCase.isLorviLinEnabled()

    /**
     * Loads the review content and the account selection content; each loaded model is paired
     * with the account selection content and handed to FPSReviewConfirmPairCollector.
     */
    fun loadRules() {
        // Each call starts a separate coroutine on dispatcher that lives until the content flow
        // ends or viewModelScope is cancelled; refreshFxRate starts another one alongside.
        viewModelScope.launch(dispatcher) {
            // Passes transactionModel as it is at launch time, which is null if
            // setTransactionBundleModel has not run.
            fpsReviewConfirmUseCase.loadReviewConfirmFlow(transactionModel).collect { model ->
                if (model != null) {
                    // The pair flow is collected to its end inside the outer collector, so the
                    // next content model is not taken until the pairing for this one has finished.
                    AccountSelectionPairLambda(this@PKFPSReviewConfirmViewModel)(model)
                        .collect(FPSReviewConfirmPairCollector(this@PKFPSReviewConfirmViewModel))
                } else {
                    // A null model becomes a ContentError event, and collection of the content
                    // flow carries on.
                    uiEventFlow.emit(PaymentEvent.ContentError(ErrorState.UnknownError))
                }
            }
        }
    }

    fun getRncLoadTagModel(productType: String?, transactionAmount: Double): TagManagerModel {
        return tagManagerUseCase.buildSelfServTypeModel(productType, transactionAmount)
    }

    fun getGeneralErrorTagModel(errorData: ErrorData): TagManagerModel = tagManagerUseCase.buildErrorModel(errorData)

    /**
     * Unlike getGeneralErrorTagModel this uses buildFlowErrorModel, always with true as its second
     * argument.
     */
    fun getFatalErrorTagModel(errorData: ErrorData): TagManagerModel = tagManagerUseCase.buildFlowErrorModel(errorData, true)

    fun getInsufficientFundTagModel(errorData: ErrorData): TagManagerModel = tagManagerUseCase.buildInsufficientFundsModel(errorData)

    /**
     * Only title, message and positive button are filled, from the insufficient-funds texts with
     * done as the button; a null viewUiModel yields an ErrorData whose filled fields are all null.
     */
    fun getInsufficientFundError(viewUiModel: FPSSReviewConfirmViewUiModel?): ErrorData {
        return ErrorData(
            title = viewUiModel?.errInsufficientTitle,
            msg = viewUiModel?.errInsufficientDescription,
            positiveButton = viewUiModel?.done
        )
    }

    /**
     * Two-button error that uses the FX-refreshed texts, with next as positive and cancel as
     * negative.
     */
    fun getFxChangedError(viewUiModel: FPSSReviewConfirmViewUiModel?): ErrorData {
        return ErrorData(
            title = viewUiModel?.fxRefreshedTitle,
            msg = viewUiModel?.fxRefreshedDescription,
            positiveButton = viewUiModel?.next,
            negativeButton = viewUiModel?.cancel
        )
    }

    /**
     * Two-button error built from the FPS-unavailable texts, with proceed as positive and
     * no-thanks as negative.
     */
    fun getPriorityFastError(viewUiModel: FPSSReviewConfirmViewUiModel?): ErrorData {
        return ErrorData(
            title = viewUiModel?.fpsUnavailableTitle,
            msg = viewUiModel?.fpsUnavailableDescription,
            positiveButton = viewUiModel?.fpsUnavailableProceed,
            negativeButton = viewUiModel?.fpsUnavailableNoThanks
        )
    }

    /**
     * Takes the whole screen model and reads through fpsReviewConfirmViewUiModel; a null at either
     * level leaves the field null.
     */
    fun getPriorityChatError(uiModel: FPSReviewConfirmUiModel?): ErrorData {
        return ErrorData(
            title = uiModel?.fpsReviewConfirmViewUiModel?.unsuccessful,
            msg = uiModel?.fpsReviewConfirmViewUiModel?.fPSUnavailableCHATSCnt,
            positiveButton = uiModel?.fpsReviewConfirmViewUiModel?.done
        )
    }

    /**
     * An unknown type id falls through and is returned unchanged, so the screen shows the raw id;
     * a null viewUiModel gives null whatever the id.
     */
    fun getProxyTypeLabel(viewUiModel: FPSSReviewConfirmViewUiModel?, proxyAccountTypeId: String?): String? {
        return viewUiModel?.let { uiModel ->
            when (proxyAccountTypeId) {
                // For example, an id equal to ProxyType.PROXY_TYPE_MOBILE.code gives the
                // mobileNumber label, while an id "X" that matches no code gives "X".
                ProxyType.PROXY_TYPE_FPS.code -> uiModel.fpsIdentifier
                ProxyType.PROXY_TYPE_MOBILE.code -> uiModel.mobileNumber
                ProxyType.PROXY_TYPE_EMAIL.code -> uiModel.emailAddress
                else -> proxyAccountTypeId
            }
        }
    }

    fun getDecimalCount(currencyCode: String?): Int = fpsReviewConfirmUseCase.getCurrencyDecimalPlaces(currencyCode)

    fun getThousandDecimalSeparator(currencyCode: String?): ThousandDecimalSeparator =
        fpsReviewConfirmUseCase.getThousandDecimalSeparator(currencyCode)

    /**
     * Both getters read the destination account from the amount-entry bundle and call the same use
     * case methods as callPreProcess, so the screen shows the same amount and currency that the
     * preprocess request carries.
     */
    fun getTransferCurrencyCode(bundleModel: FPSReviewConfirmBundleModel?, isFxInvolved: Boolean): String? =
        fpsReviewConfirmUseCase.getTransactionCurrencyCode(bundleModel, bundleModel?.fpsAmountEntryBundleModel?.destinationAccount, isFxInvolved)

    fun getTransferAmount(bundleModel: FPSReviewConfirmBundleModel?, isFxInvolved: Boolean): Double? =
        fpsReviewConfirmUseCase.getTransactionAmount(bundleModel, bundleModel?.fpsAmountEntryBundleModel?.destinationAccount, isFxInvolved)

    /**
     * toPreProcessResponse and toPreProcessBundleModel map in opposite directions through
     * bundleMapper.
     */
    fun mapPreProcessResponse(preProcessBundleModel: PreProcessBundleModel?): PreProcessResponse =
        bundleMapper.toPreProcessResponse(preProcessBundleModel)

    fun mapPreProcessBundleModel(preProcessResponse: PreProcessResponse?): PreProcessBundleModel =
        bundleMapper.toPreProcessBundleModel(preProcessResponse)

    /**
     * Thin wrapper over the balance rule; validatePreProcess uses it as its second check.
     */
    fun isPaymentValid(
        preProcessResponse: PreProcessResponse,
        isFxInvolved: Boolean,
        availableBalance: Double?,
        transferAmount: Double?
    ): Boolean {
        return reviewConfirmRules.hasSufficientBalance(
            preProcessResponse = preProcessResponse,
            isFxInvolved = isFxInvolved,
            availableBalance = availableBalance,
            transferAmount = transferAmount
        )
    }

    /**
     * Rate change first, then balance, then the payment priority; the result goes out as
     * SetPreprocessValidationState with the bundle rebuilt from the new response.
     */
    fun validatePreProcess(
        payButtonClicked: Boolean,
        preProcessResponse: PreProcessResponse,
        preProcessBundleModel: PreProcessBundleModel?,
        isFxInvolved: Boolean,
        availableBalance: Double?,
        transferAmount: Double?
    ) {
        // Branches are tried top to bottom and the first true one wins, so a rate change hides a
        // balance shortfall and a CHATS priority is reported before a FAST one; for example, a
        // changed rate with too little balance yields FX_CHANGED.
        val state = when {
            reviewConfirmRules.hasPreProcessRateChanged(preProcessBundleModel, preProcessResponse) -> PreProcessState.FX_CHANGED
            !isPaymentValid(preProcessResponse, isFxInvolved, availableBalance, transferAmount) -> PreProcessState.INSUFFICIENT_FUND
            reviewConfirmRules.isChatsPriority(preProcessResponse) -> PreProcessState.PRIORITY_CHAT
            reviewConfirmRules.isTwoFastPriority(preProcessResponse) -> PreProcessState.PRIORITY_FAST
            else -> PreProcessState.CONFIRMATION
        }
        // The bundle sent out is rebuilt from the new response; the passed preProcessBundleModel
        // only serves as the old side of the rate comparison.
        val bundleModel = bundleMapper.toPreProcessBundleModel(preProcessResponse)
        // The state is computed on the caller's thread and only the emission is launched, because
        // emit on this buffer-less flow suspends until its subscribers take the value.
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.SetPreprocessValidationState(PreprocessModel(bundleModel, state, payButtonClicked)))
        }
    }

    fun shouldShowBillReference(bundleModel: FPSReviewConfirmBundleModel?, billReferenceNumber: String?): Boolean {
        // isLorviLinFlow != true treats null as not LorviLin; for example, a null flag with
        // reference "123" shows the reference, while a true flag or an empty or null reference
        // hides it.
        return bundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.isLorviLinFlow != true &&
                !billReferenceNumber.isNullOrEmpty()
    }

    /**
     * Both content loaders resolve the key through getContentFromKey inside the coroutine, so the
     * lookup also runs on dispatcher; only the event type differs.
     */
    fun loadBillRefContent(key: String?) {
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.SetBillRefUI(fpsReviewConfirmUseCase.getContentFromKey(key)))
        }
    }

    fun loadMessageContent(key: String?) {
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.SetMessageUI(fpsReviewConfirmUseCase.getContentFromKey(key)))
        }
    }

    /**
     * A null pot is forwarded unchanged inside the event.
     */
    fun onPotSelected(pot: DisplayValues?) {
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.SetSelectedPOT(pot))
        }
    }

    fun onPotKeySelected(potValue: String) {
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.OpenPOTSelection(fpsReviewConfirmUseCase.toPotSelectionBundle(potValue)))
        }
    }

    fun onSourceAccountClicked(accountSelectionUiModel: AccountSelectionUiModel) {
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.OpenAccountSelection(fpsReviewConfirmUseCase.toAccountSelectionBundle(accountSelectionUiModel)))
        }
    }

    /** Same account first, then a currency match with a balance check; anything else is FCY. */
    fun onSourceAccountChanged(
        previousSelectedSourceAccount: AccountDataModel?,
        selectedSourceAccount: AccountDataModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?
    ) {
        // The first matching branch wins: reselecting the same account gives SAME_ACCOUNT with no
        // balance check, a currency match against the destination is then checked for balance, and
        // any other account is FCY without a balance check.
        val accountState = when {
            fpsReviewConfirmUseCase.isSameSourceAccount(previousSelectedSourceAccount, selectedSourceAccount) -> SourceAccountState.SAME_ACCOUNT
            fpsReviewConfirmUseCase.hasSourceAccountCurrency(selectedSourceAccount, destinationAccountBundleModel?.currencyCode) -> {
                // The balance is compared with the destination's transactionAmount converted to
                // Double; a null amount reaches hasSufficientBalance as null.
                if (!fpsReviewConfirmUseCase.hasSufficientBalance(selectedSourceAccount, destinationAccountBundleModel?.transactionAmount?.toDouble())) {
                    SourceAccountState.INSUFFICIENT_FUND
                } else SourceAccountState.LCY
            }
            else -> SourceAccountState.FCY
        }
        // accountState is settled synchronously, and the coroutine only delivers it together with
        // the selected account.
        viewModelScope.launch(dispatcher) {
            uiEventFlow.emit(PaymentEvent.SetSelectedSourceAccount(SelectedSourceAccountModel(selectedSourceAccount, accountState)))
        }
    }

    /**
     * Builds the preprocess request and hands the result flow to PreProcessFlow; a request that
     * fails validation goes out as an Error event and no call is made.
     */
    fun callPreProcess(
        isPayButtonClicked: Boolean,
        bundleModel: FPSReviewConfirmBundleModel?,
        selectedSourceAccount: AccountDataModel?
    ) {
        // The try covers only building the request and starting the flow, and catches just
        // ValidationException; failures inside the running flow are handled by its catch operator
        // instead.
        try {
            val destinationAccount = bundleModel?.fpsAmountEntryBundleModel?.destinationAccount
            // A null transactionModel or a null flag counts as no FX.
            val isFxInvolved = transactionModel?.isFxInvolved == true
            // Amount and currency come from the same use case calls as getTransferAmount and
            // getTransferCurrencyCode, and the amount is turned into a String with toString().
            val request = lorviLinPreprocessor.buildRequest(
                fpsReviewConfirmBundleModel = bundleModel,
                destinationAccountBundleModel = destinationAccount,
                selectedSourceAccount = selectedSourceAccount,
                transactionBundleModel = transactionModel,
                transactionAmount = fpsReviewConfirmUseCase.getTransactionAmount(bundleModel, destinationAccount, isFxInvolved).toString(),
                transactionCurrencyCode = fpsReviewConfirmUseCase.getTransactionCurrencyCode(bundleModel, destinationAccount, isFxInvolved),
                transferCurrencyIndicator = fpsReviewConfirmUseCase.getCurrencyLabelKey(bundleModel?.preProcessBundleModel?.forexConversionIndicator)
            )
            // flowOn moves the use case flow, PreProcessFlow and the catch onto dispatcher, and
            // launchIn collects in viewModelScope with no terminal action, so any event from this
            // call comes from PreProcessFlow or the catch.
            PreProcessFlow(
                preProcessUseCase.execute(
                    PreProcessUseCase.Params(
                        preprocessRequest = request,
                        errorInputData = fpsReviewConfirmUseCase.buildPaymentFlowRequest("defaultPreprocess")
                    )
                ),
                this,
                isPayButtonClicked
            ).catch {
                // Once the catch emits the generic error, the flow completes and no retry follows.
                it.printStackTrace()
                uiEventFlow.emit(PaymentEvent.Error(fpsReviewConfirmUseCase.createGenericErrorEntity()))
            }.flowOn(dispatcher).launchIn(viewModelScope)
        } catch (e: ValidationException) {
            Logger2.error(e.errorCode)
            // The error params carry only errorInputData, built with the same "defaultPreprocess"
            // key as the normal path, so handleValidationError gets the same error context.
            val params = PreProcessUseCase.Params(errorInputData = fpsReviewConfirmUseCase.buildPaymentFlowRequest("defaultPreprocess"))
            // This launch has no dispatcher argument, so it runs on viewModelScope's default main
            // dispatcher, unlike the other emissions here.
            viewModelScope.launch {
                uiEventFlow.emit(PaymentEvent.Error(preProcessUseCase.handleValidationError(e, params)))
            }
        }
    }

    /** Confirmation request; ConfirmationCallFlow logs, refreshes and emits the result. */
    fun callConfirmation(model: ConfirmationCallModel?) {
        // Params are built eagerly outside any catch, so an exception from
        // buildConfirmationRequest reaches the caller; a null model gives a null controlFlowId.
        val params = ConfirmationUseCase.Params(
            request = fpsReviewConfirmUseCase.buildConfirmationRequest(model?.controlFlowId),
            errorInputData = fpsReviewConfirmUseCase.buildPaymentFlowRequest("defaultConfirmation")
        )
        // The log prefix comes from transactionModel and the model; for example, fpsType "P2P"
        // with amount "100.00" gives "P2P | 100.00 | ", and null values print as "null | null | ".
        ConfirmationCallFlow(
            confirmationUseCase.execute(params),
            this,
            "qrpayment",
            params.request.screenName,
            "${transactionModel?.fpsType} | ${model?.logTransactionAmount} | ",
            model
        ).onStart {
            // onStart emits Retry on the loader flow before the confirmation flow is collected,
            // and because it sits above flowOn it also runs on dispatcher.
            loadingStateFlow.emit(ConfirmationOutcome.Retry)
        }.catch {
            // Exceptions from the use case flow, ConfirmationCallFlow or onStart end the flow here
            // with a generic Error event.
            it.printStackTrace()
            uiEventFlow.emit(PaymentEvent.Error(fpsReviewConfirmUseCase.createGenericErrorEntity()))
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }

    /**
     * LorviLin confirmation: the loader with text stays up while the transaction status inquiry
     * runs; TransactionStatusInquiryFlow emits the final status.
     */
    fun handleConfirmationData(
        confirmationResponse: ConfirmationResponse?,
        bundleModel: FPSReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        logTransactionAmount: String?
    ) {
        // One coroutine does everything in order: the loader state is emitted first, then the
        // inquiry request is built and its flow collected, so the inquiry starts only after that
        // emit has returned.
        viewModelScope.launch(dispatcher) {
            loadingStateFlow.emit(
                ConfirmationOutcome.SemiTransparentLoaderTextWithButton(
                    confirmationResponse, bundleModel, selectedAccountDataModel, isFXInvolved, transactionDate
                )
            )
            // A null confirmationResponse passes a null reference id into the request builder.
            val request = fpsReviewConfirmUseCase.buildStatusInquiryRequest(
                confirmationResponse?.transactionReferenceId, bundleModel
            )
            // collect {} drops every value, so every effect of the inquiry comes from
            // TransactionStatusInquiryFlow itself; collection ends when that flow ends or the
            // scope is cancelled.
            TransactionStatusInquiryFlow(
                transactionStatusInquiryUseCase.execute(
                    TransactionStatusInquiryUseCase.Params(
                        request,
                        fpsReviewConfirmUseCase.buildPaymentFlowRequest("defaultTransactionStatusInquiry")
                    )
                ),
                this@PKFPSReviewConfirmViewModel,
                "qrpayment",
                request.screenName,
                "${transactionModel?.fpsType} | $logTransactionAmount | ",
                confirmationResponse
            ).collect {}
        }
    }

    /**
     * The loader's button lets the user go on to the summary with the confirmation's own status
     * while the status inquiry is still running.
     */
    fun showLoaderButton(
        loaderDialog: CitiFullScreenLoaderDialog?,
        loaderBtn: String?,
        confirmationResponse: ConfirmationResponse?,
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        action: () -> Unit
    ) {
        // A null loaderDialog shows no button. The click handler runs action first, then hides the
        // loader, then opens the summary with the confirmation's own status and reference id in
        // place of an inquiry result.
        loaderDialog?.showButton(loaderBtn) {
            action()
            loaderDialog.hideLoading()
            processTransactionStatus(
                fpsReviewConfirmBundleModel, selectedAccountDataModel, isFXInvolved, transactionDate,
                confirmationResponse?.transactionStatus, confirmationResponse?.transactionReferenceId
            )
        }
    }

    /** Marks the confirmation handled and opens the summary with the final status. */
    fun processTransactionStatus(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        transactionStatus: String?,
        transactionId: String?,
        isTransactionStatusEnquiry: Boolean? = false,
        potDescription: String? = null,
        billRefText: String? = null,
        billRef: String? = null
    ) {
        // The flag is set synchronously before the launch, so it is already true when this
        // returns, even before the summary event has gone out.
        isConfirmationCompleted = true
        viewModelScope.launch(dispatcher) {
            // The summary bundle also takes the current transactionModel; when called from
            // showLoaderButton, the enquiry flag stays false and the pot and bill-reference fields
            // stay null.
            uiEventFlow.emit(
                PaymentEvent.NavigateToSummaryScreen(
                    fpsReviewConfirmUseCase.buildSummaryBundle(
                        fpsReviewConfirmBundleModel, selectedAccountDataModel, isFXInvolved, transactionDate,
                        transactionModel, transactionStatus, transactionId, isTransactionStatusEnquiry,
                        potDescription, billRefText, billRef
                    )
                )
            )
        }
    }

    /** Interdiction; each outcome goes back through the Weltetec*Call pieces with the model. */
    fun callWeltetec(model: ConfirmationCallModel, screenName: String) {
        // The three lambdas are positional, in the order success, error, close; each launches its
        // own coroutine on dispatcher to run its piece with the same model.
        interdictionManager.sendCode(
            screenName,
            { viewModelScope.launch(dispatcher) { WeltetecSuccessCall(this@PKFPSReviewConfirmViewModel, model).invoke() } },
            { viewModelScope.launch(dispatcher) { WeltetecErrorCall(this@PKFPSReviewConfirmViewModel, model).invoke() } },
            { viewModelScope.launch(dispatcher) { WeltetecCloseCall(this@PKFPSReviewConfirmViewModel, model).invoke() } },
        )
    }

    /** Signs when identity transmit is allowed; otherwise goes on as signed. */
    fun callTransmit(transmitConfig: TransmitConfig?, transmitParams: HashMap<String, Any>?) {
        if (fpsReviewConfirmUseCase.isIdentityTransmitAllowed(transmitConfig)) {
            // When signing is allowed but authenticationManager is null, the ?. call skips signing
            // and no transmit event is emitted.
            authenticationManager?.transmitSign(
                transmitConfig?.functionCode,
                transmitConfig?.paramKey,
                transmitParams
            ) { onTransmitSignResult(it) }
        } else {
            // When signing is not allowed, the same success emitter runs as after a successful
            // sign, with the launched coroutine's scope passed in.
            viewModelScope.launch(dispatcher) { TransmitSuccessEmitter(this@PKFPSReviewConfirmViewModel)(this) }
        }
    }

    private fun onTransmitSignResult(status: TransmitSignException) {
        // Only an exact, case-sensitive "success" code counts as success; any other code goes to
        // the error emitter.
        if (status.errorCode.equals("success")) {
            viewModelScope.launch(dispatcher) { TransmitSuccessEmitter(this@PKFPSReviewConfirmViewModel)(this) }
        } else {
            viewModelScope.launch(dispatcher) { TransmitErrorEmitter(this@PKFPSReviewConfirmViewModel)(this) }
        }
    }

    /**
     * Only values that are present become entries, so a missing value is an absent key rather than
     * a null, and requestDateTime is always set. Note that proxyAccountTypeId is stored under
     * "proxyAccountIdType". For example, no payeeType plus an account with an id, amount 25.50 and
     * currency "HKD" gives four entries: proxyAccountId, transactionAmount as the Double 25.5,
     * transactionCurrencyCode and requestDateTime.
     */
    fun getTransmitParams(
        transmitConfig: TransmitConfig?,
        bundleModel: FPSReviewConfirmBundleModel?,
        currentDate: String
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        transmitConfig?.payeeType?.let { params["payeeType"] = it }
        bundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.let { account ->
            account.proxyAccountId?.let { params["proxyAccountId"] = it }
            account.proxyAccountTypeId?.let { params["proxyAccountIdType"] = it }
            account.transactionAmount?.let { params["transactionAmount"] = it.toDouble() }
            account.currencyCode?.let { params["transactionCurrencyCode"] = it }
        }
        params["requestDateTime"] = currentDate
        return params
    }

    /** Stops the running countdown and forgets the handled confirmation, so nothing half-finished resumes. */
    fun resetPaymentFlow() {
        // stop() is called on PKCountDownFlowTimer itself, not on an instance held here, so it
        // stops that timer for every user of it; the flag is then cleared.
        PKCountDownFlowTimer.stop()
        isConfirmationCompleted = false
    }

    /**
     * Clears only the flag; unlike resetPaymentFlow, it leaves the countdown running.
     */
    fun clearPaymentState() {
        isConfirmationCompleted = false
    }

    /** The timer expired: the content (and with it the rate shown) is loaded again. */
    fun refreshFxRate() {
        // Reloading reads the current transactionModel and starts another content collection
        // alongside any that is still running.
        loadRules()
    }
}
