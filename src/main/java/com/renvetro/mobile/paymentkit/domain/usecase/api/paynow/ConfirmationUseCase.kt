/*
 * Submits a confirmation through a callback-style gateway and turns the outcome into a flow of
 * ApiResult values. That flow then goes through handleResponse with the caller's
 * ErrorHandlerInputData. Each of the three gateway callbacks routes to one private ProducerScope
 * helper, which pushes a single Success or Failure into the channel.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.ConfirmationGateway
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConfirmationUseCase @Inject constructor(
    private val repository: ConfirmationGateway,
    private val errorHandler: ErrorMapper
) {
    data class Params(
        val request: ConfirmationRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, ConfirmationResponse>> {
        // Bridges the callback-based repository call into a flow that stays open until collection ends.
        val callbackFlow = callbackFlow<ApiResult<ErrorState, ConfirmationResponse>> {
            // Each callback maps to one helper. trySend does not suspend, so a callback that fires
            // after collection has ended is dropped rather than blocking the caller.
            repository.submitConfirmation(
                request = params.request,
                successHandler = { sendResponse(it) },
                errorHandler = { sendError(it) },
                mfaBSCloseHandler = { sendNoData() }
            )
            // Without this call, callbackFlow throws an IllegalStateException as soon as the block
            // returns.
            awaitClose()
        }

        return callbackFlow.handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }

    private fun kotlinx.coroutines.channels.ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>.sendResponse(
        t: ApiResponseWrapperAlt<ConfirmationResponseDTO>?
    ) {
        trySend(
            t?.responseData?.let {
                val response = it
                ApiResult.Success(response.toDomain())
            } ?: ApiResult.Failure(ErrorState.UnknownError)
        )
    }

    private fun kotlinx.coroutines.channels.ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>.sendError(
        e: Throwable
    ) {
        // Any throwable from the gateway is wrapped as APIError2 instead of being rethrown, so
        // this path does not fail the flow.
        trySend(ApiResult.Failure(ErrorState.APIError2(e)))
    }

    /**
     * Closing the mfaBS step is reported as NoDataError, as a failure and not as an exception.
     */
    private fun kotlinx.coroutines.channels.ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>.sendNoData() {
        trySend(ApiResult.Failure(ErrorState.NoDataError))
    }
}
