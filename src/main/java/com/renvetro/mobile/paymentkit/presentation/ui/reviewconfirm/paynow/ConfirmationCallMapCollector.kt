/*
 * Turns each result of the confirmation request into view model work and then one Unit downstream.
 * On success it refreshes the dashboard, logs the transaction status, and then takes exactly one
 * of three paths: update the default source account, handle a favorite, or emit a Confirmation
 * event directly. On failure it logs the error code, refreshes the dashboard and emits an Error
 * event. The Unit is sent only after that work has returned.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import app.payment.event.ReviewConfirmEvent
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model2.ConfirmationCallModel
import result.ApiResult

/** Maps each result of the `confirmationCall` flow to a review/confirm event. */
internal class ConfirmationCallMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: PKPayNowReviewConfirmViewModel,
    private val requestId: String,
    private val accountNumber: String?,
    private val statusPrefix: String,
    private val accountData: AccountDataModel?,
    private val confirmationCallModel: ConfirmationCallModel?,
    private val isFavorite: Boolean?,
    private val message: String?,
    private val destinationBundle: DestinationAccountBundleModel?,
) : FlowCollector<ApiResult<*, *>> {
    override suspend fun emit(value: ApiResult<*, *>) {
        when (value) {
            is ApiResult.Success -> {
                // Success data must be a ConfirmationResponse, or the cast throws.
                val response = value.data as ConfirmationResponse
                viewModel.useCase.refreshDashboard()
                // accountNumber must be non-null here. The status is the prefix plus a non-empty
                // transactionStatus, so prefix "P_" and status "OK" give "P_OK", while a null or
                // empty status gives "P_".
                viewModel.useCase.logStatus(
                    requestId, accountNumber!!,
                    response.transactionStatus?.takeIf { it.isNotEmpty() }
                        ?.let { statusPrefix + response.transactionStatus } ?: statusPrefix
                )
                // Both flags must be exactly true; a null uiModel, ruleUiModel or accountData
                // counts as false.
                val shouldUpdateDefaultAccount =
                    viewModel.uiModel?.ruleUiModel?.isSourceOfFundAsDefaultEnabled == true &&
                            accountData?.isUpdateDefaultAccount == true
                // The default-account update takes priority, so the favorite path is skipped even
                // when isFavorite is true.
                if (shouldUpdateDefaultAccount) {
                    viewModel.updateDefaultSourceAccount(
                        confirmationCallModel = confirmationCallModel,
                        accountData = accountData,
                        isFavorite = isFavorite,
                        message = message,
                        confirmationResponse = response,
                        destinationBundle = destinationBundle,
                    )
                } else if (viewModel.uiModel?.ruleUiModel?.isPayNowFavoriteSupported == true && isFavorite == true) {
                    // Runs only when favorites are supported and isFavorite is exactly true; a
                    // null isFavorite falls through to the plain confirmation.
                    viewModel.handlePayNowFavorite(
                        destinationBundle = destinationBundle,
                        confirmationCallModel = confirmationCallModel,
                        confirmationResponse = response,
                        message = message,
                        accountData = accountData,
                    )
                } else {
                    // With no confirmationCallModel, controlFlowId is null.
                    viewModel.reviewConfirmEvents.emit(
                        ReviewConfirmEvent.Confirmation(
                            response = response,
                            controlFlowId = confirmationCallModel?.getControlFlowId(),
                            message = message
                        )
                    )
                }
            }

            is ApiResult.Failure -> {
                // A null error code makes the logged value just the prefix.
                val error = value.error as ErrorState
                viewModel.useCase.logError(
                    requestId, accountNumber!!,
                    statusPrefix + (error.getErrorCode() ?: "")
                )
                // On failure the dashboard refresh comes after the log, the reverse of the success
                // order.
                viewModel.useCase.refreshDashboard()
                viewModel.reviewConfirmEvents.emit(ReviewConfirmEvent.Error(error))
            }
        }
        // Sends one Unit per upstream result, after the events above have been emitted.
        downstream.emit(Unit)
    }
}
