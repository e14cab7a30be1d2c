package com.renvetro.mobile.paymentkit.domain.usecase.api.sip

import app.payment.api.PayeeRepository
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case responsible for fetching the SIP payee list from the repository.
 *
 * This use case delegates the call to [PayeeRepository.getPayeeList] using a [Params]
 * object, and transforms the result into a [Flow] of [ApiResult] using a shared [handleResponse] helper.
 *
 * @property repository Data source for payee-related operations.
 * @property errorHandler Utility for converting raw errors into [ErrorState].
 */
class SIPPayeeListFetchUseCase @Inject constructor(
    private val repository: PayeeRepository,
    private val errorHandler: ErrorMapper
) {

    /**
     * Fetches the SIP payee list using the given request parameters.
     *
     * @param params Input wrapper containing the request and error context.
     * @return A [Flow] emitting an [ApiResult] containing either success data or a handled [ErrorState].
     */
    fun fetchPayeeList(params: Params): Flow<ApiResult<ErrorState, SIPPayeeListResponse>> {
        // The repository request is taken from params; handleResponse maps its outcome to an
        // ApiResult, with failures turned into an ErrorState by errorHandler using
        // params.errorInputData.
        return repository.getPayeeList(
            request = params.sipPayeeListRequest
        ).handleResponse(errorHandler, params.errorInputData)
    }

    /**
     * Parameter wrapper for [fetchPayeeList].
     *
     * @property sipPayeeListRequest The payee list request.
     * @property errorInputData Contextual details used for error mapping.
     */
    data class Params(
        val sipPayeeListRequest: PayeeListRequest,
        val errorInputData: ErrorHandlerInputData
    )
}
