/*
 * Builds a flow of model and account-selection pairs for a given review-confirm model, taking
 * selections from the view model's use case, dropping nulls and running upstream work on the view
 * model's dispatcher.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

internal class AccountSelectionPairLambda(
    private val viewModel: PKFPSReviewConfirmViewModel,
) : suspend (
        FPSReviewConfirmUiModel,
    ) -> Flow<Pair<FPSReviewConfirmUiModel, AccountSelectionUiModel>> {

    override suspend fun invoke(
        uiModel: FPSReviewConfirmUiModel,
    ): Flow<Pair<FPSReviewConfirmUiModel, AccountSelectionUiModel>> {
        // flowOn moves only the source and the pairing onto the dispatcher, while the caller
        // collects in its own context; because of filterNotNull the second component of each pair
        // is non-null.
        return AccountSelectionPairFlow(
            source = viewModel.fpsReviewConfirmUseCase.getAccountSelectionFlow().filterNotNull(),
            uiModel = uiModel,
        ).flowOn(viewModel.dispatcher)
    }
}
