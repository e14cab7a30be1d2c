/*
 * Holds seventeen nullable, read-only strings for amount entry: the source account and its
 * balance, send and receive amounts, a timer, three remaining-limit values, a manage-limit entry
 * and a four-part fraud alert. Even the timer seconds are a String, so any numeric use has to
 * parse it first. The companion create factory lets a caller set only the fields it has, because
 * every parameter defaults to null. Each value also passes through orMissingContent before it
 * reaches the constructor.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class and its
 * members.
 */
@Keep
data class PayNowAmountEntryViewUiModel(
    val fromAccount: String?,
    val maskedSymbol: String?,
    val fromAccountAvblBalance: String?,
    val amtSend: String?,
    val amtReceive: String?,
    val timerLabel: String?,
    val transferLimitMsg: String?,
    val timerSeconds: String?,
    val done: String?,
    val remainingTransferLimit: String?,
    val remainingFASTTransferLimit: String?,
    val remainingPayNowTransferLimit: String?,
    val manageLimit: String?,
    val fraudAlertTitle: String?,
    val fraudAlertMsg: String?,
    val fraudAlertAcknowledge: String?,
    val fraudAlertCancel: String?
) {
    /**
     * The companion exists only to host create, so construction does not need a class instance.
     */
    companion object {
        /**
         * Passes every argument, including each defaulted null, through orMissingContent, so an
         * instance built here holds what that extension returns rather than the raw argument.
         * Calling the constructor directly skips that step.
         */
        fun create(
            fromAccount: String? = null,
            maskedSymbol: String? = null,
            fromAccountAvblBalance: String? = null,
            amtSend: String? = null,
            amtReceive: String? = null,
            timerLabel: String? = null,
            transferLimitMsg: String? = null,
            timerSeconds: String? = null,
            done: String? = null,
            remainingTransferLimit: String? = null,
            remainingFASTTransferLimit: String? = null,
            remainingPayNowTransferLimit: String? = null,
            manageLimit: String? = null,
            fraudAlertTitle: String? = null,
            fraudAlertMsg: String? = null,
            fraudAlertAcknowledge: String? = null,
            fraudAlertCancel: String? = null
        ) = PayNowAmountEntryViewUiModel(
            fromAccount = fromAccount.orMissingContent(),
            maskedSymbol = maskedSymbol.orMissingContent(),
            fromAccountAvblBalance = fromAccountAvblBalance.orMissingContent(),
            amtSend = amtSend.orMissingContent(),
            amtReceive = amtReceive.orMissingContent(),
            timerLabel = timerLabel.orMissingContent(),
            transferLimitMsg = transferLimitMsg.orMissingContent(),
            timerSeconds = timerSeconds.orMissingContent(),
            done = done.orMissingContent(),
            remainingTransferLimit = remainingTransferLimit.orMissingContent(),
            remainingFASTTransferLimit = remainingFASTTransferLimit.orMissingContent(),
            remainingPayNowTransferLimit = remainingPayNowTransferLimit.orMissingContent(),
            manageLimit = manageLimit.orMissingContent(),
            fraudAlertTitle = fraudAlertTitle.orMissingContent(),
            fraudAlertMsg = fraudAlertMsg.orMissingContent(),
            fraudAlertAcknowledge = fraudAlertAcknowledge.orMissingContent(),
            fraudAlertCancel = fraudAlertCancel.orMissingContent()
        )
    }
}
