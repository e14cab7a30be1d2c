/*
 * Saves a payee as a favorite: execute forwards the request to the favorite-payee repository and
 * chains handleResponse onto the returned flow, using the injected error mapper and the caller's
 * error input data. No state is kept between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.FavoritePayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.SaveToFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.response.SaveToFavoritePayeeResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SaveToFavoritePayeeUseCase @Inject constructor(
    private val repository: FavoritePayeeRepository,
    private val errorHandler: ErrorMapper
){

    /**
     * Pairs the save request with the error input data that handleResponse receives.
     */
    data class Params(
        val saveToFavoritePayeeRequest: SaveToFavoritePayeeRequest,
        val errorInputData: ErrorHandlerInputData
    )
    /**
     * Errors come back as ErrorState values and a successful save as SaveToFavoritePayeeResponse,
     * both wrapped in ApiResult.
     */
    fun execute(params: Params): Flow<ApiResult<ErrorState,SaveToFavoritePayeeResponse>>{
        return repository.saveFavoritePayee(params.saveToFavoritePayeeRequest).handleResponse(errorHandler, params.errorInputData)
    }

}
