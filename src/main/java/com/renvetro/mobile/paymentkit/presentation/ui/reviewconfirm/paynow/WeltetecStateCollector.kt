/*
 * Hands each ConfirmationEffect collected by bindTransmitWeltetecState to the fragment's handler
 * for its kind, passing the effect object itself.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.event.ConfirmationEffect
import kotlinx.coroutines.flow.FlowCollector

internal class WeltetecStateCollector(
    private val fragment: PKPayNowReviewConfirmFragment
) : FlowCollector<ConfirmationEffect> {

    /**
     * Each emit suspends until the fragment's handler returns, so the next effect waits until
     * then.
     */
    override suspend fun emit(effect: ConfirmationEffect) {
        handleWeltetecState(effect)
    }

    private suspend fun handleWeltetecState(effect: ConfirmationEffect) {
        // WeltetecCall goes to onConfirmResult and TransmitCall to onTransmitResult. Any other
        // effect is ignored.
        when (effect) {
            is ConfirmationEffect.WeltetecCall -> {
                fragment.handleWeltetecState(effect)
            }
            is ConfirmationEffect.TransmitCall -> {
                fragment.handleTransmitState(effect)
            }
        }
    }
}
