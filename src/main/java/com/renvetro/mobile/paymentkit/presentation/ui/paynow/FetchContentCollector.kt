/*
 * Each pair of a content model and a country-list model becomes view model events.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import kotlinx.coroutines.flow.FlowCollector
import paynow.ui.state.PayNowState

internal class FetchContentCollector(
    private val viewModel: PKPayNowListViewModel
) : FlowCollector<Pair<PayNowListUiModel?, PayNowListUiModel?>> {

    override suspend fun emit(value: Pair<PayNowListUiModel?, PayNowListUiModel?>) {
        val model = value.component1()

        val countryNameListModel = value.component2()

        // A null first element reports ContentError(UnknownError) instead of content, and the
        // country list is still checked afterwards.
        if (model != null) {
            viewModel.mutableEvents.emit(PayNowState.ContentLoaded(model))
        } else {
            viewModel.mutableEvents.emit(PayNowState.ContentError(ErrorState.UnknownError))
        }

        // CountryListLoaded comes only for a non-null second element and always after the content
        // or error event, so (content, null) yields just ContentLoaded.
        if (countryNameListModel == null) {
            return
        }

        viewModel.mutableEvents.emit(PayNowState.CountryListLoaded(countryNameListModel))
    }
}
