package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.payment.databinding.KitFragmentPaynowAmountEntryAngbaoBinding
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindObserversAction(fragment: PKAngbaoPayNowAmountEntryFragment) {
    private val fragment: PKAngbaoPayNowAmountEntryFragment

    // Starts one collector per amount input flow in the given scope
    fun CoroutineScope.bindObservers() {
        with(fragment) {
            // The cast throws ClassCastException if the fragment holds any other binding type.
            with(binding as KitFragmentPaynowAmountEntryAngbaoBinding) {
                // Each collector runs in its own coroutine because collect suspends until its flow
                // ends, so collecting in sequence would never reach the later flows.
                launch {
                    kitWidgetNonRefreshLcyAmountInput.singleInputChecker.collect {
                        // While the sender currency code is null, emissions are dropped with no
                        // selection reset.
                        senderCurrencyCode()?.let { lcy ->
                            resetAmountSelection(AmountSelectionType.SINGLE_INPUT_TYPE)
                            applyAmountInput(
                                amount = it, currencyCode = lcy, attemptedAmount = currentAmount(),
                                amountSelectionType = AmountSelectionType.SINGLE_INPUT_TYPE, isAcyInput = false
                            )
                        }
                    }
                }

                launch {
                    kitWidgetNonRefreshAmountInput.senderInputChecker.collect {
                        senderCurrencyCode()?.let { acy ->
                            resetAmountSelection(AmountSelectionType.SENDER_INPUT_TYPE_FX)
                            applyAmountInput(
                                amount = it, currencyCode = acy, attemptedAmount = currentAmount(),
                                amountSelectionType = AmountSelectionType.SENDER_INPUT_TYPE_FX, isAcyInput = true
                            )
                        }
                    }
                }

                launch {
                    kitWidgetNonRefreshAmountInput.receiverInputChecker.collect {
                        // Nothing runs while the receiver currency code is null.
                        receiverCurrencyCode()?.let { bcy ->
                            resetAmountSelection(AmountSelectionType.RECEIVER_INPUT_TYPE_FX)
                            // Unlike the sender-side collectors, the attempted amount here is
                            // fixed at Double.MAX_VALUE rather than currentAmount().
                            applyAmountInput(
                                amount = it, currencyCode = bcy, attemptedAmount = Double.MAX_VALUE,
                                amountSelectionType = AmountSelectionType.RECEIVER_INPUT_TYPE_FX, isAcyInput = true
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
