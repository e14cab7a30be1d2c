/*
 * Provides a final ErrorCallbacks implementation that adds no members of its own.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class EmptyErrorHandlerAlt internal constructor() : ErrorCallbacks
