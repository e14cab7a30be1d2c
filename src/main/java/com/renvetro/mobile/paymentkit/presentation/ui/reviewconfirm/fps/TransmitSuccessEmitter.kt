/*
 * Emits a transmit call effect with the SUCCESS state on the view model's transmit event flow each
 * time it is invoked.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import app.payment.event.ConfirmationEffect
import app.payment.model2.TransmitModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState
import kotlinx.coroutines.CoroutineScope

internal class TransmitSuccessEmitter(
    private val viewModel: PKFPSReviewConfirmViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation emits a new effect, so repeated calls produce repeated effects.
        viewModel.transmitEventFlow.emit(
            ConfirmationEffect.TransmitCall(TransmitModel(TransmitState.SUCCESS)),
        )
    }
}
