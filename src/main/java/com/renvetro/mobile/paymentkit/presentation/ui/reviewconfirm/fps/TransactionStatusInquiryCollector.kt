/*
 * Handles each transaction status inquiry result. It logs the outcome through the use case, then
 * refreshes dashboards and emits a TransactionInquirySuccess UI event, but only while the view
 * model's confirmation is not marked completed. A success passes on the inquired data, and a
 * failure substitutes the confirmation response's status. Either branch ends by emitting Unit
 * downstream, so each result yields one signal after its side effects.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import app.payment.event.PaymentEvent
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import kotlinx.coroutines.flow.FlowCollector

class TransactionStatusInquiryCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: PKFPSReviewConfirmViewModel,
    private val flowName: String,
    private val transactionReference: String?,
    private val messagePrefix: String,
    private val confirmation: ConfirmationResponse?,
) : FlowCollector<ApiResult<ErrorState, TransactionStatusInquiryResponse>> {

    override suspend fun emit(
        value: ApiResult<ErrorState, TransactionStatusInquiryResponse>,
    ) {
        when (value) {
            is ApiResult.Success -> {
                // The logged message is the prefix followed by the status; transactionReference
                // must be non-null here, as !! throws NullPointerException otherwise.
                viewModel.fpsReviewConfirmUseCase.logAppFlowStatus(
                    flowName,
                    transactionReference!!,
                    "$messagePrefix${value.data.transactionStatus}",
                )

                // Once isConfirmationCompleted is true, results are still logged but cause no
                // refresh and no UI event.
                if (!viewModel.isConfirmationCompleted) {
                    viewModel.fpsReviewConfirmUseCase.refreshDashboards()
                    viewModel.uiEventFlow.emit(
                        PaymentEvent.TransactionInquirySuccess(
                            value.data,
                            confirmation?.transactionReferenceId,
                        ),
                    )
                }
            }

            is ApiResult.Failure -> {
                // A null errorCode is logged as the prefix alone.
                viewModel.fpsReviewConfirmUseCase.logAppFlowError(
                    flowName,
                    transactionReference!!,
                    "$messagePrefix${value.error.errorCode ?: ""}",
                )

                if (!viewModel.isConfirmationCompleted) {
                    // On inquiry failure, fall back to the status from the confirmation response.
                    viewModel.fpsReviewConfirmUseCase.refreshDashboards()
                    viewModel.uiEventFlow.emit(
                        PaymentEvent.TransactionInquirySuccess(
                            TransactionStatusInquiryResponse(confirmation?.transactionStatus),
                            confirmation?.transactionReferenceId,
                        ),
                    )
                }
            }
        }

        // This runs after both branches, so downstream sees the signal only once the side effects
        // are done; an exception thrown above skips it.
        downstream.emit(Unit)
    }
}
