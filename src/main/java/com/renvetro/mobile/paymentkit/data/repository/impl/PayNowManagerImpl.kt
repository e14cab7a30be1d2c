/*
 * Turns the domain requests for transfer limits, pre-processing, proxy resolution and source
 * accounts into calls on PayNowService, then adapts each reply to the TransferRepository contract.
 * Every method follows the same path: convert the request with toData, wrap it with
 * createConcurrentRequest, map each emitted Result so a success carries the converted response
 * data, then turn the flow into ApiResult with toEither. Failures from the service pass through
 * unchanged, and an exception thrown while the flow is being built becomes a one-item failure
 * flow.
 */
package com.renvetro.mobile.paymentkit.data.repository.impl

import result.ApiResult
import app.payment.api.TransferRepository
import app.bridge.StorageSession
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.toEither
import com.renvetro.mobile.paymentkit.data.repository.service.PayNowService
import com.renvetro.mobile.paymentkit.domain.model.request.DailyTransferLimitRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The same StorageSession is kept as a field and also passed to the InterdictionBaseService
 * constructor, which provides createConcurrentRequest.
 */
class PayNowManagerImpl @Inject constructor(
    private val sessionManager: StorageSession,
    private val service: PayNowService
) : TransferRepository, InterdictionBaseService(sessionManager) {

    /**
     * The request is converted and wrapped before the service call, so an exception from toData or
     * createConcurrentRequest also lands in the catch below.
     */
    override fun getDailyTransferLimit(request: DailyTransferLimitRequest): Flow<ApiResult<ErrorState, DailyTransferLimitResponse>> {
        return try {
            service.getDailyTransferLimit(createConcurrentRequest(request.toData()))
                .map {
                    it.fold({ wrapper ->
                        // missing response data is passed on as a null success value
                        Result.success(wrapper.getResponseData()?.toDomain())
                    }, { Result.failure(it) }
                    )

                }
        } catch (e: Exception) {
            // The catch only covers building the flow; errors raised later, while the returned
            // flow is collected, travel through the fold's failure branch or the collector
            // instead.
            flow { emit(Result.failure(e)) }
        }.toEither()

    }

    /**
     * The endpoint comes from the request's apiUrl rather than being fixed by the service, and it
     * is sent alongside the wrapped body.
     */
    override fun preProcess(request: PreProcessRequest): Flow<ApiResult<ErrorState, PreProcessResponse>> {
        return try {
            service.makePreProcessCall(
                request.apiUrl,
                createConcurrentRequest(request.toData())
            )
                .map {
                    it.fold({ wrapper ->
                        Result.success(wrapper.getResponseData()?.toDomain())
                    }, { Result.failure(it) }
                    )

                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }.toEither()
    }

    /**
     * This follows the same mapping as getDailyTransferLimit, so missing response data again
     * becomes a null success.
     */
    override fun resolveProxy(request: ProxyResolutionRequest): Flow<ApiResult<ErrorState, ProxyResolutionResponse>> {
        return try {
            service.makeProxyResolutionCall(createConcurrentRequest(request.toData()))
                .map {
                    it.fold({ wrapper ->
                        Result.success(wrapper.getResponseData()?.toDomain())
                    }, { Result.failure(it) }
                    )

                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }.toEither()

    }

    /**
     * Unlike the other three methods, this one converts the response data without a null-safe
     * call.
     */
    override fun getSourceAccount(request: SourceAccountRequest): Flow<ApiResult<ErrorState, SourceAccountResponse>> {
        return try {
            service.getSourceAccountList(createConcurrentRequest(request.toData()))
                .map {
                    it.fold(
                        onSuccess = { wrapper ->
                            Result.success(wrapper.getResponseData()!!.toDomain())
                        },
                        onFailure = {
                            Result.failure(it)
                        }
                    )

                }
        } catch (e: Exception) {
            flow { emit(Result.failure(e)) }
        }.toEither()

    }
}
