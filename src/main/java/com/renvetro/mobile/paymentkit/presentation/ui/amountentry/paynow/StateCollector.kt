package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import app.sip.state.PayNowEvent
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each PayNowEvent collected from the view model into calls on the fragment. Every branch
 * runs on the collecting coroutine.
 */
class StateCollector(
    private val fragment: PKPayNowAmountEntryFragment, private val scope: CoroutineScope
) : FlowCollector<PayNowEvent> {
    override suspend fun emit(value: PayNowEvent) {
        handleState(value)
    }

    /**
     * Only the Idle branch shows the loader. Every other branch that touches it hides it.
     */
    private suspend fun handleState(state: PayNowEvent) {
        when (state) {
            is PayNowEvent.ContentLoaded -> {
                fragment.setShimmerVisible(false)
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
                // The UI model must be set first, because the daily-limit flag below is read back
                // from fragment.uiModel.
                fragment.setUiModel(state.content)
                fragment.setupViewsEvent()
                val destinationAccount = fragment.amountEntryBundle?.destinationAccount
                val isDailyLimitSupported = fragment.uiModel?.amountEntryRuleUiModel?.isDailyTransferLimitSupported
                // Both arguments may be null if the bundle or rule model is absent. The call is
                // still made.
                fragment.viewModel.getDailyLimitUsage(
                    destinationAccount,
                    isDailyLimitSupported
                )
            }

            is PayNowEvent.ContentError -> {
                fragment.setShimmerVisible(false)
                fragment.refreshHeader()
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
            }

            is PayNowEvent.DailyTransferLimitSuccess -> {
                fragment.showDailyLimit(state.response)
            }

            is PayNowEvent.Idle -> {
                fragment.loader?.let { fragment.setLoaderVisible(it, true) }
            }

            is PayNowEvent.Error -> {
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
                fragment.handleUiStateEvent(state)
            }

            is PayNowEvent.OpenAccountSelection -> {
                fragment.showAccountSelectionEvent(state.bundleModel)
            }

            is PayNowEvent.NavigateToReviewAndConfirm -> {
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
                fragment.submitReviewConfirm(state.bundleModel)
                // The Next button's loading state is cleared only after the review bundle has been
                // handed off.
                fragment.setNextButtonLoading(false)
            }

            is PayNowEvent.RefreshUI -> {
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
                hideKeyboard(fragment.binding.root)
                // With no pre-process response, only the amount field named by the identifier is
                // zeroed. The FX rate drops to 0.0 and loading is turned off.
                state.refreshUI?.let { preProcessCallResponse ->
                    fragment.setPreProcessResponse(preProcessCallResponse)
                    fragment.updateInputState(state.identifier, false, true)
                    fragment.setFxRate(
                        preProcessCallResponse.forexConversionIndicator,
                        preProcessCallResponse.foreignExchangeRate,
                        preProcessCallResponse.forexType,
                        fragment.sourceCurrency,
                        fragment.transferCurrency
                    )
                    // If credit or debit details are missing, the amount falls back to 0.0.
                    fragment.setReceiverAmount2(preProcessCallResponse.creditDetails?.transactionDebitAmount ?: 0.0)
                    fragment.setSenderAmount2(preProcessCallResponse.debitDetails?.transactionDebitAmount ?: 0.0)
                    fragment.setLoading(true)
                }
                    ?: let {
                        if (state.identifier == AmountSelectionType.RECEIVER_INPUT_TYPE_FX) {
                            fragment.setReceiverAmount2(0.0)
                        } else {
                            fragment.setSenderAmount2(0.0)
                        }
                        // Indicator and forex type keep their default values
                        fragment.setFxRate(
                            foreignExchangeRate = 0.0,
                            sourceCurrency = fragment.sourceCurrency,
                            transferCurrency = fragment.transferCurrency
                        )
                        fragment.setLoading(false)
                    }
            }

            is PayNowEvent.AmountValidationSuccess -> {
                fragment.resetErrorState()
                fragment.loader?.let { fragment.setLoaderVisible(it, false) }
                fragment.setLoading(true)
                // The amount type is re-applied only when one is already chosen. Pre-process then
                // runs with the validated identifier.
                fragment.amountSelectionType?.let { type ->
                    fragment.onAmountTypeChanged(type)
                }
                fragment.retryPreProcess(state.identifier, state.isPreProcessCall)
            }

            is PayNowEvent.ContentLoadedAccountSelection -> {
                fragment.setAccountSelectionUiModel(state.contentAccountSelection)
            }

            is PayNowEvent.OnAccountSelected -> {
                fragment.setSourceAccount(state.accountDataModel)
                // This passes the value read back from the fragment after the setter, not the raw
                // event model.
                fragment.onSourceAccountChanged(fragment.sourceAccount)
            }
        }
    }
}
