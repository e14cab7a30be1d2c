/*
 * Wraps an upstream favourite-payee result flow as a Flow<Unit>. Collecting it collects the
 * upstream through a new FavoritePayeeListMapCollector, so each upstream result yields one state
 * event and one Unit, and nothing runs until collection starts.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayeeListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps fetchFavoritePayeeList API result to FavoritePayeesLoaded or Error state emission.
 */
class FavoritePayeeListMapFlow(
    private val upstream: Flow<ApiResult<ErrorState, FavoritePayeeListResponse>>,
    private val viewModel: PKPayNowListViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            FavoritePayeeListMapCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
