/*
 * Carries an ApplicationException with flags and keys; only exception is var, others default when
 * omitted.
 */
package app.payment.error

import com.renvetro.mobile.framework.common.error.ApplicationException

data class ErrorHandlerInputData(
    var exception: ApplicationException?,
    val isFromPaymentRefresh:Boolean = false,
    val transferTypeKey: String? = null,
    val defaultBlockKey:String? = "defaultPreprocess",
    val isSavePayeeToggleOn:Boolean = false
)
