/*
 * Receives PayNowEvent values from a flow and turns each one into calls on the amount-entry
 * fragment. These calls hide or show the loader and shimmer, store loaded models, fill in the
 * sender, receiver and FX-rate fields, and enable or disable Next. Several branches first write a
 * fragment field, such as uiModel, preProcessResponse or sourceAccount, and then call fragment
 * methods that follow it. The order of those steps matters for that reason.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import app.sip.state.PayNowEvent
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val fragment: PKPayNowAmountEntryFragment, private val scope: CoroutineScope
) : FlowCollector<PayNowEvent> {
    override suspend fun emit(value: PayNowEvent) {
        handleState(value)
    }

    private suspend fun handleState(state: PayNowEvent) {
        when (state) {
            is PayNowEvent.ContentLoaded -> {
                fragment.setShimmerVisible(false)
                with(fragment) { loader?.setLoaderVisible(false) }
                // The content must be stored first, because the daily-limit flag read just below
                // comes from the value stored here.
                fragment.uiModel = state.content
                fragment.setupViews()
                val destinationAccount = fragment.amountEntryBundle?.destinationAccount
                val isDailyLimitSupported = fragment.uiModel?.amountEntryRuleUiModel?.isDailyTransferLimitSupported
                // Both arguments may be null, for example when amountEntryBundle is unset, and
                // they are passed on unchanged.
                fragment.fetchDailyTransferLimit(
                    destinationAccount,
                    isDailyLimitSupported
                )
            }

            is PayNowEvent.ContentError -> {
                fragment.setShimmerVisible(false)
                // Header data is bound here even though this branch stores no content model.
                fragment.bindHeaderData()
                with(fragment) { loader?.setLoaderVisible(false) }
            }

            is PayNowEvent.DailyTransferLimitSuccess -> {
                fragment.showTransferLimit(state.response)
            }

            is PayNowEvent.Idle -> {
                // Idle is the only event that shows the loader, and every other branch that
                // touches it hides it.
                with(fragment) { loader?.setLoaderVisible(true) }
            }

            is PayNowEvent.Error -> {
                with(fragment) { loader?.setLoaderVisible(false) }
                fragment.handleUiState(state)
            }

            is PayNowEvent.OpenAccountSelection -> {
                fragment.showAccountSelection(state.bundleModel)
            }

            is PayNowEvent.NavigateToReviewAndConfirm -> {
                with(fragment) { loader?.setLoaderVisible(false) }
                fragment.submitReviewConfirm(state.bundleModel)
                fragment.setLoading(false)
            }

            is PayNowEvent.RefreshUI -> {
                with(fragment) { loader?.setLoaderVisible(false) }
                fragment.binding.root.hideKeyboard()
                // A present preprocess response is stored before the loader state, FX rate and
                // amounts are updated, and then Next is enabled.
                state.refreshUI?.let { preProcessCallResponse ->
                    fragment.preProcessResponse = preProcessCallResponse
                    fragment.setLoaderState(state.identifier, false, true)
                    fragment.updateFxRate(
                        preProcessCallResponse.forexConversionIndicator,
                        preProcessCallResponse.foreignExchangeRate,
                        preProcessCallResponse.forexType,
                        fragment.getSourceCurrency(),
                        fragment.getTransferCurrency()
                    )
                    // A missing credit or debit detail displays as 0.0 rather than leaving the old
                    // amount on screen.
                    fragment.displayReceiverAmount(preProcessCallResponse.creditDetails?.transactionDebitAmount ?: 0.0)
                    fragment.displaySenderAmount(preProcessCallResponse.debitDetails?.transactionDebitAmount ?: 0.0)
                    fragment.setNextEnabled(true)
                }
                    ?: let {
                        if (state.identifier == AmountSelectionType.RECEIVER_INPUT_TYPE_FX) {
                            fragment.displayReceiverAmount(0.0)
                        } else {
                            fragment.displaySenderAmount(0.0)
                        }
                        // Indicator and forex type keep their default values
                        fragment.updateFxRate(
                            fxRate = 0.0,
                            sourceCurrency = fragment.getSourceCurrency(),
                            destinationCurrency = fragment.getTransferCurrency()
                        )
                        // Next stays disabled until a later refresh or validation success enables
                        // it again.
                        fragment.setNextEnabled(false)
                    }
            }

            is PayNowEvent.AmountValidationSuccess -> {
                fragment.hideErrors()
                with(fragment) { loader?.setLoaderVisible(false) }
                fragment.setNextEnabled(true)
                // The type comes from the last input collected, and if it is still null the
                // transaction amount update is skipped.
                fragment.amountSelectionType?.let { type ->
                    fragment.updateTransactionAmount(type)
                }
                // The retry runs only after errors are hidden and Next is enabled, and it receives
                // the event's identifier and preprocess flag unchanged.
                fragment.retryPreProcess(state.identifier, state.isPreProcessCall)
            }

            is PayNowEvent.ContentLoadedAccountSelection -> {
                // This only stores the account-selection model, and nothing is redrawn in this
                // branch.
                fragment.accountSelectionUiModel = state.contentAccountSelection
            }

            is PayNowEvent.OnAccountSelected -> {
                fragment.sourceAccount = state.accountDataModel
                // The update is passed the field just assigned, so the stored account and the
                // displayed one are the same model.
                fragment.updateSourceAccount(fragment.sourceAccount)
            }
        }
    }
}
