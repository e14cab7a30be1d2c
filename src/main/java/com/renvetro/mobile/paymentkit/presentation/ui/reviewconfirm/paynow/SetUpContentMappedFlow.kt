/*
 * Wraps a source flow so each collection sends its values through a new SetUpContentMapCollector
 * bound to the downstream collector and view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetUpContentMappedFlow(
    val source: Flow<Unit>,
    private val model: PKPayNowReviewConfirmViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SetUpContentMapCollector(collector, model))
    }
}
