/*
 * Wraps an upstream source-account eligibility flow as a Flow<Unit> and holds the proxy value,
 * search text, invite and payee flags and tag text that the collector needs. Each collect builds a
 * fresh SourceAccountEligibilityMapCollector and collects the upstream through it. The view model
 * work therefore runs only while this flow is being collected.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import result.ApiResult
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps getSourceAccountEligibilityList API result to amount entry emission.
 * Checks for multiple source accounts and triggers default account fetch if needed.
 */
class SourceAccountEligibilityMapFlow(
    private val upstream: Flow<ApiResult<ErrorState, SourceAccountResponse>>,
    private val viewModel: PKPayNowListViewModel,
    private val proxyValue: String?,
    private val searchText: String?,
    private val inviteFlag: Boolean?,
    private val payeeFlag: Boolean?,
    private val tagText: String?
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            SourceAccountEligibilityMapCollector(
                collector = collector,
                viewModel = viewModel,
                proxyValue = proxyValue,
                searchText = searchText,
                inviteFlag = inviteFlag,
                payeeFlag = payeeFlag,
                tagText = tagText
            )
        )
    }
}
