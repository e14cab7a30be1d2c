package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.sip.state.PayNowEvent

class UiStateCollector(
    private val fragment: PKAngbaoPayNowAmountEntryFragment
) : FlowCollector<PayNowEvent> {

    /**
     * Every event except Loading and DetailsUpdated, AmountValidated, TransferLimitUpdated and
     * DailyLimitLoaded hides the full-screen loader; loader calls are skipped while
     * fullScreenLoader is null.
     */
    override suspend fun emit(value: PayNowEvent) {
        when (value) {
            is PayNowEvent.AmountEntryLoaded -> {
                fragment.setLoadingState(false)
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
                fragment.bindAmountEntryData(value.data)
                fragment.setupViews()
                // Throws ClassCastException if the fragment's view model is another type.
                val viewModel = fragment.getViewModel() as PKPayNowAmountEntryViewModel
                val destinationAccount: DestinationAccountBundleModel? =
                    fragment.amountEntryBundle?.destinationAccount
                val isDailyTransferLimitSupported: Boolean? =
                    fragment.amountEntryUiModel?.amountEntryRuleUiModel?.isDailyTransferLimitSupported
                // Runs after bindAmountEntryData and setupViews so the limit request sees the
                // bound bundle and rule model; nulls are passed through unchanged.
                viewModel.fetchDailyTransferLimit(destinationAccount, isDailyTransferLimitSupported)
            }
            is PayNowEvent.AmountEntryLoadFailed -> {
                fragment.setLoadingState(false)
                fragment.showLoadError()
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
            }
            is PayNowEvent.DetailsUpdated -> {
                fragment.updateDetails(value.details)
            }
            is PayNowEvent.Loading -> {
                fragment.fullScreenLoader?.let { fragment.showLoader(it, true) }
            }
            is PayNowEvent.Error -> {
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
                fragment.handleError(value)
            }
            is PayNowEvent.AmountValidated -> {
                fragment.onAmountValidated(value.result)
            }
            is PayNowEvent.NavigateToReview -> {
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
                val reviewConfirmBundle: PayNowReviewConfirmBundleModel = value.reviewConfirmBundle
                fragment.navigateToReviewConfirm(reviewConfirmBundle)
                // Progress is cleared only after navigation has been requested.
                fragment.updateContinueProgress(false)
            }
            is PayNowEvent.PreProcessResult -> {
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
                fragment.binding.root.hideKeyboard()
                val response: PreProcessResponse? = value.preProcessResponse
                if (response != null) {
                    fragment.setPreProcessResponse(response)
                    fragment.updateAmountFields(value.amountSelectionType, false, true)
                    fragment.updateForexInfo(
                        response.forexConversionIndicator,
                        response.foreignExchangeRate,
                        response.forexType,
                        fragment.getSenderAmount(),
                        fragment.getReceiverAmount()
                    )
                    // Missing credit or debit details are shown as 0.0.
                    fragment.updateCreditAmount(response.creditDetails?.transactionDebitAmount ?: 0.0)
                    fragment.updateDebitAmount(response.debitDetails?.transactionDebitAmount ?: 0.0)
                    fragment.setContinueEnabled(true)
                } else {
                    // Without a pre-process response, receiver FX input zeroes the credit amount
                    // and any other type zeroes the debit amount.
                    when (value.amountSelectionType) {
                        AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> fragment.updateCreditAmount(0.0)
                        else -> fragment.updateDebitAmount(0.0)
                    }
                    // Forex indicator and type fall back to their defaults
                    fragment.updateForexInfo(
                        foreignExchangeRate = 0.0,
                        senderAmount = fragment.getSenderAmount(),
                        receiverAmount = fragment.getReceiverAmount()
                    )
                    // Continue stays disabled until a non-null pre-process response arrives.
                    fragment.setContinueEnabled(false)
                }
            }
            is PayNowEvent.ConversionReady -> {
                fragment.hideErrorView()
                fragment.fullScreenLoader?.let { fragment.showLoader(it, false) }
                fragment.setContinueEnabled(true)
                // Reapplies the earlier amount selection, if any, before the conversion values are
                // handled.
                fragment.selectedAmountSelectionType?.let { fragment.applyAmountSelectionType(it) }
                fragment.handleConversion(value.first, value.second)
            }
            is PayNowEvent.TransferLimitUpdated -> {
                fragment.updateTransferLimit(value.limit)
            }
            is PayNowEvent.DailyLimitLoaded -> {
                fragment.setDailyLimit(value.limit)
                // Re-validates the amount already entered, so input typed before the limit arrived
                // is checked against it.
                fragment.validateAmount(fragment.enteredAmount)
            }
        }
    }
}
