/*
 * Another ErrorCallbacks that overrides nothing. Only this module can construct it.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class PlainErrorHandler internal constructor() : ErrorCallbacks
