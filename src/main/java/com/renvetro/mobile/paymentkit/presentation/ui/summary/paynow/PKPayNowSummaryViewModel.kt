/*
 * Backs a pay-now transfer summary screen: it feeds summary and share states from their use cases
 * into shared flows, answers tag-model and share-enabled queries by delegating to those use cases,
 * and builds bold-styled summary text and a share template from models the caller passes in. Share
 * content is collected as soon as the view model is built and its latest state is replayed.
 * Summary content is collected only after observeSummaryContent is called and is not replayed, so
 * the screen should collect getContentEvents before calling it. The text builders fall back to a
 * single space when inputs are missing.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import summary.PayNowSummaryState
import summary.ShareTransactionState
import app.tagging.ScanPayTagBuilder
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.domain.usecase.summary.PayNowSummaryUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.summary.ShareTransactionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryViewUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class PKPayNowSummaryViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val payNowSummaryUseCase: PayNowSummaryUseCase,
    private val shareTransactionUseCase: ShareTransactionUseCase,
    private val tagManagerUseCase: ScanPayTagBuilder
) : AccountProfileBase() {

    /**
     * No replay and no buffer, so a summary state emitted while nothing collects getContentEvents
     * is dropped, not queued.
     */
    private val mutableContentFlow = MutableSharedFlow<PayNowSummaryState>()
    private val contentFlow = mutableContentFlow.asSharedFlow()

    /**
     * Keeps only the newest share state, and a later emission replaces the replayed one.
     */
    private val mutableShareFlow = MutableSharedFlow<ShareTransactionState>(replay = 1)
    private val shareFlow = mutableShareFlow.asSharedFlow()

    /**
     * Assigned only through setTransactionBundleModel and kept for the life of the view model.
     */
    private var transactionBundleModel : PayNowTransactionBundleModel? = null

    /**
     * Collection starts when the view model is built. The latest share state is replayed, so
     * one emitted before getShareEvents is collected still arrives.
     */
    init {
        // Forward the share content to the share events flow
        shareTransactionUseCase.loadShareContent()
            .map { shareUiModel ->
                if (shareUiModel != null) {
                    // The emit sits inside map, upstream of flowOn, so it runs on the injected
                    // dispatcher; a null share model becomes an UnknownError state.
                    mutableShareFlow.emit(ShareTransactionState.ShareTransactionContent(shareUiModel))
                } else {
                    mutableShareFlow.emit(ShareTransactionState.ShareTransactionError(ErrorState.UnknownError))

                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
    fun getContentEvents(): SharedFlow<PayNowSummaryState> = contentFlow

    fun getShareEvents(): SharedFlow<ShareTransactionState> = shareFlow

    /**
     * Re-evaluated on every read, with nothing cached.
     */
    val canShareTransaction: Boolean
        get() = shareTransactionUseCase.isShareEnabled()

    /**
     * Each read asks the use case again, so callers get a freshly created model every time.
     */
    val tagManagerModel : TagManagerModel
        get() = payNowSummaryUseCase.createSuccessTagModel()

    /**
     * Pure delegation; isFromAngbaoFlow defaults to false, as in getTagManagerModelForProxy.
     */
    fun getTagManagerModelForAngbao(isFromAngbaoFlow : Boolean = false) : TagManagerModel {
        return payNowSummaryUseCase.createShareLinkTagModel(isFromAngbaoFlow)
    }
    fun getTagManagerModelForProxy(proxyTypeScanPayProxyFlow: String?, isFromAngbaoFlow: Boolean = false
    ): TagManagerModel {
        return payNowSummaryUseCase.createProxyTagModel(proxyTypeScanPayProxyFlow, isFromAngbaoFlow)
    }

    fun setTransactionBundleModel(transactionModel : PayNowTransactionBundleModel?) {
        transactionBundleModel = transactionModel
        // A null model passes null as the flow, rather than leaving the previous flow in place.
        payNowSummaryUseCase.setFlow(transactionModel?.transferFlow)
    }

    /**
     * Each call launches another collection in viewModelScope, so calling it twice emits every
     * summary twice. Collection runs on Dispatchers.IO, not the injected dispatcher, and a null
     * summary model is turned into an UnknownError state.
     */
    fun observeSummaryContent() {
        payNowSummaryUseCase.loadSummary()
            .map { payNowSummaryUiModel ->
                if (payNowSummaryUiModel != null) {
                    mutableContentFlow.emit(PayNowSummaryState.Content(payNowSummaryUiModel))
                } else {
                    mutableContentFlow.emit(PayNowSummaryState.Error(ErrorState.UnknownError))
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Returns a single-space builder when the ui model, its youTransfer text, the amount or the
     * destination name is null. The Angbao layout is used only when isFromAngbaoFlow is true, so
     * null and false both take the default layout.
     */
    fun buildTransferSummary(
        payNowSummaryViewUiModel: PayNowSummaryViewUiModel?,
        transferAmount: String?,
        destinationAccountName: String?,
        isFromAngbaoFlow: Boolean? = null
    ): SpannableStringBuilder {

        var result: SpannableStringBuilder = SpannableStringBuilder(" ")

        payNowSummaryViewUiModel?.also{
            val youTransfer = it.youTransfer
            val to = it.to
            if(youTransfer != null  && transferAmount != null  && destinationAccountName != null) {
                result =
                    if (isFromAngbaoFlow == true) {
                        //Bold the amount and the destination name
                        val angbao = it.angbao
                        // The amount comes first in this layout, so the first bold span starts at
                        // 0; youTransfer must be non-null but is not printed.
                        val summaryText = "$transferAmount $angbao $to $destinationAccountName"
                        val summaryBuilder = SpannableStringBuilder(summaryText)
                        summaryBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            transferAmount.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Skips the amount, a space, angbao, a space and to, landing on the space
                        // before the name: amount "10", angbao "AB" and to "to" give 2+1+2+1+2 =
                        // 8, so "10 AB to Ann" is bold from 8 to 12.
                        val transferAmountIndex =
                            +(transferAmount.length) + 1 + (angbao?.length ?: 0) + 1 + (to?.length
                                ?: 0)
                        summaryBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            transferAmountIndex,
                            summaryBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        summaryBuilder

                    } else {
                        //default transaction summary
                        val summaryText =
                            "$youTransfer $transferAmount $to $destinationAccountName"
                        val summaryBuilder = SpannableStringBuilder(summaryText)
                        // Bolds the space plus the amount: youTransfer "You sent" (8) and amount
                        // "S$5" (3) give the span 8 to 12 in "You sent S$5 to Ann".
                        summaryBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            youTransfer.length,
                            youTransfer.length + 1 + transferAmount.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // With to "to" (2) this is 8+1+3+1+2 = 15, so " Ann" from 15 to 19 is
                        // bold.
                        val destinationAccountNameIndex =
                            youTransfer.length + 1 + transferAmount.length + 1 + (to?.length ?: 0)
                        summaryBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            destinationAccountNameIndex,
                            summaryBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        summaryBuilder
                    }

            }
        }
        return result
    }

    /**
     * Uses the same single-space fallback as buildTransferSummary when the ui model, its label or
     * the id is null.
     */
    fun buildTransactionIdSummary (payNowSummaryViewUiModel: PayNowSummaryViewUiModel?, transactionId : String?) : SpannableStringBuilder {
        var result : SpannableStringBuilder = SpannableStringBuilder(" ")
        payNowSummaryViewUiModel?.also{
            val transactionIdLiteral = it.transactionId
            result = if(transactionIdLiteral != null && transactionId != null) {
                val summaryText = "$transactionIdLiteral $transactionId"
                val summaryBuilder = SpannableStringBuilder(summaryText)
                // The start is past the separating space, so only the id is bold: label "Ref" and
                // id "A1" give "Ref A1" bold from 4 to 6.
                summaryBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    transactionIdLiteral.length + 1,
                    summaryBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                summaryBuilder
            }else{

                SpannableStringBuilder(" ")
            }
        }
        return result
    }

    /**
     * Copies fields from the bundle into a new template on each call; with a null bundle the name
     * and date fields are left null.
     */
    fun buildShareTemplate(sipSummaryBundleModel : PayNowSummaryBundleModel?): MiveDexTemplate {
        val shareTransactionTemplate = MiveDexTemplate()
        shareTransactionTemplate.senderName = sipSummaryBundleModel?.sourceAccountName
        shareTransactionTemplate.receiverName = sipSummaryBundleModel?.merchantName
        shareTransactionTemplate.amountToDisplay = sipSummaryBundleModel?.transactionAmount.toString()
        shareTransactionTemplate.transferDateText = sipSummaryBundleModel?.transferDate
        // True only when the nested bundle's isFromAngbaoFlow is true; a missing bundle or a null
        // or false flag gives false.
        shareTransactionTemplate.isMultiTransfer = sipSummaryBundleModel?.transactionBundleModel?.let { transactionModel ->  transactionModel.isFromAngbaoFlow == true} ?: false
        return shareTransactionTemplate
    }

}
