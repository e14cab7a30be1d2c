/*
 * Drives a payment review-and-confirm screen: it loads screen content, runs the pre-process and
 * confirmation API calls, and reports every outcome as events on shared flows rather than as
 * return values. Nearly all results go to uiEvents as ConfirmationAction values; loadingState
 * carries only the confirmation start signal, and weltetecResults carries the outcomes of the
 * interdictionManager code flow. setUpContent caches the content model that getMsgContentFromKey
 * and getPOTList read later, so those two fall back to defaults until content has arrived.
 * setTransactionModel supplies the FX flag that makePreProcessApiCall uses, and that flag counts
 * as false until it is called.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip

import androidx.lifecycle.viewModelScope
import app.di.factory.SipTransferPreProcessor
import app.mfa.MfaPresenter
import app.logging2.Logger2
import app.payment.event.ConfirmationAction
import app.payment.event.ConfirmationEffect
import app.payment.event.ConfirmationOutcome
import app.payment.mapper.SipBundleMapper
import app.payment.model2.ConfirmationCallModel
import result.ApiResult
import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.ConfirmationUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.PreProcessUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.SIPReviewConfirmUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreProcessState
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Extends AccountProfileBase so it can use viewModelScope, and holds no result state beyond the
 * two cached models below.
 */
class PKSIPReviewConfirmViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val useCase : SIPReviewConfirmUseCase,
    private val sipPreProcessUseCase: SipTransferPreProcessor,
    private val preProcessUseCase: PreProcessUseCase,
    private val confirmationUseCase: ConfirmationUseCase,
    private val reviewConfirmBaseUseCase: ReviewConfirmRules,
    private val bundleMapper: SipBundleMapper,
    private val interdictionManager: MfaPresenter,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /**
     * Stays null until setUpContent receives a non-null model, and a later null emission does not
     * clear it.
     */
    private var reviewConfirmUiModel : SIPReviewConfirmUiModel? = null
    /**
     * Read only by makePreProcessApiCall, which treats a null model as not involving FX.
     */
    private var transactionModel : SIPTransactionBundleModel? = null

    /**
     * Has no replay and no buffer, so an event emitted while nothing is collecting is dropped, not
     * delivered later.
     */
    private val mutableUiEvents = MutableSharedFlow<ConfirmationAction>()
    val uiEvents = mutableUiEvents.asSharedFlow()

    /**
     * Only confirmationCall emits here, and it sends a single Retry as its request starts.
     */
    private val mutableLoadingState = MutableSharedFlow<ConfirmationOutcome>()
    val loadingState = mutableLoadingState.asSharedFlow()

    /**
     * Carries the outcome of makeWeltetecCall, with the caller's ConfirmationCallModel attached to
     * each result.
     */
    private val mutableWeltetecResults = MutableSharedFlow<ConfirmationEffect>()
    val weltetecResults = mutableWeltetecResults.asSharedFlow()

    /**
     * A null model still builds a request, passing a null controlFlowId to
     * buildConfirmationRequest.
     */
    fun confirmationCall(confirmationCallModel : ConfirmationCallModel?) {
        val request = useCase.buildConfirmationRequest(confirmationCallModel?.controlFlowId)
        val params = ConfirmationUseCase.Params(
            request = request,
            errorInputData = useCase.createRequestBlock("defaultConfirmation")
        )

        // onStart emits before the use case flow is collected, so collectors see Retry before any
        // result; flowOn moves all of these steps onto dispatcher, and launchIn ties the
        // collection to the ViewModel's lifetime.
        confirmationUseCase.execute(params).onStart {
            mutableLoadingState.emit(ConfirmationOutcome.Retry)
        }.catch {
            // This catch sits upstream of map, so it handles exceptions from the use case flow and
            // turns them into a generic error event; exceptions thrown inside the map block are
            // not caught here.
            it.printStackTrace()
            mutableUiEvents.emit(ConfirmationAction.Error(useCase.createGenericErrorEntity()))
        }.map { result ->
            when(result) {
                is ApiResult.Success -> {
                    // The amount comes from the model, so it is null when confirmationCall
                    // received a null model.
                    mutableUiEvents.emit(ConfirmationAction.ConfirmationResult(
                        result.data, confirmationCallModel?.logTransactionAmount))
                }
                is ApiResult.Failure -> {
                    mutableUiEvents.emit(ConfirmationAction.Error(result.error))
                }
            }
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }

    /**
     * Fills the error dialog from the insufficient-funds texts, and every field is null when
     * errorUiModel is null.
     */
    fun createErrorData(errorUiModel : SIPReviewConfirmErrorUiModel?) : ErrorData {
        return ErrorData(
            title = errorUiModel?.errInsufficientTitle,
            msg = errorUiModel?.errInsufficientDescription,
            positiveButton = errorUiModel?.ok
        )
    }

    fun getMsgContentFromKey(key: String?) {
        viewModelScope.launch(dispatcher) {
            // Uses the cached content's fallback text, and "MISSING CONTENT" when content has not
            // loaded yet or has no such text.
            val defaultMessage = reviewConfirmUiModel?.viewUiModel?.optional
            val messageContent = useCase.getContentFromKey(key, defaultMessage ?: "MISSING CONTENT")
            mutableUiEvents.emit(ConfirmationAction.SetMessage(messageContent))
        }
    }

    fun getPOTList() {
        viewModelScope.launch(dispatcher) {
            // isNullOrEmpty is true if content has not loaded, if the rule is absent, or if the
            // rule is an empty string; in each of these cases a placeholder with an empty key and
            // label and the view's default value is emitted instead of calling the use case.
            if(reviewConfirmUiModel?.ruleUiModel?.getDefaultPotValue.isNullOrEmpty()) {
                mutableUiEvents.emit(
                    ConfirmationAction.SetSelectedPOT(
                        DisplayValues(
                            key = "",
                            value = reviewConfirmUiModel?.viewUiModel?.defaultPotValue,
                            label = "",
                            isShowMessage = false
                        )
                    )
                )
            } else {
                // Reached only with a non-empty rule value, which the use case turns into the
                // DisplayValues to select.
                val pot = useCase.getDefaultPotValue(reviewConfirmUiModel?.ruleUiModel?.getDefaultPotValue)
                mutableUiEvents.emit(ConfirmationAction.SetSelectedPOT(pot))
            }
        }
    }

    /**
     * Delegates to bundleMapper in both directions, and either mapping may return null.
     */
    fun mapPreProcessToBundle(preprocess: PreProcessResponse) : PreProcessBundleModel? {
        return bundleMapper.toPreProcessBundleModel(preprocess)
    }

    fun mapBundleToPreProcess(preprocessBundleModel: PreProcessBundleModel) : PreProcessResponse? {
        return bundleMapper.toPreProcessResponse(preprocessBundleModel)
    }

    /**
     * Reads the destination account from the nested amount-entry bundle; a null bundle passes null
     * for both the bundle and the account.
     */
    fun getTransferAmount(sipReviewConfirmBundleModel: SIPReviewConfirmBundleModel?, isFxInvolved : Boolean) : Double? {
        val destAcc = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount
        return useCase.getTransactionAmount(sipReviewConfirmBundleModel, destAcc, isFxInvolved)
    }

    /**
     * Returns the result of getCurrencyCode, not a formatted number, for the same bundle and FX
     * inputs that getTransferAmount takes.
     */
    fun getFormattedAmount(sipReviewConfirmBundleModel: SIPReviewConfirmBundleModel?, isFxInvolved: Boolean) : String? {
        val destinationAccount = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount
        return useCase.getCurrencyCode(sipReviewConfirmBundleModel, destinationAccount, isFxInvolved)
    }

    fun makeWeltetecCall(model : ConfirmationCallModel, screenName : String) {
        // Each of the three callbacks launches its own coroutine because emit suspends and the
        // callbacks are plain lambdas; the first maps to SUCCESS, the second to ERROR and the
        // third to CLOSE.
        interdictionManager.sendCode(
            screenName,
            {
                viewModelScope.launch(dispatcher) {
                    mutableWeltetecResults.emit(ConfirmationEffect.WeltetecCall(WeltetecModel(WeltetecState.SUCCESS), model))
                }
            },
            {
                viewModelScope.launch(dispatcher) {
                    mutableWeltetecResults.emit(ConfirmationEffect.WeltetecCall(WeltetecModel(WeltetecState.ERROR), model))
                }
            },
            {
                viewModelScope.launch(dispatcher) {
                    mutableWeltetecResults.emit(
                        ConfirmationEffect.WeltetecCall(
                            WeltetecModel(WeltetecState.CLOSE),
                            model
                        )
                    )
                }
            }
        )
    }


    fun makePreProcessApiCall(isPayButtonClicked: Boolean, bundleModel: SIPReviewConfirmBundleModel?, selectedSourceAccount: AccountDataModel?) {
        // The try covers only the synchronous request building, so ValidationException from the
        // amount, label or request builders lands below, while failures inside the flow go to its
        // own catch.
        try {
            val destAcc = bundleModel?.amountEntryBundleModel?.destinationAccount
            // Passes the destination account separately from the bundle, and a missing transaction
            // model counts as not involving FX.
            val transferAmount = useCase.getDebitAmount(
                bundleModel,
                bundleModel?.amountEntryBundleModel?.destinationAccount,
                transactionModel?.isFxInvolved ?: false
            ).toString()
            // Derives the currency label from the forex indicator returned by an earlier
            // pre-process, which is carried in the bundle.
            val conversionLabelKey = useCase.getCurrencyLabelKey(
                bundleModel?.preProcessBundleModel?.forexConversionIndicator
            )
            val preProcessRequest = sipPreProcessUseCase.buildSipRequest(
                reviewConfirmBundleModel = bundleModel,
                destinationAccountBundleModel = destAcc,
                selectedSourceAccount = selectedSourceAccount,
                transactionAmount = transferAmount,
                transferCurrencyIndicator = conversionLabelKey
            )
            val preProcessParams = PreProcessUseCase.Params(
                preprocessRequest = preProcessRequest,
                errorInputData = useCase.createRequestBlock("defaultPreprocess")
            )

            // Emits Initial before the request runs, and the Success event carries
            // isPayButtonClicked so the collector knows which action started the call.
            preProcessUseCase.preProcess(preProcessParams).onStart {
                mutableUiEvents.emit(ConfirmationAction.Initial)
            }.catch {
                it.printStackTrace()
                mutableUiEvents.emit(ConfirmationAction.Error(useCase.createGenericErrorEntity()))
            }.map { result ->
                when(result) {
                    is ApiResult.Success -> mutableUiEvents.emit(ConfirmationAction.PreProcess(result.data, isPayButtonClicked))
                    is ApiResult.Failure -> mutableUiEvents.emit(ConfirmationAction.Error(result.error))
                }
            }.flowOn(dispatcher).launchIn(viewModelScope)

        } catch (validationException: ValidationException) {
            // Logs the error code, then builds params with only the error input, because no
            // request could be built.
            Logger2.error(validationException.errorCode)
            val params = PreProcessUseCase.Params(errorInputData = useCase.createRequestBlock("defaultPreprocess"))
            // Launched without dispatcher, so it runs on viewModelScope's main-thread dispatcher,
            // because handleValidationError suspends while it builds the error.
            viewModelScope.launch {
                val error = preProcessUseCase.handleValidationError(validationException, params)
                mutableUiEvents.emit(ConfirmationAction.Error(error))
            }
        }
    }

    /**
     * Forwards the chosen value unchanged, even when it is null.
     */
    fun populateUiOnPOTSelection(pot: DisplayValues?) {
        viewModelScope.launch(dispatcher) {
            mutableUiEvents.emit(ConfirmationAction.SetSelectedPOT(pot))
        }
    }


    /**
     * Builds tagging models with no effect on the UI flows; the CTA builder always receives true
     * as its second argument.
     */
    fun getCtaTagManagerModel(ctaName: String?): TagManagerModel {
        return tagManagerUseCase.buildCtaModel(ctaName, true)
    }

    fun getTagManagerModel(): TagManagerModel {
        return tagManagerUseCase.buildWantToProceedModel()
    }

    fun getErrorTagManagerModel(insufficientBalanceErrorData: ErrorData): TagManagerModel {
        return tagManagerUseCase.buildInsufficientFundsModel(insufficientBalanceErrorData)
    }

    /**
     * The use case turns the current value into the data that the POT selection screen needs, sent
     * as an OpenPOTSelection event.
     */
    fun setPotSelectionBundle(potValue: String) {
        viewModelScope.launch(dispatcher) {
            mutableUiEvents.emit(
                ConfirmationAction.OpenPOTSelection(
                    useCase.getPotSelection(potValue)
                )
            )
        }
    }

    fun setSIPConfirmBundle(sipReviewConfirmBundleModel: SIPReviewConfirmBundleModel?, selectedAccountDataModel: AccountDataModel?, isFXInvolved: Boolean, transactionDate: String?, paymentStatus: String?, referenceId: String?, isFromTransactionInquirySuccess: Boolean? = false, pot: String? = null, message: String? = null, billRefNumber: String? = null) {
        viewModelScope.launch(dispatcher) {
            // The transaction bundle comes from the nested amount-entry bundle and is null if any
            // link in that chain is null.
            val transactionBundleModel = sipReviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel
            // Every argument passes through unchanged, so the optional inquiry flag, POT, message
            // and bill reference are used only if the caller supplies them.
            val sipTranBundleModel =

                useCase.buildSummaryBundle(
                    sipReviewConfirmBundleModel, selectedAccountDataModel, isFXInvolved, transactionDate, transactionBundleModel, paymentStatus, referenceId, isFromTransactionInquirySuccess, pot, message, billRefNumber
                )
            mutableUiEvents.emit(ConfirmationAction.NavigateToSummaryScreen(sipTranBundleModel))
        }
    }

    fun setTransactionModel(transactionModel: SIPTransactionBundleModel?) {
        this.transactionModel = transactionModel
    }

    /**
     * Each call starts another collection of observeReviewConfirm, and each non-null emission
     * replaces the cached model before ContentLoaded is sent.
     */
    fun setUpContent() {
        useCase.observeReviewConfirm().map { model ->
            if(model != null) {
                reviewConfirmUiModel = model
                mutableUiEvents.emit(ConfirmationAction.ContentLoaded(model))
            } else {
                // A null emission reports UnknownError but leaves any model cached earlier in
                // place.
                mutableUiEvents.emit(ConfirmationAction.ContentError(ErrorState.UnknownError))
            }
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }

    fun validatePreProcessResponse(payButtonClicked: Boolean, preProcessResponse: PreProcessResponse, preProcessBundleModel: PreProcessBundleModel?, isFxInvolved : Boolean, availableBalance : Double?, transferAmount : Double?) {
        // Computed on the calling thread before the coroutine starts; when the stored bundle's
        // rate differs from the new response, the state is FX_CHANGED, and otherwise it is
        // CONFIRMATION.
        val state = if (reviewConfirmBaseUseCase.hasPreProcessRateChanged(
                preProcessBundleModel,
                preProcessResponse
            ))
            PreProcessState.FX_CHANGED
        else
            PreProcessState.CONFIRMATION

        // The new response is mapped into a fresh bundle, so the event carries the latest
        // pre-process data, or null if the mapping gives none.
        val bundleModel = bundleMapper.toPreProcessBundleModel(preProcessResponse)

        viewModelScope.launch(dispatcher) {
            // Packs the fresh bundle, the chosen state and the pay-button flag into one event, so
            // the collector can tell a rate change apart from a plain confirmation.
            val preprocessValidationState = PreprocessModel(bundleModel, state, payButtonClicked)

            mutableUiEvents.emit(ConfirmationAction.SetPreprocessValidationState(preprocessValidationState))
        }
    }
}
