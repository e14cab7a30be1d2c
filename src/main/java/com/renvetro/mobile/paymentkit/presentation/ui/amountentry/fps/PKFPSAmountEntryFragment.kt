package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.sip.state.FpsEvent
import com.renvetro.mobile.payment.databinding.KitFragmentElvaVelAmountEntryBinding
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.k_2
import kotlin.jvm.internal.Ref

/**
 * Payment kit FPS Amount Entry fragment
 */
open class PKFPSAmountEntryFragment : CGSBaseFragment<KitFragmentElvaVelAmountEntryBinding, PKFPSAmountEntryViewModel>(),
    AmountEntryViewCallbacks, AmountSelectionCallBacks {

    class FallbackErrorHandler: ErrorCallbacks

    class DefaultErrorHandler: ErrorCallbacks

    private suspend fun bindState(
        flowScope: CoroutineScope,
        uiState: k_2<FpsEvent>,
    ) {
        // Collection runs only while the view lifecycle is at least STARTED. It stops below that
        // and restarts on return, so events are not applied to a stopped or destroyed view.
        uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(BindStateCollector(flowScope))
    }

    /**
     * Stores the decimal places of the currency that matches the given amount input type
     */
    private fun getDecimalCount(decimalCount: Ref.IntRef, identifier: AmountSelectionType) {

        // The result goes into the IntRef rather than a return value. Receiver-side FX input uses
        // the destination currency's decimal places; sender FX and every other type use the source
        // currency.
        decimalCount.element = when (identifier) {
            AmountSelectionType.RECEIVER_INPUT_TYPE_FX -> {

                fragmentViewModel.getCurrencyDecimalPlaces(destinationCurrency)
            }

            AmountSelectionType.SENDER_INPUT_TYPE_FX -> {
                fragmentViewModel.getCurrencyDecimalPlaces(sourceCurrency)
            }

            else -> {

                fragmentViewModel.getCurrencyDecimalPlaces(sourceCurrency)
            }
        }
    }

    private inner class BindStateCollector(
        private val flowScope: CoroutineScope
    ) : FlowCollector<FpsEvent> {
        override suspend fun emit(value: FpsEvent) {
            handleState(value)
        }

        suspend fun handleState(state: FpsEvent) {
            when (state) {
                is FpsEvent.ContentLoaded -> {
                    setShimmerVisibleFromBridge(false)
                    fullScreenLoader?.setLoaderVisible(false)
                    setFpsAmountEntryUiModel(state.content)
                    initAmountViews()
                }

                is FpsEvent.ContentError -> {
                    setShimmerVisibleFromBridge(false)
                    renderViewUi()
                    fullScreenLoader?.setLoaderVisible(false)
                }

                is FpsEvent.Idle -> {

                    // Idle shows the full-screen loader; other events hide it again.
                    fullScreenLoader?.setLoaderVisible(true)
                }

                is FpsEvent.Error -> {
                    fullScreenLoader?.setLoaderVisible(false)

                    handleUiState(state)
                }

                is FpsEvent.OpenAccountSelection -> {
                    launchAccountPicker(state.bundleModel)
                }

                is FpsEvent.NavigateToReviewAndConfirm -> {
                    fullScreenLoader?.setLoaderVisible(false)

                    state.bundleModel.let {
                        navigateToReview(state.bundleModel)
                    }
                    // The Next button leaves its loading state after navigation is requested.
                    setNextButtonLoading(isLoading = false)
                }

                is FpsEvent.RefreshUI -> {
                    fullScreenLoader?.setLoaderVisible(false)
                    hideKeyboard(binding.root)
                    state.refreshUI?.let { uiModel ->

                        setPreProcessResponse(uiModel)
                        applyLoaderState(state.identifier, disableFX = false, disableMax = true)
                        applyFxRateFromBridge(
                            fxIndicator = uiModel.forexConversionIndicator,
                            fxRate = uiModel.foreignExchangeRate,
                            settlementMode = uiModel.forexType,
                            debitCurrency = sourceCurrency,
                            creditCurrency = destinationCurrency,
                        )

                        // A missing credit or debit detail block shows as 0.0 rather than skipping
                        // the update.
                        val receiverAmount =
                            uiModel.creditDetails?.transactionDebitAmount ?: 0.0

                        onReceiverAmountChanged(receiverAmount)

                        val senderAmount =
                            uiModel.debitDetails?.transactionDebitAmount ?: 0.0

                        onSenderAmountChanged(senderAmount)

                        // Next is enabled only after both amounts and the FX rate have been
                        // applied from the new model.
                        applyNextButtonEnabled(enabled = true)
                    } ?: run {

                        // With no refresh model, only the amount field for the edited side is
                        // reset to zero. The FX rate is then cleared and Next is disabled until a
                        // new model arrives.
                        if (state.identifier == AmountSelectionType.RECEIVER_INPUT_TYPE_FX)
                            onReceiverAmountChanged(0.0)
                        else
                            onSenderAmountChanged(0.0)


                        applyFxRateFromBridge(
                            fxRate = 0.0,
                            debitCurrency = sourceCurrency,
                            creditCurrency = destinationCurrency,
                        )

                        applyNextButtonEnabled(enabled = false)

                    }
                }

                is FpsEvent.AmountValidationSuccess -> {
                    resetErrorState()
                    fullScreenLoader?.setLoaderVisible(false)

                    applyNextButtonEnabled(true)

                    // The destination amount is applied only when a selection type is currently
                    // set; if it is null, this step is skipped.
                    getAmountSelectionType()?.let { identifier ->
                        applyDestinationAmount(identifier = identifier)
                    }

                    callPreProcess(
                        identifier = state.identifier,
                        isPreProcess = state.isPreProcessCall
                    )
                }
                is FpsEvent.ContentLoadedAccountSelection -> {

                    setAccountSelectionUiModel(state.contentAccountSelection)

                }

                is FpsEvent.OnAccountSelected -> {
                    setSourceAccount(state.accountDataModel)

                    // setSourceAccount runs first, so sourceAccount already holds the newly
                    // selected account here.
                    selectSourceAccount(sourceAccount)
                }
            }
        }
    }

}
