/*
 * Drives a SIP amount entry screen by turning use case results into SipAmountEvent values on one
 * shared flow that the screen collects. setUpContent loads the rules and content and caches the UI
 * model, and validateAmount later reads its error texts, so content should load before validation
 * runs. Account selection, validation and review navigation each launch a coroutine on the
 * injected dispatcher and report back only through events. The other getters answer synchronously
 * from the use case or from the stored transaction bundle.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import app.sip.state.SipAmountEvent
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.formatAmount
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.usecase.amountentry.SIPAmountEntryUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Extends AccountProfileBase, which supplies the proxy used by getFxInvolvedText.
 */
class PKSIPAmountEntryViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val amountEntryUseCase: SIPAmountEntryUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /**
     * Stays null until setUpContent gets a non-null result. While it is null, the string templates
     * in validateAmount put the literal text "null" in front of the formatted amount.
     */
    private var currentUiModel: SIPAmountEntryUiModel? = null
    /**
     * Only setTransactionBundle writes this field, and getSipApiConstant reads it.
     */
    private var transactionBundle: SIPTransactionBundleModel? = null

    /**
     * With the default replay of 0, emit suspends until every current collector has taken the
     * event. An event emitted while nothing collects is lost, so the screen must be collecting
     * before it triggers these calls.
     */
    private val mutableEvents = MutableSharedFlow<SipAmountEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Each call starts another collection in viewModelScope. The collection is cancelled when the
     * ViewModel is cleared.
     */
    fun setUpContent() {
        amountEntryUseCase.loadRuleAndContent()
            .map {
                // A null result from the use case is reported as ContentError with UnknownError
                // instead of ContentLoaded. The map lambda can call the suspending emit because it
                // runs as a suspend function.
                it?.let {
                    currentUiModel = it
                    mutableEvents.emit(SipAmountEvent.ContentLoaded(it))
                } ?: mutableEvents.emit(SipAmountEvent.ContentError(ErrorState.UnknownError))
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun getAmountDigitLimit(): Int? {
        return amountEntryUseCase.getConfigInteger()
    }

    fun getDecimalDigits(currencyCode: String?): Int {
        return amountEntryUseCase.findCurrencyIndex(currencyCode)
    }

    fun getThousandDecimalSeparator(currencyCode: String?): ThousandDecimalSeparator {
        return amountEntryUseCase.getSeparatorForCurrency(currencyCode)
    }

    fun getDefaultCurrencyCode(): String? {
        return amountEntryUseCase.getGlobalConfigLabel()
    }

    /**
     * Returns null until setTransactionBundle has been given a non-null model.
     */
    fun getSipApiConstant(): String? {
        return transactionBundle?.sipAPIConstant
    }

    fun getFxInvolvedText(isFXInvolved: Boolean): String {
        return proxy.getSipCode(isFXInvolved)
    }

    fun getAmountSelectionLabel(identifier: AmountSelectionType): String {
        return amountEntryUseCase.getCurrencyLabelKey(identifier)
    }

    fun isFxConversionRequired(sourceAccountCurrencyCode: String?, destinationCurrencyCode: String?): Boolean {
        return amountEntryUseCase.isCrossCurrencyTransfer(sourceAccountCurrencyCode, destinationCurrencyCode)
    }

    fun hasEligibleAccounts(sourceAccountList: List<AccountDataModel>?): Boolean {
        return amountEntryUseCase.hasMultipleAccounts(sourceAccountList)
    }

    fun setAccountSelection(selectedAccount: AccountDataModel?, sourceAccountList: List<AccountDataModel>?) {
        // Builds the selection bundle on the dispatcher and opens selection only through the
        // emitted event.
        viewModelScope.launch(dispatcher) {
            mutableEvents.emit(
                SipAmountEvent.OpenAccountSelection(
                    amountEntryUseCase.buildAccountSelectionBundle(
                        selectedAccount,
                        sourceAccountList
                    )
                )
            )
        }
    }

    fun buildErrorTagModel(fxExpiredErrorData: ErrorData): TagManagerModel {
        return tagManagerUseCase.buildFlowErrorModel(fxExpiredErrorData, false)
    }

    /**
     * Reuses the OnAccountSelected event that setSelectedAccount emits, so the screen handles an
     * automatic pick and a manual pick the same way.
     */
    fun setDefaultAccount(accountList: List<AccountDataModel>, destinationCurrencyCode: String) {
        viewModelScope.launch(dispatcher) {
            mutableEvents.emit(
                SipAmountEvent.OnAccountSelected(
                    amountEntryUseCase.selectDestinationAccount(
                        accountList,
                        destinationCurrencyCode
                    )
                )
            )
        }
    }

    fun setSelectedAccount(account: AccountDataModel?) {
        viewModelScope.launch(dispatcher) {
            mutableEvents.emit(SipAmountEvent.OnAccountSelected(account))
        }
    }

    fun validateAmount(
        amount: Double,
        currencyCode: String,
        availableBalance: Double,
        identifier: AmountSelectionType,
        isPreProcessCall: Boolean,
        senderInputAmount: Double?
    ) {
        // Validation and message formatting run off the caller's thread, and the result arrives
        // only as an event.
        viewModelScope.launch(dispatcher) {
            val errorKey = amountEntryUseCase.validateAmount(
                amount,
                currencyCode,
                availableBalance,
                senderInputAmount
            )
            // Only these three keys are handled. Any other key, null included, emits nothing and
            // leaves the screen with no response.
            when (errorKey) {
                "error_min_amount" -> {
                    // The minimum amount is formatted with the currency's own separators and
                    // decimal digits. getThousandDecimalSeparator is resolved twice, once for each
                    // separator.
                    val amt = amountEntryUseCase.getMinAmount(currencyCode).formatAmount(
                        getThousandDecimalSeparator(currencyCode).decimalSeparator,
                        getThousandDecimalSeparator(currencyCode).thousandSeparator,
                        getDecimalDigits(currencyCode)
                    )
                    // The label and the amount are joined by a space. For example, a label
                    // "Minimum amount" and an amount "10.00" give "Minimum amount 10.00".
                    val errorMessage = "${currentUiModel?.errorUiModel?.errorMinAmtValidation} $amt"
                    mutableEvents.emit(
                        SipAmountEvent.Error(
                            ErrorState.InlineError(
                                errorMessage,
                                identifier.toInlineErrorIdentifier()
                            ), identifier
                        )
                    )
                }

                "error_max_amount" -> {
                    // The maximum amount is always shown with "." as decimal and "," as thousand separator
                    val maxAmount = amountEntryUseCase.getMaxAmount(currencyCode).formatAmount(
                        ".", ",", getDecimalDigits(currencyCode)
                    )
                    // Built the same way as the minimum message, but with the fixed separators
                    // above rather than the currency's.
                    val errorMessage = "${currentUiModel?.errorUiModel?.errorMaxAmtValidation} $maxAmount"
                    mutableEvents.emit(
                        SipAmountEvent.Error(
                            ErrorState.InlineError(
                                errorMessage,
                                identifier.toInlineErrorIdentifier()
                            ), identifier
                        )
                    )
                }

                "amount_validation_success" -> {
                    // isPreProcessCall is passed through unchanged so the collector can tell a
                    // plain check from one that should continue to preprocessing.
                    mutableEvents.emit(
                        SipAmountEvent.AmountValidationSuccess(
                            identifier,
                            isPreProcessCall
                        )
                    )
                }
            }
        }
    }

    fun setReviewConfirmBundle(
        amountEntryBundleModel: SIPAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean?
    ) {
        // The flag is set inside the coroutine, so it is applied before buildReviewBundle reads
        // the bundle.
        viewModelScope.launch(dispatcher) {
            // Changes the caller's bundle in place. When transactionBundleModel is null, the safe
            // call skips the assignment and the flag is lost.
            amountEntryBundleModel.transactionBundleModel?.isFxInvolved = isFXInvolved
            mutableEvents.emit(
                SipAmountEvent.NavigateToReviewAndConfirm(
                    amountEntryUseCase.buildReviewBundle(
                        amountEntryBundleModel,
                        preProcessResponse,
                        selectedAccountDataModel,
                        "tag_amount_entry"
                    )
                )
            )
        }
    }

    /**
     * Must be called before getSipApiConstant to give that getter a value. Passing null clears the
     * stored bundle.
     */
    fun setTransactionBundle(transactionModel: SIPTransactionBundleModel?) {
        transactionBundle = transactionModel
    }
}
