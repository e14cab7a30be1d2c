/*
 * Turns each favourite-payee API result into a view model event: success publishes the loaded
 * payee list, and any failure publishes a no-network error whatever error it carried. In both
 * cases one Unit then goes downstream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayeeListResponse
import kotlinx.coroutines.flow.FlowCollector
import paynow.ui.state.PayNowState

// map lambda for fetchFavoritePayeeList: emits FavoritePayeesLoaded or Error state.
class FavoritePayeeListMapCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKPayNowListViewModel
) : FlowCollector<ApiResult<ErrorState, FavoritePayeeListResponse>> {

    override suspend fun emit(value: ApiResult<ErrorState, FavoritePayeeListResponse>) {
        when (value) {
            is ApiResult.Success ->
                viewModel.mutableEvents.emit(PayNowState.FavoritePayeesLoaded(value.data.favouritePayeeList))
            is ApiResult.Failure ->
                viewModel.mutableEvents.emit(PayNowState.Error(ErrorState.NoNetworkError))
        }
        // The Unit is emitted only after the event, so downstream completion follows the published
        // state.
        collector.emit(Unit)
    }
}
