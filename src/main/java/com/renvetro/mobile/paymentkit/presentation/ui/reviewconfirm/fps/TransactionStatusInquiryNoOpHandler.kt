/*
 * Provides a handler for a collector of inquiry results that returns at once and emits nothing.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionStatusInquiryNoOpHandler :
    suspend (FlowCollector<ApiResult<ErrorState, TransactionStatusInquiryResponse>>) -> Unit {

    /**
     * The collector is never called, so it receives no result and no success or failure.
     */
    override suspend fun invoke(
        collector: FlowCollector<ApiResult<ErrorState, TransactionStatusInquiryResponse>>,
    ) {
        // no-op
    }
}
