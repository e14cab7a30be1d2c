/*
 * Another ErrorCallbacks implementation with no members, relying wholly on interface defaults.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class ErrorHandlerFallback : ErrorCallbacks
