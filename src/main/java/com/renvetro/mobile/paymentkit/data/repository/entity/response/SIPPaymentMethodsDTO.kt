/*
 * Wraps a single payment method name from the payee combinations response and copies it into the
 * domain PaymentMethods.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.PaymentMethods
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPPaymentMethodsDTO (
    @Expose @SerializedName("paymentMethod") val paymentMethod : String? = null

): AccountDetails2() {
    /**
     * When the paymentMethod key is missing, the value is null and is passed on as is.
     */
    fun toDomain(): PaymentMethods {
        return PaymentMethods(
            paymentMethod = paymentMethod
        )
    }
}
