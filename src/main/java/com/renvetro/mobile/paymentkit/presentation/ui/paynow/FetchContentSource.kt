package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import kotlinx.coroutines.flow.filterNotNull
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * flowOn moves only the use-case collection to the dispatcher; downstream keeps the collector's
 * own context.
 */
internal class FetchContentSource(private val viewModel: PKPayNowListViewModel) {
    // Pairs the given model with every item of the use case's stream, on the view model's dispatcher.
    operator fun invoke(model: PayNowListUiModel): Flow<Pair<PayNowListUiModel, PayNowListUiModel>> =
        FetchContentMapFlow(viewModel.useCase.loadRuleAndContent().filterNotNull(), model)
            .flowOn(viewModel.dispatcher)
}
