/*
 * Adapts an untyped upstream flow into a Flow<Unit>. Each collection wraps the downstream
 * collector in a new ProxyResolutionCollector that shares the given view model and
 * ValidatedQRData, so every upstream result drives their events and updates.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each proxy resolution result of the upstream flow through [ProxyResolutionCollector].
 */
internal class ProxyResolutionFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: PKScanQRCodeViewModel,
    private val validatedData: ValidatedQRData
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ProxyResolutionCollector( collector, viewModel, validatedData))
    }
}
