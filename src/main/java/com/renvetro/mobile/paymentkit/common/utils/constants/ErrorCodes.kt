/*
 * Pairs each error constant with the string code that getCode returns.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class ErrorCodes(private val code: String) {
    ERROR_DUPLICATE_RECORD_FOUND("duplicateRecordFound");

    fun getCode(): String {
        return code
    }
}
