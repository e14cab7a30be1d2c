/*
 * Resolves a payment proxy: execute hands the request to the transfer repository and passes the
 * resulting flow through handleResponse, together with the injected error mapper and the caller's
 * error input data. The use case holds no state of its own between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.TransferRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProxyResolutionUseCase @Inject constructor(
    private val repository: TransferRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Bundles the proxy request with its error input data, so that both reach execute as one
     * argument.
     */
    data class Params(
        val proxyResolutionRequest: ProxyResolutionRequest,
        val errorInputData: ErrorHandlerInputData
    )

    /**
     * Returns the flow that handleResponse builds around the repository's resolveProxy flow, typed
     * as ErrorState on failure or ProxyResolutionResponse on success.
     */
    fun execute(params: Params): Flow<ApiResult<ErrorState, ProxyResolutionResponse>> {
        return repository.resolveProxy(params.proxyResolutionRequest).handleResponse(errorHandler, params.errorInputData)
    }
}
