package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the account details.
 */
@Keep
data class SourceAccount(
    /**
     * Internal source account Id.
     */
    val sourceAccountId: String? = null,
    /**
     * Source account number to be displayed to the user.
     */
    val displaySourceAccountNumber: String? = null,
    /**
     * Current available balance on the account.
     */
    val availableBalance: Double? = null,
    /**
     * The currency in which balance is mentioned.
     */
    val sourceAccountCurrencyCode: String? = null,
    /**
     * Product Details.
     */
    val productName:String? = null,
    /**
     * Account Group.
     */
    val accountGroup: String? = null,
    /**
     * Sub Account Group.
     */
    val subAccountGroup: String? = null,
    val defaultAccountTransactionType: String? = null,
    val isDefaultSourceAccountFlag: Boolean? = null
)
