/*
 * Adapts an upstream flow of proxy resolution results into a Flow<Unit>, handing each value to
 * ProxyResolutionApiCallMapCollector along with the QR data it updates and the view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProxyResolutionApiCallFlow(
    private val upstream: Flow<Any?>,
    private val validatedQRData: ValidatedQRData,
    private val viewModel: PKPayNowScanQRCodeViewModel
) : Flow<Unit>
{
    override suspend fun collect(collector: FlowCollector<Unit>)
    {
        upstream.collect(
            ProxyResolutionApiCallMapCollector(collector, validatedQRData, viewModel)
        )
    }
}
