package com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

/**
 * Second [ErrorCallbacks] that keeps all default behaviour.
 */
class SecondaryNoOpErrorHandler internal constructor() : ErrorCallbacks
