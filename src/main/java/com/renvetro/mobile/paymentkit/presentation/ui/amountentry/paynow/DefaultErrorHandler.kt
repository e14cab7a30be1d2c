/*
 * Implements ErrorCallbacks without overrides; only code inside this module can construct it.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class DefaultErrorHandler internal constructor() : ErrorCallbacks {
}
