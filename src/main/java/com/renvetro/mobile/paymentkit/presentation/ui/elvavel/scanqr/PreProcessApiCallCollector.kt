/*
 * Reacts to each preprocess API result by updating the shared amount entry bundle and the view
 * model's state flow, then sends one Unit downstream to mark the result as handled. On success it
 * sets the FX flag and emits a review navigation state built from the preprocess response. On
 * failure it emits an error state carrying the returned ErrorState. PreProcessApiCallFlow installs
 * this collector around an upstream result flow.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import app.payment.state.FpsState
import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import kotlinx.coroutines.flow.FlowCollector

class PreProcessApiCallCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val amountEntryBundleModel: FPSAmountEntryBundleModel,
    private val viewModel: PKScanQRCodeViewModel,
    private val selectedAccountDataModel: AccountDataModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the ApiResult type is checked at runtime, so a value of any other type throws
        // ClassCastException before any state is emitted.
        val apiResult = value as ApiResult<*, *>
        when (apiResult) {
            is ApiResult.Success<*> -> {
                /**
                 * A successful preprocess response marks the transfer as FX
                 */
                amountEntryBundleModel.transactionBundleModel?.isFxInvolved = true

                // buildReviewData runs after isFxInvolved is set, so the review data sees the
                // flag. When transactionBundleModel is null, the safe call skips the assignment.
                viewModel.getStateFlow().emit(
                    FpsState.NavigationToReviewConfirm(
                        viewModel.buildReviewData(
                            amountEntryBundleModel = amountEntryBundleModel,
                            preprocessResponse = apiResult.data as PreProcessResponse,
                            selectedAccountDataModel = selectedAccountDataModel
                        )
                    )
                )
            }
            is ApiResult.Failure<*> -> viewModel.getStateFlow().emit(
                FpsState.Error(
                    apiResult.error as ErrorState
                )
            )
        }
        // Runs after either branch. Downstream therefore gets one Unit per result, and only after
        // that result's state emission has returned.
        collector.emit(Unit)
    }
}
