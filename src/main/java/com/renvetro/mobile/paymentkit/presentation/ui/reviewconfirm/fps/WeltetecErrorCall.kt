/*
 * Each invoke wraps a new ERROR-state WeltetecModel, together with the confirmation model given at
 * construction, in a WeltetecCall effect. That effect is emitted on the view model's
 * transmitEventFlow.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import app.payment.event.ConfirmationEffect
import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecState

internal class WeltetecErrorCall(private val viewModel : PKFPSReviewConfirmViewModel,private val model:ConfirmationCallModel) {
    suspend fun invoke(){
        val weltetecModel = WeltetecModel(WeltetecState.ERROR)
        viewModel.transmitEventFlow.emit(ConfirmationEffect.WeltetecCall(weltetecModel,model))
    }
}
