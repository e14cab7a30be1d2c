/*
 * ErrorCallbacks implementation with an empty body, so the interface's own member definitions
 * apply unchanged.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class EmptyErrorHandler internal constructor() : ErrorCallbacks {
}
