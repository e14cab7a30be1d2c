/*
 * Deletes a favourite payee through the FavoritePayeeRepository and returns the resulting flow
 * after handleResponse has run it through the ErrorMapper with the caller's ErrorHandlerInputData.
 * No state is kept between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.FavoritePayeeRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.DeleteFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.response.DeleteFavoritePayeeResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteFavoritePayeeUseCase @Inject constructor(
    private val repository: FavoritePayeeRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * id travels as a separate argument next to the request body, and both are handed to
     * deleteFavoritePayee in that order.
     */
    data class Params(
        val id: String,
        val deleteFavoritePayeeRequest: DeleteFavoritePayeeRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, DeleteFavoritePayeeResponse>> {
        return repository.deleteFavoritePayee(params.id, params.deleteFavoritePayeeRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }
}
