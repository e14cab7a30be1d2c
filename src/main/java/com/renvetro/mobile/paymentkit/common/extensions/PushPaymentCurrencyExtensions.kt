/*
 * Looks up the CurrencyEnum constant whose b() value equals this data's B(), returning the first
 * match or null.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.sylatix.mpqr.pushpayment.enums.CurrencyEnum
import com.sylatix.mpqr.pushpayment.model.PushPaymentData

fun PushPaymentData.findCurrency(): CurrencyEnum? {
    CurrencyEnum.values().forEach {
        if(it.b() == this.B()) {
            return it
        }
    }
    return null
}
