/*
 * Retrieves the default source account for the given request. The call goes through the
 * FavoritePayeeRepository, not a separate account repository. The result is returned as a flow
 * after handleResponse has applied the ErrorMapper together with the caller's
 * ErrorHandlerInputData. The use case holds no state between calls, and each execute call asks the
 * repository for a new flow.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.FavoritePayeeRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.RetrieveDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RetrieveDefaultSourceAccountUseCase @Inject constructor(
    private val repository: FavoritePayeeRepository,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val retrieveDefaultSourceAccountRequest: RetrieveDefaultSourceAccountRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>> {
        return repository.retrieveDefaultSourceAccount(params.retrieveDefaultSourceAccountRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }
}
