/*
 * Adapts an upstream flow of pre-process API results into a Flow<Unit>, so collecting it hands
 * each value to PreProcessApiCallMapCollector, which raises the matching UI event.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreProcessApiCallFlow(
    private val upstream: Flow<Any?>,
    private val bundleModel: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val accountData: AccountDataModel?
) : Flow<Unit>
{
    override suspend fun collect(collector: FlowCollector<Unit>)
    {
        // Each collect call starts a new upstream collection with a fresh collector.
        upstream.collect(
            PreProcessApiCallMapCollector(collector, bundleModel, viewModel, accountData)
        )
    }
}
