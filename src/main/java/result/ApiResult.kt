package result

/**
 * The outcome of a call: Success with the value, or Failure with the error (an ErrorState in the
 * payment flows). Both carry it as `value`; `data` and `error` are the names the collectors also
 * read it by.
 */
sealed class ApiResult<out E, out T> {

    data class Success<out T>(val value: T) : ApiResult<Nothing, T>() {
        val data: T
            get() = value
    }

    data class Failure<out E>(val value: E) : ApiResult<E, Nothing>() {
        val error: E
            get() = value
    }
}
