/*
 * Submits a confirmation through a gateway that answers by callbacks, and turns that answer into a
 * flow of ApiResult values. execute opens a channelFlow and hands submitConfirmation three
 * callbacks. Each callback pushes one Success or Failure into the producer, and the flow then goes
 * through handleResponse with the caller's error input data.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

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
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class ConfirmationUseCase @Inject constructor(
    private val repository: ConfirmationGateway,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val request: ConfirmationRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, ConfirmationResponse>> {
        return channelFlow {
            repository.submitConfirmation(
                request = params.request,
                successHandler = { sendResult(this, it) },
                errorHandler = { sendError(this, it) },
                mfaBSCloseHandler = { sendCancel(this) }
            )
            // Keeps the producer alive so callbacks that fire after submitConfirmation returns can
            // still send. Nothing in this class closes the channel, so the flow stays open until
            // its collection is cancelled.
            awaitClose()
        }
            .handleResponse(errorHandler, params.errorInputData)
    }

    private fun sendResult(
        channel: ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>,
        response: ApiResponseWrapperAlt<ConfirmationResponseDTO>?
    ) {
        // trySend does not suspend, so it can be called from the plain callbacks.
        channel.trySend(
            if (response != null && response.getResponseData() != null) {
                response.getResponseData()!!.let {
                    it
                    ApiResult.Success(it.toDomain())
                }
            } else {
                ApiResult.Failure(ErrorState.UnknownError)
            }

        )
    }

    private fun sendError(
        channel: ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>,
        throwable: Throwable
    ) {
        // The throwable is wrapped unchanged in APIError2.
        channel.trySend(ApiResult.Failure(ErrorState.APIError2(throwable)))
    }

    private fun sendCancel(channel: ProducerScope<ApiResult<ErrorState, ConfirmationResponse>>) {
        // The mfaBSCloseHandler path reaches collectors as a Failure carrying NoDataError, not as
        // a separate value.
        channel.trySend(ApiResult.Failure(ErrorState.NoDataError))
    }
}
