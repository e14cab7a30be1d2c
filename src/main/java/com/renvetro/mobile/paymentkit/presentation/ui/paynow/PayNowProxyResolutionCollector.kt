/*
 * Turns each proxy resolution result into view model calls and events, then passes a Unit
 * downstream so the consuming flow gets one item per result. On success it logs the event and
 * stores a destination bundle. It then either asks for source account eligibility, on the initial
 * show, or emits ProxyResolutionSuccess. On failure it logs the error code and emits
 * ProxyResolutionError.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import paynow.ui.state.PayNowState

/**
 * Maps each proxy resolution result to view model updates and events, then forwards [Unit] downstream.
 */
class PayNowProxyResolutionCollector(
    private val downstream: FlowCollector<Unit>,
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
) : FlowCollector<ApiResult<ErrorState, ProxyResolutionResponse>> {

    override suspend fun emit(value: ApiResult<ErrorState, ProxyResolutionResponse>) {
        when (value) {
            is ApiResult.Success -> {
                viewModel.useCase.logEvent(screenName, eventName, "PAYNOW | $payeeName | $payeeType")

                // Stores the destination before either follow-up step below, so it is already set
                // when the eligibility request or the success event runs.
                viewModel.setDestinationAccount(
                    viewModel.useCase.buildDestinationBundle(
                        resolutionData = value.data,
                        payeeName = payeeName,
                        payeeType = payeeType,
                        contactName = contactItem?.name
                    )
                )

                // A null or false isInitialShow takes the else branch and emits the success event
                // instead.
                if (isInitialShow == true) {
                    // The fourth argument is true when isUen or isVpa is true, and a null flag
                    // counts as false.
                    viewModel.getSourceAccountEligibilityList(
                        payeeType,
                        payeeName,
                        isInitialShow,
                        isUen == true || isVpa == true,
                        isAccountEligible,
                        sourceType
                    )
                } else {
                    viewModel.mutableEvents.emit(PayNowState.ProxyResolutionSuccess(value.data))
                }
            }

            is ApiResult.Failure -> {
                // A null errorCode is logged as an empty string.
                viewModel.useCase.logError(screenName, eventName, value.error.errorCode ?: "")
                viewModel.mutableEvents.emit(
                    PayNowState.ProxyResolutionError(
                        payeeName = payeeName,
                        errorMessage = value.error,
                        isInitialShow = isInitialShow,
                        selectedContact = contactItem
                    )
                )
            }
        }

        // Runs after both branches, so each upstream result yields exactly one Unit. If a step
        // above throws, no Unit is emitted for that result.
        downstream.emit(Unit)
    }
}
