/*
 * Fetches the daily transfer limit for the given request from the TransferRepository. It returns
 * the repository's flow after handleResponse has applied the ErrorMapper together with the
 * caller's ErrorHandlerInputData. The use case keeps no state between calls, and each execute call
 * asks the repository for a new flow with the supplied request.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.TransferRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.DailyTransferLimitRequest
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DailyTransferLimitUseCase @Inject constructor(
    private val repository: TransferRepository,
    private val errorHandler: ErrorMapper
) {

    data class Params(
        val dailyTransferLimitRequest: DailyTransferLimitRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, DailyTransferLimitResponse>> {
        return repository.getDailyTransferLimit(params.dailyTransferLimitRequest).handleResponse(
            errorHandler = errorHandler,
            errorInputData = params.errorInputData
        )
    }
}
