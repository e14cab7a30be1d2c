/*
 * Routes the angbao PayNow amount entry fragment's three amount input flows to its onAmountEntered
 * handler. Each emission first records which input produced it in the fragment's
 * amountSelectionType, then forwards the amount with that input's currency and balance.
 * bindObservers has to be called inside a CoroutineScope, and its collectors run until that scope
 * is cancelled.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryAngbaoBinding
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindObserversAction(fragment: PKAngbaoPayNowAmountEntryFragment) {
    /**
     * Every collector reads and writes this fragment's binding and state.
     */
    private val fragment: PKAngbaoPayNowAmountEntryFragment

    // Starts one collector per amount input flow in the given scope
    fun CoroutineScope.bindObservers() {
        with(fragment) {
            with(binding) {
                launch {
                    // This is the single-currency input, so it sends preProcessCallEnabled false,
                    // unlike the two FX inputs.
                    kitWidgetNonRefreshLcyAmountInput.singleInputChecker.collect {
                        // When getSourceCurrency returns null, the emission is dropped and
                        // amountSelectionType stays as it was.
                        getSourceCurrency()?.let { lcy ->
                            amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE
                            onAmountEntered(
                                amount = it, currencyCode = lcy, balance = senderAvailableBalance,
                                amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE, preProcessCallEnabled = false
                            )
                        }
                    }
                }

                launch {
                    kitWidgetNonRefreshAmountInput.getSenderInputChecker().collect {
                        getSourceCurrency()?.let { acy ->
                            amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX
                            onAmountEntered(
                                amount = it, currencyCode = acy, balance = senderAvailableBalance,
                                amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX, preProcessCallEnabled = true
                            )
                        }
                    }
                }

                launch {
                    kitWidgetNonRefreshAmountInput.getReceiverInputChecker().collect {
                        // Receiver amounts use the target currency and pass Double.MAX_VALUE
                        // instead of senderAvailableBalance as their balance.
                        getTargetCurrency()?.let { bcy ->
                            amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX
                            onAmountEntered(
                                amount = it, currencyCode = bcy, balance = Double.MAX_VALUE,
                                amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX, preProcessCallEnabled = true
                            )
                        }
                    }
                }
            }
        }
    }

    init {
        this.fragment = fragment
    }
}
