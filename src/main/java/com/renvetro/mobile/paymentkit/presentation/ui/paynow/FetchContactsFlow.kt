/*
 * A stream of ApiResult acts as a Flow<Unit>: each collection subscribes to the upstream with a
 * fresh FetchContactsCollector bound to that collector and the view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class FetchContactsFlow(
    private val upstream: Flow<ApiResult<*, *>>,
    private val viewModel: PKPayNowListViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            FetchContactsCollector(
                collector,
                viewModel
            )
        )
    }
}
