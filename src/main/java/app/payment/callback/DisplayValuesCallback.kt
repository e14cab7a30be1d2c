/*
 * Single-method callback that receives a possibly null DisplayValues instance.
 */
package app.payment.callback

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

interface DisplayValuesCallback {
    fun accept(pot: DisplayValues?)
}
