package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the response containing a list of SIP payee information.
 */
@Keep
data class SIPPayeeListResponse(
    /**
     * The index for the next set of results, used for pagination.
     */
    val nextStartIndex: String?=null,

    /**
     * List of Source accounts associated with user profile.
     */
    val sourceAccounts: List<SourceAccount>?=null,

    /**
     * List of Source account-payees combinations associated with user profile.
     */
    val payeeSourceAccountCombinations: List<PayeeSourceAccountCombinations>?=null,

    /**
     * List of source account drawee combinations associated with user profile.
     */
    val draweeSourceAccounts: List<DraweeSourceAccounts>?=null
)
