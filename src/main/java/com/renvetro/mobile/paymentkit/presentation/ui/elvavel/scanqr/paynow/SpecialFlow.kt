/*
 * Adapts an upstream flow of possibly null UI models into a Flow<Unit>, delegating each value to
 * SpecialMapCollector with the view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: PKPayNowScanQRCodeViewModel
) : Flow<Unit>
{
    override suspend fun collect(collector: FlowCollector<Unit>)
    {
        upstream.collect(
           SpecialMapCollector(collector, viewModel)
        )
    }
}
