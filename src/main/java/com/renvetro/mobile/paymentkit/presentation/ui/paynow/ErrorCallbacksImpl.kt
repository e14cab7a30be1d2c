package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

/**
 * Error handler callbacks of the pay-now list screen; uses the interface's default behaviour
 */
internal class ErrorCallbacksImpl : ErrorCallbacks
