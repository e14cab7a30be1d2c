/*
 * Defines a suspending action, invoked with a coroutine scope, that emits a TransmitCall effect
 * holding a TransmitModel in the ERROR state onto the view model's UI effect stream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.event.ConfirmationEffect
import app.payment.model2.TransmitModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import kotlinx.coroutines.CoroutineScope

class TransmitErrorAction(
    private val model: PKPayNowReviewConfirmViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.uiEffects.emit(
            value = ConfirmationEffect.TransmitCall(
                transmitModel = TransmitModel(TransmitState.ERROR)
            )
        )
    }
}
