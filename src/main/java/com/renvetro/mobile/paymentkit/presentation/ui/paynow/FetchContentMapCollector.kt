/*
 * The fixed model, as the first element, is paired with each upstream value cast to
 * PayNowListUiModel, and the pair is forwarded. The cast throws for any other type.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class FetchContentMapCollector<T>(
    private val downstream: FlowCollector<Pair<PayNowListUiModel, PayNowListUiModel>>,
    private val model: PayNowListUiModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(Pair(model, value as PayNowListUiModel))
    }
}
