/*
 * Builds the styled text for an FPS transfer summary screen and streams loaded content to the UI.
 * A feature flag from FPSSummaryUseCase, together with the status string, picks the status and
 * suffix wording, and buildSummaryText joins them with bold spans. Share content loads once at
 * construction into a replaying flow. Summary content loads only when setUpContent runs, and
 * setTransactionBundle must be called before it or nothing is emitted.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.fps

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.lifecycle.viewModelScope

import app.session.AccountProfileBase
import summary.FpsSummaryState
import summary.ShareTransactionState
import app.tagging.ScanPayTagBuilder

import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.domain.usecase.summary.FPSSummaryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryViewUiModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PKFPSSummaryViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val fpsSummaryUseCase: FPSSummaryUseCase,
    private val shareTransactionUseCase: ShareTransactionUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {
    /**
     * This flow has no replay, so a summary state emitted before the UI starts collecting is not
     * delivered later.
     */
    private val resultChannel = MutableSharedFlow<FpsSummaryState>()
    val resultFlow: SharedFlow<FpsSummaryState> = resultChannel.asSharedFlow()
    /**
     * replay = 1 keeps the latest share state, so a collector that subscribes after the init load
     * has finished still receives it.
     */
    private val shareChannel = MutableSharedFlow<ShareTransactionState>(replay = 1)
    val shareFlow: SharedFlow<ShareTransactionState> = shareChannel.asSharedFlow()
    private var transactionBundle: FPSTransactionBundleModel? = null


    /**
     * With the flag on, only a case-insensitive "SUCCESS" gives successfullyTransferred, and any
     * other status, null included, gives submissionA. With the flag off, transferComplete is
     * returned whatever the status.
     */
    fun getStatusMessage(data: FPSSummaryViewUiModel?, transactionStatus: String?): String? {
        return if (fpsSummaryUseCase.isFeatureEnabled()) {
            when (transactionStatus?.uppercase()) {
                "SUCCESS" -> data?.successfullyTransferred
                else -> data?.submissionA
            }
        } else {
            data?.transferComplete
        }
    }

    /**
     * The leading space lets the result be appended straight onto the summary text. For example,
     * "pending" uppercases to PENDING and gives " " followed by submissionB.
     */
    fun getSubmissionSuffix(data: FPSSummaryViewUiModel?, transactionStatus: String?): String {
        return if (fpsSummaryUseCase.isFeatureEnabled()) {
            when (transactionStatus?.uppercase()) {
                "RECEIVED", "ACCEPTED", "PENDING", "TIMEOUT" -> " ${data?.submissionB}"
                else -> ""
            }
        } else {
            ""
        }
    }

    fun buildSummaryText(
        data: FPSSummaryViewUiModel?,
        transferredAmount: String?,
        destinationName: String?,
        paymentTransactionStatus: String?
    ): SpannableStringBuilder {
        val statusMsg = getStatusMessage(data, transactionStatus = paymentTransactionStatus)

        // If the status message, amount or destination is null, a builder holding a single space
        // is returned instead.
        return if (statusMsg != null && transferredAmount != null && destinationName != null) {
            val finalMsg =
                "$statusMsg\n$transferredAmount ${data?.to} $destinationName"

            // Span offsets follow the text layout. With statusMsg "Done", amount "100" and to
            // "to", the text is "Done\n100 to Bob". The first span covers 5 to 9 and the second
            // runs from 4+3+2+3=12 to the end, which is "Bob".
            SpannableStringBuilder(finalMsg).apply {
                //Bold transferredAmount
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    statusMsg.length + 1,
                    statusMsg.length + transferredAmount.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //Bold destinationName
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    statusMsg.length + transferredAmount.length + (data?.to?.length
                        ?: 0) + 3,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.also {
                // The suffix is appended after the spans are set, so the destination span, which
                // ends at the length at that moment, does not extend over the suffix.
                it.append(getSubmissionSuffix(data, paymentTransactionStatus))
            }
        } else {
            SpannableStringBuilder(" ")
        }
    }

    fun buildTransactionIdText(
        data: FPSSummaryViewUiModel?,
        transactionId: String?
    ): SpannableStringBuilder {
        // The label comes first and the id second. Only the id is bolded, starting one character
        // past the label to skip the joining space.
        return if (data?.transactionId !== null && transactionId !== null)
            "${data.transactionId} $transactionId"
                .let {
                    SpannableStringBuilder(it)
                        .apply {
                            //bold the end part
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                data.transactionId.length + 1,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
        else SpannableStringBuilder(" ")
    }

    fun getTransferStatusText(
        data: FPSSummaryViewUiModel?,
        transactionStatus: String?, isFromTransactionInquirySuccess: Boolean?, fpsType: String?
    ): String? {
        return if (fpsSummaryUseCase.isFeatureEnabled()) {
            // This returns transferCompleted only for a case-insensitive SUCCESS when either the
            // inquiry flag is true or fpsType is not exactly "FPS_PROMPT_PAY". That fpsType
            // comparison is case-sensitive, and a null fpsType counts as not equal. With the flag
            // off, the result is an empty string rather than null.
            if (transactionStatus.equals("SUCCESS", true) && (isFromTransactionInquirySuccess == true || !fpsType.equals("FPS_PROMPT_PAY"))) {
                data?.transferCompleted
            } else {
                data?.transferSubmitted
            }
        } else {
            ""
        }
    }

    fun setUpContent() {
        // The outer coroutine only starts the collection. launchIn runs the flow in
        // viewModelScope, and flowOn moves the loading and the emits in map onto IO.
        viewModelScope.launch {
            transactionBundle?.let {
                // Each loaded value produces one state, and a null value becomes an UnknownError
                // state.
                fpsSummaryUseCase.loadRuleAndContent(it).map { resultModel ->
                    if (resultModel != null) {
                        resultChannel.emit(FpsSummaryState.Success(resultModel))
                    } else {
                        resultChannel.emit(FpsSummaryState.Error(ErrorState.UnknownError))
                    }
                }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
            }
        }
    }

    init {
        // Loading starts during construction on the injected dispatcher and is cancelled together
        // with viewModelScope.
        shareTransactionUseCase.loadShareContent()
            .map { resultModel ->
                if (resultModel != null)
                    shareChannel.emit(ShareTransactionState.ShareTransactionContent(resultModel))
                else
                    shareChannel.emit(ShareTransactionState.ShareTransactionError(ErrorState.UnknownError))
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }


    fun createShareTemplate(fpsSummaryBundleModel: FPSSummaryBundleModel?): MiveDexTemplate {
        // The template is filled from the bundle's fields. isMultiTransfer is always false here.
        return MiveDexTemplate().apply {
            this.senderName = fpsSummaryBundleModel?.sourceAccountName
            this.receiverName = fpsSummaryBundleModel?.merchantName
            this.amountToDisplay = fpsSummaryBundleModel?.transactionAmount.toString()
            this.transferDateText = fpsSummaryBundleModel?.transferDate
            this.isMultiTransfer = false
        }
    }

    fun buildTagManagerModel(productType: String?, transactionAmount: Double): TagManagerModel? {
        // This delegates to the tag builder with the product type and the amount.
        return tagManagerUseCase.buildSelfServTypeModel(productType, transactionAmount)
    }

    fun setTransactionBundle(transactionModel: FPSTransactionBundleModel?) {
        this.transactionBundle = transactionModel
    }

    fun canShareTransaction(): Boolean {
        // Sharing availability is decided by ShareTransactionUseCase, not by this view model.
        return shareTransactionUseCase.isShareEnabled()
    }

}
