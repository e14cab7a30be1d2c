/*
 * Publishes screen content events from an upstream of loaded UI models. Each value becomes either
 * a content-loaded event or an unknown content error, and the Unit downstream follows only after
 * that event.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import app.payment.state.PayNowState

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel

import kotlinx.coroutines.flow.FlowCollector

// Emits the loaded UI model, or an unknown error when it is missing, then emits Unit downstream.
class SpecialMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKPayNowScanQRCodeViewModel
): FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        // The nullable cast lets null through to the error branch, but a non-null value of another
        // type throws ClassCastException.
        val paynowUIModel =
            value as ScanQRCodeUiModel?
        if (paynowUIModel != null)
        {
            viewModel.uiEventFlow.emit(
                PayNowState.ContentLoaded(
                    paynowUIModel
                )
            )
        }
        else
        {
            viewModel.uiEventFlow.emit(
                PayNowState.ContentError(
                    ErrorState.UnknownError
                )
            )
        }
        collector.emit(Unit)
    }
}
