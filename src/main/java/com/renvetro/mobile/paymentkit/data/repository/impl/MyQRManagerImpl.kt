/*
 * Submits an account proxy request and exposes the result as a Flow of ApiResult, with ErrorState
 * on the failure side. The domain request is converted with toData and wrapped by the inherited
 * getProxyRequestWrapper before MyQRService is called. Each emitted Result is then mapped to
 * ProxySummaryResponse, and toEither converts the whole flow.
 */
package com.renvetro.mobile.paymentkit.data.repository.impl

import app.bridge.StorageSession
import app.payment.api.ProxyRepository
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.toEither
import com.renvetro.mobile.paymentkit.data.repository.service.MyQRService
import com.renvetro.mobile.paymentkit.domain.model.request.MakeAccountProxyRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class MyQRManagerImpl @Inject constructor(private val sessionManager: StorageSession, private val myQRService: MyQRService) : InterdictionBaseService(sessionManager), ProxyRepository {

    override fun submitAccountProxy(request: MakeAccountProxyRequest): Flow<ApiResult<ErrorState, ProxySummaryResponse>> {
        // Only exceptions raised while building the flow are caught here; Flow.map is lazy, so
        // failures during collection bypass this block.
        return try {
            val data = getProxyRequestWrapper(request.toData())
            myQRService.makeAccountProxyCall(data).map { response ->
                response.map {
                    // Result.map leaves failures as they are; a success without response data
                    // becomes a success holding null.
                    it.getResponseData()?.toDomain()
                }
            }
        } catch (e: Exception) {
            // A failed request setup is reported through the flow instead of being thrown
            flow {
                emit(Result.failure<ProxySummaryResponse?>(e))
            }
        }.toEither()
    }

}
