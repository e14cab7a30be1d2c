/*
 * Collects each default-source-account API result. On success it takes the first account flagged
 * as default, maps it with the view model's account lists and stores it on the shared amount entry
 * bundle. On success or failure it then emits that bundle through the view model and forwards one
 * Unit to the wrapped collector.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.flow.FlowCollector

// map lambda for fetchDefaultSourceAccount: resolves default source account and emits amount entry.
class DefaultSourceAccountMapCollector(
    private val collector: FlowCollector<Unit>,
    private val amountEntryBundle: PayNowAmountEntryBundleModel,
    private val viewModel: PKPayNowListViewModel
) : FlowCollector<ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>> {

    override suspend fun emit(value: ApiResult<ErrorState, RetrieveDefaultSourceAccountResponse>) {
        when (value) {
            is ApiResult.Success -> {
                val sourceAccounts = value.data.sourceAccounts
                if (!sourceAccounts.isNullOrEmpty()) {
                    for (account in sourceAccounts) {
                        // Null entries and accounts whose flag is false or null are skipped, and
                        // the break after the first match keeps later flagged accounts from
                        // overwriting it.
                        if (account != null && account.isDefaultSourceAccountFlag == true) {
                            amountEntryBundle.defaultAccountDataModel = viewModel.useCase.mapToAccountDataModel(
                                account,
                                viewModel.getAccountTypes(), viewModel.getAccountNumbers(),
                                viewModel.getAccountNames(), viewModel.getAccountCurrencies(),
                                viewModel.getAccountStatuses()
                            )
                            break
                        }
                    }
                }
                // A null or empty list, or a list with no flagged account, still reaches this line
                // with the bundle's default account left unchanged.
                viewModel.emitAmountEntry(amountEntryBundle)
            }
            is ApiResult.Failure -> viewModel.emitAmountEntry(amountEntryBundle)
        }
        collector.emit(Unit)
    }
}
