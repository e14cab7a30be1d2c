/*
 * Converts a Retrofit Response into a Kotlin Result, giving the body on success and a Throwable
 * otherwise. On failure it reads the raw error text first, then tries to parse the body into an
 * APIError, and picks a message from the error text, the HTTP status message or a fixed default.
 */
package app.result

import com.renvetro.mobile.framework.retrofit.error.APIError
import java.nio.charset.Charset
import kotlin.text.Charsets.UTF_8
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

fun <T> Response<T>.toApiResult(
    errorConverter: Converter<ResponseBody, out APIError>
): Result<T> {
    // A 2xx status with a null body, such as a 204, still fails, with a message like "204: Empty
    // Response Body".
    if (isSuccessful) {
        val response = body()
        if (response != null) {
            return Result.success(response)
        } else {
            return Result.failure(Throwable("${code()}: Empty Response Body"))
        }
    }

    val errorBody = errorBody()
    val errorText = errorBody?.readBodyText()
    var fallbackMessage = message()
    var apiError: APIError? = null
    // Conversion is skipped only for a zero length; an unknown length of -1 still tries, and a
    // converter exception leaves apiError null.
    if (errorBody != null && errorBody.contentLength() != 0L) {
        try {
            apiError = errorConverter.convert(errorBody)
        } catch (ex: Exception) {
            println("API Flow : Error Conversion Exception : " + ex.message)
        }
    }

    println("FlowAdapter : Error Response : ${errorText}")
    println("FlowAdapter : Error Response Message : ${fallbackMessage}")
    if (errorText.isNullOrEmpty()) {
        if (fallbackMessage == null) {
            fallbackMessage = "Unknown Error"
        }
    } else {
        fallbackMessage = errorText
    }

    if (apiError != null) {
        apiError.setStatusCode(code())
        apiError.setRawError(errorText)
        if (apiError.message != null)
            apiError.setMessage(apiError.message!!)
        else
            apiError.setMessage(fallbackMessage)
        return Result.failure(apiError!!)
    } else {
        return Result.failure(Throwable(fallbackMessage))
    }
}

fun ResponseBody.readBodyText(): String {
    // Peek so the body can still be consumed afterwards.
    val buffer = source().peek()
    val contentType = contentType()
    val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8
    return buffer.readString(charset)
}
