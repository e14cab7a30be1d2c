package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import paynow.ui.state.PayNowState

class PayNowProxyResolutionLoadingAction(
    private val isInitialShow: Boolean?,
    private val viewModel: PKPayNowListViewModel
) {

    // Shows the loading state unless the resolution runs as part of the initial show.
    suspend operator fun invoke(collector: FlowCollector<ApiResult<ErrorState, ProxyResolutionResponse>>) {
        // A null value counts as not initial, so Loading is emitted. Loading goes to the view
        // model's events and is never emitted to the collector.
        if (isInitialShow != true) {
            viewModel.mutableEvents.emit(PayNowState.Loading)
        }
    }
}
