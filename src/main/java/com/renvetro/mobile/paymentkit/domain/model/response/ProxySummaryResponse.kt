/*
 * Pairs a company's name and registration number with a nullable list of summary entries.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class ProxySummaryResponse(
    val summaryResponse: List<SummaryResponse>?,
    val companyRegistrationNumber: String?,
    val companyName: String?
)
