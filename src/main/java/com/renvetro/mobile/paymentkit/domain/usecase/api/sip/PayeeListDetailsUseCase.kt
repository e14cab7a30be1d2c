/*
 * Loads the details of a payee list: execute hands the payee ID and the request to the payee
 * repository and passes the returned flow through handleResponse. It supplies the injected error
 * mapper and the error input data that the caller passed in.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.api.sip

import app.payment.api.PayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListDetailsRequest
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListDetailsResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PayeeListDetailsUseCase @Inject constructor(
    private val repository: PayeeRepository,
    private val errorHandler: ErrorMapper
){
    /**
     * payeeID is separate from the request because getPayeeListDetails takes it as its own first
     * argument. Here the error input field is named errorInput.
     */
    data class Params(
        val payeeID: String,
        val request: PayeeListDetailsRequest,
        val errorInput: ErrorHandlerInputData
        )

    /**
     * The flow delivers SIPPayeeListDetailsResponse on success and ErrorState on failure, both
     * wrapped in ApiResult.
     */
    fun execute(params: Params): Flow<ApiResult<ErrorState,SIPPayeeListDetailsResponse>>{
        return repository.getPayeeListDetails(params.payeeID, params.request).handleResponse(errorHandler, params.errorInput)
        }
}
