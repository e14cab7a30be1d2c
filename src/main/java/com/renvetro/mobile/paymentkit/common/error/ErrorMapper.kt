/*
 * Contract that turns an optional throwable and optional handler input into an ErrorState.
 */
package com.renvetro.mobile.paymentkit.common.error

import app.payment.error.ErrorHandlerInputData

interface ErrorMapper {
    suspend fun mapToError(throwable: Throwable? , errorInputData: ErrorHandlerInputData?): ErrorState
}
