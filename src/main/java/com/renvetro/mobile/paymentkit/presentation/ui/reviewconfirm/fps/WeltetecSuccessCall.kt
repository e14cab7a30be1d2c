package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import app.payment.event.ConfirmationEffect
import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState

/**
 * Sends SUCCESS on transmitEventFlow, not uiEventFlow, and passes the given model along with the
 * WeltetecModel.
 */
internal class WeltetecSuccessCall(private val viewModel : PKFPSReviewConfirmViewModel, private val model:ConfirmationCallModel) {

    suspend fun invoke(){
        val weltetecModel = WeltetecModel(WeltetecState.SUCCESS)
        viewModel.transmitEventFlow.emit(ConfirmationEffect.WeltetecCall(weltetecModel,model))
    }
}
