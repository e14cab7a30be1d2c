/*
 * Fetches source-account data for transfers: execute sends the request to the transfer repository
 * and passes the resulting flow through handleResponse with the injected error mapper and the
 * caller's error input data. The use case keeps nothing between calls.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.paynow

import app.payment.api.TransferRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SourceAccountUseCase @Inject constructor(
    private val repository: TransferRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Carries the source-account request and the error input data that goes to handleResponse.
     */
    data class Params(
        val sourceAccountRequest: SourceAccountRequest,
        val errorInputData: ErrorHandlerInputData,
    )

        /**
         * The result flow carries ApiResult values, with ErrorState on the failure side and
         * SourceAccountResponse on the success side.
         */
        fun execute(params : Params): Flow<ApiResult<ErrorState,SourceAccountResponse>>{
            return repository.getSourceAccount(params.sourceAccountRequest).handleResponse(errorHandler, params.errorInputData)
        }
    }
