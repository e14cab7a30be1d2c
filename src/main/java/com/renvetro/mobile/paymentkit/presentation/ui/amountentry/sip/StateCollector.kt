package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import app.sip.state.SipAmountEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * This applies each SipAmountEvent to the fragment, in the order the events are emitted.
 */
class StateCollector(
    private val fragment: PKSIPAmountEntryFragment,
    private val lifecycleScope: CoroutineScope,
) : FlowCollector<SipAmountEvent> {

    override suspend fun emit(value: SipAmountEvent) {
        handleState(value)
    }

    private suspend fun handleState(state: SipAmountEvent) {
        when (state) {
            is SipAmountEvent.ContentLoaded -> {
                fragment.setShimmerStatic(false)
                fragment.loader?.let { fragment.toggleLoader(it, false) }
                // uiModel must be assigned before onBundleReady, which runs after the content is
                // in place.
                fragment.uiModel = state.content
                fragment.onBundleReady()
            }
            is SipAmountEvent.ContentError -> {
                fragment.setShimmerStatic(false)
                fragment.refreshHeader()
                fragment.loader?.let { fragment.toggleLoader(it, false) }
            }
            is SipAmountEvent.Error -> {
                fragment.loader?.let { fragment.toggleLoader(it, false) }
                fragment.onUiStateChanged(uiState = state)
            }
            is SipAmountEvent.OpenAccountSelection -> {
                fragment.onAccountSelectionRequested(
                    data = state.bundleModel,
                )
            }
            is SipAmountEvent.NavigateToReviewAndConfirm -> {
                fragment.loader?.let { fragment.toggleLoader(it, false) }
                // setNextLoading(false) runs only after navigateToReview has been called.
                fragment.navigateToReview(requestModel = state.bundleModel)
                fragment.setNextLoading(false)
            }
            is SipAmountEvent.RefreshUI -> {
                fragment.loader?.let {
                    fragment.toggleLoader(
                        it,
                        false
                    )
                }
                hideKeyboard((fragment.binding as KitFragmentElvaVelAmountEntryBinding).root)
                // A non-null response fills both amounts and the exchange rate and enables Next. A
                // null response clears only the edited side and disables Next.
                state.refreshUI?.let { response ->
                    fragment.preProcessResponse = response
                    fragment.setLoadingStateStatic(state.identifier, false, true)
                    fragment.applyFxRateStatic(
                        forexIndicator = response.forexConversionIndicator,
                        exchangeRate = response.foreignExchangeRate,
                        forexType = response.forexType,
                        sourceCurrencyCode = fragment.sourceCurrencyCode,
                        receiverCurrencyCode = fragment.receiverCurrencyCode
                    )
                    // A missing creditDetails or debitDetails shows 0.0 instead of leaving the
                    // previous amount.
                    fragment.onReceiverAmountChanged(
                        response.creditDetails?.transactionDebitAmount
                            ?: 0.0
                    )
                    fragment.onSenderAmountChanged(
                        response.debitDetails?.transactionDebitAmount
                            ?: 0.0
                    )
                    fragment.setNextEnabled(true)
                } ?: run {
                    // Only RECEIVER_INPUT_TYPE_FX clears the receiver amount. Every other
                    // identifier, including SINGLE_INPUT_TYPE, clears the sender amount.
                    when (state.identifier) {
                        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                            fragment.onReceiverAmountChanged(0.0)
                        }
                        else -> {
                            fragment.onSenderAmountChanged(0.0)
                        }
                    }
                    // forex indicator and forex type keep their default values
                    fragment.applyFxRateStatic(
                        exchangeRate = 0.0,
                        sourceCurrencyCode = fragment.sourceCurrencyCode,
                        receiverCurrencyCode = fragment.receiverCurrencyCode
                    )
                    fragment.setNextEnabled(false)
                }
            }
            is SipAmountEvent.AmountValidationSuccess -> {
                fragment.resetErrorViews()
                fragment.loader?.let { fragment.toggleLoader(it, false) }
                fragment.setNextEnabled(true)
                // onAmountTypeChanged is skipped when no selection type has been set yet.
                fragment.amountSelectionType?.let {
                    fragment.onAmountTypeChanged(it)
                }
            }
            is SipAmountEvent.ContentLoadedAccountSelection -> {
                fragment.setAccountSelectionUi(state.contentAccountSelection)
            }
            is SipAmountEvent.OnAccountSelected -> {
                // selectedAccount is assigned first, so onAccountChanged receives the newly
                // selected account.
                fragment.selectedAccount = state.accountDataModel
                fragment.onAccountChanged(account = fragment.selectedAccount)
            }
        }
    }
}
