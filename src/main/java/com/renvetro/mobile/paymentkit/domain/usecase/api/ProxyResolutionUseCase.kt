/*
 * Resolves a proxy by passing the request to the transaction repository and returning its flow
 * after handleResponse applies the error mapper with the caller's error input data. The use case
 * keeps no mutable state of its own, so one instance can serve several calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

import app.payment.api.TransactionRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProxyResolutionUseCase @Inject constructor(
    private val repository: TransactionRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Pairs the request with the ErrorHandlerInputData that handleResponse uses to build any
     * ErrorState for this call.
     */
    data class Params(
        val proxyResolutionRequest: ProxyResolutionRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, ProxyResolutionResponse>> {
        return repository.resolveProxy(params.proxyResolutionRequest)
            .handleResponse(errorHandler, params.errorInputData)
    }
}
