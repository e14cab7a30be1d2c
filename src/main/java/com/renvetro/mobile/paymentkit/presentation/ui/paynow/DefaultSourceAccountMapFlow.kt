package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps fetchDefaultSourceAccount API result to amount entry emission.
 * onSuccess: resolves the default source account and emits amount entry.
 * onFailure: emits amount entry without setting a default account.
 */
class DefaultSourceAccountMapFlow(
    private val upstream: Flow<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>>,
    private val amountEntryBundle: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowListViewModel
) : Flow<Unit> {

    /**
     * Each collect runs upstream again with a fresh mapper, so the shared bundle is updated once
     * per upstream result for every collection and downstream gets one Unit per result.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            DefaultSourceAccountMapCollector(
                collector = collector,
                amountEntryBundle = amountEntryBundle,
                viewModel = viewModel
            )
        )
    }
}
