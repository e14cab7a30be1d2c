/*
 * Adapts an upstream flow of API results into a Flow<Unit> whose items only signal that a
 * preprocess result was handled.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import result.ApiResult
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreProcessApiCallFlow(
    private val upstream: Flow<ApiResult<*, *>>,
    private val amountEntryBundleModel: FPSAmountEntryBundleModel,
    private val viewModel: PKScanQRCodeViewModel,
    private val selectedAccountDataModel: AccountDataModel
) : Flow<Unit> {
    /**
     * Lazy: upstream is collected only when this flow is collected, with a fresh collector
     * wrapping the downstream one on each call.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(
        PreProcessApiCallCollector(
            collector,
            amountEntryBundleModel,
            viewModel,
            selectedAccountDataModel
        )
    )
}
