/*
 * Describes a transaction status inquiry. The three routing values go both to the ApiRequest
 * superclass and, in toData, to a TransactionStatusInquiryRequestDTO. That DTO's request
 * parameters are set to a StatusInquiryRequestDTO built from the enrollment identifier and payment
 * type.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.StatusInquiryRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.TransactionStatusInquiryRequestDTO

@Keep
data class TransactionStatusInquiryRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var enrollmentIdentifier: String? = null,
    var paymentType: String? = null
) : ApiRequest(
    module, screen, apiUrl
) {

    fun toData(): TransactionStatusInquiryRequestDTO {
        return TransactionStatusInquiryRequestDTO(
            module,
            screen,
            apiUrl
        ).also {
            // Both inquiry values may still be null here, since they default to null and nothing
            // checks them.
            it.setReqParam(
                    StatusInquiryRequestDTO(
                        enrollmentIdentifier,
                        paymentType
                    )
            )
        }
    }
}
