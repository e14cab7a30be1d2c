/*
 * Submits a confirmation through a repository that answers by callbacks rather than by returning a
 * flow, and turns those callbacks into a flow of ApiResult values. The success, error and
 * mfaBSCloseHandler callbacks each map to one result, and the combined flow then passes through
 * handleResponse with the error mapper and the caller's error input data.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip

import app.logging2.Logger2
import app.payment.api.ConfirmationRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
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
    private val repository: ConfirmationRepository,
    private val errorHandler: ErrorMapper
) {
    data class Params(
        val request: ConfirmationRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, ConfirmationResponse>> {
       return (
            // Bridges the repository callbacks into a flow that stays open until collection ends
            callbackFlow<ApiResult<ErrorState, ConfirmationResponse>> {
                // Each callback uses trySend, which does not suspend, so it can be called from the
                // repository's plain lambdas. Each callback invocation sends exactly one result
                // into the channel.
                repository.submitConfirmation(params.request,
                    successHandler = { wallet ->
                        Logger2.error("success $wallet")
                        trySend(
                            if (wallet.responseData != null) {
                                ApiResult.Success((wallet.responseData as ConfirmationResponseDTO).toDomain())
                            } else {
                                ApiResult.Failure(ErrorState.UnknownError)
                            }
                        )
                    },
                    errorHandler = {
                        Logger2.error("error $it")
                        trySend(ApiResult.Failure(ErrorState.APIError2(it)))
                    },
                    mfaBSCloseHandler = {
                        trySend(ApiResult.Failure(ErrorState.NoDataError))
                    }
                )
                // awaitClose suspends the producer until the collector cancels, so that callbacks
                // arriving later can still send. callbackFlow requires this call: if the block
                // ends without it, the flow fails with IllegalStateException.
                awaitClose()
           }).handleResponse(
           errorHandler,
           params.errorInputData
        )

    }

}
