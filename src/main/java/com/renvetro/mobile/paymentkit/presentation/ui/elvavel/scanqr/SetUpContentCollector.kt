/*
 * Turns each upstream content model into an event: a non-null model is published as loaded
 * content, a null one as an unknown content error, and Unit is emitted after either event.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import kotlinx.coroutines.flow.FlowCollector
import app.payment.state.FpsState

/**
 * Publishes the loaded content, or a content error when none is available, then emits [Unit].
 */
internal class SetUpContentCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKScanQRCodeViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        ((value as ScanQRCodeUiModel?) ?.let {
            // The let block returns the Unit from emit, which is non-null, so the elvis branch
            // runs only when the value itself is null.
            viewModel.getEventFlow().emit(FpsState.ContentLoaded(it))

        }) ?: viewModel.getEventFlow().emit(FpsState.ContentError(ErrorState.UnknownError))
        collector.emit(Unit)
    }
}
