package com.renvetro.mobile.paymentkit.domain.usecase.api.sip

import app.payment.api.PayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case for performing the preprocess call required before a SIP payment.
 *
 * This use case interacts with [PayeeRepository] to perform preprocessing via the [preProcess] call,
 * and handles errors using a centralized [ErrorMapper].
 */
class PreProcessUseCase @Inject constructor(
    private val repository: PayeeRepository, private val errorHandler: ErrorMapper
) {
    /**
     * Executes the preprocess call with the given parameters and returns the result as a Flow of [ApiResult].
     *
     * @param params the input for the preprocess step, including the request and error context.
     * @return a Flow emitting success or failure of the API call.
     */
    fun preProcess(params: Params): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        // preprocessRequest must be set before calling this. It defaults to null, and casting null
        // to the non-null PreProcessRequest throws instead of emitting an error result.
        val request = params.preprocessRequest as PreProcessRequest
        return repository.preProcess(request)
            .handleResponse(errorHandler, params.errorInputData)
    }

    /**
     * Maps a [ValidationException] into an [ErrorState].
     *
     * @param exception the validation exception to map.
     * @param params contextual information used for error mapping.
     * @return the mapped error state.
     */
    suspend fun handleValidationError(
        exception: ValidationException,
        params: Params
    ): ErrorState {
        // Needs only errorInputData, so a Params built without preprocessRequest is enough here.
        // It suspends because the mapping is a suspending call.
        return errorHandler.mapToError(exception, params.errorInputData)
    }

    /**
     * Data class used to pass parameters to the [preProcess] and error handling methods.
     *
     * @property preprocessRequest the request object for the preprocess API.
     * @property errorInputData context for error handling.
     */
    data class Params(
        val preprocessRequest: PreProcessRequest? = null,
        val errorInputData: ErrorHandlerInputData,
    )
}
