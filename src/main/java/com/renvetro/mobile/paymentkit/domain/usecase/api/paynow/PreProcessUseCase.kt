/*
 * Runs the transfer pre-processing call on the TransferRepository and returns its flow after
 * handleResponse has mapped errors through the ErrorMapper with the caller's
 * ErrorHandlerInputData. Separately, handleValidationError lets a caller turn a
 * ValidationException into an ErrorState through the same mapper and input data.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.TransferRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PreProcessUseCase @Inject constructor(
    private val repository: TransferRepository,
    private val errorHandler: ErrorMapper
) {
    data class Params(
        val preprocessRequest: PreProcessRequest? = null,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        /**
         * Callers must set preprocessRequest before calling execute. Its default is null, and
         * casting null to the non-null PreProcessRequest type throws.
         */
        return repository.preProcess(params.preprocessRequest as PreProcessRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }

    /**
     * This method does not touch the repository. It only needs errorInputData from params, so
     * preprocessRequest may be left null here.
     */
    suspend fun handleValidationError(
        exception: ValidationException,
        params: Params
    ): ErrorState {
        return errorHandler.mapToError(
            throwable = exception,
            errorInputData = params.errorInputData
        )
    }

}
