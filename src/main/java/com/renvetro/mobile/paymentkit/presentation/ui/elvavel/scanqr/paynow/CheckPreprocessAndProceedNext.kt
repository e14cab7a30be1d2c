/*
 * Clears the FX flag on the transaction bundle, then asks the view model to build a
 * review-and-confirm bundle from the amount-entry bundle and the selected account, and emits a
 * navigation event carrying that bundle on the view model's UI event flow.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow

import app.payment.state.PayNowState
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.CoroutineScope

internal class CheckPreprocessAndProceedNext(
    private val amountEntryBundleModel: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowScanQRCodeViewModel,
    private val selectedAccountDataModel: AccountDataModel?
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // The safe call skips this when the transaction bundle is null. It runs before
        // createReviewConfirmBundle, so the bundle model passed in already carries the cleared
        // flag.
        amountEntryBundleModel.transactionBundleModel?.isFxInvolved = false

        viewModel.uiEventFlow.emit(
            PayNowState.NavigationToReviewConfirm(
                viewModel.createReviewConfirmBundle(
                    amountEntryBundleModel,
                    bundleWithRecentApiFlag = null,
                    accountDataModel = selectedAccountDataModel
                )
            )
        )
    }
}
