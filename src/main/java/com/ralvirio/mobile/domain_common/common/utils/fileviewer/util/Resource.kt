package com.ralvirio.mobile.domain_common.common.utils.fileviewer.util

sealed class Resource<out L, out R> {
    /** * Represents the left side of [Resource]. Generally, it is used as a "failure".
     */
    data class Error<out L>(val error: L) : Resource<L, Nothing>()

    /** * Represents the right side of [Resource]. Generally, it is used as a "success".
     */
    data class Success<out R>(val success: R) : Resource<Nothing, R>()

    val isSuccess get() = this is Success<R>
    val isError get() = this is Error<L>

    /**
     * These ignore the receiver and only build a new value.
     */
    fun <L> error(a: L) = Error(a)
    fun <R> success(b: R) = Success(b)

    /**
     * The result is Any, so callers must cast it.
     */
    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Error -> fnL(error)
            is Success -> fnR(success)
        }

    companion object Factory {
        /**
         * Only Exception is caught; other Throwables still reach the caller.
         */
        inline fun <R> build(function: () -> R): Resource<ErrorEntity, R> =
            try {
                Success(function())
            } catch (ex: Exception) {
                Error(ErrorEntity.Error(ex))
            }
    }

}
