package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Builds the flow that pairs the given content model with the account profile's content,
 * running on the view model's IO context.
 */
internal class SetUpContentLambda(
    private val viewModel: PKScanQRCodeViewModel
) {
    suspend operator fun invoke(
        currentModel: ScanQRCodeUiModel
    ): Flow<Pair<ScanQRCodeUiModel, ScanQRCodeUiModel?>> {
        // loginResponse is read when invoke runs. flowOn moves only the upstream collection onto
        // the IO context, and the caller collects in its own context.
        return SetUpContentPairFlow(
             viewModel.getScanQRCodeUseCase().loadRuleAndContentForJetCo(), currentModel = currentModel)
            .flowOn(viewModel.getIoContext())
    }
}
