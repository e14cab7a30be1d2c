/*
 * Base for data providers whose value is a nullable Result. Its helpers compare an attempt count
 * with a limit that defaults to 3.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols.CCDataProvider

abstract class RetryHandler<T> : CCDataProvider<Result<T>?> {
    protected fun handleAPICall(
        retryCount: Int,
        maxRetry: Int = 3,
        onRetry: (Int) -> Unit,
        onFinalCall: () -> Unit
    ) {
        // With maxRetry 3, counts 0 to 2 call onRetry with 1 to 3, and a count of 3 or more calls
        // onFinalCall.
        if (retryCount < maxRetry) {
            onRetry(retryCount + 1)
        } else {
            onFinalCall()
        }
    }

    protected fun <T> handleFailedApiState(
        retryCount: Int,
        maxRetry: Int = 3,
        reset: () -> Unit,
        updateState: (Result<T>) -> Unit,
        errorThrow: Throwable
    ) {
        // reset runs before updateState, so the failure is published only after the reset.
        reset()
        // Below the limit, the failure records the next attempt number, otherwise maxRetry. The
        // message becomes "null" when the throwable has none.
        updateState(
            if (retryCount< maxRetry) Result.failure(
                RetryException(
                    retryCount + 1,
                    errorThrow.message.toString()
                )
            ) else Result.failure(
                RetryException(maxRetry, errorThrow.message.toString())
            )
        )
    }
}
