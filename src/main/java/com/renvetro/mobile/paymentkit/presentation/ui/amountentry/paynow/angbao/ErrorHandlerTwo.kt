package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

/**
 * Relies on the default behaviour of [ErrorCallbacks].
 */
class ErrorHandlerTwo internal constructor() : ErrorCallbacks
