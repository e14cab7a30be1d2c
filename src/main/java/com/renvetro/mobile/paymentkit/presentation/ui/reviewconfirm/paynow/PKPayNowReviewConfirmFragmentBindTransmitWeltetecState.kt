/*
 * Sends confirmation effects to a WeltetecStateCollector with no lifecycle gating. The call
 * suspends for as long as collection lasts.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.event.ConfirmationEffect
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun PKPayNowReviewConfirmFragment.bindTransmitWeltetecState(
    confirmationEffectFlow: SharedFlow<ConfirmationEffect>
) {
    confirmationEffectFlow.collect(
        WeltetecStateCollector(this)
    )
}
