/*
 * Closed set of error outcomes the UI can react to, each passing an optional errorCode up to the
 * base class so callers can read a code without matching the subtype. Message-based variants use
 * their message, or the throwable's message, as that code. Variants backed by ErrorData use
 * errorData.errorCode. The object variants leave it null.
 */
package com.renvetro.mobile.paymentkit.common.error

import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.utils.constants.InlineErrorIdentifier

sealed class ErrorState(val errorCode : String?=null) {
    object NoNetworkError : ErrorState()
    data class ContentError(val msg: String) : ErrorState(msg)
    data class ErrorWithMessage(val msg: String) : ErrorState(msg)
    data class Error(val exception: Throwable) : ErrorState(exception.message)
    data class APIError(val exception: Throwable?) : ErrorState(exception?.message)
    /** A failed call whose throwable the error mapper still has to turn into a state (see handleResponse). */
    data class APIError2(val throwable: Throwable) : ErrorState(throwable.message)

    object NoDataError : ErrorState()
    object UnknownError : ErrorState()
    data class WrongDTOError(val errorData: ErrorData) : ErrorState(errorData.errorCode)
    data class GenericUnhandledError(val errorData: ErrorData) : ErrorState(errorData.errorCode)
    data class BottomSheetError(val errorData: ErrorData) : ErrorState(errorData.errorCode)
    data class FullScreenError(val errorData: ErrorData) : ErrorState(errorData.errorCode)
    data class InPageBottomSheetError(val errorData: ErrorData) : ErrorState(errorData.errorCode)

    /**
     * The error text also serves as errorCode, and identifier says which inline field shows it.
     */
    data class InlineError(val error: String,val identifier : InlineErrorIdentifier) : ErrorState(error)
}
