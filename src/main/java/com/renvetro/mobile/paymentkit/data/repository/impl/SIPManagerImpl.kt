package com.renvetro.mobile.paymentkit.data.repository.impl

import app.bridge.StorageSession
import app.payment.api.PayeeRepository
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.toEither
import com.renvetro.mobile.paymentkit.data.repository.service.SIPService
import com.renvetro.mobile.paymentkit.domain.model.request.AccountIDRefreshRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListDetailsRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.response.AccountIDResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListResponse
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * Repository implementation for SIP payee operations.
 *
 * All API calls are delegated to [SIPService]; responses are mapped to domain models
 * and converted to [ApiResult]. An exception while building a call is emitted as a failure.
 *
 * @property sessionManager Session component, provided by the injector.
 * @property service The SIP service interface that handles all API communication.
 */
class SIPManagerImpl @Inject constructor(
    private val sessionManager: StorageSession,
    private val service: SIPService
) : InterdictionBaseService(sessionManager),
    PayeeRepository {

    /**
     * Pre-processes a SIP payee transaction.
     * @param request The pre-process request.
     * @return Flow emitting PreProcessResponse wrapped in ApiResult, or an error state.
     */
    override fun preProcess(request: PreProcessRequest): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        // The try only guards building the flow: toData, getProxyRequestWrapper and the service
        // call itself. The map below runs lazily, so anything thrown while the flow is collected
        // reaches the collector and is not caught here.
        val apiResult: Flow<Result<PreProcessResponse?>> = try {
            // The request is first mapped to its data form and then wrapped, and the service only
            // ever receives the wrapped form.
            val processedRequest = getProxyRequestWrapper(request.toData())
            // A failed service Result is passed through with its original exception. On success,
            // missing response data yields success(null) rather than a failure.
            service.makePreProcessCall(processedRequest)
                .map { result ->
                    result.fold(
                        onSuccess = { data ->
                            Result.success(data.getResponseData()?.toDomain())
                        },
                        onFailure = { error ->
                            Result.failure(error)
                        }
                    )
                }
        } catch (e: Exception) {
            // A build-time exception becomes a single failure emission, so callers always get a
            // Flow and never a thrown exception from this method.
            flow { emit(Result.failure(e)) }
        }
        // Every item, success or failure, passes through toEither, so the caller sees ApiResult
        // values and not raw Result values.
        return apiResult.toEither()
    }

    /**
     * Fetches the detailed list of SIP payees.
     * @param id The identifier passed to the service call.
     * @param request The payee list details request.
     * @return Flow emitting SIPPayeeListDetailsResponse wrapped in ApiResult, or an error state.
     */
    override fun getPayeeListDetails(
        id: String,
        request: PayeeListDetailsRequest
    ): Flow<ApiResult<ErrorState, SIPPayeeListDetailsResponse>> {
        val apiResult: Flow<Result<SIPPayeeListDetailsResponse?>> = try {
            val fetchRequest = getProxyRequestWrapper(request.toData())
            // The id goes to the service unchanged. Null response data still counts as success.
            service.getPayeeListDetails(id, fetchRequest)
                .map { result ->
                    result.fold(
                        onSuccess = { data ->
                            Result.success(data.getResponseData()?.toDomain())
                        },
                        onFailure = { error ->
                            Result.failure(error)
                        }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    /**
     * Refreshes the account ID.
     * @param id The identifier passed to the service call.
     * @param request The account ID refresh request.
     * @return Flow emitting AccountIDResponse wrapped in ApiResult, or an error state.
     */
    override fun refreshAccountId(
        id: String,
        request: AccountIDRefreshRequest
    ): Flow<ApiResult<ErrorState, AccountIDResponse>> {
        val apiResult: Flow<Result<AccountIDResponse?>> = try {
            val fetchRequest = getProxyRequestWrapper(request.toData())
            // The id goes to the service unchanged. Null response data still counts as success.
            service.makeAccountIDRefresh(id, fetchRequest)
                .map { result ->
                    result.fold(
                        onSuccess = { data ->
                            Result.success(data.getResponseData()?.toDomain())
                        },
                        onFailure = { error ->
                            Result.failure(error)
                        }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    /**
     * Fetches the basic list of SIP payees.
     * @param request The payee list request.
     * @return Flow emitting SIPPayeeListResponse wrapped in ApiResult, or an error state.
     */
    override fun getPayeeList(request: PayeeListRequest): Flow<ApiResult<ErrorState, SIPPayeeListResponse>> {
        val apiResult: Flow<Result<SIPPayeeListResponse>> = try {
            val fetchRequest = getProxyRequestWrapper(request.toData())
            service.getPayeeList(fetchRequest)
                .map { result ->
                    result.fold(
                        onSuccess = { data ->
                            Result.success(data.getResponseData().toDomain())
                        },
                        onFailure = { error ->
                            Result.failure(error)
                        }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }
}
