package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each content model of the upstream flow through [SetUpContentCollector].
 */
internal class SetUpContentFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: PKScanQRCodeViewModel,
) : Flow<Unit> {
    /**
     * Each collection collects upstream again, giving one Unit per upstream model.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SetUpContentCollector( collector =  collector, viewModel = viewModel))
    }
}
