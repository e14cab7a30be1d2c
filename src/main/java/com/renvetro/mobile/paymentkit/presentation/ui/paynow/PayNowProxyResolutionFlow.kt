/*
 * Exposes upstream proxy resolution results as a cold Flow<Unit>. Each collect starts a fresh
 * collection of upstream through a new PayNowProxyResolutionCollector built from the same payee
 * and flag values. The view model side effects therefore repeat every time this flow is collected.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

class PayNowProxyResolutionFlow(
    private val upstream: Flow<ApiResult<ErrorState, ProxyResolutionResponse>>,
    private val payeeName: String,
    private val payeeType: String,
    private val viewModel: PKPayNowListViewModel,
    private val screenName: String,
    private val eventName: String,
    private val contactItem: ContactItem?,
    private val isInitialShow: Boolean?,
    private val isUen: Boolean?,
    private val isVpa: Boolean?,
    private val isAccountEligible: Boolean?,
    private val sourceType: String
) : Flow<Unit> {

    /**
     * Suspends until upstream completes. The caller's collector receives one Unit per upstream
     * result, after that result's side effects. Exceptions from upstream or from the mapping reach
     * the caller.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            PayNowProxyResolutionCollector(
                downstream = collector,
                payeeName = payeeName,
                payeeType = payeeType,
                viewModel = viewModel,
                screenName = screenName,
                eventName = eventName,
                contactItem = contactItem,
                isInitialShow = isInitialShow,
                isUen = isUen,
                isVpa = isVpa,
                isAccountEligible = isAccountEligible,
                sourceType = sourceType
            )
        )
    }
}
