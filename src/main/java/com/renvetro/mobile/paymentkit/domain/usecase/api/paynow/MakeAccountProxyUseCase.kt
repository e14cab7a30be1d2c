/*
 * Submits an account proxy request through the ProxyRepository and exposes the response as a flow
 * of ProxySummaryResponse results. Before the flow is returned, handleResponse applies the
 * ErrorMapper with the caller's ErrorHandlerInputData. Nothing is cached between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.ProxyRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.MakeAccountProxyRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MakeAccountProxyUseCase @Inject constructor(
    private val repository: ProxyRepository,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val makeAccountProxyRequest: MakeAccountProxyRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, ProxySummaryResponse>> {
        return repository.submitAccountProxy(params.makeAccountProxyRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }
}
