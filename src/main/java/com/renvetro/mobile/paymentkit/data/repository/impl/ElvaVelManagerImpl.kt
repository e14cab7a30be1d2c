package com.renvetro.mobile.paymentkit.data.repository.impl

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.toEither
import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelService
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SuspiciousCancelRequest
import com.renvetro.mobile.paymentkit.domain.model.request.TransactionStatusInquiryRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import result.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.payment.model.SuspiciousCancelResponse
import app.payment.api.TransactionRepository
import app.bridge.StorageSession

/**
 * A concrete implementation of [TransactionRepository] that extends [InterdictionBaseService]
 * to handle network requests and data transformations for the scan-and-pay flow.
 *
 * Each call wraps its request, maps the response DTO to its domain model and turns
 * any exception raised while building the call into a failed result.
 *
 * @param sessionManager A storage session manager for handling session-related data.
 * @param elvaVelService The API service for the scan-and-pay module.
 */
class ElvaVelManagerImpl @Inject constructor(
    private val sessionManager: StorageSession,
    private val elvaVelService: ElvaVelService
) : InterdictionBaseService(sessionManager), TransactionRepository {

    /**
     * Fetches the status of a transaction from the backend.
     *
     * @param request The request object for the inquiry.
     * @return A [Flow] that emits an [ApiResult] containing either an [ErrorState]
     * or a successful [TransactionStatusInquiryResponse].
     */
    override fun getTransactionStatusInquiry(
        request: TransactionStatusInquiryRequest
    ): Flow<ApiResult<ErrorState, TransactionStatusInquiryResponse>> {
        // The try covers only building the flow, which means wrapping the request and creating the
        // service flow. Anything thrown later, while the returned flow is collected, is not caught
        // here.
        val apiResult: Flow<Result<TransactionStatusInquiryResponse?>> = try {
            // Each call sends its body through getProxyRequestWrapper from the base service rather
            // than passing the converted request directly.
            val apiObservable = getProxyRequestWrapper(request.toData())
            elvaVelService.makeTransactionStatusInquiryCall(apiObservable)
                .map {
                    // A successful call whose response data is null becomes a success holding
                    // null, not a failure, so callers must handle the nullable value.
                    it.fold(
                        onSuccess = { response ->
                            Result.success(response.getResponseData()?.toDomain())
                        },
                        onFailure = { error -> Result.failure(error) }
                    )
                }
        } catch (e: Exception) {
            // A build-time exception becomes a cold flow that emits one failed result when
            // collected, so callers see it on the same path as a failed call.
            flow { emit(Result.failure(e)) }
        }
        // toEither turns the Result flow into the ApiResult with ErrorState that the interface
        // returns.
        return apiResult.toEither()
    }

    /**
     * Cancels a transaction that has been flagged as suspicious.
     *
     * @param request The request object for the cancellation.
     * @return A [Flow] that emits an [ApiResult] containing either an [ErrorState]
     * or a successful [SuspiciousCancelResponse].
     */
    override fun cancelSuspiciousTransaction(
        request: SuspiciousCancelRequest
    ): Flow<ApiResult<ErrorState, SuspiciousCancelResponse>> {
        // Same build-and-catch pattern as the status inquiry; only the service call and the
        // mapping of the response data differ.
        val apiResult: Flow<Result<SuspiciousCancelResponse?>> = try {
            val apiObservable = getProxyRequestWrapper(request.toData())
            elvaVelService.makeSuspiciousCancelCall(apiObservable)
                .map {
                    it.fold(
                        onSuccess = { response ->
                            Result.success(response.getResponseData()?.createCancelRequest())
                        },
                        onFailure = { error -> Result.failure(error) }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    /**
     * Performs pre-processing on a transaction before it is finalized.
     *
     * @param request The request object containing transaction details.
     * @return A [Flow] that emits an [ApiResult] containing either an [ErrorState]
     * or a successful [PreProcessResponse].
     */
    override fun preProcess(
        request: PreProcessRequest
    ): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        val apiResult: Flow<Result<PreProcessResponse?>> = try {
            // The endpoint URL is taken from the request and passed to the service beside the
            // wrapped body, not inside it.
            val apiUrl = request.apiUrl
            val apiObservable = getProxyRequestWrapper(request.toData())
            elvaVelService.makePreProcessCall(apiUrl, apiObservable)
                .map {
                    it.fold(
                        onSuccess = { response ->
                            Result.success(response.getResponseData()?.toDomain())
                        },
                        onFailure = { error -> Result.failure(error) }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    /**
     * Performs proxy resolution to identify the destination account for a transaction.
     *
     * @param request The request object for proxy resolution.
     * @return A [Flow] that emits an [ApiResult] containing either an [ErrorState]
     * or a successful [ProxyResolutionResponse].
     */
    override fun resolveProxy(
        request: ProxyResolutionRequest
    ): Flow<ApiResult<ErrorState, ProxyResolutionResponse>> {
        // Same build-and-catch pattern as the status inquiry; a null response data again yields a
        // success holding null.
        val apiResult: Flow<Result<ProxyResolutionResponse?>> = try {
            val apiObservable = getProxyRequestWrapper(request.toData())
            elvaVelService.makeProxyResolutionCall(apiObservable)
                .map {
                    it.fold(
                        onSuccess = { response ->
                            Result.success(response.getResponseData()?.toDomain())
                        },
                        onFailure = { error -> Result.failure(error) }
                    )
                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }

    /**
     * Retrieves the source accounts used for transaction processing.
     *
     * @param request The request for the payment transaction
     * @return A [Flow] that emits an [ApiResult] containing either an [ErrorState]
     * or a [SourceAccountResponse]
     */
    override fun getSourceAccount(request: SourceAccountRequest): Flow<ApiResult<ErrorState, SourceAccountResponse>> {
        // Same pattern as the other calls; an exception while wrapping the request becomes a
        // single failed emission.
        val apiResult: Flow<Result<SourceAccountResponse?>> = try {
            val requestData = getProxyRequestWrapper(request.toData())
            elvaVelService.getSourceAccountList(requestData).map {
                it.fold(
                    onSuccess = { response ->
                        Result.success(response.getResponseData()?.toDomain())
                    },
                    onFailure = { error -> Result.failure(error) }
                )
            }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }
        return apiResult.toEither()
    }
}
