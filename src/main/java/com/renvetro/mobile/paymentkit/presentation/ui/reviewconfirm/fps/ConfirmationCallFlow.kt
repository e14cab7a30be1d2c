/*
 * Adapts a flow of API results into a flow of Unit. Each collect call wraps the downstream
 * collector in a new ConfirmationCallCollector and collects the upstream with it, so the upstream
 * is collected once per collection.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import app.payment.model2.ConfirmationCallModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationCallFlow(
    private val upstream : Flow<ApiResult<*, *>>,
    private val viewModel: PKFPSReviewConfirmViewModel,
    private val flowKey: String,
    private val requestId: String?,
    private val statusPrefix: String,
    private val model: ConfirmationCallModel?
) : Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.
        collect(
            ConfirmationCallCollector(collector, viewModel, flowKey, requestId, statusPrefix, model)
        )
    }
}
