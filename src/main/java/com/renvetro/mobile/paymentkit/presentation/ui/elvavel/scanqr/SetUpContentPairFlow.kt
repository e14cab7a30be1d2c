/*
 * Wraps a flow of nullable content models so that each one reaches the collector as the second
 * element of a pair whose first element is the fixed currentModel. A null upstream value passes
 * through as that second element.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each content model of the upstream flow to a pair with [currentModel].
 */
internal class SetUpContentPairFlow(
    private val upstream: Flow<ScanQRCodeUiModel?>,
    private val currentModel: ScanQRCodeUiModel,
) : Flow<Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>>) {
        upstream.collect(SetUpContentPairCollector( collector =  collector, currentModel = currentModel))
    }
}
