package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import app.payment.event.ConfirmationEffect
import app.payment.event.ConfirmationEffect.WeltetecCall
import app.payment.event.ConfirmationEffect.TransmitCall
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards weltetec and transmit effects to the fragment; any other effect type matches no branch
 * and does nothing.
 */
internal class WeltetecStateCollector(private val fragment: PKAngbaoPayNowReviewConfirmFragment) :
    FlowCollector<ConfirmationEffect> {
    override suspend fun emit(value: ConfirmationEffect) {
        handleWeltetecState(value)
    }

    suspend fun handleWeltetecState(value: ConfirmationEffect) {
        when (value) {
            is WeltetecCall -> fragment.handleMfsState(value)
            is TransmitCall -> fragment.handleTransmitState(value)
        }
    }
}
