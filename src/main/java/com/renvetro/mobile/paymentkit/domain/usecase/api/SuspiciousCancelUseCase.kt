/*
 * Cancels a suspicious transaction by forwarding the request to the transaction repository. It
 * returns the repository's flow after handleResponse applies the error mapper with the caller's
 * error input data. The class keeps no mutable state between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

import app.payment.api.TransactionRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.SuspiciousCancelRequest
import app.payment.model.SuspiciousCancelResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SuspiciousCancelUseCase @Inject constructor(
    private val repository: TransactionRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Bundles the cancel request with the ErrorHandlerInputData that handleResponse needs to map
     * failures for this call.
     */
    data class Params(
        val suspiciousCancelRequest: SuspiciousCancelRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, SuspiciousCancelResponse>> {
        return repository.cancelSuspiciousTransaction(params.suspiciousCancelRequest)
            .handleResponse(errorHandler, params.errorInputData)
    }
}
