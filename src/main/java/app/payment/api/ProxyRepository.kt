/*
 * Single-method contract that submits an account proxy request and returns a Flow of ApiResult,
 * carrying ErrorState or a ProxySummaryResponse.
 */
package app.payment.api

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.request.MakeAccountProxyRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import kotlinx.coroutines.flow.Flow

fun interface ProxyRepository {
    fun submitAccountProxy(request: MakeAccountProxyRequest): Flow<ApiResult<ErrorState, ProxySummaryResponse>>
}
