/*
 * Holds the text an FPS amount-entry view displays, every value a nullable string. The companion
 * create function lets a caller pass only some values, defaults the rest to null and runs each
 * through orMissingContent before building the model. Calling the constructor directly stores
 * values unchanged.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops code shrinking from stripping or renaming this class.
 */
@Keep
data class FPSAmountEntryViewUiModel(
    val fromAccount: String?,
    val maskedSymbol: String?,
    val fromAccountAvblBalance: String?,
    val amtSend: String?,
    val amtReceive: String?,
    val timerLabel: String?,
    val transferLimitMsg: String?,
    val timerSeconds: String?,
    val done: String?
)
{
    companion object {
        fun create(
            fromAccount: String? = null,
            maskedSymbol: String? = null,
            fromAccountAvblBalance: String? = null,
            amtSend: String? = null,
            amtReceive: String? = null,
            timerLabel: String? = null,
            transferLimitMsg: String? = null,
            timerSeconds: String? = null,
            done: String? = null
        ): FPSAmountEntryViewUiModel {
            // Each field goes through the same orMissingContent call, so an argument left at its
            // null default is handled exactly like one passed as null.
            return FPSAmountEntryViewUiModel(
                fromAccount = fromAccount.orMissingContent(),
                maskedSymbol = maskedSymbol.orMissingContent(),
                fromAccountAvblBalance = fromAccountAvblBalance.orMissingContent(),
                amtSend = amtSend.orMissingContent(),
                amtReceive = amtReceive.orMissingContent(),
                timerLabel = timerLabel.orMissingContent(),
                transferLimitMsg = transferLimitMsg.orMissingContent(),
                timerSeconds = timerSeconds.orMissingContent(),
                done = done.orMissingContent()
            )
        }
    }
}
