/*
 * Holds the display strings of a pay-now summary screen. The factory create takes each string by
 * name with a null default and passes it through orMissingContent before handing it to the
 * matching constructor slot. A caller can therefore set only the texts it has and leave the rest
 * to the factory. The primary constructor and copy take values exactly as given, without that
 * step.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class PayNowSummaryViewUiModel(
    val headerDone: String?,
    val youTransfer: String?,
    val successfullyTransferred: String?,
    val transferSubmitted: String?,
    val submissionA: String?,
    val submissionB: String?,
    val displayDate: String?,
    val maskedSymbol: String?,
    val to: String?,
    val transactionId: String?,
    val recipientDetails: String?,
    val transferDateAndType: String?,
    val from: String?,
    val shareTransfer: String?,
    val c2Display: String?,
    val yourRequestTo: String?,
    val processMessage: String?,
    val dateDesc: String?,
    val pot: String?,
    val message: String?,
    val billRefNumber: String?,
    val savedToFavorite: String?,
    val paynowTransfer: String?,
    val shareAngbao: String?,
    val angbao: String?
) {
    /**
     * The factory sits in the companion so callers can write PayNowSummaryViewUiModel.create(...)
     * without an existing instance.
     */
    companion object {
        /**
         * With no arguments, as in PayNowSummaryUiModel's default, all 25 fields get
         * null.orMissingContent(). A call such as create(to = x) changes only the to slot to
         * x.orMissingContent(), and the other 24 keep that default.
         */
        fun create(
            headerDone: String? = null,
            youTransfer: String? = null,
            successfullyTransferred: String? = null,
            transferSubmitted: String? = null,
            submissionA: String? = null,
            submissionB: String? = null,
            displayDate: String? = null,
            maskedSymbol: String? = null,
            to: String? = null,
            transactionId: String? = null,
            recipientDetails: String? = null,
            transferDateAndType: String? = null,
            from: String? = null,
            shareTransfer: String? = null,
            c2Display: String? = null,
            yourRequestTo: String? = null,
            processMessage: String? = null,
            dateDesc: String? = null,
            pot: String? = null,
            message: String? = null,
            billRefNumber: String? = null,
            savedToFavorite: String? = null,
            paynowTransfer: String? = null,
            shareAngbao: String? = null,
            angbao: String? = null
        ) = PayNowSummaryViewUiModel (
            headerDone.orMissingContent(),
            youTransfer.orMissingContent(),
            successfullyTransferred.orMissingContent(),
            transferSubmitted.orMissingContent(),
            submissionA.orMissingContent(),
            submissionB.orMissingContent(),
            displayDate.orMissingContent(),
            maskedSymbol.orMissingContent(),
            to.orMissingContent(),
            transactionId.orMissingContent(),
            recipientDetails.orMissingContent(),
            transferDateAndType.orMissingContent(),
            from.orMissingContent(),
            shareTransfer.orMissingContent(),
            c2Display.orMissingContent(),
            yourRequestTo.orMissingContent(),
            processMessage.orMissingContent(),
            dateDesc.orMissingContent(),
            pot.orMissingContent(),
            message.orMissingContent(),
            billRefNumber.orMissingContent(),
            savedToFavorite.orMissingContent(),
            paynowTransfer.orMissingContent(),
            shareAngbao.orMissingContent(),
            angbao.orMissingContent()
        )
    }
}
