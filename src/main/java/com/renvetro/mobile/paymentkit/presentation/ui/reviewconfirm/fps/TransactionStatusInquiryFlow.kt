/*
 * Turns a flow of transaction status inquiry results into a flow of Unit signals. Every result
 * goes to a TransactionStatusInquiryCollector, which carries the flow name, reference, message
 * prefix and confirmation response used for logging and events. Logging and UI events happen only
 * while the returned flow is being collected.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransactionStatusInquiryFlow(
    private val source: Flow<ApiResult<ErrorState, TransactionStatusInquiryResponse>>,
    private val viewModel: PKFPSReviewConfirmViewModel,
    private val flowName: String,
    private val transactionReference: String?,
    private val messagePrefix: String,
    private val confirmation: ConfirmationResponse?,
) : Flow<Unit> {

    /**
     * A new collector is built for each collect call, and the call suspends until the source
     * completes.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            TransactionStatusInquiryCollector(
                downstream = collector,
                viewModel = viewModel,
                flowName = flowName,
                transactionReference = transactionReference,
                messagePrefix = messagePrefix,
                confirmation = confirmation,
            ),
        )
    }
}
