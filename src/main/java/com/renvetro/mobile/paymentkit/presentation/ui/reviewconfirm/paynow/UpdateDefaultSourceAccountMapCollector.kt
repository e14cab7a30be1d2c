/*
 * Reacts to the result of updating the default source account by moving on to the save-to-favorite
 * step on the view model. It passes along all the account, destination and confirmation data it
 * was built with, and then emits Unit downstream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import result.ApiResult
import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Continues the flow the same way whether or not the default source account update succeeded.
 */
internal class UpdateDefaultSourceAccountMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: PKPayNowReviewConfirmViewModel,
    private val isDefault: Boolean?,
    private val accountNumber: String,
    private val destinationAccount: DestinationAccountBundleModel,
    private val confirmationCallModel: ConfirmationCallModel,
    private val response: ConfirmationResponse,
    private val accountModel: AccountDataModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the result's type is checked, not its payload; a value that is not an ApiResult
        // makes this cast throw.
        when (value as ApiResult<*, *>) {
            is ApiResult.Success -> {
                model.handleSaveToFavorite(
                    isDefault, accountNumber, destinationAccount, confirmationCallModel,
                    response, accountModel
                )

            }

            is ApiResult.Failure -> {
                model.handleSaveToFavorite(
                    isDefault, accountNumber, destinationAccount, confirmationCallModel,
                    response, accountModel
                )
            }
        }
        // Emitted once handleSaveToFavorite has returned, so downstream sees Unit only after that
        // step has run.
        collector.emit(Unit)
    }
}
