/*
 * Handles each source-account eligibility result for pay-now. A non-empty success builds an amount
 * entry bundle, picks an account that matches the destination currency, resolves the proxy value
 * and code, and attaches a transaction bundle. It then either requests the default source account
 * or emits the amount entry. Empty lists and failures become error events, and one Unit follows
 * every result.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import result.ApiResult
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import kotlinx.coroutines.flow.FlowCollector
import proxy.getProxyCode
import paynow.ui.state.PayNowState

// map lambda for getSourceAccountEligibilityList: builds amount entry bundle and emits state.
class SourceAccountEligibilityMapCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKPayNowListViewModel,
    private val proxyValue: String?,
    private val searchText: String?,
    private val inviteFlag: Boolean?,
    private val payeeFlag: Boolean?,
    private val tagText: String?
) : FlowCollector<ApiResult<ErrorState, SourceAccountResponse>> {

    override suspend fun emit(value: ApiResult<ErrorState, SourceAccountResponse>) {
        when (value) {
            is ApiResult.Success -> {
                val sourceAccounts = value.data.sourceAccounts
                if (!sourceAccounts.isNullOrEmpty()) {
                    var amountEntry: PayNowAmountEntryBundleModel =
                        viewModel.useCase.buildAmountEntryBundle(
                            sourceAccounts = sourceAccounts,
                            destinationAccount = viewModel.destinationAccount,
                            accountTypes = viewModel.accountTypes,
                            accountNumbers = viewModel.accountNumbers,
                            accountNames = viewModel.accountNames,
                            accountCurrencies = viewModel.accountCurrencies,
                            accountStatuses = viewModel.accountStatuses
                        )
                    // This is null when the destination account or its currency code is null,
                    // because the lookup runs only when a currency code exists.
                    val eligibleAccount: AccountDataModel? =
                        viewModel.destinationAccount?.currencyCode?.let { currencyCode ->
                            viewModel.findAccountForCurrency(amountEntry.sourceAccountList, currencyCode)
                        }
                    // For a VPA proxy, the value passed on is the first part of the parsed search
                    // text, with a null search text parsed as an empty string. Any other proxy
                    // value, including null, passes through unchanged.
                    val resolvedProxy = if (proxyValue != null && proxyValue == ProxyType.PROXY_TYPE_VPA.code) {
                        viewModel.parseSearchText(searchText ?: "").first
                    } else proxyValue
                    // The proxy code depends on whether the eligible account's currency differs
                    // from the destination currency.
                    val proxyCode = getProxyCode(resolvedProxy, viewModel.useCase.isCurrencyMismatch(
                        eligibleAccount, viewModel.destinationAccount?.currencyCode))
                    val txnDetails = viewModel.useCase.buildTransactionBundle(
                        proxyValue = resolvedProxy,
                        searchText = searchText,
                        proxyCode = proxyCode,
                        inviteFlag = inviteFlag,
                        payeeFlag = payeeFlag,
                        tagValue = tagText
                    )
                    amountEntry = viewModel.useCase.withTransactionBundle(amountEntry, txnDetails)
                    // When the use case reports multiple source accounts, the bundle goes to
                    // fetchDefaultSourceAccount instead of being emitted here.
                    if (viewModel.useCase.hasMultipleSourceAccounts(sourceAccounts)) {
                        viewModel.fetchDefaultSourceAccount(amountEntry)
                    } else {
                        viewModel.callEmitAmountEntry(amountEntry)
                    }
                } else {
                    // A successful response with a null or empty account list is reported as a
                    // no-network error.
                    viewModel.mutableEvents.emit(PayNowState.Error(ErrorState.NoNetworkError))
                }
            }
            is ApiResult.Failure -> viewModel.mutableEvents.emit(PayNowState.Error(value.error))
        }
        collector.emit(Unit)
    }
}
