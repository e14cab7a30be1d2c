package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs the current content model with each model from the upstream flow.
 */
internal class SetUpContentPairCollector<T>(
    private val collector: FlowCollector<Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>>,
    private val currentModel: ScanQRCodeUiModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every pair repeats the same currentModel. The second value may be null, and a non-model
        // value throws here.
        collector.emit(Pair(currentModel, value as ScanQRCodeUiModel?))
    }
}
