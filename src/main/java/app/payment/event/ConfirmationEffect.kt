/*
 * Sealed pair of effect values, each wrapping the models its call needs, so a `when` over them is
 * exhaustive with just these two cases.
 */
package app.payment.event

import app.payment.model2.ConfirmationCallModel
import app.payment.model2.TransmitModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.WeltetecModel

sealed interface ConfirmationEffect {
    data class TransmitCall(val transmitModel: TransmitModel) : ConfirmationEffect
    data class WeltetecCall(
        val weltetecModel: WeltetecModel,
        val confirmationCallModel: ConfirmationCallModel
    ) : ConfirmationEffect
}
