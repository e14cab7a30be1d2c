/*
 * Holds the display strings for an amount-entry screen: source account, balance, send and receive
 * amounts, timer and transfer limits. Building it through create passes every field through
 * orMissingContent, while the primary constructor and the generated copy store values exactly as
 * given.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops the Android code shrinker from removing or renaming this class and its members.
 */
@Keep
data class SIPAmountEntryViewUiModel(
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
    val manageLimit: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so a caller names only the fields it has. Omitted
         * fields still go through orMissingContent and are passed positionally in constructor
         * order.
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
            manageLimit: String? = null
        ) = SIPAmountEntryViewUiModel(
            fromAccount.orMissingContent(),
            maskedSymbol.orMissingContent(),
            fromAccountAvblBalance.orMissingContent(),
            amtSend.orMissingContent(),
            amtReceive.orMissingContent(),
            timerLabel.orMissingContent(),
            transferLimitMsg.orMissingContent(),
            timerSeconds.orMissingContent(),
            done.orMissingContent(),
            remainingTransferLimit.orMissingContent(),
            remainingFASTTransferLimit.orMissingContent(),
            remainingPayNowTransferLimit.orMissingContent(),
            manageLimit.orMissingContent()
        )
    }
}
