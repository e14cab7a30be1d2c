/*
 * Turns any throwable into an ErrorState the UI can show. Application exceptions and validation
 * failures go through APIErrorHandler, and its error type picks full screen or bottom sheet. JSON
 * parse failures and everything else, including a null throwable, get dialog content from
 * GenericErrorHandler under a local error code. Only the two APIErrorHandler paths use the
 * caller's input data, and they write the exception into it.
 */
package com.renvetro.mobile.paymentkit.common.error

import app.logging2.Logger2
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.google.gson.JsonSyntaxException

import javax.inject.Inject

import org.json.JSONException

class ErrorHandlerImpl @Inject constructor(
    private val apiErrorHandler: APIErrorHandler,
    private val genericErrorHandler: GenericErrorHandler
) : ErrorMapper {

    /**
     * Builds content for the generic local error code; used for a null throwable and for any type
     * not matched below.
     */
    private suspend fun genericUnhandledError(): ErrorState.GenericUnhandledError {
        return ErrorState.GenericUnhandledError(
            genericErrorHandler.fetchErrorContent(
                ErrorHandlerInputData(
                    ApplicationException(LocalErrorCodes.GENERIC_ERROR.getErrorCode(), null, null, DisplayType.DIALOG, null)
                )
            )
        )
    }

    override suspend fun mapToError(
        throwable: Throwable?,
        errorInputData: ErrorHandlerInputData?
    ): ErrorState {
        // Without input data from the caller the handlers start from an empty one.
        val errorInputData = errorInputData ?: ErrorHandlerInputData(null)
        throwable?.printStackTrace()
        Logger2.error("Received an error  -> $throwable")
        return when (throwable) {
            null -> genericUnhandledError()
            is ApplicationException -> {
                // When the caller passed input data, this sets the exception on the caller's own
                // object, so the handler builds data from this exact failure.
                errorInputData.exception = throwable
                val errorData = apiErrorHandler.buildErrorData(
                    errorInputData
                )
                // An "endOfTransaction" error is shown full screen, anything else as a bottom sheet
                when (errorData.errorType) {
                    "endOfTransaction" -> ErrorState.FullScreenError(errorData)
                    else -> ErrorState.BottomSheetError(errorData)
                }
            }
            is JSONException, is JsonSyntaxException -> {
                // Both JSON parse exception types map to one invalid-data dialog; the caller's
                // input data is not used here.
                ErrorState.WrongDTOError(
                    genericErrorHandler.fetchErrorContent(
                        ErrorHandlerInputData(
                            ApplicationException(LocalErrorCodes.INVALID_DATA.getErrorCode(), null, null, DisplayType.DIALOG, null)
                        )
                    )
                )
            }
            is ValidationException -> {
                // The validation failure itself is dropped: the handler sees only the local
                // invalid-request code, then the same full screen or bottom sheet choice as above.
                errorInputData.exception = ApplicationException(
                    LocalErrorCodes.INVALID_REQUEST.getErrorCode(), null, null, DisplayType.DIALOG, null
                )
                val errorData = apiErrorHandler.buildErrorData(
                    errorInputData
                )
                when (errorData.errorType) {
                    "endOfTransaction" -> ErrorState.FullScreenError(errorData)
                    else -> ErrorState.BottomSheetError(errorData)
                }
            }
            else -> genericUnhandledError()
        }
    }
}
