/*
 * Holds the text for a transfer summary screen as twenty-two nullable strings, built through the
 * companion's create function, which passes every value through orMissingContent before storing
 * it. Callers name only the fields they have, and the rest default to null. As a data class, its
 * equality, hashCode and copy cover all of these fields.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep tells the shrinker to retain this class and its member names. Calling the constructor
 * directly skips the orMissingContent step that create applies.
 */
@Keep
data class FPSSummaryViewUiModel(
    val headerDone: String?,
    val transferComplete: String?,
    val transferCompleted: String?,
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
    val billRefNumber: String?
) {
    companion object {
        /**
         * Every parameter defaults to null. For example, create(pot = "A") stores
         * "A".orMissingContent() in pot and null.orMissingContent() in each of the other
         * twenty-one fields.
         */
        fun create(
            headerDone: String? = null,
            transferComplete: String? = null,
            transferCompleted: String? = null,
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
        ): FPSSummaryViewUiModel {
            // Named arguments make the order here irrelevant. The constructor has no defaults, so
            // adding a property without a matching create parameter and a line here fails to
            // compile.
            return FPSSummaryViewUiModel(
                headerDone = headerDone.orMissingContent(),
                transferComplete = transferComplete.orMissingContent(),
                transferCompleted = transferCompleted.orMissingContent(),
                successfullyTransferred = successfullyTransferred.orMissingContent(),
                transferSubmitted = transferSubmitted.orMissingContent(),
                submissionA = submissionA.orMissingContent(),
                submissionB = submissionB.orMissingContent(),
                displayDate = displayDate.orMissingContent(),
                maskedSymbol = maskedSymbol.orMissingContent(),
                to = to.orMissingContent(),
                transactionId = transactionId.orMissingContent(),
                recipientDetails = recipientDetails.orMissingContent(),
                transferDateAndType = transferDateAndType.orMissingContent(),
                from = from.orMissingContent(),
                shareTransfer = shareTransfer.orMissingContent(),
                c2Display = c2Display.orMissingContent(),
                yourRequestTo = yourRequestTo.orMissingContent(),
                processMessage = processMessage.orMissingContent(),
                dateDesc = dateDesc.orMissingContent(),
                pot = pot.orMissingContent(),
                message = message.orMissingContent(),
                billRefNumber = billRefNumber.orMissingContent(),
            )
        }
    }
}
