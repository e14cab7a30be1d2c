/*
 * Implements ErrorCallbacks with an empty body, so only the interface's defaults apply.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class ErrorHandlerDefault : ErrorCallbacks
