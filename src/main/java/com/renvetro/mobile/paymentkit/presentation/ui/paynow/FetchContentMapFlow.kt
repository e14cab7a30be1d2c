/*
 * A stream of PayNowListUiModel becomes a stream of pairs whose first element is always the model
 * given at construction. Collecting it collects the upstream through a FetchContentMapCollector,
 * one pair per item.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchContentMapFlow(
    private val upstream: Flow<PayNowListUiModel>,
    private val model: PayNowListUiModel
) : Flow<Pair<PayNowListUiModel, PayNowListUiModel>> {

    override suspend fun collect(collector: FlowCollector<Pair<PayNowListUiModel, PayNowListUiModel>>) {
        upstream.collect(
            FetchContentMapCollector(
                collector,
                model
            )
        )
    }
}
