/*
 * Asks for a transaction's status by passing the inquiry request to the transaction repository.
 * The flow it gets back is returned after handleResponse applies the error mapper with the
 * caller's error input data. The use case keeps no mutable state, so repeated inquiries, such as
 * polling, can reuse one instance.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

import app.payment.api.TransactionRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.TransactionStatusInquiryRequest
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TransactionStatusInquiryUseCase @Inject constructor(
    private val repository: TransactionRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Holds the inquiry request and the ErrorHandlerInputData that handleResponse receives for
     * mapping any error in this call.
     */
    data class Params(
        val transactionStatusInquiryRequest: TransactionStatusInquiryRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, TransactionStatusInquiryResponse>> {
        return repository.getTransactionStatusInquiry(params.transactionStatusInquiryRequest)
            .handleResponse(errorHandler, params.errorInputData)
    }
}
