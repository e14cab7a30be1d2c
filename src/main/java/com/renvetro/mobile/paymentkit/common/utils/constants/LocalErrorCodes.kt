/*
 * Each constant carries a fixed string key that getErrorCode returns; GENERIC_ERROR's key is
 * genericUnhandled, which does not follow its name.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class LocalErrorCodes(private val errorCode: String) {
    INSUFFICIENT_BALANCE("insufficientBalance"),
    EXCHANGE_RATE_EXPIRED("exchangeRateExpired"),
    INVALID_DATA("invalidData"),
    INVALID_REQUEST("invalidRequest"),
    GENERIC_ERROR("genericUnhandled");
    fun getErrorCode(): String {
        return errorCode
    }
}
