/*
 * Contract for opening a payment screen described by a PaymentEntryModel.
 */
package payment.navigation2

import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel

interface PaymentNavigator {
    fun navigate(model: PaymentEntryModel)
}
