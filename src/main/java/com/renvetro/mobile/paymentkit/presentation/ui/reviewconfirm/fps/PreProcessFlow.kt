/*
 * Wraps an upstream of API results so each collection runs through a new PreProcessCollector
 * carrying the pay-button flag, giving one Unit per result.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreProcessFlow(private val upstream : Flow<ApiResult<*, *>>, private val viewModel: PKFPSReviewConfirmViewModel, private val isPayButtonClicked:Boolean): Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream
            .collect(
            PreProcessCollector(collector, viewModel, isPayButtonClicked)
        )
    }
}
