/*
 * Maps each scanned pair into an FpsState on a caller-supplied shared flow; only the pair's second
 * element decides the outcome and the first is never read.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import app.payment.state.FpsState
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

// Forwards the scanned result to the view model state: loaded content if present, otherwise an unknown error
internal class ScanResultCollector (private val stateFlow: MutableSharedFlow<FpsState>)
    : FlowCollector<Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>> {
    /**
     * Suspends until stateFlow accepts the state, so a slow shared flow holds back the upstream
     * scan flow.
     */
    override suspend fun emit(pair: Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>) {
        emitScanResult(pair)
    }

    private suspend fun emitScanResult(pair: Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>) {
        // For example, (model, null) emits ContentError(UnknownError).
        pair.second?.let {
            stateFlow.emit(FpsState.ContentLoaded(pair.second!!))
        } ?: stateFlow.emit(FpsState.ContentError(ErrorState.UnknownError))
    }
}
