/*
 * Copies PayNow700 labels into a PayNowSummaryUiModel made of a view model of display texts and an
 * error model with two messages about adding a favourite. The single method holds no state.
 */
package app.viewmodel.factory

import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryViewUiModel
import javax.inject.Inject

class PayNowSummaryMapper @Inject constructor() {
    /**
     * Several view fields read differently named labels: headerDone reads done, transactionId
     * reads transId, dateDesc reads transDateValue, shareTransfer reads shareTransaction,
     * savedToFavorite reads savedToFavorites and shareAngbao reads shareTransactionAngbao.
     */
    fun mapPayNowSummary(pageContent: app.transfer.labels.PayNow700): PayNowSummaryUiModel {
        // Fields not passed keep the values create gives them.
        val pagesSummaryViewUiModel = PayNowSummaryViewUiModel.create(
                headerDone = pageContent.done,
                youTransfer = pageContent.youTransfer,
                displayDate = pageContent.displayDate,
                maskedSymbol = pageContent.maskedSymbol,
                to = pageContent.to,
                transactionId = pageContent.transId,
                recipientDetails = pageContent.recipientDetails,
                transferDateAndType = pageContent.transferDateAndType,
                from = pageContent.from,
                shareTransfer = pageContent.shareTransaction,
                dateDesc = pageContent.transDateValue,
                message = pageContent.message,
                billRefNumber = pageContent.billRefNumber,
                savedToFavorite = pageContent.savedToFavorites,
                paynowTransfer = pageContent.paynowTransfer,
                shareAngbao = pageContent.shareTransactionAngbao,
                angbao = pageContent.angbao
        )
        // Built with its constructor, not create: unableToAddFavorite reads errorAddFav and
        // duplicatePayee reads errorAddFavAlreadyExists.
        val errorUiModel = PayNowSummaryErrorUiModel(
                unableToAddFavorite = pageContent.errorAddFav,
                duplicatePayee = pageContent.errorAddFavAlreadyExists
        )
        // Both parts are passed by name, so their order here is free.
        return PayNowSummaryUiModel(
                viewUiModel = pagesSummaryViewUiModel,
                errorUiModel = errorUiModel,
        )
    }
}
