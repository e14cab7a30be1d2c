/*
 * Callback contract for consuming a DisplayValues object.
 */
package app.display

import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues

interface DisplayValuesHandler {
    fun handle(displayValues: DisplayValues)
}
