package com.renvetro.mobile.paymentkit.presentation.ui.summary.sip

import state.SipSummaryState
import summary.ShareTransactionState
import result.ApiResult

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.lifecycle.viewModelScope

import app.session.AccountProfileBase
import app.tagging.ScanPayTagBuilder

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.AccountIDRefreshUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.summary.SIPSummaryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.ShareTransactionUiModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * View Model class responsible for fetching, formatting and displaying the summary data for SIP transaction.
 * The publicly exposed functions are mostly part of the MVVM architecture data binding
 * or to display of existing data on to the UI.
 *
 */
class PKSIPSummaryViewModel @Inject constructor(private val dispatcher: CoroutineDispatcher,
                                                private val sipSummaryUseCase: SIPSummaryUseCase,
                                                private val shareTransactionUseCase: ShareTransactionUseCase,
                                                private val accountIDRefreshUseCase: AccountIDRefreshUseCase,
                                                private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {
    private var transactionBundle: SIPTransactionBundleModel? = null

    /**
     * There is no replay or buffer, so a state emitted while nothing is collecting is lost. The UI
     * must collect before loading is triggered.
     */
    private val sipSummaryMutableFlow = MutableSharedFlow<SipSummaryState>()
    /**
     * This is a read-only view, so only this ViewModel can emit summary states.
     */
    private val sipSummaryState = sipSummaryMutableFlow.asSharedFlow()

    private val shareTransactionMutableFlow = MutableSharedFlow<ShareTransactionState>(replay = 1)
    private val shareTransactionState = shareTransactionMutableFlow.asSharedFlow()

    init {
        // Share content is loaded once, when the ViewModel is created. A null model is reported as
        // UnknownError instead of being dropped.
        shareTransactionUseCase.loadShareContent()
            .map { uiModel: ShareTransactionUiModel? ->
                when (uiModel) {
                    null -> shareTransactionMutableFlow.emit(ShareTransactionState.ShareTransactionError(
                        ErrorState.UnknownError))
                    else -> shareTransactionMutableFlow.emit(
                        ShareTransactionState.ShareTransactionContent(uiModel))
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun refreshAccountId(accountID: String) {
        // The refresh request and the payment block are both built from the use case before the
        // call.
        val accountIdRefreshRequest = sipSummaryUseCase.createAccountRefreshRequest(accountID)
        accountIDRefreshUseCase.execute(
            AccountIDRefreshUseCase.Params(
                accountID,
                accountIdRefreshRequest,
                sipSummaryUseCase.createPaymentBlock("defaultConfirmation"))
        )
            .onStart {
            }
            .catch { cause: Throwable ->
                cause.printStackTrace()
            }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {

                    }

                    is ApiResult.Failure -> {

                    }
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Builds the transfer summary text by concatenating the UI model's string constants with the transferred amount
     * and the destination name, rendering the amount and the destination name in bold.
     *
     * @param sipSummaryViewUiModel the [UI model][SIPSummaryViewUiModel] containing the string constants
     * @param transferredAmount the amount being transferred
     * @param destinationName the name of the account being transferred to
     */
    fun buildTransferSummary(
        sipSummaryViewUiModel: SIPSummaryViewUiModel?,
        transferredAmount: String?,
        destinationName: String?
    ): SpannableStringBuilder {
        val a = sipSummaryViewUiModel?.transferReceivedA
        val b = sipSummaryViewUiModel?.transferReceivedB
        val c = sipSummaryViewUiModel?.transferReceivedC

        // Only `a`, the amount and the destination name decide whether spans are built, since the
        // span offsets depend on their lengths.
        return if (a != null && transferredAmount != null && destinationName != null) {
            val stringBuilder =
                SpannableStringBuilder(
                    a + transferredAmount + b + destinationName + c
                )
            // Bold span covers only the amount, which starts right after `a`. With `a` = "Sent "
            // (5) and amount "10.00" (5), bold is [5, 10).
            stringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                a.length,
                a.length + transferredAmount.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second bold span starts after `a`, the amount and `b`. With `b` = " to " (4) and
            // destination "Savings" (7), it starts at 5 + 5 + 4 = 14 and ends at 21, so the
            // destination is bold.
            stringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                a.length + transferredAmount.length + (b?.length
                    ?: 0), a.length + transferredAmount.length + (b?.length
                    ?: 0) + destinationName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder
        } else {
            // Returns a single space, never an empty builder, when the model, `a`, the amount or
            // the destination is missing.
            SpannableStringBuilder(" ")
        }
    }

    /**
     * Constructs a formatted string of the temporary ID label followed by the transaction ID in bold
     *
     * @param sipSummaryViewUiModel the [UI model][SIPSummaryViewUiModel] containing the string constant
     * @param transactionId the ID of the transaction to bold
     * @see PKSIPSummaryViewModel.buildTransferSummary
     */
    fun buildTransactionSummary(
        sipSummaryViewUiModel: SIPSummaryViewUiModel?,
        transactionId: String?
    ): SpannableStringBuilder {
        val id = sipSummaryViewUiModel?.temporaryId
        return if (id != null && transactionId != null) {
            val stringBuilder =
                SpannableStringBuilder("$id $transactionId")
            // The +1 skips the space between label and ID, so only the ID is bold. With label
            // "Ref:" and ID "123", the text is "Ref: 123" and bold is [5, 8).
            stringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                id.length + 1,
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder
        } else {
            // Returns a single space whenever the label or the transaction ID is null.
            SpannableStringBuilder(" ")
        }
    }

    /**
     * Getter for the UI layer to access and display the share transaction content
     */
    fun getShareTransactionState(): SharedFlow<ShareTransactionState> {
        return shareTransactionState
    }

    /**
     * Getter for the UI layer to access and display transaction summary upon loading is completed
     * @see PKSIPSummaryViewModel.loadSummaryContent
     */
    fun getSipSummaryState(): SharedFlow<SipSummaryState> {
        return sipSummaryState
    }

    /**
     * Use case implementation for tagging, exposed to the Composable to achieve Event Tracking.
     * @param ctaName the name identifying the CTA
     * @return the [TagManagerModel] built with the CTA name
     */
    fun trackCtaClick(
        ctaName: String
    ): TagManagerModel {
        return tagManagerUseCase.buildCtaModel(ctaName, false)
    }

    /**
     * Stores the transaction bundle for this ViewModel
     * @param transactionModel the transaction bundle to store
     */
    fun setTransactionBundle(transactionModel: SIPTransactionBundleModel) {
        transactionBundle = transactionModel
    }

    /**
     * Loads the summary content and emits the resulting state.
     * @see PKSIPSummaryViewModel.getSipSummaryState
     */
    fun loadSummaryContent() {
        // Each call starts a new collection in viewModelScope. Repeated calls can emit more than
        // one state, and a null model becomes UnknownError.
        sipSummaryUseCase.loadSummary()
            .map { uiModel: SIPSummaryUiModel? ->
                    when (uiModel) {
                        null -> sipSummaryMutableFlow.emit(SipSummaryState.SipSummaryError(ErrorState.UnknownError))
                        else -> sipSummaryMutableFlow.emit(SipSummaryState.SipSummaryContent(uiModel))
                    }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }
}
