/*
 * Applies each SipAmountEvent to the amount entry fragment. Loading results fill the screen, and
 * errors go to the fragment's error handling. Navigation events open account selection or the
 * review step. Refresh and validation events update the amounts, the FX rate and the next button.
 * Most branches also switch the loader off, but the three account-selection events leave it as it
 * is.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import app.sip.state.SipAmountEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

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
                fragment.setShimmerVisible(false)
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
                // uiModel is assigned first so that populateViews runs only after the new content
                // is stored.
                fragment.uiModel = state.content
                fragment.populateViews()
            }
            is SipAmountEvent.ContentError -> {
                fragment.setShimmerVisible(false)
                fragment.updateHeader()
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
            }
            is SipAmountEvent.Error -> {
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
                // The whole Error event goes to handleUiState, and the shimmer is left as it is,
                // unlike in the two content events.
                fragment.handleUiState(state)
            }
            is SipAmountEvent.OpenAccountSelection -> {
                fragment.onAccountSelectionRequested(
                    accountSelectionBundleModel = state.bundleModel,
                )
            }
            is SipAmountEvent.NavigateToReviewAndConfirm -> {
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
                // The loader is hidden before navigating, and the amount loading state is cleared
                // only after navigateToReview returns.
                fragment.navigateToReview(reviewConfirmBundleModel = state.bundleModel)
                fragment.setLoadingStateForAmount(false)
            }
            is SipAmountEvent.RefreshUI -> {
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
                // The keyboard is hidden on every refresh, whether or not a response came back.
                fragment.binding.root.hideKeyboard()
                // A response fills both amounts and the FX rate and enables next. A null response
                // zeroes one amount field, sets the rate to 0.0 and disables next.
                state.refreshUI?.let { response ->
                    fragment.preProcessResponse = response
                    fragment.setLoadingState(state.identifier, false, true)
                    fragment.applyFxRate(
                        fxIndicator = response.forexConversionIndicator,
                        fxRate = response.foreignExchangeRate,
                        fxTermForTimer = response.forexType,
                        sourceCurrency = fragment.getSourceCurrencyCode(),
                        destinationCurrency = fragment.getReceiverCurrencyCode()
                    )
                    // Missing credit or debit details are shown as 0.0 instead of keeping the old
                    // value.
                    fragment.setReceiverAmountValue(
                        response.creditDetails?.transactionDebitAmount
                            ?: 0.0
                    )
                    fragment.setSenderAmountValue(
                        response.debitDetails?.transactionDebitAmount
                            ?: 0.0
                    )
                    fragment.setNextButtonEnabled(true)
                } ?: run {
                    // Example: identifier RECEIVER_INPUT_TYPE_FX clears the receiver field, while
                    // SENDER_INPUT_TYPE_FX, SINGLE_INPUT_TYPE or any other value clears the sender
                    // field.
                    when (state.identifier) {
                        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {
                            fragment.setReceiverAmountValue(0.0)
                        }
                        else -> {
                            fragment.setSenderAmountValue(0.0)
                        }
                    }
                    // forex indicator and forex type keep their default values
                    fragment.applyFxRate(
                        fxRate = 0.0,
                        sourceCurrency = fragment.getSourceCurrencyCode(),
                        destinationCurrency = fragment.getReceiverCurrencyCode()
                    )
                    fragment.setNextButtonEnabled(false)
                }
            }
            is SipAmountEvent.AmountValidationSuccess -> {
                fragment.clearErrors()
                fragment.loader?.let { with(fragment) { it.toggleLoader(false) } }
                fragment.setNextButtonEnabled(true)
                // With no selection type recorded, the transaction bundle is not updated, although
                // next is still enabled.
                fragment.amountSelectionType?.let {
                    fragment.updateTransactionBundle(it)
                }
            }
            is SipAmountEvent.ContentLoadedAccountSelection -> {
                fragment.selectedAccountUi = state.contentAccountSelection
            }
            is SipAmountEvent.OnAccountSelected -> {
                // The field is set first and then read back to pass to onAccountSelected.
                fragment.selectedAccount = state.accountDataModel
                fragment.onAccountSelected(account = fragment.selectedAccount)
            }
        }
    }
}
