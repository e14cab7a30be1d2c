/*
 * Actions for error UI; each defaults to a no-op, so implementers override only what they use.
 */
package com.renvetro.mobile.paymentkit.common.error.errorhandler

interface ErrorCallbacks {
    fun onRetry() {}
    fun onDismiss() {}

    fun onPrimaryAction(){}

    fun onSecondaryAction(){}
}
