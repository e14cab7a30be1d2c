/*
 * Refreshes an account ID for a payee: execute passes the id and the refresh request to the payee
 * repository as separate arguments. It then runs the returned flow through handleResponse with the
 * injected error mapper and the caller's error input data.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip

import app.payment.api.PayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.AccountIDRefreshRequest
import com.renvetro.mobile.paymentkit.domain.model.response.AccountIDResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AccountIDRefreshUseCase @Inject constructor(
    private val repository: PayeeRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * id travels apart from accountIDRefreshRequest because refreshAccountId takes it as its own
     * first argument.
     */
    data class Params(
        val id: String,
        val accountIDRefreshRequest: AccountIDRefreshRequest,
        val errorInputData: ErrorHandlerInputData
    )
    /**
     * Success values are AccountIDResponse, and failures are ErrorState, all inside ApiResult.
     */
    fun execute(params: Params): Flow<ApiResult<ErrorState, AccountIDResponse>> {
        return  repository.refreshAccountId(params.id ,params.accountIDRefreshRequest).handleResponse(errorHandler, params.errorInputData)
    }


}
