package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState
import app.payment.event.ConfirmationEffect
import kotlinx.coroutines.CoroutineScope
import app.payment.model2.ConfirmationCallModel

/** Error branch of `makeWeltetecCall`. */
internal class WeltetecErrorAction(
    private val viewModel: PKPayNowReviewConfirmViewModel,
    private val model: ConfirmationCallModel?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits one ERROR weltetec effect with the model passed through as given, null included;
     * returns once the emit call completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.weltetecEvents.emit(
            ConfirmationEffect.WeltetecCall(
                weltetecModel = WeltetecModel(WeltetecState.ERROR),
                confirmationCallModel = model ?: return
            )
        )
    }
}
