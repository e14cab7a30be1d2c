/*
 * Loads the list of favourite payees for the given request from the FavoritePayeeRepository. It
 * returns that flow after handleResponse has applied the ErrorMapper using the caller's
 * ErrorHandlerInputData. The use case holds no state of its own, and each execute call asks the
 * repository for a new flow.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.FavoritePayeeRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.FavoritePayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayeeListResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoritePayeeListUseCase @Inject constructor(
    private val repository: FavoritePayeeRepository,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val favoritePayeeListRequest: FavoritePayeeListRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, FavoritePayeeListResponse>> {
        return repository.getFavoritePayeeList(params.favoritePayeeListRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }
}
