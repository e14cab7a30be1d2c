/*
 * Updates the default source account through the favorite-payee repository rather than the
 * transfer repository. execute forwards the request and chains handleResponse with the injected
 * error mapper and the caller's error input data onto the returned flow, and it keeps no state
 * between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.FavoritePayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.UpdateDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.UpdateDefaultSourceAccountResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateDefaultSourceAccountUseCase @Inject constructor(
    private val repository: FavoritePayeeRepository,
    private val errorHandler: ErrorMapper
){
    /**
     * Groups the update request with the error input data that handleResponse is given.
     */
    data class Params(
        val updateDefaultSourceAccountRequest: UpdateDefaultSourceAccountRequest,
        val errorInputData: ErrorHandlerInputData,
    )

    /**
     * Wraps the repository flow, so that a caller collecting it receives ApiResult values with
     * ErrorState or UpdateDefaultSourceAccountResponse.
     */
    fun execute(params: Params): Flow<ApiResult<ErrorState, UpdateDefaultSourceAccountResponse>>{
        return repository.updateDefaultSourceAccount(params.updateDefaultSourceAccountRequest).handleResponse(errorHandler, params.errorInputData)

    }

}
