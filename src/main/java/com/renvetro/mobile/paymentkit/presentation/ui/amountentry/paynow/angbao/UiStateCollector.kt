/*
 * Turns each PayNowEvent into calls on the amount-entry fragment, so the screen follows the event
 * stream that bindState collects. The collector holds no state of its own. It writes fragment
 * fields such as uiModel, preProcessResponse and accountSelectionUiModel, which later branches and
 * fragment methods read. The order within a branch matters: content loading sets uiModel before
 * bindHeader and the limit fetch, and RefreshUI stores the response before the FX rate and amounts
 * are shown.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.flow.FlowCollector
import app.sip.state.PayNowEvent

class UiStateCollector(
    private val fragment: PKAngbaoPayNowAmountEntryFragment
) : FlowCollector<PayNowEvent> {

    /**
     * Only Idle shows the full-screen loader; every other branch that touches it hides it.
     * Loader calls are skipped while fullScreenLoader is null.
     */
    override suspend fun emit(value: PayNowEvent) {
        when (value) {
            is PayNowEvent.ContentLoaded -> {
                // The shimmer is hidden on both content outcomes, ContentLoaded and ContentError.
                fragment.setShimmerVisible(false)
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
                fragment.uiModel = value.content
                fragment.bindHeader()
                // Runs after the content is bound so the limit request sees the bound bundle and
                // rule model; nulls are passed through unchanged.
                fragment.fetchDailyTransferLimit()
            }
            is PayNowEvent.ContentError -> {
                fragment.setShimmerVisible(false)
                // The header is still bound on error, using whatever uiModel the fragment held
                // before this event.
                fragment.bindHeader()
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
            }
            is PayNowEvent.DailyTransferLimitSuccess -> {
                fragment.bindManageLimit(value.response)
            }
            is PayNowEvent.Idle -> {
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, true) }
            }
            is PayNowEvent.Error -> {
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
                // The loader is taken down before handleError runs.
                fragment.handleError(value)
            }
            is PayNowEvent.OpenAccountSelection -> {
                fragment.showAccountSelection(value.bundleModel)
            }
            is PayNowEvent.NavigateToReviewAndConfirm -> {
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
                fragment.showReviewConfirm(value.bundleModel)
                fragment.setProgress(false)
            }
            is PayNowEvent.RefreshUI -> {
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
                // The keyboard is hidden on every RefreshUI, whether or not a response came with
                // it.
                fragment.binding.root.hideKeyboard()
                val response = value.refreshUI
                if (response != null) {
                    fragment.preProcessResponse = response
                    fragment.setInputState(value.identifier, false, true)
                    fragment.setFxRateText(
                        response.forexConversionIndicator,
                        response.foreignExchangeRate,
                        response.forexType,
                        fragment.getSourceCurrency(),
                        fragment.getTargetCurrency()
                    )
                    // The receiver amount comes from the credit details and the sender amount from
                    // the debit details; each falls back to 0.0 when its details or amount are
                    // null.
                    fragment.updateReceiverAmount(response.creditDetails?.transactionDebitAmount ?: 0.0)
                    fragment.updateSenderAmount(response.debitDetails?.transactionDebitAmount ?: 0.0)
                    fragment.setLoadingEnabled(true)
                } else {
                    // Without a pre-process response, receiver FX input zeroes the receiver amount
                    // and any other type zeroes the sender amount.
                    if (value.identifier == AmountSelectionType.RECEIVER_INPUT_TYPE_FX) {
                        fragment.updateReceiverAmount(0.0)
                    } else {
                        fragment.updateSenderAmount(0.0)
                    }
                    // Shows a 0.0 rate between the two currencies; the other setFxRateText
                    // parameters keep their defaults.
                    fragment.setFxRateText(
                        fxRate = 0.0,
                        sourceCurrency = fragment.getSourceCurrency(),
                        destinationCurrency = fragment.getTargetCurrency()
                    )
                    // Next stays disabled until a non-null pre-process response arrives.
                    fragment.setLoadingEnabled(false)
                }
            }
            is PayNowEvent.AmountValidationSuccess -> {
                // Clears earlier errors before Next is re-enabled, so a passed validation leaves
                // no stale error on screen.
                fragment.resetErrors()
                fragment.fullScreenLoader?.let { fragment.setFullScreenLoading(it, false) }
                fragment.setLoadingEnabled(true)
                // Transaction fields are set only when the fragment already has an amount
                // selection type; with null this step is skipped.
                fragment.amountSelectionType?.let { fragment.setTransactionFields(it) }
                // Pre-process handling runs last, after errors are cleared and loading is enabled.
                fragment.processPreProcessCall(value.identifier, value.isPreProcessCall)
            }
            is PayNowEvent.ContentLoadedAccountSelection -> {
                fragment.accountSelectionUiModel = value.contentAccountSelection
            }
            is PayNowEvent.OnAccountSelected -> {
                fragment.applyAccount(value.accountDataModel)
            }
        }
    }
}
