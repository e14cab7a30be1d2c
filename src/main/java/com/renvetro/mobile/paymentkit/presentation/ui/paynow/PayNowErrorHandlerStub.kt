/*
 * Implements ErrorCallbacks with an empty body, adding no members.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks

class PayNowErrorHandlerStub : ErrorCallbacks {}
