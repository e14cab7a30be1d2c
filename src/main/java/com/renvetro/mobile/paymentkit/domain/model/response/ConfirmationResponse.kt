/*
 * Carries a confirmation result; every field is nullable, and only transactionStatus can be
 * reassigned after construction.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class ConfirmationResponse(val confirmationSourceAccountResponse: ConfirmationSourceAccountResponse?,   val transactionReferenceId:String?, val payeeEnrollmentStatus:String?, var transactionStatus: String?,   val senderName: String?)
