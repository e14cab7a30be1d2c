/*
 * Fetches the source account by forwarding the request to the transaction repository. The
 * resulting flow then passes through handleResponse, which applies the error mapper with the
 * caller's error input data. No mutable state is kept, so each execute call stands alone.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api

import app.payment.api.TransactionRepository
import result.ApiResult
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SourceAccountUseCase @Inject constructor(
    private val repository: TransactionRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Carries the request together with the ErrorHandlerInputData given to handleResponse when
     * errors are mapped.
     */
    data class Params(
        val sourceAccountRequest: SourceAccountRequest,
        val errorInputData: ErrorHandlerInputData
    )

    fun execute(params: Params): Flow<ApiResult<ErrorState, SourceAccountResponse>> {
        return repository.getSourceAccount(params.sourceAccountRequest)
            .handleResponse(errorHandler, params.errorInputData)
    }
}
