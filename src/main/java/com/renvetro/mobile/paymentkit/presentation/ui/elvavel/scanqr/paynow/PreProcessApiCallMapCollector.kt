/*
 * Handles one pre-process API result per upstream value. A success marks the transaction bundle as
 * FX-involved and sends a review/confirm navigation event built from the response, and a failure
 * sends an error event. The Unit goes downstream only after the UI event emission returns.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import result.ApiResult
import app.payment.state.PayNowState

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel

import kotlinx.coroutines.flow.FlowCollector

// Turns each pre-process API result into a UI event, then emits Unit downstream.
class PreProcessApiCallMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val bundleModel: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val accountData: AccountDataModel?
): FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        // Any value that is neither Success nor Failure throws NoWhenBranchMatchedException, so
        // collection ends and no Unit is emitted.
        when (value)
        {
            is ApiResult.Success<*> -> {
                // Set before the bundle model is handed to createReviewConfirmBundle; a null
                // transactionBundleModel skips the assignment.
                bundleModel.transactionBundleModel?.isFxInvolved = true

                // value.data must be a PreProcessResponse, or the cast throws before any event is
                // emitted.
                viewModel.uiEventFlow.emit(
                    PayNowState.NavigationToReviewConfirm(
                        viewModel.createReviewConfirmBundle(
                            bundleModel,
                            value.data as PreProcessResponse,
                            accountData
                        )
                    )
                )
            }

            is ApiResult.Failure<*> -> {
                viewModel.uiEventFlow.emit(PayNowState.Error(value.error as ErrorState))
            }

            else -> throw NoWhenBranchMatchedException()
        }
        collector.emit(Unit)
    }
}
