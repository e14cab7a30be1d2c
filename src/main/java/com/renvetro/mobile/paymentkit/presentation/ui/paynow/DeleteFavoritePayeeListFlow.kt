/*
 * A stream of delete results acts as a Flow<Unit>: collecting it collects the upstream through a
 * DeleteFavoritePayeeListCollector, which posts each result's event before forwarding Unit.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class DeleteFavoritePayeeListFlow(
    private val upstream: Flow<ApiResult<*, *>>,
    private val viewModel: PKPayNowListViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            DeleteFavoritePayeeListCollector(
                collector,
                viewModel
            )
        )
    }
}
