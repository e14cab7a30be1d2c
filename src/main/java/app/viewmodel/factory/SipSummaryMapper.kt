/*
 * Copies SIP700 labels, imported under the alias P2p700Labels, into an SIPSummaryUiModel that
 * holds a single view model of display texts, built through SIPSummaryViewUiModel.create.
 */
package app.viewmodel.factory

import app.transfer.labels.SIP700 as P2p700Labels
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryViewUiModel
import javax.inject.Inject

class SipSummaryMapper @Inject constructor() {
    /**
     * The done label feeds both headerDone and done, so the two always show the same text. Other
     * renamed labels: transIdValue feeds transactionId, transDateType feeds transferDateAndType,
     * recipientDetail feeds recipientDetails, shareTransaction feeds shareTransfer and
     * shareTransactionRecurring feeds shareTransactionRecurringMsg.
     */
    fun mapSipSummary(pageContent: P2p700Labels): SIPSummaryUiModel {
        // Fields not passed keep the values create gives them.
        val sipSummaryUiModel = SIPSummaryViewUiModel.create(
                headerDone = pageContent.done,
                transferReceivedA = pageContent.transferReceivedA,
                transferReceivedB = pageContent.transferReceivedB,
                transferReceivedC = pageContent.transferReceivedC,
                transferSubText = pageContent.transferSubText,
                transferSubDescText = pageContent.transferSubDescText,
                transferSubNotifyText = pageContent.transferSubNotifyText,
                temporaryId = pageContent.temporaryId,
                orderDate = pageContent.orderDate,
                viewAwaitingTransfer = pageContent.viewAwaitingTransfer,
                displayDate = pageContent.displayDate,
                maskedSymbol = pageContent.maskedSymbol,
                to = pageContent.to,
                transactionId = pageContent.transIdValue,
                done = pageContent.done,
                transferDateAndType = pageContent.transDateType,
                from = pageContent.from,
                recipientDetails = pageContent.recipientDetail,
                shareTransfer = pageContent.shareTransaction,
                pot = pageContent.pot,
                message = pageContent.message,
                shareTransactionRecurringMsg = pageContent.shareTransactionRecurring
        )

        // Despite its name, sipSummaryUiModel is the view model; it is passed as
        // sipSummaryViewUiModel.
        return SIPSummaryUiModel(sipSummaryViewUiModel = sipSummaryUiModel)
    }
}
