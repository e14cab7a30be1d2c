/*
 * Each delete-favorite-payee result becomes a FavoritePayeeDeleted event on the view model: true
 * on success, false on failure. Unit is then passed downstream, one per result.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import paynow.ui.state.PayNowState

internal class DeleteFavoritePayeeListCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: PKPayNowListViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as ApiResult<*, *>

        when (result) {
            is ApiResult.Success -> {
                viewModel.mutableEvents.emit(PayNowState.FavoritePayeeDeleted(true))
            }

            is ApiResult.Failure -> {
                viewModel.mutableEvents.emit(
                    PayNowState.FavoritePayeeDeleted(false)
                )
            }
        }

        // This runs even when the result is neither Success nor Failure, so downstream still gets
        // its Unit.
        downstream.emit(Unit)
    }
}
