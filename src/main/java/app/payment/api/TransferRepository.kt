/*
 * Declares the transfer calls: proxy resolution, source account lookup, the daily transfer limit
 * and pre-processing. Each returns a Flow of ApiResult with ErrorState as the failure type. Only
 * getDailyTransferLimit has no same-signature counterpart in TransactionRepository.
 */
package app.payment.api

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.request.DailyTransferLimitRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import kotlinx.coroutines.flow.Flow

interface TransferRepository {
    fun resolveProxy(request: ProxyResolutionRequest): Flow<ApiResult<ErrorState, ProxyResolutionResponse>>

    fun getSourceAccount(request: SourceAccountRequest): Flow<ApiResult<ErrorState, SourceAccountResponse>>

    /**
     * Returns the limit in a DailyTransferLimitResponse.
     */
    fun getDailyTransferLimit(request: DailyTransferLimitRequest): Flow<ApiResult<ErrorState, DailyTransferLimitResponse>>

    fun preProcess(request: PreProcessRequest): Flow<ApiResult<ErrorState, PreProcessResponse>>
}
