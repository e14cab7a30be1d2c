/*
 * Starts the pre-process call through the transaction repository and maps the returned flow with
 * handleResponse. The use case also lets callers turn a ValidationException into an ErrorState
 * using the same mapper and error input data.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

import app.payment.api.TransactionRepository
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
    private val repository: TransactionRepository,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val preprocessRequest: PreProcessRequest? = null,
        val errorInputData: ErrorHandlerInputData
    )
    fun execute(params: Params): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        /**
         * The cast needs preprocessRequest to be set: with the default null the cast throws before
         * any flow is built.
         */
        return repository.preProcess(params.preprocessRequest as PreProcessRequest).handleResponse(errorHandler, params.errorInputData)
    }

    /**
     * Suspends while the mapper builds the ErrorState, passing the same errorInputData that
     * execute gives to handleResponse.
     */
    suspend fun handleValidationError(exception: ValidationException, params: Params): ErrorState {
        return errorHandler.mapToError(exception, params.errorInputData)
    }
}
