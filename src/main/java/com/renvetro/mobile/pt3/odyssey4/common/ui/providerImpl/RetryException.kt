/*
 * Exception carrying a retry count along with its message and optional cause.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

class RetryException(val retries: Int, override val message: String, override val cause: Throwable? = null) : Exception(message, cause)
