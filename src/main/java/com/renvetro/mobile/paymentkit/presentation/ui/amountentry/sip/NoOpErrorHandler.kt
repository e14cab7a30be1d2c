package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

/**
 * [ErrorCallbacks] that keeps all default behaviour.
 */
class NoOpErrorHandler internal constructor() : ErrorCallbacks
