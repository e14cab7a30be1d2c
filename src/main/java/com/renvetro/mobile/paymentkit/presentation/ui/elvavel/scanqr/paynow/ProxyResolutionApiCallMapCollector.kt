/*
 * Handles proxy resolution results for a scanned QR code. A success overwrites fields of the given
 * ValidatedQRData in place and then requests source account eligibility with that same object, and
 * a failure publishes an error event. Because the instance is mutated rather than copied, anything
 * else holding it sees the new values.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import result.ApiResult
import app.payment.state.PayNowState

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse

import kotlinx.coroutines.flow.FlowCollector

// Copies non-empty proxy resolution fields into the QR data, or reports the error, then emits Unit downstream.
class ProxyResolutionApiCallMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val validatedQRData: ValidatedQRData,
    private val viewModel: PKPayNowScanQRCodeViewModel
): FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        when(value)
        {
            is ApiResult.Success<*> ->
            {
                val responseData = value.data as ProxyResolutionResponse
                // A null or empty response field leaves the scanned value as it was; for example,
                // an empty proxyNickName keeps the existing merchantName. Note that the nickname
                // goes into merchantName.
                if (!responseData.proxyNickName.isNullOrEmpty())
                    validatedQRData.merchantName =
                        responseData.proxyNickName
                if (!responseData.bankName.isNullOrEmpty())
                    validatedQRData.bankName =
                        responseData.bankName
                if (!responseData.billReferenceNumber.isNullOrEmpty())
                    validatedQRData.billReferenceNumber =
                        responseData.billReferenceNumber
                if (!responseData.merchantProxyId.isNullOrEmpty())
                    validatedQRData.proxyAccountID =
                        responseData.merchantProxyId
                if (!responseData.merchantProxyIdType.isNullOrEmpty())
                    validatedQRData.proxyAccountIDType =
                        responseData.merchantProxyIdType
                // Called only after all five copies, so eligibility is requested with the merged
                // data.
                viewModel.getSourceAccountEligibilityList(validatedQRData)
            }
            is ApiResult.Failure<*> ->
            {
                viewModel.uiEventFlow.emit(PayNowState.Error(value.error as ErrorState))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        collector.emit(Unit)
    }
}
