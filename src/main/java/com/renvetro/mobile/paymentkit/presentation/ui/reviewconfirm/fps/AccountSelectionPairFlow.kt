/*
 * Wraps an account-selection flow so that each value comes out paired with the review-confirm
 * model given at construction. The flow is cold, so every collect call collects the source again.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountSelectionPairFlow(
    private val source: Flow<AccountSelectionUiModel>,
    private val uiModel: FPSReviewConfirmUiModel,
) : Flow<Pair<FPSReviewConfirmUiModel, AccountSelectionUiModel>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<FPSReviewConfirmUiModel, AccountSelectionUiModel>>,
    ) {
        // A fresh pairing collector is built per collection, and this call suspends until the
        // source completes.
        source.collect(AccountSelectionPairCollector(collector, uiModel))
    }
}
