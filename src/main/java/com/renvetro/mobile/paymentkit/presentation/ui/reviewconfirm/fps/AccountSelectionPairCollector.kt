/*
 * Wraps a collector of account selections so that each selection goes downstream paired with one
 * fixed review-confirm model, in the order the selections arrive.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.flow.FlowCollector

class AccountSelectionPairCollector(
    private val downstream: FlowCollector<Pair<FPSReviewConfirmUiModel, AccountSelectionUiModel>>,
    private val uiModel: FPSReviewConfirmUiModel,
) : FlowCollector<AccountSelectionUiModel> {

    /**
     * Each selection yields exactly one pair, and an exception from downstream propagates back to
     * the source.
     */
    override suspend fun emit(value: AccountSelectionUiModel) {
        downstream.emit(uiModel to value)
    }
}
