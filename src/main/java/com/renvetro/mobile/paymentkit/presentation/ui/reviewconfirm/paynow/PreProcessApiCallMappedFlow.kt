/*
 * Adapts a flow of API results into a Unit flow by collecting the source through a
 * PreProcessMapCollector given the downstream collector, view model and success flag.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class PreProcessApiCallMappedFlow(
    private val source: Flow<ApiResult<*, *>>,
    private val model: PKPayNowReviewConfirmViewModel,
    private val isSuccess: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(PreProcessMapCollector(collector, model, isSuccess))
    }
}
