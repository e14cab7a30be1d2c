package app.payment.model2

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.TransmitState

/** The outcome of the Transmit signing of a payment, as the review screen shows it. */
data class TransmitModel(val transmitState: TransmitState) {
    /** The same outcome, as some screens read it. */
    val state: TransmitState
        get() = transmitState
}
