/*
 * Declares the transaction calls: a status inquiry, proxy resolution, source account lookup,
 * pre-processing and cancelling a suspicious transaction. Each returns a Flow of ApiResult with
 * ErrorState on failure. resolveProxy, getSourceAccount and preProcess share their exact
 * signatures with TransferRepository, so one class can implement both interfaces with those three
 * methods.
 */
package app.payment.api

import app.payment.model.SuspiciousCancelResponse
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SuspiciousCancelRequest
import com.renvetro.mobile.paymentkit.domain.model.request.TransactionStatusInquiryRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import kotlinx.coroutines.flow.Flow

interface TransactionRepository {
    fun getTransactionStatusInquiry(request: TransactionStatusInquiryRequest): Flow<ApiResult<ErrorState, TransactionStatusInquiryResponse>>

    fun resolveProxy(request: ProxyResolutionRequest): Flow<ApiResult<ErrorState, ProxyResolutionResponse>>

    fun getSourceAccount(request: SourceAccountRequest): Flow<ApiResult<ErrorState, SourceAccountResponse>>

    fun preProcess(request: PreProcessRequest): Flow<ApiResult<ErrorState, PreProcessResponse>>

    /**
     * Unlike the other responses here, the success type comes from app.payment.model rather than
     * the paymentkit response package.
     */
    fun cancelSuspiciousTransaction(request: SuspiciousCancelRequest): Flow<ApiResult<ErrorState, SuspiciousCancelResponse>>
}
