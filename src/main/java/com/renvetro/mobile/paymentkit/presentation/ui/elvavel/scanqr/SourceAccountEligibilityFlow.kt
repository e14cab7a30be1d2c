/*
 * Wraps an upstream flow of eligibility results so that collecting it runs
 * SourceAccountEligibilityCollector with the given view model and QR data.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceAccountEligibilityFlow(
    private val upstream: Flow<ApiResult<*, *>>,
    private val viewModel: PKScanQRCodeViewModel,
    private val qrData: ValidatedQRData
) : Flow<Unit> {
    /**
     * Upstream is collected only when this flow is, and again on every call.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(SourceAccountEligibilityCollector(collector, viewModel, qrData))
}
