/*
 * Declares payee lookups, an account id refresh and a pre-process step. Every method returns a
 * Flow of ApiResult with ErrorState as the failure type. preProcess has the same signature as the
 * preProcess methods in TransactionRepository and TransferRepository.
 */
package app.payment.api

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.request.AccountIDRefreshRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListDetailsRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.response.AccountIDResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SIPPayeeListResponse
import kotlinx.coroutines.flow.Flow

interface PayeeRepository {
    fun preProcess(request: PreProcessRequest): Flow<ApiResult<ErrorState, PreProcessResponse>>

    fun getPayeeList(request: PayeeListRequest): Flow<ApiResult<ErrorState, SIPPayeeListResponse>>

    /**
     * The payee id travels as its own argument, separate from the details request.
     */
    fun getPayeeListDetails(
        payeeID: String,
        request: PayeeListDetailsRequest,
    ): Flow<ApiResult<ErrorState, SIPPayeeListDetailsResponse>>

    /**
     * The correlation id is passed separately from the refresh request.
     */
    fun refreshAccountId(
        xCorrelationID: String,
        request: AccountIDRefreshRequest,
    ): Flow<ApiResult<ErrorState, AccountIDResponse>>
}
