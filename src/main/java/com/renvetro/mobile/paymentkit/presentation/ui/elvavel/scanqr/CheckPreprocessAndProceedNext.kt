package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import app.payment.state.FpsState
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel

/**
 * Navigates to review/confirm without a preprocess response, so [preprocessResponse] is null
 * and the transaction is marked as not involving FX.
 */
internal class CheckPreprocessAndProceedNext(
    private val amountEntryBundleModel: FPSAmountEntryBundleModel,
    private val viewModel: PKScanQRCodeViewModel,
    private val selectedAccountDataModel: AccountDataModel
) {

    /**
     * Clears fxInvolved before building review data. If transactionBundleModel is null, no flag is
     * set, but navigation still goes ahead.
     */
    suspend fun proceed() {
        /**
         * Without a preprocess response the transfer is treated as non-FX.
         */
        amountEntryBundleModel.transactionBundleModel?.isFxInvolved = false

        // Emits one review state and suspends until the view model's state flow accepts it.
        viewModel.getStateFlow().emit(
            FpsState.NavigationToReviewConfirm(
                viewModel.buildReviewData(
                    amountEntryBundleModel = amountEntryBundleModel,
                    preprocessResponse = null,
                    selectedAccountDataModel = selectedAccountDataModel
                )
            )
        )
    }
}
